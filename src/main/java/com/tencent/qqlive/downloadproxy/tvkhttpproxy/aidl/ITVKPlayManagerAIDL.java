/*
 * Defines a Binder interface through which a client queries a remote player-manager service about
 * offline records and pushes events or user data to it. Callers get an implementation from
 * Stub.asInterface. It returns the service object itself when the binder is in the same process,
 * and otherwise wraps the binder in Proxy. Proxy writes the descriptor and arguments into a Parcel
 * and transacts with a numeric code. Stub.onTransact checks the descriptor, reads the arguments in
 * the same order and dispatches to the abstract methods.
 */
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

import java.util.Map;

public interface ITVKPlayManagerAIDL extends IInterface {
    String getCurrentVersion() throws RemoteException;

    String getOfflineRecordVinfo(String vid, String defn) throws RemoteException;

    int getRecordDuration(String vid, String defn) throws RemoteException;

    boolean isOfflineRecord(String vid, String defn) throws RemoteException;

    void pushEvent(int type) throws RemoteException;

    /**
     * The map travels through Parcel.writeMap, so every value must be a type a Parcel can write;
     * the service side reads it back as a HashMap using the Stub's class loader.
     */
    void setUserData(Map userData) throws RemoteException;

    /**
     * Service-side base class: a subclass implements the six methods and is returned from a
     * service as its binder.
     */
    public static abstract class Stub extends Binder implements ITVKPlayManagerAIDL {
        private static final String DESCRIPTOR = "com.tencent.qqlive.downloadproxy.tvkhttpproxy.aidl.ITVKPlayManagerAIDL";
        /**
         * These codes must match the literal case labels in onTransact and the codes each Proxy
         * method passes; if one side changes alone, a call would be dispatched to the wrong
         * method.
         */
        static final int TRANSACTION_getCurrentVersion = 3;
        static final int TRANSACTION_getOfflineRecordVinfo = 6;
        static final int TRANSACTION_getRecordDuration = 5;
        static final int TRANSACTION_isOfflineRecord = 4;
        static final int TRANSACTION_pushEvent = 2;
        static final int TRANSACTION_setUserData = 1;

        /**
         * Registering the descriptor lets queryLocalInterface in the same process hand back this
         * object, so asInterface skips Proxy and calls run directly without marshalling.
         */
        public Stub() {
            attachInterface(this, "com.tencent.qqlive.downloadproxy.tvkhttpproxy.aidl.ITVKPlayManagerAIDL");
        }

