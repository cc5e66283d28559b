/*
 * Part of the replacement for the app's servers (which can't be had): the answers to the requests of the search
 * page, the parent password, the user's VIP state, watch history and favourites, the videos the parent blocks, and
 * the kid's info and tags, from the data files stubs/localserver/data/account_*.json, and the replies that are a
 * data file as it stands (the detail page's related videos, the baby center's recommendations, the skin, mascot and
 * reminder settings).
 * A data file holds the reply as JSON, field names as in the Wire message; the search answers keep only the
 * entries whose title holds the query words, and the kid's info and tags, the blocked videos, the watch history and
 * the favourites are kept as the app sets them (an added favourite with its title and cover from the detail data).
 */
package localserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.squareup.wire.Message;
import com.squareup.wire.WireEnum;
import com.tencent.qqlivekid.protocol.pb.favorite.AddUserFavoriteReply;
import com.tencent.qqlivekid.protocol.pb.favorite.AddUserFavoriteRequest;
import com.tencent.qqlivekid.protocol.pb.favorite.DelUserFavoriteReply;
import com.tencent.qqlivekid.protocol.pb.favorite.DelUserFavoriteRequest;
import com.tencent.qqlivekid.protocol.pb.favorite.GetUserFavoriteListReply;
import com.tencent.qqlivekid.protocol.pb.filter.FilterInfo;
import com.tencent.qqlivekid.protocol.pb.filter.GetFilterListReply;
import com.tencent.qqlivekid.protocol.pb.filter.GetFilterListRequest;
import com.tencent.qqlivekid.protocol.pb.filter.SetFilterInfoReply;
import com.tencent.qqlivekid.protocol.pb.filter.SetFilterInfoRequest;
import com.tencent.qqlivekid.protocol.pb.history.XQECidHistoryAddReply;
import com.tencent.qqlivekid.protocol.pb.history.XQECidHistoryAddRequest;
import com.tencent.qqlivekid.protocol.pb.history.XQECidHistoryItem;
import com.tencent.qqlivekid.protocol.pb.history.XQECidHistoryListReply;
import com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo.GetUserInfoReply;
import com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo.GetUserLabelConfReply;
import com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo.SetUserInfoReply;
import com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo.SetUserInfoRequest;
import com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo.SetUserLabelConfReply;
import com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo.SetUserLabelConfRequest;
import com.tencent.qqlivekid.protocol.pb.search.xqe_search.SearchAudioReply;
import com.tencent.qqlivekid.protocol.pb.search.xqe_search.SearchAudioRequest;
import com.tencent.qqlivekid.protocol.pb.search.xqe_search.SearchLongVideoReply;
import com.tencent.qqlivekid.protocol.pb.search.xqe_search.SearchLongVideoRequest;
import com.tencent.qqlivekid.protocol.pb.search.xqe_search.SearchMixReply;
import com.tencent.qqlivekid.protocol.pb.search.xqe_search.SearchMixRequest;
import com.tencent.qqlivekid.protocol.pb.search.xqe_search.SearchVideoClipReply;
import com.tencent.qqlivekid.protocol.pb.search.xqe_search.SearchVideoClipRequest;
import com.tencent.qqlivekid.protocol.pb.search.xqe_search.SearchXvidReply;
import com.tencent.qqlivekid.protocol.pb.search.xqe_search.SearchXvidRequest;
import com.tencent.qqlivekid.protocol.pb.search.xqe_search.QueryInfo;
import com.tencent.qqlivekid.protocol.pb.search.xqe_search_smartbox.SmartboxReply;
import com.tencent.qqlivekid.protocol.pb.search.xqe_search_smartbox.SmartboxRequest;
import com.tencent.qqlivekid.protocol.pb.xqeconfig.ConfigCMD;
import com.tencent.qqlivekid.protocol.pb.xqeconfig.ConfigItem;
import com.tencent.qqlivekid.protocol.pb.xqeconfig.GetConfigReply;
import com.tencent.qqlivekid.protocol.pb.xqeconfig.GetConfigRequest;
import com.tencent.qqlivekid.protocol.pb.xqeconfig.WriteConfigReply;
import com.tencent.qqlivekid.protocol.pb.xqeconfig.WriteConfigRequest;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

