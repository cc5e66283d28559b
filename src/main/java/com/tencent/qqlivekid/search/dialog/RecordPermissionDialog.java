/*
 * Shows a dialog-styled activity telling the user that the recording permission is missing, with
 * an HTML-formatted tip and a Lottie animation, and closes it when confirmed. A static launcher
 * starts it from any context. The overridden touch, result, configuration and new-intent callbacks
 * each pass the event to EventCollector or MethodMonitor around the superclass call.
 */
package com.tencent.qqlivekid.search.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.vb.lottie.adapter.VBLottieAnimationView;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseDialogActivity;
import com.tencent.qqlivekid.view.CustomTextView;

/**
 * 无录音权限弹框
 */


public class RecordPermissionDialog extends BaseDialogActivity {

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context, such as an application
     * context. Any exception from startActivity is printed and swallowed, so the caller gets no
     * signal when nothing opens.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, RecordPermissionDialog.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Closes the dialog. It takes a View so it can serve as a click handler.
     */
    public void onConfirm(View view) {
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_no_record_permission);
        ((CustomTextView)findViewById(R.id.sub_title)).setText(Html.fromHtml(getResources().getString( R.string.search_no_record_permission_tip)));
        VBLottieAnimationView view = findViewById(R.id.xqe_animation_lottie_view);
        // The subtitle string is parsed as HTML so that markup in the resource renders as styled
        // text. The images folder is set before setAnimation so that image assets the animation
        // references resolve under that asset path.
        view.setImageAssetsFolder("lottie/search_xqe_no_permission/images");
        view.setAnimation(R.raw.search_xqe_no_permission);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // EventCollector is told twice: before dispatch, with false and true, and after dispatch,
        // with the real handled result and false. That result is returned unchanged.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
        boolean dispatched = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, dispatched, false);
        return dispatched;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The MethodMonitor hook runs before the superclass handles the result. onNewIntent
        // follows the same order.
        MethodMonitor.beforeActivityOnResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The collector is notified only after the superclass has applied the new configuration.
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        MethodMonitor.beforeActivityOnNewIntent(this, intent);
        super.onNewIntent(intent);
    }
}
