/*
 * Holds the single current finger-game work (a WorksModel) and moves it through saving, uploading,
 * sharing and contest joining. Saving writes the model through WorksCacheHelper and deletes files
 * of works beyond a configured cap. Upload, share and join each start an async task, passing this
 * and a fresh requestID; the callbacks drop any result whose ID is not the latest one. mShareType
 * decides what follows a successful upload: a join for SHARE_TYPE_JOIN, otherwise a share.
 * Outcomes reach registered IWorkProgressListener objects as integer progress types, and identity
 * strings plus the profile name and birth time are read from KidMMKV.
 */
package com.tencent.qqlivekid.finger.work;

import com.tencent.qqlivekid.utils.AppUtils;

import com.tencent.qqlivekid.mmkv.KidMMKV;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.finger.game.ItemModelCacheHelper;
import com.tencent.qqlivekid.finger.gamework.ContestJoinAsyncTask;
import com.tencent.qqlivekid.finger.gamework.IContestJoinCallback;
import com.tencent.qqlivekid.finger.gamework.IShareCallback;
import com.tencent.qqlivekid.finger.gamework.IUploadCallback;
import com.tencent.qqlivekid.finger.gamework.ShareAsyncTask;
import com.tencent.qqlivekid.finger.gamework.UploadAsyncTask;
import com.tencent.qqlivekid.finger.join.JoinContest;
import com.tencent.qqlivekid.finger.sound.RecordManager;
import com.tencent.qqlivekid.jsgame.manager.JsGameManager;
import com.tencent.qqlivekid.offline.client.cachechoice.FingerCacheItemWrapper;
import com.tencent.qqlivekid.offline.service.manager.DownloadStorageManager;
import com.tencent.qqlivekid.utils.DeviceUtils;
import com.tencent.qqlivekid.utils.ThreadManager;
import com.tencent.qqlivekid.utils.DeviceUtils;
import com.tencent.qqlivekid.utils.FileUtils;
import com.tencent.qqlivekid.utils.StringUtils;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.utils.manager.AppFormatModel;
import com.tencent.qqlivekid.utils.manager.FingerGameConfigModel;
import com.tencent.qqlivekid.videodetail.FingerVideoDetailActivity;
import com.tencent.qqlivekid.jsgame.GameUtil;
import com.tencent.qqlivekid.wxapi.IWXShareCallback;
import com.tencent.qqlivekid.wxapi.WXShareManager;

