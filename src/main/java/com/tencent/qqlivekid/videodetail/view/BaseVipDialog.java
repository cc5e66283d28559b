/*
 * Dialog-styled activity that asks the user to become a VIP. An integer type passed in the intent
 * selects the layout, report keys and payment parameters. onCreate reads the type, init inflates
 * the layout and wires cancel and confirm, and an impression is reported. Cancel dismisses the
 * dialog and posts a CancelEvent. Confirm goes through a password dialog, then opens the payment
 * page and registers for login callbacks, so that a later VIP info refresh showing VIP status
 * dismisses the dialog; dismiss also unregisters.
 */
package com.tencent.qqlivekid.videodetail.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseDialogActivity;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.base.log.MTAReportNew;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginSource;
import com.tencent.qqlivekid.password.PasswordCallback;
import com.tencent.qqlivekid.password.PasswordDialogNew;
import com.tencent.qqlivekid.setting.VipPayActivity2;
import com.tencent.qqlivekid.utils.KidEventBus;
import com.tencent.qqlivekid.view.CustomTextView;
import com.tencent.qqlivekid.vip.AidUtil;

import java.util.HashMap;

public class BaseVipDialog extends BaseDialogActivity implements View.OnClickListener , LoginManager.ILoginManagerListener2 {
    protected CustomTextView mCancel;
    protected CustomTextView mConfirm;

    /**
     * Type values outside these constants, such as the default 0, fall into each switch's default
     * branch, which is also the branch TYPE_LISTEN takes.
     */
    public static final int TYPE_LISTEN = 1;
    public static final int TYPE_DLNA = 2;
    public static final int TYPE_DOWNLOAD = 3;
    public static final int TYPE_1080P = 4;
    public static final int TYPE_DLNA_1080P = 5;
    /**
     * Set once in onCreate from the launching intent and read by every type-dependent getter
     * below.
     */
    private int type;

    protected static final String KEY_TYPE = "KEY_TYPE";

    /**
     * NEW_TASK lets callers start the dialog from a non-activity context. Launch failures are only
     * printed, so the caller gets no signal.
     */
    public static void show(Context context, int type) {
        Intent intent = new Intent(context, BaseVipDialog.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_TYPE, type);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be read before init and reportEvent, because getLayout and the report keys switch
        // on it.
        type = getIntent().getIntExtra(KEY_TYPE, 0);
        init();
        reportEvent("imp",getImpModId(),"",getImpModId());
    }

