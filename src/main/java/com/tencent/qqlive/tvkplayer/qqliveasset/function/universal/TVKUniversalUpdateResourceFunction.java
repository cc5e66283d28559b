/*
 * Reacts to the player's onInfo callback during on-demand playback by requesting fresh video info
 * and installing the returned media source. A static matcher list registers onInfo, gated by
 * UpdateResourceArgsMatcher on the arguments and UpdateResourceStateMatcher on the state; execute
 * records the trigger, validates the context and, for what 1007 or 1008, rewrites the input video
 * info and calls requestNetVideoInfo. The requester answers through OnNetVideoInfoListener, which
 * drops replies whose id differs from mRequestId. The invalid-input, success and failure paths end
 * through the listener given to setOnCompleteListener, so it must be set before execute runs.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.function.universal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.tvkplayer.api.TVKError;
import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.qqlive.tvkplayer.qqliveasset.api.ITVKQQLiveAssetPlayer;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerContext;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerInputParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.feature.TVKFeatureFactory;
import com.tencent.qqlive.tvkplayer.qqliveasset.feature.TVKFeatureParamGroup;
import com.tencent.qqlive.tvkplayer.qqliveasset.feature.TVKPlayerFeatureExtraParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.function.ITVKOnFunctionCompleteListener;
import com.tencent.qqlive.tvkplayer.qqliveasset.function.TVKBaseAccompanyFunction;
import com.tencent.qqlive.tvkplayer.qqliveasset.player.ITVKTPVideoInfoDescriptor;
import com.tencent.qqlive.tvkplayer.qqliveasset.player.TVKQQLiveAssetPlayer;
import com.tencent.qqlive.tvkplayer.qqliveasset.player.source.ITVKMediaSource;
import com.tencent.qqlive.tvkplayer.qqliveasset.requester.ITVKOnNetVideoInfoListener;
import com.tencent.qqlive.tvkplayer.qqliveasset.requester.ITVKQQLiveAssetRequester;
import com.tencent.qqlive.tvkplayer.qqliveasset.requester.TVKQQLiveRequesterFactory;
import com.tencent.qqlive.tvkplayer.qqliveasset.strategy.TVKFormatIDChooser;
import com.tencent.qqlive.tvkplayer.qqliveasset.trigger.TVKMethodMatcher;
import com.tencent.qqlive.tvkplayer.tools.log.ITVKLogger;
import com.tencent.qqlive.tvkplayer.tools.log.TVKLogger;
import com.tencent.qqlive.tvkplayer.tools.utils.error.TVKErrorModules;
import com.tencent.qqlive.tvkplayer.vinfo.api.VInfoParams;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 真点播资源更新function
 */
public class TVKUniversalUpdateResourceFunction extends TVKBaseAccompanyFunction {
    private static final String MODULE_NAME = "TVKUniversalUpdateResourceFunction";
    private static final String CB_CALL_PREFIX = "player call: ";

    /**
     * Reflected handle to onInfo(int, long, long, Object), used as the trigger key of the single
     * matcher.
     */
    private static final Method sTriggerMethodOnInfo;
    private static final List<TVKMethodMatcher> sTriggerMethodMatcherList;

    // 当前正在处理同步调用数据
    private Method mCurrentTriggerMethod;
    /**
     * Argument array of the latest execute call, returned unchanged by getCurrentTriggerArgs.
     */
    @Nullable
    private Object[] mCurrentTriggerArgArray;

    @NonNull
    private final ITVKLogger mLogger;
    /**
     * Replaced on every execute, so the handlers and the listener callbacks work on the most
     * recent context.
     */
    private TVKPlayerContext mPlayerContext;
    private ITVKOnFunctionCompleteListener mOnFunctionCompleteListener;

    // cgi相关
    private final OnNetVideoInfoListener mOnNetVideoInfoListener = new OnNetVideoInfoListener();
    /**
     * Id of the outstanding request, or -1 when there is none; volatile so a write made by
     * cancel() on one thread is visible to the id checks in the listener on another.
     */
    private volatile int mRequestId = -1;
    /**
     * A fresh requester is created for each request; cancel() acts on the latest one only.
     */
    private ITVKQQLiveAssetRequester mAssetRequester;

