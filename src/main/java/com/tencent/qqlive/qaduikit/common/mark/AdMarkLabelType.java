package com.tencent.qqlive.qaduikit.common.mark;

public class AdMarkLabelType {
}
