/*
 * A VIP prompt shown as a dialog activity, with its events reported under page_id "page_audio".
 * onCreate builds the layout, wires both buttons and reports an impression. Cancel dismisses the
 * prompt, posts EmptyCallback on KidEventBus and reports a click. Confirm reports a click and
 * opens the password dialog. A verified password sets aid "3018", launches VipPayActivity2 with 3
 * and registers with LoginManager, and a VIP info refresh that finds VIP closes the prompt.
 */
package com.tencent.qqlivekid.videodetail.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseDialogAcitvity;
import com.tencent.qqlivekid.base.log.ReportManager;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginSource;
import com.tencent.qqlivekid.password.PasswordCallback;
import com.tencent.qqlivekid.password.PasswordDialogNew;
import com.tencent.qqlivekid.setting.VipPayActivity2;
import com.tencent.qqlivekid.vip.AidUtil;

import com.tencent.qqlivekid.utils.KidEventBus;

import java.util.HashMap;
import java.util.Map;

public class ListenVipDialog extends BaseDialogAcitvity implements View.OnClickListener, LoginManager.LoginListener
{
    private View confirmButton;
    private View cancelButton;

    /**
     * FLAG_ACTIVITY_NEW_TASK permits starting from a non-Activity context. Start failures are
     * caught and printed only.
     */
    public static void launch(Context context)
    {
        Intent intent = new Intent(context, ListenVipDialog.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * setContentView precedes the lookups, because findViewById searches the content view.
     */
    private void init()
    {
        setContentView(R.layout.dialog_listen_vip);
        cancelButton = findViewById(R.id.cancel);
        cancelButton.setOnClickListener(this);
        confirmButton = findViewById(R.id.confirm);
        confirmButton.setOnClickListener(this);
    }

    private void onConfirm()
    {
        PasswordDialogNew.showDialog(this, new PasswordCallback() {
            @Override
            protected void onPasswordVerified(boolean verified) {
                // If verification fails, the prompt simply stays open.
                if (verified) {
                    AidUtil.getInstance().setAid("3018");
                    VipPayActivity2.launch(ListenVipDialog.this, 3);
                    // Registered after the payment screen opens, so the VIP refresh callback can
                    // dismiss this prompt.
                    LoginManager.getInstance().registerListener(ListenVipDialog.this);
                }
            }
        });
    }

    @Override
    public void dismissDialog() {
        super.dismissDialog();
        // Matches the registration in onConfirm. The cancel path calls it too, even when no
        // listener was added.
        LoginManager.getInstance().unregisterListener(this);
    }

    /**
     * Puts page_id "page_audio", reportKey, data_type from reportValue and mod_id from reportParam
     * into one map, then reports it under actionId. For example, the cancel click sends "clck"
     * with data_type "button" and mod_id "vip_toast".
     */
    public void reportEvent(String actionId, String reportKey, String reportValue, String reportParam) {
        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("page_id", "page_audio");
        eventParams.put("reportKey", reportKey);
        eventParams.put("data_type", reportValue);
        eventParams.put("mod_id", reportParam);
        ReportManager.report(actionId, eventParams);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel: {
                dismissDialog();
                KidEventBus.post(new EmptyCallback());
                // The cancel report comes after the dismissal and the EmptyCallback post.
                reportEvent("clck","vip_toast_暂不播放", "button", "vip_toast");
                break;
            }
            case R.id.confirm: {
                onConfirm();
                // Reported as soon as the password dialog is requested, whatever the verification
                // result.
                reportEvent("clck", "vip_toast_立即开通", "button", "vip_toast");
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        // Reported in onCreate, so the impression counts only prompts that were actually created.
        reportEvent("imp", "vip_toast", "", "vip_toast");
    }

    @Override
    public void onLoginCancel(boolean bLogIn, int type) {

    }

    @Override
    public void onRefreshTokenFinish(final boolean isRefresh, final int from, int errCode) {

    }

    @Override
    public void onLoginFinish(boolean bLogIn, int from, int direction, String message, LoginSource loginSource) {

    }

    @Override
    public void onLogoutFinish(boolean bLogIn, int from, int direction) {

    }

    @Override
    public void onGetUserVIPInfoFinish(int from, int direction) {
        // Depends only on LoginManager.isVip(), not on from or direction. A non-VIP refresh leaves
        // the prompt open.
        if (LoginManager.getInstance().isVip()) {
            dismissDialog();
        }
    }

    @Override
    public void onGetTickTotalFinish(int total) {

    }

}
