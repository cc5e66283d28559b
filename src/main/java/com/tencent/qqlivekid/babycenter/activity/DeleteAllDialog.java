/*
 * Shows a confirm dialog before all items of one category are deleted from a BaseEditActivity. The
 * dialog view is inflated once when the object is built. Each show() stores the category type,
 * picks its label for the prompt text, and then displays the dialog. Confirm calls the activity's
 * onDleleteAllConfirm before dismissing, and cancel only dismisses.
 */
package com.tencent.qqlivekid.babycenter.activity;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import app.util.LogStringUtil;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.inject.dialog.ReportDialog;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.view.CustomTextView;

public class DeleteAllDialog implements View.OnClickListener {
    private Dialog mDialog;
    private View mRootView;
    private View mCancelButton;
    private View mConfirmButton;

    private CustomTextView mTipTextView;
    private BaseEditActivity mActivity;
    /**
     * Category code read by refresh: 0 history, 1 download, 2 attent, 3 work; other values pick no
     * label.
     */
    private int mType;

    public DeleteAllDialog(BaseEditActivity activity) {
        mActivity = activity;
        init();
    }

    private void init() {
        // Inflated without a parent because the view becomes the window's content directly.
        mRootView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_delete_all, null);
        mDialog = new ReportDialog(mActivity, R.style.download_vip_dialog);
        mDialog.getWindow().setContentView(mRootView);
        // Transparent window background, so only the inflated layout's own drawing is visible.
        mDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        mCancelButton = mRootView.findViewById(R.id.cancel);
        mCancelButton.setOnClickListener(this);
        mConfirmButton = mRootView.findViewById(R.id.confirm);
        mConfirmButton.setOnClickListener(this);

    }

    private void refresh() {
        mTipTextView = (CustomTextView) mRootView.findViewById(R.id.tip);

        String name = "";
        // Codes outside 0–3 fall to default and no category label is chosen.
        switch (mType) {
            case 3:
                name = QQLiveKidApplication.getAppContext().getResources().getString(R.string.work);
                break;
            case 2:
                name = QQLiveKidApplication.getAppContext().getResources().getString(R.string.attent);
                break;
            case 1:
                name = QQLiveKidApplication.getAppContext().getResources().getString(R.string.download);
                break;
            case 0:
                name = QQLiveKidApplication.getAppContext().getResources().getString(R.string.history);
                break;
            default:
                break;
        }

        // The chosen label fills the format argument of confirm_delete_all.
        String tip = QQLiveKidApplication.getAppContext().getResources().getString(R.string.confirm_delete_all, name);
        mTipTextView.setText(tip);
    }

    @Override
    public void onClick(View v) {
        // Cancel only closes; confirm notifies the constructor's activity first, then closes.
        switch (LogStringUtil.getViewIdAfterClickEvent(v)) {
            case R.id.cancel:
                mDialog.dismiss();
                break;
            case R.id.confirm:
                mActivity.onDleleteAllConfirm();
                mDialog.dismiss();
                break;
            default:
                break;
        }
        // Every click, on either button or elsewhere, is reported after handling.
        EventCollector.getInstance().onViewClicked(v);
    }

    public void show(BaseEditActivity activity, int type) {
        // The passed activity is only checked for being alive; the confirm callback still goes to
        // the activity given to the constructor.
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        if (mDialog == null) {
            init();
        }

        // A second show while visible returns early, so it neither changes the type nor rewrites
        // the prompt.
        if (mDialog.isShowing()) {
            return;
        }

        // Must be set before refresh, which reads mType to pick the label.
        mType = type;
        refresh();
        mDialog.show();

    }
}