    static {
        // The lookup runs once at class load; if onInfo is renamed or its parameters change,
        // getMethod throws and class initialization fails with the RuntimeException below.
        try {
            sTriggerMethodOnInfo = TVKQQLiveAssetPlayer.class.getMethod("onInfo", int.class, long.class, long.class,
                    Object.class);
            // Must follow the assignment of sTriggerMethodOnInfo, because
            // buildTriggerMethodMatchers reads it.
            sTriggerMethodMatcherList = buildTriggerMethodMatchers();
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("no such method, please fix this problem(rename method)", e);
        }
    }

    /**
     * Builds one trigger: onInfo is accepted only when the argument matcher and the state matcher
     * both pass.
     */
    private static List<TVKMethodMatcher> buildTriggerMethodMatchers() {
        ArrayList<TVKMethodMatcher> matchers = new ArrayList<>();
        matchers.add(new TVKMethodMatcher(sTriggerMethodOnInfo, UpdateResourceArgsMatcher.INSTANCE,
                UpdateResourceStateMatcher.INSTANCE));
        return matchers;
    }

    public TVKUniversalUpdateResourceFunction(@NonNull TVKPlayerContext playerContext) {
        mLogger = new TVKLogger(playerContext.getTVKContext(), "");
        mPlayerContext = playerContext;
    }

    /**
     * The trigger, arguments and context are stored before any check, so the getters and later
     * callbacks see this call even when it ends early.
     */
    @Override
    public Object execute(@NonNull TVKPlayerContext playerContext, @NonNull Method triggerMethod,
            Object... argArray) {
        mCurrentTriggerMethod = triggerMethod;
        mCurrentTriggerArgArray = argArray;
        mPlayerContext = playerContext;

        // The fourth onInfo argument is taken as the proxy request map and passed on into the
        // feature parameters of the new request.
        Map<String, String> proxyRequestMap = (Map<String, String>) argArray[3];

        TVKPlayerVideoInfo playerVideoInfo = playerContext.getInputParam().getPlayerVideoInfo();
        TVKNetVideoInfo netVideoInfo = playerContext.getRuntimeParam().getNetVideoInfo();
        // An invalid context ends the function at once through the completion listener, and no
        // request is made.
        if (!isValidParam(playerVideoInfo, netVideoInfo)) {
            mOnFunctionCompleteListener.onComplete(this);
            return null;
        }

        // 1007 leads to the URL-expiry path and 1008 to the no-more-cache path; any other value
        // only logs a warning and returns without calling the completion listener.
        int what = (Integer) argArray[0];
        if (what == 1007) {
            handlePlayerUrlExpired(proxyRequestMap);
        } else if (what == 1008) {
            handlePlayerProxyNoMoreData(proxyRequestMap);
        } else {
            mLogger.warn(CB_CALL_PREFIX + "onInfo, what:" + what + " should not execute here");
        }
        return null;
    }

    /**
     * Requires on-demand playback, as reported by isVodPlay, and a runtime net video info; each
     * failed check logs its own warning and returns false.
     */
    private boolean isValidParam(TVKPlayerVideoInfo playerVideoInfo, TVKNetVideoInfo netVideoInfo) {
        if (playerVideoInfo == null || !playerVideoInfo.isVodPlay()) {
            mLogger.warn(CB_CALL_PREFIX + "onInfo, playerVideoInfo is null or not vod play");
            return false;
        }
        if (netVideoInfo == null) {
            mLogger.warn(CB_CALL_PREFIX + "onInfo, netvideoInfo is null");
            return false;
        }
        return true;
    }

    /**
     * When the play type is 9, the vid of the current net video info is written into both vid and
     * cid; the play type then becomes 2 before a new request is made with a format id chosen from
     * the updated input.
     */
    private void handlePlayerUrlExpired(Map<String, String> proxyRequestMap) {
        mLogger.info(CB_CALL_PREFIX + "onInfo, what : PLAYER_INFO_OBJECT_URL_EXPIRED");
        TVKPlayerVideoInfo playerVideoInfo = mPlayerContext.getInputParam().getPlayerVideoInfo();
        TVKNetVideoInfo netVideoInfo = mPlayerContext.getRuntimeParam().getNetVideoInfo();

        if (playerVideoInfo.getPlayType() == 9) {
            playerVideoInfo.setVid(netVideoInfo.getVid());
            playerVideoInfo.setCid(netVideoInfo.getVid());
        }
        // Set after the type-9 test so that test still sees the original play type.
        playerVideoInfo.setPlayType(2);

        // The chooser reads the input video info after the play type change, so it sees type 2.
        requestNetVideoInfo(proxyRequestMap, TVKFormatIDChooser.chooseFormatID(
                mPlayerContext.getInputParam().getPlayerVideoInfo()), false);
    }