/**
 * Turns a request's function path into a Wire-encoded reply, or into null when the path or its
 * data file is unknown. The fixed replies, search and smartbox read their data file through
 * readData on each call. The kid, blocked-video, settings, history and favourite files are read
 * once per LocalServer into KEPT and then edited in memory, each under a lock on its own JSON
 * object. Replies built from JSON go through message, which fills the reply's Builder by
 * reflection from keys equal to its setter names. It recurses into lists, maps and nested
 * messages, and passes strings through LocalServer.withServer.
 */
final class AccountAnswers {
    private static final String SEARCH = "/trpc.qqlivekid.xqe_search.SearchServ/";
    private static final String USER_INFO = "/trpc.vip_qqlivekid.vip_channel_userinfo.VipChannelUserInfo/";
    private static final String FILTER = "/trpc.vip_qqlivekid_group.xqe_channel.ChannelService/";
    private static final String FAVORITE = "/trpc.vip_qqlivekid.vip_user_favorite.VipUserFavorite/";
    private static final String HISTORY_ADD = "/trpc.qqlivekid.xqe_history_write.HistoryWriteServ/XQECidHistoryAdd";
    private static final String HISTORY_LIST = "/trpc.qqlivekid.xqe_history_read.HistoryReadServ/XQECidHistoryList";
    private static final String ACCOMPANIMENT = "/trpc.qqlivekid.image_accompaniment.AccompanimentCfgServ/";
    private static final String CONFIG = "/trpc.qqlivekid.xqe_generic_conf.GenericCfgServ/";

    /** func, reply class, data file: replies that are the file as it stands. */
    private static final String[][] FILES = {
        {"/trpc.qqlivekid.xqe_child_proof_config.ConfigRead/GetAllConfig",
            "com.tencent.qqlivekid.protocol.pb.xqe_child_proof_config.GetAllConfigReply", "account_proof_config.json"},
        {"/trpc.qqlivekid.xqe_hotsearch.SearchServ/VideoHotList",
            "com.tencent.qqlivekid.protocol.pb.xqe_hotsearch.VideoHotListReply", "account_hot_search.json"},
        {USER_INFO + "GetLabelConf", "com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo.GetLabelConfReply", "account_label_conf.json"},
        {"/trpc.kidsvip.getvipinfo.KidsVipInfoService/GetVipInfo", "com.tencent.qqlivekid.protocol.pb.getvipinfo.GetVipInfoReply",
            "account_vip_info.json"},
        {"/trpc.qqlivekid.xqe_history_write.HistoryWriteServ/XQEHistoryMigrate",
            "com.tencent.qqlivekid.protocol.pb.history.XQEHistoryMigrateReply", "account_history_migrate.json"},
        {FILTER + "GetRelatedModule", "com.tencent.qqlivekid.protocol.pb.xqeChannel.RelatedModuleReply", "detail_related.json"},
        {FILTER + "GetRecommend", "com.tencent.qqlivekid.protocol.pb.xqeChannel.GetRecommendReply", "account_recommend.json"},
        {"/trpc.qqlivekid.xqe_splash.CfgServ/GetSkinCfg", "com.tencent.qqlivekid.protocol.pb.xqeSplash.GetSkinCfgReply",
            "config_skin.json"},
        {ACCOMPANIMENT + "GetAccompanimentCfg",
            "com.tencent.qqlivekid.protocol.pb.image_accompaniment.GetAccompanimentCfgReply", "config_accompaniment.json"},
        {ACCOMPANIMENT + "GetKindlyReminder",
            "com.tencent.qqlivekid.protocol.pb.image_accompaniment.GetKindlyReminderReply", "config_reminder.json"},
        {FILTER + "GetAppConfig", "com.tencent.qqlivekid.protocol.pb.xqeChannel.GetAppConfigReply", "account_app_config.json"},
        {"/trpc.qqlivekid.xqe_baby_statistics.ReportServ/WeeklyReport",
            "com.tencent.qqlivekid.protocol.pb.xqebabystatistics.WeeklyReportReply", "account_weekly_report.json"},
        {ACCOMPANIMENT + "GetVipChannelImage",
            "com.tencent.qqlivekid.protocol.pb.image_accompaniment.GetVipChannnelImageReply", "config_vip_image.json"},
    };

    /**
     * Each server's copies of the data files that the app's requests change, read at their first use: the kid's
     * info and tags (account_kid.json), the blocked videos, the watch history and the favourites.
     */
    private static final Map<LocalServer, Map<String, JsonObject>> KEPT = new WeakHashMap<>();

