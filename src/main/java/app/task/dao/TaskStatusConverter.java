/*
 * Room calls this pair to keep TaskStatus in an int column and read it back.
 */
package app.task.dao;

import androidx.room.TypeConverter;

import app.download.task.model.TaskStatus;

/**
 * Stores a TaskStatus as its ordinal.
 */
public class TaskStatusConverter {

    @TypeConverter
    public int toInt(TaskStatus status) {
        return status.ordinal();
    }

    @TypeConverter
    public TaskStatus toStatus(int value) {
        // Stored values depend on the order of the constants. Reordering or inserting TaskStatus
        // constants changes what existing rows mean, and an out-of-range value throws.
        return TaskStatus.values()[value];
    }
}
