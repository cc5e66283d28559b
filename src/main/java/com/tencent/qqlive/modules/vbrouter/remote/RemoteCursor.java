/*
 * Shares this process's remote interface binder through a singleton cursor that has no rows and
 * puts the binder in its extras. getRemoteInterface reverses this on the asking side.
 */
package com.tencent.qqlive.modules.vbrouter.remote;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;

/**
 * The cursor the route provider answers with: empty rows, and in its extras this process's remote
 * interface binder, which the asking process reads back out.
 */
public class RemoteCursor extends MatrixCursor {
    static final String KEY_BINDER = "VBRouterRemoteBinder";
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built cursor.
     */
    private static volatile RemoteCursor sInstance;
    private final Bundle mExtras = new Bundle();

    private RemoteCursor() {
        // One column and no rows are added; only the extras matter.
        super(new String[] {"col"});
        // The binder is wrapped once, so every query gets the same one.
        mExtras.putParcelable(KEY_BINDER, new BinderWrapper(RemoteInterface.getInstance()));
    }

    public static RemoteCursor getInstance() {
        if (sInstance == null) {
            synchronized (RemoteCursor.class) {
                if (sInstance == null) {
                    sInstance = new RemoteCursor();
                }
            }
        }
        return sInstance;
    }

    @Override
    public Bundle getExtras() {
        return mExtras;
    }

    public static IRemoteInterface getRemoteInterface(Cursor cursor) {
        Bundle extras = cursor == null ? null : cursor.getExtras();
        if (extras == null) {
            return null;
        }
        // Set first so getParcelable can unparcel BinderWrapper; a null wrapper yields null.
        extras.setClassLoader(BinderWrapper.class.getClassLoader());
        BinderWrapper wrapper = extras.getParcelable(KEY_BINDER);
        return wrapper == null ? null : IRemoteInterface.Stub.asInterface(wrapper.binder);
    }
}
