/*
 * Defines the cross-process contract for an offline download service, together with the Binder
 * code that carries each call between processes. Callers get an IOfflineService from
 * Stub.asInterface. Inside the service's own process that is the implementation itself; anywhere
 * else it is a Proxy that writes the arguments into a Parcel, sends them under a numeric code and
 * reads back the reply. On the receiving side, Stub.onTransact switches on that code, reads the
 * arguments in the same order they were written, calls the abstract method and writes any result
 * back. Methods that return void travel one-way, so their callers neither wait nor learn the
 * outcome. A process-wide fallback registered through setDefaultImpl is called when a proxied
 * transaction reports failure, and Default answers every method with zero, false or null.
 */
package com.tencent.qqlivekid.offline.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

import java.util.List;

/**
 * Every method declares RemoteException because any call may cross a process boundary. Only
 * methods with a non-void return make the caller wait for the service; every void method is sent
 * one-way. The Proxy below pairs each method with a fixed transaction number, so adding or
 * reordering methods here does not change the wire protocol unless the numbers change too.
 */
public interface IOfflineService extends IInterface {
    /**
     * Sent one-way as code 15. A null record is encoded as a single zero int and reaches the
     * service as null, so an implementation has to accept a null argument.
     */
    void addDownload(DownloadRichRecord downloadRichRecord) throws RemoteException;

    /**
     * One-way, code 8. The record is preceded by a 1/0 presence marker, and a null argument
     * arrives on the service side as null.
     */
    void addFingerDownload(FingerDownloadRichRecord fingerDownloadRichRecord) throws RemoteException;

    /**
     * One-way with no arguments, code 57. The proxy returns as soon as the transaction has been
     * handed to the binder, before the service has acted.
     */
    void allowMobileDownload() throws RemoteException;

    /**
     * The flag crosses the wire as an int, 1 for true and 0 for false. The stub treats any
     * non-zero int as true. Sent one-way, code 41.
     */
    void checkFinalInit(boolean value) throws RemoteException;

    void clearCache() throws RemoteException;

    void clickSwitchStorageTips() throws RemoteException;

    /**
     * Two-way, code 34. The long is written with writeLong and read back with readLong, so the
     * full 64-bit value passes unchanged.
     */
    long getAllCacheSize() throws RemoteException;

    /**
     * Two-way, code 48. The int result is copied straight from the service's return value into the
     * reply.
     */
    int getAllRecordCount() throws RemoteException;

    /**
     * Two-way, code 49. The groupId may be null, because writeString and readString carry null
     * through as null.
     */
    int getAllRecordCountOfGroup(String groupId) throws RemoteException;

    long getCurrentAvailableSize() throws RemoteException;

    /**
     * Two-way, code 12. The result is written behind a presence marker, so a null returned by the
     * service reaches the caller as null rather than as an empty object.
     */
    StorageDevice getCurrentStorage() throws RemoteException;

    /**
     * Two-way, code 25. A null returned by the service is carried as a null string and reaches the
     * caller as null.
     */
    String getCurrentStorageID() throws RemoteException;

    /**
     * Two-way, code 28. writeTypedList and createTypedArrayList keep the difference between a null
     * list and an empty one, so callers may receive either.
     */
    List<DownloadGroupInfo> getDownloadGroupList() throws RemoteException;

    int getDownloadingCount() throws RemoteException;

    DownloadingGroupInfo getDownloadingGroupInfo() throws RemoteException;

    List<FinishGroupInfo> getFinishedGroupList() throws RemoteException;

    /**
     * Two-way, code 29. The two strings are written and read in the order groupId, pageContext,
     * and a null response comes back as null through the presence marker.
     */
    DownloadRecordPageResponse getFinishedRecordList(String groupId, String pageContext) throws RemoteException;

    List<StorageDevice> getStorageDeviceList() throws RemoteException;

    int getUnFinishedRecordCount() throws RemoteException;

    int getUnWatchedCount() throws RemoteException;

    /**
     * Two-way, code 27, with a single possibly-null pageContext string as the argument.
     */
    DownloadRecordPageResponse getUnfinishedRecordList(String pageContext) throws RemoteException;

    void handleFinalInit() throws RemoteException;

    boolean hasDownloadRecord() throws RemoteException;

    boolean hasDownloadingRecord() throws RemoteException;

    /**
     * Two-way, code 13. Both sizes travel as longs in the order requiredSize, reservedSize, and
     * the stub depends on reading them in that same order.
     */
    boolean isCurrentStorageHasEnoughSpace(long requiredSize, long reservedSize) throws RemoteException;

    boolean isDownloadingInFreeMobileNet() throws RemoteException;

    boolean isP2PConfigFinish() throws RemoteException;

    /**
     * Two-way, code 26. The vid is written before the format, and the stub reads them back in that
     * order.
     */
    boolean isRecordWatched(String vid, String format) throws RemoteException;

    boolean isUpdated() throws RemoteException;

    void mainProcessExit() throws RemoteException;

    boolean needShowSwitchStorageTips() throws RemoteException;

    void onSwitchBackground() throws RemoteException;

    void onSwitchFront() throws RemoteException;

    /**
     * Two-way, code 2. Returns null when the service returns null; the reply's leading zero marker
     * tells the proxy not to read a record.
     */
    DownloadRichRecord queryDownload(String vid, String format) throws RemoteException;

    List<DownloadRichRecord> queryDownloadListByCid(String cid) throws RemoteException;

    /**
     * Two-way, code 4. The vid list travels as a string list, so a null list arrives at the
     * service as null.
     */
    List<DownloadRichRecord> queryDownloadListByVid(List<String> vids) throws RemoteException;

    FingerDownloadRichRecord queryFingerDownload(String vid, String format) throws RemoteException;

    List<FingerDownloadRichRecord> queryFingerDownloadListByCid(String cid) throws RemoteException;

    DownloadRichRecord queryPreDownload(String vid) throws RemoteException;

    /**
     * One-way, code 1. The callback is sent as its binder, and the receiving stub wraps that
     * binder with IOfflineCallback.Stub.asInterface. A null callback therefore arrives as null.
     */
    void registerOfflineCallback(IOfflineCallback callback) throws RemoteException;

    void removeAllUnFinishedRecord() throws RemoteException;

    void removeDownloadRecordByVid(String vid, String format) throws RemoteException;

    /**
     * One-way, code 19. The list is written with writeTypedList and rebuilt on the service side
     * with createTypedArrayList, so the service works on copies of the records and never on the
     * caller's objects.
     */
    void removeDownloadRecordList(List<DownloadRichRecord> list) throws RemoteException;

    /**
     * One-way, code 33, carrying the group ids as a plain string list.
     */
    void removeFinishedGroupList(List<String> groupIds) throws RemoteException;

    void resumeDownload(DownloadRichRecord downloadRichRecord) throws RemoteException;

    void resumeFingerDownload(FingerDownloadRichRecord fingerDownloadRichRecord) throws RemoteException;

    void resumePreDownload(DownloadRichRecord downloadRichRecord) throws RemoteException;

    /**
     * One-way, code 50. The boolean is encoded as 1 or 0, and the stub maps any non-zero int to
     * true.
     */
    void setCanDownloadAndPlay(boolean canDownloadAndPlay) throws RemoteException;

    /**
     * One-way, code 56. The int is passed through unchanged; nothing in this file checks its
     * range.
     */
    void setDownloadMultiCount(int count) throws RemoteException;

