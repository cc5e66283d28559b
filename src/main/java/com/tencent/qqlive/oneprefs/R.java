package com.tencent.qqlive.oneprefs;

public final class R {
    private R() {
    }
}
