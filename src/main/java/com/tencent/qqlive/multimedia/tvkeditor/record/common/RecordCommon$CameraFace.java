package com.tencent.qqlive.multimedia.tvkeditor.record.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source-only marker for CAMERA_FACE_* values; it is not kept in class files.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface RecordCommon$CameraFace {
}
