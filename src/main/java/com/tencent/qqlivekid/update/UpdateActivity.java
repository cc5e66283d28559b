/*
 * Shows the update prompt with the server's tip text and installs the downloaded APK when the user
 * confirms. All its state comes from the UpdateManager singleton. Without a stored reply it shows
 * no tip and is not forced. In forced mode the close button is hidden and Back does nothing. The
 * remaining overrides report clicks, touches, configuration changes, activity results and new
 * intents to EventCollector and MethodMonitor.
 */
package com.tencent.qqlivekid.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.utils.AppUtils;
import com.tencent.qqlivekid.view.CustomTextView;

public class UpdateActivity extends Activity implements View.OnClickListener {

    private View mCloseBtn;
    private CustomTextView mTextView;

    /**
     * The flag is read once in onCreate, so a later reply does not change a screen that is already
     * open.
     */
    private boolean mForceUpdate = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Recording the show time first restarts this reply's tips interval. When the interval is
        // positive, UpdateManager.needNotify stays false until the interval elapses.
        UpdateManager.getInstance().updateNotifyTime();

        setContentView(R.layout.activity_update);

        findViewById(R.id.update_confirm_btn).setOnClickListener(this);

        mForceUpdate = UpdateManager.getInstance().isForceUpdate();

        mCloseBtn = findViewById(R.id.update_close_btn);
        if (mForceUpdate) {
            // The close button gets no listener in forced mode because it is hidden.
            mCloseBtn.setVisibility(View.GONE);
        } else {
            mCloseBtn.setOnClickListener(this);
        }

        mTextView = findViewById(R.id.update_text);
        mTextView.setMovementMethod(new ScrollingMovementMethod());

        String tips = UpdateManager.getInstance().getUpdateTip();
        if (!TextUtils.isEmpty(tips)) {
            // Turns literal backslash-n pairs in the tip into real line breaks. For example, the
            // text a\nb shows as two lines.
            tips = tips.replace("\\n", "\n");
            mTextView.setText(tips);
        }

    }

    public static void show(Context context) {
        Intent intent = new Intent();
        // Starts the activity with an explicit intent from the given context.
        intent.setClass(context, UpdateActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored in forced mode, which leaves confirm as the only action.
        if (mForceUpdate) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Click reporting surrounds the handling, with one call before and one after.
        EventCollector.getInstance().onViewClickedBefore(v);
    	int viewId=v.getId();
        if (viewId==R.id.update_close_btn) {
            finish();
        } else if (viewId==R.id.update_confirm_btn) {
            doUpdate();
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Reports the event before dispatch and again after it, passing the dispatch result b the
        // second time.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean b=super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, b, false);
        return b;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        MethodMonitor.beforeActivityOnResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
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

    private void doUpdate() {
        // Installs from the path that UpdateManager builds from the last reply's version.
        AppUtils.installApk(UpdateManager.getInstance().getAPKPath());
    }

}
