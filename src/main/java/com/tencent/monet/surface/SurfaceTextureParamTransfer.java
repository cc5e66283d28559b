/*
 * Copies per-frame side data from a MonetSurfaceTexture's parameters onto a MonetGLTexturePacket:
 * the video packet's data as a direct buffer with its pts, the Dolby Vision profile and
 * compatibility id, and the codec flush flag. The flush entry is removed once copied so it affects
 * one frame, while the video packet entry is left in place.
 */
package com.tencent.monet.surface;

import com.tencent.monet.api.data.MonetGLTexturePacket;
import com.tencent.monet.api.inputstream.MonetDolbyVisionInfo;
import com.tencent.monet.api.inputstream.MonetSurfaceTexture;
import com.tencent.monet.api.inputstream.MonetVideoPacket;
import com.tencent.monet.util.ByteBufferUtil;
import com.tencent.monet.util.Logger2;

import java.util.Map;

public final class SurfaceTextureParamTransfer {
    // Copies the video packet data, pts, Dolby Vision info and codec flush flag
    // from the surface texture parameters onto the GL texture packet.
    public static void transferParams(MonetGLTexturePacket glTexturePacket, MonetSurfaceTexture sTexture) {
        if (glTexturePacket == null || sTexture == null) {
            return;
        }

        Map<String, Object> params = sTexture.getAllParameters();
        Object[] objs = new Object[1];

        objs[0] = params.get("ParamKeyVideoPacket");
        if (objs[0] instanceof MonetVideoPacket) {
            if (((MonetVideoPacket) objs[0]).data() != null) {
                try {
                    // Conversion is required because setPacketByteBufferParameter rejects
                    // non-direct buffers; if it fails, the buffer is cleared so an earlier frame's
                    // data is not left on the packet.
                    glTexturePacket.setPacketByteBufferParameter(
                            ByteBufferUtil.toDirectByteBuffer(((MonetVideoPacket) objs[0]).data()));
                } catch (Exception e) {
                    glTexturePacket.setPacketByteBufferParameter(null);
                    Logger2.warn("MonetSurfaceTextureParamTransfer", "setPacketByteBufferParameter, ex=" + e.toString());
                }
                // The pts is written only when data is present; otherwise any earlier
                // packet_pts_ms value stays in the map.
                glTexturePacket.setPacketParameter(
                        "packet_pts_ms",
                        Long.toString(((MonetVideoPacket) objs[0]).ptsMs()));
            }
            // Handled independently of the data check, so Dolby info is copied even when data is
            // null.
            if (((MonetVideoPacket) objs[0]).dolbyVisionInfo() != null) {
                MonetDolbyVisionInfo info = ((MonetVideoPacket) objs[0]).dolbyVisionInfo();
                glTexturePacket.setPacketParameter("input_dolby_vision_profile",
                        Integer.toString(info.profile()));
                glTexturePacket.setPacketParameter("input_dolby_vision_ccid",
                        Integer.toString(info.signalCompatibilityId()));
            }
        }
        objs[0] = params.get("ParamKeyCodecFlush");
        // A missing or non-Boolean entry leaves any existing codec_flush value unchanged.
        if (objs[0] instanceof Boolean) {
            glTexturePacket.setPacketParameter("codec_flush",
                    (Boolean) objs[0] ? "1" : "0");
            sTexture.removeParameter("ParamKeyCodecFlush");
        }
    }
}
