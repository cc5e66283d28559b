/*
 * Defines a cross-process key-value store over Android Binder: typed get and put methods for
 * boolean, int, long, double, String and Bundle, plus a generic call that can carry a callback
 * binder. Stub is the receiving side. Its onTransact checks the interface token, reads the
 * arguments in the same order Proxy wrote them, calls the abstract method and writes back the
 * result. Proxy is the calling side that asInterface returns when queryLocalInterface finds no
 * local implementation. Each Proxy method fills a request Parcel, transacts, reads any remote
 * exception and then the result, and recycles both Parcels. The transaction codes and the argument
 * order on both sides must stay in step.
 */
package com.lanvenex.tvagent.remote;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

/**
 * 远程通信接口（AIDL）
 * 提供跨进程的键值数据读写和方法调用
 */
public interface IRemoteInterface extends IInterface {

    /**
     * Receiving side of the interface: subclasses implement the thirteen abstract methods, and
     * Binder delivers incoming transactions to onTransact, which decodes them and calls those
     * methods in this process.
     */
    abstract class Stub extends Binder implements IRemoteInterface {
        /**
         * Interface token: the constructor registers it, asInterface looks the local object up by
         * it, every Stub case checks it with enforceInterface, and INTERFACE_TRANSACTION returns
         * it, so both processes must be built with the same value.
         */
        private static final String DESCRIPTOR = "com.lanvenex.tvagent.remote.IRemoteInterface";

        /**
         * Transaction codes shared by Stub and Proxy, each selecting one onTransact case;
         * numbering starts at 1, the value of IBinder.FIRST_CALL_TRANSACTION, and a code must keep
         * its number for as long as peers built against it exist.
         */
        static final int TRANSACTION_getBoolean = 1;
        static final int TRANSACTION_putBoolean = 2;
        static final int TRANSACTION_getInt = 3;
        static final int TRANSACTION_putInt = 4;
        static final int TRANSACTION_getLong = 5;
        static final int TRANSACTION_putLong = 6;
        static final int TRANSACTION_getDouble = 7;
        static final int TRANSACTION_putDouble = 8;
        static final int TRANSACTION_getString = 9;
        static final int TRANSACTION_putString = 10;
        static final int TRANSACTION_getBundle = 11;
        static final int TRANSACTION_putBundle = 12;
        static final int TRANSACTION_call = 13;

