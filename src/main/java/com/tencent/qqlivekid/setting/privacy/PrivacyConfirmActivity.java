/*
 * Shows a dialog-style confirmation for the privacy settings, opened through the router with a
 * request code and a bundle of extras. On creation it reads the style, title, description and
 * origin from the intent. It then picks one of three layouts by style, and finishes at once when
 * the style is missing or unknown. The cancel and confirm buttons set a result code and finish, so
 * the caller receives the choice in its onActivityResult. Impression and click reports are chosen
 * by the origin value.
 */
package com.tencent.qqlivekid.setting.privacy;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.vb.router.export.VBPostcard;
import com.tencent.qqlive.modules.vbrouter.annotation.RoutePage;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.raft.router.RouterService;
import com.tencent.qqlivekid.report.PrivacySettingReport;
import com.tencent.qqlivekid.theme.activity.ThemeDialogActivity;
import com.tencent.qqlivekid.view.CustomTextView;

@RoutePage(path = "/parent/PrivacyConfirmActivity")
public class PrivacyConfirmActivity extends ThemeDialogActivity {

    /**
     * The origin is passed under KEY_FROM and only selects which report calls fire. Zero, the
     * default, and any other unlisted value fire none.
     */
    public static final int FROM_ALLOW_SEARCH = 1;
    public static final int FROM_ALLOW_RECOMMEND = 2;
    public static final int FROM_PERSONAL_INFO_DOWNLOAD = 3;

    public static final String KEY_CONFIRM_STYLE = "key_confirm_style";
    public static final String KEY_CONFIRM_TITLE = "key_confirm_title";
    public static final String KEY_CONFIRM_DESCRIBE = "key_confirm_describe";
    public static final String KEY_FROM = "key_from";

    /**
     * These codes are the ones passed to setResult. Leaving with back, without pressing a button,
     * gives the platform's RESULT_CANCELED (0) instead, which matches neither code.
     */
    public static final int RESULT_CODE_CANCEL = 1;
    public static final int RESULT_CODE_CONFIRM = 2;

    /**
     * Both select styles wire a confirm button, while the notification style fills in the
     * description text.
     */
    public static final String VALUE_CONFIRM_STYLE_SELECT_TITLE = "value_confirm_style_select_title";
    public static final String VALUE_CONFIRM_STYLE_SELECT_TITLE_DESCRIBE = "value_confirm_style_select_title_describe";
    public static final String VALUE_CONFIRM_STYLE_NOTIFICATION_TITLE_DESCRIBE = "value_confirm_style_notification_title_describe";

    private String mStyle = "";
    private String mTitle = "";
    private String mDescribe = "";
    private int mFrom = 0;

