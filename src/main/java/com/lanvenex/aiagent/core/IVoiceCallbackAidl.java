/*
 * Binder interface for one cross-process call, onCallback(type, content), which returns a String.
 * Stub is the receiving side: it reads the two strings from the Parcel in order, calls the local
 * onCallback and writes the result back. asInterface gives callers the local object when the
 * binder lives in the same process and otherwise wraps it in Proxy. Proxy writes the arguments in
 * the same order, transacts and reads the reply, routing the token write, the transact and parcel
 * recycling through OaidMonitor.
 */
package com.lanvenex.aiagent.core;

import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

public interface IVoiceCallbackAidl extends android.os.IInterface {
    String onCallback(final String type, final String content) throws android.os.RemoteException;
    abstract class Stub extends android.os.Binder implements IVoiceCallbackAidl {
        // binder标识，用作binder server与client之间的通讯校验
        private static final String DESCRIPTOR = "com.lanvenex.aiagent.core.IVoiceCallbackAidl";


        // TRANSACTION_开头常量是每个接口函数的唯一标识，进程间通讯时代表request value。
        static final int TRANSACTION_onCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

        /**
         * Registers this object as the local implementation under DESCRIPTOR, so that
         * queryLocalInterface in asInterface finds it within the same process.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. The instanceof check keeps a local object registered under
         * this descriptor but of another type from being cast.
         */
        public static IVoiceCallbackAidl asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }

            // 进程内获取本地binder对象
            final android.os.IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (((iInterface != null) && (iInterface instanceof IVoiceCallbackAidl))) {
                return ((IVoiceCallbackAidl) iInterface);
            }

            return new IVoiceCallbackAidl.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            String descriptor = DESCRIPTOR;

            // INTERFACE_TRANSACTION answers a descriptor query, and any other unknown code falls
            // through to Binder.onTransact.
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_onCallback: {
                    // Throws SecurityException if the parcel's interface token is not DESCRIPTOR,
                    // so a mismatched caller is rejected before any string is read.
                    data.enforceInterface(descriptor);
                    final String type;
                    // Read order must match the proxy's write order: type first, then content.
                    type = data.readString();

                    final String content;
                    content = data.readString();

                    final String _result = this.onCallback(type, content);

                    // The no-exception header must precede the result, because the proxy calls
                    // readException before readString.
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements IVoiceCallbackAidl {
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
            public String onCallback(final String type, final String content) throws android.os.RemoteException {
                final String descriptor = DESCRIPTOR;
                // Both parcels come from the pool and are recycled in finally, even when the
                // transaction throws.
                final android.os.Parcel _data = android.os.Parcel.obtain();
                final android.os.Parcel _reply = android.os.Parcel.obtain();

                String _result;
                try {
                    OaidMonitor.writeParcelToken(_data, descriptor);

                    _data.writeString(type);

                    _data.writeString(content);

                    // Flags 0, rather than FLAG_ONEWAY, asks for a two-way call that waits for the
                    // reply.
                    OaidMonitor.binderTransact(mRemote, TRANSACTION_onCallback, _data, _reply, 0);

                    // Rethrows any exception the remote side recorded in the reply header, and has
                    // to run before the result string is read.
                    _reply.readException();

                    _result = _reply.readString();

                } finally {
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }

                return _result;
            }
        }
    }
}
