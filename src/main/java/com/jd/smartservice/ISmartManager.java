/*
 * Defines a Binder IPC contract of six void calls, each taking a String or int plus one or two
 * callback objects (LoginCallBack, NetworkCallback) through which any results come back. Stub is
 * the receiving side: it registers under DESCRIPTOR, and onTransact unpacks each transaction code
 * into a call on the implementation. Proxy is the calling side: each method writes the descriptor,
 * its arguments and callback binders into a Parcel and sends it with the matching code.
 * asInterface decides whether a caller gets the local Stub directly or a Proxy around a remote
 * binder.
 */
package com.jd.smartservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

/**
 * No method returns a value, so anything the receiving side produces can only reach the caller
 * through the callback binders passed in.
 */
public interface ISmartManager extends IInterface {

    void isLogin(LoginCallBack callBack) throws RemoteException;

    void getLoginData(int type, LoginCallBack callBack) throws RemoteException;

    /**
     * The String is sent first, then the LoginCallBack binder, then the NetworkCallback binder;
     * either callback may be null and then arrives as null on the receiving side.
     */
    void getLoginQrCodeAndAddToCar(String data, LoginCallBack callBack, NetworkCallback callBack2) throws RemoteException;

    void controlByVoice(String data, NetworkCallback callBack) throws RemoteException;

    void judgeHasGoodsInDefaultAddress(String data, NetworkCallback callBack) throws RemoteException;

    void addToCart(String data, NetworkCallback callBack) throws RemoteException;

    abstract class Stub extends Binder implements ISmartManager {
        /**
         * DESCRIPTOR ties both sides together: Stub attaches under it, and every transaction
         * starts with it so that enforceInterface can reject parcels meant for another interface.
         */
        private static final String DESCRIPTOR = "com.jd.smartservice.ISmartManager";
        /**
         * These codes are shared by Stub.onTransact and Proxy, so changing one without the other
         * routes calls to the wrong method; they start at 1, which is Binder's
         * FIRST_CALL_TRANSACTION.
         */
        static final int TRANSACTION_isLogin = 1;
        static final int TRANSACTION_getLoginData = 2;
        static final int TRANSACTION_getLoginQrCodeAndAddToCar = 3;
        static final int TRANSACTION_controlByVoice = 4;
        static final int TRANSACTION_judgeHasGoodsInDefaultAddress = 5;
        static final int TRANSACTION_addToCart = 6;

