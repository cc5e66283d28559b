/*
 * Lazily created singleton that downloads, verifies and unpacks web packages and checks their
 * SHA-1 values when a page opens. fetchHttpUrl submits a DownloadTaskRunnable to the HTTP
 * executor. When the task succeeds it calls onDownloadFinish on that worker thread, which checks
 * the MD5 and unzips the package. The key-store check and every IWebAppStateListener callback from
 * this path are posted to the main thread. mSHA1Map is shared with DEncryptKeyStore for both the
 * post-unzip check and verifyEachOpenUrlSHA1. Failed checks delete the package folder only after
 * isPathInsideDir confirms it lies under the zip directory.
 */
package com.tencent.qqlive.webapp;

import android.os.Handler;
import android.os.Looper;

import com.tencent.qqlive.ona.protocol.jce.WebAppUpgradeItem;
import com.tencent.qqlivekid.base.log.MTAReport;
import com.tencent.qqlivekid.protocol.okhttp.ApiHttpClient;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.ThreadManager;
import com.tencent.qqlivekid.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * WebApp本地包检查更新管理类
 */
public class WebAppManager {

    /**
     * TAG
     */
    private final static String TAG = "FileDownLoadManager";

    /**
     * 管理类实现
     */
    public static WebAppManager mInstance;

    /**
     * mSHA1Map
     */
    protected Map<String, Map<String, String>> mSHA1Map = new ConcurrentHashMap<String, Map<String, String>>();

    /**
     * 用于数据通知的Handler
     */
    private Handler mUiHandler = new Handler(Looper.getMainLooper());

    /**
     * HTTP客户端
     */
    private ApiHttpClient mHttpClient;

    /**
     * Each instance owns one ApiHttpClient, which every download task from fetchHttpUrl reuses.
     */
    private WebAppManager() {
        mHttpClient = new ApiHttpClient();
    }

    /**
     * Synchronized so that two threads reaching it together cannot both build an instance.
     */
    public synchronized static void createInstance() {
        if (mInstance == null) {
            mInstance = new WebAppManager();
        }
    }

    /**
     * 获取 WebAppManager 实例
     * <p>
     *
     * @return 唯一实例
     */
    public static WebAppManager getInstance() {
        // The unsynchronized null check is only a shortcut; createInstance repeats the check under
        // the class lock.
        if (mInstance == null) {
            createInstance();
        }
        return mInstance;
    }

    /**
     * 辅助方法 获取文件名 <br/>
     *
     * @param path 路径
     * @return 文件名
     */
    private String getFileName(String path) {
        return path.lastIndexOf('/') != -1 ? path.substring(path.lastIndexOf('/') + 1) : path;
    }

