/*
 * Builds the privacy group of the parent-center settings screen and sends taps to the matching
 * page, report call or logout action. Rows are told apart by their title string resource id. The
 * account row's image follows login state: it is set in the constructor and updated when the
 * owning screen calls onLoginFinish or onLogoutFinish.
 */
package com.tencent.qqlivekid.parentcenter.controller;

import com.tencent.qqlive.h5.H5Activity;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.parentcenter.AboutActivity;
import com.tencent.qqlivekid.parentcenter.utils.ParentCenterUtils;
import com.tencent.qqlivekid.parentcenter.utils.RsaUtil;
import com.tencent.qqlivekid.parentcenter.view.OnSetItemClickListener;
import com.tencent.qqlivekid.parentcenter.view.SetItemBean;
import com.tencent.qqlivekid.parentcenter.view.SetItemView;
import com.tencent.qqlivekid.parentcenter.view.SetModuleViewGroup;
import com.tencent.qqlivekid.report.ParentCenterReport;
import com.tencent.qqlivekid.report.PrivacySettingReport;
import com.tencent.qqlivekid.setting.DebugActivity;
import com.tencent.qqlivekid.setting.privacy.PrivacySettingActivity;

public class PrivacyModuleController implements OnSetItemClickListener {


    /**
     * Kept for its context, which the feedback page needs to launch.
     */
    private final SetModuleViewGroup mSetModule;

    /**
     * Kept so the login and logout callbacks can update its image.
     */
    private SetItemView mRepealAccountItem;

    public PrivacyModuleController(SetModuleViewGroup setModule) {
        mSetModule = setModule;
        setModule.setTitle(R.string.privacy_module_title);
        setModule.buildItemView(new SetItemBean(R.string.privacy_setting));
        // 用户协议 。
        setModule.buildItemView(new SetItemBean(R.string.privacy_user_protocol));
        setModule.buildItemView(new SetItemBean(R.string.about_xqe));
        setModule.buildItemView(new SetItemBean(R.string.privacy_feedback));
        mRepealAccountItem = setModule.buildItemView(new SetItemBean(R.string.account_repeal));
        // The initial image follows the login state at construction time.
        mRepealAccountItem.setImage(LoginManager.getInstance().isLogined());
        setModule.setOnItemClickListener(this);
    }

    private void showAiSeePage() {
        // The feedback page address comes from RsaUtil and opens in the in-app H5 page.
        H5Activity.jumpToH5(mSetModule.getContext(), RsaUtil.getAiseeUrl());
    }


    @Override
    public void onClick(SetItemView view) {
        // Ids that match no case fall through to default and are ignored.
        switch (view.getTitleResId()) {
            case R.string.privacy_setting: {
                ParentCenterReport.clickPrivacySetting();
                PrivacySettingActivity.show(view.getContext(), "page_parent_center", "parent_center");
                break;
            }
            case R.string.privacy_feedback: {
                ParentCenterReport.clickFeedback();
                showAiSeePage();
                break;
            }
            case R.string.about_xqe:
                AboutActivity.show(view.getContext());
                break;
            case R.string.account_repeal:
                ParentCenterReport.clickAccountRepeal();
                // Logout is delegated; the row image changes only when onLogoutFinish is called.
                ParentCenterUtils.doLogOut(view.getContext());
                break;
            case R.string.debug_setting:
                DebugActivity.show(view.getContext());
                break;
            case R.string.privacy_user_protocol:
                // Both report calls run before the protocol page opens.
                PrivacySettingReport.clickUserProtocol();
                PrivacySettingReport.pageInUserProtocol();
                H5Activity.jumpToH5(view.getContext(),"https://policy.example/user-protocol");
                break;
            default:
                break;
        }
    }

    public void onLoginFinish() {
        mRepealAccountItem.setImage(true);
    }

    public void onLogoutFinish() {
        mRepealAccountItem.setImage(false);
    }


    /**
     * Holds nothing to release.
     */
    public void onDestroy() {
    }
}
