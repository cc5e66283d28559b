package com.tencent.adcore.tad.core.network;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Interface definition for a callback to be invoked when a network
 * request sending or receiving binary data stream.
 *
 */
public interface ICommStreamHandler {

    /**
     * Read binary response stream
     *
     * @param is         Input stream
     * @param length     Stream length
     */
    public boolean receive(InputStream is, long length, ICommCallback.CommResponse response, ICommCallback commnunCallback);

    /**
     * Write binary request stream
     *
     * @param os         Output stream
     */
    public boolean send(OutputStream os, ICommCallback.CommResponse response, ICommCallback commCallback);
}
