package com.tencent.ads.canvasad;

public class CanvasViewWrapper {
}
