/*
 * Abstract base for media packets that carry a format, a width and a height set by subclasses,
 * plus two kinds of side data: a string key/value map and one direct ByteBuffer. The accessors and
 * mutators for the side data synchronize on the instance, while format, width and height are read
 * without locking. getPacketParameter hands out the live map rather than a copy, so a caller
 * iterating it is not covered by the lock.
 */
package com.tencent.monet.api.data;

import android.util.Log;

import androidx.annotation.IntRange;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

@Keep
public abstract class MonetPacket {
    private ByteBuffer mByteBufferParams;
    protected int mFormat;
    @IntRange(from = 0L)
    protected int mHeight;
    @IntRange(from = 0L)
    protected int mWidth;
    /**
     * Setting an existing key replaces its value.
     */
    private HashMap<String, String> mParams = new HashMap<>();

    public synchronized void clearPacketParameter() {
        mParams.clear();
    }

    public int format() {
        return mFormat;
    }

    public synchronized ByteBuffer getPacketByteBufferParameter() {
        return mByteBufferParams;
    }

    @NonNull
    public synchronized Map<String, String> getPacketParameter() {
        return mParams;
    }

    public int height() {
        return mHeight;
    }

    public abstract int packetType();

    // Only direct byte buffers are accepted; null clears the parameter.
    public synchronized void setPacketByteBufferParameter(ByteBuffer mByteBufferParams) {
        if (mByteBufferParams != null) {
            mByteBufferParams.getClass().getName();
            // The runtime class name must match exactly, so heap buffers from ByteBuffer.allocate
            // or wrap are rejected with IllegalArgumentException.
            if (!mByteBufferParams.getClass().getName().equals("java.nio.DirectByteBuffer")) {
                Log.i("FRoST", "class name :" + mByteBufferParams.getClass().getName());
                throw new IllegalArgumentException("Class type of byteBuffer must be java.nio.DirectByteBuffer");
            }
        }
        this.mByteBufferParams = mByteBufferParams;
    }

    public synchronized void setPacketParameter(@NonNull String key, @NonNull String value) {
        mParams.put(key, value);
    }

    public int width() {
        return mWidth;
    }
}
