/*
 * Part of the replacement for the app's servers (which can't be had): the answers to the requests of the search
 * page, the parent password, the user's VIP state, watch history and favourites, and the kid's info and tags, from the data files stubs/localserver/data/account_*.json.
 * A data file holds the reply as JSON, field names as in the Wire message; the search answers keep only the
 * entries whose title holds the query words, and the kid's info and tags are kept as the app sets them.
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

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

final class AccountAnswers {
    private static final String SEARCH = "/trpc.qqlivekid.xqe_search.SearchServ/";
    private static final String USER_INFO = "/trpc.vip_qqlivekid.vip_channel_userinfo.VipChannelUserInfo/";

    /** func, reply class, data file: replies that are the file as it stands. */
    private static final String[][] FILES = {
        {"/trpc.qqlivekid.xqe_child_proof_config.ConfigRead/GetAllConfig",
            "com.tencent.qqlivekid.protocol.pb.xqe_child_proof_config.GetAllConfigReply", "account_proof_config.json"},
        {"/trpc.qqlivekid.xqe_hotsearch.SearchServ/VideoHotList",
            "com.tencent.qqlivekid.protocol.pb.xqe_hotsearch.VideoHotListReply", "account_hot_search.json"},
        {USER_INFO + "GetLabelConf", "com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo.GetLabelConfReply", "account_label_conf.json"},
        {"/trpc.kidsvip.getvipinfo.KidsVipInfoService/GetVipInfo", "com.tencent.qqlivekid.protocol.pb.getvipinfo.GetVipInfoReply",
            "account_vip_info.json"},
        {"/trpc.qqlivekid.xqe_history_read.HistoryReadServ/XQECidHistoryList",
            "com.tencent.qqlivekid.protocol.pb.history.XQECidHistoryListReply", "account_history.json"},
        {"/trpc.vip_qqlivekid.vip_user_favorite.VipUserFavorite/GetUserFavoriteList",
            "com.tencent.qqlivekid.protocol.pb.favorite.GetUserFavoriteListReply", "account_favorites.json"},
    };

    /** Each server's kid: its basic info and tags as the app last set them (the start: account_kid.json). */
    private static final Map<LocalServer, JsonObject> KIDS = new WeakHashMap<>();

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
        if (func.startsWith(USER_INFO)) {
            return kid(s, func.substring(USER_INFO.length()), body);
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
        JsonObject kid;
        synchronized (KIDS) {
            kid = KIDS.get(s);
            if (kid == null) {
                kid = s.readData("account_kid.json");
                if (kid == null) {
                    return null;
                }
                KIDS.put(s, kid);
            }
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
