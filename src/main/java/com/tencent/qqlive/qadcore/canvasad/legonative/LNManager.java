package com.tencent.qqlive.qadcore.canvasad.legonative;

public class LNManager {
}
