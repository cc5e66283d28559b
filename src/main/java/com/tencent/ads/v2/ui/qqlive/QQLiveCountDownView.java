/*
 * Relabels the VIP-skip button of the shared countdown view. When AdCoreSetting reports the VIDEO
 * app it keeps the parent's text, and for every other app it shows a fixed label. All constructor
 * flags pass to the parent unchanged.
 */
package com.tencent.ads.v2.ui.qqlive;

import android.content.Context;

import com.tencent.adcore.utility.AdCoreSetting;
import com.tencent.ads.v2.ui.view.CountDownView;

public class QQLiveCountDownView extends CountDownView {

    public QQLiveCountDownView(Context context, boolean vipSkip,
            boolean loginAction, boolean buyAction, boolean shareAction,
            boolean showHideFunc, boolean detailAction, boolean music,
            boolean full, boolean qiuButton, boolean canTranslucent, boolean isQiu, boolean isLive) {
        super(context, vipSkip, loginAction, buyAction, shareAction,
                showHideFunc, detailAction, music, full, qiuButton, canTranslucent, isQiu, isLive);
    }

    @Override
    protected String vipSkipText() {
        if (AdCoreSetting.getApp() == AdCoreSetting.APP.VIDEO) {
            return super.vipSkipText();
        }
        return "免广告";
    }

}
