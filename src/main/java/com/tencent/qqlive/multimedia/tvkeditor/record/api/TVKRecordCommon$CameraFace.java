package com.tencent.qqlive.multimedia.tvkeditor.record.api;

import static com.tencent.qqlive.multimedia.tvkeditor.record.api.TVKRecordCommon.CAMERA_FACE_AUTO;
import static com.tencent.qqlive.multimedia.tvkeditor.record.api.TVKRecordCommon.CAMERA_FACE_BACK;
import static com.tencent.qqlive.multimedia.tvkeditor.record.api.TVKRecordCommon.CAMERA_FACE_FRONT;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Checked by lint only. CAMERA_FACE_NONE (-1) is outside this set, so passing it here is flagged.
 */
@IntDef({CAMERA_FACE_AUTO,CAMERA_FACE_FRONT,CAMERA_FACE_BACK})
@Retention(RetentionPolicy.SOURCE)
public  @interface TVKRecordCommon$CameraFace {
}
