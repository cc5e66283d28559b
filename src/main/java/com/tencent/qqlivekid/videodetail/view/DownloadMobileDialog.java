/*
 * Wraps a ReportDialog with cancel, confirm and a toggle row, sized to 258 by 150 dp. Confirm
 * stores a no-tip flag in KidMMKV when the toggle is selected and always stores the current day as
 * a yyyy-MM-dd string, then calls the listener and dismisses. Cancel only dismisses. The
 * constructor builds the dialog, show displays it once, and release dismisses it and drops the
 * listener.
 */
package com.tencent.qqlivekid.videodetail.view;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import app.util.LogStringUtil;

import com.android.autosize.utils.AutoSizeUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.inject.dialog.ReportDialog;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.mmkv.KidMMKV;

import java.text.SimpleDateFormat;

public class DownloadMobileDialog implements View.OnClickListener {
    public static final String KEY_MOBILE_DOWNLOAD_NO_TIP = "mobile_download_no_tip";
    public static final String KEY_MOBILE_DOWNLOAD_DATE = "mobile_download_date";

    private Dialog mDialog;

    private View mCancel;
    private View mConfirm;
    private View mSelectLayout;
    private View mSelect;
    private OnConfirmListener mListener;
    private BaseActivity mActivity;

    public DownloadMobileDialog(BaseActivity activity, OnConfirmListener listener) {
        mActivity = activity;
        mListener = listener;
        init();
    }

    private void init() {
        // The layout is inflated without a parent and set as the window's content, so the window's
        // setLayout below decides the size.
        View root = LayoutInflater.from(mActivity).inflate(R.layout.dialog_download_mobile, null);
        mDialog = new ReportDialog(mActivity, R.style.download_vip_dialog);
        mDialog.getWindow().setContentView(root);
        mDialog.getWindow().setLayout(AutoSizeUtils.dp2px(mActivity, 258.0F), AutoSizeUtils.dp2px(mActivity, 150.0F));

        mCancel = root.findViewById(R.id.cancel);
        mCancel.setOnClickListener(this);
        mConfirm = root.findViewById(R.id.confirm);
        mConfirm.setOnClickListener(this);
        mSelectLayout = root.findViewById(R.id.select_layout);
        mSelectLayout.setOnClickListener(this);
        mSelect = root.findViewById(R.id.select);
    }

    private void onConfirm() {
        // The flag is only ever set to true here, so leaving the toggle off does not clear an
        // earlier true value.
        if (mSelect.isSelected()) {  // 不再提醒
            KidMMKV.putBoolen(KEY_MOBILE_DOWNLOAD_NO_TIP, true);
        }
        // SimpleDateFormat uses the default time zone and locale, so the stored day follows the
        // device clock.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = format.format(System.currentTimeMillis());

        KidMMKV.putString(KEY_MOBILE_DOWNLOAD_DATE,dateStr);
        if (mListener != null) {
            mListener.onConfirm();
        }
        // The listener runs before dismissal, so it sees the dialog still showing.
        dismiss();
    }

    private void onSelectClick() {
        // The view's own selected state is the only place the toggle is stored.
        mSelect.setSelected(!mSelect.isSelected());
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        switch (LogStringUtil.getViewIdAfterClickEvent(view)) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.confirm:
                onConfirm();
                break;
            case R.id.select_layout:
                onSelectClick();
                break;
            default:
                break;
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    public void release() {
        dismiss();
        // With the listener cleared, a later confirm still writes the preferences but calls
        // nothing.
        mListener = null;
    }

    public void show() {
        if (mDialog == null) {
            init();
        }
        // Calling show again while the dialog is visible does nothing.
        if (mDialog.isShowing()) {
            return;
        }
        mDialog.show();
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
