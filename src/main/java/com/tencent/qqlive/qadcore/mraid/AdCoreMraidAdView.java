package com.tencent.qqlive.qadcore.mraid;

public class AdCoreMraidAdView {
}
