/*
 * Plays short audio clips and records microphone audio through one shared MediaPlayer and one
 * MediaRecorder held by a lazily created singleton. Each start method refuses or reroutes based on
 * whether either object currently exists, so the non-null state of the two fields doubles as the
 * playing and recording flags. Playback that starts while the listening proxy is playing pauses
 * that proxy and marks it, and stopPlay resumes it. Callers get completion through a Runnable or a
 * PlayerStateListener, and every listener path ends in stopPlay or stopRecord so the fields are
 * cleared afterwards.
 */
package com.tencent.qqlivekid.finger;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.qmethod.pandoraex.monitor.AudioMonitor;
import com.tencent.qqlive.module.videoreport.dtreport.audio.playback.ReportMediaPlayer;
import com.tencent.qqlivekid.base.log.MTAReport;
import com.tencent.qqlivekid.videodetail.listen.MediaPlayerProxy;
import com.tencent.qqlivekid.videodetail.study.util.AudioRecordUtil;

import java.io.IOException;

/**
 * 录音管理器
 */

public class AudioRecordManager {

    public static final String TAG = "AudioRecordManager";

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile AudioRecordManager sInstance = null;
    private MediaRecorder mRecorder = null;
    private MediaPlayer mPlayer = null;
    private String mPlayPath;
    /**
     * True only while the current clip was started by startPlayAssets; it lets a new asset clip
     * replace the old one instead of being refused.
     */
    private boolean mPlayingApng = false;
    private AudioRecordManager() {

    }

