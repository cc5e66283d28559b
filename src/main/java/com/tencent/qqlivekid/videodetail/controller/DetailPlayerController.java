/*
 * Drives the detail-page video player: it picks the player kind by activity type, works out which
 * episode to start and from what offset, chooses a first item when the episode list arrives, and
 * moves between items on completion, loop, next or previous. State is shared through the
 * DetailBridge fields (inVid, inHistoryVid, skipStart, payState), the DetailDataManager
 * singleton's current item, and the MediaPlayerProxy singleton's listening and looping state. The
 * constructor runs initPlayRecord before playDetailBridge so that a casting session, a listening
 * session or the watch record can fill inVid first. onDataLoadFinish is the entry once the list
 * loads. The item paths it reaches end in playVideo(VideoItemData, int), which consumes skipStart.
 * release frees the player and unregisters the broadcast receiver.
 */
package com.tencent.qqlivekid.videodetail.controller;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.tencent.qqlive.dlna.ControlModel;
import com.tencent.qqlive.dlna.DlnaController;
import com.tencent.qqlive.dlna.ProjectUtils;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.offline.client.cachechoice.BaseCacheItemWrapper;
import com.tencent.qqlivekid.pay.manager.PayManager;
import com.tencent.qqlivekid.player.BasePlayer;
import com.tencent.qqlivekid.player.ErrorInfo;
import com.tencent.qqlivekid.player.IPlayerListener;
import com.tencent.qqlivekid.player.ListenPlayer;
import com.tencent.qqlivekid.player.Player;
import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.UIController;
import com.tencent.qqlivekid.player.VideoInfo;
import com.tencent.qqlivekid.player.VideoInfoBuilder;
import com.tencent.qqlivekid.player.event.Event;
import com.tencent.qqlivekid.player.event.EventController;
import com.tencent.qqlivekid.protocol.jce.VideoItemData;
import com.tencent.qqlivekid.protocol.jce.WatchRecord;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.setting.vipfilter.PayFilterActivity;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.videodetail.BaseDetailActivity;
import com.tencent.qqlivekid.videodetail.DetailPlayerActivity;
import com.tencent.qqlivekid.videodetail.DetailPlayerBroadcastInterface;
import com.tencent.qqlivekid.videodetail.ListenDetailActivity;
import com.tencent.qqlivekid.videodetail.PlayControlBroadCastReceiver;
import com.tencent.qqlivekid.videodetail.listen.MediaPlayerProxy;
import com.tencent.qqlivekid.videodetail.manager.DetailDataManager;
import com.tencent.qqlivekid.videodetail.manager.RequiresBuilder;
import com.tencent.qqlivekid.videodetail.model.DetailBridge;
import com.tencent.qqlivekid.watchrecord.WatchRecordModel;

import java.util.List;

public class DetailPlayerController implements IPlayerListener, DetailPlayerBroadcastInterface{

    private static final String TAG = "DetailPlayerController";
    /**
     * interruptPlayer writes this only while it is 0, so a second interrupt before recovery keeps
     * the first recorded state; recoverPlayer resumes only on 1 and then resets to 0.
     */
    public int mIsPlaying = 0; // 辅助变量，记录呼起其它APP前是否在播放: 0 默认, 1 因中断而暂停, 2 中断时未在播放
    protected BasePlayer mPlayer;
    protected BaseActivity mBaseActivity;
    protected DetailBridge mDetailBridge;
    private PlayControlBroadCastReceiver mPlayControlBroadCastReceiver;
    /**
     * Static, so the loop flag is shared by every controller instance; the constructor clears it
     * unless MediaPlayerProxy's looping cid equals this page's cid.
     */
    private static boolean sIsLoopMode = false;
    private WatchRecord mHistoryWatchRecord;
    /**
     * Set by the first-item selection methods to the history item's position, or 0 when nothing
     * matches.
     */
    private int mFirstPlayPosition;

    public DetailPlayerController(BaseActivity activity, ViewGroup viewGroup, DetailBridge detailBridge){
        mDetailBridge = detailBridge;
        mBaseActivity = activity;
        if(activity instanceof ListenDetailActivity){
            // Listen pages get a ListenPlayer; every other activity gets a Player bound to the
            // same cid.
            mPlayer = new ListenPlayer(activity, viewGroup, detailBridge.inCid);
        }else{
            mPlayer = new Player(activity, viewGroup, detailBridge.inCid);
        }
        // Must run before the inVid check below, because it may fill inVid from a casting session,
        // a listening session or the watch record.
        initPlayRecord();
        mPlayer.publishActionUrl(detailBridge.actionUrl);
        mPlayer.onPageIn();
        mPlayer.setPlayerListener(this);
        // Loop mode survives only when MediaPlayerProxy is already looping this cid; otherwise it
        // is cleared, and the proxy's looping cid is cleared with it.
        if(!TextUtils.equals(detailBridge.inCid, MediaPlayerProxy.getInstance().getLoopingCid())){
            setLoopMode(false);
        }
        // Starts playback at once when a vid is known, without waiting for the episode list.
        if(!TextUtils.isEmpty(detailBridge.inVid)){
            playDetailBridge();
        }
        // The returned receiver is kept so release can unregister it.
        mPlayControlBroadCastReceiver = PlayControlBroadCastReceiver.registerReceiver(activity, this);
    }