        /**
         * A null binder yields null. A binder whose local interface is missing or of another type
         * is treated as remote and wrapped in Proxy.
         */
        public static ITVKPlayManagerAIDL asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.tencent.qqlive.downloadproxy.tvkhttpproxy.aidl.ITVKPlayManagerAIDL");
            if (iin == null || !(iin instanceof ITVKPlayManagerAIDL)) {
                return new Proxy(obj);
            }
            return (ITVKPlayManagerAIDL) iin;
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Each case enforces the descriptor before reading, so a parcel written for another
         * interface throws instead of being misread. Codes without a case fall through to Binder's
         * default handling.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean isOffline;
            // INTERFACE_TRANSACTION ('_NTF'): reply with the interface descriptor
            if (code == 1598968902) {
                reply.writeString("com.tencent.qqlive.downloadproxy.tvkhttpproxy.aidl.ITVKPlayManagerAIDL");
                return true;
            }
            switch (code) {
                // Codes 1 and 2 write nothing to the reply, not even the exception header, because
                // the proxy sends them one-way with a null reply parcel.
                case 1:
                    data.enforceInterface("com.tencent.qqlive.downloadproxy.tvkhttpproxy.aidl.ITVKPlayManagerAIDL");
                    setUserData(data.readHashMap(getClass().getClassLoader()));
                    return true;
                case 2:
                    data.enforceInterface("com.tencent.qqlive.downloadproxy.tvkhttpproxy.aidl.ITVKPlayManagerAIDL");
                    pushEvent(data.readInt());
                    return true;
                case 3:
                    data.enforceInterface("com.tencent.qqlive.downloadproxy.tvkhttpproxy.aidl.ITVKPlayManagerAIDL");
                    String _result = getCurrentVersion();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                case 4:
                    data.enforceInterface("com.tencent.qqlive.downloadproxy.tvkhttpproxy.aidl.ITVKPlayManagerAIDL");
                    // Java evaluates arguments left to right, so the first string read is vid and
                    // the second is defn, the same order the proxy writes them.
                    boolean _result2 = isOfflineRecord(data.readString(), data.readString());
                    reply.writeNoException();
                    if (_result2) {
                        isOffline = true;
                    } else {
                        isOffline = false;
                    }
                    // The boolean crosses the binder as an int, 1 or 0; the proxy treats any
                    // non-zero value as true.
                    reply.writeInt(isOffline ? 1 : 0);
                    return true;
                case 5:
                    data.enforceInterface("com.tencent.qqlive.downloadproxy.tvkhttpproxy.aidl.ITVKPlayManagerAIDL");
                    int _result3 = getRecordDuration(data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeInt(_result3);
                    return true;
                case 6:
                    data.enforceInterface("com.tencent.qqlive.downloadproxy.tvkhttpproxy.aidl.ITVKPlayManagerAIDL");
                    String _result4 = getOfflineRecordVinfo(data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeString(_result4);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client-side marshaller. Every method recycles its parcels in a finally block, so they
         * are released even when the transaction throws.
         */
        private static class Proxy implements ITVKPlayManagerAIDL {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.tencent.qqlive.downloadproxy.tvkhttpproxy.aidl.ITVKPlayManagerAIDL";
            }

            @Override
            public void setUserData(Map map) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, "com.tencent.qqlive.downloadproxy.tvkhttpproxy.aidl.ITVKPlayManagerAIDL");
                    _data.writeMap(map);
                    // Flag 1 is IBinder.FLAG_ONEWAY: the call returns without waiting for the
                    // service, and no reply parcel is passed, so a failure inside the service is
                    // never reported back to this caller.
                    OaidMonitor.binderTransact(this.mRemote, 1, _data, null, 1);
                } finally {
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void pushEvent(int type) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, "com.tencent.qqlive.downloadproxy.tvkhttpproxy.aidl.ITVKPlayManagerAIDL");
                    _data.writeInt(type);
                    OaidMonitor.binderTransact(this.mRemote, 2, _data, null, 1);
                } finally {
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public String getCurrentVersion() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, "com.tencent.qqlive.downloadproxy.tvkhttpproxy.aidl.ITVKPlayManagerAIDL");
                    // Flag 0 blocks until the service replies. readException must come before the
                    // result is read; it rethrows any exception the service recorded and otherwise
                    // consumes the header that writeNoException wrote.
                    OaidMonitor.binderTransact(this.mRemote, 3, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public boolean isOfflineRecord(String vid, String defn) throws RemoteException {
                boolean _result = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, "com.tencent.qqlive.downloadproxy.tvkhttpproxy.aidl.ITVKPlayManagerAIDL");
                    _data.writeString(vid);
                    _data.writeString(defn);
                    OaidMonitor.binderTransact(this.mRemote, 4, _data, _reply, 0);
                    _reply.readException();
                    // For example, a reply int of 1 gives true and 0 keeps the preset false.
                    if (_reply.readInt() != 0) {
                        _result = true;
                    }
                    return _result;
                } finally {
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public int getRecordDuration(String vid, String defn) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, "com.tencent.qqlive.downloadproxy.tvkhttpproxy.aidl.ITVKPlayManagerAIDL");
                    _data.writeString(vid);
                    _data.writeString(defn);
                    OaidMonitor.binderTransact(this.mRemote, 5, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public String getOfflineRecordVinfo(String vid, String defn) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, "com.tencent.qqlive.downloadproxy.tvkhttpproxy.aidl.ITVKPlayManagerAIDL");
                    _data.writeString(vid);
                    _data.writeString(defn);
                    OaidMonitor.binderTransact(this.mRemote, 6, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }
        }
    }
}
