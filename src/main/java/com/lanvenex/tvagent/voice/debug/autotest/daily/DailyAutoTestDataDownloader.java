/*
 * Fetches the daily test sample set along one of two paths chosen by sample type. Hot samples are
 * requested over HTTP, and HotSampleDescFileGenerator turns the reply into a description file.
 * Other types trigger a config fetch; on each config update a runnable scheduled through
 * SimpleThrottle reads the function or random test data and downloads its archive with
 * FileDownloader. Results go to listeners given through setDownloaderListener, which are read when
 * each path does its work. retryDownLoad reschedules the read-and-download step, and destroy
 * cancels it, releases the downloader, drops the listeners and unregisters from config updates.
 */
package com.lanvenex.tvagent.voice.debug.autotest.daily;

import android.text.TextUtils;
import android.widget.Toast;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.net.FileDownloader;
import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.aiagent.base.utils.Caller;
import com.lanvenex.aiagent.base.utils.SimpleThrottle;
import com.lanvenex.tvagent.R;
import com.lanvenex.tvagent.config.ConfigDataSource;
import com.lanvenex.tvagent.config.ConfigManager;
import com.lanvenex.tvagent.http.HttpHelper;
import com.lanvenex.tvagent.http.IResponseCallback;
import com.lanvenex.tvagent.voice.debug.VoiceDebugConfig;
import com.lanvenex.tvagent.voice.debug.autotest.HotSampleDescFileGenerator;
import com.lanvenex.tvagent.voice.debug.autotest.model.DailyTestData;
import com.lanvenex.tvagent.voice.debug.autotest.model.DailyTestFunctionData;
import com.lanvenex.tvagent.voice.debug.autotest.model.DailyTestRandomData;
import com.tencent.qqlive.core.RespErrorData;

import java.util.List;

public class DailyAutoTestDataDownloader {
    private static final String TAG = "DailyTestDataManager";

    /**
     * Intent extra key; when true, the activity starts a download as soon as it handles the
     * intent.
     */
    public static final String EXTRA_START_TEST_NOW = "start_test_now";

    /**
     * 从PT获取样本集信息，延迟时间
     */
    private static final int DOWNLOAD_DELAY_TIME = 2000;

    /**
     * 重新请求数据和下载的时间间隔
     */
    public static final int RETRY_TIME_INTER = 180000;

    /**
     * Current downloader; it is replaced on each new download and set to null by destroy.
     */
    private FileDownloader mFileDownloader;
    /**
     * Set by setDownloaderListener and cleared by destroy; a run after destroy passes null to the
     * downloader.
     */
    private FileDownloader.Listener mSampleSetDownloadListener;
    private HotSampleDescFileGenerator.Listener mHotSampleDescFileListener;

    /**
     * 通过触发PT配置中心拉配置，在配置拉取完成之后，下载日常冒烟数据
     */
    private final ConfigManager.OnConfigListener mOnCommonCfgListener = new ConfigManager.OnConfigListener() {
        @Override
        public void onConfigUpdated(boolean changed, List<String> changedKeys) {

            // Skipped while a daily test runs; otherwise the read-and-download runnable is
            // scheduled 2000 ms later.
            if (!DailyAutoTestManager.getInstance().isDailyAutoTestRunning()) {
                SimpleThrottle.onEvent(mGetDataAndDownloadRunnable, DOWNLOAD_DELAY_TIME);
            }
        }
    };

    /**
     * 请求数据和下载的操作
     */
    private final Runnable mGetDataAndDownloadRunnable = new Runnable() {
        @Override
        public void run() {
            DailyTestData data;
            // Only "function_sample" reads function data; every other type reads random data. Both
            // bypass the config cache.
            if ("function_sample".equals(DailyAutoTestManager.getInstance().getSampleType())) {
                data = ConfigDataSource.getDataWithoutCache(DailyTestFunctionData.class);
            } else {
                data = ConfigDataSource.getDataWithoutCache(DailyTestRandomData.class);
            }
            if (data != null) {
                downloadSample(data, mSampleSetDownloadListener);
            } else {
                Caller.uiToast(AppContext.get(), R.string.voice_auto_daily_test_sampleset_empty, Toast.LENGTH_LONG);
            }
        }
    };

