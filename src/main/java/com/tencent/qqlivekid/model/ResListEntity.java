/*
 * Describes one downloadable resource, such as a script, video, theme, APK or library, and works
 * out where it lives on disk from its type, name and version. getFingerResDownloadDir chooses the
 * directory and getFingerResDownloadFileName the archive name, and getFingerResDownloadFilePath
 * joins the two; isDownloadComplete and deleteDownloadFiles both work from these derived paths.
 * downloadPath is a cache these methods share: once it is non-empty, the directory no longer
 * depends on type, name or version. The Parcel constructor and writeToParcel must read and write
 * the same fields in the same order.
 */
package com.tencent.qqlivekid.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.qqlive.tvkplayer.utils.TVKUpdateUtils;
import com.tencent.qqlivekid.base.ChannelConfig;
import com.tencent.qqlivekid.config.model.IfBaseEntity;
import com.tencent.qqlivekid.offline.service.manager.DownloadStorageManager;
import com.tencent.qqlivekid.theme.ThemeFunctionsUtil;
import com.tencent.qqlivekid.theme.ThemeManager;
import com.tencent.qqlivekid.utils.FileUtil;

import java.io.File;
import java.io.Serializable;

public class ResListEntity extends IfBaseEntity implements Serializable {

    public static final int TYPE_RES = 0;
    public static final int TYPE_SCRIPT = 1;
    public static final int TYPE_SCRIPT_RES = 2;
    public static final int TYPE_VIDEO = 3;
    public static final int TYPE_LOADER_SCRIPT = 4;
    public static final int TYPE_THEME = 5;
    public static final int TYPE_THEME_PROMOTE = 6;
    public static final int TYPE_APK = 7;
    public static final int TYPE_RES_LIB = 8;
    public static final int TYPE_LIBRARY = -1;
    public static final int TYPE_WORK = -2;
    public static final String INTERNAL_SO_FILE = "libcocos2djs.so";
    private final static long serialVersionUID = -9098264609911972105L;
    public static final Parcelable.Creator<ResListEntity> CREATOR = new Parcelable.Creator<ResListEntity>() {
        @Override
        public ResListEntity createFromParcel(Parcel in) {
            return new ResListEntity(in);
        }

        @Override
        public ResListEntity[] newArray(int size) {
            return new ResListEntity[size];
        }
    };
    /**
     * Theme type value that getFingerResDownloadDir compares against; it equals TYPE_THEME, so
     * plain themes and promoted themes both get a directory under the theme root.
     */
    private static int TYPE_DYNAMIC_THEME = TYPE_THEME;
    public String localPath;
    public int downloadStatus = -1;
    public boolean md5CheckSuccess = true;
    public boolean isUnziped = false;
    /**
     * When non-empty, getFingerResDownloadDir returns this as is; theme, promoted-theme and APK
     * types store their computed directory here on the first call, while script and other types
     * recompute it every time.
     */
    public String downloadPath;
    public int unzip;
    public long downloadFileSize;
    private String title;
    private int type;
    private String name;
    private String ver;
    private String url;
    private String md5;
    private String size;
    private String uiframe;

    public ResListEntity() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; localPath and downloadStatus
     * are not carried, so a rebuilt entity has localPath null and downloadStatus -1.
     */
    protected ResListEntity(Parcel in) {
        super(in);
        downloadPath = in.readString();
        unzip = in.readInt();
        downloadFileSize = in.readLong();
        md5CheckSuccess = in.readByte() != 0;
        isUnziped = in.readByte() != 0;
        title = in.readString();
        type = in.readInt();
        name = in.readString();
        ver = in.readString();
        url = in.readString();
        md5 = in.readString();
        size = in.readString();
        uiframe = in.readString();
    }

    /**
     * Deletes depth first: a file is removed directly, and a directory is emptied child by child
     * before it is removed itself; a null or missing path does nothing, and a null listing skips
     * straight to removing the directory.
     */
    private void deleteAllFilesOfDir(File path) {
        if (null == path || !path.exists())
            return;
        if (path.isFile()) {
            path.delete();
            return;
        }
        File[] files = path.listFiles();
        if (null != files) {
            for (int i = 0; i < files.length; i++) {
                deleteAllFilesOfDir(files[i]);
            }
        }
        path.delete();
    }

    /**
     * Removes the downloaded archive, then the whole extraction folder of the same resource inside
     * the download directory.
     */
    public void deleteDownloadFiles() {
        File file = getFingerResDownloadFile();
        file.delete();
        String pathname = getFingerResDownloadFileUnzipFolderName();

        deleteAllFilesOfDir(new File(getFingerResDownloadDir(), pathname));
    }

    public int getDownloadStatus() {
        return this.downloadStatus;
    }

