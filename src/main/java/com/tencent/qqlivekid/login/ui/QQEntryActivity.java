/*
 * Hands a QQ login request off according to the key_mode extra: either an SSO jump to the QQ app's
 * agent activity (request 256) or the in-app QQLoginActivity (request 257). Results return through
 * onActivityResult, which dismisses the loading dialog, reports a cancel or the SSO outcome to
 * QQLoginHelper, and finishes in both of its branches. Any other or missing mode starts nothing
 * and leaves the activity open.
 */
package com.tencent.qqlivekid.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.login.QQLoginHelper;
import com.tencent.qqlivekid.view.dialog.LoadingDialog;

import oicq.wlogin_sdk.tools.ErrMsg;

public class QQEntryActivity extends BaseActivity {

    /**
     * Created lazily by launchQQSso and cleared once a result arrives.
     */
    private LoadingDialog loadingDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if(intent != null) {
            String key = intent.getStringExtra("key_mode");
            if("model_value_sso".equals(key)) {
                launchQQSso();
            } else if("model_value_normal".equals(key)){
                launchQQLogin();
            }
        }
    }

    private void launchQQSso() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, null);
        }
        loadingDialog.show();
        try {
            Intent intent = new Intent();
            // Targets the QQ app's agent activity by explicit class; if that activity cannot be
            // started, the call throws and the catch handles it.
            intent.setClassName("com.tencent.mobileqq", "com.tencent.open.agent.AgentActivity");
            // The caller's key_params and key_action extras are forwarded to QQ unchanged.
            intent.putExtra("key_params", getIntent().getBundleExtra("key_params"));
            intent.putExtra("key_action", getIntent().getStringExtra("key_action"));
            startActivityForResult(intent, 256);
        } catch (Throwable e) {
            // Reports failure code -1 with null uin and buffer, so the helper learns the SSO
            // attempt did not start.
            QQLoginHelper.getInstance().onQuickLoginResult(-1, "qq too old", null ,null);
            Toast.makeText(getBaseContext(), R.string.qq_version_too_old, Toast.LENGTH_SHORT).show();
        }
    }

    private void launchQQLogin() {
        Intent intent = new Intent(this, QQLoginActivity.class);
        startActivityForResult(intent, 257);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if(loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        // A cancelled result or missing data counts as a cancel for both request codes.
        if (resultCode == RESULT_CANCELED || intent == null) {
            QQLoginHelper.getInstance().onQuickLoginCancel();
            finish();
        } else {
            // Only SSO results are parsed here; a successful 257 result just finishes.
            if (256 == requestCode) {
                // Reads the return code, optional error message, uin string and byte buffer;
                // errorInfo stays null when no ErrMsg is present.
                int retCode = intent.getExtras().getInt("quicklogin_ret");
                ErrMsg err = (ErrMsg) intent.getExtras().getParcelable("ERRMSG");
                String pt4 = intent.getExtras().getString("quicklogin_uin");
                byte[] openId = intent.getExtras().getByteArray("quicklogin_buff");
                String errorInfo = null;
                if (err != null) {
                    errorInfo = err.getMessage();
                }
                QQLoginHelper.getInstance().onQuickLoginResult(retCode, errorInfo, pt4, openId);
            }
            finish();
        }
    }
}
