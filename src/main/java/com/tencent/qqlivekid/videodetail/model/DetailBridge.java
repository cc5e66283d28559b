/*
 * Turns the action URL that opens the video detail page into public fields the page reads: ids,
 * entry source, offline, listen and study flags, start position and screen options.
 * getParamFromIntent fills them on first open through initDataWithActionUrl. resetPageIfNeed
 * reparses a newer URL on a page that is already open and reports whether the page must switch
 * video, using resetPageSetting, needReturnTrue and reset. Parsing also drives shared singletons:
 * it stops DLNA for offline entries and turns listening mode on MediaPlayerProxy on or off.
 */
package com.tencent.qqlivekid.videodetail.model;

import android.content.Intent;
import android.text.TextUtils;

import com.tencent.qqlive.dlna.DlnaController;
import com.tencent.qqlivekid.net.NetworkUtil;
import com.tencent.qqlivekid.player.Definition;
import com.tencent.qqlivekid.protocol.jce.WatchRecord;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.ChannelUtil;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.utils.manager.ActionManager;
import com.tencent.qqlivekid.videodetail.listen.MediaPlayerProxy;
import com.tencent.qqlivekid.watchrecord.WatchRecordModel;

import java.util.HashMap;

public class DetailBridge {

    /**
     * Open types kept in currentOpenType: download when the URL has isOffLine=true, video
     * otherwise; isFromOffline compares against the download value.
     */
    public static final int                     OPEN_TYPE_VIDEO    = 0;

    public static final int                     OPEN_TYPE_DOWNLOAD = 1;

    /**
     * Values for currentCht; only the cht string "8" selects CHT_GAME, and anything else,
     * including null, gives CHT_VIDEO.
     */
    public static final int                     CHT_VIDEO          = 5;

    public static final int                     CHT_GAME           = 8;

    private static final String                 TAG                 = "DetailBridge";

    public String actionUrl;              // 原始的 action url
    public String inLid;                  // 合集 id
    public String inCid;
    public String inXcid;                 // 播单id
    public String inVid;                  // 视频 id
    public String inExpansion;
    public String inHistoryVid;           // 历史id

    public String from;                   // 来源页面
    /**
     * Default entry page; both parsers fall back to it when enter_from_page is missing or empty.
     */
    public String enterFrom = "enter_from_channel";              // 进入详情页的页面
    /**
     * Only ever set to true, by game_skip_menu=1; a later URL without that parameter leaves it
     * true.
     */
    public boolean gameSkipMenu = false;
    public String inXitemid;
    public boolean isFromDownloadDialog; // 是否是从下载弹窗打开的
    /**
     * Becomes 1 when the URL has isFullScreen=1 or screenModel=1, otherwise keeps its value.
     */
    public int screenModel = 0;
    public String title;
    public boolean isSkipAd;             // 跳过广告
    public String reportKey;
    public String reportParams;
    public boolean isAutoPlay;
    public long skipStart;               // 播放的开始位置
    public boolean isFullScreen;         // 是否直接全屏
    public String inOutWebId;
    public String inCMD;
    public String payUrl;
    public boolean isOffLine = false;                // 是否从离线界面跳转过来(下载、离线列表等)
    public boolean showDownloadList = false;
    public boolean listenOffLine = false;            // 是否是离线听
    public String actionFrom;
    /**
     * Computed at construction, before any URL is parsed, so listening mode enabled later is
     * reflected only after getParamFromIntent or reset recomputes it.
     */
    public int wantedDefinition = getInitWantedDefinition();
    public String cht;                   // 区分游戏和视频

    // 根据 CHT 判断当前页面是游戏还是视频页面
    public int currentCht = CHT_VIDEO;
    // 记录当前页面的打开方式：在线视频、本地下载
    public int currentOpenType = OPEN_TYPE_VIDEO;

    /**
     * Replaced only when the URL carries an all-digit payStatus; otherwise it keeps 8 or the last
     * parsed value.
     */
    public int payState = 8;             // 付费状态
    public int studyMode = 1;

