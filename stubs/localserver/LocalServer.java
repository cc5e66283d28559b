/*
 * Replacement for the app's servers (which can't be had): a small HTTP server on 127.0.0.1 that answers the
 * PB (Wire) requests of the start and the home screen from its own data files under stubs/localserver/data/.
 * It reads the QMF + PB frames that the client's route module sends (QmfProtocolTools.packageQmfRequest,
 * PBProtocolTools.PbProtocolAsQmfBody.packageRequest) and frames its replies the way the client unpacks them
 * (QmfProtocolTools.unPackageQmfResponse, PBNetworkTask.onFinish). Poster pictures are plain one-colour PNGs.
 *
 * Start: java -cp <classes and libraries> localserver.LocalServer [port] [data dir], or LocalServer.start(port,
 * dataDir) in the host; the app is pointed at it by PBConfig.setDebugServerAddress("127.0.0.1:" + port, null).
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tencent.qqlive.protocol.pb.RequestHead;
import com.tencent.qqlive.protocol.pb.ResponseHead;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.ChannelReply;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.ChannelRequest;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.Item;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.Module;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.Topic;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.TopicReply;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.TopicRequest;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.imageio.ImageIO;

public class LocalServer {
    private static final byte QMF_MAGIC = 19;
    private static final byte QMF_ETX = 3;
    private static final int QMF_CMD = 0xFF01;
    private static final int FLAG_NEW_PROTOCOL = 0x200;
    private static final int FLAG_UPCOMPRESS = 0x01;
    private static final int FLAG_DOWNCOMPRESS = 0x02;
    private static final int FLAG_ALGORITHM_GZIP = 0x10;
    private static final short PB_FRAME_MAGIC = 0x930;
    /** ResponseHead.err_code for a func this server doesn't serve or data it doesn't hold. */
    private static final int ERR_NOT_FOUND = 404;

    private static final String CHANNEL_SERVICE = "/trpc.vip_qqlivekid_group.xqe_channel.ChannelService/";

    private final HttpServer server;
    private final File dataDir;

    private LocalServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/img/", this::servePicture);
        server.createContext("/cgi-bin/wxvoicereco", ex -> VoiceAnswers.serve(this, ex));
        server.createContext(AdsAnswers.PLAYER_ADS, ex -> AdsAnswers.serve(this, ex));
        server.createContext(PlayerAnswers.VIDEO, ex -> PlayerAnswers.serve(this, ex));
        server.createContext("/", this::servePb);
    }

    /** Starts on 127.0.0.1 (port 0: any free port) and answers from the files in dataDir. */
    public static LocalServer start(int port, File dataDir) throws IOException {
        LocalServer s = new LocalServer(port, dataDir);
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "127.0.0.1:port", the form PBConfig.setDebugServerAddress takes. */
    public String address() {
        return "127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File data = new File(args.length > 1 ? args[1] : "stubs/localserver/data");
        LocalServer s = start(port, data);
        System.out.println("localserver: listening on " + s.address() + ", data " + data.getAbsolutePath());
    }

    // ---- PB requests: QMF frame > PB frame > RequestHead + business message

    void servePb(HttpExchange ex) throws IOException {
        if (SdksAnswers.serve(this, ex)) return;
        try {
            byte[] req = readAll(ex.getRequestBody());
            byte[] reply = "POST".equals(ex.getRequestMethod()) ? answerQmf(req) : null;
            if (reply == null) {
                send(ex, 400, "text/plain", "not a QMF request".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/octet-stream", reply);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private byte[] answerQmf(byte[] frame) throws IOException {
        ByteBuffer in = ByteBuffer.wrap(frame);
        if (frame.length < 90 || in.get() != QMF_MAGIC || in.getInt() != frame.length
                || frame[frame.length - 1] != QMF_ETX) {
            return null;
        }
        in.getShort(); // version
        if ((in.getShort() & 0xFFFF) != QMF_CMD) {
            return null;
        }
        short subCmd = in.getShort();
        in.getShort();
        long uid = in.getLong();
        int flags = in.getInt();
        int appId = in.getInt();
        in.position(85); // uin, guid, platform, app version and reserved fields
        int plainLen = in.getInt();
        byte[] body = new byte[frame.length - 89 - 1];
        in.get(body);
        if ((flags & FLAG_UPCOMPRESS) != 0) {
            body = gunzip(body);
        }
        if (body.length != plainLen) {
            return null;
        }
        byte[] pbReply = answerPbFrame(body);
        if (pbReply == null) pbReply = JceAnswers.answer(this, body);
        if (pbReply == null) {
            return null;
        }
        boolean zip = (flags & FLAG_DOWNCOMPRESS) != 0;
        byte[] payload = zip ? gzip(pbReply) : pbReply;

        ByteBuffer out = ByteBuffer.allocate(89 + payload.length + 1);
        out.put(QMF_MAGIC).putInt(out.capacity()).putShort((short) 1).putShort((short) QMF_CMD).putShort(subCmd)
                .putShort((short) 0) // result code 0
                .putLong(uid)
                .putInt(FLAG_NEW_PROTOCOL | (zip ? FLAG_DOWNCOMPRESS | FLAG_ALGORITHM_GZIP : 0))
                .putInt(appId);
        out.position(81); // reserved (8), guid (32), platform (1), 10 skipped, reserved (1): zeros
        out.putShort((short) 0); // key length
        out.putShort((short) 0); // content length
        out.putInt(pbReply.length);
        out.put(payload).put(QMF_ETX);
        return out.array();
    }

    private byte[] answerPbFrame(byte[] frame) throws IOException {
        ByteBuffer in = ByteBuffer.wrap(frame);
        if (frame.length < 16 || in.getShort() != PB_FRAME_MAGIC) {
            return null;
        }
        in.get();
        in.get();
        int total = in.getInt();
        int headLen = in.getShort() & 0xFFFF;
        if (total != frame.length || 16 + headLen > total) {
            return null;
        }
        in.position(16);
        byte[] headBytes = new byte[headLen];
        in.get(headBytes);
        byte[] reqBody = new byte[in.remaining()];
        in.get(reqBody);

        RequestHead head = RequestHead.ADAPTER.decode(headBytes);
        byte[] replyBody = answer(head.func, reqBody);
        ResponseHead replyHead = new ResponseHead.Builder().err_code(replyBody == null ? ERR_NOT_FOUND : 0).build();
        byte[] replyHeadBytes = replyHead.encode();
        if (replyBody == null) {
            replyBody = new byte[0];
        }
        System.out.println("localserver: " + head.func + " -> " + (replyHead.err_code == 0 ? "ok" : "not found"));

        ByteBuffer out = ByteBuffer.allocate(16 + replyHeadBytes.length + replyBody.length);
        out.putShort(PB_FRAME_MAGIC).put((byte) 0).put((byte) 0).putInt(out.capacity())
                .putShort((short) replyHeadBytes.length).putShort((short) 0).putInt(0);
        out.put(replyHeadBytes).put(replyBody);
        return out.array();
    }

    /**
     * The encoded business reply, or null when the func or its data is not here. The other screens' requests are
     * answered by classes beside this one (one per part of the app), each tried in turn below.
     */
    private byte[] answer(String func, byte[] body) throws IOException {
        byte[] reply = answerChannel(func, body);
        if (reply == null) reply = ScreensAnswers.answer(this, func, body);
        if (reply == null) reply = AdsAnswers.answer(this, func, body);
        if (reply == null) reply = GamesAnswers.answer(this, func, body);
        if (reply == null) reply = AccountAnswers.answer(this, func, body);
        if (reply == null) reply = AlbumAnswers.answer(this, func, body);
        if (reply == null) reply = ConfigAnswers.answer(this, func, body);
        return reply;
    }

    private byte[] answerChannel(String func, byte[] body) throws IOException {
        if ((CHANNEL_SERVICE + "GetChannel").equals(func)) {
            ChannelRequest req = ChannelRequest.ADAPTER.decode(body);
            JsonObject data = readData("channel_" + req.channel_id + ".json");
            if (data == null) {
                return null;
            }
            ChannelReply.Builder reply = new ChannelReply.Builder()
                    .channel_name(string(data, "channel_name"))
                    .page_context(new LinkedHashMap<String, String>());
            List<Module> modules = new ArrayList<>();
            JsonArray list = data.getAsJsonArray("modules");
            for (int i = 0; list != null && i < list.size(); i++) {
                JsonObject m = list.get(i).getAsJsonObject();
                modules.add(new Module.Builder()
                        .module_id(string(m, "module_id"))
                        .module_type(m.has("module_type") ? m.get("module_type").getAsInt() : null)
                        .module_index(i)
                        .module_name(string(m, "module_name"))
                        .channel_id(req.channel_id)
                        .params(params(m))
                        .items(items(m))
                        .build());
            }
            return reply.modules(modules).build().encode();
        }
        if ((CHANNEL_SERVICE + "GetTopic").equals(func)) {
            TopicRequest req = TopicRequest.ADAPTER.decode(body);
            JsonObject data = readData("topic_" + req.topic_id + ".json");
            if (data == null) {
                return null;
            }
            Topic topic = new Topic.Builder()
                    .topic_id(req.topic_id)
                    .topic_name(string(data, "topic_name"))
                    .params(params(data))
                    .items(items(data))
                    .build();
            return new TopicReply.Builder().topic(topic).page_context(new LinkedHashMap<String, String>())
                    .build().encode();
        }
        return null;
    }

    // ---- data files

    JsonObject readData(String name) throws IOException {
        File f = new File(dataDir, name);
        if (!f.isFile()) {
            return null;
        }
        return JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8))
                .getAsJsonObject();
    }

    List<Item> items(JsonObject parent) {
        List<Item> items = new ArrayList<>();
        JsonArray list = parent.getAsJsonArray("items");
        for (int i = 0; list != null && i < list.size(); i++) {
            JsonObject it = list.get(i).getAsJsonObject();
            items.add(new Item.Builder()
                    .item_id(string(it, "item_id"))
                    .item_type(it.has("item_type") ? it.get("item_type").getAsInt() : null)
                    .item_name(string(it, "item_name"))
                    .params(params(it))
                    .build());
        }
        return items;
    }

    /** "{server}" in value becomes this server's http://127.0.0.1:port; null stays null. */
    String withServer(String value) {
        return value == null ? null : value.replace("{server}", "http://" + address());
    }

    /** A picture field of the data (null when o is null): "{server}" becomes this server's address. */
    String picture(JsonObject o, String key) {
        return withServer(o == null ? null : string(o, key));
    }

    /** The object's "params"; "{server}" in a value becomes this server's http://127.0.0.1:port. */
    Map<String, String> params(JsonObject parent) {
        Map<String, String> map = new LinkedHashMap<>();
        JsonObject p = parent.getAsJsonObject("params");
        if (p != null) {
            for (Map.Entry<String, JsonElement> e : p.entrySet()) {
                map.put(e.getKey(), withServer(e.getValue().getAsString()));
            }
        }
        return map;
    }

    static String string(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : null;
    }

    // ---- pictures: /img/<name>.png?color=RRGGBB&w=..&h=..

    private void servePicture(HttpExchange ex) throws IOException {
        try {
            Map<String, String> q = new LinkedHashMap<>();
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) {
                for (String kv : query.split("&")) {
                    int eq = kv.indexOf('=');
                    if (eq > 0) {
                        q.put(kv.substring(0, eq), kv.substring(eq + 1));
                    }
                }
            }
            int w = Integer.parseInt(q.getOrDefault("w", "640"));
            int h = Integer.parseInt(q.getOrDefault("h", "360"));
            int rgb = Integer.parseInt(q.getOrDefault("color", "808080"), 16);
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = img.createGraphics();
            g.setColor(new Color(rgb));
            g.fillRect(0, 0, w, h);
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            send(ex, 200, "image/png", png.toByteArray());
            System.out.println("localserver: " + ex.getRequestURI().getPath() + " -> ok");
        } catch (NumberFormatException e) {
            send(ex, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    // ---- helpers

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static byte[] gzip(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
            gz.write(data);
        }
        return out.toByteArray();
    }

    private static byte[] gunzip(byte[] data) throws IOException {
        return readAll(new GZIPInputStream(new ByteArrayInputStream(data)));
    }
}
