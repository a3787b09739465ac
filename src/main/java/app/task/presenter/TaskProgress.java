/*
 * An immutable pair of byte counts emitted by AppRes.downloadFile. The fields are public and are
 * also exposed through getters.
 */
package app.task.presenter;

/**
 * Bytes received so far and the whole size of a download; they are equal once it is complete.
 */
public class TaskProgress {
    public final long current;
    public final long total;

    public TaskProgress(long current, long total) {
        this.current = current;
        this.total = total;
    }

    public long getCurrent() {
        return current;
    }

    public long getTotal() {
        return total;
    }
}