    /**
     * Returns the first names index of AUDIO while listening mode is on, otherwise that of AUTO.
     */
    public static int getInitWantedDefinition() {
        if (MediaPlayerProxy.getInstance().isListeningMode()) {
            return Definition.AUDIO.getNamesIndex()[0];
        }
        return Definition.AUTO.getNamesIndex()[0];
    }

    public boolean changeLanguage;
    /**
     * Snapshot of cid, cht and study mode from the first parsed URL; resetPageIfNeed restores
     * study mode and cht from it when a new URL has the same cid.
     */
    private String mOriginalCid;
    private String mOriginalCht;
    private int mOriginalStudyMode;
    /**
     * 1 after a URL carried cmd=addFavorite, -1 otherwise; resetAddFavorite and clear set it back.
     */
    private int mAddFavorite = -1;

    /**
     * Must run whenever cht changes, because isVideoAndGame reads only currentCht.
     */
    private void getCurrentCht() {
        if (TextUtils.equals(cht, CHT_GAME + "")) {
            currentCht = CHT_GAME;
        } else {
            currentCht = CHT_VIDEO;
        }
    }

    private void handleKeyData(HashMap<String, String> params) {
        inLid = params.get("lid");
        inCid = params.get("cid");
        inXcid = params.get("xcid");
        inVid = params.get("vid");

        String payStatus = params.get("payStatus");
        if (!TextUtils.isEmpty(payStatus) && TextUtils.isDigitsOnly(payStatus)) {
            payState = Integer.parseInt(payStatus);
        }

        // History vid starts as the incoming vid and is overwritten when a later URL is parsed.
        inHistoryVid = inVid;

        from = params.get("pageFrom");

        actionFrom = params.get("action_from");
        enterFrom = params.get("enter_from_page");
        if (TextUtils.isEmpty(enterFrom)) {
            enterFrom = "enter_from_channel";
        }
        if (TextUtils.equals( params.get("game_skip_menu"), "1")) {
            gameSkipMenu = true;
        }

        inXitemid = params.get("xitemid");

        // Each flag is true only for the exact string "true"; a missing value or "1" gives false.
        isOffLine = TextUtils.equals("true", params.get("isOffLine"));
        showDownloadList = TextUtils.equals("true", params.get("showDownload"));
        listenOffLine = TextUtils.equals("true", params.get("listenOffLine"));

        // 如果是离线页面，先关闭dlna播放
        if (isOffLine) {
            DlnaController.getInstance().stop();
        }

        if(isOffLine){
            currentOpenType = OPEN_TYPE_DOWNLOAD;
        } else{
            currentOpenType = OPEN_TYPE_VIDEO;
        }

        inOutWebId = params.get("outWebId");
        inCMD = params.get("cmd");
        // 区分游戏和视频页面
        cht = params.get("cht");
        getCurrentCht();
    }

    /**
     * True when play_mode is "1" or "listen", or when ChannelUtil reports a listen channel for the
     * app or for the URL's channel parameter.
     */
    public static boolean isListen(HashMap<String, String> params) {
        return (!Utils.isEmpty(params) && (TextUtils.equals("1", params.get(
                "play_mode")) || TextUtils
                .equals("listen", params.get(
                        "play_mode"))))
                || ChannelUtil.getInstance().isListenChannel()
                || ChannelUtil.getInstance().isListenChannel(params.get("channel"));
    }

    /**
     * Outside listen mode, an active listening session is released and its service unbound, and
     * the looping cid is cleared unless pageFrom was "listen"; this relies on from being set by
     * handleKeyData beforehand.
     */
    private void handleListen(HashMap<String, String> params) {
        // 以 play_mode 或听模式渠道进入时开启听模式
        if (isListen(params)) {
            MediaPlayerProxy.getInstance().setListeningMode(true);
        } else {
            if (MediaPlayerProxy.getInstance().isListeningMode()) {
                MediaPlayerProxy.getInstance().release();
                MediaPlayerProxy.getInstance().unBindPlayerService();
            }

            if(!TextUtils.equals(from, "listen")){
                MediaPlayerProxy.getInstance().setLoopingCid(null);
            }
        }
    }

