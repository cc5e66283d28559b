/*
 * Replacement for the ckey SDK's Base64 helper (com.tencent.qqlive.ck), which this build does not
 * have: standard Base64 through android.util.Base64.
 */
package com.tencent.qqlive.ck;

import android.util.Base64;

public class Base64Utils {

    public static byte[] decode(String text) {
        return text == null ? null : Base64.decode(text, Base64.DEFAULT);
    }
}
