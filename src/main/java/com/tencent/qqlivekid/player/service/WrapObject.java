/*
 * Converts player data to and from byte arrays with Java object serialization. Each nested class
 * pairs a serialization method, which writes one object to an ObjectOutputStream over an in-memory
 * buffer, with a deserialization method that reads it back; failures from I/O or an unknown class
 * are printed and yield null. Player video info is written through TVKPlayerVideoInfoWrapper,
 * while net video info and errors are written as they are. close() is the shared helper that shuts
 * each stream in the finally blocks.
 */
package com.tencent.qqlivekid.player.service;

import com.tencent.qqlive.tvkplayer.api.TVKError;
import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class WrapObject {
    /**
     * Ignores null and prints rather than throws an IOException, so one failed close cannot skip
     * the next close in a finally block.
     */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }

        try {
            closeable.close();
        } catch (IOException exception) {
            exception.printStackTrace();
        }
    }

    public static class WrapTVKPlayerVideoInfo {
        /**
         * Writes a TVKPlayerVideoInfoWrapper copy, so the bytes can only be read back by
         * WrapTVKPlayerVideoInfo.deserialization; returns null if writing fails.
         */
        public static byte[] serialization(TVKPlayerVideoInfo info) {
            ByteArrayOutputStream byteArrayOutputStream = null;
            ObjectOutputStream objectOutputStream = null;
            byte[] byteArray = null;
            try {
                byteArrayOutputStream = new ByteArrayOutputStream();
                objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
                objectOutputStream.writeObject(new TVKPlayerVideoInfoWrapper(info));
                byteArray = byteArrayOutputStream.toByteArray();
            } catch (IOException exception) {
                exception.printStackTrace();
            } finally {
                close(byteArrayOutputStream);
                close(objectOutputStream);
            }

            return byteArray;
        }

        /**
         * bytes must be non-null, because ByteArrayInputStream reads its length; a stream holding
         * some other type fails the cast with a ClassCastException that is not caught here.
         */
        public static TVKPlayerVideoInfo deserialization(byte[] bytes) {
            ByteArrayInputStream byteArrayInputStream = null;
            ObjectInputStream objectInputStream = null;
            TVKPlayerVideoInfo info = null;
            try {
                byteArrayInputStream = new ByteArrayInputStream(bytes);
                objectInputStream = new ObjectInputStream(byteArrayInputStream);
                TVKPlayerVideoInfoWrapper wrapper = (TVKPlayerVideoInfoWrapper) objectInputStream.readObject();
                // parse() gives a new info object; ad params do not survive the round trip, since
                // that map is transient in the wrapper.
                info = wrapper.parse();
            } catch (IOException|ClassNotFoundException exception) {
                exception.printStackTrace();
            } finally {
                close(objectInputStream);
                close(byteArrayInputStream);
            }

            return info;
        }
    }

    public static class WrapTVKNetVideoInfo {
        /**
         * Writes the info itself, so its whole object graph must be Serializable; otherwise
         * writeObject throws NotSerializableException, an IOException, and the result is null.
         */
        public static byte[] serialization(TVKNetVideoInfo info) {
            ByteArrayOutputStream byteArrayOutputStream = null;
            ObjectOutputStream objectOutputStream = null;
            byte[] byteArray = null;
            try {
                byteArrayOutputStream = new ByteArrayOutputStream();
                objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
                objectOutputStream.writeObject(info);
                byteArray = byteArrayOutputStream.toByteArray();
            } catch (IOException exception) {
                exception.printStackTrace();
            } finally {
                close(byteArrayOutputStream);
                close(objectOutputStream);
            }

            return byteArray;
        }

        public static TVKNetVideoInfo deserialization(byte[] bytes) {
            ByteArrayInputStream byteArrayInputStream = null;
            ObjectInputStream objectInputStream = null;
            TVKNetVideoInfo info = null;
            try {
                byteArrayInputStream = new ByteArrayInputStream(bytes);
                objectInputStream = new ObjectInputStream(byteArrayInputStream);
                // Returns null on a read or class-lookup failure; other exceptions, such as a
                // failed cast, propagate to the caller.
                info = (TVKNetVideoInfo) objectInputStream.readObject();
            } catch (IOException|ClassNotFoundException exception) {
                exception.printStackTrace();
            } finally {
                close(objectInputStream);
                close(byteArrayInputStream);
            }

            return info;
        }
    }

    public static class WrapTVKError {
        /**
         * Reverse of serialization below: reads one TVKError from bytes it produced, or returns
         * null on an I/O or class-lookup failure.
         */
        public static TVKError deserialization(byte[] bytes) {
            ByteArrayInputStream byteArrayInputStream = null;
            ObjectInputStream objectInputStream = null;
            TVKError error = null;
            try {
                byteArrayInputStream = new ByteArrayInputStream(bytes);
                objectInputStream = new ObjectInputStream(byteArrayInputStream);
                error = (TVKError) objectInputStream.readObject();
            } catch (IOException|ClassNotFoundException exception) {
                exception.printStackTrace();
            } finally {
                close(objectInputStream);
                close(byteArrayInputStream);
            }
            return error;
        }

        /**
         * Writes the error as it is, so a non-serializable error yields null.
         */
        public static byte[] serialization(TVKError error) {
            ByteArrayOutputStream byteArrayOutputStream = null;
            ObjectOutputStream objectOutputStream = null;
            byte[] byteArray = null;
            try {
                byteArrayOutputStream = new ByteArrayOutputStream();
                objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
                objectOutputStream.writeObject(error);
                byteArray = byteArrayOutputStream.toByteArray();
            } catch (IOException exception) {
                exception.printStackTrace();
            } finally {
                close(byteArrayOutputStream);
                close(objectOutputStream);
            }

            return byteArray;
        }
    }
}
