/*
 * Helpers for hosting an ad video player: they add a view centered in one of four parent layout
 * types, map an integer skip reason to a skip cause, and resolve an Activity or fallback Context
 * from a view. Player creation goes through a process-wide static creator, so
 * setQAdMediaPlayerCreator must run before createMediaPlayer can return a player. The player view
 * itself is always a QAdTextureView. getTag builds the log tag prefix that the view classes use.
 */
package com.tencent.qqlive.mediaad.player;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.qmethod.pandoraex.monitor.ReflectMonitor;
import com.tencent.qqlive.mediaad.view.QAdBaseVideoView;
import com.tencent.qqlive.playerinterface.IQAdMediaPlayer;
import com.tencent.qqlive.playerinterface.IQAdMediaPlayerCreator;
import com.tencent.qqlive.playerinterface.IQAdPlayerView;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadutils.QAdLog;

import java.lang.reflect.Field;

public class QAdPlayerUtils {
    private static final String TAG = "QAdPlayerUtils";

    private static IQAdMediaPlayerCreator mQAdMediaPlayerCreator = null;

    /**
     * Each branch builds the LayoutParams subclass that matches the parent's own type, since a
     * ViewGroup expects its own params class. Any other parent type, including null, reaches the
     * else branch and throws.
     */
    public static void addViewToParentCenter(ViewGroup parent, View view) {
        if (parent instanceof FrameLayout) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
            layoutParams.gravity = 17;
            parent.addView(view, layoutParams);
        } else if (parent instanceof RelativeLayout) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
            layoutParams.addRule(13);
            parent.addView(view, layoutParams);
        } else if (parent instanceof LinearLayout) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
            layoutParams.gravity = 17;
            parent.addView(view, layoutParams);
        } else if (parent instanceof ConstraintLayout) {
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(-1, -1);
            layoutParams.topToTop = 0;
            layoutParams.bottomToBottom = 0;
            layoutParams.leftToLeft = 0;
            layoutParams.rightToRight = 0;
            parent.addView(view, layoutParams);
        } else {
            throw new RuntimeException("invalid parent view");
        }
    }

    /**
     * Only reason 1 maps to USER_RETURN; 0 and every other value, such as 5, give OTHER_REASON.
     */
    public static QAdBaseVideoView.SkipCause convertSkipReason(int reason) {
        return reason != 0 ? reason != 1 ? QAdBaseVideoView.SkipCause.OTHER_REASON : QAdBaseVideoView.SkipCause.USER_RETURN : QAdBaseVideoView.SkipCause.OTHER_REASON;
    }

    /**
     * Returns null until setQAdMediaPlayerCreator has stored a creator, so callers must handle a
     * null player.
     */
    @Nullable
    public static IQAdMediaPlayer createMediaPlayer(Context context, IQAdPlayerView playerView) {
        if (mQAdMediaPlayerCreator != null) {
            return mQAdMediaPlayerCreator.createMediaPlayer(context, playerView);
        }
        return null;
    }

    @NonNull
    public static IQAdPlayerView createQAdPlayerView(Context context) {
        return new QAdTextureView(context);
    }

    /**
     * The root view's context is not always the Activity: when it is a DecorContext, the Activity
     * is reached by reading its mPhoneWindow field and calling getContext on that window. Any
     * failure, such as the cast failing for a non-Activity context, is logged and gives null. A
     * null view throws before either try block.
     */
    public static Activity getActivity(View view) {
        if (view.getRootView().getContext().getClass().getName().contains("com.android.internal.policy.DecorContext")) {
            try {
                Field declaredField = view.getRootView().getContext().getClass().getDeclaredField("mPhoneWindow");
                declaredField.setAccessible(true);
                Object phoneWindow = declaredField.get(view.getRootView().getContext());
                return (Activity) ReflectMonitor.invoke(phoneWindow.getClass().getMethod("getContext"), phoneWindow);
            } catch (Exception e) {
                QAdLog.e(TAG, "Exception: " + e.toString());
            }
        } else {
            try {
                return (Activity) view.getRootView().getContext();
            } catch (Exception e) {
                QAdLog.e(TAG, "Exception: " + e.toString());
            }
        }
        return null;
    }

    /**
     * Falls back in three steps: the view's Activity, then the given context's application
     * context, then the configured app context. For example, a null view with a non-null context
     * returns that context's application context.
     */
    public static Context getActivityOrApplicationContext(Context context, View view) {
        Context activity = view != null ? getActivity(view) : null;
        if (activity == null && context != null) {
            activity = context.getApplicationContext();
        }
        return activity == null ? QADUtilsConfig.getAppContext() : activity;
    }

    /**
     * For example, "QAdSurfaceView" becomes "[QAd]QAdSurfaceView".
     */
    public static String getTag(String tag) {
        return "[QAd]" + tag;
    }

    /**
     * Stored in a static field, so the last creator set is shared by every later createMediaPlayer
     * call in the process.
     */
    public static void setQAdMediaPlayerCreator(@NonNull IQAdMediaPlayerCreator creator) {
        mQAdMediaPlayerCreator = creator;
    }
}