    /**
     * Builds the first VideoInfo from the bridge fields. A watch record for the same lid/cid/vid
     * adds the poster URL, the VIP flag and the study mode, but only when that record has a
     * non-empty poster URL. The record is held in a local variable, not in the instance field.
     */
    public static VideoInfo createFirstVideoInfo(DetailBridge detailBridge) {
        VideoInfo info = VideoInfo.makeVideoInfo(detailBridge.inVid, detailBridge.inCid, true, detailBridge.skipStart, detailBridge.title, detailBridge.payState, DetailDataManager.getInstance().isQiaohuVip());
        WatchRecord mHistoryWatchRecord = WatchRecordModel.getInstance().getWatchRecord(detailBridge.inLid, detailBridge.inCid, detailBridge.inVid, "");
        if (mHistoryWatchRecord != null && mHistoryWatchRecord.getPoster() != null && !TextUtils.isEmpty(
                mHistoryWatchRecord.getPoster().imageUrl)) {
            info.setHorizontalPosterImgUrl(mHistoryWatchRecord.getPoster().imageUrl);
            info.setQiaohuVIP(mHistoryWatchRecord.isQiaohuVIP);
            info.studyMode = mHistoryWatchRecord.study_mode;
        }
        return info;
    }

    /**
     * 获得要播放的数据
     * @return
     */
    private ViewData getFirstRequiresForPlay(boolean playAfterFilterByPayMode,List<ViewData> list){
        // Offline pages may only play finished downloads, so they use their own selection and
        // raise an error when none qualify.
        if(mDetailBridge != null && mDetailBridge.isOffLine){//离线的
            ViewData viewData = getFirstRequiresForPlayOffline(playAfterFilterByPayMode,list);
            // A null result with a live player publishes event 12 with a text-only, non-retry
            // error built from the offline_no_finished string.
            if(viewData == null && mPlayer != null){
                ErrorInfo errorInfo = new ErrorInfo();
                errorInfo.setErrorTipToShow(mBaseActivity.getResources().getString(R.string.offline_no_finished));
                errorInfo.setNeedRetry(false);
                errorInfo.setOnlyText(true);
                mPlayer.publishEvent(Event.makeEvent(12, errorInfo));
            }
            return viewData;
        }
        return getFirstRequiresForPlayOnline(playAfterFilterByPayMode,list);
    }

