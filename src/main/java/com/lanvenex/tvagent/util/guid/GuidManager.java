/*
 * Obtains the device GUID and keeps copies in several places, so later lookups can find it without
 * a network request. Lookups try memory, TVAgentHelper storage, a system Settings entry and an
 * external-storage file, then values shared by the video and upgrade modules. Only when all are
 * empty does it fetch a QIMEI through BeaconSDKManager and send a GUID request to the server. A
 * server answer is written back to memory, storage, Settings and the file, and listeners are told
 * through Caller.ui. Two volatile flags stop repeated background requests, while callers that pass
 * a callback always start their own request.
 */
package com.lanvenex.tvagent.util.guid;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.lanvenex.aiagent.base.data.ValueCast;
import com.lanvenex.aiagent.base.io.FileIO;
import com.lanvenex.aiagent.base.io.MediaStoreFileIO;
import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.net.NetworkUtils;
import com.lanvenex.aiagent.base.thread.ThreadPool;
import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.aiagent.base.utils.Caller;
import com.lanvenex.aiagent.base.utils.ProcessUtils;
import com.lanvenex.aiagent.base.utils.StorageUtils;
import com.lanvenex.tvagent.config.TVAgentHelper;
import com.lanvenex.tvagent.http.HttpHelper;
import com.lanvenex.tvagent.http.IResponseCallback;
import com.lanvenex.tvagent.permission.PermissionsChecker;
import com.lanvenex.tvagent.prefs.RemoteSharedPreferences;
import com.lanvenex.tvagent.util.AppFilePaths;
import com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor;
import com.tencent.qqlive.core.RespErrorData;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取并缓存唯一标识GUID
 */
public class GuidManager {
    private static final String TAG = "GuidManager";

    // 请求类型定义
    private static final int REQUEST_TYPE_NEW = 1;
    private static final int REQUEST_TYPE_NOT_PT = 2;
    private static final int REQUEST_TYPE_NOT_PT_MATCH = 3;
    private static final int REQUEST_TYPE_CHANGE_PT = 4;

    /**
     * External copies live in <root>/guid/guid_<pr>, so each product value gets its own file.
     */
    private static final String GUID_CACHE_DIR = "guid";
    private static final String GUID_FILE_PREFIX = "guid";

    public static final String KEY_GUID = "guid"; //唯一标识
    public static final String KEY_GUID_SECRET = "guid_secret";
    public static final String KEY_TV_DEV_ID = "tv_devid"; //tv端生成的dev_id
    /**
     * Settings.System key holding the same six-part guid info as the external file.
     */
    private static final String KEY_GUID_INFO_FOR_SETTINGS = "ktcp_aiagent_guid_info"; // 存入系统settings的字段
    /**
     * A server reply carrying this exact GUID is rejected in handleRequestResult; isValidGuid does
     * not check for it.
     */
    private static final String INVALID_GUID = "00000000000000000000000000000000"; //无效的GUID

    /**
     * Number of "|" separated fields that generateGuidInfo writes and parseGuidFromGuidInfo
     * requires.
     */
    private static final int GUID_SEGMENT_CNT = 6;

    /**
     * Volatile because it is written from IO, network and SDK callbacks as well as the caller's
     * thread.
     */
    private volatile String mGUID = "";
    // GUID信息，guid，guid_secret，tv_devid等
    private volatile String mGUIDInfo = "";

    /**
     * True from the QIMEI request until its callback; with mIsGuidRequesting it only holds back
     * requests that have no callback.
     */
    private volatile boolean mIsQIMEIGaining;
    private volatile boolean mIsGuidRequesting;

    /**
     * Read and changed only inside runnables posted with Caller.ui, which is why it has no lock.
     */
    private final List<GuidChangedListener> mListeners = new LinkedList<>();

