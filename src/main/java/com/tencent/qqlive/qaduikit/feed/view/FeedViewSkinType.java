package com.tencent.qqlive.qaduikit.feed.view;

public class FeedViewSkinType {
}
