/*
 * Wraps a centered dialog with a cancel button and a close button for the player recommendation
 * setting. Cancel only closes the dialog. Close turns off the switch of the given SetItemView,
 * stores the setting as off, posts a RefreshEvent with code 100 and then closes the dialog. show
 * builds the dialog again if it is missing and does nothing while it is already showing; release
 * just closes it.
 */
package com.tencent.qqlivekid.parentcenter.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.util.LogStringUtil;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.inject.dialog.ReportDialog;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.home.RefreshEvent;
import com.tencent.qqlivekid.parentcenter.utils.ParentCenterUtils;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.KidEventBus;
import com.tencent.qqlivekid.view.CustomTextView;

public class PlayerRecommendDialog implements View.OnClickListener {
    private static final String TAG = "PlayerRecommendDialog";

    private Context mContext;
    private Dialog mDialog;
    private CustomTextView mCancelBtn;
    private CustomTextView mCloseBtn;
    private SetItemView mSetItemView;

    public PlayerRecommendDialog(Context context, SetItemView setItemView) {
        mContext = context;
        mSetItemView = setItemView;
        init();
    }

    private void init() {
        LogService.d(TAG, "init start");
        // Inflated with no parent, because setContentView below attaches the view to the dialog's
        // window.
        View view = LayoutInflater.from(mContext).inflate(R.layout.player_recommend_layout, null);
        mDialog = new ReportDialog(mContext, R.style.user_inform_dialog);
        mDialog.setContentView(view);
        Window dialogWindow = mDialog.getWindow();
        // The window is sized to its content and centered.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);

        mCancelBtn = (CustomTextView) view.findViewById(R.id.player_recommend_cancel_btn);
        mCancelBtn.setOnClickListener(this);
        mCloseBtn = (CustomTextView) view.findViewById(R.id.player_recommend_close_btn);
        mCloseBtn.setOnClickListener(this);
    }

    /**
     * Dismisses only when the dialog exists and is showing, so repeat calls and calls from release
     * do nothing extra.
     */
    private void dismiss() {
        if (null != mDialog && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (LogStringUtil.getViewIdAfterClickEvent(v)) {
            case R.id.player_recommend_cancel_btn: {
                dismiss();
                break;
            }
            case R.id.player_recommend_close_btn: {
                // Without a SetItemView the setting stays as it is and the dialog just closes.
                if (null != mSetItemView) {
                    mSetItemView.setSwitchButtonStatus(false);
                    // The view's switch is updated first, then the stored setting, and the refresh
                    // event is posted last.
                    ParentCenterUtils.setPlayerRecommendSwitch(null,false);
                    KidEventBus.post(new RefreshEvent(100));
                }
                dismiss();
                break;
            }
        }
        // Runs for every click, including ids that match neither button.
        EventCollector.getInstance().onViewClicked(v);
    }

    public void release() {
        dismiss();
    }

    /**
     * The null check lets show rebuild the dialog; a second call while it is visible is ignored.
     */
    public void show() {
        if (null == mDialog) {
            init();
        }
        if (mDialog.isShowing()) {
            return;
        }
        mDialog.show();
    }

}
