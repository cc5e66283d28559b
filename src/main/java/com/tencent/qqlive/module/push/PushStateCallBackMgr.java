/*
 * Routes incoming push messages and push lifecycle events to the host app. onReceiveMsg processes
 * a message only when PushUtils.isNewMsgSeq returns true for its sequence number, and records that
 * number first. Handling then tries three routes in turn: PushMsgHandleMgr with the raw content,
 * then a PushMsgItem built by the configured MsgReceiver, then a broadcast limited to the app's
 * own package. Each registration or service-start event goes to the configured PushStateReceiver
 * when one is set, and is always broadcast as well, with an action string and an int code.
 */
package com.tencent.qqlive.module.push;

import android.content.Context;
import android.content.Intent;

import com.tencent.qqlive.module.push.bean.PushContentMsg;
import com.tencent.qqlive.module.push.bean.jce.ThirdPushResponse;

class PushStateCallBackMgr {
    private static final String TAG = "PushStateCallBackMgr";


    static void onReceiveMsg(Context context, PushContentMsg contentMsg) {
        long newsSeq = contentMsg.getNewsSeq();
        PushLog.i(TAG, "onReceive transId:" + newsSeq);
        // A true result sends the message on for processing, despite the variable name; false only
        // logs it and drops it.
        boolean exist = PushUtils.isNewMsgSeq(context, newsSeq);
        if (exist) {
            // The sequence is recorded before any handling, so it stays stored even if a later
            // handler throws.
            PushUtils.addNewMsgSeq(context, newsSeq);
            boolean handle = PushMsgHandleMgr.handleMsg(context, contentMsg.getMsgContent(), newsSeq);
            PushLog.i(TAG, "onReceive transId:" + newsSeq + " handle:" + handle);
            if (!handle) {
                MsgReceiver msgReceiver = PushConfig.getMsgReceiver();
                // No receiver, or a receiver that returns null, leads to the broadcast fallback
                // below.
                PushMsgItem item = msgReceiver != null ? msgReceiver.onReceive(newsSeq, contentMsg.getMsgContent()) : null;
                if (item != null) {
                    // The item is stamped with the message's sequence number before it is handled.
                    item.transId = newsSeq;
                    PushMsgHandleMgr.handleMsg(context, item, contentMsg.getMsgContent());
                } else {
                    sendReceiveMsgBroadcast(context, newsSeq, contentMsg.getMsgContent());
                }
            }
        } else {
            PushLog.i(TAG, "onReceive exist transId:" + newsSeq);
        }
    }

    static int onReceiveOtherAppMsg(ThirdPushResponse response) {
        PushLog.i(TAG, "onReceiveOtherAppMsg");
        MsgReceiver msgReceiver = PushConfig.getMsgReceiver();
        if (msgReceiver instanceof MsgExtendReceiver) {
            return ((MsgExtendReceiver) msgReceiver).onReceiveOtherAppMsg(response);
        }
        // 0 is returned when no receiver is configured or it is not a MsgExtendReceiver.
        return 0;
    }

    static void onRegisterError(Context context, int errorCode) {
        PushStateReceiver receiver = PushConfig.getStateReceiver();
        if (receiver != null) {
            receiver.onRegisterError(errorCode);
        }
        // The broadcast is sent whether or not a state receiver was set.
        sendStateBroadcast(context, "action_register_fail", errorCode);
    }

    static void onRegisterStart(Context context) {
        PushStateReceiver receiver = PushConfig.getStateReceiver();
        if (receiver != null) {
            receiver.onRegisterStart();
        }
        sendStateBroadcast(context, "action_register_start", 0);
    }

    static void onRegisterSuc(Context context) {
        PushStateReceiver receiver = PushConfig.getStateReceiver();
        if (receiver != null) {
            receiver.onRegisterSuc();
        }
        sendStateBroadcast(context, "action_register_suc", 0);
    }

    static void onServiceStart(Context context) {
        PushStateReceiver receiver = PushConfig.getStateReceiver();
        if (receiver != null) {
            receiver.onServiceStart();
        }
        sendStateBroadcast(context, "action_service_start", 0);
    }

    static void sendReceiveMsgBroadcast(Context mContext, long seqId, String msgContent) {
        Intent intent = new Intent("action_receive_push_msg");
        // Setting the package limits delivery to this app; sendStateBroadcast sets no package.
        intent.setPackage(mContext.getPackageName());
        intent.putExtra("param_push_msg", msgContent);
        intent.putExtra("seq_id", seqId);
        mContext.sendBroadcast(intent);
    }

    static void sendStateBroadcast(Context mContext, String action, int code) {
        Intent intent = new Intent(action);
        // The register-fail event passes its error code here; the other events pass 0.
        intent.putExtra("param_code", code);
        mContext.sendBroadcast(intent);
    }
}
