/*
 * Static helpers that read a whole file, either as UTF-8 text or as raw bytes.
 */
package com.tencent.ai.speech.utils;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileUtils {
    /**
     * 读取文件中的数据
     *
     * @param strFilePath
     * @return
     */
    public static String read(String strFilePath) {

        String content = ""; // 文件内容字符串
        // 打开文件
        File file = new File(strFilePath);
        // 如果path是传递过来的参数，可以做一个非目录的判断
        if (!file.exists()) {
            // A missing file gives an empty string, not null.
            return content;
        }
        StringBuffer sb = new StringBuffer();
        InputStreamReader reader = null;
        BufferedReader bReader = null;
        try {
            reader = new InputStreamReader(new FileInputStream(file), "utf-8");
            bReader = new BufferedReader(reader);
            content = "";
            // readLine drops line breaks and the lines are joined with nothing between them, so a
            // file holding "a", a newline and "b" yields "ab". A read error is swallowed, and the
            // text gathered so far is returned.
            while ((content = bReader.readLine()) != null) {
                sb.append(content);
            }
        } catch (Exception e) {

        } finally {
            if (bReader != null) {
                try {
                    bReader.close();
                } catch (Exception e) {
                }
            }

            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                }
            }
        }
        content = sb.toString();
        return content;
    }


    public static byte[] readBuffer(String strFilePath) {
        byte[] buffer = null;
        FileInputStream fin = null;
        DataInputStream input = null;

        try {
            fin = new FileInputStream(strFilePath);
            input = new DataInputStream(fin);
            // The array is sized from available(), which is taken here as the file's full length.
            // If the file cannot be opened, the method returns null.
            int length = input.available();
            buffer = new byte[length];
            input.readFully(buffer, 0, length);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    // Closing the DataInputStream also closes fin, so the second close below has
                    // nothing left to do.
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return buffer;
    }
}
