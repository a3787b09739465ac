/*
 * A mutable row model for the file browser; getViewType returns checked, so the adapter picks the
 * row layout from that field. Only getChildCount touches the file system, and it lists the
 * directory again on every call.
 */
package app.framework.base.module.filemanager.adapter.bean;

import java.io.File;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.filemanger.bean.FileType;

/**
 * One row of the file browser. checked 0 is a file or directory row, checked 1 the divider row
 * that follows it (view type 1).
 */
public class FileBean {
    public String name;
    public String path;
    public String modifiedTime;
    public FileType fileType;
    public long size;
    public int checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public FileType getFileType() {
        return fileType;
    }

    public void setFileType(FileType fileType) {
        this.fileType = fileType;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }

    public int getViewType() {
        return checked;
    }

    /**
     * Number of entries in the directory this row names.
     */
    public int getChildCount() {
        // path must be set first, since new File(null) throws NullPointerException. File.list
        // gives null when the path is not a directory or cannot be read, and that counts as 0, the
        // same as an empty directory.
        String[] children = new File(path).list();
        return children == null ? 0 : children.length;
    }
}
