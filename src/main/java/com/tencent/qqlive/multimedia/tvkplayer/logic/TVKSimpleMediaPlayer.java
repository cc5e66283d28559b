/*
 * Supplies default bodies for a broad set of ITVKMediaPlayer methods, so a concrete player only
 * has to implement the rest and override what it supports. Every method here either does nothing
 * or returns a fixed value: false, 0 or null. Listener setters discard their argument, so this
 * code never invokes a callback registered through them. Open and definition-switch calls have no
 * effect unless a subclass overrides them.
 */
package com.tencent.qqlive.multimedia.tvkplayer.logic;

import android.content.Context;
import android.os.ParcelFileDescriptor;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKMediaPlayer;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKMediaPlayer$OnAdClickedListener;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKMediaPlayer$OnAdCustomCommandListener;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKMediaPlayer$OnCaptureImageListener;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKMediaPlayer$OnGetUserInfoListener;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKMediaPlayer$OnLogoPositionListener;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKMediaPlayer$OnMidAdListener;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKMediaPlayer$OnPermissionTimeoutListener;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKMediaPlayer$OnPostRollAdListener;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKMediaPlayer$OnPreAdListener;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKMediaPlayer$OnScrollAdListener;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKMediaPlayer$OnVideoOutputFrameListener;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKMediaPlayer$OnVideoSizeChangedListener;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKMediaPlayer$onAudioPcmDataListener;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKUserInfo;

/**
 * Declared abstract, so a subclass must provide any ITVKMediaPlayer method that has no body here
 * before the class can be instantiated.
 */
public abstract class TVKSimpleMediaPlayer implements ITVKMediaPlayer {
    /**
     * Always reports the key event as not handled by returning false; the touch handler below does
     * the same.
     */
    public boolean onKeyEvent(KeyEvent keyEvent) {
        return false;
    }

    public boolean onTouchEvent(View view, MotionEvent motionEvent) {
        return false;
    }

    public void onClickPause() {
    }

    public void onClickPause(ViewGroup viewGroup) {
    }

    public void onSkipAdResult(boolean bSure) {
    }

    /**
     * Like every listener setter in this class, the listener is dropped rather than stored.
     */
    public void setOnScrollAdListener(ITVKMediaPlayer$OnScrollAdListener onScrollAdListener) {
    }

    public void setOnPreAdListener(ITVKMediaPlayer$OnPreAdListener onAdListener) {
    }

    public void setOnPostRollAdListener(ITVKMediaPlayer$OnPostRollAdListener onAdListener) {

    }

    public void setOnGetUserInfoListener(ITVKMediaPlayer$OnGetUserInfoListener onGetUserInfoListener) {

    }

    public void setOnMidAdListener(ITVKMediaPlayer$OnMidAdListener onAdListener) {
    }

    /**
     * Does nothing, so a subclass that does not override it never opens playback; the start and
     * skip-end positions are ignored.
     */
    public void openMediaPlayer(Context context, TVKUserInfo tvkUserInfo, TVKPlayerVideoInfo tvkPlayerVideoInfo, String definition, long startPositionMs, long skipEndPositionMs) {
    }

    /**
     * The descriptor is neither read nor closed here.
     */
    public void openMediaPlayerByPfd(Context context, ParcelFileDescriptor parcelFileDescriptor, long startPositionMs, long skipEndPositionMs) {
    }

    public void updateUserInfo(TVKUserInfo tvkUserInfo) {
    }

    /**
     * All three definition-switch variants are no-ops, so the current definition is kept unless a
     * subclass overrides them.
     */
    public void switchDefinition(TVKUserInfo tvkUserInfo, TVKPlayerVideoInfo tvkPlayerVideoInfo, String s) {
    }

    public void switchDefinitionWithReopen(TVKUserInfo tvkUserInfo, TVKPlayerVideoInfo tvkPlayerVideoInfo, String s) {
    }

    public void switchDefinition(String s) {
    }

    public void setOnAdCustomCommandListener(ITVKMediaPlayer$OnAdCustomCommandListener onAdCustomCommandListener) {
    }

    public void setOnAdClickedListener(ITVKMediaPlayer$OnAdClickedListener onAdClickedListener) {
    }

    /**
     * Returns 0 whatever the download state.
     */
    public int getBufferPercent() {
        return 0;
    }

    public void onRealTimeInfoChange(int i, Object o) {
    }

    /**
     * Returns null, so callers must handle a missing dump string; getHlsTagInfo does the same for
     * every type.
     */
    public String getStreamDumpInfo() {
        return null;
    }

    /**
     * Both ad-state queries return false, so code gated on them treats no ad as playing.
     */
    public boolean isPlayingAD() {
        return false;
    }

    public boolean isAdMidPagePresent() {

        return false;
    }

    public void removeAdMidPagePresent() {

    }

    public void setVideoScaleParam(float widthScale) {
    }

    public boolean isADRunning() {
        return false;
    }

    public void skipAd() {
    }

    /**
     * Played time and ad position are fixed at 0.
     */
    public long getPlayedTime() {
        return 0;
    }

    public long getAdCurrentPosition() {
        return 0;
    }

    public boolean isNeedPlayPostRollAd() {
        return false;
    }

    public void seekForLive(long liveTime) {
    }

    public void setOnLogoPositionListener(ITVKMediaPlayer$OnLogoPositionListener onLogoListener) {
    }

    public void setXYaxis(int rotate) {
    }

    public int getVideoRotation() {
        return 0;
    }

    public void setOnVideoSizeChangedListener(ITVKMediaPlayer$OnVideoSizeChangedListener onVideoSizeChangedListener) {
    }

    public void setOnVideoOutputFrameListener(ITVKMediaPlayer$OnVideoOutputFrameListener listener) {
    }

    /**
     * Returns 0 for every type argument.
     */
    public int getDownloadSpeed(int type) {
        return 0;
    }

    public void setOnPermissionTimeoutListener(ITVKMediaPlayer$OnPermissionTimeoutListener listener) {
    }

    public void saveReport() {
    }

    public String getHlsTagInfo(String type) {
        return null;
    }

    /**
     * Returns 0 without capturing, and the capture listener setter drops its listener, so no
     * capture result is delivered.
     */
    public int captureImageInTime(int defaultWidth, int defaultHeight) {
        return 0;
    }

    public void setOnCaptureImageListener(ITVKMediaPlayer$OnCaptureImageListener listener) {
    }

    public void pauseDownload() {
    }

    public void resumeDownload() {
    }

    /**
     * The next loop video and its definition are ignored.
     */
    public void setNextLoopVideoInfo(TVKPlayerVideoInfo nextVideoInfo, String definition) {
    }

    public void setOnAudioPcmDataListener(ITVKMediaPlayer$onAudioPcmDataListener listener) {
    }
}
