package com.tencent.qqlive.qaduikit.common;

public class RoundCornerImageView {
}
