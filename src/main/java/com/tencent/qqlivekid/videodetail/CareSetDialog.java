/*
 * Dialog screen with two switches. The posture switch starts from the stored KVKEY_POSTURE_OPEN
 * value, which is true when unset. Toggling it recolours the switch, posts a ProtectSetChangeEvent
 * when the value actually changes, and reports a click. The eye switch starts from
 * BaseActivity.isEyeProtectOpen and passes its changes to EyeProtectSwitchListener. Outside taps
 * are ignored, and the close button uses CareSetCloseListener.
 */
package com.tencent.qqlivekid.videodetail;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.kyleduo.switchbutton.SwitchButton;
import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.activity.BaseDialogActivity;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.base.log.MTAReportNew;
import com.tencent.qqlivekid.mmkv.KidMMKV;
import com.tencent.qqlivekid.utils.KidEventBus;

import java.util.HashMap;

public class CareSetDialog extends BaseDialogActivity {

    /**
     * Type codes for ProtectSetChangeEvent; this class itself posts only POSTURE_TYPE.
     */
    public static final int POSTURE_TYPE = 0;
    public static final int EYE_PROTECT_TYPE = 1;

    private static final String TAG = "CareSetDialog";
    /**
     * Last posture value known to this dialog: the stored value at creation, then each value it
     * posts.
     */
    private boolean mIsPostureOpen;

    /**
     * Falls back to the application context when activity is null. FLAG_ACTIVITY_NEW_TASK is added
     * in both cases, and a failed start is only logged.
     */
    public static void showDialog(BaseActivity activity) {
        Context context = activity;
        Context applicationContext = QQLiveKidApplication.getAppContext().getApplicationContext();
        if (activity == null) {
            // 没有activity做context时，调用startactivity要加FLAG_ACTIVITY_NEW_TASK，否则跳转会报错
            context = applicationContext;
        }
        Intent intent = new Intent(context, CareSetDialog.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try{
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_care_setting);
        // This dialog reads the key but never writes it; changes leave only through the posted
        // event.
        mIsPostureOpen = KidMMKV.getBoolen("KVKEY_POSTURE_OPEN", true);

        SwitchButton swichButton = findViewById(R.id.switch_button);
        swichButton.setChecked(mIsPostureOpen);
        swichButton.setClickable(true);
        // The open and closed looks match the pairs set in the listener below, so the initial and
        // toggled states look alike.
        if (mIsPostureOpen) {
            swichButton.setThumbDrawableRes(R.drawable.icon_switch_thumb_open);
            swichButton.setBackColorRes(R.color.cffe9a8);
        } else {
            swichButton.setThumbDrawableRes(R.drawable.icon_switch_thumb_close);
            swichButton.setBackColorRes(R.color.ce5e4e2);
        }

        // 当state改变时, 更新UI
        swichButton.setOnCheckedChangeListener((compoundButton, state) -> {
            EventCollector.getInstance().onCompoundButtonCheckedBefore(compoundButton, state);
            if (state) {
                swichButton.setThumbDrawableRes(R.drawable.icon_switch_thumb_open);
                swichButton.setBackColorRes(R.color.cffe9a8);
            } else {
                swichButton.setThumbDrawableRes(R.drawable.icon_switch_thumb_close);
                swichButton.setBackColorRes(R.color.ce5e4e2);
            }
            // Posts only when the switch differs from the last posted value (initially the value
            // read at creation).
            if (state != mIsPostureOpen) {
                mIsPostureOpen = state;
                KidEventBus.post(new ProtectSetChangeEvent(POSTURE_TYPE, state));
            }
            // The click is reported on every toggle, including ones that post no event.
            reportEvent("clck", "eyeshield_setting_坐姿纠正", "button", "eyeshield_setting");
            EventCollector.getInstance().onCompoundButtonChecked(compoundButton, state);
        });

        SwitchButton eyeSwitch = findViewById(R.id.eye_switch_button);
        eyeSwitch.setChecked(BaseActivity.isEyeProtectOpen());

        if (BaseActivity.isEyeProtectOpen()) {
            eyeSwitch.setThumbDrawableRes(R.drawable.icon_switch_thumb_open);
            eyeSwitch.setBackColorRes(R.color.cffe9a8);
        } else {
            eyeSwitch.setThumbDrawableRes(R.drawable.icon_switch_thumb_close);
            eyeSwitch.setBackColorRes(R.color.ce5e4e2);
        }
        // Eye-protection changes are handled entirely by EyeProtectSwitchListener, which gets this
        // dialog and the switch.
        eyeSwitch.setOnCheckedChangeListener(new EyeProtectSwitchListener(this, eyeSwitch));

        // Outside taps do not dismiss the dialog, leaving the close button as the on-screen way to
        // close it.
        setCanceledOnTouchOutside(false);
        findViewById(R.id.close_btn).setOnClickListener(new CareSetCloseListener(this));
        // The impression is reported once per creation.
        reportEvent("imp", "eyeshield_setting", "", "eyeshield_setting");
    }

    public void reportEvent(String event, String reportKey, String data_type, String mod_id) {
        HashMap<String, String> map = new HashMap<>();
        // page_id is fixed to page_video for every caller.
        map.put("page_id", "page_video");
        map.put("reportKey", reportKey);
        map.put("data_type", data_type);
        map.put("mod_id", mod_id);

        MTAReportNew.reportUserEvent(event, map);
    }


    /**
     * A non-static inner class, so creating one needs an enclosing CareSetDialog, and each event
     * keeps a reference to it.
     */
    public class ProtectSetChangeEvent {

        private int type;
        private boolean isChecked;

        public ProtectSetChangeEvent(int changeType, boolean checked) {
            type = changeType;
            isChecked = checked;
        }

        public int getType() {
            return type;
        }

        public boolean isChecked() {
            return isChecked;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touches reach the event collector before and after dispatch, with the result on the
        // second call.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean result = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, result, false);
        return result;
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
