/*
 * Saves each voice session's audio as a WAV file and appends a one-line summary of it to a log,
 * only while VoiceDebugConfig.DEBUG_SAVE_PCM_FILE is on. onVoiceStarted opens a fresh saver,
 * onVoiceData appends audio, and the id, text and result callbacks fill in metadata. onVoiceExit
 * closes the file and queues the log line. Callbacks that arrive with no open saver are ignored.
 */
package com.lanvenex.tvagent.voice.debug;

import app.util.LogStringUtil;

import com.lanvenex.aiagent.base.io.FileIO;
import com.lanvenex.aiagent.base.thread.ThreadPool;
import com.lanvenex.tvagent.util.PcmUtils;
import com.lanvenex.tvagent.voice.recognizer.RecordInterceptor;

import java.io.File;

public class SaveRecordInterceptor implements RecordInterceptor {
    private VoiceRecordSaver saver;

    @Override
    public void onVoiceData(byte[] bytes) {
        if (VoiceDebugConfig.DEBUG_SAVE_PCM_FILE) {
            if (saver != null) {
                saver.write(bytes);
            }
        }
    }

    @Override
    public void onVoiceExit() {
        if (VoiceDebugConfig.DEBUG_SAVE_PCM_FILE) {
            if (saver != null) {
                saver.close();
                saver = null;
            }
        }
    }

    @Override
    public void onVoiceId(String voiceId) {
        if (VoiceDebugConfig.DEBUG_SAVE_PCM_FILE) {
            if (saver != null) {
                saver.voiceId = voiceId;
            }
        }
    }

    @Override
    public void onVoiceResult(String result) {
        if (VoiceDebugConfig.DEBUG_SAVE_PCM_FILE) {
            if (saver != null) {
                // Once a session has reported FINISH, a later ERROR does not overwrite it, so the
                // logged result keeps FINISH.
                if (VoiceRecordSaver.RESULT_END.equals(saver.result) &&
                        "ERROR".equals(result)) {
                    return;
                }
                saver.result = result;
            }
        }
    }

    @Override
    public void onVoiceStarted() {
        if (VoiceDebugConfig.DEBUG_SAVE_PCM_FILE) {
            if (saver != null) {
                // A start without a preceding exit closes and logs the previous session before the
                // new saver replaces it.
                saver.close();
            }
            saver = new VoiceRecordSaver();
        }
    }

    @Override
    public void onVoiceText(String text) {
        if (VoiceDebugConfig.DEBUG_SAVE_PCM_FILE) {
            if (saver != null) {
                saver.text = text;
            }
        }
    }

    private static class VoiceRecordSaver {
        private static final String FILE_NAME_SAVE_RECORD_LOG = "VOICE_RECORD_SAVE.LOG";
        private final String wavPath;
        private final WavFileWriter writer;
        private static final String RESULT_END = "FINISH";
        String result;
        String text;
        String voiceId;

        VoiceRecordSaver() {
            // The name comes from the time-stamped .pcm path with its extension swapped to .wav,
            // so each saver writes to a newly named file.
            wavPath = PcmUtils.replaceFileExtName(VoiceDebugConfig.getVoiceRecorderAutoFilePath(), ".pcm", ".wav");
            writer = new WavFileWriter(wavPath, 16000, 1, 16);
        }

        private void writeRecordLog() {
            File f = new File(wavPath);
            String logPath = f.getParent();
            if (!logPath.endsWith("/")) {
                logPath = LogStringUtil.concatStrings(logPath, "/");
            }
            logPath = LogStringUtil.concatStrings(logPath, "VOICE_RECORD_SAVE.LOG");
            // Each log line is tab-separated as file name, voice id, text, result; a field that
            // was never set prints as null.
            String content = f.getName() + "\t" + voiceId + "\t" + text + "\t" + result + "\n";
            FileIO.writeString(logPath, content, true);
        }

        public void close() {
            if (writer != null) {
                writer.close();
                // The log line is written on the IO pool after the WAV is closed, so the voice
                // callback does not wait on disk; the task reads the saver's fields when it runs.
                ThreadPool.doIO(this::writeRecordLog);
            }
        }

        public void write(byte[] data) {
            if (writer != null) {
                writer.write(data, data.length);
            }
        }
    }
}
