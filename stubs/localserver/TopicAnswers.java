/*
 * Part of the replacement for the app's servers (which can't be had): the topic page's HTTPS requests
 * (topic.model.TopicInfoHTTP, RelatedTopicsHTTP, LikeHTTP, FollowHTTP), reached through HttpsRoute. The topics are
 * those of data/topics.json, in the form that topic.protocol reads (topic_id, title, press_info, content_list);
 * the likes and follows that the app sends are kept for the run.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

final class TopicAnswers {
    /** The topics that the user likes and the presses that the user follows, for the run. */
    private static final Set<Integer> sLiked = ConcurrentHashMap.newKeySet();
    private static final Set<Integer> sFollowed = ConcurrentHashMap.newKeySet();

    private TopicAnswers() {
    }

    static void register(HttpsRoute route) {
        LocalServer s = route.server();
        route.answer("api.service.example", "/app_topic/topic_info", ex -> topicInfo(s, ex));
        route.answer("api.kidvideo.example", "/app_topic/related_topics", ex -> relatedTopics(s, ex));
        route.answer("api.kidvideo.example", "/app_topic/like", ex -> keep(ex, "topic_id", sLiked));
        route.answer("api.kidvideo.example", "/app_press/follow", ex -> keep(ex, "press_id", sFollowed));
    }

    /** ?topic_id=N&content_size=M: the topic with its first M contents. */
    private static void topicInfo(LocalServer s, HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex);
        for (JsonElement topic : topics(s)) {
            if (String.valueOf(q.get("topic_id")).equals(LocalServer.string(topic.getAsJsonObject(), "topic_id"))) {
                JsonObject data = new JsonObject();
                data.add("topic_info", cut(topic.getAsJsonObject(), q.get("content_size")));
                reply(s, ex, data);
                return;
            }
        }
        LocalServer.send(ex, 404, "text/plain", "no such topic".getBytes(StandardCharsets.UTF_8));
    }

    /** ?cid=C&content_size=M&topic_size=N: the first N topics that hold the content C. */
    private static void relatedTopics(LocalServer s, HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex);
        int size = q.containsKey("topic_size") ? Integer.parseInt(q.get("topic_size")) : Integer.MAX_VALUE;
        JsonArray related = new JsonArray();
        for (JsonElement topic : topics(s)) {
            for (JsonElement content : topic.getAsJsonObject().getAsJsonArray("content_list")) {
                if (related.size() < size && String.valueOf(q.get("cid")).equals(
                        LocalServer.string(content.getAsJsonObject(), "cid"))) {
                    related.add(cut(topic.getAsJsonObject(), q.get("content_size")));
                    break;
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("topic_list", related);
        data.addProperty("topic_num", related.size());
        reply(s, ex, data);
    }

    /** A JSON array of {"operate": 1 (add) or 2 (remove), key: id}, applied to ids. */
    private static void keep(HttpExchange ex, String key, Set<Integer> ids) throws IOException {
        for (JsonElement change : JsonParser.parseString(
                new String(LocalServer.readAll(ex.getRequestBody()), StandardCharsets.UTF_8)).getAsJsonArray()) {
            JsonObject o = change.getAsJsonObject();
            if (o.get("operate").getAsInt() == 1) {
                ids.add(o.get(key).getAsInt());
            } else {
                ids.remove(o.get(key).getAsInt());
            }
        }
        System.out.println("localserver: " + key + "s kept " + ids);
        reply(null, ex, null);
    }

    private static JsonArray topics(LocalServer s) throws IOException {
        return s.readData("topics.json").getAsJsonArray("topics");
    }

    /** The topic with its first size contents (all when size is null). */
    private static JsonObject cut(JsonObject topic, String size) {
        JsonObject copy = topic.deepCopy();
        JsonArray contents = copy.getAsJsonArray("content_list");
        for (int n = size == null ? contents.size() : Integer.parseInt(size); contents.size() > n; ) {
            contents.remove(contents.size() - 1);
        }
        return copy;
    }

    /** {"result": 0, "err_code": 0, "data": data}; "{server}" in it becomes the server's address. */
    private static void reply(LocalServer s, HttpExchange ex, JsonObject data) throws IOException {
        JsonObject reply = new JsonObject();
        reply.addProperty("result", 0);
        reply.addProperty("err_code", 0);
        if (data != null) {
            reply.add("data", data);
        }
        String text = s == null ? reply.toString() : s.withServer(reply.toString());
        LocalServer.send(ex, 200, "application/json", text.getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new TreeMap<>();
        String query = ex.getRequestURI().getQuery();
        for (String kv : query == null ? new String[0] : query.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) {
                q.put(kv.substring(0, eq), kv.substring(eq + 1));
            }
        }
        return q;
    }
}
