/*
 * Connects the video player to the ad SDK's IQAdManager and reports ad progress to the app's
 * IAdListener. Player events enter through sendPlayerEvent, run their local handler at once on the
 * caller's thread to update a small player state machine, and are then mapped and forwarded to the
 * SDK. SDK callbacks arrive on the inner AdListener2, are posted as Messages to a Handler on the
 * constructor's Looper, and reach the app only after per-slot state checks for the pre-roll,
 * mid-roll and pause slots. A media-open event must come first, because only openMedia replaces
 * the placeholder AdManagerStub with a factory-built SDK manager.
 */
package com.tencent.qqlive.tvkplayer.ad.logic;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.util.LogStringUtil;

import com.tencent.qqlive.mediaad.data.QAdSeekParams;
import com.tencent.qqlive.playerinterface.IQAdManager;
import com.tencent.qqlive.playerinterface.IQAdMgrListener;
import com.tencent.qqlive.playerinterface.QAdCommonInfo;
import com.tencent.qqlive.playerinterface.QAdErrorInfo;
import com.tencent.qqlive.playerinterface.QAdExtraInfo;
import com.tencent.qqlive.playerinterface.QAdHLSItem;
import com.tencent.qqlive.playerinterface.QAdManagerFactory;
import com.tencent.qqlive.playerinterface.QAdStatus;
import com.tencent.qqlive.playerinterface.QAdVideoInfo;
import com.tencent.qqlive.playerinterface.QAdVideoItem;
import com.tencent.qqlive.tvkplayer.ad.api.IAdListener;
import com.tencent.qqlive.tvkplayer.ad.api.IAdManager;
import com.tencent.qqlive.tvkplayer.ad.api.model.AdError;
import com.tencent.qqlive.tvkplayer.ad.api.model.AdInfo;
import com.tencent.qqlive.tvkplayer.ad.api.model.AdPlayerState;
import com.tencent.qqlive.tvkplayer.ad.logic.AdInfoConverter.AdConfig2;
import com.tencent.qqlive.tvkplayer.ad.logic.AdInfoConverter.AdErrorResult;
import com.tencent.qqlive.tvkplayer.ad.logic.AdInfoConverter.AdItemList;
import com.tencent.qqlive.tvkplayer.ad.logic.AdInfoConverter.AdRequest2;
import com.tencent.qqlive.tvkplayer.ad.logic.AdInfoConverter.AdResultHolder;
import com.tencent.qqlive.tvkplayer.ad.logic.AdInfoConverter.AdSessionState;
import com.tencent.qqlive.tvkplayer.ad.logic.AdInfoConverter.AdSlotState;
import com.tencent.qqlive.tvkplayer.ad.logic.AdInfoConverter.AdTimingInfo;
import com.tencent.qqlive.tvkplayer.ad.logic.AdInfoConverter.AdTypeNames;
import com.tencent.qqlive.tvkplayer.ad.logic.AdInfoConverter.ObjectPair;
import com.tencent.qqlive.tvkplayer.ad.logic.AdInfoConverter.PlayerStateMachine;
import com.tencent.qqlive.tvkplayer.ad.player.AdUtils;
import com.tencent.qqlive.tvkplayer.api.ITVKVideoViewBase;
import com.tencent.qqlive.tvkplayer.api.TVKError;
import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.qqlive.tvkplayer.common.PlayerMessage;
import com.tencent.qqlive.tvkplayer.plugin.params.DurationEvent;
import com.tencent.qqlive.tvkplayer.plugin.params.PlayTimeEvent;
import com.tencent.qqlive.tvkplayer.plugin.params.PlayerErrorEvent;
import com.tencent.qqlive.tvkplayer.plugin.params.PlayerFlagEvent;
import com.tencent.qqlive.tvkplayer.plugin.params.PlayerStartEvent;
import com.tencent.qqlive.tvkplayer.plugin.params.PluginEventInfo;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.log.Logger2;
import com.tencent.qqlive.tvkplayer.tools.log.LoggerImpl;
import com.tencent.thumbplayer.api.TPPlayerMgr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 实现真实的ad逻辑
 */
public class RealAdManager implements IAdManager {

    /**
     * Single logger for the whole class; setPlayerMessage later attaches the player's context to
     * it, so every log line after that call carries it.
     */
    private final Logger2 log = new LoggerImpl(null, "TVKRealAdManager");

    /**
     * Used only when a new SDK manager is created in openMedia and when the common config info is
     * built there.
     */
    private final Context context;
    /**
     * Runs on the Looper passed to the constructor. Every SDK callback is posted here, so
     * translation and app notification happen on that looper's thread, while player events bypass
     * it and are dispatched directly by sendAndDispatch.
     */
    private final CommandHandler handler;
    /**
     * Per-media data: video, user and net video info, the definition string (kept in its sessionId
     * field), the skip-end offset (startTime), the video duration (endTime) and the flow id
     * (cookie). It is reset on each media open and on release.
     */
    private final AdSessionState videoInfoHolder;
    /**
     * Main player state as a PLAYER_STATE_* value, the last reported position, and the
     * definition-switching and reopening flags; the pre-roll dirty check, the forwarding filter
     * and onGetPlayerPosition all read it.
     */
    private final PlayerStateMachine playerState;
    /**
     * One slot per ad kind (pre, mid, pause), each holding an AD_STATE_* value; updateAdState
     * moves them and refuses most backward or repeated moves for the pre and pause slots.
     */
    private final AdSlotState[] adStates;
    @NonNull
    private final IAdListener appListener;
    /**
     * Handed to the SDK as its container. It is cast to ViewGroup wherever it is used, so a view
     * that is not a ViewGroup makes those calls throw ClassCastException.
     */
    private ITVKVideoViewBase playerView;
    @NonNull
    private IQAdManager adManager;

    /**
     * Ad session id taken from TVKVodVideoInfo.getAdsid on the video info event. It is sent as
     * QAdVideoInfo's session id and is a separate value from videoInfoHolder.sessionId, which
     * carries the definition.
     */
    private String sessionId;
    // <editor-fold desc="Message handlers">
    private static final Map<Integer, String> EVENT_NAMES = new HashMap<>();
    /**
     * Maps a message or player event id to the code that handles it. It is filled once by
     * registerHandlers, and dispatchMessage ignores any id without an entry; EVENT_NAMES above
     * only supplies log text.
     */
    private final Map<Integer, MessageHandler> handlers = new HashMap<>();
    // </editor-fold>

    // Messages posted by the ad sdk listener
    private static final int AD_INNER_START_REQUEST = 4196;
    /**
     * These ids are posted by AdListener2 through sendDelayedMessage. They sit in the 4196 to 4296
     * range, apart from the 10000-range player event ids, so a single handler map can serve both
     * kinds without collisions.
     */
    private static final int AD_INNER_RECEIVED = 4197;
    private static final int AD_INNER_PREPARED = 4198;
    private static final int AD_INNER_PLAYING = 4199;
    private static final int AD_INNER_PAUSED = 4200;
    private static final int AD_INNER_COMPLETION = 4201;
    private static final int AD_INNER_DOWNLOADED = 4202;
    private static final int AD_INNER_FLAT_ERROR = 4203;
    private static final int AD_INNER_CLICK_SKIP = 4204;
    private static final int AD_INNER_RETURN_CLICK = 4205;
    private static final int AD_INNER_FULLSCREEN_CLICK = 4206;
    private static final int AD_INNER_EXIT_FULLSCREEN_CLICK = 4207;
    private static final int AD_INNER_WARNER_TIP_CLICK = 4208;
    private static final int AD_INNER_LANDING_VIEW_SHOW = 4209;
    private static final int AD_INNER_LANDING_VIEW_CLOSED = 4210;
    private static final int AD_INNER_REQUEST_PAUSE_MAINVIDEO = 4211;
    private static final int AD_INNER_REQUEST_RESUME_MAINVIDEO = 4212;
    private static final int AD_INNER_MID_COUNT_START = 4213;
    private static final int AD_INNER_MID_COUNT_PROGRESS = 4214;
    private static final int AD_INNER_MID_COUNT_COMPLETION = 4215;
    private static final int AD_INNER_FINISH = 4216;
    private static final int AD_INNER_SWITCH_SCROLL = 4217;
    private static final int AD_INNER_PLAY_INFO = 4219;
    private static final int AD_INNER_PARAM_ERROR = 4220;
    private static final int AD_INNER_OPEN_AD = 4221;
    private static final int AD_INNER_SEND_CGI_REQUEST = 4222;
    private static final int AD_INNER_LOAD_FINISH = 4223;
    private static final int AD_INNER_CALL_PLAYER_OPEN = 4224;
    /**
     * Posted with a delay when the forwarded player event maps to SDK code 13, and removed by any
     * pre-roll prepared, playing, completion, error, play error or load finish callback; if it is
     * still pending when the delay ends, onPreAdInternalTimeout closes the pre-roll.
     */
    private static final int AD_INNER_PRE_AD_INTERNAL_TIMEOUT = 4296;

    // Player events forwarded through sendPlayerEvent
    private static final int PLAYER_EVENT_ID_MEDIA_OPEN = 10005;
    /**
     * Player event ids as passed to sendPlayerEvent. Each one that has a handler first updates
     * local state, then is mapped by AdInfoConverter.mapErrorCode for the SDK; ids without a
     * handler, such as 10104 or 10200, are still forwarded.
     */
    private static final int PLAYER_EVENT_ID_CGI_START = 10006;
    private static final int PLAYER_EVENT_ID_CGI_END = 10007;
    private static final int PLAYER_EVENT_ID_PREPARING = 10100;
    private static final int PLAYER_EVENT_ID_PREPARED = 10102;
    private static final int PLAYER_EVENT_ID_RENDER_START = 10103;
    private static final int PLAYER_EVENT_ID_STOP = 10107;
    private static final int PLAYER_EVENT_ID_ERROR = 10108;
    private static final int PLAYER_EVENT_ID_COMPLETE = 10113;
    private static final int PLAYER_EVENT_ID_REOPEN_START = 10114;
    private static final int PLAYER_EVENT_ID_REOPEN_COMPLETE = 10115;
    private static final int PLAYER_EVENT_ID_VIDEO_INFO = 10201;
    private static final int PLAYER_EVENT_ID_DEFINITION_SWITCH_START = 10800;
    private static final int PLAYER_EVENT_ID_DEFINITION_SWITCH_DONE = 10802;
    private static final int PLAYER_EVENT_ID_PROGRESS = 16000;

    // Main player states
    private static final int PLAYER_STATE_OPEN = 1;
    /**
     * Only PLAYING and COMPLETE influence which pre-roll callbacks are dropped. Once COMPLETE, the
     * cgi, preparing, prepared, playing and stop handlers return early, so the state stays
     * COMPLETE until openMedia sets OPEN.
     */
    private static final int PLAYER_STATE_CGI_START = 2;
    private static final int PLAYER_STATE_CGI_END = 3;
    private static final int PLAYER_STATE_PREPARING = 4;
    private static final int PLAYER_STATE_PREPARED = 5;
    private static final int PLAYER_STATE_PLAYING = 6;
    private static final int PLAYER_STATE_COMPLETE = 7;

    private static final int PLAY_MODE_NONE = -1;
    /**
     * Ad slot kinds as the app sees them. SDK type values go through AdInfoConverter.mapPlayMode
     * first, and every handler that checks drops a callback whose mapped type is PLAY_MODE_NONE.
     */
    private static final int PLAY_MODE_PRE = 1;
    private static final int PLAY_MODE_MID = 2;
    private static final int PLAY_MODE_PAUSE = 3;

    /**
     * Builds the local state only; no SDK manager exists yet, so nothing posts to the handler
     * until openMedia calls createAdManager, which attaches AdListener2.
     */
    public RealAdManager(
            @NonNull Context context,
            @NonNull ITVKVideoViewBase playerView,
            @NonNull IAdListener callback,
            @NonNull Looper looper) {
        this.playerView = playerView;
        this.context = context;
        this.appListener = callback;
        videoInfoHolder = new AdSessionState();
        playerState = new PlayerStateMachine();
        // State 0 is none of the PLAYER_STATE_* values, so isTransitionAllowed returns false and
        // every pre-roll callback is processed until the main video reaches PLAYING or COMPLETE.
        playerState.changeState(0);
        playerState.setStateTime(0L);
        // All slots start at AD_STATE_NONE. Lookups scan by adType, so the array order only
        // affects the order in logAdStates output.
        adStates = new AdSlotState[]{
                new AdSlotState(PLAY_MODE_PRE, AD_STATE_NONE),
                new AdSlotState(PLAY_MODE_MID, AD_STATE_NONE),
                new AdSlotState(PLAY_MODE_PAUSE, AD_STATE_NONE),
        };
        handler = new CommandHandler(looper);
        // Placeholder until the first media open; API calls made before then go to this instance.
        adManager = new AdManagerStub();
        registerHandlers();
    }

    // <editor-fold desc="Message Handling">

