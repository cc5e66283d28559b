// Stand-in for the Midas payment SDK (com.tencent.midas), which can't be had: a billing stand-in that
// answers unpaid. No payment is ever made, and pay pages are left to show their own alerts.
package com.tencent.midas.control;

import android.app.Activity;

public class APMidasPayHelper {
    /** The activity a pay page was opened from; none is opened here. */
    public static Activity staticActivityContext;
}