    private void downloadSample(DailyTestData data, FileDownloader.Listener downloadListener) {
        if (data == null) {
            return;
        }

        String url = data.url;
        // The batch number is recorded even when this call ends up only stopping a running
        // download.
        DailyAutoTestManager.getInstance().setBatchNum(data.batchNum);
        String savePath = FileDownloader.generateFilePath(VoiceDebugConfig.getDailyAutoTestDownloadPath(), url);
        // A download already in progress is stopped and nothing new is started. Otherwise the
        // previous idle downloader is destroyed and replaced by one for the new url.
        if (mFileDownloader != null && mFileDownloader.isDownloading()) {
            mFileDownloader.stop();
        } else {
            if (mFileDownloader != null) {
                mFileDownloader.destroy();
            }
            mFileDownloader = new FileDownloader(url, savePath, downloadListener);
            mFileDownloader.start();
        }
    }

    private void requestHotSample(int numberLimit, final HotSampleDescFileGenerator.Listener generatorListener) {
        HttpHelper.sendAutoTestHotSampleRequest(numberLimit, new IResponseCallback<String>() {
            @Override
            public void onFailure(RespErrorData errorData) {
                // A failed request only shows a toast; this path schedules no retry.
                ALog.e(TAG, "onEvent sendAutoTestHotSampleRequest onFailure: " + errorData);
                Caller.uiToast(AppContext.get(), R.string.voice_auto_daily_test_download_failed, Toast.LENGTH_LONG);
            }

            @Override
            public void onSuccess(String data, boolean isCache) {
                ALog.i(TAG, "onEvent sendAutoTestHotSampleRequest onSuccess: " + data);

                // An empty reply is ignored, so no listener is called.
                if (!TextUtils.isEmpty(data)) {
                    // The description file is written under the daily-test download path; the
                    // listener receives its file path.
                    HotSampleDescFileGenerator generator = new HotSampleDescFileGenerator(data, VoiceDebugConfig.getDailyAutoTestDownloadPath(), generatorListener);
                    generator.generate();
                }
            }
        });
    }

    public void destroy() {
        // Cancels any scheduled read-and-download before releasing the downloader, so the runnable
        // cannot start a new one afterwards.
        SimpleThrottle.cancelEvent(mGetDataAndDownloadRunnable);
        if (mFileDownloader != null) {
            mFileDownloader.destroy();
            mFileDownloader = null;
        }

        mSampleSetDownloadListener = null;
        mHotSampleDescFileListener = null;
        ConfigManager.getInstance().unregisterConfigListener(mOnCommonCfgListener);
    }

    public void retryDownLoad() {
        // Schedules the read-and-download runnable after 180,000 ms (3 minutes).
        SimpleThrottle.onEvent(mGetDataAndDownloadRunnable, RETRY_TIME_INTER);
    }

    public void setDownloaderListener(FileDownloader.Listener downloadListener, HotSampleDescFileGenerator.Listener generatorListener) {
        this.mSampleSetDownloadListener = downloadListener;
        this.mHotSampleDescFileListener = generatorListener;
    }

    public void startDownload(String sampleType, int hotSampleLimit) {
        // The hot path skips the config center entirely and uses the listener set at this point.
        if ("hot_sample".equals(sampleType)) {
            requestHotSample(hotSampleLimit, mHotSampleDescFileListener);
        } else {
            ConfigManager.getInstance().fetchConfig();
            // The listener stays registered until destroy, so later config updates can trigger
            // further downloads whenever no test is running.
            ConfigManager.getInstance().registerConfigListener(mOnCommonCfgListener);
        }
    }
}
