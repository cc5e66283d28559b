/*
 * Base screen for the eye-care and time-limit reminders. It picks its background and animation
 * from DetailCareDataManager depending on whether it is a PostureWarnActivity or a
 * TimeControlActivity, and it closes itself when the day rolls over. Each onResume re-arms a
 * repeating AlarmManager alarm aimed at the next midnight in GMT+8. When that alarm fires,
 * AlarmReceiver closes the top activity if it is one of these screens. Closing clears the dialog
 * reference and resets PlayTimeUtil timing, while superFinish clears the control-showing flag and
 * cancels the alarm. Touch and configuration events are also reported to EventCollector.
 */
package com.tencent.qqlivekid.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.vb.lottie.adapter.VBLottieAnimationView;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.home.xqe.LottieAnimationUtil;
import com.tencent.qqlivekid.password.PasswordDialogNew;
import com.tencent.qqlivekid.player.SoundPlayerManager;
import com.tencent.qqlivekid.protocol.pb.image_accompaniment.XqeKindlyReminderInfo;
import com.tencent.qqlivekid.utils.PlayTimeUtil;
import com.tencent.qqlivekid.utils.TimeUtils;
import com.tencent.qqlivekid.videodetail.PlayControlBroadCastReceiver;
import com.tencent.qqlivekid.videodetail.manager.DetailCareDataManager;
import com.tencent.qqlivekid.view.TXImageView;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 页面: 用于护眼模式、时间限制
 */
public class BaseCareActivity extends BaseActivity{

    /**
     * Password dialog tied to this page; onResume closes the page on a new day only while this is
     * non-null, and closePage drops it.
     */
    protected PasswordDialogNew mDialog;
    /**
     * Drops the dialog reference, finishes the activity and restarts play timing in PlayTimeUtil;
     * AlarmReceiver calls it at midnight, and onResume calls it on a date change.
     */
    public void closePage(){
        mDialog = null;
        finish();
        PlayTimeUtil.resetTiming();
    }

    /**
     * Keeps the layout's own background when info is missing or has no image URL; otherwise it
     * loads the URL stretched with FIT_XY, passing detail_care_bg and FIT_XY as the second image
     * settings.
     */
    private void updateBgImageView(TXImageView imageView, XqeKindlyReminderInfo info){
        if(info == null || TextUtils.isEmpty(info.background_image)){
            return;
        }

        imageView.updateImageView(info.background_image, ScalingUtils.ScaleType.FIT_XY, R.drawable.detail_care_bg, ScalingUtils.ScaleType.FIT_XY);
    }

    /**
     * Shows the Lottie view only when Lottie is enabled and info exists, hiding the static icon;
     * in every other case the static icon shows imageDefaultId and the Lottie view is hidden, so
     * exactly one of the two is visible.
     */
    private void setLottieAnimation(ImageView imageView, VBLottieAnimationView lottieAnimationView,  XqeKindlyReminderInfo info, int imageDefaultId){
        if(LottieAnimationUtil.useLottiteAnima() && info != null){
            imageView.setVisibility(View.GONE);
            lottieAnimationView.setVisibility(View.VISIBLE);
            LottieAnimationUtil.play(lottieAnimationView, info.xqe_sh_info);
        }else{

            imageView.setVisibility(View.VISIBLE);
            lottieAnimationView.setVisibility(View.GONE);
            imageView.setImageResource(imageDefaultId);
        }
    }


