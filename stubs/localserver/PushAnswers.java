/*
 * Replacement for the app's push server (which can't be had): a TCP server on 127.0.0.1 speaking the frames of
 * the push module's heart channel (com.tencent.qqlive.module.push.HeartPushMgr, BeanUtils): STX 2, length,
 * version, command, sequence (long), body, ETX 3. It accepts a device's register request (1793, a JCE
 * PushRegisterRequest) with a PushRegisterResponse, answers heartbeats (1794) with a PushHeartResponse, and
 * then sends each message of its data file push_messages.json ([{"seq": n, "msg": {...}}]) as a push
 * content frame (515: flag, seq, length, UTF-8 text), which the device acknowledges (516).
 *
 * Start: PushAnswers.start(dataDir) beside LocalServer; the push module is pointed at it by its host
 * setting, PushConfig.initConfig(context, new Config.Builder().setPushHost("127.0.0.1", port)...).
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.tencent.qqlive.module.push.bean.jce.PushHeartResponse;
import com.tencent.qqlive.module.push.bean.jce.PushRegisterResponse;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class PushAnswers {
    private static final int CMD_CONTENT = 515;
    private static final int CMD_CONTENT_ACK = 516;
    private static final int CMD_REGISTER = 1793;
    private static final int CMD_HEART = 1794;
    private static final short VERSION = 0x0106;

    private final ServerSocket socket;
    private final File dataDir;

    private PushAnswers(File dataDir) throws IOException {
        this.dataDir = dataDir;
        socket = new ServerSocket(0, 10, InetAddress.getLoopbackAddress());
    }

    /** Listens on a free port of 127.0.0.1 and sends the messages in dataDir/push_messages.json. */
    public static PushAnswers start(File dataDir) throws IOException {
        PushAnswers s = new PushAnswers(dataDir);
        Thread accept = new Thread(s::accept, "localserver-push");
        accept.setDaemon(true);
        accept.start();
        return s;
    }

    public int port() {
        return socket.getLocalPort();
    }

    public void stop() throws IOException {
        socket.close();
    }

    private void accept() {
        while (!socket.isClosed()) {
            try {
                final Socket device = socket.accept();
                Thread t = new Thread(() -> serve(device), "localserver-push-device");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket device) {
        try (Socket s = device) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            DataOutputStream out = new DataOutputStream(s.getOutputStream());
            while (true) {
                if (in.readByte() != 2) {
                    return;
                }
                int length = in.readShort() & 0xFFFF;
                in.readShort(); // version
                int command = in.readShort() & 0xFFFF;
                long seq = in.readLong();
                byte[] body = new byte[length - 16];
                in.readFully(body);
                if (in.readByte() != 3) {
                    return;
                }
                System.out.println("localserver: push " + command + " seq " + seq);
                if (command == CMD_REGISTER) {
                    PushRegisterResponse registered = new PushRegisterResponse();
                    registered.status = 0;
                    out.write(frame(CMD_REGISTER, seq, JceAnswers.encode(registered)));
                    sendMessages(out);
                } else if (command == CMD_HEART) {
                    PushHeartResponse heart = new PushHeartResponse();
                    heart.status = 0;
                    out.write(frame(CMD_HEART, seq, JceAnswers.encode(heart)));
                } else if (command != CMD_CONTENT_ACK) {
                    return;
                }
                out.flush();
            }
        } catch (IOException e) {
            // the device closed the connection
        }
    }

    private void sendMessages(DataOutputStream out) throws IOException {
        File f = new File(dataDir, "push_messages.json");
        if (!f.isFile()) {
            return;
        }
        JsonArray messages = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()),
                StandardCharsets.UTF_8)).getAsJsonArray();
        for (JsonElement e : messages) {
            int seq = e.getAsJsonObject().get("seq").getAsInt();
            byte[] text = e.getAsJsonObject().get("msg").toString().getBytes(StandardCharsets.UTF_8);
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(body);
            d.writeByte(0); // flag
            d.writeInt(seq);
            d.writeShort(text.length);
            d.write(text);
            out.write(frame(CMD_CONTENT, seq, body.toByteArray()));
        }
    }

    private static byte[] frame(int command, long seq, byte[] body) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(bytes);
        d.writeByte(2);
        d.writeShort(16 + body.length);
        d.writeShort(VERSION);
        d.writeShort(command);
        d.writeLong(seq);
        d.write(body);
        d.writeByte(3);
        return bytes.toByteArray();
    }
}
