/*
 * Replacement for the app's servers, the part that answers the channel screens (watch, listen, learn: GetPage,
 * GetTab) and the CP (content provider) pages (Subscribe: GetCPInfo, GetCPVideoList, GetFollowList, Follow,
 * UnFollow) from the data files stubs/localserver/data/screens_*.json; part of the LocalServer replacement.
 * Follows are kept per server, starting from the CPs' "is_follow" in screens_cp.json.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.GetPageReply;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.GetPageRequest;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.GetTabReply;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.GetTabRequest;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.Module;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.Tab;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.TabType;

import com.tencent.qqlivekid.protocol.pb.subscribe.CP;
import com.tencent.qqlivekid.protocol.pb.subscribe.CPVideo;
import com.tencent.qqlivekid.protocol.pb.subscribe.FollowReply;
import com.tencent.qqlivekid.protocol.pb.subscribe.FollowRequest;
import com.tencent.qqlivekid.protocol.pb.subscribe.GetCPInfoReply;
import com.tencent.qqlivekid.protocol.pb.subscribe.GetCPInfoRequest;
import com.tencent.qqlivekid.protocol.pb.subscribe.GetCPVideoListReply;
import com.tencent.qqlivekid.protocol.pb.subscribe.GetCPVideoListRequest;
import com.tencent.qqlivekid.protocol.pb.subscribe.GetFollowListReply;
import com.tencent.qqlivekid.protocol.pb.subscribe.GetFollowListRequest;
import com.tencent.qqlivekid.protocol.pb.subscribe.UnFollowReply;
import com.tencent.qqlivekid.protocol.pb.subscribe.UnFollowRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

class ScreensAnswers {
    private static final String CHANNEL_SERVICE = "/trpc.vip_qqlivekid_group.xqe_channel.ChannelService/";
    private static final String SUBSCRIBE_SERVICE = "/trpc.vip_qqlivekid_group.xqe_subscribe.Subscribe/";

    /** Each server's followed CPs (vcuid), in the order they were followed. */
    private static final Map<LocalServer, Set<String>> FOLLOWED = new WeakHashMap<>();

    /** The encoded reply to func, or null when it is not a channel screen's request or its data is not here. */
    static byte[] answer(LocalServer s, String func, byte[] body) throws IOException {
        if ((CHANNEL_SERVICE + "GetPage").equals(func)) {
            GetPageRequest req = GetPageRequest.ADAPTER.decode(body);
            // a page's tabs: screens_page_<PageID value>.json
            JsonObject data = s.readData("screens_page_" + (req.page_id == null ? 0 : req.page_id.getValue()) + ".json");
            if (data == null) {
                return null;
            }
            List<Tab> tabs = new ArrayList<>();
            JsonArray list = data.getAsJsonArray("tabs");
            for (int i = 0; list != null && i < list.size(); i++) {
                JsonObject t = list.get(i).getAsJsonObject();
                tabs.add(new Tab.Builder()
                        .tab_id(LocalServer.string(t, "tab_id"))
                        .tab_name(LocalServer.string(t, "tab_name"))
                        .tab_type(t.has("tab_type") ? TabType.fromValue(t.get("tab_type").getAsInt()) : null)
                        .page_id(req.page_id)
                        .build());
            }
            return new GetPageReply.Builder().tabs(tabs).page_name(LocalServer.string(data, "page_name"))
                    .page_context(new LinkedHashMap<String, String>()).build().encode();
        }
        if ((CHANNEL_SERVICE + "GetTab").equals(func)) {
            GetTabRequest req = GetTabRequest.ADAPTER.decode(body);
            // a tab's modules: screens_tab_<tab_id>.json, each module as in channel_*.json
            JsonObject data = req.tab == null ? null : s.readData("screens_tab_" + req.tab.tab_id + ".json");
            if (data == null) {
                return null;
            }
            List<Module> modules = new ArrayList<>();
            JsonArray list = data.getAsJsonArray("modules");
            for (int i = 0; list != null && i < list.size(); i++) {
                JsonObject m = list.get(i).getAsJsonObject();
                modules.add(new Module.Builder()
                        .module_id(LocalServer.string(m, "module_id"))
                        .module_type(m.has("module_type") ? m.get("module_type").getAsInt() : null)
                        .module_index(i)
                        .module_name(LocalServer.string(m, "module_name"))
                        .params(s.params(m))
                        .items(s.items(m))
                        .build());
            }
            return new GetTabReply.Builder().modules(modules).page_context(new LinkedHashMap<String, String>())
                    .build().encode();
        }
        if (func.startsWith(SUBSCRIBE_SERVICE)) {
            return answerSubscribe(s, func.substring(SUBSCRIBE_SERVICE.length()), body);
        }
        return null;
    }

    private static byte[] answerSubscribe(LocalServer s, String method, byte[] body) throws IOException {
        JsonObject data = s.readData("screens_cp.json");
        if (data == null) {
            return null;
        }
        Map<String, JsonObject> cps = new LinkedHashMap<>();
        JsonArray list = data.getAsJsonArray("cps");
        for (int i = 0; list != null && i < list.size(); i++) {
            JsonObject cp = list.get(i).getAsJsonObject();
            cps.put(LocalServer.string(cp, "vcuid"), cp);
        }
        Set<String> followed;
        synchronized (FOLLOWED) {
            followed = FOLLOWED.get(s);
            if (followed == null) {
                followed = new LinkedHashSet<>();
                for (JsonObject cp : cps.values()) {
                    if (cp.has("is_follow") && cp.get("is_follow").getAsBoolean()) {
                        followed.add(LocalServer.string(cp, "vcuid"));
                    }
                }
                FOLLOWED.put(s, followed);
            }
        }
        synchronized (followed) {
            switch (method) {
                case "GetCPInfo": {
                    JsonObject cp = cps.get(GetCPInfoRequest.ADAPTER.decode(body).vcuid);
                    if (cp == null) {
                        return null;
                    }
                    JsonArray videos = cp.getAsJsonArray("videos");
                    return new GetCPInfoReply.Builder().vcuid(LocalServer.string(cp, "vcuid"))
                            .avatar(s.picture(cp, "avatar")).nickname(LocalServer.string(cp, "nickname"))
                            .desc(LocalServer.string(cp, "desc"))
                            .video_count((long) (videos == null ? 0 : videos.size()))
                            .like_count(cp.has("like_count") ? cp.get("like_count").getAsLong() : 0L)
                            .fans_count(cp.has("fans_count") ? cp.get("fans_count").getAsLong() : 0L)
                            .is_follow(followed.contains(LocalServer.string(cp, "vcuid"))).build().encode();
                }
                case "GetCPVideoList": {
                    GetCPVideoListRequest req = GetCPVideoListRequest.ADAPTER.decode(body);
                    JsonObject cp = cps.get(req.vcuid);
                    if (cp == null) {
                        return null;
                    }
                    JsonArray videos = cp.getAsJsonArray("videos");
                    int total = videos == null ? 0 : videos.size();
                    // pages count from 1
                    int size = req.page_size == null || req.page_size <= 0 ? total : req.page_size;
                    int from = Math.max(0, ((req.page == null ? 1 : req.page) - 1) * size);
                    List<CPVideo> page = new ArrayList<>();
                    for (int i = from; i < Math.min(total, from + size); i++) {
                        JsonObject v = videos.get(i).getAsJsonObject();
                        page.add(new CPVideo.Builder().vid(LocalServer.string(v, "vid")).cover(s.picture(v, "cover"))
                                .title(LocalServer.string(v, "title"))
                                .like_count(v.has("like_count") ? v.get("like_count").getAsInt() : 0).build());
                    }
                    return new GetCPVideoListReply.Builder().list(page).count((long) total)
                            .has_next(from + size < total).build().encode();
                }
                case "GetFollowList": {
                    GetFollowListRequest req = GetFollowListRequest.ADAPTER.decode(body);
                    // page_context: the index of the first CP of the page, "" for the first page
                    int from = req.page_context == null || req.page_context.isEmpty() ? 0 : Integer.parseInt(req.page_context);
                    int size = req.limit == null || req.limit <= 0 ? followed.size() : req.limit;
                    List<String> ids = new ArrayList<>(followed);
                    List<CP> page = new ArrayList<>();
                    for (int i = from; i < Math.min(ids.size(), from + size); i++) {
                        JsonObject cp = cps.get(ids.get(i));
                        page.add(new CP.Builder().vcuid(ids.get(i)).avatar(s.picture(cp, "avatar"))
                                .nickname(LocalServer.string(cp, "nickname")).desc(LocalServer.string(cp, "desc"))
                                .is_follow(true).build());
                    }
                    boolean more = from + size < ids.size();
                    return new GetFollowListReply.Builder().list(page).has_next(more)
                            .page_context(more ? String.valueOf(from + size) : "").build().encode();
                }
                case "Follow": {
                    String id = FollowRequest.ADAPTER.decode(body).vcuid;
                    if (!cps.containsKey(id)) {
                        return null;
                    }
                    followed.add(id);
                    return new FollowReply.Builder().build().encode();
                }
                case "UnFollow":
                    followed.remove(UnFollowRequest.ADAPTER.decode(body).vcuid);
                    return new UnFollowReply.Builder().build().encode();
                default:
                    return null;
            }
        }
    }
}
