/*
 * Top-level container that inflates its layout into the view with the given id and uses that group
 * as the root view for all child controllers. Children registered before initView get the root in
 * its loop. Children added afterwards get it through onChildControllerAdded.
 */
package com.tencent.qqlivekid.player.view.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlivekid.player.BaseContainerController;
import com.tencent.qqlivekid.player.BasePlayerController;
import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.event.EventProxy;

public class PlayerContainerController extends BaseContainerController {

    private ViewGroup mPlayerRootContainerView;
    
    public PlayerContainerController(Context context, PlayerInfo playerData, EventProxy eventProxy, int layoutId, int module) {
        super(context, playerData, eventProxy, layoutId, module);
    }

    @Override
    public void initView(int id, View view) {
        mPlayerRootContainerView =  (ViewGroup) view.findViewById(id);
        LayoutInflater.from(getContext()).inflate(mLayoutId, mPlayerRootContainerView);
        if (mPlayerRootContainerView != null) {
            for (BasePlayerController child : mChildrenControllers) {
                child.setRootView(mPlayerRootContainerView);
            }
        }
    }
    
    @Override
    public void onChildControllerAdded(BasePlayerController child) {
        // A child added before initView is skipped here and picked up later by the loop in
        // initView.
        if (mPlayerRootContainerView != null ) {
            child.setRootView(mPlayerRootContainerView);
        }
    }

}
