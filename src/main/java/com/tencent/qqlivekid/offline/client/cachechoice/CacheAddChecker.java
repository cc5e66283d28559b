/*
 * Decides whether a video may be queued for offline caching, and shows tips once a download has
 * been added. startCacheCheck runs step1 (current download status), then step2 (a permission
 * hook), then step3, which asks OfflineCacheManager for the current storage asynchronously. Its
 * callback checks the path, write permission and free space before step5 reports success to the
 * CacheCheckListener. A download listener registered in the constructor reacts to status changes
 * with onCacheAdded or a failure toast. The activity is held weakly, and a static flag shared by
 * all instances limits the mobile-network warning to one showing.
 */
package com.tencent.qqlivekid.offline.client.cachechoice;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.tencent.qqlive.h5.H5Activity;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.net.NetworkUtil;
import com.tencent.qqlivekid.offline.aidl.DownloadRichRecord;
import com.tencent.qqlivekid.offline.aidl.OfflineCacheManager;
import com.tencent.qqlivekid.offline.aidl.OfflineManagerCallback;
import com.tencent.qqlivekid.offline.aidl.StorageDevice;
import com.tencent.qqlivekid.offline.interfaces.IDownloadChangeListener;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.KingCardUtil;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.utils.manager.AppFormatModel;
import com.tencent.qqlivekid.utils.manager.SettingManager;
import com.tencent.qqlivekid.videodetail.KidDetailActivity;
import com.tencent.qqlivekid.videodetail.model.DetailBridge;
import com.tencent.qqlivekid.view.dialog.CommonDialog;
import com.tencent.qqlivekid.view.toast.CommonToast;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.List;

public class CacheAddChecker {
    // 可以多次重新进入，但是3G提示只有一次
    private static boolean sIsFirstShow3GWarningDialog = true;
    private static final int COPYRIGHT_LIMITED_EXPIRY_SHOW_TIME_MAX = 1;

    /**
     * Weak, so this checker does not keep the activity from being collected; getActivity then
     * returns null and most entry points stop.
     */
    private WeakReference<Activity> mWeakActivity = null;

    private CacheCheckListener mListener;

    /**
     * Used once by onResume: it is passed to step5 only when the user is VIP, and is cleared
     * either way.
     */
    private BaseCacheItemWrapper mPreCacheItemWrapper;

    private IDownloadChangeListener mDownloadChangeListener;

    public interface CacheCheckListener {
        /**
         * step5 always passes true for GAMFlag; detailBridge is null when success comes through
         * onResume.
         */
        void onCheckSuccess(boolean GAMFlag, DetailBridge detailBridge, BaseCacheItemWrapper cacheItemWrapper);
    }

    public interface onCacheAddCallback {
        /**
         * tips is a string resource id, or -1 when no tip should be shown.
         */
        void onCacheAdd(int tips);
    }

    public CacheAddChecker(Activity activity, CacheCheckListener listener) {
        this.mWeakActivity = new WeakReference<>(activity);
        this.mListener = listener;
        // Registered in the constructor, so each instance listens for download changes from
        // creation on.
        initDownloadChangeListener();
    }

    private void initDownloadChangeListener() {
        mDownloadChangeListener = new IDownloadChangeListener() {
            @Override
            public void onDownloadProgress(String collectionId, String vid, long downloadedSize,
                                           int percent, int speed, long videoAllSize, long needTime) {
                // do nothing;
            }

            @Override
            public void onTaskStatusChange(String collectionId, String vid, String format,
                                           int downloadStatus, int errorCode) {
                if (vid == null) {
                    return;
                }
                // 1001 and 1009 are treated as an added task and 1002 as a failure; every other
                // status is ignored.
                if (downloadStatus == 1001 || downloadStatus == 1009) {
                    onCacheAdded(collectionId, vid);
                } else if (downloadStatus == 1002) {
                    CommonToast.showToastShort("添加失败");
                }
            }
        };

        OfflineCacheManager.registerDownloadListener(mDownloadChangeListener);
    }

