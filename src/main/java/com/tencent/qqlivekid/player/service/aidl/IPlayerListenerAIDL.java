/*
 * Carries a set of listener callbacks across a Binder boundary, so a listener in one process can
 * receive calls made in another. A caller holding an IBinder turns it into this interface through
 * Stub.asInterface. That gives back the local Stub object when the binder lives in the same
 * process, and otherwise wraps the binder in a Proxy. Each Proxy method writes its arguments into
 * a Parcel in a fixed order, sends it with a transaction code, and reads back an exception header
 * and, for boolean methods, an int result; Stub.onTransact reads the same fields in the same order
 * and calls the concrete listener method. A process-wide fallback listener set through
 * setDefaultImpl answers a proxied call whenever OaidMonitor.binderTransact reports false, and
 * Default is a do-nothing listener whose boolean callbacks all answer false.
 */
package com.tencent.qqlivekid.player.service.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;
import com.tencent.qqlivekid.offline.client.cachechoice.BaseCacheItemWrapper;

/**
 * The receiving side extends Stub and implements the thirteen callbacks; the sending side gets an
 * implementation from Stub.asInterface and calls them like local methods, each of which may throw
 * RemoteException.
 */
public interface IPlayerListenerAIDL extends IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements IPlayerListenerAIDL {
        /**
         * Interface token shared by both sides: every onTransact case except INTERFACE_TRANSACTION
         * checks it with enforceInterface before reading arguments, each Proxy method hands it to
         * OaidMonitor.writeParcelToken, and the constructor registers this object under it for
         * queryLocalInterface.
         */
        private static final String DESCRIPTOR = "com.tencent.qqlivekid.player.service.aidl.IPlayerListenerAIDL";

