/*
 * Part of the replacement for the app's JCE servers (which can't be had): the detail page's data, from
 * data/jce_IpadVideoDetails.json, which holds each cid's IpadVideoDetailsResponse (the items that the home screen,
 * the channels, the topics and search show). IpadVideoDetails answers the cid that the request names, and
 * DetailVideoList (the next pages of a video list) the list of its dataKey; a cid or list that the data doesn't
 * hold is not found, as the server answers it.
 */
package localserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.qqlivekid.protocol.jce.DetailVideoListRequest;
import com.tencent.qqlivekid.protocol.jce.DetailVideoListResponse;
import com.tencent.qqlivekid.protocol.jce.IpadVideoDetailsRequest;
import com.tencent.qqlivekid.protocol.jce.IpadVideoDetailsResponse;
import com.tencent.qqlivekid.protocol.jce.QQIPADVideoJCECmd;

import java.io.IOException;
import java.util.Map;

final class DetailAnswers {
    private DetailAnswers() {
    }

    /** The encoded reply to the detail page's command cmdId, or null when it is another command or not here. */
    static byte[] answerJce(LocalServer s, int cmdId, byte[] body) throws IOException {
        boolean details = cmdId == QQIPADVideoJCECmd._IpadVideoDetails;
        JsonObject all = details || cmdId == QQIPADVideoJCECmd._DetailVideoList ? s.readData("jce_IpadVideoDetails.json") : null;
        if (all == null || body == null) {
            return null;
        }
        if (details) {
            JsonElement cid = all.get(JceAnswers.decode(new IpadVideoDetailsRequest(), body).cid);
            return cid == null ? null
                    : JceAnswers.encode(new Gson().fromJson(s.withServer(cid.toString()), IpadVideoDetailsResponse.class));
        }
        String key = JceAnswers.decode(new DetailVideoListRequest(), body).dataKey;
        for (Map.Entry<String, JsonElement> cid : all.entrySet()) {
            JsonObject lists = cid.getValue().getAsJsonObject().getAsJsonObject("videoDataMap");
            if (lists != null && lists.has(key)) {
                DetailVideoListResponse reply = new Gson().fromJson(s.withServer(lists.get(key).toString()),
                        DetailVideoListResponse.class);
                reply.hasNextPage = false;
                return JceAnswers.encode(reply);
            }
        }
        return null;
    }
}
