// Platform stand-in: a new 16-digit number each call.
package kd.ebg.egf.common.framework.frame;

import java.util.concurrent.atomic.AtomicLong;

public class Sequence {

    private static final AtomicLong LAST = new AtomicLong(System.currentTimeMillis() * 1000);

    public static long gen16NumSequence() {
        return LAST.incrementAndGet();
    }
}