    /**
     * Last GUID handed to listeners, used to skip repeat notifications of the same value; touched
     * only inside Caller.ui runnables.
     */
    private String sGUIDNotified = "";
    /**
     * Set when the legacy external write was skipped for lack of permission; while set, every
     * memory hit in getGuidInner retries the write.
     */
    private boolean sNeedRetrySaveGuidInfo;


    private static class Holder {
        private static final GuidManager INSTANCE = new GuidManager();
    }

    public static GuidManager getInstance() {
        return GuidManager.Holder.INSTANCE;
    }

    /**
     * Synchronous lookup: returns the first valid GUID found, or "" after starting a background
     * request whose result reaches only registered listeners.
     */
    public String getGUID() {
        String guid = getGuidInner();
        if(isValidGuid(guid)) {
            notifyGuidChanged(guid);

            return guid;
        }

        // 直接获取video共享内存中的guid
        String videoGuid = RemoteSharedPreferences.getVideoStringValue(AppContext.get(), KEY_GUID, "");
        if (isValidGuid(videoGuid)) {
            mGUID = videoGuid;

            // 同步至本地缓存
            TVAgentHelper.setStringForKey(KEY_GUID, videoGuid);

            notifyGuidChanged(videoGuid);
            ALog.i(TAG, "getGUID from VIDEO: " + videoGuid);

            return videoGuid;
        }

        // 直接获取升级模块内存中的guid/
        String upgradeGuid = RemoteSharedPreferences.getUpgradeStringValue(AppContext.get(), "box_guid", "");
        if(isValidGuid(upgradeGuid)) {
            mGUID = upgradeGuid;

            // 同步至本地缓存
            TVAgentHelper.setStringForKey(KEY_GUID, upgradeGuid);

            notifyGuidChanged(upgradeGuid);
            ALog.i(TAG, "getGUID from UPGRADE: " + upgradeGuid);

            return upgradeGuid;
        }

        // No callback is passed, so this is skipped while a QIMEI or GUID request is already
        // running.
        requestQIMEIAndGuid(null);

        return "";
    }

    /**
     * 异步获取GUID，如果已经存在GUID，直接回调获取结果
     * @param callback 回调
     */
    public void getGUIDAsync(final GuidCallback callback) {
        String guid = getGuidInner();
        if (isValidGuid(guid)) {
            notifyGuidChanged(guid);
            if(callback != null) {
                callback.onGuidGained(true, guid);
            }

            return;
        }

        // 直接获取video模块内存中的GUID
        ThreadPool.doIO(new Runnable() {
            @Override
            public void run() {
                String videoGuid = RemoteSharedPreferences.getVideoStringValue(AppContext.get(), KEY_GUID, "");
                if (isValidGuid(videoGuid)) {
                    ALog.i(TAG, "getGUIDAsync from VIDEO: " + videoGuid);
                    mGUID = videoGuid;

                    // 同步至本地缓存
                    TVAgentHelper.setStringForKey(KEY_GUID, videoGuid);

                    notifyGuidChanged(videoGuid);

                    if(callback != null) {
                        callback.onGuidGained(true, videoGuid);
                    }

                    return;
                }

                // 直接获取升级模块内存中的guid/
                String upgradeGuid = RemoteSharedPreferences.getUpgradeStringValue(AppContext.get(), "box_guid", "");
                if(isValidGuid(upgradeGuid)) {
                    mGUID = upgradeGuid;

                    // 同步至本地缓存
                    TVAgentHelper.setStringForKey(KEY_GUID, upgradeGuid);

                    ALog.i(TAG, "getGUIDAsync from UPGRADE: " + upgradeGuid);
                    notifyGuidChanged(upgradeGuid);

                    if(callback != null) {
                        callback.onGuidGained(true, upgradeGuid);
                    }
                    return;
                }

                // A callback is passed, so a request starts even if another is already in flight.
                requestQIMEIAndGuid(callback);
            }
        });
    }

