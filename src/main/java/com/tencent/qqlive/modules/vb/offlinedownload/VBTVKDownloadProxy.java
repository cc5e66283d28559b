/*
 * Static facade between the binder service and the engine's download manager, which is fetched
 * from TVKFactoryManager on every call. Outgoing calls convert types at the edge:
 * VBDownloadParamInternal becomes TVKDownloadParam, bundles become maps, and engine records become
 * VBDownloadRecord. Incoming engine events take the reverse path. A single, lazily created
 * sTvkListener is installed on the download manager. It wraps each event in a notifier object and
 * passes it to sListenerAdapters, which holds the listeners added through registerListener.
 */
package com.tencent.qqlive.modules.vb.offlinedownload;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.TVKDownloadParam;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKFactoryManager;
import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadListener;
import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadRecord;
import com.tencent.qqlive.modules.vb.offlinedownload.export.VBDownloadRecord;
import com.tencent.qqlive.utils.ListenerMgr;

import java.util.List;

/**
 * All members are static, so the listener state below is shared by the whole process.
 */
class VBTVKDownloadProxy {

    /**
     * Created by the first registerListener and reused afterwards. It is the only listener the
     * engine is given, however many listeners register here.
     */
    private static IVBDownloadListener sTvkListener;
    /**
     * Collects the listeners passed to registerListener; every forwarded event is started through
     * it.
     */
    private static final ListenerMgr<IVBDownloadListener> sListenerAdapters = new ListenerMgr<>();

    /**
     * 应用切到后台
     */
    public static void appToBack() {
        TVKFactoryManager.getDownloadManager().appToBack();
    }

    /**
     * 应用切到前台
     */
    public static void appToFront() {
        TVKFactoryManager.getDownloadManager().appToFront();
    }

    /**
     * 清空所有下载文件
     */
    public static void clearCache() {
        TVKFactoryManager.getDownloadManager().clearCache();
    }

    /**
     * 获取已经下载文件的大小
     *
     * @return 已经下载文件的大小
     */
    public static long getCacheSize() {
        return TVKFactoryManager.getDownloadManager().getCacheSize();
    }

    /**
     * 获取当前版本号
     *
     * @return 当前版本
     */
    public static String getCurrentVersion() {
        return TVKFactoryManager.getDownloadManager().getCurrentVersion();
    }

    /**
     * 获取单个下载记录
     *
     * @param vid    vid
     * @param format format id
     * @return 下载的记录
     */
    public static VBDownloadRecord getDownloadRecord(String vid, String format) {
        // A missing record stays null; a found one is converted to VBDownloadRecord for the
        // caller.
        final IVBDownloadRecord result =
                TVKFactoryManager.getDownloadManager().getDownloadRecord(vid, format);
        if (result == null) {
            return null;
        }
        return VBDownloadRecord.fromIVBDownloadRecord(result);
    }

    /**
     * 获取未下载成功的
     *
     * @return 未下载完版本的信息
     */
    public static List<IVBDownloadRecord> getUnFinishedRecords() {
        // Returned as engine records; the service converts them before sending them across the
        // binder.
        return TVKFactoryManager.getDownloadManager().getUnFinishedRecords();
    }

    /**
     * 传递应用事件
     *
     * @param eventCode 事件值
     */
    public static void pushEvent(int eventCode) {
        TVKFactoryManager.getDownloadManager().pushEvent(eventCode);
    }

    /**
     * 获取离线下载任务状态
     *
     * @param vid    vid
     * @param format format id
     * @return 视频下载状态
     */
    public static VBDownloadRecord queryDownload(String vid, String format) {
        // Same null handling and conversion as getDownloadRecord.
        final IVBDownloadRecord result = TVKFactoryManager.getDownloadManager().queryDownload(vid, format);
        if (result == null) {
            return null;
        }
        return VBDownloadRecord.fromIVBDownloadRecord(result);
    }

