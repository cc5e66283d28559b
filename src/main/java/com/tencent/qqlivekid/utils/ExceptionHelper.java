/*
 * Turns a throwable's stack trace into a string and also prints it to standard error; a null
 * throwable gives null.
 */
package com.tencent.qqlivekid.utils;

import com.tencent.qqlivekid.raft.log.LogService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class ExceptionHelper {
    public static String printStack(Throwable throwable) {
        if (throwable == null) {
            return null;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            throwable.printStackTrace();
            throwable.printStackTrace(new PrintStream(byteArrayOutputStream));
        } finally {
            try {
                byteArrayOutputStream.close();
            } catch (IOException e) {
                LogService.e("ExceptionHelper", e);
            }
        }
        // A ByteArrayOutputStream keeps its contents after close, so reading them here still
        // returns the full trace.
        return byteArrayOutputStream.toString();
    }
}
