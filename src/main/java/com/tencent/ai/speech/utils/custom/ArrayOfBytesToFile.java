/*
 * Writes raw byte chunks to files and reads text files back, logging or printing checked errors
 * instead of throwing them. The static file is fixed at class load to test1.wav under the external
 * storage root, and the two-argument saveBytesToFile appends to it. Creating an instance with no
 * argument deletes that file, so the appends that follow start from an empty file. Each save call
 * opens its file in append mode and closes it before returning, so a series of chunks builds one
 * growing file, while the private write helpers overwrite their path with a whole array.
 */
package com.tencent.ai.speech.utils.custom;

import android.os.Environment;
import android.util.Log;

import app.util.LogStringUtil;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;

public class ArrayOfBytesToFile {
    public static final String UPLOAD_FOLDER = Environment.getExternalStorageDirectory().getAbsolutePath();
    private static File file = new File(LogStringUtil.concatStrings(UPLOAD_FOLDER, "/test1.wav"));

    /**
     * Deleting the file is what resets the append target; if delete fails and returns false, old
     * data stays in front of the new chunks.
     */
    public ArrayOfBytesToFile() {
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Deletes only the file at path and leaves the static target of the two-argument save as it
     * is; to append to this path, pass it as a File to the three-argument save.
     */
    public ArrayOfBytesToFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Returns every line followed by "\n", because readLine drops line terminators; a file holding
     * "a\r\nb" gives "a\nb\n". A directory or a missing file logs a message under the tag TestFile
     * and returns "". An IOException while reading logs its message and returns the lines gathered
     * so far.
     */
    public static String ReadTxtFile(String path) {
        StringBuilder sb;
        String content = "";
        String message;
        File file = new File(path);
        String tag = "TestFile";
        if (!file.isDirectory()) {
            try {
                InputStream fileInputStream = new FileInputStream(file);
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream));
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    sb = new StringBuilder();
                    sb.append(content);
                    sb.append(readLine);
                    sb.append("\n");
                    content = sb.toString();
                }
                fileInputStream.close();
                return content;
            } catch (FileNotFoundException unused) {
                message = "The File doesn't not exist.";
            } catch (IOException e) {
                message = e.getMessage();
            }
        } else {
            message = "The File doesn't not exist.";
        }
        Log.d(tag, message);
        return content;
    }

    /**
     * Appends length bytes starting at offset 5, so bytes.length must be at least 5 + length. For
     * example, a 20-byte array with length = 15 writes bytes[5..19]. Repeated calls add to the end
     * of the file.
     */
    public static void saveBytesToFile(byte[] bytes, int length) {
        BufferedOutputStream bufferedOutputStream = null;
        try {
            // The true flag opens in append mode and creates the file if it is missing.
            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file, true));
            bufferedOutputStream.write(bytes, 5, length);
            bufferedOutputStream.flush();
            try {
                // Closing flushes too, but flush above has already pushed the bytes, so a failure
                // here only prints the trace.
                bufferedOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
        } catch (Throwable e) {
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            throw e;
        }
    }

    /**
     * Same as the two-argument overload, but it reads from offset 9 and writes to the given file.
     * With length = 10 the array needs at least 19 bytes.
     */
    public static void saveBytesToFile(byte[] bytes, int length, File outFile) {
        BufferedOutputStream bufferedOutputStream = null;
        try {
            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(outFile, true));
            // Offset 9 differs from the 5 used by the other overload, so the same buffer layout
            // does not suit both.
            bufferedOutputStream.write(bytes, 9, length);
            bufferedOutputStream.flush();
            try {
                bufferedOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
        } catch (Throwable e) {
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            throw e;
        }
    }

    /**
     * Replaces the file's contents with the whole array and closes the stream through
     * try-with-resources; failures are printed, not thrown.
     */
    private static void writeBytesToFile(byte[] bytes, String path) {
        try (FileOutputStream fos = new FileOutputStream(path)) {
            fos.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives the same result as writeBytesToFile but closes the stream by hand on every path;
     * checked errors are printed and unchecked ones are rethrown.
     */
    private static void writeBytesToFileClassic(byte[] bytes, String path) {
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(path);
            fileOutputStream.write(bytes);
            try {
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
        } catch (Throwable e) {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            throw e;
        }
    }

    /**
     * Gives the same result through Files.write, which creates the file or truncates an existing
     * one before writing.
     */
    private static void writeBytesToFileNio(byte[] bytes, String path) {
        try {
            Files.write(Paths.get(path), bytes);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
