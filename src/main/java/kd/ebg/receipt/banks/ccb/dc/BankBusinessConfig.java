/*
 * The channel's business property config: it has no business property of its own.
 */
package kd.ebg.receipt.banks.ccb.dc;

import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;

public class BankBusinessConfig extends BankPropertyConfig {
}
