/*
 * Parent center screen that divides its settings among six module controllers. Each controller is
 * bound to one view from the layout, and the activity passes lifecycle, login and event-bus
 * callbacks on to them. On create it builds the controllers, starts a config load through
 * ParentCenterUtils, registers on KidEventBus and reports page entry; onDestroy reverses these
 * steps. A successful config load either falls back to uploadConfig or hands the reply's items to
 * getAccountData, and then refreshes the eye-care and player views. Login and logout callbacks
 * update the controllers and start the config load again.
 */
package com.tencent.qqlivekid.parentcenter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.util.LogStringUtil;

import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.vb.router.export.VBPostcard;
import com.tencent.qqlive.modules.vbrouter.annotation.RoutePage;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseListenActivity;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginSource;
import com.tencent.qqlivekid.login.ui.LoginSelectionActivity;
import com.tencent.qqlivekid.parentcenter.controller.AccountManagerController;
import com.tencent.qqlivekid.parentcenter.controller.AccountModuleController;
import com.tencent.qqlivekid.parentcenter.controller.BabyWeeklyReportController;
import com.tencent.qqlivekid.parentcenter.controller.EyeCareModuleController;
import com.tencent.qqlivekid.parentcenter.controller.PlayerSetModuleController;
import com.tencent.qqlivekid.parentcenter.controller.PrivacyModuleController;
import com.tencent.qqlivekid.parentcenter.parentguide.ParentGuideActivity;
import com.tencent.qqlivekid.parentcenter.utils.ParentCenterUtils;
import com.tencent.qqlivekid.parentcenter.view.AccountModuleView;
import com.tencent.qqlivekid.parentcenter.view.BabyWeeklyReportView;
import com.tencent.qqlivekid.parentcenter.view.SetModuleViewGroup;
import com.tencent.qqlivekid.parentcenter.xqeconfig.GetConfigRequestModel;
import com.tencent.qqlivekid.protocol.pb.xqeconfig.GetConfigReply;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.raft.router.RouterService;
import com.tencent.qqlivekid.report.ParentCenterReport;
import com.tencent.qqlivekid.setting.DebugActivity;
import com.tencent.qqlivekid.utils.KidEventBus;
import com.tencent.qqlivekid.utils.Utils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RoutePage(path = "/parent/ParentCenterActivity")
public class ParentCenterActivity extends BaseListenActivity implements AbstractModel.IModelListener, View.OnClickListener {
    private static final String TAG = "ParentCenterActivity";
    private AccountModuleController mAccountModuleController;
    private AccountManagerController mAccountManagerController;
    private EyeCareModuleController mEyeCareModuleController;
    private PlayerSetModuleController mPlayerSetModuleController;
    private PrivacyModuleController mPrivacyModuleController;
    private BabyWeeklyReportController mBabyWeeklyReportController;

    public static void show(Context context) {
        VBPostcard postcard = new VBPostcard.Builder().setRequestContext(context).setUrl("/parent/ParentCenterActivity").build();
        RouterService.getRouterService().route(postcard);
    }

    public void onBackClick(View view) {
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_center);

        initView();

        // Each view is cast to the type its controller expects. A layout id that refers to a view
        // of another type throws ClassCastException here.
        mPrivacyModuleController = new PrivacyModuleController((SetModuleViewGroup) findViewById(R.id.privacy_module));
        mAccountManagerController = new AccountManagerController((SetModuleViewGroup) findViewById(R.id.account_manager_module));
        mEyeCareModuleController = new EyeCareModuleController(this, (SetModuleViewGroup) findViewById(R.id.eyecare_module));
        mPlayerSetModuleController = new PlayerSetModuleController(this, (SetModuleViewGroup) findViewById(R.id.player_set_module));
        mAccountModuleController = new AccountModuleController((AccountModuleView) findViewById(R.id.account_module_view));
        mBabyWeeklyReportController = new BabyWeeklyReportController((BabyWeeklyReportView)findViewById(R.id.baby_weekly_report_view));

        // Results arrive in onLoadFinish, which acts only on GetConfigRequestModel. The same call
        // is repeated after login and logout.
        ParentCenterUtils.getConfig(this);

        // This registration is what lets onEvent receive LoginCancelEvent. It is removed in
        // onDestroy.
        KidEventBus.register(this);

