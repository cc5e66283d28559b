package com.lanvenex.remotedevicehelp.sdk.model.alios;

import java.nio.ByteBuffer;

/**
 * A packet of the AliOS TV control protocol: it reads itself from and writes itself to a buffer.
 */
public abstract class BasePacket {

    private final int type;

    protected BasePacket() {
        this(0);
    }

    protected BasePacket(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public abstract boolean parse(ByteBuffer buffer);

    public abstract void write(ByteBuffer buffer);

    public abstract int size();

    public abstract void encode();

    public abstract String describe();
}
