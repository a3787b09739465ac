/*
 * Maps AudioFileBean objects to rows of the SQLite table AUDIO_FILE_BEAN through greenDAO's
 * AbstractDao, keyed by the Long audioId held in the _id column. The Properties list, the CREATE
 * TABLE column order, the statement bind indices and the cursor reads all follow one 22-position
 * layout. Property ordinal n is bound at index n+1, because SQLite bind indices start at 1, and is
 * read at cursor column offset+n. For example, fileName has ordinal 8, is bound at index 9 and is
 * read at offset+8. AbstractDao drives the other methods: bindValues for writes, readEntity and
 * readKey for loads, and updateKeyAfterInsert after an insert. createTable and dropTable are
 * static, so the schema can be handled without a DAO instance.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The second type argument makes Long the key type, matching the audioId field and the _id column.
 */
public class AudioFileBeanDao extends AbstractDao<AudioFileBean, Long> {

    /**
     * Table name, also spelled out literally inside the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "AUDIO_FILE_BEAN";

    /**
     * Properties of entity AudioFileBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only property with the primary-key flag set to true. Its column is _id, declared
         * INTEGER PRIMARY KEY AUTOINCREMENT, which makes it an alias of the SQLite rowid.
         */
        public final static Property AudioId = new Property(0, Long.class, "audioId", true, "_id");
        public final static Property ServerFileId = new Property(1, String.class, "serverFileId", false, "SERVER_FILE_ID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property CreateTime = new Property(3, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property ModifiedTime = new Property(4, Long.class, "modifiedTime", false, "MODIFIED_TIME");
        /**
         * Primitive int types, such as this one, map to NOT NULL columns. They are always bound
         * and are read without an isNull check, so their ordinals must stay in step with those
         * unconditional binds and reads.
         */
        public final static Property Duration = new Property(5, int.class, "duration", false, "DURATION");
        public final static Property FileSize = new Property(6, Long.class, "fileSize", false, "FILE_SIZE");
        public final static Property UploadCloudStatus = new Property(7, int.class, "uploadCloudStatus", false, "UPLOAD_CLOUD_STATUS");
        public final static Property FileName = new Property(8, String.class, "fileName", false, "FILE_NAME");
        public final static Property Title = new Property(9, String.class, "title", false, "TITLE");
        public final static Property FileLocalPath = new Property(10, String.class, "fileLocalPath", false, "FILE_LOCAL_PATH");
        public final static Property FolderId = new Property(11, Long.class, "folderId", false, "FOLDER_ID");
        public final static Property FolderName = new Property(12, String.class, "folderName", false, "FOLDER_NAME");
        /**
         * Its name keeps the spelling updata throughout: the property, the UPDATA_STATUS column
         * and the entity's getUpdataStatus and setUpdataStatus accessors.
         */
        public final static Property UpdataStatus = new Property(13, int.class, "updataStatus", false, "UPDATA_STATUS");

        public final static Property ContentText = new Property(14, String.class, "contentText", false, "CONTENT_TEXT");

        public final static Property FileCloudUrl = new Property(15, String.class, "fileCloudUrl", false, "FILE_CLOUD_URL");
        public final static Property ShowStatus = new Property(16, int.class, "showStatus", false, "SHOW_STATUS");
        public final static Property SwitchTextStatus = new Property(17, int.class, "switchTextStatus", false, "SWITCH_TEXT_STATUS");
        public final static Property SwitchTextOrderId = new Property(18, String.class, "switchTextOrderId", false, "SWITCH_TEXT_ORDER_ID");
        public final static Property SwitchTextNum = new Property(19, int.class, "switchTextNum", false, "SWITCH_TEXT_NUM");
        public final static Property FileType = new Property(20, int.class, "fileType", false, "FILE_TYPE");

        /**
         * The boolean is stored as INTEGER: it is written as 1 or 0 and read back as true when the
         * stored value is nonzero.
         */
        public final static Property IsChecked = new Property(21, boolean.class, "isChecked", false, "IS_CHECKED");
    }


