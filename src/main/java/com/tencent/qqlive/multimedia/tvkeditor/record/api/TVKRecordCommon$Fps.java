package com.tencent.qqlive.multimedia.tvkeditor.record.api;

import static com.tencent.qqlive.multimedia.tvkeditor.record.api.TVKRecordCommon.FPS_10;
import static com.tencent.qqlive.multimedia.tvkeditor.record.api.TVKRecordCommon.FPS_15;
import static com.tencent.qqlive.multimedia.tvkeditor.record.api.TVKRecordCommon.FPS_20;
import static com.tencent.qqlive.multimedia.tvkeditor.record.api.TVKRecordCommon.FPS_25;
import static com.tencent.qqlive.multimedia.tvkeditor.record.api.TVKRecordCommon.FPS_AUTO;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Only these five rates pass lint, so other rates such as 30 are flagged. FPS_AUTO is 0, the value
 * of an unset field.
 */
@IntDef({FPS_AUTO,FPS_10,FPS_15,FPS_20,FPS_25})
@Retention(RetentionPolicy.SOURCE)
public  @interface  TVKRecordCommon$Fps{
}
