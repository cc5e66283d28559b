/*
 * Binder IPC plumbing for a prepare listener with two callbacks, onPrepareOK(status) and
 * onPrepareError(errCode), each carrying a single int. A receiving object extends Stub; onTransact
 * matches transaction code 1 or 2, reads the int, and calls the matching method. Callers get a
 * Proxy from asInterface when the binder lives in another process, and each Proxy method writes
 * the interface token followed by the int before a synchronous transact. Both sides must write and
 * read in the same order: for onPrepareError(7) the Proxy sends the token then 7, and the Stub
 * enforces the token, reads 7 and calls onPrepareError(7). A registered default implementation
 * takes calls the remote side does not handle.
 */
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITVKPrepareListenerAIDL extends IInterface {
    void onPrepareOK(int status) throws RemoteException;

    void onPrepareError(int errCode) throws RemoteException;

    public static abstract class Stub extends Binder implements ITVKPrepareListenerAIDL {
        /**
         * Written as the interface token by Proxy and checked by enforceInterface in onTransact; a
         * mismatch makes the incoming call fail with a SecurityException.
         */
        private static final String DESCRIPTOR = "com.tencent.qqlive.downloadproxy.tvkhttpproxy.aidl.ITVKPrepareListenerAIDL";
        /**
         * The codes identify which method a transaction means, so Proxy and Stub must agree on
         * them.
         */
        static final int TRANSACTION_onPrepareOK = 1;
        static final int TRANSACTION_onPrepareError = 2;

        public Stub() {
            // Lets asInterface return this object directly to callers in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ITVKPrepareListenerAIDL asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                return (iin != null && iin instanceof ITVKPrepareListenerAIDL) ? (ITVKPrepareListenerAIDL)iin : new Proxy(obj);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onPrepareOK: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads back the single int Proxy.onPrepareOK wrote after the token.
                    int _arg0 = data.readInt();
                    this.onPrepareOK(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onPrepareError: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads back the errCode Proxy.onPrepareError wrote after the token.
                    int _arg0 = data.readInt();
                    this.onPrepareError(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes other than those handled above are left to Binder's own handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ITVKPrepareListenerAIDL {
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

            public void onPrepareOK(int status) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(status);
                    // Flags 0 waits for the reply; false means the remote did not handle this
                    // code, and only then is the default implementation tried.
                    boolean _status = this.mRemote.transact(TRANSACTION_onPrepareOK, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onPrepareOK(status);
                        return;
                    }

                    // Rethrows here any exception the remote side recorded in the reply.
                    _reply.readException();
                } finally {
                    // Recycling in finally frees both Parcels on every exit, including the early
                    // return and exceptions.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void onPrepareError(int errCode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(errCode);
                    boolean _status = this.mRemote.transact(TRANSACTION_onPrepareError, _data, _reply, 0);
                    // The same status check and fallback as onPrepareOK, with the error code
                    // passed through unchanged.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onPrepareError(errCode);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public static ITVKPrepareListenerAIDL sDefaultImpl;
        }

        /**
         * Stores only the first non-null impl and returns true; null before any set returns false,
         * and any call once one is stored throws IllegalStateException.
         */
        public static boolean setDefaultImpl(ITVKPrepareListenerAIDL  impl) {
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

        public static ITVKPrepareListenerAIDL  getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }
    /**
     * No-op implementation of both callbacks; asBinder returns null.
     */
    class Default implements ITVKPrepareListenerAIDL {
        public void onPrepareOK(int status) throws RemoteException {

        }

        public void onPrepareError(int errCode) throws RemoteException {

        }

        public IBinder asBinder() {
            return null;
        }
    }
}