    private void registerHandlers() {
        // Each entry unpacks its Message the way AdListener2 packed it: callbacks that post only a
        // type and a number use arg1 and arg2, while those carrying several values wrap them in an
        // AdInfoConverter holder in obj and leave arg1 at 0.
        handlers.put(AD_INNER_OPEN_AD, new MessageHandler() {
            @Override
            public void dispatch(Message message) {
                onAdOpen2(message.arg1, (QAdExtraInfo) message.obj);
            }
        });

        handlers.put(AD_INNER_START_REQUEST, new MessageHandler() {
            @Override
            public void dispatch(Message message) {
                // The type comes from the holder, not arg1, because onAdRequestBegin posts 0 in
                // arg1.
                AdRequest2 request = (AdRequest2) message.obj;
                onAdRequestBegin2(request.requestType, request.requestId, request.extraInfo);
            }
        });

        handlers.put(AD_INNER_SEND_CGI_REQUEST, new MessageHandler() {
            @Override
            public void dispatch(Message message) {
                onAdSendCgiRequest2(message.arg1, (QAdExtraInfo) message.obj);
            }
        });

        handlers.put(AD_INNER_LOAD_FINISH, new MessageHandler() {
            @Override
            public void dispatch(Message message) {
                onAdLoadFinish2(message.arg1, (QAdExtraInfo) message.obj);
            }
        });

        handlers.put(AD_INNER_RECEIVED, new MessageHandler() {
            @Override
            public void dispatch(Message message) {
                // As with the request message, arg1 is 0 here, so the type and the item list are
                // read from the AdItemList holder.
                AdItemList request = (AdItemList) message.obj;
                onAdReceived2(request.type, request.duration, request.items, request.extraInfo);
            }
        });

        handlers.put(AD_INNER_CALL_PLAYER_OPEN, new MessageHandler() {
            @Override
            public void dispatch(Message message) {
                onAdCallPlayerOpen2(message.arg1, (QAdExtraInfo) message.obj);
            }
        });

        handlers.put(AD_INNER_PREPARED, new MessageHandler() {
            @Override
            public void dispatch(Message message) {
                // arg2 carries allDuration after AdListener2 narrowed it from long to int, so a
                // value above Integer.MAX_VALUE arrives truncated; it widens back to long here.
                onAdPrepared2(message.arg1, message.arg2, (QAdExtraInfo) message.obj);
            }
        });

        handlers.put(AD_INNER_PLAYING, new MessageHandler() {
            @Override
            public void dispatch(Message message) {
                onAdPlaying2(message.arg1, message.arg2);
            }
        });

        handlers.put(AD_INNER_PAUSED, new MessageHandler() {
            @Override
            public void dispatch(Message message) {
                onAdPaused(message.arg1, message.arg2);
            }
        });

        handlers.put(AD_INNER_COMPLETION, new MessageHandler() {
            @Override
            public void dispatch(Message message) {
                onAdCompletion2(message.arg1, message.arg2);
            }
        });

        handlers.put(AD_INNER_DOWNLOADED, new MessageHandler() {
            @Override
            public void dispatch(Message message) {
                onAdDownloaded2(message.arg1);
            }
        });

        handlers.put(AD_INNER_FLAT_ERROR, new MessageHandler() {
            @Override
            public void dispatch(Message message) {
                // The holder is filled positionally in AdListener2.onAdError: errorType holds the
                // SDK ad type, errorCode the retry argument and retryCount the native code, and
                // they are passed on in that same order.
                AdErrorResult request = (AdErrorResult) message.obj;
                onAdError2(request.errorType, request.errorCode, request.retryCount, request.errorInfo);
            }
        });

        handlers.put(AD_INNER_PARAM_ERROR, new MessageHandler() {
            @Override
            public void dispatch(Message message) {
                // Same holder layout as the error entry above, filled by
                // AdListener2.onAdPlayError, but routed to onPlayerAdError so the app receives
                // onAdPlayError instead of onAdError.
                AdErrorResult request = (AdErrorResult) message.obj;
                onPlayerAdError(request.errorType, request.errorCode, request.retryCount, request.errorInfo);
            }
        });

        handlers.put(AD_INNER_PLAY_INFO, new MessageHandler() {
            @Override
            public void dispatch(Message message) {
                AdResultHolder request = (AdResultHolder) message.obj;
                onAdPlayInfo(request.code, request.result);
            }
        });

        handlers.put(AD_INNER_CLICK_SKIP, new MessageHandler() {
            @Override
            public void dispatch(Message message) {
                AdConfig2 request = (AdConfig2) message.obj;
                // AdConfig2 fields map onto onClickAdSkip's parameters in order: mode is the SDK
                // type, level is the long argument cast to int, and timeout is 0 when the SDK used
                // the four-argument overload.
                onClickAdSkip(request.mode, request.level, request.enabled, request.muted, request.timeout);
            }
        });

        handlers.put(AD_INNER_RETURN_CLICK, new MessageHandler() {
            @Override
            public void dispatch(Message message) {
                onAdReturn(message.arg1, message.arg2);
            }
        });

        handlers.put(AD_INNER_FULLSCREEN_CLICK, new MessageHandler() {
            @Override
            public void dispatch(Message message) {
                onAdFullScreen(message.arg1);
            }
        });

        handlers.put(AD_INNER_EXIT_FULLSCREEN_CLICK, new MessageHandler() {
            @Override
            public void dispatch(Message message) {
                onAdSmallScreen(message.arg1);
            }
        });

        handlers.put(AD_INNER_WARNER_TIP_CLICK, new MessageHandler() {
            @Override
            public void dispatch(Message message) {
                onAdWarnerTip(message.arg1);
            }
        });

        handlers.put(AD_INNER_LANDING_VIEW_SHOW, new MessageHandler() {
            @Override
            public void dispatch(Message message) {
                onLandingViewPresent(message.arg1);
            }
        });

        handlers.put(AD_INNER_LANDING_VIEW_CLOSED, new MessageHandler() {
            @Override
            public void dispatch(Message message) {
                onLandingViewClose(message.arg1);
            }
        });

        handlers.put(AD_INNER_REQUEST_PAUSE_MAINVIDEO, new MessageHandler() {
            @Override
            public void dispatch(Message message) {
                onRequestPauseMainVideo(message.arg1);
            }
        });

        handlers.put(AD_INNER_REQUEST_RESUME_MAINVIDEO, new MessageHandler() {
            @Override
            public void dispatch(Message message) {
                onRequestResumeMainVideo(message.arg1);
            }
        });

        handlers.put(AD_INNER_MID_COUNT_START, new MessageHandler() {
            @Override
            public void dispatch(Message message) {
                // Both count-down messages carry the SDK mode, the current video time and the
                // total time in AdTimingInfo; arg1 also holds the mode but is not read here.
                onMidCountStart(
                        ((AdTimingInfo) message.obj).code,
                        ((AdTimingInfo) message.obj).startTime,
                        ((AdTimingInfo) message.obj).endTime
                );
            }
        });

        handlers.put(AD_INNER_MID_COUNT_PROGRESS, new MessageHandler() {
            @Override
            public void dispatch(Message message) {
                onMidCountProgress(
                        ((AdTimingInfo) message.obj).code,
                        ((AdTimingInfo) message.obj).startTime,
                        ((AdTimingInfo) message.obj).endTime
                );
            }
        });

        handlers.put(AD_INNER_MID_COUNT_COMPLETION, new MessageHandler() {
            @Override
            public void dispatch(Message message) {
                onMidCountCompletion(message.arg1);
            }
        });

        handlers.put(AD_INNER_FINISH, new MessageHandler() {
            @Override
            public void dispatch(Message message) {
                onAdFinish(message.arg1);
            }
        });

        handlers.put(AD_INNER_SWITCH_SCROLL, new MessageHandler() {
            @Override
            public void dispatch(Message message) {
                ObjectPair request = (ObjectPair) message.obj;
                onAdSwitchScroll(request.code, request.index, request.first, request.second);
            }
        });

        handlers.put(AD_INNER_PRE_AD_INTERNAL_TIMEOUT, new MessageHandler() {
            @Override
            public void dispatch(Message message) {
                onPreAdInternalTimeout();
            }
        });

        // From here on the keys are player event ids. These entries run synchronously inside
        // sendAndDispatch, before the same event is forwarded to the SDK.
        handlers.put(PLAYER_EVENT_ID_MEDIA_OPEN, new MessageHandler() {
            @Override
            public void dispatch(Message message) {
                // The open handler must run before forwarding, because openMedia creates the SDK
                // manager that then receives this very event.
                onOpenMedia((PlayerStartEvent) message.obj);
            }
        });

        handlers.put(PLAYER_EVENT_ID_CGI_START, new MessageHandler() {
            @Override
            public void dispatch(Message message) {
                onPlayerCgiStart();
            }
        });

        handlers.put(PLAYER_EVENT_ID_CGI_END, new MessageHandler() {
            @Override
            public void dispatch(Message message) {
                onPlayerCgiEnd();
            }
        });

        handlers.put(PLAYER_EVENT_ID_VIDEO_INFO, new MessageHandler() {
            @Override
            public void dispatch(Message message) {
                onVideoInfo((PluginEventInfo) message.obj);
            }
        });

        handlers.put(PLAYER_EVENT_ID_PREPARING, new MessageHandler() {
            @Override
            public void dispatch(Message message) {
                onPlayerPreparing();
            }
        });

        handlers.put(PLAYER_EVENT_ID_PREPARED, new MessageHandler() {
            @Override
            public void dispatch(Message message) {
                onPlayerPrepared((DurationEvent) message.obj);
            }
        });

        handlers.put(PLAYER_EVENT_ID_RENDER_START, new MessageHandler() {
            @Override
            public void dispatch(Message message) {
                onPlayerPlaying();
            }
        });

        handlers.put(PLAYER_EVENT_ID_DEFINITION_SWITCH_START, new MessageHandler() {
            @Override
            public void dispatch(Message message) {
                onDefinitionSwitchStart();
            }
        });

        handlers.put(PLAYER_EVENT_ID_DEFINITION_SWITCH_DONE, new MessageHandler() {
            @Override
            public void dispatch(Message message) {
                onDefinitionSwitchDone();
            }
        });

        handlers.put(PLAYER_EVENT_ID_PROGRESS, new MessageHandler() {
            @Override
            public void dispatch(Message message) {
                // obj must be a boxed Long holding the position; the cast unboxes it.
                onPlayerPosition((long) message.obj);
            }
        });

        handlers.put(PLAYER_EVENT_ID_STOP, new MessageHandler() {
            @Override
            public void dispatch(Message message) {
                // Stop goes through a check so that a stop during a definition switch leaves the
                // player state alone; sendAndDispatch clears the switching flag right after.
                onPlayerStopCheck();
            }
        });


        handlers.put(PLAYER_EVENT_ID_COMPLETE, new MessageHandler() {
            @Override
            public void dispatch(Message message) {
                onPlayerCompletion();
            }
        });

        handlers.put(PLAYER_EVENT_ID_ERROR, new MessageHandler() {
            @Override
            public void dispatch(Message message) {
                onPlayerError((PlayerErrorEvent) message.obj);
            }
        });

        handlers.put(PLAYER_EVENT_ID_REOPEN_START, new MessageHandler() {
            @Override
            public void dispatch(Message message) {
                onReopenStart();
            }
        });

        handlers.put(PLAYER_EVENT_ID_REOPEN_COMPLETE, new MessageHandler() {
            @Override
            public void dispatch(Message message) {
                onReopenEnd();
            }
        });
    }

    private void dispatchMessage(Message message) {
        // Called both by CommandHandler on the looper and directly by sendAndDispatch; an id
        // without a registered entry is dropped without any log line.
        MessageHandler handler = handlers.get(message.what);
        if (handler != null) {
            handler.dispatch(message);
        }
    }

    // </editor-fold>

    // <editor-fold desc="Player Event Handling">
    private void onOpenMedia(PlayerStartEvent param) {
        // The app is told about the open, stamped with wall-clock milliseconds, before openMedia
        // resets the session data and builds the new SDK manager.
        AdInfo openInfo = new AdInfo();
        openInfo.openTimeMs = System.currentTimeMillis();
        log.info(LogStringUtil.newBuilderWithString("onPlayerOpenAd TimeSince1970Ms=").append(openInfo.openTimeMs).toString());
        appListener.onPlayerOpenAd(openInfo);
        openMedia(param);
    }

    private void onPlayerCgiStart() {
        // Events after COMPLETE are ignored so late cgi or prepare notifications from a finished
        // session cannot move the state back.
        if (playerState.currentState() == PLAYER_STATE_COMPLETE) {
            log.info("player event : cgi start , but player is complete. ignore");
            return;
        }
        log.info("player event : cgi start");
        // Time 0 resets the stored position, because changePlayerState keeps the old time only
        // when a negative value is given.
        changePlayerState(PLAYER_STATE_CGI_START, 0L, false);
    }

    private void onPlayerCgiEnd() {
        if (playerState.currentState() == PLAYER_STATE_COMPLETE) {
            log.info("player event : cgi end , but player is complete. ignore");
            return;
        }
        log.info("player event : cgi end");
        changePlayerState(PLAYER_STATE_CGI_END, 0L, false);
    }

