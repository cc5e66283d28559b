/*
 * Logging hooks for the entry points of receivers, services and providers. Each writes one debug
 * line with the component's class name, the entry name and the intent or URI, and never calls or
 * blocks the component. Lines appear only in debug mode, through PLog.d.
 */
package com.tencent.qmethod.pandoraex.monitor;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.qmethod.pandoraex.core.PLog;

/**
 * Notes each entry into the app's receivers, services and providers, which may start the process.
 */
public class AutoStartMonitor {
    private static final String TAG = "AutoStartMonitor";

    /**
     * The component must not be null, since its class name is read; a null detail prints as
     * "null". The line is the class name, '#', the entry, a space and the detail's string form.
     */
    private static void record(Object component, String entry, Object detail) {
        PLog.d(TAG, component.getClass().getName() + "#" + entry + " " + detail);
    }

    public static void receiveOnReceive(BroadcastReceiver receiver, Context context, Intent intent) {
        record(receiver, "onReceive", intent);
    }

    /**
     * flags and startId are not logged, only the intent.
     */
    public static void serviceOnStartCommand(Service service, Intent intent, int flags, int startId) {
        record(service, "onStartCommand", intent);
    }

    public static void serviceOnBind(Service service, Intent intent) {
        record(service, "onBind", intent);
    }

    /**
     * Only the URI is logged; the projection, the selection, its arguments and the sort order are
     * left out.
     */
    public static void providerQuery(ContentProvider provider, Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        record(provider, "query", uri);
    }

    /**
     * The inserted values are not logged.
     */
    public static void providerInsert(ContentProvider provider, Uri uri, ContentValues values) {
        record(provider, "insert", uri);
    }

    public static void providerUpdate(ContentProvider provider, Uri uri, ContentValues values, String selection,
            String[] selectionArgs) {
        record(provider, "update", uri);
    }

    public static void providerDelete(ContentProvider provider, Uri uri, String selection, String[] selectionArgs) {
        record(provider, "delete", uri);
    }

    public static void providerGetType(ContentProvider provider, Uri uri) {
        record(provider, "getType", uri);
    }
}
