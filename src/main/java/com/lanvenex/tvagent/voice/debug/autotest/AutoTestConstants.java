/*
 * Holds the upload request path for daily ASR results and the base URL for hot-sample requests.
 */
package com.lanvenex.tvagent.voice.debug.autotest;

public class AutoTestConstants {
    public static final String REUQEST_DAILY_AUTO_TEST_CGI = "/i-tvbin/tv_ai/upload_asr_result?";
    public static final String AUTO_TEST_HOT_SAMPLE_REQUEST_URL = "https://sample-config.example/fcgi-bin/wuji?appid=YOUR_APP_ID&appkey=YOUR_APP_KEY&";
}
