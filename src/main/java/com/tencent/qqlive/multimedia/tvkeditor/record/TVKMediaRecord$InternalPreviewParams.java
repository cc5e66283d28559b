/*
 * Bundles a camera view with the caller's PreviewParams so both travel in one message, code 1, to
 * doStartCameraPreview on the handler's looper.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record;

import com.tencent.qqlive.multimedia.tvkeditor.record.api.ITVKCameraView;
import com.tencent.qqlive.multimedia.tvkeditor.record.api.TVKRecordCommon.PreviewParams;

class TVKMediaRecord$InternalPreviewParams {
    ITVKCameraView cameraView;
    PreviewParams params;
    final TVKMediaRecord mediaRecord;

    TVKMediaRecord$InternalPreviewParams(TVKMediaRecord record) {
        this.mediaRecord = record;
    }
}
