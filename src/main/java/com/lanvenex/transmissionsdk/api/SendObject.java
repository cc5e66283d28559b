/*
 * Holds the callbacks of one pending message, kept in ConnectedObject.SendObjectMap under its
 * head.id until onMessage delivers the matching reply.
 */
package com.lanvenex.transmissionsdk.api;

import com.lanvenex.transmissionsdk.api.callback.FileSendProgressListener;
import com.lanvenex.transmissionsdk.api.callback.SendCallback;
import com.lanvenex.transmissionsdk.api.model.TmMessage;

class SendObject {
    final ClientManager clientManager;

    SendObject(ClientManager manager) {
        this.clientManager = manager;
    }

    public SendCallback sendCallback;
    public FileSendProgressListener fileSendProgressListener;
    public TmMessage tmMessage;
}
