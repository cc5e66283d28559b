/*
 * Defines a one-method binder interface that carries a RemoteResult back to the caller across
 * processes. A caller holds a Proxy, which flattens the result into a Parcel and sends transaction
 * code 1; the receiving side's Stub.onTransact reads it back in the same order and invokes the
 * implementor's callback. asInterface picks between the local Stub and a new Proxy, so callers in
 * the same process skip parceling.
 */
package com.tencent.qqlive.modules.vbrouter.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

public interface IRemoteCallback extends IInterface {
    void callback(RemoteResult result) throws RemoteException;

    public static abstract class Stub extends Binder implements IRemoteCallback {
        /**
         * Written as the interface token by Proxy and checked by enforceInterface in onTransact;
         * both ends must use the same string.
         */
        private static final String DESCRIPTOR = "com.tencent.qqlive.modules.vbrouter.remote.IRemoteCallback";

        static final int TRANSACTION_callback = 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IRemoteCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // queryLocalInterface finds the object only when the binder lives in this process, so
            // the Stub is returned directly and calls stay plain method calls.
            if (iin != null && iin instanceof IRemoteCallback) {
                return (IRemoteCallback) iin;
            }
            return new Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_callback:
                    data.enforceInterface(DESCRIPTOR);
                    RemoteResult _arg0 = null;
                    // A leading 1 means a RemoteResult follows and 0 means null, matching the flag
                    // Proxy.callback writes.
                    if (0 != data.readInt()) {
                        _arg0 = RemoteResult.CREATOR.createFromParcel(data);
                    }
                    this.callback(_arg0);
                    reply.writeNoException();
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IRemoteCallback {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void callback(RemoteResult result) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    if (result != null) {
                        _data.writeInt(1);
                        result.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_callback, _data, _reply, 0);
                    // Throws here if the remote side wrote an exception instead of the
                    // no-exception marker.
                    _reply.readException();
                } finally {
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }
        }
    }
}
