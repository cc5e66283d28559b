/*
 * Binder IPC plumbing for a one-method listener signalled by onAllAdvDownloadFinish. The receiving
 * side extends Stub, whose onTransact decodes transaction 1 and calls the method. The calling side
 * uses asInterface, which returns the local object within the same process or else wraps the
 * IBinder in Proxy, which marshals the call into a Parcel and waits for the reply. If the remote
 * side does not handle the transaction and a default implementation was registered through
 * setDefaultImpl, Proxy calls that instead.
 */
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITVKAdvDownloadListenerAIDL extends IInterface {
    void onAllAdvDownloadFinish() throws RemoteException;

    public static abstract class Stub extends Binder implements ITVKAdvDownloadListenerAIDL {
        /**
         * Proxy writes this string as the interface token and onTransact checks it with
         * enforceInterface, so both sides must use the same descriptor or the incoming call is
         * rejected with a SecurityException.
         */
        private static final String DESCRIPTOR = "com.tencent.qqlive.downloadproxy.tvkhttpproxy.aidl.ITVKAdvDownloadListenerAIDL";
        static final int TRANSACTION_onAllAdvDownloadFinish = 1;

        public Stub() {
            // Registering under DESCRIPTOR lets queryLocalInterface in asInterface find this
            // object in the same process and skip Parcel marshalling.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ITVKAdvDownloadListenerAIDL asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                return (iin != null && iin instanceof ITVKAdvDownloadListenerAIDL) ? (ITVKAdvDownloadListenerAIDL)iin : new Proxy(obj);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // The framework's descriptor query; answering with DESCRIPTOR identifies this
                // interface.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onAllAdvDownloadFinish: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onAllAdvDownloadFinish();
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes other than the two handled above fall through to Binder's own handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ITVKAdvDownloadListenerAIDL {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public void onAllAdvDownloadFinish() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes this a synchronous call that waits for the reply; a false
                    // result means the remote side did not handle the code.
                    boolean _status = this.mRemote.transact(TRANSACTION_onAllAdvDownloadFinish, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onAllAdvDownloadFinish();
                        return;
                    }

                    // Rethrows on this side any exception the remote side recorded in the reply
                    // instead of writeNoException.
                    _reply.readException();
                } finally {
                    // Both Parcels go back to the pool in finally, including on the
                    // default-implementation return path.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public static ITVKAdvDownloadListenerAIDL sDefaultImpl;
        }

        /**
         * The first non-null impl is stored and true returned; passing null before any set returns
         * false, and any call after one succeeded throws IllegalStateException, even with null.
         */
        public static boolean setDefaultImpl(ITVKAdvDownloadListenerAIDL  impl) {
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else {
                return false;
            }
        }

        public static ITVKAdvDownloadListenerAIDL getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }
    /**
     * No-op implementation whose asBinder returns null.
     */
    class Default implements ITVKAdvDownloadListenerAIDL {
        public void onAllAdvDownloadFinish() throws RemoteException {

        }

        public IBinder asBinder() {
            return null;
        }
    }
}
