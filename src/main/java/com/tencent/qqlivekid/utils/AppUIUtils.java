/*
 * Static helpers for an Android app's UI: unit conversion between dp, px and sp, screen and bar
 * size queries, system bar visibility, fragment switching and screen brightness. Most helpers are
 * stateless and read display metrics or resources from a passed Context or the application
 * context. Brightness is the stateful part: setBrightness first tries the system setting, falls
 * back to a per-window override recorded in sCurrentAppScreenBrightness, and then registers one
 * observer that clears every open activity's override when the system brightness changes.
 * Landscape-normalized screen size is computed once by setScreenSize and cached in static fields.
 */
package com.tencent.qqlivekid.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.ContentObserver;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.base.ChannelConfig;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.fragment.BaseFragment;
import com.tencent.qqlivekid.raft.log.LogService;

import java.lang.reflect.Field;

public class AppUIUtils {

    /**
     * App-level brightness override on the 0..255 scale, or -1 when no window override is in
     * effect; getCurrentBrightness reads it and the brightness observer resets it.
     */
    private static int sCurrentAppScreenBrightness = -1;
    /**
     * Created and registered at most once, by registerScreenBrightnessObserver, on the first
     * window-level brightness change.
     */
    private static ContentObserver sBrightnessObserver;
    /**
     * Reusable x/y scratch buffer for getRectInAdapterView, so every call writes into the same
     * array.
     */
    private static float[] sTmpViewPosition = new float[2];
    /**
     * Cached short side of the real display in pixels; 0 means setScreenSize has not run yet.
     */
    private static int sScreenHeight;
    /**
     * Cached long side of the real display in pixels; 0 means not yet computed.
     */
    private static int sScreenWidth;
    
    /*
     * 由dip转成px
     */
    public static int convertDipToPx(Context context, int dip){
        // Adds or subtracts 0.5 by sign so the cast rounds half away from zero, e.g. density 1.5
        // gives 3 → 4.5+0.5 = 5 and -3 → -4.5-0.5 = -5.
        return (int)((dip * context.getResources().getDisplayMetrics().density) +
                (dip >= 0 ? 0.5f:-0.5f));
    }
     
    /*
     * 由px转成dip
     */
    public static int convertPxToDip(Context context, int px){
        // Same sign-aware rounding in reverse, e.g. density 2.0 and 5 px gives 2.5+0.5 = 3 dip.
        return (int)((px / context.getResources().getDisplayMetrics().density) + 
        		(px >= 0 ? 0.5f : -0.5f));
    }

    public static int dip2px(float dpValue) {
        // Only adds +0.5, so a negative dp value is truncated toward zero rather than rounded like
        // convertDipToPx.
        return (int) (dpValue * Utils.getResources().getDisplayMetrics().density + 0.5f);
    }

    // convert dp to pixel
    public static int dpToPx(Context c, int dp) {
        // Reads metrics from the default display through WindowManager rather than from the
        // Context's resources.
        DisplayMetrics dm = getDeviceDisplayMetrics(c);
        return (int) (dp * dm.density + 0.5f);
    }

    public static int getColor(int resId) {
        return QQLiveKidApplication.getAppContext().getResources().getColor(resId);
    }

    public static int getCurrentBrightness() {
        if(sCurrentAppScreenBrightness == -1) {
            // Without an app override, reports the system brightness setting, defaulting to 125
            // when the setting is absent.
            return Settings.System.getInt(QQLiveKidApplication.getAppContext().getContentResolver(), SCREEN_BRIGHTNESS, 125);
        } else {
            return sCurrentAppScreenBrightness;
        }
    }

    public static int getCurrentDimensionPixelSize(int[] attrs, int index) {
        return getCurrentDimensionPixelSize(attrs,0,index);
    }