    /**
     * Posted to the UI thread like every other list access; registering the same listener twice
     * keeps one entry.
     */
    public void registerGuidListener(final GuidChangedListener listener) {
        if(listener == null) {
            return;
        }

        Caller.ui(() -> {
            if(!mListeners.contains(listener)) {
                mListeners.add(listener);
            }
        });
    }

    public void unregisterGuidListener(final GuidChangedListener listener) {
        if(listener == null) {
            return;
        }

        Caller.ui(() -> mListeners.remove(listener));
    }

    /**
     * 获取GUID内部
     * @return guid，没有时返回空串
     */
    private String getGuidInner() {
        String guid = mGUID;
        if(isValidGuid(guid)) {
            ALog.i(TAG, "has guid=" + guid);

            // Retries the external write skipped earlier for lack of permission, using the info
            // kept in mGUIDInfo.
            if(sNeedRetrySaveGuidInfo) {
                saveGuidInfoToStorage(mGUIDInfo);
            }

            return guid;
        }

        // 从本地缓存获取
        guid = TVAgentHelper.getStringForKey(KEY_GUID, "");
        if(isValidGuid(guid)) {
            mGUID = guid;
            ALog.i(TAG, "getStringForKey guid=" + guid);

            return guid;
        }

        // 从settings获取
        String guidInfo = readGuidInfoFromSettings();
        guid = parseGuidFromGuidInfo(guidInfo);
        if(!TextUtils.isEmpty(guid)) {
            mGUID = guid;
            TVAgentHelper.setStringForKey(KEY_GUID, guid);

            ALog.i(TAG, "readGuidInfoFromSettings guid=" + guid);

            return guid;
        }

        // 从外部存储获取
        guidInfo = readGuidInfoFromStorage();
        guid = parseGuidFromGuidInfo(guidInfo);
        if(!TextUtils.isEmpty(guid)) {
            mGUID = guid;
            TVAgentHelper.setStringForKey(KEY_GUID, guid);

            ALog.i(TAG, "readGuidInfoFromStorage guid=" + guid);

            return guid;
        }

        return "";
    }

    /**
     * Takes the first field of a six-field info: "g|s|d|pr|pt|ch" yields "g". Any other field
     * count, or an empty or "invalid" first field, yields "". String.split drops trailing empty
     * fields, so an info ending in "|" counts fewer than six.
     */
    private String parseGuidFromGuidInfo(String guidInfo) {
        String[] splits;
        String guid = null;
        if(!TextUtils.isEmpty(guidInfo) && (splits = guidInfo.split("\\|")).length == GUID_SEGMENT_CNT) {
            guid = splits[0];
        }

        return isValidGuid(guid) ? guid : "";
    }

    /**
     * 获取QIMEI和GUID
     * @param callback 获取结果回调
     */
    private void requestQIMEIAndGuid(final GuidCallback callback) {
        // Only callback-less calls are deduplicated; a call with a callback must run so that its
        // callback gets an answer.
        if((mIsGuidRequesting || mIsQIMEIGaining) && callback == null) {
            return;
        }

        // Set before the call because getQIMEIAsync may answer synchronously and clear it inside
        // the callback; setting it afterwards would leave it true.
        mIsQIMEIGaining = true;

        // 异步获取qimei，回调中请求guid
        BeaconSDKManager.getInstance().getQIMEIAsync(new BeaconSDKManager.BeaconCallback() {
            @Override
            public void onQIMEIGained(String qimei) {
                mIsQIMEIGaining = false;

                requestGuid(qimei, callback);
            }
        }, 2000);
    }