        /**
         * Codes run consecutively from IBinder.FIRST_CALL_TRANSACTION, which is 1, so onError is
         * 1, onCompletion 2 and so on up to onPermissionTimeout at 13. Proxy sends these same
         * constants and onTransact switches on them, so a peer built with a different order would
         * dispatch a call to the wrong method.
         */
        static final int TRANSACTION_onError = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onCompletion = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_onVideoPrepared = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_onVideoPreparing = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_onNetVideoInfo = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_onInfo = (IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_onSeekComplete = (IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_onStartTiming = (IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_onStopTiming = (IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_onPlayNext = (IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_onPlayPrevious = (IBinder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_onPlayerRelease = (IBinder.FIRST_CALL_TRANSACTION + 11);
        static final int TRANSACTION_onPermissionTimeout = (IBinder.FIRST_CALL_TRANSACTION + 12);

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface on it returns the
            // object itself; asInterface relies on that to skip Parcel marshalling for callers in
            // the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.tencent.qqlivekid.player.service.aidl.IPlayerListenerAIDL interface,
         * generating a proxy if needed.
         */
        public static IPlayerListenerAIDL asInterface(IBinder obj) {
            // A null binder yields null rather than a Proxy, so callers must check the result
            // before use.
            if ((obj == null)) {
                return null;
            }
            // Non-null only when the binder is a local object attached under DESCRIPTOR; the
            // instanceof test also requires that object to implement this interface before it is
            // returned directly.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IPlayerListenerAIDL))) {
                return ((IPlayerListenerAIDL) iin);
            }
            // Remote binder: every call through the returned Proxy becomes one transaction. A new
            // Proxy is built on each call, so two calls with the same binder give two distinct
            // objects.
            return new IPlayerListenerAIDL.Stub.Proxy(obj);
        }

        /**
         * A local Stub is its own binder object, the counterpart of Proxy.asBinder returning the
         * remote handle.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Dispatches an incoming transaction by code. Each case checks the interface token, reads
         * arguments in exactly the order the matching Proxy method wrote them, and calls the
         * listener method on this object. It then writes a no-exception header and, for boolean
         * methods, the result as int 1 or 0; returning true marks the code as handled.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Answers a descriptor query with DESCRIPTOR; this case reads no data and does
                    // no token check.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onError: {
                    data.enforceInterface(IPlayerListenerAIDL.Stub.DESCRIPTOR);
                    byte[] _arg0;
                    // createByteArray returns null when the sender wrote a null array, so onError
                    // can receive null here.
                    _arg0 = data.createByteArray();
                    com.tencent.qqlivekid.offline.client.cachechoice.BaseCacheItemWrapper _arg1;
                    // Nullable-object encoding: an int marker comes first, 0 meaning null and any
                    // other value meaning a BaseCacheItemWrapper follows, built by its CREATOR.
                    // For onError the data reads token, byte array, 1, then the wrapper fields;
                    // with a null wrapper it reads token, byte array, 0 and stops.
                    if ((0 != data.readInt())) {
                        _arg1 = com.tencent.qqlivekid.offline.client.cachechoice.BaseCacheItemWrapper.CREATOR.createFromParcel(data);
                    } else {
                        _arg1 = null;
                    }
                    boolean _result = this.onError(_arg0, _arg1);
                    reply.writeNoException();
                    // The boolean travels as an int; Proxy.onError turns any non-zero value back
                    // into true.
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_onCompletion: {
                    data.enforceInterface(IPlayerListenerAIDL.Stub.DESCRIPTOR);
                    com.tencent.qqlivekid.offline.client.cachechoice.BaseCacheItemWrapper _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = com.tencent.qqlivekid.offline.client.cachechoice.BaseCacheItemWrapper.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    int _arg1;
                    // The int is read only after the optional wrapper, matching
                    // Proxy.onCompletion, which writes the marker and wrapper first. Example:
                    // onCompletion(null, 2) arrives as marker 0 then 2, so _arg0 is null and _arg1
                    // is 2.
                    _arg1 = data.readInt();
                    this.onCompletion(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onVideoPrepared: {
                    data.enforceInterface(IPlayerListenerAIDL.Stub.DESCRIPTOR);
                    // No arguments: only the token is checked, and the reply carries just the
                    // no-exception header.
                    this.onVideoPrepared();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onVideoPreparing: {
                    data.enforceInterface(IPlayerListenerAIDL.Stub.DESCRIPTOR);
                    this.onVideoPreparing();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onNetVideoInfo: {
                    data.enforceInterface(IPlayerListenerAIDL.Stub.DESCRIPTOR);
                    byte[] _arg0;
                    // Single array argument; a null array sent by Proxy.onNetVideoInfo comes back
                    // as null here.
                    _arg0 = data.createByteArray();
                    this.onNetVideoInfo(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onInfo: {
                    data.enforceInterface(IPlayerListenerAIDL.Stub.DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    java.lang.String _arg1;
                    // readString gives null when the sender wrote a null string, so onInfo must
                    // accept a null second argument.
                    _arg1 = data.readString();
                    boolean _result = this.onInfo(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_onSeekComplete: {
                    data.enforceInterface(IPlayerListenerAIDL.Stub.DESCRIPTOR);
                    this.onSeekComplete();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onStartTiming: {
                    data.enforceInterface(IPlayerListenerAIDL.Stub.DESCRIPTOR);
                    com.tencent.qqlivekid.offline.client.cachechoice.BaseCacheItemWrapper _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = com.tencent.qqlivekid.offline.client.cachechoice.BaseCacheItemWrapper.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    // onStartTiming takes only the optional wrapper, so unlike onStopTiming no int
                    // follows the marker.
                    this.onStartTiming(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onStopTiming: {
                    data.enforceInterface(IPlayerListenerAIDL.Stub.DESCRIPTOR);
                    com.tencent.qqlivekid.offline.client.cachechoice.BaseCacheItemWrapper _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = com.tencent.qqlivekid.offline.client.cachechoice.BaseCacheItemWrapper.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    int _arg1;
                    // Same layout as onCompletion: marker, wrapper when the marker is non-zero,
                    // then the int.
                    _arg1 = data.readInt();
                    this.onStopTiming(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onPlayNext: {
                    data.enforceInterface(IPlayerListenerAIDL.Stub.DESCRIPTOR);
                    // onPlayNext and onPlayPrevious take no arguments but return a boolean, so
                    // their replies carry the header followed by a 1 or 0 int.
                    boolean _result = this.onPlayNext();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_onPlayPrevious: {
                    data.enforceInterface(IPlayerListenerAIDL.Stub.DESCRIPTOR);
                    boolean _result = this.onPlayPrevious();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_onPlayerRelease: {
                    data.enforceInterface(IPlayerListenerAIDL.Stub.DESCRIPTOR);
                    // Void callbacks without arguments exchange only the token and the
                    // no-exception header.
                    this.onPlayerRelease();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onPermissionTimeout: {
                    data.enforceInterface(IPlayerListenerAIDL.Stub.DESCRIPTOR);
                    this.onPermissionTimeout();
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Codes outside this table go to Binder.onTransact.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements com.tencent.qqlivekid.player.service.aidl.IPlayerListenerAIDL {
            /**
             * The remote binder every method transacts on; set once by the constructor.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                // Returns the remote handle rather than this Proxy.
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                // Returns the local constant without any transaction.
                return DESCRIPTOR;
            }

            /**
             * Writes the byte array, then the wrapper with its 1/0 marker, matching the read order
             * of the onError case in onTransact. Example: onError(bytes, null) sends token, bytes,
             * 0; a reply of header plus 1 yields true.
             */
            @Override
            public boolean onError(byte[] raw, com.tencent.qqlivekid.offline.client.cachechoice.BaseCacheItemWrapper cacheItemWrapper) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    // Handed the same DESCRIPTOR that onTransact passes to enforceInterface before
                    // reading arguments.
                    OaidMonitor.writeParcelToken(_data, IPlayerListenerAIDL.Stub.DESCRIPTOR);
                    _data.writeByteArray(raw);
                    if ((cacheItemWrapper != null)) {
                        _data.writeInt(1);
                        cacheItemWrapper.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // If OaidMonitor.binderTransact reports false and a default listener has been
                    // set, that local listener answers with the original arguments and the reply
                    // is never read. If no default is set, the code goes on to read the reply as
                    // usual.
                    if (!OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_onError, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().onError(raw, cacheItemWrapper);
                    }
                    // The exception header precedes the result int in the reply, so it must be
                    // consumed first; if it carries an exception, readException throws and _result
                    // is never assigned.
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    // Runs on every exit, including the early default-listener return and any
                    // thrown exception, so both parcels obtained above reach
                    // OaidMonitor.parcelRecycle, reply first, then data.
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return _result;
            }

            /**
             * Marker and wrapper first, then the int, the order the onCompletion case reads them
             * back.
             */
            @Override
            public void onCompletion(com.tencent.qqlivekid.offline.client.cachechoice.BaseCacheItemWrapper cacheItemWrapper, int quality) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, IPlayerListenerAIDL.Stub.DESCRIPTOR);
                    if ((cacheItemWrapper != null)) {
                        _data.writeInt(1);
                        cacheItemWrapper.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeInt(quality);
                    // Void call: with the fallback, the default listener runs and the method
                    // returns at once; otherwise only the exception header is read from the reply.
                    if (!OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_onCompletion, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onCompletion(cacheItemWrapper, quality);
                        return;
                    }
                    _reply.readException();
                } finally {
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            /**
             * Token-only request; the reply is checked for an exception and nothing else.
             */
            @Override
            public void onVideoPrepared() throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, IPlayerListenerAIDL.Stub.DESCRIPTOR);
                    if (!OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_onVideoPrepared, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onVideoPrepared();
                        return;
                    }
                    _reply.readException();
                } finally {
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void onVideoPreparing() throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, IPlayerListenerAIDL.Stub.DESCRIPTOR);
                    if (!OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_onVideoPreparing, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onVideoPreparing();
                        return;
                    }
                    _reply.readException();
                } finally {
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            /**
             * The array is written as given; a null array arrives as null through createByteArray
             * on the other side.
             */
            @Override
            public void onNetVideoInfo(byte[] videoInfo) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, IPlayerListenerAIDL.Stub.DESCRIPTOR);
                    _data.writeByteArray(videoInfo);
                    if (!OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_onNetVideoInfo, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onNetVideoInfo(videoInfo);
                        return;
                    }
                    _reply.readException();
                } finally {
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            /**
             * what is written before extra, the order the onInfo case reads them; a null extra is
             * accepted by writeString and arrives as null.
             */
            @Override
            public boolean onInfo(int what, java.lang.String extra) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    OaidMonitor.writeParcelToken(_data, IPlayerListenerAIDL.Stub.DESCRIPTOR);
                    _data.writeInt(what);
                    _data.writeString(extra);
                    if (!OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_onInfo, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().onInfo(what, extra);
                    }
                    _reply.readException();
                    // Any non-zero int from the receiver counts as true.
                    _result = (0 != _reply.readInt());
                } finally {
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return _result;
            }

            @Override
            public void onSeekComplete() throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, IPlayerListenerAIDL.Stub.DESCRIPTOR);
                    if (!OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_onSeekComplete, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onSeekComplete();
                        return;
                    }
                    _reply.readException();
                } finally {
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            /**
             * Only the optional wrapper is sent, so the onStartTiming case reads no trailing int.
             */
            @Override
            public void onStartTiming(com.tencent.qqlivekid.offline.client.cachechoice.BaseCacheItemWrapper cacheItemWrapper) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, IPlayerListenerAIDL.Stub.DESCRIPTOR);
                    if ((cacheItemWrapper != null)) {
                        _data.writeInt(1);
                        cacheItemWrapper.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (!OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_onStartTiming, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onStartTiming(cacheItemWrapper);
                        return;
                    }
                    _reply.readException();
                } finally {
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            /**
             * Same wire layout as onCompletion: marker, wrapper when non-null, then the int.
             */
            @Override
            public void onStopTiming(com.tencent.qqlivekid.offline.client.cachechoice.BaseCacheItemWrapper cacheItemWrapper, int quality) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, IPlayerListenerAIDL.Stub.DESCRIPTOR);
                    if ((cacheItemWrapper != null)) {
                        _data.writeInt(1);
                        cacheItemWrapper.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeInt(quality);
                    if (!OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_onStopTiming, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onStopTiming(cacheItemWrapper, quality);
                        return;
                    }
                    _reply.readException();
                } finally {
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            /**
             * No arguments; the int after the reply header decides the result, any non-zero value
             * meaning true.
             */
            @Override
            public boolean onPlayNext() throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    OaidMonitor.writeParcelToken(_data, IPlayerListenerAIDL.Stub.DESCRIPTOR);
                    if (!OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_onPlayNext, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().onPlayNext();
                    }
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return _result;
            }

            /**
             * Mirrors onPlayNext with its own transaction code, so the two are told apart only by
             * that code.
             */
            @Override
            public boolean onPlayPrevious() throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    OaidMonitor.writeParcelToken(_data, IPlayerListenerAIDL.Stub.DESCRIPTOR);
                    if (!OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_onPlayPrevious, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().onPlayPrevious();
                    }
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return _result;
            }

            /**
             * Token-only request; only the exception header is read back.
             */
            @Override
            public void onPlayerRelease() throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, IPlayerListenerAIDL.Stub.DESCRIPTOR);
                    if (!OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_onPlayerRelease, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onPlayerRelease();
                        return;
                    }
                    _reply.readException();
                } finally {
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            /**
             * Same shape as onPlayerRelease, differing only in the transaction code sent.
             */
            @Override
            public void onPermissionTimeout() throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, IPlayerListenerAIDL.Stub.DESCRIPTOR);
                    if (!OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_onPermissionTimeout, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onPermissionTimeout();
                        return;
                    }
                    _reply.readException();
                } finally {
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            /**
             * Process-wide fallback listener shared by every Proxy; it stays null until
             * setDefaultImpl stores a non-null value.
             */
            public static com.tencent.qqlivekid.player.service.aidl.IPlayerListenerAIDL sDefaultImpl;
        }

        /**
         * Accepts a fallback only once: after a non-null value is stored, any further call throws
         * IllegalStateException, even with null. A null argument while none is set stores nothing
         * and returns false, so a later call may still set one. Example: setDefaultImpl(null)
         * gives false, then setDefaultImpl(x) gives true, then setDefaultImpl(y) throws.
         */
        public static boolean setDefaultImpl(com.tencent.qqlivekid.player.service.aidl.IPlayerListenerAIDL impl) {
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * Read by each Proxy method when binderTransact reports false; null means there is no
         * fallback and the reply is read instead.
         */
        public static com.tencent.qqlivekid.player.service.aidl.IPlayerListenerAIDL getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }

    /**
     * The boolean result crosses the boundary as int 1 or 0; the array and the wrapper may each
     * arrive as null.
     */
    boolean onError(byte[] raw1, BaseCacheItemWrapper itemWrapper) throws RemoteException;

    /**
     * The int travels after the optional wrapper in the parcel.
     */
    void onCompletion(BaseCacheItemWrapper itemWrapper, int errCode) throws RemoteException;

    void onVideoPrepared() throws RemoteException;

    void onVideoPreparing() throws RemoteException;

    /**
     * The array may arrive as null when the sender passed null.
     */
    void onNetVideoInfo(byte[] a_videoinfo) throws RemoteException;

    /**
     * what and msg are sent in that order; msg may be null.
     */
    boolean onInfo(int what, String msg) throws RemoteException;

    void onSeekComplete() throws RemoteException;

    /**
     * The wrapper is the only value sent and may be null.
     */
    void onStartTiming(BaseCacheItemWrapper itemWrapper) throws RemoteException;

    /**
     * Same parcel layout as onCompletion, sent under its own code.
     */
    void onStopTiming(BaseCacheItemWrapper itemWrapper, int errCode) throws RemoteException;

    /**
     * Sent without arguments; the boolean comes back as an int in the reply.
     */
    boolean onPlayNext() throws RemoteException;

    boolean onPlayPrevious() throws RemoteException;

    void onPlayerRelease() throws RemoteException;

    void onPermissionTimeout() throws RemoteException;

    /**
     * Default implementation for IPlayerListenerAIDL.
     */
    public static class Default implements IPlayerListenerAIDL {
        /**
         * Do-nothing listener: each void callback ignores its arguments and each boolean one
         * answers false, which makes it usable as the argument to setDefaultImpl.
         */
        @Override
        public boolean onError(byte[] raw, com.tencent.qqlivekid.offline.client.cachechoice.BaseCacheItemWrapper cacheItemWrapper) throws RemoteException {
            return false;
        }

        @Override
        public void onCompletion(com.tencent.qqlivekid.offline.client.cachechoice.BaseCacheItemWrapper cacheItemWrapper, int quality) throws RemoteException {
        }

        @Override
        public void onVideoPrepared() throws RemoteException {
        }

        @Override
        public void onVideoPreparing() throws RemoteException {
        }

        @Override
        public void onNetVideoInfo(byte[] videoinfo) throws RemoteException {
        }

        @Override
        public boolean onInfo(int what, java.lang.String msg) throws RemoteException {
            return false;
        }

        @Override
        public void onSeekComplete() throws RemoteException {
        }

        @Override
        public void onStartTiming(com.tencent.qqlivekid.offline.client.cachechoice.BaseCacheItemWrapper cacheItemWrapper) throws RemoteException {
        }

        @Override
        public void onStopTiming(com.tencent.qqlivekid.offline.client.cachechoice.BaseCacheItemWrapper cacheItemWrapper, int quality) throws RemoteException {
        }

        @Override
        public boolean onPlayNext() throws RemoteException {
            return false;
        }

        @Override
        public boolean onPlayPrevious() throws RemoteException {
            return false;
        }

        @Override
        public void onPlayerRelease() throws RemoteException {
        }

        @Override
        public void onPermissionTimeout() throws RemoteException {
        }

        /**
         * Returns null, since no binder backs this object.
         */
        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }
}
