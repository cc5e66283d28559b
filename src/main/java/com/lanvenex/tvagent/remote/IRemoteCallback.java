/*
 * Binder callback interface: onCallback sends a string and an optional Bundle and returns an
 * optional Bundle. The request is written as the string, an int presence flag (1 or 0) and then
 * the Bundle if present. The reply holds the no-exception header, another presence flag and then
 * the result Bundle. Proxy and Stub must keep that order exactly, since each reads fields in the
 * order the other wrote them. asInterface returns the local Stub in the same process and a Proxy
 * otherwise.
 */
package com.lanvenex.tvagent.remote;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

/**
 * 远程接口回调
 */
public interface IRemoteCallback extends IInterface {
    Bundle onCallback(String manifest, Bundle params) throws RemoteException;

    abstract class Stub extends Binder implements IRemoteCallback {
        private static final String DESCRIPTOR = "com.lanvenex.tvagent.remote.IRemoteCallback";
        /**
         * Sole transaction code, so the Stub and Proxy agree on it.
         */
        static final int TRANSACTION_onCallback = FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IRemoteCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iIn = obj.queryLocalInterface(DESCRIPTOR);
            if (iIn != null && iIn instanceof IRemoteCallback) {
                return (IRemoteCallback) iIn;
            }
            return new Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onCallback:
                    // A token mismatch throws SecurityException before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    Bundle result;
                    String cmd;
                    cmd = data.readString();
                    Bundle params;
                    // The flag mirrors the Proxy: a null params is sent as 0 and arrives here as
                    // null, while 1 means a Bundle follows.
                    if (data.readInt() != 0) {
                        params = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        params = null;
                    }
                    // The implementation's result is marshalled only after writeNoException; an
                    // exception thrown by onCallback leaves this method before that header is
                    // written.
                    result = this.onCallback(cmd, params);
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, which marks the
                        // Bundle as a return value.
                        result.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IRemoteCallback {

            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public Bundle onCallback(String cmd, Bundle params) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // result is assigned only inside try; if the transaction or readException throws,
                // the parcels are still recycled and the exception propagates, so the return below
                // is reached only on success.
                Bundle result;
                try {
                    OaidMonitor.writeParcelToken(data, DESCRIPTOR);
                    data.writeString(cmd);
                    if (params != null) {
                        data.writeInt(1);
                        // Flag 0 writes the argument Bundle as a plain argument, not as a return
                        // value.
                        params.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    OaidMonitor.binderTransact(mRemote, TRANSACTION_onCallback, data, reply, 0);
                    reply.readException();
                    // Reads the presence flag written by the Stub: 0 gives a null result and 1
                    // means a Bundle follows.
                    if ((reply.readInt() != 0)) {
                        result = Bundle.CREATOR.createFromParcel(reply);
                    } else {
                        result = null;
                    }
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
                return result;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }
    }

}
