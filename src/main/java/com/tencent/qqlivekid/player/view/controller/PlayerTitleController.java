/*
 * A container controller that inflates its layout into the ViewGroup found by controllerId and
 * makes that group the root view of each child controller passed to onChildControllerAdded. Events
 * go through the base class unchanged.
 */
package com.tencent.qqlivekid.player.view.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlivekid.player.BasePlayerController;
import com.tencent.qqlivekid.player.PlayerContainerController;
import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.event.Event;
import com.tencent.qqlivekid.player.event.EventProxy;

public class PlayerTitleController extends PlayerContainerController {

   
    private ViewGroup mTitleLayout;

    public PlayerTitleController(Context context, PlayerInfo info, EventProxy eventProxy, int layoutId, int controllerId) {
        super(context, info, eventProxy, layoutId, controllerId);
    }

    /**
     * Uses mTitleLayout as it stands when called, and it stays null until initView has run.
     */
    @Override
    public void onChildControllerAdded(BasePlayerController child) {
        if (child != null) {
            child.setRootView(mTitleLayout);
        }
    }

    @Override
    public void initView(int controllerId, View parent) {

        mTitleLayout = (ViewGroup) parent.findViewById(controllerId);
        LayoutInflater.from(mContext).inflate(mLayoutId, mTitleLayout);

    }

    @Override
    public void onUIEvent(Event e) {
        super.onUIEvent(e);

    }
}
