/*
 * Part of the replacement for the app's servers (which can't be had): the remote configs that the app and its SDKs
 * fetch from fixed HTTPS hosts at every start (through HttpsRoute), each answered from its data file in the form its
 * reader takes:
 * - the grey mode (skin.GrayAbilityManager, config-cache.example): data/config_grey_level.json, level "0" (none);
 * - the cartoon IP entries (qiaohu.QiaohuConfigManager, v.qq.com/cache/wuji/object/): data/config_qiaohu_ip.json;
 * - the casting SDK's common config (icsdk CommonConfigManager, tv.media-service.example/i-tvbin/cfg/get_cfg):
 *   data/config_projection.json, ret 0 with no values, so each reader keeps its default; the voice agent's config
 *   (tvagent ConfigRequest, tv.delta.example, same path and form) from the same file;
 * - the player's module update (tvkplayer.moduleupdate.TVKModuleInfoRequest, appcfg.example/getconf):
 *   data/config_player_module.json, code 0 and no stored config, so no module is downloaded;
 * - the network module's address dispatch (pb.impl.VBNacRequestController, the tRPC func AccessDispQuery/Dispatch,
 *   sent to the release domain api.example and read by LocalServer): data/config_nac_dispatch.json, code 0 and no
 *   addresses for any domain, so the app keeps reaching its servers by their names;
 * - the casting SDK's gateway check (GatewayIPRequest, vv.media-service.example/checktime): this machine's time and
 *   the address that the request came from, as XML (its first <ip> is read);
 * - the casting SDK's list of the TVs bound in the cloud (TvListRequest, push.media-service.example/tv/cast/tv_list):
 *   data/config_tv_list.json, none (the stand-in TV is on the local network only);
 * - the network check after a failed request (ProtocolManager, PBConfigCallback: https://www.baidu.com): reachable.
 */
package localserver;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import trpc.ias.accessDispQuery.DispatchResponse;

final class ConfigAnswers {
    private static final String NAC_DISPATCH = "/trpc.ias.accessDispQuery.AccessDispQuery/Dispatch";

    private ConfigAnswers() {
    }

    static void register(HttpsRoute route) {
        file(route, "config-cache.example", "/x/api/wuji_cache/object/OBJECT_ID", "config_grey_level.json");
        file(route, "v.qq.com", "/cache/wuji/object/", "config_qiaohu_ip.json");
        file(route, "tv.media-service.example", "/i-tvbin/cfg/get_cfg", "config_projection.json");
        file(route, "tv.delta.example", "/i-tvbin/cfg/get_cfg", "config_projection.json");
        file(route, "appcfg.example", "/getconf", "config_player_module.json");
        file(route, "push.media-service.example", "/tv/cast/tv_list", "config_tv_list.json");
        route.answer("api.example", "/", route.server()::servePb);
        route.answer("www.baidu.com", "/", ex -> LocalServer.send(ex, 200, "text/html", new byte[0]));
        route.answer("vv.media-service.example", "/checktime", ex -> {
            String reply = "<?xml version=\"1.0\" encoding=\"utf-8\"?><root><t>" + System.currentTimeMillis() / 1000
                    + "</t><ip>" + ex.getRemoteAddress().getAddress().getHostAddress() + "</ip></root>";
            LocalServer.send(ex, 200, "text/xml; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
        });
    }

    /** The encoded reply to a tRPC func of this part, or null when func is another part's. */
    static byte[] answer(LocalServer s, String func, byte[] body) throws IOException {
        if (!NAC_DISPATCH.equals(func)) {
            return null;
        }
        JsonObject data = s.readData("config_nac_dispatch.json");
        return data == null ? null : new DispatchResponse.Builder().code(data.get("code").getAsInt()).build().encode();
    }

    /** The data file's JSON, "{server}" in it made this server's address. */
    private static void file(HttpsRoute route, String host, String path, String name) {
        route.answer(host, path, ex -> LocalServer.send(ex, 200, "application/json; charset=utf-8",
                route.server().withServer(route.server().readData(name).toString()).getBytes(StandardCharsets.UTF_8)));
    }
}
