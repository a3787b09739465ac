/*
 * Stores TaskRecord objects as rows of the task_record table through Room and reads them back.
 * Writes use three statement adapters that the constructor builds once, and each write runs in its
 * own transaction. Each read builds a pooled RoomSQLiteQuery and binds its arguments at once, then
 * wraps the cursor walk in a Maybe, so the SQL runs only when the Maybe is subscribed. All reads
 * turn a row into a TaskRecord the same way: status goes through the shared TaskStatusConverter,
 * 0/1 columns become booleans, and the source and progress column groups become nested objects, or
 * null when every column in the group is NULL. The write side mirrors this: a null source or
 * progress binds all of its columns to NULL.
 */
package app.task.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.download.task.TaskProgress;
import app.download.task.model.TaskStatus;
import app.download.task.source.TaskSource;

/**
 * Implements TaskDao over a single RoomDatabase. Every field is final and set during construction,
 * so the adapters and the converter are shared by all calls on one instance.
 */
public class TaskRecordDao implements TaskDao {
  /**
   * Used by the three adapters and by every read query, so all of this class's SQL runs against
   * this one database.
   */
  public final RoomDatabase database;

  /**
   * Shared by the write binders and the row readers. The int that toInt writes for a status has to
   * map back to the same status through toStatus, or a record's status changes on a round trip
   * through the table.
   */
  public final TaskStatusConverter statusConverter = new TaskStatusConverter();

  /**
   * Uses INSERT OR IGNORE, so inserting a record whose id already has a row leaves that row as it
   * is and raises no error.
   */
  public final EntityInsertionAdapter<TaskRecord> insertionAdapter;

  /**
   * Matches on id alone, so only getId of the passed record matters to a delete.
   */
  public final EntityDeletionOrUpdateAdapter<TaskRecord> deleteAdapter;

  /**
   * Rewrites every column of the row whose id matches the record's id.
   */
  public final EntityDeletionOrUpdateAdapter<TaskRecord> updateAdapter;

