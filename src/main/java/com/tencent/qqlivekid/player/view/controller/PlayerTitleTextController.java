/*
 * Shows the current video's title in a TextView. Events 20000 and 20012 store the delivered
 * VideoInfo and set its title, and event 20021 blanks the text.
 */
package com.tencent.qqlivekid.player.view.controller;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.player.BasePlayerController;
import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.VideoInfo;
import com.tencent.qqlivekid.player.event.Event;
import com.tencent.qqlivekid.player.event.EventProxy;

public class PlayerTitleTextController extends BasePlayerController {

    private TextView mTitleTextView;
    private VideoInfo mVideoInfo;

    public PlayerTitleTextController(Context context, PlayerInfo info, EventProxy eventProxy, int controllerId) {
        super(context, info, eventProxy, controllerId);
    }

    @Override
    public void initView(int controllerId, View parent) {

        mTitleTextView = (TextView) parent.findViewById(controllerId);
    }

    @Override
    public void onUIEvent(Event e) {
        switch (e.getType()) {
            case 20000:
            case 20012:
                // Replaced even when null, so a later setupTitle call sees the newest value.
                mVideoInfo = (VideoInfo) e.getData();
                setupTitle();
                break;
            case 20021:
                clearTitle();
                break;
            default:
                break;
        }
    }

    private void setupTitle() {
        // A null VideoInfo leaves the previous title on screen.
        if (mVideoInfo != null) {
            mTitleTextView.setText(mVideoInfo.getTitle());
        }
    }

    private void clearTitle() {
        // The text is left unchanged when the view's context is finishing.
        if (!BaseActivity.isFinishing(mTitleTextView.getContext())) {
            mTitleTextView.setText("");
        }
    }
}
