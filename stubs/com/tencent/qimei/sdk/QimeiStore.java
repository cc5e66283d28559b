// Stand-in for the Qimei device-id SDK, which can't be had: the id is made on the device (a random
// UUID kept in the app's preferences) instead of being issued by the Qimei servers.
package com.tencent.qimei.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Makes the device id once and keeps it in the app's preferences.
 */
public final class QimeiStore {
    private static Qimei sQimei;

    private QimeiStore() {
    }

    public static synchronized Qimei get(Context context) {
        if (sQimei == null && context != null) {
            SharedPreferences sp = context.getSharedPreferences("qimei_stand_in", Context.MODE_PRIVATE);
            String id = sp.getString("q36", null);
            if (id == null) {
                id = UUID.randomUUID().toString().replace("-", "");
                sp.edit().putString("q36", id).apply();
            }
            sQimei = new Qimei(id.substring(0, 16), id + "0000");
        }
        return sQimei;
    }
}
