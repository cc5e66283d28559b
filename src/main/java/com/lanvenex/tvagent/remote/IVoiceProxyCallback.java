/*
 * Defines the binder contract through which the voice service pushes recognizer events for a
 * session identified by vid, along with the Stub/Proxy pair that carries them between processes. A
 * caller holding a remote binder gets a Proxy from asInterface. Each Proxy method writes the
 * interface token and its arguments into a Parcel and sends a synchronous transaction whose code
 * names the method. Stub.onTransact checks the token, reads the arguments back in the same order
 * and calls the abstract method the implementer supplies, so argument order and transaction codes
 * must match on both sides.
 */
package com.lanvenex.tvagent.remote;

/**
 * Binder callback through which the voice interface service reports the recognizer's state,
 * speech text, feedback and errors of a voice session (vid) to the transmission side.
 */
public interface IVoiceProxyCallback extends android.os.IInterface {
    void onStateChanged(String vid, int oldState, int newState) throws android.os.RemoteException;

    void onSpeech(String vid, String speech, boolean isFinal) throws android.os.RemoteException;

    void onFeedback(String vid, String feedback, String[] options) throws android.os.RemoteException;

    void onError(String vid, int errCode, String errMsg) throws android.os.RemoteException;

    /** Local-side IPC implementation stub class. */
    abstract class Stub extends android.os.Binder implements IVoiceProxyCallback {
        /**
         * Written first by every Proxy call and checked by enforceInterface on receipt; both
         * processes must use the same string or the incoming call is rejected.
         */
        private static final String DESCRIPTOR = "com.lanvenex.tvagent.remote.IVoiceProxyCallback";

        /**
         * Codes count up from FIRST_CALL_TRANSACTION in declaration order; both processes must
         * agree on them, so reordering or renumbering breaks cross-process calls.
         */
        static final int TRANSACTION_onStateChanged = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onSpeech = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_onFeedback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_onError = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);

        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface return it directly
            // when caller and implementation share a process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /** Casts a binder to the interface, making a proxy for a remote one. */
        public static IVoiceProxyCallback asInterface(android.os.IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A local match means the binder lives in this process, so calls go straight to the
            // object with no parceling.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IVoiceProxyCallback) {
                return (IVoiceProxyCallback) iin;
            }
            return new IVoiceProxyCallback.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            switch (code) {
                // Answers the framework's descriptor query without a token check.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onStateChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    this.onStateChanged(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onSpeech: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    // Booleans travel as ints: the Proxy writes 1 for true and 0 for false, and
                    // any non-zero value reads back as true.
                    boolean _arg2 = (0 != data.readInt());
                    this.onSpeech(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onFeedback: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    // Reads the array written by writeStringArray; a null options array on the
                    // sending side arrives here as null.
                    String[] _arg2 = data.createStringArray();
                    this.onFeedback(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onError: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    int _arg1 = data.readInt();
                    String _arg2 = data.readString();
                    this.onError(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client-side implementation for a binder in another process; it keeps no state beyond the
         * remote binder.
         */
        private static class Proxy implements IVoiceProxyCallback {
            private final android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onStateChanged(String vid, int oldState, int newState) throws android.os.RemoteException {
                // Parcels come from a pool and are recycled in finally, so they are returned even
                // when transact or readException throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(vid);
                    _data.writeInt(oldState);
                    _data.writeInt(newState);
                    // Flags 0 make the call synchronous: the caller blocks until the
                    // implementation returns and the reply is written.
                    mRemote.transact(Stub.TRANSACTION_onStateChanged, _data, _reply, 0);
                    // Rethrows an exception the implementation reported through the reply; a
                    // normal return carries nothing else.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onSpeech(String vid, String speech, boolean isFinal) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(vid);
                    _data.writeString(speech);
                    _data.writeInt(isFinal ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_onSpeech, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onFeedback(String vid, String feedback, String[] options) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(vid);
                    _data.writeString(feedback);
                    // Pairs with createStringArray on the receiving side; a null array crosses as
                    // null.
                    _data.writeStringArray(options);
                    mRemote.transact(Stub.TRANSACTION_onFeedback, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onError(String vid, int errCode, String errMsg) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(vid);
                    _data.writeInt(errCode);
                    _data.writeString(errMsg);
                    mRemote.transact(Stub.TRANSACTION_onError, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

        }
    }
}
