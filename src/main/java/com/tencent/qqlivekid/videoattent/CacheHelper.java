/*
 * Caches followed-video items for each user in a SQLite table reached through the DbManager.DbUser
 * callbacks. onDbOpen stores the database, onDbCreate builds the table and unique index, and
 * onDbUpgrade adds the columns that later schema versions introduced. Each row keeps the item
 * serialized as UTF-8 JCE bytes in content, plus separate columns for VIP flag, channel, study
 * mode and action channel type; on read, those columns overwrite the decoded fields. Reads return
 * the given user's rows together with rows stored under an empty user id. updateAttentList deletes
 * or replaces rows according to each item's attentState, and refreshAttentList clears the table
 * first; every method does nothing while db is null.
 */
package com.tencent.qqlivekid.videoattent;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.qq.taf.jce.JceInputStream;
import com.tencent.qqlivekid.base.DbManager;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.protocol.jce.VideoAttentItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 关注视频数据缓存操作类
 */
public class CacheHelper implements DbManager.DbUser {
    /**
     * 已经关注内容的状态
     */
    public static final byte STATE_CLEAR = 0;
    /**
     * updateAttentList replaces the row for STATE_ADDED items and deletes it for STATE_CLEAR;
     * items with any other state are skipped.
     */
    public static final byte STATE_ADDED = 1;

    private static final String TABLE_NAME = "VideoAttent";
    private static final String INDEX_NAME = "VideoAttentIndex";
    private static final String COL_ID = "_id";
    private static final String DbUserId = "VideoAttent";
    private static final String COL_USER_ID = "userId";
    private static final String COL_ATTENT_KEY = "attentKey";
    private static final String COL_CONTENT = "content";
    private static final String COL_IS_QIAOHU_VIP = "isQiaohuVIP";
    private static final String COL_CHANNEL = "channel";
    /**
     * The stored column name is spelled this way; changing it would not match tables already on
     * disk.
     */
    private static final String COL_STUDY_MODE = "stuty_mode";
    private static final String COL_CHT = "action_channel_type";
    /**
     * Used here only to size the ContentValues in updateAttentList.
     */
    private static final String[] SELECT_COL_ALL = {COL_ID, COL_USER_ID, COL_ATTENT_KEY, COL_CONTENT, COL_IS_QIAOHU_VIP, COL_CHANNEL, COL_STUDY_MODE, COL_CHT};
    /**
     * content must stay first, because both readers fetch the blob with getBlob(0).
     */
    private static final String[] SELECT_COL_CONTENT = {COL_CONTENT, COL_IS_QIAOHU_VIP, COL_CHANNEL, COL_STUDY_MODE, COL_CHT};

    /**
     * Returned from onDbOpen; raising it needs a matching case in onDbUpgrade.
     */
    private static final int DB_VERSION = 5;

    /**
     * Null until onDbOpen runs, and set back to null if table creation fails.
     */
    private SQLiteDatabase db;

    public CacheHelper() {
        DbManager.getsInstance().openDatabase(DbUserId, this);
    }

    public void deleteAllItems() {
        if (db == null) {
            return;
        }

        // Removes rows for every user, not just the logged-in one.
        db.delete(TABLE_NAME, null, null);
    }

