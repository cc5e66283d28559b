package com.tencent.qqlive.multimedia.tvkeditor.record.api;

import static com.tencent.qqlive.multimedia.tvkeditor.record.api.TVKRecordCommon.CAMERA_RESOLUTION_1080_1920;
import static com.tencent.qqlive.multimedia.tvkeditor.record.api.TVKRecordCommon.CAMERA_RESOLUTION_360_640;
import static com.tencent.qqlive.multimedia.tvkeditor.record.api.TVKRecordCommon.CAMERA_RESOLUTION_480_848;
import static com.tencent.qqlive.multimedia.tvkeditor.record.api.TVKRecordCommon.CAMERA_RESOLUTION_540_960;
import static com.tencent.qqlive.multimedia.tvkeditor.record.api.TVKRecordCommon.CAMERA_RESOLUTION_720_1280;
import static com.tencent.qqlive.multimedia.tvkeditor.record.api.TVKRecordCommon.CAMERA_RESOLUTION_AUTO;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Values are codes from 0 (auto) to 5, not pixel sizes; for example, 4 means 720×1280. SOURCE
 * retention means lint is the only check.
 */
@IntDef({CAMERA_RESOLUTION_AUTO,CAMERA_RESOLUTION_360_640,CAMERA_RESOLUTION_480_848,CAMERA_RESOLUTION_540_960 ,CAMERA_RESOLUTION_720_1280,CAMERA_RESOLUTION_1080_1920})
@Retention(RetentionPolicy.SOURCE)
public  @interface TVKRecordCommon$Resolution {

}
