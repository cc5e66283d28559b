package com.tencent.qqlive.qaduikit.interfaces;

import android.view.View;

/**
 * Clicks on the parts of a feed ad view, and the binding of their reports.
 */
public interface OnFeedClickListener {
    void onClick(View view);

    void onBindReport(View view);
}