    /**
     * 从本地数据恢复数据项
     */
    public List<VideoAttentItem> getAttentions(String channel) {
        if (db == null) {
            // Returns null rather than an empty list when no database is open, so callers must
            // check.
            return null;
        }
        String where = null;
        String[] selectionArgs = null;
        String userId = LoginManager.getInstance().getUserId();
        // Anonymous users see only rows with an empty user id; for user "u1" and channel "c" the
        // arguments are ["u1", "c"], which match both u1's rows and anonymous rows in that
        // channel.
        if (userId == null || userId.length() == 0) {
            where = COL_USER_ID + "='' AND " + COL_CHANNEL + "=?";
            selectionArgs = new String[1];
            selectionArgs[0] = channel;
        } else {
            where = "(" + COL_USER_ID + "=? OR " + COL_USER_ID + "='') AND " + COL_CHANNEL + "=?";
            selectionArgs = new String[2];
            selectionArgs[0] = userId;
            selectionArgs[1] = channel;
        }
        List<VideoAttentItem> attentList = new ArrayList<VideoAttentItem>();
        Cursor cursor = null;
        try {
            cursor = this.db.query(TABLE_NAME, SELECT_COL_CONTENT, where, selectionArgs, null, null, null);
            while (cursor.moveToNext()) {
                // A row whose blob fails to decode is skipped, so one bad row does not drop the
                // rest of the list.
                try {
                    byte[] content = cursor.getBlob(0);
                    VideoAttentItem item = new VideoAttentItem();
                    JceInputStream bais = new JceInputStream(content);
                    bais.setServerEncoding("UTF-8");
                    item.readFrom(bais);
                    item.isQiaohuVIP = cursor.getInt(cursor.getColumnIndex(COL_IS_QIAOHU_VIP)) == 1;
                    // The query matched this channel, so the argument equals the stored column.
                    item.setChannel(channel);
                    item.study_mode = cursor.getInt(cursor.getColumnIndex(COL_STUDY_MODE));
                    item.action_channel_type = cursor.getString(cursor.getColumnIndex(COL_CHT));

                    attentList.add(item);
                } catch (Throwable e) {
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                }
            }
        }
        return attentList;
    }

