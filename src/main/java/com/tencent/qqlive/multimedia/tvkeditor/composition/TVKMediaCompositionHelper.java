/*
 * Gives clips process-wide ids and reads a local media file's track details into a MediaInfo.
 * obtainMediaInfo works in two passes. First, MediaExtractor fills size, frame rate, bitrate and
 * duration from the video track, and sample rate, channels, bitrate and duration from the audio
 * track. Then MediaMetadataRetriever supplies the rotation and the whole file's duration. Each
 * native reader is released in a finally block, even when reading fails.
 */
package com.tencent.qqlive.multimedia.tvkeditor.composition;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;

import com.tencent.qqlive.multimedia.tvkeditor.composition.api.ITVKMediaTrackClip;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Helpers of the composition's clips: a new clip id, and the media information of a local file
 * (its video and audio tracks' size, rotation, rates and durations, in ms).
 */
public class TVKMediaCompositionHelper {
    /**
     * Shared by all callers. It is atomic, so clips created concurrently never get the same id.
     */
    private static final AtomicInteger sClipId = new AtomicInteger(0);

    /** A clip id not handed out before in this process, whatever the clip's media type. */
    public static int generateTrackClipId(int mediaType) {
        // The first id is 1. mediaType plays no part in the result.
        return sClipId.incrementAndGet();
    }

    public static ITVKMediaTrackClip.MediaInfo obtainMediaInfo(String filePath) throws IOException {
        // A null path, a missing file or a directory fails here, before any native reader is
        // opened.
        if (filePath == null || !new File(filePath).isFile()) {
            throw new FileNotFoundException("no media file: " + filePath);
        }
        ITVKMediaTrackClip.MediaInfo info = new ITVKMediaTrackClip.MediaInfo();
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(filePath);
            // If the file has several video or audio tracks, the last track of each kind
            // overwrites the earlier ones.
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                // KEY_DURATION is in microseconds and is divided by 1000 to give milliseconds; for
                // example, 5,000,000 µs gives 5000 ms. A missing duration gives 0.
                long durationMs = format.containsKey(MediaFormat.KEY_DURATION)
                        ? format.getLong(MediaFormat.KEY_DURATION) / 1000 : 0;
                int bitrate = format.containsKey(MediaFormat.KEY_BIT_RATE) ? format.getInteger(MediaFormat.KEY_BIT_RATE) : 0;
                if (mime != null && mime.startsWith("video/")) {
                    info.videoWidth = format.getInteger(MediaFormat.KEY_WIDTH);
                    info.videoHeight = format.getInteger(MediaFormat.KEY_HEIGHT);
                    // The frame rate is optional, and 0 means it is unknown.
                    info.videoFrameRate = format.containsKey(MediaFormat.KEY_FRAME_RATE)
                            ? format.getInteger(MediaFormat.KEY_FRAME_RATE) : 0;
                    info.videoDuration = durationMs;
                    info.videoBitrate = bitrate;
                } else if (mime != null && mime.startsWith("audio/")) {
                    info.audioSampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                    info.audioChannels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                    info.audioDuration = durationMs;
                    info.audioBitrate = bitrate;
                }
            }
        } finally {
            extractor.release();
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            // Both values come back as strings, or null when the file lacks them.
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            info.videoRotation = rotation == null ? 0 : Integer.parseInt(rotation);
            // Without a container duration, the longer track duration is used. For example, video
            // 4000 ms and audio 4200 ms give 4200.
            info.mediaDuration = duration == null ? Math.max(info.videoDuration, info.audioDuration) : Long.parseLong(duration);
        } catch (RuntimeException e) {
            info.mediaDuration = Math.max(info.videoDuration, info.audioDuration);
        } finally {
            retriever.release();
        }
        return info;
    }
}
