/*
 * Saves quiz entities in a SQLite table keyed by xitemid, each row holding the Java-serialized
 * QuizEntity as a blob. The constructor asks DbManager to open the database with this object as
 * the DbUser, and the onDbOpen callback stores the SQLiteDatabase handle. onDbCreate builds the
 * table only when that handle is already set. Every data method returns without effect while db is
 * null, which is the case before the open callback and after table creation fails. loadQuizes
 * fills a map the caller supplies, updateQuizList inserts or replaces rows, and deleteAllItems
 * empties the table.
 */
package com.tencent.qqlivekid.videodetail.study.util;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.qqlivekid.base.DbManager;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.videodetail.study.entity.QuizEntity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;
import java.util.Map;

public class QuizCacheHelper implements DbManager.DbUser{
    private static final String TABLE_NAME = "QuizHistory";
    private static final String DB_USER_ID = "QuizHistory";
    /**
     * Version number returned to DbManager from onDbOpen.
     */
    private static final int DB_VERSION = 1;
    /**
     * Its length sizes the ContentValues used in updateQuizList.
     */
    private static final String[] SELECT_COL_ALL = {"xitemid", "content"};
    private static final String[] SELECT_COL_CONTENT = {"content"};

    private static final String INDEX_NAME = "QuizHistoryIndex";
    private static final String COL_XITEM_ID = "xitemid";
    private static final String COL_CONTENT = "content";

    private SQLiteDatabase db;

    public QuizCacheHelper() {
        DbManager.getsInstance().openDatabase(DB_USER_ID, this);
    }

    /**
     * db user method
     * @param name db name
     */
    @Override
    public void onDbCreate(String name) {
        if (db == null) {
            return;
        }
        try {
            // xitemid is the primary key, so each quiz id has at most one row.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME
                    + " (" + COL_XITEM_ID + " TEXT PRIMARY KEY NOT NULL," + COL_CONTENT + " BLOB" + ")");
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS " + INDEX_NAME + " ON " + TABLE_NAME + "(" + COL_XITEM_ID + ");");
        } catch (Exception e) {
            // Dropping the handle makes every later call a no-op instead of touching a table that
            // may not exist.
            db = null;
        }
    }
    /**
     * db user method
     * @param db sqlite db
     * @param name db name
     * @return db version
     */
    @Override
    public int onDbOpen(SQLiteDatabase db, String name) {
        this.db = db;
        return DB_VERSION;
    }

    @Override
    public void onDbUpgrade(String name, int oldVersion, int newVersion) {
        // No schema changes are applied on upgrade, whether or not db is set.
        if (this.db == null) {
            return;
        }
    }

    /**
     * db user method
     * @param name db name
     * @param oldVersion old db version
     * @param newVersion new db version
     */
    @Override
    public void onDbDowngrade(String name, int oldVersion, int newVersion) {
    }

    public void deleteAllItems() {
        if (this.db == null) {
            return;
        }
        // A null where clause deletes every row.
        db.delete(TABLE_NAME, null, null);
    }

    /**
     * The map key is the xitemid read from each deserialized entity, not from the column, and
     * existing map entries with the same key are overwritten. A row that fails to deserialize is
     * skipped, while any other error stops the scan and keeps the rows already added.
     */
    public void loadQuizes(Map<String, QuizEntity> dbCache) {
        if (this.db == null) {
            return;
        }
        Cursor cursor = null;
        ObjectInputStream in = null;
        ByteArrayInputStream bais = null;
        try {
            cursor = db.query(TABLE_NAME, null, null, null,
                    null, null, null);
            while (cursor.moveToNext()) {
                byte[] fileListContentBlob = cursor.getBlob(cursor.getColumnIndex(COL_CONTENT));
                in = null;
                bais = null;
                try {
                    bais = new ByteArrayInputStream(fileListContentBlob);
                    in = new ObjectInputStream(bais);
                    Object object = in.readObject();
                    // Rows holding some other type, or an entity with a null id, are ignored.
                    if (object instanceof QuizEntity) {
                        QuizEntity quizEntity = (QuizEntity) object;
                        String xItemId = quizEntity.getXitemid();
                        if (xItemId != null) {
                            dbCache.put(xItemId, quizEntity);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    if (bais != null) {
                        try {
                            bais.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void updateQuizList(List<QuizEntity> data) {
        if (this.db == null) {
            return;
        }
        if (Utils.isEmpty(data)) {
            return;
        }
        // One ContentValues is reused; both columns are set again for each item before the write,
        // so no value carries over from the previous row.
        ContentValues values = new ContentValues(SELECT_COL_ALL.length);
        int listSize = data.size();
        for (int i = 0; i < listSize; i++) {
            QuizEntity quizEntity = data.get(i);
            // Null entries and entities without an xitemid are skipped.
            if (quizEntity != null && quizEntity.getXitemid() != null) {
                values.put(COL_XITEM_ID, quizEntity.getXitemid());

                try {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    ObjectOutputStream out = new ObjectOutputStream(baos);
                    out.writeObject(quizEntity);
                    byte[] blob = baos.toByteArray();
                    values.put(COL_CONTENT, blob);
                    // replace inserts the row or overwrites the one with the same xitemid.
                    db.replace(TABLE_NAME, null, values);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