    /**
     * 离线
     * 获取默认播放节目
     * 1.用户播放的
     * 2.下载完成的，可播放的
     * @param playAfterFilterByPayMode
     * @param list
     * @return
     */
    private ViewData getFirstRequiresForPlayOffline(boolean playAfterFilterByPayMode,List<ViewData> list){
        // Returns null on an empty list. It also returns null while PayFilterActivity is on top,
        // unless the caller says playback should follow the pay filter.
        if(Utils.isEmpty(list)){
            return null;
        }
        if(!playAfterFilterByPayMode && ActivityListManager.getTopActivity() instanceof PayFilterActivity){
            return null;
        }
        ViewData viewData = null;// 1.
        ViewData defaultView = null;// 2.
        int firstNeedPay = -1;
        // Finds two candidates in one pass: the first finished download, which is the fallback,
        // and the first item whose vid equals inHistoryVid.
        for(int i = 0; i < list.size(); i++){//遍历查找用户播放视频和下载好的视频
            ViewData data = list.get(i);
            if(defaultView == null && RequiresBuilder.isDownloadFinished(data)){//未观看的也要找，如果刚下载完可能这个地方出错
                defaultView = data;
            }
            VideoItemData itemDataTmp = RequiresBuilder.getVideoItemData(data);
            if(itemDataTmp != null){
                if(firstNeedPay == -1 && PayManager.isNeedShowPayDialog(itemDataTmp)){
                    firstNeedPay = i;
                }
                if(viewData == null && TextUtils.equals(mDetailBridge.inHistoryVid, itemDataTmp.getVid())){
                    viewData = data;
                }
            }
        }
        // Prefers the history item when its download is finished; otherwise takes the first
        // finished item. For example, in [A (history, not finished), B finished, C finished], B is
        // chosen and mFirstPlayPosition becomes B's position.
        if(viewData != null && RequiresBuilder.isDownloadFinished(viewData)){
            mFirstPlayPosition = RequiresBuilder.getPosition(viewData);
            // Both branches refresh the detail status. An item that needs the pay dialog is also
            // stored as the current item before it is returned.
            if(PayManager.isNeedShowPayDialog(RequiresBuilder.getVideoItemData(viewData))){
                refreshDetailStatus(RequiresBuilder.getVideoItemData(viewData), RequiresBuilder.getPosition(viewData));
                DetailDataManager.getInstance().setCurrentRequires(viewData);
                return viewData;
            }else{
                refreshDetailStatus(RequiresBuilder.getVideoItemData(viewData), RequiresBuilder.getPosition(viewData));
                return viewData;
            }
        }else if(defaultView != null && RequiresBuilder.isDownloadFinished(defaultView)){
            mFirstPlayPosition = RequiresBuilder.getPosition(defaultView);
            if(PayManager.isNeedShowPayDialog(RequiresBuilder.getVideoItemData(defaultView))){
                refreshDetailStatus(RequiresBuilder.getVideoItemData(defaultView), RequiresBuilder.getPosition(defaultView));
                DetailDataManager.getInstance().setCurrentRequires(defaultView);
                return defaultView;
            }else{
                refreshDetailStatus(RequiresBuilder.getVideoItemData(defaultView), RequiresBuilder.getPosition(defaultView));
                return defaultView;
            }
        }else{
            // No finished download: the detail status still points at the first item, but null is
            // returned so the caller publishes the offline error.
            mFirstPlayPosition = 0;
            ViewData view = list.get(0);
            refreshDetailStatus(RequiresBuilder.getVideoItemData(view), RequiresBuilder.getPosition(view));
            return null;
        }
    }

    /**
     * 在线获取默认播放节目，并记录默认播放位置
     * 1.有播放记录时记录其位置
     * 2.否则返回第一个节目
     * @param playAfterFilterByPayMode
     * @param list
     * @return
     */
    private ViewData getFirstRequiresForPlayOnline(boolean playAfterFilterByPayMode,List<ViewData> list){
        // Same empty-list and pay-filter guards as the offline path.
        if(Utils.isEmpty(list)){
            return null;
        }
        if(!playAfterFilterByPayMode && ActivityListManager.getTopActivity() instanceof PayFilterActivity){
            return null;
        }
        int totalSize = list.size();
        String inHistoryVid = mDetailBridge.inHistoryVid;
        ViewData viewData = null;
        int firstNeedPay = -1;
        int position = 0;
        VideoItemData itemDataTmp;
        // Runs totalSize + 1 times. viewData is loaded from the list only while position is in
        // range, and an item without VideoItemData is skipped.
        for(int i = 0; i <= totalSize; i++){//遍历查找用户播放视频
            if(position >=0 && position < list.size()){
                viewData = list.get(position);
            }
            itemDataTmp = RequiresBuilder.getVideoItemData(viewData);
            if(itemDataTmp == null){
                continue;
            }
            // In this branch a match records only its position, and the first list item is
            // returned.
            if(MediaPlayerProxy.getInstance().canNotUseListen()){
                // With no history vid, playback starts at index 0.
                if(TextUtils.isEmpty(inHistoryVid)){//如果没有记录，直接播放第一个节目
                    mFirstPlayPosition = 0;
                    return list.get(0);
                }
                if(TextUtils.equals(inHistoryVid, itemDataTmp.getVid())){//找到了有历史记录的vid，只记录位置，返回第一个节目
                    mFirstPlayPosition = position;
                    return list.get(0);
                }else{//如果不等于就一直找下去
                    // Advances cyclically and wraps to 0 after the last index. With 3 items and
                    // the history vid at index 2, positions 0 and 1 miss, 2 matches,
                    // mFirstPlayPosition becomes 2, and list.get(0) is returned.
                    position = position >= totalSize - 1 ? 0 : position + 1;
                    viewData = null;
                }
            }else{//如果有记录
                // In this branch a match leaves viewData set, so the item is returned after the
                // loop; a mismatch clears it. The first matching item that needs the pay dialog
                // records its position in firstNeedPay.
                if(TextUtils.equals(inHistoryVid, itemDataTmp.getVid())){
                    mFirstPlayPosition = position;
                    if(firstNeedPay == -1 && PayManager.isNeedShowPayDialog(itemDataTmp)){//记录需要收费的位置
                        firstNeedPay = position;
                    }
                }else{
                    viewData = null;
                }
            }
        }
        if(viewData != null){//播放历史
            return viewData;
        }else{//如果没有记录，返回第一个节目
            // The first pay-required position replaces mFirstPlayPosition only when that value is
            // negative; the next line clamps it to at least 0.
            if(firstNeedPay >= 0 && mFirstPlayPosition < 0){
                mFirstPlayPosition = firstNeedPay;
            }
            mFirstPlayPosition = mFirstPlayPosition < 0 ? 0 : mFirstPlayPosition;
            return list.get(0);
        }
    }

