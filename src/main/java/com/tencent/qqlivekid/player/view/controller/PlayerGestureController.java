/*
 * Turns taps on the player area into player events, unless an interactive or game mode, a forced
 * large window or finger playback blocks them. The area's visibility follows playback events, and
 * the item from the latest event 11214 decides whether finger playback is running.
 */
package com.tencent.qqlivekid.player.view.controller;

import android.content.Context;
import android.view.View;

import com.tencent.qqlivekid.offline.client.cachechoice.FingerCacheItemWrapper;
import com.tencent.qqlivekid.player.BasePlayerController;
import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.event.Event;
import com.tencent.qqlivekid.player.event.EventProxy;
import com.tencent.qqlivekid.videodetail.FingerVideoDetailActivity;

import org.cocos2dx.lua.KEDetailVideoPlayInterface;

public class PlayerGestureController extends BasePlayerController {


    private View mPlayerGestureView;
    FingerCacheItemWrapper fingerCacheItemWrapper;

    public PlayerGestureController(Context context, PlayerInfo info, EventProxy eventProxy, int controllerId) {
        super(context, info, eventProxy, controllerId);
    }

    @Override
    public void initView(int controllerId, View parent) {

        mPlayerGestureView = parent.findViewById(controllerId);

        mPlayerGestureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any of these states read from the shared KEDetailVideoPlayInterface makes the
                // tap do nothing; the game check applies only on a FingerVideoDetailActivity.
                if (KEDetailVideoPlayInterface.getInstance().isInteractionStatus() || KEDetailVideoPlayInterface.getInstance().isForceLargeWindow() ||
                        (mContext instanceof FingerVideoDetailActivity && KEDetailVideoPlayInterface.getInstance().isGame())) {
                    return;
                }

                if (fingerCacheItemWrapper != null && fingerCacheItemWrapper.isFingerPlaying()) {
                    return;
                }
                if (mPlayerInfo != null) {
                    // When switching is allowed, a player that is locked (lockState 1) and not
                    // full screen gets event 11215 so the float buttons show; any other state gets
                    // 10005. When switching is not allowed and isFullScreen() is false,
                    // full-screen mode is set false and 10054 is dispatched.
                    if (mPlayerInfo.canSwitchToSmallScreen()) {
                        if (mPlayerInfo.lockState == 1 && !mPlayerInfo.isFullScreen()) {
                            mEventProxy.dispatch(Event.create(11215));
                        } else {
                            mEventProxy.dispatch(Event.create(10005));
                        }
                    } else {
                        if (!mPlayerInfo.isFullScreen()) {
                            mPlayerInfo.setFullScreenMode(false);
                            mEventProxy.dispatch(Event.create(10054));
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onUIEvent(Event e) {
        // The view is used without a null check, so events must not arrive before initView. Types
        // 0, 2, 5, 6, 11 and 12 show the tap area, and 4, 8 and 10 hide it.
        switch (e.getType()) {
            case 0:
            case 11:
                mPlayerGestureView.setVisibility(View.VISIBLE);
                break;
            case 2:
            case 5:
            case 6:
            case 12:
                mPlayerGestureView.setVisibility(View.VISIBLE);
                break;
            case 4:
            case 8:
            case 10:
                mPlayerGestureView.setVisibility(View.GONE);
                break;

            case 11214:
                // Replaced on every 11214 event, including with null, which lets taps through
                // again.
                fingerCacheItemWrapper = (FingerCacheItemWrapper) e.getData();

                break;
            default:
                break;
        }
    }
}
