/*
 * Plays one TTS utterance on a background IO thread through a short chain of transforms: a step
 * that yields a local file path, followed by PlayTTSTransform, which opens that file in an
 * AudioPlayer and blocks until playback ends. The source is chosen in this order: filePath, then
 * assetName (copied from the APK assets into app storage), then the in-memory data bytes (written
 * to a temp file). The caller's ITTSPlayListener hears the outcome either from a source step that
 * cannot produce a file or from the internal player listener, which then calls release.
 */
package com.lanvenex.tvagent.voice.tts;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.thread.ThreadPool;
import com.lanvenex.aiagent.base.transform.AbsTransform;
import com.lanvenex.aiagent.base.transform.Transform;
import com.lanvenex.aiagent.base.transform.TransformException;
import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.aiagent.base.utils.Checker;
import com.lanvenex.aiagent.core.ITTSPlayListener;
import com.lanvenex.aiagent.core.VoiceError;
import com.lanvenex.tvagent.media.audio.AudioInfo;
import com.lanvenex.tvagent.media.audio.AudioPlayer;
import com.lanvenex.tvagent.media.audio.IAudioPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

class TTSPlayer {
    private static final String TAG = "TTSPlayer";

    private static final String TTS_FILE_NAME = "temp_tts";
    private static final String FORMAT_PCM = ".pcm";

    private static final int SAMPLE_RATE = 16000;
    /**
     * Raw PCM has no header, so these fixed values are given to AudioInfo for any path ending in
     * .pcm; other formats describe themselves.
     */
    private static final int CHANNEL_CONFIG = 4;
    private static final int AUDIO_FORMAT = 2;

    @NonNull
    private final TTS mTts;
    /**
     * release sets this to null, so player callbacks arriving after release reach no one.
     */
    private ITTSPlayListener mPlayListener;
    private Transform mPlayTTSTransform;
    private boolean mReleased;


    TTSPlayer(@NonNull TTS tts, ITTSPlayListener ttsPlayListener) {
        Checker.notNull(tts, "tts");
        this.mTts = tts;
        this.mPlayListener = ttsPlayListener;
    }

    public void play() {

        // All the work, including the blocking playSync, runs on the IO pool, so play returns at
        // once.
        ThreadPool.io().execute(() -> {
            if (!TextUtils.isEmpty(mTts.filePath)) {

                PlayTTSTransform playTTSTransform = new PlayTTSTransform(mTts.filePath, mPlayerListener);
                // false means release already ran; returning here keeps a released player from
                // starting audio.
                if (!setPlayTransform(playTTSTransform)) {
                    return;
                }
                playTTSTransform.transform();

            } else if (!TextUtils.isEmpty(mTts.assetName)) {
                // The copy step gets the caller's listener so it can report its own failures,
                // while the play step gets the internal mPlayerListener, which translates player
                // events and then releases.
                CopyTTSTransform copyTTSTransform = new CopyTTSTransform(mTts, mPlayListener);
                PlayTTSTransform playTTSTransform = new PlayTTSTransform(copyTTSTransform, mPlayerListener);
                if (!setPlayTransform(playTTSTransform)) {
                    return;
                }
                playTTSTransform.transform();

            } else {

                // With neither a path nor an asset, the bytes in mTts.data are saved to a temp
                // file first.
                SaveTTSTransform saveTTSTransform = new SaveTTSTransform(mTts, mPlayListener);
                PlayTTSTransform playTTSTransform = new PlayTTSTransform(
                        saveTTSTransform, mPlayerListener);
                if (!setPlayTransform(playTTSTransform)) {
                    return;
                }
                playTTSTransform.transform();
            }
        });
    }

    /**
     * Synchronized with setPlayTransform, so either this sees the transform the worker just stored
     * and cancels it, or the worker later sees mReleased and never stores one. The player listener
     * also calls this after completion or error, and the cancel here is what restores the ducked
     * volume.
     */
    public synchronized void release() {

        ALog.i(TAG, "release");

        if (mPlayTTSTransform != null) {
            mPlayTTSTransform.cancel();
        }

        this.mPlayListener = null;
        this.mPlayTTSTransform = null;
        this.mReleased = true;
    }

    private synchronized boolean setPlayTransform(Transform transform) {
        if (mReleased) {
            return false;
        }
        mPlayTTSTransform = transform;
        return true;
    }

    /**
     * Turns tts.assetName into a path in app storage, copying the asset into filesDir/tts on first
     * use so that later plays of the same asset read the cached file.
     */
    private static class CopyTTSTransform extends AbsTransform<TTS, String> {

        private ITTSPlayListener mPlayListener;

        CopyTTSTransform(TTS tts, ITTSPlayListener listener) {
            super(tts);
            this.mPlayListener = listener;
        }

