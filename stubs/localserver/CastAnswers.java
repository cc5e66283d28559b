/*
 * Stand-in for a TV (a UPnP media renderer, a device that can't be had): on this machine's loopback it answers
 * the SSDP searches of the app's DLNA control point (org.cybergarage MediaController) from a free UDP port, serves
 * its description and takes the AVTransport and RenderingControl SOAP actions over HTTP, keeping the transport
 * state (URI, PLAYING/PAUSED_PLAYBACK/STOPPED, position, volume). Its name and model come from data/cast_tv.json.
 *
 * Start: CastAnswers.start(dataDir); the control point is pointed at it by its setting,
 * CyberSetting.setSsdpPort(tv.ssdpPort()). actions() lists the actions the TV has taken, in order.
 */
package localserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CastAnswers {
    private static final String AVTRANSPORT = "urn:schemas-upnp-org:service:AVTransport:1";
    private static final String RENDERING = "urn:schemas-upnp-org:service:RenderingControl:1";
    private static final String RENDERER = "urn:schemas-upnp-org:device:MediaRenderer:1";

    private final JsonObject tv;
    private final DatagramSocket ssdp;
    private final HttpServer http;
    private final List<String> actions = new CopyOnWriteArrayList<>();
    private volatile String uri = "";
    private volatile String state = "NO_MEDIA_PRESENT";
    private volatile long startedAt;
    private volatile long position;
    private volatile int volume;

    private CastAnswers(File dataDir) throws IOException {
        tv = JsonParser.parseString(new String(Files.readAllBytes(new File(dataDir, "cast_tv.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        volume = tv.get("volume").getAsInt();
        InetAddress loopback = InetAddress.getLoopbackAddress();
        ssdp = new DatagramSocket(0, loopback);
        http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        http.createContext("/description.xml", this::serveDescription);
        http.createContext("/control/", this::serveControl);
    }

    /** Listens on free loopback ports: UDP for the searches, HTTP for the description and control. */
    public static CastAnswers start(File dataDir) throws IOException {
        CastAnswers s = new CastAnswers(dataDir);
        s.http.start();
        Thread t = new Thread(s::answerSearches, "localserver-cast-ssdp");
        t.setDaemon(true);
        t.start();
        return s;
    }

    public int ssdpPort() {
        return ssdp.getLocalPort();
    }

    /** The actions taken, such as "SetAVTransportURI http://...", "Play", "Stop". */
    public List<String> actions() {
        return actions;
    }

    public void stop() {
        ssdp.close();
        http.stop(0);
    }

    private String location() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort()
                + "/description.xml";
    }

    private void answerSearches() {
        byte[] buffer = new byte[4096];
        while (!ssdp.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                ssdp.receive(packet);
                String search = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
                Matcher st = Pattern.compile("(?im)^ST:\\s*(\\S+)").matcher(search);
                if (!search.startsWith("M-SEARCH") || !st.find() || !isSearchedFor(st.group(1))) {
                    continue;
                }
                String udn = tv.get("udn").getAsString();
                String reply = "HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nEXT:\r\n"
                        + "LOCATION: " + location() + "\r\nSERVER: Linux UPnP/1.0 stand-in/1.0\r\n"
                        + "ST: " + st.group(1) + "\r\nUSN: " + udn + "::" + st.group(1) + "\r\n\r\n";
                byte[] data = reply.getBytes(StandardCharsets.UTF_8);
                ssdp.send(new DatagramPacket(data, data.length, packet.getSocketAddress()));
            } catch (IOException e) {
                // closed, or a searcher gone
            }
        }
    }

    private boolean isSearchedFor(String target) {
        return target.equals("ssdp:all") || target.equals("upnp:rootdevice") || target.equals(RENDERER)
                || target.equals(AVTRANSPORT) || target.equals(RENDERING) || target.equals(tv.get("udn").getAsString());
    }

    private void serveDescription(HttpExchange ex) throws IOException {
        String xml = "<?xml version=\"1.0\"?><root xmlns=\"urn:schemas-upnp-org:device-1-0\"><device>"
                + "<deviceType>" + RENDERER + "</deviceType>"
                + "<friendlyName>" + tv.get("friendlyName").getAsString() + "</friendlyName>"
                + "<manufacturer>" + tv.get("manufacturer").getAsString() + "</manufacturer>"
                + "<modelName>" + tv.get("modelName").getAsString() + "</modelName>"
                + "<UDN>" + tv.get("udn").getAsString() + "</UDN><serviceList>"
                + service(AVTRANSPORT, "/control/AVTransport") + service(RENDERING, "/control/RenderingControl")
                + "</serviceList></device></root>";
        reply(ex, 200, xml);
    }

    /**
     * Each service entry gives only its type and control URL, without the serviceId, SCPDURL and
     * eventSubURL that a UPnP device description carries, so a control point can't fetch action
     * lists or subscribe to events from this TV.
     */
    private static String service(String type, String control) {
        return "<service><serviceType>" + type + "</serviceType><controlURL>" + control + "</controlURL></service>";
    }

    private void serveControl(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String soapAction = String.valueOf(ex.getRequestHeaders().getFirst("SOAPACTION")).replace("\"", "");
        String type = soapAction.substring(0, Math.max(0, soapAction.indexOf('#')));
        String action = soapAction.substring(soapAction.indexOf('#') + 1);
        StringBuilder out = new StringBuilder();
        synchronized (this) {
            if (!act(action, body, out)) {
                reply(ex, 500, envelope("<s:Fault><faultcode>s:Client</faultcode><faultstring>UPnPError</faultstring>"
                        + "<detail><UPnPError xmlns=\"urn:schemas-upnp-org:control-1-0\"><errorCode>401</errorCode>"
                        + "<errorDescription>Invalid Action</errorDescription></UPnPError></detail></s:Fault>"));
                return;
            }
        }
        reply(ex, 200, envelope("<u:" + action + "Response xmlns:u=\"" + type + "\">" + out + "</u:" + action
                + "Response>"));
    }

    /** Takes one action on the transport state; fills out with the answer's values. */
    private boolean act(String action, String body, StringBuilder out) {
        long now = System.currentTimeMillis();
        switch (action) {
            case "SetAVTransportURI":
                uri = arg(body, "CurrentURI").replace("&amp;", "&");
                state = "STOPPED";
                position = 0;
                actions.add(action + " " + uri);
                return true;
            case "Play":
                if (uri.isEmpty()) {
                    return false;
                }
                if (!"PLAYING".equals(state)) {
                    startedAt = now;
                }
                state = "PLAYING";
                break;
            case "Pause":
                position = elapsed(now);
                state = "PAUSED_PLAYBACK";
                break;
            case "Stop":
                state = "STOPPED";
                position = 0;
                break;
            case "Seek":
                // Seek reads Target as h:mm:ss whatever the Unit argument says, unlike an
                // AVTransport renderer, which also takes other seek units such as a track number.
                position = seconds(arg(body, "Target")) * 1000;
                startedAt = now;
                break;
            case "SetVolume":
                // Only DesiredVolume is read: the InstanceID and Channel arguments that a
                // RenderingControl service takes are ignored here.
                volume = Integer.parseInt(arg(body, "DesiredVolume"));
                break;
            case "GetTransportInfo":
                value(out, "CurrentTransportState", state).append("<CurrentTransportStatus>OK</CurrentTransportStatus>")
                        .append("<CurrentSpeed>1</CurrentSpeed>");
                return true;
            case "GetPositionInfo":
                // The track duration is always 00:00:00 here, unlike a real renderer, which
                // reports the length of the media it plays.
                value(out, "RelTime", time(elapsed(now))).append("<TrackDuration>00:00:00</TrackDuration>");
                return true;
            case "GetMediaInfo":
                // The media duration is likewise fixed at 00:00:00 rather than the length of the
                // media at the current URI.
                value(out, "MediaDuration", "00:00:00").append("<CurrentURI>").append(uri.replace("&", "&amp;"))
                        .append("</CurrentURI>");
                return true;
            case "GetVolume":
                value(out, "CurrentVolume", String.valueOf(volume));
                return true;
            case "GetVolumeDBRange":
                value(out, "MinValue", tv.get("volumeDbRange").getAsJsonArray().get(0).getAsString());
                value(out, "MaxValue", tv.get("volumeDbRange").getAsJsonArray().get(1).getAsString());
                return true;
            default:
                return false;
        }
        actions.add(action);
        return true;
    }

    private long elapsed(long now) {
        return "PLAYING".equals(state) ? position + now - startedAt : position;
    }

    private static StringBuilder value(StringBuilder out, String name, String value) {
        return out.append('<').append(name).append('>').append(value).append("</").append(name).append('>');
    }

    private static String arg(String body, String name) {
        Matcher m = Pattern.compile("<" + name + ">([^<]*)</" + name + ">").matcher(body);
        return m.find() ? m.group(1) : "";
    }

    private static long seconds(String hms) {
        long total = 0;
        for (String part : hms.split(":")) {
            total = total * 60 + (long) Double.parseDouble(part.isEmpty() ? "0" : part);
        }
        return total;
    }

    private static String time(long millis) {
        long s = millis / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    private static String envelope(String body) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>" + body
                + "</s:Body></s:Envelope>";
    }

    private static void reply(HttpExchange ex, int code, String xml) throws IOException {
        byte[] data = xml.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/xml; charset=\"utf-8\"");
        ex.sendResponseHeaders(code, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }
}
