package com.tencent.qqlive.multimedia.tvkeditor.record.api;

import static com.tencent.qqlive.multimedia.tvkeditor.record.api.TVKRecordCommon.CAMERA_VIDEO_BITRATE_1080_1920;
import static com.tencent.qqlive.multimedia.tvkeditor.record.api.TVKRecordCommon.CAMERA_VIDEO_BITRATE_360_640;
import static com.tencent.qqlive.multimedia.tvkeditor.record.api.TVKRecordCommon.CAMERA_VIDEO_BITRATE_540_960;
import static com.tencent.qqlive.multimedia.tvkeditor.record.api.TVKRecordCommon.CAMERA_VIDEO_BITRATE_720_1080;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The values are 1200, 2400, 3600 and 7200. There is no bitrate for 480×848, so that resolution
 * has no match here.
 */
@IntDef({CAMERA_VIDEO_BITRATE_360_640,CAMERA_VIDEO_BITRATE_540_960,CAMERA_VIDEO_BITRATE_720_1080,CAMERA_VIDEO_BITRATE_1080_1920})
@Retention(RetentionPolicy.SOURCE)
public  @interface TVKRecordCommon$vidoeBitrate {
}
