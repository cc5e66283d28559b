/*
 * Plays an audio file by decoding it to PCM and streaming the result into an AudioTrack.
 * innerPlayImpl runs the decoder on the calling thread, and its callbacks drive playback.
 * onPrepare builds the track and an AudioBuffer sized to the track's minimum buffer, onDecode
 * routes PCM through that buffer into the track, and onComplete flushes the tail before reporting
 * completion. innerReleaseImpl stops the decoder, frees the buffer and track, and clears all three
 * fields.
 */
package com.lanvenex.tvagent.media.audio;

import android.media.AudioFormat;
import android.media.AudioTrack;

import app.util.LogStringUtil;

import com.lanvenex.aiagent.base.log.ALog;
import com.tencent.qqlive.module.videoreport.dtreport.audio.playback.ReportAudioTrack;

public class AudioDecodeTrackPlayerImpl extends BaseAudioPlayerImpl {

    private String mInFile;

    private AudioTrack mAudioTrack;
    private AudioDecoder mAudioDecoder;
    private AudioBuffer mAudioBuffer;

    AudioDecodeTrackPlayerImpl(AudioInfo audioInfo, boolean useNewTask) {
        super(audioInfo, useNewTask);

        mInFile = audioInfo.path;
    }

    /**
     * Only mono and stereo are mapped. Any other count reports error 10000 and returns without a
     * track, buffer or onPrepared, so onDecode then drops every chunk through its null check.
     */
    private void prepare(AudioDecoder.RawAudioFormat audioFormat) {
        int sampleRate = audioFormat.sampleRate;

        int channel;
        if (audioFormat.channelCount == 1) {
            channel = AudioFormat.CHANNEL_OUT_MONO;
        } else if (audioFormat.channelCount == 2) {
            channel = AudioFormat.CHANNEL_OUT_STEREO;
        } else {
            onError(10000, "Init player error: Unsupported channel count " + audioFormat.channelCount);
            return;
        }

        int encoding = audioFormat.pcmEncoding;

        // The same minimum size sets both the track's buffer and the chunk size, so each track
        // write is one minimum buffer.
        int bufferSize = AudioTrack.getMinBufferSize(sampleRate, channel, encoding);

        int streamType = mAudioInfo.streamType;

        mAudioTrack = new ReportAudioTrack(streamType,
                sampleRate,
                channel,
                encoding,
                bufferSize,
                AudioTrack.MODE_STREAM);
        // The track plays before data arrives; in MODE_STREAM a blocking write waits for room,
        // which paces the decode loop to playback speed.
        mAudioTrack.play();

        // Writes the chunk's filled part (its limit) to the track, then returns the chunk to the
        // pool.
        mAudioBuffer = new AudioBuffer(bufferSize, data -> {
            if (mAudioTrack != null) {
                mAudioTrack.write(data.array(), 0, data.limit());
            }

            data.reuse();
        });
        mAudioBuffer.prepare();

        onPrepared();
    }

    @Override
    protected void innerPlayImpl() {
        ALog.i(TAG, "PlayRunnable start");

        // decode returns only after completion, cancel or error, so the end log follows the whole
        // playback feed.
        mAudioDecoder = new AndroidAudioDecoder(mInFile);
        mAudioDecoder.decode(new AudioDecoder.DecodeCallback() {
            @Override
            public void onPrepare(AudioDecoder.RawAudioFormat audioFormat) {
                prepare(audioFormat);
            }

            @Override
            public void onDecode(byte[] data) {
                if (mAudioBuffer != null) {
                    mAudioBuffer.write(data);
                }
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onComplete(long result) {
                // The flush pushes the last partial chunk to the track before completion is
                // reported.
                if (mAudioBuffer != null) {
                    mAudioBuffer.flush();
                }

                onCompletion();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(Exception e) {
                // Decoder exceptions become player error 10000 with the exception text appended.
                AudioDecodeTrackPlayerImpl.this.onError(10000, LogStringUtil.appendExceptionMessage(e,
                        LogStringUtil.newBuilderWithString("Player play error: ")));
            }
        });
        ALog.i(TAG, "PlayRunnable end");
    }

    @Override
    protected void innerReleaseImpl() {
        // stop only flags the decode loop, so the buffer is released next to make any further
        // onDecode writes be discarded.
        if (mAudioDecoder != null) {
            ALog.i(TAG, "ReleaseRunnable start");
            mAudioDecoder.stop();

            if (mAudioBuffer != null) {
                mAudioBuffer.release();
            }

            if (mAudioTrack != null) {
                // AudioTrack.stop throws on a track that is not initialized, hence the state check
                // before it.
                if (mAudioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
                    mAudioTrack.stop();
                }
                mAudioTrack.release();
            }
            ALog.i(TAG, "ReleaseRunnable end");
        }

        // The fields are cleared even when no decoder was created, so a later play starts clean.
        mAudioDecoder = null;
        mAudioBuffer = null;
        mAudioTrack = null;
    }
}
