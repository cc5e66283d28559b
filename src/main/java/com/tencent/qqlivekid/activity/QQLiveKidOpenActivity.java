/*
 * Entry activity for external URI launches. onCreate records the launch time, resets the tab
 * index, kills Cocos when a task top activity exists, and marks the start type as push or
 * external. After 100 ms it calls doTpnsJump for data URIs starting with "xgscheme", and doJump
 * for all others. Both jumps remove this activity from ActivityListManager. If the privacy policy
 * is agreed they run the action through ActionManager; otherwise they store the URI with
 * PermissionManager and show WelcomeActivity. When the intent has data, they finish in a finally
 * block.
 */
package com.tencent.qqlivekid.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.base.dt.DTParamsProvider;
import com.tencent.qqlivekid.base.log.CriticalPathLog;
import com.tencent.qqlivekid.base.log.MTAReport;
import com.tencent.qqlivekid.permission.PermissionManager;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.AppUIUtils;
import com.tencent.qqlivekid.utils.ChannelUtil;
import com.tencent.qqlivekid.utils.ThreadManager;
import com.tencent.qqlivekid.utils.manager.ActionManager;

import java.util.Iterator;
import java.util.Properties;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONObject;

public class QQLiveKidOpenActivity extends BaseActivity {
    private static final String TAG = "QQLiveKidOpenActivity";
    /**
     * Set in onCreate and zeroed by clearStartTime. doJump also zeroes it unless the URI contains
     * "cht=5".
     */
    private static long sStartTime;

    public static void clearStartTime() {
        sStartTime = 0;
    }

    public static long getsStartTime() {
        return sStartTime;
    }

    private boolean isTpnsPush() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        Uri data = intent.getData();
        // Checked twice, once in onCreate and once in the delayed runnable, each time from the
        // current getIntent().
        if (data == null || !data.toString().startsWith("xgscheme")) {
            return false;
        }
        return true;
    }

    private void report(String sender, String uriStr) {
        if (TextUtils.equals(sender, "push")) {
            // Runs only for sender "push", on a ThreadManager thread. It reports the JSON that
            // follows the last "msg=" in the URI as event properties.
            ThreadManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    Properties properties = new Properties();
                    try {
                        // msgIndex must be above 0, so a URI that starts with "msg=" is skipped.
                        // Example: "…&msg={"id":"7"}" gives {"id":"7"} after skipping the four
                        // characters of "msg=", which yields the property id=7.
                        int msgIndex = uriStr.lastIndexOf("msg=");
                        if (msgIndex <= 0) {
                            return;
                        }
                        String msgJson = uriStr.substring(msgIndex + 4, uriStr.length());
                        if (TextUtils.isEmpty(msgJson)) {
                            return;
                        }
                        // A parse error is logged, but the report still runs with whatever
                        // properties were gathered, which may be none. The early returns above
                        // skip the report entirely.
                        JSONObject json = new JSONObject(msgJson);
                        Iterator<String> keys = json.keys();
                        while (keys.hasNext()) {
                            String key = String.valueOf(keys.next());
                            Object value = json.get(key);
                            if (!TextUtils.isEmpty(key) && value != null) {
                                // Empty keys and null values are skipped; Properties, being a
                                // Hashtable, rejects null values.
                                properties.put(key, value);
                            }
                        }
                    } catch (Exception e) {
                        LogService.e(QQLiveKidOpenActivity.TAG, e);
                    }
                    MTAReport.reportUserEvent("push_msg_clicked", properties);
                }
            });
        }
    }

    private void doTpnsJump() {
        ActivityListManager.removeActivity(this);
        Intent intent = getIntent();
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                try {
                    String jumpUrl = "qqlivekid://v.qq.com/JumpAction" + new JSONObject(data.getEncodedQuery()).optString("du").replaceFirst("j\\?", "?");
                    LogService.i(TAG, "doTpnsJump: " + jumpUrl);
                    if (PermissionManager.getInstance().isPrivacyPolicyAgreed()) {
                        ActionManager.doKidAction(Uri.parse(jumpUrl), this);
                    } else {
                        // Before agreement, the raw xgscheme data URI is stored, not the built
                        // jumpUrl.
                        PermissionManager.getInstance().updateJumpUri(data);
                        WelcomeActivity.show(this);
                    }
                } catch (Exception e) {
                    LogService.e(TAG, e);
                } finally {
                    // Finishes whether the jump succeeded or threw. With no intent or no data,
                    // this method does not finish the activity.
                    finish();
                }
            }
        }
    }

    public void doJump() {
        ActivityListManager.removeActivity(this);
        Intent intent = getIntent();
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                LogService.i(TAG, "uri=" + data);
                // The call schema is recorded as the intent's toString(), not only the URI.
                DTParamsProvider.setCallSchema(intent.toString());
                try {
                    String uri = data.toString();
                    // Only launches whose URI contains "cht=5" keep the onCreate timestamp; all
                    // others clear it here.
                    if (uri == null || !uri.contains("cht=5")) {
                        sStartTime = 0;
                    }
                    String queryParameter = data.getQueryParameter("sender");
                    // The "sender" query parameter becomes the call type, and a missing or empty
                    // sender is recorded as "url".
                    if (!TextUtils.isEmpty(queryParameter)) {
                        CriticalPathLog.setCallType(queryParameter);
                    } else {
                        CriticalPathLog.setCallType("url");
                    }
                    if (PermissionManager.getInstance().isPrivacyPolicyAgreed()) {
                        ActionManager.doKidAction(data, this);
                    } else {
                        PermissionManager.getInstance().updateJumpUri(data);
                        WelcomeActivity.show(this);
                    }
                    // Reporting comes after the action and uses the same sender and URI string. It
                    // returns at once unless the sender is "push".
                    report(queryParameter, uri);
                } catch (Exception e) {
                    LogService.e(TAG, e);
                } finally {
                    finish();
                }
            }
        }
    }

    @Override
    protected void handleCocos() {
    }

    protected void killCocos() {
        // Cocos is killed only when ActivityListManager has a task top activity.
        if (ActivityListManager.getTaskTopActivity() != null) {
            AppActivity.killCocos();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The timestamp is taken before super.onCreate, so the base class setup is included in the
        // measured time.
        sStartTime = System.currentTimeMillis();
        ChannelUtil.getInstance().setCurrentTabIndex(-1);
        super.onCreate(bundle);
        killCocos();
        if (isTpnsPush()) {
            DTParamsProvider.setStartTypePush();
        } else {
            DTParamsProvider.setStartTypeOut();
        }
        // The jump runs 100 ms after onCreate returns, through the application's postDelayed.
        QQLiveKidApplication.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (QQLiveKidOpenActivity.this.isTpnsPush()) {
                    QQLiveKidOpenActivity.this.doTpnsJump();
                } else {
                    QQLiveKidOpenActivity.this.doJump();
                }
            }
        }, 100);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume reapplies the screen style with the flag true.
        AppUIUtils.switchScreenStyle(this, true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, motionEvent, false, true);
        boolean dispatchTouchEvent = super.dispatchTouchEvent(motionEvent);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, motionEvent, dispatchTouchEvent, false);
        return dispatchTouchEvent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The monitor sees the result before the superclass delivers it.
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
        MethodMonitor.beforeActivityOnNewIntent(this, intent);
        super.onNewIntent(intent);
    }
}
