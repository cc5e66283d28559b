/*
 * Binder interface through which offline download events cross processes: operation results,
 * status changes, progress, storage switches, offline load and verify results, record updates and
 * network changes. Stub is the receiving side: onTransact checks the interface token, reads the
 * arguments from the Parcel in declaration order and calls the matching abstract method. Proxy is
 * the sending side: each method writes the token and arguments in that same order and sends a
 * one-way transaction through OaidMonitor, so calls return without waiting. Writer order, reader
 * order and the transaction codes must change together.
 */
package com.tencent.qqlive.modules.vb.offlinedownload;

import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;
import com.tencent.qqlive.modules.vb.offlinedownload.export.VBDownloadRecord;

/**
 * 下载回调AIDL接口
 */
public interface IVBDownloadCallback extends android.os.IInterface {
    /**
     * 离线下载任务相关操作完成后，异步通知业务执行结果。
     *
     * @param customId  下载任务的自定义ID
     * @param uin       下载任务的用户ID
     * @param op        操作类型
     * @param errCode   错误码
     * @param errReason 错误原因
     */
    public void onDownloadOperationFinish(String customId, String uin, int op, int errCode, String errReason) throws android.os.RemoteException;

    /**
     * 离线下载任务回调的任务状态信息，包含任务状态以及任务错误信息。
     *
     * @param customId           下载任务的自定义ID
     * @param uin                下载任务的用户ID
     * @param status             任务状态
     * @param errCode            错误码
     * @param phoneDefinitionKey 清晰度
     */
    public void onTaskStatusChange(String customId, String uin, int status, int errCode, String phoneDefinitionKey) throws android.os.RemoteException;

    /**
     * 回调当前任务的下载进度。
     *
     * @param customId         下载任务的自定义ID
     * @param uin              下载任务的用户ID
     * @param segmentCacheSize 已下载大小
     * @param percent          下载百分比
     * @param speed            下载速度
     * @param totalFileSize    视频完整文件大小
     * @param currentUrl       当前正在请求的下载链接
     * @param duration         时长
     */
    public void onDownloadProgress(String customId, String uin, long segmentCacheSize, int percent, int speed, long totalFileSize, String currentUrl, long duration) throws android.os.RemoteException;

    /**
     * 切换缓存目录完成回调。
     */
    public void onSwitchStorageCompleted(String uin, int result) throws android.os.RemoteException;

    /**
     * 离线文件加载成功回调
     *
     * @param customId 下载任务的自定义ID
     */
    public void onLoadOfflineSuccess(String customId) throws android.os.RemoteException;

    /**
     * 离线下载文件校验失败回调
     *
     * @param customId     下载任务的自定义ID
     * @param uin          下载任务的用户ID
     * @param offlineFlag  检验结果
     * @param offlineCount 离线文件个数
     */
    public void onVerifyOfflineFailed(String customId, String uin, int offlineFlag, long offlineCount) throws android.os.RemoteException;

    /**
     * 进度变化通知。
     */
    public void onUpdateProcessChanged(int cdnSpeedExceptionCode, int indexType, int clipIndex, String cKey, VBDownloadRecord record) throws android.os.RemoteException;

    /**
     * 离线下载相关 网络变化
     */
    public void onDownloadFacadeNetworkChange(int state) throws android.os.RemoteException;

