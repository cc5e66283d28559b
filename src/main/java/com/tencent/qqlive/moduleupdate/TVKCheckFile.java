/*
 * Works out which modules need a download and records them. It keeps a local configuration
 * (TVKLoadConfig) read from a per-process fileDesc.dat under the storage path, compares each
 * requested module's name, version and file list with the stored record, and passes modules that
 * need a download to TVKUpdateAssembly. InitUpdateModule must run first: it fills the local info
 * and reads the config, and only a successful read and check sets ismLoadConfig. That flag decides
 * whether CheckModuleIsUpdate validates a module or queues it straight away, and the lock is taken
 * only in CheckModuleIsUpdate. GetLocalModulePath and GetLocalFilePath give a path only for a
 * finished record whose folder and files exist; CloseUpdateModule writes the config back.
 */
package com.tencent.qqlive.moduleupdate;

import android.content.Context;
import android.text.TextUtils;

import app.util.LogStringUtil;

import com.tencent.qqlive.moduleupdate.api.ITVKModuleUpdateListener;
import com.tencent.qqlive.moduleupdate.api.TVKModuleUpdateLog;
import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr;
import com.tencent.qqlive.utils.TVKUtils;
import com.tencent.qqlive.utils.TVKVcSystemInfo;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 检测需要下载哪些模块，记录在案
 */
public class TVKCheckFile {

    /**
     * Tag passed to every log call in this class.
     */
    private static final String FILENAME = "CheckFile.java";

    /** 本地配置文件信息 */
    private TVKLoadConfig mLoadConfig;
    /** 本地配置文件是否已加载 */
    private boolean ismLoadConfig;

    /** 更新请求实例 */
    private TVKUpdateRev mUpdateRev;
    /** 更新任务组装实例 */
    private TVKUpdateAssembly mUpdateAssembly;

    /** 模块需求请求规则 */
    private boolean isAddCGI;

    /** 上下文 */
    private Context mContext;

    /** 访问本地配置文件锁 */
    private Lock lock = new ReentrantLock();

    /** 是否初始化了文件 */
    private boolean isInit = false;

    /**
     * The TVKLoadConfig is built first because the request object, the report info and the
     * assembly all receive this same instance; the assembly also gets this object back.
     */
    public TVKCheckFile() {
        ismLoadConfig = false;

        isAddCGI = false;

        mLoadConfig = new TVKLoadConfig();

        mUpdateRev = new TVKUpdateRev(mLoadConfig);

        TVKReportInfo vcTCPReport = TVKReportInfoFactory.getReportInfo();
        vcTCPReport.setLoadConfig(mLoadConfig);

        mUpdateAssembly = new TVKUpdateAssembly(mUpdateRev, mLoadConfig, this);
    }

    /**
     * Ignores its argument and always reports success.
     */
    public boolean SetUseNetWork(int n)
    {
        return true;
    }

    /**
     * 检查本地模块是否需要升级
     */
    public int CheckModuleIsUpdate(String moduleName, String moduleVersion, String[] moduleFileSet, ITVKModuleUpdateListener listener) {
        // Stays 0 when the config was never loaded, since the module is then queued for download
        // without any check.
        int result = 0;
        lock.lock();
        if (ismLoadConfig) {
            // 检查本地模块的有效性
            result = checkModule(moduleName, moduleVersion, moduleFileSet);
            // 281 is 0x119 from checkModule: a required file record or the module folder is
            // missing, so the old record is dropped before a fresh one is added.
            if (281 == result) {// 模块文件不完整，清除本地版本信息（重新生成新版本）
                mLoadConfig.getLocalConfigDesc().getModuleDescMap().remove(moduleName);
            }
            // Codes 0 (valid, possibly moved to the new version), 283 (0x11B, no record for this
            // module) and 281 lead to a new record and an update request; any other code, such as
            // 0x10B for an empty record map or 0x11F for a missing config description, is returned
            // without queuing.
            if (result ==  0 || result == 283 || 281 == result) {//需要更新
                // 添加模块更新记录
                AddFileDescInfo(moduleName, moduleVersion, moduleFileSet);

                // 产生模块更新任务
                AddUpdateInfo(moduleName, moduleVersion, listener);
            } else {//错误直接返回
                    // Unlocks here because this early return skips the unlock at the end.
                    lock.unlock();
                    return result;
            }
        } else {
            // 添加模块更新记录
            AddFileDescInfo(moduleName, moduleVersion, moduleFileSet);

            // 产生模块更新任务
            AddUpdateInfo(moduleName, moduleVersion, listener);
        }
        lock.unlock();

        return result;
    }