    /**
     * Builds the DAO from its DaoConfig only, without a DaoSession.
     */
    public AudioFileBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the single-argument form, and also passes the owning DaoSession to AbstractDao.
     */
    public AudioFileBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, IF NOT EXISTS is added, so calling this again on an existing
        // table does nothing instead of raising an SQL error. Boxed and String fields become
        // nullable columns, while primitives get NOT NULL. Any column added here also needs a new
        // Property ordinal, bind and read.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"AUDIO_FILE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: audioId
                "\"SERVER_FILE_ID\" TEXT," + // 1: serverFileId
                "\"USER_ID\" TEXT," + // 2: userId
                "\"CREATE_TIME\" INTEGER," + // 3: createTime
                "\"MODIFIED_TIME\" INTEGER," + // 4: modifiedTime
                "\"DURATION\" INTEGER NOT NULL ," + // 5: duration
                "\"FILE_SIZE\" INTEGER," + // 6: fileSize
                "\"UPLOAD_CLOUD_STATUS\" INTEGER NOT NULL ," + // 7: uploadCloudStatus
                "\"FILE_NAME\" TEXT," + // 8: fileName
                "\"TITLE\" TEXT," + // 9: title
                "\"FILE_LOCAL_PATH\" TEXT," + // 10: fileLocalPath
                "\"FOLDER_ID\" INTEGER," + // 11: folderId
                "\"FOLDER_NAME\" TEXT," + // 12: folderName
                "\"UPDATA_STATUS\" INTEGER NOT NULL ," + // 13: updataStatus
                "\"CONTENT_TEXT\" TEXT," + // 14: contentText
                "\"FILE_CLOUD_URL\" TEXT," + // 15: fileCloudUrl
                "\"SHOW_STATUS\" INTEGER NOT NULL ," + // 16: showStatus
                "\"SWITCH_TEXT_STATUS\" INTEGER NOT NULL ," + // 17: switchTextStatus
                "\"SWITCH_TEXT_ORDER_ID\" TEXT," + // 18: switchTextOrderId
                "\"SWITCH_TEXT_NUM\" INTEGER NOT NULL ," + // 19: switchTextNum
                "\"FILE_TYPE\" INTEGER NOT NULL ," + // 20: fileType
                "\"IS_CHECKED\" INTEGER NOT NULL );"); // 21: isChecked
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, IF EXISTS is added, so dropping a table that is absent is not an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AUDIO_FILE_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, AudioFileBean entity) {
        // Clears every slot first, because a compiled statement can be reused across entities.
        // Slots skipped below for null values are then left as SQL NULL instead of keeping the
        // previous entity's value.
        stmt.clearBindings();

        Long audioId = entity.getAudioId();
        // When audioId is null, slot 1 stays NULL on insert, so SQLite assigns the next
        // autoincrement id. updateKeyAfterInsert then copies that id back.
        if (audioId != null) {
            stmt.bindLong(1, audioId);
        }

        String serverFileId = entity.getServerFileId();
        if (serverFileId != null) {
            stmt.bindString(2, serverFileId);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(4, createTime);
        }

        Long modifiedTime = entity.getModifiedTime();
        if (modifiedTime != null) {
            stmt.bindLong(5, modifiedTime);
        }
        // Primitive values are bound unconditionally, which satisfies the NOT NULL constraint on
        // their columns.
        stmt.bindLong(6, entity.getDuration());

        Long fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindLong(7, fileSize);
        }
        stmt.bindLong(8, entity.getUploadCloudStatus());

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(9, fileName);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(10, title);
        }

        String fileLocalPath = entity.getFileLocalPath();
        if (fileLocalPath != null) {
            stmt.bindString(11, fileLocalPath);
        }

        Long folderId = entity.getFolderId();
        if (folderId != null) {
            stmt.bindLong(12, folderId);
        }

        String folderName = entity.getFolderName();
        if (folderName != null) {
            stmt.bindString(13, folderName);
        }
        stmt.bindLong(14, entity.getUpdataStatus());

        String contentText = entity.getContentText();
        if (contentText != null) {
            stmt.bindString(15, contentText);
        }

        String fileCloudUrl = entity.getFileCloudUrl();
        if (fileCloudUrl != null) {
            stmt.bindString(16, fileCloudUrl);
        }
        stmt.bindLong(17, entity.getShowStatus());
        stmt.bindLong(18, entity.getSwitchTextStatus());

        String switchTextOrderId = entity.getSwitchTextOrderId();
        if (switchTextOrderId != null) {
            stmt.bindString(19, switchTextOrderId);
        }
        stmt.bindLong(20, entity.getSwitchTextNum());
        stmt.bindLong(21, entity.getFileType());
        // Writes the boolean as 1 or 0, the form that readEntity turns back into a boolean with
        // getShort != 0.
        stmt.bindLong(22, entity.getIsChecked() ? 1L : 0L);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, AudioFileBean entity) {
        stmt.clearBindings();

        Long audioId = entity.getAudioId();
        if (audioId != null) {
            stmt.bindLong(1, audioId);
        }

        String serverFileId = entity.getServerFileId();
        if (serverFileId != null) {
            stmt.bindString(2, serverFileId);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(4, createTime);
        }

        Long modifiedTime = entity.getModifiedTime();
        if (modifiedTime != null) {
            stmt.bindLong(5, modifiedTime);
        }
        stmt.bindLong(6, entity.getDuration());

        Long fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindLong(7, fileSize);
        }
        stmt.bindLong(8, entity.getUploadCloudStatus());

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(9, fileName);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(10, title);
        }

        String fileLocalPath = entity.getFileLocalPath();
        if (fileLocalPath != null) {
            stmt.bindString(11, fileLocalPath);
        }

        Long folderId = entity.getFolderId();
        if (folderId != null) {
            stmt.bindLong(12, folderId);
        }

        String folderName = entity.getFolderName();
        if (folderName != null) {
            stmt.bindString(13, folderName);
        }
        stmt.bindLong(14, entity.getUpdataStatus());

        String contentText = entity.getContentText();
        if (contentText != null) {
            stmt.bindString(15, contentText);
        }

        String fileCloudUrl = entity.getFileCloudUrl();
        if (fileCloudUrl != null) {
            stmt.bindString(16, fileCloudUrl);
        }
        stmt.bindLong(17, entity.getShowStatus());
        stmt.bindLong(18, entity.getSwitchTextStatus());

        String switchTextOrderId = entity.getSwitchTextOrderId();
        if (switchTextOrderId != null) {
            stmt.bindString(19, switchTextOrderId);
        }
        stmt.bindLong(20, entity.getSwitchTextNum());
        stmt.bindLong(21, entity.getFileType());
        stmt.bindLong(22, entity.getIsChecked() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the start of the row slice, returning null when that column
        // is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public AudioFileBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row, starting at column offset. Nullable columns are
        // checked with isNull first, so a NULL becomes null instead of whatever getLong or
        // getString return for it. Primitive columns are read directly, and isChecked is true for
        // any nonzero stored value.
        AudioFileBean entity = new AudioFileBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // audioId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // serverFileId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // createTime
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // modifiedTime
                cursor.getInt(offset + 5), // duration
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // fileSize
                cursor.getInt(offset + 7), // uploadCloudStatus
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // fileName
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // title
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // fileLocalPath
                cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // folderId
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // folderName
                cursor.getInt(offset + 13), // updataStatus
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // contentText
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // fileCloudUrl
                cursor.getInt(offset + 16), // showStatus
                cursor.getInt(offset + 17), // switchTextStatus
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // switchTextOrderId
                cursor.getInt(offset + 19), // switchTextNum
                cursor.getInt(offset + 20), // fileType
                cursor.getShort(offset + 21) != 0 // isChecked
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, AudioFileBean entity, int offset) {
        // Fills an existing instance field by field, instead of creating a new one, using the same
        // offsets and null rules as the constructor-based readEntity.
        entity.setAudioId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServerFileId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreateTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setModifiedTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setDuration(cursor.getInt(offset + 5));
        entity.setFileSize(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setUploadCloudStatus(cursor.getInt(offset + 7));
        entity.setFileName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTitle(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFileLocalPath(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setFolderId(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setFolderName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUpdataStatus(cursor.getInt(offset + 13));
        entity.setContentText(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setFileCloudUrl(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setShowStatus(cursor.getInt(offset + 16));
        entity.setSwitchTextStatus(cursor.getInt(offset + 17));
        entity.setSwitchTextOrderId(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setSwitchTextNum(cursor.getInt(offset + 19));
        entity.setFileType(cursor.getInt(offset + 20));
        entity.setIsChecked(cursor.getShort(offset + 21) != 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public final Long updateKeyAfterInsert(AudioFileBean entity, long rowId) {
        // The rowId returned by the insert equals the _id value, because an INTEGER PRIMARY KEY
        // column aliases the rowid. Writing it back gives a newly inserted entity its key, and the
        // same value is returned as the key.
        entity.setAudioId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(AudioFileBean entity) {
        // Returns null for a null entity instead of dereferencing it.
        if (entity != null) {
            return entity.getAudioId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(AudioFileBean entity) {
        // A null audioId means the entity has no row key yet.
        return entity.getAudioId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run update operations for this entity type.
        return true;
    }

}