    /**
     * 根据qimei获取GUID
     * @param qimei 灯塔qimei
     * @param callback 获取结果回调
     */
    private void requestGuid(String qimei, final GuidCallback callback) {
        if(mIsGuidRequesting && callback == null) {
            return;
        }

        mIsGuidRequesting = true;

        ALog.i(TAG, "requestGuid");

        Context context = AppContext.get();
        // Only the business process asks the server; other processes answer failure at once and
        // clear the flag so later calls are not blocked.
        if(!ProcessUtils.isCurrentMyBusinessProcess(context, "")) {
            ALog.i(TAG, "requestGuid, not my business process, return");
            if(callback != null) {
                callback.onGuidGained(false, "");
            }

            mIsGuidRequesting = false;

            return;
        }

        // Without a network the request fails fast and clears the flag rather than leaving it set.
        if(!NetworkUtils.isNetworkConnected(context)) {
            ALog.i(TAG, "requestGuid, network is disconnected, return");
            if(callback != null) {
                callback.onGuidGained(false, "");
            }

            mIsGuidRequesting = false;

            return;
        }

        // 请求Guid
        GuidRequestPacket packet = new GuidRequestPacket();
        // Always a new-GUID request; a null qimei is sent as "".
        packet.requestType = REQUEST_TYPE_NEW;
        packet.qimei = ValueCast.emptyIfNull(qimei);
        HttpHelper.sendGuidRequest(packet, new IResponseCallback<String>() {
            @Override
            public void onSuccess(String response, boolean success) {
                // The flag is cleared before the result is handled, so a failed parse still lets
                // later requests through.
                mIsGuidRequesting = false;
                ALog.i(TAG, "sendGuidRequest onSuccess");

                handleRequestResult(response, callback);
            }

            @Override
            public void onFailure(RespErrorData errInfo) {
                mIsGuidRequesting = false;
                ALog.i(TAG, "sendGuidRequest onFailure: " + errInfo);
                if(callback != null) {
                    callback.onGuidGained(false, "");
                }
            }
        });
    }

    /**
     * 保存guid信息
     */
    private void handleRequestResult(String response, final GuidCallback callback) {
        // Another path already stored a GUID while this request ran; that value is kept and the
        // server response is not parsed.
        if(isValidGuid(mGUID)) {
            ALog.i(TAG, "has gained GUID, ignore repeated GUID");
            notifyGuidChanged(mGUID);
            if(callback != null) {
                callback.onGuidGained(true, mGUID);
            }
            return;
        }

        if(TextUtils.isEmpty(response)) {
            if(callback != null) {
                callback.onGuidGained(false, "");
            }

            return;
        }

        try {
            JSONObject dataJo = new JSONObject(response);

            String guid = dataJo.optString(KEY_GUID);
            String guidSecret = dataJo.optString(KEY_GUID_SECRET);
            String tvDevId = dataJo.optString(KEY_TV_DEV_ID);
            // License data, when present, is stored together with the current license tag, before
            // the GUID is checked.
            if(dataJo.has("license_account")) {
                TVAgentHelper.setStringForKey("license_account", dataJo.optString("license_account"));
                TVAgentHelper.setStringForKey("license_tag", TVAgentHelper.getLicenseTag());
            }

            // guid异常处理
            if(TextUtils.isEmpty(guid) || INVALID_GUID.equals(guid)) {
                ALog.e(TAG, "parsing GUID, invalid GUID");
                if(callback != null) {
                    callback.onGuidGained(false, "");
                }

                return;
            }

            // 保存到内存
            mGUID = guid;
            mGUIDInfo = generateGuidInfo(guid, guidSecret, tvDevId);
            ALog.d(TAG, "generateGuidInfo, guid=" + guid);

            // 保存到本地缓存
            TVAgentHelper.setStringForKey(KEY_GUID, guid);
            TVAgentHelper.setStringForKey(KEY_GUID_SECRET, guidSecret);
            TVAgentHelper.setStringForKey(KEY_TV_DEV_ID, tvDevId);

            // 保存到Settings
            saveGuidInfoToSettings(mGUIDInfo);

            // 保存到外置存储
            saveGuidInfoToStorage(mGUIDInfo);

            // Listeners hear of the GUID before the callback is answered, though both are
            // delivered only after all copies are written.
            notifyGuidChanged(guid);

            if(callback != null) {
                callback.onGuidGained(true, guid);
            }
        } catch (Exception e) {
            String errInfo = new StringBuilder()
                    .append("parsing GUID Exception: ")
                    .append(e.getMessage())
                    .toString();
            ALog.e(TAG, errInfo);
            if(callback != null) {
                callback.onGuidGained(false, "");
            }
        }
    }

