/*
 * Drives a JSGameLoadingView through the game loading stages and mirrors each stage into the game
 * state held by PlayerInfo. An 11214 item that is ready, or an 11205 event, sets LOADING_GAME.
 * 10057 shows the view, 10058 and 11210 update its progress, and 11213 shows the failure and sets
 * LOADING_ERROR. 11209 switches to PLAYING_GAME two seconds later, and 20000 hides the view and
 * clears the state. The base class stores the item first because onUIEvent calls super before its
 * own switch.
 */
package com.tencent.qqlivekid.player.view.controller;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;

import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.jsgame.view.JSGameLoadingView;
import com.tencent.qqlivekid.offline.client.cachechoice.FingerCacheItemWrapper;
import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.event.Event;
import com.tencent.qqlivekid.player.event.EventProxy;

public class GameloadingController extends GameBaseController {

    private JSGameLoadingView mJSGameLoadingView;
    private ViewStub viewStub;

    public GameloadingController(Context context, PlayerInfo videoInfo, EventProxy eventProxy, int priority) {
        super(context, videoInfo, eventProxy, priority);
    }

    @Override
    public void initView(int stubId, View root) {
        viewStub = (ViewStub) root.findViewById(stubId);
        // The stub must hold a JSGameLoadingView, and the stub can be inflated only once, so
        // initView must not run twice.
        mJSGameLoadingView = (JSGameLoadingView) viewStub.inflate();
        // swallows clicks so they do not reach the views below
        mJSGameLoadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Does nothing without player info; passing null clears the game state.
     */
    final void setGameState(PlayerInfo.GameState state) {
        if (mPlayerInfo != null)
            mPlayerInfo.setGameState(state);
    }

    @Override
    public void onUIEvent(Event event) {
        super.onUIEvent(event);
        switch (event.getWhat()) {
            case 10057://开始加载
                if (event.getData() != null && event.getData() instanceof FingerCacheItemWrapper) {
                    FingerCacheItemWrapper fingerCacheItemWrapper = (FingerCacheItemWrapper) event.getData();
                    // Only a ready item switches the view's internal state to visible, but the
                    // view itself is made visible in both cases.
                    if (fingerCacheItemWrapper.isReady()) {
                        mJSGameLoadingView.setVisibilityState(View.VISIBLE);
                    }
                    mJSGameLoadingView.setVisibility(View.VISIBLE);
                }
                break;
            case 10058://加载中 更新进度
                if (event.getData() != null && event.getData() instanceof Integer) {
                    int progress = (int) event.getData();
                    mJSGameLoadingView.setLoadProgress(progress);
                }
                break;
            case 11210://加载完成
                if (event.getData() != null && event.getData() instanceof FingerCacheItemWrapper) {
                    FingerCacheItemWrapper fingerCacheItemWrapper = (FingerCacheItemWrapper) event.getData();
                    if (fingerCacheItemWrapper.isReady()) {
                        // A ready item pins the progress to 100 so the bar ends full whatever the
                        // last 10058 value was.
                        mJSGameLoadingView.setLoadProgress(100);
                    }
                }
                break;
            case 11216:
                mJSGameLoadingView.resetLoading();
                break;
            case 20000:
                // Returns early while the activity is finishing, so neither the view nor the game
                // state is touched then.
                if (BaseActivity.isFinishing(mJSGameLoadingView.getContext())) {
                    return;
                }
                mJSGameLoadingView.setVisibility(View.GONE);
                setGameState(null);
                break;
            case 20001://时间到
                mJSGameLoadingView.hideProgressTimeout();
                break;
            case 11209:
                // The state change runs on the view's message queue 2000 ms later, so PLAYING_GAME
                // is set only after that delay.
                mJSGameLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setGameState(PlayerInfo.GameState.PLAYING_GAME);
                    }
                }, 2000);
                break;
            case 11212:
                mJSGameLoadingView.setNextClickable(true);
                break;
            case 11205:
                setGameState(PlayerInfo.GameState.LOADING_GAME);
                break;
            case 11213:// 加载失败
                mJSGameLoadingView.showLoadFailed();
                setGameState(PlayerInfo.GameState.LOADING_ERROR);
                break;
            case 11214:// 设置要播放的缓存数据
                FingerCacheItemWrapper item = (FingerCacheItemWrapper)event.getData();
                // Super has already stored this item. A null item leaves the view and state
                // unchanged, a not-ready item hides the view state, and a ready one marks the game
                // as loading.
                if(item != null) {
                    if (!item.isReady()) {
                        mJSGameLoadingView.setVisibilityState(View.GONE);
                    } else {
                        setGameState(PlayerInfo.GameState.LOADING_GAME);
                    }
                }
                break;
        }
    }
}
