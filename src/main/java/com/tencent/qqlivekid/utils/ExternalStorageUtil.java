package com.tencent.qqlivekid.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Base64;

import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.offline.aidl.StorageDevice;
import com.tencent.qqlivekid.raft.log.LogService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The storage volumes the app can write its files to, and the images that H5 pages hand over as
 * base64 strings.
 */
public class ExternalStorageUtil {
    private static final String TAG = "ExternalStorageUtil";
    private static final String ANDROID_DATA = "/Android/data";

    /**
     * One device per mounted volume that holds an app files directory, primary storage first. The
     * device path is the volume's root; removable volumes and the others are counted apart.
     */
    public static List<StorageDevice> createDeviceList() {
        List<StorageDevice> list = new ArrayList<>();
        Context context = QQLiveKidApplication.getAppContext();
        if (context == null) {
            return list;
        }
        File[] dirs = context.getExternalFilesDirs(null);
        if (dirs == null) {
            return list;
        }
        int removableCount = 0;
        int fixedCount = 0;
        for (File dir : dirs) {
            if (dir == null || !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(dir))) {
                continue;
            }
            String path = dir.getAbsolutePath();
            int index = path.indexOf(ANDROID_DATA);
            if (index <= 0) {
                continue;
            }
            String root = path.substring(0, index);
            boolean removable = Environment.isExternalStorageRemovable(dir);
            StorageDevice device = new StorageDevice();
            device.setStorageDevicePath(root);
            device.setRemovable(removable);
            device.setKindCount(removable ? ++removableCount : ++fixedCount);
            try {
                StatFs statFs = new StatFs(root);
                device.setTotalSize(statFs.getBlockCountLong() * statFs.getBlockSizeLong());
            } catch (IllegalArgumentException e) {
                LogService.e(TAG, "createDeviceList, statFs " + root, e);
            }
            list.add(device);
        }
        return list;
    }

    /**
     * The bytes of a base64 image, with or without a "data:...;base64," prefix; null when the
     * string is empty or not base64.
     */
    public static byte[] getImageData(String base64String) {
        if (TextUtils.isEmpty(base64String)) {
            return null;
        }
        int comma = base64String.indexOf("base64,");
        String data = comma >= 0 ? base64String.substring(comma + "base64,".length()) : base64String;
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return bytes.length == 0 ? null : bytes;
        } catch (IllegalArgumentException e) {
            LogService.e(TAG, "getImageData", e);
            return null;
        }
    }

    /**
     * Writes a base64 image into the picture folder; returns its path, or null when nothing could
     * be written.
     */
    public static String saveH5SharePic(String base64String) {
        byte[] bytes = getImageData(base64String);
        String dir = FileUtil.getPicDir();
        if (bytes == null || TextUtils.isEmpty(dir)) {
            return null;
        }
        File file = new File(dir, "h5_share_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(bytes);
            return file.getAbsolutePath();
        } catch (IOException e) {
            LogService.e(TAG, "saveH5SharePic", e);
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
