/*
 * Runs the app's offline video downloads from a single process-wide object that sits between the
 * UI and the TVK download manager. The download engine's unfinished records give the live state;
 * the local database gives the detailed records, pre-download entries and finished groups. The
 * private constructor builds its collaborators in a fixed order: the listener hub first, then
 * storage, then the databases, then the init manager. init() must run before the storage switch
 * and the final-init checks mean anything. A second path runs "finger" downloads as tasks kept in
 * a stack, and reports their status through the same listener hub plus a separate database.
 */
package com.tencent.qqlivekid.offline.service.manager;

import android.text.TextUtils;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.TVKDownloadParam;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKFactoryManager;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.offline.TVKOfflineManager;
import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadRecord;
import com.tencent.qqlive.utils.TVKUtils;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.net.NetworkUtil;
import com.tencent.qqlivekid.offline.aidl.DownloadGroupInfo;
import com.tencent.qqlivekid.offline.aidl.DownloadRecordPageResponse;
import com.tencent.qqlivekid.offline.aidl.DownloadRichRecord;
import com.tencent.qqlivekid.offline.aidl.DownloadingGroupInfo;
import com.tencent.qqlivekid.offline.aidl.FingerDownloadRichRecord;
import com.tencent.qqlivekid.offline.aidl.FinishGroupInfo;
import com.tencent.qqlivekid.offline.aidl.StorageDevice;
import com.tencent.qqlivekid.offline.common.PageContext;
import com.tencent.qqlivekid.offline.interfaces.IDeviceChangeListener;
import com.tencent.qqlivekid.offline.interfaces.IDownloadChangeListener;
import com.tencent.qqlivekid.offline.interfaces.IDownloadUpdateProgressListener;
import com.tencent.qqlivekid.offline.interfaces.IExpandableDownloadListener;
import com.tencent.qqlivekid.offline.interfaces.IOfflineCheckFinalInitListener;
import com.tencent.qqlivekid.offline.interfaces.IOfflineLoadSuccessListener;
import com.tencent.qqlivekid.offline.interfaces.ISwitchStorageListener;
import com.tencent.qqlivekid.offline.service.database.DownloadDbManagerFactory;
import com.tencent.qqlivekid.offline.service.database.DownloadRecordRamMap;
import com.tencent.qqlivekid.offline.service.database.FingerSingleDownloadDbManager;
import com.tencent.qqlivekid.offline.service.database.IDownloadDbManager;
import com.tencent.qqlivekid.offline.service.finger.FingerDownloadTaskManager;
import com.tencent.qqlivekid.offline.service.finger.FingerItemDownloadTask;
import com.tencent.qqlivekid.offline.service.util.DownloadPreferenceManager;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.AppUtils;
import com.tencent.qqlivekid.utils.ThreadManager;
import com.tencent.qqlivekid.utils.TimeUtils;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.videodetail.manager.VideoDownloadHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.UUID;

public class QQLiveDownloadManager{
	public static final String LAST_SERVER_TIME = "last_server_time";
	private volatile boolean mInited = false;
	private DownloadListenerImpl mDownloadListenerImpl;
	private DownloadStorageManager mDownloadStorageManager;
	private IDownloadDbManager mDownloadDbManager;
	private FingerSingleDownloadDbManager mFingerDownloadDbManager;
	private DownloadInitManager mDownloadInitManager;
	/**
	 * Holds the finger download tasks started by addFingerDownload; stopFingerDownload walks every
	 * entry, and continueFingerDownload pops the newest one.
	 */
	private Stack<FingerItemDownloadTask> mDownloadStack = new Stack();

	private static volatile QQLiveDownloadManager sInstance = null;

	public static QQLiveDownloadManager getInstance() {
		// Double-checked locking: the volatile field lets later callers skip the lock, and the
		// second check inside the lock stops two threads that both saw null from each building an
		// instance.
		if (sInstance == null) {
			synchronized (QQLiveDownloadManager.class) {
				if (sInstance == null) {
					sInstance = new QQLiveDownloadManager();
				}
			}
		}
		return sInstance;
	}

	private QQLiveDownloadManager() {
		// Order matters: the listener hub must exist before storage is built, because storage
		// registers itself through registerSwitchStorageListener, which does nothing while the hub
		// is null. The database step reads getCurrentStorage(), so storage must come before it.
		DownloadConfigHelper.initP2pConfig();
		initDownloadListenerImpl();
		initDownloadStorageManager();
		createDownloadDbManager();
		createDownloadInitManager();
		initServerTime();
	}

	private void initDownloadListenerImpl() {
		mDownloadListenerImpl = new DownloadListenerImpl();
		TVKFactoryManager.getDownloadManager().setDownloadListener(mDownloadListenerImpl);
	}

	private void initDownloadStorageManager() {
		// Construction is tried twice. If both attempts throw, the field stays null, and the
		// listener registration and init() below are skipped.
		try {
			mDownloadStorageManager = new DownloadStorageManager();
		} catch (Exception e) {
			e.printStackTrace();
			if (mDownloadStorageManager == null) {
				try {
					mDownloadStorageManager = new DownloadStorageManager();
				} catch (Exception e1) {
					e1.printStackTrace();
				}

			}

		}
		if (mDownloadStorageManager == null) {
			return;
		}
		registerSwitchStorageListener(mDownloadStorageManager);
		mDownloadStorageManager.init();
	}

	private void createDownloadDbManager() {
		mDownloadDbManager = DownloadDbManagerFactory.createDownloadDbManager(this);
		// The finger database is bound to whichever storage device is current at construction
		// time.
		mFingerDownloadDbManager =  DownloadDbManagerFactory.createFingerSingleDownloadDbManager(getCurrentStorage());
	}

	private void createDownloadInitManager() {
		mDownloadInitManager = new DownloadInitManager(this);
	}


	private void initServerTime() {
		// Stores the server time only when the callback reports retCode 0; any other result leaves
		// the stored preference as it was.
		TimeUtils.getServerTime(new TimeUtils.ServerTimeCallback() {
			@Override
			public void onResult(int retCode, long timeInMills, boolean local) {
				if (retCode == 0) {
					AppUtils.setValueToPreferences("LAST_SERVER_TIME", timeInMills);
				}
			}
		});
	}



