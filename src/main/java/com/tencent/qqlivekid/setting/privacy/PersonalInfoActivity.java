/*
 * Shows the parent-side personal information page, reached through the router at the path also
 * used by show(). On creation it inflates the layout, fills the title bar and two groups of
 * name/value rows from the PersonalInfoManager singleton, and sends a page-in report. That report
 * is matched by a page-out report in onDestroy. The other overrides only hand events to
 * EventCollector or MethodMonitor around the normal Activity behaviour.
 */
package com.tencent.qqlivekid.setting.privacy;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.vb.router.export.VBPostcard;
import com.tencent.qqlive.modules.vbrouter.annotation.RoutePage;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.raft.router.RouterService;
import com.tencent.qqlivekid.report.PrivacySettingReport;
import com.tencent.qqlivekid.setting.privacy.view.PersonalInfoNameValueView;
import com.tencent.qqlivekid.setting.privacy.view.PersonalInfoTitleView;
import com.tencent.qqlivekid.view.CustomTextView;

/**
 * The router resolves this page by this path, so it has to stay identical to the URL built in
 * show().
 */
@RoutePage(path = "/parent/PersonalInfoActivity")
public class PersonalInfoActivity extends BaseActivity {

    /**
     * The first group has a single row. Its name is the device model, and its value is the
     * login_time label joined directly to the stored login time, so any separator has to come from
     * that string resource.
     */
    private void initPersonalInfoGroup1() {
        PersonalInfoTitleView title = findViewById(R.id.personal_info_group_1_title);
        title.setTitle(getString(R.string.personal_info_all_devices));

        PersonalInfoNameValueView item1 = findViewById(R.id.personal_info_group_1_item_1);
        item1.setData(PersonalInfoManager.getInstance().getLoginDevice(), getString(R.string.login_time) + PersonalInfoManager.getInstance().getLoginTime());
    }

    /**
     * The second group has five rows. Each row's label comes from a string resource, and its value
     * comes from PersonalInfoManager, except the last row, which shows the app's own name.
     */
    private void initPersonalInfoGroup2() {
        PersonalInfoTitleView title = findViewById(R.id.personal_info_group_2_title);
        title.setTitle(getString(R.string.personal_info_current_device));

        PersonalInfoNameValueView item1 = findViewById(R.id.personal_info_group_2_item_1);
        item1.setData(getString(R.string.login_device), PersonalInfoManager.getInstance().getLoginDevice());

        PersonalInfoNameValueView item2 = findViewById(R.id.personal_info_group_2_item_2);
        item2.setData(getString(R.string.current_active_device), PersonalInfoManager.getInstance().getActiveTime());

        PersonalInfoNameValueView item3 = findViewById(R.id.personal_info_group_2_item_3);
        item3.setData(getString(R.string.login_location), PersonalInfoManager.getInstance().getLocation());

        PersonalInfoNameValueView item4 = findViewById(R.id.personal_info_group_2_item_4);
        // This activity is passed as the Context that getLoginType uses to resolve its login-type
        // strings.
        item4.setData(getString(R.string.login_type), PersonalInfoManager.getInstance().getLoginType(this));

        PersonalInfoNameValueView item5 = findViewById(R.id.personal_info_group_2_item_5);
        item5.setData(getString(R.string.login_application), getString(R.string.app_name));
    }

    private void initTitle() {
        CustomTextView title = findViewById(R.id.title);
        // The shared title view is explicitly made visible before its text is set to the
        // personal-info caption.
        title.setVisibility(View.VISIBLE);
        title.setText(R.string.privacy_setting_personal_info);
    }

    /**
     * Navigation goes through the router with the page path rather than an explicit Intent, and
     * the given context is the one the request starts from.
     */
    public static void show(Context context) {
        VBPostcard vbPostcard = new VBPostcard.Builder()
                .setRequestContext(context)
                .setUrl("/parent/PersonalInfoActivity")
                .build();
        RouterService.getRouterService().route(vbPostcard);
    }

    /**
     * Takes a View so it can act as a click handler, and simply closes the page.
     */
    public void onBackClick(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the init methods run, because each of them looks up its
        // views by ID in this layout.
        setContentView(R.layout.activity_personal_info);

        initTitle();
        initPersonalInfoGroup1();
        initPersonalInfoGroup2();
        // This is paired with the page-out report in onDestroy, so the two calls bracket the
        // page's lifetime.
        PrivacySettingReport.pageInPersonalInfoCheck();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PrivacySettingReport.pageOutPersonalInfoCheck();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The collector is called twice: before dispatch with false and a true flag, then after
        // dispatch with the real result and a false flag. The result is returned unchanged.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
        boolean dispatchTouchEvent = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, dispatchTouchEvent, false);
        return dispatchTouchEvent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The monitor hook sees the result before the superclass handles it.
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
        // The monitor hook sees the new intent before the superclass handles it.
        MethodMonitor.beforeActivityOnNewIntent(this, intent);
        super.onNewIntent(intent);
    }

}