    public static boolean isLoopMode() {
        return sIsLoopMode;
    }

    /**
     * 循环播放
     */
    private boolean loopPlay() {
        // Replays the current item from its start, because skipStart is reset to 0 first, and sets
        // loop mode again. With no current item the player stops and is marked failed. Returns
        // whether an item was found.
        ViewData data = DetailDataManager.getInstance().getCurretRequires();
        if (data != null) {
            mDetailBridge.skipStart = 0;
            autoPlayVideo(data);
            sIsLoopMode = true;
        } else {
            onPlayFail();
        }
        return data != null;
    }

    /**
     * 根据vid来定位选中哪项，并播放
     * @param currentVid
     */
    private void onAutoPlayByVid(String currentVid) {
        // Looks up the item with this vid and makes it current, then refreshes the detail status
        // and the watch record through onAutoPlay.
        ViewData viewData = DetailDataManager.getInstance().setCurrentRequiresByVid(currentVid);
        DetailDataManager.getInstance().setCurrentRequires(viewData);
        onAutoPlay(viewData);
        // 投屏中时交给投屏播放
        if (viewData != null && ProjectUtils.isCasting()) {
            // While casting, the item is also sent to the DLNA controller, starting at skipStart.
            DlnaController.getInstance().playVideo(viewData, mDetailBridge.skipStart);
        }
    }

    /**
     * Stops playback and sets the player status string to "fail".
     */
    private void onPlayFail(){
        if(mPlayer != null){
            mPlayer.stop();
            mPlayer.changePlayerStatus("fail");
        }
    }

    public void addUIEventController(UIController uiEventController){
        if(mPlayer != null){
            mPlayer.addUIEventController(uiEventController);
        }
    }

    /**
     * Selects the item and refreshes the UI first, then plays only when the item has a cache
     * wrapper. A null item still clears the current item, through focusVideo.
     */
    protected void autoPlayVideo(ViewData viewData){
        focusVideo(viewData);
        BaseCacheItemWrapper itemWrapper = RequiresBuilder.getItemWrapper(viewData);
        if (itemWrapper != null) {
            playVideo(itemWrapper, RequiresBuilder.getPosition(viewData));
        }
    }

    public void changeScreenState(int state){
        if(mPlayer != null){
            // Forwards the screen state to the player as event 11217.
            mPlayer.publishEvent(Event.makeEvent(11217, state));
        }
    }

    /**
     * Reloads the current item from where the player is now, by copying the player position into
     * skipStart. playVideo honours that offset only when the item's vid equals inVid.
     */
    public void continuePlay(){
        if(mPlayer != null){
            VideoItemData videoItemData = DetailDataManager.getInstance().getCurrentVideoItemData();
            mDetailBridge.skipStart = mPlayer.getPosition();
            playVideo(videoItemData, DetailDataManager.getInstance().getCurrentPosition());
        }
    }

    /**
     * 拖动控制快进。
     */
    @Override
    public void fastForward(int second) {
        try {
            if (mPlayer != null) {
                // Converts seconds to milliseconds in long arithmetic before adding the position,
                // then casts back to int. For example, 10 s at position 5000 gives seekTo(15000).
                mPlayer.seekTo((int)(second * 1000L + mPlayer.getPosition()));
            }
        } catch (Exception e) {
            LogService.e(TAG, e);
        }
    }

    /**
     * 这是由返回重新获取要播放的数据
     * @param viewData
     */
    public void focusVideo(ViewData viewData){
        // Stores the item as current before onAutoPlay, which stores it again after refreshing the
        // UI.
        DetailDataManager.getInstance().setCurrentRequires(viewData);
        onAutoPlay(viewData);
    }

    public String getCurrentVid(){
        String vid = null;
        if(mPlayer != null){
            vid = mPlayer.getVid();
        }
        return vid;
    }

    public EventController getEventController(){
        EventController eventController = null;
        if(mPlayer != null){
            eventController = mPlayer.getEventController();
        }
        return eventController;
    }