    private void onVideoInfo(PluginEventInfo event) {
        log.info("player event : video info");
        // Without net video info nothing is recorded: neither the definition nor the HLS ad list
        // is updated.
        if (event == null || event.netVideoInfo == null) {
            return;
        }
        // Only VOD info carries an ad session id; for other kinds the field keeps its previous
        // value.
        if (event.netVideoInfo instanceof TVKVodVideoInfo) {
            TVKVodVideoInfo info = (TVKVodVideoInfo) event.netVideoInfo;
            sessionId = info.getAdsid();
        }

        // A non-null event.definition becomes the stored definition and is pushed to the SDK; null
        // leaves both unchanged.
        updateDefinition(event.definition);
        if (videoInfoHolder != null) {
            videoInfoHolder.netVideoInfo = event.netVideoInfo;
        }

        // Plugin ad entries become QAdHLSItems and entries that AdUtils.toQAdHlsItem returns null
        // for are skipped, so three entries with one unconvertible yield a list of two. With no ad
        // info or no plugin list the SDK receives null rather than an empty list.
        if (event.netVideoInfo.getAdInfo() != null &&
                event.netVideoInfo.getAdInfo().getPluginAdInfos() != null) {
            List<QAdHLSItem> hlss = new ArrayList<>();
            for (TVKNetVideoInfo.PluginAdInfo info : event.netVideoInfo.getAdInfo().getPluginAdInfos()) {
                QAdHLSItem item = AdUtils.toQAdHlsItem(info);
                if (item == null) {
                    continue;
                }
                hlss.add(item);
            }
            adManager.updateHLSAdList(hlss);
        } else {
            adManager.updateHLSAdList(null);
        }
    }

    /**
     * A true result marks a pre-roll callback as dirty and its caller drops it. While the main
     * video is PLAYING every code gives true; after COMPLETE only 6 (completion), 9 (finish) and 7
     * give false; in any other state all give false. Example: a pre-roll prepared (3) after
     * COMPLETE returns true and is ignored.
     */
    private boolean isTransitionAllowed(int eventId) {
        if (playerState.currentState() == PLAYER_STATE_PLAYING) {
            return true;
        }
        if (playerState.currentState() == PLAYER_STATE_COMPLETE) {
            return eventId != 6 &&
                    eventId != 9 &&
                    eventId != 7;
        }

        return false;
    }

    private void onPlayerPreparing() {
        if (playerState.currentState() == PLAYER_STATE_COMPLETE) {
            log.info("player event : preparing , but player is complete. ignore");
            return;
        }
        log.info("player event : preparing");
        changePlayerState(PLAYER_STATE_PREPARING, 0L, false);
    }

    private void onPlayerPrepared(DurationEvent param) {
        if (playerState.currentState() == PLAYER_STATE_COMPLETE) {
            log.info("player event : prepared , but player is complete. ignore");
            return;
        }
        log.info(LogStringUtil.newBuilderWithString("player event : prepared, param.durationMs=").append(param.durationMs).toString());
        changePlayerState(PLAYER_STATE_PREPARED, 0L, false);
        // The duration becomes endTime, and the whole QAdVideoInfo is rebuilt and resent, not just
        // the duration.
        updateVideoDuration(param.durationMs);
    }

    private void onPlayerStopCheck() {
        // A stop that arrives while a definition switch is in progress is discarded here.
        if (!playerState.isSwitchingDefinition()) {
            onPlayerStop();
        }
    }

    private void onPlayerStop() {
        // A repeated stop after COMPLETE is only logged.
        if (playerState.currentState() == PLAYER_STATE_COMPLETE) {
            log.info("player event : stop , but player is complete");
            return;
        }
        log.info("player event : stop");
        changePlayerState(PLAYER_STATE_COMPLETE, 0L, false);
    }

    private void onPlayerPlaying() {
        if (playerState.currentState() == PLAYER_STATE_COMPLETE) {
            log.info("player event : playing , but player is complete. ignore");
            return;
        }
        // Close a pre-roll ad that is still open once the main video renders
        if (adManager.getAdStatus().getAdType() == 1) {
            // The ad type is compared in SDK numbering, before mapPlayMode, and the argument 0
            // matches the close call made on the pre-roll timeout.
            adManager.closeAd(0);
        }
        log.info("player event : playing");
        // -1 keeps the last reported position, so entering PLAYING is not a position reset.
        changePlayerState(PLAYER_STATE_PLAYING, -1L, false);
    }

    private void onDefinitionSwitchStart() {
        log.info("player event : definition switch start");
        // While set, stop events neither change player state nor reach the SDK, and video info
        // events are not forwarded; the local video info handler still runs.
        playerState.setSwitchingDefinition(true);
    }

    private void onDefinitionSwitchDone() {
        log.info("player event : definition switch done");
        playerState.setSwitchingDefinition(false);
    }

    private void onReopenStart() {
        log.info("player event : reopen  start");
        // While set, shouldSendPlayerEvent drops every forwarded event, but local handlers keep
        // updating state.
        playerState.setReopening(true);
    }

    private void onReopenEnd() {
        log.info("player event : reopen end");
        playerState.setReopening(false);
    }

    private void onPlayerPosition(long position) {
        // Keeps the current state and records the position, which AdListener2.onGetPlayerPosition
        // reports back to the SDK on request.
        changePlayerState(playerState.currentState(), position, false);
    }

    private boolean shouldSendCompletion() {
        // Completion is withheld only for a preview video whose preview duration is zero or less.
        // With no net video info, or a video that is not a preview, it is sent; a preview of 360
        // seconds is also sent.
        if (videoInfoHolder == null
                || videoInfoHolder.netVideoInfo == null
                || !isPreviewVideo()) {
            return true;
        }
        if (videoInfoHolder.netVideoInfo.getPreviewDurationSec() <= 0L) {
            log.info("player event : is PrePlay and PrePlayTime is 0 ,so PLAYER_State_Play_Complete event no need send to ad module");
            return false;
        }
        return true;
    }

    private void onPlayerCompletion() {
        log.info("player event : completion");
        // Completion and error set COMPLETE without the early-return guard, so a repeat does no
        // harm and the stored position returns to 0.
        changePlayerState(PLAYER_STATE_COMPLETE, 0L, false);
    }

    private void onPlayerError(PlayerErrorEvent erroParam) {
        log.warn("player event : error");
        changePlayerState(PLAYER_STATE_COMPLETE, 0L, false);
    }

    // </editor-fold>

    // <editor-fold desc="Ad Event Handling">
    private void onAdOpen2(int type, QAdExtraInfo param) {
        // Open, send-cgi, call-player-open, load-finish and the count-down events skip the dirty
        // check and leave the slots untouched; they only translate the type and notify the app.
        int tvkType = AdInfoConverter.mapPlayMode(type);
        if (tvkType == PLAY_MODE_NONE) {
            log.warn("qad event : ad open , invalid type");
            return;
        }
        log.info(LogStringUtil.newBuilderWithString("qad event : ad open , type :")
                .append(AdSlotState.adTypeName(tvkType)).toString());
        appListener.onAdOpen(tvkType, AdInfoConverter.toExtraInfo(param));
    }

    private void onAdRequestBegin2(int type, String requestId, QAdExtraInfo param) {
        int tvkType = AdInfoConverter.mapPlayMode(type);
        if (tvkType == PLAY_MODE_NONE) {
            log.warn("qad event : ad start request , invalid type");
            return;
        }
        // A pre-roll request begin is dropped if the main video is already playing or complete.
        if (checkDirtyCallback(tvkType, 1)) {
            log.warn(LogStringUtil.appendTwoStringsToString(LogStringUtil
                            .newBuilderWithString("qad event : ad start request , type :"), AdSlotState.adTypeName(tvkType),
                    ", dirty call back"));
            logAdStates();
            playerState.logStates();
            return;
        }
        log.info(LogStringUtil.newBuilderWithString("qad event : ad start request , type :")
                .append(AdSlotState.adTypeName(tvkType)).toString());
        // REQUESTING is not in isStateUpdateAllowed's set, so the pre slot only accepts it from
        // NONE. The result is ignored: a slot still at DONE (8) from an earlier ad refuses the
        // move because 8 > 2, yet the app is notified anyway.
        updateAdState(AdInfoConverter.mapPlayMode(type), AD_STATE_REQUESTING);
        appListener.onAdRequestBegin(tvkType, requestId, AdInfoConverter.toExtraInfo(param));
    }

    private void onAdSendCgiRequest2(int type, QAdExtraInfo param) {
        int tvkType = AdInfoConverter.mapPlayMode(type);
        if (tvkType == PLAY_MODE_NONE) {
            log.warn("qad event : ad send cgi request , invalid type");
            return;
        }
        log.info(LogStringUtil.newBuilderWithString("qad event : ad send cgi request , type :")
                .append(AdSlotState.adTypeName(tvkType)).toString());
        appListener.onAdSendCgiRequest(tvkType, AdInfoConverter.toExtraInfo(param));
    }

    private void onAdReceived2(int type, long duration, List<QAdVideoItem> items, QAdExtraInfo param) {
        int tvkType = AdInfoConverter.mapPlayMode(type);
        if (tvkType == PLAY_MODE_NONE) {
            log.warn("qad event : ad received , invalid type");
            return;
        }
        if (checkDirtyCallback(tvkType, 2)) {
            log.warn(LogStringUtil.appendTwoStringsToString(LogStringUtil
                            .newBuilderWithString("qad event : ad received , type :"), AdSlotState.adTypeName(tvkType),
                    ", dirty call back"));
            logAdStates();
            playerState.logStates();
            return;
        }
        // Keys follow positions in the SDK list and null items are skipped without renumbering, so
        // items [A, null, B] give keys 0 and 2. Every value is turned into a string with
        // String.valueOf.
        HashMap<Integer, Object> itemMap = new HashMap<>();
        if (items != null) {
            for (int index = 0; index < items.size(); index++) {
                QAdVideoItem item = items.get(index);
                if (item != null) {
                    HashMap<String, String> itemInfo = new HashMap<>();
                    itemInfo.put("format", String.valueOf(item.getEncodeFormat()));
                    itemInfo.put("vid", String.valueOf(item.getVid()));
                    itemInfo.put("duration", String.valueOf(item.getDuration()));
                    itemInfo.put("isMaxView", String.valueOf(item.isMaxView()));
                    itemInfo.put("maxViewDuration", String.valueOf(item.getMaxViewDuration()));
                    itemMap.put(index, itemInfo);
                }
            }
        }
        log.info(LogStringUtil.newBuilderWithString("qad event : ad received , type :")
                .append(AdSlotState.adTypeName(tvkType)).toString());
        // The app hears about the receipt only if the slot moves to RECEIVED: a pre or pause slot
        // already at RECEIVED, PREPARED, RUNNING or DONE refuses it, while the mid slot accepts
        // any move.
        if (updateAdState(tvkType, AD_STATE_RECEIVED)) {
            appListener.onAdReceived(tvkType, duration, itemMap, AdInfoConverter.toExtraInfo(param));
        }
    }

    private void onAdCallPlayerOpen2(int type, QAdExtraInfo param) {
        int tvkType = AdInfoConverter.mapPlayMode(type);
        if (tvkType == PLAY_MODE_NONE) {
            log.warn("qad event : ad call player open , invalid type");
            return;
        }
        log.info(LogStringUtil.newBuilderWithString("qad event : ad call player open , type :")
                .append(AdSlotState.adTypeName(tvkType)).toString());
        appListener.onAdCallPlayerOpen(tvkType, AdInfoConverter.toExtraInfo(param));
    }

    private void onMidCountStart(int type, long curr, long total) {
        int tvkType = AdInfoConverter.mapPlayMode(type);
        if (tvkType == PLAY_MODE_NONE) {
            log.warn("qad event : mid ad start count , invalid type");
            return;
        }
        log.info(LogStringUtil.newBuilderWithString("qad event : mid ad start count , type :")
                .append(AdSlotState.adTypeName(tvkType)).toString());
        appListener.onMidAdCountDownStart(tvkType, curr, total);
    }

    private void onMidCountProgress(int type, long curr, long total) {
        int tvkType = AdInfoConverter.mapPlayMode(type);
        if (tvkType == PLAY_MODE_NONE) {
            log.warn("qad event : mid ad count , invalid type");
            return;
        }
        log.info(LogStringUtil.newBuilderWithString("qad event : mid ad count ").append(curr).append(" - ").append(total).toString());
        appListener.onMidAdCountDown(tvkType, curr, total);
    }

    private void onMidCountCompletion(int type) {
        int tvkType = AdInfoConverter.mapPlayMode(type);
        if (tvkType == PLAY_MODE_NONE) {
            log.warn("qad event : mid ad count completion , invalid type");
            return;
        }
        log.info("qad event : mid count complete");
        appListener.onMidAdCountDownCompletion(tvkType);
    }

    private void onAdPrepared2(int type, long allDuration, QAdExtraInfo extraInfo) {
        log.warn(LogStringUtil.newBuilderWithString("qad event : ad prepared , qad type : ").append(type).append(", allDuration : ").append(allDuration).toString());
        final int tvkType = AdInfoConverter.mapPlayMode(type);
        if (tvkType == PLAY_MODE_NONE) {
            log.warn("qad event : ad prepared , invalid type");
            return;
        }
        // Pre-roll prepared callbacks are dropped once the main video is playing or complete.
        if (checkDirtyCallback(tvkType, 3)) {
            log.warn(LogStringUtil.appendTwoStringsToString(LogStringUtil
                            .newBuilderWithString("qad event : ad prepared , type :"), AdSlotState.adTypeName(tvkType),
                    ", dirty call back"));
            logAdStates();
            playerState.logStates();
            return;
        }
        log.info(LogStringUtil.newBuilderWithString("qad event : ad prepared , type :")
                .append(AdSlotState.adTypeName(tvkType)).toString());
        // Notification depends on the slot accepting PREPARED; a repeat, or a pre slot already
        // RUNNING or DONE, suppresses it.
        if (updateAdState(tvkType, AD_STATE_PREPARED)) {
            appListener.onAdPrepared(tvkType, allDuration, AdInfoConverter.toExtraInfo(extraInfo));
        }
    }

