/*
 * A dialog activity that offers a VIP purchase: launch starts it, and onCreate builds the layout
 * and routes both buttons to onClick. Cancel closes it and posts EmptyCallback on KidEventBus.
 * Confirm asks for the password and, once it is verified, sets aid "3019", opens VipPayActivity2
 * with 1 and registers with LoginManager. When a VIP info refresh finds the account is VIP, the
 * dialog dismisses itself, and dismissDialog drops the listener.
 */
package com.tencent.qqlivekid.videodetail.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseDialogAcitvity;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginSource;
import com.tencent.qqlivekid.password.PasswordCallback;
import com.tencent.qqlivekid.password.PasswordDialogNew;
import com.tencent.qqlivekid.setting.VipPayActivity2;
import com.tencent.qqlivekid.vip.AidUtil;

import com.tencent.qqlivekid.utils.KidEventBus;

public class DlnaDefinitionVipDialog extends BaseDialogAcitvity implements View.OnClickListener, LoginManager.LoginListener
{
    private View confirmButton;
    private View cancelButton;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start this activity. A failed start is
     * only printed, so callers get no error.
     */
    public static void launch(Context context)
    {
        Intent intent = new Intent(context, DlnaDefinitionVipDialog.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs after super.onCreate. setContentView must come first, or findViewById finds neither
     * button.
     */
    private void init()
    {
        setContentView(R.layout.dialog_dlna_1080_vip);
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
                // A failed check does nothing, so this dialog stays open for another try.
                if (verified) {
                    AidUtil.getInstance().setAid("3019");
                    VipPayActivity2.launch(DlnaDefinitionVipDialog.this, 1);
                    // Registered only after verification, so onGetUserVIPInfoFinish can close the
                    // dialog once payment makes the account VIP.
                    LoginManager.getInstance().registerListener(DlnaDefinitionVipDialog.this);
                }
            }
        });

    }

    @Override
    public void dismissDialog() {
        super.dismissDialog();
        LoginManager.getInstance().unregisterListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel: {
                dismissDialog();
                // Only the cancel path posts EmptyCallback. A close triggered by becoming VIP
                // posts nothing.
                KidEventBus.post(new EmptyCallback());
                break;
            }
            case R.id.confirm: {
                onConfirm();
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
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
        // Reads isVip from LoginManager and ignores the arguments. A refresh that still finds no
        // VIP leaves the dialog open.
        if (LoginManager.getInstance().isVip()) {
            dismissDialog();
        }
    }

    @Override
    public void onGetTickTotalFinish(int total) {

    }

}
