/*
 * An immutable value set once in the constructor; each getter returns its field as given, with no
 * checks on the url or paths, and taskName is kept apart from saveName.
 */
package app.download.task.source;

/**
 * Where a download task comes from and where it is saved.
 */
public class TaskSource {
    private final String url;
    private final String taskName;
    private final String saveName;
    private final String savePath;

    public TaskSource(String url, String taskName, String saveName, String savePath) {
        this.url = url;
        this.taskName = taskName;
        this.saveName = saveName;
        this.savePath = savePath;
    }

    public String getUrl() {
        return url;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getSaveName() {
        return saveName;
    }

    public String getSavePath() {
        return savePath;
    }
}
