/*
 * Fetches the previous week's viewing report for the logged-in user and renders it into a
 * BabyWeeklyReportView. The report shows a date range, total watch time with its growth percent, a
 * learned-card count and a seven-point daily chart. With no login, or when the request fails, the
 * view is filled with blank texts and a fixed rising placeholder chart instead. The constructor
 * picks one of these two paths, and the login, login-cancel and logout callbacks switch between
 * them. Chart updates go through the view's post, so they run on the UI thread after any work
 * already queued there.
 */
package com.tencent.qqlivekid.parentcenter.controller;

import android.content.res.Resources;

import androidx.annotation.NonNull;

import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.parentcenter.view.BabyWeeklyReportView;
import com.tencent.qqlivekid.parentcenter.xqebabyreport.WeeklyReportRequestModel;
import com.tencent.qqlivekid.protocol.pb.xqebabystatistics.PeriodItem;
import com.tencent.qqlivekid.protocol.pb.xqebabystatistics.WatchSummaryStatisticsItem;
import com.tencent.qqlivekid.protocol.pb.xqebabystatistics.WatchWeekItem;
import com.tencent.qqlivekid.protocol.pb.xqebabystatistics.WeeklyReportItem;
import com.tencent.qqlivekid.protocol.pb.xqebabystatistics.WeeklyReportReply;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.view.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

public class BabyWeeklyReportController implements AbstractModel.IModelListener {
    private static final String TAG = "ParentCenterActivity";
    /**
     * Number of points on the daily chart; both the real series and the placeholder series use it.
     */
    private static final int LIST_LENGTH = 7;
    /**
     * Seconds per hour and per minute, used to split a total duration given in seconds.
     */
    private static final long HOUR_COUNT = 60 * 60;
    private static final long MINUTE_COUNT = 60;

    private WeeklyReportRequestModel mWeeklyReportRequestModel;
    private BabyWeeklyReportView mBabyWeeklyReportView;

    public BabyWeeklyReportController(BabyWeeklyReportView babyWeeklyReportView) {
        mBabyWeeklyReportView = babyWeeklyReportView;
        if (LoginManager.getInstance().isLogined()) {
            loadData();
        } else {
            setNoLoginBabyWeeklyView();
        }
    }

    /**
     * Hours and minutes are shown only when non-zero, and seconds only when there are no hours.
     * For example, 1 h 2 min 5 s gives only the hour and minute parts, 45 s gives just the seconds
     * part, and zero adds nothing, leaving the builder empty.
     */
    private void appendTime(long hours, long minute, long sec, Resources resources, StringBuilder watchTime) {
        if (hours != 0L) {
            watchTime.append(hours).append(resources.getString(R.string.timer_hour_str));
        }
        if (minute != 0L) {
            watchTime.append(minute).append(resources.getString(R.string.timer_minute_str));
        }
        if (hours == 0L && sec != 0L) {
            watchTime.append(sec).append(resources.getString(R.string.timer_second_str));
        }
    }

    @NonNull
    private StringBuilder getLearningCard(WatchSummaryStatisticsItem statisticsItem, Resources resources) {
        // A missing or non-positive card count yields an empty string rather than a zero.
        int totalStudy = statisticsItem.total_study_knowledge_card == null ? 0 : statisticsItem.total_study_knowledge_card;
        StringBuilder learningCard = new StringBuilder();
        if (totalStudy > 0) {
            learningCard.append(totalStudy).append(resources.getString(R.string.learning_card_num));
        }
        return learningCard;
    }

    /**
     * Starts every point at zero so that days without data still plot.
     */
    private ArrayList<Entry> initArrayList() {
        ArrayList<Entry> res = new ArrayList<>();
        for (int i = 0; i < LIST_LENGTH; i++) {
            res.add(new Entry(i, 0));
        }
        return res;
    }

    /**
     * The request model is created once and reused, and it is registered again on every call
     * before loading.
     */
    private void loadData() {
        if (mWeeklyReportRequestModel == null) {
            mWeeklyReportRequestModel = new WeeklyReportRequestModel();
        }
        mWeeklyReportRequestModel.register(this);
        mWeeklyReportRequestModel.loadData();
    }

    private ArrayList<Entry> onGetDailyWatchTime(List<WatchWeekItem> watchTimeList) {
        ArrayList<Entry> res = initArrayList();
        // At most LIST_LENGTH items are read; days beyond the end of the list stay at zero.
        WatchWeekItem[] watchWeekItem = watchTimeList.toArray(new WatchWeekItem[0]);
        for (int i = 0; i < LIST_LENGTH && i < watchWeekItem.length; i++) {
            if (watchWeekItem[i] != null && watchWeekItem[i].daily_watch_duration != null) {
                // Each duration is divided by 60 for the y value, so 150 becomes 2.5; null items
                // keep their zero point.
                res.set(i, new Entry(i, watchWeekItem[i].daily_watch_duration.intValue() / 60.0f));
            }
        }
        return res;
    }

