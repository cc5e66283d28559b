/*
 * Deletes stale module folders from disk. delFilesByPath picks a module's folders other than the
 * current version and removes those older than a given age with the recursive deleteDirectory,
 * which uses deleteFile for plain files. Codes are 0 on success or when nothing is there, 0x110
 * when a directory could not be removed, and 0x10F when deleting a file threw.
 */
package com.tencent.qqlive.moduleupdate;

import android.text.TextUtils;

import app.util.LogStringUtil;

import com.tencent.qqlive.moduleupdate.api.TVKModuleUpdateLog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TVKFileOperat {

    private static final String FILENAME = "FileOperat.java";

    /**
     * 删除指定文件夹下该模块的旧版本文件夹
     *
     * @param path 文件夹完整绝对路径
     * @param moduleName : 模块名
     * @param newModuleVersion : 版本
     * @param existTime : 超出文件有效存在时间
     */
    public static int delFilesByPath(String path, String moduleName, String newModuleVersion, long existTime) {

        // path must end with a separator, because getRet joins path and folder name directly.
        File dir = new File(path);

        // 该文件夹内存在文件
        int ret = 0;
        // Null means the path is not a readable directory, which counts as nothing to delete.
        File[] files = dir.listFiles();
        if (files == null) {
            return 0;
        }
        for (File file : files) {

            // Matching is by moduleName itself or moduleName + "_" + a version without "_", so the
            // folders of another module such as moduleName + "_api21" are not matched. Only
            // moduleName + "_" + newModuleVersion is kept.
            if (file.getName().equals(moduleName) || (file.getName().startsWith(moduleName + "_")
                    && file.getName().indexOf('_', moduleName.length() + 1) < 0)) {
                // 该文件为新版本文件，保留
                if (file.getName().equals(moduleName + "_" + newModuleVersion)) {
                    // The current version's folder is always kept, whatever its age.
                    continue;
                }
                // ret ends as the code of the last folder old enough to be deleted; younger
                // folders leave it unchanged.
                ret = getRet(path, existTime, ret, file);
            }

        }
        return ret;
    }

    private static int getRet(String path, long existTime, int ret, File file) {
        // existTime is in milliseconds: 86400000 deletes folders last modified more than one day
        // ago.
        long currTime = System.currentTimeMillis();
        // The formatter is used only for the log line.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年-MM月dd日-HH时mm分ss秒");
        String currTimeString = formatter.format(new Date(currTime));
        String fileTimeString = formatter.format(new Date(file.lastModified()));
        TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate",
                LogStringUtil.newBuilderWithString("旧版本模块名：").append(file.getName()).append("当前时间：").append(currTimeString).append("，上次修改时间：").append(fileTimeString).append(", 已存在时间:").append(
                        (currTime - file.lastModified()) / 1000).append("秒").toString());

        if (currTime - file.lastModified() > existTime) {
            TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate",
                    LogStringUtil.newBuilderWithString("delFilesByPath():将被删除的文件名:").append(file.getName()).toString());
            // The folder path is path plus name, so the separator must already be in path.
            int result = deleteDirectory(path + file.getName());
            if (result == 0) {
                TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate",
                        LogStringUtil.newBuilderWithString("delFilesByPath():模块文件夹 ").append(file.getName()).append(" 删除成功").toString());
            } else {
                TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate",
                        LogStringUtil.newBuilderWithString("delFilesByPath():模块文件夹 ").append(file.getName()).append(" 删除失败").toString());
            }
            ret = result;
        }
        return ret;
    }

    /**
     * 删除目录（文件夹）以及目录下的文件
     *
     * @param sPath 被删除目录的文件路径
     * @return 目录删除成功或目录不存在返回0，否则返回错误码
     */
    public static int deleteDirectory(String sPath) {
        // A blank path is reported as a failure, 0x110.
        if (TextUtils.isEmpty(sPath) || sPath.trim().length() == 0) {
            return 0x110; // 目录删除失败
        }

        // 如果sPath不以文件分隔符结尾，自动添加文件分隔符
        String separate = File.separator;
        if (!sPath.endsWith(separate)) {
            // Adds the separator, so "/s/mod_1" becomes "/s/mod_1/".
            sPath = LogStringUtil.concatStrings(sPath, separate);
        }
        File dirFile = new File(sPath);
        // 如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            // A missing path counts as already deleted.
            return 0x0;
        }
        int result = 0;

        File[] files = dirFile.listFiles();
        // Subdirectories are handled by recursion before this directory itself is removed.
        if (files != null) {// 读取目录失败时返回null
            for (File file : files) {

                if (file.isFile()) {
                    // 删除子文件
                    result = deleteFile(file.getAbsolutePath());
                } else {
                    // 删除子目录
                    result = deleteDirectory(file.getAbsolutePath());
                }
            }
        }

        // 如果删除文件夹下全部文件返回代码不为正常，直接返回
        if (result != 0) {
            // A non-zero child code stops here, so this directory is left in place.
            return result;
        }

        // 删除当前目录
        if (dirFile.delete()) {
            return 0x0;
        } else {
            return 0x110; // 目录删除失败
        }
    }

    /**
     * 删除单个文件
     *
     * @param filePath 被删除文件的文件名
     * @return 正常返回0，删除时抛出异常返回错误码
     */
    public static int deleteFile(String filePath) {
        File file = new File(filePath);
        // A missing path or a directory returns 0 without doing anything.
        if (file.isFile() && file.exists()) {
            try {
                // The boolean from delete is not used, so only a thrown exception yields 0x10F and
                // a false return still gives 0.
                file.delete();
            } catch (Exception e) {
                return 0x10F; // 文件删除失败
            }
        }

        return 0x0;
    }
}
