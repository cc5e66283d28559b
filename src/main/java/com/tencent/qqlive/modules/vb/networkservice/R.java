package com.tencent.qqlive.modules.vb.networkservice;

/**
 * 资源类
 */
public final class R {

    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131689578;
    }
}
