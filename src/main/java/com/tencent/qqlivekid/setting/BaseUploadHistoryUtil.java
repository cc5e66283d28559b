package com.tencent.qqlivekid.setting;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginSource;
import com.tencent.qqlivekid.setting.history.model.BaseHistoryModel;
import com.tencent.qqlivekid.utils.ThreadManager;
import com.tencent.qqlivekid.utils.TimeUtils;
import com.tencent.qqlivekid.utils.Utils;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Collects play records, merges the sessions of one open record, and uploads them: through
 * mModel where a subclass sets one, otherwise as JSON to the subclass's getUrl(). A successful
 * upload clears the local records, so no session is counted twice.
 */
public abstract class BaseUploadHistoryUtil implements LoginManager.ILoginManagerListener,
        AbstractModel.IModelListener {
    /** end_time format, "yyyy-MM-dd HH:mm:ss"; its first ten characters are the day. */
    public static final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /** A record closed because its day is over. */
    protected static final int END_METHOD_DAY_OVER = 3;

    protected BaseHistoryModel mModel;

    protected abstract void addHistory(BaseHistory history);

    protected abstract void clearLocalHistory();

    protected abstract List getHistoryList();

    protected abstract BaseHistory newHistory(BaseHistory last);

    protected abstract void printHistoryDuration();

    protected String getUrl() {
        return null;
    }

    protected long getNowTime() {
        return TimeUtils.getNowTime();
    }

    /**
     * Both times must be set; they match when their day parts (the first ten characters) match.
     */
    protected boolean isSameDay(String time1, String time2) {
        if (TextUtils.isEmpty(time1) || TextUtils.isEmpty(time2) || time1.length() < 10 || time2.length() < 10) {
            return false;
        }
        return time1.substring(0, 10).equals(time2.substring(0, 10));
    }

    /**
     * A record closed after its day is over ends at the last second of that day; one without an
     * end time ends now.
     */
    protected void fillEndTime(BaseHistory history) {
        if (history == null) {
            return;
        }
        if (TextUtils.isEmpty(history.end_time) || history.end_time.length() < 10) {
            history.end_time = formatter.format(new Date(getNowTime()));
        } else {
            history.end_time = history.end_time.substring(0, 10) + " 23:59:59";
        }
    }

    /**
     * Ends a session that started at startTime. A session that began on an earlier day is split at
     * midnight: the part before it goes into a copy closed on that day.
     */
    protected void endPlayAndAddHistory(BaseHistory history, long startTime) {
        if (history == null) {
            return;
        }
        long now = getNowTime();
        synchronized (this) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(now);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long midnight = calendar.getTimeInMillis();
            if (startTime > 0 && startTime < midnight) {
                BaseHistory before = newHistory(history);
                before.duration = (int) Math.min(history.duration, (midnight - startTime) / 1000);
                before.end_time = formatter.format(new Date(midnight - 1000));
                before.end_method = END_METHOD_DAY_OVER;
                addHistory(before);
                history.duration -= before.duration;
            }
            history.end_method = 0;
            history.end_time = formatter.format(new Date(now));
            addHistory(history);
        }
        uploadHistory();
    }

    public void uploadHistory() {
        final List list;
        synchronized (this) {
            printHistoryDuration();
            list = getHistoryList();
        }
        if (Utils.isEmpty(list)) {
            return;
        }
        if (mModel != null) {
            mModel.uploadData(list);
            return;
        }
        final String url = getUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final String body = new Gson().toJson(list);
        ThreadManager.getInstance().execIo(new Runnable() {
            @Override
            public void run() {
                if (post(url, body)) {
                    synchronized (BaseUploadHistoryUtil.this) {
                        clearLocalHistory();
                    }
                }
            }
        });
    }

    private static boolean post(String url, String body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    public void onLoadFinish(AbstractModel model, int errorCode, boolean isCache, Object data) {
        if (model == mModel && errorCode == 0) {
            synchronized (this) {
                clearLocalHistory();
            }
        }
    }

    @Override
    public void onLoginCancel(boolean isMajor, int loginType) {
    }

    @Override
    public void onLoginFinish(boolean isMajor, int loginType, int errorCode, String errorMsg, LoginSource source) {
        if (errorCode == 0) {
            uploadHistory();
        }
    }

    @Override
    public void onLogoutFinish(boolean isMajor, int loginType, int errorCode) {
    }
}
