/*
 * A two-field holder; setTitle writes the name field that getName returns.
 */
package app.filemanager.adapter.model;

/**
 * One crumb of the file browser's path trail: the shown title and the directory it opens.
 */
public class FileItem {
    public String name;
    public String path;

    public String getName() {
        return name;
    }

    public void setTitle(String title) {
        name = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
