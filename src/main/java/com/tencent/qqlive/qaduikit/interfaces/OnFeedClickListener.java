package com.tencent.qqlive.qaduikit.interfaces;

public interface OnFeedClickListener {
}
