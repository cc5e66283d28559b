/*
 * Shows a themed account-binding dialog whose page id is "qiaohu-binding.json" and routes the user
 * based on the button pressed. Close or cancel opens the pay filter screen with 8 and closes the
 * dialog. Confirm sends a logged-in user with a valid account whose bind state is not 1 to the
 * logout screen, or a user who is not logged in to login selection, and then closes the dialog.
 */
package com.tencent.qqlivekid.qiaohu.activity;

import android.content.Context;
import android.content.Intent;

import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.ui.LoginSelectionActivity;
import com.tencent.qqlivekid.login.ui.LogoutActivity;
import com.tencent.qqlivekid.qiaohu.data.QiaohuAccountManager;
import com.tencent.qqlivekid.setting.vipfilter.PayFilterActivity;
import com.tencent.qqlivekid.theme.activity.ThemeDialogActivity;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.view.ThemeView;

public class QiaohuBindingActivity extends ThemeDialogActivity {

    public static void launch(Context context) {
        Intent intent = new Intent(context, QiaohuBindingActivity.class);
        // Any exception from startActivity is printed and swallowed, so a failed launch leaves the
        // caller running.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getPageID(){
        return "qiaohu-binding.json";
    }

    @Override
    public void onThemeClick(ThemeView themeView, ActionItem actionItem) {
        String type = actionItem.getType();
        // Action types other than close, cancel and confirm fall through, and the dialog stays
        // open.
        switch(type) {
            case "close":
            case "cancel":
                PayFilterActivity.launch(this, 8);
                this.finish();
                break;

            case "confirm":
                if(LoginManager.getInstance().isLoggedIn() && LoginManager.getInstance().isAccountValid()) { //点击立即绑定
                    // A logged-in user whose bind state is 1 gets no new screen; the dialog just
                    // closes.
                    if(QiaohuAccountManager.getInstance().getBindState() != 1)
                        LogoutActivity.launch(this, true);
                }
                else //未登录 先跳到登录界面
                    LoginSelectionActivity.launch(this, true);
                // This runs after both branches, so confirm always closes the dialog whichever
                // screen was launched.
                this.finish();
                break;

        }
    }
}
