/*
 * Base activity for the ad SDK's own screens: it registers itself with the service handler from
 * QADUtilsConfig on create and unregisters on destroy, reports front and background switches on
 * resume and stop, and forwards touches and configuration changes to EventCollector. When the
 * handler's bad-token config is on, onCreate swaps the Activity's private window manager for a
 * proxy, and getSystemService then keeps handing out the saved original.
 */
package com.tencent.qqlive.qadcore.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.WindowManagerProxyUtils;
import com.tencent.qqlive.utils.QQLiveDebug;

import java.lang.reflect.Field;

/**
 * 广告内部Activity的基类
 */
public class QADBaseActivity extends FragmentActivity {
    /**
     * 原始的WindowManager，Activity自身的mWindowManager会被替换为代理以规避BadTokenException
     * */
    private WindowManager oriWindowManager;
    /**
     * Set before the reflection is tried, so once fixBadTokenException has run getSystemService
     * returns the saved manager even if the field could not be replaced.
     */
    private boolean fixBadToken = false;

    /**
     * oriWindowManager must be read before the field is overwritten, otherwise it would capture
     * the proxy; reflection failures are only printed and leave the original field in place.
     */
    private void fixBadTokenException() {
        oriWindowManager = getWindowManager();
        try {
            fixBadToken = true;
            Field field = android.app.Activity.class.getDeclaredField("mWindowManager");
            field.setAccessible(true);
            field.set(this, WindowManagerProxyUtils.generateWindowManagerProxy(oriWindowManager));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    protected boolean fixBadTokenExceptionEnable() {
        return QADUtilsConfig.getServiceHandler().isBadTokenAppConfigEnable();
    }

    @Override
    public Object getSystemService(@NonNull String name) {
        // Only WINDOW_SERVICE is redirected: getWindowManager() now yields the proxy, while code
        // asking through getSystemService receives the unwrapped original.
        if (Context.WINDOW_SERVICE.equals(name) && fixBadToken) {
            return oriWindowManager;
        }
        return super.getSystemService(name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QADUtilsConfig.getServiceHandler().putActivity(this);
        QADUtilsConfig.getServiceHandler().setPageId(this);
        // Registration and page id are set first, so they happen whether or not the window manager
        // is swapped.
        if (fixBadTokenExceptionEnable()) {
            fixBadTokenException();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        QADUtilsConfig.getServiceHandler().removeActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        QADUtilsConfig.getServiceHandler().onAdSwitchFront();
    }

    @Override
    protected void onStop() {
        super.onStop();
        QADUtilsConfig.getServiceHandler().onAdSwitchBackground();
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        try {
            super.setRequestedOrientation(requestedOrientation);
        } catch (IllegalStateException ignored) {
            // 当Activity标记了透明，再调用setRequestedOrientation方法，可能会抛出异常。
            // 容错策略：当抛出了这个异常时，统一设置为跟随下层Activity的方向。
            // Throwable: java.lang.IllegalStateException: Only fullscreen activities can request orientation
            super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND);
            if (QQLiveDebug.isDebug()) {
                QAdLog.e(getClass().getSimpleName(), ignored);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The collector hears about each event twice: before dispatch with false, and after with
        // the real result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
        boolean ret = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, ret, false);
        return ret;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }
}
