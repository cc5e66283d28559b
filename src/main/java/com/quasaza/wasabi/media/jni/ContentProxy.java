/*
 * Native entry points. Each returns an int result code, and outputs come back through one-element
 * arrays that the caller allocates.
 */
package com.quasaza.wasabi.media.jni;

import com.quasaza.wasabi.media.ContentProxy.FileParsingParameters;

public class ContentProxy
{
    static public native int start(int port, int[] nativePort);
    static public native int stop();
    static public native int ping();
    static public native int setCurrentMedia(String filename, FileParsingParameters fileParsingParams, int[] outAuthToken, String[] outLocalUrl);
};
