/*
 * Container controller for the player's bottom control bar. initView inflates the layout into the
 * ViewGroup with the given id, and every child added later gets that group as its root view. In a
 * large-window finger activity the control bar starts hidden. In portrait it is lifted above the
 * play list by a bottom margin equal to the list height and given a solid background. UI events
 * then show or hide the bar, looking it up again if the earlier lookup failed.
 */
package com.tencent.qqlivekid.player.view.controller;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.offline.client.cachechoice.FingerCacheItemWrapper;
import com.tencent.qqlivekid.player.BaseContainerController;
import com.tencent.qqlivekid.player.BasePlayerController;
import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.event.Event;
import com.tencent.qqlivekid.player.event.EventProxy;
import com.tencent.qqlivekid.utils.DeviceUtils;

import org.cocos2dx.lua.KEDetailVideoPlayInterface;

public class PlayerBottomController extends BaseContainerController{

    /**
     * Group this controller inflates into and hands to each added child as its root view.
     */
    private ViewGroup mBottonControllerView;
    private View player_control_view;
    
    public PlayerBottomController(Context context, PlayerInfo playerData, EventProxy eventProxy, int layoutId, int module) {
        super(context, playerData, eventProxy, layoutId, module);
    }

    @Override
    public void onChildControllerAdded(BasePlayerController child) {
        if (child != null) {
            // Children are attached to the bottom container at the moment they are added, so this
            // relies on initView having already run; before that the root passed is null.
            child.setRootView(mBottonControllerView);
        }
    }

    @Override
    public void initView(int id, View view) {
        mBottonControllerView = (ViewGroup) view.findViewById(id);
        View.inflate(mContext, mLayoutId, mBottonControllerView);
        player_control_view = mBottonControllerView.findViewById(R.id.player_control_view);
        if(KEDetailVideoPlayInterface.getInstance().isEnterFingerActivityWithLargeWindow())
        {
            player_control_view.setVisibility(View.GONE);
        }
        if(!DeviceUtils.isLandscape(getContext()))
        {
            if(player_control_view != null)
            {
                RelativeLayout.LayoutParams lay = (RelativeLayout.LayoutParams) player_control_view.getLayoutParams();
                // The bottom margin equals the play list height, so in portrait the controls sit
                // just above the list instead of overlapping it.
                lay.setMargins(0,0,0,view.getResources().getDimensionPixelOffset(R.dimen.detail_play_list_height));
                player_control_view.setLayoutParams(lay);
                player_control_view.setBackgroundColor(view.getResources().getColor(R.color.detial_list_color));
            }
        }
        
        if(player_control_view != null)
        {
            // Swallow clicks so they do not reach views underneath
            player_control_view.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    
                }
            });
        }
    }
    
    @Override
    public void onUIEvent(Event event) {
        // The base container handles the event before this class adjusts the bar's visibility.
        super.onUIEvent(event);
        int eventType = event.getId();
        switch (eventType) {
        case 10050:
            if(player_control_view == null)
            {
                player_control_view = mBottonControllerView.findViewById(R.id.player_control_view);
            }
            if(player_control_view != null)
            {
                player_control_view.setVisibility(View.GONE);
            }
            break;
        case 10051:
            if(player_control_view == null)
            {
                player_control_view = mBottonControllerView.findViewById(R.id.player_control_view);
            }
            if(player_control_view != null)
            {
                player_control_view.setVisibility(View.VISIBLE);
            }
            break;
        case 10057:
            if(player_control_view == null)
            {
                player_control_view = mBottonControllerView.findViewById(R.id.player_control_view);
            }
          boolean show = true;
            // Defaults to visible for any other message type or none. A FingerCacheItemWrapper
            // shows the bar only when the item is not offline and the player is active.
            if(event.getMessage() != null && event.getMessage() instanceof FingerCacheItemWrapper)
            {
                show = !(((FingerCacheItemWrapper)event.getMessage()).isOffline()) && mPlayerInfo.isPlayerActive();
            }
            if(player_control_view != null)
            {
                player_control_view.setVisibility(show ? View.VISIBLE : View.GONE);
            }
            break;
        default:
            break;
        }
    }

    
}
