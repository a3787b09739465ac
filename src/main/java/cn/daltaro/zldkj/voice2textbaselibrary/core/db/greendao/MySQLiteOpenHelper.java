/*
 * Opens a greenDAO database through DaoMaster.OpenHelper and replaces its upgrade step with a call
 * to DatabaseUpgradeHelper.upgrade.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.db.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.Database;

import dbtools.schema.upgrade.core.util.DatabaseUpgradeHelper;

public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {


    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The helper gets callbacks that create and drop every table through DaoMaster, plus the
        // six DAO classes listed. oldVersion and newVersion are not passed on.
        DatabaseUpgradeHelper.upgrade(db, new DatabaseUpgradeHelper.AudioFileTaskCallback() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, AudioFileBeanDao.class, FolderBeanDao.class, UploadQueneBeanDao.class, PlayQueueAudioBeanDao.class, MarkBeanDao.class, DownloadQueneBeanDao.class);
    }
}
