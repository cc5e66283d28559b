package com.tencent.qqlive.qaduikit.feed.UIParams;

public class QAdFeedUiParams {
}
