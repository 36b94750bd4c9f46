/*
 * Immutable record tying one Lookup to two pairs of long values: a total time with a total byte
 * count, and an interval time with an interval byte count. Each value is set once and exposed by a
 * getter.
 */
package net.torlania.mobility.events.lookup;

import net.torlania.mobility.models.Lookup;

public class LookupProgress {
    private final Lookup lookup;
    private final long totalTime;
    private final long totalByteCount;
    private final long intervalTime;
    private final long intervalByteCount;


    /**
     * Values are stored as given; nothing checks that interval figures stay within the totals, or
     * that any value is non-negative.
     */
    public LookupProgress (final Lookup lookup, final long totalTime, final long totalByteCount, final long intervalTime, final long intervalByteCount) {

        this.lookup = lookup;
        this.totalTime = totalTime;
        this.totalByteCount = totalByteCount;
        this.intervalTime = intervalTime;
        this.intervalByteCount = intervalByteCount;
    }

    public Lookup getLookup () {

        return lookup;
    }

    public long getTotalTime () {

        return totalTime;
    }

    public long getTotalByteCount () {

        return totalByteCount;
    }

    public long getIntervalTime () {

        return intervalTime;
    }

    public long getIntervalByteCount () {

        return intervalByteCount;
    }
}
