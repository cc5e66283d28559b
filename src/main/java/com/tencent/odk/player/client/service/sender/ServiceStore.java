/*
 * Holds the client's application context and a helper for a database named after the app's
 * package, with a user table and a config table. The first getInstance call fixes both the context
 * and the database; later calls return the same store. loadUser and updateUser keep the stored
 * user, loadSystemConfig and saveSystemConfig the last server config.
 */
package com.tencent.odk.player.client.service.sender;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.odk.player.client.repository.DeviceInfo2;
import com.tencent.odk.player.client.repository.vo.UserInfo2;
import com.tencent.odk.player.client.store.EventDbHelper;
import com.tencent.odk.player.client.util.LogUtil2;

/**
 * The client's context and its stored user and server config (the user and config tables).
 */
public class ServiceStore {
    /**
     * Config rows are keyed by type; the system config is the only type read or written here.
     */
    private static final int CONFIG_TYPE_SYSTEM = 1;

    private static volatile ServiceStore instance;
    private static volatile Context appContext;

    private final EventDbHelper helper;

    private ServiceStore(Context context) {
        // The file name takes the package with dots turned to underscores: com.example.app gives
        // player_odk_com_example_app.db.
        helper = new EventDbHelper(context, "player_odk_" + DeviceInfo2.getAppTag(context) + ".db");
    }

    /**
     * @param context may be null once the store exists
     */
    public static ServiceStore getInstance(Context context) {
        if (instance == null) {
            synchronized (ServiceStore.class) {
                if (instance == null) {
                    // The first call needs a non-null context; appContext is set before instance
                    // is published, so getContext returns a context once getInstance has returned.
                    Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                    appContext = app;
                    instance = new ServiceStore(app);
                }
            }
        }
        return instance;
    }

    /**
     * The application context, or null before the first getInstance.
     */
    public static Context getContext() {
        return appContext;
    }

    public UserInfo2 loadUser() {
        // Takes one row with no ordering; an error is logged and gives null, the same as an empty
        // table.
        try (Cursor cursor = helper.getReadableDatabase().query("user",
                new String[]{"uid", "user_type", "app_ver", "ts"}, null, null, null, null, null, "1")) {
            if (cursor.moveToFirst()) {
                // fixedId is not read from the table and is always false here.
                return new UserInfo2(cursor.getString(0), cursor.getInt(1), cursor.getString(2), cursor.getLong(3), false);
            }
        } catch (Throwable t) {
            LogUtil2.error("loadUser", t);
        }
        return null;
    }

    public void insertUser(UserInfo2 user) {
        helper.getWritableDatabase().insertWithOnConflict("user", null, userValues(user), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void updateUser(UserInfo2 user) {
        // Deleting every row and inserting the new one in one transaction leaves at most one user
        // row, and a failure before setTransactionSuccessful keeps the old one.
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete("user", null, null);
            db.insert("user", null, userValues(user));
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static ContentValues userValues(UserInfo2 user) {
        ContentValues values = new ContentValues();
        values.put("uid", user.getUserId());
        values.put("user_type", user.getUserType());
        values.put("app_ver", user.getAppVersion());
        values.put("ts", user.getUpdateTime());
        return values;
    }

    /**
     * The last config the server sent, or null.
     */
    public String loadSystemConfig() {
        // Unlike loadUser, a database error here is thrown to the caller.
        try (Cursor cursor = helper.getReadableDatabase().query("config", new String[]{"content"}, "type = ?",
                new String[]{String.valueOf(CONFIG_TYPE_SYSTEM)}, null, null, null)) {
            if (cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return null;
    }

    public void saveSystemConfig(String content, String md5) {
        ContentValues values = new ContentValues();
        values.put("type", CONFIG_TYPE_SYSTEM);
        values.put("content", content);
        // The md5 is stored next to the content but not read back by this class.
        values.put("md5sum", md5);
        values.put("version", 1);
        helper.getWritableDatabase().insertWithOnConflict("config", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The number of events in the local store, as the store last counted them.
     */
    public void updateStoredCount(long count) {
        LogUtil2.debug("local store holds " + count + " events");
    }
}
