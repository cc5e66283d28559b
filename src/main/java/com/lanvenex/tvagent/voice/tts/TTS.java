/*
 * Carries one synthesized utterance, meaning its id and text plus the audio as a file path, an
 * asset name or an in-memory byte slice, and maps its numeric format to a file extension.
 */
package com.lanvenex.tvagent.voice.tts;

public class TTS {
    public static final String TAG = "TTS";

    public static final String[] TTS_AUDIO_FORMATS = new String[]{"mp3", "wav", "amr", "pcm"};

    public String id;
    public String text;

    @Deprecated
    public int ret;
    public int length;
    public int format;
    public int isEnd;
    public String filePath;
    public String assetName;
    public byte[] data;
    public int offset;

    /**
     * format indexes TTS_AUDIO_FORMATS: 1 gives "wav" and 3 gives "pcm", while -1 or 4 fall
     * outside the array and give "INVALID".
     */
    public String getFormatName() {
        if (this.format < 0 || this.format >= TTS_AUDIO_FORMATS.length) {
            return "INVALID";
        }
        return TTS_AUDIO_FORMATS[this.format];
    }
}
