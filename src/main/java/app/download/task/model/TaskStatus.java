/*
 * Stored ordinals map back by position, so new constants must go at the end.
 */
package app.download.task.model;

/**
 * State of a download task (stored by TaskStatusConverter as its ordinal).
 */
public enum TaskStatus {
    WAITING, DOWNLOADING, PAUSED, COMPLETED, FAILED
}
