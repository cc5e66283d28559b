package com.tencent.qqlive.qadcore.canvasad.legonative;

public interface LNServiceHandler {
}
