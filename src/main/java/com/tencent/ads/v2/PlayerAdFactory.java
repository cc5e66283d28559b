/*
 * Builds player ad instances from an integer ad type. findAdClassName maps the type to a fully
 * qualified class name, and createAd loads that class by reflection and calls its public
 * constructor taking one Context. An unmapped type, a missing class or constructor, or a failing
 * constructor all lead to DefaultPlayerAd, so createAd never returns null. DefaultPlayerAd does
 * nothing except report, on loadAd, error 510 to a listener that was set beforehand.
 */
package com.tencent.ads.v2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.adcore.utility.SLog;
import com.tencent.ads.utility.FeatureUtils;
import com.tencent.ads.utility.Utils;
import com.tencent.ads.view.AdListener;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.AdServiceHandler;
import com.tencent.ads.view.ErrorCode;

import java.lang.reflect.Constructor;

public class PlayerAdFactory {

    private static final String TAG = "PlayerAdFactory";

    // 广告类名
    private static final String prerollAdClassName = "com.tencent.ads.v2.videoad.preroll." + "PrerollAdView";
    /**
     * Used for type 1 only while FeatureUtils.isSupportOfflineAd() is true; otherwise
     * prerollAdClassName is chosen.
     */
    private static final String prerollQQLiveAdClassName = "com.tencent.ads.v2.videoad.preroll." + "LinkageAdView";
    private static final String pauseAdClassName = "com.tencent.ads.v2.normalad.pause." + "PauseAdView";
    private static final String midrollAdClassName = "com.tencent.ads.v2.videoad.midroll." + "MidrollAdView";
    private static final String barrageAdClassName = "com.tencent.ads.v2.normalad.barrage." + "BarrageAdView";
    private static final String cornerAdClassName = "com.tencent.ads.v2.normalad.corner." + "CornerAdView";
    private static final String anchorAdClassName = "com.tencent.ads.v2.anchorad." + "AnchorAdView";
    private static final String ivbAdClassName = "com.tencent.ads.v2.normalad.ivb." + "IvbAdView";
    private static final String clickbuyAdClassName = "com.tencent.ads.v2.normalad.ivb." + "ClickBuyAdView";
    private static final String postrollAdClassName = "com.tencent.ads.v2.videoad.postroll." + "PostrollAdView";
    private static final String wholeAdClassName = "com.tencent.ads.v2.normalad.whole." + "WholeAdImpl";
    private static final String supercornerAdClassName = "com.tencent.ads.v2.normalad.supercorner." + "SuperCornerAdView";
    private static final String cmidrollAdClassName = "com.tencent.ads.v2.normalad.cmidroll." + "CMidrollAdImpl";
    private static final String liveSuperCornerAdClassName = "com.tencent.ads.v2.normalad.supercorner."+"LiveSuperCornerAdView";

    /**
     * 工厂方法,创建播放广告
     * @param context
     * @param adType 广告类型
     * @return 广告实例,找不到时为默认实现
     */
    public static PlayerAd createAd(Context context, int adType) {
        // Stays null on every failure path, so the fallback below replaces it.
        PlayerAd result = null;

        try {
            String className = findAdClassName(adType);
            if (className == null) {
                SLog.w(TAG, "createAd -> (adType - " + adType + ") failed: not find ad class name");
            } else {
                SLog.d(TAG, "createAd -> (adType - " + adType + ") find ad className success: " + className);
                // The cast is unchecked: Class.forName does not verify the type, and an unknown
                // name throws ClassNotFoundException, which the catch below handles.
                Class<? extends PlayerAd> clazz = (Class<? extends PlayerAd>)Class.forName(className);
                // Every mapped class needs a public constructor with exactly one Context
                // parameter; otherwise NoSuchMethodException sends the call to the fallback.
                Constructor<? extends PlayerAd> constructor = clazz.getConstructor(Context.class);
                result = constructor.newInstance(context);
            }
        } catch (Exception e) {
            // Exceptions are logged and swallowed here rather than passed to the caller.
            SLog.e(TAG,"createAd fail",e);
        }

        // For example, adType 10 has no case, findAdClassName returns null, and a DefaultPlayerAd
        // is returned in its place.
        if (result == null) {
            result = new DefaultPlayerAd(context);
        }

        return result;
    }

    /**
     * 查找广告类名
     * @param adType 广告类型
     * @return 类名,未找到时为null
     */
    private static String findAdClassName(int adType) {
        // Mapped codes are 1 to 9 and 15 to 18; any other value, such as 0 or 10 to 14, leaves
        // className null.
        String className = null;

        switch (adType) {
            case 1: {
                // Evaluated on every call, so the type 1 class follows the current feature
                // setting.
                if (FeatureUtils.isSupportOfflineAd()) {
                    className = prerollQQLiveAdClassName;
                } else {
                    className = prerollAdClassName;
                }
            }
                break;

            case 2: {
                className = pauseAdClassName;
            }
                break;

            case 3: {
                className = postrollAdClassName;
            }
                break;

            case 4: {
                className = midrollAdClassName;
            }
                break;

            case 7: {
                className = barrageAdClassName;
            }
                break;

            case 6: {
                className = cornerAdClassName;
            }
                break;

            case 15: {
                className = anchorAdClassName;
            }
                break;

            case 5: {
                className = ivbAdClassName;
            }
                break;

            case 8: {
                className = clickbuyAdClassName;
            }
                break;
                
            case 16: 
                className = wholeAdClassName;
                break;
                
            case 9: 
                className = supercornerAdClassName;
                break;
                
            case 17:
                className = cmidrollAdClassName;
                break;
                
            case 18:
                className = liveSuperCornerAdClassName;
                break;
        }

        return className;
    }

    /**
     * Fallback whose constructor ignores the Context. Every PlayerAd method is a no-op or returns
     * a fixed value, except for the listener handling in loadAd, setAdListener and close.
     */
    static class DefaultPlayerAd implements PlayerAd {

        private AdListener adListener;

        public DefaultPlayerAd(Context context) {
        }

        @Override
        public void attachTo(ViewGroup container) {
        }

        @Override
        public void loadAd(AdRequest adRequest) {
            // A null request skips the log line but still triggers the failure callback.
            if (adRequest != null) {
                SLog.w(TAG, "loadAd -> not support adType:" + Utils.getAdType(adRequest.getAdType()));
            }
            if (adListener != null) {
                // The failure is delivered synchronously inside loadAd, so a listener must be set
                // before loadAd is called to receive it.
                adListener.onFailed(new ErrorCode(510,"ad type not support."));
            }
        }

        @Override
        public void close() {
            // After close, later loadAd calls notify no one until a new listener is set.
            adListener = null;
        }

        @Override
        public void setAdListener(AdListener adListener) {
            this.adListener = adListener;
        }

        @Override
        public AdListener getAdListener() {
            return null;
        }

        @Override
        public void setEnableClick(boolean enable) {
        }

        @Override
        public void setAdServieHandler(AdServiceHandler adServiceHandler) {
        }

        @Override
        public void setMiniView(boolean isMiniView) {
        }

        @Override
        public void closeLandingView() {
        }

        @Override
        public boolean hasLandingView() {
            return false;
        }

        @Override
        public void informPlayerStatus(int status) {
        }

        @Override
        public void informAppStatus(int status) {
        }

        @Override
        public void createUI(ViewGroup parent) {
        }

        @Override
        public boolean onTouchEvent(View view, MotionEvent event) {
            return false;
        }
    }
}