    private void onAdPlaying2(int type, int played) {
        final int tvkType = AdInfoConverter.mapPlayMode(type);
        if (tvkType == PLAY_MODE_NONE) {
            log.warn("qad event :  ad playing , invalid type");
            return;
        }
        if (checkDirtyCallback(tvkType, 4)) {
            log.warn(LogStringUtil.appendTwoStringsToString(LogStringUtil
                            .newBuilderWithString("qad event : ad playing , type :"), AdSlotState.adTypeName(tvkType),
                    ", dirty call back"));
            logAdStates();
            playerState.logStates();
            return;
        }
        log.info(LogStringUtil.newBuilderWithString("qad event : ad playing , type :")
                .append(AdSlotState.adTypeName(tvkType))
                .append(", played : ")
                .append(played)
                .toString());
        // Leaving PAUSE is always allowed, so a resume after a pause reaches the app; a second
        // RUNNING while already RUNNING is suppressed for the pre and pause slots.
        if (updateAdState(tvkType, AD_STATE_RUNNING)) {
            appListener.onAdPlaying(tvkType, (long) played);
        }
    }

    private void onAdPaused(int type, int played) {
        final int tvkType = AdInfoConverter.mapPlayMode(type);
        if (tvkType == PLAY_MODE_NONE) {
            log.warn("qad event :  ad paused , invalid type");
            return;
        }
        if (checkDirtyCallback(tvkType, 5)) {
            log.warn(LogStringUtil.appendTwoStringsToString(LogStringUtil
                            .newBuilderWithString("qad event : ad paused , type :"), AdSlotState.adTypeName(tvkType),
                    ", dirty call back"));
            logAdStates();
            playerState.logStates();
            return;
        }
        log.info(LogStringUtil.newBuilderWithString("qad event : ad paused , type :")
                .append(AdSlotState.adTypeName(tvkType))
                .append(", played : ")
                .append(played)
                .toString());
        // PAUSE is always accepted by updateAdState, so every pause callback with a matching slot
        // is passed on, even a repeated one.
        if (updateAdState(tvkType, AD_STATE_PAUSE)) {
            appListener.onAdPaused(tvkType, played);
        }
    }

    private void onPlayerAdError(int qAdType, int nativeCode, int parseTimes, QAdErrorInfo errorInfo) {
        // Receives the SDK ad type, then the retry argument (named nativeCode here) converted by
        // mapCode, then the native code (named parseTimes here); interface type 2 routes the
        // result to onAdPlayError.
        onAdErrorInner(2, qAdType, AdInfoConverter.mapCode(nativeCode), parseTimes, errorInfo);
    }

    private void onAdError2(int qAdType, int errorType, int nativeCode, QAdErrorInfo errorInfo) {
        // The retry argument arrives as errorType and is converted by mapSwitchType; interface
        // type 1 routes the result to onAdError.
        onAdErrorInner(1, qAdType, AdInfoConverter.mapSwitchType(errorType), nativeCode, errorInfo);
    }

    private void onAdErrorInner(int interfaceType, int qAdType, int errorCode, int nativeCode, QAdErrorInfo info) {
        int tvkType = AdInfoConverter.mapPlayMode(qAdType);
        // DONE always passes isStateUpdateAllowed, so the error is reported whenever the mapped
        // type matches a slot, including repeats. A type matching no slot, such as PLAY_MODE_NONE,
        // makes updateAdState return false and the error is dropped without a log line.
        if (updateAdState(tvkType, AD_STATE_DONE)) {
            AdError error = new AdError();
            error.adType = tvkType;
            error.errorType = errorCode;
            error.errorCode = nativeCode;
            error.errorMsg = info.getErrorMsg();
            error.playTime = info.getPlayTime();
            // isCode200 is true only when the native code equals 200.
            error.isCode200 = nativeCode == 200;
            error.noAdForStrategy = info.isIsNoAdForStrategy();
            error.currentTime = info.getCurrentTime();
            if (interfaceType == 1) {
                appListener.onAdError(tvkType, errorCode, nativeCode, error);
            } else if (interfaceType == 2) {
                appListener.onAdPlayError(tvkType, errorCode, nativeCode, error);
            } else {
                log.warn("qad event : ad error , interfaceType undefine");
            }
        }
    }

    private void onAdLoadFinish2(int qAdType, QAdExtraInfo extraInfo) {
        int tvkType = AdInfoConverter.mapPlayMode(qAdType);
        if (tvkType == PLAY_MODE_NONE) {
            log.warn(LogStringUtil.concatStringInt("qad event : ad load finish , invalid type, qAdType=", qAdType));
            return;
        }
        log.info(LogStringUtil.newBuilderWithString("qad event : ad load finish , type :")
                .append(AdSlotState.adTypeName(tvkType)).toString());
        appListener.onAdLoadFinish(tvkType, AdInfoConverter.toExtraInfo(extraInfo));
    }

    private void onAdCompletion2(int type, int played) {
        final int tvkType = AdInfoConverter.mapPlayMode(type);
        if (tvkType == PLAY_MODE_NONE) {
            log.warn("qad event : ad completion , invalid type");
            return;
        }
        if (checkDirtyCallback(tvkType, 6)) {
            log.warn(LogStringUtil.appendTwoStringsToString(LogStringUtil
                            .newBuilderWithString("qad event : ad completion , type :"), AdSlotState.adTypeName(tvkType),
                    ", dirty call back"));
            logAdStates();
            playerState.logStates();
            return;
        }
        log.info(LogStringUtil.newBuilderWithString("qad event : ad completion , type :")
                .append(AdSlotState.adTypeName(tvkType)).toString());
        // DONE is always accepted by updateAdState, so this check is what keeps a second
        // completion, or a completion after an error, from reaching the app.
        if (getStateForType(tvkType) == AD_STATE_DONE) {
            log.info(LogStringUtil.appendTwoStringsToString(LogStringUtil
                            .newBuilderWithString("qad event : ad completion , type :"), AdSlotState.adTypeName(tvkType),
                    " , but done"));
            return;
        }
        if (updateAdState(tvkType, AD_STATE_DONE)) {
            appListener.onAdCompletion(tvkType, played);
        }
    }

    private void onAdDownloaded2(int nativeParam) {
        final int tvkType = AdInfoConverter.mapPlayMode(nativeParam);
        if (tvkType == PLAY_MODE_NONE) {
            log.warn("qad event : ad downloaded , invalid type");
            return;
        }
        // Downloads are subject to the dirty check but never change slot state.
        if (checkDirtyCallback(tvkType, 8)) {
            log.warn(LogStringUtil.appendTwoStringsToString(LogStringUtil
                            .newBuilderWithString("qad event : ad downloaded , type :"), AdSlotState.adTypeName(tvkType),
                    ", dirty call back"));
            logAdStates();
            playerState.logStates();
            return;
        }
        log.info(LogStringUtil.newBuilderWithString("qad event : ad downloaded , type :")
                .append(AdSlotState.adTypeName(tvkType)).toString());
        appListener.onAdDownloaded(tvkType);
    }

    private void onAdPlayInfo(int code, Object result) {
        // No PLAY_MODE_NONE check here: the app receives whatever mapPlayMode returns, and the
        // result object is passed on unchanged.
        int tvkType = AdInfoConverter.mapPlayMode(code);
        log.info(LogStringUtil.newBuilderWithString("qad event : ad onAdPlayInfo , type :").append(AdSlotState.adTypeName(tvkType)).toString());
        appListener.onAdPlayInfo(tvkType, result);
    }

    private void onAdReturn(int type, int played) {
        int tvkType = AdInfoConverter.mapPlayMode(type);
        if (tvkType == PLAY_MODE_NONE) {
            log.warn("qad event : ad return , invalid type");
            return;
        }
        log.info(LogStringUtil
                .newBuilderWithString("qad event : ad return , type :")
                .append(AdSlotState.adTypeName(tvkType))
                .append(", playTime: ")
                .append(played)
                .toString());
        appListener.onAdReturnClick(tvkType, played);
    }

    private void onAdFullScreen(int nativeParam) {
        int tvkType = AdInfoConverter.mapPlayMode(nativeParam);
        if (tvkType == PLAY_MODE_NONE) {
            log.warn("qad event : ad full screen , invalid type");
            return;
        }
        log.info(LogStringUtil
                .newBuilderWithString("qad event : ad full screen , type :")
                .append(AdSlotState.adTypeName(tvkType))
                .toString());
        appListener.onAdFullScreenClick(tvkType);
    }

    /**
     * The parameter holds the raw SDK type. playMode is the mapped value that the app receives.
     */
    private void onAdSmallScreen(int tvkType) {
        int playMode = AdInfoConverter.mapPlayMode(tvkType);
        if (playMode == PLAY_MODE_NONE) {
            log.warn("qad event : ad small screen , invalid type");
            return;
        }
        log.info(LogStringUtil
                .newBuilderWithString("qad event : ad small screen , type :")
                .append(AdSlotState.adTypeName(playMode))
                .toString());
        appListener.onAdExitFullScreenClick(playMode);
    }

    private void onAdWarnerTip(int nativeParam) {
        int tvkType = AdInfoConverter.mapPlayMode(nativeParam);
        if (tvkType == PLAY_MODE_NONE) {
            log.warn("qad event : ad warnerTip , invalid type");
            return;
        }
        log.info(LogStringUtil.newBuilderWithString("qad event : ad warnerTip , type :")
                .append(AdSlotState.adTypeName(tvkType))
                .toString());
        appListener.onAdWarnerTipClick(tvkType);
    }

    private void onLandingViewPresent(int nativeParam) {
        int tvkType = AdInfoConverter.mapPlayMode(nativeParam);
        if (tvkType == PLAY_MODE_NONE) {
            log.warn("qad event : landing view present , invalid type");
            return;
        }
        log.info(LogStringUtil
                .newBuilderWithString("qad event : landing view present , type :")
                .append(AdSlotState.adTypeName(tvkType))
                .toString());
        appListener.onAdLandingViewWillPresent(tvkType);
    }

    private void onLandingViewClose(int nativeParam) {
        int tvkType = AdInfoConverter.mapPlayMode(nativeParam);
        if (tvkType == PLAY_MODE_NONE) {
            log.warn("qad event : landing view close , invalid type");
            return;
        }
        log.info(LogStringUtil
                .newBuilderWithString("qad event : landing view close , type :")
                .append(AdSlotState.adTypeName(tvkType))
                .toString());
        appListener.onAdLandingViewClosed(tvkType);
    }

    private void onRequestPauseMainVideo(int nativeParam) {
        final int tvkType = AdInfoConverter.mapPlayMode(nativeParam);
        if (tvkType == PLAY_MODE_NONE) {
            log.warn("qad event : onAdRequestPauseMainVideo, invalid type");
            return;
        }
        log.info(LogStringUtil.newBuilderWithString("qad event : onAdRequestPauseMainVideo, type :")
                .append(AdSlotState.adTypeName(tvkType))
                .toString());
        appListener.onAdRequestPauseMainVideo(tvkType);
    }

    private void onRequestResumeMainVideo(int nativeParam) {
        final int tvkType = AdInfoConverter.mapPlayMode(nativeParam);
        if (tvkType == PLAY_MODE_NONE) {
            log.warn("qad event : onAdRequestResumeMainVideo, invalid type");
            return;
        }
        log.info(LogStringUtil.newBuilderWithString("qad event : onAdRequestResumeMainVideo, type :")
                .append(AdSlotState.adTypeName(tvkType))
                .toString());
        appListener.onAdRequestResumeMainVideo(tvkType);
    }

    private void onClickAdSkip(int code, int curr, boolean changeScreen, boolean isRequest, int total) {
        // The flags and numbers come positionally from AdConfig2: curr from level, changeScreen
        // from enabled, isRequest from muted and total from timeout.
        int tvkType = AdInfoConverter.mapPlayMode(code);
        if (tvkType == PLAY_MODE_NONE) {
            log.warn("qad event : click ad skip , invalid type");
            return;
        }
        log.warn("qad event : click ad skip , notify app");
        appListener.onAdClickSkip(tvkType, curr, changeScreen, isRequest, total);
    }

    private void onAdFinish(int nativeParam) {
        // This is the only handler that logs a NONE type as a dirty callback. A pre-roll finish
        // still passes the dirty check after COMPLETE because code 9 is exempt, but is dropped
        // while the main video is playing.
        final int tvkType = AdInfoConverter.mapPlayMode(nativeParam);
        if (tvkType == PLAY_MODE_NONE) {
            log.warn(LogStringUtil.appendTwoStringsToString(LogStringUtil
                            .newBuilderWithString("ad finish , type :"), AdSlotState.adTypeName(tvkType),
                    ", dirty call back"));
            return;
        }
        if (checkDirtyCallback(tvkType, 9)) {
            log.warn(LogStringUtil.appendTwoStringsToString(LogStringUtil
                    .newBuilderWithString("qad event : ad finish , type :"), AdSlotState.adTypeName(tvkType),
                    ", dirty call back"));
            logAdStates();
            playerState.logStates();
            return;
        }
        log.info(LogStringUtil.newBuilderWithString("qad event : ad finish , type :")
                .append(AdSlotState.adTypeName(tvkType))
                .toString());
        appListener.onAdFinished(tvkType);
    }

