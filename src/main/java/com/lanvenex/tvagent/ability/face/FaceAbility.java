/*
 * Static facade that forwards permission requests and capture calls to a registered IFaceAbility,
 * and until setImpl supplies one both calls silently do nothing. setImpl replaces any earlier
 * implementation.
 */
package com.lanvenex.tvagent.ability.face;

import android.content.Context;

public class FaceAbility {
    private static IFaceAbility sImpl;

    public static void setImpl(IFaceAbility impl) {
        sImpl = impl;
    }

    public static void requestPermission(Context context){
        if(null != sImpl){
            sImpl.requestPermission(context);
        }
    }
    public static void doCapture(){
        if(null != sImpl){
            sImpl.doCapture();
        }
    }
}
