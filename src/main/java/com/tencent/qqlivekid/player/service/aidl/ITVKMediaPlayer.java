/*
 * Declares a Binder interface that adds no calls beyond asBinder, together with its Stub, Proxy
 * and Default classes. Stub attaches itself under the descriptor string. Because of that,
 * asInterface can give a same-process caller the object itself and wrap a remote binder in Proxy.
 * Stub answers only the one transaction code that asks for that descriptor and passes every other
 * code to Binder. A default implementation can be registered once; it lives in Proxy.sDefaultImpl
 * and is shared by the whole process.
 */
package com.tencent.qqlivekid.player.service.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITVKMediaPlayer extends IInterface {

    abstract class Stub extends Binder implements ITVKMediaPlayer {
        private static final String DESCRIPTOR = "com.tencent.qqlivekid.player.service.aidl.ITVKMediaPlayer";

        public Stub() {
            this.attachInterface(this, "com.tencent.qqlivekid.player.service.aidl.ITVKMediaPlayer");
        }

        /**
         * A null binder gives null. queryLocalInterface finds an object only when a Stub in this
         * process registered under the same descriptor; otherwise a new Proxy is made on each
         * call.
         */
        public static ITVKMediaPlayer asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("com.tencent.qqlivekid.player.service.aidl.ITVKMediaPlayer");
                return localInterface != null && localInterface instanceof ITVKMediaPlayer ? (ITVKMediaPlayer) localInterface : new Stub.Proxy(binder);
            }
        }

        public static ITVKMediaPlayer getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }

        /**
         * Once a default is stored, any later call throws, even with a null argument. A null
         * argument while none is stored changes nothing and returns false.
         */
        public static boolean setDefaultImpl(ITVKMediaPlayer impl) {
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }

            return false;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1598968902) {
                return super.onTransact(code, data, reply, flags);
            } else {
                reply.writeString("com.tencent.qqlivekid.player.service.aidl.ITVKMediaPlayer");
                return true;
            }
        }

        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements ITVKMediaPlayer {
            private IBinder mRemote;
            public static ITVKMediaPlayer sDefaultImpl;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.tencent.qqlivekid.player.service.aidl.ITVKMediaPlayer";
            }
        }
    }

    class Default implements ITVKMediaPlayer {
        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
