/*
 * Binder interface for one cross-process call, onGetProtocol(protocol), which passes a protocol
 * string and returns nothing. Stub receives it: it checks the descriptor token, reads the string
 * and calls the local onGetProtocol. Proxy writes the string, transacts and reads the reply
 * header, so a remote exception can be rethrown. asInterface returns the local object for
 * in-process binders and a Proxy otherwise, and Proxy's parcel and transact calls go through
 * OaidMonitor.
 */
package com.lanvenex.aiagent.core;

import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

public interface IVoiceProtocolAidl extends android.os.IInterface {
    void onGetProtocol(final String protocol) throws android.os.RemoteException;

    abstract class Stub extends android.os.Binder implements IVoiceProtocolAidl {
        // binder标识，用作binder server与client之间的通讯校验
        private static final String DESCRIPTOR = "com.lanvenex.aiagent.core.IVoiceProtocolAidl";

        // TRANSACTION_开头常量是每个接口函数的唯一标识，进程间通讯时代表request value。
        static final int TRANSACTION_onGetProtocol = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

        /**
         * Ties this binder to DESCRIPTOR, so in-process lookups in asInterface return it directly
         * instead of building a Proxy.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder.
         */
        public static IVoiceProtocolAidl asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }

            // 进程内获取本地binder对象
            final android.os.IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (((iInterface != null) && (iInterface instanceof IVoiceProtocolAidl))) {
                return ((IVoiceProtocolAidl) iInterface);
            }

            return new Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            String descriptor = DESCRIPTOR;

            // TRANSACTION_onGetProtocol has the same value, FIRST_CALL_TRANSACTION, as
            // IVoiceCallbackAidl's onCallback code, so only the descriptor check below tells the
            // two interfaces apart.
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_onGetProtocol: {
                    data.enforceInterface(descriptor);
                    final String protocol;
                    protocol = data.readString();

                    // Runs on the binder thread that received the call, and with an empty reply it
                    // only writes the no-exception header.
                    this.onGetProtocol(protocol);

                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements IVoiceProtocolAidl {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onGetProtocol(final String protocol) throws android.os.RemoteException {
                final String descriptor = DESCRIPTOR;
                // Both parcels are obtained from the pool and returned in finally, even if the
                // transact throws.
                final android.os.Parcel _data = android.os.Parcel.obtain();
                final android.os.Parcel _reply = android.os.Parcel.obtain();

                try {
                    OaidMonitor.writeParcelToken(_data, descriptor);

                    _data.writeString(protocol);

                    // Flags 0 makes this a two-way call even though it returns void, so the caller
                    // blocks until the remote handler finishes.
                    OaidMonitor.binderTransact(mRemote, TRANSACTION_onGetProtocol, _data, _reply, 0);

                    // Surfaces an exception recorded by the remote side as a local throw.
                    _reply.readException();
                } finally {
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }
        }
    }
}
