/*
 * Part of the replacement for the app's servers (which can't be had): the OMGID server that
 * com.tencent.omgid.network.IdFetchTask talks to over plain HTTP, reached through the device's proxy (this server).
 * It answers the way IdFetchTask reads it: GET of the bare address gives a challenge {"rand"}; GET ?k=SIGN&s=RAND
 * checks SIGN (CryptoUtil2.hmacSha1Hex of RAND) and answers {"ret":0}, or {"ret":101,"rand"} with a new challenge;
 * POST ?s=RAND (a checked challenge) takes the device's RC4 (and, when large, gzip) JSON and answers, RC4 too,
 * {"ret":0,"ad","oi","ohi"}: the ids the device already holds, or new ones made from its app id, GUID and Android
 * id, each 46 hex characters, laid out and with the retry time of data/sdks_omgid.json. The SDK's reports
 * (ErrorUploader's POST to its collector) are taken and logged.
 */
package localserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.tencent.omgid.crypto.CryptoUtil2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;

final class SdksAnswers {
    /** IdFetchTask's server address (its default), whose requests come here as the device's proxy. */
    private static final String OMGID_HOST = "omgid.example";
    /** Where the SDK's reports go (ErrorUploader). */
    private static final String COLLECTOR = "collector.example/kvcollect";
    private static final Set<String> ISSUED = ConcurrentHashMap.newKeySet();
    private static final Set<String> CHECKED = ConcurrentHashMap.newKeySet();
    private static final SecureRandom RANDOM = new SecureRandom();

    private SdksAnswers() {
    }

    /** Answers ex when it is an OMGID request (and closes it); false leaves it to the caller. */
    static boolean serve(LocalServer s, HttpExchange ex) throws IOException {
        if (COLLECTOR.equals(ex.getRequestURI().getHost() + ex.getRequestURI().getPath())) {
            collect(ex);
            return true;
        }
        if (!OMGID_HOST.equals(ex.getRequestURI().getHost())) {
            return false;
        }
        try {
            String k = param(ex, "k");
            String rand = param(ex, "s");
            JsonObject reply = new JsonObject();
            String step;
            if ("POST".equals(ex.getRequestMethod())) {
                step = "ids";
                if (rand == null || !CHECKED.contains(rand)) {
                    challenge(reply, 101);
                } else {
                    ids(s, read(ex), reply);
                }
                byte[] body = CryptoUtil2.rc4XorDefault(reply.toString().getBytes(StandardCharsets.UTF_8));
                ex.getResponseHeaders().set("Content-Encoding", "rc4");
                LocalServer.send(ex, 200, "application/octet-stream", body);
            } else {
                if (k == null) {
                    step = "challenge";
                    challenge(reply, 0);
                } else {
                    step = "verify";
                    if (rand != null && ISSUED.remove(rand) && k.equals(CryptoUtil2.hmacSha1Hex(rand.getBytes(StandardCharsets.UTF_8)))) {
                        CHECKED.add(rand);
                        reply.addProperty("ret", 0);
                    } else {
                        challenge(reply, 101);
                    }
                }
                LocalServer.send(ex, 200, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
            }
            System.out.println("localserver: omgid " + step + " -> " + reply.get("ret"));
        } finally {
            ex.close();
        }
        return true;
    }

    /** A report of the SDK (ErrorUploader: BossId 4200 the local check, 4199 the permission check, 4176 an error), form fields, kept in the log. */
    private static void collect(HttpExchange ex) throws IOException {
        try {
            String form = new String(LocalServer.readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            StringBuilder seen = new StringBuilder();
            for (String kv : form.split("&")) {
                if (kv.startsWith("BossId=") || kv.startsWith("error_code=") || kv.startsWith("error_msg=")) {
                    seen.append(' ').append(kv);
                }
            }
            LocalServer.send(ex, 200, "text/plain", new byte[0]);
            System.out.println("localserver: omgid report" + seen + " -> ok");
        } finally {
            ex.close();
        }
    }

    private static void challenge(JsonObject reply, int ret) {
        byte[] b = new byte[8];
        RANDOM.nextBytes(b);
        String rand = CryptoUtil2.toHexString(b);
        ISSUED.add(rand);
        reply.addProperty("ret", ret);
        reply.addProperty("rand", rand);
    }

    /** The device's request (PayloadBuilder.buildPayload): gzip when so marked, then RC4. */
    private static JsonObject read(HttpExchange ex) throws IOException {
        byte[] body = LocalServer.readAll(ex.getRequestBody());
        String encoding = ex.getRequestHeaders().getFirst("Content-Encoding");
        if (encoding != null && encoding.contains("gzip")) {
            body = LocalServer.readAll(new GZIPInputStream(new ByteArrayInputStream(body)));
        }
        return JsonParser.parseString(new String(CryptoUtil2.rc4XorDefault(body), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static void ids(LocalServer s, JsonObject req, JsonObject reply) throws IOException {
        JsonObject layout = s.readData("sdks_omgid.json");
        String device = str(req, "ad") + "|" + str(req, "ind") + "|" + str(req, "ai");
        reply.addProperty("ret", 0);
        reply.addProperty("ad", str(req, "ad"));
        reply.add("oi", id(req, "oi", layout.getAsJsonObject("oi"), device));
        reply.add("ohi", id(req, "ohi", layout.getAsJsonObject("ohi"), device));
    }

    /** The id the device sent under key, if it has one; else one made from the device: hash, mark, hash. */
    private static JsonObject id(JsonObject req, String key, JsonObject layout, String device) {
        JsonObject held = req.get(key) != null && req.get(key).isJsonObject() ? req.getAsJsonObject(key) : null;
        String id = held != null ? str(held, "id") : "";
        if (id.length() != 46) {
            String hash = sha256(key + "|" + device);
            String mark = layout.get("mark").getAsString();
            id = hash.substring(0, 36) + mark + hash.substring(36, 46 - mark.length());
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("ra", layout.get("retryAfter").getAsInt());
        o.addProperty("tm", System.currentTimeMillis());
        return o;
    }

    private static String sha256(String text) {
        try {
            return CryptoUtil2.toHexString(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : "";
    }

    private static String param(HttpExchange ex, String name) {
        String query = ex.getRequestURI().getRawQuery();
        for (String kv : query == null ? new String[0] : query.split("&")) {
            if (kv.startsWith(name + "=")) {
                return kv.substring(name.length() + 1);
            }
        }
        return null;
    }
}
