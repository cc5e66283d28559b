/*
 * Measures total and free space, in whole megabytes, for the system root directory, the app's file
 * root and its internal cache path. The single instance from getInstance runs update once in its
 * constructor, so the getters return that snapshot and never measure again. update uses the
 * long-based StatFs methods on API 18 and above and the older int-based ones below that. If that
 * choice itself throws, the static flag is cleared and the older methods are used. Each measuring
 * method catches its own errors, so a failing path leaves its own fields, and those measured after
 * it, at zero.
 */
package com.tencent.qqlive.dlna;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.FileUtil;

import java.io.File;

public class DlnaDiskStorage {
    private static final long MB = 1048576;
    private static final String TAG = "DlnaDiskStorage";
    /**
     * Static, so once cleared it stays cleared for the whole process.
     */
    private static boolean isStatFsAboveJBAvailable = true;
    private static volatile DlnaDiskStorage sInstance = null;
    private long mExternalAvailable;
    private String mExternalPath = (FileUtil.getFileRootPath() + File.separator);
    private long mExternalTotal;
    private long mInternalAvailable;
    private String mInternalPath = FileUtil.getInternalCachePath();
    private long mInternalTotal;
    /**
     * Reused for each path in turn, so after update it describes the internal cache path.
     */
    private StatFs mStatFs;
    private long mRootAvailable;
    private String mRootPath = Environment.getRootDirectory().getAbsolutePath();
    private long mRootTotal;

    private DlnaDiskStorage(Context context) {
        update();
    }

    public static DlnaDiskStorage getInstance(Context context) {
        if (sInstance == null) {
            synchronized (DlnaDiskStorage.class) {
                if (sInstance == null) {
                    sInstance = new DlnaDiskStorage(context);
                }
            }
        }
        return sInstance;
    }

    private static boolean isStatFsAboveJBAvailable() {
        return isStatFsAboveJBAvailable;
    }

    private static void setIsStatFsAboveJBAvailable(boolean available) {
        isStatFsAboveJBAvailable = available;
    }

    @TargetApi(18)
    private void update() {
        try {
            // The version check guards the newer StatFs methods, which do not exist before API 18.
            if (isStatFsAboveJBAvailable() && Build.VERSION.SDK_INT >= 18) {
                updateSizeAbove18();
            } else {
                updateSizeBelow18();
            }
        } catch (Throwable e) {
            LogService.w("DlnaDiskStorage", new StringBuilder("TVKDiskStorage(),").append(e.toString()).toString());
            try {
                setIsStatFsAboveJBAvailable(false);
                updateSizeBelow18();
            } catch (Throwable fallbackError) {
                fallbackError.printStackTrace();
            }
        }
    }

    @TargetApi(18)
    private void updateSizeAbove18() {
        try {
            this.mStatFs = new StatFs(this.mRootPath);
            long blockSize = this.mStatFs.getBlockSizeLong();
            // Example: 2,621,440 blocks of 4096 bytes give 10,737,418,240 bytes, which divided by
            // MB is exactly 10240. Any remainder below one megabyte is dropped by integer
            // division.
            this.mRootTotal = (this.mStatFs.getBlockCountLong() * blockSize) / MB;
            this.mRootAvailable = (this.mStatFs.getAvailableBlocksLong() * blockSize) / MB;
            // External stats are taken only for a non-empty path; otherwise the external fields
            // stay zero.
            if (!TextUtils.isEmpty(this.mExternalPath)) {
                this.mStatFs = new StatFs(this.mExternalPath);
                blockSize = this.mStatFs.getBlockSizeLong();
                this.mExternalTotal = (this.mStatFs.getBlockCountLong() * blockSize) / MB;
                this.mExternalAvailable = (this.mStatFs.getAvailableBlocksLong() * blockSize) / MB;
            }
            this.mStatFs = new StatFs(this.mInternalPath);
            blockSize = this.mStatFs.getBlockSizeLong();
            this.mInternalTotal = (this.mStatFs.getBlockCountLong() * blockSize) / MB;
            this.mInternalAvailable = (this.mStatFs.getAvailableBlocksLong() * blockSize) / MB;
        } catch (Throwable e) {
            LogService.e(TAG, e);
        }
    }

    private void updateSizeBelow18() {
        try {
            this.mStatFs = new StatFs(this.mRootPath);
            long blockSize = (long) this.mStatFs.getBlockSize();
            // Block count and size come back as int here. Widening to long before multiplying
            // stops overflow, since 2,621,440 blocks times 4096 bytes is beyond the int range.
            this.mRootTotal = (((long) this.mStatFs.getBlockCount()) * blockSize) / MB;
            this.mRootAvailable = (((long) this.mStatFs.getAvailableBlocks()) * blockSize) / MB;
            if (!TextUtils.isEmpty(this.mExternalPath)) {
                this.mStatFs = new StatFs(this.mExternalPath);
                blockSize = (long) this.mStatFs.getBlockSize();
                this.mExternalTotal = (((long) this.mStatFs.getBlockCount()) * blockSize) / MB;
                this.mExternalAvailable = (((long) this.mStatFs.getAvailableBlocks()) * blockSize) / MB;
            }
            this.mStatFs = new StatFs(this.mInternalPath);
            blockSize = (long) this.mStatFs.getBlockSize();
            this.mInternalTotal = (((long) this.mStatFs.getBlockCount()) * blockSize) / MB;
            this.mInternalAvailable = (((long) this.mStatFs.getAvailableBlocks()) * blockSize) / MB;
        } catch (Throwable e) {
            LogService.e(TAG, e);
        }
    }

    /**
     * Each getter returns megabytes from the one measurement; zero can mean an empty volume or a
     * failed read.
     */
    public long getExternalAvailable() {
        return this.mExternalAvailable;
    }

    public long getExternalTotal() {
        return this.mExternalTotal;
    }

    public long getInternalAvailable() {
        return this.mInternalAvailable;
    }

    public long getInternalTotal() {
        return this.mInternalTotal;
    }

    public long getRootAvailable() {
        return this.mRootAvailable;
    }

    public long getRootTotal() {
        return this.mRootTotal;
    }
}
