/*
 * Writes raw byte chunks to one file through a buffered stream opened in the constructor, after
 * creating any missing parent directories. If opening fails, the error is only printed and the
 * stream stays null, so every later write and close does nothing.
 */
package com.lanvenex.tvagent.voice.debug;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.commons.io.IOUtils;

public class PcmFileWriter {
    private OutputStream outputStream;
    private String path;

    public PcmFileWriter(String path) {
        this.path = path;

        try {
            File pcmFile = new File(path);
            // 确保父目录存在
            File parent = pcmFile.getParentFile();
            if (!parent.exists()) {
                parent.mkdirs();
            }

            // FileOutputStream in this form truncates any file already at this path.
            outputStream = new BufferedOutputStream(new FileOutputStream(pcmFile));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void close() {
        if (outputStream != null) {
            try {
                // The explicit flush lets a flush failure be printed before closeQuietly swallows
                // any close error; nulling the field below makes repeated close calls harmless.
                outputStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }

            IOUtils.closeQuietly(outputStream);
            outputStream = null;
        }

    }

    public String getFilePath() {
        return path;
    }

    public void write(byte[] buffer, int len) {
        if (outputStream == null || buffer == null) {
            return;
        }

        // A length of zero or less writes nothing; otherwise the first len bytes of buffer are
        // written.
        if (len > 0) {
            try {
                outputStream.write(buffer, 0, len);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
