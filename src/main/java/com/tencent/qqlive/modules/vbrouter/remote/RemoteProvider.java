/*
 * Gives other processes the cursor returned by RemoteCursor.getInstance through a ContentProvider
 * query. Insert, update, delete and getType do no work and return null or 0. Each entry point
 * first passes its arguments to AutoStartMonitor.
 */
package com.tencent.qqlive.modules.vbrouter.remote;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qmethod.pandoraex.monitor.AutoStartMonitor;
import com.tencent.qqlive.modules.vbrouter.facade.template.ILogger;
import com.tencent.qqlive.modules.vbrouter.utils.DefaultLogger;

public class RemoteProvider extends ContentProvider {
    private static final String TAG = "RemoteProvider";
    private ILogger logger = new DefaultLogger();

    @Override
    public boolean onCreate() {
        logger.info(TAG, "RemoteProvider onCreate");
        return false;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        AutoStartMonitor.providerQuery(this, uri, projection, selection, selectionArgs, sortOrder);
        // only callers from this app get the cursor
        int callingUID = Binder.getCallingUid();
        // getCallingUid is the UID of the process making the binder call, so a process of another
        // app, which has a different UID, gets null, while processes sharing this app's UID get
        // the cursor.
        if (callingUID == android.os.Process.myUid()) {
            return RemoteCursor.getInstance();
        }
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        AutoStartMonitor.providerDelete(this, uri, selection, selectionArgs);
        return 0;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        AutoStartMonitor.providerGetType(this, uri);
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        AutoStartMonitor.providerInsert(this, uri, values);
        return null;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        AutoStartMonitor.providerUpdate(this, uri, values, selection, selectionArgs);
        return 0;
    }
}
