package com.tencent.qqlive.modules.vb.unicmdservice;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131689578;

        private string() {
        }
    }
}
