/*
 * Shows the VIP paywall as an inline panel over the player or, while casting, as a BaseVipDialog.
 * In the casting path it keeps the dialog context and registers on KidEventBus. When the dialog
 * sends DismissEvent, it plays the first free video through the detail activity and unregisters.
 * The inline panel wires a first-free button and a login/membership button and reports an
 * impression. dismiss hides the panel and also closes any open BaseVipDialog.
 */
package com.tencent.qqlivekid.videodetail.view.helper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;

import com.tencent.qqlive.dlna.ProjectUtils;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseDialogActivity;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.base.log.MTAReportNew;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.utils.KidEventBus;
import com.tencent.qqlivekid.videodetail.KidDetailActivity;
import com.tencent.qqlivekid.videodetail.manager.DetailDataManager;
import com.tencent.qqlivekid.videodetail.view.BaseVipDialog;

import app.util.LogStringUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayerVipViewHelper extends PlayerViewBaseHelper {
    /**
     * Context of the casting dialog, kept until DismissEvent so onCancel can use it when no inline
     * panel exists.
     */
    private Context mDlnaContext;

    private void showVipDlna(Context context) {
        if (context == null) {
            return;
        }
        mDlnaContext = context;
        // Registered only in the casting path; onEvent unregisters once the dialog is dismissed.
        KidEventBus.register(this);
        BaseVipDialog.show(context, 2);

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Finds the dialog by class name among tracked activities; the result is null when none is
        // open.
        BaseVipDialog dialog = (BaseVipDialog)ActivityListManager.getActivityForClassName(BaseVipDialog.class.getName());
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    /**
     * Only a KidDetailActivity context plays the first free video; any other context, including
     * null, is ignored.
     */
    public void onCancel(Context context) {
        if (context instanceof KidDetailActivity) {
            ((KidDetailActivity)context).playFirstFreeVideo();

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseDialogActivity.DismissEvent event) {
        if (mRootView != null) {
            // Uses the inline panel's context when it was inflated, else the dialog's context.
            onCancel(mRootView.getContext());
        } else {
            onCancel(mDlnaContext);
        }
        // Clearing the context and unregistering make this handler run once per showVipDlna call.
        mDlnaContext = null;
        KidEventBus.unregister(this);

    }
    public void reportEvent(String eidKey, String reportKey, String dataType, String moduleId) {
        HashMap<String, String> params= LogStringUtil.mapOfTwoPairs("page_id", "page_video",
                "reportKey", reportKey);
        params.put("data_type",dataType);
        params.put("mod_id",moduleId);
        MTAReportNew.reportUserEvent(eidKey,params);
    }


    public void showVipTip(Context context, ViewGroup rootView) {
        if (ProjectUtils.isCasting()) {
            showVipDlna(context);

        } else {
            showVipVideo(context, rootView);
        }
    }

    public void showVipVideo(Context context, ViewGroup rootView) {
        try {
            ViewStub stub = (ViewStub) rootView.findViewById(R.id.vip_tip_rootview) ;
            // Repeated calls find no stub, so inflate throws and the catch shows the earlier panel
            // again.
            mRootView = stub.inflate();

        } catch (Exception e) {
            if (mRootView != null) {
                mRootView.setVisibility(View.VISIBLE);
            }
        }
        if (mRootView == null) {
            return;
        }

        View firstBtn = mRootView.findViewById(R.id.first_btn);
        // The first-free button stays only when DetailDataManager reports neither isAllVip nor
        // isOffline; otherwise it is hidden and gets no listener.
        if (!DetailDataManager.getInstance().isAllVip() && !DetailDataManager.getInstance().isOffline()) {
            firstBtn.setOnClickListener(new PlayFirstFreeClickListener(this, context));

        } else {
            firstBtn.setVisibility(View.GONE);
        }
        updateVipBtnText();
        reportEvent("imp", "pay_panel", "", "pay_panel");
    }

    public void updateVipBtnText() {
        if (mRootView == null) {
            return;
        }
        Button button = (Button) mRootView.findViewById(R.id.login_btn);
        // The text reflects the login state at call time; call this again after the login state
        // changes to refresh it.
        if (LoginManager.getInstance().isLogined()) {
            button.setText(R.string.open_membership);
        } else {
            button.setText(R.string.login_open_membership);
        }
        button.setOnClickListener(new LoginMembershipClickListener(this));
    }
}
