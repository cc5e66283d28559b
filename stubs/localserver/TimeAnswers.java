/*
 * Part of the replacement for the app's servers (which can't be had): the time check that
 * com.tencent.qqlivekid.utils.TimeUtils sends (GET /checktime?otype=json on its time server). It answers with this
 * machine's time, in the form TimeUtils.parseJsonData reads: QZOutputJson={"s":"o","t":SECONDS}.
 */
package localserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

final class TimeAnswers {
    /** The path of the time check (TimeUtils.SERVER_TIME_URL). */
    static final String CHECK_TIME = "/checktime";

    private TimeAnswers() {
    }

    /** Answers the time check with the clock's time, in seconds, and closes ex. */
    static void serve(HttpExchange ex) throws IOException {
        try {
            String reply = "QZOutputJson={\"s\":\"o\",\"t\":" + System.currentTimeMillis() / 1000 + "}";
            LocalServer.send(ex, 200, "text/plain", reply.getBytes(StandardCharsets.UTF_8));
            System.out.println("localserver: time check -> ok");
        } finally {
            ex.close();
        }
    }
}
