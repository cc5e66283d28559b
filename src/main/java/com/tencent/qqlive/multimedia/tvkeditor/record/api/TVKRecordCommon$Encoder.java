package com.tencent.qqlive.multimedia.tvkeditor.record.api;

import static com.tencent.qqlive.multimedia.tvkeditor.record.api.TVKRecordCommon.MEDIA_ENCODER_AUTO;
import static com.tencent.qqlive.multimedia.tvkeditor.record.api.TVKRecordCommon.MEDIA_ENCODER_HW;
import static com.tencent.qqlive.multimedia.tvkeditor.record.api.TVKRecordCommon.MEDIA_ENCODER_SOFT;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention means any int still reaches runtime, where encoder() names unknown values
 * MEDIA_ENCODER_NULL.
 */
@IntDef({MEDIA_ENCODER_AUTO,MEDIA_ENCODER_SOFT,MEDIA_ENCODER_HW})
@Retention(RetentionPolicy.SOURCE)
public @interface TVKRecordCommon$Encoder {
}