	void initDownloadDbManager() {
		mDownloadDbManager.init();
	}

	public void initStart() {
		// Two passes over the same list: records in state 1 are handed to the engine first, then
		// records in state 0 and error records that canResumeErrorState allows. This submits
		// state-1 records ahead of the rest.
		List<IVBDownloadRecord> unFinishedVBDownloadRecords = getUnFinishedRecords();
		for (IVBDownloadRecord vbDownloadRecord : unFinishedVBDownloadRecords) {
			if (vbDownloadRecord.getState() == 1) {
				startDownload(vbDownloadRecord.getVid(), vbDownloadRecord.getFormat(), vbDownloadRecord.isCharge(), vbDownloadRecord.isDrm());
			}
		}
		for (IVBDownloadRecord vbDownloadRecord : unFinishedVBDownloadRecords) {
			if (vbDownloadRecord.getState() == 0 || canResumeErrorState(vbDownloadRecord)) {
				startDownload(vbDownloadRecord.getVid(), vbDownloadRecord.getFormat(), vbDownloadRecord.isCharge(), vbDownloadRecord.isDrm());
			}
		}
	}

	/**
	 * True only for state 4. A state-4 record with error 1300083 or 1300091 may resume only if the
	 * logged-in user is VIP. Any other error code always qualifies. Example: state 4, code
	 * 1300091, non-VIP gives false; the same record for a VIP user gives true.
	 */
	private boolean canResumeErrorState(IVBDownloadRecord vbDownloadRecord) {
		return vbDownloadRecord.getState() == 4 && ((vbDownloadRecord.getErrorCode() != 1300083
				&& vbDownloadRecord.getErrorCode() != 1300091)
				|| LoginManager.getInstance().isVip());
	}


	public void deinit() {
		// Engine teardown happens first, then the init and storage managers are released, and
		// finally the engine's listener is cleared so no more callbacks reach the hub.
		TVKFactoryManager.getDownloadManager().deinit();
		if (mDownloadInitManager != null) {
			mDownloadInitManager.deinit();
			mDownloadInitManager = null;
		}

		if (mDownloadStorageManager != null) {
			mDownloadStorageManager.deInit();
			mDownloadInitManager =null;
		}
		TVKFactoryManager.getDownloadManager().setDownloadListener(null);
	}

	public void handleFinalInit() {
		// Calls mDownloadInitManager without a null check, so this must not run after deinit() has
		// cleared that field.
		mDownloadInitManager.initDownloadEventManager();

	}

	public void allowMobileDownload() {
		if (mDownloadInitManager != null) {
			mDownloadInitManager.allowMobileDownload();
		}
	}

	public void init(boolean isColdInit) {
		// mInited is volatile and re-checked under the lock, so the one-time setup runs once even
		// when several threads race. The flag is set before the setup runs, so a failure inside
		// does not allow a retry.
		if (!mInited) {
			synchronized (this) {
				if (!mInited) {
					mInited = true;
					LogService.i("offline_cache_tag", this.toString() + " init");
					mDownloadInitManager.init();
					// Re-applies the storage ID the storage manager already reports as current,
					// once the init manager is up.
					switchCurrentStorage(getCurrentStorageID());
				}
			}
		}
		// Runs on every non-cold call, including calls after the one-time setup has already
		// happened.
		if (!isColdInit) {
			mDownloadInitManager.checkFinalInit(false);
		}
	}

	public DownloadListenerImpl getDownloadListenerImpl() {
		return mDownloadListenerImpl;
	}

	void registerDownloadUpdateProgressListener(IDownloadUpdateProgressListener downloadUpdateProgressListener) {
		// Each register and unregister method below forwards to the hub or the storage manager,
		// and does nothing if that object was never created.
		if (mDownloadListenerImpl != null) {
			mDownloadListenerImpl.registerDownloadUpdateProgressListener(downloadUpdateProgressListener);
		}
	}

	void registerOfflineLoadSuccessListener(IOfflineLoadSuccessListener offlineLoadSuccessListener) {
		if (mDownloadListenerImpl != null) {
			mDownloadListenerImpl.registerOfflineLoadSuccessListener(offlineLoadSuccessListener);
		}
	}

	void unRegisterOfflineLoadSuccessListener(IOfflineLoadSuccessListener offlineLoadSuccessListener) {
		if (mDownloadListenerImpl != null) {
			mDownloadListenerImpl.unRegisterOfflineLoadSuccessListener(offlineLoadSuccessListener);
		}
	}
	
	void unRegisterDownloadUpdateProgressListener(IDownloadUpdateProgressListener downloadUpdateProgressListener) {
		if (mDownloadListenerImpl != null) {
			mDownloadListenerImpl.unRegisterDownloadUpdateProgressListener(downloadUpdateProgressListener);
		}
	}
	
	public void registerDownloadListener(IDownloadChangeListener downloadListener) {
		if (mDownloadListenerImpl != null) {
			mDownloadListenerImpl.registerDownloadListener(downloadListener);
		}
	}

	public void unRegisterDownloadListener(IDownloadChangeListener downloadListener) {
		if (mDownloadListenerImpl != null) {
			mDownloadListenerImpl.unRegisterDownloadListener(downloadListener);
		}
	}


	public void registerExpandableDownloadListener(IExpandableDownloadListener downloadListener) {
		if (mDownloadListenerImpl != null) {
			mDownloadListenerImpl.registerExpandableDownloadListener(downloadListener);
		}
	}

	public void registerDeviceChangeListener(IDeviceChangeListener deviceChangeListener) {
		if (mDownloadStorageManager != null) {
			mDownloadStorageManager.registerDeviceChangeListener(deviceChangeListener);
		}
	}

	public void unRegisterDeviceChangeListener(IDeviceChangeListener deviceChangeListener) {
		if (mDownloadStorageManager != null) {
			mDownloadStorageManager.unRegisterDeviceChangeListener(deviceChangeListener);
		}
	}

