/*
 * Converts PlayQueueAudioBean objects to and from rows of the PLAY_QUEUE_AUDIO_BEAN table for
 * greenDAO's AbstractDao. On writes, bindValues fills parameters 1 to 16 in column order and skips
 * null boxed fields, so they are stored as NULL. On reads, readEntity takes sixteen cursor columns
 * starting at an offset, either into a new object or into an existing one. The "_id" key is either
 * set by the caller or, when null, assigned by SQLite and copied back by updateKeyAfterInsert. The
 * mapping is purely positional, so Property ordinals, the CREATE TABLE column list, bind indices
 * and cursor indices must always change together.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.PlayQueueAudioBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps PlayQueueAudioBean to PLAY_QUEUE_AUDIO_BEAN; column order in Properties, createTable, bindValues and readEntity
 * must stay the same.
 */
public class PlayQueueAudioBeanDao extends AbstractDao<PlayQueueAudioBean, Long> {

    /**
     * createTable and dropTable repeat this name as a quoted literal instead of using the
     * constant.
     */
    public static final String TABLENAME = "PLAY_QUEUE_AUDIO_BEAN";

    /**
     * Properties of entity PlayQueueAudioBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the "_id" key. For every property, ordinal n maps to bind index n + 1 and
         * cursor index offset + n.
         */
        public final static Property PlayQueueId = new Property(0, Long.class, "playQueueId", true, "_id");
        /**
         * RecordId and FolderId are plain nullable INTEGER columns; createTable declares no
         * reference or constraint on them.
         */
        public final static Property RecordId = new Property(1, Long.class, "recordId", false, "RECORD_ID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property FolderId = new Property(3, Long.class, "folderId", false, "FOLDER_ID");
        public final static Property FolderName = new Property(4, String.class, "folderName", false, "FOLDER_NAME");
        public final static Property CreateTime = new Property(5, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property ModifiedTime = new Property(6, Long.class, "modifiedTime", false, "MODIFIED_TIME");
        /**
         * Duration, UploadCloudStatus, ShowStatus and SwitchTextStatus are primitive int, so their
         * columns are NOT NULL and they are always bound and read without null checks.
         */
        public final static Property Duration = new Property(7, int.class, "duration", false, "DURATION");
        /**
         * FileSize is a boxed Long, unlike Duration, so it may be null and is then stored as NULL.
         */
        public final static Property FileSize = new Property(8, Long.class, "fileSize", false, "FILE_SIZE");
        public final static Property UploadCloudStatus = new Property(9, int.class, "uploadCloudStatus", false, "UPLOAD_CLOUD_STATUS");
        public final static Property FileName = new Property(10, String.class, "fileName", false, "FILE_NAME");
        public final static Property Title = new Property(11, String.class, "title", false, "TITLE");
        public final static Property FileCloudUrl = new Property(12, String.class, "fileCloudUrl", false, "FILE_CLOUD_URL");
        public final static Property FileLocalPath = new Property(13, String.class, "fileLocalPath", false, "FILE_LOCAL_PATH");
        public final static Property ShowStatus = new Property(14, int.class, "showStatus", false, "SHOW_STATUS");
        public final static Property SwitchTextStatus = new Property(15, int.class, "switchTextStatus", false, "SWITCH_TEXT_STATUS");
    }


    /**
     * Builds the DAO from a config only, with no session.
     */
    public PlayQueueAudioBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * The session is handed to the base class together with the config.
     */
    public PlayQueueAudioBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads "CREATE TABLE IF NOT EXISTS" and does nothing
        // when the table exists; with false, SQLite raises an error on an existing table. Each
        // line's trailing number gives the Property ordinal of that column.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PLAY_QUEUE_AUDIO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: playQueueId
                "\"RECORD_ID\" INTEGER," + // 1: recordId
                "\"USER_ID\" TEXT," + // 2: userId
                "\"FOLDER_ID\" INTEGER," + // 3: folderId
                "\"FOLDER_NAME\" TEXT," + // 4: folderName
                "\"CREATE_TIME\" INTEGER," + // 5: createTime
                "\"MODIFIED_TIME\" INTEGER," + // 6: modifiedTime
                "\"DURATION\" INTEGER NOT NULL," + // 7: duration
                "\"FILE_SIZE\" INTEGER," + // 8: fileSize
                "\"UPLOAD_CLOUD_STATUS\" INTEGER NOT NULL," + // 9: uploadCloudStatus
                "\"FILE_NAME\" TEXT," + // 10: fileName
                "\"TITLE\" TEXT," + // 11: title
                "\"FILE_CLOUD_URL\" TEXT," + // 12: fileCloudUrl
                "\"FILE_LOCAL_PATH\" TEXT," + // 13: fileLocalPath
                "\"SHOW_STATUS\" INTEGER NOT NULL," + // 14: showStatus
                "\"SWITCH_TEXT_STATUS\" INTEGER NOT NULL );"); // 15: switchTextStatus
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes SQLite raise an error; with true,
        // the statement does nothing then.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAY_QUEUE_AUDIO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, PlayQueueAudioBean entity) {
        // Clearing stops a reused statement from keeping an old value in any slot skipped below.
        // Each skipped slot is stored as NULL.
        stmt.clearBindings();

