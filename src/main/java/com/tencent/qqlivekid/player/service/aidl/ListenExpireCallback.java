/*
 * Defines a one-call Binder callback, onListenExpire, with a Stub that receives it and a Proxy
 * that sends it. asInterface gives a same-process caller the Stub itself and wraps a remote binder
 * in Proxy. Proxy.onListenExpire sends transaction 1 along with the descriptor. Stub.onTransact
 * checks the descriptor, runs the local onListenExpire and writes an empty success reply. If the
 * remote call is not carried out and a default was registered through setDefaultImpl, Proxy runs
 * that default instead; Default does nothing and returns a null binder.
 */
package com.tencent.qqlivekid.player.service.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

public interface ListenExpireCallback extends IInterface {
    void onListenExpire() throws RemoteException;

    abstract class Stub extends Binder implements ListenExpireCallback {
        private static final String DESCRIPTOR = "com.tencent.qqlivekid.player.service.aidl.ListenExpireCallback";
        /**
         * Proxy and onTransact use the literal 1 rather than this constant, so all three must
         * change together.
         */
        static final int TRANSACTION_onListenExpire = 1;

        public Stub() {
            this.attachInterface(this, "com.tencent.qqlivekid.player.service.aidl.ListenExpireCallback");
        }

        public static ListenExpireCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("com.tencent.qqlivekid.player.service.aidl.ListenExpireCallback");
                return (ListenExpireCallback) (localInterface != null && localInterface instanceof ListenExpireCallback ? (ListenExpireCallback) localInterface : new Stub.Proxy(binder));
            }
        }

        public static ListenExpireCallback getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }

        /**
         * A second call throws even if its argument is null; a null argument while nothing is set
         * returns false and stores nothing.
         */
        public static boolean setDefaultImpl(ListenExpireCallback impl) {
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }

            return false;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                if (code != 1598968902) {
                    return super.onTransact(code, data, reply, flags);
                } else {
                    reply.writeString("com.tencent.qqlivekid.player.service.aidl.ListenExpireCallback");
                    return true;
                }
            } else {
                // enforceInterface rejects a parcel whose header does not carry this descriptor,
                // before the callback can run.
                data.enforceInterface("com.tencent.qqlivekid.player.service.aidl.ListenExpireCallback");
                this.onListenExpire();
                // The reply gets the no-exception marker after the callback returns; on the caller
                // side, the Proxy's readException consumes it.
                reply.writeNoException();
                return true;
            }
        }

        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements ListenExpireCallback {
            private IBinder mRemote;
            public static ListenExpireCallback sDefaultImpl;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public void onListenExpire() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    OaidMonitor.writeParcelToken(data, "com.tencent.qqlivekid.player.service.aidl.ListenExpireCallback");
                    boolean transacted = OaidMonitor.binderTransact(this.mRemote, 1, data, reply, 0);
                    // readException rethrows any exception the remote side wrote. This happens
                    // when transact succeeded, or when it failed and no default is set; only a
                    // false result with a default registered falls through to the local default.
                    if (transacted || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }

                    Stub.getDefaultImpl().onListenExpire();
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }

            }

            public String getInterfaceDescriptor() {
                return "com.tencent.qqlivekid.player.service.aidl.ListenExpireCallback";
            }
        }
    }

    class Default implements ListenExpireCallback {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onListenExpire() throws RemoteException {
        }
    }
}
