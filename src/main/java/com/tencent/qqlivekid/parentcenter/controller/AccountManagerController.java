/*
 * Builds the account section of a settings group with a switch-account item and a log-out item,
 * and handles clicks on them. The constructor adds both items, sets the log-out item's image from
 * the current login state and registers itself as the click listener. The login and logout
 * callbacks then keep that image in step. Clicks are told apart by the item's title string
 * resource.
 */
package com.tencent.qqlivekid.parentcenter.controller;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.ui.LoginSelectionActivity;
import com.tencent.qqlivekid.login.ui.LogoutActivity;
import com.tencent.qqlivekid.parentcenter.utils.ParentCenterUtils;
import com.tencent.qqlivekid.parentcenter.view.OnSetItemClickListener;
import com.tencent.qqlivekid.parentcenter.view.SetItemBean;
import com.tencent.qqlivekid.parentcenter.view.SetItemView;
import com.tencent.qqlivekid.parentcenter.view.SetModuleViewGroup;

public class AccountManagerController implements OnSetItemClickListener {

    /**
     * The only item whose look changes after setup; its image flag mirrors whether a user is
     * logged in.
     */
    private SetItemView mLogoutItem;

    public AccountManagerController(SetModuleViewGroup setViewGroup) {
        setViewGroup.setTitle(R.string.account_manager);
        setViewGroup.buildItemView(new SetItemBean(R.string.switch_account));
        mLogoutItem = setViewGroup.buildItemView(new SetItemBean(R.string.log_out));
        mLogoutItem.setImage(LoginManager.getInstance().isLogined());
        setViewGroup.setOnItemClickListener(this);
    }

    @Override
    public void onClick(SetItemView itemView) {
        // Items are matched by the title resource passed to their SetItemBean, so any new item
        // needs its own case here.
        switch (itemView.getTitleResId()) {
            case R.string.log_out:
                // Log out does nothing when nobody is logged in.
                if (LoginManager.getInstance().isLogined()) {
                    ParentCenterUtils.logoutAccount(itemView.getContext());
                }
                break;
            case R.string.switch_account:
                // Switching account goes through the logout screen when a user is logged in, and
                // straight to login selection otherwise.
                if (LoginManager.getInstance().isLogined()) {
                    LogoutActivity.show(itemView.getContext());
                } else {
                    LoginSelectionActivity.show(itemView.getContext());
                }
                break;
            default:
                break;
        }
    }

    public void onLoginFinish() {
        mLogoutItem.setImage(true);
    }

    public void onLogoutFinish() {
        mLogoutItem.setImage(false);
    }
}
