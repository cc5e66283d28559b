package com.lanvenex.projection.common.entity.urlmessage;

import androidx.annotation.NonNull;

import com.lanvenex.projection.common.entity.PlayExtraInfo;

/**
 * A URL video to cast: its URLs, the media type, the start offset and extra play information.
 */
public class UrlVideo {
    public String mediaType = "video";
    public long offset;
    public PlayExtraInfo playExtraInfo;
    private final UrlListVideo mPlayUrls;

    public UrlVideo(SingleUrlVideo video) {
        mPlayUrls = new UrlListVideo(video);
        offset = video.offset;
    }

    public UrlListVideo getPlayUrls() {
        return mPlayUrls;
    }

    @NonNull
    @Override
    public String toString() {
        SingleUrlVideo video = mPlayUrls.getSingleUrlVideo();
        return "UrlVideo{mediaType=" + mediaType + ", offset=" + offset
                + ", url=" + (video != null ? video.url : null) + "}";
    }
}
