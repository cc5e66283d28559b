/*
 * Listens for the system volume-changed broadcast and calls one VolumeChangeListener when the
 * media (music) stream's volume changes. registerReceiver must run before unregisterReceiver. The
 * listener can be set before or after registering, and only the last one set is called.
 */
package com.tencent.qqlivekid.videodetail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

public class VolumeChangeObserver {
    private Context mContext;

    private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    private static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";

    private VolumeBroadcastReceiver mVolumeBroadcastReceiver;
    private VolumeChangeListener mVolumeChangeListener;

    public VolumeChangeObserver(Context context) {
        mContext = context;
    }

    public VolumeChangeListener getVolumeChangeListener() {
        return mVolumeChangeListener;
    }

    /**
     * 注册音量广播监听
     */
    public void registerReceiver() {
        // Call once per unregisterReceiver: the field holds only the latest receiver, and that is
        // the one unregisterReceiver removes.
        mVolumeBroadcastReceiver = new VolumeBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(VOLUME_CHANGED_ACTION);
        mContext.registerReceiver(mVolumeBroadcastReceiver, filter);
    }

    public void setVolumeChangeListener(VolumeChangeListener mVolumeChangeListener) {
        this.mVolumeChangeListener = mVolumeChangeListener;
    }

    /**
     * 注销音量广播监听
     */
    public void unregisterReceiver() {
        try {
            //unregisterReceiver 内部捕获异常 防止销毁异常
            mContext.unregisterReceiver(mVolumeBroadcastReceiver);
            // The listener is cleared only when unregistering succeeds; if unregistering throws,
            // the exception is printed and the listener stays set.
            mVolumeChangeListener = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 内部类，监听音量变化
     */
    private class VolumeBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 媒体音量改变才通知
            if (VOLUME_CHANGED_ACTION.equals(intent.getAction()) && intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1) == AudioManager.STREAM_MUSIC) {
                // The listener may never have been set or may have been cleared by
                // unregisterReceiver, so it is checked on every broadcast.
                if (mVolumeChangeListener != null) {
                    mVolumeChangeListener.onVolumeChanged();
                }
            }
        }
    }

    /**
     * 注册音量的回调
     */
    public interface VolumeChangeListener {

        /**
         * 音量改变的回调
         */
        void onVolumeChanged();
    }
}