    /**
     * 获取PlayerInfo
     * @return
     */
    public PlayerInfo getPlayerInfo(){
        PlayerInfo playerInfo = null;
        if(mPlayer != null){
            playerInfo = mPlayer.getPlayerInfo();
        }
        return playerInfo;
    }

    public VideoInfo getVideoInfo(){
        VideoInfo videoInfo = null;
        if(mPlayer != null){
            videoInfo = mPlayer.getVideoInfo();
        }
        return videoInfo;
    }

    /**
     * 初始化播放历史
     */
    protected void initPlayRecord() {
        // 如果有播放的信息，就优先播放详情带有的。
        if (!TextUtils.isEmpty(mDetailBridge.inVid)) {
            return;
        }
        if(ProjectUtils.isCasting()){// 如果在投屏播放中.
            VideoItemData videoItemData = DlnaController.getInstance().getCurrentVideoItemData();
            if (videoItemData != null && TextUtils.equals(videoItemData.cid, mDetailBridge.inCid)) {
                // Sets both inVid and inHistoryVid, so the constructor plays this vid and list
                // selection matches it.
                mDetailBridge.inHistoryVid = mDetailBridge.inVid = videoItemData.vid;
                return;
            }
        }else if (MediaPlayerProxy.getInstance().isListening() || MediaPlayerProxy.getInstance().isCurrentVideoIsVip()) {
            // Applies only when the proxy is playing this same cid; another cid falls through to
            // the watch record.
            if (TextUtils.equals(mDetailBridge.inCid, MediaPlayerProxy.getInstance().getCid())) {
                if (MediaPlayerProxy.getInstance().isCurrentVideoIsVip() && MediaPlayerProxy.getInstance().getCurrentVideoInfo() != null) {
                    // For a current VIP video, the vid and pay state come from the proxy's current
                    // VideoInfo.
                    mDetailBridge.inHistoryVid = mDetailBridge.inVid = MediaPlayerProxy.getInstance().getCurrentVideoInfo().getVid();
                    mDetailBridge.payState = MediaPlayerProxy.getInstance().getCurrentVideoInfo().getPayState();
                } else if(MediaPlayerProxy.getInstance().getCurrentVid() != null){
                    mDetailBridge.inHistoryVid = mDetailBridge.inVid = MediaPlayerProxy.getInstance().getCurrentVid();
                    if (MediaPlayerProxy.getInstance().getCurrentVideoInfo() != null) {
                        mDetailBridge.payState = MediaPlayerProxy.getInstance().getCurrentVideoInfo().getPayState();

                    } else if (! LoginManager.getInstance().isVip()) {
                        mDetailBridge.payState = 0;
                    }
                }
                // Once the proxy cid matches, the watch record is skipped, even when no vid was
                // found.
                return;
            }
        }
        // Here inVid is still empty, so the record is looked up by lid and cid with an empty vid.
        mHistoryWatchRecord = WatchRecordModel.getInstance().getWatchRecord(mDetailBridge.inLid, mDetailBridge.inCid, mDetailBridge.inVid, "");
        if (mHistoryWatchRecord != null) {
            // When the record's vid is the one the DLNA ControlModel holds and that item needs the
            // pay dialog, the player leaves DLNA.
            if (TextUtils.equals(mHistoryWatchRecord.vid, ControlModel.getInstance().getVid()) && PayManager.isNeedShowPayDialog(ControlModel.getInstance().getVideoItemData())) {
                if (mPlayer != null) {
                    mPlayer.quitDLNA();
                }
            }
            DetailDataManager.getInstance().setQiaohuVIP(mHistoryWatchRecord.isQiaohuVIP);
            // 历史数据vid有可能和inVid对应的剧集不一样。如果inVid为空而这样设置inVid，就可用inVid的对应的播放历史
                if (TextUtils.isEmpty(mDetailBridge.inVid) || TextUtils.equals(mDetailBridge.inVid, mHistoryWatchRecord.vid)) {
                    mDetailBridge.inVid = mHistoryWatchRecord.vid;
                    // The record time is multiplied by 1000 to match the millisecond player
                    // positions; 90 becomes 90000.
                    mDetailBridge.skipStart = mHistoryWatchRecord.getStrTime() * 1000;
                    mDetailBridge.payState = mHistoryWatchRecord.payState;
                }
            // inHistoryVid is always taken from the record, so list selection can find the episode
            // even when inVid keeps a different value.
            mDetailBridge.inHistoryVid = mHistoryWatchRecord.vid;
        }
    }