    /**
     * Only PostureWarnActivity and TimeControlActivity get background and animation setup; any
     * other subclass keeps the layout defaults.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_care);
        TXImageView bgImP = findViewById(R.id.bg_iamgeview);
        ImageView imageView = findViewById(R.id.default_icon_img);
        VBLottieAnimationView lottieAnimationView = findViewById(R.id.animation_lottie_view);
        if(this instanceof PostureWarnActivity){
            XqeKindlyReminderInfo info = DetailCareDataManager.getInstance().getPostureInfo();
            updateBgImageView(bgImP, info);
            setLottieAnimation(imageView, lottieAnimationView, info, R.drawable.detail_posture_icon);
        }else if(this instanceof TimeControlActivity){
            XqeKindlyReminderInfo info = DetailCareDataManager.getInstance().getTimeWranInfo();
            updateBgImageView(bgImP, info);
            setLottieAnimation(imageView, lottieAnimationView, info, R.drawable.detail_time_icon);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any reminder sound so it does not keep playing once the page is hidden.
        SoundPlayerManager.getInstance().stopPlay();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PlayControlBroadCastReceiver.showXQFloatBtn(this);
        // A start time of zero or less means no timing is running. The page closes only when
        // timing started earlier, a dialog is set, and the start and current times fall on
        // different days, e.g. started at 23:50 and resumed at 00:10.
        if(PlayTimeUtil.getStartTime() > 0){
            long nowTime = TimeUtils.getNowTime();
            if(nowTime > PlayTimeUtil.getStartTime()){
                if(mDialog != null && !PlayTimeUtil.isSameDayOfMillis(PlayTimeUtil.getStartTime(), nowTime)){
                    if(mDialog != null){
                        mDialog.finish();
                    }
                    closePage();
                }
            }

        }

        // Re-armed on every resume; registerAlarmChangeListener cancels the previous alarm first,
        // so repeated resumes leave a single alarm.
        registerAlarmChangeListener();
    }

    /**
     * Fades out when app activity animation is enabled; otherwise the page exits with no
     * animation.
     */
    @Override
    protected void overrideExitAnimation() {
        if (isNeedAppActivityAnim()) {
            overridePendingTransition(R.anim.abc_fade_in,
                    R.anim.abc_fade_out);
        } else {
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Clears the control-showing flag and cancels the midnight alarm so no alarm stays registered
     * after this page is gone.
     */
    @Override
    public void superFinish() {
        super.superFinish();
        PlayTimeUtil.setIsControlShowing(false);
        cancelAlarm();
    }

    /**
     * 设置一个0:00:00的定时,使页面关闭
     */
    protected void registerAlarmChangeListener() {
        try {
            // Cancelling first keeps only one pending alarm for AlarmReceiver.
            cancelAlarm();

            //获取当前时间
            long elapseTime = SystemClock.elapsedRealtime();
            long nowTime = TimeUtils.getNowTime();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(TimeUtils.getNowTime());
            // The fields are zeroed in GMT+8 whatever the device zone is, giving midnight at the
            // start of the current GMT+8 day.
            calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            //如果当前时间已经超过当天0点, 再加一天
            long delayTime = calendar.getTimeInMillis();
            // The current time is normally past today's midnight, so the target moves to the next
            // one.
            if(nowTime > delayTime){
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                delayTime = calendar.getTimeInMillis();
            }
            // Converts the wall-clock gap into the elapsed-realtime base the alarm uses: at 21:30
            // GMT+8 the gap is 2.5 h, so the trigger is elapsedRealtime plus 9,000,000 ms.
            delayTime = elapseTime + (delayTime  - nowTime);
            AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
            // Wakes the device if needed and repeats every day after the first trigger.
            am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, delayTime,
                    AlarmManager.INTERVAL_DAY, getAlarmIntent());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request code 0 and the AlarmReceiver intent must match those in cancelAlarm, or cancelling
     * would not find this alarm.
     */
    private PendingIntent getAlarmIntent() {
        Intent receiverIntent = new Intent(this, AlarmReceiver.class);
        return PendingIntent.getBroadcast(this, 0, receiverIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    protected void cancelAlarm() {
        try {
            Intent receiverIntent = new Intent(this, AlarmReceiver.class);
            AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
            PendingIntent pi = PendingIntent.getBroadcast(this, 0, receiverIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            // Both the PendingIntent and the AlarmManager entry are cancelled, so no scheduled
            // trigger remains.
            if (pi != null) {
                pi.cancel();
                am.cancel(pi);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fired by the midnight alarm; it does nothing when the top activity is not one of these care
     * screens, e.g. after the user has left them.
     */
    public static class AlarmReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            BaseActivity topActivity = ActivityListManager.getTopActivity();
            if(topActivity instanceof BaseCareActivity){
                ((BaseCareActivity) topActivity).closePage();
            }
        }
    }

    /**
     * Reports the touch before dispatch with a false result, then again with the real result after
     * normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean result = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, result, false);
        return result;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }
}
