package com.tencent.qqlive.multimedia.tvkeditor.record;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkeditor.record.api.TVK_IMediaRecordError;
import com.tencent.qqlive.multimedia.tvkeditor.record.encode.IMediaEncoderListener;

/**
 * Encoder callbacks. Only errors are acted on; begin and complete are ignored.
 */
class MediaRecordOnlyAudio$1 implements IMediaEncoderListener {
   final MediaRecordOnlyAudio mediaRecordOnlyAudio;

   MediaRecordOnlyAudio$1(MediaRecordOnlyAudio recorder) {
      this.mediaRecordOnlyAudio = recorder;
   }

   @Override
   public void onEncoderBegin(int id) {
   }

   @Override
   public void onEncoderError(int errorCode) {
      TVKLogUtil.i("MediaPlayerMgr[MediaRecordOnlyAudio.java]", " encoderFailed, errorCode:" + errorCode);
      // Forwarded with the encoder model code. callOnError then resets the recorder to idle and
      // drops the encoder.
      this.mediaRecordOnlyAudio.callOnError(TVK_IMediaRecordError.MEDIA_RECORD_MODEL_ENCODER_ERROR, errorCode);
   }

   @Override
   public void onEncoderComplete() {
   }
}