    /**
     * 注册下载管理回调
     *
     * @param listener 下载回调
     */
    public static void registerListener(IVBDownloadListener listener) {
        // The listener is added before the forwarder check, so each call registers its listener
        // even when sTvkListener already exists.
        sListenerAdapters.register(listener);
        // The forwarder is built only once; later calls reuse it.
        if (sTvkListener == null) {
            sTvkListener = new IVBDownloadListener() {
                @Override
                public void onDownloadFacadeNetworkChange(int netWorkType) {
                    // Each event becomes a notifier carrying its arguments, which is handed to
                    // startNotify.
                    sListenerAdapters.startNotify(new NetworkChangeNotifier(netWorkType));
                }

                @Override
                public void onDownloadOperateFinish(String vid, String format, int operateType,
                        int ret, String msg) {
                    sListenerAdapters.startNotify(
                            new DownloadOperateFinishNotify(vid, format, operateType, ret, msg));
                }

                @Override
                public void onDownloadProgress(String vid, String format, long duration,
                        int percent, int speed, long downloadsize, String filePath,
                        long totalFileSize) {
                    sListenerAdapters.startNotify(
                            new DownloadProgressNotify(vid, format, duration, percent, speed, downloadsize,
                                    filePath, totalFileSize));
                }

                @Override
                public void onDownloadStatusChange(String vid, String format, int status,
                        int errorCode, String msg) {
                    sListenerAdapters.startNotify(
                            new DownloadStatusChangeNotify(vid, format, status, errorCode, msg));
                }

                @Override
                public void onLoadOfflineSuccess(String videoId) {
                    sListenerAdapters.startNotify(new LoadOfflineSuccessNotifier(videoId));
                }

                @Override
                public void onSwitchVideoStorage(String path, int status) {
                    sListenerAdapters.startNotify(new SwitchStorageEventNotifier(path, status));
                }

                @Override
                public void onUpdateProcessChanged(int operateType, int errCode,
                        int notifyErrcode, String msg, IVBDownloadRecord downloadRecord) {
                    sListenerAdapters.startNotify(new UpdateProcessChangedNotify(operateType,
                            errCode, notifyErrcode, msg, downloadRecord));
                }

                @Override
                public void onVerifyOfflineFailed(String vid, String format, int reason, long dtSize) {
                    sListenerAdapters.startNotify(
                            new VerifyOfflineFailedNotify(vid, format, reason, dtSize));
                }
            };
        }
        // Runs on every registration, installing the same forwarder on the manager again.
        TVKFactoryManager.getDownloadManager().setDownloadListener(sTvkListener);
    }

    /**
     * 删除下载后的文件，即删除缓存文件
     *
     * @param vid    vid
     * @param format format id
     * @return 删除是否成功
     */
    public static boolean removeDownload(String vid, String format) {
        return TVKFactoryManager.getDownloadManager().removeDownload(vid, format);
    }

    /**
     * 删除某个存储空间
     *
     * @param path 空间标识
     */
    public static void removeVideoStorage(String path) {
        TVKFactoryManager.getDownloadManager().removeVideoStorage(path);
    }

    /**
     * 恢复已经暂停下载的任务
     *
     * @param aiDownloadParam 下载参数
     * @return 是否正常
     */
    public static boolean resumeDownload(VBDownloadParamInternal aiDownloadParam) {
        // A null param returns false without reaching the engine; otherwise the engine's own
        // result is returned.
        if (aiDownloadParam == null) {
            return false;
        }
        return TVKFactoryManager.getDownloadManager().resumeDownload(vbToTvkParam(aiDownloadParam));
    }

    /**
     * 是否可边下边播
     *
     * @param canDownloadAndPlay true | false
     */
    public static void setCanDownloadAndPlay(boolean canDownloadAndPlay) {
        TVKFactoryManager.getDownloadManager().setCanDownloadAndPlay(canDownloadAndPlay);
    }

    /**
     * 设置cookie
     *
     * @param cookie cookie
     */
    public static void setCookie(String cookie) {
        TVKFactoryManager.getDownloadManager().setCookie(cookie);
    }