    /** Wire messages to JSON by their public fields (Gson skips the transient ones). */
    private static final Gson GSON = new GsonBuilder().registerTypeHierarchyAdapter(WireEnum.class,
            (JsonSerializer<WireEnum>) (e, t, c) -> new JsonPrimitive(((Enum<?>) e).name())).create();

    private AccountAnswers() {
    }

    static byte[] answer(LocalServer s, String func, byte[] body) throws IOException {
        for (String[] f : FILES) {
            if (f[0].equals(func)) {
                JsonObject data = s.readData(f[2]);
                try {
                    return data == null ? null : message(s, Class.forName(f[1]), data).encode();
                } catch (ClassNotFoundException e) {
                    throw new IOException(e);
                }
            }
        }
        if (HISTORY_ADD.equals(func) || HISTORY_LIST.equals(func) || func.startsWith(FAVORITE)) {
            return history(s, func, body);
        }
        if (func.startsWith(USER_INFO)) {
            return kid(s, func.substring(USER_INFO.length()), body);
        }
        if ((FILTER + "GetFilterList").equals(func) || (FILTER + "SetFilterInfo").equals(func)) {
            return blocked(s, func.substring(FILTER.length()), body);
        }
        if (func.startsWith(CONFIG)) {
            return config(s, func.substring(CONFIG.length()), body);
        }
        if (func.startsWith(SEARCH)) {
            return search(s, func.substring(SEARCH.length()), body);
        }
        if ("/trpc.qqlivekid.xqe_search_smartbox.SearchServ/Smartbox".equals(func)) {
            return smartbox(s, SmartboxRequest.ADAPTER.decode(body).query);
        }
        return null;
    }

    /** The kid's info and tags: Set* keeps what the app sends, Get* answers with what is kept. */
    private static byte[] kid(LocalServer s, String method, byte[] body) throws IOException {
        JsonObject kid = kept(s, "account_kid.json");
        if (kid == null) {
            return null;
        }
        synchronized (kid) {
            switch (method) {
                case "SetUserInfo":
                    kid.add("user_basic_info", json(SetUserInfoRequest.ADAPTER.decode(body).user_basic_info));
                    return new SetUserInfoReply.Builder().build().encode();
                case "GetUserInfo": {
                    JsonObject reply = new JsonObject();
                    reply.add("user_basic_info", kid.get("user_basic_info"));
                    return message(s, GetUserInfoReply.class, reply).encode();
                }
                case "SetUserLabelConf": {
                    SetUserLabelConfRequest req = SetUserLabelConfRequest.ADAPTER.decode(body);
                    kid.add("user_five_dimensions_list", json(req.user_five_dimensions_list));
                    kid.add("user_animation_stars_list", json(req.user_animation_stars_list));
                    return new SetUserLabelConfReply.Builder().build().encode();
                }
                case "GetUserLabelConf": {
                    JsonObject reply = new JsonObject();
                    for (String list : new String[] {"user_five_dimensions_list", "user_animation_stars_list"}) {
                        JsonArray tags = kid.has(list) ? kid.getAsJsonArray(list) : new JsonArray();
                        reply.add(list, tags);
                    }
                    reply.addProperty("is_set_five_dimensions_label", reply.getAsJsonArray("user_five_dimensions_list").size() > 0 ? 1 : 0);
                    reply.addProperty("is_set_animation_stars_label", reply.getAsJsonArray("user_animation_stars_list").size() > 0 ? 1 : 0);
                    return message(s, GetUserLabelConfReply.class, reply).encode();
                }
                default:
                    return null;
            }
        }
    }

