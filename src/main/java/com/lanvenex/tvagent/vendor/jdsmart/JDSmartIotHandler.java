/*
 * Sends voice protocols whose intent service is "IOT" to the suggestion action with id 3, which is
 * the id JDSmartServiceAction returns from getActionId. Registration adds that action to a private
 * SugActionsHandler and subscribes to voice window events, and unregistration undoes both. Each
 * time the window shows, the action is asked to bind its service early, so a connection may
 * already exist when a command arrives.
 */
package com.lanvenex.tvagent.vendor.jdsmart;

import com.lanvenex.tvagent.protocol.handler.BaseProtocolHandler;
import com.lanvenex.tvagent.voice.model.ISugAction;
import com.lanvenex.tvagent.voice.model.SugActions;
import com.lanvenex.tvagent.voice.model.SugActionsHandler;
import com.lanvenex.tvagent.voice.model.v1.VoiceV1;
import com.lanvenex.tvagent.voice.view.VoiceWindowManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 将 IOT 控制意图透传给智能服务处理。
 */
public class JDSmartIotHandler extends BaseProtocolHandler implements VoiceWindowManager.IVoiceWindowListener {

    /**
     * Holds the actions this handler registered, so onUnregistered can remove exactly those before
     * clearing the list.
     */
    private final List<ISugAction> mSugActions = new ArrayList<>();
    private final SugActionsHandler mSugActionsHandler = new SugActionsHandler();

    @Override
    public String getTag() {
        return "JDSmartIot";
    }

    @Override
    public void onRegistered() {
        super.onRegistered();
        mSugActions.add(new JDSmartServiceAction());
        mSugActionsHandler.registerSugActions(mSugActions);
        VoiceWindowManager.getInstance().registerListener(this);
    }

    @Override
    public void onUnregistered() {
        super.onUnregistered();
        mSugActionsHandler.unregisterSugActions(mSugActions);
        mSugActions.clear();
        VoiceWindowManager.getInstance().unregisterListener(this);
    }

    @Override
    public void onWindowShow() {
        JDSmartServiceAction.prepare();
    }

    @Override
    public void onWindowHide() {

    }

    @Override
    public boolean handleProtocol(VoiceV1 protocol) {
        // Any other service is declined with false, and nothing is sent to the remote service.
        if (!"IOT".equals(protocol.intent.service)) {
            return false;
        }
        SugActions sugActions = new SugActions();
        // Id 3 pairs this request with the JDSmartServiceAction added in onRegistered, and the
        // protocol travels under the "protocol" key that handleAction reads back.
        sugActions.actionIds = new int[] {3};
        HashMap<String, Object> params = new HashMap<>();
        params.put("protocol", protocol);
        return mSugActionsHandler.handleSugActions(params, sugActions);
    }
}
