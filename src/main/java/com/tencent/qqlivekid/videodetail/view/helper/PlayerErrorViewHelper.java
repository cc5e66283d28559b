/*
 * Shows the player error panel and picks its content from an ErrorInfo. One model/what code pair
 * hides the status icon and the retry button and shows one of two fixed tips, chosen by the detail
 * string. Other errors show either text only, or the icon with a tip taken from the first
 * non-empty source. When the retry button is shown, it gets a RetryClickListener bound to the
 * given event proxy and video.
 */
package com.tencent.qqlivekid.videodetail.view.helper;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.player.ErrorInfo;
import com.tencent.qqlivekid.player.VideoInfo;
import com.tencent.qqlivekid.player.event.IEventProxy;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.videodetail.manager.DetailDataManager;

public class PlayerErrorViewHelper extends PlayerViewBaseHelper {


    public void showErrorView(ViewGroup rootView, ErrorInfo errorInfo, VideoInfo videoInfo, IEventProxy eventProxy) {
        try {
            ViewStub stub = (ViewStub) rootView.findViewById(R.id.error_tip_rootview) ;
            // A repeat call finds no stub, so inflate throws, the error is logged, and the view
            // from the first call is reused.
            mRootView = stub.inflate();

        } catch (Exception e) {
            LogService.e("PlayerNormalFloatView", e);
        }
        if (mRootView != null) {
            mRootView.setVisibility(View.VISIBLE);
            // Only the exact pair 10101 and 1300080 takes this branch; any other combination goes
            // to the generic handling.
            if (errorInfo.getModel() == 10101 && errorInfo.getWhat() == 1300080) {
                mRootView.findViewById(R.id.player_status_icon).setVisibility(View.GONE);
                // The detail string must match exactly; any other detail for this pair shows
                // no_limit_tip.
                if (TextUtils.equals("101;1300080.2", errorInfo.getDetailInfo())) {
                    ((TextView)mRootView.findViewById(R.id.player_status_tip)).setText(QQLiveKidApplication.getAppContext().getResources().getString(R.string.no_copy_right_tip));
                } else {
                    ((TextView)mRootView.findViewById(R.id.player_status_tip)).setText(QQLiveKidApplication.getAppContext().getResources().getString(R.string.no_limit_tip));
                }
                mRootView.findViewById(R.id.retry_icon).setVisibility(View.GONE);
            } else {
                if (errorInfo.isOnlyText()) {
                    mRootView.findViewById(R.id.player_status_icon).setVisibility(View.GONE);
                    ((TextView)mRootView.findViewById(R.id.player_status_tip)).setText(errorInfo.getErrorTipToShow());
                    mRootView.findViewById(R.id.retry_icon).setVisibility(View.GONE);
                } else {
                    mRootView.findViewById(R.id.player_status_icon).setVisibility(View.VISIBLE);
                    // Fallback order: getErrorTipToShow, then getError, then the no_network_tip
                    // string.
                    String error = errorInfo.getErrorTipToShow();
                    if (TextUtils.isEmpty(error)) {
                        error = errorInfo.getError();
                    }
                    if (TextUtils.isEmpty(error)) {
                        error = QQLiveKidApplication.getAppContext().getResources().getString(R.string.no_network_tip);
                    }
                    ((TextView) mRootView.findViewById(R.id.player_status_tip)).setText(error);
                    View retryView = mRootView.findViewById(R.id.retry_icon);
                    // Retry is hidden when the detail data list is empty or when the error does
                    // not ask for a retry.
                    if (Utils.isEmpty(DetailDataManager.getInstance().getDataList())
                            || !errorInfo.isNeedRetry()) {
                        retryView.setVisibility(View.GONE);
                    } else {
                        retryView.setVisibility(View.VISIBLE);
                        retryView.setOnClickListener(new RetryClickListener(eventProxy, videoInfo));
                    }
                }
            }
        }
    }
}
