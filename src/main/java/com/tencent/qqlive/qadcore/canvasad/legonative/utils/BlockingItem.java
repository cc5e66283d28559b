package com.tencent.qqlive.qadcore.canvasad.legonative.utils;

public class BlockingItem {
}
