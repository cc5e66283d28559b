package com.tencent.qqlive.multimedia.tvkeditor.record;

import com.tencent.qqlive.multimedia.tvkmonet.monetprocess.processnative.TVKMonetEffect;

import java.util.Comparator;

class TVKRecordProcessor$EffectComparator implements Comparator<TVKMonetEffect> {
    TVKRecordProcessor$EffectComparator() {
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