    /**
     * The videos the parent blocks: SetFilterInfo adds (set_type 0) or removes (1) the cids it names, an added one
     * with its title and cover from the search lists; GetFilterList answers a page of what is kept.
     */
    private static byte[] blocked(LocalServer s, String method, byte[] body) throws IOException {
        JsonObject kept = kept(s, "account_blocked.json");
        if (kept == null) {
            return null;
        }
        synchronized (kept) {
            JsonArray items = kept.getAsJsonArray("items");
            if ("SetFilterInfo".equals(method)) {
                SetFilterInfoRequest req = SetFilterInfoRequest.ADAPTER.decode(body);
                for (String cid : req.cids) {
                    for (int i = items.size() - 1; i >= 0; i--) {
                        if (cid.equals(LocalServer.string(items.get(i).getAsJsonObject(), "cid"))) {
                            items.remove(i);
                        }
                    }
                    JsonObject video = req.set_type != null && req.set_type == 0 ? video(s, cid) : null;
                    if (video != null) {
                        items.add(video);
                    }
                }
                List<String> cids = new ArrayList<>();
                for (JsonElement item : items) {
                    cids.add(LocalServer.string(item.getAsJsonObject(), "cid"));
                }
                return new SetFilterInfoReply.Builder().info(new FilterInfo.Builder().cids(cids).build()).build().encode();
            }
            GetFilterListRequest req = GetFilterListRequest.ADAPTER.decode(body);
            int size = req.page_size == null || req.page_size <= 0 ? 20 : req.page_size;
            int page = req.page == null ? 0 : req.page;
            JsonArray pageItems = new JsonArray();
            for (int i = page * size; i < items.size() && i < (page + 1) * size; i++) {
                pageItems.add(items.get(i));
            }
            JsonObject reply = new JsonObject();
            reply.add("items", pageItems);
            reply.addProperty("total_number", items.size());
            reply.addProperty("total_page", (items.size() + size - 1) / size);
            reply.addProperty("next_page", (page + 1) * size < items.size() ? page + 1 : -1);
            return message(s, GetFilterListReply.class, reply).encode();
        }
    }

