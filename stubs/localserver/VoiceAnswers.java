/*
 * Part of the replacement for the app's servers (which can't be had): the voice agent's speech synthesis, the
 * plain HTTP route /cgi-bin/wxvoicereco?cmd=11 that com.lanvenex.tvagent.http.TTSRequest posts to. It reads the
 * request's frame ([0x03] query-style fields [0x00] text) and answers as TTSRequest.parseNetworkResponse reads
 * it: a JSON head, a zero byte, then the audio, here 16-bit mono PCM (tts_format 3) with one short tone per
 * character of the text, shaped by data/voice_tts.json.
 *
 * The agent is pointed at it by its voice domain setting (the host's ConfigInterface, VOICE_DOMAIN) over http
 * (the agent's test config scheme).
 */
package localserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

final class VoiceAnswers {
    private static final int CMD_TTS = 11;

    private VoiceAnswers() {
    }

    static void serve(LocalServer s, HttpExchange ex) throws IOException {
        try {
            String query = ex.getRequestURI().getRawQuery();
            byte[] body = LocalServer.readAll(ex.getRequestBody());
            int split = indexOf(body, (byte) 0, 1);
            if (query == null || !query.contains("cmd=" + CMD_TTS + "&") || body.length < 2 || body[0] != 0x03
                    || split < 0) {
                LocalServer.send(ex, 400, "text/plain", "not a TTS request".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String fields = new String(body, 1, split - 1, StandardCharsets.UTF_8);
            String text = new String(body, split + 1, body.length - split - 1);
            System.out.println("localserver: tts " + text);
            byte[] pcm = synthesise(text.length(), s.readData("voice_tts.json"));
            JsonObject head = new JsonObject();
            head.addProperty("ret", 0);
            head.addProperty("tts_id", field(fields, "tts_id"));
            head.addProperty("tts_format", 3);
            head.addProperty("offset", 0);
            head.addProperty("length", pcm.length);
            head.addProperty("isend", 1);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(head.toString().getBytes(StandardCharsets.UTF_8));
            out.write(0);
            out.write(pcm);
            LocalServer.send(ex, 200, "application/octet-stream", out.toByteArray());
        } finally {
            ex.close();
        }
    }

    /** One tone of msPerChar a character, each fading out, as 16-bit little-endian mono samples. */
    private static byte[] synthesise(int chars, JsonObject o) {
        int rate = o.get("sampleRate").getAsInt();
        int perChar = rate * o.get("msPerChar").getAsInt() / 1000;
        double hz = o.get("toneHz").getAsDouble();
        int amplitude = o.get("amplitude").getAsInt();
        byte[] pcm = new byte[Math.max(1, chars) * perChar * 2];
        for (int i = 0; i < pcm.length / 2; i++) {
            double fade = 1.0 - (i % perChar) / (double) perChar;
            short v = (short) (amplitude * fade * Math.sin(2 * Math.PI * hz * i / rate));
            pcm[2 * i] = (byte) v;
            pcm[2 * i + 1] = (byte) (v >> 8);
        }
        return pcm;
    }

    private static String field(String fields, String name) {
        for (String kv : fields.split("&")) {
            if (kv.startsWith(name + "=")) {
                return kv.substring(name.length() + 1);
            }
        }
        return "";
    }

    private static int indexOf(byte[] data, byte b, int from) {
        for (int i = from; i < data.length; i++) {
            if (data[i] == b) {
                return i;
            }
        }
        return -1;
    }
}
