/*
 * Maps one cached ad material record to a database row keyed by vid, read and written through
 * TadDBHelper with the columns time, size, url, progress and md_abs. getRecord loads a row and
 * insert creates one. The update methods overwrite selected columns of the row whose vid matches
 * this item's vid, so vid must be set before any of them is called.
 */
package com.tencent.tads.fodder;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.tencent.adcore.utility.SLog;

public class TadFodderItem {

    public boolean isValid;

    public String vid;

    public String md5;

    public String url;

    /**
     * -1 with the no-argument constructor; the three-argument constructor sets 0, and updateTime
     * adds to it.
     */
    public long time = -1;

    public int fileSize;

    public int progress;

    public TadFodderItem() {
    }

    public TadFodderItem(String vid, String md5, String url) {
        this.vid = vid;
        this.md5 = md5;
        this.progress = 0;
        this.url = url;
        this.time = 0;
    }

    /**
     * Empty vid returns 0 without touching the database; otherwise the result of
     * TadDBHelper.delete is returned.
     */
    public static int delete(String vid) {
        if (TextUtils.isEmpty(vid)) {
            return 0;
        }
        return TadDBHelper.delete("vid=?", new String[] { vid });
    }

    public static TadFodderItem getAndInsert(String vid) {
        return getRecord(vid);
    }

    /**
     * Values are read by position, so indexes 0 to 4 must follow the projection's column order.
     * Returns null if there is no cursor, no row matches, or reading fails; finally closes the
     * cursor on every path, including the return inside try.
     */
    public static TadFodderItem getRecord(String vid) {
        Cursor query = TadDBHelper.query(new String[]{"time", "size", "url", "progress", "md_abs"}, "vid =?", new String[]{vid}, null, null, null);
        if (query == null) {
            return null;
        }
        try {
            if (query.moveToFirst()) {
                TadFodderItem tadFodderItem = new TadFodderItem();
                tadFodderItem.vid = vid;
                tadFodderItem.time = query.getLong(0);
                tadFodderItem.fileSize = query.getInt(1);
                tadFodderItem.url = query.getString(2);
                tadFodderItem.progress = query.getInt(3);
                tadFodderItem.md5 = query.getString(4);
                return tadFodderItem;
            }
        } catch (Throwable e) {
            SLog.w("TadFodderItem", "getRecord failed");
        } finally {
            query.close();
        }
        return null;
    }

    /**
     * progress is written as 0 whatever the field holds.
     */
    public long insert() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("vid", this.vid);
        contentValues.put("md_abs", this.md5);
        contentValues.put("progress", (Integer) 0);
        contentValues.put("size", Integer.valueOf(this.fileSize));
        contentValues.put("time", Long.valueOf(this.time));
        contentValues.put("url", this.url);
        return TadDBHelper.insert(contentValues);
    }

    /**
     * Done means fileSize is positive and progress equals it, plus non-empty vid and url; checkMd5
     * only adds a non-empty md5 requirement and computes no hash. E.g. fileSize 1000, progress
     * 1000, vid and url set, md5 empty: false with checkMd5, true without.
     */
    public boolean isFinished(boolean checkMd5) {
        int size = this.fileSize;
        boolean finished = false;
        if (size > 0 && size == this.progress) {
            if (checkMd5) {
                if (!TextUtils.isEmpty(this.vid) && !TextUtils.isEmpty(this.md5) && !TextUtils.isEmpty(this.url)) {
                    finished = true;
                }
                return finished;
            }
            if (!TextUtils.isEmpty(this.vid) && !TextUtils.isEmpty(this.url)) {
                finished = true;
            }
            return finished;
        }
        return false;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(super.toString());
        sb.append("[");
        sb.append("url: ");
        sb.append(this.url);
        sb.append(", vid: ");
        sb.append(this.vid);
        sb.append(", md5: ");
        sb.append(this.md5);
        sb.append(", fileSize: ");
        sb.append(this.fileSize);
        sb.append(", progress: ");
        sb.append(this.progress);
        sb.append("]");
        return sb.toString();
    }

    public void update() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("time", Long.valueOf(this.time));
        contentValues.put("md_abs", this.md5);
        contentValues.put("size", Integer.valueOf(this.fileSize));
        contentValues.put("progress", Integer.valueOf(this.progress));
        contentValues.put("url", this.url);
        TadDBHelper.update(contentValues, "vid=?", new String[]{this.vid});
    }

    public void updateProgress() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("progress", Integer.valueOf(this.progress));
        TadDBHelper.update(contentValues, "vid=?", new String[]{this.vid});
    }

    /**
     * Accumulates: the field grows by addedTime and the new total, not the increment, is stored.
     */
    public void updateTime(long addedTime) {
        ContentValues contentValues = new ContentValues();
        this.time += addedTime;
        contentValues.put("time", Long.valueOf(this.time));
        TadDBHelper.update(contentValues, "vid=?", new String[]{this.vid});
    }

    public void updateUrl() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("url", this.url);
        TadDBHelper.update(contentValues, "vid=?", new String[]{this.vid});
    }
}