    /**
     * An all-digit study_mode wins, so "2" sets 2; a value too long for int, such as
     * "99999999999", throws inside parseInt, is caught and leaves studyMode unchanged. Without the
     * parameter, the watch record for the current lid, cid and vid decides, so those ids must
     * already be set; with no record the old value stays.
     */
    private void handleStudy(HashMap<String, String> params) {
        String mode = params.get("study_mode");
        if (!TextUtils.isEmpty(mode) && TextUtils.isDigitsOnly(mode)) {
            // 外部有设置study_mode
            try {
                studyMode = Integer.parseInt(mode);
            }catch (NumberFormatException e){
                e.printStackTrace();
            }
        } else {
            // 根据观看记录判断当前studyMode
            WatchRecord watchRecord = WatchRecordModel.getInstance().getWatchRecord(inLid, inCid, inVid, "");
            if (null != watchRecord) {
                studyMode = watchRecord.study_mode;
            }
        }
    }

    /**
     * handleKeyData runs first because handleListen reads from and handleStudy reads the ids it
     * fills.
     */
    private void initDataWithActionUrl(String url) {
        HashMap<String, String> params = ActionManager.getActionParams(url);
        if (params == null) {
            return;
        }

        handleKeyData(params);

        // Wi-Fi forces autoplay; on other networks only an isAutoPlay value that Utils.isTrue
        // accepts turns it on.
        if (NetworkUtil.isWifi()) {
            isAutoPlay = true;
        } else {
            isAutoPlay = Utils.isTrue(params.get("isAutoPlay"));
        }

        String startPosition = params.get("skipStart");
        // Non-digit values such as "-5" or "10s" are ignored and skipStart keeps its previous
        // value.
        if (!TextUtils.isEmpty(startPosition) && TextUtils.isDigitsOnly(startPosition)) {
            skipStart = Long.valueOf(startPosition);
        }

        inExpansion = params.get("expansion");
        title = params.get("title");

        if (params.get("cmd") != null
                && TextUtils.equals("addFavorite", params.get("cmd"))) {
            mAddFavorite = 1;
        }

        String isFullPort = params.get("isFullScreen");
        if (isFullPort != null && isFullPort.equals("1")) {
            isFullScreen = true;
            screenModel = 1;
        }
        if (TextUtils.equals(params.get("screenModel"), String.valueOf(1))) {
            screenModel = 1;
        }

        handleListen(params);
        handleStudy(params);

        payUrl = params.get("pay_url");

        isFromDownloadDialog = TextUtils.equals("1", params.get("fromDownloadDialog"));

        // Taken after handleStudy, so the snapshot holds the final study mode for this URL.
        mOriginalCid = inCid;
        mOriginalStudyMode = studyMode;
        mOriginalCht = cht;
    }

    /**
     * Decides whether the new URL means another video. With current cid "A" and URL cid "B", the
     * page resets with the URL's playback options and returns true. A URL with only vid "v2" while
     * newVid is "v1" resets with autoplay off, start 0 and no fullscreen, and returns true.
     * Otherwise any non-empty cmd still returns true.
     */
    private boolean needReturnTrue(String actionUrl, String newVid, String reportKey, String reportParams,
                                   String cid, boolean isAutoPlay, long skipStart, boolean isFullScreen, String vid, boolean changeLanguage,
                                   String expansion, String title, String lid) {
        // 合集或 cid 变化时重置页面
        if ((lid != null && !lid.equals(inLid)) || (cid != null && !cid.equals(inCid))) {
            reset(actionUrl, lid, cid, vid, expansion, title,
                    isAutoPlay, skipStart, isFullScreen, reportKey, reportParams);
            // Set after reset, which nulls inHistoryVid and clears changeLanguage, so the new
            // video keeps these values.
            inHistoryVid = vid;
            this.changeLanguage = changeLanguage;
            return true;
        }

        // 仅有 vid 且与当前 vid 不同时重置页面
        if (TextUtils.isEmpty(lid) && TextUtils.isEmpty(cid) && !TextUtils.isEmpty(vid)
                && !vid.equals(newVid)) {
            reset(actionUrl, null, null, vid, expansion, title, false,
                    0, false, reportKey, reportParams);
            inHistoryVid = vid;
            this.changeLanguage = changeLanguage;
            return true;
        }

        if (inCMD != null && !TextUtils.equals(inCMD, "")) {
            return true;
        }
        return false;
    }

