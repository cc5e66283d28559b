package com.tencent.monet.surface;

import androidx.annotation.NonNull;

import com.tencent.monet.api.data.MonetGLTexturePacket;
import com.tencent.monet.api.data.MonetPacketDescriptor;
import com.tencent.monet.api.inputstream.MonetSurfaceTexture;

/**
 * Input stage for a surface stream: takes a packet descriptor in configure, turns each received
 * frame into a GL texture packet exposed by getTexturePacket, and releases resources in destroy.
 */
public interface SurfaceInput {
    /**
     * configure the parameter descriptor
     * @param descriptor the parameter descriptor
     */
    abstract void configure(@NonNull MonetPacketDescriptor descriptor);

    /**
     * process the frame received from MonetSurfaceTexture
     * @param surfaceTexture the texture with the frame unprocessed
     * @param textureId the texture ID
     */
    abstract void processFrame(@NonNull MonetSurfaceTexture surfaceTexture, int textureId);

    /**
     * get the GL Texture packet
     * @return the output packet
     */
    abstract MonetGLTexturePacket getTexturePacket();

    /**
     * destroy the input
     */
    abstract void destroy();
}
