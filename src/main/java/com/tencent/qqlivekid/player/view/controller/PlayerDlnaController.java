/*
 * Controls the DLNA casting overlay. It inflates a PlayerDlnaStateView from a ViewStub and
 * registers itself as that view's listener. Incoming UI events are translated into calls on the
 * view: cast info, video info, status changes, action URL and reset. Button callbacks from the
 * view go out as events through the EventProxy. Changing the device opens DlnaDeviceListDialog as
 * an activity. A device picked there comes back through a shared listener that publishes event
 * 30402 with value 1.
 */
package com.tencent.qqlivekid.player.view.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewStub;

import com.tencent.qqlive.dlna.DlnaDeviceListDialog;
import com.tencent.qqlive.dlna.DlnaDeviceChangeListener;
import com.tencent.qqlivekid.player.BasePlayerController;
import com.tencent.qqlivekid.player.PlayerCastInfo;
import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.VideoInfo;
import com.tencent.qqlivekid.player.event.Event;
import com.tencent.qqlivekid.player.event.EventProxy;
import com.tencent.qqlivekid.player.view.PlayerDlnaStateView;
import com.tencent.qqlivekid.utils.StringUtils;

/**
 * Dlna Controller，不使用BaseContainerController
 * 
 */
public class PlayerDlnaController extends BasePlayerController implements PlayerDlnaStateView.IPlayerDlnaListener {

    /**
     * Same object as the PlayerInfo passed to the superclass, kept in a separate field.
     */
    private PlayerInfo playerData;
    private ViewStub viewStub;
    private PlayerDlnaStateView mPlayerDlnaView;

    public PlayerDlnaController(Context context, PlayerInfo playerData, EventProxy eventProxy, int layoutId) {
        super(context, playerData, eventProxy, layoutId);
        this.playerData = playerData;
    }

    @Override
    public void initView(int id, View view) {
        viewStub = (ViewStub) view.findViewById(id);
        // A ViewStub can be inflated only once, so initView is meant to run a single time per view
        // hierarchy.
        mPlayerDlnaView = (PlayerDlnaStateView) viewStub.inflate();
        mPlayerDlnaView.setPlayerDlnaListener(this);
    }

    @Override
    public void onUIEvent(Event event) {
        // The DLNA view only exists after initView, so events before that are ignored.
        if (!isViewInited()) {
            return;
        }
        int eventType = event.getId();
        Object value = event.getMessage();
        switch (eventType) {
        case 10010:
            PlayerCastInfo castInfo = (PlayerCastInfo) value;
            // The message must be a PlayerCastInfo; the cast setup itself happens in apply.
            castInfo.apply();
            break;
        
        case 401:
            if (playerData != null && playerData.getCurrentVideo() != null) {
            }
            break;
            
        case 10702:
            onChangeDevice();
            break;
        case 20000:
        case 20012:
            mPlayerDlnaView.setVideoInfo((VideoInfo) value);
            break;

        case 30401:
            Integer status = (Integer) value;
            // A status event without a value is dropped and the view is not told anything.
            if (status == null) {
                return;
            }
            // While the player itself is not active, statuses 1 to 6, 8 and 9 also publish event
            // 10054 before the view sees the status. Status 7 and any other value only reach the
            // view.
            if (mPlayerInfo != null && !mPlayerInfo.isPlayerActive()) {
                switch (status) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 8:
                case 9:
                    if (mEventProxy != null) {
                        mEventProxy.publishEvent(Event.makeEvent(10054));
                    }
                    break;
                }
                
            }
            // Reached for every non-null status, whether or not event 10054 was published.
            mPlayerDlnaView.handleDlnaStatusChange(status);
            break;
        case 20015:
            mPlayerDlnaView.setActionUrl((String) value);
            break;
        case 20021:
            mPlayerDlnaView.reset();
            break;
        }
    }

    @Override
    public void onDlnaCast() {
        if (mEventProxy != null) {
            mEventProxy.publishEvent(Event.makeEvent(30403, true));
        }
    }

    @Override
    public void onDlnaReCast() {
        if (mEventProxy != null) {
            // A recast publishes 30402 with value 4, while a device change publishes the same
            // event with value 1.
            mEventProxy.publishEvent(Event.makeEvent(30402, 4));
        }
    }

    @Override
    public void onDlnaQuit() {
        if (mEventProxy != null) {
            mEventProxy.publishEvent(Event.makeEvent(30403, true));
        }
    }

    @Override
    public void onDlnaShowDefPanel() {
        // The definition panel is requested only when a current definition is known.
        if (!StringUtils.isEmpty(mPlayerInfo.getDefinition())) {
            if (mEventProxy != null) {
                mEventProxy.publishEvent(Event.makeEvent(10701));
            }
        }
    }

    @Override
    public void onHidePlayerController() {
        if (mEventProxy != null) {
            mEventProxy.publishEvent(Event.makeEvent(10025));
        }
    }

    @Override
    public void onShowPlayerController() {
        if (mEventProxy != null) {
            mEventProxy.publishEvent(Event.makeEvent(10018));
        }
    }

    /**
     * Passed to DlnaDeviceListDialog each time the device list is opened, so device changes made
     * there come back as event 30402 with value 1.
     */
    DlnaDeviceChangeListener onChangeDeviceListener = new DlnaDeviceChangeListener() {

        @Override
        public void onChange() {
            if (mEventProxy != null) {
                mEventProxy.publishEvent(Event.makeEvent(30402, 1));
            }
        }
    };

    @Override
    public void onChangeDevice() {
        Activity activity = getActivity();
        // A null or finishing activity cannot start the dialog, so the request is dropped.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(activity, DlnaDeviceListDialog.class);
        // Tells the dialog it was opened from this player overlay, marked by the value 1.
        intent.putExtra("from_type", 1);
        activity.startActivity(intent);
        // The listener is set through a static method, so it is shared: each call replaces
        // whatever listener was set before.
        DlnaDeviceListDialog.setDeviceChangeListener(onChangeDeviceListener);
    }
}
