/*
 * Bundles the caller's PreviewParams with the camera view, so both travel as one Message obj,
 * which doStartCameraPreview receives for what 1.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record;

import com.tencent.qqlive.multimedia.tvkeditor.record.common.RecordCommon.PreviewParams;
import com.tencent.qqlive.multimedia.tvkeditor.record.view.CameraCaptureView;

class MediaRecord$InternalPreviewParams {

    final MediaRecord mRecord;

    PreviewParams params;
    CameraCaptureView cameraView;

    MediaRecord$InternalPreviewParams(MediaRecord record) {
        mRecord = record;
    }
}