        @Override
        public void cancel() {
            super.cancel();
            mPlayListener = null;
        }

        @Nullable
        @Override
        public String transform(TTS tts) throws TransformException {

            // tts is null
            if (tts == null) {
                ALog.i(TAG, "CopyTTSTransform return");
                return null;
            }

            // 文件为空
            if (TextUtils.isEmpty(tts.assetName)) {
                ALog.i(TAG, "CopyTTSTransform assetName is null");
                if (mPlayListener != null) {
                    mPlayListener.onPlayComplete(tts.id, tts.text,
                            -12004,
                            VoiceError.toMsg(-12004));
                }
                return null;
            }

            // copy asset file
            String assetName = tts.assetName;
            InputStream inputStream = null;
            File file = null;
            Context context = AppContext.get();
            try {

                ALog.d(TAG, "CopyTTSTransform assetName: " + assetName);

                // dir
                String fileName = assetName.contains("/")
                        ?
                        assetName.substring(assetName.lastIndexOf("/") + 1)
                        :
                        assetName;
                String parentPath = context.getFilesDir() + "/tts";
                file = new File(parentPath + "/" + fileName);
                // A missing or zero-length file counts as not cached and is copied again;
                // otherwise the existing copy is reused without opening the asset.
                if (!file.exists() || file.length() == 0) {

                    long startTime = System.currentTimeMillis();
                    inputStream = context.getAssets().open(assetName);
                    File fileParent = new File(parentPath);
                    //noinspection ResultOfMethodCallIgnored
                    fileParent.mkdirs();
                    FileUtils.copyInputStreamToFile(inputStream, file);
                    ALog.i(TAG, "copyInputStreamToFile: " + file
                            + ", take millis: " + (System.currentTimeMillis() - startTime));
                }

                return file.getPath();

            } catch (Exception e) {

                ALog.e(TAG, "CopyTTSTransform error: ", e);

                // A failed copy may leave a partial, non-empty file; deleting it stops the size
                // check above from treating it as cached. The caller then hears -12005.
                FileUtils.deleteQuietly(file);
                if (mPlayListener != null) {
                    mPlayListener.onPlayComplete(tts.id, tts.text,
                            -12005,
                            VoiceError.toMsg(-12005));
                }
                return null;
            } finally {
                // Runs on success and failure alike; closeQuietly ignores the null that is left
                // when the file was already cached.
                IOUtils.closeQuietly(inputStream);
            }
        }
    }

    /**
     * Writes the in-memory bytes to one fixed temp file per format: format 0 gives
     * filesDir/temp_tts.mp3, and format 3 gives temp_tts.pcm, which PlayTTSTransform then plays
     * with the PCM parameters. Each save for a format overwrites the previous file.
     */
    private static class SaveTTSTransform extends AbsTransform<TTS, String> {

        private ITTSPlayListener mPlayListener;

        SaveTTSTransform(TTS tts, ITTSPlayListener listener) {
            super(tts);
            this.mPlayListener = listener;
        }

        @Override
        public void cancel() {
            super.cancel();
            mPlayListener = null;
        }

        @Override
        public String transform(TTS tts) {

            ALog.i(TAG, "SaveTTSTransform start");

            // 没数据
            if (tts == null) {
                ALog.i(TAG, "SaveTTSTransform return");
                return null;
            }

            // tts 无效
            if (tts.data == null || tts.data.length <= 0) {
                ALog.i(TAG, "SaveTTSTransform invalid tts");
                if (mPlayListener != null) {
                    mPlayListener.onPlayComplete(tts.id, tts.text,
                            -12004,
                            VoiceError.toMsg(-12004));
                }
                return null;
            }

            // cache tts file
            ALog.i(TAG, "SaveTTSTransform length: " + tts.length
                    + ", offset: " + tts.offset
                    + ", length: " + tts.length);

            FileOutputStream os = null;
            try {
                String ttsFilePath = AppContext.get().getFilesDir()
                        + File.separator
                        + TTS_FILE_NAME
                        + "."
                        + TTS.TTS_AUDIO_FORMATS[tts.format];
                os = new FileOutputStream(ttsFilePath);
                // Only length bytes starting at offset are written, so data can be a larger buffer
                // that holds the audio in a slice.
                os.write(tts.data, tts.offset, tts.length);
                os.flush();

                ALog.i(TAG, "SaveTTSTransform save to ttsFilePath: " + ttsFilePath);
                return ttsFilePath;

            } catch (Exception e) {

                ALog.e(TAG, "Exception: " + e.getMessage());
                if (mPlayListener != null) {
                    mPlayListener.onPlayComplete(tts.id, tts.text,
                            -12005,
                            VoiceError.toMsg(-12005));
                }

            } finally {
                IOUtils.closeQuietly(os);
            }
            return null;
        }

    }

