/*
 * Turns DownloadQueneBean objects into rows of one table and back. Properties gives each column a
 * 0-based index, the Java field name and the column name. createTable builds the columns in that
 * order, bindValues fills insert and update statements with 1-based parameters, and readEntity
 * reads cursor columns at offset plus the property index. The key is the nullable queueId. SQLite
 * assigns it on insert, and updateKeyAfterInsert writes it back into the object.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.DownloadQueneBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps DownloadQueneBean to DOWNLOAD_QUENE_BEAN; column order in Properties, createTable, bindValues and readEntity
 * must stay the same.
 */
public class DownloadQueneBeanDao extends AbstractDao<DownloadQueneBean, Long> {

    public static final String TABLENAME = "DOWNLOAD_QUENE_BEAN";

    /**
     * Properties of entity DownloadQueneBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are index, Java type, field name, primary-key flag and column name.
         * QueueId maps to _id and is the only key. Boxed types here may hold null, while the
         * primitive ones map to NOT NULL columns.
         */
        public final static Property QueueId = new Property(0, Long.class, "queueId", true, "_id");
        public final static Property VoiceId = new Property(1, String.class, "voiceId", false, "VOICE_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property CurProgress = new Property(3, long.class, "curProgress", false, "CUR_PROGRESS");
        public final static Property TotalProgress = new Property(4, long.class, "totalProgress", false, "TOTAL_PROGRESS");
        public final static Property FileSize = new Property(5, Long.class, "fileSize", false, "FILE_SIZE");
        public final static Property CreateTime = new Property(6, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property Status = new Property(7, int.class, "status", false, "STATUS");
        public final static Property UserId = new Property(8, String.class, "userId", false, "USER_ID");
    }


    public DownloadQueneBeanDao(DaoConfig config) {
        super(config);
    }

    public DownloadQueneBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so it can run on
        // a database that already has the table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert with a null queueId lets SQLite
        // choose an id larger than any it has used in this table before.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_QUENE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: queueId
                "\"VOICE_ID\" TEXT," + // 1: voiceId
                "\"TITLE\" TEXT," + // 2: title
                "\"CUR_PROGRESS\" INTEGER NOT NULL," + // 3: curProgress
                "\"TOTAL_PROGRESS\" INTEGER NOT NULL," + // 4: totalProgress
                "\"FILE_SIZE\" INTEGER," + // 5: fileSize
                "\"CREATE_TIME\" INTEGER," + // 6: createTime
                "\"STATUS\" INTEGER NOT NULL," + // 7: status
                "\"USER_ID\" TEXT );"); // 8: userId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists avoids an error when the table was never created.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_QUENE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, DownloadQueneBean entity) {
        // Clearing first makes every parameter NULL. A null field then just skips its bind, and
        // the column gets NULL instead of a value left from the previous row.
        stmt.clearBindings();

        Long queueId = entity.getQueueId();
        if (queueId != null) {
            // Parameters count from 1, one more than the Properties index: queueId is property 0
            // and parameter 1, and userId is property 8 and parameter 9.
            stmt.bindLong(1, queueId);
        }

        String voiceId = entity.getVoiceId();
        if (voiceId != null) {
            stmt.bindString(2, voiceId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        // curProgress, totalProgress and status are primitives, so they are always bound, which
        // matches their NOT NULL columns.
        stmt.bindLong(4, entity.getCurProgress());
        stmt.bindLong(5, entity.getTotalProgress());

        Long fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindLong(6, fileSize);
        }

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(7, createTime);
        }
        stmt.bindLong(8, entity.getStatus());

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(9, userId);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, DownloadQueneBean entity) {
        stmt.clearBindings();

        Long queueId = entity.getQueueId();
        if (queueId != null) {
            stmt.bindLong(1, queueId);
        }

        String voiceId = entity.getVoiceId();
        if (voiceId != null) {
            stmt.bindString(2, voiceId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        stmt.bindLong(4, entity.getCurProgress());
        stmt.bindLong(5, entity.getTotalProgress());

        Long fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindLong(6, fileSize);
        }

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(7, createTime);
        }
        stmt.bindLong(8, entity.getStatus());

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(9, userId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block in the cursor, so it is read at offset
        // + 0. A NULL _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DownloadQueneBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order. With offset 3, for example, title is read from column
        // 5 and userId from column 11.
        DownloadQueneBean entity = new DownloadQueneBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // queueId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // voiceId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
                cursor.getLong(offset + 3), // curProgress
                cursor.getLong(offset + 4), // totalProgress
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // fileSize
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // createTime
                cursor.getInt(offset + 7), // status
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // userId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DownloadQueneBean entity, int offset) {
        // Fills an existing object instead of making a new one, using the same column positions as
        // the constructor form above.
        entity.setQueueId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVoiceId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCurProgress(cursor.getLong(offset + 3));
        entity.setTotalProgress(cursor.getLong(offset + 4));
        entity.setFileSize(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setCreateTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setStatus(cursor.getInt(offset + 7));
        entity.setUserId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    public final Long updateKeyAfterInsert(DownloadQueneBean entity, long rowId) {
        // Stores the id SQLite assigned so the object can later be updated or deleted by key. The
        // returned value is that same id.
        entity.setQueueId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DownloadQueneBean entity) {
        // A null entity gives a null key.
        if (entity != null) {
            return entity.getQueueId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownloadQueneBean entity) {
        // True once an id is present, whether the caller set it or an insert wrote it back.
        return entity.getQueueId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run UPDATE statements for this entity.
        return true;
    }

}
