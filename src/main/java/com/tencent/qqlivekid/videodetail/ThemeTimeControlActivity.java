/*
 * Full-screen lock page shown for a viewing time limit, built from a static ThemeView that must be
 * assigned before the activity starts. On each resume it registers the play-control receiver, may
 * close itself when the limit's end time has passed and a password dialog is open, and arms a
 * repeating alarm for the next midnight in GMT+8. AlarmReceiver calls exitOnTimeout when this
 * activity is on top. A click opens a PasswordDialog with this activity as callback, whose
 * onFinish also ends in exitOnTimeout. superFinish and onDestroy switch the limit off.
 */
package com.tencent.qqlivekid.videodetail;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.password.PasswordCallback;
import com.tencent.qqlivekid.password.PasswordDialog;
import com.tencent.qqlivekid.theme.IActionHandler;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.utils.TimeLimitUtils;
import com.tencent.qqlivekid.utils.ServerTimeUtils;

import java.util.Calendar;
import java.util.TimeZone;

public class ThemeTimeControlActivity extends BaseActivity implements View.OnClickListener,
        PasswordCallback, IActionHandler {

    private PasswordDialog passwordDialog;
    /**
     * Static and shared across instances; onCreate dereferences it, so it must be non-null before
     * the activity is started.
     */
    private static ThemeView themeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Detaches the view from any earlier parent, and loads its sub views through a fresh
        // controller only when they are not already attached.
        themeView.setParentView(null);
        if (!themeView.isAttachedToView()) {
            ThemeController controller = new ThemeController();
            controller.setActionHandler(this);
            controller.autoLoadSubView((ThemeFrameLayout) themeView);
        }
        setContentView(themeView.getView(this));
    }

    private void clearRootViews() {
        // Empties the window's root view; onDestroy does this before the base class teardown.
        ViewGroup rootView = (ViewGroup) getWindow().getDecorView().getRootView();
        rootView.removeAllViews();
    }

    private void scheduleDailyAlarm() {
        try {
            cancelAlarm();
            // The alarm runs on the elapsed-realtime clock, so the wall-clock gap to midnight is
            // measured with server time and added to the current elapsed time.
            long elapse = SystemClock.elapsedRealtime();
            long currTime = ServerTimeUtils.now();
            Calendar midnightTimer = Calendar.getInstance();
            midnightTimer.setTimeInMillis(ServerTimeUtils.now());
            // The instant stays the server time; the zone only decides which day's 00:00 the
            // fields below reset to.
            midnightTimer.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            midnightTimer.set(Calendar.MINUTE, 0);
            midnightTimer.set(Calendar.HOUR_OF_DAY, 0);
            midnightTimer.set(Calendar.SECOND, 0);
            midnightTimer.set(Calendar.MILLISECOND, 0);
            long midnightTimerTime = midnightTimer.getTimeInMillis();
            // If server time is past today's midnight, tomorrow's is used. For example, at 22:30
            // GMT+8 the gap is 5,400,000 ms, which is added to elapse; at exactly 00:00:00.000 no
            // day is added and the gap is zero.
            if (currTime > midnightTimerTime) {
                midnightTimer.add(Calendar.DAY_OF_MONTH,1);
                midnightTimerTime = midnightTimer.getTimeInMillis();
            }
            elapse += (midnightTimerTime - currTime);
            AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
            // Repeats every 86,400,000 ms (24 hours) on the elapsed clock; any exception here is
            // only printed.
            am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, elapse, 24 * 60 * 60 * 1000, createAlarmIntent());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private PendingIntent createAlarmIntent() {
        // Request code 0 and the same receiver Intent make this match the PendingIntent that
        // cancelAlarm builds, so cancelAlarm can cancel it.
        return PendingIntent.getBroadcast(this, 0, new Intent(this, AlarmReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private void cancelAlarm() {
        try {
            Intent notificationReceiverIntent = new Intent(this, AlarmReceiver.class);
            AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
            // With FLAG_UPDATE_CURRENT a matching PendingIntent is returned or created, so it is
            // normally non-null; it is then cancelled both itself and in AlarmManager.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, notificationReceiverIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            if (pendingIntent != null) {
                pendingIntent.cancel();
                am.cancel(pendingIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void overrideExitAnimation() {
        if (isNeedAppActivityAnim()) {
            overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        } else {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void superFinish() {
        super.superFinish();
        // When the activity really finishes, the limit is turned off and the midnight alarm is
        // removed.
        TimeLimitUtils.setEnabled(false);
        cancelAlarm();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PlayControlBroadCastReceiver.register(this);
        // Closes only if an end time is set, server time is past it, a password dialog is stored,
        // and isInRange rejects that end time against now.
        if (TimeLimitUtils.getEndTime() > 0 && ServerTimeUtils.now() > TimeLimitUtils.getEndTime()) {
            if (passwordDialog != null && !TimeLimitUtils.isInRange(TimeLimitUtils.getEndTime(), ServerTimeUtils.now
                    ())) {
                if (passwordDialog != null) {
                    passwordDialog.finish();
                }
                onFinish(false);
            }
        }
        // Runs on every resume; the cancelAlarm call inside replaces any earlier schedule.
        scheduleDailyAlarm();
    }

    @Override
    public void onBackPressed() {
        // Clears the activities above the detail page before finishing, instead of plain back
        // navigation.
        ActivityListManager.clearTop(ActivityListManager.getActivityForClassName(DetailActivity.class.getName()));
        finish();
    }

    public void exitOnTimeout() {
        PasswordDialog dlg = passwordDialog;
        // Drops the dialog reference, finishes, then resets the time-limit state.
        passwordDialog = null;
        finish();
        TimeLimitUtils.reset();
    }

    @Override
    public void onClick(View v) {
        // Each click shows a new dialog and overwrites the stored reference.
        passwordDialog = PasswordDialog.show(this, this);
    }

    @Override
    protected void onDestroy() {
        clearRootViews();
        super.onDestroy();
        PasswordDialog dlg = passwordDialog;
        passwordDialog = null;
        TimeLimitUtils.setEnabled(false);
    }

    @Override
    public void onFinish(boolean exit) {
        // The exit flag is not read, so every finish from the password dialog leads to
        // exitOnTimeout.
        exitOnTimeout();
    }

    @Override
    public void onViewClick(String controlId, String actionName, String key) {

    }


public static class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        BaseActivity activity = ActivityListManager.getTopActivity();
        // Acts only when this activity is the top one; otherwise the broadcast does nothing.
        if (activity != null && activity instanceof ThemeTimeControlActivity) {
            ((ThemeTimeControlActivity) activity).exitOnTimeout();
        }
    }
}
}
