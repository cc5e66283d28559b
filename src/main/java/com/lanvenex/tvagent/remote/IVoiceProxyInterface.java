/*
 * Defines the binder contract for the voice service. The transmission side registers an
 * IVoiceProxyCallback, reports server start and stop and device connects and disconnects, drives a
 * voice session, streams audio bytes and polls the voice state. asInterface yields either the
 * local object or a Proxy. Each Proxy method marshals its arguments after the interface token and
 * makes a synchronous transaction, and Stub.onTransact reads them back in the same order before
 * calling the implementation. getVoiceState is the only method that returns a value, written to
 * the reply after the exception marker.
 */
package com.lanvenex.tvagent.remote;

import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import java.util.List;

/**
 * Binder interface of the voice interface service: the transmission side reports its server and
 * device events and drives voice sessions (connect, start, stop, cancel, command, audio data).
 */
public interface IVoiceProxyInterface extends android.os.IInterface {
    void registerCallback(IVoiceProxyCallback callback) throws android.os.RemoteException;

    void unregisterCallback(IVoiceProxyCallback callback) throws android.os.RemoteException;

    void onServerStarted(String address, int port) throws android.os.RemoteException;

    void onDeviceConnected(DeviceInfo deviceInfo) throws android.os.RemoteException;

    void onDeviceDisconnected(DeviceInfo deviceInfo) throws android.os.RemoteException;

    void onServerStopped() throws android.os.RemoteException;

    void connect(List<String> prompts) throws android.os.RemoteException;

    void start() throws android.os.RemoteException;

    void stop() throws android.os.RemoteException;

    void cancel() throws android.os.RemoteException;

    void command(String command, String utterance) throws android.os.RemoteException;

    void writeVoiceData(byte[] data) throws android.os.RemoteException;

    int getVoiceState() throws android.os.RemoteException;

    /** Local-side IPC implementation stub class. */
    abstract class Stub extends android.os.Binder implements IVoiceProxyInterface {
        /**
         * Must equal the descriptor the other process uses; every incoming call except
         * INTERFACE_TRANSACTION is checked against it.
         */
        private static final String DESCRIPTOR = "com.lanvenex.tvagent.remote.IVoiceProxyInterface";

        /**
         * The thirteen codes follow declaration order from FIRST_CALL_TRANSACTION and are shared
         * by Stub and Proxy, so inserting a method in the middle shifts every later code and
         * breaks a peer that still uses the other numbering.
         */
        static final int TRANSACTION_registerCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_unregisterCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_onServerStarted = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_onDeviceConnected = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_onDeviceDisconnected = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_onServerStopped = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_connect = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_start = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_stop = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_cancel = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_command = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_writeVoiceData = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);
        static final int TRANSACTION_getVoiceState = (android.os.IBinder.FIRST_CALL_TRANSACTION + 12);

        public Stub() {
            // Lets queryLocalInterface find this object, so same-process callers skip parceling.
            this.attachInterface(this, DESCRIPTOR);
        }