        Long playQueueId = entity.getPlayQueueId();
        if (playQueueId != null) {
            // When playQueueId is null, parameter 1 stays unbound, so an insert lets SQLite choose
            // the next row id.
            stmt.bindLong(1, playQueueId);
        }

        Long recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindLong(2, recordId);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }

        Long folderId = entity.getFolderId();
        if (folderId != null) {
            stmt.bindLong(4, folderId);
        }

        String folderName = entity.getFolderName();
        if (folderName != null) {
            stmt.bindString(5, folderName);
        }

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(6, createTime);
        }

        Long modifiedTime = entity.getModifiedTime();
        if (modifiedTime != null) {
            stmt.bindLong(7, modifiedTime);
        }
        // Duration has ordinal 7, so it binds at index 8 and is always bound.
        stmt.bindLong(8, entity.getDuration());

        // A null fileSize leaves index 9 unbound and stores NULL, while the int status at index 10
        // is always written.
        Long fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindLong(9, fileSize);
        }
        stmt.bindLong(10, entity.getUploadCloudStatus());

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(11, fileName);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(12, title);
        }

        String fileCloudUrl = entity.getFileCloudUrl();
        if (fileCloudUrl != null) {
            stmt.bindString(13, fileCloudUrl);
        }

        String fileLocalPath = entity.getFileLocalPath();
        if (fileLocalPath != null) {
            stmt.bindString(14, fileLocalPath);
        }
        stmt.bindLong(15, entity.getShowStatus());
        // Index 16 is the last parameter and equals the column count. Adding a column means a new
        // index 17 here, in the other overload, in createTable and in both readEntity methods.
        stmt.bindLong(16, entity.getSwitchTextStatus());
    }

    /**
     * Does the same binding on Android's SQLiteStatement. This body must match the
     * DatabaseStatement overload line for line, or the two write paths will store different rows.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, PlayQueueAudioBean entity) {
        stmt.clearBindings();

        Long playQueueId = entity.getPlayQueueId();
        if (playQueueId != null) {
            stmt.bindLong(1, playQueueId);
        }

        Long recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindLong(2, recordId);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }

        Long folderId = entity.getFolderId();
        if (folderId != null) {
            stmt.bindLong(4, folderId);
        }

        String folderName = entity.getFolderName();
        if (folderName != null) {
            stmt.bindString(5, folderName);
        }

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(6, createTime);
        }

        Long modifiedTime = entity.getModifiedTime();
        if (modifiedTime != null) {
            stmt.bindLong(7, modifiedTime);
        }
        stmt.bindLong(8, entity.getDuration());

        Long fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindLong(9, fileSize);
        }
        stmt.bindLong(10, entity.getUploadCloudStatus());

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(11, fileName);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(12, title);
        }

        String fileCloudUrl = entity.getFileCloudUrl();
        if (fileCloudUrl != null) {
            stmt.bindString(13, fileCloudUrl);
        }

        String fileLocalPath = entity.getFileLocalPath();
        if (fileLocalPath != null) {
            stmt.bindString(14, fileLocalPath);
        }
        stmt.bindLong(15, entity.getShowStatus());
        stmt.bindLong(16, entity.getSwitchTextStatus());
    }

    /**
     * Reads only the key column at the offset, so the id is available without building the entity;
     * a NULL cell yields null rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PlayQueueAudioBean readEntity(Cursor cursor, int offset) {
        // Field i is read from cursor index offset + i. With offset 0, FILE_SIZE is column 8; with
        // offset 5, it is column 13. Boxed fields are checked with isNull so NULL becomes null;
        // the four int fields are read directly because their columns are NOT NULL.
        PlayQueueAudioBean entity = new PlayQueueAudioBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // playQueueId
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // recordId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // folderId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // folderName
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // createTime
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // modifiedTime
                cursor.getInt(offset + 7), // duration
                cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // fileSize
                cursor.getInt(offset + 9), // uploadCloudStatus
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // fileName
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // title
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // fileCloudUrl
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // fileLocalPath
                cursor.getInt(offset + 14), // showStatus
                cursor.getInt(offset + 15) // switchTextStatus
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PlayQueueAudioBean entity, int offset) {
        // Refreshes an existing object in place, overwriting all sixteen fields, key included, in
        // the same order.
        entity.setPlayQueueId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRecordId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFolderId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setFolderName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreateTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setModifiedTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        // Duration is read with getInt and no isNull check, matching its NOT NULL column.
        entity.setDuration(cursor.getInt(offset + 7));
        entity.setFileSize(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setUploadCloudStatus(cursor.getInt(offset + 9));
        entity.setFileName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTitle(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setFileCloudUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setFileLocalPath(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setShowStatus(cursor.getInt(offset + 14));
        entity.setSwitchTextStatus(cursor.getInt(offset + 15));
    }

    /**
     * Copies the id SQLite assigned onto the entity, so later updates and deletes use the same
     * row. For example, inserting with playQueueId null and receiving 12 leaves playQueueId at 12.
     */
    @Override
    public final Long updateKeyAfterInsert(PlayQueueAudioBean entity, long rowId) {
        entity.setPlayQueueId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PlayQueueAudioBean entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getPlayQueueId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PlayQueueAudioBean entity) {
        // Requires a non-null entity, since it calls a getter directly. Returns false whenever
        // playQueueId is unset.
        return entity.getPlayQueueId() != null;
    }

    /**
     * Returning true lets the base class update and refresh PlayQueueAudioBean rows in place.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