    /**
     * With downloadPath empty, the directory depends on type: script, script-res and loader-script
     * go to FINGER_SCRIPT_CACHE_PATH/name, and TYPE_RES_LIB goes to FINGER_RES_LIB_PATH/name/ver,
     * e.g. name lib and ver 1.2 give .../lib/1.2 with the dots kept. Every other type, including
     * TYPE_RES, TYPE_VIDEO, TYPE_WORK and TYPE_LIBRARY, goes to FINGER_CACHE_PATH/name.
     */
    public String getFingerResDownloadDir() {
        if (!TextUtils.isEmpty(downloadPath)) {
            return downloadPath;
        }
        String result;
        if (type == TYPE_DYNAMIC_THEME || type == TYPE_THEME_PROMOTE) {
            // The theme directory is the theme root plus the extraction folder name, e.g. name sea
            // and ver 1.0 give <theme root>/sea-1-0; it is created if absent so the download can
            // be written into it.
            File tempDir = new File(ThemeManager.getInstance().getThemeRoot(), getFingerResDownloadFileUnzipFolderName());
            if (!tempDir.exists()) {
                try {
                    tempDir.mkdirs();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            downloadPath = tempDir.getAbsolutePath();
            return downloadPath;
        } else if (type == TYPE_APK) {
            downloadPath = FileUtil.getAPKBaseDir();
            return downloadPath;
        } else if (type == TYPE_SCRIPT || type == TYPE_SCRIPT_RES || type == TYPE_LOADER_SCRIPT) {
            result = DownloadStorageManager.FINGER_SCRIPT_CACHE_PATH + File.separator + name;
            return result;
        }
        if (type == TYPE_RES_LIB) {
            result = DownloadStorageManager.FINGER_RES_LIB_PATH + File.separator
                    + name + File.separator + ver;
        } else {
            result = DownloadStorageManager.FINGER_CACHE_PATH + File.separator + name;
        }
        return result;
    }

    public File getFingerResDownloadFile() {
        return new File(getFingerResDownloadFilePath());
    }

    /**
     * TYPE_LIBRARY uses the fixed .so name and TYPE_WORK uses name.zip; any other type returns
     * null when ver is null. Otherwise ver 1.2 gives 1-2.mp4 for video and 1-2.apk for APK, while
     * promoted themes and all remaining types join name and version, e.g. name pack and ver 2.0.1
     * give pack2-0-1.zip.
     */
    public String getFingerResDownloadFileName() {
        if (type == TYPE_LIBRARY) {
            return INTERNAL_SO_FILE;
        }
        if (type == TYPE_WORK) {
            StringBuilder sb = new StringBuilder();
            sb.append(name).append(".zip");
            return sb.toString();
        }
        String localName = ver;
        if (localName == null)
            return null;

        // dots in the version become dashes in the file name
        localName = localName.replace(".", "-");
        String two_str;
        if (type == TYPE_VIDEO) {
            String three_str = localName + ".mp4";
            return three_str;
        } else if (type == TYPE_THEME_PROMOTE) {
            StringBuilder sb = new StringBuilder();
            sb.append(name).append(localName).append(".zip");
            two_str = sb.toString();
            return two_str;
        } else if (type == TYPE_APK) {
            String three_str = localName + ".apk";
            return three_str;

        }
        StringBuilder sb = new StringBuilder();
        sb.append(name).append(localName).append(".zip");
        two_str = sb.toString();
        return two_str;
    }

    public String getFingerResDownloadFilePath() {
        return getFingerResDownloadDir() + File.separator + getFingerResDownloadFileName();
    }

    /**
     * TYPE_WORK unpacks into a folder named after the resource. Themes and promoted themes use
     * name-version, e.g. sea-1-0, and every other type uses only the dashed version, e.g. 1-0;
     * every type but TYPE_WORK calls replace on ver, so ver has to be set.
     */
    public String getFingerResDownloadFileUnzipFolderName() {
        if (type == TYPE_WORK) {
            return name;
        }
        String result = ver.replace(".", "-");

        if (type == TYPE_THEME_PROMOTE || type == TYPE_THEME) {
            StringBuilder sb = new StringBuilder();
            sb.append(name).append("-").append(result);
            return sb.toString();
        }
        return result;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Parses the size text as a long; empty or unparseable text gives 0.
     */
    public long getTotalFileSize() {
        if (TextUtils.isEmpty(size))
            return 0;
        try {
            return Long.parseLong(size);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return 0;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUiframe() {
        return uiframe;
    }

    /**
     * Empty or null URLs come back unchanged. For APKs that ThemeFunctionsUtil.isHigherVer
     * accepts, each $...$ segment is replaced by the channel ID, with the lazy pattern matching
     * each pair separately, e.g. app_$c$.apk with channel 12 gives app_12.apk; other APKs get an
     * empty URL.
     */
    public String getUrl() {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        if (isApk()) {
            //只有高版本才返回替换了渠道号的地址
            if (ThemeFunctionsUtil.isHigherVer(ver)) {
                return url.replaceAll("[$](.*?)[$]", String.valueOf(ChannelConfig.getInstance().getChannelID()));
            } else {
                return "";
            }
        }
        return url;
    }

    public String getVer() {
        return ver;
    }

    public boolean isApk() {
        return TYPE_APK == type;
    }

    /**
     * Recomputes the download path and compares that file's MD5 with the expected one, ignoring
     * case; with no expected md5 the download never counts as complete.
     */
    public boolean isDownloadComplete() {
        File file = new File(getFingerResDownloadDir() + File.separator + getFingerResDownloadFileName());
        return md5 != null && md5.equalsIgnoreCase(TVKUpdateUtils.checkMD5(file));
    }

    public boolean isTheme() {
        return type == TYPE_THEME;
    }

    public void setDownloadFileSize(long downloadFileSize) {
        this.downloadFileSize = downloadFileSize;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    /**
     * Stores the size as decimal text, the form getTotalFileSize parses back.
     */
    public void setTotalSize(long size) {
        this.size = String.valueOf(size);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(downloadPath);
        dest.writeInt(unzip);
        dest.writeLong(downloadFileSize);
        dest.writeByte((byte) (md5CheckSuccess ? 1 : 0));
        dest.writeByte((byte) (isUnziped ? 1 : 0));
        dest.writeString(title);
        dest.writeInt(type);
        dest.writeString(name);
        dest.writeString(ver);
        dest.writeString(url);
        dest.writeString(md5);
        dest.writeString(size);
        dest.writeString(uiframe);
    }
}
