/*
 * Keeps timed skins for registered SKinImage views. init restores the persisted record list from
 * KidMMKV, and loadData fetches the configuration. onLoadFinish then clears the records and, for
 * each usable item, reuses or downloads a zip named after its md5, checks the hash, unpacks it
 * into a same-named directory and appends a record. changeSkin picks the first record whose window
 * is open and points every registered view at its picture, or resets the views when none applies.
 */
package com.tencent.qqlivekid.home.skin;

import android.text.TextUtils;

import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.tvkplayer.utils.TVKUpdateUtils;
import com.tencent.qqlive.webapp.SHA1MD5Utils;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.home.ErrorLog;
import com.tencent.qqlivekid.mmkv.KidMMKV;
import com.tencent.qqlivekid.protocol.pb.xqeSplash.GetSkinCfgReply;
import com.tencent.qqlivekid.protocol.pb.xqeSplash.SkinCfgItem;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.DeviceUtils;
import com.tencent.qqlivekid.utils.FileUtil;
import com.tencent.qqlivekid.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.LinkedList;

public class SkinManager implements AbstractModel.IModelListener<GetSkinCfgReply> {
    private static final String TAG = "SkinManager";

    private static final String LOCAL_SKIN_LIST = "local_skin_list";

    private static SkinManager sInstance;

    private GetSkinModel mGetSkinModel;

    private GetSkinCfgReply mReply;
    private LinkedList<SKinImage> mSkinImageList = new LinkedList<>();
    private String mCurrentSkin;

    private LocalSkinList mLocalSkinList;

    /**
     * Lazily creates the single shared instance; only this accessor is synchronized.
     */
    public static synchronized SkinManager getInstance() {
        if (sInstance == null) {
            sInstance = new SkinManager();
        }
        return sInstance;
    }

    public void addSkinImage(SKinImage sKinImage) {
        mSkinImageList.add(sKinImage);
    }

    /**
     * Runs once: later calls keep the list already in memory, and a missing stored value starts an
     * empty list.
     */
    public void init() {
        if (mLocalSkinList != null) {
            return;
        }
        mLocalSkinList = KidMMKV.getParcelable(LOCAL_SKIN_LIST, LocalSkinList.class);
        if (mLocalSkinList == null) {
            mLocalSkinList = new LocalSkinList();
        }
    }

    public void loadData() {
        if (mGetSkinModel == null) {
            mGetSkinModel = new GetSkinModel();
        }
        mGetSkinModel.register(this);
        mGetSkinModel.loadData();
    }

    /**
     * Dropping mCurrentSkin makes the next changeSkin apply a skin even if it equals the one shown
     * before.
     */
    public void onDestroy() {
        if (mGetSkinModel != null) {
            mGetSkinModel.unregister(this);
            mGetSkinModel = null;
        }
        if (mSkinImageList != null) {
            mSkinImageList.clear();
        }
        mCurrentSkin = null;
    }

    @Override
    public void onLoadFinish(AbstractModel model, int errCode, boolean isCache, GetSkinCfgReply result) {
        // After onDestroy the model is null, so errors that arrive late are not logged.
        if (errCode != 0 && mGetSkinModel != null) {
            ErrorLog.log(mGetSkinModel.getFunc(), errCode);
        }
        if (errCode == 0) {
            mReply = result;
            if (mReply != null && mReply.skin_list != null) {
                LogService.d(TAG, "skin list " + mReply.skin_list.size());
            }
            // Records are cleared only on success, so after a failed request the stored skins stay
            // usable; on success the list is rebuilt only from this reply.
            clearLocalSkin();
            handleSkinData();
        }
    }

    private void clearLocalSkin() {
        if (mLocalSkinList != null) {
            mLocalSkinList.clear();
            KidMMKV.saveParcelable(LOCAL_SKIN_LIST, mLocalSkinList);
        }
    }

    private void handleSkinData() {
        if (mReply == null || mReply.skin_list == null || Utils.isEmpty(mReply.skin_list)) {
            return;
        }
        for (SkinCfgItem item : mReply.skin_list) {
            if (TextUtils.isEmpty(item.md5)) {
                continue;
            }
            // The md5 becomes both the zip name and the unpack directory, so it must be one path
            // component such as abc123, not ../x or a/b.
            if (!isSingleFileName(item.md5)) {
                continue;
            }
            if (TextUtils.isEmpty(item.material_url)) {
                continue;
            }
            if (!isDeviceTypeMatch(item)) {
                continue;
            }
            download(item);
        }
    }

    private boolean isDeviceTypeMatch(SkinCfgItem item) {
        // dev_type "2" targets low-end devices, "1" all others
        boolean isLowProperty = isLowProperty();
        if (isLowProperty && TextUtils.equals(item.dev_type, "2")) {
            return true;
        } else if (!isLowProperty && TextUtils.equals(item.dev_type, "1")) {
            return true;
        }
        return false;
    }