    /**
     * Subclasses override this and call super first so that mCancel and mConfirm exist. The chosen
     * layout must contain cancel and confirm views that are CustomTextView.
     */
    protected void init() {
        setContentView(getLayout());
        mCancel = (CustomTextView) findViewById(R.id.cancel);
        mCancel.setOnClickListener(this);
        mConfirm = (CustomTextView) findViewById(R.id.confirm);
        mConfirm.setOnClickListener(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        LoginManager.getInstance().unregister(this);
    }

    @Override
    public void onClick(View v) {
        EventCollector.getInstance().onViewClickedBefore(v);
        int id = v.getId();
        if (id == R.id.cancel) {
            dismiss();
            // Notifies other parts of the app that the prompt was declined.
            KidEventBus.post(new BaseDialogActivity.CancelEvent());
            reportEvent("clck",getCancelReportKey(),"button",getImpModId());
        } else if (id == R.id.confirm) {
            onConfirm();
            // The confirm report key is the type's mod id followed by a fixed suffix.
            reportEvent("clck",getImpModId()+"_立即开通","button",getImpModId());
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    @Override
    public void onLoginCancel(boolean isAutoLogin, int loginType) {

    }

    @Override
    public void onLoginFinish(boolean isAutoLogin, int errCode, int loginType, String nickName, LoginSource loginSource) {

    }

    @Override
    public void onLogoutFinish(boolean isAutoLogin, int errCode, int logoutType) {

    }

    /**
     * Of all the login callbacks, only this one acts. Once the refreshed info shows VIP status,
     * for example after paying, the dialog closes.
     */
    @Override
    public void onGetUserVIPInfoFinish(int errCode, int subCode) {
        if (LoginManager.getInstance().isVip()) {
            dismiss();
        }
    }

    @Override
    public void onGetTickTotalFinish(int totalTick) {

    }

    @Override
    public void onRefreshTokenFinish(boolean isAutoLogin, int errCode, int loginType) {

    }

    /**
     * True whenever the top activity is any BaseVipDialog, including subclasses, not just this
     * instance.
     */
    public boolean isShowing() {
        Activity activity = ActivityListManager.getTopActivity();
        if (activity instanceof BaseVipDialog) {
            return true;
        }
        return false;
    }

    /**
     * The parameter type is the event name and shadows the field. page_id uses the field, and only
     * TYPE_LISTEN maps to page_audio; all other types give page_video.
     */
    public void reportEvent(String type,String reportKey,String dataType,String modId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page_id", this.type == TYPE_LISTEN ? "page_audio" :"page_video");
        map.put("reportKey", reportKey);
        map.put("data_type", dataType);
        map.put("mod_id",modId);
        MTAReportNew.reportUserEvent(type, map);
    }

    private int getLayout() {
        int result;
        // TYPE_LISTEN and unknown types share the listen layout.
        switch (type) {
            case TYPE_DLNA:
            result = R.layout.dialog_dlna_vip;
            break;
            case TYPE_DLNA_1080P:
                result = R.layout.dialog_dlna_1080_vip;
            break;
            case TYPE_DOWNLOAD:
                result = R.layout.dialog_download_vip;
            break;
            case TYPE_1080P:
                result = R.layout.dialog_definition_vip;
            break;
            default:
                result = R.layout.dialog_listen_vip;
                break;
        }
        return result;
    }

    private String getCancelReportKey() {
        String result;
        // TYPE_LISTEN, TYPE_DLNA and unknown types share the default cancel key.
        switch (type) {
            case TYPE_DOWNLOAD:
                result = "download_vip_toast_暂不下载";
                break;
            case TYPE_1080P:
                result = "definition_vip_toast_暂不切换";
                break;
            case TYPE_DLNA_1080P:
                result = "dlna_definition_vip_toast_暂不切换";
                break;
            default:
                result = "vip_toast_暂不播放";
                break;
        }
        return result;
    }

    private String getImpModId() {
        String result;
        switch (type) {
            case TYPE_DLNA:
                result = "dlna_vip_toast";
                break;
            case TYPE_DLNA_1080P:
                result = "dlna_definition_vip_toast";
                break;
            case TYPE_DOWNLOAD:
                result = "download_vip_toast";
                break;
            case TYPE_1080P:
                result = "definition_vip_toast";
                break;
            default:
                result = "vip_toast";
                break;
        }
        return result;
    }

    // aid "first from" value reported with the payment page
    private String getAidFirst() {
        String result;
        // TYPE_DLNA and TYPE_DLNA_1080P share a value, and TYPE_LISTEN and unknown types take the
        // default.
        switch (type) {
            case TYPE_DLNA:
                result = "3019";
                break;
            case TYPE_DOWNLOAD:
                result = "3017";
                break;
            case TYPE_1080P:
                result = "3020";
                break;
            case TYPE_DLNA_1080P:
                result = "3019";
                break;
            default:
                result = "3018";
                break;
        }
        return result;
    }

    // filter source passed to the payment page
    private int getPayFilterFrom() {
        int from;
        // The three DLNA and 1080P types all pass 1, download passes 10, and listen and unknown
        // types pass 3.
        switch (type) {
            case TYPE_DLNA:
                from = 1;
                break;
            case TYPE_DOWNLOAD:
                from = 10;
                break;
            case TYPE_1080P:
            case TYPE_DLNA_1080P:
                from = 1;
                break;
            default:
                from = 3;
                break;
        }
        return from;
    }

    private void onConfirm() {
        // Payment is gated by the password dialog, and nothing happens unless it finishes
        // successfully.
        PasswordDialogNew.showDialog(this, new PasswordCallback() {
            @Override
            protected void onFinish(boolean isFinish) {
                if (isFinish) {
                    // First-from is stored before the payment page opens. Registering afterwards
                    // lets onGetUserVIPInfoFinish close the dialog once the purchase is reflected.
                    AidUtil.getInstance().setFirstFrom(getAidFirst());
                    VipPayActivity2.show(BaseVipDialog.this, getPayFilterFrom());
                    LoginManager.getInstance().register(BaseVipDialog.this);
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // EventCollector is notified before dispatch and again after it, with the dispatch result;
        // the result is returned unchanged.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
        boolean dispatchTouchEvent = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, dispatchTouchEvent, false);
        return dispatchTouchEvent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The monitor is called before the default handling.
        MethodMonitor.beforeActivityOnResult(this, requestCode, resultCode, intent);
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        EventCollector.getInstance().onActivityConfigurationChanged(this, configuration);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        MethodMonitor.beforeActivityOnNewIntent(this, intent);
        super.onNewIntent(intent);
    }
}
