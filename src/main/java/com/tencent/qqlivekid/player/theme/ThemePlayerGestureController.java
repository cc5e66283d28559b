/*
 * Places a full-size blank view under the theme root's other children to catch taps on the player,
 * and turns each tap into a player event chosen by load, lock and screen state. Player events
 * toggle that view's visibility, event 11300 replays the same tap handling, and event 11214 stores
 * a cache item whose game flag mutes taps.
 */
package com.tencent.qqlivekid.player.theme;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.offline.client.cachechoice.FingerCacheItemWrapper;
import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.event.Event;
import com.tencent.qqlivekid.player.event.IEventProxy;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;

public class ThemePlayerGestureController extends ThemeUIController {

    private View mPlayerGestureView;
    private FingerCacheItemWrapper mFingerCacheItemWrapper;

    public ThemePlayerGestureController(Context context, PlayerInfo model, IEventProxy eventProxy,
                                        ThemeFrameLayout rootView, ThemeController playerController) {
        super(context, model, eventProxy, rootView, true, playerController);
    }
    @Override
    public void initView() {
        if (mContext == null) {
            return;
        }
        mPlayerGestureView = new View(mContext);
        ViewGroup viewGroup = (ViewGroup) mRootView.getView(mContext);
        if (viewGroup == null) {
            return;
        }
        FrameLayout.LayoutParams likeParams =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Inserted at index 0 so it sits beneath every existing child and only receives taps the
        // other views do not take.
        viewGroup.addView(mPlayerGestureView, 0, likeParams);
        mPlayerGestureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report collector calls bracket the handling so the click is recorded around
                // it.
                EventCollector.getInstance().onViewClickedBefore(v);
                handleClick();
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    private void handleClick() {
        // Taps do nothing while the stored cache item is a game.
        if (mFingerCacheItemWrapper != null && mFingerCacheItemWrapper.isGame()) {
            return;
        }
        if (mPlayerInfo == null) {
            return;
        }
        if (!mPlayerInfo.isVideoLoaded()) {
            // Before a video loads, a tap on full screen unlocks and publishes 10054, except while
            // the AB selection is showing.
            if (mPlayerInfo.isAbSelectionShow()) {
                return;
            }
            if (!mPlayerInfo.isSmallScreen()) {
                mPlayerInfo.setFullLockOpen(false);
                mEventProxy.publishEvent(Event.makeEvent(10054));
            }
            return;
        }
        // Locked on full screen, a tap toggles the float view through 11215 and 11216, which
        // ThemePlayerFloatController maps to show and hide; otherwise it publishes 10005, the same
        // event gotoSmallScreen sends.
        if (mPlayerInfo.lockState == 1 && !mPlayerInfo.isSmallScreen()) {
            if (mPlayerInfo.isFloatShow()) {
                mEventProxy.publishEvent(Event.makeEvent(11216));
            } else {
                mEventProxy.publishEvent(Event.makeEvent(11215));
            }
        } else {
            mEventProxy.publishEvent(Event.makeEvent(10005));
        }
    }

    @Override
    public void onUIEvent(Event event) {
        // Each listed id shows or hides the tap view, stores the cache item, or replays a tap;
        // other ids are ignored.
        switch (event.getId()) {
            case 0:
            case 2:
                mPlayerGestureView.setVisibility(View.VISIBLE);
                break;
            case 8:
                mPlayerGestureView.setVisibility(View.GONE);
                break;
            case 11214:
                mFingerCacheItemWrapper = (FingerCacheItemWrapper) event.getMessage();
                break;
            case 11300:
                handleClick();
                break;
            case 4:
                mPlayerGestureView.setVisibility(View.GONE);
                break;
            case 5:
            case 6:
                mPlayerGestureView.setVisibility(View.VISIBLE);
                break;
            case 10:
                mPlayerGestureView.setVisibility(View.GONE);
                break;
            case 11:
            case 12:
                mPlayerGestureView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
