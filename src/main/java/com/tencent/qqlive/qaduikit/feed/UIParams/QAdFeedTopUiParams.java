package com.tencent.qqlive.qaduikit.feed.UIParams;

public class QAdFeedTopUiParams {
}
