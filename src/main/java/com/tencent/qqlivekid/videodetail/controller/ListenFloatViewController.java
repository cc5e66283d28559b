/*
 * Float-view controller for listen mode whose only change is what happens when a trial play ends.
 * It reuses the base controller's context and video info to show either a paid-content dialog or a
 * VIP dialog.
 */
package com.tencent.qqlivekid.videodetail.controller;

import android.content.Context;
import android.view.ViewGroup;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.pay.manager.PayManager;
import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.event.IEventProxy;
import com.tencent.qqlivekid.videodetail.ListenDetailActivity;
import com.tencent.qqlivekid.videodetail.utils.DetailUtils;
import com.tencent.qqlivekid.videodetail.view.BaseVipDialog;
import com.tencent.qqlivekid.videodetail.view.DetailCustomDialog;

public class ListenFloatViewController extends BaseFloatViewController {

    public static final String TAG = "PlayerStatusController";

    public ListenFloatViewController(Context context, PlayerInfo playerInfo, IEventProxy proxy, ViewGroup videoContainerView) {
        super(context, playerInfo, proxy, videoContainerView);
    }

    @Override
    protected void onTryPlayFinish() {
        // Acts only when the top activity is a ListenDetailActivity and video info exists;
        // pay-state items get a dialog linking to a detail URL built from cid and vid, and
        // everything else gets VIP dialog type 1.
        if (ActivityListManager.getTopActivity() instanceof ListenDetailActivity
                && null != mVideoInfo) {
            if (PayManager.isChargeFor(mVideoInfo.getPayState())) {
                String url = DetailUtils.getVideoDetailActionUrl(false,
                        mVideoInfo.getCid(), mVideoInfo.getVid());
                DetailCustomDialog.show(mContext, url,
                        mContext.getString(R.string.pay_after_play),
                        mContext.getString(R.string.listen_pay_title),
                        mContext.getString(R.string.listen_vip_cancel),
                        mContext.getString(R.string.listen_pay_confirm));
            } else {
                BaseVipDialog.show(mContext, 1);
            }
        }
    }
}
