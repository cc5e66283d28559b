package com.tencent.qqlive.qaduikit.feed.model;

public interface IQAdItem {
}
