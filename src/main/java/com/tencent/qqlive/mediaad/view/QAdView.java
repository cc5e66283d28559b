package com.tencent.qqlive.mediaad.view;

/**
 * A view of an ad that shows over the video (an anchor or a pause ad).
 */
public interface QAdView {
}
