/*
 * Discovers UPnP devices over SSDP and controls media renderers with SOAP actions. One UDP socket,
 * opened lazily by open(), sends M-SEARCH requests and is read by receiveLoop on a pooled thread.
 * Each answer or announcement goes to onSsdpPacket, which drops devices that say byebye and
 * fetches new descriptions on the same pool, storing the Device by UDN and notifying listeners.
 * Every control method builds an ordered argument map and calls invoke(). invoke() posts a SOAP
 * envelope to the device's control URL and turns the reply into a Result code plus output values.
 * The device map, the pending-location map and the listener list are concurrent collections,
 * because the receive thread, the fetch tasks and callers all use them.
 */
package org.cybergarage.upnp.std.av.controller;

import org.cybergarage.upnp.Device;
import org.cybergarage.upnp.DeviceList;
import org.cybergarage.upnp.device.DeviceChangeListener;
import org.cybergarage.upnp.std.av.server.object.item.ItemNode;
import org.cybergarage.upnp.std.av.server.object.item.UrlItemNode;
import org.cybergarage.util.CyberReport;
import org.cybergarage.util.CyberSetting;
import org.cybergarage.util.Debug;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * A UPnP control point for media renderers: finds devices with SSDP (M-SEARCH answers and NOTIFY
 * announcements), reads their descriptions, and drives their AVTransport and RenderingControl
 * services with SOAP actions.
 */
public class MediaController {

    /**
     * Lookups strip the ":1", so devices that offer other versions of these types still match.
     */
    public static final String AVTRANSPORT = "urn:schemas-upnp-org:service:AVTransport:1";
    public static final String RENDERING_CONTROL = "urn:schemas-upnp-org:service:RenderingControl:1";
    public static final String MEDIA_RENDERER = "urn:schemas-upnp-org:device:MediaRenderer:1";

    /**
     * Only copied into each loaded Device; discovery itself never uses these addresses.
     */
    private static final String SSDP_ADDRESS = "239.255.255.250";
    private static final String SSDP_ADDRESS_V6 = "FF02::C";
    /**
     * Milliseconds, used for both the connect and read timeouts of description fetches and SOAP
     * calls.
     */
    private static final int HTTP_TIMEOUT = 5000;

    /** Transport state of a renderer (GetTransportInfo). */
    public static class TransportInfo {
        public String state;
        public String status;
        public String speed;
    }

    /** Playing position of a renderer (GetPositionInfo), as H+:MM:SS strings. */
    public static class AVPosition {
        private String currentPosition;
        private String trackDuration;

        public String getCurrentPosition() {
            return currentPosition;
        }

        public void setCurrentPosition(String currentPosition) {
            this.currentPosition = currentPosition;
        }

        public String getTrackDuration() {
            return trackDuration;
        }

        public void setTrackDuration(String trackDuration) {
            this.trackDuration = trackDuration;
        }
    }

    /**
     * Keyed by UDN, the part of the USN before "::". A device that announces a new location is
     * replaced once its new description loads.
     */
    private final Map<String, Device> devices = new ConcurrentHashMap<>();
    /**
     * Copy-on-write, so listeners can be added or removed while a notification loop is iterating.
     */
    private final List<DeviceChangeListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Runs receiveLoop and every description fetch. A cached pool starts a new thread whenever
     * none is idle.
     */
    private final ExecutorService worker = Executors.newCachedThreadPool();
    /**
     * Holds the locations whose description is being fetched, so repeated announcements of one
     * location do not start parallel fetches.
     */
    private final Map<String, Boolean> pendingLocations = new ConcurrentHashMap<>();
    /**
     * Volatile so every thread sees the current socket. Changes to it happen only under the object
     * lock, in open() and stop().
     */
    private volatile DatagramSocket searchSocket;

