/*
 * Defines callbacks that report a download task's status and progress, storage switches, device
 * changes, free-download changes and two completion signals, along with the Binder code that
 * carries them between processes. The sending side calls Stub.asInterface and gets either the
 * local object or a Proxy. The Proxy flattens each call's arguments into a Parcel under a fixed
 * transaction code and sends it with no reply parcel. On the receiving side, Stub.onTransact reads
 * the arguments back in the same order and invokes the matching method on the concrete subclass.
 * When a send reports failure, Proxy falls back to a process-wide default implementation that can
 * be installed once through setDefaultImpl.
 */
package com.tencent.qqlivekid.offline.aidl;

import android.os.IInterface;
import android.os.RemoteException;

public interface IOfflineCallback extends IInterface {
    void onTaskStatusChange(String groupId,String vid,String cid,int status,int errorCode) throws RemoteException;
    void onDownloadProgress(String groupId,String vid,long totalBytes,int percent,int status,long downloadSpeed,long estimateSpeed) throws RemoteException;
    void onSwitchStorageCompleted(String path,int ssdAvailable) throws RemoteException;
    void onDeviceChange() throws RemoteException;
    void onFreeDownloadChange(boolean isfree) throws RemoteException;
    void onCheckFinalInitByOuter()throws RemoteException;
    void onP2PConfigFinish()throws RemoteException;



    abstract class Stub extends android.os.Binder implements com.tencent.qqlivekid.offline.aidl.IOfflineCallback {
        /**
         * Written at the start of every request and checked by enforceInterface on receipt. Both
         * ends must use the same string, or every call fails that check.
         */
        private static final java.lang.String DESCRIPTOR = "com.tencent.qqlivekid.offline.aidl.IOfflineCallback";

