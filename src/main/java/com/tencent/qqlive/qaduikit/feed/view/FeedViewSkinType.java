package com.tencent.qqlive.qaduikit.feed.view;

/**
 * The skin of a feed ad view: the light default, or dark.
 */
public enum FeedViewSkinType {
    DEFAULT,
    DARK
}
