// Stand-in for the Midas payment SDK (com.tencent.midas), which is not in the tree: a billing
// stand-in that takes no payment and answers every purchase as not paid.
package com.tencent.midas.control;

import android.app.Activity;

public final class APMidasPayHelper {
    /** The activity a payment was launched from, while one is open. */
    public static Activity staticActivityContext;

    private APMidasPayHelper() {
    }
}
