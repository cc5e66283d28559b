package com.lanvenex.transmissionsdk.connect.http.handler;

import android.content.Context;

import com.lanvenex.transmissionsdk.api.model.TmMessage;
import com.lanvenex.transmissionsdk.api.model.TmReplyMessage;
import com.lanvenex.transmissionsdk.utils.MyLog;

import org.json.JSONException;

/**
 * Handles the messages that clients post over HTTP (album queries and uploads): each body is a
 * TmMessage, handed to the callback and answered with a reply to it.
 */
public class AlbumHandler {

    private static final String TAG = "AlbumHandler";

    private final Context mContext;
    private final MessageCallback<TmMessage> mCallback;

    public AlbumHandler(Context context, MessageCallback<TmMessage> callback) {
        mContext = context;
        mCallback = callback;
    }

    /**
     * @return the reply text, or null when the body is no message
     */
    public String handle(String uri, String body) {
        try {
            TmMessage message = new TmMessage(body);
            if (mCallback != null) {
                mCallback.callback(message);
            }
            TmReplyMessage reply = new TmReplyMessage(message);
            reply.head.code = 0;
            return reply.toString();
        } catch (JSONException e) {
            MyLog.log(MyLog.LogType.ERROR, TAG, "handle " + uri + " fail:" + e.getMessage());
            return null;
        }
    }
}
