/*
 * Callback for touches on a feed ad view, carrying extra ad info.
 */
package com.tencent.qqlive.qaduikit.feed.view;

import com.tencent.qqlive.qaduikit.feed.model.QAdExtraInfo;

public interface IQAdFeedViewListener {

    void onTouch(QAdExtraInfo extraInfo);
}
