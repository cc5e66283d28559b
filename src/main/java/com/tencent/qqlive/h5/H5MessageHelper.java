/*
 * Static helpers that wrap an H5 message or a payment result in an event object and post it on
 * KidEventBus for subscribers elsewhere.
 */
package com.tencent.qqlive.h5;

import com.tencent.qqlive.jsapi.api.H5Message;
import com.tencent.qqlivekid.utils.KidEventBus;

import org.json.JSONObject;

public class H5MessageHelper {

    public static String PAY_TYPE_WEB = "WEB";
    public static void publishH5Message(H5Message message){
        KidEventBus.post(new WebMessageEvent(message));
    }

    public static void notifyPayFinish(String type,  JSONObject msg){
        KidEventBus.post(new PayFinishEvent(msg));
    }

}
