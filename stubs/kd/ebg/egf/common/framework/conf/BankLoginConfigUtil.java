// Platform stand-in: builds login fields and receipt options.
package kd.ebg.egf.common.framework.conf;

import static java.util.Collections.emptyList;
import static java.util.Collections.singletonList;

import java.util.List;
import java.util.stream.Collectors;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

public class BankLoginConfigUtil {

    public static BankLoginConfig getBankLoginConfig(String key, String name, String defaultValue, boolean readOnly, boolean nullable) {
        return getBankLoginConfig(key, name, defaultValue, readOnly, nullable, false);
    }

    public static BankLoginConfig getBankLoginConfig(String key, String name, String defaultValue, boolean readOnly, boolean nullable, boolean secret) {
        return new BankLoginConfig(key, name, defaultValue, readOnly, nullable, secret, emptyList(), emptyList(), emptyList());
    }

    // values labelled by localized texts
    public static BankLoginConfig getMlBankLoginConfig(String key, MultiLangEnumBridge name, MultiLangEnumBridge description,
            List<MultiLangEnumBridge> labels, List<String> values, String defaultValue, boolean readOnly, boolean nullable, boolean secret) {
        return getMlBankLoginConfig(key, name, singletonList(description), values, texts(labels), defaultValue, readOnly, nullable, secret);
    }

    // values with plain names, described by several lines
    public static BankLoginConfig getMlBankLoginConfig(String key, MultiLangEnumBridge name, List<MultiLangEnumBridge> description,
            List<String> values, List<String> names, String defaultValue, boolean readOnly, boolean nullable, boolean secret) {
        return new BankLoginConfig(key, name.loadKDString(), defaultValue, readOnly, nullable, secret, values, names, texts(description));
    }

    private static List<String> texts(List<MultiLangEnumBridge> bridges) {
        return bridges.stream().map(MultiLangEnumBridge::loadKDString).collect(Collectors.toList());
    }
}