import org.cocos2dx.lua.Cocos2dxEventHub;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class WorksManager implements IContestJoinCallback, IShareCallback, IUploadCallback,
        IWXShareCallback {
    /**
     * Declared volatile so the double-checked locking in getInstance never hands another thread a
     * partly built instance.
     */
    private static volatile WorksManager instance;
    /**
     * Set through setActivity and cleared in onDestroy; used for the join success toast and for
     * the fallback branch of onLeave.
     */
    private BaseActivity activity;
    private ItemModelCacheHelper itemCacheHelper;
    /**
     * The work being handled. saveWorks creates it lazily; onInit, onDestroy and editPic can reset
     * it to null, so most methods check it first.
     */
    WorksModel mCurrentWorksModel;
    /**
     * Holds SHARE_TYPE_JOIN or SHARE_TYPE_SHARE. It picks the branch in onUploadCGIFinish and the
     * image path that shareBitmap writes.
     */
    String mShareType = "";
    /**
     * Holds SHARE_WX_CHAT or SHARE_WX_TIMELINE for shareWX; setShareType never overwrites it with
     * an empty value.
     */
    private String mShareWXType = "";
    /**
     * ID of the most recent request. Every CGI call replaces it, so a callback from an older
     * request fails the equality check and is ignored.
     */
    private long requestID;

    WorksCacheHelper worksCacheHelper = null;
    /**
     * Counts upload retries in onUploadCGIError; saveWorks, doJoin, doShareWork and setShareType
     * reset it to zero.
     */
    private int addWorkRetryCount = 0;

    private WorksManager() {
        worksCacheHelper = new WorksCacheHelper();
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public static WorksManager getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both passed the outer check from creating two instances.
        if (instance == null) {
            synchronized (WorksManager.class) {
                if (instance == null) {
                    instance = new WorksManager();
                }
            }
        }
        return instance;
    }

    /**
     * A copy-on-write list lets a listener add or remove itself while a notify loop is iterating,
     * without a ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<IWorkProgressListener> mWorkProgressList = new CopyOnWriteArrayList<IWorkProgressListener>();

    public void addWorkProgressListener(IWorkProgressListener l) {
        mWorkProgressList.add(l);
    }

    public void removeWorkProgressListener(IWorkProgressListener l) {
        mWorkProgressList.remove(l);
    }

    /**
     * Called from onUploadCGIError, with false, once the retries are used up.
     */
    public void notifyUpload(boolean result) {
        if (mWorkProgressList != null) {
            for (IWorkProgressListener l : mWorkProgressList) {
                l.onWorkProgress(PROGRESS_TYPE_UPLOAD, result);
            }
        }
    }

    public void notifyJoin(boolean result) {
        if (mWorkProgressList != null) {
            for (IWorkProgressListener l : mWorkProgressList) {
                l.onWorkProgress(PROGRESS_TYPE_JOIN, result);
            }
        }
    }

    public void notifyShare(boolean result) {
        if (mWorkProgressList != null) {
            for (IWorkProgressListener l : mWorkProgressList) {
                l.onWorkProgress(PROGRESS_TYPE_SHARE, result);
            }
        }
    }

    /**
     * Fired by shareBitmap after the captured image has been written.
     */
    public void notifyDone(boolean result) {
        if (mWorkProgressList != null) {
            for (IWorkProgressListener l : mWorkProgressList) {
                l.onWorkProgress(PROGRESS_TYPE_DONE, result);
            }
        }
    }

    /**
     * Fired by the WeChat share callbacks at the end of this class.
     */
    public void notifyDonePost(boolean result) {
        if (mWorkProgressList != null) {
            for (IWorkProgressListener l : mWorkProgressList) {
                l.onWorkProgress(PROGRESS_TYPE_DONE_POST, result);
            }
        }
    }

    public void notifyFillInfo(boolean result) {
        if (mWorkProgressList != null) {
            for (IWorkProgressListener l : mWorkProgressList) {
                l.onWorkProgress(PROGRESS_TYPE_FILL_INFO, result);
            }
        }
    }

    /**
     * 保存作品
     */
    public void saveWorksToDB(WorksModel model) {
        if (null != model) {
            // The id is read before updateWorksRecords runs, so pruning depends on the id the
            // model had on entry and only runs when it was negative.
            long ret = model.id;
            worksCacheHelper.updateWorksRecords(model);
            if (ret < 0) {
                FingerGameConfigModel fingerGameConfigModel = AppFormatModel.getInstance().getGameConfig();
                // The default cap is 100, and a configured value below 2 also falls back to 100.
                // For example, a config of 1 gives 100 and a config of 50 gives 50.
                int maxWorksNum = 100;
                if (null != fingerGameConfigModel) {
                    maxWorksNum = fingerGameConfigModel.getGameWorksTotalCountMax();
                }
                if (maxWorksNum < 2) {
                    maxWorksNum = 100;
                }
                // 存储空间不足时清理所有超出的作品
                if (DeviceUtils.getRomAvailableSize() < AppFormatModel.getInstance().getInteractiveGameWorkSaveThreshold() * 1024L
                        * 1024L) {
                    // The threshold is in megabytes and is turned into bytes with long math. For
                    // example, 200 becomes 200 * 1024 * 1024 = 209715200 bytes. Below that free
                    // space, a cap of zero is passed to getOutOfRangeData.
                    maxWorksNum = 0;
                }
                // The returned entries are paths relative to FINGER_WORKS_PATH.
                ArrayList<String> delList = worksCacheHelper.getOutOfRangeData(maxWorksNum);
                if (!Utils.isEmpty(delList)) {
                    for (String delPath : delList) {
                        // After FileUtils.deleteFile, a plain File.delete is tried if the entry
                        // still exists.
                        FileUtils.deleteFile(DownloadStorageManager.FINGER_WORKS_PATH
                                + File.separator + delPath);
                        File file = new File(DownloadStorageManager.FINGER_WORKS_PATH
                                + File.separator + delPath);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }

            }

        }
    }

    /**
     * @return String 返回二维码图片路径
     * @Title: getWorksQRCodeSavePath
     * @Description: 获取作品的二维码图片地址
     */
    public String getWorksQRCodeSavePath() {
        // Returns null when there is no current work.
        String RFImagePath = null;
        if (mCurrentWorksModel != null) {
            RFImagePath = mCurrentWorksModel.getWorksQRCodeSavePath();
        }
        return RFImagePath;
    }

    /**
     * 保存作品的同时回调
     */
    public void updateWorks(final WorksModel model) {
        if (model != null) {
            // The save runs on ThreadManager, off the calling thread.
            ThreadManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // getInstance() is this same singleton, so the save goes to this object's
                    // WorksCacheHelper.
                    getInstance().saveWorksToDB(model);

                }
            });
        }
    }

    /**
     * 保存作品的同时回调
     */
    public void saveWorks(final FingerCacheItemWrapper fingerCacheItemWrapper, String contestId) {
        // Recording stops before the save; the background step below later calls
        // RecordManager.saveRecord.
        RecordManager.getInstance().stopRecord();
        addWorkRetryCount = 0;
        // An existing model is reused: its ids and title from the first save stay as they are, and
        // only saveTime and contestId are refreshed from this call.
        if (null == mCurrentWorksModel) {
            mCurrentWorksModel = new WorksModel();
            mCurrentWorksModel.xitemid = fingerCacheItemWrapper.getXItemId();
            mCurrentWorksModel.title = fingerCacheItemWrapper.getTitle();
            mCurrentWorksModel.cid = fingerCacheItemWrapper.getCid();

            mCurrentWorksModel.xcid = fingerCacheItemWrapper.getXCid();
            mCurrentWorksModel.xvid = fingerCacheItemWrapper.getXVid();
            mCurrentWorksModel.xlistid = fingerCacheItemWrapper.getXListId();
        }
        mCurrentWorksModel.saveTime = System.currentTimeMillis();
        mCurrentWorksModel.contestId = contestId;
        // executeOnExecutor with THREAD_POOL_EXECUTOR runs the task in parallel instead of on
        // AsyncTask's default serial executor.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // Reads the field when it runs, not a captured copy. If onInit or onDestroy
                // cleared it meanwhile, saveWorksToDB gets null and does nothing, and the checks
                // below skip the rest.
                getInstance().saveWorksToDB(mCurrentWorksModel);
                if (mCurrentWorksModel != null) {
                    JsGameManager.getInstance().saveGameRecord(mCurrentWorksModel.cid,mCurrentWorksModel.xitemid);
                }
                if (mCurrentWorksModel != null) {
                    RecordManager.getInstance().saveRecord();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Runs on the main thread and sends the saved image path to Lua as a {"path": ...}
                // JSON object, using event code 20202 for the wrapper's item id.
                if (fingerCacheItemWrapper != null && mCurrentWorksModel != null) {
                    String tempPath = mCurrentWorksModel.getWorksImageSavePath();
                    if (tempPath != null) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("path",mCurrentWorksModel.getWorksImageSavePath());
                            Cocos2dxEventHub.getInstance().sendEventToLua(fingerCacheItemWrapper.getXItemId(), 20202, jsonObject.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    /**
     * 报名参加
     */
    public void doJoin(JoinContest childInfo) {
        // A null childInfo reuses the one already stored; with none stored the call does nothing.
        // A work not yet uploaded is uploaded first with mShareType set to join, and
        // onUploadCGIFinish then continues with contestJoinCGI.
        addWorkRetryCount = 0;
        if (mCurrentWorksModel != null) {
            if (childInfo == null) {
                if (mCurrentWorksModel.childInfo == null) {
                    return;
                }
            } else {
                mCurrentWorksModel.childInfo = childInfo;
            }
            if (!mCurrentWorksModel.isUploaded) {
                mShareType = SHARE_TYPE_JOIN;
                uploadCGI();
            } else {
                contestJoinCGI();
            }
        }
    }

    /**
     * 直接分享
     */
    public void doShareWork() {
        // Not uploaded: upload, then share from onUploadCGIFinish. Uploaded with a non-empty share
        // or join image on disk: report success without a request. Uploaded with no such image:
        // call the share CGI.
        addWorkRetryCount = 0;
        if (mCurrentWorksModel != null) {
            if (!mCurrentWorksModel.isUploaded) {
                mShareType = SHARE_TYPE_SHARE;
                uploadCGI();
            } else {
                String sharePath = getSharePath();
                if (!TextUtils.isEmpty(sharePath)) {
                    File file = new File(sharePath);
                    if (file.exists() && file.length() > 0) {
                        notifyShare(true);
                    }
                } else {
                    mShareType = SHARE_TYPE_SHARE;
                    shareWorkCGI();
                }
            }
        }
    }

    /**
     * Also sets mShareType to share, so a later upload completion goes on to shareWorkCGI, and
     * shareBitmap writes the share image path.
     */
    public void setShareType(String shareWxType) {
        if (!TextUtils.isEmpty(shareWxType)) {
            mShareWXType = shareWxType;
        }
        addWorkRetryCount = 0;
        mShareType = SHARE_TYPE_SHARE;
    }

    public void setTemplateID(String templateID) {
        if (mCurrentWorksModel != null) {
            mCurrentWorksModel.work_template_id = templateID;
        }
    }

    /**
     * 上传作品
     */
    public void uploadCGI() {
        // Retries from onUploadCGIError come back here, and each attempt draws a new requestID, so
        // only the latest attempt's callback counts.
        if (mCurrentWorksModel != null) {
            String picPath = mCurrentWorksModel.getWorksImageSavePath();
            String audioPath = mCurrentWorksModel.getWorkAudioPath();
            String contId = mCurrentWorksModel.cid;
            String itemId = mCurrentWorksModel.xitemid;
            String vId = mCurrentWorksModel.xvid;
            String listId = mCurrentWorksModel.xlistid;
            String authorXKID = getAuthorXKID();

            requestID = getRandomLong();
            UploadAsyncTask task = new UploadAsyncTask(contId, listId, itemId, vId, authorXKID, picPath, audioPath, this, requestID);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    public boolean needToSkip() {
        return true;
    }

    /**
     * Returns the raw bits of a double in [0, 1); for example, 0.5 gives 0x3FE0000000000000. The
     * value only needs to differ from the previous requestID.
     */
    public static long getRandomLong() {
        return Double.doubleToLongBits(Math.random());
    }

    /**
     * 分享作品
     */
    public void shareWorkCGI() {
        // worksId and sign come from setWorksId; they stay null if that was never called for this
        // model.
        if (mCurrentWorksModel != null) {
            String worksId = mCurrentWorksModel.worksId;
            String sign = mCurrentWorksModel.sign;
            String templateId = mCurrentWorksModel.work_template_id;
            requestID = getRandomLong();
            ShareAsyncTask task = new ShareAsyncTask(worksId, templateId, sign, this, requestID);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * 报名参赛
     */
    public void contestJoinCGI() {
        // Without childInfo nothing is sent, and no listener is told.
        if (mCurrentWorksModel != null && mCurrentWorksModel.childInfo != null) {
            String phone = mCurrentWorksModel.childInfo.user_phone;
            String worksId = mCurrentWorksModel.worksId;
            String sign = mCurrentWorksModel.sign;
            String contestId = mCurrentWorksModel.getContestID();
            String joinID = getJoinID();
            String templateId = mCurrentWorksModel.work_template_id;
            requestID = getRandomLong();
            ContestJoinAsyncTask task = new ContestJoinAsyncTask(joinID, contestId, worksId, templateId, phone, sign, this, requestID);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Prefers the join image over the share image and skips a file that is missing or zero-length.
     * It returns null when neither qualifies or there is no current work.
     */
    public String getSharePath(){
        String sharePath = null;
        if (mCurrentWorksModel != null) {
            sharePath = mCurrentWorksModel.getJoinWorksImageSavePath();
            File file = new File(sharePath);
            if (!file.exists() || file.length() <= 0) {
                sharePath = mCurrentWorksModel.getShareWorksImageSavePath();
                file = new File(sharePath);
                if (!file.exists() || file.length() <= 0) {
                    sharePath = null;
                }
            }
        }
        return sharePath;
    }
    /**
     * Type 0 is chat and 1 is timeline, as chosen in shareWX(). Both the share image and the QR
     * code path must exist; otherwise a toast is shown on the top activity, if there is one.
     */
    private void shareWX(int type) {
        if (mCurrentWorksModel != null) {
            String sharePath = getSharePath();
            String qrCodePath = getWorksQRCodeSavePath();
            if (sharePath != null && qrCodePath != null) {
                WXShareManager.getInstance().sendImageFromPath(GameUtil.readBytesFromFilePath(qrCodePath), sharePath, type, this);
            } else {
                if (ActivityListManager.getTopActivity() != null) {
                    Toast.makeText(ActivityListManager.getTopActivity(), "分享图片不存在", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    public void shareWX() {
        // The two checks are independent; an empty or unrecognised type shares nothing.
        if (SHARE_WX_CHAT.equals(mShareWXType)) {
            shareWX(0);
        }
        if (SHARE_WX_TIMELINE.equals(mShareWXType)) {
            shareWX(1);
        }
    }

    @Override
    public void onUploadCGIFinish(long requestID) {
        if (requestID != this.requestID) {
            return;
        }
        if (mCurrentWorksModel != null) {
            // Marking the work uploaded makes later doJoin and doShareWork calls skip the upload
            // step.
            mCurrentWorksModel.isUploaded = true;
            if (SHARE_TYPE_JOIN.equals(mShareType)) {
                contestJoinCGI();
            } else {
                shareWorkCGI();
            }
        }
    }

    @Override
    public void onShareCGIFinish(long requestID) {
        if (requestID != this.requestID) {
            return;
        }
        if (mCurrentWorksModel != null) {
            // isShared makes editPic drop this model, so the next saveWorks starts a new work.
            mCurrentWorksModel.isShared = true;
            notifyShare(true);
        }
    }

    private void onShareProgressCompletion() {
        notifyJoin(true);
    }

    /**
     * Clears the current work, the activity and every listener, so callers must register listeners
     * again after this.
     */
    public void onDestroy() {
        RecordManager.getInstance().onDestroy();
        activity = null;
        mCurrentWorksModel = null;
        mWorkProgressList.clear();
    }

    public void updateWorksRecords(WorksModel model) {
        worksCacheHelper.updateWorksRecords(model);
    }

    public void onLeave() {
        if (mCurrentWorksModel != null) {
            // The background write reads mCurrentWorksModel when it runs, not when it is posted.
            ThreadManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    worksCacheHelper.updateWorksRecords(mCurrentWorksModel);
                }
            });
        } else if (activity != null && activity instanceof FingerVideoDetailActivity) {
            // The item is captured as final before the task is posted, so the task keeps that
            // wrapper even if the activity field changes.
            final FingerCacheItemWrapper mLastVideoItemData = ((FingerVideoDetailActivity) activity).mLastVideoItemData;
            ThreadManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    if (mLastVideoItemData != null) {
                        JsGameManager.getInstance().saveGameRecord(mLastVideoItemData.getCid(), mLastVideoItemData.getXItemId());
                    }
                }
            });
        }
    }

    // 上传失败，重试，最多3次
    @Override
    public void onUploadCGIError(long requestID) {
        if (requestID != this.requestID) {
            return;
        }
        // The counter allows three retries after the first failure, so four attempts in all. For
        // example, with counts 0, 1 and 2 it retries; at 3 it resets to 0 and reports the upload
        // as failed.
        if (addWorkRetryCount < 3) {
            addWorkRetryCount++;
            uploadCGI();
        } else {
            addWorkRetryCount = 0;
            notifyUpload(false);
        }
    }

    @Override
    public void onShareCGIError(long requestID) {
        if (requestID != this.requestID) {
            return;
        }
        // Share failures are not retried and go straight to the listeners.
        notifyShare(false);
    }

    public void setWorksId(String worksId, String sign) {
        if (mCurrentWorksModel != null) {
            mCurrentWorksModel.worksId = worksId;
            mCurrentWorksModel.sign = sign;
        }
    }

    public WorksModel getWorkModel() {
        return mCurrentWorksModel;
    }

    public void editPic() {
        if (mCurrentWorksModel == null) {
            return;
        }
        // A work already shared or in a tourney is dropped, so editing leads to a new model on the
        // next save; any other work keeps being edited in place.
        if (mCurrentWorksModel.isShared || mCurrentWorksModel.isTourney) {
            mCurrentWorksModel = null;
        }
    }



    public void onInit() {
        RecordManager.getInstance().onInit();
        mCurrentWorksModel = null;
    }

    @Override
    public void onContestJoinCGIFinish(long requestID) {
        if (requestID != this.requestID) {
            return;
        }
        if (activity != null) {
            Toast.makeText(activity, "参赛成功！", Toast.LENGTH_SHORT).show();
        }
        if (mCurrentWorksModel != null) {
            // For a work not already competing, a current_contest_id of "0" is filled from
            // contestId; any other value overwrites contestId. The result is then saved in the
            // background.
            if (!mCurrentWorksModel.isCompteting()) {
                if (TextUtils.equals(mCurrentWorksModel.current_contest_id, "0")) {
                    mCurrentWorksModel.current_contest_id = mCurrentWorksModel.contestId;
                } else {
                    mCurrentWorksModel.contestId =  mCurrentWorksModel.current_contest_id;
                }
                updateWorks(mCurrentWorksModel);
            }
            // Listeners hear of success only while a current work exists.
            notifyJoin(true);
        }
    }

    @Override
    public void onContestJoinCGIError(long requestID) {
        if (requestID != this.requestID) {
            return;
        }
        notifyJoin(false);
    }

    /**
     * Each identity setter has a matching getter below that reads the same KidMMKV key and returns
     * "" when it is absent.
     */
    public void setAuthorXKID(String key) {
        KidMMKV.putString(AUTHOR_XKID_KEY, key);
    }

    public void setXDevID(String key) {
        KidMMKV.putString(XDEVID_KEY, key);
    }

    public void setXUID(String key) {
        KidMMKV.putString(XUID_KEY, key);
    }

    public void setXKID(String key) {
        KidMMKV.putString(XKID_KEY, key);
    }

    public String getAuthorXKID() {
        return KidMMKV.getString(AUTHOR_XKID_KEY, "");
    }

    public String getXDevID() {
        return KidMMKV.getString(XDEVID_KEY, "");
    }

    public String getXUID() {
        return KidMMKV.getString(XUID_KEY, "");
    }

    public String getXKID() {
        return KidMMKV.getString(XKID_KEY, "");
    }

    public void setJoinID(String joinid) {
        if (mCurrentWorksModel != null) {
            mCurrentWorksModel.joinID = joinid;
        }
    }
    public String getJoinID() {
        // Without a current work this returns an empty string rather than null.
        return mCurrentWorksModel != null ?  mCurrentWorksModel.getJoinID() : "";
    }
    public void shareBitmap(Bitmap bitmap){
        new AsyncTask<Bitmap, Void, Void>() {

            @Override
            protected Void doInBackground(final Bitmap... params) {
                // A null bitmap or a missing work skips the write, but onPostExecute still reports
                // done and tries the WeChat share.
                Bitmap bp = params[0];
                if (bp != null && mCurrentWorksModel != null) {
                    // In share mode the share image path is written; in any other mode, the join
                    // image path. getSharePath reads these two paths back.
                    if (SHARE_TYPE_SHARE.equals(mShareType)) {
                        //当前分享
                        MergeImageUtil.saveBitmap(bp, mCurrentWorksModel.getShareWorksImageSavePath());
                    } else {
                        MergeImageUtil.saveBitmap(bp, mCurrentWorksModel.getJoinWorksImageSavePath());
                    }
                    worksCacheHelper.updateWorksRecords(mCurrentWorksModel);
                }
                return null;
            }

            @Override
            protected void onPostExecute(final Void result) {
                super.onPostExecute(result);
                notifyDone(true);
                shareWX();
            }
        }.execute(bitmap);
    }

    public String getCaputreName() {
        // A missing nickname comes back as an empty string.
        String name = KidMMKV.getString(USER_NICK_NAME, "");
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        return name;
    }

    public String getCaptureAge() {
        int age = getAge(0);
        // Ages below 1 display as an empty string; for example, 0 gives "" and 5 gives "5".
        return age < 1 ? "" : "" + age;
    }

    private  int getAge(int defaultAge) {
        // The birth time is compared with System.currentTimeMillis, so it is epoch milliseconds; 0
        // means unset.
        long birthTime = KidMMKV.getLong(USER_BIRTH, 0L);
        Calendar now = Calendar.getInstance(Locale.getDefault());
        long currentTime = System.currentTimeMillis();
        now.setTimeInMillis(currentTime);
        // Only a positive birth time earlier than now is used; otherwise the caller's default is
        // returned.
        if (birthTime > 0 && birthTime < currentTime) {
            Calendar birth = Calendar.getInstance(Locale.getDefault());
            birth.setTimeInMillis(birthTime);
            defaultAge = AppUtils.getYear(now, birthTime);
        }
        return defaultAge;
    }

    @Override
    public void onShareSuccess() {
        notifyDonePost(true);
    }

    @Override
    public void onShareFailed(int code) {
        notifyDonePost(false);
    }

    @Override
    public void onShareCanceled() {
        notifyDonePost(false);
    }

    //只报名参赛
    public static final String SHARE_TYPE_JOIN = "1";
    //只分享, 分享
    public static final String SHARE_TYPE_SHARE = "2";
    /**
     * Values compared against mShareWXType in shareWX().
     */
    public static final String SHARE_WX_CHAT = "3";
    public static final String SHARE_WX_TIMELINE = "4";

    /**
     * Codes passed to IWorkProgressListener.onWorkProgress by the notify methods.
     */
    private static final int PROGRESS_TYPE_UPLOAD = 1;
    private static final int PROGRESS_TYPE_SHARE = 2;
    private static final int PROGRESS_TYPE_FILL_INFO = 3;
    private static final int PROGRESS_TYPE_JOIN = 4;
    private static final int PROGRESS_TYPE_DONE = 5;
    private static final int PROGRESS_TYPE_DONE_POST = 6;

    /**
     * KidMMKV keys for the stored identity strings and profile fields.
     */
    private static final String AUTHOR_XKID_KEY = "FINGER_AUTHOR_XKID";
    private static final String XDEVID_KEY = "FINGER_X_DEV_ID";
    private static final String XKID_KEY = "FINGER_X_KID";
    private static final String XUID_KEY = "FINGER_X_UID";
    private static final String USER_NICK_NAME = "setting_user_nickname";
    private static final String USER_BIRTH = "setting_user_birth";
}
