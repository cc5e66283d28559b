/*
 * Defines the Binder callback through which a login service sends one message, made of three ints
 * and a string, back to a registered client. Stub receives the transaction, reads the four values
 * in a fixed order and calls onLoginMessage. Proxy writes the same values in the same order and
 * sends them under code 1. When the transaction returns false, Proxy falls back to a shared
 * default implementation if one has been set. asInterface returns a local object directly and
 * wraps any other binder in a Proxy.
 */
package com.tencent.qqlivekid.login.services;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

public interface ILoginServiceCallback extends IInterface {
    public void onLoginMessage(int requestCode, int action, String errorMsg, int requestId) throws RemoteException;

    public static abstract class Stub extends Binder implements ILoginServiceCallback {
        /**
         * Must match on both sides, because enforceInterface checks it against the value the proxy
         * sends.
         */
        private static final String DESCRIPTOR = "com.tencent.qqlivekid.login.services.ILoginServiceCallback";
        static final int TRANSACTION_onLoginMessage = 1;

        /** Construct the stub at attach it to the interface. */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.tencent.qqlivekid.login.services.ILoginServiceCallback interface,
         * generating a proxy if needed.
         */
        public static ILoginServiceCallback asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof ILoginServiceCallback))) {
                return ((ILoginServiceCallback) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onLoginMessage: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    // The read order requestCode, action, errorMsg, requestId must match the write
                    // order in Proxy.onLoginMessage; swapping two ints would still parse but
                    // deliver the wrong values.
                    _arg0 = data.readInt();
                    int _arg1;
                    _arg1 = data.readInt();
                    String _arg2;
                    // A null errorMsg written by the proxy is read back as null.
                    _arg2 = data.readString();
                    int _arg3;
                    _arg3 = data.readInt();
                    // This runs on the receiving side, so implementations should expect calls from
                    // a Binder thread.
                    this.onLoginMessage(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements ILoginServiceCallback {
            /**
             * Shared by every callback proxy and set once through Stub.setDefaultImpl.
             */
            public static ILoginServiceCallback sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onLoginMessage(int requestCode, int action, String errorMsg, int requestId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The descriptor goes first, ahead of the four arguments, because the
                    // receiving side calls enforceInterface before reading any argument.
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    _data.writeInt(requestCode);
                    _data.writeInt(action);
                    _data.writeString(errorMsg);
                    _data.writeInt(requestId);
                    boolean _status = OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_onLoginMessage, _data, _reply, 0);
                    // The default implementation gets the same four arguments, and the call
                    // returns without reading a reply.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onLoginMessage(requestCode, action, errorMsg, requestId);
                        return;
                    }
                    // Rethrows a remote exception that the receiving side wrote in place of
                    // writeNoException.
                    _reply.readException();
                } finally {
                    // Runs in finally, so both parcels go to parcelRecycle on the early return and
                    // when an exception is thrown.
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }
        }

        public static boolean setDefaultImpl(ILoginServiceCallback impl) {
            // Only one default implementation may be set.
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static ILoginServiceCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * A no-op callback whose asBinder returns null, usable as a default implementation.
     */
    class Default implements ILoginServiceCallback {
        @Override
        public void onLoginMessage(int requestCode, int action, String errorMsg, int requestId) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

}
