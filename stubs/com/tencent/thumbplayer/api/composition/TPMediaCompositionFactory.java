// Stand-in for the ThumbPlayer SDK API (com.tencent.thumbplayer.api.composition, an outside native player SDK; the tree holds none of it).
package com.tencent.thumbplayer.api.composition;

import java.util.ArrayList;
import java.util.List;

/** Makes compositions, their tracks and their clips. */
public class TPMediaCompositionFactory {

    public static ITPMediaComposition createMediaComposition() {
        return new Composition();
    }

    /** A clip of the media at the URL; type 1 is an audio and video clip. */
    public static ITPMediaTrackClip createMediaTrackClip(String url, int type) {
        return new Clip(url);
    }

    private static class Composition implements ITPMediaComposition {
        private final List<ITPMediaTrack> mTracks = new ArrayList<>();

        @Override
        public ITPMediaTrack addAVTrack() {
            ITPMediaTrack track = new Track();
            mTracks.add(track);
            return track;
        }

        @Override
        public List<ITPMediaTrack> getAllAVTracks() {
            return mTracks;
        }

        /** The tracks play side by side: the longest one is the composition's length. */
        @Override
        public long getDurationMs() {
            long duration = 0;
            for (ITPMediaTrack track : mTracks) {
                duration = Math.max(duration, track.getDurationMs());
            }
            return duration;
        }
    }

    private static class Track implements ITPMediaTrack {
        private final List<ITPMediaTrackClip> mClips = new ArrayList<>();

        @Override
        public int addTrackClip(ITPMediaTrackClip clip) {
            mClips.add(clip);
            return mClips.size() - 1;
        }

        @Override
        public List<ITPMediaTrackClip> getAllTrackClips() {
            return mClips;
        }

        @Override
        public long getDurationMs() {
            long duration = 0;
            for (ITPMediaTrackClip clip : mClips) {
                duration += clip.getDurationMs();
            }
            return duration;
        }
    }

    private static class Clip implements ITPMediaTrackClip {
        private final String mUrl;
        private long mDurationMs;

        Clip(String url) {
            mUrl = url;
        }

        @Override
        public String getUrl() {
            return mUrl;
        }

        @Override
        public void setOriginalDurationMs(long durationMs) {
            mDurationMs = durationMs;
        }

        @Override
        public long getDurationMs() {
            return mDurationMs;
        }
    }
}
