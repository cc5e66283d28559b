/*
 * Shows and manages the mobile-data tip panel before playback. show3GTip inflates the panel from
 * its ViewStub, fills in the video size and wires the confirm, select and cancel buttons. It also
 * registers a KingCardUtil change listener that dismisses the panel and resumes playback once
 * isKingCard is true. dismiss clears that listener before hiding the view. update3GTip only
 * refreshes the size text while the panel is visible.
 */
package com.tencent.qqlivekid.videodetail.view.helper;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.base.log.MTAReportNew;
import com.tencent.qqlivekid.utils.KidEventBus;
import com.tencent.qqlivekid.utils.KingCardUtil;
import com.tencent.qqlivekid.videodetail.KidDetailActivity;
import com.tencent.qqlivekid.videodetail.controller.PlayerNetworkController;

import app.util.LogStringUtil;

import dualsim.common.IKingCardInterface;
import dualsim.common.OrderCheckResult;

import java.text.SimpleDateFormat;
import java.util.HashMap;

public class Player3GViewHelper extends PlayerViewBaseHelper {
    /**
     * Preference key for whether the tip should still show; ConfirmClickListener writes it.
     */
    public static final String KEY_IS_SHOW_3GTIP = "KEY_IS_SHOW_3GTIP";
    public static final String KEY_SHOW_3GTIP_DAY = "KEY_SHOW_3GTIP_DAY";

    /**
     * Posted on KidEventBus when the king card check succeeds; PlayerIconViewHelper subscribes to
     * it to show its icon.
     */
    public class ShowKingCardIconEvent {}

    public static String getCurrentDay() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return LogStringUtil.formatCurrentDate(sdf);
    }

    @Override
    public void dismiss() {
        // Unregisters the change listener set in show3GTip, so a later check can no longer dismiss
        // the panel or resume playback.
        KingCardUtil.getInstance().registerOnChangeListener(null);
        super.dismiss();
    }

    @Override
    public boolean isShowing() {
        return mRootView != null && mRootView.getVisibility() == View.VISIBLE;
    }

    public void reportEvent(String eidKey, String reprotKey, String dataType, String moduleId) {
        // Every event carries page_id page_video plus the given report key, data type and module
        // id.
        HashMap<String, String> params= LogStringUtil.mapOfTwoPairs("page_id", "page_video",
                "reportKey", reprotKey);
        params.put("data_type",dataType);
        params.put("mod_id",moduleId);
        MTAReportNew.reportUserEvent(eidKey,params);
    }

    public void show3GTip(View rootView, long videoSize , PlayerNetworkController.On3GTipListener listener) {
        Context context = rootView.getContext();
        try {
            ViewStub stub = (ViewStub) ((rootView).findViewById(R.id.unicomefree_tip_rootview)) ;
            // The first call inflates the stub. On later calls the stub has been replaced, so the
            // lookup or inflate throws and the catch shows the view kept from before.
            mRootView = stub.inflate();
        } catch (Exception e) {
            if (mRootView != null) {
                mRootView.setVisibility(View.VISIBLE);
            }
        }
        if (mRootView != null) {
            if (context instanceof KidDetailActivity) {
                ((KidDetailActivity) context).showNormalScreen();
            }
            final View selectView = mRootView.findViewById(R.id.select);
            TextView textView = ((TextView)mRootView.findViewById(R.id.flow_tip));
            if (textView != null) {
                try {
                    // Shows whole megabytes truncated by integer division: 5,500,000 bytes gives
                    // 5,500,000 / 1,048,576 = 5, shown as "5M".
                    textView.setText(context.getResources().getString(R.string.flow_tip, videoSize / (1024 * 1024) + "M"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The confirm listener reads selectView's selected state, which the select listener
            // flips on each click.
            mRootView.findViewById(R.id.confirm_btn).setOnClickListener(new ConfirmClickListener(this, selectView, listener));
            selectView.setOnClickListener(new ToggleSelectClickListener(selectView));
            mRootView.findViewById(R.id.cancel_btn).setOnClickListener(new UnicomFreeClickListener(this));
        }

        // Registered even when the panel failed to inflate; dismiss is the call that clears it.
        KingCardUtil.getInstance().registerOnChangeListener(new IKingCardInterface.OnChangeListener() {
            @Override
            public void onChanged(OrderCheckResult orderCheckResult) {
                if (KingCardUtil.getInstance().isKingCard()) {
                    // Dismissing and resuming are posted through QQLiveKidApplication.post rather
                    // than run inside the callback.
                    QQLiveKidApplication.post(new Runnable() {
                        @Override
                        public void run() {
                            KidEventBus.post(new ShowKingCardIconEvent());
                            dismiss();
                            if (listener != null) {
                                listener.onContinuePlay();
                            }
                        }
                    });
                }
            }

            @Override
            public void onNetworkChanged(OrderCheckResult orderCheckResult) {

            }
        });
        reportEvent("imp", "network_panel", "", "network_panel");
    }

    /**
     * Depends on show3GTip having inflated the panel; while the panel is missing or hidden it does
     * nothing.
     */
    public void update3GTip(View rootView, long videoSize) {
        if (mRootView != null && mRootView.getVisibility() == View.VISIBLE) {
            TextView textView = ((TextView)mRootView.findViewById(R.id.flow_tip));
            if (textView != null) {
                try {
                    textView.setText(rootView.getContext().getResources().getString(R.string.flow_tip, videoSize / (1024 * 1024) + "M"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
