/*
 * Forwards player events from PlayerListenerDispatcher to one host IPlayerListener. Each instance
 * adds itself to the dispatcher when it is built. The target is a static field, though, so every
 * instance forwards to the same listener. Events that arrive before setPlayerListener, or after it
 * is set to null, are dropped. Each callback logs and then forwards, and the TsVideoInfo variant
 * converts to the public video info type first.
 */
package com.lanvenex.projection.api;

import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.projection.common.entity.TsVideoInfo;
import com.lanvenex.projection.common.entity.Volume;
import com.lanvenex.projection.common.entity.urlmessage.SingleUrlVideo;
import com.lanvenex.projection.common.inter.IPlayerListener;
import com.lanvenex.projection.manager.ITsPlayerListener;
import com.lanvenex.projection.manager.PlayerListenerDispatcher;

import org.json.JSONObject;

/*
* 播放器消息监听分发，只有先设置IPlayerListener才能接收消息
*
* */
public class PlayListenerBridge implements ITsPlayerListener {
    private final static String TAG = "PlayListenerBridge";
    /**
     * Static and shared by all instances, so the last setPlayerListener call on any instance
     * decides where events go.
     */
    private static IPlayerListener mPlayerListener = null;

    public PlayListenerBridge() {
        PlayerListenerDispatcher.getInstance().addListener(this);
    }

    @Override
    public void onPlayChange(String status, TsVideoInfo videoInfo) {
        if (mPlayerListener != null) {
            // The argument is dereferenced only when a listener is set, so with no listener a null
            // videoInfo is never touched.
            ICLog.i(TAG, "call "+mPlayerListener+" status:"+status+" videoInfo:"+videoInfo.toString());
            mPlayerListener.onPlayChange(status, videoInfo.toVideoInfo());
        }
    }

    @Override
    public void onPlayChange(String status, SingleUrlVideo videoInfo) {
        if (mPlayerListener != null) {
            ICLog.i(TAG, "call "+mPlayerListener+" status:"+status+" title:"+videoInfo.title+" "+videoInfo.offset+"/"+videoInfo.duration);
            mPlayerListener.onPlayChange(status, videoInfo);
        }
    }

    @Override
    public void onVolumeChanged(Volume volume) {
        if (mPlayerListener != null) {
            ICLog.i(TAG, "call "+mPlayerListener+" "+volume.toString());
            mPlayerListener.onVolumeChanged(volume);
        }
    }

    @Override
    public void onSettingChange(String item, JSONObject value) {
        if (mPlayerListener != null) {
            ICLog.i(TAG, "call "+mPlayerListener+" item:"+item+" value:"+value);
            mPlayerListener.onSettingChange(item, value);
        }
    }

    public void setPlayerListener(IPlayerListener playerListener) {
        mPlayerListener = playerListener;
    }
}
