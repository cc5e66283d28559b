/*
 * Singleton SQLite helper for the database "OnaDB" that records a schema version for each user id
 * in DbUserTable. openDatabase reads the stored version and asks the DbUser for its current one
 * through onDbOpen. It then calls onDbCreate, onDbUpgrade or onDbDowngrade, and stores the new
 * version.
 */
package com.tencent.qqlivekid.base;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DbManager extends SQLiteOpenHelper {
    public static final int DB_VERSION = 1;
    private static final String DB_NAME = "OnaDB";
    private static volatile DbManager sInstance;
    private SQLiteDatabase mDb;

    public interface DbUser {
        int onDbOpen(SQLiteDatabase db, String guid);

        void onDbCreate(String guid);

        void onDbUpgrade(String guid, int oldVersion, int newVersion);

        void onDbDowngrade(String guid, int oldVersion, int newVersion);
    }

    public static DbManager getsInstance() {
        if (sInstance == null) {
            synchronized (DbManager.class) {
                if (sInstance == null) {
                    sInstance = new DbManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Opening here triggers onCreate the first time. If opening fails, mDb stays null and every
     * openDatabase call returns null.
     */
    private DbManager() {
        super(QQLiveKidApplication.getAppContext(), DB_NAME, null, DB_VERSION);
        try {
            mDb = this.getReadableDatabase();
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String version_sql = "CREATE TABLE IF NOT EXISTS DbUserTable (" +
                "DbUserId TEXT PRIMARY KEY, " +
                "DbUserVer INTEGER)";
        db.execSQL(version_sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public DbUser openDatabase(String userId, DbUser dbUser) {
        try {
            if (mDb == null) {
                return null;
            }

            // 0 stands for "no row yet" and leads to onDbCreate below.
            int dbVer = 0;
            Cursor c = mDb.query("DbUserTable", null, "DbUserId=?", new String[]{userId}, null, null, null);
            if (c.moveToNext()) {
                dbVer = c.getInt(c.getColumnIndex("DbUserVer"));
            }
            c.close();

            // onDbOpen runs before any create, upgrade or downgrade callback and must return a
            // version above 0.
            int newDbVer = dbUser.onDbOpen(mDb, userId);
            if (newDbVer <= 0) {
                throw new RuntimeException("db version must be greater than 0");
            }
            // Example: stored version 2 and reported version 3 gives onDbUpgrade(id, 2, 3), then 3
            // is written. If the versions are equal, nothing is called or written.
            if (newDbVer != dbVer) {
                if (dbVer <= 0) {
                    dbUser.onDbCreate(userId);
                } else if (newDbVer > dbVer) {
                    dbUser.onDbUpgrade(userId, dbVer, newDbVer);
                } else {
                    dbUser.onDbDowngrade(userId, dbVer, newDbVer);
                }

                ContentValues cv = new ContentValues(2);
                cv.put("DbUserId", userId);
                cv.put("DbUserVer", newDbVer);
                // replace inserts the row or overwrites the existing row with the same DbUserId
                // key.
                mDb.replace("DbUserTable", null, cv);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return dbUser;
    }
}
