/*
 * Binder interface with a single call, relive, plus the usual Stub and Proxy pair. asInterface
 * hands back the local Stub object when the binder lives in the same process, and otherwise wraps
 * the binder in a Proxy. The Proxy sends a synchronous transaction with only the interface token
 * and waits for the reply. On the receiving side, the Stub's onTransact checks the token, runs
 * relive and writes an empty no-exception reply. The Proxy performs its token write, transaction
 * and parcel recycling through OaidMonitor static helpers.
 */
package com.lanvenex.tvagent.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

/**
 * 拉活接口
 */
public interface IKeepAliveInterface extends IInterface {
    void relive() throws RemoteException;

    abstract class Stub extends Binder implements IKeepAliveInterface {
        private static final String DESCRIPTOR = "com.lanvenex.tvagent.remote.IKeepAliveInterface";
        /**
         * The Stub and Proxy must use the same code; this is the only call, so it takes the first
         * user transaction code.
         */
        static final int TRANSACTION_relive = FIRST_CALL_TRANSACTION;

        public Stub() {
            // attachInterface makes queryLocalInterface return this object for DESCRIPTOR, which
            // is what lets asInterface skip parceling inside the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static IKeepAliveInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iIn = obj.queryLocalInterface(DESCRIPTOR);
            // Same-process case: relive is then a direct Java call with no Parcel and no
            // RemoteException path.
            if (iIn != null && iIn instanceof IKeepAliveInterface) {
                return (IKeepAliveInterface) iIn;
            }
            return new Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_relive:
                    // enforceInterface throws SecurityException when the caller's token does not
                    // match DESCRIPTOR, so relive runs only for callers of this interface.
                    data.enforceInterface(DESCRIPTOR);
                    relive();
                    reply.writeNoException();
                    return true;
            }
            // Codes not handled above go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IKeepAliveInterface {

            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void relive() throws RemoteException {
                // Both parcels come from the pool and are always recycled in the finally block,
                // even when the transaction or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, DESCRIPTOR);
                    OaidMonitor.binderTransact(mRemote, TRANSACTION_relive, data, reply, 0);
                    // Flag 0 makes this a blocking call; readException rethrows any exception the
                    // Stub side wrote and returns normally after writeNoException.
                    reply.readException();
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }
    }
}