    private void onGetWatchTimeAndLearningCard(WatchSummaryStatisticsItem watchTime) {
        if (watchTime == null) {
            return;
        }
        long hours = 0;
        long minutes = 0;
        long seconds = 0;
        if (watchTime.total_watch_duration != null) {
            // Example: 3725 gives 1 hour with a remainder of 125, which then splits into 2 minutes
            // and 5 seconds.
            hours = watchTime.total_watch_duration / HOUR_COUNT;
            long duration = watchTime.total_watch_duration % HOUR_COUNT;
            minutes = duration / MINUTE_COUNT;
            seconds = duration % MINUTE_COUNT;
        }
        // A missing growth value is shown as 0 percent.
        int percentProportion = watchTime.duration_growth == null ? 0 : watchTime.duration_growth;
        Resources resources = QQLiveKidApplication.getAppContext().getResources();
        StringBuilder watchTimeText = new StringBuilder();
        appendTime(hours, minutes, seconds, resources, watchTimeText);
        StringBuilder learningCard = getLearningCard(watchTime, resources);
        if (mBabyWeeklyReportView != null) {
            mBabyWeeklyReportView.setWatchTimeText(watchTimeText.toString(), percentProportion);
            mBabyWeeklyReportView.setLearningCardText(learningCard.toString());
        }
    }

    /**
     * Hyphens in the period dates become dots. A missing start or end is passed on as an empty
     * string, and a null period leaves the view untouched.
     */
    private void onGetWeeklyTime(PeriodItem item) {
        if (item == null) return;
        String startTime = "";
        String endTime = "";
        if (item.start_time != null) {
            startTime = item.start_time.replace("-", ".");
        }
        if (item.end_time != null) {
            endTime = item.end_time.replace("-", ".");
        }
        if (mBabyWeeklyReportView != null) {
            mBabyWeeklyReportView.setWeeklyTime(startTime, endTime);
        }
    }

    /**
     * Placeholder state, used both before login and after a failed request.
     */
    private void setNoLoginBabyWeeklyView() {
        LogService.i(TAG, "no login account");
        if (mBabyWeeklyReportView == null) {
            return;
        }
        mBabyWeeklyReportView.setWeeklyTime("", "");
        mBabyWeeklyReportView.setImageAndTextColor(false);
        mBabyWeeklyReportView.setWatchTimeText("", 0);
        mBabyWeeklyReportView.setLearningCardText("");
        final ArrayList<Entry> watchTimeList = new ArrayList<>();
        // Placeholder points rise by 10 from 0 to 60 and are drawn with setYAxis(true), while the
        // real data uses false.
        for (int i = 0; i < LIST_LENGTH; i++) {
            watchTimeList.add(new Entry(i, i * 10));
        }
        mBabyWeeklyReportView.post(new Runnable() {
            @Override
            public void run() {
                mBabyWeeklyReportView.setYAxis(true);
                mBabyWeeklyReportView.setChartData(watchTimeList);
            }
        });
    }

    @Override
    public void onLoadFinish(AbstractModel model, int errCode, boolean isRefresh, Object data) {
        LogService.d(TAG, "onLoadFinish start, errCode: " + errCode + ", info: " + data);
        if (model instanceof WeeklyReportRequestModel) {
            // Any non-zero error code, a null payload or a payload of another type falls back to
            // the placeholder.
            if (data == null || (!(data instanceof WeeklyReportReply)) || errCode != 0) {
                //请求失败切换为未登陆状态
                setNoLoginBabyWeeklyView();
            } else {
                WeeklyReportReply reply = (WeeklyReportReply) data;
                WeeklyReportItem lastWeeklyReport = reply.last_week_report;
                // If the reply has no last-week report, the view keeps whatever it showed before.
                if (lastWeeklyReport != null) {
                    onGetWeeklyTime(lastWeeklyReport.period);
                    onGetWatchTimeAndLearningCard(lastWeeklyReport.watch_summary_stat);
                    final ArrayList<Entry> watchTimeList = onGetDailyWatchTime(lastWeeklyReport.Watch_list);
                    // The text setters were already guarded on their own; this check only protects
                    // the chart post below.
                    if (mBabyWeeklyReportView == null) {
                        return;
                    }
                    mBabyWeeklyReportView.post(new Runnable() {
                        @Override
                        public void run() {
                            mBabyWeeklyReportView.setYAxis(false);
                            mBabyWeeklyReportView.setChartData(watchTimeList);
                        }
                    });
                }
            }
        }
    }

    /**
     * Cancelling login re-checks the state, because a user may already be logged in; in that case
     * the report is requested again.
     */
    public void onLoginCancel() {
        LogService.i(TAG, "onLoginCancel start");
        if (!LoginManager.getInstance().isLogined()) {
            setNoLoginBabyWeeklyView();
        } else {
            loadData();
        }
    }

    public void onLoginFinish() {
        LogService.i(TAG, "onLoginFinish start.");
        // 登录成功回调刷新时光
        loadData();
        // Restores the logged-in image and text colors that the placeholder state turned off.
        mBabyWeeklyReportView.setImageAndTextColor(true);
    }

    public void onLogoutFinish() {
        LogService.i(TAG, "onLogoutFinish start.");
        setNoLoginBabyWeeklyView();
    }
}
