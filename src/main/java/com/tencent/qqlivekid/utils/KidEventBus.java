/*
 * Wraps the default greenrobot EventBus so that registering, posting and unregistering log any
 * exception through LogService instead of passing it to the caller.
 */
package com.tencent.qqlivekid.utils;

import com.tencent.qqlivekid.raft.log.LogService;

import org.greenrobot.eventbus.EventBus;

public class KidEventBus {

    private static final String TAG = "KidEventBus";

    public static void register(Object subscriber) {

        try {
            // EventBus throws here, for example, when a subscriber has no @Subscribe methods or is
            // registered twice.
            EventBus.getDefault().register(subscriber);
        } catch (Exception e) {
            LogService.e(TAG,e);
        }
    }


    public static void post(Object event){

        try {
            EventBus.getDefault().post(event);
        } catch (Exception e) {
            LogService.e(TAG,e);
        }
    }

    public static void unregister(Object subscriber) {



        try {
            EventBus.getDefault().unregister(subscriber);
        } catch (Exception e) {
            LogService.e(TAG,e);
        }
    }
}
