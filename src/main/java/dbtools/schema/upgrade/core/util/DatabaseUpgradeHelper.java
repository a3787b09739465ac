/*
 * Keeps table rows through a schema change for the given DAO classes. Each table that exists is
 * first copied to a NAME_TEMP table; then the callback drops and recreates every table. Finally,
 * the columns present in both the new DAO definition and the copy are inserted back, and the copy
 * is dropped. New columns get their defaults and removed columns are lost. The copies must exist
 * before onDropAllTables runs.
 */
package dbtools.schema.upgrade.core.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Carries the rows of the listed DAO tables across a schema upgrade: each table is copied to a
 * temporary table, all tables are dropped and created anew, and the columns that still exist are
 * copied back.
 */
public class DatabaseUpgradeHelper {

    /**
     * upgrade calls onDropAllTables with ifExists true and then onCreateAllTables with ifNotExists
     * false, in that order.
     */
    public interface AudioFileTaskCallback {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    @SafeVarargs
    public static void upgrade(SQLiteDatabase sqLiteDatabase, AudioFileTaskCallback callback, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        Database db = new StandardDatabase(sqLiteDatabase);
        List<DaoConfig> configs = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            configs.add(new DaoConfig(db, daoClass));
        }
        for (DaoConfig config : configs) {
            String temp = config.tablename + "_TEMP";
            // A copy left by an earlier interrupted run is dropped first so that CREATE TABLE AS
            // does not fail on an existing name.
            db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
            // A table that does not exist yet has no table_info rows, so no copy is made and the
            // restore loop below skips it.
            if (!columns(db, config.tablename).isEmpty()) {
                db.execSQL("CREATE TABLE \"" + temp + "\" AS SELECT * FROM \"" + config.tablename + "\"");
            }
        }
        callback.onDropAllTables(db, true);
        // All tables were just dropped, so a plain CREATE is expected to succeed here.
        callback.onCreateAllTables(db, false);
        for (DaoConfig config : configs) {
            String temp = config.tablename + "_TEMP";
            List<String> old = columns(db, temp);
            if (old.isEmpty()) {
                continue;
            }
            List<String> kept = new ArrayList<>();
            // Only names in the new DAO's column list that also appear in the copy are kept. For
            // example, old columns A, B, C and new columns A, C, D copy A and C, and D takes its
            // default.
            for (String column : Arrays.asList(config.allColumns)) {
                if (old.contains(column)) {
                    kept.add("\"" + column + "\"");
                }
            }
            if (!kept.isEmpty()) {
                String list = String.join(",", kept);
                db.execSQL("INSERT INTO \"" + config.tablename + "\" (" + list + ") SELECT " + list + " FROM \"" + temp + "\"");
            }
            // The copy is dropped even when no column matched, and in that case none of its rows
            // come back.
            db.execSQL("DROP TABLE \"" + temp + "\"");
        }
    }

    private static List<String> columns(Database db, String table) {
        List<String> names = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null)) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(cursor.getColumnIndex("name")));
            }
        }
        return names;
    }
}
