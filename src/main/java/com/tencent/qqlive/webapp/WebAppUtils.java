/*
 * Keeps local copies of web app packages that ship as zip files in the APK's "webapp" assets, and
 * reads their version data. moveAssetToLocalWorkSpaceJS decides whether a package must be copied.
 * If so, copyAssetFile2Sdcard puts the zip into the workspace from getZipDir, and
 * unCompressZipFile unpacks it there and deletes the zip. Each unpacked package folder is expected
 * to hold an info.json, which getWebAppH5Version and paserJsonVersionInfo turn into
 * WebAppH5Version objects. Other helpers resolve a package's index.html or root, check an
 * index.html digest, detect app upgrades through default shared preferences, and delete folders.
 */
package com.tencent.qqlive.webapp;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.qqlive.ona.protocol.jce.WebAppH5Version;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.FileUtil;
import com.tencent.qqlivekid.utils.Utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class WebAppUtils {
    private static final String TAG = "WebAppUtils";

    /**
     * Relative to getFileRootPath; the trailing slash lets callers append file or package names by
     * plain concatenation.
     */
    public static final String WEBAPP_ZIP_TMP_DIRS = ".webapp/zip_tmp_dirs/";

    /**
     * Used as the JSON key in paserJsonVersionInfo and as the XML tag name in parserVersionInfo;
     * VALUE plays the same role for the version.
     */
    public static final String KEY = "packageId";
    public static final String VALUE = "version";
    /**
     * copyAssetFile2Sdcard returns this exact string on success and an error description
     * otherwise, so callers compare the result against it.
     */
    public static final String SUCCESS = "success";

    public static final String APP_VERSION_KEY = "app_version_key";

    public static final String WEBAPP_DIRS = ".webapp/dirs/";

    public static final String PUBLIC_KEY = "public.pem";

    /**
     * Compares the app version stored in default shared preferences with Utils.getVersion() and
     * stores the current one whenever they differ. On a first run the default "" never matches, so
     * it returns true. Because it writes as it checks, a stored "1.0" with current "1.1" returns
     * true once and false on every later call, so callers should act on the first result.
     */
    public static boolean isNeedCopyByAppUpdate()
    {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(QQLiveKidApplication.getAppContext());
        String oldAppVersion = preferences.getString(APP_VERSION_KEY,"");
        String curVersion = Utils.getVersion();
        if(oldAppVersion == null || !oldAppVersion.equals(curVersion))
        {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(APP_VERSION_KEY,curVersion);
            editor.apply();
            return true;
        }

        return false;
    }
    public static boolean decryptServerDigest(String encryStr, String srcStr) {
        return false;
    }
    public static String getZipDir() {
        return getFileRootPath() + WEBAPP_DIRS;
    }

    public static String getZipTmpDir() {
        return getFileRootPath() + WEBAPP_ZIP_TMP_DIRS;
    }

    /**
     * Appends a separator so that the relative directory constants can be concatenated directly
     * after it.
     */
    public static String getFileRootPath() {
        String path = FileUtil.getFileRootPath()+File.separator;
        return path;
    }

    /**
     * Returns null when FileUtil.readFile reports failure; otherwise returns the whole file
     * content as one array.
     */
    public static byte[] readDataForPath(String filePath) {
        byte[] result = null;

        ByteArrayOutputStream bytearray = new ByteArrayOutputStream();
        boolean isReadOk = FileUtil.readFile(filePath,bytearray);
        if (isReadOk) {
            result = bytearray.toByteArray();
        }
        try {
            bytearray.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Copies and unpacks a bundled package unless its folder already exists with an info.json
     * directly inside it. forceCopy skips the check entirely.
     */
    public static void moveAssetToLocalWorkSpaceJS(String zipName, boolean forceCopy) {
        File dirs = new File(getZipDir());
        if(!dirs.exists())
        {
            dirs.mkdirs();
        }
        // Listed before any checks; a missing or empty workspace alone is enough to force the copy
        // below.
        File[] files = dirs.listFiles();
        boolean isLocalExist = false;
        boolean isJsonExist = false;
        if(!forceCopy) {
            // The folder name is taken by cutting at the last "." only when the name contains
            // ".zip", e.g. "game.zip" gives "game". A name without ".zip" gives null, so
            // isLocalExist stays false and the copy always runs.
            int index = zipName.contains(".zip") ? zipName.lastIndexOf(".") : -1;
            String fileName = index == -1 ? null : zipName.substring(0, index);
            isLocalExist = !Utils.isEmpty(fileName) && new File(getZipDir() + fileName).exists();
            if (isLocalExist) {
                File jsonDir = new File(getZipDir() + fileName);
                if (jsonDir.exists() && jsonDir.isDirectory()) {
                    File[] jsonFiles = jsonDir.listFiles();
                    if (jsonFiles != null) {
                        for (File jsonFile : jsonFiles) {
                            if ("info.json".equals(jsonFile.getName())) {
                                isJsonExist = true;
                                break;
                            }
                        }
                    }
                }
            }
        }
        // Order matters: unCompressZipFile looks for the zip inside the workspace, so the asset
        // must be copied there first. Even with forceCopy, copyAssetFile2Sdcard skips copying if a
        // zip of that name is already present.
        if (forceCopy || files == null || files.length == 0 || !isJsonExist || !isLocalExist)
        {
            copyAssetFile2Sdcard(zipName);
            unCompressZipFile(zipName);
        }
    }

    /**
     * 将assets/webapp下的文件拷贝到本地目录
     * @param assetsName assets中的文件名
     * @return 成功时为SUCCESS，否则为错误信息
     */
    public synchronized static String copyAssetFile2Sdcard(String assetsName) {
        String msg = SUCCESS;
        File dstFile = new File(getZipDir(), assetsName);
        if (dstFile.exists()) {
            return SUCCESS;
        }

        InputStream inputStream = null;
        OutputStream out = null;
        try {
            // Assets are looked up under the "webapp" folder with the same file name the copy will
            // have.
            inputStream = QQLiveKidApplication.getAppContext().getAssets().open("webapp" +"/"+ assetsName);
            out = new FileOutputStream(dstFile, false);
            copy(inputStream, out);
            out.flush();
        } catch (Throwable e) {
            e.printStackTrace();
            msg = "copy error: " + Log.getStackTraceString(e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return msg;
    }

    /**
     * Copies the file into dir under its own name, replacing any existing file there. A null or
     * missing source returns silently, and copy errors are only printed.
     */
    public static void copy(File file, String dir) {
        if (file == null || !file.exists()) {
            return;
        }

        String fileName = file.getName();
        File out = new File(dir, fileName);

        FileInputStream input = null;
        FileOutputStream output = null;
        try {
            input = new FileInputStream(file);
            output = new FileOutputStream(out);
            copy(input, output);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Moves data in 1 KB chunks until read returns -1. It neither flushes nor closes, so callers
     * own both streams.
     */
    public static void copy(InputStream pInput, OutputStream pOutput) throws IOException {
        byte[] buf = new byte[1024];
        int count = 0;
        while ((count = pInput.read(buf, 0, buf.length)) != -1) {
            pOutput.write(buf, 0, count);
        }
    }

    /**
     * Unpacks the workspace zip into the workspace itself. The finally block deletes the zip
     * whether or not unpacking worked, so a later moveAssetToLocalWorkSpaceJS must copy it from
     * assets again.
     */
    public static synchronized void unCompressZipFile(final String zipFileName) {
        final File file = new File(getZipDir() + zipFileName);
        if (!file.exists()) {
            return;
        }

        try {
            uncompressZip(getZipDir() + zipFileName, getZipDir());
        } catch (IOException e) {
            LogService.e(TAG, e);
        } finally {
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Writes every file entry under destDirPath. Directory entries are skipped because parent
     * folders are created on demand for each file. Any exception is logged inside this method and
     * ends the loop, leaving the remaining entries unwritten.
     */
    public static void uncompressZip(String zipPath, String destDirPath) throws IOException {
        FileOutputStream fileout = null;
        FileInputStream filein = null;
        BufferedInputStream buffin = null;
        ZipEntry zipEntry = null;
        ZipInputStream zipin = null;
        String fileName = null;
        File file = null;
        BufferedOutputStream buffout = null;
        try {
            LogService.d(TAG, "zipPath is:" + zipPath + ",destDir is:" + destDirPath);
            filein = new FileInputStream(zipPath);
            buffin = new BufferedInputStream(filein);
            zipin = new ZipInputStream(buffin);

            int b = 0;
            while ((zipEntry = zipin.getNextEntry()) != null) {
                byte[] temp;
                if (!zipEntry.isDirectory()) {
                    fileName = zipEntry.getName();
                    LogService.d(TAG, "fileName is:" + fileName);
                    // 跳过空名称和包含上级目录的条目
                    if (!TextUtils.isEmpty(fileName) && !fileName.contains("../")) {
                    } else {
                        continue;
                    }
                    // On Android File.separatorChar is '/', the same character zip entry names
                    // use. Examples with dest "D/": "app/js/a.js" has index 6 and becomes D/ +
                    // "/app/js" plus "a.js"; "/a.js" has index 0 and becomes D/a.js; "a.js" has
                    // index -1 and becomes D/a.js.
                    int seperatorIndex = fileName.lastIndexOf(File.separatorChar);
                    if (seperatorIndex == fileName.length() - 1) {
                        // Names ending in a separator would leave no file name. The exception is
                        // caught by the outer handler, so it stops the rest of the archive.
                        throw new IllegalArgumentException("file name must not be empty,fileName is:" + fileName);
                    }

                    if (seperatorIndex > 0) {
                        String filePath = fileName.substring(0, seperatorIndex);
                        char firstChar = filePath.charAt(0);
                        // A leading separator is not doubled; otherwise one is inserted between
                        // destDirPath and the entry's folder path.
                        if (firstChar == File.separatorChar) {
                            filePath = destDirPath + filePath;
                        } else {
                            filePath = destDirPath + File.separatorChar + filePath;
                        }
                        fileName = fileName.substring(seperatorIndex + 1);

                        file = new File(filePath, fileName);
                    } else if (seperatorIndex < 0) {
                        file = new File(destDirPath, fileName);
                    } else {
                        fileName = fileName.substring(1);
                        file = new File(destDirPath, fileName);
                    }
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    // If the file already exists this call does nothing, and FileOutputStream then
                    // truncates it, so unpacking again overwrites older content.
                    file.createNewFile();

                    temp = new byte[2048];
                    fileout = new FileOutputStream(file);
                    buffout = new BufferedOutputStream(fileout, 2048);
                    // The zip stream returns -1 at the end of the current entry, so each output
                    // file receives only its own entry's bytes.
                    while ((b = zipin.read(temp, 0, 2048)) != -1) {
                        buffout.write(temp, 0, b);
                    }
                    buffout.flush();
                    // Closing per entry releases the file before the variables are reused for the
                    // next entry; the last references are also passed to releaseResource.
                    buffout.close();
                    fileout.close();
                }
            }
        } catch (Exception e) {
            LogService.e(TAG, "file =" + fileName + e.toString());
            e.printStackTrace();
        } finally {
            releaseResource(filein, buffin, zipin, fileout, buffout);
        }
    }

    /**
     * Closes the zip chain from the outermost wrapper inward and then the output streams. All
     * closes share one try, so an IOException from one close skips the ones after it.
     */
    private static void releaseResource(FileInputStream filein, BufferedInputStream buffin, ZipInputStream zipin, FileOutputStream fileout, BufferedOutputStream buffout) {
        try {
            if (zipin != null) {
                zipin.close();
            }
            if (buffin != null) {
                buffin.close();
            }
            if (filein != null) {
                filein.close();
            }
            if (fileout != null) {
                fileout.close();
            }
            if (buffout != null) {
                buffout.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks every direct child of the workspace for child/info.json. It returns null when the
     * workspace is missing or empty, and an empty list when no child yields a parsed version. The
     * list follows listFiles order.
     */
    public static ArrayList<WebAppH5Version> getAppH5Versions() {
        ArrayList<WebAppH5Version> appVersions = null;
        WebAppH5Version appVersion = null;
        File workspace = new File(getZipDir());
        if (workspace.exists()) {
            File[] appFiles = workspace.listFiles();
            if (appFiles != null && appFiles.length > 0) {
                appVersions = new ArrayList<WebAppH5Version>();
                for (File file : appFiles) {
                    File infoFile = new File(file.getAbsolutePath() + File.separator + "info.json");
                    if (infoFile.exists()) {
                        appVersion = getWebAppH5Version(infoFile);
                        if (appVersion != null) {
                            appVersions.add(appVersion);
                        }
                    }
                }
            }
        }
        return appVersions;
    }

    /**
     * packageId is concatenated into the path as given. The result is null when the info.json is
     * missing or cannot be read or parsed.
     */
    public static WebAppH5Version getAppH5VersionsForPackageId(String packageId) {
        WebAppH5Version appVersion = null;
        File file = new File(getZipDir()+packageId + File.separator + "info.json");
        if (file.exists()) {
            appVersion = getWebAppH5Version(file);
        }
        return appVersion;
    }

    /**
     * rootPath is treated as the path of the JSON file itself, not a folder. A missing file raises
     * FileNotFoundException inside getWebAppH5Version, which is caught there, so the result is
     * null.
     */
    public static WebAppH5Version getAppH5Version(String rootPath) {
        WebAppH5Version appVersion = null;
        File file = new File(rootPath);
        appVersion = getWebAppH5Version(file);
        return appVersion;
    }

    /**
     * Reads the whole file into memory and parses it as JSON. toString uses the platform default
     * charset, which is UTF-8 on Android. A read or parse failure returns null.
     */
    private static WebAppH5Version getWebAppH5Version(File file) {
        WebAppH5Version appVersion = null;
        FileInputStream filein = null;
        ByteArrayOutputStream out = null;
        try {
            filein = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            int len;
            out = new ByteArrayOutputStream();
            while ((len = filein.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            appVersion = paserJsonVersionInfo(out.toString());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (filein != null) {
                try {
                    filein.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return appVersion;
    }

    /**
     * An instance method, unlike the others. It takes the text of packageId and version elements,
     * matching tag names case-insensitively. For example,
     * "<r><packageId>a</packageId><version>2</version></r>" gives "a" and "2". On a parse error it
     * still returns the object, with fields left unset.
     */
    public WebAppH5Version parserVersionInfo(String versionInfo) {
        if (TextUtils.isEmpty(versionInfo)) {
            return null;
        }
        WebAppH5Version version = new WebAppH5Version();
        String packageId = null;
        String currentVer = null;
        try {
            XmlPullParserFactory pullFactory = XmlPullParserFactory.newInstance();
            pullFactory.setNamespaceAware(true);
            XmlPullParser xmlPull = pullFactory.newPullParser();
            xmlPull.setInput(new StringReader(versionInfo));

            int event = xmlPull.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_TAG:
                        String tag_name = xmlPull.getName();
                        if (tag_name.equalsIgnoreCase(KEY)) {
                            packageId = xmlPull.nextText();
                            version.packageId = packageId;
                        } else if (tag_name.equalsIgnoreCase(VALUE)) {
                            currentVer = xmlPull.nextText();
                            version.version = currentVer;
                        }
                        break;
                }
                event = xmlPull.next();
            }

        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Returns null only for empty input or text that is not a JSON object. The object is created
     * before the fields are read, so a missing key returns it partly filled: an absent "version"
     * leaves version unset while packageId is filled. getString converts non-string values, e.g. 3
     * becomes "3".
     */
    public static WebAppH5Version paserJsonVersionInfo(String versionInfo) {
        if (TextUtils.isEmpty(versionInfo)) {
            return null;
        }

        WebAppH5Version appVersion = null;
        try {
            JSONObject object = new JSONObject(versionInfo);
            appVersion = new WebAppH5Version();
            appVersion.packageId = object.getString(KEY);
            appVersion.version = object.getString(VALUE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appVersion;
    }

    /**
     * Returns the absolute path of the package's index.html, or null when that file does not
     * exist.
     */
    public static String getWebAppLocalHtml(String packageId) {
        String localHtml = null;
        File file = new File(getZipDir()+packageId, "index.html");
        if (file.exists()) {
            localHtml = file.getAbsolutePath();
        }
        return localHtml;
    }

    /**
     * Builds the path without checking that it exists, and ends it with "/" so relative resource
     * names can be appended.
     */
    public static String getWebAppLocalRoot(String packageId) {
        String localHtml = null;
        localHtml = getZipDir()+packageId + "/";
        return localHtml;
    }

    /**
     * Deletes depth-first, because a directory can only be removed once it is empty. A plain file
     * is deleted directly. Failures are printed, so part of the tree may remain.
     */
    public static void deleteAllFolders(String dir){
        File dirFile = new File(dir);
        if (!dirFile.exists()){
            return;
        }
        try{
            if (dirFile.isFile()){
                dirFile.delete();
                return;
            }
            if (dirFile.isDirectory()){
                File[] files = dirFile.listFiles();
                // A null listing is treated like an empty directory, and the directory is deleted
                // at once.
                int count = files == null ? 0 : files.length;
                if (count == 0){
                    dirFile.delete();
                    return;
                }
                for (int i = 0; i < count; i++){
                    deleteAllFolders(files[i].getAbsolutePath());
                }
                dirFile.delete();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Hashes the package's index.html with MD5 and lets SHA1MD5Utils.checkPassword compare it with
     * the expected md5. It returns false when the file is missing, the check fails, or hashing
     * throws.
     */
    public static boolean verifyIndexHtml(String packageId,String md5) {
        File file = new File(getZipDir()+packageId + File.separator + "index.html");
        if (file.exists()){
            try {
                String checkMD5 = SHA1MD5Utils.getFileMD5String(file);
                if (SHA1MD5Utils.checkPassword(checkMD5, md5)){
                    return true;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Removes only the direct children with File.delete. That removes files and empty subfolders
     * but leaves non-empty subfolders and dirPath itself in place.
     */
    public static void deleteFoldersInDirectory(String dirPath){
        try{
            File file = new File(dirPath);
            if(file.isDirectory()){
                String[] children = file.list();
                for(int i=0; i<children.length; i++){
                    new File(file, children[i]).delete();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
