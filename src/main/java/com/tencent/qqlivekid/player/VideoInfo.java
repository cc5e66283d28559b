package com.tencent.qqlivekid.player;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.mmkv.KidMMKV;
import com.tencent.qqlivekid.net.NetworkUtil;
import com.tencent.qqlivekid.offline.aidl.DownloadRichRecord;
import com.tencent.qqlivekid.offline.client.cachechoice.FingerCacheItemWrapper;
import com.tencent.qqlivekid.protocol.jce.IconTagText;
import com.tencent.qqlivekid.protocol.jce.MarkLabel;
import com.tencent.qqlivekid.protocol.jce.Poster;
import com.tencent.qqlivekid.protocol.jce.VideoItemData;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.KingCardUtil;
import com.tencent.qqlivekid.videodetail.manager.DetailDataManager;
import com.tencent.qqlivekid.videodetail.manager.VideoDownloadHelper;
import com.tencent.qqlivekid.videodetail.utils.DefinitionFreeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class VideoInfo implements Parcelable {
    public static final String LONG_VIDEO = "LONG_VIDEO";
    public static final String SHORT_VIDEO = "SHORT_VIDEO";
    public static final String VERTICAL_VIDEO = "VERTICAL_VIDEO";
    public static final String NORMAL = "NORMAL";
    public static final String WHY_ME_DETAIL_VIDEO = "WHY_ME_DETAIL_VIDEO";
    /**
     * CAN_PLAY and CAN_PLAY_TOO are the only playCopyRight values that canRealPlay accepts; the
     * other codes here make it return false.
     */
    public static final int CAN_PLAY = 1;
    public static final int CAN_PLAY_TOO = 103;
    public static final int NEED_REFRESH_VIDEO_INFO = 102;
    public static final int WEB_PLAY = 101;//url play

    /**
     * Values for loadState, read back by isLoadVideo and isSwitchDefinition.
     */
    public static final int LOAD_SATE_LOADING = 0;
    public static final int LOAD_SATE_SWITCH_DEFINITION = 1;
    public static final int LOAD_STATE_OFFLINE_RESTART = 3;

    /**
     * Values for playType; the live type has no named constant, and isLive compares against the
     * literal 1.
     */
    public static final int EXTERNAL_PLAY = 0;              // dlna/airPlayer
    public static final int TV_PLAY = 2;                    // vod
    public static final int PC_PLAY = 3;                    // offline

    public static final String PLAYER_CFG_KEY_PAY_TYPE = "paytype";
    public static final String PLAY_SEQ_NUM_KEY = "play_seq_num_key";
    public static final String CONTROL = "CONTROL";
    public int studyMode = 0;                               // 学习模式 0:普通模式 1:鹅鹅跟读

    /**
     * KidMMKV key under which setUserSetDefinition stores Definition.value(); -1 means nothing is
     * stored, and getWantedDefinition writes -1 to clear it.
     */
    private static final String KEY_USER_SET_DEFINITION = "KEY_USER_SET_DEFINITION";

    /**
     * Static, so one in-memory user choice is shared by every VideoInfo; it is null until
     * setUserSetDefinition gets a non-null value, and getWantedDefinition resets it on metered
     * networks.
     */
    private static Definition userSetDefinition = null;

    private boolean isAutoPlay;
    private boolean isBlockAutoPlay = false;                 //屏蔽播放设置，默认false，为true时，不执行自动播放下一个
    private boolean isCharged;                              // 本次是否已经收费，用来一次付费后记录是否自动进行下一个播放
    private boolean isNotStroeWatchedHistory = false;                //是否不保存播放历史到本地和数据库
    private boolean isQiaohuVIP = false;                     //是否是 乔还的会员视频 （预览视频是启动试看）
    private long skipStart;                                 //片头时间
    // 用户自己设定的清晰度,可能为null
    private String wantedDefinition;

    private String vid;
    private String cid;
    private String title;
    private String nextVid;
    private String nextCid;
    private int nextIndex;

    private String horizontalPosterImgUrl;
    /**
     * 增加跳段字段手动跳段使用
     */
    private long videoSkipStart;
    private long videoSkipEnd;

    private int playType;
    private int playCopyRight;      // 版权信息，播放视频的权限，不作为收费判断条件
    private int downloadCopyRight;  // 收费状态 为9 支持3s试看  其他可以下载
    private IconTagText playCopyRightTips;
    private boolean isTrailor;
    private boolean isPlayed;
    private int payState;
    private boolean needCharge;
    private Poster watchRecordPoster;// 观看记录使用的Poster

    private String streamId;        // 只有dlna/airplay 播放用
    private DownloadRichRecord downloadRichRecord; // 推荐模块用
    private String lid;
    private Poster poster;          // cp More按钮poster
    private FingerCacheItemWrapper gameWrapper;
    private VideoItemData videoItemData;
    private String filePath;                                //本地视频路径，设置后用本地文件播放
    private String programid;
    private boolean forceLoad = false;
    private boolean isFingerVideo;
    private boolean isAd = false;

    private String maxHistoryVid;
    private String reportParams;
    private String reportKey;
    private String watchRecordPageContext;
    private ArrayList<MarkLabel> titleMarkLabelList = null;//标题markLabel列表
    private String actionUrl;// 播放收费模块需要

    private int loadState = LOAD_SATE_LOADING; //视频是否切清晰度
    private long videoType;
    private String mPlayMode = "";// 播放模式

    private boolean mCheckOfflinePlayLimit = true;  //是否检查离线缓存的播放限制，默认检查

    private boolean isAdSkip = false;

    /**
     * Opaque byte that is only stored, returned and carried through the Parcel.
     */
    private byte mVideoInfoFlag = 0;//用做自定义标记

    /**
     * Same as getInt(key, 0), so a missing key or a value that is not an Integer yields 0.
     */
    public int getInt(String key) {
        return getInt(key,0);
    }

    public boolean canRealPlay() {
        return canRealPlay(playCopyRight);
    }

    public static boolean canRealPlay(int playCopyRight) {
        return playCopyRight == CAN_PLAY || playCopyRight == CAN_PLAY_TOO;
    }

    public boolean isTrailor() {
        return isTrailor;
    }

    public boolean isPlayed() {
        return isPlayed;
    }

    public void setPlayed(boolean played) {
        isPlayed = played;
        LogService.i("VideoInfo", "setPlayed( " + played + " )");
    }

    public void setNeedCharge(boolean needCharge) {
        this.needCharge = needCharge;
    }

    public boolean isNeedCharge() {
        return needCharge;
    }

    public void setPayState(int payState) {
        this.payState = payState;
    }

    public int getPayState() {
        return payState;
    }

    public DownloadRichRecord getDownloadRichRecord() {
        return downloadRichRecord;
    }

    public void setDownloadCopyRight(int downloadCopyRight) {
        this.downloadCopyRight = downloadCopyRight;
    }

    public int getDownloadCopyRight() {
        return downloadCopyRight;
    }

    public void setPlayCopyRight(int playCopyRight) {
        this.playCopyRight = playCopyRight;
    }

    public int getPlayCopyRight() {
        return playCopyRight;
    }

    public IconTagText getPlayCopyRightTips() {
        // A tip object whose text is null or empty counts as absent, so callers only need a null
        // check.
        return playCopyRightTips != null && !TextUtils.isEmpty(playCopyRightTips.text) ? playCopyRightTips : null;
    }

    /**
     * Returns this so it can be chained with the other fluent setters such as setAutoPlay and
     * setSkipStart.
     */
    public VideoInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getTitle() {
        return title;
    }

    /**
     * 该方法仅用在本地视频播放的地方，DLNA/AirPlayer等。
     */
    public VideoInfo setStreamId(String streamId) {
        this.streamId = streamId;
        return this;
    }

    public String getStreamId() {
        return streamId;
    }

    public boolean isOut() {
        // True only when playCopyRight is exactly 0; the constructors set CAN_PLAY, so it only
        // becomes true through setPlayCopyRight or a Parcel.
        return getPlayCopyRight() == 0;
    }

    /**
     * 是否支持播放
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(vid) || !this.canRealPlay();
    }

    public boolean isValidForDLNA() {
        // DLNA/AirPlay playback can use streamId instead of vid, so either one is enough here.
        return !TextUtils.isEmpty(vid) || !TextUtils.isEmpty(streamId);
    }

    public void setMaxHistoryVid(String maxVid) {
        this.maxHistoryVid = maxVid;
    }

    public String getMaxHistoryVid() {
        return maxHistoryVid;
    }

    public VideoInfo setWantedDefinition(String definition) {
        this.wantedDefinition = definition;
        return this;
    }

    public String getWantedDefinition() {
        // The shared choice is used only when this instance has no definition of its own;
        // otherwise wantedDefinition is returned as is, after being copied to sFormat.
        if (TextUtils.isEmpty(wantedDefinition)) {
            // On a metered connection (neither Wi-Fi nor King Card) the stored choice is wiped in
            // memory and in KidMMKV. A choice made earlier on Wi-Fi is then gone, and
            // getUserSetDefinition also returns null afterwards.
            if (!NetworkUtil.isWifi()&& !KingCardUtil.getInstance().isKingCard()) {
                userSetDefinition = null;
                KidMMKV.putInt(KEY_USER_SET_DEFINITION, -1);
            }
            String definition = VideoInfo.getUserSetDefinitionMemory();
            // After that wipe, memory is always null on a metered network, so this branch gives
            // getDefaultDefinition, which there is the second name of Definition.HD.
            if (definition == null && !NetworkUtil.isWifi() && !KingCardUtil.getInstance().isKingCard()) {
                definition = VideoInfo.getDefaultDefinition();
            }
            // Reached on Wi-Fi or King Card when nothing is in memory, for example after a
            // restart, so the persisted int is mapped to a name.
            if (definition == null) {
                definition = VideoInfo.getUserSetDefinitionMMKV();
            }
            // 非VIP用户只有在登录且蓝光免费时才能使用蓝光清晰度
            if (definition != null && TextUtils.equals(definition, Definition.BD.getNames()[0]) && !LoginManager.getInstance().isVip()) {
                if (LoginManager.getInstance().isLogined()) {
                    if (!DefinitionFreeUtil.getInstance().isBDFree()) {
                        definition = null;
                    }
                } else {
                    definition = null;
                }
            }
            if (definition == null) {
                definition = VideoInfo.getDefaultDefinition();
            }
            // sFormat is static state read elsewhere; every call overwrites it, including calls
            // from toString.
            VideoDownloadHelper.sFormat = definition;
            return definition;
        }
        VideoDownloadHelper.sFormat = wantedDefinition;
        return wantedDefinition;
    }

    public String getHorizontalPosterImgUrl() {
        return horizontalPosterImgUrl;
    }

    public void setHorizontalPosterImgUrl(String horizontalPosterImgUrl) {
        this.horizontalPosterImgUrl = horizontalPosterImgUrl;
    }

    /**
     * Prefers the in-memory choice and falls back to the persisted int. HD is reported by its
     * second name and every other definition by its first. The persisted ints 2, 3, 4 and 5 map to
     * SD, HD, SHD and BD, and any other stored value gives null.
     */
    public static String getUserSetDefinition() {
        if (userSetDefinition != null) {
            if (userSetDefinition.value() != Definition.HD.value()) {
                return userSetDefinition.getNames()[0];
            }
            return Definition.HD.getNames()[1];
        } else {
            int define = KidMMKV.getInt(KEY_USER_SET_DEFINITION, -1);
            if (define != -1) {
                if (define == 2) {
                    return Definition.SD.getNames()[0];
                } else if (define == 3) {
                    return Definition.HD.getNames()[1];
                } else if (define == 4) {
                    return Definition.SHD.getNames()[0];
                } else if (define == 5) {
                    return Definition.BD.getNames()[0];
                }
            }
        }
        return null;
    }

    /**
     * Same mapping as the persisted branch of getUserSetDefinition, but it ignores the in-memory
     * field, so it still answers after that field was cleared.
     */
    public static String getUserSetDefinitionMMKV() {
        int define = KidMMKV.getInt(KEY_USER_SET_DEFINITION, -1);
        if (define != -1) {
            if (define == 2) {
                return Definition.SD.getNames()[0];
            } else if (define == 3) {
                return Definition.HD.getNames()[1];
            } else if (define == 4) {
                return Definition.SHD.getNames()[0];
            } else if (define == 5) {
                return Definition.BD.getNames()[0];
            }
        }
        return null;
    }

    /**
     * Memory-only counterpart: null whenever no choice was set in this process or it was cleared
     * on a metered network.
     */
    public static String getUserSetDefinitionMemory() {
        if (userSetDefinition != null) {
            if (userSetDefinition.value() != Definition.HD.value()) {
                return userSetDefinition.getNames()[0];
            }
            return Definition.HD.getNames()[1];
        }
        return null;
    }

    public static String getDefaultDefinition() {
        // Wi-Fi or King Card gets the first SHD name; any other connection gets the second HD
        // name.
        if (NetworkUtil.isWifi() || KingCardUtil.getInstance().isKingCard()) {
            return Definition.SHD.getNames()[0];
        } else {
            return Definition.HD.getNames()[1];
        }
    }

    /**
     * A null argument clears only the memory copy and leaves KidMMKV and sFormat untouched, so
     * getUserSetDefinition still returns the persisted name afterwards.
     */
    public static void setUserSetDefinition(Definition definition) {
        userSetDefinition = definition;
        if (userSetDefinition != null) {
            // HD is written to sFormat by its second name, matching how the getters report HD.
            if (userSetDefinition.value() == Definition.HD.value()) {
                VideoDownloadHelper.sFormat = Definition.HD.getNames()[1];
            } else {
                VideoDownloadHelper.sFormat = definition.getNames()[0];
            }
            KidMMKV.putInt(KEY_USER_SET_DEFINITION, definition.value());
        }
    }

    public boolean isAutoPlay() {
        return isAutoPlay;
    }

    public VideoInfo setAutoPlay(boolean autoPlay) {
        isAutoPlay = autoPlay;
        return this;
    }

    public boolean isBlockAutoPlay() {
        return isBlockAutoPlay;
    }

    public void setIsBlockAutoPlay(boolean isBlockAutoPlay) {
        this.isBlockAutoPlay = isBlockAutoPlay;
    }

    public long getSkipStart() {
        return skipStart;
    }

    public VideoInfo setSkipStart(long skipStart) {
        this.skipStart = skipStart;
        return this;
    }

    /**
     * Never returns null; a missing cid reads as an empty string, as getLid and getActionUrl also
     * do.
     */
    public String getCid() {
        return cid != null ? cid : "";
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public VideoInfo setPlayType(int type) {
        this.playType = type;
        return this;
    }

    public int getPlayType() {
        return playType;
    }

    public VideoInfo setDownloadRichRecord(DownloadRichRecord downloadRichRecord) {
        this.downloadRichRecord = downloadRichRecord;
        return this;
    }

    public String getVid() {
        return vid;
    }

    public String getLid() {
        return lid != null ? lid : "";
    }

    /**
     * Two infos are equal when their vids are equal, and two null vids also count as equal.
     * getClass is compared, so a subclass instance never equals a plain VideoInfo.
     */
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        VideoInfo other = (VideoInfo) obj;

        if (vid == null) {
            if (other.vid != null)
                return false;
        } else if (!vid.equals(other.vid))
            return false;
        return true;
    }

    /**
     * Uses only vid, to stay consistent with equals; a null vid hashes to 31 * 1 + 0 = 31.
     */
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((vid == null) ? 0 : vid.hashCode());
        return result;
    }

    public boolean isVOD() {
        return getPlayType() == TV_PLAY;
    }

    public boolean isLive() {
        return getPlayType() == 1;
    }

    public boolean isOffLine() {
        return getPlayType() == PC_PLAY;
    }

    public void setCharged(boolean charged) {
        this.isCharged = charged;
    }

    public boolean isCharged() {
        return isCharged;
    }

    public boolean hasNextVideo() {
        // An empty nextVid counts as no next video; the constructors set it to "", so a new info
        // has none.
        return !TextUtils.isEmpty(nextVid);
    }

    public void setNextVid(String nextVid) {
        this.nextVid = nextVid;
    }

    public String getNextVid() {
        return nextVid;
    }

    public void setNextCid(String nextCid) {
        this.nextCid = nextCid;
    }

    public String getNextCid() {
        return nextCid;
    }

    /**
     * vid 相同或 info 带有 programid 时，用 info 的字段覆盖当前字段
     */
    public boolean update(VideoInfo info) {
        // Merges only when info's non-empty vid equals this vid, or when info carries a programid;
        // the programid path can replace this vid with a different one. Fields not copied here,
        // such as playCopyRight, skipStart, wantedDefinition, filePath, lid and the config map,
        // keep their current values. It returns whether a merge happened.
        if (info != null && ((!TextUtils.isEmpty(info.getVid()) && info.getVid().equals(vid)) || !TextUtils.isEmpty(info.getProgramid()))) {
            // getCid never returns null, so after a merge cid is at least "".
            this.cid = info.getCid();
            this.vid = info.getVid();
            nextVid = info.nextVid;
            nextCid = info.nextCid;
            title = info.title;
            titleMarkLabelList = info.titleMarkLabelList;
            videoItemData = info.videoItemData;
            poster = info.poster;
            isTrailor = info.isTrailor;
            nextIndex = info.nextIndex;
            downloadCopyRight = info.downloadCopyRight;
            payState = info.payState;
            watchRecordPoster = info.watchRecordPoster;

            vid = info.vid;
            programid = info.programid;
            isNotStroeWatchedHistory = info.isNotStroeWatchedHistory;
            reportParams = info.reportParams;
            reportKey = info.reportKey;
            isAutoPlay = info.isAutoPlay;
            isQiaohuVIP = info.isQiaohuVIP;
            studyMode = info.studyMode;
            return true;
        }
        return false;
    }

    public VideoItemData getVideoItemData() {
        return videoItemData;
    }

    public void setVideoItemData(VideoItemData videoData) {
        this.videoItemData = videoData;
    }

    public Poster getPoster() {
        return poster;
    }

    public void setPoster(Poster poster) {
        this.poster = poster;
    }


    /**
     * Writes into the Poster objects held by reference, so any other holder of the same objects
     * sees the new title.
     */
    public void setPosterTitle(String title) {
        if (poster != null) {
            poster.firstLine = title;
        }
        if (watchRecordPoster != null) {
            watchRecordPoster.firstLine = title;
        }
    }


    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Setting a non-empty filePath alone switches this info to local-file playback.
     */
    public boolean isLocalVideo() {
        return !TextUtils.isEmpty(filePath);
    }

    public String getFilePath() {
        return filePath;
    }

    public String getProgramid() {
        return this.programid;
    }

    public void setProgramid(String programid) {
        this.programid = programid;
    }

    public void setForceLoad(boolean isForceLoad) {
        forceLoad = isForceLoad;
    }

    public boolean isForceLoad() {
        return forceLoad;
    }

    public void setNextIndex(int nextIndex) {
        this.nextIndex = nextIndex;
    }

    public int getNextIndex() {
        return nextIndex;
    }

    public void setNotStroeWatchedHistory(boolean isNotStroeWatchedHistory) {
        this.isNotStroeWatchedHistory = isNotStroeWatchedHistory;
    }

    public boolean isNotStroeWatchedHistory() {
        return isNotStroeWatchedHistory;
    }

    public void setIsAd(boolean isAd) {
        this.isAd = isAd;
    }

    public boolean isAd() {
        return this.isAd;
    }

    public void setReportParams(String key, String params) {
        this.reportKey = key;
        this.reportParams = params;
    }

    public String getReportKey() {
        return this.reportKey;
    }

    public String getReportParams() {
        return this.reportParams;
    }

    public void setWatchRecordPageContext(String pagecontext) {
        this.watchRecordPageContext = pagecontext;
    }

    public String getWatchRecordPageContext() {
        return this.watchRecordPageContext;
    }

    public void setWatchRecordPoster(Poster watchRecordPoster) {
        this.watchRecordPoster = watchRecordPoster;
    }

    public Poster getWatchRecordPoster() {
        return this.watchRecordPoster;
    }

    public String getActionUrl() {
        return actionUrl != null ? actionUrl : "";
    }

    public void setFingerVideo(boolean isFingerVideo) {
        this.isFingerVideo = isFingerVideo;
    }

    /**
     * 游戏模块使用，自己创建Wrapper，便于使用已下载文件
     */
    public FingerCacheItemWrapper getGameWrapper() {
        return gameWrapper;
    }

    public void setGameWrapper(FingerCacheItemWrapper gameWrapper) {
        this.gameWrapper = gameWrapper;
    }

    public boolean isFingerVideo() {
        return isFingerVideo;
    }

    /**
     * 设置视频加载状态
     */
    public void setLoadState(int state) {
        this.loadState = state;
    }

    public int getLoadState() {
        return loadState;
    }

    /**
     * 视频切换清晰度状态
     */
    public boolean isSwitchDefinition() {
        // True only while loadState is LOAD_SATE_SWITCH_DEFINITION; LOAD_STATE_OFFLINE_RESTART
        // makes both this and isLoadVideo false.
        return this.loadState == LOAD_SATE_SWITCH_DEFINITION;
    }

    public boolean isLoadVideo() {
        return this.loadState == LOAD_SATE_LOADING;
    }

    /**
     * 设置是否检查离线播放限制
     */
    public void setNeedCheckOfflinePlayLimit(boolean check) {
        this.mCheckOfflinePlayLimit = check;
    }

    /**
     * 获取是否检查播放限制
     */
    public boolean needCheckOfflinePlayLimit() {
        return mCheckOfflinePlayLimit;
    }

    /**
     * 判断离线视频是否播放过期
     */
    public boolean isOffLineExpired() {
        // With no download record the video is treated as not expired.
        if (downloadRichRecord != null) {
            return downloadRichRecord.isExpired();
        }
        return false;
    }


    /**
     * 记录播放方式
     */
    public void setPlayMode(String playMode) {
        this.mPlayMode = playMode;
    }

    public String getPlayMode() {
        return mPlayMode;
    }

    public long getVideoSkipStart() {
        return videoSkipStart;
    }

    public long getVideoSkipEnd() {
        return videoSkipEnd;
    }

    public long getVideoType() {
        return videoType;
    }


    public void setVideoFlag(byte flag) {
        this.mVideoInfoFlag = flag;
    }

    public byte getVideoFlag() {
        return mVideoInfoFlag;
    }

    public void setSkipAd(boolean isAdSkip) {
        this.isAdSkip = isAdSkip;
    }

    public boolean isAdSkip() {
        return isAdSkip;
    }

    public ArrayList<MarkLabel> getTitleMarkLabelList() {
        return titleMarkLabelList;
    }

    public boolean isQiaohuVIP() {
        return isQiaohuVIP;
    }

    public void setQiaohuVIP(boolean QiaohuVIP) {
        isQiaohuVIP = QiaohuVIP;
    }

    /**
     * Required by Parcelable; rebuilds instances through the protected Parcel constructor.
     */
    public static final Creator<VideoInfo> CREATOR = new Creator<VideoInfo>() {
        public VideoInfo createFromParcel(Parcel in) {
            return new VideoInfo(in);
        }

        public VideoInfo[] newArray(int size) {
            return new VideoInfo[size];
        }
    };

    /**
     * Uses the public single-argument constructor, so it gets its defaults: auto-play on, VOD play
     * type, empty cid and title.
     */
    static VideoInfo makeVideoInfo(String vid) {
        return new VideoInfo(vid);
    }

    static VideoInfo makeVideoInfo(String actionUrl, VideoItemData videoItemData, String cid, boolean isplay, long skipStart
            , String definition, String horizontalPosterImgUrl, int payState, Poster watchRecordPoster, boolean isQiaohuVIP) {
        // videoItemData must not be null, because its vid and title are read here. The constructor
        // then sets the videoItemData field itself to null, so only those two values survive.
        return new VideoInfo(actionUrl, videoItemData.vid, cid, videoItemData.title, TV_PLAY, isplay, skipStart, definition, horizontalPosterImgUrl, payState, watchRecordPoster, isQiaohuVIP);
    }

    public static VideoInfo makeVideoInfo(String vid, String cid, boolean isplay, long skipStart, String title, int payState, boolean isQiaohuVIP) {
        // Builds a VOD (TV_PLAY) info without an action URL, a definition or a poster;
        // horizontalPosterImgUrl becomes "".
        return new VideoInfo(vid, cid, TV_PLAY, isplay, title, skipStart, payState, isQiaohuVIP);
    }

    public VideoInfo() {
    }

    /**
     * Resets the playback flags and sets playCopyRight to CAN_PLAY. studyMode is read from
     * DetailDataManager once, at construction, so later changes there do not reach this object.
     */
    private VideoInfo(String actionUrl, String vid, String cid, String title, int playType, boolean isAutoPlay,
                      long skipStart, String definition, String horizontalPosterImgUrl, int payState, Poster watchRecordPoster, boolean isQiaohuVIP) {
        this.actionUrl = actionUrl;
        this.vid = vid;
        this.cid = cid;
        this.playType = playType;
        this.isAutoPlay = isAutoPlay;
        isBlockAutoPlay = false;
        this.skipStart = skipStart;
        streamId = "";
        playCopyRight = CAN_PLAY;
        playCopyRightTips = null;
        downloadCopyRight = 8;
        this.payState = payState;
        this.title = title;
        this.nextVid = "";
        nextCid = "";
        lid = "";
        videoSkipStart = 0;
        videoSkipEnd = 0;
        this.wantedDefinition = definition;
        poster = null;
        titleMarkLabelList = null;
        isTrailor = false;
        isPlayed = false;
        videoItemData = null;
        isAdSkip = false;
        mPlayMode = "";
        this.watchRecordPoster = watchRecordPoster;
        this.horizontalPosterImgUrl = horizontalPosterImgUrl;
        this.isQiaohuVIP = isQiaohuVIP;
        studyMode = DetailDataManager.getInstance().getStudyMode();
    }

    private VideoInfo(String actionUrl, String vid, String cid, String title, int playType, boolean isAutoPlay,
                      long skipStart, String definition, String horizontalPosterImgUrl, int payState, Poster watchRecordPoster, FingerCacheItemWrapper wrapper, boolean isQiaohuVIP) {
        // Delegates all shared setup to the constructor above, then adds the game wrapper.
        this(actionUrl, vid, cid, title, playType, isAutoPlay, skipStart, definition, horizontalPosterImgUrl, payState, watchRecordPoster, isQiaohuVIP);
        this.gameWrapper = wrapper;
    }

    private VideoInfo(String vid, String cid, int playType, boolean isAutoPlay, String title, long skipStart, int payState, boolean isQiaohuVIP) {
        this.vid = vid;
        this.cid = cid;
        this.playType = playType;
        this.isAutoPlay = isAutoPlay;
        isBlockAutoPlay = false;
        this.title = title;
        this.skipStart = skipStart;
        streamId = "";
        playCopyRight = CAN_PLAY;
        playCopyRightTips = null;
        downloadCopyRight = 8;
        nextVid = "";
        nextCid = "";
        this.payState = payState;
        lid = "";
        videoSkipStart = 0;
        videoSkipEnd = 0;
        poster = null;
        horizontalPosterImgUrl = "";
        titleMarkLabelList = null;
        isTrailor = false;
        isPlayed = false;
        videoItemData = null;
        isAdSkip = false;
        mPlayMode = "";
        this.isQiaohuVIP = isQiaohuVIP;
        // Like the constructor above, studyMode is snapshotted from DetailDataManager here.
        studyMode = DetailDataManager.getInstance().getStudyMode();
    }

    /**
     * Initial capacity 0, because most infos carry no extra config. The map is not written to the
     * Parcel, so a parcelled copy starts with it empty.
     */
    private Map<String, Object> mConfigMap = new HashMap<>(0);

    /**
     * Unlike the private constructors, this one does not read DetailDataManager, so studyMode
     * keeps its field default of 0, and wantedDefinition starts as "", which getWantedDefinition
     * treats as unset.
     */
    public VideoInfo(String vid) {
        this.vid = vid;
        cid = "";
        playType = TV_PLAY;
        isAutoPlay = true;
        isBlockAutoPlay = false;
        skipStart = 0;
        streamId = "";
        playCopyRight = CAN_PLAY;
        playCopyRightTips = null;
        downloadCopyRight = 1;
        title = "";
        this.nextVid = "";
        nextCid = "";
        payState = 8;
        lid = "";
        videoSkipStart = 0;
        videoSkipEnd = 0;
        wantedDefinition = "";
        poster = null;
        horizontalPosterImgUrl = "";
        titleMarkLabelList = null;
        isTrailor = false;
        isPlayed = false;
        videoItemData = null;
        isAdSkip = false;
        mPlayMode = "";
    }
    public void putConfig(String key, Object v) {
        mConfigMap.put(key, v);
    }

    public void removeConfig(String key){
        mConfigMap.remove(key);
    }

    public Object getConfig(String key) {
        return mConfigMap.get(key);
    }

    public boolean hasConfig(String key) {
        return mConfigMap.containsKey(key);
    }

    /**
     * A missing key or a null value gives defaultValue quietly. A value of another type, e.g.
     * putConfig("k", "5") or a Long, logs a warning and also gives defaultValue; for "k" with
     * default 7 the result is 7.
     */
    public int getInt(String key, int defaultValue) {
        int result = defaultValue;
        Object v = mConfigMap.get(key);
        if (v != null) {
            try {
                result = (Integer) v;
            } catch (ClassCastException e) {
                typeWarning(key, v, "Integer", defaultValue, e);
            }
        }
        return result;
    }

    /**
     * Reads must follow exactly the same order and types as writeToParcel; a new field has to be
     * added at the same position on both sides, or every later field is read wrongly.
     */
    protected VideoInfo(Parcel in) {
        filePath = in.readString();
        vid = in.readString();
        cid = in.readString();
        programid = in.readString();
        streamId = in.readString();
        lid = in.readString();
        playType = in.readInt();
        title = in.readString();
        nextVid = in.readString();
        nextCid = in.readString();
        nextIndex = in.readInt();
        isAutoPlay = in.readByte() != 0;
        isBlockAutoPlay = in.readByte() != 0;
        isNotStroeWatchedHistory = in.readByte() != 0;
        isTrailor = in.readByte() != 0;
        isPlayed = in.readByte() != 0;
        isCharged = in.readByte() != 0;
        isAdSkip = in.readByte() != 0;
        needCharge = in.readByte() != 0;
        forceLoad = in.readByte() != 0;
        isAd = in.readByte() != 0;
        maxHistoryVid = in.readString();
        wantedDefinition = in.readString();
        horizontalPosterImgUrl = in.readString();
        reportKey = in.readString();
        reportParams = in.readString();
        watchRecordPageContext = in.readString();
        actionUrl = in.readString();
        loadState = in.readInt();
        payState = in.readInt();
        playCopyRight = in.readInt();
        // These protocol objects travel by Java serialization, so their classes have to stay
        // Serializable and compatible on both sides.
        playCopyRightTips = (IconTagText) in.readSerializable();
        downloadCopyRight = in.readInt();
        skipStart = in.readLong();
        videoSkipStart = in.readLong();
        videoSkipEnd = in.readLong();
        videoType = in.readLong();

        watchRecordPoster = (Poster) in.readSerializable();
        poster = (Poster) in.readSerializable();
        videoItemData = (VideoItemData) in.readSerializable();
        downloadRichRecord = in.readParcelable(DownloadRichRecord.class.getClassLoader());
        gameWrapper = in.readParcelable(FingerCacheItemWrapper.class.getClassLoader());
        // The list is created here before readList fills it, so after unparcelling
        // titleMarkLabelList is never null, even where it was null before.
        titleMarkLabelList = new ArrayList<>();
        in.readList(titleMarkLabelList, MarkLabel.class.getClassLoader());
        mPlayMode = in.readString();
        mCheckOfflinePlayLimit = in.readByte() != 0;
        mVideoInfoFlag = in.readByte();
        isFingerVideo = in.readByte() != 0;
        isQiaohuVIP = in.readByte() != 0;
        studyMode = in.readInt();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Mirrors the Parcel constructor field by field; booleans go out as one byte each, 1 or 0.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filePath);
        dest.writeString(vid);
        dest.writeString(cid);
        dest.writeString(programid);
        dest.writeString(streamId);
        dest.writeString(lid);
        dest.writeInt(playType);
        dest.writeString(title);
        dest.writeString(nextVid);
        dest.writeString(nextCid);
        dest.writeInt(nextIndex);
        dest.writeByte((byte) (isAutoPlay ? 1 : 0));
        dest.writeByte((byte) (isBlockAutoPlay ? 1 : 0));
        dest.writeByte((byte) (isNotStroeWatchedHistory ? 1 : 0));
        dest.writeByte((byte) (isTrailor ? 1 : 0));
        dest.writeByte((byte) (isPlayed ? 1 : 0));
        dest.writeByte((byte) (isCharged ? 1 : 0));
        dest.writeByte((byte) (isAdSkip ? 1 : 0));
        dest.writeByte((byte) (needCharge ? 1 : 0));
        dest.writeByte((byte) (forceLoad ? 1 : 0));
        dest.writeByte((byte) (isAd ? 1 : 0));
        dest.writeString(maxHistoryVid);
        dest.writeString(wantedDefinition);
        dest.writeString(horizontalPosterImgUrl);
        dest.writeString(reportKey);
        dest.writeString(reportParams);
        dest.writeString(watchRecordPageContext);
        dest.writeString(actionUrl);
        dest.writeInt(loadState);
        dest.writeInt(payState);
        dest.writeInt(playCopyRight);
        dest.writeSerializable(playCopyRightTips);
        dest.writeInt(downloadCopyRight);
        dest.writeLong(skipStart);
        dest.writeLong(videoSkipStart);
        dest.writeLong(videoSkipEnd);
        dest.writeLong(videoType);
        dest.writeSerializable(watchRecordPoster);
        dest.writeSerializable(poster);
        dest.writeSerializable(videoItemData);
        dest.writeParcelable(downloadRichRecord, flags);
        dest.writeParcelable(gameWrapper, flags);
        dest.writeList(titleMarkLabelList);
        dest.writeString(mPlayMode);
        dest.writeByte((byte) (mCheckOfflinePlayLimit ? 1 : 0));
        dest.writeByte(mVideoInfoFlag);
        dest.writeByte((byte) (isFingerVideo ? 1 : 0));
        dest.writeByte((byte) (isQiaohuVIP ? 1 : 0));
        dest.writeInt(studyMode);
    }

    @Override
    public String toString() {
        // With no vid this calls getWantedDefinition, so even logging an info can clear the stored
        // definition on a metered network and overwrite sFormat.
        return !TextUtils.isEmpty(vid) ? "vid:" + vid : ",definition:" + getWantedDefinition();
    }

    /**
     * Called only from getInt after a null check, so value is non-null here and getClass() cannot
     * throw; it logs the message and then the exception.
     */
    void typeWarning(final String key, final Object value, final String className,
                     final Object defaultValue, final ClassCastException e) {
        StringBuilder sb = new StringBuilder();
        sb.append("Key ");
        sb.append(key);
        sb.append(" expected ");
        sb.append(className);
        sb.append(" but value was a ");
        sb.append(value.getClass().getName());
        sb.append(".  The default value ");
        sb.append(defaultValue);
        sb.append(" was returned.");
        Log.w("VideoInfo", sb.toString());
        Log.w("VideoInfo", "Attempt to cast generated internal exception:", e);
    }
}
