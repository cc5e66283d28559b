/*
 * Implements ILogUploadService by turning services from the RAFT application context into the
 * module's thread, log-path and key-value proxies, and by gathering the files to send. init builds
 * those proxies and passes them to LogUploadInitTask.init. Without that step, LogUploadManager has
 * no base info callback, and every upload goes straight to onUploadFail. Each upload method builds
 * a list of files from the logger's folder, from caller paths, or from both, then delegates to
 * LogUploadManager.uploadFileToNet. WeChat sharing is forwarded unchanged.
 */
package com.tencent.qqlive.modules.vb.logupload;

import android.app.Application;
import android.text.TextUtils;

import com.tencent.qqlive.log.LoggerConfig;
import com.tencent.qqlive.modules.vb.kv.service.IVBKVService;
import com.tencent.qqlive.modules.vb.kv.service.VBKVServiceFactory;
import com.tencent.qqlive.modules.vb.log.IVBLogService;
import com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService;
import com.tencent.raft.raftframework.IServiceProvider;
import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.raft.raftframework.service.api.ServiceWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LogUploadService implements ILogUploadService {

    private static final String TAG = "LogUploadService";

    /**
     * Returns a fresh list, which is empty when the logger has no folder or no filter is given.
     * Otherwise it holds the files that FileFinder.searchFiles matches in that folder.
     */
    private List<File> getLogFileList(IFileFilter fileFilter) {
        final List<File> logFileList = new ArrayList<>();
        final String logFolder = LoggerConfig.getLogFolder();
        if (TextUtils.isEmpty(logFolder) || fileFilter == null) {
            return logFileList;
        }
        final List<File> logFiles = FileFinder.searchFiles(fileFilter, logFolder);
        if (!logFiles.isEmpty()) {
            logFileList.addAll(logFiles);
        }
        return logFileList;
    }

    /**
     * Same shape, but the files are chosen by FileFinder.selectLatestLogFile with the given
     * interval; a null result counts as empty.
     */
    private List<File> getLogFileList(long timeInterval) {
        final List<File> logFileList = new ArrayList<>();
        final String logFolder = LoggerConfig.getLogFolder();
        if (TextUtils.isEmpty(logFolder)) {
            return logFileList;
        }
        final List<File> logFiles = FileFinder.selectLatestLogFile(logFolder, timeInterval);
        if (logFiles != null && !logFiles.isEmpty()) {
            logFileList.addAll(logFiles);
        }
        return logFileList;
    }

    /**
     * Turns caller paths into files. Missing paths are skipped and a plain file is taken as is. A
     * directory adds only its direct child files, so subdirectories are not searched: ["/a/x.log",
     * "/a/dir"], with dir holding y.txt and sub/, yields x.log and y.txt.
     */
    private List<File> getExtraFileList(List<String> extraPathList) {
        final List<File> extraFileList = new ArrayList<>();
        if (extraPathList == null || extraPathList.size() == 0) {
            return extraFileList;
        }
        for (String path : extraPathList) {
            final File file = new File(path);
            if (!file.exists()) {
                continue;
            }
            if (file.isDirectory()) {
                final File[] children = file.listFiles();
                // listFiles() returns null when the directory cannot be read
                if (children == null) {
                    continue;
                }
                for (File f : children) {
                    if (f != null && f.isFile()) {
                        extraFileList.add(f);
                    }
                }
            } else if (file.isFile()) {
                extraFileList.add(file);
            }
        }

        return extraFileList;
    }

    /**
     * The log service is looked up once, when the injector is built. If it was absent then, both
     * paths return null, and shareToWX reports failure for the empty zip path.
     */
    private static ILogPathInjector getLogImpl() {
        final IVBLogService logService = RAApplicationContext.getGlobalContext().getService(IVBLogService.class);

        return new ILogPathInjector() {
            @Override
            public String getLogZipFilePath() {
                return (logService != null) ? logService.syncGetLogZipFilePath() : null;
            }

            @Override
            public String getLogFolderPath() {
                return (logService != null) ? logService.getLogFolderPath() : null;
            }
        };
    }

    /**
     * Returns null when no thread service is registered, which makes LogUploadInitTask.init throw.
     * Otherwise every runnable runs as an IO task.
     */
    private static IThreadProxy getThreadProxy() {
        final IVBThreadService IVBThreadService = RAApplicationContext.getGlobalContext().getService(IVBThreadService.class);
        return (IVBThreadService != null) ? new IThreadProxy() {
            @Override
            public void execute(Runnable runnable) {
                IVBThreadService.execIOTask(runnable);
            }
        } : null;
    }

    private static IVBTaskInfoKV getIVBTaskInfoKVProxy() {
        // The provider builds a KV store created with the name "taskInfoFile" and wraps it as
        // "Prototype", for when the context has to supply one.
        final IVBKVService ivbkvService = RAApplicationContext.getGlobalContext().getService(IVBKVService.class, new IServiceProvider() {
            @Override
            public ServiceWrapper provide() {
                final IVBKVService ivbkvService = VBKVServiceFactory.create("taskInfoFile");
                return new ServiceWrapper(ivbkvService, "Prototype");
            }
        });
        // Adapter that maps the task-info calls one to one onto the KV service, with remove and
        // key listing mapped to remove and allKeys.
        return new IVBTaskInfoKV() {

            @Override
            public void putObjSync(String taskId, Object taskInfo) {
                ivbkvService.putObjSync(taskId, taskInfo);
            }

            @Override
            public <T> T getObjSync(String taskId, Class<T> clazz) {
                return ivbkvService.getObjSync(taskId, clazz);
            }

            @Override
            public void removeObjSync(String taskId) {
                ivbkvService.remove(taskId);
            }

            @Override
            public String[] getKeysSync() {
                return ivbkvService.allKeys();
            }
        };
    }

    @Override
    public void shareToWX(String extraInfo, ILogUploadCallBack callBack) {
        LogUploadManager.getInstance().shareToWX(extraInfo, callBack);
    }

    @Override
    public void uploadFileToNet(List<String> extraPathList,Map<String, String> params, String BusinessId,
            IUploadCallback iUploadCallback) {
        // Only caller paths are sent here; the logger's folder is not included.
        final List<File> extraFileList = getExtraFileList(extraPathList);
        LogUploadManager.getInstance().uploadFileToNet(extraFileList, params,BusinessId, iUploadCallback);
    }

    @Override
    public void uploadFileToNetWithFilter(List<String> extraPathList, IFileFilter fileFilter,Map<String, String> params, String BusinessId,
                                          IUploadCallback iUploadCallback) {
        // Returns without calling the callback when no directories are given.
        if (extraPathList == null || extraPathList.size() == 0) {
            return ;
        }
        List<File> extraFileList= new ArrayList<>();
        for(String dir:extraPathList){
            // Each entry is searched as a directory with the filter, and the logger's folder is
            // not added.
            final List<File> logFiles = FileFinder.searchFiles(fileFilter, dir);
            extraFileList.addAll(logFiles);
        }
        LogUploadManager.getInstance().uploadFileToNet(extraFileList, params,BusinessId, iUploadCallback);
    }

    @Override
    public void uploadLogToNetWithFilter(List<String> extraPathList, long startTime, long endTime, Map<String, String> params, String reportId, IUploadCallback callback) {
        // Builds a time-range filter from the two bounds and reuses the filter overload.
        LogTimeFilter logTimeFilter = new LogTimeFilter(startTime,endTime);
        uploadLogToNetWithFilter(extraPathList,logTimeFilter,params,reportId,callback) ;
    }

    @Override
    public void uploadLogToNetWithFilter(List<String> extraPathList, IFileFilter fileFilter, Map<String, String> params, String reportId, IUploadCallback callback) {
        // Logger files come first in the list, then the caller's extra files. Duplicates are kept.
        final List<File> extraFileList = new ArrayList<>();
        final List<File> logFileList = getLogFileList(fileFilter);
        extraFileList.addAll(logFileList);
        final List<File> extraFiles = getExtraFileList(extraPathList);
        extraFileList.addAll(extraFiles);
        LogUploadManager.getInstance().uploadFileToNet(extraFileList, params, reportId, callback);
    }

    @Override
    public void uploadLogToNet(List<String> extraPathList,Map<String, String> params, String reportId,
            long timeInterval, IUploadCallback iUploadCallback) {
        final List<File> extraFileList = new ArrayList<>();
        // timeInterval goes straight to selectLatestLogFile; the list order matches the filter
        // overload.
        final List<File> logFileList = getLogFileList(timeInterval);
        extraFileList.addAll(logFileList);
        final List<File> extraFiles = getExtraFileList(extraPathList);
        extraFileList.addAll(extraFiles);
        LogUploadManager.getInstance().uploadFileToNet(extraFileList, params, reportId, iUploadCallback);
    }

    @Override
    public void init(String appId, Application application, ILogBaseInfoCallback logBaseInfoCallback, IVBLogReporter reporter) {
        // The proxies are built here and checked in LogUploadInitTask.init, which throws if the
        // thread service was missing. The log path injector and KV proxy are always non-null.
        IThreadProxy iThreadProxy = getThreadProxy();
        ILogPathInjector iLogPathInjector = getLogImpl();
        IVBTaskInfoKV ivbTaskInfoKV = getIVBTaskInfoKVProxy();
        ILogBaseInfoCallback iLogBaseInfoCallback = logBaseInfoCallback;
        LogUploadInitTask.init(iThreadProxy, iLogPathInjector, ivbTaskInfoKV, iLogBaseInfoCallback, reporter, appId, application);
    }

}
