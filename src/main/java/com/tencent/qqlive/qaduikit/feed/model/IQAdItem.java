package com.tencent.qqlive.qaduikit.feed.model;

/**
 * The data of one part of a feed ad view (poster, bottom bar, feedback...).
 */
public interface IQAdItem {
}