    /**
     * 关闭模块，供使用者调用
     */
    public int CloseUpdateModule() {
        // The config file name depends on the process: a process name "p" gives "p_fileDesc.dat",
        // otherwise plain "fileDesc.dat", so each process keeps its own file.
        String processName = TVKGlobalInfo.getCurProcessName(mContext);
        String fileStr = "fileDesc.dat";
        if (!TextUtils.isEmpty(processName)) {
            // 不为空，则说明是多进程
            fileStr = LogStringUtil.concatThreeStrings(processName, "_", "fileDesc.dat");
        }
        TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate",
                LogStringUtil.concatStrings("CloseUpdateModule configFileName：", fileStr));

        // 写入配置文件
        mLoadConfig.WriteConfigFile(mLoadConfig.getLocalInfo().getFileStoragePathString() + fileStr);

        return 0;
    }

    /**
     * 获取相关文件目录
     *
     * @param moduleName : 模块名字 filesName : 文件名字
     */
    public String GetLocalModulePath(String moduleName, List<String> filesName) {
        String localModulePath = "";

        // An empty module name or an empty or null file list gives "" at once.
        if (TextUtils.isEmpty(moduleName) || filesName == null || filesName.size() <= 0) {
            return localModulePath;
        }
        // 检测配置文件是否可用
        int ret = mLoadConfig.CheckConfigFile();
        // A non-zero check code means the in-memory config is unusable, so no path is given.
        if (ret != 0) {
            return localModulePath;
        }

        // 得到当前模块信息
        Map<String, TVKLocalInfoRecord> map = mLoadConfig.getLocalConfigDesc().getModuleDescMap();
        if (map == null || map.size() <= 0) {
            return localModulePath;
        }

        TVKLocalInfoRecord moduleInfoRecord = map.get(moduleName);
        if (moduleInfoRecord == null) {
            return localModulePath;
        }

        // 本模块的下载或者升级未完成，直接返回空
        if (!moduleInfoRecord.getIsUpdateOver()) {
            return localModulePath;
        }
        // 返回统一路径
        localModulePath = mLoadConfig.getLocalInfo().getFileStoragePathString() + moduleInfoRecord.getRelativePathString();

        // 本地路径是否存在需要检查
        File file = new File(localModulePath);
        // Returns "" rather than the path when the module folder is missing or is a plain file.
        if (!file.isDirectory() || !file.exists()) {
            // 本地文件不为目录
            return "";
        }

        // 本地文件是否存在需要检查
        for (int i = 0; i < filesName.size(); i++) {
            // Each listed file is joined with exactly one separator: folder "/s/mod_1" or
            // "/s/mod_1/" with file "a.so" both give "/s/mod_1/a.so".
            String separate = File.separator;
            if (!localModulePath.endsWith(separate)) {
                file = new File(LogStringUtil.newBuilderPair(localModulePath, separate).append(filesName.get(i)).toString());
            } else {
                file = new File(LogStringUtil.newBuilderWithString(localModulePath).append(filesName.get(i)).toString());
            }
            // A single missing or non-regular file makes the whole lookup return "".
            if (!file.exists() || !file.isFile()) {
                // 当前文件不存在；或者不是文件而是目录
                return "";
            }
        }
        // Reached only when the folder and every listed file exist.
        return localModulePath;
    }

    /**
     * 获取相关文件路径
     *
     * @param moduleName : 模块名字 fileName : 文件名字
     */
    public String GetLocalFilePath(String moduleName, String fileName) {
        String localFilePath = "";

        // Applies the same gates as GetLocalModulePath, but to a single file name.
        if (TextUtils.isEmpty(moduleName) || TextUtils.isEmpty(fileName)) {
            return localFilePath;
        }
        // 检测配置文件是否可用
        int ret = mLoadConfig.CheckConfigFile();
        if (ret != 0) {
            return localFilePath;
        }

        // 得到当前模块信息
        Map<String, TVKLocalInfoRecord> map = mLoadConfig.getLocalConfigDesc().getModuleDescMap();
        TVKLocalInfoRecord moduleInfoRecord = map.get(moduleName);
        if (moduleInfoRecord == null) {
            return localFilePath;
        }

        // 本模块的下载或者升级未完成，直接返回空
        if (!moduleInfoRecord.getIsUpdateOver()) {
            return localFilePath;
        }
        // 返回统一路径
        String moduleDirPath = mLoadConfig.getLocalInfo().getFileStoragePathString() + moduleInfoRecord.getRelativePathString();

        // 本地路径是否存在需要检查
        File file = new File(moduleDirPath);
        if (!file.isDirectory() || !file.exists()) {
            return "";
        }

        // 本地文件是否存在需要检查
        String filePath = getLocalFilePathByModulePath(fileName, moduleDirPath);
        return filePath;
    }

    /**
     * 删除本地配置文件中的模块信息
     *
     * @param moduleName : 模块名字
     */
    /**
     * The version of the module installed here, or "" when it is not installed.
     */
    public String GetLocalModuleVersion(String moduleName) {
        // A null config, description or name gives "" instead of throwing.
        if (mLoadConfig == null || mLoadConfig.getLocalConfigDesc() == null || moduleName == null) {
            return "";
        }
        TVKLocalInfoRecord record = mLoadConfig.getLocalConfigDesc().getModuleDescMap().get(moduleName);
        if (record == null || record.getModuleVersionString() == null) {
            return "";
        }
        return record.getModuleVersionString();
    }

    public void DeleteModuleInfo(String moduleName) {
        mLoadConfig.DeleteModuleInfo(moduleName);
    }

    public int reLocalConfig() {
        // Rereads the config from the stored storage path, so InitUpdateModule must have set that
        // path first.
        int ret = LocalConfigFile(mLoadConfig.getLocalInfo().getFileStoragePathString());
        // 0x118 (no config file yet) counts as success and is turned into 0; other codes are
        // logged and returned.
        if (ret != 0 && ret != 0x118) {
            TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate",
                    LogStringUtil.newBuilderWithString("load local config file failed. filepath:").append(mLoadConfig.getLocalInfo().getFileStoragePathString()).append(" erro:").append(
                            ret).toString());

        } else {
            ret = 0;
        }
        return ret;
    }

    public int InitUpdateModule(String storePath, String reqUrl, int reqPort, String reqHostString, String srvPath, Context context) {
        // A second call logs and returns 0 without changing anything; isInit is set only after a
        // successful load, so a failed call can be retried.
        if (isInit) {
            TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate", "模块升级已经初始化，不能多次初始化");
            return 0; // 多次初始化服务，仅有一次有效
        }
        // The context is stored before SetLocalInfo and LocalConfigFile run, because both read it.
        mContext = context;
        mLoadConfig.SetContext(context);
        // 设置模块存储路径
        mLoadConfig.getLocalInfo().setFileStoragePathString(storePath);

        // 设置选择的srvPath
        mLoadConfig.getLocalInfo().setSrvPathString(srvPath);

        // 设置URL
        mLoadConfig.getLocalInfo().setRequestURLString(reqUrl);

        // 设置HOST
        mLoadConfig.getLocalInfo().setRequestHostString(reqHostString);

        // 设置网络端口
        mLoadConfig.getLocalInfo().setRequestPortsString(Integer.toString(reqPort));

        // 设置本地信息
        SetLocalInfo();

        // Loading reads storePath plus the config file name directly, so storePath must end with a
        // separator.
        int ret = LocalConfigFile(mLoadConfig.getLocalInfo().getFileStoragePathString());
        // As in reLocalConfig, 0x118 means a first download and is accepted, but here it is
        // returned unchanged, so a first run yields 0x118 rather than 0.
        if (ret != 0 && ret != 0x118) {
            TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate",
                    LogStringUtil.newBuilderWithString("load local config file failed. filepath:").append(mLoadConfig.getLocalInfo().getFileStoragePathString()).append(" erro:").append(ret).toString
                            ());
            return ret;
        }
        // 设置为已经初始化文件
        isInit = true;
        return ret;
    }

    private void SetLocalInfo() /* 设置本地信息 */ {
        // 得到本地信息
        TVKLocalInfo localInfo = TVKSystemLoadFactory.getSystemLoad().getCheckFile().getLoadConfig().getLocalInfo();
        if (localInfo == null) {
            return;
        }
        try {
            // Without a context nothing is set and nothing is logged.
            if (mContext != null) {
                String versionName = TVKVcSystemInfo.getAppVersionName(mContext);
                localInfo.setAppVersionNameString(TVKUtils.getAppVersion(versionName));
                // The version code and the build string both come from the build number parsed out
                // of the version name.
                localInfo.setAppVersionCodeString(String.valueOf(TVKUtils.getBuildNumber(versionName)));
                localInfo.setAppVersionBuildString(String.valueOf(TVKUtils.getBuildNumber(versionName)));
                localInfo.setSdkVersionString(TVKSDKMgr.getSdkVersion());
            }
        } catch (Throwable tr) {
            // A failure while reading app or SDK versions is logged and swallowed, so
            // initialisation goes on.
            TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate",
                    LogStringUtil.throwableToStringValue(tr, LogStringUtil.newBuilderWithString("初始化本地信息失败：")));

        }

    }

    private int LocalConfigFile(String path)/* 本地配置文件 */ {
        // 读取本地各模块的文件版本号
        String processName = TVKGlobalInfo.getCurProcessName(mContext);
        String fileStr = "fileDesc.dat";
        if (!TextUtils.isEmpty(processName)) {
            // 不为空，则说明是多进程
            fileStr = LogStringUtil.concatThreeStrings(processName, "_", "fileDesc.dat");
        }
        TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate",
                LogStringUtil.concatStrings("LocalConfigFile configFileName：", fileStr));
        // Path and file name are joined directly.
        String filenameString = path + fileStr;
        File file = new File(filenameString);
        int ret = 0;
        if (file.isFile() && file.exists()) {
            // A failed read is retried once before the file is treated as broken.
            ret = mLoadConfig.ReadConfigFile(filenameString);
            if (ret != 0) // 读文件出现错误，再读一次
            {
                ret = mLoadConfig.ReadConfigFile(filenameString);
            }
            if (ret == 0) {
                // A file that reads but fails CheckConfigFile is also treated as broken.
                ret = mLoadConfig.CheckConfigFile();
                if (ret == 0) {
                    // Only this branch marks the config as loaded, which lets CheckModuleIsUpdate
                    // validate modules instead of queuing each one.
                    ismLoadConfig = true;
                } else {
                    try {
                        // The in-memory config is cleared and the file truncated before deletion,
                        // so it is empty even if the delete fails.
                        LocalConfigClear(file);
                        boolean bDeleteSucceed = file.delete();
                        if (!bDeleteSucceed) {
                            TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate", "配置文件删除失败");
                        }
                    } catch (Exception e) {
                        // Only a thrown exception gives 0x10F; a false result from delete is just
                        // logged.
                        return 0x10F; // 文件删除失败
                    }

                    TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate",
                            LogStringUtil.newBuilderWithString("配置文件信息不配置,ret: ").append(ret).append(" path:").append(path).toString());
                    // ret still holds the CheckConfigFile code, which callers treat as a load
                    // failure.
                    ismLoadConfig = false;
                }
            } else {
                try {
                    LocalConfigClear(file);
                    boolean bDeleteSucceed = file.delete();
                    if (!bDeleteSucceed) {
                        TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate", "配置文件删除失败");
                    }
                } catch (Exception e) {
                    return 0x10F; // 文件删除失败
                }

                // ret holds the error code of the second read.
                ismLoadConfig = false;
            }
        } else {
            TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate", LogStringUtil.concatStrings("config file not exist, path:", path));
            // A missing file is not an error; callers map 0x118 to success.
            ret = 0x118; // 说明是首次下载
        }

        return ret;
    }

    /**
     * 检查本地模块的有效性
     *
     * @return 0 : 检查通过 0x119：模块文件不完整或模块目录不存在，需要重新下载 其他：模块不存在或配置错误的错误码
     */
    private int checkModule(String moduleName, String moduleVersion, String[] moduleFileSet) {
        // Stays 0 when the version matches, so an unchanged, complete module returns 0.
        int ret = 0;
        // 检测模块是否存在
        Integer errCode = checkModuleExist(moduleName);
        // Null means the record exists; any code is passed straight back.
        if (errCode != null) { // 模块不存在或者其他错误
            return errCode;
        }
        // 检测模块文件是否完整
        if (checkFileResult(moduleName, moduleFileSet)) {
            // 模块文件不完整,直接重新下载
            return 0x119;
        }

        // 模块版本是否有效
        TVKLocalInfoRecord localInfoRecord = mLoadConfig.getLocalConfigDesc().getModuleDescMap().get(moduleName);
        String curModuleVersion = localInfoRecord.getModuleVersionString();
        Map<String, TVKLocalFileInfo> originFileInfos = localInfoRecord.getFileInfosMap();
        // On a version mismatch the folder is renamed to the new version, the record and file
        // versions are rewritten and the config is saved, instead of returning an error.
        if (!moduleVersion.equals(curModuleVersion)) {
            // 版本不同的处理方法
            // 模块文件版本比较
            String relativePath = localInfoRecord.getRelativePathString();

            // 版本号不同，先处理模块文件夹的问题
            // 移动到新的文件
            String originPath = mLoadConfig.getLocalInfo().getFileStoragePathString() + relativePath;
            // The old version text is replaced inside the relative path: "mod_1.0" with old "1.0"
            // and new "1.1" becomes "mod_1.1"; every occurrence of the old text is replaced.
            relativePath = relativePath.replace(localInfoRecord.getModuleVersionString(), moduleVersion);
            String movePath = mLoadConfig.getLocalInfo().getFileStoragePathString() + relativePath;
            // If the old folder is not a directory, 0x119 asks for a fresh download and the record
            // is left unchanged.
            if (checkFileExist(originPath, movePath)) {
                return 0x119;
            }

            // The record is changed only after the folder has been moved.
            localInfoRecord.setRelativePathString(relativePath);

            // 版本号不同，设置成新的
            localInfoRecord.setModuleVersionString(moduleVersion);
            // 版本号不同，模块的文件版本号全部改掉
            setFileVersion(moduleVersion, moduleFileSet, originFileInfos);
            TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate",
                    LogStringUtil.newBuilderWithString("模块名：").append(localInfoRecord.getModuleNameString()).append("； 错误版本号：").append(curModuleVersion).append("； 新版本号：").append(
                            localInfoRecord.getModuleVersionString()).toString());

            String processName = TVKGlobalInfo.getCurProcessName(mContext);
            String fileStr = "fileDesc.dat";
            if (!TextUtils.isEmpty(processName)) {
                // 不为空，则说明是多进程
                fileStr = LogStringUtil.concatThreeStrings(processName, "_", "fileDesc.dat");
            }
            TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate",
                    LogStringUtil.concatStrings("CheckModule configFileName：", fileStr));
            // 修改版本号，存贮信息
            ret = mLoadConfig.WriteConfigFile(mLoadConfig.getLocalInfo().getFileStoragePathString() + fileStr);

            // 写失败再写一次，写两次
            if (ret != 0) {
                // A failed write is retried once, and the second result is returned; a non-zero
                // code here is not one that CheckModuleIsUpdate queues.
                ret = mLoadConfig.WriteConfigFile(mLoadConfig.getLocalInfo().getFileStoragePathString() + fileStr);
            }

            // 更新更新记录
            TVKReportInfo vcTCPReport = TVKReportInfoFactory.getReportInfo();
            // Reports code 285 with the old version, the new version and the module name.
            vcTCPReport.Report(285, 2, 0x01, 0, curModuleVersion, localInfoRecord.getModuleVersionString(), localInfoRecord.getModuleNameString(), 0);
        }
        return ret;
    }

    private boolean checkFileExist(String oldPath, String newPath) /* 旧目录存在时移动到新路径，不存在返回true */ {
        File file = new File(oldPath);
        if (file.isDirectory()) {
            file.renameTo(new File(newPath));
        } else {
            return true;
        }
        return false;
    }

    /**
     * 检查模块是否存在
     */
    private Integer checkModuleExist(String moduleName) {
        // 0x11F: no config description at all.
        if (mLoadConfig.getLocalConfigDesc() == null) {
            return 0x11F;
        }
        // 获取本地的模块配置信息
        Map<String, TVKLocalInfoRecord> localModuleDescMap = mLoadConfig.getLocalConfigDesc().getModuleDescMap();
        // An empty map gives 0x10B, which CheckModuleIsUpdate returns as an error rather than
        // queuing a download.
        if (localModuleDescMap.size() <= 0) {
            return 0x10B; // 有配置记录，但是为空
        }
        // 检查模块信息记录
        if (localModuleDescMap.get(moduleName) == null) {
            return 0x11B; // 此模块未下载
        }
        // Null signals that the module record exists.
        return null;
    }

    /**
     * 检查模块文件记录是否缺失, 这里假设模块存在
     */
    private boolean checkFileResult(String moduleName, String[] moduleFileSet) {
        // 获取本地的模块配置信息
        Map<String, TVKLocalInfoRecord> localModuleDescMap = mLoadConfig.getLocalConfigDesc().getModuleDescMap();

        // Relies on checkModuleExist having confirmed the record, since get(moduleName) is used
        // without a check; only names in moduleFileSet are checked, and extra recorded files are
        // ignored.
        if (moduleFileSet != null && moduleFileSet.length > 0) {
            // 检查文件是否存在
            for (String filename : moduleFileSet) {
                // 检查文件记录
                if (localModuleDescMap.get(moduleName).getFileInfosMap().get(filename) == null) {
                    return true;
                    // 文件记录缺失
                }
            }
        } else {
            // 没有需求文件，按文件缺失处理
            return true;
        }
        return false;
    }

    private String getLocalFilePathByModulePath(String fileName, String moduleDirPath) {
        String separate = File.separator;
        String filePath;
        // Adds a separator only when the folder path lacks one.
        if (!moduleDirPath.endsWith(separate)) {
            filePath = LogStringUtil.concatThreeStrings(moduleDirPath, separate, fileName);
        } else {
            filePath = LogStringUtil.concatStrings(moduleDirPath, fileName);
        }
        File file = new File(filePath);
        // 文件不存在，或者不是文件
        if (!file.exists()) {
            return "";
        }
        // A directory with the requested name also gives "".
        if (!file.isFile()) {
            return "";
        }
        return filePath;
    }

    /**
     * 模块版本更新时，更新FileInfo的版本号
     */
    private void setFileVersion(String modeVerionString, String[] fileNameSet, Map<String, TVKLocalFileInfo> mapString) {
        // Only names that already have a record get the new version; new names are ignored, and a
        // null fileNameSet would throw.
        for (String fileName : fileNameSet) {
            TVKLocalFileInfo fileRecord = mapString.get(fileName);
            if (fileRecord != null) {
                // 设置新的版本号
                fileRecord.setFileVersionString(modeVerionString);
            }
        }
    }

    /**
     * 模块任务组装
     */
    private void AddUpdateInfo(String moduleNameString, String moduleVersionString, ITVKModuleUpdateListener listener) {

        // Passes name, requested version and listener to the assembly, which starts fetching
        // update info.
        TVKModuleInfo moduleInfo = new TVKModuleInfo();
        // 添加模块名
        moduleInfo.setModuleNameString(moduleNameString);
        // 添加当前模块版本号
        moduleInfo.setModuleVersionString(moduleVersionString);

        // 设置回调函数
        moduleInfo.setModuleUpdateListener(listener);

        mUpdateAssembly.startGetUpdateInfo(moduleInfo);

    }

    // 出现新的模块，或者版本号高的模块，进行模块更新相关信息记录
    private int AddFileDescInfo(String moduleNameString, String moduleVersionString, String[] moduleFileSet) {
        // 0、构建第一个模块
        TVKLocalInfoRecord record = new TVKLocalInfoRecord();
        // 1、设置模块名字
        record.setModuleNameString(moduleNameString);
        // 2、设置模块版本
        record.setModuleVersionString(moduleVersionString);
        // 3、设置模块大小(原有的先置空)
        record.setModuleSize(0);
        // 4、设置模块更新状态
        record.setIsUpdateOver(false);
        // 5、设置模块中文件更新状态，此处暂时未设置
        // 6、设置文件更新状态,默认类型是1
        record.setFileType(1);
        // 7、设置模块文件数量
        record.setFileNumber(moduleFileSet.length);
        // 8、判断模块的文件状态是否需要设置
        if (record.getFileType() == 1) {
            // 8.1、设置模块的文件信息
            HashMap<String, TVKLocalFileInfo> fileInfoMap = new HashMap<String, TVKLocalFileInfo>();
            // 8.2、数组：模块文件名列表
            for (int j = 0; j < moduleFileSet.length; ++j) {
                // 8.2.1、存储当前模块的文件信息
                TVKLocalFileInfo fileInfo = new TVKLocalFileInfo();
                // 8.2.1.1、设置文件名
                fileInfo.setFileNamesString(moduleFileSet[j]);
                // 8.2.1.2、设置版本号
                fileInfo.setFileVersionString(moduleVersionString);
                // 8.2.2、保存该文件的文件信息
                fileInfoMap.put(moduleFileSet[j], fileInfo);
            }
            // 8.3、添加当前模块的文件信息
            record.setFileInfosMap(fileInfoMap);
        }

        // 9、添加当前更新信息
        mLoadConfig.getLocalInfoRecordMap().put(moduleNameString, record);

        // Always 0; the put above replaces any older record for the same name with one that has
        // size 0, type 1, isUpdateOver false and each file at the module version.
        return 0;
    }

    /**
     * Clears the in-memory config and truncates the file to zero length; returns true only when
     * the write and close succeed.
     */
    private boolean LocalConfigClear(File file) /* 清理配置文件 */ {
        // 清理内存配置文件
        mLoadConfig.LocalConfigClear();
        // 写入到本地配置文件
        FileWriter fw = null;
        try {
            fw = new FileWriter(file);
            fw.write("");
            // The writer is closed again in finally, and closing an already closed Writer has no
            // effect.
            fw.close();
            return true;
        } catch (Throwable tr) {
            // Errors are printed and the method falls through to return false.
            tr.printStackTrace();
        } finally {
            try {
                if (fw != null) {
                    fw.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public TVKLoadConfig getLoadConfig() {
        return mLoadConfig;
    }

    public TVKUpdateRev getmUpdateRev() {
        return mUpdateRev;
    }

    public TVKUpdateAssembly getmUpdateAssembly() {
        return mUpdateAssembly;
    }

    /**
     * Starts false from the constructor and changes only through setAddCGI.
     */
    public boolean isAddCgi() {
        return isAddCGI;
    }

    public void setAddCGI(boolean isAddCGI) {
        this.isAddCGI = isAddCGI;
    }
}
