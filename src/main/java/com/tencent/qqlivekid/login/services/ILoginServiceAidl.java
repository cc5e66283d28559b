/*
 * Defines a cross-process interface for registering and unregistering login callbacks over Binder.
 * Stub is the receiving side. Its onTransact checks the descriptor, rebuilds the callback from the
 * incoming binder and calls the implementation. Proxy is the calling side. It writes the
 * descriptor and the callback binder into a parcel, sends it under transaction code 1 or 2, and
 * then either rethrows a remote exception or hands the call to a process-wide default
 * implementation when the transaction returns false. asInterface chooses between the two: a local
 * object is returned directly, and anything else is wrapped in a Proxy.
 */
package com.tencent.qqlivekid.login.services;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

public interface ILoginServiceAidl extends IInterface {
    public void registerCallback(ILoginServiceCallback callback) throws RemoteException;

    public void unregisterCallback(ILoginServiceCallback callback) throws RemoteException;

    public static abstract class Stub extends Binder implements ILoginServiceAidl {
        /**
         * Both sides must use this same string; enforceInterface on the receiving side checks it
         * against the value the proxy sent.
         */
        private static final String DESCRIPTOR = "com.tencent.qqlivekid.login.services.ILoginServiceAidl";
        /**
         * These codes are what Proxy sends and what onTransact switches on, so the two sides must
         * keep the same numbers.
         */
        static final int TRANSACTION_registerCallback = 1;
        static final int TRANSACTION_unregisterCallback = 2;

        /** Construct the stub at attach it to the interface. */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.tencent.qqlivekid.login.services.ILoginServiceAidl interface,
         * generating a proxy if needed.
         */
        public static ILoginServiceAidl asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // An object in the same process answers with itself, so calls skip parceling entirely;
            // a remote binder returns null here and gets a Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof ILoginServiceAidl))) {
                return ((ILoginServiceAidl) iin);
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
                // Answers the framework's descriptor query without calling any method.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_registerCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    // A null binder becomes a null callback through asInterface, so
                    // implementations receive null when the caller passed null.
                    this.registerCallback(ILoginServiceCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    this.unregisterCallback(ILoginServiceCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Unknown codes go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements ILoginServiceAidl {
            /**
             * Shared by all proxies of this interface; it is set through Stub.setDefaultImpl.
             */
            public static ILoginServiceAidl sDefaultImpl;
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
            public void registerCallback(ILoginServiceCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    // A null callback is sent as a null binder, which the receiving side turns
                    // back into null.
                    _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    boolean _status = OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_registerCallback, _data, _reply, 0);
                    // The default implementation is used only when the transaction returns false
                    // and one has been set; otherwise readException runs as usual.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().registerCallback(callback);
                        return;
                    }
                    // Rethrows any exception the remote side recorded instead of writeNoException.
                    _reply.readException();
                } finally {
                    // Both parcels are passed to parcelRecycle in finally, so this also runs after
                    // the early return to the default implementation and when an exception is
                    // thrown.
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void unregisterCallback(ILoginServiceCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    boolean _status = OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_unregisterCallback, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().unregisterCallback(callback);
                        return;
                    }
                    _reply.readException();
                } finally {
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }
        }

        public static boolean setDefaultImpl(ILoginServiceAidl impl) {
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

        public static ILoginServiceAidl getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * Every method is a no-op and asBinder returns null; it can serve as a default implementation.
     */
    class Default implements ILoginServiceAidl {
        @Override
        public void registerCallback(ILoginServiceCallback callback) throws RemoteException {
        }

        @Override
        public void unregisterCallback(ILoginServiceCallback callback) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
