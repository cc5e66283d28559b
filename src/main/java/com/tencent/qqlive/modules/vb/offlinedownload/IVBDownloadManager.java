/*
 * Defines a Binder interface, in the usual Android AIDL shape, for controlling an offline download
 * service from another process. A caller gets an IVBDownloadManager from Stub.asInterface. In the
 * same process that is the Stub implementation itself. Otherwise it is a Proxy that writes each
 * call's arguments into a Parcel behind the interface descriptor and sends them with a numeric
 * transaction code. On the receiving side Stub.onTransact checks the descriptor, reads the
 * arguments back in the same order, calls the abstract method and, for calls that return a value,
 * writes a no-exception marker and then the result. Void calls are sent one-way and get no reply,
 * while calls with a result block until the reply parcel is filled.
 */
package com.tencent.qqlive.modules.vb.offlinedownload;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;
import com.tencent.qqlive.modules.vb.offlinedownload.export.VBDownloadRecord;

import java.util.List;

/**
 * Every method throws RemoteException because the Proxy implementation forwards it over Binder; a
 * service provides the real behaviour by extending Stub.
 */
public interface IVBDownloadManager extends IInterface {
    /**
     * Receiving side: a service subclasses it, implements the interface methods, and hands the
     * instance out as an IBinder; onTransact turns each incoming parcel into a call on those
     * methods.
     */
    abstract class Stub extends Binder implements IVBDownloadManager {
        /**
         * Token that must lead every numbered transaction; Proxy writes it and onTransact enforces
         * it, so both ends must agree on this exact string or every call is rejected.
         */
        private static final String DESCRIPTOR = "com.tencent.qqlive.modules.vb.offlinedownload.IVBDownloadManager";
        /**
         * Transaction codes run from 1 to 26 with no gaps. Proxy passes the same numbers as
         * literals and onTransact switches on literals, so renumbering a call means changing the
         * constant, the Proxy method and the switch case together.
         */
        static final int TRANSACTION_addDownloadRequest = 2;
        static final int TRANSACTION_addDownloadRequests = 3;
        static final int TRANSACTION_appToBack = 23;
        static final int TRANSACTION_appToFront = 24;
        static final int TRANSACTION_clearCache = 19;
        static final int TRANSACTION_getCacheSize = 20;
        static final int TRANSACTION_getCurrentVersion = 21;
        static final int TRANSACTION_getDownloadRecord = 7;
        static final int TRANSACTION_getUnFinishedRecords = 9;
        static final int TRANSACTION_pushEvent = 22;
        static final int TRANSACTION_queryDownload = 8;
        static final int TRANSACTION_registerCallback = 1;
        static final int TRANSACTION_removeDownload = 6;
        static final int TRANSACTION_removeVideoStorage = 11;
        static final int TRANSACTION_resumeDownload = 5;
        static final int TRANSACTION_setCanDownloadAndPlay = 18;
        static final int TRANSACTION_setCookie = 16;
        static final int TRANSACTION_setIsVip = 17;
        static final int TRANSACTION_setOfflineDownloadMultipleCount = 26;
        static final int TRANSACTION_setTryAccelerate = 14;
        static final int TRANSACTION_setUpc = 25;
        static final int TRANSACTION_setUserData = 15;
        static final int TRANSACTION_setVideoStorage = 10;
        static final int TRANSACTION_startUpdateRecordByIndex = 13;
        static final int TRANSACTION_stopDownload = 4;
        static final int TRANSACTION_switchVideoStorage = 12;