    /**
     * 通知guid变化
     * @param guid guid
     */
    private void notifyGuidChanged(String guid) {
        // An empty GUID is never sent to listeners.
        if(TextUtils.isEmpty(guid)) {

            return;
        }

        // Runs on the UI thread, where sGUIDNotified and mListeners are touched; a GUID equal to
        // the last one sent is dropped.
        Caller.ui(() -> {
            if(TextUtils.equals(guid, sGUIDNotified)) {

                return;
            }

            sGUIDNotified = guid;

            ALog.i(TAG, "notifyGuidChanged");
            for(GuidChangedListener listener : mListeners) {
                listener.onGuidChanged(guid);
            }
        });
    }

    /**
     * Only null, "" and the literal "invalid" are rejected; format and length are not checked.
     */
    private boolean isValidGuid(String guid) {
        if(TextUtils.isEmpty(guid) || "invalid".equals(guid)) {

            return false;
        }

        return true;
    }

    /**
     * Builds guid|secret|devid|pr|pt|channel, e.g. "g|s|d|pr|pt|7", which parseGuidFromGuidInfo
     * splits back into six fields.
     */
    private String generateGuidInfo(String guid, String guidSecret, String tvDevId) {
        return new StringBuilder()
                .append(guid)
                .append("|")
                .append(guidSecret)
                .append("|")
                .append(tvDevId)
                .append("|")
                .append(TVAgentHelper.getPr())
                .append("|")
                .append(TVAgentHelper.getPt())
                .append("|")
                .append(TVAgentHelper.getChannelID())
                .toString();
    }

    private String getGuidDirPath(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append(AppFilePaths.getFilesRootDir(context));
        sb.append(File.separator);
        sb.append(GUID_CACHE_DIR);

        return sb.toString();
    }

    private String getGuidDirPathForAndroidQ() {
        StringBuilder sb = new StringBuilder();
        sb.append(AppFilePaths.getPersistentDirRoot());
        sb.append(File.separator);
        sb.append(GUID_CACHE_DIR);

        return sb.toString();
    }

