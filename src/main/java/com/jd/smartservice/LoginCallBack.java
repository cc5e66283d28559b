/*
 * Binder callback interface carrying two kinds of report, a byte array and a String, each sent as
 * its own synchronous transaction. A Stub implementation lives with whoever wants the reports and
 * is passed as a binder in ISmartManager calls. The receiving side wraps that binder with
 * asInterface and gets a Proxy that parcels each call back across processes, or the Stub itself
 * when both sides share a process.
 */
package com.jd.smartservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

public interface LoginCallBack extends IInterface {

    void loginQrCode(byte[] bytes) throws RemoteException;

    void loginResult(String loginResult) throws RemoteException;

    abstract class Stub extends Binder implements LoginCallBack {

        private static final String DESCRIPTOR = "com.jd.smartservice.LoginCallBack";
        /**
         * Codes must match between onTransact and Proxy; 1 and 2 are the first two call codes
         * Binder allows.
         */
        static final int TRANSACTION_loginQrCode = 1;
        static final  int TRANSACTION_loginResult = 2;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local object when the callback lives in this
         * process, and a new Proxy otherwise.
         */
        public static LoginCallBack asInterface(IBinder obj) {
            if(obj == null) {
                return null;
            } else {
                IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
                return (iInterface != null && iInterface instanceof LoginCallBack) ? (LoginCallBack) iInterface : new Proxy(obj);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                case TRANSACTION_loginQrCode:
                    data.enforceInterface(DESCRIPTOR);
                    // createByteArray reads the length-prefixed array that writeByteArray
                    // produced; a null array sent by the Proxy comes back as null.
                    byte[] bytes = data.createByteArray();
                    loginQrCode(bytes);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_loginResult:
                    data.enforceInterface(DESCRIPTOR);
                    // The String may be null, since the Proxy writes whatever value it was given.
                    String object = data.readString();
                    loginResult(object);
                    reply.writeNoException();
                    return true;
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
            }
            // Any other code goes to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements LoginCallBack {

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
            public void loginQrCode(byte[] bytes) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    _data.writeByteArray(bytes);
                    // With flag 0 the sender waits until loginQrCode finishes on the other side,
                    // so a slow handler holds up the calling thread.
                    OaidMonitor.binderTransact(this.mRemote, TRANSACTION_loginQrCode, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void loginResult(String loginResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    // The String is the only argument after the token, matching readString in
                    // onTransact.
                    _data.writeString(loginResult);
                    OaidMonitor.binderTransact(this.mRemote, TRANSACTION_loginResult, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }
        }
    }
}
