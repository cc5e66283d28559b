/*
 * Maps the vision-widget calls onto a MonetProcess by rebuilding the effect list of the camera
 * layer in a composition. Filter and beauty requests edit the processor's live composition in
 * place through updateEffects. A sticker request instead builds a fresh composition, merges the
 * kept effects into its camera layer and hands it over through updateComposition. Before each
 * update the list is sorted by EffectComparator, so type 1001 effects come first and type 1002
 * last, and the full list is logged. After release the processor reference is null, so any later
 * call that reaches it throws NullPointerException.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record;

import android.text.TextUtils;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkeditor.record.api.ITVKVisionWidget;
import com.tencent.qqlive.multimedia.tvkeditor.record.api.ITVKVisionWidget.IEventCallback;
import com.tencent.qqlive.multimedia.tvkmonet.monetprocess.MonetProcess;
import com.tencent.qqlive.multimedia.tvkmonet.monetprocess.processnative.TVKMonetAsset;
import com.tencent.qqlive.multimedia.tvkmonet.monetprocess.processnative.TVKMonetComposition;
import com.tencent.qqlive.multimedia.tvkmonet.monetprocess.processnative.TVKMonetEffect;
import com.tencent.qqlive.multimedia.tvkmonet.monetprocess.processnative.TVKMonetEffectParam;
import com.tencent.qqlive.multimedia.tvkmonet.monetprocess.processnative.TVKMonetKeyFrame;
import com.tencent.qqlive.multimedia.tvkmonet.monetprocess.processnative.TVKMonetLayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;

public class TVKRecordProcessor implements ITVKVisionWidget {

    private MonetProcess mProcessorImp;
    private int mCameraWidth;
    private int mCameraHeight;
    /**
     * Defaults to 25 until updateDataParams runs, while width and height start at 0; all three are
     * read only when updateSticker builds a default composition.
     */
    private int mCameraFrameRate;
    private static final String TAG = "MediaPlayerMgr|TVKMediaRecord|TVKRecordProcessor.java|";
    /**
     * One comparator instance, shared by all three update paths; it holds no state.
     */
    private EffectComparator mSortComparator;

    public TVKRecordProcessor(MonetProcess processor) {
        mProcessorImp = processor;
        mCameraFrameRate = 25;
        mSortComparator = new EffectComparator();
    }

    @Override
    public int prepareVision(Map<String, String> params) {
        // The parameters are passed through unchanged, and the processor's return code is returned
        // as is.
        return mProcessorImp.prepare(params);
    }

    @Override
    public int setBeauty(int index, Map<String, String> params) {
        return updateBeauty(index, params);
    }

    @Override
    public int setWidgetParam(int type, String json, String path) {
        // Type 1 selects the filter path and type 2 the sticker path; any other type returns -1
        // without touching the composition.
        if (type == 1) {
            return updateFilter(json, path);
        } else if (type == 2) {
            return updateSticker(json, path);
        }

        return -1;
    }

    @Override
    public int setOnEventCallBack(IEventCallback callback) {
        mProcessorImp.setEventCallback(callback);
        // Returns 0 whatever the processor does with the callback.
        return 0;
    }

    public void release() {
        // Only drops the reference; nothing on the processor itself is called here.
        mProcessorImp = null;
    }

    /**
     * 设置采集的宽，高，帧率
     *
     * @param width
     * @param height
     * @param frameRate
     */
    void updateDataParams(int width, int height, int frameRate) {
        // The values are only stored, so they take effect at the next sticker update that falls
        // back to a default composition.
        mCameraWidth = width;
        mCameraHeight = height;
        mCameraFrameRate = frameRate;
    }

    private int updateFilter(String json, String path) {

        TVKLogUtil.i(TAG, "record effect api call  : update filter , path : " + path);

        TVKMonetComposition composition = mProcessorImp.getComposition();

        TVKMonetLayer layer = getCameraLayer(composition);

        if (layer == null) {
            return -1;
        }

        // Keeps every current effect except type 1001, so the old filter is dropped while beauty
        // and sticker effects survive.
        ArrayList<TVKMonetEffect> effects = new ArrayList<>();

        if (layer.mEffectList != null) {
            for (TVKMonetEffect effect : layer.mEffectList) {
                if (effect.mEffectType != 1001) {
                    effects.add(effect);
                }
            }
        }

        if (TextUtils.isEmpty(path) && TextUtils.isEmpty(json)) {
            // 清空滤镜
        } else {
            TVKMonetComposition filterWidgetComposition = new TVKMonetComposition();
            // The id returned here is ignored, because the filter effects are copied into the live
            // composition rather than replacing it.
            filterWidgetComposition.initWithProtocol(path, json);

            TVKMonetLayer[] filterWidgetLayers = filterWidgetComposition.getLayerList();

            // Only the first parsed layer contributes effects. No layers, a null first layer, a
            // null effect list or an empty one (addAll then returns false) all return -1, leaving
            // the live composition unchanged.
            if (filterWidgetLayers != null && filterWidgetLayers.length > 0) {
                if (filterWidgetLayers[0] == null) {
                    return -1;
                }

                if (filterWidgetLayers[0].mEffectList == null) {
                    return -1;
                }

                if (!effects.addAll(Arrays.asList(filterWidgetLayers[0].mEffectList))) {
                    return -1;
                }
            } else {
                return -1;
            }
        }

        // Collections.sort is stable, so effects the comparator ranks equal keep their original
        // order.
        Collections.sort(effects, mSortComparator);

        printNextTrackFullEffects(effects.toArray(new TVKMonetEffect[effects.size()]));

        // Writes the sorted list onto the live composition's camera layer by layer id; no new
        // composition is installed.
        composition.updateEffects(layer.mLayerId, effects.size(), effects.toArray(new TVKMonetEffect[effects.size()]));

        return 0;
    }


    private int updateSticker(String json, String path) {

        TVKLogUtil.i(TAG, "record effect api call : update sticker , path : " + path);

        TVKMonetComposition targetComposition = mProcessorImp.getComposition();

        TVKMonetLayer targetLayer = getCameraLayer(targetComposition);

        if (targetLayer == null) {
            return -1;
        }

        // Carries over the filter effects (type 1001) and the beauty effect and discards earlier
        // stickers, so the new sticker replaces the previous one instead of stacking on it.
        ArrayList<TVKMonetEffect> effects = new ArrayList<>();

        if (targetLayer.mEffectList != null) {
            for (TVKMonetEffect effect : targetLayer.mEffectList) {
                if (effect.mEffectType == 1001) {
                    effects.add(effect);
                }

                if (effect.mEffectType == 1002
                        && "sens_time_beauty".equals(effect.mEffectName)) {
                    effects.add(effect);
                }
            }
        }

        TVKMonetComposition stickerWidgetComposition = new TVKMonetComposition();

        long compositionId;

        if (TextUtils.isEmpty(json) && TextUtils.isEmpty(path)) {
            // With neither json nor path, the new composition is sized from the stored capture
            // width, height and frame rate.
            compositionId = stickerWidgetComposition.initDefault(mCameraWidth, mCameraHeight, mCameraFrameRate);
        } else {
            compositionId = stickerWidgetComposition.initWithProtocol(path, json);
        }

        // Uses the same camera-layer lookup as the live composition; if none is found the method
        // returns -1 before anything is installed.
        TVKMonetLayer stickerWidgetLayer = getCameraLayer(stickerWidgetComposition);

        if (stickerWidgetLayer == null) {
            return -1;
        }

        if (TextUtils.isEmpty(json) && TextUtils.isEmpty(path)) {
            // 无贴纸时加入空贴纸效果
            effects.add(createBlankStickerEffect());
        }

        // Only type 1002 effects are taken from the new composition, so any filter it carries is
        // ignored and the live one's filter is kept.
        if (stickerWidgetLayer.mEffectList != null) {
            for (TVKMonetEffect effect : stickerWidgetLayer.mEffectList) {
                if (effect.mEffectType == 1002) {
                    effects.add(effect);
                }
            }
        }

        Collections.sort(effects, mSortComparator);

        printNextTrackFullEffects(effects.toArray(new TVKMonetEffect[effects.size()]));

        // Unlike the filter and beauty paths, the merged list goes onto the new composition's
        // layer, and that whole composition then replaces the processor's current one under
        // compositionId.
        stickerWidgetComposition.updateEffects(stickerWidgetLayer.mLayerId, effects.size(), effects.toArray(new TVKMonetEffect[effects.size()]));

        mProcessorImp.updateComposition(compositionId, stickerWidgetComposition);

        return 0;
    }

    private int updateBeauty(int id, Map<String, String> params) {

        TVKLogUtil.i(TAG, "record effect api call : update beauty");

        // A null or empty map returns -1 before the composition is read, so an empty map cannot be
        // used to clear beauty.
        if (params == null || params.size() <= 0) {
            return -1;
        }

        TVKMonetComposition composition = mProcessorImp.getComposition();

        TVKMonetLayer layer = getCameraLayer(composition);

        if (layer == null) {
            return -1;
        }

        ArrayList<TVKMonetEffect> effects = new ArrayList<>();

        if (layer.mEffectList != null) {
            for (TVKMonetEffect effect : layer.mEffectList) {
                // Removes every effect named sens_time_beauty, whatever its type, so repeated
                // calls replace the beauty effect instead of adding another.
                if (!"sens_time_beauty".equals(effect.mEffectName)) {
                    effects.add(effect);
                }
            }
        }

        TVKMonetEffect beautyEffect = new TVKMonetEffect();
        beautyEffect.mEffectType = 1002;
        beautyEffect.mEffectName = "sens_time_beauty";
        beautyEffect.mEffectParamSize = params.size();
        beautyEffect.mEffectParam = new TVKMonetEffectParam[params.size()];

        int index = 0;

        // Each entry becomes one parameter with a single constant keyframe from 0 to
        // Integer.MAX_VALUE microseconds; for example "0.5" gives 0.5f at both ends. A non-numeric
        // value makes Float.valueOf throw NumberFormatException before updateEffects runs, so the
        // composition stays as it was.
        for (Map.Entry<String, String> entry : params.entrySet()) {

            TVKMonetEffectParam effectParam = new TVKMonetEffectParam();
            TVKMonetKeyFrame frame = new TVKMonetKeyFrame();
            frame.mStartTimeUs = 0;
            frame.mEndTimeUs = Integer.MAX_VALUE;
            frame.mStartValue = Float.valueOf(entry.getValue());
            frame.mEndValue = Float.valueOf(entry.getValue());
            effectParam.mParamKey = entry.getKey();
            effectParam.isKeyFrameValue = true;
            effectParam.mKeyFrames = new TVKMonetKeyFrame[]{frame};
            effectParam.mKeyFrameSize = effectParam.mKeyFrames.length;
            beautyEffect.mEffectParam[index] = effectParam;
            ++index;
        }

        effects.add(beautyEffect);
        Collections.sort(effects, mSortComparator);
        printNextTrackFullEffects(effects.toArray(new TVKMonetEffect[effects.size()]));

        composition.updateEffects(layer.mLayerId, effects.size(), effects.toArray(new TVKMonetEffect[effects.size()]));

        return 0;
    }

    /**
     * Returns the first layer when the composition has no assets. Otherwise it returns the layer
     * whose mResId matches the id of a type 13 asset. It returns null if there are no layers, no
     * type 13 asset, or no layer with that id.
     */
    private TVKMonetLayer getCameraLayer(TVKMonetComposition composition) {
        TVKMonetAsset[] assets = composition.getAssetList();
        TVKMonetLayer[] layers = composition.getLayerList();

        if (layers == null || layers.length == 0) {
            TVKLogUtil.w(TAG, "update camera layer , but no any layer");
            return null;
        }

        if (assets == null || assets.length == 0) {
            // 如果没有素材，那么说明不会包含多路轨道，可以简单地获取轨道
            return layers[0];
        }

        int cameraAssetId = -1;

        // The loop does not break, so when several type 13 assets exist, the last one's id is
        // used.
        for (TVKMonetAsset asset : assets) {
            if (asset.mAssetType == 13) {
                cameraAssetId = asset.mAssetId;
            }
        }

        if (cameraAssetId == -1) {
            TVKLogUtil.w(TAG, "update camera layer , but no camera asset");
            return null;
        }

        for (TVKMonetLayer layer : layers) {
            if (layer.mResId == cameraAssetId) {
                return layer;
            }
        }

        return null;
    }

    /**
     * Builds a type 1002 effect whose only parameter is a plain string value, an empty sticker
     * path with no keyframes.
     */
    private TVKMonetEffect createBlankStickerEffect() {
        TVKMonetEffect blankEffect = new TVKMonetEffect();
        blankEffect.mEffectName = "sens_time_sticker";
        blankEffect.mEffectType = 1002;
        blankEffect.mEffectParamSize = 1;
        blankEffect.mEffectParam = new TVKMonetEffectParam[1];
        blankEffect.mEffectParam[0] = new TVKMonetEffectParam();
        blankEffect.mEffectParam[0].mKeyFrameSize = 0;
        blankEffect.mEffectParam[0].isKeyFrameValue = false;
        blankEffect.mEffectParam[0].mParamKey = "SenseTime_Sticker_Path";
        blankEffect.mEffectParam[0].mKeyFrames = null;
        blankEffect.mEffectParam[0].mStrValue = "";

        return blankEffect;
    }

    /**
     * Writes a single log message listing effect names in index order; it never changes the
     * effects.
     */
    private void printNextTrackFullEffects(TVKMonetEffect[] effects) {

        StringBuilder effectLog = new StringBuilder();

        effectLog.append("record inner event : update full effects ").append("\n");

        if (effects == null || effects.length == 0) {
            effectLog.append("empty");
            TVKLogUtil.i(TAG, effectLog.toString());
            return;
        }

        int index = 0;
        for (TVKMonetEffect effect : effects) {
            effectLog.append("index :").append(index).append(" - > ").append(effect.mEffectName).append("\n");

            if (effect.mEffectParam == null) {
                effectLog.append("index :").append(index).append(" - > ").append(effect.mEffectName).append("\n");
            }

            ++index;
        }

        TVKLogUtil.i(TAG, effectLog.toString());
    }

/**
 * Puts type 1001 first, other types in the middle and type 1002 last, and equal types compare as
 * 0. Trace: left 1002 and right 1001 give 1; left 1003 and right 1002 give -1. Two different types
 * other than 1001 and 1002 give 0, so a stable sort keeps their input order.
 */
static class EffectComparator implements Comparator<TVKMonetEffect> {
    EffectComparator() {
    }

    @Override
    public int compare(TVKMonetEffect leftEffect, TVKMonetEffect rightEffect) {
        if (leftEffect.mEffectType == rightEffect.mEffectType) {
            return 0;
        }
        if (leftEffect.mEffectType == 1001) {
            return -1;
        }
        if (leftEffect.mEffectType == 1002 || rightEffect.mEffectType == 1001) {
            return 1;
        }
        return rightEffect.mEffectType == 1002 ? -1 : 0;
    }
}
}
