/*
 * Downloads a module archive over HTTP, checks its MD5, unpacks it into a versioned directory and
 * records the new version in the load configuration, reporting each outcome. startSendAndRecv
 * hands the work to a pooled thread, where sendAndRecv runs the steps in order and stops at the
 * first failure, calling the listener and the reporter. DownloadFile, writeFile and
 * getModuleFileSize share the instance fields oSavedFile, g_moduleFileSize and downloadSpeed,
 * which sendAndRecv reads after the download. Because sendAndRecv is synchronized on the instance,
 * concurrent updates through the same object run one after another.
 */
package com.tencent.qqlive.moduleupdate;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qmethod.pandoraex.monitor.NetHttpMonitor;
import com.tencent.qqlive.moduleupdate.api.ITVKModuleUpdateListener;
import com.tencent.qqlive.moduleupdate.api.TVKModuleUpdateLog;
import com.tencent.qqlive.utils.TVKThreadUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class TVKUpdateRev {
    /**
     * 文件名
     */
    private static final String FILENAME = "UpdateRev.java";
    /**
     * 下载文件的写入句柄
     */
    private RandomAccessFile oSavedFile;
    /**
     * 下载速度kb/S
     */
    private int downloadSpeed = 0;
    /**
     * 模块文件大小
     */
    private int g_moduleFileSize = 0;
    private TVKLoadConfig mLoadConfig;
    /**
     * Supplies the local module records, the storage directory and the config update used in
     * sendAndRecv.
     */
    private TVKReportInfo mReportInfo = TVKReportInfoFactory.getReportInfo();

    public TVKUpdateRev(TVKLoadConfig _mLoadConfig) {
        mLoadConfig = _mLoadConfig;
        oSavedFile = null;
    }

    /**
     * 通过http协议请求用url指定的文件，并将其存于strStoragePath中
     *
     * @param strURL         模块的URL
     * @param strStoragePath 模块存储路径
     * @return 返回错误码
     */
    private int DownloadFile(String strURL, String strStoragePath) {
        // Returns 2 when either the URL or the target path is empty, before any connection is
        // made.
        if (checkIsInvalid(strURL, strStoragePath)) {
            return 2;
        }
        InputStream inputStream = null;
        try {
            URL urlObj = new URL(strURL);
            HttpURLConnection httpURLConnection = (HttpURLConnection) NetHttpMonitor
                    .openConnection(urlObj);
            // Codes returned here: 4097 no connection, 4112 no body stream, 410x for HTTP status
            // errors, 277 for any exception, 0 on success.
            if (httpURLConnection == null) {

                return 4097;
            }
            // -1 means the status was not mapped to an error, for example 200.
            int nErrorCode = returnErrorCode(httpURLConnection);
            if (nErrorCode == -1) {  // 成功
                // Must run before writeFile, which only falls back to the file length when this
                // leaves the size at 0.
                getModuleFileSize(httpURLConnection);
                oSavedFile = new RandomAccessFile(strStoragePath, "rw");
                inputStream = httpURLConnection.getInputStream();
                if (null != inputStream) {
                    writeFile(strURL, strStoragePath, inputStream);
                } else {

                    return 4112;
                }
                // Only reached on the success path; early returns leave the connection as it is.
                httpURLConnection.disconnect();
            } else {

                return nErrorCode;
            }
        } catch (IOException e) {
            TVKModuleUpdateLog.printTag(FILENAME, 0, 6, "ModuleUpdate",
                    "TVKDownloadFile(): has IOException :" + e.toString() + " url:" + strURL);
            // A partial file is removed on any exception, so a failed download leaves nothing
            // behind to be checked.
            TVKFileOperat.deleteFile(strStoragePath);

            return 277;
        } catch (Throwable throwable) {
            TVKModuleUpdateLog.printTag(FILENAME, 0, 6, "ModuleUpdate",
                    "TVKDownloadFile(): has Throwable :" + throwable.toString() + " url:" + strURL);
            TVKFileOperat.deleteFile(strStoragePath);

            return 277;
        } finally {
            // Runs on every exit, including the early returns, closing both the saved file and the
            // response stream.
            closeAllRes(inputStream);
        }

        return 0;
    }

    /**
     * 发送更新请求并接收data
     *
     * @param updateModule 云端返回的模块信息
     */
    private synchronized void sendAndRecv(TVKUpdateMode updateModule,
                                          ITVKModuleUpdateListener moduleUpdateListener)
            throws InterruptedException {
        String strModuleName = "";
        String strOldModuleVersion = "";
        String strNewModuleVersion = "";
        try {
            // A null module fails with code 5.
            if (updateModule == null) {
                if (moduleUpdateListener != null) {
                    moduleUpdateListener.onFailed(5);
                }
                return;
            }
            String strURL = updateModule.getUpdateUrl();
            strModuleName = updateModule.getModuleNameString();
            TVKLocalInfoRecord localInfoRecord =
                    mLoadConfig.getLocalInfoRecordMap().get(updateModule.getModuleNameString());
            strOldModuleVersion = null != localInfoRecord ? localInfoRecord.getModuleVersionString() : "";
            strNewModuleVersion = updateModule.getModuleVersionString();
            // An already installed version ends the update without any listener callback or
            // report.
            if (strNewModuleVersion.equals(strOldModuleVersion)) {
                return;
            }
            // A URL whose host part comes out empty is rejected before anything on disk is
            // touched, reported as 270 and sent to the listener as code 6.
            if (TextUtils.isEmpty(GetHostName(strURL))) { // url非法
                mReportInfo.Report(270,
                        1, 5,
                        0, strOldModuleVersion, strNewModuleVersion, strModuleName, 0);
                TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate",
                        "sendAndRecv(): url request failed, erro:" + 270);
                if (moduleUpdateListener != null) {
                    moduleUpdateListener.onFailed(6);
                }
                return;
            }
            // The archive is stored at the storage directory plus the module name; unzipFile later
            // extracts it to the same path plus "_" plus the version.
            String strLocalStoragePath = mLoadConfig.getLocalInfo().getFileStoragePathString()
                    + updateModule.getModuleNameString();     // 模块存储路径
            // Any earlier archive at this path is removed first, so the download always writes
            // into a fresh file.
            int nErrCode = TVKFileOperat.deleteFile(strLocalStoragePath);//删除模块的压缩包
            if (nErrCode != 0) {
                mReportInfo.Report(nErrCode,
                        2, 5,
                        0, strOldModuleVersion, strNewModuleVersion, strModuleName, 0);
                TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate",
                        "sendAndRecv(): delete old file failed, erro:" + nErrCode);
                if (moduleUpdateListener != null) {
                    moduleUpdateListener.onFailed(3);
                }
                return;
            }
            nErrCode = DownloadFile(strURL, strLocalStoragePath);//下载模块的压缩包
            if (nErrCode != 0) {
                TVKFileOperat.deleteFile(strLocalStoragePath);
                // An exception during download (277) is reported with second argument 2, while
                // connection and HTTP status errors are reported with 1; both reach the listener
                // as code 3.
                if (nErrCode == 277) {
                    mReportInfo.Report(nErrCode,
                            2, 5,
                            0, strOldModuleVersion, strNewModuleVersion, strModuleName, 0);
                } else {
                    mReportInfo.Report(nErrCode,
                            1, 5,
                            0, strOldModuleVersion, strNewModuleVersion, strModuleName, 0);
                }
                TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate",
                        "sendAndRecv(): download file failed, erro:" + nErrCode);
                if (moduleUpdateListener != null) {
                    moduleUpdateListener.onFailed(3);
                }
                return;
            }
            // Compares against the MD5 sent with the module; a mismatch deletes the archive,
            // reports 279 and sends code 7.
            boolean rst = checkMD5(strLocalStoragePath, updateModule.getModuleMD5String());  // md5
            if (!rst) {
                TVKFileOperat.deleteFile(strLocalStoragePath);
                mReportInfo.Report(279,
                        2, 6,
                        0, strOldModuleVersion, strNewModuleVersion, strModuleName, 0);
                TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate",
                        "sendAndRecv(): check md5 failed, erro:" + nErrCode);
                if (moduleUpdateListener != null) {
                    moduleUpdateListener.onFailed(7);
                }
                return;
            }
            // A failed extraction is tried once more; only when the second attempt also fails are
            // the archive and the partial directory deleted and code 8 sent.
            if (unzipFile(strLocalStoragePath, updateModule.getModuleVersionString()) != 0) { // unzip
                nErrCode = unzipFile(strLocalStoragePath, updateModule.getModuleVersionString());
                if (nErrCode != 0) {
                    TVKFileOperat.deleteFile(strLocalStoragePath);
                    TVKFileOperat.deleteDirectory(
                            strLocalStoragePath + "_" + updateModule.getModuleVersionString()
                    );
                    mReportInfo.Report(nErrCode,
                            2, 7,
                            0, strOldModuleVersion, strNewModuleVersion, strModuleName, 0);
                    TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate",
                            "sendAndRecv(): unzip file failed, erro:" + nErrCode);
                    if (moduleUpdateListener != null) {
                        moduleUpdateListener.onFailed(8);
                    }
                    return;
                }
            }
            // After extraction the archive is no longer needed; failing to delete it also ends the
            // update with code 8.
            nErrCode = TVKFileOperat.deleteFile(strLocalStoragePath);//删除模块的压缩包
            if (nErrCode != 0) {
                mReportInfo.Report(nErrCode,
                        2, 7,
                        0, strOldModuleVersion, strNewModuleVersion, strModuleName, 0);
                TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate",
                        "sendAndRecv(): delete new module file failed, erro:" + nErrCode);
                if (moduleUpdateListener != null) {
                    moduleUpdateListener.onFailed(8);
                }
                return;
            }
            // The new version, size and MD5 are recorded only after the files are in place; if
            // this fails the extracted directory is removed again.
            nErrCode = mLoadConfig.UpdateConfigFileInfo(updateModule.getModuleNameString(), g_moduleFileSize,
                    updateModule.getModuleVersionString(), updateModule.getModuleMD5String());
            if (nErrCode != 0) {
                TVKFileOperat.deleteFile(strLocalStoragePath);
                TVKFileOperat.deleteDirectory(
                        strLocalStoragePath + "_" + updateModule.getModuleVersionString()
                );
                mReportInfo.Report(nErrCode,
                        2, 8,
                        0, strOldModuleVersion, strNewModuleVersion, strModuleName, 0);
                TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate",
                        "sendAndRecv(): update config file failed, erro:" + nErrCode);
                if (moduleUpdateListener != null) {
                    moduleUpdateListener.onFailed(8);
                }
                return;
            }
            mReportInfo.Report(16386,
                    2, 5,
                    0, strOldModuleVersion, strNewModuleVersion, strModuleName, downloadSpeed);
            // Called only after a successful update, with the storage directory, module name, new
            // version and a millisecond-looking constant of 432000000 (five days if read as
            // milliseconds).
            TVKFileOperat.delFilesByPath(mLoadConfig.getLocalInfo().getFileStoragePathString(),
                    updateModule.getModuleNameString(),
                    updateModule.getModuleVersionString(),
                    432000000L
            );
            TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate",
                    "sendAndRecv(): 模块更新成功. moduleName:" + updateModule.getModuleNameString()
                            + ", moduleVersion:" + updateModule.getModuleVersionString());
            if (moduleUpdateListener != null) {
                moduleUpdateListener.onSuccess();
            }
        } catch (Throwable throwable) {
            mReportInfo.Report(513,
                    2, 5,
                    0, strOldModuleVersion, strNewModuleVersion, strModuleName, 0);
            TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate",
                    "sendAndRecv(): 下载流程未知错误, error:" + throwable.toString());
        }
    }

    /**
     * 检查文件是否异常
     *
     * @param strURL         url
     * @param strStoragePath 存储路径
     * @return true/false true异常，反之正常
     */
    private boolean checkIsInvalid(String strURL, String strStoragePath) {

        // Guards DownloadFile: an empty or null URL or storage path counts as invalid.
        return TextUtils.isEmpty(strURL) || TextUtils.isEmpty(strStoragePath);
    }

    /**
     * 释放资源
     *
     * @param inputStream inputStream
     */
    private void closeAllRes(InputStream inputStream) {
        // Each resource is closed in its own try so a failure closing one does not skip the other.
        if (null != oSavedFile) {
            try {
                oSavedFile.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (null != inputStream) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 从http请求中内容中获取模块文件的大小
     */
    private void getModuleFileSize(HttpURLConnection conn) {
        // Starts at index 1, since index 0 of HttpURLConnection's header list holds the status
        // line, whose key is null and would end the loop at once.
        int i = 1;
        String ctype;

        for (; (ctype = conn.getHeaderFieldKey(i)) != null; i++) {
            // The match is case sensitive, so a header sent as "content-length" is not found and
            // the size stays unchanged.
            if (ctype.equals("Content-Length")) {
                break;
            }
        }
        // A null key means the loop went past the last header without a match.
        if (ctype == null) {
            return;
        }
        // A non-numeric value throws NumberFormatException, which DownloadFile catches and turns
        // into 277.
        g_moduleFileSize = Integer.parseInt(conn.getHeaderField(ctype));
    }

    /**
     * 获取错误码
     *
     * @param httpURLConnection httpURLConnection
     * @return 错误码
     * @throws IOException
     */

    private int returnErrorCode(HttpURLConnection httpURLConnection) throws IOException {
        int status = httpURLConnection.getResponseCode();

        // 302 is checked before the general 3xx range so it gets its own code; for example 301
        // gives 4102 and 302 gives 4101.
        if (302 == status) {
            return 4101;
        } else if (status >= 300
                && status < 400) {
            return 4102;
        } else if (status == 404) { // 404错误处理
            return 4103;
        } else if (status >= 400
                && status < 500) {
            return 4104;
        } else if (status >= 500
                && status < 599) {
            return 4105;
        }

        return -1;
    }

    /**
     * 从给定的URL中获取主机名
     *
     * @param strUrl 给定的URL
     * @return 主机名
     */
    private String GetHostName(String strUrl) {
        String hostName;
        if (TextUtils.isEmpty(strUrl)) {
            return "";
        }
        String[] urlLen = strUrl.split("/");
        if (strUrl.startsWith("http://")) {
            if (urlLen.length < 3) {
                return "";
            }
            hostName = urlLen[2];
        } else {
            if (urlLen.length < 1) {
                return "";
            }
            hostName = urlLen[0];
        }
        return hostName;
    }

    /**
     * 传入输入参数看是否有为空的，为空返回true，不空返回false
     *
     * @return true为空，false不为空
     */
    private boolean checkEmptyStringsInput(String... inputs) {
        // Returns true as soon as one argument is null or empty; with no arguments it returns
        // false.
        for (String input : inputs) {
            if (TextUtils.isEmpty(input)) {
                return true;
            }
        }
        return false;
    }

    /**
     * md5校验
     *
     * @param moduleFilePath 模块文件路径
     * @param moduleMD5      md5
     * @return true/false
     */
    private boolean checkMD5(String moduleFilePath, String moduleMD5) {
        // A missing path or expected MD5 makes the check fail instead of passing.
        if (TextUtils.isEmpty(moduleFilePath) || TextUtils.isEmpty(moduleMD5)) {

            return false;
        }
        String checkMD5Str = "";
        MessageDigest instance = null;
        StringBuilder sb = new StringBuilder();
        FileInputStream fis = null;
        ByteArrayOutputStream byteOutPutstr = null;
        BufferedInputStream bufferedInputStream = null;
        boolean validate = false;

        try {
            instance = MessageDigest.getInstance("MD5");
            File file = new File(moduleFilePath);
            fis = new FileInputStream(file);
            bufferedInputStream = new BufferedInputStream(fis);
            byteOutPutstr = new ByteArrayOutputStream();
            // An empty file fails the check.
            if (bufferedInputStream.available() <= 0) {

                return false;
            }
            int len = bufferedInputStream.available();
            byte[] buffer = new byte[len];
            while ((bufferedInputStream.read(buffer, 0, len)) != -1) {
            }
            instance.update(buffer);
            byte[] digest = instance.digest();
            // Each digest byte becomes two uppercase hex digits, giving 32 characters;
            // equalsIgnoreCase lets the expected value use lowercase.
            for (byte byteChar : digest) {
                sb.append(String.format("%02X", byteChar));
            }
            checkMD5Str = sb.toString();
            validate = checkMD5Str.equalsIgnoreCase(moduleMD5);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IOException e) {
            // 读取失败，按校验不通过处理
        } catch (Throwable throwable) {
            // 其他异常同样按校验不通过处理
        } finally {
            if (byteOutPutstr != null) {
                try {
                    byteOutPutstr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bufferedInputStream != null) {
                try {
                    bufferedInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return validate;
    }

    /**
     * 解压操作
     *
     * @param zipPath      zip包路径
     * @param moduleVerion 模块版本号
     * @return 0/非0解压的结果
     */
    private int unzipFile(String zipPath, String moduleVerion) {
        // Empty input returns 0, which sendAndRecv treats as success.
        if (checkEmptyStringsInput(zipPath, moduleVerion)) {

            return 0;
        }

        ZipInputStream zipInputStream = null;
        BufferedInputStream bis = null;
        ZipEntry zipEntry = null;
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;

        try {
            zipInputStream = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipPath)));
            // Reads through this wrapper stop at the end of the current entry, because the
            // underlying ZipInputStream returns -1 there until getNextEntry is called.
            bis = new BufferedInputStream(zipInputStream);
            String unzipPath = zipPath + "_" + moduleVerion;
            // Removes a directory left by an earlier attempt so mkdir below can succeed.
            extracted(unzipPath);
            File unzipFile = new File(unzipPath);
            // Returns 273 when the directory cannot be created, for example when a plain file
            // already sits at that path.
            boolean ret = unzipFile.mkdir();
            if (!ret) {

                return 273;
            }
            long start = System.currentTimeMillis(); // 开始解压
            try {
                // 跳过目录条目，继续解压后续文件
                while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                    // Directory entries are skipped; the folders they describe are created from
                    // file entry paths by mkdirs instead.
                    if (zipEntry.isDirectory()) {
                        continue;
                    }
                    // Two checks guard each entry: this one rejects names containing "../", and
                    // isInsideDirectory rejects any entry whose resolved path leaves the target
                    // directory.
                    checkZipEntryInvalid(zipEntry);

                    File entryFile = new File(unzipPath, zipEntry.getName());
                    if (!isInsideDirectory(unzipFile, entryFile)) {
                        throw new IOException("entry outside unzip directory: " + zipEntry.getName());
                    }
                    // Creates intermediate folders such as "lib/arm" for an entry named
                    // "lib/arm/x.so".
                    entryFile.getParentFile().mkdirs();
                    fos = new FileOutputStream(entryFile);
                    bos = new BufferedOutputStream(fos);
                    byte[] list = new byte[102400];
                    int len = 0;
                    while ((len = bis.read(list, 0, 102400)) != -1) {
                        bos.write(list, 0, len);
                    }
                    bos.flush();
                    // Closing here and clearing both references keeps the finally block from
                    // closing the same stream twice.
                    bos.close();
                    bos = null;
                    fos = null;
                }

                TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate", "UnzipFile(): " +
                        "耗费时间： " + (System.currentTimeMillis() - start) + " ms。解压成功！ moduleName:" + zipPath);
            } catch (Throwable throwable) {
                throwable.printStackTrace();

                return 28677;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();

            return 28672;
        } finally {
            safeCloseStream(zipInputStream);
            safeCloseStream(bis);
            safeCloseStream(fos);
            safeCloseStream(bos);
        }

        return 0;
    }

    /**
     * 检查zip包文件内容是否非法，包含了../ 路径不可信，要抛异常防止被攻击
     *
     * @param zipEntry zipEntry
     * @throws Exception
     */
    private void checkZipEntryInvalid(@NonNull ZipEntry zipEntry) throws Exception {
        // Only the sequence "../" is rejected here; other path forms are left to
        // isInsideDirectory.
        if ((!TextUtils.isEmpty(zipEntry.getName()))) {
            if (zipEntry.getName().contains("../")) {
                throw new Exception("contain ../, throw err");
            }
        }
    }

    /**
     * 判断文件是否位于指定目录之内
     *
     * @param dir  目录
     * @param file 文件
     * @return true/false
     * @throws IOException
     */
    private boolean isInsideDirectory(File dir, File file) throws IOException {
        // Appending the separator stops a sibling such as "/data/m_10" from matching the directory
        // "/data/m_1". For entry "sub/a.so" under "/data/m_1", the canonical path
        // "/data/m_1/sub/a.so" starts with "/data/m_1/" and passes.
        String dirPath = dir.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(dirPath);
    }

    /**
     * 删除文件夹
     *
     * @param unzipPath 解压路径
     */
    private void extracted(String unzipPath) {
        File unzipFile = new File(unzipPath);
        boolean isFileExist = unzipFile.exists();
        boolean isDirectory = unzipFile.isDirectory();
        // Only an existing directory is deleted; a plain file at this path is left, and the
        // following mkdir then fails.
        if (isFileExist && isDirectory) {
            TVKFileOperat.deleteDirectory(unzipPath);
        }
    }

    /**
     * 安全关闭流
     *
     * @param stream
     */
    private void safeCloseStream(@Nullable Closeable stream) {
        // Null is ignored, so callers can pass streams that were never opened.
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 将http请求得到的内容写入到指定的文件中
     *
     * @param strURL         URL
     * @param strStoragePath 模块路径
     * @param inputStream    inputStream
     * @throws IOException
     */
    private void writeFile(String strURL, String strStoragePath, InputStream inputStream) throws IOException {
        byte[] bytes = new byte[10240];
        int len;

        long start = System.currentTimeMillis();
        // Writes into oSavedFile, which DownloadFile must have opened before this call.
        while ((len = inputStream.read(bytes, 0, 10240)) > -1) {
            oSavedFile.write(bytes, 0, len);
        }
        long end = System.currentTimeMillis();

        // A size of 0 means no Content-Length header was read, so the size is taken from the saved
        // file.
        if (0 == g_moduleFileSize) {    // 未获取到Content-Length时，在此计算模块文件大小
            File moduleFile = new File(strStoragePath);
            if (moduleFile.isFile() && moduleFile.exists()) {
                g_moduleFileSize = (int) moduleFile.length();
            }
        }
        long duration = end - start;
        if (0L != duration) {
            // Bytes divided by milliseconds gives about KB/s; for example 2,048,000 bytes in 1,000
            // ms gives 2048. When the duration is 0 the speed keeps its previous value.
            downloadSpeed = (int) (g_moduleFileSize / duration);
        }
        TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate",
                "TVKDownloadFile(): 耗费时间：" + duration + "ms。下载速度："
                        + downloadSpeed
                        + "KB/S。url:"
                        + strURL);
    }

    /**
     * 开始发送http请求并接受结果
     *
     * @param updateModule updateResult
     */
    public void startSendAndRecv(final TVKUpdateMode updateModule,
                                 final ITVKModuleUpdateListener moduleUpdateListener) {
        // Returns at once; the update and every listener callback run on a thread from the shared
        // executor, not on the caller's thread.
        TVKThreadUtil.obtainThreadExcutor().execute(new Runnable() {
            @Override
            public void run() {
                // This lock is on the Runnable object; the instance-level lock held by sendAndRecv
                // is what orders concurrent updates through the same object.
                synchronized (this) {
                    try {
                        sendAndRecv(updateModule, moduleUpdateListener);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

}
