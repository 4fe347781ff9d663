// Platform stand-in: logs through java.util.logging.
package kd.ebg.receipt.common.framework.frame;

import java.util.logging.Logger;

public class EBGLogger {

    private final Logger logger;

    private EBGLogger(String name) {
        logger = Logger.getLogger(name);
    }

    public static EBGLogger getInstance() { return new EBGLogger("EBG"); }

    public EBGLogger getLogger(Class<?> type) { return new EBGLogger(type.getName()); }

    public void error(String message) { logger.severe(message); }
}