    /**
     * 设置是否为VIP
     *
     * @param isVIP true | false
     */
    public static void setIsVip(boolean isVIP) {
        TVKFactoryManager.getDownloadManager().setIsVip(isVIP);
    }

    /**
     * 设置可以同时下载的最大个数
     *
     * @param multiDownloadCount 最多下载数
     */
    public static void setOfflineDownloadMultCount(int multiDownloadCount) {
        TVKFactoryManager.getDownloadManager().setOfflineDownloadMultCount(multiDownloadCount);
    }

    /**
     * 设置是否需要加速
     *
     * @param isTryAccelerate true | false
     */
    public static void setTryAccelerate(boolean isTryAccelerate) {
        TVKFactoryManager.getDownloadManager().setTryAccelerate(isTryAccelerate);
    }

    /**
     * 设置UPC
     *
     * @param upc upc
     */
    public static void setUpc(String upc) {
        TVKFactoryManager.getDownloadManager().setUpc(upc);
    }

    /**
     * 设置用户数据
     *
     * @param userData 用户数据
     */
    public static void setUserData(Bundle userData) {
        // A null bundle is a no-op; otherwise bundleToMap converts it before it reaches the
        // engine.
        if (userData != null) {
            TVKFactoryManager.getDownloadManager().setUserData(VBDownloadParamUtils.bundleToMap(userData));
        }
    }

    /**
     * 设置存储空间
     *
     * @param path 存储路径
     * @param name 名称
     */
    public static void setVideoStorage(String path, String name) {
        TVKFactoryManager.getDownloadManager().setVideoStorage(path, name);
    }

    /**
     * 准备下载任务
     *
     * @param param  下载参数
     * @param record 下载记录
     * @return 下载是否启动成功
     */
    public static boolean startDownload(VBDownloadParamInternal param,
            @Nullable IVBDownloadRecord record) {
        // A null param fails with false; the record may be null and is passed through unchanged.
        if (param == null) {
            return false;
        }
        // The param is converted by vbToTvkParam before the engine sees it.
        return TVKFactoryManager.getDownloadManager().startDownload(vbToTvkParam(param), record);
    }

    /**
     * 通过下载记录中的index更新下载片段
     *
     * @param newDownloadRecord 下载记录的index
     */
    public static void startUpdateRecordByIndex(int newDownloadRecord) {
        TVKFactoryManager.getDownloadManager().startUpdateRecordByIndex(newDownloadRecord);
    }

    /**
     * 停止某个下载视频
     *
     * @param vid    vid
     * @param format format id
     * @return 是否停止成功
     */
    public static boolean stopDownload(String vid, String format) {
        return TVKFactoryManager.getDownloadManager().stopDownload(vid, format);
    }

    /**
     * 切换下载空间
     *
     * @param path 空间标识
     */
    public static void switchVideoStorage(String path) {
        TVKFactoryManager.getDownloadManager().switchVideoStorage(path);
    }

    /**
     * Builds the engine param from vid, format and charge flag, then copies the global id, DRM
     * flag, record type and extra request params.
     */
    private static TVKDownloadParam vbToTvkParam(@NonNull VBDownloadParamInternal internal) {
        TVKDownloadParam result = new TVKDownloadParam(internal.getVid(), internal.getFormat(),
                internal.isCharge());
        result.setGlobalId(internal.getGlobalId());
        result.setDrm(internal.isDrm());
        // Only record type 2 maps to preparation; any other value, e.g. 0, 1 or 3, becomes normal.
        result.setRecordType(internal.getRecordType() == 2 ?
                TVKDownloadParam.RecordType.RECORD_TYPE_ENUM_PREPARATION :
                TVKDownloadParam.RecordType.RECORD_TYPE_ENUM_NORMAL);
        // The ext-param bundle is turned into a string map for the engine.
        result.setRequestExtParamMap(
                VBDownloadParamUtils.bundleToMapOfString(internal.getRequestExtParamMap()));
        return result;
    }
}
