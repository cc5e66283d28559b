/*
 * Singleton hub that takes player state callbacks, reports cast results and passes the states on
 * to the registered ITsPlayerListener instances. start records the video being cast under LOCK and
 * dispatches a "start" status. Later onPlayChange calls do the following in order: drop a
 * pause/buffer/play pattern, report the first result and any open_Play state, and forward url-mode
 * videos at once. Other updates that are stale or have no clarity are dropped; the rest are
 * dispatched and handed to QQLivePlayPos. In url mode, dispatch may seek once to the requested
 * start position for each started video. The listener list and the started video are static.
 */
package com.lanvenex.projection.manager;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.icsdk.common.IDevice;
import com.lanvenex.projection.common.data.PlayData;
import com.lanvenex.projection.common.entity.ClarityInfo;
import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.projection.common.entity.TsVideoInfo;
import com.lanvenex.projection.common.entity.Volume;
import com.lanvenex.projection.common.entity.urlmessage.SingleUrlVideo;
import com.lanvenex.projection.common.inter.IPlayerManager;
import com.lanvenex.projection.common.util.ProjectionUtil;
import com.lanvenex.transmissionsdk.report.ReportVideoInfo;
import com.lanvenex.transmissionsdk.report.TMReport;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * 对播放状态的分发
 * 1.校验播放状态的合法性
 * 2.构造播放状态需要的信息
 * 3.对播放状态进行分发
 * 4.上报播放状态
 */
public class PlayerListenerDispatcher implements ITsPlayerListener, QQLivePlayPos.AutoPosListener {
    private static final String TAG = "PlayerListenerDispatcher";
    /**
     * For 30 000 ms after start, isInvalid drops updates whose vid differs from the started one.
     */
    private static final long OVERTIME = 30 * 1000L;
    /**
     * 正常
     */
    private static final int RESULT_CODE_SUCCESS = 0;
    /**
     * 未知错误
     */
    private static final int RESULT_CODE_UNKNOWN_ERROR = 1;
    /**
     * 未授权
     */
    private static final int RESULT_CODE_AUTH = 2;

    /**
     * Guards mStartVideo, which start, onPlayChange, doAutoSeek and isInvalid all read or replace.
     * start does not hold the instance monitor, so this separate lock covers it.
     */
    private static final Object LOCK = new Object();

    /**
     * Copy-on-write lets the dispatch loops iterate while listeners are being added or removed.
     */
    private static CopyOnWriteArrayList<ITsPlayerListener> mIPlayerListeners = new CopyOnWriteArrayList<>();

    /**
     * Holds the video from the latest start call. It stays null until start is first called.
     */
    private static StartVideo mStartVideo;

    /**
     * isInvalid skips its clarity check for these statuses.
     */
    private final ArrayList<String> mClarityCheckIgnoreStatus = new ArrayList<>();

    /**
     * Recent states checked by isWrongPlayStatus. It holds at most three entries before it is
     * cleared.
     */
    private final ArrayList<String> mLastPlayStatusList = new ArrayList<>();

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialization makes that creation thread-safe.
     */
    private static class Holder {
        private static final PlayerListenerDispatcher INSTANCE = new PlayerListenerDispatcher();
    }

    public static PlayerListenerDispatcher getInstance() {
        return Holder.INSTANCE;
    }

    private PlayerListenerDispatcher() {
        //不对此状态下的视频信息进行校验 直接上报现有的状态
        mClarityCheckIgnoreStatus.add("error");
        mClarityCheckIgnoreStatus.add("stop");
        mClarityCheckIgnoreStatus.add("exit");
        mClarityCheckIgnoreStatus.add("no_auth");
    }


    /**
     * 开始播放时调此方法
     *
     * @param tsVideoInfo   业务播放信息
     * @param deviceWrapper 设备主体
     * @param playerManager 播放管理者
     */
    public void start(TsVideoInfo tsVideoInfo, DeviceWrapper deviceWrapper, IPlayerManager playerManager) {
        synchronized (LOCK) {
            // A new StartVideo resets isReportPlayResult and isDoSeek and restarts the 30 s
            // window.
            mStartVideo = new StartVideo(tsVideoInfo.copy(), deviceWrapper, playerManager);
            ICLog.i(TAG, "start vid " + mStartVideo.tsVideoInfo.vid);
            ICLog.i(TAG, "start cid" + mStartVideo.tsVideoInfo.cid);
            ICLog.i(TAG, "start url " + mStartVideo.tsVideoInfo.url);
            QQLivePlayPos.startNewVideo();
        }
        //先表示上报开始了播放
        tsVideoInfo.status = "start";
        // This call goes straight to the private dispatcher, bypassing the status filter,
        // reporting and validity checks.
        onPlayChange(tsVideoInfo);
    }

