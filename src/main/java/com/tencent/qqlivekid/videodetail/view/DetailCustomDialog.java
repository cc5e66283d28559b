/*
 * Shows a two-button dialog as its own activity. The static show packs title, subtitle, button
 * texts and a confirm URL into intent extras, and onCreate passes them to init, which binds them
 * to the layout. Cancel dismisses and posts a CancelEvent on KidEventBus. Confirm dismisses, stops
 * any DLNA cast, posts a VideoDetailEvent and, 200 ms later, runs the stored confirm URL as an
 * action. Touch, click and configuration changes are reported to EventCollector, and result and
 * new-intent callbacks go to MethodMonitor before the superclass handles them.
 */
package com.tencent.qqlivekid.videodetail.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.util.LogStringUtil;

import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.dlna.DlnaController;
import com.tencent.qqlive.dlna.ProjectUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseDialogActivity;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.utils.KidEventBus;
import com.tencent.qqlivekid.utils.manager.ActionManager;
import com.tencent.qqlivekid.videodetail.model.VideoDetailEvent;

public class DetailCustomDialog extends BaseDialogActivity implements View.OnClickListener {
    private TextView mTitleTextView;
    private TextView mCancelBtn;
    private TextView mConfirmBtn;
    private TextView mSubTitleTextView;
    private String mConfirmUrl;

    /**
     * The extra keys written here, including "cacel", must match the ones init reads. Any
     * exception from startActivity is caught and printed, so a failed launch shows nothing and
     * returns normally.
     */
    public static void show(Context context, String url, String title, String subTitle, String cacel, String confirm) {
        Intent intent = new Intent(context, DetailCustomDialog.class);
        intent.putExtra("title", title);
        intent.putExtra("subTitle", subTitle);
        intent.putExtra("cacel", cacel);
        intent.putExtra("confirm", confirm);
        intent.putExtra("confirmUrl",url);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss(){
        super.dismiss();
    }

    private void init() {
        setContentView(R.layout.dialog_custom_layout);
        Intent intent = getIntent();
        mCancelBtn = (TextView) findViewById(R.id.cancel);
        mCancelBtn.setOnClickListener(this);
        String cancel = intent.getStringExtra("cacel");
        // An empty or missing cancel text leaves the layout's own button text in place.
        if(!TextUtils.isEmpty(cancel)) {
            mCancelBtn.setText(cancel);
        }

        mConfirmBtn = (TextView) findViewById(R.id.confirm);
        mConfirmBtn.setOnClickListener(this);
        String confirm = intent.getStringExtra("confirm");
        // With no confirm text the confirm button is hidden, which leaves a single-button dialog.
        if(!TextUtils.isEmpty(confirm)) {
            mConfirmBtn.setText(confirm);
        }
        else{
            mConfirmBtn.setVisibility(View.GONE);
        }

        mTitleTextView = (TextView) findViewById(R.id.title);
        String title = intent.getStringExtra("title");
        setTitle(title);

        mSubTitleTextView = (TextView) findViewById(R.id.sub_title);
        String subTitle = intent.getStringExtra("subTitle");
        // A missing subtitle is still passed on, and setText with null leaves the subtitle empty.
        setSubTitle(subTitle);

        // Kept in a field so the delayed runnable in onConfirm can read it after the dialog has
        // been dismissed.
        mConfirmUrl = intent.getStringExtra("confirmUrl");
    }

    private void onConfirm(){
        // Dismissal comes first. The casting stop and the event post follow at once, while the URL
        // action is deferred by 200 ms through QQLiveKidApplication.postDelayed and uses this
        // activity as its context.
        dismiss();
        if(ProjectUtils.isCasting()) {    // 停止投屏
            DlnaController.getInstance().stop();
        }
        KidEventBus.post(new VideoDetailEvent(303));
        QQLiveKidApplication.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With an empty URL, confirm only dismisses, stops casting and posts the event.
                if(!TextUtils.isEmpty(mConfirmUrl)) {
                    ActionManager.doKidAction(Uri.parse(mConfirmUrl),DetailCustomDialog.this);
                }
            }
        },200);
    }

    private void setSubTitle(String subTitle) {
        mSubTitleTextView.setText(subTitle);
    }

    private void setTitle(String title) {
        mTitleTextView.setVisibility(View.VISIBLE);
        mTitleTextView.setText(title);
    }

    /**
     * True whenever the top activity is any DetailCustomDialog, not necessarily this instance.
     */
    public boolean isShowing() {
        if (ActivityListManager.getTopActivity() instanceof DetailCustomDialog) {
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        // Both buttons dismiss before doing their own work. Every click, including one with an
        // unmatched id, is then reported to EventCollector.
        switch (LogStringUtil.getViewIdAfterClickEvent(view)) {
            case R.id.cancel:
                dismiss();
                KidEventBus.post(new CancelEvent());
                break;
            case R.id.confirm:
                onConfirm();
                break;
            default:
                break;
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The collector is told about the touch before dispatch and again with the dispatch
        // result, so the two calls wrap the superclass handling.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean res = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, res, false);
        return res;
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
}
