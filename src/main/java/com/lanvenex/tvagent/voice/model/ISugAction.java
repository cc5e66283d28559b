/*
 * A suggested action with a numeric id that SugActionsHandler runs with the shared result map and
 * the action list.
 */
package com.lanvenex.tvagent.voice.model;

import java.util.Map;

public interface ISugAction {
    String KEY_VR_CONTEXT = "vr_context";
    String KEY_RESPONSE_MSG = "response_msg";
    String KEY_PROTOCOL = "protocol";

    int getActionId();

    boolean handleAction(SugActionsHandler actionsHandler, Map<String, Object> result, SugActions actions);
}
