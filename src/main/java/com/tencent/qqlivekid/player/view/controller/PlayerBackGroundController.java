/*
 * Shows or hides a full-size background image behind the player in response to player UI events.
 * It keeps the last VideoInfo delivered by events 2, 20012 or 20000 and clears it on 20003, so
 * event 10000 can redraw the background later. setPlayerBackground picks the image: the video's
 * background URL, else its poster URL, else a placeholder drawable. It only makes the background
 * visible when PlayerInfo does not lock it. A disabled background blocks redraws entirely and is
 * forced hidden on event 200. Finger mode changes how events 102, 10016 and 20000 treat
 * visibility.
 */
package com.tencent.qqlivekid.player.view.controller;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.player.BasePlayerController;
import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.VideoInfo;
import com.tencent.qqlivekid.player.event.Event;
import com.tencent.qqlivekid.player.event.EventProxy;
import com.tencent.qqlivekid.view.TXImageView;

import org.cocos2dx.lua.KEDetailVideoPlayInterface;

public class PlayerBackGroundController extends BasePlayerController {

    /**
     * Outer view that gets shown and hidden; playerBgView is the image inside it.
     */
    private View playerBackground;
    private TXImageView playerBgView;
    /**
     * Last video delivered by an event; reused by event 10000 and null after event 20003.
     */
    private VideoInfo videoInfo;
    
    public PlayerBackGroundController(Context context, PlayerInfo playerData, EventProxy eventProxy, int layoutId) {
        super(context, playerData, eventProxy, layoutId);
    }

    @Override
    public void initView(int id, View view) {
        playerBackground = view.findViewById(id);
        playerBgView = (TXImageView) view.findViewById(R.id.player_background_view);
        playerBgView.setBackgroundColor(view.getResources().getColor(R.color.c03293b));
    }

    /**
     * A null info still makes the background visible, but as a plain color with no image.
     */
    private void setPlayerBackground(VideoInfo info) {
        if(mPlayerInfo.isBackgroundDisabled())
            return;
        
        if (info != null) {
            String imgUrl = info.getBackgroundUrl();
            // Falls back to the poster image when no dedicated background URL is set; if both are
            // missing, updateImageView receives an empty or null URL together with the placeholder
            // drawable.
            if(TextUtils.isEmpty(imgUrl) && info.getPoster() != null)
            {
                imgUrl = info.getPoster().imageUrl;
            }
            playerBgView.updateImageView(imgUrl, R.drawable.player_tip_bg);
            // A locked background keeps whatever visibility it already had; only the image
            // changes.
            if(!mPlayerInfo.isBackgroundLocked())
            {
                playerBackground.setVisibility(View.VISIBLE);
            }
        } else {
            playerBgView.setBackgroundColor(playerBgView.getResources().getColor(R.color.c03293b));
            if(!mPlayerInfo.isBackgroundLocked())
            {
                playerBackground.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onUIEvent(Event event) {
        // Every branch touches the views found in initView, so events that arrive before
        // initialization are dropped.
        if (!isViewInited()) {
            return;
        }
        final int eventType = event.getId();
        switch (eventType) {
            case 2:
                videoInfo = (VideoInfo) event.getMessage();
                setPlayerBackground(videoInfo);
                break;

            case 6:
                if (mPlayerInfo.isHideBackgroundMode())
                    playerBackground.setVisibility(View.GONE);
                break;
            case 8:
            case 9:
            case 10:
                playerBackground.setVisibility(View.GONE);
                break;
            case 101:
                if (mPlayerInfo.isHideBackgroundRequired())
                    playerBackground.setVisibility(View.GONE);
                break;
            case 102:
                if(!BaseActivity.isFinishing(playerBackground.getContext())) { 
                    // The background stays visible only in finger mode, when the event does not
                    // come from Cocos and the interaction status is off; any other combination
                    // hides it. Nothing changes while the activity is finishing.
                    if (!isFinger() || event.getType() == Event.Type.Cocos || KEDetailVideoPlayInterface.getInstance().isInteractionStatus()) {
                        playerBackground.setVisibility(View.GONE);
                    } else {
                        playerBackground.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 200:
                if(mPlayerInfo.isBackgroundDisabled() && playerBackground.getVisibility() != View.GONE) {
                    playerBackground.setVisibility(View.GONE);
                }
                break;
            case 10000:
                setPlayerBackground(videoInfo);
                break;
                
            case 10016:
                // In finger mode this event always makes the background visible, whatever the
                // message text.
                if (isFinger()) {
                    final String text = (String) event.getMessage();
                        playerBackground.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(text) && !mPlayerInfo.isBackgroundDisabled() || mPlayerInfo.isBackgroundDisabled()) {
                        
                    }
                }
                break;
            case 20012:
                videoInfo = (VideoInfo) event.getMessage();
                break;
            case 20000:
                videoInfo = (VideoInfo) event.getMessage();
                // In finger mode the image is updated right away but the outer view is hidden, so
                // the new image is only seen once a later event shows the background again.
                if (isFinger()) {
                    if(videoInfo != null && !TextUtils.isEmpty(videoInfo.getBackgroundUrl())) {
                        playerBgView.updateImageView(videoInfo.getBackgroundUrl(), R.drawable.player_tip_bg);
                    } else {
                        playerBgView.setBackgroundColor(playerBgView.getResources().getColor(R.color.c03293b));
                    }
                    playerBackground.setVisibility(View.GONE);
                }
                break;
            case 20003:
                videoInfo = null;
                break;
            case 20007:
                if (isFinger()) {
                }
                break;
            default:
                break;
        }
    }
    
    private boolean isFinger(){
        // Treats a missing PlayerInfo as not being in finger mode.
        return mPlayerInfo != null ? mPlayerInfo.isFingerMode() : false;
    }
}