        /**
         * Client side used when the binder belongs to another process; it keeps no state beyond
         * the remote binder, and each method obtains and recycles its own parcels.
         */
        private static class Proxy implements IVBDownloadManager {
            /**
             * Target of every transact call and the binder returned from asBinder.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            /**
             * Two-way call. Each nullable parcelable is preceded by a presence int: 1 followed by
             * its fields, or 0 alone. Case 2 of onTransact reads them back in the same order. For
             * example, with param null and record set, the parcel holds token, 0, 1, then the
             * record fields. The result starts true and turns false only when the reply int is 0,
             * so any non-zero value counts as success.
             */
            public boolean addDownloadRequest(VBDownloadParamInternal param, VBDownloadRecord record) throws RemoteException {
                boolean result = true;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    if (param != null) {
                        data.writeInt(1);
                        param.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (record != null) {
                        data.writeInt(1);
                        record.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flag 0 makes the call synchronous, so reply is filled before readException
                    // and readInt run.
                    OaidMonitor.binderTransact(this.mRemote, 2, data, reply, 0);
                    // Rethrows an exception the remote side reported in place of the no-exception
                    // marker, before any result is read.
                    reply.readException();
                    if (reply.readInt() == 0) {
                        result = false;
                    }
                    return result;
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            /**
             * Sent one-way (flag 1, IBinder.FLAG_ONEWAY) with no reply parcel, so this returns
             * without waiting, and an exception thrown by the implementation never reaches the
             * caller. writeTypedList writes a count and then each element, or -1 for a null list.
             * The receiver rebuilds both lists in the same order, params first, and a null list
             * arrives as null.
             */
            public void addDownloadRequests(List<VBDownloadParamInternal> params, List<VBDownloadRecord> records) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    data.writeTypedList(params);
                    data.writeTypedList(records);
                    OaidMonitor.binderTransact(this.mRemote, 3, data, null, 1);
                } finally {
                    OaidMonitor.parcelRecycle(data);
                }
            }

            /**
             * Carries only the descriptor. Like every void method in this Proxy it uses flag 1 and
             * no reply parcel.
             */
            public void appToBack() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    OaidMonitor.binderTransact(this.mRemote, 23, data, null, 1);
                } finally {
                    OaidMonitor.parcelRecycle(data);
                }
            }