	public void registerSwitchStorageListener(ISwitchStorageListener downLoadSwitchStorageListener) {
		if (mDownloadListenerImpl != null) {
			mDownloadListenerImpl.registerSwitchStorageListener(downLoadSwitchStorageListener);
		}
	}

	public void unRegisterSwitchStorageListener(ISwitchStorageListener downLoadSwitchStorageListener) {
		if (mDownloadListenerImpl != null) {
			mDownloadListenerImpl.unRegisterSwitchStorageListener(downLoadSwitchStorageListener);
		}
	}

	public List<StorageDevice> getStorageDeviceList() {
		// Unlike the listener methods, the storage accessors call the storage manager directly
		// with no null check.
		return mDownloadStorageManager.getStorageDeviceList();
	}


	public long getCurrentAvailableSize() {
		// Returns 0 when there is no current storage device, so callers see "no space" instead of
		// a null.
		StorageDevice device = getCurrentStorage();
		if (device != null) {
			return device.getAvailableStorageSize();
		}
		return 0;
	}


	public StorageDevice getCurrentStorage() {
		return mDownloadStorageManager.getCurrentStorage();
	}

	public String getCurrentStorageID() {
		return mDownloadStorageManager.getCurrentStorageID();
	}

	/**
	 * 切换当前存储设备
	 */
	public void switchCurrentStorage(String storageID) {
		mDownloadStorageManager.switchCurrentStorage(storageID);
	}

	public boolean isDownloadingInFreeMobileNet() {
		// Reports false once the init manager is gone, such as after deinit().
		return mDownloadInitManager != null && mDownloadInitManager.isDownloadingInFreeMobileNet();
	}



	public boolean isUpdated() {
		// Both the init manager and the in-memory record map must report ready.
		return mDownloadInitManager.isUpdated() && DownloadRecordRamMap.isInit();
	}



	public void setOfflineCheckFinalInitListener(IOfflineCheckFinalInitListener checkFinalInitListener) {
		mDownloadInitManager.setOfflineCheckFinalInitListener(checkFinalInitListener);
	}
	public void checkFinalInit(boolean isCheckNow) {
		mDownloadInitManager.checkFinalInit(isCheckNow);
	}

	public boolean isSwitchingDevice() {
		return mDownloadStorageManager.isSwitchingDevice();
	}

	public void setIsSwitchingDevice(boolean isSwitchingDevice) {
		mDownloadStorageManager.setIsSwitchingDevice(isSwitchingDevice);
	}

	public boolean needShowSwitchStorageTips() {
		return DownloadPreferenceManager.getBoolean("show_switch_storage_tips", false);
	}

	public void clickSwitchStorageTips() {
		DownloadPreferenceManager.putBoolean("show_switch_storage_tips", false);
	}

	public boolean hasDownloadingRecord() {
		// Asks the engine for a fresh list on each call and stops at the first record in state 1.
		List<IVBDownloadRecord> unFinishedVBDownloadRecords = getUnFinishedRecords();
		for (IVBDownloadRecord vbDownloadRecord : unFinishedVBDownloadRecords) {
			if (vbDownloadRecord.getState() == 1) {
				return true;
			}
		}
		return false;
	}

	//查看是否正在下载
	public void mainProcessExit() {
		// The exit report runs on a worker thread, while the state check below runs on the calling
		// thread.
		reportDownloadTaskStatusOnExit();
		boolean hasDownloadingRecord = hasDownloadingRecord();
		LogService.i("offline_cache_tag", "main process exit, hasDownloadingRecord = " + hasDownloadingRecord + ", preRecordCount = " + getPreRecordCount());
		// The P2P update check runs only when no record is in state 1.
		if (!hasDownloadingRecord) {
			DownloadConfigHelper.checkRequireUpdateP2P();
		}
	}

