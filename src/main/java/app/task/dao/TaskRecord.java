/*
 * An immutable row of task_record. Room fills it through the constructor, whose parameter names
 * match the fields, and reads it back through the getters. The source and progress objects are
 * flattened into columns of the same row, and status is stored through TaskStatusConverter.
 */
package app.task.dao;

import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import app.download.task.TaskProgress;
import app.download.task.model.TaskStatus;
import app.download.task.source.TaskSource;

/**
 * A row of task_record: a download task with its source and progress embedded.
 */
@Entity(tableName = "task_record")
@TypeConverters(TaskStatusConverter.class)
public class TaskRecord {
    /**
     * The id alone identifies a row, so TaskDao.insert ignores a second record with the same id.
     */
    @PrimaryKey
    private final int id;
    @Embedded
    private final TaskSource source;
    private final TaskStatus status;
    @Embedded
    private final TaskProgress progress;
    private final boolean abnormalExit;

    public TaskRecord(int id, TaskSource source, TaskStatus status, TaskProgress progress, boolean abnormalExit) {
        this.id = id;
        this.source = source;
        this.status = status;
        this.progress = progress;
        this.abnormalExit = abnormalExit;
    }

    public int getId() {
        return id;
    }

    public TaskSource getSource() {
        return source;
    }

    public TaskStatus getStatus() {
        return status;
    }

    public TaskProgress getProgress() {
        return progress;
    }

    public boolean isAbnormalExit() {
        return abnormalExit;
    }
}