    /**
     * Sets play type 2, drops the "compatible_mode" config entry and requests again, reusing the
     * current download type as the format id and flagging the request as offline-to-online.
     */
    private void handlePlayerProxyNoMoreData(Map<String, String> proxyRequestMap) {
        mLogger.info(CB_CALL_PREFIX + "onInfo, what : PLAYER_INFO_OFFLINE_VIDEO_NO_MORE_CACHE");
        TVKPlayerVideoInfo playerVideoInfo = mPlayerContext.getInputParam().getPlayerVideoInfo();
        playerVideoInfo.setPlayType(2);
        playerVideoInfo.removeConfigMap("compatible_mode");
        TVKVodVideoInfo netVideoInfo = (TVKVodVideoInfo) mPlayerContext.getRuntimeParam()
                .getNetVideoInfo();
        requestNetVideoInfo(proxyRequestMap, netVideoInfo.getDownloadType(), true);
        // Sent after requestNetVideoInfo returns, so listeners receive 520 from the request step
        // before this 209.
        notifyInfoMsg(209, null);
    }

    /**
     * Forwards the code with both detail arguments set to 0; with no asset player listener the
     * message is only logged.
     */
    private void notifyInfoMsg(int what, @Nullable Object extraInfo) {
        ITVKQQLiveAssetPlayer.ITVKQQLiveAssetPlayerListener assetPlayerListener = mPlayerContext
                .getAssetPlayerListener();
        if (assetPlayerListener != null) {
            assetPlayerListener.onInfo(what, 0, 0, extraInfo);
        } else {
            mLogger.warn("can not send msg.what=" + what + " cause assetPlayerListener is null");
        }
    }

    /**
     * Resolves the definition, builds the video info parameters and the feature parameters, starts
     * the request, stores its id and reports info code 520.
     */
    private void requestNetVideoInfo(Map<String, String> proxyRequestMap, int downloadType, boolean isOfflineToOnline) {
        // The requester runs on the input parameters' looper and reports to the shared
        // mOnNetVideoInfoListener.
        mAssetRequester = TVKQQLiveRequesterFactory.createQQLiveRequester(mPlayerContext,
                mPlayerContext.getInputParam().getLooper(), mOnNetVideoInfoListener);
        TVKPlayerInputParam inputParam = mPlayerContext.getInputParam();
        // 优先使用当前播放正在使用的definition
        TVKNetVideoInfo netVideoInfo = mPlayerContext.getRuntimeParam().getNetVideoInfo();
        String definition;
        // The definition in current playback wins; e.g. with no net video info, or one whose
        // current definition is null, the definition from the input parameters is used instead.
        if (netVideoInfo == null || netVideoInfo.getCurDefinition() == null) {
            definition = inputParam.getDefinition();
        } else {
            definition = netVideoInfo.getCurDefinition().getDefn();
        }

        VInfoParams vInfoParams = new VInfoParams.VInfoParamsBuilder(
                inputParam.getContext(), inputParam.getPlayerVideoInfo(), inputParam.getUserInfo()).definition(
                definition).formatId(downloadType).flowId(inputParam.getFlowId()).build();

        TVKFeatureParamGroup featureParamGroup = TVKFeatureFactory.createFeatureParamGroup(inputParam,
                mPlayerContext.getRuntimeParam(),
                new TVKPlayerFeatureExtraParam.Builder()
                        .isOfflineToOnline(isOfflineToOnline)
                        .proxyRequestMap(proxyRequestMap)
                        .build());

        // The id is stored so the listener can drop stale replies and cancel() can target this
        // request.
        mRequestId = mAssetRequester.requestNetVideoInfo(vInfoParams,
                mPlayerContext.getFeatureGroup(), featureParamGroup);

        notifyInfoMsg(520, null);
    }

    @Override
    public void cancel() {
        mLogger.info("cancel function");
        if (mRequestId != -1 && mAssetRequester != null) {
            mAssetRequester.cancelRequest(mRequestId);
        }
        mRequestId = -1;
    }

    @Override
    public void setOnCompleteListener(ITVKOnFunctionCompleteListener listener) {
        mOnFunctionCompleteListener = listener;
    }

