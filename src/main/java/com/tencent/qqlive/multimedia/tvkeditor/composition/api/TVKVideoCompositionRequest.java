/*
 * Carries one render request: the render size and instruction in context, the track ids involved,
 * and the composition time. canceledRequest only raises isCancel, for whoever checks the flag.
 */
package com.tencent.qqlive.multimedia.tvkeditor.composition.api;

import java.util.List;

/**
 * des 视频合成参数类
 **/
public class TVKVideoCompositionRequest {

    public static class VideoCompositionRenderContext {
        public boolean isRefresh;
        public int renderWidth;
        public int renderHeight;
        public ITVKVideoInstruction instruction;
    }

    public VideoCompositionRenderContext context = null;
    public List<Integer> trackIDs = null;
    public long compositionTime = 0;
    public boolean isCancel = false;

    // 标记请求已取消
    public void canceledRequest() {
        isCancel = true;
    }
}
