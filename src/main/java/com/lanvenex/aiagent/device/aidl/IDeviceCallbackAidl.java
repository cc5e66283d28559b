/*
 * Defines a one-method binder interface in the standard AIDL shape, where a caller sends an API
 * name and a parameter string and gets a string back. Stub is the receiving side. asInterface
 * returns the local Stub when the binder is in the same process; otherwise it wraps the binder in
 * Proxy, which writes both strings to a parcel, sends the onCallback transaction and reads the
 * reply string.
 */
package com.lanvenex.aiagent.device.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

public interface IDeviceCallbackAidl extends IInterface {
    abstract class Stub extends Binder implements IDeviceCallbackAidl {
        private static final String DESCRIPTOR = "com.lanvenex.aiagent.device.aidl.IDeviceCallbackAidl";
        /**
         * onTransact matches on this code and Proxy sends the same value, so both sides must agree
         * on it.
         */
        static final int TRANSACTION_onCallback = Binder.FIRST_CALL_TRANSACTION;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IDeviceCallbackAidl asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
                // The lookup finds only a Stub attached under DESCRIPTOR; any other binder gets a
                // Proxy, and calls go across the binder.
                return (iin != null && iin instanceof IDeviceCallbackAidl) ? (IDeviceCallbackAidl)iin : new Proxy(binder);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                case TRANSACTION_onCallback: {
                    // Rejects parcels whose interface token differs from DESCRIPTOR, then reads
                    // the two strings in the order Proxy wrote them.
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _result = onCallback(_arg0, _arg1);
                    // The exception header must come before the result, because Proxy calls
                    // readException before readString.
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                default:
                    break;
            }
            // Codes not matched above fall through to Binder's own handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IDeviceCallbackAidl {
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
            public String onCallback(String apiName, String apiParams) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;
                try {
                    OaidMonitor.writeParcelToken(data, DESCRIPTOR);
                    data.writeString(apiName);
                    data.writeString(apiParams);
                    OaidMonitor.binderTransact(mRemote, TRANSACTION_onCallback, data, reply, 0);
                    // Rethrows any exception the remote side reported before the result is read.
                    reply.readException();
                    result = reply.readString();
                } finally {
                    // Both parcels go to OaidMonitor.parcelRecycle inside finally, so this happens
                    // even when the transaction throws.
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
                return result;
            }
        }
    }

    String onCallback(String apiName, String apiParams) throws RemoteException;
}
