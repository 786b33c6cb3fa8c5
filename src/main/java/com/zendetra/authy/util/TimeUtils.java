package com.zendetra.authy.util;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class TimeUtils {

    private TimeUtils() {
    }

    /**
     * Whole hours between the two dates, in either order; 0 when one is null.
     */
    public static long hoursBetween(Date from, Date to) {
        return TimeUnit.MILLISECONDS.toHours(millisBetween(from, to));
    }

    /**
     * Whole minutes between the two dates, in either order; 0 when one is null.
     */
    public static long minutesBetween(Date from, Date to) {
        return TimeUnit.MILLISECONDS.toMinutes(millisBetween(from, to));
    }

    public static long millisToSeconds(long millis) {
        return TimeUnit.MILLISECONDS.toSeconds(millis);
    }

    private static long millisBetween(Date from, Date to) {
        if (from == null || to == null) {
            return 0;
        }
        return Math.abs(to.getTime() - from.getTime());
    }
}
