/*
 * Creates the player ad UI that matches the hosting app. findUIClassName maps the APP value to a
 * UI class name, and createUI loads that class by reflection and invokes its public single-Context
 * constructor. Unlike the ad factory there is no fallback object: any reflection failure is logged
 * with the class name and null is returned, so callers must check the result.
 */
package com.tencent.ads.v2;

import android.content.Context;

import com.tencent.adcore.utility.AdCoreSetting.APP;
import com.tencent.adcore.utility.SLog;

import java.lang.reflect.Constructor;

/**
 * 播放广告UI工厂
 *
 */
public class PlayerAdUIFactory {

    private static String TAG = "PlayerAdUIFactory";

    // 接入视频广告UI类名
    private static final String qqliveUIClassName = "com.tencent.ads.v2.ui.qqlive." + "QQLiveAdUI";

    // 接入Sports广告UI类名
    private static final String sportsUIClassName = "com.tencent.ads.v2.ui.sports." + "SportsAdUI";
    
    // 接入新闻广告UI类名
    private static final String newsUIClassName = "com.tencent.ads.v2.ui.news." + "NewsAdUI";

    // 接入动漫广告UI类名
    private static final String qqcomicUIClassName = "com.tencent.ads.v2.ui.qqcomic." + "QQComicAdUI";

    /**
     * 工厂方法,创建播放UI 
     * @param app 接入的应用
     * @param context
     * @return UI实例,失败时为null
     */
    public static PlayerAdUI createUI(APP app, Context context) {
        PlayerAdUI result = null;
        // Declared outside the try so the catch can log which class failed to load.
        String className = null;

        try {
            className = findUIClassName(app);
            if (className == null) {
                SLog.w(TAG, "createUI -> (app - " + app + ") failed: not find ad class name");
            } else {
                SLog.d(TAG, "createUI -> (app - " + app + ") find ad className success: " + className);
                Class<? extends PlayerAdUI> clazz =
                        (Class<? extends PlayerAdUI>) Class.forName(className);
                Constructor<? extends PlayerAdUI> constructor = clazz.getConstructor(Context.class);
                // The class must expose a public constructor with one Context parameter, or
                // getConstructor throws and null is returned.
                result = constructor.newInstance(context);
            }
        } catch (Exception e) {
            SLog.e(TAG,"createUI fail: "+className,e);
        }

        return result;
    }

    /**
     * 查找广告UI类名
     * @param app 接入的应用
     * @return UI类名
     */
    private static String findUIClassName(APP app) {
        String className = null;

        // MUSIC reuses the sports UI, and any other value, including a null app, falls to the
        // VIDEO UI, so this method always returns a name.
        if (app == APP.VIDEO) {
            className = qqliveUIClassName;
        } else if (app == APP.SPORTS) {
            className = sportsUIClassName;
        } else if (app == APP.NEWS) {
            className = newsUIClassName;
        } else if (app == APP.QQCOMIC) {
            className = qqcomicUIClassName;
        } else if (app == APP.MUSIC) {
            className = sportsUIClassName;
        } else {
            className = qqliveUIClassName;
        }

        return className;
    }
}