    /**
     * Resolves a dimension from the theme held by ThemeInflater; returns def unchanged when attrs
     * or the theme is null, the array is null, or any exception is thrown.
     */
    public static int getCurrentDimensionPixelSize(int[] attrs, int index, int def) {
        try {
            if (attrs != null && ThemeInflater.getCurrentTheme() != null) {
                TypedArray a = ThemeInflater.getCurrentTheme().obtainStyledAttributes(attrs);
                if (a != null) {
                    def = a.getDimensionPixelSize(index, def);
                    // Styled attribute arrays must be recycled after reading.
                    a.recycle();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return def;
    }

    public static float getDensity() {
        return Utils.getResources().getDisplayMetrics().density;
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static DisplayMetrics getDeviceDisplayMetrics(Context c) {
        WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        return dm;
    }

    public static int getDimen(int id) {
        return QQLiveKidApplication.getAppContext().getResources().getDimensionPixelSize(id);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(QQLiveKidApplication.getAppContext(), resId);
    }

    public static int getMaxBrightness() {
        // Ceiling used both to clamp requested brightness and as the divisor that turns it into a
        // window fraction.
        return 255;
    }

    public static int getNavigationareight(Context context)
    {
        int navigationareight = 0;
        // Reports 0 when the framework says no navigation bar is shown, without touching
        // reflection.
        if (isVirtualKeyShow(context)) {
            try {
                // Looks up the framework's internal navigation_bar_height dimension id by
                // reflection; any failure leaves the height at 0.
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object obj = c.newInstance();
                Field field = c.getField("navigation_bar_height");
                int x = Integer.parseInt(field.get(obj).toString());
                navigationareight = context.getResources().getDimensionPixelSize(x);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        return navigationareight;
    }

    public static void getRectInAdapterView(ViewGroup adapterView, View view, Rect outRect) {
        // Accumulates the view's offset inside adapterView by climbing its parents, starting from
        // its own left/top.
        sTmpViewPosition[1] = sTmpViewPosition[0] = 0;
        sTmpViewPosition[0] += view.getLeft();
        sTmpViewPosition[1] += view.getTop();
        ViewParent viewParent = view.getParent();
        // Stops at adapterView or when the parent is no longer a View; if adapterView is not an
        // ancestor, the result is relative to the root view.
        while (viewParent instanceof View && viewParent != adapterView) {
            final View p = (View) viewParent;
            // Each ancestor's scroll shifts its children, so it is subtracted before adding that
            // ancestor's own position.
            sTmpViewPosition[0] -= p.getScrollX();
            sTmpViewPosition[1] -= p.getScrollY();
            sTmpViewPosition[0] += p.getLeft();
            sTmpViewPosition[1] += p.getTop();
            viewParent = p.getParent();
        }

        // Rounds the accumulated float position; width and height come straight from the view.
        outRect.left = (int) (sTmpViewPosition[0] + 0.5f);
        outRect.top = (int) (sTmpViewPosition[1] + 0.5f);
        outRect.right = outRect.left + view.getWidth();
        outRect.bottom = outRect.top + view.getHeight();
    }


    public static int getScreenCenter(Activity activity) {
        int statusBarHeight = getStatusBarHeight(activity);
        int screenHeight = getScreenHeight(activity);
        // Half of the screen height below the status bar, e.g. 2040 high with an 80 px bar gives
        // (2040-80)/2 = 980.
        return (screenHeight - statusBarHeight) / 2;
    }

    public static int getScreenHeight(Context context) {
        if (context == null) {
            return 0;
        }

        if (context instanceof Activity) {
            DisplayMetrics metrics = new DisplayMetrics();
            Activity activity = (Activity) context;
            // For an Activity, compares the app area height with the real display height and
            // prefers the real one only when it is larger, e.g. 1920 vs 2040 returns 2040.
            if (activity.getWindowManager() != null && activity.getWindowManager().getDefaultDisplay() != null) {
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int heightPixels = metrics.heightPixels;
                //获取真实的屏幕高度,用getRealMetrics
                activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
                if (metrics.heightPixels > heightPixels) {
                    return metrics.heightPixels;
                }
            }
        }

        // Non-Activity contexts, or an Activity whose real height is not larger, fall back to the
        // resources' display metrics.
        if (context.getResources() != null && context.getResources().getDisplayMetrics() != null) {
            return context.getResources().getDisplayMetrics().heightPixels;
        }

        return 0;
    }

    public static int getScreenHeightIntPx() {
        if (sScreenHeight == 0) {
            // Computes both cached sizes lazily on first use.
            setScreenSize();
        }
        return sScreenHeight;
    }

    public static int getScreenWidth(Context context) {
        if (context == null) {
            return 0;
        }

        if (context instanceof Activity) {
            DisplayMetrics metrics = new DisplayMetrics();
            Activity activity = (Activity) context;
            // Same real-versus-app comparison as getScreenHeight, applied to width.
            if (activity.getWindowManager() != null && activity.getWindowManager().getDefaultDisplay() != null) {
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int widthPixels = metrics.widthPixels;
                //获取真实的屏幕宽度,用getRealMetrics
                activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
                if (metrics.widthPixels > widthPixels) {
                    return metrics.widthPixels;
                }
            }
        }

        if (context.getResources() != null && context.getResources().getDisplayMetrics() != null) {
            return context.getResources().getDisplayMetrics().widthPixels;
        }

        return 0;
    }

    public static int getScreenWidthIntPx() {
        if (sScreenWidth == 0) {
            setScreenSize();
        }
        return sScreenWidth;
    }

    public static int getStatusBarHeight(Context context){
        int statusheight = 0;
        try {
            // Reads the framework's internal status_bar_height dimension by reflection; returns 0
            // if the class, field or resource cannot be read.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            statusheight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        return statusheight;
    }

    public static String getString(int i) {
        return QQLiveKidApplication.getAppContext().getResources().getString(i);
    }

    public static int getVerticalScreenWidth() {
        // Shorter side of the display, which is the portrait width whatever the current
        // orientation.
        return Math.min(Utils.getResources().getDisplayMetrics().widthPixels, Utils.getResources()
                .getDisplayMetrics().heightPixels);
    }

    public static int getVerticalScreenWidth(Context context) {
        return Math.min(context.getResources().getDisplayMetrics().widthPixels, context.getResources()
                .getDisplayMetrics().heightPixels);
    }

    public static void hideGoogleBar(View view) {
        try {
            // Does nothing below Ice Cream Sandwich or for a null view.
            if (!AndroidUtils.hasIceCreamSandwich() || view == null) {
                return;
            }
            view.requestFocus();
            // Low-profile mode dims the system bars instead of removing them.
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        } catch (RuntimeException e) {
            throw e;
        }
    }

    /**
     * 隐藏系统栏
     */
    @TargetApi(19)
    public static void hideSystemBars(Activity activity) {
        // A finishing or null activity is skipped so no flags are applied to a window being torn
        // down.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        try {
            hideSystemUIBar(activity.getWindow(), 0x1706);
            // Only for the isDiangdang channel, the window also draws its own system bar
            // backgrounds with a transparent status bar.
            if(ChannelConfig.getInstance().isDiangdang()) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Central point for setting system UI flags on a window's decor view; hideSystemBars and
     * onSystemUiVisibilityChange both go through it.
     */
    public static void hideSystemUIBar(Window window, int flag) {
        // TangMao and TuLing channels never get their system UI flags changed here.
        if(ChannelConfig.getInstance().isTangMao() || ChannelConfig.getInstance().isTuLing()){
            return;
        }
        try {
            window.getDecorView().setSystemUiVisibility(flag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * view是否已经被绑定到窗口
     */
    public static boolean isAttachedToWindow(View view) {
        boolean isAttach = false;
        if (view != null) {
            // KitKat and later ask the view directly.
            if (AndroidUtils.hasKitKat()) {
                isAttach = view.isAttachedToWindow();
            } else {
                // 低版本通过反射读取mAttachInfo判断
                Object object = ReflectUtil.getField(View.class, "mAttachInfo", view);
                // A non-null mAttachInfo is taken as attached.
                isAttach = (object != null);
            }
        }
        return isAttach;
    }

    /**
     * 判断是否竖屏显示
     */
    public static boolean isOrientationPortrait() {
        Context context = QQLiveKidApplication.getAppContext();
        // Uses the application context's configuration, not that of any particular activity.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    //底部虚拟按键显示与隐藏方法
    public static boolean isVirtualKeyShow(Context context) {
        try {
            Resources rs = context.getResources();
            // Reads the framework boolean config_showNavigationBar; false when the resource is
            // missing or lookup throws.
            int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
            if (id > 0) {
                return rs.getBoolean(id);
            }
        } catch (Exception e) {
            LogService.e("AppUIUtils","isVirtualKeyShow:"+e.getMessage());
        }
        return false;

    }

    /**
     * Measures a view that may not be laid out yet, so its measured size can be read before it is
     * shown.
     */
    public static void measureView(View vg) {
        android.view.ViewGroup.LayoutParams p = vg.getLayoutParams();
        if (p == null) {
            // Views without layout params are measured as match-parent wide and wrap-content high.
            p = new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Derives the width spec from a zero-size parent spec and the view's requested width.
        int width = android.view.ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int height;
        int tempheight = p.height;
        // A positive fixed height is measured exactly; match-parent and wrap-content heights are
        // left unconstrained so the view reports its natural height.
        if (tempheight > 0) {
            height = View.MeasureSpec.makeMeasureSpec(tempheight, View.MeasureSpec.EXACTLY);
        } else {
            height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        vg.measure(width, height);
    }

    /**
     * Reapplies the full-screen, hidden-navigation layout flags after the system has changed UI
     * visibility, subject to the same channel checks as hideSystemUIBar.
     */
    public static void onSystemUiVisibilityChange(Window window) {
        if (window == null) {
            return;
        }

        hideSystemUIBar(window, android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide
                // nav
                // bar
                | android.view.View.SYSTEM_UI_FLAG_FULLSCREEN // hide status
                // bar
                | 0x00000800
                | 0x00001000);
    }

    // convert pixel to sp
    public static int px2sp(Context c, float pxValue) {
        DisplayMetrics dm = c.getResources().getDisplayMetrics();
        // Divides by display density and rounds, e.g. 30 px at density 2.0 gives 15.5 → 15.
        return (int) (pxValue / dm.density + 0.5f);
    }

    private static void registerScreenBrightnessObserver() {
        if(sBrightnessObserver == null) {
            // The Handler is bound to the calling thread's looper, so onChange is delivered there.
            sBrightnessObserver = new ContentObserver(new Handler()) {
                @Override
                public void onChange(boolean selfChange) {
                    super.onChange(selfChange);
                    // When the system brightness changes while an app override is active, every
                    // open window's override is dropped so the new system value takes effect.
                    if (sCurrentAppScreenBrightness != -1){
                        restoreAppToSystemBrightness();
                    }
                    sCurrentAppScreenBrightness = -1;
                }
            };

            // Watches the system brightness setting and its descendant URIs.
            QQLiveKidApplication.getAppContext().getContentResolver().registerContentObserver(Settings.System.getUriFor (Settings.System.SCREEN_BRIGHTNESS), true, sBrightnessObserver);
        }
    }


    /**
     * Puts showFragment into the container in a single committed transaction.
     */
    public static void replaceFragment(FragmentManager fm, int container_id, BaseFragment showFragment, String strshowFragment, BaseFragment lastFragment){
        if(fm == null){
            return;
        }

        FragmentTransaction ft = fm.beginTransaction();
        //show
        if(lastFragment!=null){
            // When a previous fragment is given, replace removes whatever occupies the container
            // before adding showFragment.
            ft.replace(container_id, showFragment, strshowFragment);
        }else if(fm.findFragmentByTag(strshowFragment) == null){
            ft.add(container_id, showFragment, strshowFragment);
        }else{
            // An existing fragment with this tag is refreshed by direct lifecycle and refresh
            // calls, then made visible.
            showFragment.onResume();
            showFragment.refreshView();
            ft.show(showFragment);

        }

        ft.setCustomAnimations(R.anim.tab_fade_in, R.anim.tab_fade_out);

        // Commits even after the host has saved its state; that transaction may then be lost on
        // restore.
        ft.commitAllowingStateLoss();
    }

    private static void restoreAppToSystemBrightness() {
        // Walks every tracked activity from last to first and resets its window brightness to -1,
        // which tells the window to use the system brightness again.
        SparseArray<BaseActivity> list = ActivityListManager.getsActivityList();
        int size = list.size();
        Window window;
        WindowManager.LayoutParams layoutParams;
        for (int i = size - 1; i >= 0; i--) {
            Activity tempActivity = list.valueAt(i);
            if (tempActivity != null && !tempActivity.isFinishing()) {
                window = tempActivity.getWindow();
                layoutParams = window.getAttributes();
                layoutParams.screenBrightness = -1;
                window.setAttributes(layoutParams);
            }
        }
    }

    /**
     * Per-window fallback: clamps to 255 and converts to a 0..1 fraction, e.g. 200 → 200/255 ≈
     * 0.78.
     */
    private static void setActivityBrightness(int value, Activity activity) {
        int systemMaxBrightness = getMaxBrightness();

        int brightness = value;
        if (brightness > systemMaxBrightness) {
            brightness = systemMaxBrightness;
        }

        Window window = activity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        float light = (float) brightness / (float) systemMaxBrightness;
        layoutParams.screenBrightness = light;
        window.setAttributes(layoutParams);

        // Records the unclamped requested value, so getCurrentBrightness returns exactly what was
        // passed in.
        sCurrentAppScreenBrightness = value;
        // Only after a window override is the observer needed that undoes it on system changes.
        registerScreenBrightnessObserver();
    }

    /**
     * Only when writing the system setting fails is the brightness applied to this activity's
     * window.
     */
    public static void setBrightness(int value, Activity activity) {
        // 先设置系统亮度
        if (!setSystemBrightness(value)) {
            // 设置系统亮度的设置失败，那么用APP内部亮度
            setActivityBrightness(value,activity);
        }
    }

    /**
     * Uses real display metrics, which include system bar areas.
     */
    @SuppressLint("NewApi")
    public static void setScreenSize() {
        WindowManager wm = (WindowManager) QQLiveKidApplication.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getRealMetrics(metrics);
        // Width is always the long side and height the short side, e.g. a 1080x2340 display caches
        // width 2340 and height 1080 in either orientation.
        sScreenWidth = Math.max(metrics.widthPixels, metrics.heightPixels);
        sScreenHeight = Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * Key for the system brightness mode setting, where 0 is read as manual.
     */
    private static final String SCREEN_BRIGHTNESS_MODE = "screen_brightness_mode";

    /**
     * Key for the system brightness level, shared by getCurrentBrightness and setSystemBrightness.
     */
    private static final String SCREEN_BRIGHTNESS = "screen_brightness";

    /**
     * Returns true only when the value was written and reads back unchanged; a missing mode
     * setting or a refused write lands in the catch and yields false.
     */
    private static boolean setSystemBrightness(int value) {
        boolean result = false;
        try {

            // Switches automatic brightness to manual first so a written level is not overridden
            // by the automatic mode.
            if (Settings.System.getInt(QQLiveKidApplication.getAppContext().getContentResolver(), SCREEN_BRIGHTNESS_MODE) != 0) {// 是自动的
                Settings.System.putInt(QQLiveKidApplication.getAppContext().getContentResolver(), SCREEN_BRIGHTNESS_MODE, 0);// 手动，即不自动
            }

            int sysMaxBrightess = getMaxBrightness();
            int brightness = value;
            if (brightness > sysMaxBrightess) {
                brightness = sysMaxBrightess;
            }
            result = Settings.System.putInt(QQLiveKidApplication.getAppContext().getContentResolver(), SCREEN_BRIGHTNESS, brightness);

            // Read-back default 256 is outside the 0..255 range, so a missing setting counts as a
            // mismatch.
            int temp = Settings.System.getInt(QQLiveKidApplication.getAppContext().getContentResolver(), SCREEN_BRIGHTNESS, 256);

            // Compared with the requested value, not the clamped one, so a request above 255
            // reports failure and triggers the window fallback.
            if (temp != value) {
                result = false;
            }

        } catch (Exception e) {
            LogService.e("setBrightness", e.toString());
        }
        return result;
    }

    /**
     * Switches tabs within one container by hiding the previous fragment and adding or showing the
     * new one, keeping both instances alive.
     */
    public static void showFragment(FragmentManager fm, int container_id, BaseFragment showFragment, String strshowFragment, BaseFragment lastFragment){
        if(fm == null){
            return;
        }

        FragmentTransaction ft = fm.beginTransaction();
        if(lastFragment!=null){
            // The hidden fragment is paused and its pending refresh cancelled by direct calls,
            // since hide alone does not run those methods.
            lastFragment.onPause();
            lastFragment.cancelRefreshView();
            ft.hide(lastFragment);
        }

        ft.setCustomAnimations(R.anim.tab_fade_in, R.anim.tab_fade_out);
        //show
        if(fm.findFragmentByTag(strshowFragment) == null){
            ft.add(container_id, showFragment, strshowFragment);
        }else{
            showFragment.onResume();
            showFragment.refreshView();
            ft.show(showFragment);

        }
        ft.commitAllowingStateLoss();

    }

    /**
     * 显示系统栏
     */
    public static void showSystemBars(Activity activity) {
        // Replaces all system UI visibility flags with this single value, clearing whatever hide
        // flags were set before.
        activity.getWindow().getDecorView().setSystemUiVisibility(0x0100);

    }

    public static int sp2px(Context c, float value) {
        DisplayMetrics dm = c.getResources().getDisplayMetrics();
        // Scales by display density and rounds, e.g. 14 at density 3.0 gives 42.
        return (int) (value * dm.density + 0.5f);
    }

    // 隐藏、显示状态栏
    public static void switchScreenStyle(Activity activity, boolean fullScreen) {
        if (activity == null) {
            return;
        }

        if (fullScreen) {
            // Full-screen path: sets the window flag, then on SDK 28 and later sets a
            // display-cutout layout mode before hiding the bars.
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if(Build.VERSION.SDK_INT > 27) {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                try {
                    lp.layoutInDisplayCutoutMode = 1;
                } catch (NoSuchFieldError noSuchFieldError) {
                    noSuchFieldError.printStackTrace();
                }
                activity.getWindow().setAttributes(lp);
            }
            hideSystemBars(activity);


        } else {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // Clears the full-screen flag through the attributes and also drops layout-no-limits,
            // so content again fits between the system bars.
            lp.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(lp);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            // Removes any visibility listener first so it cannot hide the bars again right after
            // showSystemBars.
            activity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(null);
            showSystemBars(activity);
        }
    }

}
