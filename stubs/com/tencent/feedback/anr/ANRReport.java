// Stand-in for the crash reporting SDK (com.tencent.feedback), which can't be had: crashes are handed
// to the app's listener and kept in a local file; nothing is uploaded.
package com.tencent.feedback.anr;

import android.content.Context;

/**
 * ANRs are not watched by this stand-in.
 */
public class ANRReport {
    public static void startANRMonitor(Context context) {
    }
}
