/*
 * Immutable snapshot of three counts, queued, downloading and downloaded, fixed at construction
 * and read through getters; the constructor does no checks, so negative or inconsistent counts
 * pass through unchanged.
 */
package net.torlania.mobility.events;

public class LookupDownloadStatus {
    private final int queued;
    private final int downloading;
    private final int downloaded;

    public LookupDownloadStatus (int queued, int downloading, int downloaded) {

        this.queued = queued;
        this.downloading = downloading;
        this.downloaded = downloaded;
    }

    public int getQueued () {

        return queued;
    }

    public int getDownloading () {

        return downloading;
    }

    public int getDownloaded () {

        return downloaded;
    }
}
