/*
 * Maps MarkBean objects to rows of the MARK_BEAN table for greenDAO. The Properties ordinals fix
 * each field's column position, and createTable and dropTable manage the table. bindValues writes
 * an entity into a prepared insert or update statement, and readKey and the readEntity methods
 * turn cursor columns back into objects. After an insert, updateKeyAfterInsert stores the new row
 * id in the entity's markId, which is how insert hands the key back.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.MarkBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class MarkBeanDao extends AbstractDao<MarkBean, Long> {

    public static final String TABLENAME = "MARK_BEAN";

    /**
     * Properties of entity MarkBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is read from cursor column offset + n and bound at statement index n + 1;
         * markId is the primary key, stored in the _id column.
         */
        public final static Property MarkId = new Property(0, Long.class, "markId", true, "_id");
        public final static Property RecordId = new Property(1, Long.class, "recordId", false, "RECORD_ID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property MarkName = new Property(3, String.class, "markName", false, "MARK_NAME");
        /**
         * timeNodes and createTime are primitive long, so their columns are NOT NULL, they are
         * always bound, and they are read without a null check.
         */
        public final static Property TimeNodes = new Property(4, long.class, "timeNodes", false, "TIME_NODES");
        public final static Property CreateTime = new Property(5, long.class, "createTime", false, "CREATE_TIME");
    }


    public MarkBeanDao(DaoConfig config) {
        super(config);
    }

    public MarkBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on _id lets SQLite assign markId when a row is inserted without one.
        db.execSQL("CREATE TABLE " + constraint + "\"MARK_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: markId
                "\"RECORD_ID\" INTEGER," + // 1: recordId
                "\"USER_ID\" TEXT," + // 2: userId
                "\"MARK_NAME\" TEXT," + // 3: markName
                "\"TIME_NODES\" INTEGER NOT NULL ," + // 4: timeNodes
                "\"CREATE_TIME\" INTEGER NOT NULL );"); // 5: createTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MARK_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, MarkBean entity) {
        // The statement is reused across rows and null fields are skipped below, so clearing first
        // makes a skipped field NULL instead of leaving the previous row's value bound.
        stmt.clearBindings();

        // A null markId leaves index 1 NULL so the autoincrement key is used. For example, markId
        // null, recordId 20, userId null and markName "a" bind index 2 = 20, index 4 = "a", and
        // the two longs at 5 and 6.
        Long markId = entity.getMarkId();
        if (markId != null) {
            stmt.bindLong(1, markId);
        }

        Long recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindLong(2, recordId);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }

        String markName = entity.getMarkName();
        if (markName != null) {
            stmt.bindString(4, markName);
        }
        stmt.bindLong(5, entity.getTimeNodes());
        stmt.bindLong(6, entity.getCreateTime());
    }

    /**
     * Does the same binding as the overload above, for Android's own SQLiteStatement.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, MarkBean entity) {
        stmt.clearBindings();

        Long markId = entity.getMarkId();
        if (markId != null) {
            stmt.bindLong(1, markId);
        }

        Long recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindLong(2, recordId);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }

        String markName = entity.getMarkName();
        if (markName != null) {
            stmt.bindString(4, markName);
        }
        stmt.bindLong(5, entity.getTimeNodes());
        stmt.bindLong(6, entity.getCreateTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row, so the key is
        // column offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MarkBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the Properties ordinals; the nullable columns become null, while the
        // two primitive columns are read directly.
        MarkBean entity = new MarkBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // markId
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // recordId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // markName
                cursor.getLong(offset + 4), // timeNodes
                cursor.getLong(offset + 5) // createTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MarkBean entity, int offset) {
        // Refills an existing entity in place instead of creating one, with the same column order
        // and null handling.
        entity.setMarkId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRecordId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMarkName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTimeNodes(cursor.getLong(offset + 4));
        entity.setCreateTime(cursor.getLong(offset + 5));
    }

    @Override
    public final Long updateKeyAfterInsert(MarkBean entity, long rowId) {
        // rowId is the key SQLite assigned. Storing it in markId makes later updates and deletes
        // of this object reach the new row.
        entity.setMarkId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MarkBean entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getMarkId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MarkBean entity) {
        // An entity with no markId counts as not yet stored under a key.
        return entity.getMarkId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
