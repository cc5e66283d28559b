/*
 * Shows a dialog-style screen confirming that a block succeeded, which only its confirm button can
 * close. Confirming closes the dialog, opens home and posts refresh events for the home and
 * baby-center screens. The other overrides pass touches, clicks and configuration changes to
 * EventCollector, and call MethodMonitor before result and new-intent handling, each next to the
 * normal superclass call.
 */
package com.tencent.qqlivekid.block.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import app.util.LogStringUtil;

import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseDialogActivity;
import com.tencent.qqlivekid.babycenter.BabyCenterRefreshEvent;
import com.tencent.qqlivekid.home.RefreshEvent;
import com.tencent.qqlivekid.utils.KidEventBus;
import com.tencent.qqlivekid.utils.manager.ActionManager;

/**
 * 屏蔽成功提示页
 */
public class BlockedTipActivity extends BaseDialogActivity implements View.OnClickListener {

    /**
     * Errors from starting the activity are printed and swallowed, so callers get no failure
     * signal.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, BlockedTipActivity.class);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_block_success);
    }

    @Override
    public void onClick(View v) {
        // Only the confirm id acts; every other click is just passed to EventCollector below.
        int id = LogStringUtil.getViewIdAfterClickEvent(v);
        if (id == R.id.confirm) {
            finish();
            ActionManager.doHomeAction(BlockedTipActivity.this);
            // Posted after navigating home, so both the home and baby-center screens receive a
            // refresh signal with value 100.
            KidEventBus.post(new RefreshEvent(100));
            KidEventBus.post(new BabyCenterRefreshEvent(100));
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The collector is told once before dispatch and once after, along with whether the view
        // hierarchy handled the touch.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
        boolean handled = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, handled, false);
        return handled;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        MethodMonitor.beforeActivityOnResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 屏蔽返回键，只能通过确认按钮关闭
    @Override
    public void onBackPressed() {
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