        /**
         * Each code identifies a method on the wire, and Proxy and onTransact share these
         * constants. A peer built with different numbering would dispatch calls to the wrong
         * method, so a new method should take the next unused offset.
         */
        static final int TRANSACTION_onTaskStatusChange = android.os.IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onDownloadProgress = android.os.IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onSwitchStorageCompleted = android.os.IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onDeviceChange = android.os.IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_onFreeDownloadChange = android.os.IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_onCheckFinalInitByOuter = android.os.IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_onP2PConfigFinish = android.os.IBinder.FIRST_CALL_TRANSACTION + 6;
 
        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface in the same process
            // hands back this object instead of a Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder living in this process returns the local object, so
         * calls skip parcelling entirely. Any other binder is wrapped in a new Proxy on each call.
         */
        public static IOfflineCallback asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IOfflineCallback))) {
                return ((IOfflineCallback) iin);
            }
            return new Proxy(obj);
        }

        public android.os.IBinder asBinder() {
            return this;
        }


        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // This is a request for the descriptor itself. It is answered without
                    // enforceInterface because the request carries no token.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onTaskStatusChange: {
                    data.enforceInterface(DESCRIPTOR);
                    String groupId = data.readString();
                    String vid = data.readString();
                    String cid = data.readString();
                    int status = data.readInt();
                    int errorCode =  data.readInt();
                    this.onTaskStatusChange(groupId,vid,cid,status,errorCode);
                    return true;
                }
                case TRANSACTION_onDownloadProgress: {
                    data.enforceInterface(DESCRIPTOR);
                    // The reads must mirror the writes in Proxy.onDownloadProgress: two strings, a
                    // long, two ints, then two longs. If percent and status were swapped on one
                    // side only, the receiver would see the status as the percent.
                    String groupId = data.readString();
                    String vid = data.readString();
                    long totalBytes = data.readLong();
                    int percent = data.readInt();
                    int status = data.readInt();
                    long downloadSpeed = data.readLong();
                    long estimateSpeed= data.readLong();
                    this.onDownloadProgress(groupId,vid,totalBytes,percent,status,downloadSpeed,estimateSpeed);
                    return true;

                }
                case TRANSACTION_onSwitchStorageCompleted: {
                    data.enforceInterface(DESCRIPTOR);
                    String path = data.readString();
                    int ssdAvailable = data.readInt();
                    this.onSwitchStorageCompleted(path,ssdAvailable);
                    return true;
                }
                case TRANSACTION_onDeviceChange: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onDeviceChange();
                    return true;
                }
                case TRANSACTION_onFreeDownloadChange: {
                    data.enforceInterface(DESCRIPTOR);
                    // The boolean travels as an int, and any non-zero value reads as true.
                    boolean isfree = data.readInt() != 0;
                    this.onFreeDownloadChange(isfree);
                    return true;
                }
                case TRANSACTION_onCheckFinalInitByOuter: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onCheckFinalInitByOuter();
                    return true;
                }
                case TRANSACTION_onP2PConfigFinish: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onP2PConfigFinish();
                    return true;
                }
        
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements IOfflineCallback {
            /**
             * A single static slot shared by every Proxy instance. It is set only through
             * setDefaultImpl and read through getDefaultImpl.
             */
            public static com.tencent.qqlivekid.offline.aidl.IOfflineCallback sDefaultImpl;
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }


            @Override
            public void onTaskStatusChange(String groupId,String vid,String cid ,int status,int errorCode) throws RemoteException{
                // The parcel comes from the shared pool. The finally block passes it to
                // parcelRecycle whether the send succeeds, returns false or throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken((_data), DESCRIPTOR);
                    _data.writeString(groupId);
                    _data.writeString(vid);
                    _data.writeString(cid);
                    _data.writeInt(status);
                    _data.writeInt(errorCode);
                    // The send passes a null reply parcel and flag value 1, so nothing is read
                    // back from the remote side. A false result with a default implementation
                    // installed reruns the same call locally on that implementation. A false
                    // result with no default is dropped silently. The early return inside try
                    // still runs the finally block.
                    boolean _status = com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_onTaskStatusChange, _data, null, 1);
                    if ((!_status && getDefaultImpl() != null)) {
                        getDefaultImpl().onTaskStatusChange(groupId,vid,cid,status,errorCode);
                        return;
                    }
                } finally {
                    com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void onDownloadProgress(String groupId,String vid,long totalBytes,int percent,int status,long downloadSpeed,long estimateSpeed) throws RemoteException{
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken((_data), DESCRIPTOR);
                    // The write order here is the contract with onTransact, and the receiving case
                    // reads these same seven values in this order.
                    _data.writeString(groupId);
                    _data.writeString(vid);
                    _data.writeLong(totalBytes);
                    _data.writeInt(percent);
                    _data.writeInt(status);
                    _data.writeLong(downloadSpeed);
                    _data.writeLong(estimateSpeed);
                    boolean _status = com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_onDownloadProgress, _data, null, 1);
                    if ((!_status && getDefaultImpl() != null)) {
                        getDefaultImpl().onDownloadProgress(groupId,vid,totalBytes,percent,status,downloadSpeed,estimateSpeed);
                        return;
                    }
                } finally {
                    com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(_data);
                }
            }
            @Override
            public void onSwitchStorageCompleted(String path,int ssdAvailable) throws RemoteException{
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken((_data), DESCRIPTOR);
                    // path is written before ssdAvailable, and the receiving case reads them in
                    // that order.
                    _data.writeString(path);
                    _data.writeInt(ssdAvailable);
                    boolean _status = com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_onSwitchStorageCompleted, _data, null, 1);
                    if ((!_status && getDefaultImpl() != null)) {
                        getDefaultImpl().onSwitchStorageCompleted(path,ssdAvailable);
                        return;
                    }
                } finally {
                    com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void onDeviceChange() throws RemoteException{
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    // Calls without arguments send only the descriptor token, which the receiver
                    // still checks before dispatching.
                    com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken((_data), DESCRIPTOR);
                    boolean _status = com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_onDeviceChange, _data, null, 1);
                    if ((!_status && getDefaultImpl() != null)) {
                        getDefaultImpl().onDeviceChange();
                        return;
                    }
                } finally {
                    com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(_data);
                }
            }
            @Override
            public void onFreeDownloadChange(boolean isfree) throws RemoteException{
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken((_data), DESCRIPTOR);
                    // Encodes true as 1 and false as 0, matching the non-zero test on the
                    // receiving side.
                    _data.writeInt(((isfree) ? (1) : (0)));
                    boolean _status = com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_onFreeDownloadChange, _data, null, 1);
                    if ((!_status && getDefaultImpl() != null)) {
                        getDefaultImpl().onFreeDownloadChange(isfree);
                        return;
                    }
                } finally {
                    com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void onCheckFinalInitByOuter() throws RemoteException{
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken((_data), DESCRIPTOR);
                    boolean _status = com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_onCheckFinalInitByOuter, _data, null, 1);
                    if ((!_status && getDefaultImpl() != null)) {
                        getDefaultImpl().onCheckFinalInitByOuter();
                        return;
                    }
                } finally {
                    com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void onP2PConfigFinish() throws RemoteException{
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken((_data), DESCRIPTOR);
                    boolean _status = com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_onP2PConfigFinish, _data, null, 1);
                    if ((!_status && getDefaultImpl() != null)) {
                        getDefaultImpl().onP2PConfigFinish();
                        return;
                    }
                } finally {
                    com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(_data);
                }
            }

           
        }

        /**
         * Can be set only once. After a non-null implementation is stored, any further call
         * throws, even with the same object. Passing null returns false and leaves the slot empty,
         * so a later call can still install an implementation.
         */
        public static boolean setDefaultImpl(com.tencent.qqlivekid.offline.aidl.IOfflineCallback impl) {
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
         * Returns null until setDefaultImpl has stored an implementation. Proxy checks this value
         * before each fallback.
         */
        public static com.tencent.qqlivekid.offline.aidl.IOfflineCallback getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }


    /**
     * Every callback does nothing and asBinder returns null, so an instance has no Binder behind
     * it and cannot be sent to another process.
     */
    class Default implements com.tencent.qqlivekid.offline.aidl.IOfflineCallback {
        public android.os.IBinder asBinder() {
            return null;
        }

        @Override
        public void onTaskStatusChange(String groupId, String vid, String cid, int status, int errorCode) throws RemoteException {

        }

        @Override
        public void onDownloadProgress(String groupId, String vid, long totalBytes, int percent, int status, long downloadSpeed, long estimateSpeed) throws RemoteException {

        }

        @Override
        public void onSwitchStorageCompleted(String path,int ssdAvailable) throws android.os.RemoteException{
        }

        @Override
        public void onDeviceChange() throws RemoteException {

        }

        @Override
        public void onFreeDownloadChange(boolean isfree) throws RemoteException{

        }

        @Override
        public void onCheckFinalInitByOuter() throws RemoteException{

        }

        @Override
        public void onP2PConfigFinish() throws RemoteException{

        }
  
    }
}