	public void reportDownloadTaskStatusOnExit() {
		// The work is only the query itself, which logs the unfinished-record count, and it runs
		// off the calling thread.
		ThreadManager.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				getUnFinishedRecords();
			}
		});
	}

	void setIsVip(boolean isVip) {
		P2PConfigManager.setIsVip(isVip);
	}

	public void setFreeFlag(String flag) {
		P2PConfigManager.setFreeFlag(flag);
	}

	void setCookie(String cookie) {
		P2PConfigManager.setCookie(cookie);
	}

	/**
	 * Needs more free space than the threshold after reserving lowSpaceRemainingSize and the bytes
	 * still owed to unfinished downloads. Example: available 5000, reserve 1000 and remaining 2000
	 * give a diff of 2000; with space 1500 the result is true, and with space 2500 it is false.
	 */
	public boolean isCurrentStorageHasEnoughSpace(long space, long lowSpaceRemainingSize) {
		StorageDevice storageDevice = getCurrentStorage();
		if (storageDevice == null) {
			return false;
		}
		// Both static thresholds are overwritten with the caller's value, so the removable and
		// internal branches below compare against the same number, and other readers of these
		// statics see it too.
		StorageDevice.LOW_SPACE_THRESHOLD = space;
		StorageDevice.LOW_SPACE_THRESHOLD_FOR_EXTERNAL = space;
		long diff = storageDevice.getAvailableStorageSize() - lowSpaceRemainingSize - getUnfinishedRestSpace();
		if (storageDevice.getRemovable()) {
			return diff > StorageDevice.LOW_SPACE_THRESHOLD_FOR_EXTERNAL;
		}
		return diff > StorageDevice.LOW_SPACE_THRESHOLD;
	}

	void tryTurnDownloadPermission() {
		mDownloadInitManager.tryTurnDownloadPermission();
	}

	public void addDownload(DownloadRichRecord downloadRecord) {
		// Records without a vid or format are dropped silently, before any cache or map entry is
		// written.
		if (downloadRecord == null || TextUtils.isEmpty(downloadRecord.vid) || TextUtils.isEmpty(downloadRecord.format)) {
			return;
		}
		// Each add gets a fresh UUID, even if this vid and format were added before.
		downloadRecord.globalId = UUID.randomUUID().toString();
		LogService.i("offline_cache_tag", new StringBuilder("QQLiveDownloadManager-->addDownload").append(downloadRecord.toString()).toString());
		IDownloadDbManager.DownloadRecordCache.getInstance().addDownloadCache(downloadRecord);// 放入到内存中
		// The globalId must be in the memory map before startDownload, because startDownload looks
		// it up by vid and format to attach it to the engine request.
		DownloadGlobalIdMemoryMap.getInstance().add(downloadRecord.vid, downloadRecord.format, downloadRecord.globalId);
		startDownload(downloadRecord.vid, downloadRecord.format, downloadRecord.chargeFlag == 1, downloadRecord.isDrm());
	}

	public void setCanDownloadAndPlay(boolean canDownloadAndPlay) {
		TVKFactoryManager.getDownloadManager().setCanDownloadAndPlay(canDownloadAndPlay);
	}

	public void setDownloadMultiCount(int nCount) {
		TVKFactoryManager.getDownloadManager().setOfflineDownloadMultCount(nCount);
	}

	void setUserData(final Map<String, Object> map) {
		// The engine call is posted to a worker thread, so it may run after this method returns,
		// and the map is shared rather than copied here.
		ThreadManager.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				TVKFactoryManager.getDownloadManager().setUserData(map);
			}
		});
	}

	void pushEvent(int eventID){
		TVKFactoryManager.getDownloadManager().pushEvent(eventID);
	}

	public void startAllUnFinishedRecord() {
		List<IVBDownloadRecord> unFinishedVBDownloadRecords = getUnFinishedRecords();
		for (IVBDownloadRecord vbDownloadRecord : unFinishedVBDownloadRecords) {
			//error 状态
			if(vbDownloadRecord.getState() != 1 && (vbDownloadRecord.getState() != 4 || canResumeErrorState(vbDownloadRecord))){
				startDownload(vbDownloadRecord.getVid(), vbDownloadRecord.getFormat(), vbDownloadRecord.isCharge(), vbDownloadRecord.isDrm());
			}
		}
		List<DownloadRichRecord> preDownloadRecords = getPreRecords();
		for (DownloadRichRecord preDownloadRecord : preDownloadRecords) {
			if(preDownloadRecord.downloadStatus == 1010) {
				startPreDownload(preDownloadRecord);
			}
		}
		// Runs after all the starts have been submitted, whether or not any record was started.
		tryTurnDownloadPermission();
	}

	public void clearCache() {
	}

	public void removeDownloadRecordList(List<DownloadRichRecord> downloadRecords) {
		LogService.i("offline_cache_tag", "removeDownloadRecordList");
		if (Utils.isEmpty(downloadRecords)) {
			return;
		}
		for (DownloadRichRecord downloadRecord : downloadRecords) {
			// Entries that are null or lack vid or format are skipped without stopping the loop.
			if (downloadRecord == null || TextUtils.isEmpty(downloadRecord.vid) || TextUtils.isEmpty(downloadRecord.format)) {
				continue;
			}
			if (downloadRecord.isPreDownload()) {
				// Pre-downloads are not removed from the engine here; they are dropped by an
				// asynchronous status-1007 change sent through the hub.
				removePreRecords(downloadRecord);
				continue;
			}
			boolean removeSuccess = TVKFactoryManager.getDownloadManager().removeDownload(downloadRecord.vid, downloadRecord.format);
			// If the engine reports a failed removal, the database row is deleted directly so the
			// list still loses the entry.
			if (!removeSuccess) {
				mDownloadDbManager.removeRecord(downloadRecord.vid, downloadRecord.format);
			}
			// The offline record, keyed by the ID TVKUtils builds from vid and format, is removed
			// whether or not the engine removal succeeded.
			TVKOfflineManager.getInstance().removeRecord(TVKUtils.makeRecordID(downloadRecord.vid, downloadRecord.format));
		}
	}

	public void removePreRecords(final DownloadRichRecord downloadRecord) {
		// The notification is posted to a worker thread, so it may arrive after this method
		// returns.
		ThreadManager.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				mDownloadListenerImpl.onDownloadStatusChange(downloadRecord.vid, downloadRecord.format, 1007, 0, downloadRecord.globalId);
			}
		});
	}

	public void removeAllUnFinishedRecord() {
		LogService.i("offline_cache_tag", "removeAllUnFinishedRecord");

		// Pre-download entries are queued for removal first; then each engine record is removed,
		// falling back to deleting its database row when the engine reports failure.
		List<DownloadRichRecord> downloadRichRecords = getPreRecords();
		for (DownloadRichRecord downloadRichRecord : downloadRichRecords) {
			removePreRecords(downloadRichRecord);
		}
		List<IVBDownloadRecord> unFinishedVBDownloadRecords = getUnFinishedRecords();
		for (IVBDownloadRecord vbDownloadRecord : unFinishedVBDownloadRecords) {
			boolean removeSuccess = TVKFactoryManager.getDownloadManager().removeDownload(vbDownloadRecord.getVid(), vbDownloadRecord.getFormat());
			if (!removeSuccess) {
				mDownloadDbManager.removeRecord(vbDownloadRecord.getVid(), vbDownloadRecord.getFormat());
			}
		}
	}

	public void removeDownloadRecordByVid(String vid, String definition) {
		LogService.i("offline_cache_tag", "removeDownloadRecordByVid");
		// An empty vid returns at once; an empty definition falls back to the format shared by
		// VideoDownloadHelper.
		if (Utils.isEmpty(vid)) {
			return;
		}
        if (TextUtils.isEmpty(definition)) {
            definition = VideoDownloadHelper.sFormat;
        }
		//暂停，再移除，再更新数据库
		TVKFactoryManager.getDownloadManager().stopDownload(vid, definition);
		boolean removeSuccess = TVKFactoryManager.getDownloadManager().removeDownload(vid, definition);
		if (!removeSuccess) {
			mDownloadDbManager.removeRecord(vid, definition);
		}
	}
	public int getAllRecordCount() {
		return mDownloadDbManager.getAllRecordCount();
	}

	public int getAllRecordCountOfGroup(String cid) {
		return mDownloadDbManager.getAllRecordCountOfGroup(cid);
	}

	public boolean hasDownloadRecord() {
		return mDownloadDbManager.hasDownloadRecord();
	}

	public boolean isRecordWatched(String vid, String format) {
		DownloadRichRecord dbRecord = mDownloadDbManager.queryRecord(vid, format);
		// True only when a database row exists with both vid and format set and watchFlag equal to
		// 1.
		if (dbRecord != null && !TextUtils.isEmpty(dbRecord.vid) && !TextUtils.isEmpty(dbRecord.format) && dbRecord.watchFlag == 1) {
			return true;
		} else {
			return false;
		}
	}

	public List<DownloadGroupInfo> getDownloadGroupList() {
		return mDownloadDbManager.queryDownloadGroupList();
	}

	public List<FinishGroupInfo> getFinishedGroupList() {
		return mDownloadDbManager.getFinishedGroupList();
	}

	public void removeFinishedGroupList(List<String> cidList) {
		mDownloadDbManager.removeFinishedGroupList(cidList);
	}

	public DownloadRecordPageResponse getFinishedRecordList(String cid,String offset) {
		return mDownloadDbManager.getFinishedRecordList(cid,offset);
	}

	public long getAllCacheSize() {
		// The hub caches the total; any value of -1 or less is treated as not yet computed, and
		// the sum is rebuilt and stored back. Example: finished 300 plus unfinished current sizes
		// 50 and 20 gives 370, which later calls return straight from the hub.
		long cacheSize = mDownloadListenerImpl.getAllCacheSize();
		if (cacheSize <= -1L) {
			long unfinishedSize = 0;
			List<IVBDownloadRecord> unfinishedRecords = getUnFinishedRecords();
			for (IVBDownloadRecord unfinishedRecord : unfinishedRecords) {
				unfinishedSize += unfinishedRecord.getCurrentSize();
			}

			long finishedSize = mDownloadDbManager.getAllFinishedSize();
			cacheSize = finishedSize + unfinishedSize;
			LogService.i("offline_cache_tag", new StringBuilder("finishedSize = ").append(finishedSize).append(", unFinishedSize = ").append(unfinishedSize).append(", allCacheSize = ").append(cacheSize).toString());
			mDownloadListenerImpl.updateAllCacheSize(cacheSize);
		}

		return cacheSize;
	}

	public int getUnFinishedRecordCount() {
		int unfinishedCount = 0;
		List<IVBDownloadRecord> unfinishedRecords = getUnFinishedRecords();	
		// Guards against a null list, giving 0, though getUnFinishedRecords already calls size()
		// on the engine's list before returning it.
		if (unfinishedRecords != null) {
			unfinishedCount = unfinishedRecords.size();
		}

		return unfinishedCount;
	}

	public int getPreRecordCount() {
		List<DownloadRichRecord> preRecords = getPreRecords();
		return preRecords.size();
	}

	public int getDownloadingCount() {
		int downloading = 0;
		List<IVBDownloadRecord> unFinishedRecords = getUnFinishedRecords();
		for (IVBDownloadRecord unFinishedRecord : unFinishedRecords) {
			if (unFinishedRecord.getState() == 1) {
				downloading++;
			}
		}
		return downloading;
	}

	public int getUnWatchedCount() {
		return mDownloadDbManager.getUnWatchedCount();
	}

	public List<IVBDownloadRecord> getUnFinishedRecords() {
		// Every caller gets a fresh list from the engine on each call; the size is logged each
		// time.
		List<IVBDownloadRecord> unfinishedRecords = TVKFactoryManager.getDownloadManager().getUnFinishedRecords();
		LogService.i("offline_cache_tag", new StringBuilder("unfinishedRecordSize = ").append(unfinishedRecords.size()).toString());
		return unfinishedRecords;
	}

	/**
	 * Gives the bytes still to download: the database's total size for unfinished records minus
	 * what the engine reports as already downloaded. Example: totals 800, current sizes 300 and
	 * 100, rest 400.
	 */
	private long getUnfinishedRestSpace() {
		long unfinishedTotalSize = 0;
		List<IVBDownloadRecord> unfinishedRecords = getUnFinishedRecords();
		for (IVBDownloadRecord unfinishedRecord : unfinishedRecords) {
			unfinishedTotalSize += unfinishedRecord.getCurrentSize();
		}

		long allTotalSize = mDownloadDbManager.getAllUnFinishedTotalSize();
		long restSize = allTotalSize  - unfinishedTotalSize;
		return restSize;
	}

	public ArrayList<DownloadRichRecord> getUnFinishedRichRecords() {
		return queryDownloadList(getUnFinishedRecords());
	}

	/**
	 * 分页获取未完成记录，未完成记录之后接预下载记录
	 */
	public DownloadRecordPageResponse getUnfinishedRecordList(String pageContext) {
		// Unfinished records come first and pre-download records follow, so the page is a window
		// over one joined list. Example: offset 8, count 5, 10 unfinished and 4 pre gives end 13.
		// The unfinished slice is indices 8 and 9; the pre slice runs from max(8-10, 0) = 0 to
		// 13-10 = 3, which is indices 0 to 2. hasNextPage is 13 < 14, so true.
		PageContext context = PageContext.stringToObject(pageContext);
		int end = context.mOffset + context.mCount;
		List<IVBDownloadRecord> unfinishedRecords = getUnFinishedRecords();
		List<DownloadRichRecord> preRecords = getPreRecords();
		ArrayList<DownloadRichRecord> pageRichRecords = getPageRichRecords(context.mOffset, end, unfinishedRecords);
		// Pre records are appended only when the unfinished slice fell short of the page size.
		if (pageRichRecords.size() < context.mCount && !Utils.isEmpty(preRecords)) {
			pageRichRecords.addAll(getPagePreRichRecords(Math.max(context.mOffset - unfinishedRecords.size(), 0), end - unfinishedRecords.size(), preRecords));
		}
		boolean hasNextPage = end < unfinishedRecords.size() + preRecords.size();
		return createRecordPageResponse(hasNextPage, context, pageRichRecords);
	}

	private ArrayList<DownloadRichRecord> getPageRichRecords(int start, int end, List<IVBDownloadRecord> vbRecords) {
		List<IVBDownloadRecord> pageRecords = new ArrayList<>();
		// Clamps the end to the list size; a start at or past the end gives an empty page without
		// a database query.
		int min = Math.min(end, vbRecords.size());
		for (int i = start; i < min; i++) {
			pageRecords.add(vbRecords.get(i));
		}
		if (pageRecords.isEmpty()) {
			return new ArrayList<>();
		}
		return getInstance().queryDownloadList(pageRecords);
	}

	private ArrayList<DownloadRichRecord> getPagePreRichRecords(int start, int end, List<DownloadRichRecord> preRecords) {
		ArrayList<DownloadRichRecord> pageRecords = new ArrayList<>();
		// A negative end, when the window ends inside the unfinished part, makes min negative, so
		// the loop adds nothing.
		int min = Math.min(end, preRecords.size());
		for (int i = start; i < min; i++) {
			pageRecords.add(preRecords.get(i));
		}
		return pageRecords;
	}

	private DownloadRecordPageResponse createRecordPageResponse(boolean hasNextPage, PageContext context, ArrayList<DownloadRichRecord> pageRecords) {
		DownloadRecordPageResponse response = new DownloadRecordPageResponse();
		response.hasNextPage = hasNextPage;
		response.pageNumber = context.mPageNumber;
		response.pageContext = getNextPageContextString(context);
		if (!Utils.isEmpty(pageRecords)) {
			response.mPageDataList.addAll(pageRecords);
		}
		return response;
	}

	private String getNextPageContextString(PageContext context) {
		// The next context moves the offset forward by the page size and increments the page
		// number; the current context itself is left unchanged.
		PageContext nextContext = context.copy();
		nextContext.mOffset += context.mCount;
		nextContext.mPageNumber++;
		return nextContext.toString();
	}

	public DownloadingGroupInfo getDownloadingGroupInfo() {
		int unFinishedCount = getUnFinishedRecordCount();
		int preRecordCount = getPreRecordCount();
		int totalCount = unFinishedCount + preRecordCount;
		// The current pre record is used only when there is no unfinished record. The result is
		// null when the combined count is zero or no record was found.
		DownloadRichRecord downloadingRecord = getCurrentUnFinishedRecord();
		if (downloadingRecord == null) {
			downloadingRecord = getCurrentPreRecord();
		}
		return (totalCount > 0 && (downloadingRecord != null)) ? new DownloadingGroupInfo(totalCount, downloadingRecord) : null;
	}

	public List<DownloadRichRecord> getPreRecords(){
		return mDownloadDbManager.queryPreDownloadList();
	}

	public void updatePreRecord(DownloadRichRecord downloadRichRecord) {
		mDownloadDbManager.updatePreRecord(downloadRichRecord);
	}

	public void pausePreDownload(List<DownloadRichRecord> preRecords) {
		for (DownloadRichRecord downloadRichRecord : preRecords) {
			// Each paused record is saved with status 1010 before listeners hear of it;
			// startAllUnFinishedRecord later restarts exactly this status.
			downloadRichRecord.downloadStatus = 1010;
			QQLiveDownloadManager.getInstance().updateDB(downloadRichRecord);
			mDownloadListenerImpl.onDownloadStatusChange(downloadRichRecord.vid, downloadRichRecord.format, 1010, 0, downloadRichRecord.globalId);
		}
	}


	public void updateDB(DownloadRichRecord downloadRichRecord) {
		mDownloadDbManager.updateRecord(downloadRichRecord);
	}

	public DownloadRichRecord getCurrentPreRecord() {
		List<DownloadRichRecord> preRecords = getPreRecords();
		if (Utils.isEmpty(preRecords)) {
			return null;
		}
		// The first entry of the database's pre-download list is treated as the current one.
		return preRecords.get(0);
	}

	public void resumePreDownload(DownloadRichRecord downloadRichRecord) {
		// Starts the record as a preparation task, then issues a resume for the same vid and
		// format, which also runs the permission check.
		startPreDownload(downloadRichRecord);
		resumeDownload(downloadRichRecord);
	}

	public void addFingerDownload(FingerDownloadRichRecord downloadRecord) {
		if (downloadRecord == null || Utils.isEmpty(downloadRecord.resList)) {
			onFingerDownloadStatusChange(downloadRecord, null, 1002, 0, downloadRecord==null?"" : downloadRecord.globalId);
			return;
		}
		// If a stacked task already has this globalId, that task is resumed and no new one is
		// created. Every other stacked task is cancelled either way.
		boolean isStopDownload = stopFingerDownload(downloadRecord);
		if(!isStopDownload) {
			FingerItemDownloadTask downloadTask = FingerDownloadTaskManager.getInstance().startDownload(downloadRecord, new OnFingerDownloadListener(downloadRecord));
			// New tasks go on top of the stack, so continueFingerDownload will pop the most recent
			// one first.
			mDownloadStack.add(downloadTask);
		}
		// Status 1001 is sent in both branches, which also inserts or updates the finger database
		// row.
		onFingerDownloadStatusChange(downloadRecord, null, 1001, 0, downloadRecord.globalId);

	}

	public void resumeFingerDownload(FingerDownloadRichRecord downloadRecord) {
		addFingerDownload(downloadRecord);
	}

	public ArrayList<FingerDownloadRichRecord> queryFingerDownloadListByCid(String cid) {
		return mFingerDownloadDbManager.queryFingerDownloadListByCid(cid);
	}

	public DownloadRichRecord queryPreDownload(String vid) {
		return mDownloadDbManager.queryPreRecord(vid);
	}

	public DownloadRichRecord queryDownload(String vid, String format) {
		return mDownloadDbManager.queryRecord(vid, format);
	}

	public IVBDownloadRecord queryNativeDownload(String vid, String format) {
		return TVKFactoryManager.getDownloadManager().queryDownload(vid, format);
	}

	public ArrayList<DownloadRichRecord> queryDownloadList(List<IVBDownloadRecord> vbRecords) {
		return mDownloadDbManager.queryDownloadList(vbRecords);
	}

	public ArrayList<DownloadRichRecord> queryDownloadListByCid(String cid) {
		return mDownloadDbManager.queryDownloadListByCid(cid);
	}

	public ArrayList<DownloadRichRecord> queryDownloadListByVid(List<String> vidList) {
		return mDownloadDbManager.queryDownloadListByVid(vidList);
	}

	StorageDevice getStorageById(String storageId) {
		return mDownloadStorageManager.getStorageById(storageId);
	}

	public void startVipChargeRecord() { 
		List<IVBDownloadRecord> unfinishedRecords = QQLiveDownloadManager.getInstance().getUnFinishedRecords();
		for (IVBDownloadRecord vbDownloadRecord : unfinishedRecords) { 
			// Restarts only state-4 records with one of the two error codes that
			// canResumeErrorState gates on VIP status.
			if (vbDownloadRecord.getState() ==  4 && (vbDownloadRecord.getErrorCode() == 1300083
					|| vbDownloadRecord.getErrorCode() == 1300091)) {
				startDownload(vbDownloadRecord.getVid(), vbDownloadRecord.getFormat(), vbDownloadRecord.isCharge(), vbDownloadRecord.isDrm());
			}
		}
	}

	public void startAllWaitingRecord() { 
		List<IVBDownloadRecord> unfinishedRecords = QQLiveDownloadManager.getInstance().getUnFinishedRecords();
		for (IVBDownloadRecord vbDownloadRecord : unfinishedRecords) { 
			if (vbDownloadRecord.getState() ==  0) {
				startDownload(vbDownloadRecord.getVid(), vbDownloadRecord.getFormat(), vbDownloadRecord.isCharge(), vbDownloadRecord.isDrm());
			}
		}
	}

	public void startFirstRecord() {
		List<IVBDownloadRecord> unfinishedRecords = getUnFinishedRecords();
		if (!Utils.isEmpty(unfinishedRecords)) {
			// Resumes the first record in the engine's list, whatever its state.
			IVBDownloadRecord vbDownloadRecord = unfinishedRecords.get(0);
			resumeDownload(vbDownloadRecord.getVid(), vbDownloadRecord.getFormat(), vbDownloadRecord.isCharge());
		}
	}

	public void startPreDownload(DownloadRichRecord downloadRichRecord) {
        // Same path as a normal start, but tagged as a preparation record so the engine treats it
        // as a pre-download.
        startDownload(downloadRichRecord.vid, downloadRichRecord.format, downloadRichRecord.chargeFlag == 1, downloadRichRecord.isDrm(), TVKDownloadParam.RecordType.RECORD_TYPE_ENUM_PREPARATION);
	}

	private void startDownload(String vid, String format, boolean isCharge, boolean isDrm) {
		startDownload(vid, format, isCharge, isDrm, TVKDownloadParam.RecordType.RECORD_TYPE_ENUM_NORMAL);
	}

	/**
	 * 开始下载
	 *
	 * @param vid
	 * @param format
	 */
	private void startDownload(String vid, String format, boolean isCharge, boolean isDrm, TVKDownloadParam.RecordType type) {
		// Empty vid or format is ignored. The globalId comes from the memory map, so it is
		// whatever addDownload stored for this vid and format, if anything.
		if (TextUtils.isEmpty(vid) || TextUtils.isEmpty(format)) {
			return;
		}
		TVKDownloadParam downParam = new TVKDownloadParam(vid, format, isCharge);
		downParam.setGlobalId(DownloadGlobalIdMemoryMap.getInstance().query(vid, format));
		downParam.setDrm(isDrm);
		downParam.setRecordType(type);
		TVKFactoryManager.getDownloadManager().startDownload(downParam, null);
	}

	public void resumeDownload(String vid, String definition, boolean isCharge) {
		if (TextUtils.isEmpty(vid) || TextUtils.isEmpty(definition)) {
			return;
		}
		// Runs the permission check before every resume, even when the resume is then rejected by
		// the engine.
		tryTurnDownloadPermission();
		TVKDownloadParam downParam = new TVKDownloadParam(vid, definition, isCharge);
		downParam.setGlobalId(DownloadGlobalIdMemoryMap.getInstance().query(vid, definition));
		TVKFactoryManager.getDownloadManager().resumeDownload(downParam);
	}

	public void restartRecordList() {
		List<IVBDownloadRecord> unfinishedRecords = QQLiveDownloadManager.getInstance().getUnFinishedRecords();
		for (IVBDownloadRecord vbDownloadRecord : unfinishedRecords) { 
			// State-0 records are stopped and started fresh; state-1 records are then stopped and
			// resumed. Both passes use the one list fetched at the start.
			if (vbDownloadRecord.getState() ==  0) {
				TVKFactoryManager.getDownloadManager().stopDownload(vbDownloadRecord.getVid(), vbDownloadRecord.getFormat());
				startDownload(vbDownloadRecord.getVid(), vbDownloadRecord.getFormat(), vbDownloadRecord.isCharge(), vbDownloadRecord.isDrm());
			}
		}
		for (IVBDownloadRecord vbDownloadRecord : unfinishedRecords) { 
			if (vbDownloadRecord.getState() ==  1) {
				TVKFactoryManager.getDownloadManager().stopDownload(vbDownloadRecord.getVid(), vbDownloadRecord.getFormat());
				resumeDownload(vbDownloadRecord.getVid(), vbDownloadRecord.getFormat(), vbDownloadRecord.isCharge());
			}
		}
	}

	public void resumeDownload(DownloadRichRecord downloadRecord) {
		if (downloadRecord != null) {
			resumeDownload(downloadRecord.vid, downloadRecord.format, downloadRecord.chargeFlag == 1);
		}
	}

	private DownloadRichRecord getCurrentUnFinishedRecord() {
		List<IVBDownloadRecord> unfinishedRecords = getUnFinishedRecords();
		if (Utils.isEmpty(unfinishedRecords)) {
			return null;
		}
		IVBDownloadRecord currentVBRecord = null;
		// Uses the first record in state 1 if there is one; otherwise falls back to the first
		// record in the list.
		for (int i = 0; i < unfinishedRecords.size(); i++) {
			IVBDownloadRecord vbDownloadRecord = unfinishedRecords.get(i);
			if (i == 0) {
				currentVBRecord = vbDownloadRecord;
			}
			if (vbDownloadRecord.getState() == 1) {
				currentVBRecord = vbDownloadRecord;
				break;
			}
		}

		if (currentVBRecord != null) {
			DownloadRichRecord downloadRecord = queryDownload(currentVBRecord.getVid(), currentVBRecord.getFormat());
			if (downloadRecord != null) {
				// A database status of 0 triggers the permission check as a side effect of reading
				// the current record.
				if (downloadRecord.downloadStatus == 0) {
					tryTurnDownloadPermission();
				}
			}
			return  downloadRecord;
		}
		return null;
	}

	public void stopAllUnFinishedRecord() {
		List<IVBDownloadRecord> unfinishedRecords = QQLiveDownloadManager.getInstance().getUnFinishedRecords();
		for (IVBDownloadRecord vbDownloadRecord : unfinishedRecords) { 
			// Stops each record the engine lists as unfinished, whatever its state.
			TVKFactoryManager.getDownloadManager().stopDownload(vbDownloadRecord.getVid(), vbDownloadRecord.getFormat());
		}
	}
	
	/**
	 * 停止下载
	 * @param downloadRecord
	 */
	public void stopDownload(DownloadRichRecord downloadRecord) {
		if (downloadRecord == null || TextUtils.isEmpty(downloadRecord.vid) || TextUtils.isEmpty(downloadRecord.format)) {
			return;
		}
		TVKFactoryManager.getDownloadManager().stopDownload(downloadRecord.vid, downloadRecord.format);
	}

	public boolean stopFingerDownload(FingerDownloadRichRecord downloadRecord) {
		boolean hasItem = false;
		// Walks the stack in insertion order. A task whose globalId matches the record is resumed,
		// every other task is cancelled, and null tasks are skipped. The return value tells
		// addFingerDownload whether a matching task already existed.
		if (mDownloadStack != null && !mDownloadStack.isEmpty()) {
			for (FingerItemDownloadTask downloadTask : mDownloadStack) {
				if (downloadTask != null) {
					if (downloadRecord != null && downloadTask.downloadRichRecord != null && TextUtils.equals(downloadTask.downloadRichRecord.globalId, downloadRecord.globalId)) {
						hasItem = true;
						downloadTask.resumeDownload();
					} else {
						downloadTask.cancel();
					}
				}
			}
		}

		return hasItem;
	}


	private void continueFingerDownload(){
		try {
			if (!Utils.isEmpty(mDownloadStack)) {
				// The next task runs only on Wi-Fi; otherwise it stays on the stack. Any exception
				// from the pop or the start is printed and ignored.
				if (NetworkUtil.isWifi()) {
					mDownloadStack.pop().startDownload();
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	private class OnFingerDownloadListener implements FingerItemDownloadTask.OnFingerItemDownloadListener {
		private FingerDownloadRichRecord downloadRichRecord;
		/**
		 * Starts at 1001 so that the first onProgress call sees a change and reports state 1 once;
		 * later progress calls send only progress.
		 */
		public int itemStatus = 1001;

		public OnFingerDownloadListener(FingerDownloadRichRecord downloadRichRecord){
			this.downloadRichRecord = downloadRichRecord;
		}
		@Override
		public void onFinished(boolean success) {
			int status;
			// Success maps to status 3 (finished), which writes the finish to the finger database;
			// failure maps to 4. Either way the next stacked task is then offered a start.
			if(success){
				status = 3;
			}else{
				status = 4;
			}
			itemStatus = status;
			onFingerDownloadStatusChange(downloadRichRecord,null,status, 0, downloadRichRecord.globalId);

			continueFingerDownload();
		}

		@Override
		public void onProgress(int progress) {
			if(itemStatus != 1){
				onFingerDownloadStatusChange(downloadRichRecord,null,1, 0, downloadRichRecord.globalId);
			}
			itemStatus = 1;
			onFingerDownloadProgress(downloadRichRecord,null,progress,0,0,0, downloadRichRecord.globalId,0);
		}
	}

	private void onFingerDownloadProgress(FingerDownloadRichRecord downloadRecord, String vid, long currentPosition, int currentDownloadPercent, int currentDownloadSpeed, long currentDownloadFileSize, String vbTaskId, int checkWriteFail) {

		if (mDownloadListenerImpl != null) {
			// Sends the record's globalId where the hub expects a vid; the other numeric fields
			// are passed through as given, and the listener uses 0.
			mDownloadListenerImpl.onDownloadProgress(downloadRecord.globalId, vid, currentPosition, currentDownloadPercent, currentDownloadSpeed, currentDownloadFileSize, vbTaskId, checkWriteFail);
		}
	}

	private void onFingerDownloadStatusChange(FingerDownloadRichRecord downloadRecord, String vb, int downloadStatus, int errorCode, String vbTaskId) {
		// With no finger database, nothing is reported, not even to the hub.
		if (mFingerDownloadDbManager == null) {
			return;
		}
		if (mDownloadListenerImpl != null) {
			// Every status reaches the hub first, keyed by globalId; status 1002 is then sent
			// again as 4.
			mDownloadListenerImpl.onDownloadStatusChange(downloadRecord.globalId, vb, downloadStatus, errorCode, vbTaskId);
		}



		switch (downloadStatus) {
			case 3 : //下载完成
				mFingerDownloadDbManager.onRecordFinish(downloadRecord);
				break;
			case 1001: //开始下载
				// The lookup uses globalId with format, so a record already in the database is
				// updated instead of inserted again.
				if(mFingerDownloadDbManager.queryRecord(downloadRecord.globalId, downloadRecord.format) != null) {
					mFingerDownloadDbManager.updateRecord(downloadRecord);
				} else {
					mFingerDownloadDbManager.addRecord(downloadRecord);
				}
				break;
			case 1002:
				if (mDownloadListenerImpl != null) {
					mDownloadListenerImpl.onDownloadStatusChange(downloadRecord.globalId, vb, 4, errorCode, vbTaskId);
				}
				break;
			default:
				break;

		}
	}
}
