/*
 * Carries audio event callbacks across a Binder connection. The receiving side extends Stub and
 * implements onAudioEvent, and a caller gets a Proxy for it from asInterface. The Proxy writes the
 * interface token, the event code and the JSON string into a parcel and sends one transaction.
 * onTransact checks the token, reads the two values back in the same order and calls the local
 * implementation. Both sides must agree on the descriptor and the transaction code, or the call
 * falls through to Binder's own handling.
 */
package com.lanvenex.aiagent.device.aidl;

/**
 * Binder callback through which the device voice service reports audio events (event code and
 * JSON parameters) for the audio a client requested.
 */
public interface IDeviceAudioEventAidl extends android.os.IInterface {
    void onAudioEvent(int event, String jsonParams) throws android.os.RemoteException;

    /** Local-side IPC implementation stub class. */
    abstract class Stub extends android.os.Binder implements IDeviceAudioEventAidl {
        /**
         * The Proxy writes this token and enforceInterface checks it, so changing it on only one
         * side makes every onAudioEvent transaction fail that check.
         */
        private static final String DESCRIPTOR = "com.lanvenex.aiagent.device.aidl.IDeviceAudioEventAidl";

        static final int TRANSACTION_onAudioEvent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /** Casts a binder to the interface, making a proxy for a remote one. */
        public static IDeviceAudioEventAidl asInterface(android.os.IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A binder from the same process returns its own Stub here, so local calls skip
            // parceling; any other binder is wrapped in a Proxy.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IDeviceAudioEventAidl) {
                return (IDeviceAudioEventAidl) iin;
            }
            return new IDeviceAudioEventAidl.Stub.Proxy(obj);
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
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onAudioEvent: {
                    // The reads must mirror the Proxy's writes: first the int event, then the
                    // string.
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    this.onAudioEvent(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IDeviceAudioEventAidl {
            private final android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onAudioEvent(int event, String jsonParams) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(event);
                    _data.writeString(jsonParams);
                    // Flags 0 makes a two-way call, so the caller waits, and readException
                    // rethrows an exception that the receiving side reported.
                    mRemote.transact(Stub.TRANSACTION_onAudioEvent, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

        }
    }
}