    /**
     * 中断播放器
     * 在播放回来之前停止播放然后找中断播放时的状态，如果是播放中，则回来时就继续播放
     */
    @Override
    public void interruptPlayer() {
        if (mPlayer == null)
            return;
        LogService.i(TAG, "interruptPlayer  isPlaying=" + mIsPlaying);
        if (mIsPlaying == 0) {// 记录播放的状态
            LogService.i(TAG,
                    "interruptPlayer  mPlayer.isPlaying()=" + mPlayer.isPlaying());
            // Pauses only when the player is actually playing, and marks 1 so recoverPlayer
            // resumes it; otherwise marks 2 so nothing restarts.
            if (mPlayer.isPlaying()) {
                mIsPlaying = 1;
                mPlayer.pause();
            } else {
                mIsPlaying = 2;
            }
        }
    }

    public boolean isPlaying(){
        boolean result = false;
        if(mPlayer != null){
            result = mPlayer.isPlaying();
        }
        return result;
    }

    public boolean isShowTips(){
        boolean result = false;
        if(mPlayer != null){
            result = mPlayer.isShowTips();
        }
        return result;
    }

    /**
     * Syncs the player's current VideoInfo, if any, with the item's pay status and watch record.
     * The item becomes current even when it has no cache wrapper.
     */
    protected void onAutoPlay(ViewData viewData){
        BaseCacheItemWrapper itemWrapper = RequiresBuilder.getItemWrapper(viewData);
        if (itemWrapper != null) {
            VideoItemData videoItemData = itemWrapper.getVideoItemData();
            refreshDetailStatus(videoItemData, RequiresBuilder.getPosition(viewData));
            VideoInfo videoInfo = null;
            if(mPlayer != null){
                videoInfo = mPlayer.getVideoInfo();
            }
            if(videoInfo != null){
                videoInfo.setPayState(videoItemData.payStatus);
                DetailPlayerActivity.refreshWatchRecord(videoInfo, videoItemData);
            }
        }
        DetailDataManager.getInstance().setCurrentRequires(viewData);
    }

    public void onDataLoadFinish(boolean playAfterFilterByPayMode,List<ViewData> viewDatas){
        if(mPlayer != null){
            // A video already loaded, for example by playDetailBridge, is only selected in the
            // freshly loaded list; otherwise a first item is chosen and played.
            if(mPlayer.getVideoInfo() != null && !TextUtils.isEmpty(mPlayer.getVid())){
                onAutoPlayByVid(mPlayer.getVideoInfo().getVid());
            }else{
                ViewData viewData = getFirstRequiresForPlay(playAfterFilterByPayMode,viewDatas);
                autoPlayVideo(viewData);
            }
        }
    }

    public void onDlnaClick(){
        if(mPlayer != null){
            mPlayer.castDlnaClick();
        }
    }

    public void onPause(){
        if(mPlayer != null){
            mPlayer.onPagePause4Detail();
        }
    }

    public void onPlayClick(){
        if(mPlayer != null){
            mPlayer.playOnClick();
        }
    }

    @Override
    public void onPlayComplete(BasePlayer player, VideoInfo mVideoInfo) {
        // While casting, the cast device handles what plays next.
        if(ProjectUtils.isCasting()){//如果在投屏
            return;
        }
        if (sIsLoopMode) {// 播放完循环
            loopPlay();
        } else {
            playNext();
        }
    }

    protected void onPlayVideo(VideoItemData videoItemData, int position){
        refreshDetailStatus(videoItemData, position);
        // Stops the current playback before the next video loads when a login or pay dialog is
        // needed.
        if (PayManager.isNeedShowPayDialog(videoItemData)) {
            // 需要弹登陆或付费的话先停止播放。
            mPlayer.stop();
        }
    }

    public void onReplay(){
        if(mPlayer != null){
            VideoItemData videoItemData = DetailDataManager.getInstance().getCurrentVideoItemData();
            // A zero skipStart makes playVideo start from the beginning.
            mDetailBridge.skipStart = 0;
            playVideo(videoItemData, DetailDataManager.getInstance().getCurrentPosition());
        }
    }

    public void onResume(){
        if(mPlayer != null){
            mPlayer.onPageResume4Detail();
        }
    }

    public void onTimeSetChanged(){
        if(mPlayer != null){
            mPlayer.onTimeSetChanged();
        }
    }

    public void pause(){
        if(mPlayer != null){
            mPlayer.pause();
        }
    }

    /**
     * Pauses with the user as the cause, without touching mIsPlaying.
     */
    public void pauseFromUser(){
        if(mPlayer != null){
            mPlayer.pauseFromUser();
        }
    }

