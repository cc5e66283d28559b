/*
 * Shows a centered confirmation dialog for one account id and, on confirm, asks the server to
 * cancel that account's repeal. The constructor inflates the layout and wires both buttons to this
 * object's onClick. The confirm button sends the request through a lazily created
 * AccountRepealCancelModel and then closes the dialog, while the other button only closes it. The
 * server's answer comes back later through onLoadFinish, which can show a toast after the dialog
 * is already gone.
 */
package com.tencent.qqlivekid.login.repeal;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import app.util.LogStringUtil;

import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.inject.dialog.ReportDialog;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.protocol.pb.repeal.AccountRepealCancelResponse;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.view.CustomTextView;
import com.tencent.qqlivekid.view.toast.CommonToast;

public class AccountRepealCancelDialog implements View.OnClickListener, AbstractModel.IModelListener<AccountRepealCancelResponse> {
    private static final String TAG = "AccountRepealCancelDialog";
    private Context mContext;
    private Dialog mDialog;
    private CustomTextView mCancel;
    private CustomTextView mAccountRepeal;
    /**
     * Fixed at construction; every confirm click sends this same value.
     */
    long mVuid;
    /**
     * Created on the first confirm click and then kept, so later clicks reuse one model and one
     * listener registration.
     */
    private AccountRepealCancelModel mModel;

    public AccountRepealCancelDialog(Context context, long vuid) {
        mContext =context;
        mVuid = vuid;
        init();
    }

    /**
     * Does nothing when the dialog is missing or already hidden, so both buttons and release can
     * call it without checks.
     */
    private void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private void init() {
        LogService.d(TAG, "init start");
        // Inflated with a null parent because the view is attached to the dialog window just
        // below, not to an existing hierarchy.
        View view = LayoutInflater.from(mContext).inflate(R.layout.account_repeal_cancel_dialog_layout, null);
        mDialog = new ReportDialog(mContext, R.style.user_inform_dialog);
        mDialog.getWindow().setContentView(view);
        mDialog.getWindow().setGravity(Gravity.CENTER);

        mCancel = view.findViewById(R.id.account_repeal_cancel_btn);
        mCancel.setOnClickListener(this);
        mAccountRepeal = view.findViewById(R.id.account_repeal_btn);
        mAccountRepeal.setOnClickListener(this);
    }

    private void sendCancelRepealRequest(long vuid) {
        if (mModel == null) {
            mModel = new AccountRepealCancelModel();
            mModel.register(this);
        }
        // Must come before loadData, because the model reads the vuid when it builds the request.
        mModel.updateVuid(vuid);
        mModel.loadData();
    }

    @Override
    public void onLoadFinish(AbstractModel model, int errCode, boolean isReportListJumpFlag, AccountRepealCancelResponse response) {
        // A response with a non-empty error_msg shows that message, and a failed request with a
        // null response or empty message shows the network error string.
        if (response !=null && !TextUtils.isEmpty(response.error_msg)) {
            CommonToast.showToastShort(response.error_msg);
        } else if (errCode != 0) {
            CommonToast.showToastShort(R.string.toast_network_error);
        }
    }

    @Override
    public void onClick(View v) {
        switch (LogStringUtil.getViewIdAfterClickEvent(v)) {
            case R.id.account_repeal_btn:
                // The request goes out first, then the dialog closes at once; its result appears
                // only as a toast from onLoadFinish.
                sendCancelRepealRequest(mVuid);
                dismiss();
                break;
            case R.id.account_repeal_cancel_btn:
                dismiss();
                break;
            default:
                break;
        }
        // Runs for every click, including ids that the switch ignores.
        EventCollector.getInstance().onViewClicked(v);
    }

    public void release() {
        dismiss();
    }

    /**
     * Rebuilds the dialog if it is absent, and returns early if it is already visible, so repeated
     * calls never stack a second show.
     */
    public void show() {
        if (mDialog == null) {
            init();
        }
        if (mDialog.isShowing()) {
            return;
        }
        mDialog.show();
    }
}
