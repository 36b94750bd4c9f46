/*
 * Wraps an input stream and reports progress through ReportingHandler as it is read: elapsed time
 * and bytes since start, plus time and bytes since the last report. The clock starts in start,
 * which the constructor calls unless told not to. The counters and the interval clock advance
 * inside read.
 */
package net.torlania.mobility.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

public class ReportingInputStream extends InputStream {
    private final InputStream upstream;
    private final long everyByteInterval;
    private final long everyIntervalTime;

    private final ReportingHandler reportingHandler;

    private long startTime;
    private long lastIntervalTime;

    private long totalByteCount;
    private long intervalByteCount;

    public ReportingInputStream(InputStream upstream, long everyByteInterval, long everyIntervalTime, TimeUnit intervalTimeTimeUnit, ReportingHandler reportingHandler) {
        this(upstream, everyByteInterval, everyIntervalTime, intervalTimeTimeUnit, reportingHandler, true);
    }

    public ReportingInputStream(InputStream upstream, long everyByteInterval, long everyIntervalTime, TimeUnit intervalTimeTimeUnit, ReportingHandler reportingHandler, boolean startImmediately) {
        this.upstream = upstream;
        this.everyByteInterval = everyByteInterval;
        // Kept in milliseconds so it compares directly with System.currentTimeMillis.
        this.everyIntervalTime = intervalTimeTimeUnit.toMillis(everyIntervalTime);
        this.reportingHandler = reportingHandler;

        if (startImmediately)
            start();
    }

    /** Starts the clock; a stream made with startImmediately false is started by its caller. */
    public void start() {
        startTime = System.currentTimeMillis();
        lastIntervalTime = startTime;
    }

    /**
     * Only the single-byte read is overridden; the InputStream defaults for array reads and skip
     * call it byte by byte, so every read is counted.
     */
    @Override
    public int read() throws IOException {
        // The counters rise after the upstream read, and only when a byte was returned.
        int byt = upstream.read();
        if (byt != -1) {
            totalByteCount++;
            intervalByteCount++;
        }

        // The clock is checked only every everyByteInterval bytes, which must be positive, or at
        // end of stream. Example: with 1024 bytes and 500 ms, at byte 2048, if the last report
        // came at byte 1024 600 ms earlier, onReport gets 600 ms and 1024 interval bytes.
        if (byt == -1 || totalByteCount % everyByteInterval == 0) {
            long now = System.currentTimeMillis();
            long interval = now - lastIntervalTime;

            if (byt == -1 || interval > everyIntervalTime) {
                long total = now - startTime;

                reportingHandler.onReport(total, totalByteCount, interval, intervalByteCount);

                lastIntervalTime = now;
                intervalByteCount = 0;
            }
        }

        return byt;
    }

    @Override
    public void close() throws IOException {
        upstream.close();
    }

    public interface ReportingHandler {
        void onReport(long totalTime, long totalByteCount, long intervalTime, long intervalByteCount);
    }
}