    /**
     * 暂停播放，呼起其它APP前的回调方法
     */
    @Override
    public void pausePlayer() {
        // Always marks 2, even after pausing, so a later recoverPlayer will not resume. A video in
        // listening mode is force-paused as well.
        try {
            if (mPlayer != null) {
                LogService.i(TAG, "pausePlayer  mPlayer.isPlaying()=" + mPlayer.isPlaying());
                if(mPlayer.isPlaying()) {
                    mPlayer.pause();
                }
                mIsPlaying = 2;
                LogService.i(TAG, "pausePlayer  isPlaying=" + mIsPlaying);
            }
            // 如果在听视频模式下，则强制暂停
            if (MediaPlayerProxy.getInstance().isListeningMode()) {
                MediaPlayerProxy.getInstance().forcePauseListeningMode(true);
            }
        } catch (Exception e) {
            LogService.e(TAG, e);
        }
    }

    @Override
    public void pausePlayerFromUser() {
        try {
            if (mPlayer != null) {
                mPlayer.pauseFromUser();
                // Marks 2 so recoverPlayer will not restart a video the user paused.
                mIsPlaying = 2;
            }
        } catch (Exception e) {
            LogService.e(TAG, e);
        }
    }

    /**
     * 播放首页的影片信息
     */
    protected void playDetailBridge() {//进入播放窗口
        // Offline pages wait for onDataLoadFinish, which plays only finished downloads. Online
        // pages load the bridge's video at once and select it by vid.
        if (!mDetailBridge.isOffLine) {//在线播放，先播放首页带过来的节目
            VideoInfo videoInfo = createFirstVideoInfo(mDetailBridge);
            mPlayer.loadVideo(videoInfo);
            onAutoPlayByVid(mDetailBridge.inVid);
        }
    }

    public void playFirstFreeVideo(){
        // Plays the first free item that DetailDataManager reports; a null item is only logged.
        this.playRequires(DetailDataManager.getInstance().getFirstFreeRequires());
    }

    /**
     * 播放下一个
     */
    @Override
    public boolean playNext() {
        // Always returns true. When no next item exists, playRequires only logs.
        playRequires(DetailDataManager.getInstance().getNextRequires());
        return true;
    }

    /**
     * 播放上一个
     */
    @Override
    public boolean playPrevious() {
        playRequires(DetailDataManager.getInstance().getPreviousRequires());
        return true;
    }

    protected void playRequires(ViewData viewData){
        // 如果处于听视频模式，取消强制暂停
        if (MediaPlayerProxy.getInstance().isListeningMode()) {
            MediaPlayerProxy.getInstance().forcePauseListeningMode(false);
        }
        VideoItemData videoItemData = RequiresBuilder.getVideoItemData(viewData);
        if (videoItemData != null) {
            autoPlayVideo(viewData);
            DetailDataManager.getInstance().setCurrentRequires(viewData);
        } else {
            LogService.e(TAG, "无可播放视频 requires=" + viewData);
        }
    }

    /**
     * Main entry for item playback; the ViewData, String and wrapper overloads all end here after
     * their own guards.
     */
    public void playVideo(VideoItemData videoItemData, int position){
        if(videoItemData == null || mDetailBridge == null){
            return;
        }
        if (mBaseActivity.isDestroyed() || mPlayer == null) {
            return;
        }
        long playPostion = 0;
        // The saved offset applies only to the bridge's own vid. With inVid "v1" and skipStart
        // 90000, item v1 starts at 90000 and any other item starts at 0.
        if(mDetailBridge.skipStart > 0 && TextUtils.equals(mDetailBridge.inVid, videoItemData.getVid())){
            playPostion = mDetailBridge.skipStart;
        }
        onPlayVideo(videoItemData, position);
        VideoInfo videoInfo = VideoInfoBuilder.makeVideoInfo(mDetailBridge.actionUrl, videoItemData, mDetailBridge.inCid, true,
                playPostion, DetailBridge.getInitWantedDefinition(), false);
        DetailPlayerActivity.refreshWatchRecord(videoInfo, videoItemData);
        videoInfo.setPlayCopyRight(videoItemData.playCopyRight);
        mPlayer.loadVideo(videoInfo);
        // The offset is consumed, so items played afterwards start from the beginning.
        mDetailBridge.skipStart = 0;
    }

    /**
     * 恢复播放器
     * 之前被中断时继续播放
     */
    @Override
    public void recoverPlayer() {
        // Does nothing while the activity is not resumed; mIsPlaying keeps its value, so a later
        // call can still resume.
        if(!mBaseActivity.isResumed){
            return;
        }
        if (mPlayer == null)
            return;
        LogService.i(TAG, "recoverPlayer isPlaying=" + mIsPlaying);
        if (mIsPlaying == 1) {
            mPlayer.resume();
        }
        // Reset so the next interrupt records a fresh state.
        mIsPlaying = 0;
    }

