package com.tencent.odk.player;

import android.content.Context;

import java.util.Properties;

/**
 * The short entry the player's report manager calls: reports a custom key-value event.
 */
public class e {
    public static void a(Context context, String eventId, Properties properties, OdkStatReportedInfo info) {
        StatService.trackCustomKVEvent(context, eventId, properties, info);
    }
}
