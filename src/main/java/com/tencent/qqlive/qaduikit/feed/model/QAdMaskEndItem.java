package com.tencent.qqlive.qaduikit.feed.model;

public class QAdMaskEndItem {
}
