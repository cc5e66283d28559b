/*
 * Singleton that asks the player SDK's URL getter for a video's network info and hands the result
 * to one listener. getNetVideoInfo builds the request from cid, vid, lid and a charge state, then
 * stores the request id the getter returns. The callback object ignores results carrying any other
 * id, so only the newest request reaches the listener. An empty URL, missing info or a failure
 * delivers null. Results that arrive while no listener is set are dropped.
 */
package com.tencent.qqlive.dlna;

import android.text.TextUtils;

import com.tencent.qqlive.tvkplayer.api.ITVKUrlMgr;
import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.pay.PayLogicModel;
import com.tencent.qqlivekid.player.PlayerManager;
import com.tencent.qqlivekid.raft.log.LogService;

public class VideoInfoController {

    private static final String TAG = "VideoInfoController";

    private volatile static VideoInfoController sInstance;
    /**
     * Created on the first request and reused afterwards. The callback is reattached on every
     * request.
     */
    private ITVKUrlMgr mUrlMgr;
    /**
     * Id of the latest request. Callbacks carrying any other id are ignored.
     */
    private int mNPlayId;


    private VideoInfoController(){
    }


    private NetVideoInfoListener mNetVideoInfoListener;

    private ITVKUrlMgr.OnGetUrlListener mOnGetUrlListener = new ITVKUrlMgr.OnGetUrlListener() {
        @Override
        public void onGetUrl(ITVKUrlMgr itvkUrlMgr, int job, String urlArrayStr,
                             ITVKUrlMgr.ExtraVideoInfo extraVideoInfo, TVKNetVideoInfo tvkNetVideoInfo) {
            LogService.i(TAG, "onGetUrl(playId=" + job + "),playUrl: " + urlArrayStr);
            //先判定下这个和当前的接口是否是同一个
            if (mNPlayId != job) {
                return;
            }
            // An empty URL or missing info is routed through onGetUrlFailed, which resets the id
            // and delivers null.
            if (TextUtils.isEmpty(urlArrayStr) || tvkNetVideoInfo == null) {
                onGetUrlFailed(itvkUrlMgr, job, -1, -1, tvkNetVideoInfo);
                return;
            }
            LogService.i(TAG, "onGetUrl() playUrl =" + urlArrayStr);
            if (mNetVideoInfoListener != null){
                mNetVideoInfoListener.onGetNetVideoInfo(tvkNetVideoInfo);
            }
        }

        @Override
        public void onGetUrlFailed(ITVKUrlMgr itvkUrlMgr, int job, int model, int errCode, Object o) {
            LogService.e(TAG, "onGetUrlFailed, playId = " + job + ", model = " + model + ", what = " + errCode +", info = " + o);
            if (mNPlayId != job) {
                return;
            }
            // Resets the id so that further callbacks carrying this job id are ignored.
            mNPlayId = -1;
            if (mNetVideoInfoListener != null){
                mNetVideoInfoListener.onGetNetVideoInfo(null);
            }
        }
    };

    /**
     * Double-checked locking. Because sInstance is volatile, callers outside the lock see a fully
     * built instance.
     */
    public static VideoInfoController getInstance() {
        if (sInstance == null) {
            synchronized (VideoInfoController.class) {
                if (sInstance == null) {
                    sInstance = new VideoInfoController();
                }
            }
        }
        return sInstance;
    }

    public void getNetVideoInfo(String cid, String vid, String lid, int isCharge){
        if (mUrlMgr == null){
            mUrlMgr = TVKSDKMgr.getProxyFactory().createUrlGetter();
        }
        mUrlMgr.setOnGetUrlListener(mOnGetUrlListener);
        TVKPlayerVideoInfo playerVideoInfo = new TVKPlayerVideoInfo();
        playerVideoInfo.setCid(cid);
        playerVideoInfo.setVid(vid);
        playerVideoInfo.setNeedCharge(PayLogicModel.checkPayStateIsNeedCharge(isCharge));
        try {
            // If getPlayInfo throws IllegalArgumentException, mNPlayId keeps the previous id, so
            // callbacks for the earlier request still pass the id check.
            mNPlayId = mUrlMgr.getPlayInfo(QQLiveKidApplication.getAppContext(), PlayerManager.getUserInfo(), playerVideoInfo, lid, 1);
        } catch (IllegalArgumentException e) {
            LogService.e(TAG, e);
        }
        LogService.i(TAG, "getVideoInfo:" + mNPlayId +",vid:" + vid);
    }

    public void setNetVideoInfoListener(NetVideoInfoListener netVideoInfoListener) {
        this.mNetVideoInfoListener = netVideoInfoListener;
    }

    public interface NetVideoInfoListener{
        public void onGetNetVideoInfo(TVKNetVideoInfo netVideoInfo);
    }
}
