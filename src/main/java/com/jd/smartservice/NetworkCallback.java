/*
 * Binder callback with a single method that carries a String, passed into ISmartManager calls so
 * results can come back to the caller. Stub runs in the receiving process and unpacks transaction
 * 1 into netDataCallBack; Proxy parcels the String for the remote side. asInterface chooses
 * between them depending on whether the binder is local.
 */
package com.jd.smartservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

public interface NetworkCallback extends IInterface {

    void netDataCallBack(String res) throws RemoteException;

    abstract class Stub extends Binder implements NetworkCallback {

        private static final String DESCRIPTOR = "com.jd.smartservice.NetworkCallback";

        /**
         * The only call code; onTransact and Proxy must agree on it.
         */
        static final int TRANSACTION_netDataCallBack = 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static NetworkCallback asInterface(IBinder obj) {
            if(obj == null) {
                return null;
            } else {
                IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
                return (iInterface != null && iInterface instanceof NetworkCallback) ? (NetworkCallback) iInterface : new Proxy(obj);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Both checks are exact matches, so testing this code before INTERFACE_TRANSACTION
            // does not change the result.
            if(code == TRANSACTION_netDataCallBack) {
                data.enforceInterface(DESCRIPTOR);
                // res may be null, because the Proxy writes the String unchanged.
                String res = data.readString();
                netDataCallBack(res);
                reply.writeNoException();
                return true;
            } else if(code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            } else {
                // Codes other than these two go to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements NetworkCallback {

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
            public void netDataCallBack(String res) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    _data.writeString(res);
                    // Flag 0 makes this synchronous: the sender waits until netDataCallBack
                    // returns on the other side, and readException then rethrows anything that
                    // side recorded.
                    OaidMonitor.binderTransact(this.mRemote, TRANSACTION_netDataCallBack, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }
        }
    }
}
