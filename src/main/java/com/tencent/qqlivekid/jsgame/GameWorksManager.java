/*
 * Acts as the process-wide singleton for game works. It loads saved works records, optionally
 * narrowed by channel, cid or item id. It deletes a work's record and directory on an IO thread
 * and counts plays per item in an item cache. Device, kid and user ids go into KidMMKV and are
 * mirrored into XQEDataManager. Contest or share forms are copied between the current works model
 * and the Kid profile, and each registered IWorkProgressListener is then told the outcome with
 * code 3 for filled info or 8 for deletion.
 */
package com.tencent.qqlivekid.jsgame;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.qqlivekid.config.XQEDataManager;
import com.tencent.qqlivekid.finger.game.CurrentItemModel;
import com.tencent.qqlivekid.finger.game.ItemModelCacheHelper;
import com.tencent.qqlivekid.finger.join.JoinContest;
import com.tencent.qqlivekid.finger.work.IWorkProgressListener;
import com.tencent.qqlivekid.finger.work.WorksCacheHelper;
import com.tencent.qqlivekid.finger.work.WorksModel;
import com.tencent.qqlivekid.mmkv.KidMMKV;
import com.tencent.qqlivekid.offline.client.cachechoice.FingerCacheItemWrapper;
import com.tencent.qqlivekid.offline.service.manager.DownloadStorageManager;
import com.tencent.qqlivekid.setting.UploadGameHistoryUtil;
import com.tencent.qqlivekid.theme.protocol.Kid;
import com.tencent.qqlivekid.utils.AppUtils;
import com.tencent.qqlivekid.utils.FileUtil;
import com.tencent.qqlivekid.utils.StringFormatUtils;
import com.tencent.qqlivekid.utils.ThreadManager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class GameWorksManager {

    private static final String TAG = "GameWorksManager";

    /**
     * Prefix for the preference key that saveContestInfo sets to "1" for the current contest id.
     */
    public static final String CONTSET_INFO_ID = "contest_info_id_";
    /**
     * Public flag that onLeave resets to false along with the current works model.
     */
    public boolean mIsJoining = false;

    /**
     * Copy-on-write, so a listener may add or remove listeners while a notification is running;
     * each notify loop walks a snapshot of the list.
     */
    private final CopyOnWriteArrayList<IWorkProgressListener> mWorkProgressList = new CopyOnWriteArrayList<>();
    private WorksCacheHelper mWorksCacheHelper = null;
    /**
     * Created lazily by increaseGamePlayCount and loadItemModelMap, whichever runs first.
     */
    private ItemModelCacheHelper mItemCacheHelper;
    /**
     * The works the contest and share methods act on; while it is null those save methods do
     * nothing and getContestInfo leaves has_contest unset.
     */
    private WorksModel mCurrentWorksModel;
    private static volatile GameWorksManager sInstance;

    private GameWorksManager() {
        mWorksCacheHelper = new WorksCacheHelper();
    }

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see only a
     * fully built instance, and the second check inside the lock stops two threads from both
     * creating one.
     */
    public static GameWorksManager getInstance() {
        if (sInstance == null) {
            synchronized (GameWorksManager.class) {
                if (sInstance == null) {
                    sInstance = new GameWorksManager();
                }
            }
        }
        return sInstance;
    }

    public ArrayList<WorksModel> loadWorks() {
        return mWorksCacheHelper.loadWorksRecords();

    }

    public ArrayList<WorksModel> loadWorksWithChannel(String channelId) {
        // A channel id of "100186" is handled the same as no channel, returning every works
        // record.
        if (TextUtils.isEmpty(channelId) || TextUtils.equals(channelId, "100186")) {
            return loadWorks();
        }
        return mWorksCacheHelper.loadWorksWithChannel(channelId);
    }

    public ArrayList<WorksModel> loadWorks(String xItemId) {
        return mWorksCacheHelper.loadWorksRecordsByXcId(xItemId);
    }

    public ArrayList<WorksModel> loadWorks(String cid, String xitemId) {
        // The same "100186" rule applies to cid, which falls back to the lookup by item id alone.
        if (TextUtils.isEmpty(cid) || TextUtils.equals(cid, "100186")) {
            return loadWorks(xitemId);
        }
        return mWorksCacheHelper.loadWorks(cid, xitemId);
    }

    public static String getXDevID() {
        // Each of these id getters returns an empty string when nothing has been stored yet.
        String xDevId = KidMMKV.getString("FINGER_X_DEV_ID", "");
        return xDevId;
    }

    public static String getXKID() {
        String xKid = KidMMKV.getString("FINGER_X_KID", "");
        return xKid;
    }

    public static String getXUID() {
        String xUid = KidMMKV.getString("FINGER_X_UID", "");
        return xUid;
    }

    /**
     * Each id setter persists the value, updates the matching field of the in-memory XQE data and
     * resets XQEDataManager's last-fetch time.
     */
    public static void setXDevID(String xDevId) {
        KidMMKV.putString("FINGER_X_DEV_ID", xDevId);
        XQEDataManager.getInstance().mXQEData.xdevid.set(xDevId);
        XQEDataManager.getInstance().clearLastGetXqeDataTime();
    }

    public static void setXKID(String xKid) {
        KidMMKV.putString("FINGER_X_KID", xKid);
        XQEDataManager.getInstance().mXQEData.xkid.set(xKid);
        XQEDataManager.getInstance().clearLastGetXqeDataTime();
    }

    public static void setXUID(String xUid) {
        KidMMKV.putString("FINGER_X_UID", xUid);
        XQEDataManager.getInstance().mXQEData.xuid.set(xUid);
        XQEDataManager.getInstance().clearLastGetXqeDataTime();
    }

    /**
     * Unlike the other setters, the author id is only persisted and reset-timed, not copied into
     * the XQE data fields.
     */
    public static void setAuthorXKID(String xKid) {
        KidMMKV.putString("FINGER_AUTHOR_XKID", xKid);
        XQEDataManager.getInstance().clearLastGetXqeDataTime();
    }

    public WorksModel getCurrentWorkModel() {
        return mCurrentWorksModel;
    }

    public void onLeave() {
        this.mCurrentWorksModel = null;
        this.mIsJoining = false;
    }

    public void addWorkProgressListener(IWorkProgressListener l) {
        mWorkProgressList.add(l);
    }

    public void removeWorkProgressListener(IWorkProgressListener l) {
        mWorkProgressList.remove(l);
    }

    /**
     * Sends progress code 3 with the result to every listener, on the caller's thread.
     */
    public void notifyFillInfo(boolean result) {
        if (mWorkProgressList == null) {
            return;
        }
        Iterator<IWorkProgressListener> it = mWorkProgressList.iterator();
        while (it.hasNext()) {
            IWorkProgressListener l = it.next();
            l.onWorkProgress(3, result);
        }
    }

    /**
     * Sends progress code 8 with the result to every listener, on the caller's thread.
     */
    public void notifyDelete(boolean result) {
        if (mWorkProgressList == null) {
            return;
        }
        Iterator<IWorkProgressListener> it = mWorkProgressList.iterator();
        while (it.hasNext()) {
            IWorkProgressListener l = it.next();
            l.onWorkProgress(8, result);
        }
    }

    /**
     * Posts the play-count increment to ThreadManager instead of running it on the caller's
     * thread, passing the item's XCid as the topic id.
     */
    public void onCreate(FingerCacheItemWrapper itemData) {
        if (itemData == null) {
            return;
        }
        ThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (itemData != null) {
                    GameWorksManager.this.increaseGamePlayCount(itemData.getCid(), itemData.getXCid(), itemData.getXItemId());
                }
            }
        });
    }

    public void onDownloadProgress(WorksModel worksModel) {

    }

    public void onError(WorksModel worksModel, int errorCode, int extraValue) {

    }

    public void onTaskStatusChange(WorksModel worksModel, Object extra, int action) {

    }

    /**
     * Only the record and file removal run on the IO thread. Listeners and UploadGameHistoryUtil
     * are told right away, so they may hear of the deletion before the files are actually gone.
     */
    public void deleteWorks(final WorksModel worksModel) {
        if (worksModel == null) {
            return;
        }
        // String concatenation turns the numeric id into text; for id 42 the directory removed is
        // FINGER_WORKS_PATH/42.
        final String workId = worksModel.id + "";
        ThreadManager.getInstance().execIo(new Runnable() {
            @Override
            public void run() {
                if (mWorksCacheHelper == null || TextUtils.isEmpty(workId)) {
                    return;
                }
                mWorksCacheHelper.deleteWorksRecords(workId);
                // deleteFiles clears the directory's contents, and the check below removes the
                // directory itself if it still exists afterwards.
                FileUtil.deleteFiles(DownloadStorageManager.FINGER_WORKS_PATH + File.separator + workId);
                File fileName = new File(DownloadStorageManager.FINGER_WORKS_PATH + File.separator + workId);
                if (fileName.exists()) {
                    fileName.delete();
                }
            }
        });
        notifyDelete(true);
        UploadGameHistoryUtil.getInstance().onWorkChange(worksModel, 1);
    }

    /**
     * Read-modify-write of one item's counter: if xitemPlayMap holds {"a": 2}, a call for "a"
     * stores 3, and an id not yet in the map is stored as 1. The whole model, with its new
     * lastPlayTime, is then written back.
     */
    public void increaseGamePlayCount(String cid, String topicId, String xitemId) {
        if (mItemCacheHelper == null) {
            mItemCacheHelper = new ItemModelCacheHelper();
        }
        CurrentItemModel itemModel = mItemCacheHelper.getModelByCid(cid, topicId);
        if (itemModel == null) {
            // No cached model for this cid and topic, so a fresh one is started with only its cid
            // set.
            itemModel = new CurrentItemModel();
            itemModel.cid = cid;
        }
        if (itemModel.xitemPlayMap == null) {
            itemModel.xitemPlayMap = new HashMap<String, Integer>();
        }
        int playCount = 0;
        Integer integer = itemModel.xitemPlayMap.get(xitemId);
        if (integer != null) {
            playCount = integer.intValue();
        }
        playCount++;
        itemModel.xitemPlayMap.put(xitemId, playCount);
        itemModel.lastPlayTime = System.currentTimeMillis();
        mItemCacheHelper.updateCurrentItemModel(itemModel);

    }

    public HashMap<String, CurrentItemModel> loadItemModelMap() {
        if (mItemCacheHelper == null) {
            mItemCacheHelper = new ItemModelCacheHelper();
        }
        return mItemCacheHelper.loadMap();
    }

    /**
     * Returns null when the built key is empty, no map can be loaded or no model is stored under
     * the key; otherwise returns that model's per-item play counts.
     */
    public Map<String, Integer> loadXItemPlayMap(String cid, String xcId) {
        String key = ItemModelCacheHelper.buildKey(cid, xcId);
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        HashMap<String, CurrentItemModel> map = loadItemModelMap();
        if (map == null) {
            return null;
        }
        CurrentItemModel itemModel = map.get(key);
        if (itemModel == null) {
            return null;
        }
        return itemModel.xitemPlayMap;
    }

    /**
     * Creates any missing parent directories and removes an existing file first, then writes the
     * bitmap as PNG; the quality value 100 has no effect on the lossless PNG format. Errors are
     * only printed, so the caller gets no signal and may be left with a partial file.
     */
    public static void saveBitmap(Bitmap bitmap, String path) {
        File file = new File(path);
        File parentFile = file.getParentFile();
        if (parentFile != null) {
            parentFile.mkdirs();
        }

        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out = null;
        BufferedOutputStream bos = null;
        try {
            out = new FileOutputStream(file);
            bos = new BufferedOutputStream(out, 4096);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            bos.flush();
        } catch (final FileNotFoundException e) {
            e.printStackTrace();
        } catch (final IOException e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (final IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (final IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    public JoinContest getContestInfo() {
        final JoinContest mKidInfo = new JoinContest();
        // The sex value is stored as text so that saveKidInfo can parse it back into an int.
        mKidInfo.kid_sex = Kid.getInstance().getSex() + "";
        String birthday = Kid.getInstance().getBirthday();
        mKidInfo.kid_birthdate = StringFormatUtils.dateString2Long(birthday);
        mKidInfo.kid_birthday = birthday;
        int years = Kid.getInstance().getAge();
        // Any age of zero or less is replaced by the default "2", so age is never sent as "0" or
        // negative.
        if (years > 0) {
            mKidInfo.age = years + "";
        } else {
            mKidInfo.age = "2";
        }
        mKidInfo.kid_nick = Kid.getInstance().getName();
        mKidInfo.user_phone = Kid.getInstance().getMobilephone();
        if (mCurrentWorksModel != null) {
            mKidInfo.has_contest = mCurrentWorksModel.hasContest() ? "1" : "0";
        }
        return mKidInfo;
    }

    /**
     * When childInfo already exists, only age, both birthday fields, sex and nick are overwritten,
     * so a phone number stored there is kept. Name, birthday and sex are written to the profile
     * right away; the birthday source and nick follow on a worker thread. Listeners hear code 3
     * before that thread has run.
     */
    public void saveShareInfo(final JoinContest data) {
        if (mCurrentWorksModel != null) {
            if (mCurrentWorksModel.childInfo == null) {
                mCurrentWorksModel.childInfo = data;
            } else {
                mCurrentWorksModel.childInfo.age = data.age;
                mCurrentWorksModel.childInfo.kid_birthdate = data.kid_birthdate;
                mCurrentWorksModel.childInfo.kid_birthday = data.kid_birthday;
                mCurrentWorksModel.childInfo.kid_sex = data.kid_sex;
                mCurrentWorksModel.childInfo.kid_nick = data.kid_nick;
            }
            saveKidInfo(data);
            ThreadManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    Kid.getInstance().setBirthday(StringFormatUtils.long2DateString(data.kid_birthdate));
                    Kid.getInstance().setBirthdaySource("3");
                    Kid.getInstance().setNick(data.kid_nick);
                }
            });
            notifyFillInfo(true);
        }
    }

    /**
     * A sex value that is not a number is only logged, so the profile keeps its previous sex while
     * name and birthday are still updated.
     */
    private void saveKidInfo(JoinContest data) {
        if (data == null) {
            return;
        }
        Kid.getInstance().setName(data.kid_nick);
        Kid.getInstance().setBirthday(StringFormatUtils.long2DateString(data.kid_birthdate));
        if (!TextUtils.isEmpty(data.kid_sex)) {
            try {
                int sex = Integer.parseInt(data.kid_sex);
                Kid.getInstance().setSex(sex);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike saveShareInfo, this replaces childInfo outright, marks the current contest id in
     * preferences and also saves the phone number to the profile on the worker thread.
     */
    public void saveContestInfo(final JoinContest data) {
        if (mCurrentWorksModel != null) {
            mCurrentWorksModel.childInfo = data;
            saveKidInfo(data);
            AppUtils.setValueToPreferences("contest_info_id_" + mCurrentWorksModel.current_contest_id, "1");
            ThreadManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    Kid.getInstance().setMobilePhone(data.user_phone);
                    Kid.getInstance().setBirthday(StringFormatUtils.long2DateString(data.kid_birthdate));
                    Kid.getInstance().setBirthdaySource("3");
                    Kid.getInstance().setNick(data.kid_nick);
                }
            });
            notifyFillInfo(true);
        }
    }

}
