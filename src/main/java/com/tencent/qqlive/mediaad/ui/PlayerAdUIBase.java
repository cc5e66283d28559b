/*
 * Abstract base for IPlayerAdUI implementations that holds the state subclasses share (context, ad
 * item, request, VIP and warner flags, ad type) and declares VideoAdUIListener, the callback set
 * through which the ad UI reports user actions such as full screen, volume, detail, skip, VIP page
 * and MaxView start or finish to its owner.
 */
package com.tencent.qqlive.mediaad.ui;

import android.content.Context;

import com.tencent.qqlive.mediaad.data.AdItem;
import com.tencent.qqlive.mediaad.data.AdRequest;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;

public abstract class PlayerAdUIBase implements IPlayerAdUI {

    protected VideoAdUIListener listener;
    protected Context mContext;
    protected AdItem adItem;
    protected AdRequest adRequest;
    protected boolean isVip;
    protected boolean isWarnerVideo;
    protected int adType;

    public interface VideoAdUIListener {
        void onFullScreenClick();

        void onVolumeChanged(float volumn);

        void onWindowVisibilityChanged(int visibility);

        void onDetailClick(QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo, int videoType);

        void onFullVideoClick(QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo, int videoType);

        void onEnterVipPageClick();

        void onWarnerClick();

        void onVolumeClick();

        void onSkipTipClick();

        //MaxView
        void onMaxViewStart();

        void onMaxViewFinish();

        void onReturnClick();

        void onSkipToNextAd();
    }
}
