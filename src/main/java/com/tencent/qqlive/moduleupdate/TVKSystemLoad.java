/*
 * Finds and loads native library files for modules that can be updated, through a TVKCheckFile
 * that records where updated copies live. When no updated copy is recorded, lookups fall back to a
 * "lib" directory that sits beside the app's cache directory. SetUpdateable must enable updates
 * before InitTSystemLoad does anything. InitTSystemLoad also stores the Context that the file
 * lookup needs for its fallback. Failures are logged and sent to TVKReportInfoFactory with numeric
 * codes. LoadLibrary first tries the updated file by full path, and on any failure tries the
 * bundled library by its short name.
 */
package com.tencent.qqlive.moduleupdate;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.moduleupdate.api.ITVKModuleUpdateListener;
import com.tencent.qqlive.moduleupdate.api.TVKModuleUpdateLog;

import java.io.File;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class TVKSystemLoad {
    private static final String FILENAME = "TSystemLoad.java";
    /**
     * Held only while InitTSystemLoad stores the context and initializes mCheckFile.
     */
    private Lock lock = null;
    private TVKCheckFile mCheckFile = null;
    /**
     * Set only by InitTSystemLoad. While it is null, GetLocalFilePath cannot use the lib directory
     * fallback and returns an empty string.
     */
    private Context mContext = null;
    private String moduleName = "";
    /**
     * Gate for InitTSystemLoad; it stays false until SetUpdateable receives at least one true
     * flag.
     */
    private boolean m_ModuleUpdate = false;
    /**
     * No method here assigns these two fields; they are passed to report calls at their initial
     * empty values.
     */
    private String proxyVerionBefore = "";
    private String proxyVersionAfter = "";

    public TVKSystemLoad() {
        this.lock = new ReentrantLock();
        this.mCheckFile = new TVKCheckFile();
    }

    public boolean CheckModuleIsUpdate(String moduleNameString, String fileVersionString, String[] fileNames, ITVKModuleUpdateListener moduleUpdateListener) {
        // An empty name, an empty version or an empty file array is reported with code 259 before
        // the checker is called.
        if (TextUtils.isEmpty(moduleNameString) || TextUtils.isEmpty(fileVersionString) || fileNames.length < 1) {
            TVKReportInfoFactory.getReportInfo().Report(259, 2, 4, 0, this.proxyVerionBefore, this.proxyVersionAfter, this.moduleName, 0);
            return false;
        }

        int iRet = this.mCheckFile.CheckModuleIsUpdate(moduleNameString, fileVersionString, fileNames, moduleUpdateListener);
        // Only 0, 283 and 281 count as success. Any other code is reported with the requested
        // version and module name, so a return of 290 is reported as 290 and gives false.
        if (!(iRet == 0 || iRet == 283 || 281 == iRet)) {
            TVKReportInfoFactory.getReportInfo().Report(iRet, 2, 4, 0, fileVersionString, this.proxyVersionAfter, moduleNameString, 0);
            return false;
        }
        TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate", "check Module: moduleNameString =" + moduleNameString + ", fileVersionString =" + fileVersionString);
        return true;
    }

    /**
     * Only the checker is closed; the stored context and update flag in this object are kept.
     */
    public void CloseUpdateModule() {
        this.mCheckFile.CloseUpdateModule();
    }

    /**
     * The path recorded by mCheckFile is preferred. The lib directory beside the cache directory
     * is used only when no path is recorded. Returns an empty string when neither one is an
     * existing regular file.
     */
    public String GetLocalFilePath(String moduleNameString, String fileNameString) {
        if (isNameInvalid(moduleNameString, fileNameString)) {
            TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate", "some params invalid. moduleName =" + moduleNameString + ", fileName =" + fileNameString);
            TVKReportInfoFactory.getReportInfo().Report(259, 2, 1, 0, fileNameString, this.proxyVersionAfter, moduleNameString, 0);
            return "";
        }
        String fileFullPath = this.mCheckFile.GetLocalFilePath(moduleNameString, fileNameString);
        if (TextUtils.isEmpty(fileFullPath)) {
            Context context = this.mContext;
            if (context == null) {
                return "";
            }
            File dstLibPath = getInternalDirectory(context);
            if (isLibPathInvalid(dstLibPath)) {
                return "";
            }
            // Drops the last segment of the cache path and appends "lib/". For example,
            // "/data/data/app/cache" becomes "/data/data/app/lib/".
            String libPathString = dstLibPath.getPath().substring(0, dstLibPath.getPath().lastIndexOf(File.separator)) + File.separator + "lib" + File.separator;
            String paths = libPathString + fileNameString;
            File fileFullPaths = new File(paths);
            if (isFileValid(fileFullPaths)) {
                return paths;
            }
        } else {
            // A recorded path is returned only if it is still a regular file. If it is not, the
            // method goes to the not-found log without trying the lib directory.
            File file = new File(fileFullPath);
            if (file.exists() && file.isFile()) {
                return fileFullPath;
            }
        }
        TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate", "file name not exists. moduleName =" + moduleNameString + ", fileName =" + fileNameString);
        return "";
    }

    /**
     * Returns a directory, not a file. This is the checker's module directory if it has one, or
     * else the lib directory, but only when every listed name exists there as a regular file.
     */
    public String GetLocalModulePath(Context context, String nameString, List<String> fileName) {
        if (context == null) {
            return "";
        }
        int i = 0;
        if (TextUtils.isEmpty(nameString) || fileName == null || fileName.size() <= 0) {
            TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate", "GetLocalModulePath()some params invalid :" + nameString);
            TVKReportInfoFactory.getReportInfo().Report(259, 2, 1, 0, this.proxyVerionBefore, this.proxyVersionAfter, nameString, 0);
            return "";
        }
        String fileFullPath = this.mCheckFile.GetLocalModulePath(nameString, fileName);
        if (!TextUtils.isEmpty(fileFullPath)) {
            TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate", "module file in moduleDir :" + nameString);
            return fileFullPath;
        }
        File dstLibPath = getInternalDirectory(context);
        // Built without a trailing separator; the loop adds one before the first join, so a
        // returned path ends with the separator.
        String libDirString = dstLibPath.getPath().substring(0, dstLibPath.getPath().lastIndexOf(File.separator)) + File.separator + "lib";
        // Stops at the first missing name. With names [a.so, b.so] and only a.so present, the
        // second pass returns an empty string.
        while (true) {
            if (i >= fileName.size()) {
                break;
            }
            if (!libDirString.endsWith(File.separator)) {
                libDirString += File.separator;
            }
            String sfileFullPath = new StringBuilder().append(libDirString).append(fileName.get(i)).toString();
            File fileFullPaths = new File(sfileFullPath);
            if (!fileFullPaths.exists() || !fileFullPaths.isFile()) {
                TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate", "module file not found :" + nameString);
                return "";
            } else {
                i++;
            }
        }
        TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate", "module file in lib :" + nameString);
        return libDirString;
    }

    public String GetLocalModuleVersion(String moduleNameString) {
        TVKCheckFile tVKCheckFile = this.mCheckFile;
        if (tVKCheckFile == null) {
            return "";
        }
        return tVKCheckFile.GetLocalModuleVersion(moduleNameString);
    }

    public boolean InitTSystemLoad(String strProxyVerionBefore, String strProxyVersionAfter, int dwUin, String strProxyUrl, String strAppKey, Context context) {
        if (!this.m_ModuleUpdate) {
            return false;
        }
        // Rejects empty version strings, a non-positive number, an empty app key or a null
        // context. strProxyUrl is not checked here.
        if (TextUtils.isEmpty(strProxyVerionBefore) || TextUtils.isEmpty(strProxyVersionAfter) || dwUin <= 0 || TextUtils.isEmpty(strAppKey) || context == null) {
            TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate", "InitTSystemLoad():some params invalid");
            TVKReportInfoFactory.getReportInfo().Report(259, 2, 1, 0, this.proxyVerionBefore, this.proxyVersionAfter, this.moduleName, 0);
            return false;
        }
        // The lock is released before the return code is examined, so only the store and the
        // checker's initialization are serialized.
        this.lock.lock();
        this.mContext = context;
        int iRet = this.mCheckFile.InitUpdateModule(strProxyVerionBefore, strProxyVersionAfter, dwUin, strProxyUrl, strAppKey, context);
        this.lock.unlock();
        // Codes 0 and 280 both count as success; any other code is reported and gives false.
        if (iRet == 0 || iRet == 280) {
            TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate", "module init success");
            return true;
        }
        TVKReportInfoFactory.getReportInfo().Report(iRet, 2, 1, 0, this.proxyVerionBefore, this.proxyVersionAfter, this.moduleName, 0);
        return false;
    }

    /**
     * The result reflects only the last attempt. If the updated copy is missing or fails to load,
     * the bundled library is loaded by name, and a success there returns true.
     */
    public boolean LoadLibrary(String moduleNameString, String fileNameString) {
        String fileFullPath = this.mCheckFile.GetLocalFilePath(moduleNameString, fileNameString);
        if (!TextUtils.isEmpty(fileFullPath)) {
            // Parent directory of the updated file. It is deleted, along with the module's record,
            // when System.load throws, and then the fallback runs.
            String dstCacheDir = fileFullPath.substring(0, fileFullPath.lastIndexOf(File.separator));
            File fileFullPaths = new File(fileFullPath);
            if (fileFullPaths.exists() && fileFullPaths.isFile()) {
                try {
                    System.load(fileFullPath);
                    TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate", "[LoadLibrary] 加载成功. moduleName =" + moduleNameString + ", fileName =" + fileNameString + "文件路径：" + fileFullPath);
                    return true;
                } catch (Throwable e) {
                    TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate", "[LoadLibrary] 加载失败. moduleName =" + moduleNameString + ", fileName =" + fileNameString + "文件路径：" + fileFullPath + e.getMessage());
                    this.mCheckFile.DeleteModuleInfo(moduleNameString);
                    TVKFileOperat.deleteDirectory(dstCacheDir);
                    TVKReportInfoFactory.getReportInfo().Report(295, 2, 3, 0, this.proxyVerionBefore, this.proxyVersionAfter, moduleNameString, 0);
                }
            } else {
                // A recorded path whose file is gone is reported with 297, and the fallback still
                // runs.
                TVKReportInfoFactory.getReportInfo().Report(297, 2, 3, 0, this.proxyVerionBefore, this.proxyVersionAfter, moduleNameString, 0);
            }
        }
        // Reached after any failure above, and also when the checker records no path.
        boolean loadLibraryResult = NativeLoadLibrary(fileNameString);
        if (!loadLibraryResult) {
            TVKReportInfoFactory.getReportInfo().Report(292, 2, 3, 0, this.proxyVerionBefore, this.proxyVersionAfter, moduleNameString, 0);
        }
        return loadLibraryResult;
    }

    /**
     * Builds the short name that System.loadLibrary expects. Returns false when "lib" or ".so" is
     * absent, or when nothing lies between them.
     */
    public boolean NativeLoadLibrary(String fileNameString) {
        if (fileNameString.indexOf("lib") == -1 || fileNameString.lastIndexOf(".so") == -1) {
            TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate", "所需load文件名异常：, fileName =" + fileNameString);
            return false;
        }
        // Takes the text after the first "lib" up to the last ".so". For example, "libplayer.so"
        // gives "player", while "lib.so" gives an empty string, which is refused below.
        String dynamicLibraryFileName = fileNameString.substring(fileNameString.indexOf("lib") + 3, fileNameString.lastIndexOf(".so"));
        if (TextUtils.isEmpty(dynamicLibraryFileName)) {
            return false;
        }
        try {
            System.loadLibrary(dynamicLibraryFileName);
            TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate", "[LoadLibrary] lib目录下的原始文件加载成功. fileName =" + fileNameString);
            return true;
        } catch (Throwable e) {
            TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate", "[LoadLibrary] 加载lib目录下的原始文件失败. fileName =" + fileNameString + e.getMessage());
            return false;
        }
    }

    /**
     * Updates are enabled if either flag is true. This has to be called before InitTSystemLoad,
     * which returns false while the flag is off.
     */
    public void SetUpdateable(boolean oldProxyUpdate, boolean localUpdate) {
        this.m_ModuleUpdate = oldProxyUpdate || localUpdate;
    }

    /**
     * Negative values are refused. Zero and positive values go to the checker unchanged.
     */
    public boolean SetUseNetWork(int use) {
        if (use < 0) {
            return false;
        }
        this.mCheckFile.SetUseNetWork(use);
        return true;
    }

    /**
     * Returns null instead of propagating any Throwable from getCacheDir. GetLocalFilePath catches
     * that null through isLibPathInvalid.
     */
    public static File getInternalDirectory(Context context) {
        try {
            return context.getCacheDir();
        } catch (Throwable e) {
            return null;
        }
    }

    public TVKCheckFile getCheckFile() {
        return this.mCheckFile;
    }

    /**
     * Checks only the checker's recorded path, not the lib directory. Any Throwable during the
     * lookup counts as false.
     */
    public boolean isExistUpdatedSo(String moduleNameString, String fileNameString) {
        try {
            String fileFullPath = this.mCheckFile.GetLocalFilePath(moduleNameString, fileNameString);
            if (!TextUtils.isEmpty(fileFullPath)) {
                File fileFullPaths = new File(fileFullPath);
                if (fileFullPaths.exists()) {
                    if (fileFullPaths.isFile()) {
                        return true;
                    }
                }
            }
            return false;
        } catch (Throwable e) {
            return false;
        }
    }

    private boolean isFileValid(File targetFile) {
        if (targetFile.exists() && targetFile.isFile()) {
            return true;
        }
        return false;
    }

    private boolean isNameInvalid(String moduleName, String fileName) {
        if (TextUtils.isEmpty(moduleName) || TextUtils.isEmpty(fileName)) {
            return true;
        }
        return false;
    }

    private boolean isLibPathInvalid(File libFile) {
        if (libFile == null || libFile.getPath() == null) {
            return true;
        }
        return false;
    }

    /**
     * Only the checker reloads; no field of this object is reset.
     */
    public void reLoadConfig() {
        this.mCheckFile.reLocalConfig();
    }
}
