/*
 * Declares static native license activation calls, and prepareProcess uses generateActiveCode,
 * whose result of 0 means success.
 */
package com.tencent.qqlive.multimedia.tvkmonet.monetprocess.processnative;

import android.content.Context;

public class TVKSTMobileAuthNative {

    //generate activeCode. return 0 means success.
    public static native int generateActiveCode(Context context, String licensePath, String outPath);

    public static native int checkActiveCode(Context context, String licensePath, String lib, int size);

}
