package com.tencent.qqlive.module.push;

/**
 * The app's handler of push messages the module can't show by itself: it turns a message into a
 * notification item, or answers null to let the message be broadcast instead.
 */
public interface MsgReceiver {
    PushMsgItem onReceive(long seq, String msg);
}
