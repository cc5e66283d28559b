/*
 * Replacement for the player's video info server (which can't be had), beside LocalServer: answers the
 * player's getinfo request (JCE command TVK_GetInfo, sent on the app's JCE route) for a vid from
 * data/player_vinfo.json, where each vid holds the TVK_GetInfoResponse fields: the video node (title,
 * length in seconds), its formats (definitions, the selected one) and its clips' URLs ("{server}" is this server).
 * A clip's URL on this server (VIDEO/...) gives the clip's file: placeholder bytes, as many as its fileSize.
 */
package localserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.tencent.qqlive.ona.protocol.jce.TVK_GetInfoRequest;
import com.tencent.qqlive.ona.protocol.jce.TVK_GetInfoResponse;

import java.io.IOException;
import java.io.OutputStream;

final class PlayerAnswers {
    private static final String GET_INFO = "TVK_GetInfo";
    /** Where the video info's clip URLs point on this server: VIDEO + vid + ".mp4". */
    static final String VIDEO = "/video/";

    private PlayerAnswers() {
    }

    /** The encoded TVK_GetInfoResponse of the asked vid, or null when the command or the vid is not here. */
    static byte[] answerJce(LocalServer s, String name, byte[] body) throws IOException {
        if (!GET_INFO.equals(name) || body == null) {
            return null;
        }
        TVK_GetInfoRequest request = JceAnswers.decode(new TVK_GetInfoRequest(), body);
        JsonObject data = s.readData("player_vinfo.json");
        String vid = request.videoInfo == null ? null : request.videoInfo.vid;
        if (data == null || vid == null || !data.has(vid)) {
            return null;
        }
        return JceAnswers.encode(new Gson().fromJson(s.withServer(data.get(vid).toString()), TVK_GetInfoResponse.class));
    }

    /** GET VIDEO/VID.mp4: the file of the clip of VID whose URL this is, or 404. */
    static void serve(LocalServer s, HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String vid = path.substring(VIDEO.length()).replaceFirst("\\.mp4$", "");
            JsonObject data = s.readData("player_vinfo.json");
            long size = -1;
            JsonObject video = data == null || !data.has(vid) ? null : data.getAsJsonObject(vid);
            for (JsonElement clip : video == null ? new JsonArray() : video.getAsJsonArray("urlList")) {
                for (JsonElement url : clip.getAsJsonObject().getAsJsonArray("urlList")) {
                    if (s.withServer(LocalServer.string(url.getAsJsonObject(), "url")).endsWith(path)) {
                        size = clip.getAsJsonObject().get("fileSize").getAsLong();
                    }
                }
            }
            System.out.println("localserver: " + path + " -> " + (size < 0 ? "not found" : "ok, " + size + " bytes"));
            if (size < 0) {
                LocalServer.send(ex, 404, "text/plain", new byte[0]);
                return;
            }
            ex.getResponseHeaders().set("Content-Type", "video/mp4");
            ex.sendResponseHeaders(200, size);
            byte[] block = new byte[64 * 1024];
            try (OutputStream os = ex.getResponseBody()) {
                for (long left = size; left > 0; left -= block.length) {
                    os.write(block, 0, (int) Math.min(left, block.length));
                }
            }
        } finally {
            ex.close();
        }
    }
}
