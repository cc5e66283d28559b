/*
 * Collects game play records, merges repeated play of the same game item into one open record, and
 * queues records for upload through BaseUploadHistoryUtil. A record with end_method 0 is open and
 * indexed in mHistoryMap by getKey. Any other value closes it, so it only waits in mHistoryList
 * for upload. startTiming and stopTiming bracket a play session and feed one record into the base
 * class. addHistory then either folds it into the open record or appends a new one with the next
 * client sequence number. init must run first: on a background thread it restores the queue and
 * sequence from MMKV, closes open records from earlier days, rebuilds the index and starts an
 * upload.
 */
package com.tencent.qqlivekid.setting;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.util.LogStringUtil;

import com.tencent.qqlivekid.finger.work.WorksModel;
import com.tencent.qqlivekid.jsgame.GameWorksManager;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.mmkv.KidMMKV;
import com.tencent.qqlivekid.protocol.ServerSwitchManager;
import com.tencent.qqlivekid.utils.ThreadManager;
import com.tencent.qqlivekid.utils.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UploadGameHistoryUtil extends BaseUploadHistoryUtil {

    /**
     * End-method codes for a finished record that was saved or shared. In this class 0 marks a
     * record still open for merging, and 3 marks one closed by a later record or by a day change.
     */
    public static final int END_METHOD_SAVE = 4;
    public static final int END_METHOD_SHARE = 5;
    private static final String TEST_URL = "https://test.historyapi.example/app_gamehistory/add";
    private static final String URL = "https://historyapi.example/app_gamehistory/add";
    /**
     * MMKV keys. The first holds the cached list of records waiting for upload; the second holds
     * the next client sequence number.
     */
    private static final String HISTORY_CACHE_KEY = "GAME_HISTORY_TO_UPLOAD1";
    private static final String HISTORY_SEQ = "GAME_HISTORY_SEQ";
    private static volatile UploadGameHistoryUtil sInstance;

    /**
     * Open records indexed by getKey. The values are the same objects held in mHistoryList, so
     * merging into a map entry updates the queued record in place.
     */
    protected HashMap<String, History> mHistoryMap = new HashMap<>();
    protected ArrayList<History> mHistoryList = new ArrayList<>();
    private static volatile boolean sIsInited = false;
    /**
     * Next client_seq to hand out. It is restored in init, stored after every increment and not
     * reset by clearLocalHistory.
     */
    private int mSeq = 1;
    /**
     * Server time when the current session started, or 0 when no session is running; it is read
     * and written only under the class lock.
     */
    private long mStartTime = 0;
    private History mHistory;
    // 当前历史记录播放的模式
    private String mCurMode;

    public static final String MODE_PLAY = "play";
    public static final String MODE_SAMPLE_SHOW = "sampleshow";
    public static final String MODE_WORK_SHOW = "workshow";
    public static final String MODE_JOIN_SHOW = "joinshow";

    private UploadGameHistoryUtil() {

    }

    /**
     * Lazy singleton using double-checked locking. Because the field is volatile, other threads
     * never see a partly built instance.
     */
    public static UploadGameHistoryUtil getInstance() {
        if (sInstance == null) {
            synchronized (UploadGameHistoryUtil.class) {
                if (sInstance == null) {
                    sInstance = new UploadGameHistoryUtil();
                }
            }
        }
        return sInstance;
    }

    /**
     * Builds xcid_xitemid_mode_workId. workId is xworkid for joinshow and sampleshow and
     * client_work_id otherwise, with null turned into an empty string. For example xcid "c1",
     * xitemid "i2", mode "play" and client_work_id "7" give "c1_i2_play_7". A null xcid or xitemid
     * is appended as the text "null", and a null record gives "".
     */
    private String getKey(History history) {
        if (history == null) {
            return "";
        }
        String clientWorkId;
        if (TextUtils.equals(history.mode, MODE_JOIN_SHOW) || TextUtils.equals(history.mode, MODE_SAMPLE_SHOW)) {
            clientWorkId = history.xworkid;
        } else {
            clientWorkId = history.client_work_id;
        }
        if (clientWorkId == null) {
            clientWorkId = "";
        }
        StringBuilder keyBuilder = new StringBuilder();
        keyBuilder.append(history.xcid);
        keyBuilder.append("_");
        keyBuilder.append(history.xitemid);
        keyBuilder.append("_");
        keyBuilder.append(history.mode);
        keyBuilder.append("_");
        keyBuilder.append(clientWorkId);
        return keyBuilder.toString();
    }

    @Override
    public void addHistory(BaseHistory base) {
        if (base == null || !(base instanceof History)) {
            return;
        }
        History history = (History) base;
        // Only open records are meant to be in the map. If the stored one has since been closed,
        // it is dropped so that the incoming record starts fresh.
        History lastHistory = mHistoryMap.get(getKey(history));
        if (lastHistory != null && lastHistory.end_method != 0) {
            mHistoryMap.remove(getKey(history));
            lastHistory = null;
        }
        if (lastHistory != null) {
            // An incoming record with end_method 3 closes the open one, and so does a record from
            // a different day; the day-change path also stamps the old record's end time. In both
            // cases the incoming record is then appended as a new entry.
            if (history.end_method == 3) {
                lastHistory.end_method = 3;
                mHistoryMap.remove(getKey(history));
                lastHistory = null;
            } else if (!isSameDay(history.end_time, lastHistory.end_time)) {
                // 如果超出一天,当前历史记录保存下来
                lastHistory.end_method = 3;
                fillEndTime(lastHistory);
                mHistoryMap.remove(getKey(history));
                lastHistory = null;
            }
        }

        // A differing mode or client_work_id also prevents merging. The old record keeps
        // end_method 0 but is still not merged with the incoming one.
        if (lastHistory != null && !TextUtils.equals(lastHistory.mode, history.mode)) {
            lastHistory.end_method = 0;
            lastHistory = null;
        }
        if (lastHistory != null && !TextUtils.equals(lastHistory.client_work_id, history.client_work_id)) {
            lastHistory.end_method = 0;
            lastHistory = null;
        }

        // Merge example: an open record with duration 30 and a same-key, same-day record with
        // duration 20 leave one queued record with duration 50 and the newer end time and titles.
        if (lastHistory != null) {
            // 找到上次的历史记录，合并
            lastHistory.end_time = history.end_time;
            lastHistory.duration += history.duration;
            lastHistory.xcid_cover = history.xcid_cover;
            lastHistory.xcid_title = history.xcid_title;
            lastHistory.xitemid = history.xitemid;
            lastHistory.work_type = history.work_type;
            lastHistory.xitemid_title = history.xitemid_title;
            lastHistory.client_work_id = history.client_work_id;
            lastHistory.mode = history.mode;
        } else {
            // 没有历史记录，生成新的历史记录
            history.client_seq = mSeq;
            // A new record takes the current sequence, and the incremented value is stored at once
            // so a restart never reuses it.
            mSeq++;
            KidMMKV.putInt(HISTORY_SEQ, mSeq);

            mHistoryList.add(history);
            // A closed record is queued for upload but not indexed, so it can never be merged
            // into.
            if (history.end_method == 0) {
                mHistoryMap.put(getKey(history), history);
            }
        }
    }

    @Override
    protected void clearLocalHistory() {
        if (mHistoryMap != null) {
            mHistoryMap.clear();
        }
        if (mHistoryList != null) {
            mHistoryList.clear();
        }
        KidMMKV.removeValueForKey(HISTORY_CACHE_KEY);
    }

    @Override
    protected List getHistoryList() {
        return mHistoryList;
    }

    /**
     * Chooses the test or production endpoint from the debug-server switch on every call.
     */
    protected String getUrl() {
        if (ServerSwitchManager.getInstance().isXQEDebugServer()) {
            return TEST_URL;
        }
        return URL;
    }

    public void init() {
        // The volatile flag plus the class lock make sure the loading task is scheduled at most
        // once per process.
        if (sIsInited) {
            return;
        }
        synchronized (UploadGameHistoryUtil.class) {
            if (sIsInited) {
                return;
            }
            sIsInited = true;
            ThreadManager.getInstance().execIo(new Runnable() {
                @Override
                public void run() {
                    LoginManager.getInstance().register(UploadGameHistoryUtil.this);
                    // The sequence restarts at 1 when nothing has been stored.
                    mSeq = KidMMKV.getInt(HISTORY_SEQ, 1);
                    Parcelable parcelable = null;
                    try {
                        // A failed read is printed and ignored, leaving the current list in place.
                        parcelable = KidMMKV.getParcelable(HISTORY_CACHE_KEY, HistoryListWrapper.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (parcelable != null && parcelable instanceof HistoryListWrapper) {
                        mHistoryList = ((HistoryListWrapper) parcelable).historyList;
                    }
                    if (mHistoryList == null) {
                        mHistoryList = new ArrayList<>();
                    }
                    if (mHistoryMap == null) {
                        mHistoryMap = new HashMap<>();
                    }
                    String todayEndTime = LogStringUtil.formatCurrentDate(formatter);
                    for (History history : mHistoryList) {
                        if (history == null) {
                            continue;
                        }
                        // A record left open from an earlier day is closed with end_method 3 and
                        // given an end time, so it can no longer merge with today's play.
                        if (history.end_method == 0 && !isSameDay(history.end_time, todayEndTime)) {
                            history.end_method = 3;
                            fillEndTime(history);
                        }
                        if (history.end_method == 0) {
                            mHistoryMap.put(getKey(history), history);
                        }
                    }
                    // After the queue is rebuilt, the base class is asked to upload it.
                    uploadHistory();
                }
            });
        }
    }

    @Override
    protected BaseHistory newHistory(BaseHistory base) {
        if (base instanceof History) {
            return new History((History)base);
        }
        return new History();
    }

    /**
     * Records a change to a saved work as a history entry. It looks up the map with the key
     * xcid_xitemid. If a record is found there, a closed one is removed and, either way, nothing
     * new is added. Otherwise a zero-duration record with an empty mode is built and passed to
     * addHistory.
     */
    public void onWorkChange(WorksModel model, int deleteType) {
        if (model == null) {
            return;
        }
        String key = model.xcid + "_" + model.xitemid;
        History history = mHistoryMap.get(key);
        if (history != null) {
            if (history.end_method != 0) {
                mHistoryMap.remove(key);
            }
            return;
        }
        history = new History();
        history.xcid = model.xcid;
        history.xitemid = model.xitemid;
        history.xcid_cover = model.gameLaunchUrl;
        history.xitemid_title = model.title;
        history.mode = "";
        history.xworkid = model.worksId;
        history.duration = 0;
        history.end_time = LogStringUtil.formatCurrentDate(formatter);
        // The delete type becomes the end method. A nonzero value makes addHistory queue the
        // record without indexing it.
        history.end_method = deleteType;
        StringBuilder builder = new StringBuilder();
        builder.append(model.id);
        history.client_work_id = builder.toString();
        addHistory(history);
    }

    public void setCurMode(String curMode) {
        this.mCurMode = curMode;
    }

    /**
     * 开始计时
     */
    public void startTiming() {
        synchronized (UploadGameHistoryUtil.class) {
            mStartTime = TimeUtils.getServerTime();
        }
    }

    /**
     * 结束计时并保存历史
     */
    public void stopTiming(long currtime,String xcid,String xcid_title,String xcid_cover,String xitemid,String xitemid_title, String work_type, String xworkid) {
        long startTime;
        synchronized (UploadGameHistoryUtil.class) {
            startTime = mStartTime;
            // With no recorded start the call is ignored. The start is consumed under the lock, so
            // a second stopTiming for the same session does nothing.
            if (startTime == 0) {
                return;
            }
            mStartTime = 0;
        }
        mHistory = new History();
        // currtime is divided by 1000 and truncated; for example 95500 gives a duration of 95.
        mHistory.duration = (int) (currtime / 1000);
        mHistory.xcid = xcid;
        mHistory.xcid_title = xcid_title;
        mHistory.xcid_cover = xcid_cover;
        mHistory.xitemid = xitemid;
        mHistory.xitemid_title = xitemid_title;
        mHistory.end_time = LogStringUtil.formatCurrentDate(BaseUploadHistoryUtil.formatter);

        // The work id comes from the current work model's id, or is empty when no work is loaded.
        WorksModel worksModel = GameWorksManager.getInstance().getCurrentWorkModel();
        if (worksModel != null) {
            StringBuilder builder = new StringBuilder();
            builder.append(worksModel.id);
            mHistory.client_work_id = builder.toString();
        } else {
            mHistory.client_work_id = "";
        }
        mHistory.work_type = work_type;
        mHistory.xworkid = xworkid;
        // Falls back to play mode when setCurMode has not set a non-empty mode.
        if (!TextUtils.isEmpty(mCurMode)) {
            mHistory.mode = mCurMode;
        } else {
            mHistory.mode = MODE_PLAY;
        }
        // 记录游戏历史时长
        endPlayAndAddHistory(mHistory, startTime);

    }

    @Override
    protected void printHistoryDuration() {
    }

    /**
     * Game play record that can be stored in a Parcel. The base fields are written first and then
     * eight strings. Both the constructor that reads a Parcel and writeToParcel must keep that
     * same order, or cached records are read back into the wrong fields.
     */
    public static class History extends BaseHistory {
        private static final long serialVersionUID = 5061989038393965114L;
        public static final int HISTORY_VERSION = 1;

        public String xcid;
        public String xcid_title;
        public String xcid_cover;
        public String xitemid;
        public String xitemid_title;
        public String work_type;
        public String xworkid;
        public String client_work_id;

        protected History(Parcel in) {
            super(in);
            xcid = in.readString();
            xcid_title = in.readString();
            xcid_cover = in.readString();
            xitemid = in.readString();
            xitemid_title = in.readString();
            work_type = in.readString();
            xworkid = in.readString();
            client_work_id = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(xcid);
            dest.writeString(xcid_title);
            dest.writeString(xcid_cover);
            dest.writeString(xitemid);
            dest.writeString(xitemid_title);
            dest.writeString(work_type);
            dest.writeString(xworkid);
            dest.writeString(client_work_id);
        }

        public static final Creator<History> CREATOR = new Creator<History>() {
            @Override
            public History createFromParcel(Parcel in) {
                return new History(in);
            }

            @Override
            public History[] newArray(int size) {
                return new History[size];
            }
        };

        public History() {
            super();
        }

        /**
         * Copy used by newHistory, copying the base fields and then all eight strings.
         */
        public History(History history) {
            super(history);
            xcid = history.xcid;
            xcid_title = history.xcid_title;
            xcid_cover = history.xcid_cover;
            xitemid = history.xitemid;
            xitemid_title = history.xitemid_title;
            work_type = history.work_type;
            xworkid = history.xworkid;
            client_work_id = history.client_work_id;
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Wraps the record list so MMKV can store it as one Parcelable under the cache key.
     */
    static class HistoryListWrapper implements android.os.Parcelable {

        public ArrayList<History> historyList = new ArrayList<>();

        public HistoryListWrapper() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(this.historyList);
        }

        protected HistoryListWrapper(Parcel in) {
            // Reads the list back through History.CREATOR, the counterpart of the writeTypedList
            // call in writeToParcel.
            this.historyList = in.createTypedArrayList(History.CREATOR);
        }

        public static final Parcelable.Creator<HistoryListWrapper> CREATOR = new Parcelable.Creator<HistoryListWrapper>() {
            @Override
            public HistoryListWrapper createFromParcel(Parcel source) {
                return new HistoryListWrapper(source);
            }

            @Override
            public HistoryListWrapper[] newArray(int size) {
                return new HistoryListWrapper[size];
            }
        };
    }

}
