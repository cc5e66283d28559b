package com.tencent.qmethod.monitor;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 0x7f0f006a;

        private string() {
        }
    }
}
