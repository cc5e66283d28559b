package com.tencent.qqlivekid.pb;

public final class R {
    private R() {
    }
}