    /**
     * 写入guid信息至外置存储
     * @param guidInfo guid信息
     */
    private void saveGuidInfoToStorage(String guidInfo) {
        // When external storage is not in legacy mode, the file goes through MediaStore and no
        // permission check or retry flag is used.
        if(!StorageUtils.isExternalStorageLegacy()) {
            saveGuidInfoToStorageForAndroidQ(guidInfo);
            return;
        }

        // 检测SD卡是否异常，非异常时检测磁盘写入权限，无权限延时异步写入
        if(StorageUtils.checkSDCardWritable()) {
            if(PermissionsChecker.lacksPermission(AppContext.get(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                sNeedRetrySaveGuidInfo = true;

                ALog.w(TAG, "lacks android.permission.WRITE_EXTERNAL_STORAGE, retry save guid later");

                return;
            }
        }

        String guidDirPath = getGuidDirPath(AppContext.get());
        File guidDir = new File(guidDirPath);
        // A missing directory that cannot be created ends the write and leaves the retry flag as
        // it was.
        if(!guidDir.exists() && guidDir.mkdirs() == false) {
            ALog.w(TAG, "saveGuidInfoToStorage, but mkdirs fail: " + guidDirPath);
            return;
        }

        // Cleared before the write is attempted, so a failed FileIO write is not retried.
        sNeedRetrySaveGuidInfo = false;

        StringBuilder sb = new StringBuilder();
        sb.append(guidDirPath);
        sb.append(File.separator);
        sb.append(GUID_FILE_PREFIX);
        sb.append("_");
        sb.append(TVAgentHelper.getPr());

        String guidFilePath = sb.toString();
        ALog.i(TAG, "saveGuidInfoToStorage, file=" + guidFilePath);

        FileIO.writeString(guidFilePath, guidInfo);
    }

    /**
     * Called only when external storage is not in legacy mode; the path uses the persistent root
     * instead of the files root.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    private void saveGuidInfoToStorageForAndroidQ(String guidInfo) {
        StringBuilder sb = new StringBuilder();
        sb.append(getGuidDirPathForAndroidQ());
        sb.append(File.separator);
        sb.append(GUID_FILE_PREFIX);
        sb.append("_");
        sb.append(TVAgentHelper.getPr());

        String guidFilePath = sb.toString();
        ALog.i(TAG, "saveGuidInfoToStorageForAndroidQ, file=" + guidFilePath);

        MediaStoreFileIO.writeString(AppContext.get(), guidFilePath, guidInfo);
    }

    /**
     * 从外置存储读取guid信息
     * @return guid信息
     */
    private String readGuidInfoFromStorage() {
        // Reads from the same place the matching save method writes to, chosen by the same legacy
        // check.
        if(!StorageUtils.isExternalStorageLegacy()) {
            return readGuidInfoFromStorageForAndroidQ();
        }

        StringBuilder sb = new StringBuilder();
        sb.append(getGuidDirPath(AppContext.get()));
        sb.append(File.separator);
        sb.append(GUID_FILE_PREFIX);
        sb.append("_");
        sb.append(TVAgentHelper.getPr());

        String guidFilePath = sb.toString();
        String guidInfo = FileIO.readString(guidFilePath);

        if(!TextUtils.isEmpty(guidInfo)) {
            ALog.i(TAG, "readGuidInfoFromStorage"
                    + ", file=" + guidFilePath);
        }

        return guidInfo;
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    private String readGuidInfoFromStorageForAndroidQ() {
        StringBuilder sb = new StringBuilder();
        sb.append(getGuidDirPathForAndroidQ());
        sb.append(File.separator);
        sb.append(GUID_FILE_PREFIX);
        sb.append("_");
        sb.append(TVAgentHelper.getPr());

        String guidFilePath = sb.toString();
        String guidInfo = MediaStoreFileIO.readString(AppContext.get(), guidFilePath);

        if(!TextUtils.isEmpty(guidInfo)) {
            ALog.i(TAG, "readGuidInfoFromStorageForAndroidQ"
                    + ", file=" + guidFilePath);
        }

        return guidInfo;
    }

    /**
     * 写入guid信息至settings
     * @param guidInfo guid信息
     */
    private void saveGuidInfoToSettings(String guidInfo) {
        boolean canWrite = true;
        Context context = AppContext.get();
        // Below Android M canWrite stays true and the write is simply attempted.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            canWrite = Settings.System.canWrite(context);
        }

        try {
            if(canWrite && Settings.System.putString(context.getContentResolver(),
                    KEY_GUID_INFO_FOR_SETTINGS, guidInfo)) {
                ALog.i(TAG, "saveGuidInfoToSettings success");

                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ALog.e(TAG, "writeGuidInfoToSettings error: " + e);
        }

        ALog.i(TAG, "saveGuidInfoToSettings failed, canWrite=" + canWrite);
    }

    /**
     * 从settings读取guid信息
     */
    private String readGuidInfoFromSettings() {
        try {
                // May return null when the key is absent; parseGuidFromGuidInfo treats null as
                // empty.
                String guidInfo = DeviceInfoMonitor.getStringSystem(AppContext.get().getContentResolver(), KEY_GUID_INFO_FOR_SETTINGS);

                return guidInfo;
        } catch (Exception e) {
            e.printStackTrace();
            ALog.i(TAG, "readGuidInfoFromSettings error: " + e);
        }

        // Reached only when the read throws; the caller then goes on to the external file.
        return "";
    }
}
