package com.tencent.qqlive.qadcore.canvasad.legonative.event;

public interface EventHandler {
}
