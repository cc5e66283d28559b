/*
 * Tracks how long each program is played, per program id and study mode, and keeps the results as
 * History records that are merged, cached to a file and sent to the server, plus requests to
 * delete server-side history. init loads the cached list on an IO thread, closes records left open
 * from an earlier day and indexes the still-open ones in mHistoryMap. startTiming stamps a start
 * time; either stopTiming consumes it, builds a History and passes it with the start time to
 * endPlayAndAddHistory. addHistory either extends the open record for the same key and day or
 * appends a new record to mHistoryList. mHistoryList holds every record and mHistoryMap only the
 * open ones (end_method 0), so both must be updated together.
 */
package com.tencent.qqlivekid.setting;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.offline.client.cachechoice.BaseCacheItemWrapper;
import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.VideoInfo;
import com.tencent.qqlivekid.protocol.jce.NameGroup;
import com.tencent.qqlivekid.protocol.jce.WatchRecord;
import com.tencent.qqlivekid.protocol.pb.history.DeleteType;
import com.tencent.qqlivekid.protocol.pb.history.XQECidHistoryItem;
import com.tencent.qqlivekid.protocol.pb.history.XQEXitemHistoryItem;
import com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo.FiveDimensionsInfo;
import com.tencent.qqlivekid.setting.history.model.CidHistoryAddModel;
import com.tencent.qqlivekid.setting.history.model.HistoryDeleteModel;
import com.tencent.qqlivekid.utils.FileUtil;
import com.tencent.qqlivekid.utils.SyncFileUtil;
import com.tencent.qqlivekid.utils.ThreadManager;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.videodetail.PlayModeManager;
import com.tencent.qqlivekid.videodetail.manager.DetailDataManager;
import com.tencent.qqlivekid.watchrecord.WatchRecordModel;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class UploadHistoryUtil extends BaseUploadHistoryUtil {

    /**
     * Lazily created singleton; volatile so the double-checked locking in getInstance never hands
     * out a partly built object.
     */
    private static volatile UploadHistoryUtil sInstance = null;
    /**
     * Set once inside the class lock so that setup in init runs only on the first call.
     */
    private static volatile boolean sIsInited = false;
    /**
     * Holds only records whose end_method is 0, keyed by cid + "_" + study_mode, so each program
     * and mode has at most one open record that new play time is added to.
     */
    protected HashMap<String, History> mHistoryMap = new HashMap<>(); //现在记录的
    /**
     * Holds open and closed records alike; saveHistory writes this list and getHistoryList
     * converts it.
     */
    protected ArrayList<History> mHistoryList = new ArrayList<>(); //所有的记录
    /**
     * Replaced by each stopTiming call with the record just built.
     */
    private History mHistory ;
    private HistoryDeleteModel mHistoryDeleteModel;
    /**
     * 0 means no timing session is running; stopTiming reads and resets it under the class lock,
     * so only one stop can consume a given start.
     */
    private long mStartTime = 0;

    public static UploadHistoryUtil getInstance() {
        if (sInstance == null) {
            synchronized (UploadHistoryUtil.class) {
                if (sInstance == null) {
                    sInstance = new UploadHistoryUtil();
                }
            }
        }

        return sInstance;
    }

    /**
     * Builds the map key, for example cid "abc" with study_mode 2 gives "abc_2"; a null record
     * gives an empty key.
     */
    private String getKey(History history) {
        if (history == null) {
            return "";
        }

        return history.cid + "_" + history.study_mode;
    }

    /**
     * Same key format as for History, so a watch record finds the record built during playback of
     * the same program and mode.
     */
    private String getKey(WatchRecord watchRecord) {
        if (watchRecord == null) {
            return "";
        }

        return watchRecord.cid + "_" + watchRecord.study_mode;
    }

    private UploadHistoryUtil() {

    }


    /**
     * The model is created and registered synchronously, while the cached history is loaded,
     * cleaned and uploaded later on an IO thread.
     */
    public void init() {
        if (sIsInited) {
            return;
        }
        synchronized (UploadHistoryUtil.class) {
            if (sIsInited) {
                return;
            }
            sIsInited = true;
            mModel = new CidHistoryAddModel();
            mModel.register(this);
            mHistoryDeleteModel = new HistoryDeleteModel();
            ThreadManager.getInstance().execIo(new Runnable() {
                @Override
                public void run() {
                    LoginManager.getInstance().register(UploadHistoryUtil.this);
                    // A missing or unreadable cache file yields null here, and the in-memory list
                    // is kept.
                    HistoryListWrapper cacheHistory = getCacheHistory();
                    if (cacheHistory != null) {
                        mHistoryList = cacheHistory.historyList;
                    }

                    // Guards against a null list coming back from the cached wrapper.
                    if (mHistoryList == null) {
                        mHistoryList = new ArrayList<>();
                    }

                    if (mHistoryMap == null) {
                        mHistoryMap = new HashMap<>();
                    }

                    // Today's date in the base formatter's format, compared with each record's
                    // end_time.
                    String currentDate = formatter.format(new Date());
                    for (History history : mHistoryList) {
                        if (history == null) continue;
                        // records still open from an earlier day are closed
                        if (history.end_method == 0
                                && !isSameDay(history.end_time, currentDate)) {
                            history.end_method = 3;
                            fillEndTime(history);
                        }

                        // Only records still open after the day check are indexed, so closed ones
                        // are never extended.
                        if (history.end_method == 0) {
                            mHistoryMap.put(getKey(history), history);
                        }
                    }
                    // Runs after loading, so the upload includes both the cached records and any
                    // just closed.
                    uploadHistory();
                }
            });
        }
    }

    /**
     * A second call before a stop overwrites the start, so only the latest start counts.
     */
    public void startTiming(VideoInfo videoInfo) {
        synchronized (UploadHistoryUtil.class) {
            mStartTime = getNowTime();
        }
    }

    /**
     * Reads and clears the start under the lock, so a repeated stop without a new start returns at
     * once.
     */
    public void stopTiming(VideoInfo videoInfo, PlayerInfo playerInfo) {
        long startTime = 0;
        synchronized (UploadHistoryUtil.class) {
            startTime = mStartTime;
            if (startTime == 0) {
                return;
            }
            mStartTime = 0;
        }
        if (videoInfo == null) {
            return;
        }

        if (startTime == 0 ) {
            return;
        }

        // If the clock went back the session is dropped; the start is already cleared, so it
        // cannot be stopped again.
        if (getNowTime() < startTime) {
            return;
        }
        mHistory = new History();
        mHistory.cid = videoInfo.getCid();
        mHistory.vid_title = videoInfo.getTitle();
        mHistory.vid = videoInfo.getVid();
        mHistory.play_time = WatchRecordModel.getCurrentTime(playerInfo);
        // The poster is preferred and the watch-record poster is the fallback; with neither, cover
        // and title stay null.
        if (videoInfo.getPoster() != null) {
            mHistory.cid_cover = videoInfo.getPoster().imageUrl;
            mHistory.cid_title = videoInfo.getPoster().firstLine;
        } else if (videoInfo.getWatchRecordPoster() != null) {
            mHistory.cid_cover = videoInfo.getWatchRecordPoster().imageUrl;
            mHistory.cid_title = videoInfo.getWatchRecordPoster().firstLine;
        }

        // The name group comes from the detail manager's current state, not from videoInfo.
        NameGroup nameGroup = DetailDataManager.getInstance().getNameGroup();
        if (nameGroup != null) {
            mHistory.ngid = nameGroup.getId();
            mHistory.ngid_title = nameGroup.title;
            mHistory.ngid_logo = nameGroup.pic;
        }

        mHistory.mode = PlayModeManager.getInstance().getHistoryMode();
        // Elapsed milliseconds become whole seconds, for example a start of 1,000,000 and a now of
        // 1,065,500 give 65.
        mHistory.duration = (int) (getNowTime() - startTime) / 1000;

        mHistory.study_mode = DetailDataManager.getInstance().getStudyMode();
        // The start time goes along with the record so the base class receives both.
        endPlayAndAddHistory(mHistory, startTime);
    }

    /**
     * Same flow for a cached item: the caller supplies play_time, and mode is always "listen".
     */
    public void stopTiming(BaseCacheItemWrapper videoInfo, int play_time) {
        long startTime = 0;
        synchronized (UploadHistoryUtil.class) {
            startTime = mStartTime;
            if (startTime == 0) {
                return;
            }
            mStartTime = 0;
        }
        if (videoInfo == null) {
            return;
        }

        if (startTime == 0 ) {
            return;
        }

        if (getNowTime() < startTime) {
            return;
        }
        mHistory = new History();
        mHistory.cid = videoInfo.getCid();
        mHistory.vid_title = videoInfo.getTitle();
        mHistory.vid = videoInfo.getVid();
        mHistory.play_time = play_time;
        // Without item data the cover and title stay null.
        if (videoInfo.getVideoItemData() != null) {
            if (videoInfo.getVideoItemData().getPoster() != null) {
                mHistory.cid_cover = videoInfo.getVideoItemData().getPoster().imageUrl;
                mHistory.cid_title = videoInfo.getVideoItemData().getPoster().firstLine;
            } else if (videoInfo.getVideoItemData().getWatchRecordPoster() != null) {
                mHistory.cid_cover = videoInfo.getVideoItemData().getWatchRecordPoster().imageUrl;
                mHistory.cid_title = videoInfo.getVideoItemData().getWatchRecordPoster().firstLine;
            }
        }
        NameGroup nameGroup = DetailDataManager.getInstance().getNameGroup();
        if (nameGroup != null) {
            mHistory.ngid = nameGroup.getId();
            mHistory.ngid_title = nameGroup.title;
            mHistory.ngid_logo = nameGroup.pic;
        }

        mHistory.mode = "listen";
        mHistory.duration = (int) (getNowTime() - startTime) / 1000;

        mHistory.study_mode = DetailDataManager.getInstance().getStudyMode();
        endPlayAndAddHistory(mHistory, startTime);
    }

    @Override
    protected void printHistoryDuration() {

    }

    /**
     * A record that is parcelled field by field after the base part; the constructor must read in
     * exactly the order writeToParcel writes, so a new field has to be added to both at the same
     * position.
     */
    static class History extends BaseHistory {
        public static final int HISTORY_VERSION = 5;
        private static final long serialVersionUID = -1855372528225949639L;

        public String cid;
        public String cid_title;
        public String cid_cover;
        public String ngid;
        public String ngid_title;
        public String ngid_logo;
        public String vid;
        public String vid_title;
        public int play_time;
        public int study_mode;
        /**
         * Sent as five_dime_list; convertHistory replaces a null list with an empty one.
         */
        public List<FiveDimensionsInfo> fiveDimeList;

        protected History(Parcel in) {
            super(in);
            cid = in.readString();
            cid_title = in.readString();
            cid_cover = in.readString();
            ngid = in.readString();
            ngid_title = in.readString();
            ngid_logo = in.readString();
            vid = in.readString();
            vid_title = in.readString();
            play_time = in.readInt();
            study_mode = in.readInt();
            // A fresh list is created before readList, so an unparcelled record never has a null
            // list.
            fiveDimeList = new ArrayList<>();
            in.readList(fiveDimeList, FiveDimensionsInfo.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(cid);
            dest.writeString(cid_title);
            dest.writeString(cid_cover);
            dest.writeString(ngid);
            dest.writeString(ngid_title);
            dest.writeString(ngid_logo);
            dest.writeString(vid);
            dest.writeString(vid_title);
            dest.writeInt(play_time);
            dest.writeInt(study_mode);
            dest.writeList(fiveDimeList);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public History() {

        }

        /**
         * Used by HistoryListWrapper to rebuild the list from a Parcel.
         */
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

        /**
         * Copies every field; strings and ints are copied by value, but fiveDimeList is the same
         * list object as in the source record.
         */
        public History(History history) {
            super(history);
            cid = history.cid;
            cid_title = history.cid_title;
            cid_cover = history.cid_cover;
            ngid = history.ngid;
            ngid_title = history.ngid_title;
            ngid_logo = history.ngid_logo;
            vid = history.vid;
            vid_title = history.vid_title;
            play_time = history.play_time;
            study_mode = history.study_mode;
            fiveDimeList = history.fiveDimeList;
        }
    }

    /**
     * Merges a finished play into the open record for its key. Example: an open record of 120
     * seconds and a new one of 30 seconds on the same day leave one record of 150 seconds with the
     * newest titles, ids and end_time, and nothing is appended. On a different day the old record
     * is closed with end_method 3, and the new one is appended and indexed if it is open.
     */
    @Override
    protected void addHistory(BaseHistory baseHistory) {
        if (baseHistory == null || !(baseHistory instanceof History)) {
            return;
        }
        History history = (History) baseHistory;

        History  temp = mHistoryMap.get(getKey(history));
        // A closed record left in the map is dropped here, so a new record is started rather than
        // extending it.
        if (temp != null && temp.end_method != 0) {
            mHistoryMap.remove(getKey(history));
            temp = null;
        }
        if (temp != null) {
            // The existing record gets end_method 3 but is still merged below; it stays in the map
            // until the check above removes it on the next lookup.
            if (history.end_method == 3) {
                temp.end_method = 3;
            } else if (!isSameDay(history.end_time, temp.end_time)) {
                temp.end_method = 3;
                fillEndTime(temp);
                mHistoryMap.remove(getKey(history));
                temp = null;
            }
        }

        // Durations add up; every other field is overwritten by the newest play.
        if (temp != null) {
            temp.end_time = history.end_time;
            temp.duration += history.duration;
            temp.cid_cover = history.cid_cover;
            temp.cid_title = history.cid_title;
            temp.ngid = history.ngid;
            temp.ngid_logo = history.ngid_logo;
            temp.ngid_title = history.ngid_title;
            temp.play_time = history.play_time;
            temp.vid = history.vid;
            temp.vid_title = history.vid_title;
            temp.mode = history.mode;
            temp.study_mode = history.study_mode;
        } else {
            mHistoryList.add(history);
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

        String fileName = getFileName();
        File file = new File(fileName);
        if (file.exists()) {
            file.delete();
        }

    }

    /**
     * With an open record for the key, that record is marked end_method 1 and removed from the
     * map. With a closed one, only the map entry is dropped. With none, a zero-duration record
     * with end_method 1 and today's end_time goes through addHistory. Each path then uploads
     * history and asks the server to delete the cid.
     */
    public void onWatchRecordDelete(WatchRecord watchRecord) {
        if (watchRecord == null) {
            return;
        }
        History history = mHistoryMap.get(getKey(watchRecord));
        if (history != null) {
            if (history.end_method != 0) {
                mHistoryMap.remove(getKey(watchRecord));
                history = null;
            }
        } else {
            History tempHistory = new History();
            tempHistory.cid = watchRecord.cid;
            tempHistory.vid = watchRecord.vid;
            // strTime of the watch record becomes the stored play position.
            tempHistory.play_time = watchRecord.strTime;
            tempHistory.duration = 0;
            tempHistory.end_time = formatter.format(new Date());
            tempHistory.end_method = 1;
            if (watchRecord.poster != null) {
                tempHistory.cid_title = watchRecord.poster.firstLine;
                tempHistory.cid_cover = watchRecord.poster.imageUrl;
            }

            NameGroup nameGroup = DetailDataManager.getInstance().getNameGroup();
            if (nameGroup != null) {
                tempHistory.ngid = nameGroup.getId();
                tempHistory.ngid_title = nameGroup.title;
                tempHistory.ngid_logo = nameGroup.pic;
            }

            addHistory(tempHistory);
        }

        // Non-null only when an open record was found above.
        if (history != null) {
            history.end_method = 1;
            mHistoryMap.remove(getKey(watchRecord));
        }
        uploadHistory();
        ArrayList<String> cids = new ArrayList<>();
        cids.add(watchRecord.cid);
        mHistoryDeleteModel.uploadData(cids);
    }

    /**
     * Sends a server delete for the non-null cids in the batch; local records are left unchanged
     * and no history upload is made.
     */
    public void onWatchRecordsDelete(List<XQECidHistoryItem> cids) {
        if(Utils.isEmpty(cids)){
            return;
        }
        ArrayList<String> strings = new ArrayList<>();
        for(XQECidHistoryItem cidHistoryItem : cids){
            String cid = cidHistoryItem.cid;
            if(cid != null){
                strings.add(cid);
            }
        }
        mHistoryDeleteModel.uploadData(strings);
    }

    /**
     * Uploads pending history, then requests deletion of the cid; local records are not changed.
     */
    public void onWatchRecordDelete(XQECidHistoryItem watchRecord) {
        if (watchRecord == null) {
            return;
        }
        uploadHistory();
        ArrayList<String> cids = new ArrayList<>();
        cids.add(watchRecord.cid);
        mHistoryDeleteModel.uploadData(cids);
    }

    /**
     * A knowledge card id takes precedence over a work id; with neither, no request is sent.
     */
    public void deleteWork(XQEXitemHistoryItem works){
        if(works != null){
            if(works.knowledge_card_info != null && works.knowledge_card_info.knowledge_card_id != null){
                ArrayList<Long> ids = new ArrayList<>();
                ids.add(works.knowledge_card_info.knowledge_card_id);
                mHistoryDeleteModel.uploadData(ids,DeleteType.DEL_KNOWLEDGE_CARD_TYPE);
            }else if(works.work_info != null && works.work_info.xwork_id != null){
                ArrayList<Long> ids = new ArrayList<>();
                ids.add(works.work_info.xwork_id);
                mHistoryDeleteModel.uploadData(ids,DeleteType.DEL_WORK_TYPE);
            }
        }
    }

    /**
     * Sends no ids, only the delete type; local records are not touched.
     */
    public void deleteAllWorks(){
        mHistoryDeleteModel.uploadData(null,DeleteType.DEL_ALL_KNOWLEDGECARD_AND_WORK_TYPE);
    }

    public void deleteAllCidHistory(){
        mHistoryDeleteModel.uploadData(null,DeleteType.DEL_ALL_CID_TYPE);
    }

    /**
     * The object stored in the cache file; getCacheHistory accepts only this type. As a Parcel it
     * writes a typed list that History.CREATOR reads back.
     */
    static class HistoryListWrapper implements Parcelable, Serializable {
        private static final long serialVersionUID = -3116994171146358185L;
        public ArrayList<History> historyList = new ArrayList<>();

        public HistoryListWrapper() {};

        @Override
        public int describeContents() {
            return 0;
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

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(historyList);
        }

        protected HistoryListWrapper(Parcel in) {
            this.historyList = in.createTypedArrayList(History.CREATOR);
        }
    }

    /**
     * The cache file is "history" directly under FileUtil's cache directory.
     */
    private String getFileName() {
        StringBuilder sb  = new StringBuilder();
        sb.append(FileUtil.getCacheDir());
        sb.append(File.separator).append("history");
        return sb.toString();
    }

    /**
     * Returns null when the file is missing or its content is not a HistoryListWrapper; it locks
     * the same instance as saveHistory.
     */
    public  synchronized HistoryListWrapper getCacheHistory(){
        String fileName = getFileName();
        File file = new File(fileName);
        Object cache = null;
        if(!file.exists()){
            return null;
        }
        cache = SyncFileUtil.readCache(fileName);
        if(cache != null && cache instanceof HistoryListWrapper){
            return (HistoryListWrapper)cache;
        }
        return null;
    }

    /**
     * An empty list is not written, so after clearLocalHistory the file stays deleted. The wrapper
     * refers to the live mHistoryList, not a copy, so the IO task writes the list as it is when
     * the task runs.
     */
    public synchronized void saveHistory(){
        if(Utils.isEmpty(mHistoryList)){
            return;
        }
        final String fileName = getFileName();
        File file = new File(fileName);
        final HistoryListWrapper wrapper = new HistoryListWrapper();
        wrapper.historyList = mHistoryList;
        ThreadManager.getInstance().execIo(new Runnable() {
            @Override
            public void run() {
                try{
                    SyncFileUtil.writeObjectCache(wrapper,fileName);
                }catch (OutOfMemoryError|Exception e){
                    System.gc();
                }
            }
        });
    }

    /**
     * Fills a null fiveDimeList on the stored record itself before building; mode, study_mode,
     * end_method and vid_title are not sent, and the int duration and play_time are widened to
     * long.
     */
    private XQECidHistoryItem convertHistory(History history){
        if(history == null){
            return null;
        }
        if(history.fiveDimeList == null){
            history.fiveDimeList = new ArrayList<>();
        }
        return new XQECidHistoryItem.Builder().cid(history.cid).cid_cover(history.cid_cover)
                .cid_title(history.cid_title).duration((long)history.duration).end_time(history.end_time).five_dime_list(history.fiveDimeList)
                .ngid(history.ngid).play_time((long)history.play_time).vid(history.vid).build();
    }

    /**
     * Gives null, not an empty list, for a null or empty input; otherwise one item per record in
     * list order.
     */
    private List convertHistory(ArrayList<History> histories){
        if(Utils.isEmpty(histories)){
            return null;
        }
        ArrayList<XQECidHistoryItem> items = new ArrayList<>();
        for(History history : histories){
            items.add(convertHistory(history));
        }
        return items;
    }

    @Override
    protected List getHistoryList() {
        return convertHistory(mHistoryList);
    }

    @Override
    protected BaseHistory newHistory(BaseHistory last) {
        if(!(last instanceof History)){
            return new History();
        }
        return new History((History) last);
    }
}
