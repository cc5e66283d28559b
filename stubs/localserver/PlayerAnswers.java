/*
 * Replacement for the player's video info server (which can't be had), beside LocalServer: answers the
 * player's getinfo request (JCE command TVK_GetInfo, sent on the app's JCE route) for a vid from
 * data/player_vinfo.json, where each vid holds the TVK_GetInfoResponse fields: the video node (title,
 * length in seconds), its formats (definitions, the selected one) and its clips' URLs ("{server}" is this server).
 */
package localserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.qqlive.ona.protocol.jce.TVK_GetInfoRequest;
import com.tencent.qqlive.ona.protocol.jce.TVK_GetInfoResponse;

import java.io.IOException;

final class PlayerAnswers {
    private static final String GET_INFO = "TVK_GetInfo";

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
}