    private void showStoragePermissionDialog(final DetailBridge detailBridge, final BaseCacheItemWrapper cacheItemWrapper) {
        // 无写权限：可切换到内部存储或查看帮助
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        new CommonDialog.Builder(activity)
                .setButton(DialogInterface.BUTTON_NEGATIVE, "ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        List<StorageDevice> storageDevices = OfflineCacheManager.getStorageDeviceList();

                        // Switches to the first non-removable device and goes straight to step5;
                        // if every device is removable, the click does nothing further.
                        for (StorageDevice storageDevice : storageDevices) {
                            if (!storageDevice.getRemovable()) {

                                OfflineCacheManager.switchCurrentStorage(storageDevice.getGuid());
                                step5(detailBridge, cacheItemWrapper);

                                break;
                            }
                        }


                    }
                }).setButton(DialogInterface.BUTTON_POSITIVE, "help", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(activity, H5Activity.class);
                String actionUrl;

                // URLEncoder.encode declares an exception for an unsupported charset; in that case
                // the help button does nothing.
                try {
                    actionUrl = "txvideo://video.example/Html5Activity?url=" + URLEncoder.encode("https://support.example/touch/scene_faq.html?scene_id=kf1696", "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

                intent.putExtra("actionUrl", actionUrl);


                // Launch failures are caught and printed, so a missing H5 activity does not crash
                // the dialog.
                try {
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).setCancelable(true)
                .setDismissWhenBackPressed(true)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        // Cancelling only shows a toast; the item is not added and the listener is
                        // not called.
                        CommonToast.showToastShort(R.string.storage_not_permission_tips);
                    }
                })
                .show();
    }

    private void show3GWarningDialog(final Activity activity) {
    }

    private void getCacheAddedTips(onCacheAddCallback onCacheAddCallback) {
        StorageDevice storageDevice = OfflineCacheManager.getCurrentStorage();
        if (storageDevice == null || Utils.isEmpty(storageDevice.getGuid())) {
            onCacheAddCallback.onCacheAdd(R.string.no_sdcard);
        }
        // The threshold is scaled by 1024 × 1024, treating it as megabytes, so 200 becomes
        // 209,715,200 bytes.
        boolean flag = OfflineCacheManager.isCurrentStorageHasEnoughSpace(AppFormatModel.getInstance().getVideoDownloadFreeSpaceThreshold() * 1024L * 1024L, 0L);
        if (!flag) {
            if (storageDevice != null && !storageDevice.getRemovable()) {
                onCacheAddCallback.onCacheAdd(R.string.sdcard_full_for_internal);
            }
            onCacheAddCallback.onCacheAdd(R.string.sdcard_full);
        }
        // One of four network cases gives the last tip: Wi-Fi, no network, mobile data with mobile
        // downloads off (no tip for KingCard users), or mobile data allowed.
        if (NetworkUtil.isWifi()) {
            onCacheAddCallback.onCacheAdd(-1);
        } else if (!NetworkUtil.isNetworkActive()) {
            onCacheAddCallback.onCacheAdd(R.string.add_only);
        } else if (!SettingManager.allowDownloadIn3G()) {
            if (KingCardUtil.getInstance().isKingCard()) {
                onCacheAddCallback.onCacheAdd(-1);
            } else {
                onCacheAddCallback.onCacheAdd(R.string.add_success_no_wifi);
            }
        } else {
            onCacheAddCallback.onCacheAdd(-1);
        }

        return;
    }

    private void onAddFail(BaseCacheItemWrapper cacheItemWrapper) {
        // Marks the task with 1002, the same status the download listener treats as a failure.
        OfflineCacheManager.onTaskStatusChange(cacheItemWrapper.getVid(), 1002, -1);
    }


    private void showToast(final int resId) {
        showToast(Utils.getString(resId));
    }

    private void showToast(final String message) {
        CommonToast.showToastShort(message);
    }

    private Activity getActivity() {
        if (mWeakActivity == null) {
            return null;
        }
        return mWeakActivity.get();
    }

    /**
     * Call from the host's onResume to continue a pending item after the user may have become VIP.
     */
    public void onResume() {
        if (mPreCacheItemWrapper != null) {
            if (LoginManager.getInstance().isVip()) {
                step5(null, mPreCacheItemWrapper);
            }
            mPreCacheItemWrapper = null;
        }
    }

    private void step1(DetailBridge detailBridge, BaseCacheItemWrapper cacheItemWrapper) {
        // When the status blocks the add, the item's current status is reported again through
        // OfflineCacheManager with error -1.
        if (checkDownloadStatus(cacheItemWrapper)) {
            step2(detailBridge, cacheItemWrapper);
        } else {
            if (cacheItemWrapper != null) {
                OfflineCacheManager.onTaskStatusChange(cacheItemWrapper.getVid(), cacheItemWrapper.getDownloadStatus(), -1);
            }
        }
    }

    private void step2(DetailBridge detailBridge, BaseCacheItemWrapper cacheItemWrapper) {
        // checkPermission returns true here; an override can stop the flow before the storage
        // checks.
        if (checkPermission(cacheItemWrapper)) {
            step3(detailBridge, cacheItemWrapper);
        }
    }

    private void step3(DetailBridge detailBridge, BaseCacheItemWrapper cacheItemWrapper) {
        // Because checkStorageDevice returns false, step5 is reached only from its asynchronous
        // callback.
        if (checkStorageDevice(detailBridge, cacheItemWrapper)) {
            step5(detailBridge, cacheItemWrapper);
        }
    }

    private void step5(DetailBridge detailBridge, BaseCacheItemWrapper cacheItemWrapper) {
        if (mListener != null) {
            mListener.onCheckSuccess(true, detailBridge, cacheItemWrapper);
        }
    }


    public void startCacheCheck(DetailBridge detailBridge, BaseCacheItemWrapper cacheItemWrapper) {
        // Neither the listener nor any toast is triggered when the activity is gone or the item is
        // null.
        if (getActivity() == null || cacheItemWrapper == null) {
            return;
        }

        step1(detailBridge, cacheItemWrapper);
    }

    protected boolean checkPermission(BaseCacheItemWrapper cacheItemWrapper) {
        return true;
    }

    protected boolean checkDownloadStatus(BaseCacheItemWrapper cacheItemWrapper) {
        // Examples: -1 (no record) may be added; 3 shows the finished toast and returns false;
        // 1007 counts as paused and passes; any other value, such as 1, shows the caching toast.
        int downloadStatus = cacheItemWrapper.getDownloadStatus();
        if (isDownloadStatusAdd(downloadStatus)) {
            return true;
        } else if (downloadStatus == 3) {
            showToast(R.string.qqappwall_task_finished);
        } else if (isDownloadStatusPause(downloadStatus)) {
            return true;
        } else {
            showToast(R.string.video_has_cacheing);
        }

        return false;
    }


    private boolean isDownloadStatusAdd(int downloadStatus) {
        return downloadStatus == -1 || downloadStatus == 1002 || downloadStatus == 1004;
    }

    private boolean isDownloadStatusPause(int downloadStatus) {
        return downloadStatus == 4 || downloadStatus == 1007 || downloadStatus == 1008;
    }


    protected boolean checkStorageDevice(final DetailBridge detailBridge, final BaseCacheItemWrapper cacheItemWrapper) {
        // 结果经回调异步返回，这里总是返回false
        OfflineCacheManager.getCurrentStorage(new OfflineManagerCallback() {
                    @Override
                    public void getCurrentStorage(StorageDevice storageDevice) {
                        // A missing device and an empty path both end the flow with a toast and no
                        // listener call.
                        if (storageDevice == null) {
                            LogService.e("fingerdownload", "storage_exception_reason_no_storage ");
                            reportStorageExceptionEvent("storage_exception_reason_no_storage");
                            showToast(R.string.download_no_storage);
                            return;
                        }

                        if (Utils.isEmpty(storageDevice.getStorageDevicePath())) {
                            LogService.e("fingerdownload", "storage_exception_reason_no_storage ");
                            reportStorageExceptionEvent("storage_exception_reason_no_storage");
                            showToast(R.string.current_storage_removed);
                            return;
                        } else {
                            checkStoragePermission(detailBridge, cacheItemWrapper, storageDevice);
                        }
                    }
                });


        return false;
    }

    private void checkStoragePermission(DetailBridge detailBridge, final BaseCacheItemWrapper cacheItemWrapper, StorageDevice storageDevice) {
        // Without write permission, the dialog lets the user move to internal storage or open
        // help.
        if (storageDevice.hasWritePermission()) {
            checkStorageSpace(detailBridge, cacheItemWrapper, storageDevice);
        } else {
            showStoragePermissionDialog(detailBridge, cacheItemWrapper);
        }
    }

    private void checkStorageSpace(final DetailBridge detailBridge, final BaseCacheItemWrapper cacheItemWrapper, StorageDevice storageDevice) {
        // 52428800 is 50 × 1024 × 1024 bytes, passed as the second size argument alongside the
        // scaled threshold.
        long freeSpace = 52428800L;
        OfflineCacheManager.isCurrentStorageHasEnoughSpace(AppFormatModel.getInstance().getVideoDownloadFreeSpaceThreshold() * 1024L * 1024L, freeSpace, new OfflineManagerCallback() {
            @Override
            public void isCurrentStorageHasEnoughSpace(boolean hasEnoughSpace) {
                if (hasEnoughSpace) {
                    // Only enough space reaches step5; otherwise the toast and onAddFail end the
                    // flow.
                    step5(detailBridge, cacheItemWrapper);

                } else {
                    CommonToast.showToastShort(R.string.storage_space_not_enough);
                    onAddFail(cacheItemWrapper);
                }
            }
        });

        return;
    }





    protected void onCacheAdded(final String collectionId, String vid) {
        final Activity activity = getActivity();
        // Tips are shown only while the activity is alive and, for a BaseActivity, only while it
        // is in front.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (activity instanceof BaseActivity && !((BaseActivity) activity).mIsOnFrontShow) {
            return;
        }

        // 预下载
        DownloadRichRecord downloadRecord = OfflineCacheManager.queryDownload(collectionId, vid);
        if (downloadRecord != null && downloadRecord.isPreDownload()) {
            return;
        }

        // Statuses 0, 1, 1001 and 1003 return without a tip, so a record still stored as 1001
        // produces none.
        if (downloadRecord != null && (downloadRecord.downloadStatus == 0
                || downloadRecord.downloadStatus == 1001 || downloadRecord.downloadStatus == 1
                || downloadRecord.downloadStatus == 1003)) {
            return;
        }

        // Outside KidDetailActivity, the first add on mobile data with mobile downloads off posts
        // show3GWarningDialog instead of the tips and clears the static flag, so later adds get
        // the normal tips.
        if (!(activity instanceof KidDetailActivity)) {
            if (sIsFirstShow3GWarningDialog && NetworkUtil.isNetworkActive()
                    && !NetworkUtil.isWifi() && !SettingManager.allowDownloadIn3G()) {
                sIsFirstShow3GWarningDialog = false;
                QQLiveKidApplication.post(new Runnable() {
                    @Override
                    public void run() {
                        show3GWarningDialog(activity);
                    }
                });
                return;
            }
        }

        getCacheAddedTips(new onCacheAddCallback() {

            @Override
            public void onCacheAdd(int tips) {
                // -1 means no tip.
                if (tips != -1) {
                    showToast(tips);
                }
            }
        });
    }

    private void reportStorageExceptionEvent(String reason) {
    }

    private void reportUserEvent(String vid, String... moreExtras) {
    }

    public void setActivity(Activity activity) {
        // Replaces the weak reference; later checks and tips use the new activity.
        this.mWeakActivity = new WeakReference<>(activity);
    }

    public void setCacheCheckListener(CacheCheckListener listener) {
        this.mListener = listener;
    }
}