    public static AudioRecordManager getInstance() {
        if (sInstance == null) {
            synchronized (AudioRecordManager.class) {
                if (sInstance == null) {
                    sInstance = new AudioRecordManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * True from the moment a player object exists, including while prepareAsync is still pending,
     * not only while audio is audible.
     */
    public boolean isPlaying() {
        return mPlayer != null;
    }

    public boolean isRecording() {
        return mRecorder != null;
    }

    /**
     * Unlike stopPlay, this resets the player instead of releasing it and leaves the listening
     * proxy paused; any exception from reset is printed and the finally block still clears the
     * field.
     */
    public void resetPlay() {
        mPlayPath = null;
        mPlayingApng = false;
        try {
            mPlayer.reset();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mPlayer = null;
        }
    }

    /**
     * @param path 本地地址路径
     * @param completionRunnable 音频播放完，在这里更新UI
     * @return 是否成功开始播放
     */
    public boolean startPlay(String path, final Runnable completionRunnable) {
        // Playback and recording are exclusive; a second request while either is active returns
        // false without touching state.
        if (isPlaying() || isRecording()) {
            return false;
        }
        mPlayPath = path;
        // The proxy is marked as paused by this class so that stopPlay knows to resume it later.
        if (MediaPlayerProxy.getInstance().isListeningMode() && MediaPlayerProxy.getInstance().isPlaying()) {
            MediaPlayerProxy.getInstance().pausePlayer();
            MediaPlayerProxy.getInstance().setPauseListeningMode(true);
        }
        boolean startSuccess = false;
        try {
            if (mPlayer == null) {
                mPlayer = new ReportMediaPlayer();
            }
            // onPrepared starts the player only if the field is still set, because stopPlay may
            // have cleared it while preparation was pending.
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    try {
                        if (mPlayer != null) {
                            mPlayer.start();
                        }
                    } catch (Exception e) {
                        MTAReport.reportException(e);
                    }
                }
            });
            mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    stopPlay();
                    return true;
                }
            });
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    stopPlay();
                    if (completionRunnable != null) {
                        completionRunnable.run();
                    }
                }
            });

            // prepareAsync returns immediately, so true here means preparation started, not that
            // audio is playing; a later failure arrives through the error listener.
            mPlayer.setDataSource(path);
            mPlayer.prepareAsync();
            startSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
            // Releases the half-configured player and resumes the listening proxy if it was paused
            // above.
            stopPlay();
        }
        return startSuccess;
    }

    /**
     * Routes packaged asset clips through the synchronous asset path and everything else through
     * startPlay.
     */
    public void startPlayApng(Context context, String path, boolean isAsset, Runnable completionRunnable) {
        if (isAsset) {
            startPlayAssets(context, path, completionRunnable);
        } else {
            startPlay(path, completionRunnable);
        }
    }

    public void startPlayAssets(Context context, String path, final Runnable completionRunnable) {
        // A recording in progress blocks the clip silently, without running the callback.
        if (isRecording()) {
            return;
        }
        // When ordinary playback or the other recorder is busy, the callback runs at once so the
        // caller's UI does not wait for audio that will never play.
        if ((isPlaying() && !mPlayingApng) || AudioRecordUtil.getInstance().isRecording()) {
            if (completionRunnable != null) {
                completionRunnable.run();
            }
            return;
        }

        // An asset clip already playing is replaced: the caller's callback runs first, then the
        // old player is released before a new one is built.
        if (isPlaying() && mPlayingApng) {
            if (completionRunnable != null) {
                completionRunnable.run();
            }
            stopPlay();
        }
        mPlayPath = path;
        mPlayingApng = true;
        try {
            mPlayer = new ReportMediaPlayer();
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    try {
                        if (mPlayer != null) {
                            mPlayer.start();
                        }
                    } catch (Exception e) {
                        MTAReport.reportException(e);
                    }
                }
            });
            mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    stopPlay();
                    return true;
                }
            });
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    if (completionRunnable != null) {
                        completionRunnable.run();
                    }
                    stopPlay();
                }
            });
            // The descriptor is closed right after setDataSource, and prepare blocks until the
            // clip is ready, so start can follow directly.
            AssetFileDescriptor fd = context.getAssets().openFd(path);
            if (fd != null) {
                mPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                fd.close();
                mPlayer.prepare();
                mPlayer.start();
            }
        } catch (IOException e) {
            e.printStackTrace();
            stopPlay();
        }
    }

    public interface PlayerStateListener {
        void onStart();
        void onError();
        void onCompletion();
    }

    /**
     * Unlike startPlay this does no busy check and does not pause the listening proxy; an existing
     * player is reset and reused, so it takes over whatever was playing.
     */
    public boolean startPlayForSH(String path, PlayerStateListener playerStateListener) {
        try {
            if(mPlayer == null) {
                mPlayer = new ReportMediaPlayer();
            }
            else {
                mPlayer.reset();
            }
            mPlayPath = path;
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    try {
                        if (mPlayer != null) {
                            mPlayer.start();
                        }
                        // onStart fires after start is attempted; an exception from either is
                        // reported instead of reaching the player thread.
                        if (playerStateListener != null) {
                            playerStateListener.onStart();
                        }
                    } catch (Exception e) {
                        MTAReport.reportException(e);
                    }
                }
            });
            mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    // The player is released before onError so a listener that restarts playback
                    // finds the field cleared.
                    stopPlay();
                    if (playerStateListener != null) {
                        playerStateListener.onError();
                    }
                    return true;
                }
            });
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    if (playerStateListener != null) {
                        playerStateListener.onCompletion();
                    }
                    stopPlay();
                }
            });
            mPlayer.setDataSource(path);
            mPlayer.prepareAsync();
            return true;
        }
        catch (Exception e) {
            Log.e("AccompanimentManager", "Exception ="+e);
            e.printStackTrace();
            stopPlay();
            return false;
        }
    }

    /**
     * Refuses while playing or recording; on success the recorder is running and the field stays
     * set until stopRecord.
     */
    public boolean startRecord(String path, final Runnable completionRunnable, int durationMs) {
        if (isPlaying() || isRecording()) {
            return false;
        }

        boolean startSuccess = false;
        try {
            mRecorder = new MediaRecorder();
            // MediaRecorder needs source, output format, output file and encoder set in this order
            // before prepare, or it throws.
            AudioMonitor.setAudioSource(mRecorder, MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mRecorder.setOutputFile(path);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setMaxDuration(durationMs);
            mRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder mediaRecorder, int what, int extra) {
                    // When the maximum duration is hit, the callback runs before the recorder is
                    // stopped and released.
                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                        if (completionRunnable != null) {
                            completionRunnable.run();
                        }
                        stopRecord();
                    }
                }
            });
            mRecorder.prepare();
            AudioMonitor.start(mRecorder);
            startSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure during setup or start releases the recorder and clears the field, so the
            // method returns false with no recording left half open.
            stopRecord();
        }
        return startSuccess;
    }

    public void stopPlay() {
        mPlayPath = null;
        mPlayingApng = false;
        // Safe to call when nothing plays; the fields are still cleared and the proxy resume check
        // still runs.
        if (isPlaying()) {
            try {
                mPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mPlayer = null;
            }
        }
        // Resumes the listening proxy only if it was paused in pause-listening mode, undoing the
        // pause done in startPlay.
        if(MediaPlayerProxy.getInstance().isListeningMode() && MediaPlayerProxy.getInstance().isPauseListeningMode()) {
            MediaPlayerProxy.getInstance().resumePlayer();
        }
    }

    public void stopRecord() {
        if (isRecording()) {
            try {
                // stop() throws if no audio was captured; the finally block still releases the
                // recorder and clears the field.
                mRecorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // release is wrapped separately so an exception there still lets the field be
                // cleared.
                try {
                    mRecorder.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mRecorder = null;
            }
        }
    }

    /**
     * Path-scoped query: a different or null path returns false even while another clip plays, and
     * two null paths count as equal.
     */
    public boolean isPlaying(String filePath) {
        if (TextUtils.equals(filePath, mPlayPath)) {
            return isPlaying();
        }
        return false;
    }

    /**
     * Stops only when the given path is the one now playing, so a caller cannot cut off a clip
     * started elsewhere.
     */
    public void stopPlay(String filePath) {
        if (TextUtils.equals(filePath, mPlayPath)) {
            stopPlay();
        }
    }
}
