/*
 * Activity shown as a dialog for picking a viewing time limit on a wheel. onCreate reads the
 * stored limit, maps it to a wheel position and tracks the user's choice in mSelectedIndex. The
 * confirm button turns that index into milliseconds, saves it through AppUtils.setDuring, posts
 * TimeChangeEvent and closes. Cancel is handled by TimeSetCancelListener, and the clicks and the
 * opening impression are reported through reportEvent.
 */
package com.tencent.qqlivekid.videodetail;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.activity.BaseDialogActivity;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.base.log.MTAReportNew;
import com.tencent.qqlivekid.config.XQEDataManager;
import com.tencent.qqlivekid.fivedimension.view.TimeWheelView;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.AppUtils;
import com.tencent.qqlivekid.utils.KidEventBus;

import java.util.HashMap;

public class TimeSetDialog extends BaseDialogActivity {

    private static final String TAG = "TimeSetDialog";

    public static void showDialog(BaseActivity activity) {

        // Uses the application context when no activity is given; FLAG_ACTIVITY_NEW_TASK lets the
        // launch work from a non-activity context, and launch failures are only printed.
        Context mContext = QQLiveKidApplication.getAppContext().getApplicationContext();

        if (activity != null) {
            mContext = activity;
        }

        Intent intent = new Intent(mContext, TimeSetDialog.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Indexes both the wheel's string array and valueArray, so the two must keep the same length
     * and order.
     */
    private int mSelectedIndex;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_time_setting);

        TimeWheelView wheelview =  findViewById(R.id.wheel_view);
        String[] dataValues = getResources().getStringArray(R.array.setting_time_array);
        wheelview.setOffset(1);
        wheelview.setItems(dataValues);

        // Stays -1 when the stored value is not a number, which keeps the default position.
        int origState = -1;
        try {
            origState = Integer.parseInt(XQEDataManager.getInstance().mXQEData.timeLimit.get());
        } catch(NumberFormatException e) {
            LogService.e(TAG, e);
        }

        // The default position 4 maps to 30 minutes in valueArray.
        mSelectedIndex = 4;
        if (origState == 0) {
            // A stored 0 selects the last entry, which pairs with the trailing 0 in valueArray.
            mSelectedIndex = dataValues.length - 1;
        } else if (origState > 0) {
            for (int i = 0; i < dataValues.length; ++i) {
                // The first entry whose text begins with the stored number wins, so a stored 1
                // would also match an entry beginning "10". With no match, the default stays.
                if (dataValues[i].startsWith(origState + "")) {
                    mSelectedIndex = i;
                    break;
                }
            }
        }

        wheelview.setSeletion(mSelectedIndex);
        wheelview.setOnWheelViewListener(new TimeWheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // Subtracts 1 so the listener's index, which allows for the offset of 1, matches
                // valueArray; a reported 5 becomes index 4, which confirm turns into 30 minutes.
                mSelectedIndex = selectedIndex - 1;
                Log.d(TAG, "[Dialog]selectedIndex: " + mSelectedIndex + ", item: " + item);
            }
        });

        setCanceledOnTouchOutside(false);

        findViewById(R.id.cancel).setOnClickListener(new TimeSetCancelListener(this));

        final View done = findViewById(R.id.confirm);
        // Minutes for each wheel entry, in the same order as setting_time_array.
        int[] valueArray = new int[]{5, 10, 15, 20, 30, 40, 60, 0};
        done.setOnClickListener(v -> {

            EventCollector.getInstance().onViewClickedBefore(v);

            // Converts minutes to milliseconds: index 2 gives 15 * 60 * 1000 = 900000.
            AppUtils.setDuring(valueArray[mSelectedIndex] * 60 * 1000);
            KidEventBus.post(new TimeChangeEvent());
            reportEvent("clck", "duration_setting_完成", "button", "duration_setting");
            dismiss();

            EventCollector.getInstance().onViewClicked(v);
        });
        // The impression is reported once per creation, before any click.
        reportEvent("imp", "duration_setting", "", "duration_setting");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Every report uses page_video as its page id, and eid tells impressions ("imp") from clicks
     * ("clck").
     */
    public void reportEvent(String eid, String reportKey, String dtype, String modId) {
        HashMap<String, String> pgMap = new HashMap<>();
        pgMap.put("page_id", "page_video");
        pgMap.put("reportKey", reportKey);
        pgMap.put("data_type", dtype);
        pgMap.put("mod_id", modId);
        MTAReportNew.reportUserEvent(eid, pgMap);
    }

    /**
     * Empty marker posted after a new duration is saved; as an inner class it needs a
     * TimeSetDialog instance to be created.
     */
    public class TimeChangeEvent {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The collector is told before and after normal dispatch, and the second call carries
        // whether the touch was consumed.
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
