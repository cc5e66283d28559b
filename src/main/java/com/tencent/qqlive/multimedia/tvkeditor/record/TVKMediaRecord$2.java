/*
 * Listens to encoder events for the owning recorder. Begin and completion notifications are
 * ignored, and only errors are acted on.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkeditor.record.api.ITVKMediaRecordError;
import com.tencent.qqlive.multimedia.tvkeditor.record.encode.ITVKMediaEncoderListener;

class TVKMediaRecord$2 implements ITVKMediaEncoderListener {
    final TVKMediaRecord mediaRecord;

    TVKMediaRecord$2(TVKMediaRecord record) {
        this.mediaRecord = record;
    }

    @Override
    public void onEncoderBegin(int native_type) {
    }

    @Override
    public void onEncoderComplete() {
    }

    @Override
    public void onEncoderError(int errCode) {
        // Logs the readable form of the error code, then forwards the raw code to onRecordError.
        TVKLogUtil.e("MediaPlayerMgr|TVKMediaRecord|TVKMediaRecord.java|", "record internal error : encoder error : " + ITVKMediaRecordError.error(errCode));
        this.mediaRecord.onRecordError(errCode);
    }
}
