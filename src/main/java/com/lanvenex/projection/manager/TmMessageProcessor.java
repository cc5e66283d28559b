/*
 * Dispatches reply messages from the TV connection by command name: each reply first refreshes the
 * session id held in PlayData, then is decoded into play state, volume or setting changes for an
 * optional player listener, and finally goes to every monitor registered for that command. The
 * monitor table maps a command to its listeners and is changed only by register and unregister
 * while holding the map's lock; dispatch copies the list under the same lock and calls the copy
 * outside it. Commands with no case here reach only the monitors.
 */
package com.lanvenex.projection.manager;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.projection.common.data.PlayData;
import com.lanvenex.projection.common.entity.TsVideoInfo;
import com.lanvenex.projection.common.entity.Volume;
import com.lanvenex.projection.manager.qqlivetv.lan.ParseLanReplyData;
import com.lanvenex.transmissionsdk.api.model.TmReplyMessage;

import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;

public class TmMessageProcessor {

    public static final String TAG = "TmMessageProcessor";

    public static final String CMD_GET_LAN_INFO = "get_lan_info"; //拉取电视信息
    public static final String CMD_SYNC_POS = "pos_sync";
    public static final String CMD_PLAY_CONTROL = "play_control";
    public static final String CMD_VOLUME = "volume";
    public static final String CMD_SYNC = "sync";
    public static final String CMD_MUTE = "mute";
    public static final String CMD_SETTING = "setting";
    public static final String CMD_SEEK_TO = "seek_to";
    public static final String CMD_PLAY_REWIND = "play_rewind";
    public static final String CMD_PLAY_SEEK = "play_seek";
    public static final String CMD_VOLUME_INCREASE = "volume+";
    public static final String CMD_VOLUME_DECREASE = "volume-";

    /**
     * The LinkedList values are plain lists, so every access to them goes through a lock on this
     * map.
     */
    public final static ConcurrentHashMap<String, LinkedList<MessageMonitorListener>> mMonitorListeners = new ConcurrentHashMap<>();

    /**
     * head and head.cmd must be set: the switch and the monitor lookup both read cmd directly,
     * while the session-id step tolerates a missing head.
     */
    public static void onMessage(@Nullable ITsPlayerListener iTsPlayerListener, @NonNull TmReplyMessage tmReplyMessage) {
        //简单重复设置是一样的
        parseAndUpdateSessionId(tmReplyMessage);
        if (iTsPlayerListener != null) {
            switch (tmReplyMessage.head.cmd) {
                case CMD_PLAY_CONTROL:
                    // The status decoded from the body is also passed on its own as the change
                    // type.
                    TsVideoInfo tsVideoInfo = ParseLanReplyData.parseVideoInfo(tmReplyMessage.body, null);
                    ICLog.i(TAG, "CMD_PLAY_CONTROL:" + tsVideoInfo.toString());
                    iTsPlayerListener.onPlayChange(tsVideoInfo.status, tsVideoInfo);
                    break;
                case CMD_VOLUME:
                    Volume volume = ParseLanReplyData.parseVolume(tmReplyMessage.body);
                    //设置到缓存中
                    PlayData.getInstance().setVolume(volume);
                    ICLog.i(TAG, "CMD_VOLUME:" + volume.toString());
                    iTsPlayerListener.onVolumeChanged(volume);
                    break;
                case CMD_MUTE:
                    // mute and sync pass the whole body with the command name as the setting item;
                    // any exception from the listener is logged and dropped.
                    try {
                        iTsPlayerListener.onSettingChange("mute", tmReplyMessage.body);
                    } catch (Exception e) {
                        ICLog.e(TAG, "exception: " + e.getMessage());
                    }
                    break;
                case CMD_SYNC:
                    try {
                        iTsPlayerListener.onSettingChange("sync", tmReplyMessage.body);
                    } catch (Exception e) {
                        ICLog.e(TAG, "exception: " + e.getMessage());
                    }
                    break;
                case CMD_SETTING:
                    // A failure reading item or value, or any listener exception, is logged and
                    // the reply still reaches the monitors.
                    try {
                        iTsPlayerListener.onSettingChange(tmReplyMessage.body.getString("item"), tmReplyMessage.body.getJSONObject("value"));
                    } catch (Exception e) {
                        ICLog.e(TAG, "exception: " + e.getMessage());
                    }
                    break;
                case CMD_SYNC_POS:
                    TsVideoInfo posVideoInfo = ParseLanReplyData.parseVideoInfo(tmReplyMessage.body, null);
                    ICLog.i(TAG, "CMD_SYNC_POS:" + posVideoInfo.toString());
                    //进度同步时视为正在播放
                    posVideoInfo.status = "play";
                    iTsPlayerListener.onPlayChange("play", posVideoInfo);
                    break;
            }
        }

        LinkedList<MessageMonitorListener> tempListener;
        // Copying under the lock lets a monitor register or unregister inside its callback without
        // changing the list being iterated.
        synchronized (mMonitorListeners) {
            LinkedList<MessageMonitorListener> registered = mMonitorListeners.get(tmReplyMessage.head.cmd);
            tempListener = registered == null ? null : new LinkedList<>(registered);
        }
        if (tempListener != null) {
            for (MessageMonitorListener listener : tempListener) {
                ICLog.i(TAG, "Monitor call:" + listener);
                listener.onMessage(tmReplyMessage);
            }
        }
    }

