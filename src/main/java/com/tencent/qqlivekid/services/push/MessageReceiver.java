/*
 * Handles the broadcast sent when a push notification is deleted. For that action it reads the
 * message type and notification id from the extras and reports the deletion to PushRecordManager.
 * When PushConfig allows deletion for the type, it also clears the stored id record (type 5) or
 * content record (type 6). Any other action is only logged.
 */
package com.tencent.qqlivekid.services.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.qqlivekid.base.log.LogHelper;

public class MessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LogHelper.debug("PushService_MessageReceiver", "start onReceive");
        // A null intent is ignored, so onReceive does nothing beyond the first log line.
        if(intent != null){
            int msgType = 0;
            String action = intent.getAction();
            LogHelper.debug("PushService_MessageReceiver", "onReceive action = " + action);
            // The action is matched without regard to case; every other action skips all handling
            // below.
            if ("com.tencent.wseals.ACTION_DELETE_PUSH_MSG_RECEIVE".equalsIgnoreCase(action)) {
                msgType = intent.getIntExtra("msgType", 0);
                // The notification id is read under the extra key exactly as spelled here, so a
                // sender must put it under the same key or 0 is used.
                int notifyId = intent.getIntExtra("nofityId", 0);
                LogHelper.debug("PushService_MessageReceiver", "1. msgType : " + msgType + ",notifyId : " + notifyId + " is deleted");
                PushRecordManager.getInstance().onMsgDeleted(msgType, notifyId);
                // The deletion is recorded for every type, but only types that PushConfig reports
                // as deletable reach the record clean-up; types other than 5 and 6 clear nothing.
                if (PushConfig.isDeletable(msgType)) {
                    switch (msgType) {
                        case 5:
                            PushConfig.removeIdRecord("");
                            break;
                        case 6:
                            PushConfig.removeContentRecord("");
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }
}