        /**
         * Attaching this object under DESCRIPTOR lets asInterface, given this same binder in the
         * same process, find it with queryLocalInterface and skip the Proxy.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null, a binder whose local interface is an IRemoteInterface is
         * returned as is so calls are plain Java calls, and any other binder is wrapped in a Proxy
         * that marshals each call; for example, a binder from another process has no local
         * interface, so a Proxy is built.
         */
        public static IRemoteInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IRemoteInterface) {
                return (IRemoteInterface) iin;
            }
            return new Proxy(obj);
        }

        /**
         * Returns this because a Stub is itself the Binder that receives transactions, whereas
         * Proxy returns the remote binder it wraps.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Decodes one incoming call: the code picks the case, each case reads arguments in exactly
         * the order the matching Proxy method wrote them, runs the implementation, then writes
         * writeNoException followed by the result; an exception thrown by the implementation is
         * not caught in this method, and returning true marks the code as handled.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                // The framework's descriptor query is answered without enforceInterface, by
                // writing only the descriptor.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                // enforceInterface comes first in every case, so a parcel written for another
                // interface is rejected before any argument is read.
                case TRANSACTION_getBoolean: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    // Booleans travel as ints: any nonzero value reads as true, so a caller
                    // writing 2 still gets true, and the result goes back as 1 or 0.
                    boolean _arg1 = data.readInt() != 0;
                    boolean _result = this.getBoolean(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_putBoolean: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    boolean _arg1 = data.readInt() != 0;
                    boolean _result = this.putBoolean(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                // Ints, longs and doubles use their own Parcel types with no conversion, and the
                // implementation's return value is written back unchanged.
                case TRANSACTION_getInt: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    int _arg1 = data.readInt();
                    int _result = this.getInt(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_putInt: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    int _arg1 = data.readInt();
                    boolean _result = this.putInt(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getLong: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    long _arg1 = data.readLong();
                    long _result = this.getLong(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }
                case TRANSACTION_putLong: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    long _arg1 = data.readLong();
                    boolean _result = this.putLong(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getDouble: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    double _arg1 = data.readDouble();
                    double _result = this.getDouble(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeDouble(_result);
                    return true;
                }
                case TRANSACTION_putDouble: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    double _arg1 = data.readDouble();
                    boolean _result = this.putDouble(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                // Parcel strings can be null, so a null key or default reaches the implementation
                // as null and a null result is sent back as null.
                case TRANSACTION_getString: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _result = this.getString(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_putString: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    boolean _result = this.putString(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                // A Bundle argument is preceded by a presence int: 0 means null and nothing
                // follows, nonzero means a Bundle body comes next; reading a body when the flag is
                // 0 would consume the wrong bytes.
                case TRANSACTION_getBundle: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    Bundle _arg1 = null;
                    if (data.readInt() != 0) {
                        _arg1 = Bundle.CREATOR.createFromParcel(data);
                    }
                    Bundle _result = this.getBundle(_arg0, _arg1);
                    reply.writeNoException();
                    // The result uses the same presence-int convention, so the Proxy can tell a
                    // null Bundle from an empty one.
                    if (_result != null) {
                        reply.writeInt(1);
                        // The flag tells writeToParcel that the Bundle is being written as a
                        // return value.
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // Same request layout as getBundle, but the reply is a boolean int rather than a
                // Bundle.
                case TRANSACTION_putBundle: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    Bundle _arg1 = null;
                    if (data.readInt() != 0) {
                        _arg1 = Bundle.CREATOR.createFromParcel(data);
                    }
                    boolean _result = this.putBundle(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                // The request is the method name, optional extras with their presence int, and
                // then a binder for the callback, read in that order.
                case TRANSACTION_call: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    Bundle _arg1 = null;
                    if (data.readInt() != 0) {
                        _arg1 = Bundle.CREATOR.createFromParcel(data);
                    }
                    // The callback travels as a binder; the Proxy writes null when none is given,
                    // and IRemoteCallback.Stub.asInterface builds a typed object from whatever
                    // readStrongBinder returns.
                    IRemoteCallback _arg2 = IRemoteCallback.Stub.asInterface(data.readStrongBinder());
                    Bundle _result = this.call(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
            }
            // Codes not listed go to Binder's default handling, which returns false for codes it
            // does not know, so the caller sees the call as unhandled.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Caller-side implementation that turns each interface method into one transaction on
         * mRemote; it keeps no state besides mRemote, and each call obtains its own pair of
         * Parcels.
         */
        private static class Proxy implements IRemoteInterface {
            /**
             * The remote binder every call goes through; asBinder returns it so the proxy can be
             * passed on again or compared by binder identity.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Returns the local constant instead of asking the remote side, so it does not show
             * what the remote object actually implements.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * Pattern shared by every Proxy method: obtain request and reply Parcels, write the
             * token and arguments, transact, rethrow any remote exception with readException, read
             * the result, and recycle both Parcels in finally even if the transaction or
             * readException throws; defValue is only sent to the remote side, which decides what
             * to return.
             */
            @Override
            public boolean getBoolean(String key, boolean defValue) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    // The token must be written first, because every Stub case starts by checking
                    // it with enforceInterface before reading arguments.
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    _data.writeString(key);
                    _data.writeInt(defValue ? 1 : 0);
                    OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_getBoolean, _data, _reply, 0);
                    // readException must come before the result: the Stub writes the no-exception
                    // marker ahead of the value, so skipping it would read that marker as the
                    // result.
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    // The result has already been read out, so recycling both Parcels here is the
                    // last use of them.
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return _result;
            }

            @Override
            public boolean putBoolean(String key, boolean value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    _data.writeString(key);
                    _data.writeInt(value ? 1 : 0);
                    OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_putBoolean, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return _result;
            }

            /**
             * Example: getInt("k", 10) writes the token, "k" and 10; if the remote implementation
             * returns 25, that is the single int after the no-exception marker and is returned as
             * is.
             */
            @Override
            public int getInt(String key, int defValue) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    _data.writeString(key);
                    _data.writeInt(defValue);
                    OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_getInt, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return _result;
            }

            @Override
            public boolean putInt(String key, int value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    _data.writeString(key);
                    _data.writeInt(value);
                    OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_putInt, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return _result;
            }

            /**
             * Both sides write and read the value with the long methods; pairing a writeLong with
             * a readInt would read the wrong number of bytes.
             */
            @Override
            public long getLong(String key, long defValue) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                long _result;
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    _data.writeString(key);
                    _data.writeLong(defValue);
                    OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_getLong, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readLong();
                } finally {
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return _result;
            }

            @Override
            public boolean putLong(String key, long value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    _data.writeString(key);
                    _data.writeLong(value);
                    OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_putLong, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return _result;
            }

            @Override
            public double getDouble(String key, double defValue) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                double _result;
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    _data.writeString(key);
                    _data.writeDouble(defValue);
                    OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_getDouble, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readDouble();
                } finally {
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return _result;
            }

            @Override
            public boolean putDouble(String key, double value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    _data.writeString(key);
                    _data.writeDouble(value);
                    OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_putDouble, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return _result;
            }

            /**
             * A null default goes over as a null string, and the remote side may also return null.
             */
            @Override
            public String getString(String key, String defValue) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    _data.writeString(key);
                    _data.writeString(defValue);
                    OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_getString, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return _result;
            }

            @Override
            public boolean putString(String key, String value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    _data.writeString(key);
                    _data.writeString(value);
                    OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_putString, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return _result;
            }

            @Override
            public Bundle getBundle(String key, Bundle defValue) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                Bundle _result;
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    _data.writeString(key);
                    // A null default is sent as presence int 0 with no body; a non-null one is
                    // written with flags 0 after a 1, matching the Stub's read.
                    if (defValue != null) {
                        _data.writeInt(1);
                        defValue.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_getBundle, _data, _reply, 0);
                    _reply.readException();
                    // A 0 presence int yields null, and the default is never applied locally, so a
                    // caller can get null back even after passing a non-null default.
                    if (_reply.readInt() != 0) {
                        _result = Bundle.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return _result;
            }

            /**
             * Encodes the value like getBundle's default and reads the remote boolean as true when
             * nonzero.
             */
            @Override
            public boolean putBundle(String key, Bundle value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    _data.writeString(key);
                    if (value != null) {
                        _data.writeInt(1);
                        value.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_putBundle, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return _result;
            }

            /**
             * Sends the method name, optional extras and the callback binder in the order the Stub
             * reads them; the returned Bundle uses the presence-int convention and may be null.
             */
            @Override
            public Bundle call(String method, Bundle extras, IRemoteCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                Bundle _result;
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    _data.writeString(method);
                    if (extras != null) {
                        _data.writeInt(1);
                        extras.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Only the callback's binder is written, not the object, so the remote side
                    // reaches the callback through Binder; null is written when no callback is
                    // given.
                    _data.writeStrongBinder((callback != null ? callback.asBinder() : null));
                    OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_call, _data, _reply, 0);
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        _result = Bundle.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return _result;
            }
        }
    }

    /**
     * 获取布尔值数据
     * @param key 数据键
     * @param defValue 默认数据
     * @return 数据
     */
    boolean getBoolean(String key, boolean defValue) throws RemoteException;

    /**
     * 设置布尔值数据
     * @param key 数据键
     * @param value 数据值
     * @return 是否设置成功
     */
    boolean putBoolean(String key, boolean value) throws RemoteException;

    /**
     * 获取整数数据
     * @param key 数据键
     * @param defValue 默认数据
     * @return 数据
     */
    int getInt(String key, int defValue) throws RemoteException;

    /**
     * 设置整数数据
     * @param key 数据键
     * @param value 数据值
     * @return 是否设置成功
     */
    boolean putInt(String key, int value) throws RemoteException;

    /**
     * 获取长整数数据
     * @param key 数据键
     * @param defValue 默认数据
     * @return 数据
     */
    long getLong(String key, long defValue) throws RemoteException;

    /**
     * 设置长整数数据
     * @param key 数据键
     * @param value 数据值
     * @return 是否设置成功
     */
    boolean putLong(String key, long value) throws RemoteException;

    /**
     * 获取双精度浮点数数据
     * @param key 数据键
     * @param defValue 默认数据
     * @return 数据
     */
    double getDouble(String key, double defValue) throws RemoteException;

    /**
     * 设置双精度浮点数数据
     * @param key 数据键
     * @param value 数据值
     * @return 是否设置成功
     */
    boolean putDouble(String key, double value) throws RemoteException;

    /**
     * 获取字符串数据
     * @param key 数据键
     * @param defValue 默认数据
     * @return 数据
     */
    String getString(String key, String defValue) throws RemoteException;

    /**
     * 设置字符串数据
     * @param key 数据键
     * @param value 数据值
     * @return 是否设置成功
     */
    boolean putString(String key, String value) throws RemoteException;

    /**
     * 获取 Bundle 数据
     * @param key 数据键
     * @param defValue 默认数据
     * @return 数据
     */
    Bundle getBundle(String key, Bundle defValue) throws RemoteException;

    /**
     * 设置 Bundle 数据
     * @param key 数据键
     * @param value 数据值
     * @return 是否设置成功
     */
    boolean putBundle(String key, Bundle value) throws RemoteException;

    /**
     * 执行指定方法调用
     * @param method 方法名称
     * @param extras 额外参数
     * @param callback 回调接口
     * @return 返回结果 Bundle，可能为 null
     */
    Bundle call(String method, Bundle extras, IRemoteCallback callback) throws RemoteException;
}