    @Override
    public synchronized void onPlayChange(String state, TsVideoInfo tsVideoInfo) {
        ICLog.i(TAG, "onPlayChange:" + state + " video:" + tsVideoInfo);
        // The code is taken from the video's own status, not from the state argument.
        String resultCode = getResultCode(tsVideoInfo);

        //开始播放的那次请求响应
        StartVideo startVideo = null;
        synchronized (LOCK) {
            startVideo = mStartVideo;
        }
        // This runs before any reporting, so a rejected state is neither reported nor dispatched.
        if (isWrongPlayStatus(state)) {
            return;
        }

        IDevice device = null;
        int linkType = 0;
        if (startVideo != null) {
            if (startVideo.deviceWrapper != null) {
                device = startVideo.deviceWrapper.getDevice();
                linkType = startVideo.deviceWrapper.getLinkType();
            }

            // Only the first accepted change after each start is reported as the cast result.
            // Before any start, nothing is reported here.
            if (!startVideo.isReportPlayResult) {
                TMReport.castReceive(device, linkType, resultCode, getReportVideoInfo(tsVideoInfo));
                startVideo.isReportPlayResult = true;
            }
        }


        // When there is no start or wrapper, the report is sent with a null device and link type
        // 0.
        if (TextUtils.equals("open_Play", state)) {
            TMReport.castStatesReceive(device, linkType, resultCode, getReportVideoInfo(tsVideoInfo));
        }

        //url模式不需要校验其内容的合法性 如清晰度等信息
        if (ProjectionUtil.isUrlModel(tsVideoInfo)) {
            // Url-mode videos are never handed to QQLivePlayPos.
            onPlayChange(tsVideoInfo);
            return;
        }
        //校验实效性
        if (isInvalid(tsVideoInfo)) {
            return;
        }

        onPlayChange(tsVideoInfo);
        // QQLivePlayPos may call back onAutoPosPlayChange, which dispatches again through the
        // private method.
        QQLivePlayPos.onPlayChange(tsVideoInfo, this);
    }


    /**
     * 分发播放状态，url模式下处理自动跳转
     */
    private void onPlayChange(TsVideoInfo tsVideoInfo) {
        if (ProjectionUtil.isUrlModel(tsVideoInfo)) {
            SingleUrlVideo singleUrlVideo = tsVideoInfo.playUrls.getSingleUrlVideo();
            if (singleUrlVideo != null) {
                // Status, duration and offset are copied in before the seek check and dispatch, so
                // listeners see the current values.
                singleUrlVideo.status = tsVideoInfo.status;
                singleUrlVideo.duration = tsVideoInfo.duration;
                singleUrlVideo.offset = tsVideoInfo.offset;
                doAutoSeek(singleUrlVideo);
                for (ITsPlayerListener listener : mIPlayerListeners) {
                    listener.onPlayChange(tsVideoInfo.status, singleUrlVideo);
                }
            } else {
                ICLog.w(TAG, "url model,but not find SingleUrlVideo");
            }
        } else {
            for (ITsPlayerListener listener : mIPlayerListeners) {
                long duration = tsVideoInfo.duration;
                // An offset beyond the duration plus 100 is taken as milliseconds. For example,
                // duration 5000 with offset 6000000 gives offset 6000.
                if (duration > 0 && tsVideoInfo.offset > duration + 100) {
                    // 进度超出时长时视为毫秒，换算为秒
                    tsVideoInfo.offset /= 1000;
                }
                // A duration above 72000 is taken as milliseconds, and both values are divided by
                // 1000. For example, 3600000 and 60000 become 3600 and 60.
                if (duration > 72000L) {
                    tsVideoInfo.duration = duration / 1000;
                    tsVideoInfo.offset /= 1000;
                }
                listener.onPlayChange(tsVideoInfo.status, tsVideoInfo);
            }
        }
    }

    private void doAutoSeek(SingleUrlVideo singleUrlVideo) {
        StartVideo startVideo;
        synchronized (LOCK) {
            startVideo = mStartVideo;
        }
        // Seeks only while playing before the end, while the offset is still short of startPos,
        // and once per start. For example, offset 0, startPos 90 and duration 600 seek to 90.
        if ("play".equals(singleUrlVideo.status)
                && singleUrlVideo.offset < singleUrlVideo.duration) {
            if (startVideo != null && singleUrlVideo.offset < singleUrlVideo.startPos && !startVideo.isDoSeek) {
                ICLog.i(TAG, "doAutoSeek:" + singleUrlVideo.startPos + " duration:" + singleUrlVideo.duration);
                startVideo.playerManager.seekTo((int) singleUrlVideo.startPos);
                startVideo.isDoSeek = true;
            }
        }
    }

    @Override
    public void onAutoPosPlayChange(TsVideoInfo tsVideoInfo) {
        onPlayChange(tsVideoInfo);
    }

