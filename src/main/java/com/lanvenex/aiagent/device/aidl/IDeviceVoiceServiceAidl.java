/*
 * Defines the Binder contract between a client and the device voice service, with a Stub that the
 * service extends and a Proxy that the client gets from asInterface. Each Proxy method writes the
 * interface token and its arguments into a parcel and sends a two-way transaction with its own
 * code. For methods with a result, it reads the value back after readException. onTransact
 * reverses this for each code and calls the local implementation. The callback and the audio event
 * listener travel as binders and are turned back into interfaces on arrival, so the service can
 * call the client later. readAudioData sends only a buffer length and gets the bytes back in the
 * reply.
 */
package com.lanvenex.aiagent.device.aidl;

/**
 * Binder interface of the device's voice service: the client sets its callback, reports ASR
 * results, requests and reads microphone audio, plays TTS, drives the voice light and calls
 * generic string actions.
 */
public interface IDeviceVoiceServiceAidl extends android.os.IInterface {
    void setCallback(IDeviceCallbackAidl callback) throws android.os.RemoteException;

    void onAsrResult(String text) throws android.os.RemoteException;

    String getAuthConfig() throws android.os.RemoteException;

    /**
     * The listener crosses as a binder, so the service can still call it across processes after
     * this call returns.
     */
    void requestAudio(int sampleRate, int channel, int encoding, IDeviceAudioEventAidl event) throws android.os.RemoteException;

    /**
     * The caller supplies the array and gets it back filled; only its length travels to the
     * service.
     */
    int readAudioData(byte[] data) throws android.os.RemoteException;

    void abandonAudio() throws android.os.RemoteException;

    void playTTS(String text) throws android.os.RemoteException;

    void openLight() throws android.os.RemoteException;

    void closeLight() throws android.os.RemoteException;

    String call(String method, String params) throws android.os.RemoteException;

    /** Local-side IPC implementation stub class. */
    abstract class Stub extends android.os.Binder implements IDeviceVoiceServiceAidl {
        /**
         * Written by every Proxy method and checked by enforceInterface in each handled case, so
         * both sides must use the same string.
         */
        private static final String DESCRIPTOR = "com.lanvenex.aiagent.device.aidl.IDeviceVoiceServiceAidl";

        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION in declaration order, for example call is
         * FIRST_CALL_TRANSACTION + 9. Proxy and Stub must agree on each one, so inserting a method
         * shifts every later code on both sides.
         */
        static final int TRANSACTION_setCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onAsrResult = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_getAuthConfig = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_requestAudio = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_readAudioData = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_abandonAudio = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_playTTS = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_openLight = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_closeLight = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_call = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);

        public Stub() {
            // attachInterface registers this object under the descriptor, which lets
            // queryLocalInterface in asInterface find it within the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /** Casts a binder to the interface, making a proxy for a remote one. */
        public static IDeviceVoiceServiceAidl asInterface(android.os.IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A same-process binder yields the Stub itself, so calls skip parceling; otherwise a
            // Proxy wraps the remote binder.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IDeviceVoiceServiceAidl) {
                return (IDeviceVoiceServiceAidl) iin;
            }
            return new IDeviceVoiceServiceAidl.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            // The Stub is its own binder, while the Proxy's asBinder returns the remote binder
            // that it wraps.
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            switch (code) {
                // INTERFACE_TRANSACTION asks for the descriptor and is answered without an
                // interface token check.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_setCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    IDeviceCallbackAidl _arg0 = IDeviceCallbackAidl.Stub.asInterface(data.readStrongBinder());
                    this.setCallback(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onAsrResult: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.onAsrResult(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getAuthConfig: {
                    data.enforceInterface(DESCRIPTOR);
                    // The exception header is written before the result because the Proxy reads
                    // them in that order.
                    String _result = this.getAuthConfig();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_requestAudio: {
                    // Sample rate, channel and encoding are read in the order the Proxy writes
                    // them and are passed on without checks.
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    // A null listener from the Proxy arrives as a null binder, and asInterface
                    // turns it back into null.
                    IDeviceAudioEventAidl _arg3 = IDeviceAudioEventAidl.Stub.asInterface(data.readStrongBinder());
                    this.requestAudio(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_readAudioData: {
                    data.enforceInterface(DESCRIPTOR);
                    // The buffer is an out parameter: only its length comes in, its bytes go back.
                    int _length = data.readInt();
                    // The Proxy writes -1 for a null buffer, so a negative length hands null to
                    // the implementation; otherwise a zeroed array of that length is filled.
                    byte[] _arg0 = _length < 0 ? null : new byte[_length];
                    int _result = this.readAudioData(_arg0);
                    reply.writeNoException();
                    // The int result goes first and the array second, matching the Proxy's reads.
                    // The whole array is sent back whatever the int holds, so its length still
                    // matches the caller's array.
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case TRANSACTION_abandonAudio: {
                    data.enforceInterface(DESCRIPTOR);
                    this.abandonAudio();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_playTTS: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.playTTS(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_openLight: {
                    data.enforceInterface(DESCRIPTOR);
                    this.openLight();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_closeLight: {
                    data.enforceInterface(DESCRIPTOR);
                    this.closeLight();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_call: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    // Both strings pass through as they are, and the string result is written
                    // after the exception header.
                    String _result = this.call(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
            }
            // Codes not listed here fall to Binder's own handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IDeviceVoiceServiceAidl {
            private final android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void setCallback(IDeviceCallbackAidl callback) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is sent as a null binder instead of calling asBinder on
                    // null.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_setCallback, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Parcels come from a pool through obtain and go back in finally, even when
                    // transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onAsrResult(String text) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(text);
                    mRemote.transact(Stub.TRANSACTION_onAsrResult, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getAuthConfig() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getAuthConfig, _data, _reply, 0);
                    _reply.readException();
                    // The reply holds the exception header and then the string; the value is read
                    // before the parcels are recycled.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void requestAudio(int sampleRate, int channel, int encoding, IDeviceAudioEventAidl event) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(sampleRate);
                    _data.writeInt(channel);
                    _data.writeInt(encoding);
                    _data.writeStrongBinder(event != null ? event.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_requestAudio, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int readAudioData(byte[] data) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the length crosses, with -1 for null, and the service allocates its own
                    // array of that size. For example, a 4096 byte buffer sends 4096.
                    _data.writeInt(data == null ? -1 : data.length);
                    mRemote.transact(Stub.TRANSACTION_readAudioData, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    if (data != null) {
                        // readByteArray copies the returned bytes into the caller's array, which
                        // needs the same length that was sent. With a null buffer, only the int
                        // result is read.
                        _reply.readByteArray(data);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void abandonAudio() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // This sends no arguments, only the token, yet the call still waits so that a
                    // service-side exception returns through readException.
                    mRemote.transact(Stub.TRANSACTION_abandonAudio, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void playTTS(String text) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(text);
                    mRemote.transact(Stub.TRANSACTION_playTTS, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void openLight() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_openLight, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void closeLight() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_closeLight, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String call(String method, String params) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(method);
                    _data.writeString(params);
                    // Method name first, params second, the order in which the Stub reads them.
                    mRemote.transact(Stub.TRANSACTION_call, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

        }
    }
}
