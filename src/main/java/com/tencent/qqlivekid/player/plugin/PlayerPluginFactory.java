/*
 * Builds one player's set of controllers, all sharing the same Context, PlayerInfo and
 * IEventProxy. The caller reads them back through the two list getters. Both constructors add
 * seven controllers to mBeforeListeners in the same order, and mAfterListeners stays empty. Order
 * matters because a listener that returns true stops the event from reaching the next one.
 */
package com.tencent.qqlivekid.player.plugin;

import android.content.Context;
import android.view.View;

import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.PlayerManager;
import com.tencent.qqlivekid.player.event.IEventListener;
import com.tencent.qqlivekid.player.event.IEventProxy;
import com.tencent.qqlivekid.videodetail.controller.PlayerNetworkController;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * player plugin Factory.
 * 
 */
public class PlayerPluginFactory {

    /**
     * The getter returns this list itself, not a copy, so changes made by the caller change the
     * factory's list.
     */
    private final List<IEventListener> mBeforeListeners = new ArrayList<IEventListener>();

    private final List<IEventListener> mAfterListeners = new ArrayList<IEventListener>();

    public List<IEventListener> getAfterListeners() {
        return mAfterListeners;
    }


    public List<IEventListener> getBeforeListeners() {
        return mBeforeListeners;
    }

    /**
     * Uses NetworkController as the network controller.
     */
    public PlayerPluginFactory(Context context, PlayerInfo pi, IEventProxy eventProxy, View mPlayerView, PlayerManager playerManager) {
        final PlayerVideoOfflineController playerVideoCacheController = new PlayerVideoOfflineController(context, pi, eventProxy);
        final NetworkController networkController = new NetworkController(context, pi, eventProxy);
        final HeartBeatController heartBeatController = new HeartBeatController(context, pi, eventProxy);
        final ErrorController statisticsController = new ErrorController(context, pi, eventProxy);
        final WatchRecordController watchRecordController = new WatchRecordController(context, pi, eventProxy);
        final PlayerAdController playerAdController = new PlayerAdController(context, pi, eventProxy);
        final DlnaPlayerController dlnaPlayerController = new DlnaPlayerController(context, pi, eventProxy, playerManager);

        // The ad controller sits ahead of the network, heartbeat, error, watch record and DLNA
        // controllers; reordering changes which of them sees an event first.
        mBeforeListeners.add(playerVideoCacheController);
        mBeforeListeners.add(playerAdController);
        mBeforeListeners.add(networkController);
        mBeforeListeners.add(heartBeatController);
        mBeforeListeners.add(statisticsController);
        mBeforeListeners.add(watchRecordController);
        mBeforeListeners.add(dlnaPlayerController);
    }

    /**
     * Called from the second constructor, so a subclass override runs before that subclass's own
     * fields are initialized and cannot rely on them.
     */
    protected PlayerNetworkController getPlayerNetworkController(Context context, PlayerInfo pi, IEventProxy eventProxy) {
        return new PlayerNetworkController(context, pi, eventProxy);
    }

    /**
     * Same seven controllers in the same order as the other constructor, except the network
     * controller comes from getPlayerNetworkController.
     */
    public PlayerPluginFactory(Context context, PlayerInfo pi, IEventProxy eventProxy, PlayerManager playerManager) {
        final PlayerVideoOfflineController playerVideoCacheController = new PlayerVideoOfflineController(context, pi, eventProxy);
        final PlayerNetworkController networkController = getPlayerNetworkController(context, pi, eventProxy);
        final HeartBeatController heartBeatController = new HeartBeatController(context, pi, eventProxy);
        final ErrorController statisticsController = new ErrorController(context, pi, eventProxy);
        final WatchRecordController watchRecordController = new WatchRecordController(context, pi, eventProxy);
        final PlayerAdController playerAdController = new PlayerAdController(context, pi, eventProxy);
        final DlnaPlayerController dlnaPlayerController = new DlnaPlayerController(context, pi, eventProxy, playerManager);

        mBeforeListeners.add(playerVideoCacheController);
        mBeforeListeners.add(playerAdController);
        mBeforeListeners.add(networkController);
        mBeforeListeners.add(heartBeatController);
        mBeforeListeners.add(statisticsController);
        mBeforeListeners.add(watchRecordController);
        mBeforeListeners.add(dlnaPlayerController);
    }
}