    /**
     * Binder 本地实现基类，使用时继承该类并实现抽象方法
     */
    public static abstract class Stub extends android.os.Binder implements IVBDownloadCallback {
        /**
         * Interface token that Proxy writes first and Stub checks; both sides must use this exact
         * string or enforceInterface rejects the call.
         */
        private static final java.lang.String DESCRIPTOR = "com.tencent.qqlive.modules.vb.offlinedownload.IVBDownloadCallback";

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in the same
            // process returns it directly.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.tencent.qqlive.modules.vb.offlinedownload.IVBDownloadCallback interface,
         * generating a proxy if needed.
         */
        public static IVBDownloadCallback asInterface(android.os.IBinder obj) {
            // A null binder yields a null interface rather than a proxy.
            if ((obj == null)) {
                return null;
            }
            // When the binder lives in this process and implements this interface, it is returned
            // as is, so calls are plain method calls with no parceling; otherwise a Proxy wraps it
            // and marshals every call.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.tencent.qqlive.modules.vb.offlinedownload.IVBDownloadCallback))) {
                return ((com.tencent.qqlive.modules.vb.offlinedownload.IVBDownloadCallback) iin);
            }
            return new com.tencent.qqlive.modules.vb.offlinedownload.IVBDownloadCallback.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            // The Stub is its own binder, which is what gets passed to the other process.
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            java.lang.String descriptor = DESCRIPTOR;
            // Codes are the TRANSACTION_ constants below. Each case returns true to mark the call
            // handled, and none writes a reply because every Proxy call is one-way.
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Answers the descriptor query with the token, without calling
                    // enforceInterface.
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_onDownloadOperationFinish: {
                    // Throws when the caller's token does not match DESCRIPTOR, before any
                    // argument is read.
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    // Reads customId, uin, op, errCode and errReason in the order
                    // Proxy.onDownloadOperationFinish writes them.
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    int _arg2;
                    _arg2 = data.readInt();
                    int _arg3;
                    _arg3 = data.readInt();
                    java.lang.String _arg4;
                    _arg4 = data.readString();
                    // Incoming transactions run on a binder pool thread, so implementations of
                    // these callbacks must not assume the main thread.
                    this.onDownloadOperationFinish(_arg0, _arg1, _arg2, _arg3, _arg4);
                    return true;
                }
                case TRANSACTION_onTaskStatusChange: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    int _arg2;
                    _arg2 = data.readInt();
                    int _arg3;
                    _arg3 = data.readInt();
                    java.lang.String _arg4;
                    _arg4 = data.readString();
                    this.onTaskStatusChange(_arg0, _arg1, _arg2, _arg3, _arg4);
                    return true;
                }
                case TRANSACTION_onDownloadProgress: {
                    data.enforceInterface(descriptor);
                    // The reads mix widths: segmentCacheSize, percent, speed, totalFileSize,
                    // currentUrl, then duration. Reading one of them with the wrong width shifts
                    // every later field.
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    long _arg2;
                    _arg2 = data.readLong();
                    int _arg3;
                    _arg3 = data.readInt();
                    int _arg4;
                    _arg4 = data.readInt();
                    long _arg5;
                    _arg5 = data.readLong();
                    java.lang.String _arg6;
                    _arg6 = data.readString();
                    long _arg7;
                    _arg7 = data.readLong();
                    this.onDownloadProgress(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7);
                    return true;
                }
                case TRANSACTION_onSwitchStorageCompleted: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    int _arg1;
                    _arg1 = data.readInt();
                    this.onSwitchStorageCompleted(_arg0, _arg1);
                    return true;
                }
                case TRANSACTION_onLoadOfflineSuccess: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    this.onLoadOfflineSuccess(_arg0);
                    return true;
                }
                case TRANSACTION_onVerifyOfflineFailed: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    int _arg2;
                    _arg2 = data.readInt();
                    long _arg3;
                    // offlineCount is a long, so it is read with readLong to match writeLong on
                    // the sending side.
                    _arg3 = data.readLong();
                    this.onVerifyOfflineFailed(_arg0, _arg1, _arg2, _arg3);
                    return true;
                }
                case TRANSACTION_onUpdateProcessChanged: {
                    data.enforceInterface(descriptor);
                    int _arg0;
                    _arg0 = data.readInt();
                    int _arg1;
                    _arg1 = data.readInt();
                    int _arg2;
                    _arg2 = data.readInt();
                    java.lang.String _arg3;
                    _arg3 = data.readString();
                    com.tencent.qqlive.modules.vb.offlinedownload.export.VBDownloadRecord _arg4;
                    // A leading int is a presence marker: 0 means the sender had a null record,
                    // anything else means a VBDownloadRecord follows and is rebuilt through its
                    // CREATOR.
                    if ((0 != data.readInt())) {
                        _arg4 = com.tencent.qqlive.modules.vb.offlinedownload.export.VBDownloadRecord.CREATOR.createFromParcel(data);
                    } else {
                        _arg4 = null;
                    }
                    // record may be null here when the sender passed null.
                    this.onUpdateProcessChanged(_arg0, _arg1, _arg2, _arg3, _arg4);
                    return true;
                }
                case TRANSACTION_onDownloadFacadeNetworkChange: {
                    data.enforceInterface(descriptor);
                    int _arg0;
                    _arg0 = data.readInt();
                    this.onDownloadFacadeNetworkChange(_arg0);
                    return true;
                }
            }
            // Unknown codes fall back to Binder's default handling, which covers the system
            // transactions and returns false for the rest.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Sending side, used when the binder belongs to another process; it holds only the remote
         * binder and keeps no state between calls.
         */
        private static class Proxy implements com.tencent.qqlive.modules.vb.offlinedownload.IVBDownloadCallback {
            private android.os.IBinder mRemote;

            /**
             * The binder is stored as given; asInterface never passes null here because it returns
             * early for null.
             */
            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                // Returns the wrapped remote binder, so passing the proxy on hands out the same
                // remote object.
                return mRemote;
            }

            /**
             * Not part of the interface; returns the same token that Stub checks.
             */
            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onDownloadOperationFinish(java.lang.String customId, java.lang.String uin, int op, int errCode, java.lang.String errReason) throws android.os.RemoteException {
                // Parcels come from the shared pool and must be recycled; the finally block
                // returns this one even when the transact throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    // The token and the transaction go through OaidMonitor instead of direct
                    // Parcel and IBinder calls. The token must be written first because Stub
                    // enforces it before reading.
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    _data.writeString(customId);
                    _data.writeString(uin);
                    _data.writeInt(op);
                    _data.writeInt(errCode);
                    _data.writeString(errReason);
                    // Passes a null reply because FLAG_ONEWAY sends without waiting, so nothing
                    // can be read back.
                    OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_onDownloadOperationFinish, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void onTaskStatusChange(java.lang.String customId, java.lang.String uin, int status, int errCode, java.lang.String phoneDefinitionKey) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    _data.writeString(customId);
                    _data.writeString(uin);
                    // status and errCode go between the two id strings and the definition key,
                    // matching the Stub's read order.
                    _data.writeInt(status);
                    _data.writeInt(errCode);
                    _data.writeString(phoneDefinitionKey);
                    OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_onTaskStatusChange, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void onDownloadProgress(java.lang.String customId, java.lang.String uin, long segmentCacheSize, int percent, int speed, long totalFileSize, java.lang.String currentUrl, long duration) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    _data.writeString(customId);
                    _data.writeString(uin);
                    // The width of each write matters: segmentCacheSize, totalFileSize and
                    // duration are longs, percent and speed are ints, and they are read back in
                    // the same order.
                    _data.writeLong(segmentCacheSize);
                    _data.writeInt(percent);
                    _data.writeInt(speed);
                    _data.writeLong(totalFileSize);
                    _data.writeString(currentUrl);
                    _data.writeLong(duration);
                    OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_onDownloadProgress, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void onSwitchStorageCompleted(java.lang.String uin, int result) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    // Only uin and result are sent; this callback carries no customId.
                    _data.writeString(uin);
                    _data.writeInt(result);
                    OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_onSwitchStorageCompleted, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void onLoadOfflineSuccess(java.lang.String customId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    // Sends just customId, the only argument the Stub reads for this code.
                    _data.writeString(customId);
                    OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_onLoadOfflineSuccess, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void onVerifyOfflineFailed(java.lang.String customId, java.lang.String uin, int offlineFlag, long offlineCount) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    _data.writeString(customId);
                    _data.writeString(uin);
                    _data.writeInt(offlineFlag);
                    // offlineCount is written as a long after the int flag.
                    _data.writeLong(offlineCount);
                    OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_onVerifyOfflineFailed, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void onUpdateProcessChanged(int cdnSpeedExceptionCode, int indexType, int clipIndex, java.lang.String cKey, VBDownloadRecord record) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    // Writes the three ints, then cKey, then the record, matching the Stub's
                    // reads.
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    _data.writeInt(cdnSpeedExceptionCode);
                    _data.writeInt(indexType);
                    _data.writeInt(clipIndex);
                    _data.writeString(cKey);
                    // Writes the presence marker the Stub checks: 1 followed by the record's own
                    // parcel form, or 0 alone for null, so a null record arrives as null.
                    if ((record != null)) {
                        _data.writeInt(1);
                        // Flags 0 writes the record with no special parcelable flags.
                        record.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_onUpdateProcessChanged, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void onDownloadFacadeNetworkChange(int state) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    _data.writeInt(state);
                    OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_onDownloadFacadeNetworkChange, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    OaidMonitor.parcelRecycle(_data);
                }
            }
        }

        /**
         * Codes start at FIRST_CALL_TRANSACTION and rise by one per method in interface order;
         * onUpdateProcessChanged, for example, is FIRST_CALL_TRANSACTION + 6. Both sides resolve
         * calls by these numbers, so inserting a method in the middle renumbers those after it,
         * and both processes must be built with the same numbering.
         */
        static final int TRANSACTION_onDownloadOperationFinish = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onTaskStatusChange = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_onDownloadProgress = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_onSwitchStorageCompleted = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_onLoadOfflineSuccess = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_onVerifyOfflineFailed = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_onUpdateProcessChanged = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_onDownloadFacadeNetworkChange = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);

    }
}