    /**
     * The parent's settings: WriteConfig keeps the items it sends (in place of the same ConfigID's), GetConfig
     * answers the kept items that its cmdlist names (all of them for ALL_CONFIG).
     */
    private static byte[] config(LocalServer s, String method, byte[] body) throws IOException {
        JsonObject kept = kept(s, "account_config.json");
        if (kept == null) {
            return null;
        }
        synchronized (kept) {
            JsonArray items = kept.getAsJsonArray("item_list");
            if ("WriteConfig".equals(method)) {
                for (ConfigItem item : WriteConfigRequest.ADAPTER.decode(body).item_list) {
                    for (int i = items.size() - 1; i >= 0; i--) {
                        if (Objects.equals(item.ConfigID, items.get(i).getAsJsonObject().get("ConfigID").getAsInt())) {
                            items.remove(i);
                        }
                    }
                    items.add(json(item));
                }
                return new WriteConfigReply.Builder().build().encode();
            }
            if (!"GetConfig".equals(method)) {
                return null;
            }
            List<ConfigCMD> cmds = GetConfigRequest.ADAPTER.decode(body).cmdlist;
            JsonArray asked = new JsonArray();
            for (JsonElement item : items) {
                ConfigCMD cmd = ConfigCMD.fromValue(item.getAsJsonObject().get("ConfigID").getAsInt());
                if (cmds.contains(ConfigCMD.ALL_CONFIG) || cmds.contains(cmd)) {
                    asked.add(item);
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("item_list", asked);
            return message(s, GetConfigReply.class, reply).encode();
        }
    }

    /** The server's copy of the data file, read at its first use; null when there is no such file. */
    private static JsonObject kept(LocalServer s, String file) throws IOException {
        synchronized (KEPT) {
            Map<String, JsonObject> files = KEPT.computeIfAbsent(s, k -> new HashMap<>());
            if (!files.containsKey(file)) {
                files.put(file, s.readData(file));
            }
            return files.get(file);
        }
    }

    /**
     * The watch history and the favourites: XQECidHistoryAdd puts the items it sends first (in place of the same
     * cid's), AddUserFavorite the cids it names (with the title and cover of their detail data, an unknown cid
     * none), DelUserFavorite takes them out; the lists answer with what is kept.
     */
    private static byte[] history(LocalServer s, String func, byte[] body) throws IOException {
        boolean fav = func.startsWith(FAVORITE);
        JsonObject kept = kept(s, fav ? "account_favorites.json" : "account_history.json");
        if (kept == null) {
            return null;
        }
        synchronized (kept) {
            JsonArray items = kept.getAsJsonArray(fav ? "user_favorite_info_list" : "cid_history_list");
            List<JsonObject> added = new ArrayList<>();
            final List<String> cids;
            switch (func.substring(func.lastIndexOf('/') + 1)) {
                case "XQECidHistoryAdd":
                    cids = new ArrayList<>();
                    for (XQECidHistoryItem item : XQECidHistoryAddRequest.ADAPTER.decode(body).cid_history_list) {
                        cids.add(item.cid);
                        added.add(json(item).getAsJsonObject());
                    }
                    break;
                case "AddUserFavorite":
                    cids = AddUserFavoriteRequest.ADAPTER.decode(body).cid_list;
                    for (String cid : cids) {
                        JsonObject item = detail(s, cid);
                        if (item != null) {
                            added.add(item);
                        }
                    }
                    break;
                case "DelUserFavorite":
                    cids = DelUserFavoriteRequest.ADAPTER.decode(body).cid_list;
                    break;
                case "GetUserFavoriteList":
                    return message(s, GetUserFavoriteListReply.class, kept).encode();
                case "XQECidHistoryList":
                    return message(s, XQECidHistoryListReply.class, kept).encode();
                default:
                    return null;
            }
            List<JsonElement> now = new ArrayList<>();
            items.forEach(now::add);
            now.removeIf(e -> cids.contains(LocalServer.string(e.getAsJsonObject(), "cid")));
            for (JsonObject item : added) { // the latest first, once a cid
                now.removeIf(e -> Objects.equals(LocalServer.string(e.getAsJsonObject(), "cid"), LocalServer.string(item, "cid")));
                now.add(0, item);
            }
            kept.add(fav ? "user_favorite_info_list" : "cid_history_list", json(now));
            if (!fav) {
                return new XQECidHistoryAddReply.Builder().build().encode();
            }
            return func.endsWith("AddUserFavorite") ? new AddUserFavoriteReply.Builder().build().encode()
                    : new DelUserFavoriteReply.Builder().build().encode();
        }
    }

    /** The favourite of cid as its detail data (jce_IpadVideoDetails.json) shows it; null if there is none. */
    private static JsonObject detail(LocalServer s, String cid) throws IOException {
        JsonObject all = s.readData("jce_IpadVideoDetails.json");
        if (all == null || !all.has(cid)) {
            return null;
        }
        JsonObject poster = all.getAsJsonObject(cid).getAsJsonObject("introductionMap").getAsJsonObject(cid)
                .getAsJsonObject("poster");
        JsonObject item = new JsonObject();
        item.addProperty("cid", cid);
        item.add("title", poster.get("firstLine"));
        item.add("cover_pic", poster.get("imageUrl"));
        return item;
    }

    /** The long video of the search lists with cid, as a blocked item (cid, title, cover); null if none has it. */
    private static JsonObject video(LocalServer s, String cid) throws IOException {
        JsonObject all = s.readData("account_search.json");
        JsonArray videos = all == null ? null : all.getAsJsonObject("long_video_list").getAsJsonArray("module_list");
        for (int i = 0; videos != null && i < videos.size(); i++) {
            JsonObject v = videos.get(i).getAsJsonObject();
            if (cid.equals(LocalServer.string(v, "cid"))) {
                JsonObject item = new JsonObject();
                item.addProperty("cid", cid);
                item.add("title", v.get("title"));
                item.add("cover", v.get("cover_hz"));
                return item;
            }
        }
        return null;
    }

    /** The search results: each list of account_search.json with the entries whose title holds the query. */
    private static byte[] search(LocalServer s, String method, byte[] body) throws IOException {
        JsonObject all = s.readData("account_search.json");
        if (all == null) {
            return null;
        }
        switch (method) {
            case "SearchMix": {
                QueryInfo q = SearchMixRequest.ADAPTER.decode(body).query_info;
                JsonObject reply = new JsonObject();
                for (Map.Entry<String, JsonElement> e : all.entrySet()) {
                    reply.add(e.getKey(), found(e.getValue().getAsJsonObject(), q));
                }
                return message(s, SearchMixReply.class, reply).encode();
            }
            case "SearchLongVideo":
                return message(s, SearchLongVideoReply.class, found(all.getAsJsonObject("long_video_list"),
                        SearchLongVideoRequest.ADAPTER.decode(body).query_info)).encode();
            case "SearchVideoClip":
                return message(s, SearchVideoClipReply.class, found(all.getAsJsonObject("video_clip_list"),
                        SearchVideoClipRequest.ADAPTER.decode(body).query_info)).encode();
            case "SearchXvid":
                return message(s, SearchXvidReply.class, found(all.getAsJsonObject("xvid_list"),
                        SearchXvidRequest.ADAPTER.decode(body).query_info)).encode();
            case "SearchAudio":
                return message(s, SearchAudioReply.class, found(all.getAsJsonObject("audio_list"),
                        SearchAudioRequest.ADAPTER.decode(body).query_info)).encode();
            default:
                return null;
        }
    }

    /** The page of list's module_list whose titles hold the query words, with its page_info. */
    private static JsonObject found(JsonObject list, QueryInfo q) {
        JsonArray hits = matching(list.getAsJsonArray("module_list"), q.query_words);
        int size = q.page_size == null || q.page_size <= 0 ? 20 : q.page_size;
        int page = q.page_number == null ? 0 : q.page_number;
        JsonArray pageHits = new JsonArray();
        for (int i = page * size; i < hits.size() && i < (page + 1) * size; i++) {
            pageHits.add(hits.get(i));
        }
        JsonObject info = new JsonObject();
        info.addProperty("current_page", page);
        info.addProperty("result_num", hits.size());
        info.addProperty("total_page", (hits.size() + size - 1) / size);
        JsonObject out = new JsonObject();
        out.add("module_list", pageHits);
        out.add("page_info", info);
        return out;
    }

    private static JsonArray matching(JsonArray items, String words) {
        JsonArray hits = new JsonArray();
        for (int i = 0; items != null && i < items.size(); i++) {
            JsonObject item = items.get(i).getAsJsonObject();
            String title = LocalServer.string(item, "title");
            if (words != null && !words.trim().isEmpty() && title != null && title.contains(words.trim())) {
                hits.add(item);
            }
        }
        return hits;
    }

    /** The hints as the user types: the titles of all search lists that hold the text typed. */
    private static byte[] smartbox(LocalServer s, String query) throws IOException {
        JsonObject all = s.readData("account_search.json");
        if (all == null) {
            return null;
        }
        JsonArray hints = new JsonArray();
        for (Map.Entry<String, JsonElement> e : all.entrySet()) {
            JsonArray hits = matching(e.getValue().getAsJsonObject().getAsJsonArray("module_list"), query);
            for (int i = 0; i < hits.size(); i++) {
                JsonObject doc = new JsonObject();
                doc.add("title", hits.get(i).getAsJsonObject().get("title"));
                JsonObject item = new JsonObject();
                item.add("basicDoc", doc);
                hints.add(item);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("errorCode", 0);
        reply.addProperty("resultNum", hints.size());
        reply.add("smartboxItemList", hints);
        return message(s, SmartboxReply.class, reply).encode();
    }

    // ---- JSON to Wire messages, through each message's Builder, and back (field names as in the message)

    private static JsonElement json(Object value) {
        return GSON.toJsonTree(value instanceof List ? new ArrayList<>((List<?>) value) : value);
    }

    static Message<?, ?> message(LocalServer s, Class<?> type, JsonObject json) {
        try {
            Object builder = Class.forName(type.getName() + "$Builder").getConstructor().newInstance();
            for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                for (Method m : builder.getClass().getMethods()) {
                    if (m.getName().equals(e.getKey()) && m.getParameterCount() == 1
                            && m.getReturnType() == builder.getClass()) {
                        m.invoke(builder, value(s, e.getValue(), m.getGenericParameterTypes()[0]));
                    }
                }
            }
            return (Message<?, ?>) builder.getClass().getMethod("build").invoke(builder);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(type.getName() + ": " + json, e);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object value(LocalServer s, JsonElement v, Type type) {
        if (type instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) type;
            Type[] args = p.getActualTypeArguments();
            if (p.getRawType() == List.class) {
                List<Object> list = new ArrayList<>();
                for (JsonElement e : v.getAsJsonArray()) {
                    list.add(value(s, e, args[0]));
                }
                return list;
            }
            Map<Object, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : v.getAsJsonObject().entrySet()) {
                map.put(value(s, new JsonPrimitive(e.getKey()), args[0]), value(s, e.getValue(), args[1]));
            }
            return map;
        }
        Class<?> c = (Class<?>) type;
        if (c == String.class) {
            return s.withServer(v.getAsString());
        } else if (c == Integer.class) {
            return v.getAsInt();
        } else if (c == Long.class) {
            return v.getAsLong();
        } else if (c == Boolean.class) {
            return v.getAsBoolean();
        } else if (c == Float.class) {
            return v.getAsFloat();
        } else if (c == Double.class) {
            return v.getAsDouble();
        } else if (c.isEnum()) {
            return Enum.valueOf((Class<Enum>) c, v.getAsString());
        }
        return message(s, c, v.getAsJsonObject());
    }
}
