package com.tencent.qqlive.qadjce;

@SuppressWarnings("all")
public final class R {
    private R() {
    }
}