  /**
   * Field initializers run before this body, so statusConverter already exists when the anonymous
   * adapters capture it.
   */
  public TaskRecordDao(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<TaskRecord>(database) {
      @Override
      public String createQuery() {
        // The column order here sets the bind slots 1 to 10 used in bind below. Any new column
        // needs its slot here and in bind, in the same position.
        return "INSERT OR IGNORE INTO `task_record`(`id`,`status`,`abnormalExit`,`url`,`taskName`,`saveName`,`savePath`,`totalSize`,`downloadSize`,`isChunked`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskRecord value) {
        // Slot 1 is the id and slot 2 is the status in its int form from the converter.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, statusConverter.toInt(value.getStatus()));
        // Booleans are stored as 1 or 0. The readers treat any non-zero value as true.
        stmt.bindLong(3, value.isAbnormalExit() ? 1 : 0);
        // Each source field is checked on its own, so one null field stores NULL in its column
        // while the other fields keep their strings.
        final TaskSource _source = value.getSource();
        if (_source != null) {
          if (_source.getUrl() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _source.getUrl());
          }
          if (_source.getTaskName() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _source.getTaskName());
          }
          if (_source.getSaveName() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _source.getSaveName());
          }
          if (_source.getSavePath() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _source.getSavePath());
          }
        } else {
          // With no source, all four source columns are NULL. The readers rebuild a source only
          // when at least one of these columns is non-NULL, so a source whose four fields are all
          // null also reads back as a null source.
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
        }
        final TaskProgress _progress = value.getProgress();
        // A non-null progress always binds all three of its columns, so it reads back as a
        // progress object even when both sizes are 0.
        if (_progress != null) {
          stmt.bindLong(8, _progress.getTotalSize());
          stmt.bindLong(9, _progress.getDownloadSize());
          stmt.bindLong(10, _progress.isChunked() ? 1 : 0);
        } else {
          // With no progress, columns 8 to 10 are NULL, and the readers then rebuild the progress
          // as null.
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<TaskRecord>(database) {
      @Override
      public String createQuery() {
        // A record whose id has no row deletes nothing and raises no error.
        return "DELETE FROM `task_record` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskRecord value) {
        // The single placeholder is the id, so bind needs nothing else from the record.
        stmt.bindLong(1, value.getId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<TaskRecord>(database) {
      @Override
      public String createQuery() {
        // The SET list includes id. Slots 1 and 11 both get getId, so the id stays the same. OR
        // ABORT stops the statement when a constraint fails. A record with no matching row changes
        // zero rows and does not throw.
        return "UPDATE OR ABORT `task_record` SET `id` = ?,`status` = ?,`abnormalExit` = ?,`url` = ?,`taskName` = ?,`saveName` = ?,`savePath` = ?,`totalSize` = ?,`downloadSize` = ?,`isChunked` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskRecord value) {
        // Slots 1 to 10 follow the same order as the insert binder, so the two binders stay in
        // step as long as both queries list the columns in the same order.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, statusConverter.toInt(value.getStatus()));
        stmt.bindLong(3, value.isAbnormalExit() ? 1 : 0);
        final TaskSource _source = value.getSource();
        // The null handling is the same as for insert, so an update writes the same column values
        // that an insert of this record would.
        if (_source != null) {
          if (_source.getUrl() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _source.getUrl());
          }
          if (_source.getTaskName() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _source.getTaskName());
          }
          if (_source.getSaveName() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _source.getSaveName());
          }
          if (_source.getSavePath() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _source.getSavePath());
          }
        } else {
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
        }
        final TaskProgress _progress = value.getProgress();
        if (_progress != null) {
          stmt.bindLong(8, _progress.getTotalSize());
          stmt.bindLong(9, _progress.getDownloadSize());
          stmt.bindLong(10, _progress.isChunked() ? 1 : 0);
        } else {
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
        }
        // Trailing argument is the WHERE `id` = ? key.
        stmt.bindLong(11, value.getId());
      }
    };
  }

  /**
   * Binds the id right away but reads the database only when the Maybe is subscribed. With no
   * matching row, the callable returns null, and Maybe.fromCallable then completes empty and emits
   * no value.
   */
  @Override
  public Maybe<TaskRecord> get(final int id) {
    final String _sql = "SELECT * FROM task_record WHERE id = ?";
    // Takes a pooled query with room for one argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return Maybe.fromCallable(new Callable<TaskRecord>() {
      @Override
      public TaskRecord call() throws Exception {
        // The query runs on the thread that subscribes, not on the thread that called get.
        final Cursor _cursor = database.query(_statement);
        try {
          // Column positions are looked up by name once before any row is read. A missing column
          // throws IllegalArgumentException here, and the finally block still closes the cursor.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfAbnormalExit = _cursor.getColumnIndexOrThrow("abnormalExit");
          final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
          final int _cursorIndexOfTaskName = _cursor.getColumnIndexOrThrow("taskName");
          final int _cursorIndexOfSaveName = _cursor.getColumnIndexOrThrow("saveName");
          final int _cursorIndexOfSavePath = _cursor.getColumnIndexOrThrow("savePath");
          final int _cursorIndexOfTotalSize = _cursor.getColumnIndexOrThrow("totalSize");
          final int _cursorIndexOfDownloadSize = _cursor.getColumnIndexOrThrow("downloadSize");
          final int _cursorIndexOfIsChunked = _cursor.getColumnIndexOrThrow("isChunked");
          final TaskRecord _result;
          // moveToFirst returns false when there is no row, which gives a null result. When
          // several rows come back, only the first one is mapped.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final TaskStatus _tmpStatus;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfStatus);
            // Turns the stored int back into a TaskStatus with the same converter that wrote it.
            _tmpStatus = statusConverter.toStatus(_tmp);
            final boolean _tmpAbnormalExit;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAbnormalExit);
            // Any non-zero value counts as true. For example, a stored 1 gives true and a stored 0
            // gives false.
            _tmpAbnormalExit = _tmp_1 != 0;
            final TaskSource _tmpSource;
            // A source is built unless all four source columns are NULL. For example, a row with
            // only url set gives TaskSource(url, null, null, null).
            if (! (_cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfTaskName) && _cursor.isNull(_cursorIndexOfSaveName) && _cursor.isNull(_cursorIndexOfSavePath))) {
              final String _tmpUrl;
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              final String _tmpTaskName;
              _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
              final String _tmpSaveName;
              _tmpSaveName = _cursor.getString(_cursorIndexOfSaveName);
              final String _tmpSavePath;
              _tmpSavePath = _cursor.getString(_cursorIndexOfSavePath);
              _tmpSource = new TaskSource(_tmpUrl,_tmpTaskName,_tmpSaveName,_tmpSavePath);
            }  else  {
              _tmpSource = null;
            }
            final TaskProgress _tmpProgress;
            // A progress is built unless all three progress columns are NULL. A row with only
            // totalSize set still gives a progress object, and the other two values come from the
            // cursor's reading of NULL.
            if (! (_cursor.isNull(_cursorIndexOfTotalSize) && _cursor.isNull(_cursorIndexOfDownloadSize) && _cursor.isNull(_cursorIndexOfIsChunked))) {
              _tmpProgress = new TaskProgress();
              final long _tmpTotalSize;
              _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
              _tmpProgress.setTotalSize(_tmpTotalSize);
              final long _tmpDownloadSize;
              _tmpDownloadSize = _cursor.getLong(_cursorIndexOfDownloadSize);
              _tmpProgress.setDownloadSize(_tmpDownloadSize);
              final boolean _tmpIsChunked;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsChunked);
              _tmpIsChunked = _tmp_2 != 0;
              _tmpProgress.setChunked(_tmpIsChunked);
            }  else  {
              _tmpProgress = null;
            }
            // The constructor takes id, source, status, progress, abnormalExit, which is not the
            // table's column order.
            _result = new TaskRecord(_tmpId,_tmpSource,_tmpStatus,_tmpProgress,_tmpAbnormalExit);
          }  else  {
            _result = null;
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or a conversion throws.
          _cursor.close();
        }
      }

      // Returns the pooled query once the callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<List<TaskRecord>> getAll() {
    // Reads every row of the table with no filter, so the pooled query needs no argument slots.
    final String _sql = "SELECT * FROM task_record";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<List<TaskRecord>>() {
      @Override
      public List<TaskRecord> call() throws Exception {
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfAbnormalExit = _cursor.getColumnIndexOrThrow("abnormalExit");
          final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
          final int _cursorIndexOfTaskName = _cursor.getColumnIndexOrThrow("taskName");
          final int _cursorIndexOfSaveName = _cursor.getColumnIndexOrThrow("saveName");
          final int _cursorIndexOfSavePath = _cursor.getColumnIndexOrThrow("savePath");
          final int _cursorIndexOfTotalSize = _cursor.getColumnIndexOrThrow("totalSize");
          final int _cursorIndexOfDownloadSize = _cursor.getColumnIndexOrThrow("downloadSize");
          final int _cursorIndexOfIsChunked = _cursor.getColumnIndexOrThrow("isChunked");
          // The list is sized from the row count. An empty table gives an empty list, which the
          // Maybe emits as a value; it does not complete empty.
          final List<TaskRecord> _result = new ArrayList<TaskRecord>(_cursor.getCount());
          // A new cursor starts before the first row, so moveToNext visits every row exactly once.
          while(_cursor.moveToNext()) {
            final TaskRecord _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final TaskStatus _tmpStatus;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfStatus);
            // Same conversion as in get: the stored status int goes back through the shared
            // converter.
            _tmpStatus = statusConverter.toStatus(_tmp);
            final boolean _tmpAbnormalExit;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAbnormalExit);
            _tmpAbnormalExit = _tmp_1 != 0;
            final TaskSource _tmpSource;
            // Same all-NULL rule as in get: a source object is made whenever any of its four
            // columns holds a value.
            if (! (_cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfTaskName) && _cursor.isNull(_cursorIndexOfSaveName) && _cursor.isNull(_cursorIndexOfSavePath))) {
              final String _tmpUrl;
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              final String _tmpTaskName;
              _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
              final String _tmpSaveName;
              _tmpSaveName = _cursor.getString(_cursorIndexOfSaveName);
              final String _tmpSavePath;
              _tmpSavePath = _cursor.getString(_cursorIndexOfSavePath);
              _tmpSource = new TaskSource(_tmpUrl,_tmpTaskName,_tmpSaveName,_tmpSavePath);
            }  else  {
              _tmpSource = null;
            }
            final TaskProgress _tmpProgress;
            // A progress is made whenever any of its three columns holds a value, the same as in
            // get.
            if (! (_cursor.isNull(_cursorIndexOfTotalSize) && _cursor.isNull(_cursorIndexOfDownloadSize) && _cursor.isNull(_cursorIndexOfIsChunked))) {
              _tmpProgress = new TaskProgress();
              final long _tmpTotalSize;
              _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
              _tmpProgress.setTotalSize(_tmpTotalSize);
              final long _tmpDownloadSize;
              _tmpDownloadSize = _cursor.getLong(_cursorIndexOfDownloadSize);
              _tmpProgress.setDownloadSize(_tmpDownloadSize);
              final boolean _tmpIsChunked;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsChunked);
              _tmpIsChunked = _tmp_2 != 0;
              _tmpProgress.setChunked(_tmpIsChunked);
            }  else  {
              _tmpProgress = null;
            }
            // Each row becomes its own TaskRecord, added in the order the cursor returns rows.
            _item = new TaskRecord(_tmpId,_tmpSource,_tmpStatus,_tmpProgress,_tmpAbnormalExit);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally, so a throw during mapping does not leak the cursor.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Hands the pooled query back, as get does.
        _statement.release();
      }
    });
  }

  @Override
  public void insert(TaskRecord record) {
    // setTransactionSuccessful is reached only if the insert does not throw. endTransaction in the
    // finally block then commits, or rolls back when the insert failed.
    database.beginTransaction();
    try {
      // An id that already exists is skipped by OR IGNORE, so this call does not tell a new row
      // from an ignored one.
      insertionAdapter.insert(record);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(TaskRecord record) {
    // Same transaction pattern as insert. Deleting an id that has no row commits a transaction
    // that changed nothing.
    database.beginTransaction();
    try {
      deleteAdapter.handle(record);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void update(TaskRecord record) {
    // A constraint failure under OR ABORT throws before setTransactionSuccessful, so the
    // transaction rolls back and the exception reaches the caller.
    database.beginTransaction();
    try {
      updateAdapter.handle(record);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void updateAll(List<TaskRecord> recordList) {
    // All records are updated inside one transaction. If any update throws, the updates already
    // made for earlier records in the list roll back too.
    database.beginTransaction();
    try {
      // Runs the update statement once per record in list order. An empty list commits without
      // changing anything.
      updateAdapter.handleMultiple(recordList);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Maybe<List<TaskRecord>> getByStatuses(TaskStatus... statuses) {
    // Builds the IN list with one placeholder per status. For example, three statuses give "WHERE
    // status IN(?,?,?)".
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM task_record WHERE status IN(");
    final int _inputSize = statuses.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of statuses, and the query uses no other arguments.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Each status goes through the converter that wrote it, so the match is on the stored int.
    // Argument slots are 1-based: the first status binds slot 1.
    for (TaskStatus _item : statuses) {
      final int _tmp;
      _tmp = statusConverter.toInt(_item);
      _statement.bindLong(_argIndex, _tmp);
      _argIndex ++;
    }
    return Maybe.fromCallable(new Callable<List<TaskRecord>>() {
      @Override
      public List<TaskRecord> call() throws Exception {
        // Runs at subscription with the statuses already bound. A later change to the varargs
        // array does not affect this query.
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfAbnormalExit = _cursor.getColumnIndexOrThrow("abnormalExit");
          final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
          final int _cursorIndexOfTaskName = _cursor.getColumnIndexOrThrow("taskName");
          final int _cursorIndexOfSaveName = _cursor.getColumnIndexOrThrow("saveName");
          final int _cursorIndexOfSavePath = _cursor.getColumnIndexOrThrow("savePath");
          final int _cursorIndexOfTotalSize = _cursor.getColumnIndexOrThrow("totalSize");
          final int _cursorIndexOfDownloadSize = _cursor.getColumnIndexOrThrow("downloadSize");
          final int _cursorIndexOfIsChunked = _cursor.getColumnIndexOrThrow("isChunked");
          // A status list that matches no rows gives an empty list, which is emitted as a value.
          final List<TaskRecord> _result = new ArrayList<TaskRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TaskRecord _item_1;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final TaskStatus _tmpStatus;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfStatus);
            // The status read back is one of the requested statuses, after conversion back through
            // toStatus.
            _tmpStatus = statusConverter.toStatus(_tmp_1);
            final boolean _tmpAbnormalExit;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfAbnormalExit);
            _tmpAbnormalExit = _tmp_2 != 0;
            final TaskSource _tmpSource;
            // Same source rule as the other readers: the object is null only when all four source
            // columns are NULL.
            if (! (_cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfTaskName) && _cursor.isNull(_cursorIndexOfSaveName) && _cursor.isNull(_cursorIndexOfSavePath))) {
              final String _tmpUrl;
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              final String _tmpTaskName;
              _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
              final String _tmpSaveName;
              _tmpSaveName = _cursor.getString(_cursorIndexOfSaveName);
              final String _tmpSavePath;
              _tmpSavePath = _cursor.getString(_cursorIndexOfSavePath);
              _tmpSource = new TaskSource(_tmpUrl,_tmpTaskName,_tmpSaveName,_tmpSavePath);
            }  else  {
              _tmpSource = null;
            }
            final TaskProgress _tmpProgress;
            // Same progress rule: the object is null only when all three progress columns are
            // NULL.
            if (! (_cursor.isNull(_cursorIndexOfTotalSize) && _cursor.isNull(_cursorIndexOfDownloadSize) && _cursor.isNull(_cursorIndexOfIsChunked))) {
              _tmpProgress = new TaskProgress();
              final long _tmpTotalSize;
              _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
              _tmpProgress.setTotalSize(_tmpTotalSize);
              final long _tmpDownloadSize;
              _tmpDownloadSize = _cursor.getLong(_cursorIndexOfDownloadSize);
              _tmpProgress.setDownloadSize(_tmpDownloadSize);
              final boolean _tmpIsChunked;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsChunked);
              _tmpIsChunked = _tmp_3 != 0;
              _tmpProgress.setChunked(_tmpIsChunked);
            }  else  {
              _tmpProgress = null;
            }
            // Constructor order is id, source, status, progress, abnormalExit.
            _item_1 = new TaskRecord(_tmpId,_tmpSource,_tmpStatus,_tmpProgress,_tmpAbnormalExit);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Gives the pooled query back, as in the other readers.
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<List<TaskRecord>> getPage(final int index, final int pageSize) {
    // index is used as a row OFFSET, not a page number. For example, index 20 with pageSize 10
    // skips 20 rows and returns at most 10. There is no ORDER BY, so which rows fall in a page
    // follows SQLite's scan order.
    final String _sql = "SELECT * FROM task_record LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // LIMIT is the first placeholder, so pageSize binds slot 1 and index binds slot 2. In SQLite,
    // a negative LIMIT means no upper bound.
    _statement.bindLong(_argIndex, pageSize);
    _argIndex = 2;
    _statement.bindLong(_argIndex, index);
    return Maybe.fromCallable(new Callable<List<TaskRecord>>() {
      @Override
      public List<TaskRecord> call() throws Exception {
        // Runs at subscription. An offset past the last row gives an empty list, which is still
        // emitted as a value.
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfAbnormalExit = _cursor.getColumnIndexOrThrow("abnormalExit");
          final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
          final int _cursorIndexOfTaskName = _cursor.getColumnIndexOrThrow("taskName");
          final int _cursorIndexOfSaveName = _cursor.getColumnIndexOrThrow("saveName");
          final int _cursorIndexOfSavePath = _cursor.getColumnIndexOrThrow("savePath");
          final int _cursorIndexOfTotalSize = _cursor.getColumnIndexOrThrow("totalSize");
          final int _cursorIndexOfDownloadSize = _cursor.getColumnIndexOrThrow("downloadSize");
          final int _cursorIndexOfIsChunked = _cursor.getColumnIndexOrThrow("isChunked");
          final List<TaskRecord> _result = new ArrayList<TaskRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TaskRecord _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final TaskStatus _tmpStatus;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfStatus);
            // Status mapping is the same as in get.
            _tmpStatus = statusConverter.toStatus(_tmp);
            final boolean _tmpAbnormalExit;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAbnormalExit);
            _tmpAbnormalExit = _tmp_1 != 0;
            final TaskSource _tmpSource;
            // A source is built when any source column is non-NULL.
            if (! (_cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfTaskName) && _cursor.isNull(_cursorIndexOfSaveName) && _cursor.isNull(_cursorIndexOfSavePath))) {
              final String _tmpUrl;
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              final String _tmpTaskName;
              _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
              final String _tmpSaveName;
              _tmpSaveName = _cursor.getString(_cursorIndexOfSaveName);
              final String _tmpSavePath;
              _tmpSavePath = _cursor.getString(_cursorIndexOfSavePath);
              _tmpSource = new TaskSource(_tmpUrl,_tmpTaskName,_tmpSaveName,_tmpSavePath);
            }  else  {
              _tmpSource = null;
            }
            final TaskProgress _tmpProgress;
            // A progress is built when any progress column is non-NULL.
            if (! (_cursor.isNull(_cursorIndexOfTotalSize) && _cursor.isNull(_cursorIndexOfDownloadSize) && _cursor.isNull(_cursorIndexOfIsChunked))) {
              _tmpProgress = new TaskProgress();
              final long _tmpTotalSize;
              _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
              _tmpProgress.setTotalSize(_tmpTotalSize);
              final long _tmpDownloadSize;
              _tmpDownloadSize = _cursor.getLong(_cursorIndexOfDownloadSize);
              _tmpProgress.setDownloadSize(_tmpDownloadSize);
              final boolean _tmpIsChunked;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsChunked);
              _tmpIsChunked = _tmp_2 != 0;
              _tmpProgress.setChunked(_tmpIsChunked);
            }  else  {
              _tmpProgress = null;
            }
            // Each row becomes one TaskRecord, in cursor order.
            _item = new TaskRecord(_tmpId,_tmpSource,_tmpStatus,_tmpProgress,_tmpAbnormalExit);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally whatever the mapping does.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the pooled query.
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<List<TaskRecord>> getPageByStatuses(final int index, final int pageSize,
      TaskStatus... statuses) {
    // The status placeholders come first, then LIMIT and OFFSET. For example, two statuses give
    // "IN(?,?) LIMIT ? OFFSET ?" with four arguments in total.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM task_record WHERE status IN(");
    final int _inputSize = statuses.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") LIMIT ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OFFSET ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // Two slots for LIMIT and OFFSET plus one slot per status.
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Statuses take slots 1 to n in the order passed.
    for (TaskStatus _item : statuses) {
      final int _tmp;
      _tmp = statusConverter.toInt(_item);
      _statement.bindLong(_argIndex, _tmp);
      _argIndex ++;
    }
    // After the loop, _argIndex already equals 1 + n, and this line sets it to that value again.
    // With two statuses, pageSize binds slot 3 and index binds slot 4.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, pageSize);
    _argIndex = 2 + _inputSize;
    // index is a row offset here too, as in getPage, and it applies after the status filter.
    _statement.bindLong(_argIndex, index);
    return Maybe.fromCallable(new Callable<List<TaskRecord>>() {
      @Override
      public List<TaskRecord> call() throws Exception {
        // Only rows whose status is in the list are counted toward LIMIT and OFFSET.
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfAbnormalExit = _cursor.getColumnIndexOrThrow("abnormalExit");
          final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
          final int _cursorIndexOfTaskName = _cursor.getColumnIndexOrThrow("taskName");
          final int _cursorIndexOfSaveName = _cursor.getColumnIndexOrThrow("saveName");
          final int _cursorIndexOfSavePath = _cursor.getColumnIndexOrThrow("savePath");
          final int _cursorIndexOfTotalSize = _cursor.getColumnIndexOrThrow("totalSize");
          final int _cursorIndexOfDownloadSize = _cursor.getColumnIndexOrThrow("downloadSize");
          final int _cursorIndexOfIsChunked = _cursor.getColumnIndexOrThrow("isChunked");
          final List<TaskRecord> _result = new ArrayList<TaskRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TaskRecord _item_1;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final TaskStatus _tmpStatus;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfStatus);
            // The stored status int is converted back to a TaskStatus.
            _tmpStatus = statusConverter.toStatus(_tmp_1);
            final boolean _tmpAbnormalExit;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfAbnormalExit);
            _tmpAbnormalExit = _tmp_2 != 0;
            final TaskSource _tmpSource;
            // A source is null only when all four source columns are NULL.
            if (! (_cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfTaskName) && _cursor.isNull(_cursorIndexOfSaveName) && _cursor.isNull(_cursorIndexOfSavePath))) {
              final String _tmpUrl;
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              final String _tmpTaskName;
              _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
              final String _tmpSaveName;
              _tmpSaveName = _cursor.getString(_cursorIndexOfSaveName);
              final String _tmpSavePath;
              _tmpSavePath = _cursor.getString(_cursorIndexOfSavePath);
              _tmpSource = new TaskSource(_tmpUrl,_tmpTaskName,_tmpSaveName,_tmpSavePath);
            }  else  {
              _tmpSource = null;
            }
            final TaskProgress _tmpProgress;
            // A progress is null only when all three progress columns are NULL.
            if (! (_cursor.isNull(_cursorIndexOfTotalSize) && _cursor.isNull(_cursorIndexOfDownloadSize) && _cursor.isNull(_cursorIndexOfIsChunked))) {
              _tmpProgress = new TaskProgress();
              final long _tmpTotalSize;
              _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
              _tmpProgress.setTotalSize(_tmpTotalSize);
              final long _tmpDownloadSize;
              _tmpDownloadSize = _cursor.getLong(_cursorIndexOfDownloadSize);
              _tmpProgress.setDownloadSize(_tmpDownloadSize);
              final boolean _tmpIsChunked;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsChunked);
              _tmpIsChunked = _tmp_3 != 0;
              _tmpProgress.setChunked(_tmpIsChunked);
            }  else  {
              _tmpProgress = null;
            }
            // The record is built with constructor order id, source, status, progress,
            // abnormalExit.
            _item_1 = new TaskRecord(_tmpId,_tmpSource,_tmpStatus,_tmpProgress,_tmpAbnormalExit);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled query goes back to Room's pool.
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<List<TaskRecord>> getByIds(int... ids) {
    // One placeholder per id. For example, ids 4 and 9 give "WHERE id IN(?,?)".
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM task_record WHERE id IN(");
    final int _inputSize = ids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of ids passed.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Each int id is bound as a long in the order passed. Ids that have no row just add nothing to
    // the result.
    for (int _item : ids) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    return Maybe.fromCallable(new Callable<List<TaskRecord>>() {
      @Override
      public List<TaskRecord> call() throws Exception {
        // Runs at subscription with the ids already bound.
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfAbnormalExit = _cursor.getColumnIndexOrThrow("abnormalExit");
          final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
          final int _cursorIndexOfTaskName = _cursor.getColumnIndexOrThrow("taskName");
          final int _cursorIndexOfSaveName = _cursor.getColumnIndexOrThrow("saveName");
          final int _cursorIndexOfSavePath = _cursor.getColumnIndexOrThrow("savePath");
          final int _cursorIndexOfTotalSize = _cursor.getColumnIndexOrThrow("totalSize");
          final int _cursorIndexOfDownloadSize = _cursor.getColumnIndexOrThrow("downloadSize");
          final int _cursorIndexOfIsChunked = _cursor.getColumnIndexOrThrow("isChunked");
          // The list can be shorter than ids.length, and the order of rows follows the query, not
          // the order of the ids.
          final List<TaskRecord> _result = new ArrayList<TaskRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TaskRecord _item_1;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final TaskStatus _tmpStatus;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfStatus);
            // The status int is turned back into a TaskStatus with the shared converter.
            _tmpStatus = statusConverter.toStatus(_tmp);
            final boolean _tmpAbnormalExit;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAbnormalExit);
            _tmpAbnormalExit = _tmp_1 != 0;
            final TaskSource _tmpSource;
            // A source is null only when every source column is NULL.
            if (! (_cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfTaskName) && _cursor.isNull(_cursorIndexOfSaveName) && _cursor.isNull(_cursorIndexOfSavePath))) {
              final String _tmpUrl;
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              final String _tmpTaskName;
              _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
              final String _tmpSaveName;
              _tmpSaveName = _cursor.getString(_cursorIndexOfSaveName);
              final String _tmpSavePath;
              _tmpSavePath = _cursor.getString(_cursorIndexOfSavePath);
              _tmpSource = new TaskSource(_tmpUrl,_tmpTaskName,_tmpSaveName,_tmpSavePath);
            }  else  {
              _tmpSource = null;
            }
            final TaskProgress _tmpProgress;
            // A progress is null only when every progress column is NULL.
            if (! (_cursor.isNull(_cursorIndexOfTotalSize) && _cursor.isNull(_cursorIndexOfDownloadSize) && _cursor.isNull(_cursorIndexOfIsChunked))) {
              _tmpProgress = new TaskProgress();
              final long _tmpTotalSize;
              _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
              _tmpProgress.setTotalSize(_tmpTotalSize);
              final long _tmpDownloadSize;
              _tmpDownloadSize = _cursor.getLong(_cursorIndexOfDownloadSize);
              _tmpProgress.setDownloadSize(_tmpDownloadSize);
              final boolean _tmpIsChunked;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsChunked);
              _tmpIsChunked = _tmp_2 != 0;
              _tmpProgress.setChunked(_tmpIsChunked);
            }  else  {
              _tmpProgress = null;
            }
            // Each returned row becomes a TaskRecord, built in the same field order as the other
            // readers.
            _item_1 = new TaskRecord(_tmpId,_tmpSource,_tmpStatus,_tmpProgress,_tmpAbnormalExit);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // Closed in finally, as in every reader here.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Gives the pooled query back to Room.
        _statement.release();
      }
    });
  }
}