    /**
     * Takes a file path, given directly or produced by an upstream copy or save transform, and
     * plays it synchronously on TTSVolumeHelper.STREAM_TTS, with the volume ducked while it plays.
     */
    private static class PlayTTSTransform extends AbsTransform<String, Void> {

        /**
         * Volatile because cancel reads it from another thread while transform is blocked in
         * playSync.
         */
        private volatile AudioPlayer mAudioPlayer;
        private IAudioPlayer.PlayerListener mPlayerListener;

        private PlayTTSTransform(String string, IAudioPlayer.PlayerListener listener) {
            super(string);
            this.mPlayerListener = listener;
        }

        private PlayTTSTransform(AbsTransform<?, String> transform,
                IAudioPlayer.PlayerListener listener) {
            super(transform);
            this.mPlayerListener = listener;
        }

        @Override
        public synchronized void cancel() {
            super.cancel();
            // Once cancelled, transform creates no further player. Volume is restored on the IO
            // pool even if no player was created.
            AudioPlayer tempAudioPlayer = mAudioPlayer;
            mAudioPlayer = null;
            if (tempAudioPlayer != null) {
                tempAudioPlayer.setListener(null);
                tempAudioPlayer.release();
            }
            ThreadPool.doIO(TTSVolumeHelper::resumeVolume);
        }

        @Nullable
        @Override
        public Void transform(@Nullable String ttsFilePath) throws TransformException {

            // tts file is null
            if (ttsFilePath == null) {
                ALog.i(TAG, "PlayTTSTransform return");
                return null;
            }

            // tts file invalid
            ALog.i(TAG, "PlayTTSTransform ttsFilePath: " + ttsFilePath);
            File ttsFile = new File(ttsFilePath);
            // Reported like a player that cannot open the file (-12005).
            if (!ttsFile.exists() || !ttsFile.isFile() || !ttsFile.canRead()) {
                ALog.e(TAG, "PlayTTSTransform ttsFilePath is not available!");
                // Going through mPlayerListener means this path also ends in release, which
                // resumes the volume and detaches the caller's listener.
                mPlayerListener.onError(10000, "tts file is not available");
                return null;
            }

            // raw PCM needs explicit audio parameters
            AudioInfo audioInfo;
            if (ttsFilePath.endsWith(FORMAT_PCM)) {
                audioInfo = new AudioInfo(ttsFilePath, SAMPLE_RATE, CHANNEL_CONFIG,
                        AUDIO_FORMAT);
            }
            else {
                audioInfo = new AudioInfo(ttsFilePath);
            }
            audioInfo.streamType = TTSVolumeHelper.STREAM_TTS;
            AudioPlayer audioPlayer;
            // Shares the lock with cancel: if cancel already ran, mCanceled stops player creation,
            // and if cancel runs later, it finds mAudioPlayer set here and releases it.
            synchronized (this) {
                if (mCanceled) {
                    return null;
                }
                audioPlayer = new AudioPlayer(audioInfo, false);
                audioPlayer.setListener(mPlayerListener);
                mAudioPlayer = audioPlayer;

                // duck the volume
                TTSVolumeHelper.duckVolume();
            }

            // play sync
            audioPlayer.playSync();
            return null;
        }
    }

    /**
     * Bridges AudioPlayer events to the caller's ITTSPlayListener, using mTts for the id and text,
     * and calls release after every completion or error.
     */
    private IAudioPlayer.PlayerListener mPlayerListener = new IAudioPlayer.PlayerListener() {
        @Override
        public void onPrepared() {
        }

        @Override
        public void onCompletion() {

            // callback
            if (mPlayListener != null) {
                mPlayListener.onPlayComplete(mTts.id,
                        mTts.text,
                        0,
                        VoiceError.toMsg(0));
            }

            // release
            release();
        }

        @Override
        public void onError(int what, String msg) {

            // 10000 becomes -12005 and every other player error becomes -12006; the
            // unreadable-file check in PlayTTSTransform reports 10000, so the caller sees -12005
            // for it.
            if (what == 10000) {

                // callback
                if (mPlayListener != null) {
                    mPlayListener.onPlayComplete(mTts.id,
                            mTts.text,
                            -12005,
                            VoiceError.toMsg(-12005));
                }
            }

            // other
            else {

                // callback
                if (mPlayListener != null) {
                    mPlayListener.onPlayComplete(mTts.id,
                            mTts.text,
                            -12006,
                            VoiceError.toMsg(-12006));
                }
            }

            // release
            release();
        }
    };
}