    @Override
    public Object[] getCurrentTriggerArgs() {
        return mCurrentTriggerArgArray;
    }

    @Override
    public Method getCurrentTriggerMethod() {
        return mCurrentTriggerMethod;
    }

    @Override
    public int getTargetAssetType() {
        return 0;
    }

    /**
     * Returns the static list shared by every instance, holding the single onInfo trigger.
     */
    @NonNull
    @Override
    public List<TVKMethodMatcher> getTriggerMatcherList() {
        return sTriggerMethodMatcherList;
    }

    @NonNull
    @Override
    public List<TVKMethodMatcher> getTakeOverMethodMatcherList() {
        // No methods are taken over, which matches takeOverMethod returning null.
        return Collections.emptyList();
    }

    @NonNull
    @Override
    public List<TVKMethodMatcher> getNotificationMatcherList() {
        // No notifications are consumed, which matches consumeNotification returning false.
        return Collections.emptyList();
    }

    /**
     * Builds an error from the module and code, stamps it with the last playback position narrowed
     * to int and sends it to the asset player listener; with no listener only an error is logged.
     */
    protected void notifyOnErrorMsg(int errorModel, int errorCode) {
        ITVKQQLiveAssetPlayer.ITVKQQLiveAssetPlayerListener assetPlayerListener = mPlayerContext
                .getAssetPlayerListener();
        if (assetPlayerListener == null) {
            mLogger.error("assetPlayerListener is null, can not notify onError");
            return;
        }

        TVKError error = new TVKError(errorModel, errorCode);
        error.setPositionMs((int) mPlayerContext.getRuntimeParam().getLastPositionMs());
        assetPlayerListener.onError(error);
    }

    @Override
    public boolean consumeNotification(@NonNull Method notificationMethod, Object... argArray) {
        return false;
    }

    @Nullable
    @Override
    public Object takeOverMethod(@NonNull Method takeOverMethod, Object... argArray) {
        return null;
    }

    /**
     * Receives the requester's replies; each reply is acted on only if its id still equals
     * mRequestId.
     */
    private class OnNetVideoInfoListener implements ITVKOnNetVideoInfoListener {
        @Override
        public void onSuccess(int requestId, @NonNull ITVKMediaSource mediaSource,
                @NonNull TVKNetVideoInfo netVideoInfo) {
            // A reply for a superseded or cancelled request is dropped without calling the
            // completion listener.
            if (mRequestId != requestId) {
                mLogger.error("onSuccess, cancelled and return");
                return;
            }

            mLogger.info("onSuccess, requestId:" + requestId);

            // An invalid source is reported as error 111007 in the media source module, and the
            // function completes without installing it.
            if (!mediaSource.isValid()) {
                mLogger.error("onSuccess, mediaSource invalid!" + mediaSource.getClass().getName());
                notifyOnErrorMsg(TVKErrorModules.MEDIA_SOURCE_ERROR_MODULE, 111007);
                mOnFunctionCompleteListener.onComplete(TVKUniversalUpdateResourceFunction.this);
                return;
            }

            // The source is stored in the runtime parameters first; the player receives new video
            // info only when the source is a descriptor that carries TP video info.
            mPlayerContext.getRuntimeParam().setMediaSource(mediaSource);
            // 设置播放源
            if (mediaSource instanceof ITVKTPVideoInfoDescriptor) {
                mPlayerContext.getPlayer().setVideoInfo(((ITVKTPVideoInfoDescriptor) mediaSource).getTPVideoInfo());
            }
            mOnFunctionCompleteListener.onComplete(TVKUniversalUpdateResourceFunction.this);
        }

        @Override
        public void onFailure(int requestId, @NonNull TVKError error, @Nullable TVKNetVideoInfo netVideoInfo) {
            if (mRequestId != requestId) {
                mLogger.error("onFailure, cancelled and return");
                return;
            }

            mLogger.error("onFailure, requestId:" + requestId + ", errorModule:" + error.getErrorModule()
                    + ", errorCode:" + error.getMainErrorCode());
            // Failure handling goes to the shared operator with the error and the possibly null
            // net video info, and then the function completes.
            mPlayerContext.getPlayerSharedOperator().processCGIRequestFailure(error, netVideoInfo);
            mOnFunctionCompleteListener.onComplete(TVKUniversalUpdateResourceFunction.this);
        }
    }
}
