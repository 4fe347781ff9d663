// Platform stand-in: a login field or receipt option.
package kd.ebg.egf.common.model.bank.login;

import java.util.List;
import java.util.Map;

import kd.ebg.egf.common.model.bank.ShowByFieldAndVal;

public class BankLoginConfig {

    private final String key, name, defaultValue;
    private final boolean readOnly, nullable, secret;
    private final List<String> values, valueNames, description;
    private boolean integerPort;
    private ShowByFieldAndVal showByFieldAndVal;

    public BankLoginConfig(String key, String name, String defaultValue, boolean readOnly, boolean nullable,
            boolean secret, List<String> values, List<String> valueNames, List<String> description) {
        this.key = key; this.name = name; this.defaultValue = defaultValue;
        this.readOnly = readOnly; this.nullable = nullable; this.secret = secret;
        this.values = values; this.valueNames = valueNames; this.description = description;
    }

    // the value is a port number
    public BankLoginConfig set2IntegerPort() {
        integerPort = true;
        return this;
    }

    public void setShowByFieldAndVal(ShowByFieldAndVal showByFieldAndVal) { this.showByFieldAndVal = showByFieldAndVal; }

    public boolean isShown(Map<String, String> chosen) { return showByFieldAndVal == null || showByFieldAndVal.isShown(chosen); }

    public String getKey() { return key; }

    public String getDefaultValue() { return defaultValue; }

    public boolean isSecret() { return secret; }

    public boolean isIntegerPort() { return integerPort; }

    @Override
    public String toString() {
        return key + " [" + name + "] default=" + defaultValue + " readOnly=" + readOnly + " nullable=" + nullable
                + " secret=" + secret + " port=" + integerPort + " values=" + values + " " + valueNames + " " + description;
    }
}
