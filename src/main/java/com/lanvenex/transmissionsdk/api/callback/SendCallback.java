package com.lanvenex.transmissionsdk.api.callback;

import com.lanvenex.transmissionsdk.api.model.TmReplyMessage;
import com.lanvenex.transmissionsdk.api.model.TransmissionException;

/**
 * Answer to a sent message: the reply, or the error when there is none.
 */
public interface SendCallback {
    void done(TmReplyMessage replyMessage, TransmissionException error);
}
