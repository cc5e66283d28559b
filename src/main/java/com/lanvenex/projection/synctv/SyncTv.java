/*
 * Singleton that syncs TV capabilities. sendSync asks the TV for selected capability groups by
 * sending "sync" commands. Replies arrive as "sync" settings through the player listener callback,
 * and onUpdate routes them by item name to the matching handler. The constructor registers with
 * PlayerListenerDispatcher and builds the play_cap and feature handlers. setPlayCapListener gives
 * one listener to every handler, and that listener receives the parsed results. init refreshes the
 * gateway IP bind tag.
 */
package com.lanvenex.projection.synctv;

import android.text.TextUtils;

import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.projection.api.ICapabilityListener;
import com.lanvenex.projection.common.entity.TsVideoInfo;
import com.lanvenex.projection.common.entity.Volume;
import com.lanvenex.projection.common.entity.urlmessage.SingleUrlVideo;
import com.lanvenex.projection.common.inter.IPlayerManager;
import com.lanvenex.projection.manager.ITsPlayerListener;
import com.lanvenex.projection.manager.PlayerListenerDispatcher;
import com.lanvenex.projection.synctv.base.BaseCapability;
import com.lanvenex.projection.synctv.feature.FeatureCapability;
import com.lanvenex.projection.synctv.playability.PlayCapability;
import com.lanvenex.projection.wan.manager.BindTagManager;
import com.lanvenex.transmissionsdk.api.model.TmMessage;
import com.lanvenex.transmissionsdk.api.model.TmMessageHead;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 同步投屏
 */
public class SyncTv implements ITsPlayerListener {

    private static final String TAG = "SyncTv";

    /**
     * Lazy holder idiom: the JVM creates INSTANCE once, when getInstance first loads Holder.
     */
    private static class Holder {
        private static final SyncTv INSTANCE = new SyncTv();
    }

    public static SyncTv getInstance() {
        return SyncTv.Holder.INSTANCE;
    }

    private final List<BaseCapability> mCapabilityList;

    private SyncTv() {
        // Registering in the constructor keeps the singleton subscribed to player callbacks for
        // its whole lifetime.
        PlayerListenerDispatcher.getInstance().addListener(this);

        mCapabilityList = new ArrayList<>();
        mCapabilityList.add(new PlayCapability());
        mCapabilityList.add(new FeatureCapability());
    }

    public void init() {
        ICLog.i(TAG, "=== init ====");
        BindTagManager.getInstance().updateGatewayIPTag();
    }

    /**
     * Play and volume changes are ignored; only setting changes carry sync data.
     */
    @Override
    public void onPlayChange(String vid, TsVideoInfo videoInfo) {

    }

    @Override
    public void onPlayChange(String vid, SingleUrlVideo videoInfo) {

    }

    @Override
    public void onVolumeChanged(Volume volume) {

    }

    @Override
    public void onSettingChange(String setting, JSONObject settings) {
        // Only "sync" settings are handled, and the "item" field picks the handler. For example,
        // {"item":"feature","list":[...]} reaches FeatureCapability. A missing item becomes ""
        // through optString and matches no handler.
        if (TextUtils.equals("sync", setting)) {
            if (settings != null) {
                final String item = settings.optString("item");
                onUpdate(item, settings);
            }
        }
    }

    /**
     * 发送同步标记
     * @param manager {@link IPlayerManager}
     * @param capType PLAY_CAP = 0x01;  FEATURE_CAP = 0x02;  VIDEO_CAP = 0x04;
     */
    public void sendSync(IPlayerManager manager, int capType) {
        ICLog.i(TAG, "sendSync type:" + capType);
        if (manager != null) {
            // capType is a bit mask. For example, 3 (0x01|0x02) sends play_cap and then feature,
            // and 7 sends all three. No handler is registered for "video", so onUpdate ignores
            // replies for it.
            if ((capType & 1) != 0) {
                ICLog.i(TAG, "sendSync play_cap");
                sendCapMessage(manager, "play_cap");
            }
            if ((capType & 2) != 0) {
                ICLog.i(TAG, "sendSync feature");
                sendCapMessage(manager, "feature");
            }
            if ((capType & 4) != 0) {
                ICLog.i(TAG, "sendSync video");
                sendCapMessage(manager, "video");
            }
        } else {
            ICLog.i(TAG, "sendSync error ,manager is empty");
        }
    }

    public void setPlayCapListener(ICapabilityListener listener) {
        for (BaseCapability capability : mCapabilityList) {
            capability.setPlayCapListener(listener);
        }
    }

    /**
     * 向TV服务端发送同步信息
     * @param manager 投屏功能管理类
     */
    private void sendCapMessage(IPlayerManager manager, String item) {
        // The request carries only head cmd "sync", from "cast" and the item name. The TV's answer
        // comes back later through onSettingChange.
        TmMessage message = new TmMessage();
        TmMessageHead head = message.head;
        head.cmd = "sync";
        head.from = "cast";
        message.put("item",item);
        manager.sendCommand(message);

    }

    /**
     * 更新同步数据和状态
     */
    private void onUpdate(String item, JSONObject setting) {
        ICLog.i(TAG, "onUpdate " + item + " " + setting);
        JSONArray list = setting.optJSONArray("list");

        for (BaseCapability capability : mCapabilityList) {
            if (TextUtils.equals(capability.getItem(), item)) {
                // A reply without "list" leaves every handler untouched, so no listener update
                // fires.
                if (list != null) {
                    capability.onUpdate(list);
                }
            }
        }
    }
}
