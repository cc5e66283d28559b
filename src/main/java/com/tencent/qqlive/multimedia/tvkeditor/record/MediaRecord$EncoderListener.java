/*
 * Forwards encoder failures to MediaRecord.onRecordError after logging the code's text from
 * TVK_IMediaRecordError.error. The begin and complete notifications are accepted but do nothing.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkeditor.record.api.TVK_IMediaRecordError;
import com.tencent.qqlive.multimedia.tvkeditor.record.encode.IMediaEncoderListener;

class MediaRecord$EncoderListener implements IMediaEncoderListener {

    final MediaRecord mRecord;

    MediaRecord$EncoderListener(MediaRecord record) {
        mRecord = record;
    }

    @Override
    public void onEncoderBegin(int encodeType) {

    }

    @Override
    public void onEncoderComplete() {

    }

    /**
     * The same int error code that was logged is passed on unchanged.
     */
    @Override
    public void onEncoderError(int error) {
        TVKLogUtil.e("MediaPlayerMgr|MediaRecord|MediaRecord.java|", "record internal error : encoder error : "
                + TVK_IMediaRecordError.error(error));
        mRecord.onRecordError(error);
    }

}