        ParentCenterReport.pageIn();
    }

    private void initView() {
        TextView title = findViewById(R.id.title);
        title.setVisibility(View.VISIBLE);
        title.setText(R.string.parent_center);

        findViewById(R.id.introduce_layout).setOnClickListener(this);
    }


    @Override
    public void onDestroy() {
        // Only the eye-care, account, player and privacy controllers get an onDestroy call here.
        // The account-manager and weekly-report controllers have none.
        super.onDestroy();

        if (mEyeCareModuleController != null) {
            mEyeCareModuleController.onDestroy();
        }
        if (mAccountModuleController != null) {
            mAccountModuleController.onDestroy();
        }
        if (mPlayerSetModuleController != null) {
            mPlayerSetModuleController.onDestroy();
        }

        // Paired with the getConfig calls that passed this activity.
        ParentCenterUtils.onDestroy(this);

        if (mPrivacyModuleController != null) {
            mPrivacyModuleController.onDestroy();
        }

        KidEventBus.unregister(this);

        ParentCenterReport.pageOut();
    }

    /**
     * ThreadMode.MAIN delivers this on the main thread, so the player controller can touch its
     * views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSelectionActivity.LoginCancelEvent event) {
        if (mPlayerSetModuleController != null) {
            mPlayerSetModuleController.onLoginCancel();
        }
    }

    /**
     * Both error codes are ignored, and the account controller is told to refresh in every case.
     */
    @Override
    public void onGetUserVIPInfoFinish(int errCode, int vipErrCode) {
        LogService.i(TAG, "onGetUserVIPInfoFinish");
        mAccountModuleController.onGetUserVIPInfoFinish();
    }

    @Override
    public void onLoadFinish(AbstractModel model, int err_code, boolean isReLoadData, Object data) {
        LogService.d(TAG, "onLoadFinish start: " + model + ", " + data+ ", errCode: " + err_code);
        // Other models and nonzero errors are only logged. The views refresh after onGetConfig
        // even when it took the uploadConfig path.
        if (model instanceof GetConfigRequestModel && err_code == 0) {
            onGetConfig(data);
            onRefreshView();
        }
    }

    /**
     * Null data or an empty item_list leads to uploadConfig instead of applying items. Non-null
     * data of any type other than GetConfigReply does nothing.
     */
    private void onGetConfig(Object data) {
        if (data == null) {
            ParentCenterUtils.uploadConfig();
            return;
        }
        if (data instanceof GetConfigReply) {
            GetConfigReply configReply = (GetConfigReply) data;
            if (Utils.isEmpty(configReply.item_list)) {
                ParentCenterUtils.uploadConfig();
                return;
            }

            ParentCenterUtils.getAccountData(configReply.item_list, this);
        }
    }
    private void onRefreshView() {
        if (mEyeCareModuleController != null) {
            mEyeCareModuleController.onRefreshEyeView();
        }
        if (mPlayerSetModuleController != null) {
            mPlayerSetModuleController.onRefreshPlayerView();
        }
    }

    @Override
    public void onLoginCancel(boolean fromAuto, int reason) {
        LogService.i(TAG, "onLoginCancel");
        if (mBabyWeeklyReportController != null) {
            mBabyWeeklyReportController.onLoginCancel();
        }
    }
    @Override
    public void onLoginFinish(boolean fromAuto, int type, int err, String msg, LoginSource source) {
        LogService.d(TAG, "on login finish " + err + "," + msg);
        // Error 1120 skips everything: no controller update and no config reload. These calls have
        // no null checks, unlike onLogoutFinish, so they rely on onCreate having built every
        // controller.
        if (err != 1120) {

            mAccountModuleController.onLoginFinish();
            mAccountManagerController.onLoginFinish();
            mBabyWeeklyReportController.onLoginFinish();
            mPlayerSetModuleController.onLoginFinish();
            mPrivacyModuleController.onLoginFinish();

            ParentCenterUtils.getConfig(this);
        }
    }

    @Override
    public void onLogoutFinish(boolean fromAuto, int type, int err) {
        LogService.d(TAG, "onLogoutFinish");
        // The account-manager, weekly-report and privacy controllers are told only if the user is
        // no longer logged in afterwards. The config reload, account controller and player
        // controller run in every case.
        if (!LoginManager.getInstance().isLogined()) {
            mAccountManagerController.onLogoutFinish();
            mBabyWeeklyReportController.onLogoutFinish();
            mPrivacyModuleController.onLogoutFinish();
        }
        ParentCenterUtils.getConfig(this);
        mAccountModuleController.onLogoutFinish();
        if (mPlayerSetModuleController != null) {
            mPlayerSetModuleController.onLogoutFinish();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the introduce layout has its own branch, which was given this activity as its
        // listener in initView. Every click is then reported to EventCollector, whatever view was
        // clicked.
        int btnId = LogStringUtil.getViewIdAfterClickEvent(view);

        if (btnId == R.id.introduce_layout) {
            DebugActivity.showDebugWithCount(this);
        }

        EventCollector.getInstance().onViewClicked(view);
    }

    @Override
    protected boolean isShowListenStateView() {
        // Returning true asks the BaseListenActivity base to show its listen-state view on this
        // screen.
        return true;
    }

    public void onParentGuideClick(View view) {
        ParentGuideActivity.show(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only the player controller gets a resume hook. The other controllers are refreshed
        // through the config and login callbacks.
        if (mPlayerSetModuleController != null) {
            mPlayerSetModuleController.onResume();
        }
    }
    //#region VideoReport

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The collector is notified before dispatch and again afterwards, along with the dispatch
        // result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean result = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, result, false);
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The monitor hook runs before the base class handles the result. The same pattern is used
        // in onNewIntent.
        MethodMonitor.beforeActivityOnResult(this,requestCode,resultCode,data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reporting is notified after the base class has applied the new configuration.
        EventCollector.getInstance().onActivityConfigurationChanged(this,newConfig);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        MethodMonitor.beforeActivityOnNewIntent(this,intent);
        super.onNewIntent(intent);
    }
    //#endregion VideoReport
}