    /**
     * Returns true only when a non-empty style was supplied. The impression report fires before
     * that check, so it is sent even when onCreate then finishes immediately. A null intent leaves
     * every field at its default and gives false.
     */
    private boolean initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // The hasExtra guards keep absent extras as empty strings. A style present but null is
            // still rejected, because TextUtils.isEmpty treats null as empty.
            mStyle = intent.hasExtra(KEY_CONFIRM_STYLE) ? intent.getStringExtra(KEY_CONFIRM_STYLE) : "";
            mTitle = intent.hasExtra(KEY_CONFIRM_TITLE) ? intent.getStringExtra(KEY_CONFIRM_TITLE) : "";
            mDescribe = intent.hasExtra(KEY_CONFIRM_DESCRIBE) ? intent.getStringExtra(KEY_CONFIRM_DESCRIBE) : "";
            mFrom = intent.getIntExtra(KEY_FROM, 0);
        }

        if (mFrom == FROM_ALLOW_SEARCH) {
            PrivacySettingReport.impAllowSearchDialog();
        } else if (mFrom == FROM_ALLOW_RECOMMEND) {
            PrivacySettingReport.impAllowRecommendDialog();
        } else if (mFrom == FROM_PERSONAL_INFO_DOWNLOAD) {
            PrivacySettingReport.impPersonalInfoDownloadDialog();
        }

        return !TextUtils.isEmpty(mStyle);
    }

    private void initView() {
        CustomTextView title = findViewById(R.id.title);
        title.setText(mTitle);

        CustomTextView cancelTextView = findViewById(R.id.cancel);
        // EventCollector is notified before and after the handler, bracketing the result-setting
        // call.
        cancelTextView.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            setResultCancel();
            EventCollector.getInstance().onViewClicked(v);
        });
        // Only the two select styles get a confirm listener. For the notification style only
        // cancel is wired here.
        if (VALUE_CONFIRM_STYLE_SELECT_TITLE.equals(mStyle)
                || VALUE_CONFIRM_STYLE_SELECT_TITLE_DESCRIBE.equals(mStyle)) {
            CustomTextView confirmTextView = findViewById(R.id.confirm);
            confirmTextView.setOnClickListener(v -> {
                EventCollector.getInstance().onViewClickedBefore(v);
                setResultConfirm();
                EventCollector.getInstance().onViewClicked(v);
            });
        }
        if (VALUE_CONFIRM_STYLE_NOTIFICATION_TITLE_DESCRIBE.equals(mStyle)) {
            CustomTextView describe = findViewById(R.id.describe);
            describe.setText(mDescribe);
        }
    }

    /**
     * For origin 3 this reports the download-dialog click, whose call takes no argument. The
     * cancel result is then delivered and the dialog closes.
     */
    private void setResultCancel() {
        if (mFrom == FROM_ALLOW_SEARCH) {
            PrivacySettingReport.clickAllowSearchDialog("cancel");
        } else if (mFrom == FROM_ALLOW_RECOMMEND) {
            PrivacySettingReport.clickAllowRecommendDialog("cancel");
        } else if (mFrom == FROM_PERSONAL_INFO_DOWNLOAD) {
            PrivacySettingReport.clickPersonalInfoDownloadDialog();
        }
        setResult(RESULT_CODE_CANCEL);
        finish();
    }

    /**
     * Unlike cancel, there is no report branch for FROM_PERSONAL_INFO_DOWNLOAD, so confirming that
     * dialog sends only the result code.
     */
    private void setResultConfirm() {
        if (mFrom == FROM_ALLOW_SEARCH) {
            PrivacySettingReport.clickAllowSearchDialog("close");
        } else if (mFrom == FROM_ALLOW_RECOMMEND) {
            PrivacySettingReport.clickAllowRecommendDialog("close");
        }
        setResult(RESULT_CODE_CONFIRM);
        finish();
    }

    /**
     * The request code is passed through the router so the result comes back to the caller. The
     * bundle is expected to carry the KEY_ extras read in initIntent.
     */
    public static void show(Context context, int requestCode, Bundle bundle) {
        VBPostcard vbPostcard = new VBPostcard.Builder()
                .setRequestContext(context)
                .setRequestCode(requestCode)
                .setBundle(bundle)
                .setUrl("/parent/PrivacyConfirmActivity")
                .build();
        RouterService.getRouterService().route(vbPostcard);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Finishing and returning here keeps the activity from setting any layout or looking up
        // views.
        if (!initIntent()) {
            finish();
            return;
        }

        // Zero is only a starting value, because every branch either assigns a real layout or
        // finishes and returns before setContentView.
        int layout = 0;
        if (VALUE_CONFIRM_STYLE_SELECT_TITLE.equals(mStyle)) {
            layout = R.layout.activity_confirm_select_title;
        } else if (VALUE_CONFIRM_STYLE_SELECT_TITLE_DESCRIBE.equals(mStyle)) {
            layout = R.layout.activity_confirm_select_title_describe;
        } else if (VALUE_CONFIRM_STYLE_NOTIFICATION_TITLE_DESCRIBE.equals(mStyle)) {
            layout = R.layout.activity_confirm_notification_title_describe;
        } else {
            finish();
            return;
        }
        setContentView(layout);

        // initView must run after setContentView, because it finds the title, button and
        // description views in the chosen layout.
        initView();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // EventCollector is told about the touch before dispatch with placeholder values, then
        // after dispatch with the real result, which is returned unchanged.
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
        // The configuration change is forwarded to the collector after the superclass has applied
        // it.
        EventCollector.getInstance().onActivityConfigurationChanged(this, configuration);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The monitor hook sees the new intent before the superclass handles it.
        MethodMonitor.beforeActivityOnNewIntent(this, intent);
        super.onNewIntent(intent);
    }
}
