/*
 * Base for player controllers that share an event proxy and a PlayerInfo and keep a context that
 * can be swapped. setAttachedContext stores its argument and also makes it the working context.
 * getContext falls back to the application context when none is set, and getActivity falls back to
 * the task's top activity. registerHeadsetListener registers a receiver on the current context and
 * remembers that context, so clearContext unregisters it from the same one before dropping both
 * contexts.
 */
package com.tencent.qqlivekid.player;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.player.event.Event;
import com.tencent.qqlivekid.player.event.IEventListener;
import com.tencent.qqlivekid.player.event.IEventProxy;

public abstract class BaseController implements IEventListener {

    protected final IEventProxy mEventProxy;
    protected PlayerInfo mPlayerInfo;
    protected Context mContext;
    protected Context mAttachedContext;
    private HeadsetBroadcastReceiver mHeadsetListener;
    /**
     * Context the receiver was registered on. It can differ from mContext after setContext, so
     * clearContext unregisters through this field instead.
     */
    private Context mHeadsetContext;

    public BaseController(Context context, PlayerInfo playerInfo, IEventProxy proxy) {
        mContext = context;
        mPlayerInfo = playerInfo;
        mEventProxy = proxy;
    }

    /**
     * The receiver is unregistered from the context it was registered on, if it is still
     * registered.
     */
    public void clearContext() {
        if (mHeadsetListener != null && mHeadsetContext != null) {
            mHeadsetContext.unregisterReceiver(mHeadsetListener);
            // Nulled so that a second clearContext does not unregister again, which would throw
            // IllegalArgumentException.
            mHeadsetContext = null;
        }

        mContext = null;
        mAttachedContext = null;
    }

    protected final Activity getActivity() {
        if (mContext instanceof Activity) {
            return (Activity) mContext;
        }

        return ActivityListManager.getTaskTopActivity();
    }

    protected final Activity getAttachedActivity() {
        if (mContext instanceof Activity) {
            return (Activity) mContext;
        }
        // Unlike getActivity, there is no fallback to the top activity here.
        return null;
    }

    public final Context getAttachedContext() {
        return mAttachedContext;
    }

    public final Context getContext() {
        return (mContext == null) ? QQLiveKidApplication.getAppContext() : mContext;
    }

    public boolean isSmallScreen() {
        if (mPlayerInfo != null) {
            return mPlayerInfo.isSmallScreen();
        }
        // Counts as small screen when there is no PlayerInfo.
        return true;
    }

    protected void registerHeadsetListener() {
        mHeadsetListener = new HeadsetBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        filter.addAction("android.media.AUDIO_BECOMING_NOISY");
        filter.addAction("android.intent.action.HEADSET_PLUG");
        // Without a context the receiver is created but never registered, and mHeadsetContext
        // stays null, so clearContext skips it.
        if (mContext != null) {
            mContext.registerReceiver(mHeadsetListener, filter);
            mHeadsetContext = mContext;
        }

    }

    public void setAttachedContext(Context context) {
        mAttachedContext = context;
        setContext(mAttachedContext);
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public class HeadsetBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Of the three registered actions only AUDIO_BECOMING_NOISY is acted on, and only
            // while PlayerInfo reports playing; the other two are received and ignored.
            if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())
                    && mEventProxy != null && mPlayerInfo != null && mPlayerInfo.isPlaying()) {
                mEventProxy.publishEvent(Event.makeEvent(10001, true));
            }

        }
    }
}