    void setTryAccelerate(boolean tryAccelerate) throws RemoteException;

    void startAllUnFinishedRecord() throws RemoteException;

    void startFirstRecord() throws RemoteException;

    void stopAllUnFinishedRecord() throws RemoteException;

    void stopDownload(DownloadRichRecord downloadRichRecord) throws RemoteException;

    /**
     * Two-way, code 24, unlike stopDownload, which is one-way. A caller of this method waits for
     * the service and gets back its boolean.
     */
    boolean stopFingerDownload(FingerDownloadRichRecord fingerDownloadRichRecord) throws RemoteException;

    void switchCurrentStorage(String storageId) throws RemoteException;

    /**
     * One-way, code 35. The record is marker-prefixed and may arrive at the service as null.
     */
    void updateDB(DownloadRichRecord downloadRichRecord) throws RemoteException;

    /**
     * The receiving half of the contract. A service implementation extends Stub, and the Binder
     * framework hands each incoming transaction to onTransact, which decodes the arguments,
     * invokes the matching abstract method and encodes its result.
     */
    public static abstract class Stub extends Binder implements IOfflineService {
        /**
         * This interface token is written first in every request and checked at the start of every
         * onTransact case. It is also the key that attachInterface registers this object under, so
         * changing it breaks the same-process lookup in asInterface and any peer built against the
         * old value.
         */
        private static final String DESCRIPTOR = "com.tencent.qqlivekid.offline.aidl.IOfflineService";
        /**
         * These transaction codes are unique and cover 1 to 57, one per method. The Proxy methods
         * and the onTransact switch use the bare numbers rather than these constants, so a
         * renumbering has to be applied in all three places. Otherwise requests will be dispatched
         * to the wrong method.
         */
        static final int TRANSACTION_addDownload = 15;
        static final int TRANSACTION_addFingerDownload = 8;
        static final int TRANSACTION_allowMobileDownload = 57;
        static final int TRANSACTION_checkFinalInit = 41;
        static final int TRANSACTION_clearCache = 36;
        static final int TRANSACTION_clickSwitchStorageTips = 53;
        static final int TRANSACTION_getAllCacheSize = 34;
        static final int TRANSACTION_getAllRecordCount = 48;
        static final int TRANSACTION_getAllRecordCountOfGroup = 49;
        static final int TRANSACTION_getCurrentAvailableSize = 14;
        static final int TRANSACTION_getCurrentStorage = 12;
        static final int TRANSACTION_getCurrentStorageID = 25;
        static final int TRANSACTION_getDownloadGroupList = 28;
        static final int TRANSACTION_getDownloadingCount = 55;
        static final int TRANSACTION_getDownloadingGroupInfo = 31;
        static final int TRANSACTION_getFinishedGroupList = 30;
        static final int TRANSACTION_getFinishedRecordList = 29;
        static final int TRANSACTION_getStorageDeviceList = 37;
        static final int TRANSACTION_getUnFinishedRecordCount = 45;
        static final int TRANSACTION_getUnWatchedCount = 39;
        static final int TRANSACTION_getUnfinishedRecordList = 27;
        static final int TRANSACTION_handleFinalInit = 42;
        static final int TRANSACTION_hasDownloadRecord = 10;
        static final int TRANSACTION_hasDownloadingRecord = 9;
        static final int TRANSACTION_isCurrentStorageHasEnoughSpace = 13;
        static final int TRANSACTION_isDownloadingInFreeMobileNet = 11;
        static final int TRANSACTION_isP2PConfigFinish = 54;
        static final int TRANSACTION_isRecordWatched = 26;
        static final int TRANSACTION_isUpdated = 40;
        static final int TRANSACTION_mainProcessExit = 43;
        static final int TRANSACTION_needShowSwitchStorageTips = 52;
        static final int TRANSACTION_onSwitchBackground = 47;
        static final int TRANSACTION_onSwitchFront = 46;
        static final int TRANSACTION_queryDownload = 2;
        static final int TRANSACTION_queryDownloadListByCid = 5;
        static final int TRANSACTION_queryDownloadListByVid = 4;
        static final int TRANSACTION_queryFingerDownload = 3;
        static final int TRANSACTION_queryFingerDownloadListByCid = 6;
        static final int TRANSACTION_queryPreDownload = 7;
        static final int TRANSACTION_registerOfflineCallback = 1;
        static final int TRANSACTION_removeAllUnFinishedRecord = 32;
        static final int TRANSACTION_removeDownloadRecordByVid = 20;
        static final int TRANSACTION_removeDownloadRecordList = 19;
        static final int TRANSACTION_removeFinishedGroupList = 33;
        static final int TRANSACTION_resumeDownload = 22;
        static final int TRANSACTION_resumeFingerDownload = 23;
        static final int TRANSACTION_resumePreDownload = 44;
        static final int TRANSACTION_setCanDownloadAndPlay = 50;
        static final int TRANSACTION_setDownloadMultiCount = 56;
        static final int TRANSACTION_setTryAccelerate = 51;
        static final int TRANSACTION_startAllUnFinishedRecord = 17;
        static final int TRANSACTION_startFirstRecord = 16;
        static final int TRANSACTION_stopAllUnFinishedRecord = 18;
        static final int TRANSACTION_stopDownload = 21;
        static final int TRANSACTION_stopFingerDownload = 24;
        static final int TRANSACTION_switchCurrentStorage = 38;
        static final int TRANSACTION_updateDB = 35;

