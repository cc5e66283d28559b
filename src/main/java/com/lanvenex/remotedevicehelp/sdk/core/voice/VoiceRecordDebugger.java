/*
 * Dumps recorded audio bytes to a single PCM file on external storage for inspection:
 * buildFileWriter opens the fixed path, write appends raw bytes, and close flushes and releases
 * the stream.
 */
package com.lanvenex.remotedevicehelp.sdk.core.voice;

import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

class VoiceRecordDebugger {
    public static FileWriter buildFileWriter() {
        // Each call reopens the same file in FileOutputStream's default mode, which truncates
        // earlier content.
        String filePath = Environment.getExternalStorageDirectory() + "/ktcp_voice_recorder_data.pcm";
        return new FileWriter(filePath);
    }

    static class FileWriter {
        private OutputStream mOutputStream;

        private FileWriter(String filePath) {
            try {
                File file = new File(filePath);
                File parent = file.getParentFile();
                if (!parent.exists()) {
                    parent.mkdirs();
                }
                // If opening fails the stream stays null, and write and close then do nothing.
                mOutputStream = new BufferedOutputStream(new FileOutputStream(file));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        public void close() {
            // The flush gets its own try so a flush failure still lets the stream close; setting
            // the field to null afterwards turns later writes and closes into no-ops.
            OutputStream stream = mOutputStream;
            if (stream != null) {
                try {
                    stream.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    mOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mOutputStream = null;
            }
        }

        public void write(byte[] data, int len) {
            // Null data or a non-positive len is ignored; len must not exceed data.length, or
            // OutputStream.write throws IndexOutOfBoundsException, which is not caught here.
            if (mOutputStream != null && data != null && len > 0) {
                try {
                    mOutputStream.write(data, 0, len);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
