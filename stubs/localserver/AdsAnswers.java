/*
 * Replacement for the app's splash (ad) server, beside LocalServer: answers the splash config request that the
 * home screen sends (splashmanager.SplashRequestModel) from data/ads_splash.json, the server's order of splashes.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.qqlivekid.protocol.pb.xqeSplash.ForUserCfg;
import com.tencent.qqlivekid.protocol.pb.xqeSplash.GetSplashCfgCfgReply;
import com.tencent.qqlivekid.protocol.pb.xqeSplash.UserType;
import com.tencent.qqlivekid.protocol.pb.xqeSplash.XqeSplashInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class AdsAnswers {
    private static final String SPLASH_CFG = "/trpc.qqlivekid.xqe_splash.CfgServ/GetSplashCfg";

    /** The encoded reply, or null when func is not the ad server's or its data is not here. */
    static byte[] answer(LocalServer s, String func, byte[] body) throws IOException {
        if (!SPLASH_CFG.equals(func)) {
            return null;
        }
        JsonObject data = s.readData("ads_splash.json");
        if (data == null) {
            return null;
        }
        List<XqeSplashInfo> splashes = new ArrayList<>();
        JsonArray list = data.getAsJsonArray("splashes");
        for (int i = 0; list != null && i < list.size(); i++) {
            JsonObject o = list.get(i).getAsJsonObject();
            XqeSplashInfo.Builder b = new XqeSplashInfo.Builder()
                    .item_id(o.has("item_id") ? o.get("item_id").getAsInt() : null)
                    .title(LocalServer.string(o, "title"))
                    .splash(s.withServer(LocalServer.string(o, "splash")))
                    .jump(s.withServer(LocalServer.string(o, "jump")))
                    .daily_splash_num(o.has("daily_splash_num") ? o.get("daily_splash_num").getAsInt() : null);
            if (o.has("user_type")) {
                b.for_user_type(new ForUserCfg.Builder()
                        .user_type(UserType.fromValue(o.get("user_type").getAsInt())).build());
            }
            splashes.add(b.build());
        }
        return new GetSplashCfgCfgReply.Builder().sh_splash_info_list(splashes).build().encode();
    }
}