    /**
     * Only a non-empty session id that differs from the stored one is written, so replies without
     * one keep the previous session.
     */
    private static void parseAndUpdateSessionId(TmReplyMessage tmReplyMessage) {
        if (tmReplyMessage != null) {
            TmReplyMessage.Head head = tmReplyMessage.head;
            if (head != null) {
                String sessionId = head.sessionId;
                if (!TextUtils.isEmpty(sessionId)) {
                    if (!TextUtils.equals(sessionId, PlayData.getInstance().getSessionId())) {
                        ICLog.i(TAG, "update session_id:" + sessionId);
                        PlayData.getInstance().setSessionId(sessionId);
                    }
                }
            }
        }
    }


    public interface MessageMonitorListener {
        /***
         * 收到了指定回调
         * @param replyMessage 响应后的数据
         */
        void onMessage(@NonNull TmReplyMessage replyMessage);
    }

    /**
     * 按命令类型注册监听
     *
     * @param cmd              命令类型
     * @param messageListener  监听者
     */
    public static void register(@NonNull String cmd, @NonNull MessageMonitorListener messageListener) {
        // A new list is stored only once a listener is added to it; a listener already present, by
        // equals, is not added twice.
        synchronized (mMonitorListeners) {
            LinkedList<MessageMonitorListener> listeners = mMonitorListeners.get(cmd);
            if (listeners == null) {
                listeners = new LinkedList<>();
            }
            if (!listeners.contains(messageListener)) {
                listeners.add(messageListener);
                mMonitorListeners.put(cmd, listeners);
            }
        }
    }

    /**
     * The break right after remove() ends the for-each before its iterator is used again, which
     * would otherwise throw ConcurrentModificationException; an emptied list drops the command's
     * entry so dispatch finds nothing.
     */
    public static void unregister(@NonNull String cmd, @NonNull MessageMonitorListener messageListener) {
        synchronized (mMonitorListeners) {
            LinkedList<MessageMonitorListener> listeners = mMonitorListeners.get(cmd);
            if (listeners != null) {
                for (MessageMonitorListener monitorListener : listeners) {
                    if (monitorListener == messageListener) {
                        listeners.remove(messageListener);
                        break;
                    }
                }
                if (listeners.isEmpty()) {
                    mMonitorListeners.remove(cmd);
                }
            }
        }
    }
}
