package com.tencent.qqlivekid.videodetail.manager;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.fivedimension.view.CustomToast;
import com.tencent.qqlivekid.model.base.BaseModel;
import com.tencent.qqlivekid.pay.manager.PayManager;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.manager.ActionManager;
import com.tencent.qqlivekid.videodetail.model.CheckDownloadCopyrightModel;
import com.tencent.qqlivekid.videodetail.view.DetailCustomDialog;
import com.tencent.qqlivekid.vip.AidUtil;

public class PayVideoDownloadManager {
    private static final String TAG = "PayVideoDownloadManager";
    private static PayVideoDownloadManager sInstance;
    /**
     * Created on the first check and reused afterwards, so every reader sees the most recent
     * response.
     */
    private CheckDownloadCopyrightModel mCopyrightModel;

    private static final int COPYRIGHT_LIMIT = 1; // 无版权
    private static final int NOT_PAY16 = 16;       // 未付费
    private static final int NOT_PAY32 = 32;		  // 未付费
    private static final int NOT_PAY8 = 8;         // 未付费
    private static final int NOT_VIP = 4;		  // 未购买VIP
    private static final int NOT_LOGIN = 2;		  // 未登录

    private PayVideoDownloadManager() {

    }

    /**
     * Returns -1 before any check, which falls to the log-only branch of showDialog.
     */
    private int getDetailCode() {
        if (mCopyrightModel != null) {
            return mCopyrightModel.getDetailCode();
        }
        return -1;
    }

    private CharSequence getDetailTips() {
        if (mCopyrightModel != null) {
            return mCopyrightModel.getDetailTips();
        }

        return null;
    }

    /**
     * Synchronized so that concurrent first calls share a single instance.
     */
    public synchronized static PayVideoDownloadManager getInstance() {
        if (sInstance == null) {
            sInstance = new PayVideoDownloadManager();
        }
        return sInstance;
    }

    /**
     * Code 4 opens the VIP dialog; codes 2, 8, 16 and 32 open the pay dialog; code 1 shows the
     * detail tips as a toast when they are non-empty; any other code is only logged.
     */
    public static void showDialog(Context context) {
        switch (getInstance().getDetailCode()) {
            case PayVideoDownloadManager.NOT_VIP:      //0x04
            {
                // Records the source id with AidUtil before the dialog opens.
                AidUtil.getInstance().setFirstFrom("3017");
                DetailCustomDialog.show(context, ActionManager.getOpenVipAction(),
                        context.getString(R.string.listen_vip_title),
                        context.getString(R.string.listen_vip_tip),
                        context.getString(R.string.listen_vip_cancel),
                        context.getString(R.string.download_open_vip));
            }
            break;
            case PayVideoDownloadManager.NOT_PAY8: //0x08
            case PayVideoDownloadManager.NOT_LOGIN: //0x02 未登录
            case PayVideoDownloadManager.NOT_PAY16:  //0x10
            case PayVideoDownloadManager.NOT_PAY32: //0x20
            {
                AidUtil.getInstance().setFirstFrom("3023");
                // Appends fromDownloadDialog=1 to the pay action url taken from the latest
                // response.
                DetailCustomDialog.show(context, getInstance().getActionUrl() + "&fromDownloadDialog=1",
                        context.getString(R.string.pay_after_download),
                        context.getString(R.string.pay_dialog_tip),
                        context.getString(R.string.download_cancel),
                        context.getString(R.string.pay_content));
            }
            break;
            case PayVideoDownloadManager.COPYRIGHT_LIMIT: //0x01
            {
                if (!TextUtils.isEmpty(getInstance().getDetailTips())) {
                    CustomToast.showToast(context, getInstance().getDetailTips());
                }
            }
            break;
            default: {
                LogService.e(TAG, "no dialog getDetailCode()=" + getInstance().getDetailCode() + " getDetailTips=" + getInstance().getDetailTips());
            }
        }
    }

    /**
     * A pay-for-content action gets a one-button notice with no target action, a VIP action gets
     * the open-VIP dialog, and any other action shows nothing.
     */
    public static void showDownloadTip(Context context, int action) {
        if (PayManager.isChargeFor(action)) {
            DetailCustomDialog.show(context, null, context.getString(R.string.download_tip), context.getString(R.string.download_tip_for_pay),
                    context.getString(R.string.known), null);
        } else if (PayManager.isVip(action)) {
            DetailCustomDialog.show(context, ActionManager.getOpenVipAction(), context.getString(R.string.download_tip),
                    context.getString(R.string.download_tip_for_vip), context.getString(R.string.download_cancel), context.getString(R.string.download_open_vip));
        }
    }

    /**
     * Registers the given listener on every call, on the same reused model, before sending the
     * request.
     */
    public void checkDownloadCopyright(String cid, String vid, BaseModel.IModelListener listener) {
        if (mCopyrightModel == null) {
            mCopyrightModel = new CheckDownloadCopyrightModel();
        }
        mCopyrightModel.register(listener);
        mCopyrightModel.sendRequest(cid, vid);

    }

    /**
     * Null until a response carrying a pay action has arrived.
     */
    public String getActionUrl() {
        if (mCopyrightModel != null && mCopyrightModel.getPayAction() != null) {
            return mCopyrightModel.getPayAction().url;
        }
        return null;
    }

    /**
     * True only when a check has been made and the model reports a download state of 1.
     */
    public boolean hasRight() {
        return mCopyrightModel != null && mCopyrightModel.getDownloadState() == 1;
    }
}