    /**
     * 加载缓存的关注项数据
     *
     * @param userId 登录UserId
     * @param items  存取数据项的map
     */
    public void loadVideoAttentItem(String userId, Map<String, VideoAttentItem> items) {
        if (db == null) {
            return;
        }
        Cursor cursor = null;
        String where = null;
        String[] selectionArgs = null;
        if (userId == null || userId.length() == 0) {
            where = COL_USER_ID + "=''";
        } else {
            where = COL_USER_ID + "=? OR " + COL_USER_ID + "=''";
            selectionArgs = new String[1];
            selectionArgs[0] = userId;
        }
        try {
            // Rows come in _id order, so when a user row and an anonymous row share an attentKey,
            // the one inserted later overwrites the earlier in the map.
            cursor = this.db.query(TABLE_NAME, SELECT_COL_CONTENT, where, selectionArgs, null, null, COL_ID);
            while (cursor.moveToNext()) {
                // A decode failure here ends the whole load, unlike in getAttentions; items
                // already put stay in the map.
                byte[] content = cursor.getBlob(0);
                VideoAttentItem item = new VideoAttentItem();
                JceInputStream bais = new JceInputStream(content);
                bais.setServerEncoding("UTF-8");
                item.readFrom(bais);

                item.isQiaohuVIP = cursor.getInt(cursor.getColumnIndex(COL_IS_QIAOHU_VIP)) == 1;
                item.setChannel(cursor.getString(cursor.getColumnIndex(COL_CHANNEL)));
                // The same object is in the map, so the fields assigned after put still show
                // through it.
                items.put(item.attentKey, item);
                item.study_mode = cursor.getInt(cursor.getColumnIndex(COL_STUDY_MODE));
                item.action_channel_type = cursor.getString(cursor.getColumnIndex(COL_CHT));
            }
        } catch (Exception e1) {

        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * 创建表
     *
     * @param dbName 表名称
     */
    @Override
    public void onDbCreate(String dbName) {
        if (db == null) {
            return;
        }
        try {
            // The column defaults match the ALTER statements in onDbUpgrade, so new and upgraded
            // tables end up with the same shape.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
                    + COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + COL_USER_ID + " TEXT,"
                    + COL_ATTENT_KEY + " TEXT,"
                    + COL_CONTENT + " BLOB,"
                    + COL_IS_QIAOHU_VIP + " INTEGER DEFAULT 0,"
                    + COL_CHANNEL + " TEXT DEFAULT '100186',"
                    + COL_STUDY_MODE + " INTEGER DEFAULT 0,"
                    + COL_CHT + " TEXT DEFAULT '0')");
            // The unique (userId, attentKey) index makes db.replace overwrite the existing row for
            // that pair instead of adding a duplicate.
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS " + INDEX_NAME + " ON " + TABLE_NAME + "(" + COL_USER_ID + "," + COL_ATTENT_KEY + ")");
        } catch (Exception e) {
            // A failure here disables every method of this helper, since they all check db.
            db = null;
        }
    }

    /**
     * 打开数据库
     *
     * @param database 数据库实体
     * @param dbName   数据库名称
     * @return 数据库版本
     */
    @Override
    public int onDbOpen(SQLiteDatabase database, String dbName) {
        // Stores the database handed in and reports DB_VERSION as the schema version.
        db = database;
        return DB_VERSION;
    }

    @Override
    public void onDbUpgrade(String dbName, int oldVersion, int newVersion) {
        if (db == null) {
            return;
        }
        // The cases fall through, so for example oldVersion 2 runs the ALTERs for cases 2, 3 and 4
        // in order. If an ALTER fails, the table is dropped and rebuilt with the full schema, and
        // break skips the remaining ALTERs because the new table already has those columns.
        switch (oldVersion) {
            case 1:
                try {
                    db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + COL_IS_QIAOHU_VIP + " INTEGER DEFAULT 0;");
                } catch (SQLiteException e) {
                    db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
                    onDbCreate(TABLE_NAME);
                    break;
                }
            case 2:
                try {
                    db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + COL_CHANNEL + " TEXT DEFAULT '100186';");
                } catch (SQLiteException e) {
                    db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
                    onDbCreate(TABLE_NAME);
                    break;
                }
            case 3:
                try {
                    db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + COL_STUDY_MODE + " INTEGER DEFAULT 0;");
                } catch (SQLiteException e) {
                    db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
                    onDbCreate(TABLE_NAME);
                    break;
                }
            case 4:
                try {
                    db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + COL_CHT + " TEXT DEFAULT '0';");
                } catch (SQLiteException e) {
                    db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
                    onDbCreate(TABLE_NAME);
                    break;
                }
            default:
                break;
        }
    }

    /**
     * Downgrades leave the table unchanged.
     */
    @Override
    public void onDbDowngrade(String dbName, int oldVersion, int newVersion) {

    }

    /**
     * 刷新已经从服务器访问过来的关注项列表
     */
    public void refreshAttentList(String userId, ArrayList<VideoAttentItem> items) {
        if (db == null) {
            return;
        }
        if (userId == null) {
            userId = "";
        }
        // Empties the table for all users before writing the server's list.
        db.delete(TABLE_NAME, null, null);
        updateAttentList(userId, items);
    }

    /**
     * 根据数据项的特征，修改本地存储的数据库信息
     */
    public void updateAttentList(String userId, List<VideoAttentItem> items) {
        if (db == null) {
            return;
        }
        if (userId == null) {
            userId = "";
        }
        // One ContentValues is reused: the user id is set once, and each added item overwrites the
        // other columns. items must not be null.
        ContentValues values = new ContentValues(SELECT_COL_ALL.length);
        String where = null;
        String[] whereArgs = null;
        values.put(COL_USER_ID, userId);
        int itemCount = items.size();
        for (int index = 0; index < itemCount; ++index) {

            VideoAttentItem item = items.get(index);
            if (item.attentState == STATE_CLEAR) {
                // The where clause is built on the first cleared item; later items only swap the
                // key in the argument.
                if (whereArgs == null) {
                    whereArgs = new String[1];
                    where = COL_ATTENT_KEY + "=?";
                }
                whereArgs[0] = item.attentKey;
                // The delete matches on attentKey alone, so it removes that key's rows for every
                // stored user id.
                db.delete(TABLE_NAME, where, whereArgs);
            } else if (item.attentState == STATE_ADDED) {
                values.put(COL_ATTENT_KEY, item.attentKey);
                values.put(COL_IS_QIAOHU_VIP, item.isQiaohuVIP ? 1 : 0);
                values.put(COL_CHANNEL, item.getChannel());
                values.put(COL_CONTENT, item.toByteArray("UTF-8"));
                values.put(COL_STUDY_MODE, item.study_mode);
                values.put(COL_CHT, item.action_channel_type);

                // Relies on the unique index to replace any row with the same user id and key.
                db.replace(TABLE_NAME, null, values);
            }

        }
    }
}