    /**
     * Overwrites content fields with the given values, clears history vid, xitemid, cht,
     * changeLanguage and the download-list flag, and recomputes wantedDefinition from the current
     * listening mode.
     */
    private void reset(String actionUrl, String lid, String cid, String vid,
                       String expandsion, String title, boolean isAutoPlay, long skipPosition,
                       boolean isFullPage, String reportKey, String reportParams) {
        LogService.i(TAG, "reset [lid=" + lid + "][cid=" + cid + "][vid="
                + vid + "][isAutoPlay=" + isAutoPlay + "][skipStart=" + skipPosition
                + "][isFullScreen=" + isFullPage + "][expansion=" + expandsion + "]");
        LogService.i(TAG, "reset [reportKey=" + reportKey
                + "][reportParam=" + reportParams + "]");
        this.actionUrl = actionUrl;
        this.inLid = lid;
        this.inCid = cid;
        this.inVid = vid;
        this.inExpansion = expandsion;
        this.title = title;
        this.isAutoPlay = isAutoPlay;
        this.skipStart = skipPosition;
        this.isFullScreen = isFullPage;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.wantedDefinition = getInitWantedDefinition();
        this.inHistoryVid = null;
        this.inXitemid = null;
        this.cht = null;
        this.changeLanguage = false;
        this.showDownloadList = false;
    }

    /**
     * 返回值表示是否更换了视频
     */
    private boolean resetPageSetting(String actionUrl, String newVid, String reportKey,
                                     String reportParams, HashMap<String, String> params, String cid) {

        // These playback options are read from the URL but applied only if needReturnTrue resets
        // the page.
        boolean isAutoPlay = setAutoPlay(params);

        String startPosition = params.get("skipStart");
        long skipStart = 0;
        if (!TextUtils.isEmpty(startPosition) && TextUtils.isDigitsOnly(startPosition)) {
            skipStart = Long.valueOf(startPosition);
        }

        String isFullPort = params.get("isFullScreen");
        boolean isFullScreen = false;
        if (isFullPort != null && isFullPort.equals("1")) {
            isFullScreen = true;
        }

        String vid = params.get("vid");
        // Set to the URL vid, or null when it is absent, whether or not the page resets.
        inHistoryVid = vid;
        boolean changeLanguage = false;
        // The field is set before needReturnTrue and stays true until reset clears it.
        if (TextUtils.equals(params.get("changeLanguage"), "1")) {
            this.changeLanguage = true;
            changeLanguage = true;
        }

        if (needReturnTrue(actionUrl, newVid, reportKey, reportParams, cid,
                isAutoPlay, skipStart, isFullScreen,
                vid, changeLanguage, params.get("expansion"),
                params.get("title"), params.get("lid"))) {
            return true;
        }

        // A language switch may change the vid without the cid; for example, the same cid with vid
        // "v2" against newVid "v1" sets inVid to "v2" and reports a switch.
        if (this.changeLanguage && !TextUtils.equals(vid, newVid)) {
            inVid = vid;
            return true;
        }
        return false;
    }

    private boolean setAutoPlay(HashMap<String, String> params) {
        if (NetworkUtil.isWifi()) {
            // wifi下默认自动播放
            return true;
        }
        return Utils.isTrue(params.get("isAutoPlay"));
    }

