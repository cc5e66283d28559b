/*
 * Builds the privacy settings screen and reports how it is used. onCreate wires four groups of
 * rows: two switches whose off state must first be confirmed in PrivacyConfirmActivity, rows that
 * open the personal-info page, the download confirmation or the system permission page, and rows
 * that open web pages through H5Activity. Turning a switch on is stored at once, but turning it
 * off only takes effect when onActivityResult receives the confirming result. mClickItem remembers
 * which web row was opened so the FinishH5Event handler can send the matching page-out report, and
 * the source page and module passed to show are reported on create and destroy.
 */
package com.tencent.qqlivekid.setting.privacy;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;

import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.h5.H5Activity;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.vb.router.export.VBPostcard;
import com.tencent.qqlive.modules.vbrouter.annotation.RoutePage;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.ChannelConfig;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.ui.LoginSelectionActivity;
import com.tencent.qqlivekid.raft.router.RouterService;
import com.tencent.qqlivekid.report.PrivacySettingReport;
import com.tencent.qqlivekid.search.history.SearchRecordModel;
import com.tencent.qqlivekid.setting.privacy.view.PrivacySettingDetailView;
import com.tencent.qqlivekid.setting.privacy.view.PrivacySettingSwitchView;
import com.tencent.qqlivekid.setting.privacy.view.PrivacySettingTitleView;
import com.tencent.qqlivekid.utils.KidEventBus;
import com.tencent.qqlivekid.view.CustomTextView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * This path must equal the URL that show puts on the postcard, since the router finds this
 * activity through it.
 */
@RoutePage(path = "/parent/PrivacySettingActivity")
public class PrivacySettingActivity extends BaseActivity {

    /**
     * Request codes for PrivacyConfirmActivity, also sent under key_from; onActivityResult acts
     * only on the first two, so the download confirmation's result changes nothing here.
     */
    private static final int REQUEST_CODE_ALLOW_SEARCH = 1;
    private static final int REQUEST_CODE_ALLOW_RECOMMEND = 2;
    private static final int REQUEST_CODE_DOWNLOAD_PERSONAL_INFO = 3;
    /**
     * Values stored in mClickItem to pair a FinishH5Event with the web page that was opened;
     * onEvent maps each one to its page-out report.
     */
    private static final int CLICK_PRIVACY_PROTECTION = 6;
    private static final int CLICK_LICENSE_SERVICE_AGREEMENT = 7;
    private static final int CLICK_THIRD_SDK = 8;
    private static final int CLICK_THIRD_INFO = 9;
    private static final int CLICK_PERSONAL_INFO_LIST = 10;

    /**
     * These defaults are replaced in onCreate when an intent exists; getStringExtra gives null for
     * an absent extra, and that value then goes to the page-in and page-out reports.
     */
    private String mSourcePage = "";
    private String mSourceMod = "";
    /**
     * Holds the CLICK_ value of the last web row tapped. It is 0 before any tap and -1 after a
     * FinishH5Event, and any value with no case in onEvent reports nothing.
     */
    private int mClickItem;

    /**
     * Kept as fields because onActivityResult sets the two switches again after the confirmation
     * page returns.
     */
    private PrivacySettingSwitchView group1Item1;
    private PrivacySettingSwitchView group1Item2;
    private PrivacySettingTitleView group1Item3;
    private PrivacySettingTitleView group1Item4;

