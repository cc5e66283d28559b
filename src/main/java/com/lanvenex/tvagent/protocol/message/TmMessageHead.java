/*
 * Header of an outgoing message; each new instance gets a random UUID id.
 */
package com.lanvenex.tvagent.protocol.message;

import java.util.UUID;

public class TmMessageHead {
    public String id;

    public String cmd;

    public String from;

    public TmMessageHead() {
        this.id = UUID.randomUUID().toString();
    }
}