        /**
         * attachInterface stores this object under DESCRIPTOR. That is what makes
         * queryLocalInterface on this Binder return the implementation itself, which lets
         * same-process callers skip parceling entirely.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Turns a Binder received from bindService or a similar source into a usable interface. A
         * null binder gives null. A binder backed by a local Stub gives that Stub itself. Any
         * other binder is wrapped in a fresh Proxy, and a new Proxy is created on every call.
         */
        public static IOfflineService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // The instanceof check ensures that a local object registered under the same
            // descriptor, but not implementing this interface, is still reached through a Proxy
            // instead of being cast and failing.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IOfflineService)) {
                return new Proxy(iBinder);
            }
            return (IOfflineService) queryLocalInterface;
        }

        /**
         * The Stub is its own Binder. Passing an implementation across processes therefore sends
         * this object, and peers reach it through their own Proxy.
         */
        public IBinder asBinder() {
            return this;
        }

        /**
         * Every handled case returns true, and unknown codes are passed to Binder.onTransact. Each
         * case reads the request in exactly the order the matching Proxy method wrote it, so the
         * two sides must change together. Cases for void methods write nothing to reply, matching
         * the one-way Proxy calls that send no reply parcel.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            // INTERFACE_TRANSACTION is the framework's descriptor query. It is answered in the
            // else branch, before any method code is considered.
            if (code != IBinder.INTERFACE_TRANSACTION) {
                switch (code) {
                    case 1:
                        // enforceInterface rejects a request whose leading token is not this
                        // interface's descriptor. Every case calls it first, so each Proxy must
                        // write that token before any argument.
                        data.enforceInterface(descriptor);
                        // The caller's callback arrives as a raw binder. Wrapping it yields either
                        // the local callback object or a proxy back into the caller's process. No
                        // reply is written because the call is one-way.
                        registerOfflineCallback(com.tencent.qqlivekid.offline.aidl.IOfflineCallback.Stub.asInterface(data.readStrongBinder()));
                        return true;
                    case 2:
                        data.enforceInterface(descriptor);
                        // Java evaluates arguments left to right. The first readString therefore
                        // becomes vid and the second becomes format, matching the write order in
                        // Proxy.queryDownload.
                        DownloadRichRecord queryDownload = queryDownload(data.readString(), data.readString());
                        // writeNoException puts the success header at the front of the reply.
                        // Proxy.readException consumes that header before reading any payload.
                        reply.writeNoException();
                        // A nullable parcelable result is sent as a 1 marker followed by the
                        // object, or as a lone 0. The proxy reads the marker first and only
                        // creates a record when the marker is non-zero.
                        if (queryDownload != null) {
                            reply.writeInt(1);
                            // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE. It tells the
                            // record that it is being written as a method result rather than as an
                            // argument.
                            queryDownload.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    case 3:
                        data.enforceInterface(descriptor);
                        FingerDownloadRichRecord queryFingerDownload = queryFingerDownload(data.readString(), data.readString());
                        reply.writeNoException();
                        if (queryFingerDownload != null) {
                            reply.writeInt(1);
                            queryFingerDownload.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    case 4:
                        data.enforceInterface(descriptor);
                        // createStringArrayList rebuilds the list that writeStringList produced,
                        // and a null list on the caller's side comes back as null here.
                        List<DownloadRichRecord> queryDownloadListByVid = queryDownloadListByVid(data.createStringArrayList());
                        reply.writeNoException();
                        // writeTypedList writes a length of -1 for a null list, and the proxy's
                        // createTypedArrayList turns that back into null. An empty list stays
                        // empty.
                        reply.writeTypedList(queryDownloadListByVid);
                        return true;
                    case 5:
                        data.enforceInterface(descriptor);
                        List<DownloadRichRecord> queryDownloadListByCid = queryDownloadListByCid(data.readString());
                        reply.writeNoException();
                        reply.writeTypedList(queryDownloadListByCid);
                        return true;
                    case 6:
                        data.enforceInterface(descriptor);
                        List<FingerDownloadRichRecord> queryFingerDownloadListByCid = queryFingerDownloadListByCid(data.readString());
                        reply.writeNoException();
                        reply.writeTypedList(queryFingerDownloadListByCid);
                        return true;
                    case 7:
                        data.enforceInterface(descriptor);
                        DownloadRichRecord queryPreDownload = queryPreDownload(data.readString());
                        reply.writeNoException();
                        if (queryPreDownload != null) {
                            reply.writeInt(1);
                            queryPreDownload.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    case 8:
                        data.enforceInterface(descriptor);
                        // The int marker is read first, and the record is built only when the
                        // marker is non-zero. For example, a proxy that wrote 0 for a null record
                        // makes this pass null without reading further.
                        addFingerDownload(data.readInt() != 0 ? FingerDownloadRichRecord.CREATOR.createFromParcel(data) : null);
                        return true;
                    case 9:
                        data.enforceInterface(descriptor);
                        boolean hasDownloadingRecord = hasDownloadingRecord();
                        reply.writeNoException();
                        // Booleans cross the wire as ints, and the proxy maps any non-zero value
                        // back to true.
                        reply.writeInt(hasDownloadingRecord ? 1 : 0);
                        return true;
                    case 10:
                        data.enforceInterface(descriptor);
                        boolean hasDownloadRecord = hasDownloadRecord();
                        reply.writeNoException();
                        reply.writeInt(hasDownloadRecord ? 1 : 0);
                        return true;
                    case 11:
                        data.enforceInterface(descriptor);
                        boolean isDownloadingInFreeMobileNet = isDownloadingInFreeMobileNet();
                        reply.writeNoException();
                        reply.writeInt(isDownloadingInFreeMobileNet ? 1 : 0);
                        return true;
                    case 12:
                        data.enforceInterface(descriptor);
                        StorageDevice currentStorage = getCurrentStorage();
                        reply.writeNoException();
                        if (currentStorage != null) {
                            reply.writeInt(1);
                            currentStorage.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    case 13:
                        data.enforceInterface(descriptor);
                        // The longs are read in write order. If the proxy sent requiredSize 500
                        // and reservedSize 100, the first readLong yields 500 for requiredSize and
                        // the second yields 100 for reservedSize.
                        boolean isCurrentStorageHasEnoughSpace = isCurrentStorageHasEnoughSpace(data.readLong(), data.readLong());
                        reply.writeNoException();
                        reply.writeInt(isCurrentStorageHasEnoughSpace ? 1 : 0);
                        return true;
                    case 14:
                        data.enforceInterface(descriptor);
                        long currentAvailableSize = getCurrentAvailableSize();
                        reply.writeNoException();
                        // The size is written as a long, matching the readLong in
                        // Proxy.getCurrentAvailableSize.
                        reply.writeLong(currentAvailableSize);
                        return true;
                    case 15:
                        data.enforceInterface(descriptor);
                        addDownload(data.readInt() != 0 ? DownloadRichRecord.CREATOR.createFromParcel(data) : null);
                        return true;
                    case 16:
                        data.enforceInterface(descriptor);
                        startFirstRecord();
                        return true;
                    case 17:
                        data.enforceInterface(descriptor);
                        startAllUnFinishedRecord();
                        return true;
                    case 18:
                        data.enforceInterface(descriptor);
                        stopAllUnFinishedRecord();
                        return true;
                    case 19:
                        data.enforceInterface(descriptor);
                        // Each record in the removal list is recreated through
                        // DownloadRichRecord.CREATOR. The implementation receives new objects, not
                        // the caller's instances.
                        removeDownloadRecordList(data.createTypedArrayList(DownloadRichRecord.CREATOR));
                        return true;
                    case 20:
                        data.enforceInterface(descriptor);
                        // The two strings are vid then format, in the same order as in
                        // queryDownload and isRecordWatched.
                        removeDownloadRecordByVid(data.readString(), data.readString());
                        return true;
                    case 21:
                        data.enforceInterface(descriptor);
                        stopDownload(data.readInt() != 0 ? DownloadRichRecord.CREATOR.createFromParcel(data) : null);
                        return true;
                    case 22:
                        data.enforceInterface(descriptor);
                        resumeDownload(data.readInt() != 0 ? DownloadRichRecord.CREATOR.createFromParcel(data) : null);
                        return true;
                    case 23:
                        data.enforceInterface(descriptor);
                        resumeFingerDownload(data.readInt() != 0 ? FingerDownloadRichRecord.CREATOR.createFromParcel(data) : null);
                        return true;
                    case 24:
                        data.enforceInterface(descriptor);
                        // This is the only case whose argument is a record and that also writes a
                        // reply. The matching proxy call is two-way, so the boolean result reaches
                        // the caller.
                        boolean stopFingerDownload = stopFingerDownload(data.readInt() != 0 ? FingerDownloadRichRecord.CREATOR.createFromParcel(data) : null);
                        reply.writeNoException();
                        reply.writeInt(stopFingerDownload ? 1 : 0);
                        return true;
                    case 25:
                        data.enforceInterface(descriptor);
                        String currentStorageID = getCurrentStorageID();
                        reply.writeNoException();
                        // writeString accepts null, so a null storage id reaches the caller as
                        // null.
                        reply.writeString(currentStorageID);
                        return true;
                    case 26:
                        data.enforceInterface(descriptor);
                        boolean isRecordWatched = isRecordWatched(data.readString(), data.readString());
                        reply.writeNoException();
                        reply.writeInt(isRecordWatched ? 1 : 0);
                        return true;
                    case 27:
                        data.enforceInterface(descriptor);
                        DownloadRecordPageResponse unfinishedRecordList = getUnfinishedRecordList(data.readString());
                        reply.writeNoException();
                        if (unfinishedRecordList != null) {
                            reply.writeInt(1);
                            // The page response uses the same marker scheme as single records, so
                            // a null response from the service becomes a lone 0 in the reply.
                            unfinishedRecordList.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    case 28:
                        data.enforceInterface(descriptor);
                        List<DownloadGroupInfo> downloadGroupList = getDownloadGroupList();
                        reply.writeNoException();
                        reply.writeTypedList(downloadGroupList);
                        return true;
                    case 29:
                        data.enforceInterface(descriptor);
                        // The arguments are groupId then pageContext, read in the order
                        // Proxy.getFinishedRecordList wrote them.
                        DownloadRecordPageResponse finishedRecordList = getFinishedRecordList(data.readString(), data.readString());
                        reply.writeNoException();
                        if (finishedRecordList != null) {
                            reply.writeInt(1);
                            finishedRecordList.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    case 30:
                        data.enforceInterface(descriptor);
                        List<FinishGroupInfo> finishedGroupList = getFinishedGroupList();
                        reply.writeNoException();
                        reply.writeTypedList(finishedGroupList);
                        return true;
                    case 31:
                        data.enforceInterface(descriptor);
                        DownloadingGroupInfo downloadingGroupInfo = getDownloadingGroupInfo();
                        reply.writeNoException();
                        if (downloadingGroupInfo != null) {
                            reply.writeInt(1);
                            downloadingGroupInfo.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    case 32:
                        data.enforceInterface(descriptor);
                        removeAllUnFinishedRecord();
                        return true;
                    case 33:
                        data.enforceInterface(descriptor);
                        // The group ids arrive as a string list built from the proxy's
                        // writeStringList.
                        removeFinishedGroupList(data.createStringArrayList());
                        return true;
                    case 34:
                        data.enforceInterface(descriptor);
                        long allCacheSize = getAllCacheSize();
                        reply.writeNoException();
                        reply.writeLong(allCacheSize);
                        return true;
                    case 35:
                        data.enforceInterface(descriptor);
                        updateDB(data.readInt() != 0 ? DownloadRichRecord.CREATOR.createFromParcel(data) : null);
                        return true;
                    case 36:
                        data.enforceInterface(descriptor);
                        clearCache();
                        return true;
                    case 37:
                        data.enforceInterface(descriptor);
                        List<StorageDevice> storageDeviceList = getStorageDeviceList();
                        reply.writeNoException();
                        reply.writeTypedList(storageDeviceList);
                        return true;
                    case 38:
                        data.enforceInterface(descriptor);
                        switchCurrentStorage(data.readString());
                        return true;
                    case 39:
                        data.enforceInterface(descriptor);
                        int unWatchedCount = getUnWatchedCount();
                        reply.writeNoException();
                        reply.writeInt(unWatchedCount);
                        return true;
                    case 40:
                        data.enforceInterface(descriptor);
                        boolean isUpdated = isUpdated();
                        reply.writeNoException();
                        reply.writeInt(isUpdated ? 1 : 0);
                        return true;
                    case 41:
                        data.enforceInterface(descriptor);
                        // The int written by the proxy as 1 or 0 becomes a boolean here, and any
                        // non-zero value counts as true.
                        boolean finalInitFlag = data.readInt() != 0;
                        checkFinalInit(finalInitFlag);
                        return true;
                    case 42:
                        data.enforceInterface(descriptor);
                        handleFinalInit();
                        return true;
                    case 43:
                        data.enforceInterface(descriptor);
                        mainProcessExit();
                        return true;
                    case 44:
                        data.enforceInterface(descriptor);
                        // This uses the same marker-then-record decoding as the other record
                        // arguments, so a null record arrives as null.
                        resumePreDownload(data.readInt() != 0 ? DownloadRichRecord.CREATOR.createFromParcel(data) : null);
                        return true;
                    case 45:
                        data.enforceInterface(descriptor);
                        int unFinishedRecordCount = getUnFinishedRecordCount();
                        reply.writeNoException();
                        reply.writeInt(unFinishedRecordCount);
                        return true;
                    case 46:
                        data.enforceInterface(descriptor);
                        onSwitchFront();
                        return true;
                    case 47:
                        data.enforceInterface(descriptor);
                        onSwitchBackground();
                        return true;
                    case 48:
                        data.enforceInterface(descriptor);
                        int allRecordCount = getAllRecordCount();
                        reply.writeNoException();
                        reply.writeInt(allRecordCount);
                        return true;
                    case 49:
                        data.enforceInterface(descriptor);
                        // The single string argument is the groupId, which may be null.
                        int allRecordCountOfGroup = getAllRecordCountOfGroup(data.readString());
                        reply.writeNoException();
                        reply.writeInt(allRecordCountOfGroup);
                        return true;
                    case 50:
                        data.enforceInterface(descriptor);
                        // Any non-zero int is taken as true before the setter is called.
                        setCanDownloadAndPlay(data.readInt() != 0);
                        return true;
                    case 51:
                        data.enforceInterface(descriptor);
                        setTryAccelerate(data.readInt() != 0);
                        return true;
                    case 52:
                        data.enforceInterface(descriptor);
                        boolean needShowSwitchStorageTips = needShowSwitchStorageTips();
                        reply.writeNoException();
                        reply.writeInt(needShowSwitchStorageTips ? 1 : 0);
                        return true;
                    case 53:
                        data.enforceInterface(descriptor);
                        clickSwitchStorageTips();
                        return true;
                    case 54:
                        data.enforceInterface(descriptor);
                        boolean isP2PConfigFinish = isP2PConfigFinish();
                        reply.writeNoException();
                        reply.writeInt(isP2PConfigFinish ? 1 : 0);
                        return true;
                    case 55:
                        data.enforceInterface(descriptor);
                        int downloadingCount = getDownloadingCount();
                        reply.writeNoException();
                        reply.writeInt(downloadingCount);
                        return true;
                    case 56:
                        data.enforceInterface(descriptor);
                        // The count is handed over exactly as received. No bound is applied at
                        // this layer.
                        setDownloadMultiCount(data.readInt());
                        return true;
                    case 57:
                        data.enforceInterface(descriptor);
                        allowMobileDownload();
                        return true;
                    default:
                        // Codes outside 1 to 57 fall through to Binder.onTransact, which handles
                        // the framework's own transactions and returns false for the rest.
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                // The descriptor is the whole answer to an interface query. The method returns
                // without touching data.
                reply.writeString(descriptor);
                return true;
            }
        }

        /**
         * The calling half, used when the service lives in another process. Each method obtains
         * parcels, writes the descriptor token and then the arguments in declared order, and sends
         * them through OaidMonitor.binderTransact with the method's code. Void methods pass flag
         * 1, which is IBinder.FLAG_ONEWAY, together with a null reply. Every other method passes
         * flag 0 and waits for the reply.
         */
        private static class Proxy implements IOfflineService {
            /**
             * A single fallback shared by every Proxy in the process. It is set only through
             * Stub.setDefaultImpl and is consulted whenever binderTransact returns false.
             */
            public static IOfflineService sDefaultImpl;
            /**
             * The remote Binder that every transaction is sent to. It is fixed at construction and
             * is also what asBinder hands out.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            /**
             * Returning the remote binder, not this object, means that passing a proxy back across
             * processes hands over the original service binder.
             */
            public IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * Reports the same token that every request begins with.
             */
            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            /**
             * This call is one-way, so it sends no reply parcel and only data is obtained. The
             * callback goes over as its binder, which lets the service call back into this
             * process.
             */
            public void registerOfflineCallback(IOfflineCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // When the transaction reports failure and a fallback exists, the fallback
                    // receives the original callback object rather than anything decoded from the
                    // parcel.
                    if (!OaidMonitor.binderTransact(this.mRemote, 1, data, null, 1) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().registerOfflineCallback(callback);
                    }
                } finally {
                    // The recycle sits in finally, so the parcel returns to the pool even if
                    // writing or sending throws.
                    OaidMonitor.parcelRecycle(data);
                }
            }

            /**
             * A two-way lookup. Both parcels are recycled in finally, reply first and then data.
             */
            public DownloadRichRecord queryDownload(String vid, String format) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                DownloadRichRecord downloadRichRecord = null;
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    data.writeString(vid);
                    data.writeString(format);
                    // Flag 0 makes this a blocking call that fills reply. A false result with a
                    // registered fallback sends the same arguments to the fallback instead.
                    if (!OaidMonitor.binderTransact(this.mRemote, 2, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        // Returning from inside try still runs the finally block, so both parcels
                        // are recycled on the fallback path as well.
                        return Stub.getDefaultImpl().queryDownload(vid, format);
                    }
                    // readException consumes the success header that the stub wrote, and it throws
                    // if the header reports an exception from the service, before any payload is
                    // read.
                    reply.readException();
                    // A zero marker means the service returned null, and the method then returns
                    // the initial null without reading further.
                    if (reply.readInt() != 0) {
                        downloadRichRecord = DownloadRichRecord.CREATOR.createFromParcel(reply);
                    }
                    return downloadRichRecord;
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            public FingerDownloadRichRecord queryFingerDownload(String vid, String format) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                FingerDownloadRichRecord fingerDownloadRichRecord = null;
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    data.writeString(vid);
                    data.writeString(format);
                    // This is the same request layout as queryDownload, vid then format, but it is
                    // sent under code 3 and decoded with FingerDownloadRichRecord.CREATOR.
                    if (!OaidMonitor.binderTransact(this.mRemote, 3, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().queryFingerDownload(vid, format);
                    }
                    reply.readException();
                    if (reply.readInt() != 0) {
                        fingerDownloadRichRecord = FingerDownloadRichRecord.CREATOR.createFromParcel(reply);
                    }
                    return fingerDownloadRichRecord;
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            public List<DownloadRichRecord> queryDownloadListByVid(List<String> vids) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    // writeStringList writes the list length, or -1 for null, followed by each
                    // string. The stub's createStringArrayList reverses this.
                    data.writeStringList(vids);
                    if (!OaidMonitor.binderTransact(this.mRemote, 4, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().queryDownloadListByVid(vids);
                    }
                    reply.readException();
                    // createTypedArrayList returns null when the service returned a null list and
                    // a new list otherwise. The caller never receives the service's own list
                    // object.
                    return reply.createTypedArrayList(DownloadRichRecord.CREATOR);
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            public List<DownloadRichRecord> queryDownloadListByCid(String cid) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    data.writeString(cid);
                    if (!OaidMonitor.binderTransact(this.mRemote, 5, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().queryDownloadListByCid(cid);
                    }
                    reply.readException();
                    return reply.createTypedArrayList(DownloadRichRecord.CREATOR);
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            public List<FingerDownloadRichRecord> queryFingerDownloadListByCid(String cid) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    data.writeString(cid);
                    // This matches queryDownloadListByCid except for the code, 6, and the record
                    // type used for decoding.
                    if (!OaidMonitor.binderTransact(this.mRemote, 6, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().queryFingerDownloadListByCid(cid);
                    }
                    reply.readException();
                    return reply.createTypedArrayList(FingerDownloadRichRecord.CREATOR);
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            public DownloadRichRecord queryPreDownload(String vid) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                DownloadRichRecord downloadRichRecord = null;
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    data.writeString(vid);
                    // A single string argument is sent, and the reply is decoded with the same
                    // marker check as queryDownload.
                    if (!OaidMonitor.binderTransact(this.mRemote, 7, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().queryPreDownload(vid);
                    }
                    reply.readException();
                    if (reply.readInt() != 0) {
                        downloadRichRecord = DownloadRichRecord.CREATOR.createFromParcel(reply);
                    }
                    return downloadRichRecord;
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            public void addFingerDownload(FingerDownloadRichRecord fingerDownloadRichRecord) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    // Flag 0 writes the record as an ordinary argument. The preceding 1 tells the
                    // stub that a record follows.
                    if (fingerDownloadRichRecord != null) {
                        data.writeInt(1);
                        fingerDownloadRichRecord.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // A one-way send with a null reply. The caller learns nothing about how the
                    // service handled the record.
                    if (!OaidMonitor.binderTransact(this.mRemote, 8, data, null, 1) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().addFingerDownload(fingerDownloadRichRecord);
                    }
                } finally {
                    OaidMonitor.parcelRecycle(data);
                }
            }

            public boolean hasDownloadingRecord() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // The result starts as false and becomes true only when the reply int is non-zero.
                boolean result = false;
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    // This is a boolean query with no arguments, so only the descriptor token is
                    // written before sending.
                    if (!OaidMonitor.binderTransact(this.mRemote, 9, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().hasDownloadingRecord();
                    }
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

            public boolean hasDownloadRecord() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result = false;
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    // This follows the same pattern as hasDownloadingRecord but uses code 10.
                    if (!OaidMonitor.binderTransact(this.mRemote, 10, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().hasDownloadRecord();
                    }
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

            public boolean isDownloadingInFreeMobileNet() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result = false;
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    // This is a boolean query with no arguments, sent as code 11.
                    if (!OaidMonitor.binderTransact(this.mRemote, 11, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isDownloadingInFreeMobileNet();
                    }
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

            public StorageDevice getCurrentStorage() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                StorageDevice storageDevice = null;
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    // This is a no-argument query whose nullable StorageDevice result is decoded
                    // through the presence marker.
                    if (!OaidMonitor.binderTransact(this.mRemote, 12, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getCurrentStorage();
                    }
                    reply.readException();
                    if (reply.readInt() != 0) {
                        storageDevice = StorageDevice.CREATOR.createFromParcel(reply);
                    }
                    return storageDevice;
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            public boolean isCurrentStorageHasEnoughSpace(long requiredSize, long reservedSize) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result = false;
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    // The write order, requiredSize then reservedSize, is the order the stub's two
                    // readLong calls expect. Swapping these lines would swap the values on the
                    // service side.
                    data.writeLong(requiredSize);
                    data.writeLong(reservedSize);
                    if (!OaidMonitor.binderTransact(this.mRemote, 13, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isCurrentStorageHasEnoughSpace(requiredSize, reservedSize);
                    }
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

            public long getCurrentAvailableSize() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    if (!OaidMonitor.binderTransact(this.mRemote, 14, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getCurrentAvailableSize();
                    }
                    reply.readException();
                    // The long is read straight after the exception header, matching the stub's
                    // single writeLong.
                    return reply.readLong();
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            public void addDownload(DownloadRichRecord downloadRichRecord) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    if (downloadRichRecord != null) {
                        data.writeInt(1);
                        downloadRichRecord.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // This is the one-way counterpart of queryDownload for adding a record, and it
                    // sends no reply parcel.
                    if (!OaidMonitor.binderTransact(this.mRemote, 15, data, null, 1) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().addDownload(downloadRichRecord);
                    }
                } finally {
                    OaidMonitor.parcelRecycle(data);
                }
            }

            public void startFirstRecord() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    // No arguments are sent. The one-way flag means the proxy returns before the
                    // service acts.
                    if (!OaidMonitor.binderTransact(this.mRemote, 16, data, null, 1) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().startFirstRecord();
                    }
                } finally {
                    OaidMonitor.parcelRecycle(data);
                }
            }

            public void startAllUnFinishedRecord() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    if (!OaidMonitor.binderTransact(this.mRemote, 17, data, null, 1) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().startAllUnFinishedRecord();
                    }
                } finally {
                    OaidMonitor.parcelRecycle(data);
                }
            }

            public void stopAllUnFinishedRecord() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    if (!OaidMonitor.binderTransact(this.mRemote, 18, data, null, 1) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().stopAllUnFinishedRecord();
                    }
                } finally {
                    OaidMonitor.parcelRecycle(data);
                }
            }

            public void removeDownloadRecordList(List<DownloadRichRecord> list) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    // writeTypedList accepts a null list and writes -1, which the stub's
                    // createTypedArrayList turns back into null.
                    data.writeTypedList(list);
                    if (!OaidMonitor.binderTransact(this.mRemote, 19, data, null, 1) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().removeDownloadRecordList(list);
                    }
                } finally {
                    OaidMonitor.parcelRecycle(data);
                }
            }

            public void removeDownloadRecordByVid(String vid, String format) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    data.writeString(vid);
                    data.writeString(format);
                    // The strings are written vid first, then format, which is the order case 20
                    // reads them.
                    if (!OaidMonitor.binderTransact(this.mRemote, 20, data, null, 1) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().removeDownloadRecordByVid(vid, format);
                    }
                } finally {
                    OaidMonitor.parcelRecycle(data);
                }
            }

            public void stopDownload(DownloadRichRecord downloadRichRecord) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    if (downloadRichRecord != null) {
                        data.writeInt(1);
                        downloadRichRecord.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Stopping a DownloadRichRecord is one-way, so no result can come back.
                    // Contrast this with stopFingerDownload below.
                    if (!OaidMonitor.binderTransact(this.mRemote, 21, data, null, 1) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().stopDownload(downloadRichRecord);
                    }
                } finally {
                    OaidMonitor.parcelRecycle(data);
                }
            }

            public void resumeDownload(DownloadRichRecord downloadRichRecord) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    if (downloadRichRecord != null) {
                        data.writeInt(1);
                        downloadRichRecord.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The record is sent with the same marker scheme as addDownload, but under
                    // code 22.
                    if (!OaidMonitor.binderTransact(this.mRemote, 22, data, null, 1) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().resumeDownload(downloadRichRecord);
                    }
                } finally {
                    OaidMonitor.parcelRecycle(data);
                }
            }

            public void resumeFingerDownload(FingerDownloadRichRecord fingerDownloadRichRecord) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    if (fingerDownloadRichRecord != null) {
                        data.writeInt(1);
                        fingerDownloadRichRecord.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // A one-way resume for finger records, sent as code 23.
                    if (!OaidMonitor.binderTransact(this.mRemote, 23, data, null, 1) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().resumeFingerDownload(fingerDownloadRichRecord);
                    }
                } finally {
                    OaidMonitor.parcelRecycle(data);
                }
            }

            /**
             * This is the only method that takes a record and also waits for a reply. It therefore
             * obtains a reply parcel and passes flag 0.
             */
            public boolean stopFingerDownload(FingerDownloadRichRecord fingerDownloadRichRecord) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result = false;
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    if (fingerDownloadRichRecord != null) {
                        data.writeInt(1);
                        fingerDownloadRichRecord.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // A two-way call. The boolean the service returns is read only after
                    // readException succeeds.
                    if (!OaidMonitor.binderTransact(this.mRemote, 24, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().stopFingerDownload(fingerDownloadRichRecord);
                    }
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

            public String getCurrentStorageID() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    if (!OaidMonitor.binderTransact(this.mRemote, 25, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getCurrentStorageID();
                    }
                    reply.readException();
                    // A null string written by the stub is read back as null.
                    return reply.readString();
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            public boolean isRecordWatched(String vid, String format) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result = false;
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    data.writeString(vid);
                    data.writeString(format);
                    if (!OaidMonitor.binderTransact(this.mRemote, 26, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isRecordWatched(vid, format);
                    }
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

            public DownloadRecordPageResponse getUnfinishedRecordList(String pageContext) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                DownloadRecordPageResponse downloadRecordPageResponse = null;
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    // pageContext is passed as given. Nothing here checks it, and null is carried
                    // as null.
                    data.writeString(pageContext);
                    if (!OaidMonitor.binderTransact(this.mRemote, 27, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        // On the fallback path the caller receives whatever the default
                        // implementation returns. For Default that is null.
                        return Stub.getDefaultImpl().getUnfinishedRecordList(pageContext);
                    }
                    reply.readException();
                    if (reply.readInt() != 0) {
                        downloadRecordPageResponse = DownloadRecordPageResponse.CREATOR.createFromParcel(reply);
                    }
                    return downloadRecordPageResponse;
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            public List<DownloadGroupInfo> getDownloadGroupList() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    if (!OaidMonitor.binderTransact(this.mRemote, 28, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getDownloadGroupList();
                    }
                    reply.readException();
                    // The group list is rebuilt with DownloadGroupInfo.CREATOR, so the caller
                    // receives new objects.
                    return reply.createTypedArrayList(DownloadGroupInfo.CREATOR);
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            public DownloadRecordPageResponse getFinishedRecordList(String groupId, String pageContext) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                DownloadRecordPageResponse downloadRecordPageResponse = null;
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    // The order of these writes, groupId then pageContext, must match case 29 in
                    // onTransact.
                    data.writeString(groupId);
                    data.writeString(pageContext);
                    if (!OaidMonitor.binderTransact(this.mRemote, 29, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getFinishedRecordList(groupId, pageContext);
                    }
                    reply.readException();
                    if (reply.readInt() != 0) {
                        downloadRecordPageResponse = DownloadRecordPageResponse.CREATOR.createFromParcel(reply);
                    }
                    return downloadRecordPageResponse;
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            public List<FinishGroupInfo> getFinishedGroupList() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    if (!OaidMonitor.binderTransact(this.mRemote, 30, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getFinishedGroupList();
                    }
                    reply.readException();
                    // The same list decoding as getDownloadGroupList, using
                    // FinishGroupInfo.CREATOR.
                    return reply.createTypedArrayList(FinishGroupInfo.CREATOR);
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            public DownloadingGroupInfo getDownloadingGroupInfo() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                DownloadingGroupInfo downloadingGroupInfo = null;
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    if (!OaidMonitor.binderTransact(this.mRemote, 31, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getDownloadingGroupInfo();
                    }
                    reply.readException();
                    // A zero marker leaves the result null. Otherwise the group info is read from
                    // the rest of the reply.
                    if (reply.readInt() != 0) {
                        downloadingGroupInfo = DownloadingGroupInfo.CREATOR.createFromParcel(reply);
                    }
                    return downloadingGroupInfo;
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            public void removeAllUnFinishedRecord() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    // This removal is one-way and has no arguments, so no confirmation reaches the
                    // caller.
                    if (!OaidMonitor.binderTransact(this.mRemote, 32, data, null, 1) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().removeAllUnFinishedRecord();
                    }
                } finally {
                    OaidMonitor.parcelRecycle(data);
                }
            }

            public void removeFinishedGroupList(List<String> groupIds) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    // The group ids are sent as a string list, and null passes through as null.
                    data.writeStringList(groupIds);
                    if (!OaidMonitor.binderTransact(this.mRemote, 33, data, null, 1) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().removeFinishedGroupList(groupIds);
                    }
                } finally {
                    OaidMonitor.parcelRecycle(data);
                }
            }

            public long getAllCacheSize() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    // A two-way call with no arguments whose long result is read directly from the
                    // reply.
                    if (!OaidMonitor.binderTransact(this.mRemote, 34, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getAllCacheSize();
                    }
                    reply.readException();
                    return reply.readLong();
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            public void updateDB(DownloadRichRecord downloadRichRecord) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    if (downloadRichRecord != null) {
                        data.writeInt(1);
                        downloadRichRecord.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // One-way, code 35. The record goes marker-first, as in every other record
                    // argument.
                    if (!OaidMonitor.binderTransact(this.mRemote, 35, data, null, 1) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().updateDB(downloadRichRecord);
                    }
                } finally {
                    OaidMonitor.parcelRecycle(data);
                }
            }

            public void clearCache() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    // A one-way call with no arguments.
                    if (!OaidMonitor.binderTransact(this.mRemote, 36, data, null, 1) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().clearCache();
                    }
                } finally {
                    OaidMonitor.parcelRecycle(data);
                }
            }

            public List<StorageDevice> getStorageDeviceList() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    if (!OaidMonitor.binderTransact(this.mRemote, 37, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getStorageDeviceList();
                    }
                    reply.readException();
                    // Each device is rebuilt through StorageDevice.CREATOR, and a null list from
                    // the service stays null.
                    return reply.createTypedArrayList(StorageDevice.CREATOR);
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            public void switchCurrentStorage(String storageId) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    // The storage id is the only argument, and a null id is carried as null.
                    data.writeString(storageId);
                    if (!OaidMonitor.binderTransact(this.mRemote, 38, data, null, 1) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().switchCurrentStorage(storageId);
                    }
                } finally {
                    OaidMonitor.parcelRecycle(data);
                }
            }

            public int getUnWatchedCount() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    if (!OaidMonitor.binderTransact(this.mRemote, 39, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getUnWatchedCount();
                    }
                    reply.readException();
                    // The count is read with readInt, matching the stub's writeInt.
                    return reply.readInt();
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            public boolean isUpdated() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result = false;
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    if (!OaidMonitor.binderTransact(this.mRemote, 40, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        // The fallback path returns the default implementation's answer, which for
                        // Default is false.
                        return Stub.getDefaultImpl().isUpdated();
                    }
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

            public void checkFinalInit(boolean value) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    // The boolean is encoded as 1 or 0 because it travels as an int.
                    data.writeInt(value ? 1 : 0);
                    if (!OaidMonitor.binderTransact(this.mRemote, 41, data, null, 1) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().checkFinalInit(value);
                    }
                } finally {
                    OaidMonitor.parcelRecycle(data);
                }
            }

            public void handleFinalInit() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    if (!OaidMonitor.binderTransact(this.mRemote, 42, data, null, 1) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().handleFinalInit();
                    }
                } finally {
                    OaidMonitor.parcelRecycle(data);
                }
            }

            public void mainProcessExit() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    // A one-way notification with no arguments.
                    if (!OaidMonitor.binderTransact(this.mRemote, 43, data, null, 1) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().mainProcessExit();
                    }
                } finally {
                    OaidMonitor.parcelRecycle(data);
                }
            }

            public void resumePreDownload(DownloadRichRecord downloadRichRecord) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    if (downloadRichRecord != null) {
                        data.writeInt(1);
                        // The record is written as an argument, with flag 0, after a 1 marker.
                        downloadRichRecord.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (!OaidMonitor.binderTransact(this.mRemote, 44, data, null, 1) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().resumePreDownload(downloadRichRecord);
                    }
                } finally {
                    OaidMonitor.parcelRecycle(data);
                }
            }

            public int getUnFinishedRecordCount() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    // A two-way count query, sent as code 45.
                    if (!OaidMonitor.binderTransact(this.mRemote, 45, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getUnFinishedRecordCount();
                    }
                    reply.readException();
                    return reply.readInt();
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            public void onSwitchFront() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    // The foreground notification (code 46) and the background notification below
                    // (code 47) are both one-way and carry no data.
                    if (!OaidMonitor.binderTransact(this.mRemote, 46, data, null, 1) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onSwitchFront();
                    }
                } finally {
                    OaidMonitor.parcelRecycle(data);
                }
            }

            public void onSwitchBackground() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    if (!OaidMonitor.binderTransact(this.mRemote, 47, data, null, 1) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onSwitchBackground();
                    }
                } finally {
                    OaidMonitor.parcelRecycle(data);
                }
            }

            public int getAllRecordCount() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    if (!OaidMonitor.binderTransact(this.mRemote, 48, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getAllRecordCount();
                    }
                    reply.readException();
                    return reply.readInt();
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            public int getAllRecordCountOfGroup(String groupId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    data.writeString(groupId);
                    // The groupId is written before sending, and the int count is read back after
                    // the exception header.
                    if (!OaidMonitor.binderTransact(this.mRemote, 49, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getAllRecordCountOfGroup(groupId);
                    }
                    reply.readException();
                    return reply.readInt();
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            public void setCanDownloadAndPlay(boolean canDownloadAndPlay) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    // The boolean is sent as 1 or 0, and the stub's non-zero test restores it.
                    data.writeInt(canDownloadAndPlay ? 1 : 0);
                    if (!OaidMonitor.binderTransact(this.mRemote, 50, data, null, 1) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setCanDownloadAndPlay(canDownloadAndPlay);
                    }
                } finally {
                    OaidMonitor.parcelRecycle(data);
                }
            }

            public void setTryAccelerate(boolean tryAccelerate) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    // The same encoding as setCanDownloadAndPlay, sent under code 51.
                    data.writeInt(tryAccelerate ? 1 : 0);
                    if (!OaidMonitor.binderTransact(this.mRemote, 51, data, null, 1) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setTryAccelerate(tryAccelerate);
                    }
                } finally {
                    OaidMonitor.parcelRecycle(data);
                }
            }

            public boolean needShowSwitchStorageTips() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result = false;
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    // A boolean query with no arguments, sent as code 52.
                    if (!OaidMonitor.binderTransact(this.mRemote, 52, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().needShowSwitchStorageTips();
                    }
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

            public void clickSwitchStorageTips() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    // A one-way notification with no arguments, sent as code 53.
                    if (!OaidMonitor.binderTransact(this.mRemote, 53, data, null, 1) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().clickSwitchStorageTips();
                    }
                } finally {
                    OaidMonitor.parcelRecycle(data);
                }
            }

            public boolean isP2PConfigFinish() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result = false;
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    // A boolean query with no arguments, sent as code 54.
                    if (!OaidMonitor.binderTransact(this.mRemote, 54, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isP2PConfigFinish();
                    }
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

            public int getDownloadingCount() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    // An int query with no arguments, sent as code 55.
                    if (!OaidMonitor.binderTransact(this.mRemote, 55, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getDownloadingCount();
                    }
                    reply.readException();
                    return reply.readInt();
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            public void setDownloadMultiCount(int count) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    // The count is sent unchanged as an int, and case 56 reads it with readInt.
                    data.writeInt(count);
                    if (!OaidMonitor.binderTransact(this.mRemote, 56, data, null, 1) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setDownloadMultiCount(count);
                    }
                } finally {
                    OaidMonitor.parcelRecycle(data);
                }
            }

            public void allowMobileDownload() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    // This is the highest code in use, 57. A new method would need a number that
                    // is not already used above.
                    if (!OaidMonitor.binderTransact(this.mRemote, 57, data, null, 1) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().allowMobileDownload();
                    }
                } finally {
                    OaidMonitor.parcelRecycle(data);
                }
            }
        }

        /**
         * Returns the process-wide fallback, which is null until setDefaultImpl succeeds.
         */
        public static IOfflineService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * The fallback can be set at most once per process. A second call with a non-null value
         * already stored throws, even if it passes the same object. A null argument returns false
         * without storing anything, so a later call can still succeed. For example, null gives
         * false, then impl gives true, then any further call throws.
         */
        public static boolean setDefaultImpl(IOfflineService impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl == null) {
                return false;
            } else {
                Proxy.sDefaultImpl = impl;
                return true;
            }
        }
    }

    /**
     * An implementation in which every void method does nothing and every other method returns 0,
     * false or null. Because it has no side effects, it can be registered with setDefaultImpl as
     * the answer given when a transaction fails.
     */
    class Default implements IOfflineService {
        public void addDownload(DownloadRichRecord downloadRichRecord) throws RemoteException {
        }

        public void addFingerDownload(FingerDownloadRichRecord fingerDownloadRichRecord) throws RemoteException {
        }

        public void allowMobileDownload() throws RemoteException {
        }

        /**
         * A null binder means this object cannot be sent to another process. It is only usable
         * inside the process that creates it.
         */
        public IBinder asBinder() {
            return null;
        }

        public void checkFinalInit(boolean value) throws RemoteException {
        }

        public void clearCache() throws RemoteException {
        }

        public void clickSwitchStorageTips() throws RemoteException {
        }

        public long getAllCacheSize() throws RemoteException {
            // This zero is what a proxied caller sees on the fallback path when Default is
            // registered. A zero from the service and a zero from a failed transaction therefore
            // look the same.
            return 0;
        }

        public int getAllRecordCount() throws RemoteException {
            return 0;
        }

        public int getAllRecordCountOfGroup(String groupId) throws RemoteException {
            return 0;
        }

        public long getCurrentAvailableSize() throws RemoteException {
            return 0;
        }

        public StorageDevice getCurrentStorage() throws RemoteException {
            // Callers of the proxy already have to handle a null StorageDevice, since the service
            // may return one. This default adds no new case for them.
            return null;
        }

        public String getCurrentStorageID() throws RemoteException {
            return null;
        }

        public List<DownloadGroupInfo> getDownloadGroupList() throws RemoteException {
            // Null here, as with every list-returning method in Default, means callers must check
            // for null rather than assume an empty list.
            return null;
        }

        public int getDownloadingCount() throws RemoteException {
            return 0;
        }

        public DownloadingGroupInfo getDownloadingGroupInfo() throws RemoteException {
            return null;
        }

        public List<FinishGroupInfo> getFinishedGroupList() throws RemoteException {
            return null;
        }

        public DownloadRecordPageResponse getFinishedRecordList(String groupId, String pageContext) throws RemoteException {
            return null;
        }

        public List<StorageDevice> getStorageDeviceList() throws RemoteException {
            return null;
        }

        public int getUnFinishedRecordCount() throws RemoteException {
            return 0;
        }

        public int getUnWatchedCount() throws RemoteException {
            return 0;
        }

        public DownloadRecordPageResponse getUnfinishedRecordList(String pageContext) throws RemoteException {
            return null;
        }

        public void handleFinalInit() throws RemoteException {
        }

        public boolean hasDownloadRecord() throws RemoteException {
            // False is returned for every boolean query in Default, including the space check and
            // the watched check.
            return false;
        }

        public boolean hasDownloadingRecord() throws RemoteException {
            return false;
        }

        public boolean isCurrentStorageHasEnoughSpace(long requiredSize, long reservedSize) throws RemoteException {
            return false;
        }

        public boolean isDownloadingInFreeMobileNet() throws RemoteException {
            return false;
        }

        public boolean isP2PConfigFinish() throws RemoteException {
            return false;
        }

        public boolean isRecordWatched(String vid, String format) throws RemoteException {
            return false;
        }

        public boolean isUpdated() throws RemoteException {
            return false;
        }

        public void mainProcessExit() throws RemoteException {
        }

        public boolean needShowSwitchStorageTips() throws RemoteException {
            return false;
        }

        public void onSwitchBackground() throws RemoteException {
        }

        public void onSwitchFront() throws RemoteException {
        }

        public DownloadRichRecord queryDownload(String vid, String format) throws RemoteException {
            // A null lookup result matches what the proxy returns when the service answers with a
            // zero marker.
            return null;
        }

        public List<DownloadRichRecord> queryDownloadListByCid(String cid) throws RemoteException {
            return null;
        }

        public List<DownloadRichRecord> queryDownloadListByVid(List<String> vids) throws RemoteException {
            return null;
        }

        public FingerDownloadRichRecord queryFingerDownload(String vid, String format) throws RemoteException {
            return null;
        }

        public List<FingerDownloadRichRecord> queryFingerDownloadListByCid(String cid) throws RemoteException {
            return null;
        }

        public DownloadRichRecord queryPreDownload(String vid) throws RemoteException {
            return null;
        }

        public void registerOfflineCallback(IOfflineCallback callback) throws RemoteException {
        }

        public void removeAllUnFinishedRecord() throws RemoteException {
        }

        public void removeDownloadRecordByVid(String vid, String format) throws RemoteException {
        }

        public void removeDownloadRecordList(List<DownloadRichRecord> list) throws RemoteException {
        }

        public void removeFinishedGroupList(List<String> groupIds) throws RemoteException {
        }

        public void resumeDownload(DownloadRichRecord downloadRichRecord) throws RemoteException {
        }

        public void resumeFingerDownload(FingerDownloadRichRecord fingerDownloadRichRecord) throws RemoteException {
        }

        public void resumePreDownload(DownloadRichRecord downloadRichRecord) throws RemoteException {
        }

        public void setCanDownloadAndPlay(boolean canDownloadAndPlay) throws RemoteException {
        }

        public void setDownloadMultiCount(int count) throws RemoteException {
        }

        public void setTryAccelerate(boolean tryAccelerate) throws RemoteException {
        }

        public void startAllUnFinishedRecord() throws RemoteException {
        }

        public void startFirstRecord() throws RemoteException {
        }

        public void stopAllUnFinishedRecord() throws RemoteException {
        }

        public void stopDownload(DownloadRichRecord downloadRichRecord) throws RemoteException {
        }

        public boolean stopFingerDownload(FingerDownloadRichRecord fingerDownloadRichRecord) throws RemoteException {
            // False is returned without acting on the record, just as the other record methods in
            // Default ignore their argument.
            return false;
        }

        public void switchCurrentStorage(String storageId) throws RemoteException {
        }

        public void updateDB(DownloadRichRecord downloadRichRecord) throws RemoteException {
        }
    }
}
