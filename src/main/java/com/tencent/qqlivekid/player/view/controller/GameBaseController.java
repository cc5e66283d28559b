/*
 * Abstract base for the game loading controllers that stores the cache item of the video about to
 * play. When an 11214 event arrives, it resets the interaction status and keeps the item in
 * mLastVideoItemData. Subclasses call super.onUIEvent first so that their own handlers see the
 * updated item.
 */
package com.tencent.qqlivekid.player.view.controller;

import android.content.Context;

import com.tencent.qqlivekid.offline.client.cachechoice.FingerCacheItemWrapper;
import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.BasePlayerController;
import com.tencent.qqlivekid.player.event.Event;
import com.tencent.qqlivekid.player.event.EventProxy;

import org.cocos2dx.lua.KEDetailVideoPlayInterface;

public abstract class GameBaseController extends BasePlayerController {


    /**
     * Null until the first 11214 event; it is replaced on each later one, and its value may be
     * null.
     */
    protected FingerCacheItemWrapper mLastVideoItemData;

    public GameBaseController(Context context, PlayerInfo playerInfo, EventProxy eventProxy, int priority) {
        super(context, playerInfo, eventProxy, priority);
    }

    @Override
    public void onUIEvent(Event event) {
        switch (event.getWhat()) {
            case 11214:// 设置当前要播放的缓存数据
                KEDetailVideoPlayInterface.getInstance().resetInteractionStatus();
                // The event data must be a FingerCacheItemWrapper or null, otherwise the cast
                // throws ClassCastException.
                mLastVideoItemData = (FingerCacheItemWrapper) event.getData();
                break;
        }
    }
}
