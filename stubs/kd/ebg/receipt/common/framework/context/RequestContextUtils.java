// Platform stand-in: the bank login's values for the current request.
package kd.ebg.receipt.common.framework.context;

import java.util.HashMap;
import java.util.Map;

public class RequestContextUtils {

    private static Map<String, String> values = new HashMap<>();

    // the host sets them before it calls a service
    public static void setBankParameters(Map<String, String> values) { RequestContextUtils.values = values; }

    public static String getBankParameterValue(String key) { return values.get(key); }
}
