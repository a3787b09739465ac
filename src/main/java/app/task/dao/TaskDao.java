/*
 * Reads and writes task_record rows through Room: lookups by id, filters by status and
 * offset-based pages, all returned as RxJava Maybe. The writes are plain blocking calls, which
 * Room refuses on the main thread by default.
 */
package app.task.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import app.download.task.model.TaskStatus;
import io.reactivex.Maybe;

/**
 * Room DAO of task_record; TaskRecordDao is its generated implementation.
 */
@Dao
public interface TaskDao {

    /**
     * Completes without a value when no row has the id.
     */
    @Query("SELECT * FROM task_record WHERE id = :id")
    Maybe<TaskRecord> get(int id);

    @Query("SELECT * FROM task_record")
    Maybe<List<TaskRecord>> getAll();

    /**
     * A record whose id is already stored is dropped without error, so changing an existing task
     * needs update.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(TaskRecord record);

    @Delete
    void delete(TaskRecord record);

    /**
     * Rows are matched by the id primary key; a record with no stored row changes nothing.
     */
    @Update
    void update(TaskRecord record);

    @Update
    void updateAll(List<TaskRecord> recordList);

    /**
     * Statuses are compared in the form TaskStatusConverter stores them, as ordinals.
     */
    @Query("SELECT * FROM task_record WHERE status IN(:statuses)")
    Maybe<List<TaskRecord>> getByStatuses(TaskStatus... statuses);

    /**
     * index is a row offset, not a page number; for example, index 20 with pageSize 10 asks for
     * rows 21 to 30.
     */
    @Query("SELECT * FROM task_record LIMIT :pageSize OFFSET :index")
    Maybe<List<TaskRecord>> getPage(int index, int pageSize);

    @Query("SELECT * FROM task_record WHERE status IN(:statuses) LIMIT :pageSize OFFSET :index")
    Maybe<List<TaskRecord>> getPageByStatuses(int index, int pageSize, TaskStatus... statuses);

    /**
     * The varargs ids expand into the IN list.
     */
    @Query("SELECT * FROM task_record WHERE id IN(:ids)")
    Maybe<List<TaskRecord>> getByIds(int... ids);
}
