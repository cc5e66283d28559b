/*
 * VIP prompt for switching to 1080P, filled from a KidsPlayerPayViewInfo that the caller passes in
 * the intent. show always uses TYPE_1080P, so the base class picks the definition layout and
 * definition report keys. init labels the cancel and confirm views with the first two server
 * buttons and tags them with those buttons. Clicks on tagged views run the button's action, and
 * all other clicks fall back to the base flow. The dialog closes on resume once the user is a VIP.
 */
package com.tencent.qqlivekid.videodetail.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.protocol.jce.Action;
import com.tencent.qqlivekid.protocol.pb.definition.ButtonInfo;
import com.tencent.qqlivekid.protocol.pb.definition.KidsPlayerPayViewInfo;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.utils.manager.ActionManager;
import com.tencent.qqlivekid.view.CustomTextView;
import com.tencent.qqlivekid.vip.AidUtil;

import java.io.Serializable;
import java.util.List;

public class DefinitionVipDialog extends BaseVipDialog {

    private List<ButtonInfo> mButtons;
    private KidsPlayerPayViewInfo mInfo;
    private CustomTextView mTitle;
    private CustomTextView mSubTitle;

    @Override
    protected void init() {
        // Runs first so that the layout and the mCancel and mConfirm views exist before they are
        // filled.
        super.init();
        Intent intent = getIntent();
        Serializable obj = intent.getSerializableExtra("info");
        if (obj instanceof KidsPlayerPayViewInfo) {
            mInfo = (KidsPlayerPayViewInfo) obj;
            if (mInfo != null) {
                mButtons = mInfo.buttons;
            }
        }

        mTitle = (CustomTextView) findViewById(R.id.title);
        // Requires the intent to carry a KidsPlayerPayViewInfo under "info", as show supplies.
        mTitle.setText(mInfo.title);
        mSubTitle = (CustomTextView) findViewById(R.id.sub_title);
        mSubTitle.setText(mInfo.subtitle);

        // Button 0 labels the cancel view and button 1 the confirm view; further buttons are
        // ignored. With only one button, confirm keeps its layout text and has no tag, so its
        // click takes the base confirm path.
        if (!Utils.isEmpty(mButtons)) {
            if (mButtons.size() >= 1) {
                mCancel.setText(mButtons.get(0).line1);
                mCancel.setTag(mButtons.get(0));
            }
            if (mButtons.size() >= 2) {
                mConfirm.setText(mButtons.get(1).line1);
                mConfirm.setTag(mButtons.get(1));
            }
        }
    }

    public static void show(Context context, KidsPlayerPayViewInfo info) {
        Intent intent = new Intent(context, DefinitionVipDialog.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("info", info);
        // Passing TYPE_1080P makes the base class choose the definition layout and keys.
        intent.putExtra(KEY_TYPE, TYPE_1080P);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        EventCollector.getInstance().onViewClickedBefore(v);
        // A tagged button with an empty action, or an untagged view, gets the base cancel or
        // confirm behaviour.
        if (v.getTag() != null && v.getTag() instanceof ButtonInfo) {
            Action action = new Action();
            if (!TextUtils.isEmpty(((ButtonInfo) v.getTag()).action)) {
                action.url = (((ButtonInfo) v.getTag()).action);
                // "exit" closes the dialog, any other value is a jump action
                if (TextUtils.equals(action.url,"exit")) {
                    finish();
                } else {
                    // Registering lets the base VIP callback dismiss the dialog after the jump.
                    // This path skips the password dialog and uses a fixed first-from value.
                    LoginManager.getInstance().register(this);
                    AidUtil.getInstance().setFirstFrom("3020");
                    ActionManager.doAction(action, this);
                }
            } else {
                super.onClick(v);
            }
        } else {
            super.onClick(v);
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes the prompt when returning, for example from payment, if the user already has VIP
        // status.
        if (LoginManager.getInstance().isVip()) {
            finish();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // EventCollector is notified before and after normal dispatch.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
        boolean dispatchTouchEvent = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, dispatchTouchEvent, false);
        return dispatchTouchEvent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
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