    /**
     * Returns true only when the intent has a non-empty actionUrl and parsing throws nothing; a
     * URL that yields no parameters still returns true. Any exception is logged and gives false.
     */
    public boolean getParamFromIntent(Intent intent) {

        if (intent == null) {
            return false;
        }

        boolean result = false;
        try {
            actionUrl = intent.getStringExtra("actionUrl");
            if (intent.hasExtra("reportKey")) {
                reportKey = intent.getStringExtra("reportKey");
            }
            if (intent.hasExtra("reportParam")) {
                reportParams = intent.getStringExtra("reportParam");
            }
            if (!TextUtils.isEmpty(actionUrl)) {
                initDataWithActionUrl(actionUrl);
                result = true;
            }

            isSkipAd = intent.getBooleanExtra("isSkipAd", false);
            // Recomputed after parsing because handleListen may have just turned on listening
            // mode, which changes the initial definition.
            wantedDefinition = getInitWantedDefinition();
        } catch (Exception e) {
            LogService.e(TAG, e);
        }
        return result;
    }

    /**
     * Resets content fields for reuse and sets wantedDefinition and studyMode to -1; open type,
     * currentCht, pay state and offline flags keep their values.
     */
    public void clear() {
        LogService.i(TAG, "clear");
        actionUrl = null;
        inLid = null;
        inCid = null;
        inVid = null;
        inHistoryVid = null;
        inExpansion = null;
        inOutWebId = null;
        title = null;
        isAutoPlay = false;
        skipStart = 0;
        wantedDefinition = -1;
        isFullScreen = false;
        reportKey = null;
        reportParams = null;
        inXitemid = null;
        cht = null;
        mAddFavorite = -1;
        studyMode = -1;
        showDownloadList = false;
    }

    public int getAddFavorite() {
        return mAddFavorite;
    }

    public boolean isFromOffline() {
        return currentOpenType == OPEN_TYPE_DOWNLOAD;
    }

    public boolean isVideoAndGame(){
        return currentCht == CHT_GAME;
    }

    public void resetAddFavorite() {
        mAddFavorite = -1;
    }

    /**
     * Passes the current inVid as the video to compare against, so a vid-only URL naming another
     * video triggers a reset.
     */
    public boolean resetPageIfNeed(String newActionUrl, String reportKey, String reportParams) {
        return resetPageIfNeed(newActionUrl, inVid, reportKey, reportParams);
    }

    /**
     * Reparses the entry flags from the new URL unconditionally, then lets resetPageSetting decide
     * whether the video changed; also returns false when the URL has no parameters.
     */
    public boolean resetPageIfNeed(String actionUrl, String newVid, String reportKey, String reportParams) {
        LogService.i("resetPageIfNeed", "url=" + actionUrl);

        HashMap<String, String> params = ActionManager.getActionParams(actionUrl);
        if (params == null) {
            return false;
        }

        inXitemid = params.get("xitemid");
        String payStatus = params.get("payStatus");
        if (!TextUtils.isEmpty(payStatus) && TextUtils.isDigitsOnly(payStatus)) {
            payState = Integer.parseInt(payStatus);
        }
        isOffLine = TextUtils.equals("true", params.get("isOffLine"));
        listenOffLine = TextUtils.equals("true", params.get("listenOffLine"));
        showDownloadList = TextUtils.equals("true", params.get("showDownload"));
        cht = params.get("cht");
        inCMD = params.get("cmd");

        from = params.get("pageFrom");
        actionFrom = params.get("action_from");
        enterFrom = params.get("enter_from_page");
        if (TextUtils.isEmpty(enterFrom)) {
            enterFrom = "enter_from_channel";
        }
        if (TextUtils.equals( params.get("game_skip_menu"), "1")) {
            gameSkipMenu = true;
        }

        // Runs before resetPageSetting, so a watch-record lookup uses the ids of the page still
        // shown, not the new URL's.
        handleStudy(params);

        if (params.get("cmd") != null
                && TextUtils.equals("addFavorite", params.get("cmd"))) {
            mAddFavorite = 1;
        }

        cht = params.get("cht");
        String cid = params.get("cid");
        // A URL with the same cid as the first one brings back that URL's study mode and cht; for
        // example, an original study mode 2 stays 2 even if the new URL says study_mode=1.
        if(TextUtils.equals(mOriginalCid, cid)){
            studyMode = mOriginalStudyMode;
            cht = mOriginalCht;
        }
        getCurrentCht();

        if (resetPageSetting(actionUrl, newVid, reportKey, reportParams, params, cid)) {
            return true;
        }
        return false;
    }

}
