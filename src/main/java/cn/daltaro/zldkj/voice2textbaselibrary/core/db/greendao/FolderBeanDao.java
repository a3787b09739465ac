/*
 * Converts FolderBean objects to and from rows of the FOLDER_BEAN SQLite table for greenDAO's
 * AbstractDao, which calls these methods when it inserts, updates, loads and refreshes. Writes go
 * through one of the two bindValues overloads, which fill a prepared statement's parameters 1 to 8
 * in column order. Reads go through readEntity, which takes eight cursor columns starting at an
 * offset in the same order. After an insert, the new row id comes back through
 * updateKeyAfterInsert, and getKey and hasKey then report it. The schema string, Property
 * ordinals, bind indices and cursor indices all describe the same eight columns and must change
 * together.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.FolderBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps FolderBean to FOLDER_BEAN; column order in Properties, createTable, bindValues and readEntity
 * must stay the same.
 */
public class FolderBeanDao extends AbstractDao<FolderBean, Long> {

    /**
     * createTable and dropTable repeat this name as a quoted literal, so renaming the table means
     * editing all three.
     */
    public static final String TABLENAME = "FOLDER_BEAN";

    /**
     * Properties of entity FolderBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the cursor position relative to the offset and one less than the bind
         * index. The true flag marks this as the primary key, stored in "_id".
         */
        public final static Property FolderId = new Property(0, Long.class, "folderId", true, "_id");
        public final static Property FolderName = new Property(1, String.class, "folderName", false, "FOLDER_NAME");
        /**
         * Sort, FolderFileNum and FolderType are primitive int, so their columns are NOT NULL and
         * they are bound and read without any null check.
         */
        public final static Property Sort = new Property(2, int.class, "sort", false, "SORT");
        public final static Property ModifiedTime = new Property(3, Long.class, "modifiedTime", false, "MODIFIED_TIME");
        public final static Property CreateTime = new Property(4, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property UserId = new Property(5, String.class, "userId", false, "USER_ID");
        public final static Property FolderFileNum = new Property(6, int.class, "folderFileNum", false, "FOLDER_FILE_NUM");
        public final static Property FolderType = new Property(7, int.class, "folderType", false, "FOLDER_TYPE");
    }


    /**
     * Builds the DAO from a config only, with no session.
     */
    public FolderBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * The session is handed to the base class together with the config.
     */
    public FolderBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads "CREATE TABLE IF NOT EXISTS" and does nothing
        // when the table already exists. With false, SQLite raises an error on an existing table.
        // Boxed fields become nullable columns and primitive fields become NOT NULL.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FOLDER_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: folderId
                "\"FOLDER_NAME\" TEXT," + // 1: folderName
                "\"SORT\" INTEGER NOT NULL," + // 2: sort
                "\"MODIFIED_TIME\" INTEGER," + // 3: modifiedTime
                "\"CREATE_TIME\" INTEGER," + // 4: createTime
                "\"USER_ID\" TEXT," + // 5: userId
                "\"FOLDER_FILE_NUM\" INTEGER NOT NULL," + // 6: folderFileNum
                "\"FOLDER_TYPE\" INTEGER NOT NULL );"); // 7: folderType
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite raises an error when the table is missing; with true, the
        // statement then does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FOLDER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, FolderBean entity) {
        // Clearing first stops a reused statement from keeping the previous entity's value in a
        // slot skipped below. Each skipped slot is therefore stored as NULL.
        stmt.clearBindings();

        Long folderId = entity.getFolderId();
        // When folderId is null, parameter 1 stays unbound, so on insert SQLite picks the next row
        // id, which updateKeyAfterInsert later copies back.
        if (folderId != null) {
            stmt.bindLong(1, folderId);
        }

        String folderName = entity.getFolderName();
        if (folderName != null) {
            stmt.bindString(2, folderName);
        }
        // Primitive fields are always bound; index 3 is Property ordinal 2 plus one.
        stmt.bindLong(3, entity.getSort());

        Long modifiedTime = entity.getModifiedTime();
        if (modifiedTime != null) {
            stmt.bindLong(4, modifiedTime);
        }

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(5, createTime);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(6, userId);
        }
        stmt.bindLong(7, entity.getFolderFileNum());
        stmt.bindLong(8, entity.getFolderType());
    }

    /**
     * Does the same binding on Android's SQLiteStatement. Both bodies must stay identical, or rows
     * written through the two paths will differ.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, FolderBean entity) {
        stmt.clearBindings();

        Long folderId = entity.getFolderId();
        if (folderId != null) {
            stmt.bindLong(1, folderId);
        }

        String folderName = entity.getFolderName();
        if (folderName != null) {
            stmt.bindString(2, folderName);
        }
        stmt.bindLong(3, entity.getSort());

        Long modifiedTime = entity.getModifiedTime();
        if (modifiedTime != null) {
            stmt.bindLong(4, modifiedTime);
        }

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(5, createTime);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(6, userId);
        }
        stmt.bindLong(7, entity.getFolderFileNum());
        stmt.bindLong(8, entity.getFolderType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the offset, so the id is available without building the
        // entity; a NULL cell yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FolderBean readEntity(Cursor cursor, int offset) {
        // Field i comes from cursor index offset + i. With offset 0, FOLDER_NAME is column 1; with
        // offset 8, after another table's eight columns, it is column 9. Nullable columns are
        // checked with isNull; int columns are read directly because the schema forbids NULL
        // there.
        FolderBean entity = new FolderBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // folderId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // folderName
                cursor.getInt(offset + 2), // sort
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // modifiedTime
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // createTime
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userId
                cursor.getInt(offset + 6), // folderFileNum
                cursor.getInt(offset + 7) // folderType
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FolderBean entity, int offset) {
        // Overwrites every field of an existing object, key included, in the same column order.
        entity.setFolderId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFolderName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSort(cursor.getInt(offset + 2));
        entity.setModifiedTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setCreateTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setUserId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFolderFileNum(cursor.getInt(offset + 6));
        entity.setFolderType(cursor.getInt(offset + 7));
    }

    /**
     * Stores the id SQLite assigned on the entity, so a later update or delete targets that row.
     * For example, inserting with folderId null and receiving 5 leaves folderId at 5.
     */
    @Override
    public final Long updateKeyAfterInsert(FolderBean entity, long rowId) {
        entity.setFolderId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FolderBean entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getFolderId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FolderBean entity) {
        // Requires a non-null entity, since it calls a getter directly. Returns false while no id
        // is set, as before a first insert with a null folderId.
        return entity.getFolderId() != null;
    }

    /**
     * Returning true lets the base class update and refresh FolderBean rows in place.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
