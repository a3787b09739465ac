/*
 * Ties the six entity DAOs to one database. The constructor registers each DAO class so its config
 * enters daoConfigMap, and newSession hands that map to a DaoSession, which builds the DAO
 * instances. createAllTables and dropAllTables run each DAO's table statement in the same fixed
 * order. OpenHelper calls the create step when the database file is first made. Adding an entity
 * means adding it to the register list, both table lists and DaoSession together.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.db.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs and creates or drops their tables.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the base master and to the open helper. The helper compares it with the
     * version stored in the database file.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS to each statement, so a call over existing tables does
        // not fail.
        AudioFileBeanDao.createTable(db, ifNotExists);
        FolderBeanDao.createTable(db, ifNotExists);
        UploadQueneBeanDao.createTable(db, ifNotExists);
        PlayQueueAudioBeanDao.createTable(db, ifNotExists);
        MarkBeanDao.createTable(db, ifNotExists);
        DownloadQueneBeanDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a table that was never made does not fail.
        AudioFileBeanDao.dropTable(db, ifExists);
        FolderBeanDao.dropTable(db, ifExists);
        UploadQueneBeanDao.dropTable(db, ifExists);
        PlayQueueAudioBeanDao.dropTable(db, ifExists);
        MarkBeanDao.dropTable(db, ifExists);
        DownloadQueneBeanDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps a raw SQLite database in greenDAO's Database interface, then continues with the
        // constructor below.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // registerDaoClass reads each DAO's Properties into a config in daoConfigMap. DaoSession
        // looks these configs up by DAO class.
        registerDaoClass(AudioFileBeanDao.class);
        registerDaoClass(FolderBeanDao.class);
        registerDaoClass(UploadQueneBeanDao.class);
        registerDaoClass(PlayQueueAudioBeanDao.class);
        registerDaoClass(MarkBeanDao.class);
        registerDaoClass(DownloadQueneBeanDao.class);
    }

    public DaoSession newSession() {
        // Session scope caches loaded entities by key within the session, so reading the same row
        // twice gives back the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // Lets a caller choose the identity scope, for example one with no caching, instead of the
        // session default.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false is passed because the database is new at this point, so an existing table
            // would be an error.
            createAllTables(db, false);
        }
    }
}
