// Platform stand-in: a channel's business properties.
package kd.ebg.receipt.common.framework.properties;

public abstract class BankPropertyConfig {
}
