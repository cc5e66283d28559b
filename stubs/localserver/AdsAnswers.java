/*
 * Replacement for the app's splash (ad) server, beside LocalServer: answers the splash config request that the
 * home screen sends (splashmanager.SplashRequestModel) from data/ads_splash.json, the server's order of splashes.
 * It is the player ads' server too (serve): the ad service (QADDefaultServiceHandler) posts each JCE request of the
 * ad modules to /qad/NAMERequest; the reply for a video is the NAMEResponse in data/ads_NAME.json under the video's
 * vid (a post-roll request's, requestAdType 2, under VID/post). A templet's data (JCE bytes) is written there as the
 * object it holds, its class named by "jce". The ads' reports
 * (exposure, click) are pings to the URLs that the data gives them, /qad/report?...: the server keeps each one it gets.
 */
package localserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonObject;
import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlivekid.protocol.pb.xqeSplash.ForUserCfg;
import com.tencent.qqlivekid.protocol.pb.xqeSplash.GetSplashCfgCfgReply;
import com.tencent.qqlivekid.protocol.pb.xqeSplash.UserType;
import com.tencent.qqlivekid.protocol.pb.xqeSplash.XqeSplashInfo;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class AdsAnswers {
    private static final String SPLASH_CFG = "/trpc.qqlivekid.xqe_splash.CfgServ/GetSplashCfg";
    static final String PLAYER_ADS = "/qad/";
    private static final String REPORT = "report";
    private static final List<String> REPORTS = new java.util.concurrent.CopyOnWriteArrayList<>();
    private static final String JCE_PACKAGE = "com.tencent.qqlive.ona.protocol.jce.";
    private static Gson sGson;
    /** A video ad request's roll (requestAdType) that asks for the post-roll. */
    private static final int POST_ROLL = 2;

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

    /** POST /qad/NAMERequest: the JCE reply for the request's video, or 404 where the data has none. */
    static void serve(LocalServer s, HttpExchange ex) throws IOException {
        try {
            String request = ex.getRequestURI().getPath().substring(PLAYER_ADS.length());
            if (request.equals(REPORT)) {
                System.out.println("localserver: ad report " + ex.getRequestURI().getQuery());
                REPORTS.add(ex.getRequestURI().getQuery());
                ex.sendResponseHeaders(204, -1);
                return;
            }
            String name = request.endsWith("Request") ? request.substring(0, request.length() - "Request".length()) : "";
            JsonObject data = name.isEmpty() ? null : s.readData("ads_" + name + ".json");
            String vid = data == null ? null : vid(readJce(request, ex.getRequestBody().readAllBytes()));
            JsonObject reply = vid == null ? null : data.getAsJsonObject(vid);
            System.out.println("localserver: ad " + request + " " + vid + " -> " + (reply != null ? "ok" : "not found"));
            byte[] body = reply == null ? new byte[0] : JceAnswers.encode((JceStruct) gson().fromJson(
                    s.withServer(reply.toString()), Class.forName(JCE_PACKAGE + name + "Response")));
            ex.sendResponseHeaders(reply == null ? 404 : 200, body.length == 0 ? -1 : body.length);
            ex.getResponseBody().write(body);
        } catch (ReflectiveOperationException | RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    /** The queries of the reports the server got, in order. */
    public static List<String> reports() {
        return REPORTS;
    }

    private static JceStruct readJce(String type, byte[] bytes) throws ReflectiveOperationException {
        return JceAnswers.decode((JceStruct) Class.forName(JCE_PACKAGE + type).getDeclaredConstructor().newInstance(), bytes);
    }

    /** The vid of the request's video (its adVideoInfo), with /post for a post-roll request, or null. */
    private static String vid(JceStruct request) throws ReflectiveOperationException {
        Field info = request.getClass().getField("adVideoInfo");
        Object video = info.get(request);
        String vid = video == null ? null : (String) video.getClass().getField("vid").get(video);
        return vid != null && request instanceof AdInsideVideoRequest
                && ((AdInsideVideoRequest) request).requestAdType == POST_ROLL ? vid + "/post" : vid;
    }

    /** Gson that writes a {"jce": CLASS, ...} object given for JCE bytes (a templet's data) as that struct's bytes. */
    private static synchronized Gson gson() {
        if (sGson == null) {
            sGson = new GsonBuilder().registerTypeAdapter(byte[].class, (JsonDeserializer<byte[]>) (json, t, c) -> {
                try {
                    return JceAnswers.encode(c.deserialize(json, Class.forName(JCE_PACKAGE + json.getAsJsonObject().get("jce").getAsString())));
                } catch (ClassNotFoundException e) {
                    throw new IllegalArgumentException(e);
                }
            }).create();
        }
        return sGson;
    }
}