            public void appToFront() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    OaidMonitor.binderTransact(this.mRemote, 24, data, null, 1);
                } finally {
                    OaidMonitor.parcelRecycle(data);
                }
            }

            /**
             * Returns the remote binder rather than this proxy, so the result can be written into
             * another parcel as that binder.
             */
            public IBinder asBinder() {
                return this.mRemote;
            }

            public void clearCache() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    OaidMonitor.binderTransact(this.mRemote, 19, data, null, 1);
                } finally {
                    OaidMonitor.parcelRecycle(data);
                }
            }

            /**
             * Reads the long that case 20 writes right after writeNoException; reading the reply
             * in any other order would misalign it.
             */
            public long getCacheSize() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    OaidMonitor.binderTransact(this.mRemote, 20, data, reply, 0);
                    reply.readException();
                    long cacheSize = reply.readLong();
                    return cacheSize;
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            /**
             * A null version from the implementation survives the trip, because writeString and
             * readString both carry null.
             */
            public String getCurrentVersion() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    OaidMonitor.binderTransact(this.mRemote, 21, data, reply, 0);
                    reply.readException();
                    String version = reply.readString();
                    return version;
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            /**
             * The keys are written firstKey then secondKey, and case 7 reads them in that order. A
             * reply presence int of 0 means the implementation returned null, and null is returned
             * here too.
             */
            public VBDownloadRecord getDownloadRecord(String firstKey, String secondKey) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    data.writeString(firstKey);
                    data.writeString(secondKey);
                    OaidMonitor.binderTransact(this.mRemote, 7, data, reply, 0);
                    reply.readException();
                    VBDownloadRecord record = reply.readInt() != 0 ? VBDownloadRecord.CREATOR.createFromParcel(reply) : null;
                    return record;
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            /**
             * Same string that onTransact sends back when asked for the descriptor.
             */
            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            /**
             * A null list from the implementation is written as -1 and rebuilt as null rather than
             * as an empty list, so callers must handle both.
             */
            public List<VBDownloadRecord> getUnFinishedRecords() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    OaidMonitor.binderTransact(this.mRemote, 9, data, reply, 0);
                    reply.readException();
                    List<VBDownloadRecord> records = reply.createTypedArrayList(VBDownloadRecord.CREATOR);
                    return records;
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            /**
             * One-way, so the caller never learns whether the event was handled or raised an
             * exception.
             */
            public void pushEvent(int event) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    data.writeInt(event);
                    OaidMonitor.binderTransact(this.mRemote, 22, data, null, 1);
                } finally {
                    OaidMonitor.parcelRecycle(data);
                }
            }

            /**
             * Same wire format as getDownloadRecord and differs only in code 8, so identical
             * arguments reach a different implementation method.
             */
            public VBDownloadRecord queryDownload(String firstKey, String secondKey) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    data.writeString(firstKey);
                    data.writeString(secondKey);
                    OaidMonitor.binderTransact(this.mRemote, 8, data, reply, 0);
                    reply.readException();
                    VBDownloadRecord record = reply.readInt() != 0 ? VBDownloadRecord.CREATOR.createFromParcel(reply) : null;
                    return record;
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            /**
             * Sends the callback's binder rather than the object, giving the service a handle it
             * can call back through; a null callback goes out as a null binder.
             */
            public void registerCallback(IVBDownloadCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    IBinder binder = null;
                    if (callback != null) {
                        binder = callback.asBinder();
                    }
                    data.writeStrongBinder(binder);
                    OaidMonitor.binderTransact(this.mRemote, 1, data, null, 1);
                } finally {
                    OaidMonitor.parcelRecycle(data);
                }
            }

            /**
             * The result starts false and becomes true only for a non-zero reply int, matching the
             * 1 or 0 that case 6 writes.
             */
            public boolean removeDownload(String firstKey, String secondKey) throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    data.writeString(firstKey);
                    data.writeString(secondKey);
                    OaidMonitor.binderTransact(this.mRemote, 6, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            /**
             * One-way. The storage string is the only argument and is read back with readString in
             * case 11.
             */
            public void removeVideoStorage(String storage) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    data.writeString(storage);
                    OaidMonitor.binderTransact(this.mRemote, 11, data, null, 1);
                } finally {
                    OaidMonitor.parcelRecycle(data);
                }
            }

            /**
             * Mirrors addDownloadRequest with a single presence-flagged parameter; a null param
             * sends only a 0 and arrives in case 5 as null.
             */
            public boolean resumeDownload(VBDownloadParamInternal param) throws RemoteException {
                boolean result = true;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    if (param != null) {
                        data.writeInt(1);
                        param.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    OaidMonitor.binderTransact(this.mRemote, 5, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() == 0) {
                        result = false;
                    }
                    return result;
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            /**
             * Booleans cross the wire as ints, 1 for true and 0 for false; case 18 treats any
             * non-zero int as true.
             */
            public void setCanDownloadAndPlay(boolean canDownloadAndPlay) throws RemoteException {
                int value = 0;
                Parcel data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    if (canDownloadAndPlay) {
                        value = 1;
                    }
                    data.writeInt(value);
                    OaidMonitor.binderTransact(this.mRemote, 18, data, null, 1);
                } finally {
                    OaidMonitor.parcelRecycle(data);
                }
            }

            /**
             * A null cookie is sent as a null string and reaches the implementation as null in
             * case 16.
             */
            public void setCookie(String cookie) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    data.writeString(cookie);
                    OaidMonitor.binderTransact(this.mRemote, 16, data, null, 1);
                } finally {
                    OaidMonitor.parcelRecycle(data);
                }
            }

            /**
             * Same 1 or 0 encoding as setCanDownloadAndPlay, decoded in case 17.
             */
            public void setIsVip(boolean isVip) throws RemoteException {
                int value = 0;
                Parcel data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    if (isVip) {
                        value = 1;
                    }
                    data.writeInt(value);
                    OaidMonitor.binderTransact(this.mRemote, 17, data, null, 1);
                } finally {
                    OaidMonitor.parcelRecycle(data);
                }
            }

            /**
             * The count is sent exactly as given; neither end in this file checks its range.
             */
            public void setOfflineDownloadMultipleCount(int count) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    data.writeInt(count);
                    OaidMonitor.binderTransact(this.mRemote, 26, data, null, 1);
                } finally {
                    OaidMonitor.parcelRecycle(data);
                }
            }

            /**
             * Decoded in case 14, where only 0 becomes false.
             */
            public void setTryAccelerate(boolean tryAccelerate) throws RemoteException {
                int value = 0;
                Parcel data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    if (tryAccelerate) {
                        value = 1;
                    }
                    data.writeInt(value);
                    OaidMonitor.binderTransact(this.mRemote, 14, data, null, 1);
                } finally {
                    OaidMonitor.parcelRecycle(data);
                }
            }

            /**
             * One-way string argument under code 25; a null value arrives as null.
             */
            public void setUpc(String upc) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    data.writeString(upc);
                    OaidMonitor.binderTransact(this.mRemote, 25, data, null, 1);
                } finally {
                    OaidMonitor.parcelRecycle(data);
                }
            }

            /**
             * The Bundle uses the same presence flag as the parcelable arguments, and case 15
             * rebuilds it with Bundle.CREATOR only when the flag is non-zero.
             */
            public void setUserData(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    OaidMonitor.binderTransact(this.mRemote, 15, data, null, 1);
                } finally {
                    OaidMonitor.parcelRecycle(data);
                }
            }

            /**
             * Name is written before path. Case 10 reads two strings in that order, because Java
             * evaluates arguments left to right.
             */
            public void setVideoStorage(String storageName, String storagePath) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    data.writeString(storageName);
                    data.writeString(storagePath);
                    OaidMonitor.binderTransact(this.mRemote, 10, data, null, 1);
                } finally {
                    OaidMonitor.parcelRecycle(data);
                }
            }

            /**
             * The index is passed as a raw int; any bounds are left to the implementation.
             */
            public void startUpdateRecordByIndex(int index) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    data.writeInt(index);
                    OaidMonitor.binderTransact(this.mRemote, 13, data, null, 1);
                } finally {
                    OaidMonitor.parcelRecycle(data);
                }
            }

            /**
             * Synchronous, so the caller waits for the 1 or 0 that case 4 writes; only a non-zero
             * value yields true.
             */
            public boolean stopDownload(String firstKey, String secondKey) throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    data.writeString(firstKey);
                    data.writeString(secondKey);
                    OaidMonitor.binderTransact(this.mRemote, 4, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            /**
             * One-way under code 12, so the caller cannot tell whether the switch took effect.
             */
            public void switchVideoStorage(String storage) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    data.writeString(storage);
                    OaidMonitor.binderTransact(this.mRemote, 12, data, null, 1);
                } finally {
                    OaidMonitor.parcelRecycle(data);
                }
            }
        }

        /**
         * Registers this object under DESCRIPTOR, so queryLocalInterface on it returns the object
         * itself; that is what lets asInterface skip the proxy within one process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. If the binder has a local IVBDownloadManager registered
         * under DESCRIPTOR, calls go straight to that object with no parceling. Otherwise a new
         * Proxy wraps the binder, creating a fresh wrapper on each call.
         */
        public static IVBDownloadManager asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            return (localInterface == null || !(localInterface instanceof IVBDownloadManager)) ? new Proxy(binder) : (IVBDownloadManager) localInterface;
        }

        /**
         * The stub is its own binder, so it can be handed out wherever an IBinder is expected.
         */
        public IBinder asBinder() {
            return this;
        }

        /**
         * Reads each numbered call in exactly the order Proxy wrote it, then calls the
         * implementation method on this object. result starts true on each invocation and only
         * turns a boolean or an int flag into 1 or 0; every case returns before another could see
         * it. One-way codes write nothing to reply, and two-way codes write the no-exception
         * marker before the value.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean result = true;
            switch (code) {
                case 1:
                    // enforceInterface throws if the parcel's token does not match DESCRIPTOR, so
                    // no argument is read from a foreign parcel.
                    data.enforceInterface(DESCRIPTOR);
                    registerCallback(com.tencent.qqlive.modules.vb.offlinedownload.IVBDownloadCallback.Stub.asInterface(data.readStrongBinder()));
                    return true;
                case 2:
                    VBDownloadRecord record = null;
                    data.enforceInterface(DESCRIPTOR);
                    // The reading order must match Proxy: presence int, param fields, presence
                    // int, record fields.
                    VBDownloadParamInternal param = data.readInt() != 0 ? VBDownloadParamInternal.CREATOR.createFromParcel(data) : null;
                    if (data.readInt() != 0) {
                        record = VBDownloadRecord.CREATOR.createFromParcel(data);
                    }
                    // The implementation's boolean goes back as 1 or 0, which Proxy reads after
                    // readException.
                    boolean addDownloadRequest = addDownloadRequest(param, record);
                    reply.writeNoException();
                    if (!addDownloadRequest) {
                        result = false;
                    }
                    reply.writeInt(result ? 1 : 0);
                    return true;
                case 3:
                    data.enforceInterface(DESCRIPTOR);
                    // Both lists are rebuilt in the order Proxy wrote them. No reply is written
                    // because the call is one-way.
                    addDownloadRequests(data.createTypedArrayList(VBDownloadParamInternal.CREATOR), data.createTypedArrayList(VBDownloadRecord.CREATOR));
                    return true;
                case 4:
                    data.enforceInterface(DESCRIPTOR);
                    // The first readString becomes firstKey because arguments are evaluated left
                    // to right.
                    boolean stopDownload = stopDownload(data.readString(), data.readString());
                    reply.writeNoException();
                    if (!stopDownload) {
                        result = false;
                    }
                    reply.writeInt(result ? 1 : 0);
                    return true;
                case 5:
                    VBDownloadParamInternal resumeParam = null;
                    data.enforceInterface(DESCRIPTOR);
                    if (data.readInt() != 0) {
                        resumeParam = VBDownloadParamInternal.CREATOR.createFromParcel(data);
                    }
                    boolean resumeDownload = resumeDownload(resumeParam);
                    reply.writeNoException();
                    if (!resumeDownload) {
                        result = false;
                    }
                    reply.writeInt(result ? 1 : 0);
                    return true;
                case 6:
                    data.enforceInterface(DESCRIPTOR);
                    boolean removeDownload = removeDownload(data.readString(), data.readString());
                    reply.writeNoException();
                    if (!removeDownload) {
                        result = false;
                    }
                    reply.writeInt(result ? 1 : 0);
                    return true;
                case 7:
                    data.enforceInterface(DESCRIPTOR);
                    // Flag 1 on writeToParcel marks the record as a return value; a null record is
                    // signalled by a lone 0, which Proxy turns back into null.
                    VBDownloadRecord downloadRecord = getDownloadRecord(data.readString(), data.readString());
                    reply.writeNoException();
                    if (downloadRecord != null) {
                        reply.writeInt(1);
                        downloadRecord.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 8:
                    data.enforceInterface(DESCRIPTOR);
                    VBDownloadRecord queryDownload = queryDownload(data.readString(), data.readString());
                    reply.writeNoException();
                    if (queryDownload != null) {
                        reply.writeInt(1);
                        queryDownload.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 9:
                    data.enforceInterface(DESCRIPTOR);
                    List unFinishedRecords = getUnFinishedRecords();
                    reply.writeNoException();
                    // writeTypedList writes a null list as -1, which Proxy's createTypedArrayList
                    // turns back into null.
                    reply.writeTypedList(unFinishedRecords);
                    return true;
                case 10:
                    data.enforceInterface(DESCRIPTOR);
                    setVideoStorage(data.readString(), data.readString());
                    return true;
                case 11:
                    data.enforceInterface(DESCRIPTOR);
                    removeVideoStorage(data.readString());
                    return true;
                case 12:
                    data.enforceInterface(DESCRIPTOR);
                    switchVideoStorage(data.readString());
                    return true;
                case 13:
                    data.enforceInterface(DESCRIPTOR);
                    startUpdateRecordByIndex(data.readInt());
                    return true;
                case 14:
                    data.enforceInterface(DESCRIPTOR);
                    // For example, Proxy sends 0 for false, which makes result false; any other
                    // int leaves it true.
                    if (data.readInt() == 0) {
                        result = false;
                    }
                    setTryAccelerate(result);
                    return true;
                case 15:
                    Bundle bundle = null;
                    data.enforceInterface(DESCRIPTOR);
                    // The Bundle is rebuilt only when Proxy wrote the presence flag 1; otherwise
                    // setUserData receives null.
                    if (data.readInt() != 0) {
                        bundle = Bundle.CREATOR.createFromParcel(data);
                    }
                    setUserData(bundle);
                    return true;
                case 16:
                    data.enforceInterface(DESCRIPTOR);
                    setCookie(data.readString());
                    return true;
                case 17:
                    data.enforceInterface(DESCRIPTOR);
                    if (data.readInt() == 0) {
                        result = false;
                    }
                    setIsVip(result);
                    return true;
                case 18:
                    data.enforceInterface(DESCRIPTOR);
                    if (data.readInt() == 0) {
                        result = false;
                    }
                    setCanDownloadAndPlay(result);
                    return true;
                case 19:
                    data.enforceInterface(DESCRIPTOR);
                    clearCache();
                    return true;
                case 20:
                    data.enforceInterface(DESCRIPTOR);
                    // The long follows the no-exception marker, the layout getCacheSize in Proxy
                    // expects.
                    long cacheSize = getCacheSize();
                    reply.writeNoException();
                    reply.writeLong(cacheSize);
                    return true;
                case 21:
                    data.enforceInterface(DESCRIPTOR);
                    String currentVersion = getCurrentVersion();
                    reply.writeNoException();
                    reply.writeString(currentVersion);
                    return true;
                case 22:
                    data.enforceInterface(DESCRIPTOR);
                    pushEvent(data.readInt());
                    return true;
                case 23:
                    data.enforceInterface(DESCRIPTOR);
                    appToBack();
                    return true;
                case 24:
                    data.enforceInterface(DESCRIPTOR);
                    appToFront();
                    return true;
                case 25:
                    data.enforceInterface(DESCRIPTOR);
                    setUpc(data.readString());
                    return true;
                case 26:
                    data.enforceInterface(DESCRIPTOR);
                    setOfflineDownloadMultipleCount(data.readInt());
                    return true;
                // Answers with the descriptor alone and does not call enforceInterface, so any
                // caller can ask which interface this binder implements.
                case 1598968902:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Any other code goes to Binder's own onTransact.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

    /**
     * Either argument may be null; the boolean crosses processes as a 1 or 0 int.
     */
    boolean addDownloadRequest(VBDownloadParamInternal param, VBDownloadRecord record) throws RemoteException;

    /**
     * Declared void, so Proxy sends it one-way and cannot return a result or surface a remote
     * exception.
     */
    void addDownloadRequests(List<VBDownloadParamInternal> params, List<VBDownloadRecord> records) throws RemoteException;

    void appToBack() throws RemoteException;

    void appToFront() throws RemoteException;

    void clearCache() throws RemoteException;

    long getCacheSize() throws RemoteException;

    String getCurrentVersion() throws RemoteException;

    /**
     * May return null, which crosses processes as a 0 presence flag.
     */
    VBDownloadRecord getDownloadRecord(String firstKey, String secondKey) throws RemoteException;

    /**
     * May return null, and Proxy passes null back rather than an empty list.
     */
    List<VBDownloadRecord> getUnFinishedRecords() throws RemoteException;

    void pushEvent(int event) throws RemoteException;

    VBDownloadRecord queryDownload(String firstKey, String secondKey) throws RemoteException;

    /**
     * The callback's binder, not the object, is what reaches the other process.
     */
    void registerCallback(IVBDownloadCallback callback) throws RemoteException;

    boolean removeDownload(String firstKey, String secondKey) throws RemoteException;

    void removeVideoStorage(String storage) throws RemoteException;

    /**
     * Takes a single nullable parameter sent behind a presence flag.
     */
    boolean resumeDownload(VBDownloadParamInternal param) throws RemoteException;

    void setCanDownloadAndPlay(boolean canDownloadAndPlay) throws RemoteException;

    void setCookie(String cookie) throws RemoteException;

    void setIsVip(boolean isVip) throws RemoteException;

    void setOfflineDownloadMultipleCount(int count) throws RemoteException;

    void setTryAccelerate(boolean tryAccelerate) throws RemoteException;

    void setUpc(String upc) throws RemoteException;

    void setUserData(Bundle bundle) throws RemoteException;

    void setVideoStorage(String storageName, String storagePath) throws RemoteException;

    void startUpdateRecordByIndex(int index) throws RemoteException;

    /**
     * Through Proxy this blocks until the boolean result arrives.
     */
    boolean stopDownload(String firstKey, String secondKey) throws RemoteException;

    /**
     * Void and therefore one-way when called through Proxy.
     */
    void switchVideoStorage(String storage) throws RemoteException;
}
