package com.tencent.qqlive.multimedia.tvkeditor.record;

import com.tencent.qqlive.multimedia.tvkmonet.monetprocess.processnative.MonetEffect;

import java.util.Comparator;

/**
 * Orders type 1001 before 1002. Equal types compare as 0, so the stable Collections.sort keeps
 * their existing order.
 */
class MediaRecordProcessor$EffectComparator implements Comparator<MonetEffect> {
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
        return 0;
    }
}