    private boolean isLowProperty() {
        return DeviceUtils.useStaticPic(QQLiveKidApplication.getAppContext());
    }

    private boolean isSingleFileName(String name) {
        return !".".equals(name) && !"..".equals(name) && new File(name).getName().equals(name);
    }

    private void download(final SkinCfgItem item) {
        if (item == null) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(item.md5);
        builder.append(".zip");
        String base = FileUtil.getSkinBaseDir();
        final String fileName = builder.toString();
        File file = new File(base, fileName);
        // A zip with this hash that is already in the base directory and matches is unpacked
        // without downloading.
        if (isFileAvailable(file, item)) {
            unZipFile(file, base, item);
        } else {
            FileUtil.asyncDownloadFile(item.material_url, base, fileName, new FileUtil.OnDownloadListener() {
                @Override
                public void onSuccess(File file) {
                    LogService.d(TAG, "on download success");
                    // The downloaded file is checked against the same md5 before unpacking.
                    if (isFileAvailable(file, item)) {
                        unZipFile(file, base, item);
                    }
                }

                @Override
                public void onFailed(int errCode, String message) {

                }
            });
        }
    }



    private boolean isFileAvailable(File file, SkinCfgItem item) {
        // A missing file just returns false; a file whose hash differs or cannot be read is
        // deleted, so the next attempt downloads it again.
        if (file != null && file.exists()) {
            LogService.d(TAG, "file exists " + file.getAbsolutePath());
            try {
                String md5 = SHA1MD5Utils.getFileMD5String(file);
                LogService.d(TAG, "apk md5 " + md5 + "," + item.md5);
                if (TextUtils.equals(md5, item.md5)) {
                    return true;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            file.delete();
        }
        return false;
    }

    /**
     * 解压成功之后，将本地记录更新
     */
    private void unZipFile(File file, String base, SkinCfgItem item) {
        try {
            // Each skin unpacks into its own md5-named directory, and updateSkin later reads
            // res/<key>.png from it.
            File dir = new File(base, item.md5);
            dir.mkdirs();
            TVKUpdateUtils.unZipFolder(file.getAbsolutePath(), dir.getAbsolutePath());
            addToLocalSkin(item);
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the zip is removed and no record is added, so the skin is fetched again
            // next time.
            file.delete();
        }
    }

    private void addToLocalSkin(SkinCfgItem item) {
        // Empty or unparsable times become 0, and an end of 0 keeps the skin from showing.
        LocalSkin localSkin = new LocalSkin(item.md5, getTime(item.start_time), getTime(item.end_time));
        if (mLocalSkinList == null) {
            mLocalSkinList = new LocalSkinList();
        }
        mLocalSkinList.add(localSkin);
        // Saving after each append keeps the stored list in step with what has been unpacked.
        KidMMKV.saveParcelable(LOCAL_SKIN_LIST, mLocalSkinList);
    }

    private long getTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        // Times are read in the default time zone of the device.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            return format.parse(time).getTime();
        } catch (ParseException e) {
            LogService.e(TAG, e);
        }
        return 0;
    }

    private LocalSkin getLocalSkin() {
        if (mLocalSkinList != null && !Utils.isEmpty(mLocalSkinList.mSkinList)) {
            for (LocalSkin skin : mLocalSkinList.mSkinList) {
                // When windows overlap, the first match in list order wins.
                if (skin.isAvailable()) {
                    return skin;
                }
            }
        }
        return null;
    }

    public void changeSkin() {
        LocalSkin skin = getLocalSkin();
        if (skin == null) {
            // Views are reset only if a skin was applied before, so repeated calls with no skin do
            // nothing.
            if (!TextUtils.isEmpty(mCurrentSkin)) {
                mCurrentSkin = null;
                resetToLocalSkin();
            }
            return;
        }
        // A skin with the same md5 as the applied one is already on screen.
        if (!TextUtils.isEmpty(mCurrentSkin) && TextUtils.equals(mCurrentSkin, skin.getFileName())) {
            LogService.d(TAG, "same skin do nothing");
            return;
        }
        mCurrentSkin = skin.getFileName();
        updateSkin(skin);
    }

    private void resetToLocalSkin() {
        for (SKinImage image : mSkinImageList) {
            image.resetToDefault();
        }
    }

    private void updateSkin(LocalSkin skin) {
        String base = FileUtil.getSkinBaseDir();
        File file = new File(base, skin.getFileName());
        for (SKinImage image : mSkinImageList) {
            StringBuilder sb = new StringBuilder();
            sb.append("file://");
            sb.append(file);
            sb.append(File.separator);
            sb.append("res");
            sb.append(File.separator);
            sb.append(image.getSkinKey());
            sb.append(".png");
            LogService.d(TAG, "skin path " + sb.toString());
            image.updateSkin(sb.toString());
        }
    }
}