    protected void refreshDetailStatus(VideoItemData videoItemData, int position) {
        // Only detail activities get the status update; other activity types ignore it.
        if (mBaseActivity instanceof BaseDetailActivity) {
            ((BaseDetailActivity) mBaseActivity).refreshDetailStatus(videoItemData, position);
        }
    }

    public void release(){
        if(mPlayer != null){
            mPlayer.release();
            // Clearing the player turns the null-guarded methods into no-ops after release.
            mPlayer = null;
        }
        if (mPlayControlBroadCastReceiver != null) {
            // An unregister failure is printed, and the receiver's onDestroy still runs.
            try {
                mBaseActivity.unregisterReceiver(mPlayControlBroadCastReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mPlayControlBroadCastReceiver.onDestroy();
        }
        mPlayControlBroadCastReceiver = null;
    }

    /**
     * 恢复播放
     */
    @Override
    public void resumePlayer() {
        try {
            if (mPlayer != null) {
                LogService.i(TAG, "resumePlayer  isPlaying=" + mIsPlaying);
                // Resumes unconditionally, unlike recoverPlayer, and lifts any forced pause of
                // listening mode.
                mPlayer.resume();
                if (MediaPlayerProxy.getInstance().isListeningMode()) {
                    MediaPlayerProxy.getInstance().forcePauseListeningMode(false);
                }
            }
        } catch (Exception e) {
            LogService.e(TAG, e);
        }
    }

    /**
     * 拖动控制回退。
     */
    @Override
    public void rewindPlay(int second) {
        try {
            if (mPlayer != null) {
                // Subtracts the milliseconds from the current position; 10 s at position 30000
                // gives seekTo(20000).
                mPlayer.seekTo((int) (mPlayer.getPosition() - second * 1000L));
            }
        } catch (Exception e) {
            LogService.e(TAG, e);
        }
    }

    /**
     * 设置循环模式
     * @param loop
     */
    public void setLoopMode(boolean loop){
        // Mirrors the flag into MediaPlayerProxy's looping cid, which the constructor checks to
        // keep loop mode for the same cid.
        sIsLoopMode = loop;
        if(!loop){
            MediaPlayerProxy.getInstance().setLoopingCid(null);
        }else{
            MediaPlayerProxy.getInstance().setLoopingCid(mDetailBridge.inCid);
        }
    }

    public void showChargeView(boolean show, String vid){
        if(mPlayer != null){
            mPlayer.showChargeView(show, vid);
        }
    }

    public void showError(){
        if(mPlayer != null){
            // Pauses before showing the error, so playback does not run behind the error view.
            mPlayer.pause();
            mPlayer.showError();
        }
    }

    @Override
    public void stopPlayfromRobot() {
        if (mBaseActivity != null) {
            // Closes the page, and releases the proxy when it is in listening mode.
            mBaseActivity.finish();
        }
        if (MediaPlayerProxy.getInstance().isListeningMode()) {
            MediaPlayerProxy.getInstance().release();
        }
    }

    /**
     * Unwraps the cached item; a null item, a missing bridge or a destroyed activity stops here.
     */
    private void playVideo(BaseCacheItemWrapper itemWrapper, int position) {
        if (mPlayer == null)
            return;
        VideoItemData itemData = itemWrapper.getVideoItemData();
        if (itemData == null || mDetailBridge == null) {
            return;
        }
        if (mBaseActivity.isDestroyed()) {
            return;
        }
        playVideo(itemData, position);
    }

    /**
     * 这是播放Requires标示的项
     * @param viewData
     */
    public void playVideo(ViewData viewData) {
        if (viewData == null)
            return;
        VideoItemData videoItemData = RequiresBuilder.getVideoItemData(viewData);
        if (videoItemData == null) {
            return;
        }
        playVideo(videoItemData, RequiresBuilder.getPosition(viewData));
    }

    /**
     * 这是播放vid标示的项
     * @param vid
     */
    public void playVideo(String vid){
        if (TextUtils.isEmpty(vid)) {
            return;
        }
        // Only the main list is searched, so a vid missing from it plays nothing.
        ViewData viewData = DetailDataManager.getInstance().getMainListRequiresByVid(vid);
        if (viewData == null) {
            return;
        }
        VideoItemData videoItemData = RequiresBuilder.getVideoItemData(viewData);
        if (videoItemData == null) {
            return;
        }
        playVideo(videoItemData, RequiresBuilder.getPosition(viewData));
    }

    @Override
    public PlayControlBroadCastReceiver getReceiver() {
        return null;
    }

    /**
     * Returns false here.
     */
    public boolean needShow3GTip() {
        return false;
    }

    /**
     * Returns false here.
     */
    public boolean needShowVipTip() {
        return false;
    }
}
