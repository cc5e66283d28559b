/*
 * Media helpers built on Android platform classes: they format a millisecond duration, read a
 * file's mime type or duration, and mux one video file with one audio file into an MPEG-4.
 * mixVideoAudio checks its inputs, selects tracks through two MediaExtractor objects and adds them
 * to a MediaMuxer. It then starts the muxer and copies the video samples, then the audio samples,
 * that fall within the requested window. The read helpers report failure as null or 0, while the
 * mixer reports it through negative codes. Every retriever, player, extractor and muxer is
 * released in a finally block.
 */
package org.cocos2dx.javascript.old;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.media.MediaPlayer;
import android.text.TextUtils;

import app.util.LogStringUtil;

import com.tencent.qqlive.module.videoreport.dtreport.audio.playback.ReportMediaPlayer;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public class MediaUtils {

    public final static String TAG = "MediaMuxer";

    /**
     * Splits milliseconds into minutes, seconds and the millisecond remainder without zero
     * padding: 65432 gives "1:5.432" and 61005 gives "1:1.5"; minutes are never folded into hours.
     */
    public static String formatMediaDuration(long duration) {
        long millisecond = duration % 1000;
        long duration_s = duration / 1000;
        String minute = String.valueOf(duration_s / 60);
        String second = String.valueOf(duration_s % 60);

        return minute + ":" + second + "." + millisecond;
    }

    public static String getMediaMimeType(String path)
    {
        // Stays null when the source cannot be opened or carries no mime type, because every
        // Throwable is caught.
        String mimeType = null;
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(path);
            mimeType = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                mediaMetadataRetriever.release();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }

        return mimeType;
    }

    // 获取视频文件时长
    public static long getVideoDuration(String videopath) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        String duration = null;
        try {
            mediaMetadataRetriever.setDataSource(videopath);
            duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }finally {
            try {
                mediaMetadataRetriever.release();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }

        // The retriever returns the duration as a string of milliseconds; a missing or empty value
        // yields 0.
        if (!TextUtils.isEmpty(duration)) {
            return Long.parseLong(duration);
        }

        return 0;
    }

    // 获取音频文件时长
    public static long getAudioDuration(String path)
    {
        MediaPlayer mediaPlayer = null;
        try {
            // prepare runs synchronously, so getDuration can return the length in milliseconds;
            // the finally block still releases the player after that value is taken.
            mediaPlayer = new ReportMediaPlayer();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();

            return mediaPlayer.getDuration();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if( mediaPlayer != null ) {
                mediaPlayer.release();
            }
        }
        // Reached only after an IOException; any other exception propagates to the caller.
        return 0;
    }

    public static int mixVideoAudio(String videoPath, String mixAudioPath, String outPath)
    {
        // Uses the whole audio length as the window; an unreadable audio file gives endTime 0,
        // which the range check turns into -1.
        return mixVideoAudio(videoPath, mixAudioPath, outPath, 0, getAudioDuration(mixAudioPath));
    }


    // 混合视频
    public static int mixVideoAudio(String videoPath, String mixAudioPath, String outPath, long startTime, long endTime)
    {
        // Marks a track that was not found; a stream whose track index keeps this value is skipped
        // when samples are written.
        final int NOPARAM = -1;

        // Times are in milliseconds and must form a non-empty window. The result codes are -1 for
        // a bad range, -2 or -3 for a missing video or audio file, -4 for an IOException and 0 for
        // success.
        if( startTime < 0 || endTime < 0 || startTime >= endTime) {
            return -1;
        }

        if( !LogStringUtil.fileExists(videoPath) ) {
            return -2;
        }

        if( !LogStringUtil.fileExists(mixAudioPath) )
        {
            return -3;
        }

        File outFile = new File(outPath);
        // Any earlier output at this path is removed before the muxer creates the file.
        if( outFile.exists() )
        {
            outFile.delete();
        }

        MediaMuxer mediaMuxer = null;
        boolean muxerStarted = false;
        MediaExtractor mediaVideoExtractor = null, mediaAudioExtractor = null;

        try {
            mediaMuxer = new MediaMuxer(outPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);

            /*
             * 分别添加视频信号到混合器中
             */
            int videoTrackIndex = NOPARAM, audioTrackIndex = NOPARAM;
            // Both buffers start at 100 KiB and grow to a track's declared maximum input size when
            // that is larger, so a sample of the declared size fits.
            int videoBufferSize = 1024 * 100, audioBufferSize = 1024 * 100;

            mediaVideoExtractor = new MediaExtractor();
            mediaVideoExtractor.setDataSource(videoPath);
            for (int i = 0; i < mediaVideoExtractor.getTrackCount(); i++) {
                MediaFormat format = mediaVideoExtractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime.startsWith("video/")) {
                    mediaVideoExtractor.selectTrack(i);

                    videoTrackIndex = mediaMuxer.addTrack(format);
                    if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                        videoBufferSize = Math.max(videoBufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                    }
                    // The start is converted to microseconds, so 2000 ms becomes 2,000,000 µs. The
                    // seek lands on the sync sample at or before that time, so the output opens on
                    // a key frame.
                    mediaVideoExtractor.seekTo(startTime * 1000, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                    // Only the first video track is used.
                    break;
                }
            }

            /*
                 * 分别添加音频信号到混合器中
                 */
            mediaAudioExtractor = new MediaExtractor();
            mediaAudioExtractor.setDataSource(mixAudioPath);
            for (int j = 0; j < mediaAudioExtractor.getTrackCount(); j++) {
                MediaFormat format = mediaAudioExtractor.getTrackFormat(j);
                String mime = format.getString(MediaFormat.KEY_MIME);

                if (mime.startsWith("audio/")) {
                    mediaAudioExtractor.selectTrack(j);

                    audioTrackIndex = mediaMuxer.addTrack(format);
                    if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                        audioBufferSize = Math.max(audioBufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                    }
                }
            }

            mediaAudioExtractor.seekTo(startTime * 1000, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            // Every track must be added before start, and start must come before any
            // writeSampleData call.
            mediaMuxer.start();
            muxerStarted = true;

            /*
                 * 写入数据进文件中
                 */
            if( videoTrackIndex != NOPARAM) {
                MediaCodec.BufferInfo videoBufferInfo = new MediaCodec.BufferInfo();
                videoBufferInfo.presentationTimeUs = 0;

                // Each sample is read into this buffer, sized from the track's max input size when
                // given, before it is written.
                ByteBuffer buffer = ByteBuffer.allocate(videoBufferSize);
                while (true) {
                    int sampleSize = mediaVideoExtractor.readSampleData(buffer, 0);
                    if (sampleSize >= 0) {
                        videoBufferInfo.offset = 0;
                        videoBufferInfo.size = sampleSize;
                        videoBufferInfo.flags = mediaVideoExtractor.getSampleFlags();
                        // Timestamps are copied from the source unchanged, so with a nonzero start
                        // the output keeps the source times rather than beginning at zero.
                        videoBufferInfo.presentationTimeUs = mediaVideoExtractor.getSampleTime();

                        // A sample at or past the end is dropped and ends the loop: with endTime
                        // 5000, a sample at 5,000,000 µs is not written.
                        if( videoBufferInfo.presentationTimeUs >= endTime * 1000) {
                            break;
                        }

                        mediaMuxer.writeSampleData(videoTrackIndex, buffer, videoBufferInfo);

                        mediaVideoExtractor.advance();
                    } else {
                        break;
                    }
                }
            }

            // Audio is written only after all video samples, not interleaved with them.
            if( audioTrackIndex != NOPARAM ) {
                MediaCodec.BufferInfo audioBufferInfo = new MediaCodec.BufferInfo();
                audioBufferInfo.presentationTimeUs = 0;

                ByteBuffer buffer = ByteBuffer.allocate(audioBufferSize);
                while (true) {
                    int sampleSize = mediaAudioExtractor.readSampleData(buffer, 0);
                    if (sampleSize >= 0) {
                        audioBufferInfo.offset = 0;
                        audioBufferInfo.size = sampleSize;
                        audioBufferInfo.flags = mediaAudioExtractor.getSampleFlags();
                        audioBufferInfo.presentationTimeUs = mediaAudioExtractor.getSampleTime();

                        if( audioBufferInfo.presentationTimeUs >= endTime * 1000) {
                            break;
                        }

                        mediaMuxer.writeSampleData(audioTrackIndex, buffer, audioBufferInfo);

                        mediaAudioExtractor.advance();
                    } else {
                        break;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return -4;
        } finally {
            if( mediaVideoExtractor != null ) {
                mediaVideoExtractor.release();
            }
            if( mediaAudioExtractor != null ) {
                mediaAudioExtractor.release();
            }

            if( mediaMuxer != null ) {
                // stop is called only after a successful start, because MediaMuxer rejects stop in
                // any other state.
                if( muxerStarted ) {
                    mediaMuxer.stop();
                }
                mediaMuxer.release();
            }
        }

        return 0;
    }

}
