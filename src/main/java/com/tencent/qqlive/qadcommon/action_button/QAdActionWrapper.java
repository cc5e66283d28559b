/*
 * Bundles an ad action's type, its protobuf action, and an untyped payload whose meaning depends
 * on the type; all three fields are public and mutable.
 */
package com.tencent.qqlive.qadcommon.action_button;

import com.tencent.qqlive.protocol.pb.AdAction;
import com.tencent.qqlive.protocol.pb.AdActionType;

public class QAdActionWrapper {

    public AdActionType mAdActionType;

    public AdAction mAdAction;

    public Object mAdActionData;

    public QAdActionWrapper(AdActionType adActionType, AdAction adAction, Object adActionData) {
        mAdActionType = adActionType;
        mAdAction = adAction;
        mAdActionData = adActionData;
    }
}
