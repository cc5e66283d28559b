/*
 * Holds one splash order and the state needed to show it. setOrder picks the play type, durations
 * and image path and reads the image bounds, and isValidSplash then gates display. The ping and
 * play-round methods report exposure and advance the rotation. loadRTAdvert starts a real-time
 * request and schedules a timeout runnable, which onLviewFinished can run early. The bitmap is
 * loaded lazily by the synchronized getSplashImageBitmap, while tryGetSplashImageBitmap only polls
 * for a bitmap some other call has loaded.
 */
package com.tencent.tads.data;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.utility.SLog;
import com.tencent.adcore.utility.WorkThreadManager;
import com.tencent.tads.fodder.TadImageManager;
import com.tencent.tads.manager.TadManager;
import com.tencent.tads.report.SplashReporter;
import com.tencent.tads.utility.CostAnalysis;
import com.tencent.tads.utility.SplashHighSpeedFileUtils;
import com.tencent.tads.utility.SplashSharedPreferencesUtil;
import com.tencent.tads.utility.TadUtil;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class SplashAdLoader extends TadLoader {
    private static final String TAG = "SplashAdLoader";
    /**
     * Default display time in milliseconds; it is also used when an order's video or H5 duration
     * works out to zero or less.
     */
    public static final int SPLASH_TIME_SKIP = 5000;

    public String selectId;
    public String videoPath;
    public String h5Path;
    public String imgPath;
    private int width;
    private int height;

    /**
     * -1 means nothing playable; setOrder sets 0, 1 or 2, and isValidSplash accepts only those
     * three.
     */
    public int type = -1;
    private String icon;
    private String title;
    private String desc;
    private String url;
    private TadOrder order;
    /**
     * Stored in milliseconds; setOrder replaces it only for type 0 orders with a positive
     * timelife.
     */
    private int timelife = SPLASH_TIME_SKIP;
    private int videoTimelife;
    private int h5TimeLife;
    private int openSchemeType;
    private String linkToVid;
    private int volume;

    public TadEmptyItem emptyItem;

    public boolean isFirstPlay;
    public boolean shareMode;
    public boolean isLviewSuccess;
    /**
     * Kept so onLviewFinished can run the timeout callback before the scheduler does.
     */
    private Runnable mPostRunnable;
    private Bitmap imageBitmap;
    /**
     * setOrder overwrites this with order.logoHeight when that value is positive.
     */
    private int splashMargin = 288;

    public boolean isWaiting = true;

    public SplashAdLoader(String selectId) {
        this.selectId = selectId;
    }

    /**
     * Runs only when emptyItem is set and its isExposured is false; this method does not set that
     * flag itself. It stamps the last play time with flag true, where pingExposure uses false.
     */
    private void pingEmpty() {
        if ((emptyItem != null) && (!emptyItem.isExposured)) {
            SLog.d(TAG, "pingEmpty, ping empty.");
            SplashReporter.getInstance().pingExp(emptyItem, true);
            SplashReporter.getInstance().pingExp(emptyItem, false);
            SplashReporter.getInstance().fillPing(emptyItem);
            SplashReporter.getInstance().fillCustomPing(emptyItem);
            SplashHighSpeedFileUtils.putLastOrderPlayTime(true, System.currentTimeMillis());
        }
    }

    public String getDesc() {
        return desc;
    }

    public String getH5Path() {
        return h5Path;
    }

    public int getH5Timelife() {
        return h5TimeLife;
    }

    public int getHeight() {
        return height;
    }

    public String getIcon() {
        return icon;
    }

    public String getLinkToVid() {
        return linkToVid;
    }

    public int getOpenSchemeType() {
        return openSchemeType;
    }

    public TadOrder getOrder() {
        return order;
    }

    public synchronized Bitmap getSplashImageBitmap() {
        SLog.d(TAG, "getSplashImageBitmap, imageBitmap: " + imageBitmap + ", imgPath: " + imgPath);
        // Loads only when nothing is cached; recycleImageBitmap clears the cache so the next call
        // loads again. The CostAnalysis timestamps are recorded even when the load is skipped
        // because order or imgPath is missing.
        if (imageBitmap == null) {
            CostAnalysis.preBitmapDecodeStartTime = System.currentTimeMillis();
            if ((getOrder() != null) && !TextUtils.isEmpty(imgPath))
                imageBitmap = TadImageManager.get().getCacheFile(imgPath);
            CostAnalysis.preBitmapDecodeEndTime = System.currentTimeMillis();
        }
        return imageBitmap;
    }

    public int getSplashMargin() {
        return splashMargin;
    }

    public int getTimelife() {
        return timelife;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public int getVideoTimelife() {
        return videoTimelife;
    }

    public int getVolume() {
        return volume;
    }

    public int getWidth() {
        return width;
    }

    /**
     * With an order present, a non-first-play order adds a play round, while a first-play order
     * stores today's date as the first-play date and leaves the rotation unchanged.
     */
    public void gotoNextPlayroundForDisplay() {
        SLog.d(TAG, "gotoNextPlayroundForNoDisplay, order: " + order);
        if (order != null) {
            if (! order.isFirstPlaySplash) // 首次播放时不加轮播
                TadManager.getInstance().addPlayRound();
            else  // 更新首播日期
                SplashSharedPreferencesUtil.getInstance(AdCoreUtils.CONTEXT).putFirstPlayDate(TadUtil.getTodayDate());
        }
    }

    /**
     * Acts only when no order was set. reportNow is still called when isFirstPlay skips the round
     * increment.
     */
    public void gotoNextPlayroundForNoDisplay() {
        SLog.d(TAG, "gotoNextPlayroundForNoDisplay, order: " + order + ", isFirstPlay: " + isFirstPlay);
        if (order == null) {
            if (!isFirstPlay)  // 首播时不加轮播
                TadManager.getInstance().addPlayRound();
            SplashReporter.getInstance().reportNow();
        }
    }

    /**
     * Afterwards isValidSplash returns false and both pingEmpty and pingExposure do nothing.
     */
    public void invalidateOrder() {
        SLog.d(TAG, "invalidateOrder");
        type = -1;
        order = null;
        emptyItem = null;
    }

    /**
     * Width and height come from the bounds decode in setOrder, so this is false before setOrder
     * runs and when the image file could not be read.
     */
    public boolean isValidImageAd() {
        return (height > 0) && (width > 0);
    }

    public boolean isValidSplash() {
        if (order == null) {
            SLog.d(TAG, "isValidSplash = false, order == null.");
            return false;
        }

        SLog.d(TAG, "isValidSplash, type: " + type);
        return (type == 0) || (type == 1) || (type == 2);
    }

    /**
     * Passes this loader to the real-time request, then queues the runnable on the scheduled pool
     * to run after timeout milliseconds; e.g. 500 queues it about half a second out.
     */
    public void loadRTAdvert(Runnable runnable, long timeout, String VL) {
        TadManager.getInstance().getRealTimeSplashAd(this, VL);
        if (runnable != null) {
            mPostRunnable = runnable;
            WorkThreadManager.getInstance().getScheduledThreadPool().schedule(runnable, timeout, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Runs the stored callback at once on the calling thread, if one is stored.
     */
    public void onLviewFinished() {
        if (mPostRunnable != null) {
            mPostRunnable.run();
        }
    }

    @Override
    public void onPageShown() {
        // The empty ping runs before gotoNextPlayroundForNoDisplay, which ends in reportNow when
        // no order is set.
        pingEmpty();
        gotoNextPlayroundForNoDisplay();
    }

    /**
     * Same pattern as pingEmpty, applied to the real order; it stamps the last play time with flag
     * false and sends no custom fill ping.
     */
    public void pingExposure() {
        if ((order != null) && (!order.isExposured)) {
            SLog.d(TAG, "pingExposure, ping exposure.");
            SplashReporter.getInstance().pingExp(order, true);
            SplashReporter.getInstance().pingExp(order, false);
            SplashReporter.getInstance().fillPing(order);
            SplashHighSpeedFileUtils.putLastOrderPlayTime(false, System.currentTimeMillis());
        }
    }

    public void recycleImageBitmap() {
        imageBitmap = null;
    }

    /**
     * Drops only the reference held here, so a later onLviewFinished does nothing; the task queued
     * by loadRTAdvert stays scheduled.
     */
    public void removePostRunnable() {
        mPostRunnable = null;
    }

    /**
     * A null order, or a type other than 0, 1 or 2, returns before any field changes. Durations
     * arrive in seconds and are stored in milliseconds.
     */
    public void setOrder(TadOrder order, int type) {
        SLog.d(TAG, "setOrder, type: " + type);
        if (order == null)
            return;

        // order自身需要的配置
        switch (type) {
            case 0:
                // Only a positive value replaces the 5000 ms default; timelife 3 becomes 3000.
                if (order.timelife > 0)
                    timelife = order.timelife * 1000;
                this.type = type;
                break;

            case 1:
                // A videoTimeLife of 0 gives 0 here, which falls back to 5000; negative values
                // fall back the same way.
                this.videoTimelife = order.videoTimeLife * 1000;
                if (this.videoTimelife <= 0)
                    this.videoTimelife = SPLASH_TIME_SKIP;

                int volume = order.volume;
                // A value outside 0..100 leaves volume at its previous value, which is 0 unless
                // set earlier.
                if ((volume >= 0) && (volume <= 100))
                    this.volume = volume;

                // Without a local video path the order plays as type 0, which must then pass the
                // image-size check at the end.
                if (!TextUtils.isEmpty(videoPath))
                    this.type = type;
                else
                    this.type = 0;
                break;

            case 2:
                this.h5TimeLife = order.h5TimeLife * 1000;
                if (this.h5TimeLife <= 0)
                    this.h5TimeLife = SPLASH_TIME_SKIP;

                // Same fallback as the video case: an empty h5Path turns the order into type 0.
                if (!TextUtils.isEmpty(h5Path))
                    this.type = type;
                else
                    this.type = 0;
                break;

            default:
                return;
        }
        this.order = order;
        // realPlayType records the type actually chosen, which can differ from the argument after
        // the fallbacks above.
        order.realPlayType = this.type;

        // 默认的配置
        title = order.title;
        desc = order.abstractStr;
        url = order.url;
        openSchemeType = order.openSchemeType;
        this.linkToVid = order.videoVid;
        icon = order.icon;
        if (!TextUtils.isEmpty(icon)) {
            // 特殊处理改文案为："跳过"
            if (icon.equals("跳过广告")) {
                icon = "跳过";
            }
        }
        if (this.order.logoHeight > 0)
            splashMargin = this.order.logoHeight;

        // A path already set by the caller is kept; otherwise the name is derived from
        // resourceUrl0, using the shared location in share mode.
        if (imgPath == null) {
            if (shareMode)
                imgPath = TadImageManager.get().getSharedFileName(this.order.resourceUrl0);
            else
                imgPath = TadImageManager.get().getFileName(this.order.resourceUrl0);
        }

        File previewImgFile = new File(imgPath);
        // Only the bounds are decoded here; the pixels are loaded later by getSplashImageBitmap.
        BitmapFactory.Options options = TadImageManager.get().decodeBitmapBounds(previewImgFile);
        height = options.outHeight;
        width = options.outWidth;
        SLog.d(TAG, "setOrder, height: " + height + ", width: " + width + ", type: " + this.type + ", imgPath: " + imgPath);

        // Only type 0 depends on the image, so a missing or unreadable image invalidates it; types
        // 1 and 2 keep their type even with zero dimensions.
        if (this.type == 0) {
            if ((height <= 0) || (width <= 0)) {
                this.type = -1;
            }
        }
    }

    @Override
    public String toString() {
        return channel + "@SPLASH:" + type + order;
    }

    /**
     * Never loads anything itself; it returns imageBitmap as soon as another thread's
     * getSplashImageBitmap has set it. Each round sleeps about 1 ms, so timeLimit 50 waits at
     * least 50 ms before returning null. Interrupts are swallowed, and a zero or negative limit
     * returns null at once.
     */
    public Bitmap tryGetSplashImageBitmap(int timeLimit) {
        if (timeLimit > 0) {
            while (timeLimit != 0) {
                if (imageBitmap != null) {
                    return imageBitmap;
                }
                try {
                    Thread.sleep(1);
                } catch (InterruptedException ignored) {
                }
                timeLimit -= 1;
            }
        }
        return null;
    }
}
