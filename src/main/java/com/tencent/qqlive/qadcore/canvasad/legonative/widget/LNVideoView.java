package com.tencent.qqlive.qadcore.canvasad.legonative.widget;

public class LNVideoView {
}
