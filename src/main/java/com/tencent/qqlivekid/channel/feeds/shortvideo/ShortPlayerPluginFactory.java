/*
 * Plugin factory that substitutes the short-video network controller and, in the constructor
 * taking a root, binds that controller to the layout. Each getPlayerNetworkController call builds
 * a new controller and keeps the latest in a field.
 */
package com.tencent.qqlivekid.channel.feeds.shortvideo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.PlayerManager;
import com.tencent.qqlivekid.player.event.IEventProxy;
import com.tencent.qqlivekid.player.plugin.PlayerPluginFactory;
import com.tencent.qqlivekid.videodetail.controller.PlayerNetworkController;

public class ShortPlayerPluginFactory extends PlayerPluginFactory {

    public ShortPlayerPluginFactory(Context context, PlayerInfo playerInfo, IEventProxy playerHost,
                                    View fullscreenContainer, PlayerManager manager) {
        super(context, playerInfo, playerHost, fullscreenContainer, manager);
    }

    /**
     * Has no initializer, so a value assigned while the superclass constructor runs is not
     * overwritten when this class's field initializers run afterwards.
     */
    private ShortPlayerNetworkController mNetworkController;

    @Override
    protected PlayerNetworkController getPlayerNetworkController(Context context, PlayerInfo playerInfo, IEventProxy playerHost) {
        mNetworkController = new ShortPlayerNetworkController(context, playerInfo, playerHost);
        return mNetworkController;
    }

    public ShortPlayerPluginFactory(Context context, PlayerInfo playerInfo, IEventProxy playerHost, PlayerManager manager) {
        super(context, playerInfo, playerHost, manager);
    }

    /**
     * Calls initView after super returns, so it relies on the superclass constructor having
     * already requested a network controller; otherwise the field is null here.
     */
    public ShortPlayerPluginFactory(Context context, ViewGroup root,
                                    PlayerInfo playerInfo, IEventProxy playerHost, PlayerManager manager) {
        super(context, playerInfo, playerHost, manager);
        mNetworkController.initView(root);
    }
}