    /**
     * 校验播放状态是否合法
     *
     * @param state 播放状态
     * @return 是：此状态不合法；否：此状态合法
     */
    private boolean isWrongPlayStatus(String state) {
        // A state is rejected when pause, start_buffer and play have all arrived, in any order,
        // within the same three-call window. A window without that pattern is cleared after its
        // third state.
        mLastPlayStatusList.add(state);
        if (mLastPlayStatusList.contains("pause")
                && mLastPlayStatusList.contains("start_buffer")
                && mLastPlayStatusList.contains("play")) {
            ICLog.i(TAG, "wrong status," + mLastPlayStatusList);
            mLastPlayStatusList.clear();
            return true;
        }

        if (mLastPlayStatusList.size() > 2) {
            mLastPlayStatusList.clear();
        }

        return false;
    }

    /**
     * 校验实效性
     *
     * @return true 为无效
     */
    private boolean isInvalid(TsVideoInfo tsVideoInfo) {

        synchronized (LOCK) {
            // A vid mismatch counts only within OVERTIME of start and only when the started vid is
            // non-empty. After that window, any vid passes.
            boolean timeValid = mStartVideo != null && System.currentTimeMillis() - mStartVideo.startTime < OVERTIME;
            if (timeValid &&
                    !TextUtils.isEmpty(mStartVideo.tsVideoInfo.vid) &&
                    !TextUtils.equals(mStartVideo.tsVideoInfo.vid, tsVideoInfo.vid)) {
                ICLog.i(TAG, "ignore[id invalid]this onPlayChange,start id " + mStartVideo.tsVideoInfo.vid + " change status:" + tsVideoInfo.status + " id:" + tsVideoInfo.vid);
                return true;
            }
        }

        // For statuses other than error, stop, exit and no_auth, an update is dropped if it lacks
        // a clarity list or a selected clarity with a value.
        if (!mClarityCheckIgnoreStatus.contains(tsVideoInfo.status)
                && (tsVideoInfo.clarityList == null || tsVideoInfo.clarityList.size() == 0 || tsVideoInfo.clarity == null || TextUtils.isEmpty(tsVideoInfo.clarity.value))) {
            ICLog.i(TAG, "ignore[clarity invalid]this onPlayChange,status:" + tsVideoInfo.status + " id:" + tsVideoInfo.vid);
            return true;
        }
        return false;
    }

    private ReportVideoInfo getReportVideoInfo(TsVideoInfo tsVideoInfo) {
        ReportVideoInfo reportInfo = new ReportVideoInfo();
        //全局的ID,不要pos里面的id
        reportInfo.sessionId = PlayData.getInstance().getSessionId();
        reportInfo.url = tsVideoInfo.url;
        reportInfo.lid = tsVideoInfo.lid;
        reportInfo.vid = tsVideoInfo.vid;
        reportInfo.cid = tsVideoInfo.cid;
        return reportInfo;
    }

    private String getResultCode(TsVideoInfo tsVideoInfo) {
        // no_auth maps to 2. error maps to its own result text, or to 1 when that text is empty.
        // Every other status maps to 0.
        if (TextUtils.equals("no_auth", tsVideoInfo.status)) {
            return String.valueOf(RESULT_CODE_AUTH);
        } else if (TextUtils.equals("error", tsVideoInfo.status)) {
            if (TextUtils.isEmpty(tsVideoInfo.result)) {
                return String.valueOf(RESULT_CODE_UNKNOWN_ERROR);
            } else {
                return tsVideoInfo.result;
            }
        }
        return String.valueOf(RESULT_CODE_SUCCESS);
    }

    @Override
    public synchronized void onPlayChange(String state, SingleUrlVideo video) {
        for (ITsPlayerListener listener : mIPlayerListeners) {
            listener.onPlayChange(state, video);
        }
    }

    @Override
    public synchronized void onSettingChange(String state, JSONObject jsonObject) {
        for (ITsPlayerListener listener : mIPlayerListeners) {
            listener.onSettingChange(state, jsonObject);
        }
    }

    @Override
    public synchronized void onVolumeChanged(Volume volume) {
        for (ITsPlayerListener listener : mIPlayerListeners) {
            listener.onVolumeChanged(volume);
        }
    }

    public void addListener(@NonNull ITsPlayerListener listener) {
        // A listener already present by equals is not added again.
        if (!mIPlayerListeners.contains(listener)) {
            mIPlayerListeners.add(listener);
        }
    }

    public void removeListener(ITsPlayerListener listener) {
        mIPlayerListeners.remove(listener);
    }

    private static class StartVideo {
        public TsVideoInfo tsVideoInfo;
        public DeviceWrapper deviceWrapper;
        public IPlayerManager playerManager;
        /**
         * Set when start builds this object; isInvalid measures the 30 s window from this time.
         */
        public long startTime = System.currentTimeMillis();
        public boolean isReportPlayResult = false;
        public boolean isDoSeek = false;//是否已经触发过自动跳转

        StartVideo(TsVideoInfo tsVideoInfo, DeviceWrapper deviceWrapper, IPlayerManager playerManager) {
            this.tsVideoInfo = tsVideoInfo;
            this.deviceWrapper = deviceWrapper;
            this.playerManager = playerManager;
        }
    }
}
