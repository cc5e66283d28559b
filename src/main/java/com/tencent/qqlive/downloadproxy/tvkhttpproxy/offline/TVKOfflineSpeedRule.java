/*
 * Computes a randomized split of download speed into a base part and an additional part, used only
 * when acceleration is being tried or the user is VIP. setLastUserSpeed records the baseline speed
 * only outside those modes, and getDownloadSpeedAndAdditionalSpeed then draws a random speed
 * around that baseline and shifts the excess into aSpeed.
 */
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.offline;

import java.util.Random;

public class TVKOfflineSpeedRule {
    private static final String FILE_NAME = "TVKOfflineSpeedRule";
    private static final String TAG = "tpproxy_offline";
    private static TVKOfflineSpeedRule offlineSpeedRule;
    private int mAdjustPercent = 20;
    private int mLastUserSpeed = Integer.MAX_VALUE;
    /**
     * Used as a nextInt bound of 21 which, plus mMinAcceleratePercent, gives an additional percent
     * from 10 to 30.
     */
    private int mMaxAddPercent = (30 - 10) + 1;
    /**
     * Bound of 11 which, plus mMinSharpSpeedPercent, gives a scale from 90 to 100 percent.
     */
    private int mMaxSharpSpeedPercent = (100 - 90) + 1;
    private int mMinAcceleratePercent = 10;
    private int mMinSharpSpeedPercent = 90;
    private int mMinUserSpeedProtected = 100;
    private boolean isTryAccelerate = false;
    private boolean isVip = false;

    public static synchronized TVKOfflineSpeedRule getInstance() {
        TVKOfflineSpeedRule tVKOfflineSpeedRule;
        synchronized (TVKOfflineSpeedRule.class) {
            if (offlineSpeedRule == null) {
                offlineSpeedRule = new TVKOfflineSpeedRule();
            }
            tVKOfflineSpeedRule = offlineSpeedRule;
        }
        return tVKOfflineSpeedRule;
    }

    public class SpeedObj {
        public int aSpeed = 0;
        public int dSpeed = 0;

        public SpeedObj(int dspeed, int aspeed) {
            this.dSpeed = dspeed;
            this.aSpeed = aspeed;
        }
    }

    public void setQQIsVip(boolean isVip2) {
        this.isVip = isVip2;
    }

    public void setTryAccelerate(boolean isAccelerate) {
        this.isTryAccelerate = isAccelerate;
    }

    /**
     * Updates obj in place and leaves it unchanged when neither flag is set.
     */
    void getDownloadSpeedAndAdditionalSpeed(SpeedObj obj) {
        if (this.isTryAccelerate || this.isVip) {
            Random randomGenerator = new Random();
            int dspeed = 0;
            // Randomly raise or lower the last user speed by up to mAdjustPercent percent
            if (randomGenerator.nextInt(2) == 1) {
                int i = this.mLastUserSpeed;
                // Example: mLastUserSpeed 1000 and nextInt returning 9 gives (10 * 1000 / 100) +
                // 1000 = 1100.
                dspeed = ((((randomGenerator.nextInt(this.mAdjustPercent) + 1) * i) / 100) + this.mLastUserSpeed) - 0;
            } else {
                int i2 = this.mLastUserSpeed;
                dspeed = (this.mLastUserSpeed - (((randomGenerator.nextInt(this.mAdjustPercent) + 1) * i2) / 100)) - 0;
            }
            int percent = randomGenerator.nextInt(this.mMaxAddPercent) + this.mMinAcceleratePercent;
            // Falls back to scaling when the randomized speed exceeds the current download speed
            // or is at or below the protected minimum of 100.
            if (dspeed > obj.dSpeed || dspeed <= this.mMinUserSpeedProtected) {
                int percent2 = randomGenerator.nextInt(this.mMaxSharpSpeedPercent) + this.mMinSharpSpeedPercent;
                obj.dSpeed = (obj.dSpeed * percent2) / 100;
                // Example: dSpeed 2000, scale 95 and percent 20 give dSpeed 1900 and aSpeed 380.
                obj.aSpeed = (obj.dSpeed * percent) / 100;
                return;
            }
            // Example: dSpeed 2000, dspeed 1100 and percent 20 give aSpeed 900 + 400 = 1300, then
            // dSpeed becomes 1100.
            obj.aSpeed = (((obj.dSpeed - dspeed) + 0) + ((obj.dSpeed * percent) / 100)) - 0;
            obj.dSpeed = dspeed;
        }
    }

    public void setLastUserSpeed(int dspeed) {
        // Only speeds measured without acceleration or VIP become the baseline, so accelerated
        // speeds never feed back into it.
        if (!this.isTryAccelerate && !this.isVip) {
            this.mLastUserSpeed = dspeed;
        }
    }
}
