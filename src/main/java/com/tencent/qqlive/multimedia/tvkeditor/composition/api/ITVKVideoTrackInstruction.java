package com.tencent.qqlive.multimedia.tvkeditor.composition.api;

import com.tencent.qqlive.multimedia.tvkeditor.record.api.ITVKVisionWidget.IEventCallback;

import java.util.Map;

/**
 * The effects applied to one track: beauty, vision widgets and their parameters.
 */
public interface ITVKVideoTrackInstruction {
    int getTrackID();

    int setBeauty(int type, Map<String, String> params);

    int prepareVision(Map<String, String> params);

    int setWidgetParam(int type, String key, String value);

    int setOnEventCallBack(IEventCallback callBack);
}
