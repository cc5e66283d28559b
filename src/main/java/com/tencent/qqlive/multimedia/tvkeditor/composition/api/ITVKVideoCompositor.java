package com.tencent.qqlive.multimedia.tvkeditor.composition.api;

/**
 * A custom video compositor: composes one frame for each request and can cancel the requests in
 * flight.
 */
public interface ITVKVideoCompositor {
    TVKVideoCompositionResult startVideoCompositionRequest(TVKVideoCompositionRequest request);

    void cancelVideoCompositionRequests();
}
