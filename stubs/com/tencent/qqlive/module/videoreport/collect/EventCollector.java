/*
 * Stand-in for the outside reporting SDK's event collector (com.tencent.qqlive.module.videoreport).
 * The app's views and activities hand it their UI events; it keeps the page (activity) the user is
 * on, pairs each "...Before" call with the call that follows the handler, and hands the finished
 * event (its key, the view and the page) to VideoReport, which passes it to the app's reporters.
 */
package com.tencent.qqlive.module.videoreport.collect;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.module.videoreport.VideoReport;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class EventCollector {
    private static final String TAG = "EventCollector";
    public static final String EVENT_CLICK = "clck";
    public static final String EVENT_LONG_CLICK = "lgclck";
    public static final String EVENT_CHECK = "check";
    public static final String EVENT_SEEK = "seek";
    public static final String EVENT_EXPOSURE = "imp";

    private static final EventCollector INSTANCE = new EventCollector();

    private WeakReference<Activity> mCurrentPage = new WeakReference<>(null);
    private WeakReference<Object> mPending = new WeakReference<>(null);

    public static EventCollector getInstance() {
        return INSTANCE;
    }

    public void onActivityDispatchTouchEvent(Activity activity, MotionEvent event, boolean result, boolean before) {
        if (before && event != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mCurrentPage = new WeakReference<>(activity);
        }
    }

    public void onActivityConfigurationChanged(Activity activity, Configuration newConfig) {
        mCurrentPage = new WeakReference<>(activity);
        report("config", activity == null ? null : activity.getWindow().getDecorView(),
                newConfig == null ? null : "orientation=" + newConfig.orientation);
    }

    public void onViewClickedBefore(View view) {
        mPending = new WeakReference<>(view);
    }

    public void onViewClicked(View view) {
        finish(EVENT_CLICK, view, view, null);
    }

    public void onViewLongClickedBefore(View view) {
        mPending = new WeakReference<>(view);
    }

    public void onViewLongClicked(View view) {
        finish(EVENT_LONG_CLICK, view, view, null);
    }

    public void onCompoundButtonCheckedBefore(CompoundButton button, boolean checked) {
        mPending = new WeakReference<>(button);
    }

    public void onCompoundButtonChecked(CompoundButton button, boolean checked) {
        finish(EVENT_CHECK, button, button, "checked=" + checked);
    }

    public void onRadioGroupCheckedBefore(RadioGroup group, int checkedId) {
        mPending = new WeakReference<>(group);
    }

    public void onRadioGroupChecked(RadioGroup group, int checkedId) {
        View checked = group == null ? null : group.findViewById(checkedId);
        finish(EVENT_CLICK, group, checked != null ? checked : group, "checkedId=" + checkedId);
    }

    public void onStopTrackingTouchBefore(SeekBar seekBar) {
        mPending = new WeakReference<>(seekBar);
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        finish(EVENT_SEEK, seekBar, seekBar, seekBar == null ? null : "progress=" + seekBar.getProgress());
    }

    public void onItemClickBefore(AdapterView<?> parent, View view, int position, long id) {
        mPending = new WeakReference<>(view);
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        finish(EVENT_CLICK, view, view, "position=" + position + " id=" + id);
    }

    public void onItemLongClickBefore(AdapterView<?> parent, View view, int position, long id) {
        mPending = new WeakReference<>(view);
    }

    public void onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        finish(EVENT_LONG_CLICK, view, view, "position=" + position + " id=" + id);
    }

    public void onListGetView(int position, View convertView, ViewGroup parent, long id) {
        report(EVENT_EXPOSURE, convertView, "position=" + position + " id=" + id);
    }

    public void onRecyclerBindViewHolder(RecyclerView.ViewHolder holder, int position, long id) {
        report(EVENT_EXPOSURE, holder == null ? null : holder.itemView, "position=" + position + " id=" + id);
    }

    public void onRecyclerViewScrollToPosition(RecyclerView.LayoutManager layoutManager) {
        report("scroll", null, layoutManager == null ? null : "childCount=" + layoutManager.getChildCount());
    }

    /** Reports the event when it closes the "...Before" call made for the same object. */
    private void finish(String key, Object source, View view, String params) {
        if (source == null || mPending.get() != source) {
            return;
        }
        mPending = new WeakReference<>(null);
        report(key, view, params);
    }

    private void report(String key, View view, String params) {
        Activity page = mCurrentPage.get();
        Map<String, String> extra = new HashMap<>();
        extra.put("view", describe(view));
        if (params != null) {
            extra.put("params", params);
        }
        VideoReport.reportEvent(key, page, extra);
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, key + " page=" + (page == null ? "-" : page.getClass().getSimpleName()) + " " + extra);
        }
    }

    private static String describe(View view) {
        if (view == null) {
            return "-";
        }
        String name = view.getClass().getSimpleName();
        if (view.getId() != View.NO_ID) {
            try {
                name += "#" + view.getResources().getResourceEntryName(view.getId());
            } catch (Exception e) {
                name += "#" + view.getId();
            }
        }
        return name;
    }
}
