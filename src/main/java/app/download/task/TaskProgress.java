/*
 * A mutable holder whose setters do no checks, so callers keep downloadSize and totalSize
 * consistent themselves.
 */
package app.download.task;

/**
 * Bytes of a download task: total, downloaded so far, and whether the server sends it in chunks.
 */
public class TaskProgress {
    private long totalSize;
    private long downloadSize;
    /**
     * Stays false until setChunked is called.
     */
    private boolean chunked;

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public void setDownloadSize(long downloadSize) {
        this.downloadSize = downloadSize;
    }

    public boolean isChunked() {
        return chunked;
    }

    public void setChunked(boolean chunked) {
        this.chunked = chunked;
    }
}