        /**
         * Attaching under DESCRIPTOR lets queryLocalInterface find this object, which is how
         * asInterface skips the Proxy within the same process.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null; a binder owned by this process that answers for DESCRIPTOR is
         * returned as is, so calls become direct Java calls with no parceling; any other binder is
         * wrapped in a new Proxy on each call.
         */
        public static ISmartManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof ISmartManager) {
                return (ISmartManager) iInterface;
            }
            return new Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // INTERFACE_TRANSACTION is Binder's descriptor query, answered without
                // enforceInterface because it carries no token.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_isLogin: {
                    // enforceInterface consumes the token the Proxy wrote first; it has to run
                    // before any argument is read, or every later read would be offset.
                    data.enforceInterface(DESCRIPTOR);
                    isLogin(LoginCallBack.Stub.asInterface(data.readStrongBinder()));
                    // The no-exception marker is written only after the implementation returns,
                    // and it is what the Proxy's readException reads.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getLoginData: {
                    data.enforceInterface(DESCRIPTOR);
                    // Arguments are read in the order Proxy wrote them: the int, then the callback
                    // binder.
                    getLoginData(data.readInt(), LoginCallBack.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getLoginQrCodeAndAddToCar: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the String, the LoginCallBack binder and the NetworkCallback binder in
                    // that order; a null binder becomes a null callback through asInterface, so
                    // implementations have to accept null.
                    getLoginQrCodeAndAddToCar(data.readString(), LoginCallBack.Stub.asInterface(data.readStrongBinder()), NetworkCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_controlByVoice: {
                    data.enforceInterface(DESCRIPTOR);
                    controlByVoice(data.readString(), NetworkCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_judgeHasGoodsInDefaultAddress: {
                    data.enforceInterface(DESCRIPTOR);
                    judgeHasGoodsInDefaultAddress(data.readString(), NetworkCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_addToCart: {
                    data.enforceInterface(DESCRIPTOR);
                    addToCart(data.readString(), NetworkCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not listed fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            // The Stub is its own binder, which is what gets written when this object is put into
            // a Parcel.
            return this;
        }

        private static class Proxy implements ISmartManager {
            /**
             * The remote service binder; Proxy keeps no other state.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returning the wrapped binder rather than this lets the object be sent on or
                // compared as the same remote endpoint.
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void isLogin(LoginCallBack callBack) throws RemoteException {
                // Both parcels come from Parcel's pool and are passed to OaidMonitor.parcelRecycle
                // in the finally block, so that step runs even if the transaction or readException
                // throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The descriptor token goes through OaidMonitor ahead of every argument,
                    // matching the enforceInterface call at the start of each onTransact case.
                    OaidMonitor.writeParcelToken(data, DESCRIPTOR);
                    // A null callback is written as a null binder instead of failing on asBinder.
                    data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
                    // Flag 0 makes this a two-way call: the calling thread waits until the
                    // receiving side's onTransact returns.
                    OaidMonitor.binderTransact(mRemote, TRANSACTION_isLogin, data, reply, 0);
                    // readException rethrows an exception the receiving side recorded in the
                    // reply; otherwise the call simply returns.
                    reply.readException();
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void getLoginData(int type, LoginCallBack callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, DESCRIPTOR);
                    // type goes before the callback, matching the read order in onTransact.
                    data.writeInt(type);
                    data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
                    OaidMonitor.binderTransact(mRemote, TRANSACTION_getLoginData, data, reply, 0);
                    reply.readException();
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void getLoginQrCodeAndAddToCar(String value, LoginCallBack callBack, NetworkCallback callBack2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, DESCRIPTOR);
                    data.writeString(value);
                    data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
                    // The two callbacks go in fixed order; swapping them would hand each binder to
                    // the wrong asInterface on the receiving side.
                    data.writeStrongBinder(callBack2 != null ? callBack2.asBinder() : null);
                    OaidMonitor.binderTransact(mRemote, TRANSACTION_getLoginQrCodeAndAddToCar, data, reply, 0);
                    reply.readException();
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void controlByVoice(String data, NetworkCallback callBack) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    _data.writeString(data);
                    _data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
                    // Same layout as isLogin plus a leading String; only the transaction code
                    // tells the Stub which method to run.
                    OaidMonitor.binderTransact(mRemote, TRANSACTION_controlByVoice, _data, reply, 0);
                    reply.readException();
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void judgeHasGoodsInDefaultAddress(String data, NetworkCallback callBack) throws RemoteException {
                Parcel data1 = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data1, DESCRIPTOR);
                    data1.writeString(data);
                    data1.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
                    OaidMonitor.binderTransact(mRemote, TRANSACTION_judgeHasGoodsInDefaultAddress, data1, reply, 0);
                    reply.readException();
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data1);
                }
            }

            @Override
            public void addToCart(String data, NetworkCallback callBack) throws RemoteException {
                Parcel data1 = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data1, DESCRIPTOR);
                    data1.writeString(data);
                    data1.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
                    // Identical in layout to controlByVoice and judgeHasGoodsInDefaultAddress, so
                    // the code passed here is the only thing that selects addToCart on the
                    // receiving side.
                    OaidMonitor.binderTransact(mRemote, TRANSACTION_addToCart, data1, reply, 0);
                    reply.readException();
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data1);
                }
            }
        }
    }
}
