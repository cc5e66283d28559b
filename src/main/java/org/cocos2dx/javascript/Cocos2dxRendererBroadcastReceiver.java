/*
 * Receives broadcasts and passes each intent's action string unchanged, possibly null, to the
 * JsGameCallback given at construction.
 */
package org.cocos2dx.javascript;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.qqlivekid.jsgame.activity.JsGameCallback;

public class Cocos2dxRendererBroadcastReceiver extends BroadcastReceiver {

    public static final  String  Cocos2dx_Renderer_Surface_Created = "Cocos2dx_Renderer_Surface_Created";

    private JsGameCallback mCallback;

    public Cocos2dxRendererBroadcastReceiver(JsGameCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // handleAction receives every action this receiver gets, with no filtering here.
        mCallback.handleAction(action);
    }
}