        /** Casts a binder to the interface, making a proxy for a remote one. */
        public static IVoiceProxyInterface asInterface(android.os.IBinder obj) {
            // A null binder yields null rather than a Proxy, so callers must check the result.
            if (obj == null) {
                return null;
            }
            // A local match returns the implementation itself; any other binder is wrapped in a
            // Proxy that parcels each call.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IVoiceProxyInterface) {
                return (IVoiceProxyInterface) iin;
            }
            return new IVoiceProxyInterface.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Answers the framework's descriptor query without a token check.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_registerCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    // The callback crosses as a binder; asInterface turns it back into the
                    // caller's own object when both share a process, or into a callback Proxy
                    // otherwise, and a null binder gives a null callback.
                    IVoiceProxyCallback _arg0 = IVoiceProxyCallback.Stub.asInterface(data.readStrongBinder());
                    this.registerCallback(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    // For a remote caller each call builds a new Proxy, so the same callback
                    // registered and later unregistered arrives as two different objects; only
                    // their asBinder() values can match them.
                    IVoiceProxyCallback _arg0 = IVoiceProxyCallback.Stub.asInterface(data.readStrongBinder());
                    this.unregisterCallback(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onServerStarted: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    int _arg1 = data.readInt();
                    this.onServerStarted(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onDeviceConnected: {
                    data.enforceInterface(DESCRIPTOR);
                    // An int flag comes before the parcelable: 0 means null, and otherwise
                    // DeviceInfo.CREATOR rebuilds the object from the following bytes, which must
                    // match what writeToParcel wrote.
                    DeviceInfo _arg0 = (0 != data.readInt()) ? DeviceInfo.CREATOR.createFromParcel(data) : null;
                    this.onDeviceConnected(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onDeviceDisconnected: {
                    data.enforceInterface(DESCRIPTOR);
                    DeviceInfo _arg0 = (0 != data.readInt()) ? DeviceInfo.CREATOR.createFromParcel(data) : null;
                    this.onDeviceDisconnected(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onServerStopped: {
                    data.enforceInterface(DESCRIPTOR);
                    // Only the token is checked; no arguments follow it.
                    this.onServerStopped();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_connect: {
                    data.enforceInterface(DESCRIPTOR);
                    // The length written first tells the cases apart: a null list arrives as null
                    // and an empty list as an empty list.
                    List<String> _arg0 = data.createStringArrayList();
                    this.connect(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_start: {
                    data.enforceInterface(DESCRIPTOR);
                    this.start();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stop: {
                    data.enforceInterface(DESCRIPTOR);
                    this.stop();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_cancel: {
                    data.enforceInterface(DESCRIPTOR);
                    this.cancel();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_command: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    this.command(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_writeVoiceData: {
                    data.enforceInterface(DESCRIPTOR);
                    // A null array arrives as null. Each audio chunk travels whole in one
                    // transaction, so its size is bounded by the binder transaction buffer.
                    byte[] _arg0 = data.createByteArray();
                    this.writeVoiceData(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getVoiceState: {
                    data.enforceInterface(DESCRIPTOR);
                    // The result goes after writeNoException because the Proxy reads the exception
                    // marker first and then the int; swapping them would misread both.
                    int _result = this.getVoiceState();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
            }
            // Unknown codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client-side implementation for a binder in another process; it holds only the remote
         * binder, and each method is one synchronous round trip.
         */
        private static class Proxy implements IVoiceProxyInterface {
            private final android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void registerCallback(IVoiceProxyCallback callback) throws android.os.RemoteException {
                // Parcels come from a pool and are recycled in finally, so they are returned even
                // when transact or readException throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the callback's binder is sent; a null callback is written as a null
                    // binder, which the receiving side turns back into a null callback.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // Flags 0 make the call synchronous: the caller's thread blocks until the
                    // service's implementation returns.
                    mRemote.transact(Stub.TRANSACTION_registerCallback, _data, _reply, 0);
                    // Rethrows an exception the service reported through the reply.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterCallback(IVoiceProxyCallback callback) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_unregisterCallback, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onServerStarted(String address, int port) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(address);
                    _data.writeInt(port);
                    mRemote.transact(Stub.TRANSACTION_onServerStarted, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onDeviceConnected(DeviceInfo deviceInfo) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writes the 1/0 presence flag that the Stub reads before calling
                    // DeviceInfo.CREATOR; a null device sends only the 0.
                    if (deviceInfo != null) { _data.writeInt(1); deviceInfo.writeToParcel(_data, 0); } else { _data.writeInt(0); }
                    mRemote.transact(Stub.TRANSACTION_onDeviceConnected, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onDeviceDisconnected(DeviceInfo deviceInfo) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (deviceInfo != null) { _data.writeInt(1); deviceInfo.writeToParcel(_data, 0); } else { _data.writeInt(0); }
                    mRemote.transact(Stub.TRANSACTION_onDeviceDisconnected, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onServerStopped() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Nothing follows the token; the transaction code alone selects the method.
                    mRemote.transact(Stub.TRANSACTION_onServerStopped, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void connect(List<String> prompts) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Pairs with createStringArrayList in the Stub, which keeps the difference
                    // between a null list and an empty one.
                    _data.writeStringList(prompts);
                    mRemote.transact(Stub.TRANSACTION_connect, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void start() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_start, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void stop() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_stop, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void cancel() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_cancel, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void command(String command, String utterance) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(command);
                    _data.writeString(utterance);
                    mRemote.transact(Stub.TRANSACTION_command, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void writeVoiceData(byte[] data) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Copies the bytes into the parcel; a null array is written so that
                    // createByteArray returns null on the other side.
                    _data.writeByteArray(data);
                    mRemote.transact(Stub.TRANSACTION_writeVoiceData, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getVoiceState() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                // Declared outside try so it can be returned after the parcels are recycled; if
                // transact or readException throws, the exception propagates and nothing is
                // returned.
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getVoiceState, _data, _reply, 0);
                    _reply.readException();
                    // Read only after readException, matching the order in which the Stub writes
                    // the reply.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

        }
    }
}