    public void addDeviceChangeListener(DeviceChangeListener listener) {
        // Null and duplicate listeners are ignored, so each listener is called at most once per
        // event.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeDeviceChangeListener(DeviceChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * Opens the SSDP socket (search answers and announcements sent to it) and searches once.
     */
    public boolean start() {
        // search() would open the socket itself, but checking first lets start() report the
        // failure.
        if (open() == null) {
            return false;
        }
        search();
        return true;
    }

    /**
     * The socket the searches go out from and their answers come back to, opened if not yet
     * open; null when it can't be opened.
     */
    private synchronized DatagramSocket open() {
        try {
            if (searchSocket == null) {
                // Port 0 lets the system choose a free port. The socket is bound to loopback, so
                // it only receives packets sent over the loopback interface.
                final DatagramSocket socket = new DatagramSocket(0, InetAddress.getLoopbackAddress());
                // The field is set before the loop starts so other callers of open() reuse this
                // socket. receiveLoop gets the local reference, so it keeps reading this socket
                // even after stop() clears the field.
                searchSocket = socket;
                worker.execute(new Runnable() {
                    @Override
                    public void run() {
                        receiveLoop(socket);
                    }
                });
            }
            return searchSocket;
        } catch (IOException e) {
            Debug.warning(e);
            return null;
        }
    }

    public synchronized void stop() {
        if (searchSocket != null) {
            // Closing makes the blocked receive throw, and the isClosed check then ends
            // receiveLoop. A later open() creates a fresh socket and a fresh loop.
            searchSocket.close();
            searchSocket = null;
        }
    }

    public void search() {
        // "upnp:rootdevice" asks only root devices to answer.
        search("upnp:rootdevice");
    }

    /**
     * Sends an M-SEARCH for the given search target; answers arrive on the search socket.
     */
    public void search(String target) {
        DatagramSocket socket = open();
        if (socket == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("st", target);
        // The search is reported before it is sent, so a send that fails is still counted.
        CyberReport.REPORT.report("dlna_search", params);
        sendSearch(socket, target);
    }

    /**
     * Discovery runs on this machine's loopback only: the M-SEARCH goes to the loopback address at
     * the SSDP port that CyberSetting holds.
     */
    private void sendSearch(DatagramSocket socket, String target) {
        int port = CyberSetting.getSsdpPort();
        // MX: 3 lets responders delay their answer by up to 3 seconds, and the empty line ends the
        // header block.
        String message = "M-SEARCH * HTTP/1.1\r\n"
                + "HOST: " + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port + "\r\n"
                + "MAN: \"ssdp:discover\"\r\n"
                + "MX: 3\r\n"
                + "ST: " + target + "\r\n\r\n";
        try {
            byte[] data = message.getBytes(StandardCharsets.UTF_8);
            // Sent from the search socket, so answers come back to the port that receiveLoop
            // reads.
            socket.send(new DatagramPacket(data, data.length, InetAddress.getLoopbackAddress(), port));
        } catch (IOException e) {
            Debug.warning("search failed: " + e);
        }
    }

    private void receiveLoop(DatagramSocket socket) {
        byte[] buffer = new byte[8192];
        while (!socket.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.receive(packet);
                // The buffer is reused, but the string is built only from the received length, so
                // leftover bytes from a longer earlier packet are ignored.
                onSsdpPacket(new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8));
            } catch (SocketTimeoutException e) {
                // keep listening
            } catch (IOException e) {
                // After stop() the close makes receive throw, which is expected and not logged.
                if (!socket.isClosed()) {
                    Debug.warning(e);
                }
            }
        }
    }