    private void onAdSwitchScroll(int type, int time, Object curr, Object total) {
        // Unlike the other handlers, a NONE type is dropped here without any log line.
        int tvkType = AdInfoConverter.mapPlayMode(type);
        if (tvkType == PLAY_MODE_NONE) {
            return;
        }
        log.info("qad event : ad switch");
        appListener.onAdSwitchScroll(tvkType, time, curr, total);
    }

    // </editor-fold>
    private static final int AD_STATE_NONE = 1;
    /**
     * The numeric order is the forward order updateAdState enforces for the pre and pause slots.
     * Value 4 has no constant, but getRemainTime treats it like the other not-yet-running states.
     */
    private static final int AD_STATE_REQUESTING = 2;
    private static final int AD_STATE_RECEIVED = 3;
    private static final int AD_STATE_PREPARED = 5;
    private static final int AD_STATE_RUNNING = 6;
    private static final int AD_STATE_PAUSE = 7;
    private static final int AD_STATE_DONE = 8;

    private void setClickEnabled(boolean enabled) {
        // Forwarded as is to the current SDK manager, so before a media open it reaches the
        // AdManagerStub.
        adManager.setEnableClick(enabled);
    }

    @Override
    public void onRealTimeInfoChange(int type, Object value) {
        // Type 3 merges ad request parameters into the video info and resends it, type 4 toggles
        // ad clicks with a Boolean, type 5 passes a strategy map; any other type is only logged. A
        // value of the wrong class is logged and ignored.
        log.info(LogStringUtil.concatStringInt("api call : onRealTimeInfoChange : ", type));
        switch (type) {
            case 3:
                updateAdRequestParams(value);
                break;
            case 4:
                if (value instanceof Boolean) {
                    setClickEnabled((Boolean) value);
                } else {
                    log.warn("value is null or not Boolean");
                }
                break;
            case 5:
                if (value instanceof Map) {
                    // Unchecked cast: the keys are assumed to be Strings, and a map with other
                    // keys is passed on without checking.
                    setRealTimeStrategy((Map<String, Object>) value);
                } else {
                    log.warn("value is null or not Map");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public AdPlayerState startAd() {
        // The slot is first moved toward the SDK-reported state, then the slot's own state
        // decides: RUNNING reports started without calling the SDK, PREPARED or PAUSE calls
        // adManager.startAd, anything else fails. Since updateAdState may refuse a backward move,
        // slot and SDK can differ; a slot at PAUSE with the SDK reporting RUNNING becomes RUNNING
        // and returns started.
        AdPlayerState result = new AdPlayerState();
        QAdStatus qadStatus = adManager.getAdStatus();
        if (qadStatus == null) {
            log.warn("api action : start ad , ad status null");
            result.adType = PLAY_MODE_NONE;
            result.started = false;
            return result;
        }
        int tvkType = AdInfoConverter.mapPlayMode(qadStatus.getAdType());
        if (tvkType == PLAY_MODE_NONE) {
            log.warn("api action : start ad , ad type none");
            result.adType = PLAY_MODE_NONE;
            result.started = false;
            return result;
        }
        int tvkState = AdInfoConverter.mapDefinition(qadStatus.getQAdPlayerStatus());
        // The ad type is mapped again on this line and the next; each call gives the same value as
        // tvkType.
        updateAdState(AdInfoConverter.mapPlayMode(qadStatus.getAdType()), tvkState);
        int state = getStateForType(AdInfoConverter.mapPlayMode(qadStatus.getAdType()));
        result.adType = tvkType;
        if (state == AD_STATE_RUNNING) {
            log.warn(LogStringUtil
                    .newBuilderWithString("api action : start ad , return coz ad is running , state : ")
                    .append(AdSlotState.playStateName(state))
                    .toString());
            result.started = true;
            return result;
        }
        if (state != AD_STATE_PREPARED && state != AD_STATE_PAUSE) {
            log.warn(LogStringUtil
                    .newBuilderWithString("api action : start ad , ad status not ready , state : ")
                    .append(AdSlotState.playStateName(state))
                    .toString());
            result.started = false;
            return result;
        }

        if (!adManager.startAd()) {
            log.warn("api action : start ad , ad status is ready , but start failed.");
            result.started = false;
            return result;
        }
        log.info(LogStringUtil.appendTwoStringsToString(LogStringUtil
                        .newBuilderWithString("api called : start ad , ")
                        .append(AdSlotState.adTypeName(tvkType))
                        .append(" - "), AdSlotState.playStateName(state),
                " start"));
        result.started = true;
        return result;
    }

    @Override
    public boolean pauseAd() {
        log.info("api call : pause ad");
        return adManager.pauseAd();
    }

    @Override
    public boolean skipAd() {
        log.info("api call : skip ad");
        // The argument 1 is handed to the SDK's skipAd unchanged; the result is the SDK's answer.
        return adManager.skipAd(1);
    }

    @Override
    public void reset() {
        // Releases the SDK manager and swaps in a fresh AdManagerStub, so later calls do not reach
        // the released one. Every pending handler message, including queued SDK callbacks and the
        // pre-roll timeout, is discarded before the slots return to NONE, which updateAdState
        // always accepts. Player state and videoInfoHolder are kept.
        log.info("api call: reset");
        adManager.releaseAd();
        adManager = new AdManagerStub();
        handler.removeCallbacksAndMessages(null);
        sessionId = null;
        updateAdState(PLAY_MODE_PRE, AD_STATE_NONE);
        updateAdState(PLAY_MODE_MID, AD_STATE_NONE);
        updateAdState(PLAY_MODE_PAUSE, AD_STATE_NONE);
    }

    @Override
    public void closeAd(int reason) {
        log.info(LogStringUtil.concatStringInt("api call : close ad, reason=", reason));
        // The app's reason code is converted by AdInfoConverter.toFlag before it reaches the SDK.
        adManager.closeAd(AdInfoConverter.toFlag(reason));
    }

    @Override
    public void setOutputMute(boolean mute) {
        adManager.setOutputMute(mute);
    }

    @Override
    public void setAudioGainRatio(float value) {
        adManager.setAudioGainRatio(value);
    }

    @Override
    public int getAdStateCode() {
        // Reads the SDK's live status rather than the local slots and returns AD_STATE_NONE when
        // the SDK reports no status.
        QAdStatus ad = adManager.getAdStatus();
        if (ad == null) {
            log.info("api action : get ad state , qad state return : null");
            return AD_STATE_NONE;
        }
        int state = AdInfoConverter.mapDefinition(ad.getQAdPlayerStatus());
        log.info(LogStringUtil.newBuilderWithString("api action : get ad state , qad state return : ").append(AdSlotState.playStateName(state)).toString());
        return state;
    }

    @Override
    public Object getAdStatus() {
        return adManager.getAdStatus();
    }

    @Override
    public int getAdType2() {
        QAdStatus adStatus = adManager.getAdStatus();
        if (adStatus == null) {
            // -1 is the same value as PLAY_MODE_NONE, which the mapping also returns for unknown
            // types.
            return -1;
        }
        return AdInfoConverter.mapPlayMode(adStatus.getAdType());
    }

    @Override
    public long getAdCurrentPosition() {
        return adManager.getAdCurrentPosition();
    }

    @Override
    public long getRemainTime(int adType) {
        // Uses the local slot, not the SDK status: NONE or DONE give -1000, states before running
        // give 0, and only RUNNING or PAUSE ask the SDK. adType is an app-side PLAY_MODE value; an
        // unknown one resolves to NONE and so returns -1000.
        int state = getStateForType(adType);
        if (state == AD_STATE_NONE || state == AD_STATE_DONE) {
            return -1000L;
        }
        if (state == AD_STATE_REQUESTING || state == AD_STATE_RECEIVED || state == 4 || state == AD_STATE_PREPARED) {
            log.info("api action : p2p get ad remain time , not running , return 0 ");
            return 0L;
        }
        if (state == AD_STATE_RUNNING || state == AD_STATE_PAUSE) {
            return adManager.getRemainTime();
        }
        // Only a slot value outside the AD_STATE_* set, other than 4, reaches this line.
        return 0L;
    }

    @Override
    public boolean isAdPaused() {
        // Paused and running are judged from the SDK's status, not the local slots, so they can
        // disagree with getRemainTime.
        QAdStatus ad = adManager.getAdStatus();
        if (ad == null) {
            return false;
        }
        return AdInfoConverter.mapDefinition(ad.getQAdPlayerStatus()) == AD_STATE_PAUSE;
    }

    @Override
    public boolean isAdRunning() {
        QAdStatus ad = adManager.getAdStatus();
        if (ad == null) {
            return false;
        }
        return AdInfoConverter.mapDefinition(ad.getQAdPlayerStatus()) == AD_STATE_RUNNING;
    }

    @Override
    public void setUserInfo(TVKUserInfo userInfo) {
        // A null user info is ignored, leaving both the stored one and the SDK unchanged.
        if (userInfo != null && videoInfoHolder != null) {
            videoInfoHolder.userInfo = userInfo;
        }
        if (videoInfoHolder != null && userInfo != null) {
            log.info("inner event : update userInfo");
            adManager.updateUserInfo(AdInfoConverter.toQAdUserInfo(videoInfoHolder.userInfo));
        }
    }

    @Override
    public void updatePlayerView(ITVKVideoViewBase view) {
        // The new view is stored even when null, and a later openMedia hands it to the factory. A
        // non-null view is cast to ViewGroup before reaching the SDK.
        this.playerView = view;
        if (view == null) {
            log.info("inner event : update view , \u7eaf\u97f3\u9891\u6a21\u5f0f");
            adManager.updatePlayerView(null);
        } else {
            log.info("inner event : update view");
            adManager.updatePlayerView((ViewGroup) this.playerView);
        }
    }

    @Override
    public boolean onTouchEvent(View view, MotionEvent event) {
        log.info("api call : touch event:" + event + ", view:" + view);
        return adManager.onTouchEvent(view, event);
    }

    @Override
    public boolean onKeyEvent(KeyEvent keyEvent) {
        log.info("api call : key event :" + keyEvent);
        return adManager.onKeyEvent(keyEvent);
    }

    @Override
    public void setPlayerMessage(@NonNull PlayerMessage message) {
        // The player message is only attached to the logger; no other state takes it.
        log.setPlayerMessage(message);
    }

    @Override
    public void sendPlayerEvent(int eventId, int param1, int param2,
                                String param, Object extra) {
        // Runs on the caller's thread, not the handler's, so local state changes are complete
        // before this call returns.
        sendAndDispatch(eventId, param1, param2, param, extra);
    }

    @Override
    public void release() {
        // The listener is detached first so no new SDK callbacks get posted during release. Only
        // the pre-roll timeout message is removed, so SDK messages already queued may still be
        // handled; unlike reset, adManager keeps the released instance.
        log.info("api action : release");
        adManager.setQAdMgrListener(null);
        adManager.releaseAd();
        removeHandlerMessages(AD_INNER_PRE_AD_INTERNAL_TIMEOUT);
        videoInfoHolder.reset();
        playerState.reset();
        playerView = null;
    }

    // <editor-fold desc="Utils">
    private void openMedia(PlayerStartEvent startEvent) {
        // Order matters: the holder is reset and a new SDK manager created before any update,
        // because each update pushes to adManager. The start event supplies video and user info,
        // the definition (stored as sessionId), the skip-end offset (startTime) and the flow id,
        // with null turned into an empty string; videoInfo must be non-null afterwards, since
        // getPlayType is read without a check.
        log.info("player event : Open Media");
        videoInfoHolder.reset();
        adManager = createAdManager(context, (ViewGroup) playerView);
        if (startEvent != null) {
            videoInfoHolder.videoInfo = startEvent.videoInfo;
            videoInfoHolder.userInfo = startEvent.userInfo;
            videoInfoHolder.sessionId = startEvent.definition;
            videoInfoHolder.startTime = startEvent.skipEndMs;
            videoInfoHolder.cookie = startEvent.flowId == null ? "" : startEvent.flowId;
        }

        // Per the log labels, play type 1 is live, 2 vod, 3 offline, 4 local and 5 external url;
        // any other type is not logged.
        if (videoInfoHolder.videoInfo.getPlayType() == 2) {
            log.info(LogStringUtil.newBuilderWithString("player event : open media | vod | vid : ").append(videoInfoHolder.videoInfo.getVid()).append(" | vip : ").append(videoInfoHolder.userInfo.isVip()).toString());
        } else if (videoInfoHolder.videoInfo.getPlayType() == 1) {
            log.info(LogStringUtil.newBuilderWithString("player event : open media | live | vid : ").append(videoInfoHolder.videoInfo.getVid()).append(" | vip : ").append(videoInfoHolder.userInfo.isVip()).toString());
        } else if (videoInfoHolder.videoInfo.getPlayType() == 5) {
            log.info(LogStringUtil.newBuilderWithString("player event : open media | ex url  | vip : ").append(videoInfoHolder.userInfo.isVip()).toString());
        } else if (videoInfoHolder.videoInfo.getPlayType() == 4) {
            log.info(LogStringUtil.newBuilderWithString("player event : open media | local  | vip : ").append(videoInfoHolder.userInfo.isVip()).toString());
        } else if (videoInfoHolder.videoInfo.getPlayType() == 3) {
            log.info(LogStringUtil.newBuilderWithString("player event : open media | offline | vid : ").append(videoInfoHolder.videoInfo.getVid()).append(" | vip : ").append(videoInfoHolder.userInfo.isVip()).toString());
        }

        // For offline play the duration is set up front from getOfflineDuration, which gives 0
        // unless the proxy is in use.
        if (videoInfoHolder.videoInfo.getPlayType() == 3) {
            videoInfoHolder.endTime = getOfflineDuration(videoInfoHolder.videoInfo, videoInfoHolder.sessionId);
            log.info(LogStringUtil.newBuilderWithString("player event : : open media | offline , duration from p2p is : ").append(videoInfoHolder.endTime).toString());
        }
        // Video info is pushed after endTime is set, so the first QAdVideoInfo already carries the
        // offline duration.
        updateVideoInfo(videoInfoHolder.videoInfo);
        updateUserInfo(videoInfoHolder.userInfo);
        updateDefinition(videoInfoHolder.sessionId);
        updateFrameAdViewGroup(videoInfoHolder.videoInfo);
        updateConfigInfo(AdInfoConverter.buildCommonInfo(context));
        // With reset true the state machine is cleared before OPEN is set and the position becomes
        // 0.
        changePlayerState(PLAYER_STATE_OPEN, 0L, true);

    }

    /**
     * Seconds to wait for the pre-roll: external url (5) and offline or local (3, 4) each have
     * their own config value, and all other play types use the general one.
     */
    private long getTimeoutSec(int playType) {
        switch (playType) {
            case 5:
                return TVKMediaPlayerConfig.PlayerConfig.external_url_get_ad_timeout_sec;
            case 3:
            case 4:
                return TVKMediaPlayerConfig.PlayerConfig.offline_get_ad_timeout_sec;
            default:
                return TVKMediaPlayerConfig.PlayerConfig.get_ad_timeout_sec;
        }
    }

    /**
     * A null definition is ignored. The value is stored in videoInfoHolder.sessionId, which is
     * also what getOfflineDuration receives as its second argument.
     */
    private void updateDefinition(String proc) {
        if (proc != null && videoInfoHolder != null) {
            videoInfoHolder.sessionId = proc;
        }
        if (proc != null && videoInfoHolder != null) {
            log.info("inner event : update definition");
            adManager.updateDefinition(videoInfoHolder.sessionId);
        }
    }

    private void updateVideoDuration(long duration) {
        if (videoInfoHolder != null) {
            videoInfoHolder.endTime = duration;
        }
        if (videoInfoHolder != null && videoInfoHolder.videoInfo != null) {
            log.info(LogStringUtil.concatWithLong("inner event : update video info duration : ", duration));
            // Built from scratch each time: the converted video info plus this class's ad session
            // id, the skip-end offset, the duration and the flow id. updateVideoInfo builds
            // exactly the same object.
            QAdVideoInfo qinfo = AdInfoConverter.toQAdVideoInfo(videoInfoHolder.videoInfo);
            qinfo.setSessionId(sessionId);
            qinfo.setSkipEndMilsec(videoInfoHolder.startTime);
            qinfo.setVideoDuration(videoInfoHolder.endTime);
            qinfo.setFlowId(videoInfoHolder.cookie);
            adManager.updateVideoInfo(qinfo);
        }
    }

    private void updateUserInfo(TVKUserInfo info) {
        if (info != null && videoInfoHolder != null) {
            videoInfoHolder.userInfo = info;
        }
        if (videoInfoHolder != null && info != null) {
            log.info("inner event : update userInfo");
            adManager.updateUserInfo(AdInfoConverter.toQAdUserInfo(videoInfoHolder.userInfo));
        }
    }

    private void updateVideoInfo(TVKPlayerVideoInfo proc) {
        if (proc != null && videoInfoHolder != null) {
            videoInfoHolder.videoInfo = proc;
        }
        // A null argument leaves the stored video info and the SDK untouched; otherwise the
        // QAdVideoInfo is rebuilt from the stored fields and sent.
        if (videoInfoHolder != null && proc != null) {
            log.info("inner event : update video info");
            QAdVideoInfo qinfo = AdInfoConverter.toQAdVideoInfo(videoInfoHolder.videoInfo);
            qinfo.setSessionId(sessionId);
            qinfo.setSkipEndMilsec(videoInfoHolder.startTime);
            qinfo.setVideoDuration(videoInfoHolder.endTime);
            qinfo.setFlowId(videoInfoHolder.cookie);
            adManager.updateVideoInfo(qinfo);
        }
    }

    private void updateConfigInfo(QAdCommonInfo proc) {
        if (proc != null) {
            adManager.setConfigInfo(proc);
        }
    }

    private void updateAdRequestParams(Object proc) {
        // An empty map or missing video info changes nothing. Otherwise the entries are added
        // through addAdRequestParamMap and the whole video info is resent; the cast assumes String
        // keys and values.
        if (proc instanceof Map<?, ?>) {
            Map<?, ?> adParams = (Map<?, ?>) proc;
            if (adParams.size() > 0) {
                TVKPlayerVideoInfo videoInfo = videoInfoHolder.videoInfo;
                if (null != videoInfo) {
                    videoInfoHolder.videoInfo.addAdRequestParamMap((Map<String, String>) adParams);
                    updateVideoInfo(videoInfoHolder.videoInfo);
                }
            }
        } else {
            log.warn("value is null or not Map<String, String>");
        }
    }

    private void setRealTimeStrategy(Map<String, Object> params) {
        if (params != null) {
            adManager.setRealTimeStrategy(params);
        }
    }

    private void updateFrameAdViewGroup(TVKPlayerVideoInfo info) {
        ViewGroup frameView;
        // Only an extra object that is a ViewGroup becomes the frame ad container; in every other
        // case the SDK is not called.
        if (info != null && info.getExtraObject() != null && info.getExtraObject() instanceof ViewGroup) {
            frameView = (ViewGroup) info.getExtraObject();
        } else {
            frameView = null;
        }
        if (videoInfoHolder != null && frameView != null) {
            log.info("inner event : update frame ad view");
            adManager.updateFrameAdViewGroup(frameView);
        }
    }

    /*
     * Only pre-roll ads are checked. Event codes: 1 request begin, 2 received, 3 prepared,
     * 4 playing, 5 paused, 6 completion, 8 downloaded, 9 finish.
     */
    private boolean checkDirtyCallback(int type, int evtType) {
        // A true result means the caller drops the callback; for the pre-roll slot that answer
        // rests on isTransitionAllowed and the current main player state.
        if (type == PLAY_MODE_PRE) {
            return isTransitionAllowed(evtType);
        }
        if (type == PLAY_MODE_MID) {
            return false;
        }
        return false;
    }

    private int getStateForType(int type) {
        // A type that matches no slot falls back to NONE, which getRemainTime reports as -1000.
        for (AdSlotState state : adStates) {
            if (state.adType == type) {
                return state.playState;
            }
        }
        return AD_STATE_NONE;
    }

    private boolean isPreviewVideo() {
        TVKNetVideoInfo info = videoInfoHolder.netVideoInfo;
        if (info == null) {
            return false;
        }
        return info.isPreview();
    }

    private boolean updateAdState(int type, int state) {
        AdSlotState slotState = null;
        // Scans every slot without stopping; adTypes are distinct, so at most one matches.
        for (AdSlotState adState : adStates) {
            if (adState.adType == type) {
                slotState = adState;
            }
        }
        if (slotState == null) {
            return false;
        }
        // First, moves to DONE, NONE or PAUSE, and any move out of PAUSE, are applied at once,
        // repeats included.
        if (isStateUpdateAllowed(slotState, state)) {
            log.info(LogStringUtil.appendTwoStringsToString(
                    LogStringUtil
                            .newBuilderWithString("ad state update : ")
                            .append(AdSlotState.adTypeName(slotState.adType)).append(" [ ")
                            .append(AdSlotState.playStateName(slotState.playState)).append(" -> "),
                    AdSlotState.playStateName(state), " ]"));
            slotState.playState = state;
            return true;
        } else {
            // The mid slot accepts any move, backward or repeated, and always reports success.
            if (type == PLAY_MODE_MID) {
                log.info(LogStringUtil.appendTwoStringsToString(
                        LogStringUtil.newBuilderWithString("ad state update : ")
                                .append(AdSlotState.adTypeName(slotState.adType)).append(" [ ")
                                .append(AdSlotState.playStateName(slotState.playState)).append(" -> "),
                        AdSlotState.playStateName(state), " ]"));
                slotState.playState = state;
                return true;
            }
            // Pre and pause slots may only move to a higher state value: RUNNING (6) to PREPARED
            // (5) fails with a warning, and a repeat of the same state fails silently.
            if (slotState.playState > state) {
                log.warn(LogStringUtil.appendTwoStringsToString(LogStringUtil
                        .newBuilderWithString("ad state update : ")
                        .append(AdSlotState.adTypeName(slotState.adType)).append(" [ ")
                        .append(AdSlotState.playStateName(slotState.playState)).append(" -> "), AdSlotState.playStateName(state),
                        " ] , failed , cause state less"));
                return false;
            }
            if (slotState.playState == state) {
                return false;
            }
            log.info(LogStringUtil
                    .appendTwoStringsToString(LogStringUtil
                                    .newBuilderWithString("ad state update : ")
                                    .append(AdSlotState.adTypeName(slotState.adType)).append(" [ ")
                                    .append(AdSlotState.playStateName(slotState.playState)).append(" -> ")
                            , AdSlotState.playStateName(state), " ]")
            );
            // Only this forward path also logs every slot's state after the change.
            slotState.playState = state;
            logAdStates();
        }
        return true;
    }

    private void logAdStates() {
        StringBuilder text = LogStringUtil
                .newBuilderTwoStrings("ad states ", "[ ");
        if (adStates != null) {
            int index;
            for (index = 0; index < adStates.length; index++) {
                text.append(adStates[index].toString());
                text.append(index < adStates.length - 1 ? " | " : "");
            }
            text.append(" ]");
        } else {
            text.append("]");
        }
        log.info(text.toString());
    }

    /**
     * These moves bypass the ordering check: finishing or clearing a slot, pausing, and leaving a
     * pause. Example: PAUSE (7) to RUNNING (6) passes here although 7 > 6.
     */
    private boolean isStateUpdateAllowed(AdSlotState adSlotState, int state) {
        return state == AD_STATE_DONE || state == AD_STATE_NONE ||
                state == AD_STATE_PAUSE
                || adSlotState.playState == AD_STATE_PAUSE;
    }

    private void changePlayerState(int state, long time, boolean reset) {
        // reset is true only from openMedia, so the state machine is cleared once per media open.
        if (reset) {
            playerState.reset();
        }
        playerState.changeState(state);
        // A negative time keeps the last position, which onPlayerPlaying relies on by passing -1.
        if (time >= 0L) {
            playerState.setStateTime(time);
        }
    }

    private void onPreAdInternalTimeout() {
        // Runs on the handler when no pre-roll response removed the message first. It closes the
        // ad, forces the pre slot to DONE, and reports a play error of type 4 with code 10000 and
        // zero play time through the same app callback as SDK play errors.
        log.warn("ad event : pre ad internal timeout");
        adManager.closeAd(0);
        updateAdState(PLAY_MODE_PRE, AD_STATE_DONE);
        AdError e = new AdError();
        e.adType = PLAY_MODE_PRE;
        e.errorType = 4;
        e.errorCode = 10000;
        e.errorMsg = "time out";
        e.isCode200 = false;
        e.noAdForStrategy = false;
        e.playTime = 0L;
        appListener.onAdPlayError(PLAY_MODE_PRE, 4, 10000, e);
    }

    @NonNull
    private IQAdManager createAdManager(Context context, ViewGroup player) {
        // Attaches a fresh AdListener2, so every callback from the new manager is posted into this
        // class's handler.
        IQAdManager ad = QAdManagerFactory.createAdManager(context, player);
        ad.setQAdMgrListener(new AdListener2());
        return ad;
    }

    /**
     * Synchronized together with sendDelayedMessage, so a removal and a send from different
     * threads do not interleave.
     */
    private synchronized void removeHandlerMessages(int what) {
        if (handler != null) {
            log.info("mHandler.removeMessages, what=" + what);
            handler.removeMessages(what);
        }
    }

    /**
     * Posts from any thread. removeOld makes a null payload an error: the message is logged and
     * not sent. removeAll first clears pending messages with the same id, so only the newest waits
     * in the queue. A delay of 0 queues for the next looper turn; only the pre-roll timeout uses a
     * real delay.
     */
    private synchronized void sendDelayedMessage(int what, int param1, int param2, Object param3, boolean removeOld, boolean removeAll, long delay) {
        if (handler == null) {
            log.info(getCommandName(what) + " , send failed , handler null");
            return;
        }
        if (removeOld && param3 == null) {
            log.info(getCommandName(what) + ", send failed , params null");
            return;
        }
        if (removeAll) {
            handler.removeMessages(what);
        }
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.arg1 = param1;
        msg.arg2 = param2;
        msg.obj = param3;
        log.info("inner event : send cmd " + getCommandName(what));
        handler.sendMessageDelayed(msg, delay);
    }

    /**
     * Local handler first, then SDK forwarding, both on the caller's thread. The Message is built
     * by hand and carries only what and obj; arg1, arg2 and the string go only to the SDK. A stop
     * event clears the switching flag only after both steps, so that stop itself is still
     * filtered.
     */
    private void sendAndDispatch(int what, int arg1, int arg2, String msg, Object obj) {
        Message message = new Message();
        message.what = what;
        message.obj = obj;
        dispatchMessage(message);
        dispatchPlayerEvent(what, arg1, arg2, msg, obj);
        if (what == PLAYER_EVENT_ID_STOP) {
            playerState.setSwitchingDefinition(false);
        }
    }

    private void dispatchPlayerEvent(int what, int param1, int param2, String param3, Object param4) {
        Object event = param4;
        // mapErrorCode turns the player event id into the SDK's event code; the branches below
        // then adjust arguments for particular codes before forwarding.
        int qadMessage = AdInfoConverter.mapErrorCode(what);
        if (qadMessage == 1) {
            // Code 1 becomes 3 when the event is a PlayerFlagEvent whose flag is false, and stays
            // 1 otherwise.
            qadMessage = resolvePlayerEventType(qadMessage, param4);
        } else if (qadMessage == 11) {
            // Code 11 sends the main error code of the PluginEventInfo's error in param1, or 0
            // when it has none; obj must be a PluginEventInfo.
            TVKError tvkError = ((PluginEventInfo) param4).error;
            param1 = tvkError == null ? 0 : tvkError.getMainErrorCode();
        } else if (qadMessage == 5) {
            // Code 5 is swallowed entirely for a preview with no preview time.
            if (!shouldSendCompletion()) {
                return;
            }
        } else if (qadMessage == 6) {
            // Code 6 sends the main error code from the PlayerErrorEvent in param1, replacing the
            // caller's value.
            param1 = ((PlayerErrorEvent) param4).getError().getMainErrorCode();
        } else if (qadMessage == 7 || qadMessage == 15) {
            // Codes 7 and 15 replace the payload with QAdSeekParams when it has the expected
            // class.
            event = resolveCommandData(qadMessage, param4);
        } else if (qadMessage == 13) {
            // Code 13 schedules the pre-roll timeout, replacing any pending one, and the event is
            // still forwarded. Example: a configured 5 seconds gives a 5000 ms delay, after which
            // onPreAdInternalTimeout runs unless a pre-roll callback removed the message.
            final long singleWaitTime = getTimeoutSec(videoInfoHolder.videoInfo.getPlayType()) * 1000L;
            log.info(LogStringUtil.newBuilderWithString("player event : open media player , wait ad time out , time :").append(singleWaitTime).toString());
            sendDelayedMessage(AD_INNER_PRE_AD_INTERNAL_TIMEOUT, 0, 0, null,
                    false, true, singleWaitTime);
        }
        sendPlayerEventInner(qadMessage, what, param1, param2, param3, event);
    }

    private void sendPlayerEventInner(int eventId, int what, int param1, int param2, String param3, Object event) {
        // Filtered events stop here, after their local handler has already run.
        if (!shouldSendPlayerEvent(eventId, what)) {
            return;
        }
        try {
            adManager.onPlayerEvent(eventId, param1, param2, param3, event);
            // Player event 10104 with a positive param1 is followed by an extra SDK event 9
            // carrying the same event object.
            if (what == 10104 && param1 > 0) {
                adManager.onPlayerEvent(9, 0, 0, "", event);
            }
        } catch (Exception e) {
            // Exceptions from the SDK are logged and not rethrown, so the player's sendPlayerEvent
            // call returns normally.
            log.error(LogStringUtil.appendExceptionString(e, LogStringUtil
                    .newBuilderWithString("sendPlayerEventInner has exception:")));
        }
    }

    private Object resolveCommandData(int message, Object event) {
        // Code 7 turns a PlayTimeEvent into seek params from its from and to positions; code 15
        // treats a Long as a target from 0, so 30000 becomes (0, 30000); anything else passes
        // through unchanged.
        if (message == 7) {
            if (event instanceof PlayTimeEvent) {
                PlayTimeEvent param = (PlayTimeEvent) event;
                event = new QAdSeekParams(param.fromPosition, param.toPosition);
            }
        } else if (message == 15 && event instanceof Long) {
            event = new QAdSeekParams(0L, (Long) event);
        }
        return event;
    }

    private int resolvePlayerEventType(int what, Object event) {
        // Only a PlayerFlagEvent with a false flag changes the code, to 3; any other payload keeps
        // the given code.
        if (event instanceof PlayerFlagEvent) {
            PlayerFlagEvent param = (PlayerFlagEvent) event;
            if (!param.flag) {
                return 3;
            }
        }
        return what;
    }

    /*
     * Drops events with no ad counterpart, video info and stop events while switching definition,
     * and every event while reopening.
     */
    private boolean shouldSendPlayerEvent(int qadMsgEvent, int what) {
        boolean filterType = false;
        if (what == 10200
                || what == PLAYER_EVENT_ID_VIDEO_INFO
                || what == PLAYER_EVENT_ID_STOP) {
            filterType = true;
        }
        // Example: during a definition switch a progress event still goes through, while a 10201
        // video info event is dropped.
        boolean switching = filterType && playerState.isSwitchingDefinition();
        return qadMsgEvent != 0 && !switching && !playerState.isReopening();
    }

    private long getOfflineDuration(TVKPlayerVideoInfo p, String processId) {
        // Gives 0 unless the play type is offline (3) and the proxy config is on; then the offline
        // record duration is looked up by vid and the definition string.
        if (3 != p.getPlayType()) {
            return 0L;
        }
        if (!TVKMediaPlayerConfig.PlayerConfig.use_proxy) {
            return 0L;
        }

        return TPPlayerMgr.getOfflineRecordDurationMs(p.getVid(), processId);
    }
    // </editor-fold>

    // <editor-fold desc="IQAdMgrListener">
    private class AdListener2 implements IQAdMgrListener {
        /**
         * Each callback in this listener logs, then posts a message, so the app is notified on the
         * handler's looper rather than the SDK's thread. This one puts the type in arg1 and
         * extraInfo in obj, and the non-null payload lets the removeOld check pass.
         */
        public void onAdCallPlayerOpen(int type, QAdExtraInfo extraInfo) {
            log.info(LogStringUtil.newBuilderWithString("onAdCallPlayerOpen, ")
                    .append(AdTypeNames.getTypeName(type))
                    .append(", currentTime=")
                    .append(extraInfo.getCurrentTime())
                    .toString());
            sendDelayedMessage(AD_INNER_CALL_PLAYER_OPEN, type, 0, extraInfo, true, false, 0L);
        }

        @Override
        public void onAdCompletion(int type, long played) {
            log.info(LogStringUtil.newBuilderWithString("onAdCompletion, ")
                    .append(AdTypeNames.getTypeName(type)).toString());
            // The raw SDK type 1 is compared here; a pre-roll completion counts as a response, so
            // the pending timeout message is removed.
            if (type == 1) {
                log.info(LogStringUtil.appendTwoStringsToString(LogStringUtil.newBuilderWithString("onAdCompletion, type :"), AdSlotState.adTypeName(type), " removeMessage ID_PRE_AD_PREPARED_TIMEOUT_SINCE_OPEN_AD"));
                removeHandlerMessages(AD_INNER_PRE_AD_INTERNAL_TIMEOUT);
            }
            // played is narrowed to int to fit arg2.
            sendDelayedMessage(AD_INNER_COMPLETION, type, (int) played, null, false, false, 0L);
        }

        @Override
        public void onAdDownloaded(int type) {
            log.info(LogStringUtil.newBuilderWithString("onAdDownloaded, ")
                    .append(AdTypeNames.getTypeName(type)).toString());
            sendDelayedMessage(AD_INNER_DOWNLOADED, type, 0, null, false, false, 0L);
        }

        @Override
        public void onAdError(int type, int retry, int nativeCode,
                              QAdErrorInfo errorInfo) {
            log.info(LogStringUtil.newBuilderWithString("onAdError, ")
                    .append(AdTypeNames.getTypeName(type))
                    .append(", currentTime=").append(errorInfo.getCurrentTime()).toString());
            // A pre-roll error also cancels the pending timeout, so the app never gets both the
            // error and the timeout error for the same wait.
            if (type == 1) {
                log.info("onAdError, remove message ID_PRE_AD_PREPARED_TIMEOUT_SINCE_OPEN_AD");
                removeHandlerMessages(AD_INNER_PRE_AD_INTERNAL_TIMEOUT);
            }
            // Fields are filled positionally: errorType gets the ad type, errorCode the retry
            // value and retryCount the native code.
            AdErrorResult result = new AdErrorResult();
            result.errorType = type;
            result.errorCode = retry;
            result.retryCount = nativeCode;
            result.errorInfo = errorInfo;
            // arg1 is 0; the holder always exists, so the removeOld null check never blocks this
            // send.
            sendDelayedMessage(AD_INNER_FLAT_ERROR, 0, 0, result, true, false, 0L);
        }

        public void onAdLoadFinish(int type, QAdExtraInfo extraInfo) {
            log.info(LogStringUtil.newBuilderWithString("onAdLoadFinish, ")
                    .append(AdTypeNames.getTypeName(type))
                    .append(", currentTime=")
                    .append(extraInfo.getCurrentTime())
                    .toString());
            if (type == 1) {
                log.info(LogStringUtil.appendTwoStringsToString(LogStringUtil
                                .newBuilderWithString("onAdLoadFinish, type :"),
                        AdSlotState.adTypeName(type), " removeMessage ID_PRE_AD_PREPARED_TIMEOUT_SINCE_OPEN_AD"));
                removeHandlerMessages(AD_INNER_PRE_AD_INTERNAL_TIMEOUT);
            }
            sendDelayedMessage(AD_INNER_LOAD_FINISH, type, 0, extraInfo,
                    true, false, 0L);
        }

        public void onAdOpen(int type, QAdExtraInfo extraInfo) {
            log.info(LogStringUtil.newBuilderWithString("onAdOpen, ")
                    .append(AdTypeNames.getTypeName(type)).append(", currentTime=").append(extraInfo.getCurrentTime()).toString());
            sendDelayedMessage(AD_INNER_OPEN_AD, type, 0,
                    extraInfo, true, false, 0L);
        }

        @Override
        public void onAdPause(int type, long played) {
            log.info(LogStringUtil.newBuilderWithString("onAdPause, ").append(AdTypeNames.getTypeName(type)).toString());
            sendDelayedMessage(AD_INNER_PAUSED, type, (int) played, null, false, false, 0L);
        }

        public void onAdPlayError(int type, int retry, int nativeCode,
                                  QAdErrorInfo errorInfo) {
            log.info(LogStringUtil.newBuilderWithString("onAdPlayError, ")
                    .append(AdTypeNames.getTypeName(type)).append(", currentTime=").append(errorInfo.getCurrentTime()).toString());
            if (type == 1) {
                log.info("onAdPlayError, remove message ID_PRE_AD_PREPARED_TIMEOUT_SINCE_OPEN_AD");
                removeHandlerMessages(AD_INNER_PRE_AD_INTERNAL_TIMEOUT);
            }
            AdErrorResult result = new AdErrorResult();
            result.errorType = type;
            result.errorCode = retry;
            result.retryCount = nativeCode;
            result.errorInfo = errorInfo;
            sendDelayedMessage(AD_INNER_PARAM_ERROR, 0, 0, result, true, false, 0L);
        }

        @Override
        public void onAdPlaying(int type, long playTime) {
            log.info(LogStringUtil.newBuilderWithString("onAdPlaying, ")
                    .append(AdTypeNames.getTypeName(type)).toString());
            if (type == 1) {
                log.info(LogStringUtil.appendTwoStringsToString(LogStringUtil.newBuilderWithString("onAdPlaying, type :"),
                        AdSlotState.adTypeName(type), " removeMessage ID_PRE_AD_PREPARED_TIMEOUT_SINCE_OPEN_AD"));
                removeHandlerMessages(AD_INNER_PRE_AD_INTERNAL_TIMEOUT);
            }
            sendDelayedMessage(AD_INNER_PLAYING, type, (int) playTime, null, false, false, 0L);
        }

        @Override
        public void onAdPrepared(int type, long allDuration) {
            // The short overload delegates with an empty QAdExtraInfo, so the longer one can read
            // getCurrentTime without a null check.
            onAdPrepared(type, allDuration, new QAdExtraInfo());
        }

        public void onAdPrepared(int type, long allDuration, QAdExtraInfo extraInfo) {
            log.info(LogStringUtil.newBuilderWithString("onAdPrepared, ")
                    .append(AdTypeNames.getTypeName(type)).append(", currentTime=")
                    .append(extraInfo.getCurrentTime()).toString());
            if (type == 1) {
                log.info(LogStringUtil
                        .appendTwoStringsToString(LogStringUtil.newBuilderWithString("onAdPrepared, type :")
                                , AdSlotState.adTypeName(type), " removeMessage ID_PRE_AD_PREPARED_TIMEOUT_SINCE_OPEN_AD"));
                removeHandlerMessages(AD_INNER_PRE_AD_INTERNAL_TIMEOUT);
            }
            sendDelayedMessage(AD_INNER_PREPARED, type,
                    (int) allDuration, extraInfo, false, false, 0L);
        }

        @Override
        public void onAdReceived(int type, long duration, List<QAdVideoItem> items) {
            onAdReceived(type, duration, items, new QAdExtraInfo());
        }

        public void onAdReceived(int type, long duration,
                                 List<QAdVideoItem> items, QAdExtraInfo paramQAdExtraInfo) {
            log.info(LogStringUtil.newBuilderWithString("onAdReceived, ")
                    .append(AdTypeNames.getTypeName(type))
                    .append(", currentTime=")
                    .append(paramQAdExtraInfo.getCurrentTime())
                    .toString());
            AdItemList request = new AdItemList();
            request.type = type;
            request.duration = duration;
            request.items = items;
            request.extraInfo = paramQAdExtraInfo;
            // The type travels inside the holder; arg1 and arg2 stay 0.
            sendDelayedMessage(AD_INNER_RECEIVED, 0, 0, request, true, false, 0L);
        }

        @Override
        public void onAdRequestBegin(int type, String requestId) {
            onAdRequestBegin(type, requestId, new QAdExtraInfo());
        }

        public void onAdRequestBegin(int type, String requestId, QAdExtraInfo extraInfo) {
            log.info(LogStringUtil.newBuilderWithString("onAdRequestBegin, ")
                    .append(AdTypeNames.getTypeName(type)).append(", currentTime=")
                    .append(extraInfo.getCurrentTime()).toString());
            AdRequest2 request = new AdRequest2();
            request.requestType = type;
            request.requestId = requestId;
            request.extraInfo = extraInfo;
            sendDelayedMessage(AD_INNER_START_REQUEST, 0, 0, request, true, false, 0L);
        }

        public void onAdSendCgiRequest(int type, QAdExtraInfo extraInfo) {
            log.info(LogStringUtil.newBuilderWithString("onAdSendCgiRequest, ")
                    .append(AdTypeNames.getTypeName(type))
                    .append(", currentTime=")
                    .append(extraInfo.getCurrentTime())
                    .toString());
            sendDelayedMessage(AD_INNER_SEND_CGI_REQUEST, type, 0, extraInfo, true, false, 0L);
        }

        @Override
        public void onClickSkip(int mode, long level, boolean enabled, boolean muted) {
            onClickSkip(mode, level, enabled, muted, 0);
        }

        public void onClickSkip(int mode, long level, boolean enabled, boolean muted, int timeout) {
            log.info(LogStringUtil
                    .newBuilderWithString("onClickSkip, ")
                    .append(AdTypeNames.getTypeName(mode)).toString());
            AdConfig2 result = new AdConfig2();
            result.mode = mode;
            result.level = (int) level;
            result.enabled = enabled;
            result.muted = muted;
            result.timeout = timeout;
            // removeAll is set, so if several skip clicks queue before the looper runs, only the
            // last one is delivered.
            sendDelayedMessage(AD_INNER_CLICK_SKIP, 0, 0, result,
                    true, true, 0L);
        }

        public void onDetailInfo(int type, Object result) {
            log.info(LogStringUtil.newBuilderWithString("onAdPlayInfo, ")
                    .append(AdTypeNames.getTypeName(type)).toString());
            AdResultHolder request = new AdResultHolder();
            request.code = type;
            request.result = result;
            sendDelayedMessage(AD_INNER_PLAY_INFO, 0, 0, request, true, false, 0L);
        }

        @Override
        public void onExitFullScreenClick(int type) {
            log.info(LogStringUtil
                    .newBuilderWithString("onExitFullScreenClick, ")
                    .append(AdTypeNames.getTypeName(type))
                    .toString());
            // The click and view callbacks also set removeAll, so a queued duplicate of the same
            // id is replaced by the newest one.
            sendDelayedMessage(AD_INNER_EXIT_FULLSCREEN_CLICK, type, 0, null, false, true, 0L);
        }

        @Override
        public void onFinishAd(int type) {
            log.info(LogStringUtil.newBuilderWithString("onFinishAd, ")
                    .append(AdTypeNames.getTypeName(type)).toString());
            sendDelayedMessage(AD_INNER_FINISH, type, 0, null, false, false, 0L);
        }

        @Override
        public void onFullScreenClick(int type) {
            log.info(LogStringUtil
                    .newBuilderWithString("onFullScreenClick, ")
                    .append(AdTypeNames.getTypeName(type)).toString());
            sendDelayedMessage(AD_INNER_FULLSCREEN_CLICK, type, 0, null, false, true, 0L);
        }

        @Override
        public long onGetPlayerPosition() {
            // Called synchronously by the SDK; returns the position last stored by a progress
            // event or state change, which is 0 right after cgi, preparing, prepared, stop,
            // completion or error.
            return playerState == null ? 0L : playerState.getStateTime();
        }

        @Override
        public void onLandingViewClosed(int type) {
            log.info(LogStringUtil.newBuilderWithString("onLandingViewClosed, ")
                    .append(AdTypeNames.getTypeName(type)).toString());
            sendDelayedMessage(AD_INNER_LANDING_VIEW_CLOSED, type, 0, null, false, true, 0L);
        }

        @Override
        public void onLandingViewWillPresent(int type) {
            log.info(LogStringUtil
                    .newBuilderWithString("onLandingViewWillPresent, ")
                    .append(AdTypeNames.getTypeName(type)).toString());
            sendDelayedMessage(AD_INNER_LANDING_VIEW_SHOW, type, 0, null, false, true, 0L);
        }

        public void onAdProgressUpdate(int type, long curr, long total) {
        }

        @Override
        public void onMidAdCountDown(int mode, long currentVideoTime, long totalTime) {
            // Count-down callbacks do not log here; the mode goes in both arg1 and the holder, and
            // removeAll is off, so every tick is delivered.
            AdTimingInfo info = new AdTimingInfo();
            info.code = mode;
            info.startTime = currentVideoTime;
            info.endTime = totalTime;
            sendDelayedMessage(AD_INNER_MID_COUNT_PROGRESS, mode, 0, info, true, false, 0L);
        }

        @Override
        public void onMidAdCountDownCompletion(int type) {
            log.info(LogStringUtil.newBuilderWithString("onMidAdCountDownCompletion, ")
                    .append(AdTypeNames.getTypeName(type)).toString());
            sendDelayedMessage(AD_INNER_MID_COUNT_COMPLETION, type, 0, null, false, false, 0L);
        }

        @Override
        public void onMidAdCountDownStart(int mode, long currentVideoTime, long totalTime) {
            AdTimingInfo info = new AdTimingInfo();
            info.code = mode;
            info.startTime = currentVideoTime;
            info.endTime = totalTime;
            sendDelayedMessage(AD_INNER_MID_COUNT_START, mode, 0, info, true, false, 0L);
        }

        @Override
        public void onPauseAdApplied(int type) {
            log.info(LogStringUtil
                    .newBuilderWithString("onPauseAdApplied, ")
                    .append(AdTypeNames.getTypeName(type))
                    .toString());
            sendDelayedMessage(AD_INNER_REQUEST_PAUSE_MAINVIDEO, type, 0, null, false, true, 0L);
        }

        @Override
        public void onResumeAdApplied(int type) {
            log.info(LogStringUtil.newBuilderWithString("onResumeAdApplied, ")
                    .append(AdTypeNames.getTypeName(type)).toString());
            sendDelayedMessage(AD_INNER_REQUEST_RESUME_MAINVIDEO, type, 0, null, false, true, 0L);
        }

        @Override
        public void onReturnClick(int type, long played) {
            log.info(LogStringUtil.newBuilderWithString("onReturnClick, ")
                    .append(AdTypeNames.getTypeName(type)).toString());
            sendDelayedMessage(AD_INNER_RETURN_CLICK, type, (int) played, null, false, true, 0L);
        }

        @Override
        public void onSwitchScrollAd(int mode, Object selectedItem, Object scrollItem) {
            log.info(LogStringUtil
                    .newBuilderWithString("onSwitchScrollAd, ")
                    .append(AdTypeNames.getTypeName(mode)).toString());
            ObjectPair request = new ObjectPair();
            request.code = mode;
            request.first = selectedItem;
            request.second = scrollItem;
            sendDelayedMessage(AD_INNER_SWITCH_SCROLL, 0, 0, request, true, true, 0L);
        }

        @Override
        public void onWarnerTipClick(int type) {
            log.info(LogStringUtil
                    .newBuilderWithString("onWarnerTipClick, ")
                    .append(AdTypeNames.getTypeName(type)).toString());
            sendDelayedMessage(AD_INNER_WARNER_TIP_CLICK, type, 0, null, false, true, 0L);
        }

        @Override
        public Object onCustomCommand(int type, String key, Object value) {
            log.info(LogStringUtil
                    .newBuilderWithString("onCustomCommand, ")
                    .append(AdTypeNames.getTypeName(type)).toString());
            // Not posted: runs on the SDK's calling thread and returns the app's answer directly
            // to the SDK.
            return appListener.onCustomCommand(key, value);
        }
    }

    // </editor-fold>

    // <editor-fold desc="Command handler">
    private class CommandHandler extends Handler {

        /**
         * Bound to the constructor's Looper; every message it handles goes through the shared
         * handler map.
         */
        public CommandHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            RealAdManager.this.dispatchMessage(msg);
        }
    }

    /**
     * One implementation per id in the handlers map; dispatch receives the Message exactly as it
     * was sent or posted.
     */
    interface MessageHandler {
        void dispatch(Message msg);
    }
    // </editor-fold>

    static {
        // Names used only by getCommandName for logging. Ids without an entry, such as the
        // playing, paused, param error and play info messages, are logged as "command unknown"
        // with their id.
        EVENT_NAMES.put(AD_INNER_OPEN_AD, "[ad] -> ad open");
        EVENT_NAMES.put(AD_INNER_START_REQUEST, "[ad] -> cgi start");
        EVENT_NAMES.put(AD_INNER_SEND_CGI_REQUEST, "[ad] -> send cgi request");
        EVENT_NAMES.put(AD_INNER_LOAD_FINISH, "[ad] -> ad cgi load finish");
        EVENT_NAMES.put(AD_INNER_RECEIVED, "[ad] -> cgi end");
        EVENT_NAMES.put(AD_INNER_CALL_PLAYER_OPEN, "[ad] -> ad call player open");
        EVENT_NAMES.put(AD_INNER_PREPARED, "[ad] -> prepared");
        EVENT_NAMES.put(AD_INNER_COMPLETION, "[ad] -> complete");
        EVENT_NAMES.put(AD_INNER_DOWNLOADED, "[ad] -> downloaded");
        EVENT_NAMES.put(AD_INNER_FLAT_ERROR, "[ad] -> error");
        EVENT_NAMES.put(AD_INNER_CLICK_SKIP, "[ad] -> click skip");
        EVENT_NAMES.put(AD_INNER_RETURN_CLICK, "[ad] -> return click");
        EVENT_NAMES.put(AD_INNER_FULLSCREEN_CLICK, "[ad] -> full screen");
        EVENT_NAMES.put(AD_INNER_EXIT_FULLSCREEN_CLICK, "[ad] -> exit full screen");
        EVENT_NAMES.put(AD_INNER_WARNER_TIP_CLICK, "[ad] -> warner tip click");
        EVENT_NAMES.put(AD_INNER_LANDING_VIEW_SHOW, "[ad] -> landing view show");
        EVENT_NAMES.put(AD_INNER_LANDING_VIEW_CLOSED, "[ad] -> landing close");
        EVENT_NAMES.put(AD_INNER_REQUEST_PAUSE_MAINVIDEO, "[ad] -> pause applied");
        EVENT_NAMES.put(AD_INNER_REQUEST_RESUME_MAINVIDEO, "[ad] -> resume applied");
        EVENT_NAMES.put(AD_INNER_MID_COUNT_START, "[ad] -> mid count start");
        EVENT_NAMES.put(AD_INNER_MID_COUNT_PROGRESS, "[ad] -> mid counting");
        EVENT_NAMES.put(AD_INNER_MID_COUNT_COMPLETION, "[ad] ->  mid count done");
        EVENT_NAMES.put(AD_INNER_FINISH, "[ad] -> finish scroll");
        EVENT_NAMES.put(AD_INNER_SWITCH_SCROLL, "[ad] -> switch scroll");
        EVENT_NAMES.put(AD_INNER_PRE_AD_INTERNAL_TIMEOUT, "[ad inner] -> wait pre timeout");
    }

    private String getCommandName(int id) {
        // Falls back to a generic text with the numeric id, so logging never fails for an unnamed
        // message.
        if (EVENT_NAMES.containsKey(id)) {
            return EVENT_NAMES.get(id);
        }
        return LogStringUtil.concatStringInt("command unknown, id:", id);
    }
}
