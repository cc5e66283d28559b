/*
 * Sends server push messages to the player side according to their status type. Raw direct
 * messages go to TmMessageProcessor, and volume goes into PlayData. Video-state and clarity
 * updates become onPlayChange calls on the listener set through setPlayerListener. Without a
 * listener, volume is still stored and direct messages are still forwarded, but video and clarity
 * updates are dropped. For video updates, the JSON in directMsg is parsed for a result and a
 * session id, and a new id is stored in PlayData before the listener is told. Other status types
 * are ignored.
 */
package com.lanvenex.projection.wan.manager;

import android.text.TextUtils;

import app.util.LogStringUtil;

import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.projection.common.data.PlayData;
import com.lanvenex.projection.common.entity.ClarityInfo;
import com.lanvenex.projection.common.entity.TsVideoInfo;
import com.lanvenex.projection.common.util.ProjectionUtil;
import com.lanvenex.projection.manager.ITsPlayerListener;
import com.lanvenex.projection.manager.TmMessageProcessor;
import com.lanvenex.projection.wan.websocket.body.response.MsgRes;
import com.lanvenex.projection.wan.websocket.entity.Msg;
import com.lanvenex.transmissionsdk.api.model.TmReplyMessage;

import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class WanDataManager {
    private static final String TAG = "WanDataManager";
    private ITsPlayerListener mPlayerListener;

    /**
     * 获取单例
     * @return
     */
    public static WanDataManager getInstance() {
        return WanDataManagerHolder.INSTANCE;
    }

    /**
     * Holds the fields read from a video message's directMsg JSON; both stay null when directMsg
     * is empty or is not valid JSON.
     */
    private static class MsgExtraDirectMsg {
        public String result;
        public String sessionId;
    }

    private MsgExtraDirectMsg getMsgExtraDirectMsg(Msg msg) {
        MsgExtraDirectMsg msgExtra = new MsgExtraDirectMsg();
        if(!TextUtils.isEmpty(msg.directMsg)) {
            try {
                JSONObject objects = new JSONObject(msg.directMsg);
                // optString gives an empty string for a missing key, so callers test with
                // TextUtils.isEmpty, which covers both that case and null.
                msgExtra.result = objects.optString("result");
                msgExtra.sessionId = objects.optString("session_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return msgExtra;
    }

    /**
     * 数据分发处理
     * @param msgRes
     */
    public void processMsg(MsgRes msgRes) {
        // A message without a status type cannot be dispatched, so it is logged and dropped.
        if(msgRes == null || msgRes.msg == null || TextUtils.isEmpty(msgRes.msg.statusType)) {
            ICLog.i(TAG, "processMsg: empty data");
            return;
        }
        switch (msgRes.msg.statusType) {
            case "msg":
                ICLog.i(TAG, LogStringUtil.newBuilderWithString("OPE_TYPE_DIRECT_MSG: ").append(msgRes.msg.directMsg).toString());
                if(TextUtils.isEmpty(msgRes.msg.directMsg)) {
                    ICLog.w(TAG, "directMsg null");
                    return;
                }
                // The reply is built from the directMsg text and passed on with the current
                // listener, which may still be null.
                TmReplyMessage replyMessage = TmReplyMessage.build(msgRes.msg.directMsg);
                TmMessageProcessor.onMessage(mPlayerListener, replyMessage);
                break;

            case "volume":
                // 更新音量
                PlayData.getInstance().setVolume(msgRes.msg.volume);
                if(mPlayerListener != null) {
                    ICLog.i(TAG, "onVolumeChanged");
                    // The listener gets the volume read back from PlayData, not the raw message
                    // field.
                    mPlayerListener.onVolumeChanged(PlayData.getInstance().getVolume());
                }
                break;

            case "video":
                // 视频播放状态
                if(mPlayerListener != null && msgRes.msg.video != null) {
                    // A status that maps to an empty string produces no callback and leaves the
                    // stored session id unchanged.
                    String playStatus = ProjectionUtil.getPlayStatus(msgRes.msg.video.status);
                    if(!TextUtils.isEmpty(playStatus)) {
                        ICLog.i(TAG, "onPlayChange:" + playStatus);

                        // 解析Msg result字段
                        MsgExtraDirectMsg msgExtraDirectMsg = getMsgExtraDirectMsg(msgRes.msg);
                        msgRes.msg.video.result = msgExtraDirectMsg.result;
                        // 更新sessionId
                        if(!TextUtils.isEmpty(msgExtraDirectMsg.sessionId) && !TextUtils.equals(msgExtraDirectMsg.sessionId, PlayData.getInstance().getSessionId())) {
                            ICLog.i(TAG, LogStringUtil.newBuilderWithString("update session_id:").append(msgExtraDirectMsg.sessionId).toString());
                            PlayData.getInstance().setSessionId(msgExtraDirectMsg.sessionId);
                        }
                        mPlayerListener.onPlayChange(playStatus, msgRes.msg.video);
                    }
                }
                break;

            case "clarity":
                // 清晰度
                if(mPlayerListener != null) {
                    ClarityInfo clarityInfo = msgRes.msg.clarity;
                    TsVideoInfo tsVideoInfo = new TsVideoInfo();
                    tsVideoInfo.clarity = clarityInfo;
                    if(msgRes.msg.clarityList != null) {
                        tsVideoInfo.clarityList = new CopyOnWriteArrayList<>();
                        // Each entry is copied into a new ClarityInfo holding only its name and
                        // value, so the listener's list does not share entries with the message.
                        for(ClarityInfo temp : msgRes.msg.clarityList) {
                            ClarityInfo copy = new ClarityInfo();
                            copy.name = temp.name;
                            copy.value = temp.value;
                            tsVideoInfo.clarityList.add(copy);
                        }
                    }
                    ICLog.i(TAG, "onPlayChange");
                    // 切换清晰度播放
                    mPlayerListener.onPlayChange("play", tsVideoInfo);
                }
                break;

            default:
                break;
        }
    }

    /**
     * 设置播放监听器
     * @param listener
     */
    public void setPlayerListener(ITsPlayerListener listener) {
        this.mPlayerListener = listener;
    }

    /**
     * 私有构造方法
     */
    private WanDataManager() {

    }

    /**
     * WanDataManager Holder
     */
    private static class WanDataManagerHolder {
        /**
         * The holder class loads on the first getInstance call, so the instance is created lazily
         * and only once, under the JVM's class-initialisation lock.
         */
        protected static final WanDataManager INSTANCE = new WanDataManager();
    }

}
