/*
 * Keeps the type 0 identifier string as a file in ".omgid/dirs/" at the root of external storage,
 * gated by the external storage read and write permissions. Other types are ignored: reads return
 * "" and writes return early. The write path matches PrivateFileStorage: decrypt only to get the
 * type, skip an identical write made within one day, otherwise write under a process-prefixed name
 * and rename it onto the final name.
 */
package com.tencent.omgid.storage;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.omgid.model.MidEntity;
import com.tencent.omgid.system.CommonUtils;
import com.tencent.omgid.system.Logger2;

import java.io.File;

public class SdcardStorage extends MidStorage {
    private String sdcardDir;
    //current process
    private String processName = "";

    public SdcardStorage(Context context) {
        super(context);
        sdcardDir = new StringBuilder().append(FileUtils2.getSdcardRootPath(context))
                .append(".omgid/dirs/").toString();
        processName = CommonUtils.getCurrentProcessName(context);
    }

    private String readMid(int type) {
        if (type == 0) {
            return sdcardDir;
        } else {
            return "";
        }
    }

    @Override
    protected String readRaw(int type) {
        // Type 1 returns before the mount check; other non-zero types reach readMid, which gives
        // "" for them, so only type 0 reads a file.
        if (type == 1) {
            return "";
        }
        if (!FileUtils2.isExternalStorageAvailable()) {
            return "";
        }

        String path = readMid(type);

        if (TextUtils.isEmpty(path)) {
            return "";
        }

        Logger2.logInfo(new StringBuilder("read ")
                .append(getIdName(type))
                .append("  from sdcard").toString());

        String fileName = getKey(type);
        String content;
        synchronized (this) {
            content = FileUtils2.readFile(path + fileName);
        }
        return content;
    }

    @Override
    protected boolean canRead() {
        // Unlike the preference and private-file stores, access here depends on the storage
        // permissions, checked separately for reading and writing.
        return CommonUtils.hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    protected boolean canWrite() {
        return CommonUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    protected void writeRaw(String mid) {
        if (TextUtils.isEmpty(mid)) {
            return;
        }
        if (!FileUtils2.isExternalStorageAvailable()) {
            return;
        }
        // mid is stored as given; decrypting it only tells which type it is, and only type 0
        // continues.
        final MidEntity idItem = MidEntity.parse(CommonUtils.decryptString(mid));
        final int type = idItem.getType();
        if (type == 1) {
            return;
        }
        final String path = readMid(type);
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Logger2.logInfo(new StringBuilder("write ")
                .append(getIdName(type))
                .append("  to sdcard").toString());
        String fileName = getKey(type);
        synchronized (this) {
            String dstName = processName + fileName;
            final File f = new File(path, fileName);
            // Same one-day rule as PrivateFileStorage: an identical file modified within a day is
            // left alone, while an older one is rewritten to renew its time.
            if (f.exists() && CommonUtils.isWithinOneDay(f.lastModified())) {
                final String lastContent = FileUtils2.readFile(f.getAbsolutePath());
                Logger2.logDebug("write private last content : " + lastContent + " new content : " + mid);
                if (mid.equals(lastContent)) {
                    Logger2.logDebug("no need write sdcard today");
                    return;
                }
            }
            // The final file changes only through the rename below, so readers of fileName see the
            // old value or the whole new one.
            FileUtils2.writeFile(path, dstName, mid);

            renameAndDelete(path, dstName, fileName);
        }
    }

    /**
     * src is the temp file; once renamed it is gone, so delete only succeeds when the rename did
     * not, removing the leftover.
     */
    private void renameAndDelete(String path, String dstName, String fileName) {
        File src = new File(new StringBuilder(path).append(File.separator).append(dstName).toString());

        File tgt = new File(path + File.separator + fileName);
        if (src.renameTo(tgt)) {
            Logger2.logDebug("rename ok");
        }
        if (src.delete()) {
            Logger2.logDebug("delete ok");
        }
    }

    /**
     * Storage type 2.
     */
    @Override
    public int getType() {
        return 2;
    }

}
