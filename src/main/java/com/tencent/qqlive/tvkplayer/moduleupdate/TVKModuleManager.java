/*
 * Keeps one native module in an installed directory and stages updates in a separate download
 * directory. checkUpdate first promotes any complete staged download into the installed directory
 * and wipes the staging area, then reads the installed lib.config. If online, a background task
 * asks the update helper for the latest version; when it is newer, the task downloads into the
 * staging area and writes a staging lib.config. A staged update is promoted on the next
 * checkUpdate, except when nothing was installed, in which case it is promoted at once and the
 * listener is told.
 */
package com.tencent.qqlive.tvkplayer.moduleupdate;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.util.LogStringUtil;

import com.tencent.qqlive.tvkplayer.api.moduleupdate.ITVKModuleUpdateHelper;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.BaseInfo2;
import com.tencent.qqlive.tvkplayer.tools.utils.FileUtils2;
import com.tencent.qqlive.tvkplayer.tools.utils.Logger2;
import com.tencent.qqlive.tvkplayer.tools.utils.TaskExecutor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public final class TVKModuleManager {
    private final ModuleListener listener;
    private final String tempDir;
    /**
     * Set from lib.config on each checkUpdate, on the caller's thread. The background task never
     * changes it, so after a first-time install getCurrentInfo still returns the value loaded
     * before the download.
     */
    private TVKModuleInfo currentInfo = null;
    private final String libDir;
    private final String moduleName;
    private final ITVKModuleUpdateHelper updateHelper;

    /**
     * Only the two directory paths are checked for emptiness. Both are created if missing, and a
     * failure surfaces unchecked from ensureDirectory.
     */
    public TVKModuleManager(@NonNull ModuleListener moduleListener, @NonNull String directory, @NonNull String download, @NonNull String library, ITVKModuleUpdateHelper helper) {
        if (TextUtils.isEmpty(directory) || TextUtils.isEmpty(download)) {
            throw new IllegalArgumentException("TVKModuleMgr, invalid directory.");
        }

        listener = moduleListener;
        libDir = directory;
        tempDir = download;
        moduleName = library;
        updateHelper = helper;

        ensureDirectory(directory);
        ensureDirectory(download);
    }

    private void downloadToTempDir() {
        // Downloads land in download/moduleName, the same folder checkTempDir later looks for. A
        // failed mkdirs is only logged, and the helper is still called with a 30000 limit.
        String libDestDir = this.tempDir + File.separator + this.moduleName;
        File file = new File(libDestDir);
        if (!(file.exists() || file.mkdirs())) {
            Logger2.info("TPModuleU[TVKModuleUpdateMgr]", "mkdir failed!.");
        }
        this.updateHelper.downloadModule(libDestDir, this.moduleName, 30000);
    }

    private static void saveModuleInfo(String filename, TVKModuleInfo info) {
        File moduleInfoFile = new File(filename);
        try {
            // An existing file is overwritten by the stream below. sneakyThrow always throws, so a
            // failed create stops before anything is written.
            if (!(moduleInfoFile.exists() || moduleInfoFile.createNewFile())) {
                throw new IOException(LogStringUtil.concatStrings("create file failed, filename", filename));
            }
        } catch (Throwable e) {
            sneakyThrow(e);
        }

        ObjectOutputStream output = null;
        try {
            output = new ObjectOutputStream(new FileOutputStream(moduleInfoFile));
            output.writeObject(info);
        } catch (Exception e) {
            throw sneakyThrow(e);
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void clearTempDir() {
        FileUtils2.deleteDir(new File(tempDir));
    }

    private TVKModuleInfo loadCurrentInfo() {
        // Reads libDir/lib.config, the file checkTempDir renames into place when it promotes a
        // download.
        return readModuleInfo(LogStringUtil.appendTwoStringsToString(new StringBuilder().append(libDir), File.separator, "lib.config"));
    }

    private void initDirs() {
        // Order matters: a finished download must be promoted before clearTempDir deletes the
        // staging folder.
        checkTempDir();
        clearTempDir();
    }

    private static TVKModuleInfo readModuleInfo(String filename) {
        ObjectInputStream input = null;
        TVKModuleInfo moduleInfo;
        try {
            File infoFile = new File(filename);
            // A missing file, a directory, or any read or cast failure all give null, which
            // callers treat as no installed module.
            if (infoFile.exists() && !infoFile.isDirectory()) {
                input = new ObjectInputStream(new FileInputStream(infoFile));
                moduleInfo = (TVKModuleInfo) input.readObject();
                return moduleInfo;
            }
            return null;
        } catch (Exception e) {
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void checkTempDir() {
        String configFileName = this.tempDir + File.separator + "lib.config";
        String tempModuleDir = this.tempDir + File.separator + this.moduleName;
        Logger2.info("TPModuleU[TVKModuleUpdateMgr]", "checkTempDir, confFileName:" + configFileName + ", tempModuleDir:" + tempModuleDir);
        TVKModuleInfo curInfo = readModuleInfo(configFileName);
        // Promotion needs both a staging lib.config and the module folder. Otherwise libDir is
        // left alone and the staging data is wiped by clearTempDir.
        if (curInfo != null) {
            Logger2.info("TPModuleU[TVKModuleUpdateMgr]", LogStringUtil.newBuilderWithString("checkTempDir, curInfo:").append(curInfo.toString()).toString());
            File moduleFile = new File(tempModuleDir);
            if (moduleFile.exists() && moduleFile.isDirectory()) {
                // The whole installed directory, including old versions and its lib.config, is
                // removed before the new files move in.
                FileUtils2.deleteDir(new File(this.libDir));
                Logger2.info("TPModuleU[TVKModuleUpdateMgr]", "checkTempDir, cleanup path:" + this.libDir);

                String archDir = this.libDir + File.separator + curInfo.getVersion() + File.separator + curInfo.getCpuAbi();
                File archDirFile = new File(archDir);
                if (!(archDirFile.exists() || archDirFile.mkdirs())) {
                    Logger2.warn("TPModuleU[TVKModuleUpdateMgr]", "archDir create err.");
                }

                // The staging lib.config is renamed into libDir only when moving the .so files
                // reports success. A failed move therefore leaves libDir without the new config.
                if (FileUtils2.moveFiles(moduleFile, archDirFile, ".so")) {
                    Logger2.info("TPModuleU[TVKModuleUpdateMgr]", "checkTempDir, move so success.");
                    File moduleInfoFile = new File(configFileName);
                    if (!moduleInfoFile.renameTo(new File(LogStringUtil.appendThreeStringsToString(new StringBuilder(), this.libDir, File.separator, "lib.config")))) {
                        Logger2.info("TPModuleU[TVKModuleUpdateMgr]", "checkTempDir, rename!");
                    }
                    Logger2.info("TPModuleU[TVKModuleUpdateMgr]", "checkTempDir, rename config file success.");
                }
            }
        }
    }

    private String getLatestVersion(String localVersion, String module, String arch) {
        if (TextUtils.isEmpty(localVersion)) {
            localVersion = "V0.0.0.0";
        }
        return this.updateHelper.getLastestVersion(module, localVersion, arch);
    }

    public void checkUpdate(String arch, boolean online) {
        initDirs();
        final TVKModuleInfo localInfo = loadCurrentInfo();
        this.currentInfo = localInfo;
        // When offline, the promotion and local load above still happen; only the server check is
        // skipped.
        if (!online) {
            Logger2.info("TPModuleU[TVKModuleUpdateMgr]", "online update disabled.");
            return;
        }

        String localVersion = getLocalVersion(localInfo);

        final String currentVersion = localVersion;
        TaskExecutor.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                String updateVer;
                try {
                    updateVer = TVKModuleManager.this.getLatestVersion(currentVersion, TVKModuleManager.this.moduleName, arch);
                } catch (Exception e) {
                    Logger2.error("TPModuleU[TVKModuleUpdateMgr]", e);
                    updateVer = "V0.0.0.0";
                }
                StringBuilder sb = LogStringUtil.newBuilderWithString("current version:");
                LogStringUtil.appendFourStrings(sb, currentVersion,  ", lastest version:", updateVer,  "\uff0c moduleName:");
                LogStringUtil.logTvkAppended(sb.append(TVKModuleManager.this.moduleName).append(", cpu arch:"), arch, "TPModuleU[TVKModuleUpdateMgr]");

                if (TVKModuleManager.isUpdateNeeded(currentVersion, updateVer)) {
                    try {
                        TVKModuleManager.this.downloadToTempDir();

                        TVKModuleInfo moduleInfo = new TVKModuleInfo();
                        moduleInfo.setCpuAbi(arch);
                        moduleInfo.setModuleName(TVKModuleManager.this.moduleName);
                        moduleInfo.setVersion(updateVer);
                        moduleInfo.setBaseInfo(BaseInfo2.getCurrentBaseInfo());

                        Logger2.info("TPModuleU[TVKModuleUpdateMgr]", moduleInfo.toString());
                        // The staging lib.config records the server version, the arch and the
                        // current base info, which getLocalVersion later compares against.
                        TVKModuleManager.saveModuleInfo(TVKModuleManager.this.tempDir + File.separator + "lib.config", moduleInfo);

                        // When a module is already installed, the staged update waits for the next
                        // checkUpdate. When none is installed, initDirs runs here on the worker
                        // thread to install it now and notify the listener.
                        if (localInfo == null) {
                            Logger2.info("TPModuleU[TVKModuleUpdateMgr]", "init, copyModuleAndCleanUp.");
                            TVKModuleManager.this.initDirs();
                            if (TVKModuleManager.this.listener != null) {
                                TVKModuleManager.this.listener.onModuleReady(TVKModuleManager.this.moduleName, moduleInfo);
                            }
                        }
                    } catch (Throwable e) {
                        // Download, save and install errors are only logged, so the caller of
                        // checkUpdate never learns of them.
                        Logger2.error("TPModuleU[TVKModuleUpdateMgr]", e);
                    }
                }
            }
        });
    }

    private String getLocalVersion(TVKModuleInfo localInfo) {
        String localVersion = "V0.0.0.0";
        if (localInfo != null) {
            try {
                String curBaseInfo = BaseInfo2.getCurrentBaseInfo();
                String bakBaseInfo = localInfo.getBaseVersion();
                if (BaseInfo2.compareVersions(curBaseInfo, bakBaseInfo) == 0) {
                    localVersion = localInfo.getVersion();
                }
            } catch (Exception e) {
                Logger2.error("TPModuleU[TVKModuleUpdateMgr]", e);
            }
        }
        return localVersion;
    }

    public TVKModuleInfo getCurrentInfo() {
        return this.currentInfo;
    }

    private static void ensureDirectory(String tmpDir) {
        boolean success = true;
        try {
            File tmpDirFile = new File(tmpDir);
            // A plain file in the way is only deleted; the directory is not created here.
            if (tmpDirFile.isFile()) {
                if (!tmpDirFile.delete()) {
                    success = false;
                }
            } else if (!tmpDirFile.exists()) {
                success = tmpDirFile.mkdirs();
            }
            if (!success) {
                throw new IOException("create library cache directory failed.");
            }
        } catch (Throwable e) {
            sneakyThrow(e);
        }
    }

    /**
     * An empty update version is never an update, and an empty current version always is.
     * Otherwise, if compareVersions(current, update) returns -1 the result is true, a return of 0
     * or 1 gives false, and a comparison error also gives false.
     */
    private static boolean isUpdateNeeded(String curVersion, String updateVersion) {
        if (TextUtils.isEmpty(updateVersion)) {
            return false;
        }

        if (TextUtils.isEmpty(curVersion)) {
            return true;
        }

        int ret = 0;
        try {
            ret = BaseInfo2.compareVersions(curVersion, updateVersion);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        if (ret < 0) {
            return true;
        }

        if (ret > 0) {
            Logger2.info("TPModuleU[TVKModuleUpdateMgr]", "checkUpdate, ret > 0.");
        }
        return false;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the throwable is rethrown as is; the RuntimeException return type
        // only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }

    /**
     * Called at most once per checkUpdate, from the background thread, and only for a first
     * install.
     */
    interface ModuleListener {
        void onModuleReady(String moduleName, TVKModuleInfo moduleInfo);
    }
}
