/*
 * Handles selecting and deselecting subtitle tracks for VOD nested m3u8 sources whose audio, video
 * and subtitles are separate streams. Static matchers route selectTrack and deselectTrack calls
 * here when the index names a type-3 track. They also route the player's onInfo calls here when
 * the first argument is 4. execute records the triggering call, checks the index and selected
 * flag, and finds the player's track id by name. It then announces the change to the asset
 * listener and asks the player to switch, tagging the request with that id. Most paths end in
 * onComplete, and the later onInfo maps the id back to a name, reports the result and completes.
 * setOnCompleteListener must be called before execute or takeOverMethod, because the listener is
 * used without a null check.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.function.nestm3u8;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKTrackInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.qqlive.tvkplayer.logic.SubTitleTrackData;
import com.tencent.qqlive.tvkplayer.qqliveasset.api.ITVKQQLiveAssetPlayer;
import com.tencent.qqlive.tvkplayer.qqliveasset.common.TVKTrackUtils;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerContext;
import com.tencent.qqlive.tvkplayer.qqliveasset.function.ITVKOnFunctionCompleteListener;
import com.tencent.qqlive.tvkplayer.qqliveasset.function.TVKBaseAccompanyFunction;
import com.tencent.qqlive.tvkplayer.qqliveasset.player.TVKQQLiveAssetPlayer;
import com.tencent.qqlive.tvkplayer.qqliveasset.trigger.TVKMethodMatcher;
import com.tencent.qqlive.tvkplayer.tools.log.Logger2;
import com.tencent.qqlive.tvkplayer.tools.log.LoggerImpl;
import com.tencent.thumbplayer.api.TPTrackInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TVKNestM3u8SelectSubtitleFunction extends TVKBaseAccompanyFunction {

    private static final String TAG = "TVKNestM3u8SelectSubtitleFunction";
    private static final String API_CALL = "api call: ";

    public static final int SUBTITLE_MARKER = 0;

    /**
     * Reflective handles are resolved once and compared with isSameMethod to decide which branch
     * of execute or takeOverMethod runs.
     */
    private static final Method sTriggerMethodSelectTrack;
    private static final Method sTriggerMethodDeselectTrack;
    private static final Method sTakeOverMethodOnInfo;

    private static final List<TVKMethodMatcher> sTriggerMethodMatcherList;
    private static final List<TVKMethodMatcher> sTakeOverMethodMatcherList;

    private final TVKPlayerContext mPlayerContext;

    /**
     * Called when each request finishes, whether it ended early in selectTrack, deselectTrack or
     * deselectSubtitle, or later in onInfo after the player answers.
     */
    private ITVKOnFunctionCompleteListener mOnFunctionCompleteListener;

    /**
     * Set on every execute call. onInfo reads it to tell whether the finished player request began
     * as a select.
     */
    private Method mCurrentTriggerMethod;
    @Nullable
    private Object[] mCurrentTriggerArgArray;

    @NonNull
    private final Logger2 mLogger;

    static {
        // A missing method name or signature throws RuntimeException, so class initialization
        // fails instead of leaving null handles.
        try {
            sTriggerMethodSelectTrack = TVKQQLiveAssetPlayer.class.getMethod("selectTrack",
                    int.class);
            sTriggerMethodDeselectTrack = TVKQQLiveAssetPlayer.class.getMethod("deselectTrack",
                    int.class);

            sTakeOverMethodOnInfo = TVKQQLiveAssetPlayer.class.getMethod("onInfo",
                    int.class, long.class, long.class, Object.class);

            sTriggerMethodMatcherList = buildTriggerMethodMatchers();
            sTakeOverMethodMatcherList = buildTakeOverMethodMatchers();
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("no such method! please fix me", e);
        }
    }

    private static List<TVKMethodMatcher> buildTriggerMethodMatchers() {
        List<TVKMethodMatcher> triggerMethodMatcherList = new ArrayList<>();

        // Both triggers use the same argument check. Each is paired with a state matcher that
        // accepts only the prepared, started or paused states.
        triggerMethodMatcherList.add(new TVKMethodMatcher(sTriggerMethodSelectTrack,
                (context, args) -> isArgsMatch(context, args),
                SelectSubtitleStateMatcher.INSTANCE));
        triggerMethodMatcherList.add(new TVKMethodMatcher(sTriggerMethodDeselectTrack,
                (context, args) -> isArgsMatch(context, args),
                DeselectSubtitleStateMatcher.INSTANCE));

        return triggerMethodMatcherList;
    }

    private static List<TVKMethodMatcher> buildTakeOverMethodMatchers() {
        List<TVKMethodMatcher> triggerMethodMatcherList = new ArrayList<>();

        // Passes no state matcher, so the take-over depends only on the onInfo arguments.
        triggerMethodMatcherList.add(new TVKMethodMatcher(sTakeOverMethodOnInfo,
                TrackIndexFourArgsMatcher.INSTANCE, null));

        return triggerMethodMatcherList;
    }

    /**
     * 构造函数
     */
    public TVKNestM3u8SelectSubtitleFunction(@NonNull TVKPlayerContext context) {
        mPlayerContext = context;
        mLogger = new LoggerImpl(mPlayerContext.getTVKContext(), TAG);
    }

    @Override
    public void setOnCompleteListener(ITVKOnFunctionCompleteListener listener) {
        mOnFunctionCompleteListener = listener;
    }

    @Override
    public int getTargetAssetType() {
        return 1;
    }

    @NonNull
    @Override
    public List<TVKMethodMatcher> getTriggerMatcherList() {
        return sTriggerMethodMatcherList;
    }

    @NonNull
    @Override
    public List<TVKMethodMatcher> getNotificationMatcherList() {
        // No notifications are observed, which matches consumeNotification always returning false.
        return Collections.emptyList();
    }

    @NonNull
    @Override
    public List<TVKMethodMatcher> getTakeOverMethodMatcherList() {
        return sTakeOverMethodMatcherList;
    }

    @Override
    public Method getCurrentTriggerMethod() {
        return mCurrentTriggerMethod;
    }

    @Override
    public Object[] getCurrentTriggerArgs() {
        return mCurrentTriggerArgArray;
    }

    @Override
    public Object execute(@NonNull TVKPlayerContext playerContextCopy,
            @NonNull Method currentTriggerMethod,
            Object... currentTriggerArgArray) {

        // Stored before dispatch so that getCurrentTriggerMethod, getCurrentTriggerArgs and the
        // later onInfo all see this call.
        mCurrentTriggerMethod = currentTriggerMethod;
        mCurrentTriggerArgArray = currentTriggerArgArray;

        if (TVKMethodMatcher.isSameMethod(sTriggerMethodSelectTrack, currentTriggerMethod)) {
            selectTrack((int) currentTriggerArgArray[0]);

        } else if (TVKMethodMatcher.isSameMethod(sTriggerMethodDeselectTrack,
                currentTriggerMethod)) {
            deselectTrack((int) currentTriggerArgArray[0]);
            
        }

        // Returns null on both routes. A method that matches neither handle does nothing.
        return null;
    }

    @Override
    public boolean consumeNotification(@NonNull Method currentNotificationMethod,
            Object... currentNotificationArgArray) {
        return false;
    }

    @Override
    public Object takeOverMethod(@NonNull Method method, Object... argArray) {
        if (TVKMethodMatcher.isSameMethod(sTakeOverMethodOnInfo, method)) {
            // Arguments are unboxed in the order of onInfo(int, long, long, Object). A boxed type
            // that differs from this order throws ClassCastException.
            onInfo((int) argArray[0], (long) argArray[1], (long) argArray[2], argArray[3]);
        }
        return null;
    }

    @Override
    public void cancel() {
    }

    private static boolean isArgsMatch(@NonNull TVKPlayerContext playerContextCopy,
            Object... currentTriggerArgArray) {
        // For example, a list of 3 tracks with index 3 fails the size check below and returns
        // false, so the call is not routed here.
        int trackIndex = (int) currentTriggerArgArray[0];

        List<TVKTrackInfo> trackInfoList = playerContextCopy.getRuntimeParam()
                .getTrackInfoList();
        if (trackInfoList.size() <= trackIndex) {
            return false;
        }

        TVKTrackInfo trackInfo = trackInfoList.get(trackIndex);

        // Only entries whose track type is code 3 are handled. Other track types are not matched.
        if (trackInfo.trackType != 3) {
            return false;
        }

        TVKPlayerVideoInfo vodVideoInfo = playerContextCopy.getInputParam().getPlayerVideoInfo();
        TVKNetVideoInfo videoInfo = playerContextCopy.getRuntimeParam()
                .getNetVideoInfo();

        // The checks short-circuit, so the cast and the source check run only when input video
        // info exists and describes VOD playback.
        boolean ret = vodVideoInfo != null && vodVideoInfo.isVodPlay()
                && isNestM3u8AVSVideoSource((TVKVodVideoInfo) videoInfo);

        return ret;
    }

    // nested m3u8 source with separate audio / video / subtitle streams
    private static boolean isNestM3u8AVSVideoSource(@NonNull TVKVodVideoInfo videoInfo) {
        // Requires master m3u8 info with a non-empty URL and a current definition flagged
        // AVS-separate. Each null check comes before the dereference it protects.
        return videoInfo.getMasterM3u8Info() != null
                && !TextUtils.isEmpty(videoInfo.getMasterM3u8Info().getM3u8Url())
                && videoInfo.getCurDefinition() != null
                && videoInfo.getCurDefinition().isAvsSeparate();
    }

    private void selectTrack(int trackIndex) {
        List<TVKTrackInfo> trackInfoList = mPlayerContext.getRuntimeParam().getTrackInfoList();

        // The function is completed before the exception is thrown, so the listener is not left
        // waiting on a request that never reaches the player.
        if (trackIndex < 0 || trackIndex >= trackInfoList.size()) {
            mOnFunctionCompleteListener.onComplete(this);
            throw new IllegalArgumentException(
                    "selectTrack with illegal index=" + trackIndex + " trackInfoList.size="
                            + trackInfoList.size());
        }
        // The cast assumes the entry at this index is a SubTitleTrackData.
        final SubTitleTrackData trackData = (SubTitleTrackData) trackInfoList.get(trackIndex);

        mLogger.info(API_CALL + "selectTrack, with index=" + trackIndex
                + " name=" + trackData.name);

        // A track that is already selected completes at once without calling the player.
        if (trackData.isSelected) {
            mLogger.info(API_CALL + "selectTrack, subtitleTrackName=" + trackData.name
                    + " is already selected");
            mOnFunctionCompleteListener.onComplete(this);

        } else {
            // isSelected is not set here. The selection is recorded by name in onInfo only after
            // the player confirms it.
            selectSubtitle(trackData);

        }
    }

    /**
     * Maps the track name to the player's own id by searching the player's current track array for
     * type 3. When no id is found, the function completes at once. Otherwise the asset listener
     * receives message 128 carrying the name before the player is asked to switch. Completion then
     * waits for onInfo.
     */
    public void selectSubtitle(@NonNull SubTitleTrackData trackData) {
        String subtitleTrackName = trackData.name;
        mLogger.info("selectSubtitle start, trackName: " + subtitleTrackName);

        TPTrackInfo[] currentTrackArray = mPlayerContext.getPlayer().getTrackInfo();

        int switchId = TVKTrackUtils.getTrackIdByName(subtitleTrackName, 3,
                currentTrackArray);
        if (switchId == -1) {
            mLogger.warn("switch subtitle , but player track id -1, failed");
            mOnFunctionCompleteListener.onComplete(this);
            return;
        }

        notifyOnInfoMessage(128, subtitleTrackName);

        // The id is also passed as a long tag. onInfo unboxes it as a long and casts it back to
        // int to look up the name.
        mPlayerContext.getPlayer().selectTrack(switchId, (long) switchId);
    }

    private void deselectTrack(int trackIndex) {
        List<TVKTrackInfo> trackInfoList = mPlayerContext.getRuntimeParam().getTrackInfoList();

        if (trackIndex < 0 || trackIndex >= trackInfoList.size()) {
            mOnFunctionCompleteListener.onComplete(this);
            throw new IllegalArgumentException("deselectTrack with illegal index=" + trackIndex
                    + " trackInfoList.size=" + trackInfoList.size());
        }

        final SubTitleTrackData trackData = (SubTitleTrackData) trackInfoList.get(trackIndex);

        mLogger.info(
                API_CALL + "deselectTrack, with index=" + trackIndex + " name=" + trackData.name);

        if (!trackData.isSelected) {
            mLogger.info(API_CALL + "deselectTrack, subtitleTrackName=" + trackData.name
                    + " has been deselected.");
            mOnFunctionCompleteListener.onComplete(this);

        } else {
            // The flag is cleared before the player is consulted, so it stays cleared even if
            // deselectSubtitle finds no selected player track.
            trackData.isSelected = false;

            deselectSubtitle(trackData);
        }
    }

    public void deselectSubtitle(@NonNull SubTitleTrackData trackData) {
        mLogger.info("deselectSubtitle start, trackName: " + trackData.name);

        TPTrackInfo[] currentTrackArray = mPlayerContext.getPlayer().getTrackInfo();

        String selectTrackName = trackData.name;
        int deselectId = TVKTrackUtils.getTrackIdByName(selectTrackName, 3,
                currentTrackArray);

        // The returned id is used directly as an index into the same array. The player is asked to
        // deselect only when it reports that track as selected.
        if (deselectId != -1 && currentTrackArray[deselectId].isSelected) {
            // opaque: 空表示取消字幕
            notifyOnInfoMessage(128, "");

            // The id doubles as the request tag read back by onInfo.
            mPlayerContext.getPlayer().deselectTrack(deselectId, deselectId);

        } else {
            mLogger.warn("deselectSubtitle , but no selected track in player");
            mOnFunctionCompleteListener.onComplete(this);
        }
    }

    private void onInfo(int what, long arg1, long extraInfo, Object opaque) {
        // The tag must arrive as a boxed Long, matching the long passed in selectSubtitle.
        long reqId = (long) opaque;

        String trackName = TVKTrackUtils.getTrackNameById((int) reqId, 3,
                mPlayerContext.getPlayer().getTrackInfo());
        // A null name means the id matches no type-3 track. The event is ignored, and the function
        // is not completed here.
        if (trackName == null) {
            mLogger.warn("onInfo, player select track success , but not subtitle task");
            return;
        }

        // A value of 1000 counts as success and is rewritten to 0 before forwarding, so the
        // listener receives 0. Any other value, for example 5, is forwarded unchanged as a
        // failure.
        if (1000L == arg1) {

            mLogger.info("onInfo, player select subtitle track success , opaque:" + reqId);
            arg1 = 0;
            // The selection is recorded by name only when a select succeeded.
            if (TVKMethodMatcher.isSameMethod(sTriggerMethodSelectTrack, mCurrentTriggerMethod)) {
                mPlayerContext.getRuntimeParam().setSelectTrackByName(trackName, 3);
            }
        } else {
            mLogger.info("onInfo, player select subtitle track failed , opaque:" + reqId);
        }

        // The result is reported as message 129, with the track name as opaque, whether the
        // request succeeded or failed.
        notifyOnInfoMessage(129,
                arg1, /*extraInfo =*/0, /*opaque =*/trackName);

        // Ends the request that selectSubtitle or deselectSubtitle left pending.
        mOnFunctionCompleteListener.onComplete(this);
    }

    private void notifyOnInfoMessage(int what, Object opaque) {
        notifyOnInfoMessage(what, 0, 0, opaque);
    }

    /**
     * Without an asset listener, the message is logged and dropped. No exception is thrown, so the
     * caller carries on, including toward onComplete.
     */
    private void notifyOnInfoMessage(int what, long arg1, long extraInfo, Object opaque) {
        ITVKQQLiveAssetPlayer.ITVKQQLiveAssetPlayerListener playerCallback =
                mPlayerContext.getAssetPlayerListener();
        if (playerCallback == null) {
            mLogger.error("assetPlayerListener is null, can not notify onInfo");
            return;
        }
        playerCallback.onInfo(what, arg1, extraInfo, opaque);
    }
}
