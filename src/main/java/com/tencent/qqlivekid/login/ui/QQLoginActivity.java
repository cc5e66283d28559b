/*
 * Runs the QQ SDK login as a transient activity with no layout of its own. show starts it with a
 * main flag and an orientation, and onCreate applies both and immediately calls Tencent.login with
 * this activity as the listener. The SDK result comes back through onActivityResult, which routes
 * it to the IUiListener methods. Each of onComplete, onError and onCancel hands the outcome to
 * LoginServiceClient and finishes. onDestroy then asks LoginManager to go back to the start
 * activity.
 */
package com.tencent.qqlivekid.login.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;

import com.tencent.connect.common.Constants;
import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.services.LoginServiceClient;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class QQLoginActivity extends BaseActivity implements IUiListener {
    private static final String TAG = "QQLoginActivity";
    protected static final String SCREEN_ORIENTATION = "screen_orientation";
    /**
     * Passed through unchanged to every doQQLogin call.
     */
    private boolean mIsMain = false;
    /**
     * volatile, with creation under a lock in getTencent, so one instance is created per activity
     * and every caller sees it.
     */
    private volatile Tencent mTencent;

    public QQLoginActivity() {
    }

    /**
     * The empty body turns the base class hook into a no-op for this activity.
     */
    @Override
    protected void setHardwareAccelerated() {

    }

    public static void show(Context context, boolean isMain, int orientation) {
        Intent intent = new Intent(context, QQLoginActivity.class);
        // NEW_TASK lets callers start the login from a non-activity context such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("KEY_MAIN", isMain);
        intent.putExtra(SCREEN_ORIENTATION, orientation);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Tencent getTencent() {
        synchronized (this) {
            if (mTencent == null) {
                mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", QQLiveKidApplication.getAppContext());
            }
        }
        return mTencent;
    }

    // 在调用Login的Activity或Fragment中重写onActivityResult方法
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        MethodMonitor.beforeActivityOnResult(this, requestCode, resultCode, data);
        Log.d(TAG, "-->onActivityResult " + requestCode + " resultCode=" + resultCode);
        // Only login and appbar request codes are forwarded. Tencent.onActivityResultData parses
        // the data and calls back onComplete, onError or onCancel on this listener.
        if (requestCode == Constants.REQUEST_LOGIN ||
                requestCode == Constants.REQUEST_APPBAR) {
            Tencent.onActivityResultData(requestCode, resultCode, data, this);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 实现IUiListener 接口
    @Override
    public void onCancel() {
        LoginServiceClient.getInstance().onQQLoginCancel(null);
        finish();
    }

    @Override
    public void onComplete(Object arg0) {
        try {
            JSONObject jsonObject = (JSONObject) arg0;
            // getString throws when a key is missing, which jumps to the catch. In that case
            // doQQLogin is skipped, but finish still runs.
            String accessToken = jsonObject.getString("access_token");
            String expires_in = jsonObject.getString("expires_in");
            String openID = jsonObject.getString("openid");
            // The token is stored on the SDK instance only when all three values are non-empty.
            // doQQLogin is still called with code 0 and the values as read.
            if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(expires_in) && !TextUtils.isEmpty(openID)) {
                getTencent().setAccessToken(accessToken, expires_in);
                getTencent().setOpenId(openID);
            }
            LoginServiceClient.getInstance().doQQLogin(0, null, openID, accessToken, null, mIsMain);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    @Override
    public void onError(UiError error) {
        // A null error is reported as code -1 with a null message.
        int code = -1;
        String msg = null;
        if (error != null) {
            code = error.errorCode;
            msg = error.errorMessage;
        }
        LoginServiceClient.getInstance().doQQLogin(code, msg, null, null, null, mIsMain);
        finish();
    }

    @Override
    public void onWarning(int arg0) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);//control upto down
        boolean ret = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, ret, false);//control down to up
        return ret;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            mIsMain = intent.getBooleanExtra("KEY_MAIN", false);
            // Falls back to portrait when no orientation extra was passed.
            setRequestedOrientation(intent.getIntExtra(SCREEN_ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
        }
        Tencent mTencent = getTencent();
        // Login starts directly in onCreate with scope "all", and this activity receives the
        // outcome.
        mTencent.login(this, "all", this, true);
    }

    @Override
    protected void onDestroy() {
        // Runs however the activity ends, including after the finish in each listener path.
        LoginManager.getInstance().backToStartActivity(QQLoginActivity.this);
        super.onDestroy();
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
