/*
 * Sets up the TDDiag diagnostics client and uploads local log files through it. init builds the
 * config with the app credentials and two adapters. One adapter sends TDDiag's own logs into
 * LogService and the other supplies brand and model from DeviceUtils. Config sync is then queued
 * on a background executor, but only in the main process. uploadFiles sends every entry of the log
 * root folder with a description and reports start, failure and success as short toasts.
 */
package com.tencent.qqlivekid.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.log.Logger;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.DeviceUtils;
import com.tencent.qqlivekid.utils.ProcessUtils;
import com.tencent.qqlivekid.utils.ThreadManager;
import com.tencent.qqlivekid.view.toast.CommonToast;
import com.tencent.tddiag.TDDiag;
import com.tencent.tddiag.TDDiagConfig;
import com.tencent.tddiag.UploadParam;
import com.tencent.tddiag.protocol.DeviceInfoAdapter;
import com.tencent.tddiag.protocol.LoggerAdapter;
import com.tencent.tddiag.protocol.UploadListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class TDSManager {

    private static final String APP_ID = "YOUR_APP_ID";
    private static final String APP_KEY = "YOUR_APP_KEY";

    public static final String TDS_LABEL_FEEDBACK = "feedback";

    // Logger flush超时时间
    private static final long FLUSH_MAX_TIME = 500;

    public static void init(Context context) {
        TDDiag.initialize(
                context,
                new TDDiagConfig.Builder()
                        .setAppId(APP_ID)
                        .setAppKey(APP_KEY)
                        .setLoggerAdapter(new LoggerAdapterImpl())
                        .setDeviceInfoAdapter(new DeviceInfoAdapterImpl()).build());

        // 只在主进程同步配置
        if (!ProcessUtils.isMainProcess()) {
            return;
        }

        // Queuing the sync on the init executor keeps init from waiting on the config sync.
        ThreadManager.getInstance().getInitExecutor().execute(TDDiagSyncTask.INSTANCE);
    }

    public static void uploadFiles(String description) {
        // The description becomes the upload's parameter, and the files come from getLogFiles.
        // Progress callbacks are ignored, and a failure toast shows the numeric code passed back.
        UploadParam uploadParam = new UploadParam(description);
        uploadParam.setExtraFiles(getLogFiles());
        uploadParam.setListener(new UploadListener() {
            @Override
            public void onStart() {
                CommonToast.showToastShort("开始上传日志...");
            }

            @Override
            public void onProgress(int i) {

            }

            @Override
            public void onFailure(int i) {
                CommonToast.showToastShort("上传日志失败: " + i);
            }

            @Override
            public void onSuccess() {
                CommonToast.showToastShort("上传日志成功");
            }
        }, false);

        TDDiag.upload(uploadParam);
    }

    /**
     * A missing folder gives an empty list. Otherwise the list holds every direct entry of the
     * folder, including subdirectories as single entries. It is a fixed-size list built on the
     * array. requireNonNull throws if listFiles returns null, as it does when the path is not a
     * directory.
     */
    private static List<File> getLogFiles() {
        List<File> fileList = new ArrayList<>();
        File folder = new File(LogService.getLogRooterFolder());
        if (folder.exists()) {
            File[] files = folder.listFiles();
            Objects.requireNonNull(files);
            fileList = Arrays.asList(files);
        }
        return fileList;
    }

    /**
     * Color level requests are ignored. Flushing waits on the app Logger with a limit of
     * FLUSH_MAX_TIME.
     */
    private static class LoggerAdapterImpl implements LoggerAdapter {

        @Override
        public void setColorLevel(int i) {
        }

        @Override
        public void flushLog() {
            Logger.getInstance().syncFlush(FLUSH_MAX_TIME);
        }

        @Override
        public void printDiagnoseLog(@NonNull String tag, @NonNull String msg, @Nullable Throwable t) {
            // A null throwable is logged at info level; otherwise the message goes out at error
            // level with the throwable.
            if (t == null) {
                LogService.i(tag, msg);
            } else {
                LogService.e(tag, msg, t);
            }
        }

        @Nullable
        @Override
        public List<File> getLogFiles(long endTime, long startTime) {
            return null;
        }
    }

    private static class DeviceInfoAdapterImpl implements DeviceInfoAdapter {

        @Override
        public String getBrand() {
            return DeviceUtils.getBrand();
        }

        @Override
        public String getModel() {
            return DeviceUtils.getModel();
        }
    }
}