    private void onSsdpPacket(String packet) {
        Map<String, String> headers = parseHeaders(packet);
        // The first line runs up to the first CR. When there is no CR, or it sits at index 0, the
        // whole packet is used.
        String firstLine = packet.substring(0, Math.max(0, packet.indexOf('\r') > 0 ? packet.indexOf('\r') : packet.length()));
        String usn = headers.get("usn");
        // USN "uuid:abc::upnp:rootdevice" gives UDN "uuid:abc"; a USN without "::" is used whole.
        String udn = usn == null ? null : usn.split("::")[0];
        // A byebye removes the device by UDN and notifies listeners only if that device was known.
        // It never starts a fetch.
        if (firstLine.startsWith("NOTIFY") && "ssdp:byebye".equalsIgnoreCase(headers.get("nts"))) {
            if (udn != null) {
                Device removed = devices.remove(udn);
                if (removed != null) {
                    for (DeviceChangeListener listener : listeners) {
                        listener.deviceRemoved(removed);
                    }
                }
            }
            return;
        }
        // Only search answers (HTTP 200) and other NOTIFYs such as alive go on to the fetch. Other
        // status lines and M-SEARCH requests are dropped.
        if (!firstLine.startsWith("HTTP/1.1 200") && !firstLine.startsWith("NOTIFY")) {
            return;
        }
        final String location = headers.get("location");
        if (location == null || udn == null) {
            return;
        }
        Device known = devices.get(udn);
        // The same device at the same location only gets its timestamp refreshed. A changed
        // location falls through to a new fetch.
        if (known != null && location.equals(known.getLocation())) {
            known.updateTimeStamp();
            return;
        }
        // put returns the previous value, so a non-null result means a fetch for this location is
        // already running. The check and the mark happen in one atomic step.
        if (pendingLocations.put(location, Boolean.TRUE) != null) {
            return;
        }
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Device device = loadDescription(location);
                    // The device is stored under the UDN from its description, which can differ
                    // from the USN's UDN used in the checks above.
                    if (device != null && device.getUDN() != null) {
                        // A re-fetched device replaces the old entry, and listeners get
                        // deviceAdded for it again.
                        devices.put(device.getUDN(), device);
                        for (DeviceChangeListener listener : listeners) {
                            listener.deviceAdded(device);
                        }
                    }
                } finally {
                    // Cleared in finally, so a failed fetch lets the next announcement of this
                    // location try again.
                    pendingLocations.remove(location);
                }
            }
        });
    }

    private static Map<String, String> parseHeaders(String packet) {
        Map<String, String> headers = new HashMap<>();
        for (String line : packet.split("\r?\n")) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                headers.put(line.substring(0, colon).trim().toLowerCase(Locale.US), line.substring(colon + 1).trim());
            }
        }
        return headers;
    }

    /**
     * Reads a device description: the root device and its services.
     */
    private Device loadDescription(String location) {
        try {
            byte[] xml = httpGet(location);
            Document document = parse(xml);
            Element root = document.getDocumentElement();
            // Only the first direct device child of the root supplies the identity and model
            // fields.
            Element deviceElement = firstChild(root, "device");
            if (deviceElement == null) {
                return null;
            }
            Device device = new Device();
            device.setLocation(location);
            // The raw bytes are decoded as UTF-8, whatever encoding the XML declares.
            device.setDescriptionFile(new String(xml, StandardCharsets.UTF_8));
            device.setURLBase(childText(root, "URLBase"));
            device.setUDN(childText(deviceElement, "UDN"));
            device.setDeviceType(childText(deviceElement, "deviceType"));
            device.setFriendlyName(childText(deviceElement, "friendlyName"));
            device.setManufacture(childText(deviceElement, "manufacturer"));
            device.setManufactureURL(childText(deviceElement, "manufacturerURL"));
            device.setModelName(childText(deviceElement, "modelName"));
            device.setModelNumber(childText(deviceElement, "modelNumber"));
            device.setModelDescription(childText(deviceElement, "modelDescription"));
            device.setModelURL(childText(deviceElement, "modelURL"));
            device.setMulticastIPv4Address(SSDP_ADDRESS);
            device.setMulticastIPv6Address(SSDP_ADDRESS_V6);
            // Matches service elements at any depth and in any namespace, so services of embedded
            // devices are added to this one Device as well.
            NodeList services = document.getElementsByTagNameNS("*", "service");
            for (int i = 0; i < services.getLength(); i++) {
                Element service = (Element) services.item(i);
                String type = childText(service, "serviceType");
                String controlURL = childText(service, "controlURL");
                // A service that lacks either its type or its control URL is skipped.
                if (type != null && controlURL != null) {
                    device.addService(type, controlURL);
                }
            }
            return device;
        } catch (Exception e) {
            Debug.warning("description " + location + " failed: " + e);
            return null;
        }
    }

    public void removeAllDevices() {
        // Only empties the map. No deviceRemoved callbacks are sent, and fetches still running can
        // add devices again.
        devices.clear();
    }

    public DeviceList getDeviceList() {
        DeviceList list = new DeviceList();
        // A snapshot: later discoveries or removals do not change the returned list.
        list.addAll(devices.values());
        return list;
    }

    /**
     * The devices found that are media renderers or offer AVTransport.
     */
    public DeviceList getRendererDeviceList() {
        DeviceList list = new DeviceList();
        for (Device device : devices.values()) {
            if (device.isDeviceType(MEDIA_RENDERER) || device.getControlURL(AVTRANSPORT) != null) {
                list.add(device);
            }
        }
        return list;
    }

    // ---- AVTransport ----

    /**
     * Sets the item to play. 0 when accepted, 1 when the device could not be reached (worth a
     * retry), else the UPnP error code or -1.
     */
    public int setAVTransportURI(Device dev, UrlItemNode item, List<ItemNode> extraList) {
        // LinkedHashMap keeps insertion order, and invoke writes the arguments into the envelope
        // in that order.
        Map<String, String> args = new java.util.LinkedHashMap<>();
        args.put("InstanceID", "0");
        args.put("CurrentURI", item.getUrl());
        // The DIDL metadata string is XML-escaped by invoke, so it travels as text inside the
        // argument element.
        args.put("CurrentURIMetaData", item.toDIDL(extraList));
        return invoke(dev, AVTRANSPORT, "SetAVTransportURI", args, 1).code;
    }

    /**
     * 0 when playing was accepted, 2 when the device could not be reached (worth a retry), else
     * the UPnP error code or -1.
     */
    public int play(Device dev) {
        Map<String, String> args = new java.util.LinkedHashMap<>();
        args.put("InstanceID", "0");
        args.put("Speed", "1");
        // An unreachable device maps to 2 here, while setAVTransportURI and the boolean actions
        // use 1.
        return invoke(dev, AVTRANSPORT, "Play", args, 2).code;
    }

    public boolean pause(Device dev) {
        return invoke(dev, AVTRANSPORT, "Pause", instance(), 1).code == 0;
    }

    public boolean stop(Device dev) {
        return invoke(dev, AVTRANSPORT, "Stop", instance(), 1).code == 0;
    }

    /**
     * Seeks to a relative time such as "00:01:05".
     */
    public boolean seek(Device dev, String target) {
        Map<String, String> args = new java.util.LinkedHashMap<>();
        args.put("InstanceID", "0");
        args.put("Unit", "REL_TIME");
        args.put("Target", target);
        return invoke(dev, AVTRANSPORT, "Seek", args, 1).code == 0;
    }

    public boolean getPositionInfo(Device dev, AVPosition position) {
        Result result = invoke(dev, AVTRANSPORT, "GetPositionInfo", instance(), 1);
        if (result.code != 0) {
            return false;
        }
        if (position != null) {
            // A reply without RelTime or TrackDuration leaves that field null.
            position.setCurrentPosition(result.values.get("RelTime"));
            position.setTrackDuration(result.values.get("TrackDuration"));
        }
        return true;
    }

    /**
     * The media's duration (GetMediaInfo), or null.
     */
    public String getMediaDuration(Device dev) {
        Result result = invoke(dev, AVTRANSPORT, "GetMediaInfo", instance(), 1);
        return result.code == 0 ? result.values.get("MediaDuration") : null;
    }

    /**
     * The transport state (such as PLAYING or STOPPED), or null; fills info when given.
     */
    public String getTransportState(Device dev, TransportInfo info) {
        Result result = invoke(dev, AVTRANSPORT, "GetTransportInfo", instance(), 1);
        if (result.code != 0) {
            return null;
        }
        String state = result.values.get("CurrentTransportState");
        if (info != null) {
            info.state = state;
            info.status = result.values.get("CurrentTransportStatus");
            info.speed = result.values.get("CurrentSpeed");
        }
        return state;
    }

    // ---- RenderingControl ----

    public String getVolume(Device dev) {
        Map<String, String> args = instance();
        args.put("Channel", "Master");
        Result result = invoke(dev, RENDERING_CONTROL, "GetVolume", args, 1);
        return result.code == 0 ? result.values.get("CurrentVolume") : null;
    }

    public boolean setVolume(Device dev, int volume) {
        Map<String, String> args = instance();
        args.put("Channel", "Master");
        args.put("DesiredVolume", String.valueOf(volume));
        return invoke(dev, RENDERING_CONTROL, "SetVolume", args, 1).code == 0;
    }

    /**
     * "min max" of the volume in dB (GetVolumeDBRange), or null.
     */
    public String getVolumeDbRange(Device dev) {
        Map<String, String> args = instance();
        args.put("Channel", "Master");
        Result result = invoke(dev, RENDERING_CONTROL, "GetVolumeDBRange", args, 1);
        if (result.code != 0) {
            return null;
        }
        // For example, MinValue -10240 and MaxValue 0 give "-10240 0".
        return result.values.get("MinValue") + " " + result.values.get("MaxValue");
    }

    /**
     * Returns a new mutable map on each call, so callers can append arguments after InstanceID.
     */
    private static Map<String, String> instance() {
        Map<String, String> args = new java.util.LinkedHashMap<>();
        args.put("InstanceID", "0");
        return args;
    }

    /**
     * The code starts at -1, so every early return reports failure.
     */
    private static class Result {
        int code = -1;
        final Map<String, String> values = new HashMap<>();
    }

    /**
     * Sends one SOAP action. The result's code is 0 on success, unreachableCode when the device
     * could not be reached, the UPnP error code of a fault, or -1.
     */
    private Result invoke(Device dev, String serviceType, String action, Map<String, String> args, int unreachableCode) {
        Result result = new Result();
        // A null device or a missing service returns -1 without any network call.
        String controlURL = dev == null ? null : dev.getControlURL(serviceType);
        if (controlURL == null) {
            Debug.warning(action + ": no " + serviceType + " on " + (dev == null ? null : dev.getFriendlyName()));
            return result;
        }
        // The namespace and SOAPACTION use the type the device offered, such as AVTransport:2 for
        // a request of ":1".
        String type = dev.getServiceType(serviceType);
        StringBuilder body = new StringBuilder();
        body.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"")
                .append(" s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>")
                .append("<u:").append(action).append(" xmlns:u=\"").append(type).append("\">");
        for (Map.Entry<String, String> arg : args.entrySet()) {
            // Argument values are escaped with ItemNode.escape; argument names and the action are
            // inserted as they are.
            body.append('<').append(arg.getKey()).append('>').append(ItemNode.escape(arg.getValue()))
                    .append("</").append(arg.getKey()).append('>');
        }
        body.append("</u:").append(action).append("></s:Body></s:Envelope>");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(controlURL).openConnection();
            connection.setConnectTimeout(HTTP_TIMEOUT);
            connection.setReadTimeout(HTTP_TIMEOUT);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/xml; charset=\"utf-8\"");
            connection.setRequestProperty("SOAPACTION", "\"" + type + "#" + action + "\"");
            byte[] data = body.toString().getBytes(StandardCharsets.UTF_8);
            // Fixed-length streaming sends a Content-Length header instead of chunked encoding.
            connection.setFixedLengthStreamingMode(data.length);
            OutputStream out = connection.getOutputStream();
            out.write(data);
            out.close();
            int status = connection.getResponseCode();
            // For status 400 and above the body is read from the error stream, which can be null.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            byte[] reply = in == null ? new byte[0] : readAll(in);
            Document document = reply.length == 0 ? null : parse(reply);
            // A 200 reply with an empty body has no document, so it takes the else branch and
            // yields -1. A 200 reply without an ...Response element still counts as success, with
            // no values.
            if (status == HttpURLConnection.HTTP_OK && document != null) {
                NodeList responses = document.getElementsByTagNameNS("*", action + "Response");
                if (responses.getLength() > 0) {
                    NodeList children = responses.item(0).getChildNodes();
                    for (int i = 0; i < children.getLength(); i++) {
                        Node child = children.item(i);
                        if (child.getNodeType() == Node.ELEMENT_NODE) {
                            // Output arguments are keyed by local name, so a prefixed or
                            // unprefixed element gives the same key.
                            result.values.put(localName(child), child.getTextContent());
                        }
                    }
                }
                result.code = 0;
            } else {
                String errorCode = null;
                if (document != null) {
                    NodeList codes = document.getElementsByTagNameNS("*", "errorCode");
                    if (codes.getLength() > 0) {
                        errorCode = codes.item(0).getTextContent().trim();
                    }
                }
                // A fault such as status 500 with errorCode 718 gives 718. No errorCode gives -1,
                // and text that is not a number throws into the general catch, which also gives
                // -1.
                result.code = errorCode != null ? Integer.parseInt(errorCode) : -1;
                report(action, dev, "fault " + status + " " + errorCode);
            }
        } catch (IOException e) {
            // Connection, write, timeout and read failures all map to the caller's unreachable
            // code. XML parse errors go to the general catch instead.
            result.code = unreachableCode;
            report(action, dev, e.toString());
        } catch (Exception e) {
            result.code = -1;
            report(action, dev, e.toString());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        Debug.message(action + " -> " + result.code + " " + result.values);
        return result;
    }

    private static void report(String action, Device dev, String error) {
        Debug.warning(action + " failed: " + error);
        HashMap<String, String> params = new HashMap<>();
        params.put("action", action);
        // dev is non-null here, because invoke returns before any network call when dev is null.
        params.put("device", dev.getFriendlyName());
        params.put("error", error);
        CyberReport.REPORT.report("dlna_action_fail", params);
    }

    private static byte[] httpGet(String location) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(location).openConnection();
        connection.setConnectTimeout(HTTP_TIMEOUT);
        connection.setReadTimeout(HTTP_TIMEOUT);
        try {
            return readAll(connection.getInputStream());
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Reads until end of stream and then closes the stream; the caller disconnects the connection
     * separately.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static Document parse(byte[] xml) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Namespace awareness makes getLocalName work and lets getElementsByTagNameNS("*", ...)
        // match prefixed elements such as u:PlayResponse.
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml));
    }

    private static String localName(Node node) {
        // Falls back to the node name when the node has no local name.
        return node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
    }

    /**
     * Searches direct children only and returns the first match by local name, in any namespace.
     */
    private static Element firstChild(Element parent, String name) {
        NodeList children = parent.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            if (child.getNodeType() == Node.ELEMENT_NODE && name.equals(localName(child))) {
                return (Element) child;
            }
        }
        return null;
    }

    private static String childText(Element parent, String name) {
        Element child = firstChild(parent, name);
        // The text is trimmed, so indented XML still gives clean values; a missing child gives
        // null.
        return child == null ? null : child.getTextContent().trim();
    }
}
