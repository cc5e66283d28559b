package com.lanvenex.aiagent.plugincore;

public final class R {

    public static final class string {
        public static final int app_name = 2131689578;

        private string() {
        }
    }

    private R() {
    }
}
