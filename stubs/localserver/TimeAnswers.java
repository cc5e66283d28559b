/*
 * Part of the replacement for the app's servers (which can't be had): the time check that
 * com.tencent.qqlivekid.utils.TimeUtils sends (GET https://time.example/checktime?otype=json, through HttpsRoute). It
 * answers with this machine's time, in the form TimeUtils.parseJsonData reads: QZOutputJson={"s":"o","t":SECONDS}.
 */
package localserver;

import java.nio.charset.StandardCharsets;

final class TimeAnswers {
    private TimeAnswers() {
    }

    static void register(HttpsRoute route) {
        route.answer("time.example", "/checktime", ex -> {
            String reply = "QZOutputJson={\"s\":\"o\",\"t\":" + System.currentTimeMillis() / 1000 + "}";
            LocalServer.send(ex, 200, "text/plain", reply.getBytes(StandardCharsets.UTF_8));
        });
    }
}