    /**
     * 判断路径是否位于指定目录之下
     *
     * @param baseDir 目录
     * @param path    路径
     * @return true=位于目录之下
     */
    private static boolean isPathInsideDir(String baseDir, String path) {
        try {
            // Canonical paths resolve "..", so "/d/zip/../x" becomes "/d/x" and fails the prefix
            // test against "/d/zip".
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // The trailing separator stops "/d/zipX" from matching "/d/zip". It also rejects a
            // target equal to the base, such as when the id is empty.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 下载完成,进行文件校验和解压操作 <br/>
     * <p>
     *
     * @param file 下载下来的本地临时文件
     * @param item 下载对象
     */
    private void onDownloadFinish(final File file, final IWebAppStateListener listener, final WebAppUpgradeItem item,
                                  final String localH5Path) {
        // 下载所得到的 ZIP 文件,需要进行 MD5 校验和解压 JS 操作,需要IO访问，不能放主线程
        // 此刻 下载已完成
         if ((file != null) && file.exists()) {
            try {
                // Runs on the download worker thread, because hashing and unzipping are file I/O.
                String md5 = SHA1MD5Utils.getFileMD5String(file);
                // A null md5, from a missing MD5 provider, fails this check as well.
                if (!SHA1MD5Utils.checkPassword(md5, item.packageHash)) {
                    MTAReport.reportUserEvent("webapp_zip_verify_fail",
                            "packageId", item.packageId, "version", item.packageVersion);
                    // The bad zip is removed before the failure is reported.
                    file.delete(); // 下载的压缩包MD5校验失败,删除缓存文件
                    mUiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null ) {
                                listener.openJsFail(item.packageId, true, WebAppErrorCode.ERROR_FILE_VERIFY_FAIL);
                            }
                        }
                    });
                } else {
                    // 文件MD5校验通过,则开始进行文件解压工作
                     WebAppUtils.unCompressZipFile(file.getName());
                    // 解压后,进行解压后的文件校验
                     mUiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // 解压完成，发送验证完成通知
                            boolean isUpgrade = DEncryptKeyStore.verifyKeyStoreByPublicKey(getInstance().mSHA1Map,
                                    item.packageId, "public.pem");
                            // Verified against mSHA1Map with "public.pem". On success only the
                            // listener is told; the unpacked files stay in place.
                            if (isUpgrade) {
                                if (listener != null) {
                                    listener.openJsSuccess(item.packageId);
                                }
                            } else {
                                // 文件校验失败
                                MTAReport.reportUserEvent("webapp_zip_uncompress_verify_fail",
                                        "packageId", item.packageId, "version", item.packageVersion);
                                // 发送文件校验错误
                                if (listener != null) {
                                    listener.openJsFail(item.packageId, true, WebAppErrorCode.ERROR_FILE_VERIFY_FAIL);
                                }
                                // 删除本地JS
                                if (isPathInsideDir(localH5Path, localH5Path + item.packageId)) {
                                    // The folder is deleted only when localH5Path + packageId
                                    // resolves inside localH5Path.
                                    WebAppUtils.deleteAllFolders(localH5Path + item.packageId);
                                }

                            }
                        }
                    });
                }
            } catch (Exception ioe) {
                // Any failure in hashing or unzipping is logged and reported as a verify failure,
                // not as an I/O error.
                LogService.e(TAG, ioe);
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener  != null) {
                            listener.openJsFail(item.packageId, true, WebAppErrorCode.ERROR_FILE_VERIFY_FAIL);
                        }
                    }
                });
            }
        } else {
            // A null or missing file is reported as ERROR_FILE_NO_EXIST.
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.openJsFail(item.packageId, true, WebAppErrorCode.ERROR_FILE_NO_EXIST);
                    }
                }
            });
        }
    }

    /**
     * 辅助方法 启动文件下载任务 <br/>
     *
     * @param item     下载对象
     * @param listener 下载监听
     */
    public void fetchHttpUrl(final WebAppUpgradeItem item, final IWebAppStateListener listener) {
        // An empty URL ends the request before any report or download; the listener is still told,
        // on the main thread.
        if (Utils.isEmpty(item.packageUrl)) {
            LogService.i(TAG, "WebApp zip 请求的 URL 为空");
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.openJsFail(item.packageId, true, WebAppErrorCode.ERROR_HTTP_URL_ERROR);
                    }
                }
            });
            return;
        }

        MTAReport.reportUserEvent("webapp_zip_fetch_request",
                "packageId", item.packageId, "version", item.packageVersion);
        final String downLoadUrl = item.packageUrl;
        // The same directory is the task's store dir and the base checked before a failed package
        // is deleted.
        final String localH5Path = WebAppUtils.getZipDir();
        String zipTmpDir = WebAppUtils.getZipTmpDir();
        // The local file name comes from the URL's last segment, so two URLs ending in the same
        // name share one temp and one final file.
        DownloadTaskRunnable task = new DownloadTaskRunnable(item.packageId, downLoadUrl, localH5Path, zipTmpDir,
                getFileName(downLoadUrl), mHttpClient, new IDownloadProgressListener() {
            @Override
            public void onDownloadFinish(File file) {
                // Runs on the executor thread, not the main thread.
                WebAppManager.this.onDownloadFinish(file, listener, item, localH5Path);
            }

            @Override
            public void onDownloadError(final int errorCode) {
                // Download errors are posted so that the listener always hears from the main
                // thread.
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.openJsFail(item.packageId, true, errorCode);
                        }
                    }
                });
            }
        });
        // An empty header map, so the request carries only the Range header the task adds.
        HashMap<String, String> header = new HashMap<String, String>();
        task.setHttpHeaders(header);
        // The task runs asynchronously; this method returns before any listener callback.
        ThreadManager.getInstance().getsHttpExecutorService().submit(task);
    }

    /**
     * 启动自动检查并加载网络JS
     */
    public void startAutoWebAppUpgradCheck() {
        // Delegates to WebAppAutoCheckUpgrade.loadZipsFromServer, which starts its own AsyncTask.
        WebAppAutoCheckUpgrade.loadZipsFromServer();
    }

    /**
     * H5主动触发的JS包升级检查 <br/>
     *
     * @param packageId 需要更新
     * @param listener  监听
     */
    public void startUserWebAppUpgradCheck(String packageId, IWebAppStateListener listener) {
        WebAppUserCheckUpgrade.openLocalJS(packageId, listener);
    }

    /**
     * 每次webview通过url打开H5时触发的SHA1校验 <br/>
     *
     * @param url      用于在H5页面中使用的 URL
     * @param sha1Code 静态sha1校验值
     * @param listener 监听
     */
    public void verifyEachOpenUrlSHA1(String url, String sha1Code,
                                                            IWebAppStateListener listener) {
        // Checked synchronously on the caller's thread against the shared map.
        boolean isSha1OK = DEncryptKeyStore.verifyEachOpenUrlSHA1(mSHA1Map,
                url, sha1Code);

        // With a null listener nothing else happens: no callback, no delete and no reload.
        if (listener != null) {
            if (isSha1OK) {
                listener.openJsSuccess(url);
            } else {
                listener.openJsFail(url, false, WebAppErrorCode.ERROR_FILE_VERIFY_FAIL);
                String zipDir = WebAppUtils.getZipDir();
                // The url is joined directly to the zip dir, so the delete runs only when that
                // path stays inside it.
                if (isPathInsideDir(zipDir, zipDir + url)) {
                    WebAppUtils.deleteAllFolders(zipDir + url);
                }
                // After the failed package is removed, a fresh copy is requested with the same
                // listener.
                WebAppUserCheckUpgrade.loadZipFromServer(url, listener);
            }
        }
    }
}