    private void initPrivacySettingGroup1() {
        group1Item1 = findViewById(R.id.privacy_setting_group_1_item_1);
        group1Item1.setTitle(getString(R.string.privacy_setting_allow_search));
        // The switch starts from the stored setting, so the screen shows values saved earlier.
        group1Item1.setChecked(PersonalInfoManager.getInstance().isAllowSearch());
        group1Item1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                EventCollector.getInstance().onCompoundButtonCheckedBefore(buttonView, isChecked);
                // Switching on needs no confirmation and is stored at once with a "1" report.
                // Switching off only opens the confirmation page and leaves the stored value
                // unchanged until onActivityResult sees result 2.
                if (isChecked) {
                    PersonalInfoManager.getInstance().setAllowSearch(true);
                    PrivacySettingReport.clickAllowSearch("1");
                } else {
                    Bundle bundle = new Bundle();
                    // A title-only confirmation style; key_from carries the same request code that
                    // onActivityResult later matches.
                    bundle.putString("key_confirm_style", "value_confirm_style_select_title");
                    bundle.putString("key_confirm_title", getString(R.string.privacy_setting_allow_search_title));
                    bundle.putInt("key_from", REQUEST_CODE_ALLOW_SEARCH);
                    PrivacyConfirmActivity.show(PrivacySettingActivity.this, REQUEST_CODE_ALLOW_SEARCH, bundle);
                }
                EventCollector.getInstance().onCompoundButtonChecked(buttonView, isChecked);
            }
        });
        // Impression report of the stored state at setup, "1" if allowed and "0" if not, sent once
        // per onCreate.
        PrivacySettingReport.impAllowSearch(PersonalInfoManager.getInstance().isAllowSearch() ? "1" : "0");

        group1Item2 = findViewById(R.id.privacy_setting_group_1_item_2);
        group1Item2.setTitle(getString(R.string.privacy_setting_allow_recommend));
        group1Item2.setChecked(PersonalInfoManager.getInstance().isAllowRecommend());
        group1Item2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                EventCollector.getInstance().onCompoundButtonCheckedBefore(buttonView, isChecked);
                if (isChecked) {
                    PersonalInfoManager.getInstance().setAllowRecommend(true);
                    PrivacySettingReport.clickAllowRecommend("1");
                } else {
                    Bundle bundle = new Bundle();
                    // Unlike the search switch, this confirmation style also carries a description
                    // line.
                    bundle.putString("key_confirm_style", "value_confirm_style_select_title_describe");
                    bundle.putString("key_confirm_title", getString(R.string.privacy_setting_allow_recommend_title));
                    bundle.putString("key_confirm_describe", getString(R.string.privacy_setting_allow_recommend_describe));
                    bundle.putInt("key_from", REQUEST_CODE_ALLOW_RECOMMEND);
                    PrivacyConfirmActivity.show(PrivacySettingActivity.this, REQUEST_CODE_ALLOW_RECOMMEND, bundle);
                }
                EventCollector.getInstance().onCompoundButtonChecked(buttonView, isChecked);
            }
        });
        PrivacySettingReport.impAllowRecommend(PersonalInfoManager.getInstance().isAllowRecommend() ? "1" : "0");

        group1Item3 = findViewById(R.id.privacy_setting_group_1_item_3);
        group1Item3.setTitle(getString(R.string.privacy_setting_personal_info));
        group1Item3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                // Only a logged-in user reaches the personal info page and triggers the check
                // report; otherwise the login chooser opens and nothing is reported.
                if (LoginManager.getInstance().isLogined()) {
                    PrivacySettingReport.clickPersonalInfoCheck();
                    PersonalInfoActivity.show(PrivacySettingActivity.this);
                } else {
                    LoginSelectionActivity.show(PrivacySettingActivity.this);
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        group1Item4 = findViewById(R.id.privacy_setting_group_1_item_4);
        group1Item4.setTitle(getString(R.string.privacy_setting_personal_info_download));
        group1Item4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                PrivacySettingReport.clickPersonalInfoDownload();
                // Opens a notification-style confirmation with request code 3; onActivityResult
                // has no branch for that code, so nothing on this screen changes when it returns.
                Bundle bundle = new Bundle();
                bundle.putString("key_confirm_style", "value_confirm_style_notification_title_describe");
                bundle.putString("key_confirm_title", getString(R.string.privacy_setting_personal_info_download));
                bundle.putString("key_confirm_describe", getString(R.string.privacy_setting_personal_info_download_describe));
                bundle.putInt("key_from", REQUEST_CODE_DOWNLOAD_PERSONAL_INFO);
                PrivacyConfirmActivity.show(PrivacySettingActivity.this, REQUEST_CODE_DOWNLOAD_PERSONAL_INFO, bundle);
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    private void initPrivacySettingGroup2() {
        // When this channel check matches, the whole permission group is hidden and its three rows
        // get no listeners.
        if (ChannelConfig.getInstance().isBudingDoudou()) {
            findViewById(R.id.privacy_setting_group_2).setVisibility(View.GONE);
            return;
        }

        PrivacySettingDetailView group2Item1 = findViewById(R.id.privacy_setting_group_2_item_1);
        group2Item1.setTitleDes(getString(R.string.privacy_setting_visit_camera), getString(R.string.privacy_setting_visit_camera_des));
        // Each permission row gets its own listener class only for the report it sends; all three
        // open the same system permission page.
        group2Item1.setOnClickListener(new CameraPermissionClickListener(this));

        PrivacySettingDetailView group2Item2 = findViewById(R.id.privacy_setting_group_2_item_2);
        group2Item2.setTitleDes(getString(R.string.privacy_setting_visit_photo), getString(R.string.privacy_setting_visit_photo_des));
        group2Item2.setOnClickListener(new PhotoPermissionClickListener(this));

        PrivacySettingDetailView group2Item3 = findViewById(R.id.privacy_setting_group_2_item_3);
        group2Item3.setTitleDes(getString(R.string.privacy_setting_visit_phone), getString(R.string.privacy_setting_visit_phone_des));
        group2Item3.setOnClickListener(new PhonePermissionClickListener(this));
    }

    private void initPrivacySettingGroup3() {
        PrivacySettingTitleView group3Item1 = findViewById(R.id.privacy_setting_group_3_item_1);
        group3Item1.setTitle(getString(R.string.privacy_protocol));
        group3Item1.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            PrivacySettingReport.clickPrivacySecurityProtocol();
            PrivacySettingReport.pageInPrivacySecurityProtocol();
            // mClickItem must be set before leaving for the web page, so the FinishH5Event handler
            // can pair this page-in report with its page-out.
            mClickItem = CLICK_PRIVACY_PROTECTION;
            H5Activity.jumpToH5(PrivacySettingActivity.this, "https://privacy.vendor.example/document/preview/c964462841314b009240a9c898cad9ce");
            EventCollector.getInstance().onViewClicked(v);
        });
    }

    private void initPrivacySettingGroup4() {
        PrivacySettingTitleView group4Item1 = findViewById(R.id.privacy_setting_group_4_item_1);
        group4Item1.setTitle(getString(R.string.third_party_sdk_info_list));
        group4Item1.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            PrivacySettingReport.clickThirdSdk();
            PrivacySettingReport.pageInThirdSdk();
            // Same order as the protocol row: report the click and page-in, remember the item,
            // then open the web page.
            mClickItem = CLICK_THIRD_SDK;
            H5Activity.jumpToH5(PrivacySettingActivity.this, "https://privacy.vendor.example/document/priview/2b78315ecf8146b0827138eb701a691a");
            EventCollector.getInstance().onViewClicked(v);
        });


        PrivacySettingTitleView group4Item2 = findViewById(R.id.privacy_setting_group_4_item_2);
        group4Item2.setTitle(getString(R.string.third_party_info_sharing_list));
        group4Item2.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            PrivacySettingReport.clickThirdInfo();
            PrivacySettingReport.pageInThirdInfo();
            mClickItem = CLICK_THIRD_INFO;
            H5Activity.jumpToH5(PrivacySettingActivity.this, "https://privacy.vendor.example/document/preview/b145d9acd8984bbfb88d23e4200acb39");
            EventCollector.getInstance().onViewClicked(v);
        });

        PrivacySettingTitleView group4Item3 = findViewById(R.id.privacy_setting_group_4_item_3);
        group4Item3.setTitle(getString(R.string.personal_info_list));
        group4Item3.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            PrivacySettingReport.clickPersonalInfoList();
            PrivacySettingReport.pageInPersonalInfoList();
            mClickItem = CLICK_PERSONAL_INFO_LIST;
            H5Activity.jumpToH5(PrivacySettingActivity.this, "https://privacy.vendor.example/document/preview/b8356d659c674bacb4208cb532f966f2");
            EventCollector.getInstance().onViewClicked(v);
        });
    }

    private void initTitle() {
        CustomTextView titleText = findViewById(R.id.title);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(R.string.privacy_setting);
    }

    /**
     * Starts the screen through the router instead of an explicit Intent. The bundle keys must
     * match those onCreate reads, and the URL must match the RoutePage path.
     */
    public static void show(Context context, String sourcePage, String sourceMod) {
        Bundle bundle = new Bundle();
        bundle.putString("source_page", sourcePage);
        bundle.putString("source_mod", sourceMod);
        VBPostcard postcard = new VBPostcard.Builder()
                .setRequestContext(context)
                .setUrl("/parent/PrivacySettingActivity")
                .setBundle(bundle).build();
        RouterService.getRouterService().route(postcard);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        MethodMonitor.beforeActivityOnResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // result 1 keeps the switch on, result 2 confirms turning it off
        if (requestCode == REQUEST_CODE_ALLOW_SEARCH) {
            if (resultCode == 1) {
                group1Item1.setChecked(true);
            } else if (resultCode == 2) {
                group1Item1.setChecked(false);
                PersonalInfoManager.getInstance().setAllowSearch(false);
                PrivacySettingReport.clickAllowSearch("0");
                SearchRecordModel.getInstance().clearRecords();
            }
        } else if (requestCode == REQUEST_CODE_ALLOW_RECOMMEND) {
            if (resultCode == 1) {
                group1Item2.setChecked(true);
            } else if (resultCode == 2) {
                group1Item2.setChecked(false);
                PersonalInfoManager.getInstance().setAllowRecommend(false);
                PrivacySettingReport.clickAllowRecommend("0");
            }
        }
    }

    public void onBackClick(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the init methods run, because each one finds its rows with
        // findViewById.
        setContentView(R.layout.activity_privacy_setting);
        initTitle();
        initPrivacySettingGroup1();
        initPrivacySettingGroup2();
        initPrivacySettingGroup3();
        initPrivacySettingGroup4();

        // The extras feed only the page-in report here and the page-out report in onDestroy.
        final Intent intent = getIntent();
        if (null != intent) {
            mSourcePage = intent.getStringExtra("source_page");
            mSourceMod = intent.getStringExtra("source_mod");
        }
        PrivacySettingReport.pageIn(mSourcePage, mSourceMod);

        // Registering lets onEvent receive FinishH5Event. It is paired with unregister in
        // onDestroy so the bus stops delivering to this activity once it is destroyed.
        KidEventBus.register(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        PrivacySettingReport.pageOut(mSourcePage, mSourceMod);

        KidEventBus.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(H5Activity.FinishH5Event finishH5Event) {
        // Example: after the third-party SDK row is tapped, mClickItem is 8, so this sends the SDK
        // page-out report.
        switch (mClickItem) {
            case CLICK_PRIVACY_PROTECTION :
                PrivacySettingReport.pageOutPrivacySecurityProtocol();
                break;
            case CLICK_LICENSE_SERVICE_AGREEMENT:
                PrivacySettingReport.pageOutUserProtocol();
                break;
            case CLICK_THIRD_SDK:
                PrivacySettingReport.pageOutThirdSdk();
                break;
            case CLICK_THIRD_INFO:
                PrivacySettingReport.pageOutThirdInfo();
                break;
            case CLICK_PERSONAL_INFO_LIST:
                PrivacySettingReport.pageOutPersonalInfoList();
                break;
            default:
                break;
        }
        // Reset to -1 so a later FinishH5Event with no new row tap matches no case and sends no
        // second page-out.
        mClickItem = -1;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The collector is told about the touch before dispatch and again with the dispatch result
        // afterwards, around the superclass call.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean result = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, result, false);
        return result;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        MethodMonitor.beforeActivityOnNewIntent(this, intent);
        super.onNewIntent(intent);
    }
}
