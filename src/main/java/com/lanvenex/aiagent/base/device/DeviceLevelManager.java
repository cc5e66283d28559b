/*
 * Classifies the device as high, middle or low end from its total memory and, in one memory band,
 * its CPU core count, then caches the result in the single shared instance. init passes getLevel
 * to Caller.async, so a later getLevel can return the stored value without reading system files
 * again.
 */
package com.lanvenex.aiagent.base.device;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.utils.Caller;

/**
 * 设备性能等级管理
 */
public class DeviceLevelManager {

    private static final String TAG = "DeviceLevelManager";
    /**
     * Holds LEVEL_DEFAULT until getLevel first finishes, and getLevel always replaces it with one
     * of the three levels, so the check at the start of getLevel acts as the cache test.
     */
    private int mLevel = LEVEL_DEFAULT;
    /**
     * 高端机 (总内存大于1.5GB)
     */
    public final static int DEV_LEVEL_HIGH = 0;
    /**
     * 中端机
     */
    public final static int DEV_LEVEL_MIDDLE = 1;
    /**
     * 低端机
     */
    public final static int DEV_LEVEL_LOW = 2;
    private static final int LEVEL_DEFAULT = -1;
    private static volatile DeviceLevelManager mInstance;

    public static DeviceLevelManager getInstance() {
        if (mInstance == null) {
            synchronized (DeviceLevelManager.class) {
                if (mInstance == null) {
                    mInstance = new DeviceLevelManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Get device level
     *
     * @return level
     */
    public int getLevel() {
        if (mLevel != LEVEL_DEFAULT) {
            return mLevel;
        }
        final long start = System.currentTimeMillis();
        // Despite the name, this value is in KB, so the thresholds below multiply MB figures by
        // 1024: 700 * 1024 is 700 MB and 1024 * 1024 is 1 GB.
        final long totalMb = DeviceUtil.getTotalMemory();
        ALog.i(TAG, "totalMemory（MB): " + (totalMb / 1024));
        if (totalMb > 0) {
            if (totalMb < 700 * 1024) {
                //小于700MB，低端机
                mLevel = DEV_LEVEL_LOW;
            } else if (totalMb < 1024 * 1024) {
                //内存[700M, 1G)，看核数
                int cpuCount = DeviceUtil.getCPUCoreNumber();
                if (cpuCount > 2) {
                    mLevel = DEV_LEVEL_MIDDLE;
                } else {
                    mLevel = DEV_LEVEL_LOW;
                }
            } else if (totalMb > 1024 * 1024 * 1.5) {
                mLevel = DEV_LEVEL_HIGH;
            }
        }
        // Reached when the memory size is unknown (0 or less) or lies in [1 GB, 1.5 GB], for
        // example 1,200,000 KB, which matches no branch above, so such devices count as middle.
        if (mLevel == LEVEL_DEFAULT) {
            mLevel = DEV_LEVEL_MIDDLE;
        }
        ALog.i(TAG, "getLevel: " + mLevel + " take millis: " + (System.currentTimeMillis() - start));
        return mLevel;
    }

    public void init() {
        Caller.async(new Runnable() {
            @Override
            public void run() {
                getLevel();
            }
        });
    }
}
