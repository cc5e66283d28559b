package com.tencent.qmethod.pandoraex.monitor;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder hooks of the app's AIDL proxies; the calls go through unchanged.
 */
public class OaidMonitor {
    public static void parcelRecycle(Parcel parcel) {
        parcel.recycle();
    }

    public static void writeParcelToken(Parcel parcel, String token) {
        parcel.writeInterfaceToken(token);
    }

    public static boolean binderTransact(IBinder binder, int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        return binder.transact(code, data, reply, flags);
    }
}
