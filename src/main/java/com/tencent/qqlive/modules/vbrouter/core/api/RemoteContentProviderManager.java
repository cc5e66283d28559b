/*
 * Gets another process's IRemoteInterface by querying a content provider whose authority is
 * derived from the package name and the process name. The query uses a one-column projection, and
 * RemoteCursor turns the resulting cursor into the interface. The cursor is closed in every case.
 * The callback form delivers its answer on the calling thread.
 */
package com.tencent.qqlive.modules.vbrouter.core.api;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.tencent.qmethod.pandoraex.monitor.ContactsMonitor;
import com.tencent.qqlive.modules.vbrouter.annotation.RouteApi;
import com.tencent.qqlive.modules.vbrouter.facade.api.AbsRemoteInterfaceManager;
import com.tencent.qqlive.modules.vbrouter.remote.IRemoteInterface;
import com.tencent.qqlive.modules.vbrouter.remote.RemoteCursor;

@RouteApi(group = "vbrouter", interfaces = AbsRemoteInterfaceManager.class, isSingleton = true, name = "RemoteContentProviderManagerApi")
public class RemoteContentProviderManager extends AbsRemoteInterfaceManager {
    private static final String URI_SUFFIX = "com.tencent.qqlive.modules.vbrouter.remote";
    private static final String[] PROJECTION = new String[]{"vbrouter"};

    private static Uri getDispatcherProviderUri(Context context, String processName) {
        return Uri.parse(new StringBuilder("content://").append(context.getPackageName()).append(processName).append(".").append(URI_SUFFIX).append("/vbrouter").toString());
    }

    @Override
    public void getRemoteInterface(final String processName, final Callback callback) {
        // Synchronous: the callback runs before this method returns.
        callback.onCalled(getRemoteInterface(processName));
    }

    @Override
    protected IRemoteInterface realGetRemoteInterface(String processName) {
        Cursor cursor = null;
        try {
            cursor = ContactsMonitor.query(
                    getContext().getContentResolver(),
                    getDispatcherProviderUri(getContext(), processName),
                    PROJECTION,
                    null,
                    null,
                    null
            );
            // A null cursor falls through to return null.
            if (cursor != null) {
                return RemoteCursor.getRemoteInterface(cursor);
            }
        }finally {
            // Errors while closing are swallowed so they cannot replace the value already being
            // returned or an exception from the query.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                }
            }
        }
        return null;
    }
}
