/*
 * Replacement for the app's JCE servers (which can't be had): answers the JCE requests of the app's older
 * route (com.tencent.qqlivekid.protocol.NetWorkTask) inside the QMF frame LocalServer reads. The QMF body is
 * the frame UnifiedProtocolUtils.prependFixedHeader writes (0x26, length, version, 10 zero bytes, a JCE
 * RequestCommand, 0x28); the reply is a ResponseCommand in the same frame, the way decodeUnifiedResponse and
 * ProtocolPackage.unpackageResponse read it. The business reply of command NAME (the name of its id in
 * QQIPADVideoJCECmd or AphoneQQKidJCECmd, without "QQKid") is the class NAMEResponse beside NAMERequest,
 * filled from the data file jce_NAME.json.
 */
package localserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.qqlivekid.protocol.jce.AphoneQQKidJCECmd;
import com.tencent.qqlivekid.protocol.jce.QQIPADVideoJCECmd;
import com.tencent.qqlivekid.protocol.jce.RequestCommand;
import com.tencent.qqlivekid.protocol.jce.ResponseCommand;
import com.tencent.qqlivekid.protocol.jce.ResponseHead;

import java.io.IOException;
import java.nio.ByteBuffer;

final class JceAnswers {
    private static final byte FIXED_MAGIC = 0x26;
    private static final byte FIXED_ETX = 0x28;
    private static final int FIXED_HEAD = 16;
    /** ResponseHead.errCode for a command this server doesn't serve or data it doesn't hold. */
    private static final int ERR_NOT_FOUND = 404;
    private static final String JCE_PACKAGE = "com.tencent.qqlivekid.protocol.jce.";

    private JceAnswers() {
    }

    /** The framed ResponseCommand for a framed RequestCommand, or null when frame is not one. */
    static byte[] answer(LocalServer s, byte[] frame) throws IOException {
        ByteBuffer in = ByteBuffer.wrap(frame);
        if (frame.length <= FIXED_HEAD + 1 || in.get() != FIXED_MAGIC || in.getInt() != frame.length
                || frame[frame.length - 1] != FIXED_ETX) {
            return null;
        }
        RequestCommand request = decode(new RequestCommand(), java.util.Arrays.copyOfRange(frame, FIXED_HEAD, frame.length - 1));
        String name = name(request.head.cmdId);
        byte[] body = DetailAnswers.answerJce(s, request.head.cmdId, request.body);
        if (body == null && name != null) body = reply(s, name);
        if (body == null) body = PlayerAnswers.answerJce(s, name, request.body);
        if (body == null) body = AlbumAnswers.answerJce(s, name, request.body);
        System.out.println("localserver: jce " + request.head.cmdId + " " + name + " -> " + (body != null ? "ok" : "not found"));

        ResponseHead head = new ResponseHead();
        head.cmdId = request.head.cmdId;
        head.requestId = request.head.requestId;
        head.errCode = body == null ? ERR_NOT_FOUND : 0;
        byte[] command = encode(new ResponseCommand(head, body));

        ByteBuffer reply = ByteBuffer.allocate(FIXED_HEAD + command.length + 1);
        reply.put(FIXED_MAGIC).putInt(reply.capacity()).put((byte) 1);
        reply.position(FIXED_HEAD);
        reply.put(command).put(FIXED_ETX);
        return reply.array();
    }

    /** The command's name as its request class has it (NAMERequest), or null for an unknown id. */
    static String name(int cmdId) {
        QQIPADVideoJCECmd ipad = QQIPADVideoJCECmd.convert(cmdId);
        if (ipad != null) {
            return ipad.toString();
        }
        AphoneQQKidJCECmd aphone = AphoneQQKidJCECmd.convert(cmdId);
        if (aphone == null) {
            return null;
        }
        String name = aphone.toString();
        return name.startsWith("QQKid") ? name.substring("QQKid".length()) : name;
    }

    /** NAMEResponse filled from jce_NAME.json, encoded; null when either is missing. */
    private static byte[] reply(LocalServer s, String name) throws IOException {
        JsonObject data = s.readData("jce_" + name + ".json");
        Class<?> type = null;
        for (String part : new String[] {"", "QiaohuGo."}) { // the package of the command's classes, or its part
            try {
                type = Class.forName(JCE_PACKAGE + part + name + "Response");
                break;
            } catch (ClassNotFoundException e) {
                // not in this part
            }
        }
        if (data == null || type == null || !JceStruct.class.isAssignableFrom(type)) {
            return null;
        }
        return encode((JceStruct) new Gson().fromJson(data, type));
    }

    /** The struct's JCE bytes (strings in utf-8). */
    static byte[] encode(JceStruct struct) {
        JceOutputStream out = new JceOutputStream();
        out.setServerEncoding("utf-8");
        struct.writeTo(out);
        return out.toByteArray();
    }

    /** struct, read from its JCE bytes (strings in utf-8). */
    static <T extends JceStruct> T decode(T struct, byte[] bytes) {
        JceInputStream in = new JceInputStream(bytes);
        in.setServerEncoding("utf-8");
        struct.readFrom(in);
        return struct;
    }
}
