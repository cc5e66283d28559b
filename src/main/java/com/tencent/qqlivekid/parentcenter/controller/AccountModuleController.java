/*
 * Loads the user's basic profile and the app configuration for the account section of the parent
 * center and pushes the results into an AccountModuleView. It listens to two shared singleton
 * models and to the event bus. The constructor registers with all three and starts both loads, and
 * onDestroy must be called to drop all three registrations. Profile replies are copied into the
 * Kid singleton before the view refreshes its baby info. The config reply supplies a tip text and
 * triggers a refresh of the parent-center data. The login, logout and VIP-info callbacks only
 * refresh that parent-center data.
 */
package com.tencent.qqlivekid.parentcenter.controller;

import android.text.TextUtils;

import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlivekid.babycenter.BabyCenterRefreshEvent;
import com.tencent.qqlivekid.fivedimension.model.GetUserInfoModel;
import com.tencent.qqlivekid.parentcenter.model.GetAppConfigRequestModel;
import com.tencent.qqlivekid.parentcenter.view.AccountModuleView;
import com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo.EnumBabySexType;
import com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo.GetUserInfoReply;
import com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo.UserBasicInfo;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.GetAppConfigReply;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.theme.protocol.Kid;
import com.tencent.qqlivekid.utils.KidEventBus;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountModuleController implements AbstractModel.IModelListener {
    private static final String TAG = "AccountModuleController";
    private AccountModuleView mAccountModuleView;


    public AccountModuleController(AccountModuleView accountModuleView) {
        mAccountModuleView = accountModuleView;
        KidEventBus.register(this);
        loadData();
    }

    /**
     * Each model is registered before it loads, so the listener is attached by the time
     * onLoadFinish is called.
     */
    private void loadData() {
        GetUserInfoModel.getInstance().register(this);
        GetUserInfoModel.getInstance().loadData();
        GetAppConfigRequestModel.getInstance().register(this);
        GetAppConfigRequestModel.getInstance().loadData();
    }

    public void onDestroy() {
        GetUserInfoModel.getInstance().unregister(this);
        GetAppConfigRequestModel.getInstance().unregister(this);
        KidEventBus.unregister(this);
    }

    /**
     * A baby-center refresh event redraws the baby info on the main thread without reloading
     * anything from the models.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BabyCenterRefreshEvent event){
        LogService.i(TAG, "onEvent start");
        if (mAccountModuleView != null){
            mAccountModuleView.fillBabyInfo();
        }
    }

    @Override
    public void onLoadFinish(AbstractModel model, int errCode, boolean isRefresh, Object data) {
        LogService.d(TAG, "onLoadFinish start, errCode: " + errCode + ", info: " + data);
        if (model != null && model instanceof GetUserInfoModel) {
            GetUserInfoReply reply = GetUserInfoModel.getInstance().getGetUserInfoReply();
            if (reply != null && reply.user_basic_info != null) {
                EnumBabySexType sex = reply.user_basic_info.sex_type;
                // Boy maps to 1 and girl to 2; any other sex value keeps whatever Kid already
                // holds.
                if (sex == EnumBabySexType.EM_BABYSEX_TYPE_BOY) {
                    Kid.getInstance().setSex(1);
                } else if (sex == EnumBabySexType.EM_BABYSEX_TYPE_GIRL) {
                    Kid.getInstance().setSex(2);
                }
                // Empty or null fields are skipped so they do not overwrite values already stored
                // in Kid.
                if (!TextUtils.isEmpty(reply.user_basic_info.birthday_date)) {
                    Kid.getInstance().setBirthday(reply.user_basic_info.birthday_date);
                }
                if (!TextUtils.isEmpty(reply.user_basic_info.nick)) {
                    Kid.getInstance().setNick(reply.user_basic_info.nick);
                }
                if (!TextUtils.isEmpty(reply.user_basic_info.head_image)) {
                    Kid.getInstance().setBabyPortraitUrl(reply.user_basic_info.head_image);
                }
                // The view update is posted through HandlerUtils instead of being called directly
                // from the load callback.
                HandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        mAccountModuleView.fillBabyInfo();
                    }
                });
            }
        }
        if (model != null && model instanceof  GetAppConfigRequestModel) {
            GetAppConfigReply reply = GetAppConfigRequestModel.getInstance().getGetAppConfigReply();
            if (reply != null) {
                Map<String, String> params = reply.params;
                // The tip may be null if the key is absent, but the view refresh still runs as
                // long as the map has any entries.
                if (params != null && !params.isEmpty()) {
                    mAccountModuleView.setText(params.get("vip_account_buy_tips"));
                    mAccountModuleView.fillParentCenterData();
                } else {
                    LogService.e(TAG, "GetAppConfigReply params is null");
                }
            }
        }
    }

    public void onLoginFinish() {
        mAccountModuleView.fillParentCenterData();
    }

    public void onLogoutFinish() {
        mAccountModuleView.fillParentCenterData();
    }

    public void onGetUserVIPInfoFinish() {
        mAccountModuleView.fillParentCenterData();
    }
}
