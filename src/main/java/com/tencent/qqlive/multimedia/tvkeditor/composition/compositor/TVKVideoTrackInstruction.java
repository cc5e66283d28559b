/*
 * Holds the effect settings for a single track, identified by the track id passed to the
 * constructor. Each effect kind has a type, which starts at -1, and a string parameter map, which
 * starts as null. Only setBeauty writes any of them, so the filter, face, body and sticker getters
 * return -1 and null.
 */
package com.tencent.qqlive.multimedia.tvkeditor.composition.compositor;

import com.tencent.qqlive.multimedia.tvkeditor.composition.api.ITVKVideoTrackInstruction;
import com.tencent.qqlive.multimedia.tvkeditor.record.api.ITVKVisionWidget.IEventCallback;

import java.util.Map;

public class TVKVideoTrackInstruction implements ITVKVideoTrackInstruction
{
    /**
     * Fixed at construction; there is no setter.
     */
    private int mTrackID = -1;      // instruction对应的track的id
    private int mBeautyType = -1;   // 美颜类型
    private int mFilterType = -1;   // 滤镜类型
    private int mFaceBeautyType = -1;   // 人脸功能类型
    private int mBodyBeautyType = -1;   // 人体功能类型
    private int mStickerType    = -1;   // 贴图类型
    private Map<String, String> mBeautyParam      = null;   // 美颜参数
    private Map<String, String> mFilterParam      = null;   // 滤镜参数
    private Map<String, String> mFaceBeautyParam  = null;   // 人脸功能参数
    private Map<String, String> mBodyBeautyParam  = null;   // 人体功能参数
    private Map<String, String> mStickerParam     = null;   // 贴图参数

    public TVKVideoTrackInstruction(int trackID) {
        mTrackID = trackID;
    }

    @Override
    public int getTrackID() {
        return mTrackID;
    }

    /**
     * 设置美颜类型和美颜参数
     *
     * @param type 美颜类型
     * @param params 美颜参数
     * @return 0 success
     */
    @Override
    public int setBeauty(int type, Map<String, String> params) {
        this.mBeautyType = type;
        // Null or empty params leave the earlier beauty map in place while the type is still
        // overwritten. For example, setBeauty(2, {a=1}) followed by setBeauty(3, {}) leaves type 3
        // with the map {a=1}.
        if (params != null && params.size() > 0) {
            // The caller's map is stored by reference, so later changes to it show through
            // getBeautyParams.
            this.mBeautyParam = params;
        }
        // Always reports 0; no input is rejected.
        return 0;
    }

    @Override
    public int prepareVision(Map<String, String> params) {
        return 0;
    }

    @Override
    public int setWidgetParam(int type, String key, String value) {
        return 0;
    }

    @Override
    public int setOnEventCallBack(IEventCallback callBack) {
        return 0;
    }

    public int getFilterType() {
        return mFilterType;
    }

    public int getBeautyType() {
        return mBeautyType;
    }

    public int getFaceBeautyType() {
        return mFaceBeautyType;
    }

    public int getBodyBeautyType() {
        return mBodyBeautyType;
    }

    public int getStickerType() {
        return mStickerType;
    }

    public Map<String, String> getFilterParams() {
        return mFilterParam;
    }

    public Map<String, String> getBeautyParams() {
        return mBeautyParam;
    }

    public Map<String, String> getFaceBeautyParams() {
        return mFaceBeautyParam;
    }

    public Map<String, String> getBodyBeautyParams() {
        return mBodyBeautyParam;
    }

    public Map<String, String> getStickerParams() {
        return mStickerParam;
    }
}
