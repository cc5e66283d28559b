/*
 * Applies filter, sticker and beauty requests from the vision-widget interface to the effect list
 * of the camera layer in a Monet composition. Each update method finds the camera layer through
 * getCameraLayer. It keeps some of the layer's current effects, adds new ones and sorts them with
 * EffectComparator. It then logs the list and writes it back with updateEffects. Filter and beauty
 * edit the composition returned by mProcessorImp.f() in place. A sticker update instead builds a
 * new composition and hands it, with its handle, to mProcessorImp.a. The camera size and frame
 * rate stored by updateDataParams matter only when a sticker is cleared.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record;

import android.text.TextUtils;

import com.tencent.qqlive.multimedia.tvkcommon.api.ITVKVisionWidget;
import com.tencent.qqlive.multimedia.tvkcommon.api.ITVKVisionWidget.IEventCallback;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkmonet.monetprocess.c_2;
import com.tencent.qqlive.multimedia.tvkmonet.monetprocess.processnative.MonetAsset;
import com.tencent.qqlive.multimedia.tvkmonet.monetprocess.processnative.MonetComposition;
import com.tencent.qqlive.multimedia.tvkmonet.monetprocess.processnative.MonetEffect;
import com.tencent.qqlive.multimedia.tvkmonet.monetprocess.processnative.MonetEffectParam;
import com.tencent.qqlive.multimedia.tvkmonet.monetprocess.processnative.MonetKeyFrame;
import com.tencent.qqlive.multimedia.tvkmonet.monetprocess.processnative.MonetLayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class MediaRecordProcessor implements ITVKVisionWidget {

    private static final String TAG = "MediaPlayerMgr|MediaRecord|MediaRecordProcessor.java|";

    /**
     * Set by the constructor and nulled by release; most vision calls dereference it, so none of
     * them may follow release.
     */
    private c_2 mProcessorImp;
    /**
     * Stateless, so one instance is reused by every sort.
     */
    private EffectComparator mSortComparator;
    /**
     * Width and height stay 0 until updateDataParams runs.
     */
    private int mCameraWidth;
    private int mCameraHeight;
    private int mCameraFrameRate;

    public MediaRecordProcessor(c_2 mProcessorImp) {
        this.mProcessorImp = mProcessorImp;
        // Default frame rate that initDefault gets if updateDataParams was never called.
        mCameraFrameRate = 25;
        mSortComparator = new EffectComparator();
    }

    @Override
    public int prepareVision(Map<String, String> params) {
        // Forwards the params and returns the processor's result unchanged.
        return mProcessorImp.a(params);
    }

    @Override
    public Map<String, String> getCurrentCapability() {
        return null;
    }

    @Override
    public int setFilter(int index, Map<String, String> params) {
        return 0;
    }

    @Override
    public int setSticker(int index, Map<String, String> params) {
        return 0;
    }

    @Override
    public int setBeauty(int index, Map<String, String> params) {
        // The widget index arrives as the beauty level.
        return updateBeauty(index, params);
    }

    @Override
    public int setWidgetParam(int paramType, String protocol, String path) {
        // 1：滤镜，2：贴纸
        if (paramType == 1) {
            return updateFilter(protocol, path);
        } else if (paramType == 2) {
            return updateSticker(protocol, path);
        } else {
            return -1;
        }
    }

    @Override
    public int setOnEventCallBack(IEventCallback callback) {
        mProcessorImp.a(callback);
        // Always reports success, whatever registering the callback did.
        return 0;
    }

    public void release() {
        mProcessorImp = null;
    }

    /**
     * Package-private; these values are read only by updateSticker when it falls back to
     * initDefault.
     */
    void updateDataParams(int nWidth, int nHeight, int nFpsNum) {
        this.mCameraWidth = nWidth;
        this.mCameraHeight = nHeight;
        this.mCameraFrameRate = nFpsNum;
    }

    /**
     * 更新滤镜
     * @param description 滤镜描述，可空
     * @param producer    滤镜资源，可空
     * @return 成功返回 0，失败返回 -1
     */
    private int updateFilter(String description, String producer) {
        TVKLogUtil.i(TAG, "record effect api call  : update filter , path : " + producer);

        MonetComposition monetComposition = mProcessorImp.f();
        MonetLayer monetLayer = getCameraLayer(monetComposition);
        if (monetLayer == null) {
            return -1;
        }

        // Drops every type-1001 effect from the camera layer and keeps all the others in their
        // current order.
        List<MonetEffect> nextTrackEffectList = new ArrayList<>();
        if (monetLayer.mEffectList != null) {
            for (MonetEffect effect : monetLayer.mEffectList) {
                if (effect.mEffectType != 1001) {
                    nextTrackEffectList.add(effect);
                }
            }
        }

        // 如果描述文件和资源文件都为空（因为有可能只有资源文件，没有描述文件，所以判断都为空才是停止滤镜）
        if (TextUtils.isEmpty(producer) && TextUtils.isEmpty(description)) {
            Collections.sort(nextTrackEffectList, mSortComparator);

            printNextTrackFullEffects(nextTrackEffectList.toArray(new MonetEffect[nextTrackEffectList.size()]));

            // Writes back by layer id into the same composition; the count passed must match the
            // array length.
            monetComposition.updateEffects(monetLayer.mLayerId, nextTrackEffectList.size(),
                    nextTrackEffectList.toArray(new MonetEffect[nextTrackEffectList.size()]));
            return 0;
        } else {
            // 添加新的滤镜
            MonetComposition filterComposition = new MonetComposition();
            // The protocol is parsed with the producer first and the description second, the
            // reverse of this method's parameter order.
            filterComposition.initWithProtocol(producer, description);

            // Only layer 0 of the parsed composition is read, not its camera layer.
            MonetLayer[] monetLayers = filterComposition.getLayerList();
            if (monetLayers == null || monetLayers.length <= 0) {
                return -1;
            }

            if (monetLayers[0] == null) {
                return -1;
            }

            if (monetLayers[0].mEffectList == null) {
                return -1;
            }

            // addAll returns false only when the parsed layer has no effects, so an empty protocol
            // yields -1 and leaves the camera layer unchanged.
            if (nextTrackEffectList.addAll(Arrays.asList(monetLayers[0].mEffectList))) {

                // 排序，类型 1001 的放在前面，1002 的放在后面
                Collections.sort(nextTrackEffectList, mSortComparator);

                printNextTrackFullEffects(nextTrackEffectList.toArray(new MonetEffect[nextTrackEffectList.size()]));

                monetComposition.updateEffects(monetLayer.mLayerId, nextTrackEffectList.size(),
                        nextTrackEffectList.toArray(new MonetEffect[nextTrackEffectList.size()]));
                return 0;
            }

            return -1;
        }
    }

    /**
     * 更新贴纸
     * 贴纸参数和贴纸资源都为空时，使用默认初始化并添加占位贴纸
     *
     * @param description 贴纸参数，可空
     * @param producer    贴纸资源，可空
     * @return 成功返回 0，失败返回 -1
     */
    private int updateSticker(String description, String producer) {
        TVKLogUtil.i(TAG, "record effect api call : update sticker , path : " + producer);

        // 获取当前的相机层
        MonetComposition monetComposition = mProcessorImp.f();
        MonetLayer monetLayer = getCameraLayer(monetComposition);
        if (monetLayer == null) {
            return -1;
        }

        // 记录需要保留的相机层特效
        List<MonetEffect> nextTrackEffectList = new ArrayList<>();
        // Keeps type-1001 effects and the beauty effect; every other type-1002 effect on the
        // current layer is dropped. No effect can match both tests, so nothing is added twice.
        if (monetLayer.mEffectList != null) {
            for (MonetEffect effect : monetLayer.mEffectList) {
                // 保留类型 1001 的特效
                if (effect.mEffectType == 1001) {
                    nextTrackEffectList.add(effect);
                }

                // 保留磨皮
                if (effect.mEffectType == 1002 && "sens_time_beauty".equals(effect.mEffectName)) {
                    nextTrackEffectList.add(effect);
                }
            }
        }

        // 初始化新的贴纸组合
        MonetComposition filterComposition = new MonetComposition();
        long handle;
        if (TextUtils.isEmpty(description) && TextUtils.isEmpty(producer)) {
            // 未选择贴纸，使用默认初始化
            handle = filterComposition.initDefault(mCameraWidth, mCameraHeight, mCameraFrameRate);
        } else {
            handle = filterComposition.initWithProtocol(producer, description);
        }

        // 保留磨皮，添加新贴纸
        monetLayer = getCameraLayer(filterComposition);
        if (monetLayer == null) {
            return -1;
        }
        if (TextUtils.isEmpty(description) && TextUtils.isEmpty(producer)) {
            // With no sticker chosen, a placeholder type-1002 sticker stands in its place.
            nextTrackEffectList.add(createBlankStickerEffect());
        }
        if (monetLayer.mEffectList != null) {
            for (MonetEffect effect : monetLayer.mEffectList) {
                // Only type-1002 effects come from the new layer; its type-1001 effects are
                // replaced by the ones kept from the current layer.
                if (effect.mEffectType == 1002) {
                    nextTrackEffectList.add(effect);
                }
            }
        }
        // Example: kept [1002 beauty, 1001 F] plus new [1002 S] sorts to [1001 F, 1002 beauty,
        // 1002 S], because the sort is stable.
        Collections.sort(nextTrackEffectList, mSortComparator);

        printNextTrackFullEffects(nextTrackEffectList.toArray(new MonetEffect[nextTrackEffectList.size()]));
        filterComposition.updateEffects(monetLayer.mLayerId, nextTrackEffectList.size(),
                nextTrackEffectList.toArray(new MonetEffect[nextTrackEffectList.size()]));
        // The edited composition is passed on only after a successful update; the -1 return above
        // leaves it unused.
        mProcessorImp.a(handle, filterComposition);
        return 0;
    }

    /**
     * 更新磨皮
     *
     * @param nLevel 磨皮等级
     * @param params 磨皮参数
     * @return 成功返回 0，失败返回 -1
     */
    private int updateBeauty(int nLevel, Map<String, String> params) {
        TVKLogUtil.i(TAG, "record effect api call : update beauty");

        // Null or empty params fail before the composition is read.
        if (params == null || params.size() <= 0) {
            return -1;
        }

        // 删除原来若存在的磨皮效果
        MonetComposition monetComposition = mProcessorImp.f();
        MonetLayer monetLayer = getCameraLayer(monetComposition);
        if (monetLayer == null) {
            return -1;
        }

        List<MonetEffect> nextTrackEffectList = new ArrayList<>();
        if (monetLayer.mEffectList != null) {
            for (MonetEffect effect : monetLayer.mEffectList) {
                // Matches by name only, so an earlier beauty effect of any type is removed before
                // its replacement is added.
                if (!"sens_time_beauty".equals(effect.mEffectName)) {
                    nextTrackEffectList.add(effect);
                }
            }
        }

        // 添加磨皮效果到列表末尾
        MonetEffect monetEffect = new MonetEffect();
        monetEffect.mEffectType = 1002;
        monetEffect.mEffectName = "sens_time_beauty";
        monetEffect.mEffectParamSize = params.size();
        monetEffect.mEffectParam = new MonetEffectParam[params.size()];

        int index = 0;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            MonetEffectParam oldParam = new MonetEffectParam();
            MonetKeyFrame monetKeyFrame = new MonetKeyFrame();
            monetKeyFrame.mStartTimeUs = 0L;
            // The keyframe spans 0 to Integer.MAX_VALUE microseconds, about 35.8 minutes, with
            // equal start and end values.
            monetKeyFrame.mEndTimeUs = 2147483647L;
            // Float.valueOf throws NumberFormatException for a non-numeric value; for example,
            // {"smooth":"0.5"} gives key smooth with a constant 0.5.
            monetKeyFrame.mStartValue = Float.valueOf(entry.getValue());
            monetKeyFrame.mEndValue = Float.valueOf(entry.getValue());

            oldParam.mParamKey = entry.getKey();
            oldParam.isKeyFrameValue = true;
            oldParam.mKeyFrames = new MonetKeyFrame[]{monetKeyFrame};
            oldParam.mKeyFrameSize = oldParam.mKeyFrames.length;

            monetEffect.mEffectParam[index] = oldParam;
            index++;
        }

        nextTrackEffectList.add(monetEffect);

        // 排序，类型 1001 的放在前面，1002 的放在后面
        Collections.sort(nextTrackEffectList, mSortComparator);
        printNextTrackFullEffects(nextTrackEffectList.toArray(new MonetEffect[nextTrackEffectList.size()]));

        monetComposition.updateEffects(monetLayer.mLayerId, nextTrackEffectList.size(),
                nextTrackEffectList.toArray(new MonetEffect[nextTrackEffectList.size()]));

        return 0;
    }

    /**
     * 获取相机层 Layer
     * 没有层时返回 null；没有资源时返回第 0 层；有相机资源时返回同 resId 的层；有资源但没有相机资源时返回 null；
     *
     * @param composition 要查找的组合
     * @return 相机层，找不到时为 null
     */
    private MonetLayer getCameraLayer(MonetComposition composition) {
        MonetAsset[] assetList = composition.getAssetList();
        MonetLayer[] layerList = composition.getLayerList();

        if (layerList == null || layerList.length == 0) {
            TVKLogUtil.w(TAG, "update camera layer , but no any layer");
            return null;
        }

        // With no assets there is no camera asset to match, so layer 0 is taken.
        if (assetList == null || assetList.length == 0) {
            return layerList[0];
        }

        int cameraAssetId = -1;
        // If more than one asset has type 13, the last one wins.
        for (MonetAsset monetAsset : assetList) {
            // 资源类型 13 为相机资源
            if (monetAsset.mAssetType == 13) {
                cameraAssetId = monetAsset.mAssetId;
            }
        }

        if (cameraAssetId == -1) {
            TVKLogUtil.w(TAG, "update camera layer , but no camera asset");
            return null;
        }

        // Returns the first layer whose mResId equals the camera asset id, or null if no layer
        // matches.
        for (MonetLayer layer : layerList) {
            if (layer.mResId == cameraAssetId) {
                return layer;
            }
        }

        return null;
    }

    /**
     * 创建无贴纸时的占位贴纸特效
     *
     * @return 占位贴纸特效
     */
    private MonetEffect createBlankStickerEffect() {
        // One string parameter with an empty value and no keyframes.
        MonetEffect blankEffect = new MonetEffect();
        blankEffect.mEffectName = "sens_time_sticker";
        blankEffect.mEffectType = 1002;
        blankEffect.mEffectParamSize = 1;
        blankEffect.mEffectParam = new MonetEffectParam[1];
        blankEffect.mEffectParam[0] = new MonetEffectParam();
        blankEffect.mEffectParam[0].mKeyFrameSize = 0;
        blankEffect.mEffectParam[0].isKeyFrameValue = false;
        blankEffect.mEffectParam[0].mParamKey = "SenseTime_Sticker_Path";
        blankEffect.mEffectParam[0].mKeyFrames = null;
        blankEffect.mEffectParam[0].mStrValue = "";
        return blankEffect;
    }

    /**
     * 打印排好序后的effect数据
     * @param monetEffectArray 要打印的特效
     */
    private void printNextTrackFullEffects(MonetEffect[] monetEffectArray) {
        // Collects every effect into one multi-line log entry, listing effects by their position
        // in the sorted array.
        StringBuilder builder = new StringBuilder();
        builder.append("record inner event : update full effects ").append("\n");

        if (monetEffectArray == null || monetEffectArray.length == 0) {
            builder.append("empty");
            TVKLogUtil.i(TAG, builder.toString());
            return;
        }

        int index = 0;
        for (MonetEffect effect : monetEffectArray) {
            builder.append("index :").append(index).append(" - > ").append(effect.mEffectName).append("\n");
            if (effect.mEffectParam == null) {
                builder.append("index :").append(index).append(" - > ").append(effect.mEffectName).append("\n");
            }
            index++;
        }

        TVKLogUtil.i(TAG, builder.toString());
    }

/**
 * Orders type 1001 first, then other types, then type 1002; equal types compare as 0, so
 * Collections.sort keeps their relative order.
 */
static class EffectComparator implements Comparator<MonetEffect> {
    @Override
    public int compare(MonetEffect o1, MonetEffect o2) {
        if (o1.mEffectType == o2.mEffectType) {
            return 0;
        }
        if (o1.mEffectType == 1001) {
            return -1;
        }
        if (o1.mEffectType == 1002) {
            return 1;
        }
        if (o2.mEffectType == 1001) {
            return 1;
        }
        if (o2.mEffectType == 1002) {
            return -1;
        }
        // Two different types that are neither 1001 nor 1002 compare as equal.
        return 0;
    }
}
}
