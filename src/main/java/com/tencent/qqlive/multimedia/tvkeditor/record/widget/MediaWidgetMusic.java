/*
 * Wraps a media player that plays background music files and reports the decoded PCM frames and
 * the end of playback to a listener. Each public call is turned into a message on one handler, and
 * the player's prepared, info, completion and PCM callbacks are posted to that same handler, so
 * all handle* methods run in order on its looper. The player and an InternalMusicAsset state
 * machine (none, loaded, prepare, prepared) are shared between them. The expected order is init,
 * then loadMusic, then playMusic, with release last; once release has run, every public call only
 * logs and returns.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record.widget;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKHandlerThreadPool;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKUtils;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKMediaPlayer;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerMsg;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.logic.TVKSimpleMediaPlayerMgr;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 背景音播放资源
 */
public class MediaWidgetMusic {
    private static final String TAG = "MediaPlayerMgr[MediaWidgetMusic.java]";

    // player
    private TVKSimpleMediaPlayerMgr mMusicPlayer;
    /**
     * One instance is registered for the player's prepared, info, PCM and completion callbacks in
     * the constructor, so all four callbacks go through the handler.
     */
    private InternalPlayerListener  mMusicPlayerListener;
    // player config param
    private TVKPlayerVideoInfo      mMusicPlayerConfig;
    // player config param
    private Map<Integer, Integer>   mPlayerConfig;

    // api call singlethread -> handler
    private HandlerThread mAPIThread;
    /**
     * Set by createAPIHandler and nulled by releaseAPIHandler; every public method and player
     * callback checks it for null, which is how calls made after release are dropped.
     */
    APIHandler mAPIHandler;

    // event listener
    private WidgetMusicListener mListener;
    /**
     * Passed to the player on every open and cleared in handleRelease.
     */
    private Context mContext;
    /**
     * Holds the current music's name, path, loop counts and state; handleRelease sets it to null,
     * and the internal handlers check for that before using it.
     */
    InternalMusicAsset mMusicAsset;
    /**
     * Written once by handleInit and used as the target directory by every later load; it stays
     * null until an init message has been handled.
     */
    private String mMusicDir;

    /**
     * api：初始化音频资源.以后所有的音频播放，都是用初始化的目录
     * param  : assetDir : 音频资源所在目录
     * param  : listener: 音频实时PCM数据消息回调
     */
    public void init(@NonNull String assetDir , @NonNull WidgetMusicListener listener){
        // Only queues the work; handleInit applies it later on the handler's looper, so the
        // directory is not in place when this method returns.
        if (null != mAPIHandler){
            TVKLogUtil.i(TAG,"music api call : init music");
            InternalInitParam param = new InternalInitParam();
            param.assetDir = assetDir;
            param.listener = listener;
            Message msg = mAPIHandler.obtainMessage();
            msg.what = MUSIC_API_MSG_ID_INIT;
            msg.obj = param;
            msg.sendToTarget();
        }else{
            TVKLogUtil.w(TAG,"music api call error : init music , api handler null");
        }
    }

    /**
     * api : load原始二进制数据
     * param  : assetName : 数据名字
     * param  : assetData : 原始byte数据
     * param  : assetDataLen : 数据长度
     */
    public void loadMusic(@NonNull String assetName, @NonNull byte[] assetData , int assetDataLen){
        // The byte array reference goes into the message as is, so the caller should not change it
        // until the load message has been handled.
        if (null != mAPIHandler){
            TVKLogUtil.i(TAG,"music api call : load music");
            InternalLoadParam param = new InternalLoadParam();
            param.assetName = assetName;
            param.assetData = assetData;
            param.assetDataLen = assetDataLen;
            Message msg = mAPIHandler.obtainMessage();
            msg.what = MUSIC_API_MSG_ID_LOAD;
            msg.obj = param;
            msg.sendToTarget();
        }else{
            TVKLogUtil.w(TAG,"music api call error : load music , api handler null");
        }
    }

    /**
     * api : unload二进制数据
     */
    public void unLoadMusic(){
        // Queued behind any earlier load or play, so an unload issued right after a load undoes
        // that load once both are handled.
        if (null != mAPIHandler){
            TVKLogUtil.i(TAG,"music api call : unload music");
            Message msg = mAPIHandler.obtainMessage();
            msg.what = MUSIC_API_MSG_ID_UNLOAD;
            msg.sendToTarget();
        }else{
            TVKLogUtil.w(TAG,"music api call error : unload music , api handler null");
        }
    }

    /**
     * api ： 是否加载音频资源
     */
    public boolean isMusicLoaded(){
        // Reads the asset directly on the caller's thread instead of through the handler, so it
        // only reflects messages already handled; calling it right after loadMusic can still
        // return false while the load is queued.
        if (null == mAPIHandler){
            TVKLogUtil.i(TAG,"music api call : is music loaded , but api handler null");
            return false;
        }
        if (null == mMusicAsset){
            TVKLogUtil.i(TAG,"music api call : is music loaded , but music asset null");
            return false;
        }
        // Any state past loaded also counts, so a music that is preparing or playing still reports
        // true.
        boolean isLoaded = mMusicAsset.isLoaded() || mMusicAsset.isPrepare() || mMusicAsset.isPrepared();
        TVKLogUtil.i(TAG,"music api call : is music loaded ? " + isLoaded + " , asset is :" + mMusicAsset);
        return isLoaded;
    }

    /**
     * api  播放音频资源
     * param assetName : 要播放的音频名
     * param loopTime : 播放次数
     *               <= 0 ; 无限循环播放
     *               > 0 ; 播放 loopTime 次
     */
    public void playMusic(@NonNull String assetName , int loopTime){
        // The loop count is checked later in InternalMusicAsset.prepare; for example, loopTime 0
        // becomes Integer.MAX_VALUE and loopTime 3 stops after the third loop.
        if (null != mAPIHandler){
            TVKLogUtil.i(TAG,"music api call : play music");
            InternalPlayParam param = new InternalPlayParam();
            param.assetName = assetName;
            param.loopTime = loopTime;
            Message msg = mAPIHandler.obtainMessage();
            msg.what = MUSIC_API_MSG_ID_PLAY;
            msg.obj = param;
            msg.sendToTarget();
        }else{
            TVKLogUtil.w(TAG,"music api call error : play music , api handler null");
        }
    }

    /**
     * api  停止音频播放
     */
    public void stopMusic(){
        // After this is handled the asset is back in the loaded state, so playMusic can be called
        // again without reloading.
        if (null != mAPIHandler){
            TVKLogUtil.i(TAG,"music api call : stop music");
            Message msg = mAPIHandler.obtainMessage();
            msg.what = MUSIC_API_MSG_ID_STOP;
            msg.sendToTarget();
        }else{
            TVKLogUtil.w(TAG,"music api call error : stop music , api handler null");
        }
    }

    /**
     * api  释放资源
     */
    public void release(){
        // The release message runs in queue order, so API calls queued before it still run, and
        // handleRelease drops anything left behind it.
        if (null != mAPIHandler){
            TVKLogUtil.i(TAG,"music api call : release music");
            Message msg = mAPIHandler.obtainMessage();
            msg.what = MUSIC_API_MSG_ID_RELEASE;
            msg.sendToTarget();
        }else{
            TVKLogUtil.w(TAG,"music api call error : stop music , api handler null");
        }
    }

    /**==========================================**/
    /**==========      api event   ==============**/
    /**==========================================**/
    final void handleInit(InternalInitParam param){
        TVKLogUtil.i(TAG,"music api handle : init music");
        // An init with an empty directory is ignored, so mMusicDir keeps its previous value.
        if (null ==  param || TextUtils.isEmpty(param.assetDir)){
            TVKLogUtil.w(TAG,"music api handle warning : init music , param error");
            return;
        }
        // The first init that sets both a directory and a listener wins and later inits are
        // ignored; if the listener passed in was null, a later init can still replace both values.
        if (!TextUtils.isEmpty(mMusicDir) && null != mListener){
            TVKLogUtil.w(TAG,"music api handle warning : init music , param error");
            return;
        }
        TVKLogUtil.i(TAG,"music internal event : init done , dir :" + param.assetDir);
        // The listener is used for completion and PCM callbacks; as long as it is null those
        // callbacks are dropped.
        mMusicDir = param.assetDir;
        mListener = param.listener;
    }
    final void handleLoadMusic(InternalLoadParam param){
        TVKLogUtil.i(TAG,"music api handle : load music");
        /**
         * 载入新音频资源，做以下动作：
         * 1. 停止当前播放
         * 2. 重置当前的asset
         * 3. 加载新的asset
         * 4. 标记加载完成
         */
        // step1
        TVKLogUtil.i(TAG,"music internal event : load music , step 1 : stop last play");
        // The player is stopped before the asset is reset, so the old file's path is no longer in
        // use when a new one is written.
        mMusicPlayer.stop();
        // step2
        TVKLogUtil.i(TAG,"music internal event : load music , step 2 : reset last asset");
        mMusicAsset.reset();
        // step3 & step 4
        TVKLogUtil.i(TAG,"music internal event : load music , step 3 : real load");
        // load resets the asset again and only marks it loaded when writing succeeds; before init,
        // mMusicDir is null, so isLoaded stays false even if the write reports success.
        mMusicAsset.load(mMusicDir,param.assetName,param.assetData,param.assetDataLen);
        TVKLogUtil.i(TAG,"music internal event : load music , step 4 : load done , new asset :" + mMusicAsset);
    }
    final void handleUnLoadMusic(){
        TVKLogUtil.i(TAG,"music api handle : unload music");
        /**
         * 卸载音频资源，做以下动作：
         * 1. 停止播放
         * 2. 重置asset
         */
        TVKLogUtil.i(TAG,"music internal event : unload music , step 1 : stop last plat");
        // Leaves the asset in the none state, so a later playMusic logs "not loaded" until
        // loadMusic is called again.
        mMusicPlayer.stop();
        TVKLogUtil.i(TAG,"music internal event : unload music , step 2 : reset last asset");
        mMusicAsset.reset();
    }
    final void handlePlayMusic(InternalPlayParam param){
        TVKLogUtil.i(TAG,"music api handle : play music");
        /**
         * 播放音频，做以下动作：
         * 1. 停止播放
         * 2. 看资源是否被加载
         * 2.1 加载了，准备播放
         * 2.2 没加载，return
         * 3. 准备本次asset
         * 4. 打开本次要播放的asset
         */
        // step 1
        TVKLogUtil.i(TAG,"music internal event : play music , step 1 : stop last play");
        // Both are stopped first so the asset falls back to loaded from any playing state; that is
        // what lets the isLoaded check below pass when a new play call arrives during playback.
        mMusicPlayer.stop();
        mMusicAsset.stop();
        // step 2
        if (mMusicAsset.isLoaded()){
            // step 2.1
            // step 3
            mMusicAsset.prepare(param.assetName,param.loopTime);
            TVKLogUtil.i(TAG,"music internal event : play music , step 2 : prepare asset " + mMusicAsset);
            // step 4
            TVKLogUtil.i(TAG,"music internal event : play music , step 3 : open asset " + mMusicAsset);
            // The extra parameters from getMusicPlayConfig and the video info built in the
            // constructor are applied again on every open.
            mMusicPlayer.setExtraParameters(mPlayerConfig);
            // Opening is asynchronous; playback only starts when onVideoPrepared posts the
            // prepared message and handleAssetPrepared runs.
            mMusicPlayer.openMediaPlayerByUrl(mContext,mMusicAsset.assetPath,0,0,null,mMusicPlayerConfig);
        }else{
            // step 2.2
            TVKLogUtil.w(TAG,"music internal event : play music , step 2 : asset not loaded , play failed , " + mMusicAsset);
        }
    }
    final void handleStopMusic(){
        TVKLogUtil.i(TAG,"music api handle : stop music");
        /**
         * 停止音频播放，做以下动作：
         * 1. 停止播放
         * 2. 停止asset
         */
        mMusicPlayer.stop();
        mMusicAsset.stop();
    }
    final void handleRelease(){
        TVKLogUtil.i(TAG,"music api handle : release music");
        // The handler is released first, which also clears its queue, so prepared, loop or PCM
        // messages still pending are dropped before the player and asset are torn down.
        releaseAPIHandler();
        mMusicPlayer.stop();
        mMusicPlayer.release();
        mMusicAsset.reset();
        // Nulling the asset and player is what makes the guards in the internal handlers and
        // player callbacks skip any event that arrives later.
        mMusicAsset = null;
        mMusicPlayer = null;
        mContext = null;
        mMusicPlayerListener = null;
        if (null != mPlayerConfig){
            mPlayerConfig.clear();
            mPlayerConfig = null;
        }
        mMusicPlayerConfig = null;
    }

    /**==========================================**/
    /**========      internal event   ===========**/
    /**==========================================**/
    final void handleAssetPrepared(){
        /**
         * 当前音频asset准备完成，做：
         * 1. 消息保护
         * 2. set asset状态
         * 3. player start
         */
        // step 1
        if (null == mMusicAsset){
            TVKLogUtil.w(TAG,"music internal event : music prepared , but asset null");
            return;
        }
        if (null == mMusicPlayer){
            TVKLogUtil.w(TAG,"music internal event : music prepared , but player null");
            return;
        }
        // A prepared event that arrives after stop, unload or a new load finds the asset outside
        // the prepare state, so it is ignored and does not start old music.
        if (!mMusicAsset.isPrepare()){
            TVKLogUtil.w(TAG,"music internal event : music prepared , but asset not prepare state, asset " + mMusicAsset);
            return;
        }
        // step 2
        TVKLogUtil.i(TAG,"music internal event : music prepared , start asset " + mMusicAsset);
        // Moves the asset from prepare to prepared, then turns player loopback on only when more
        // than one loop was asked for; with loopTime 1 the player ends normally and onCompletion
        // drives the finish.
        mMusicAsset.prepared();
        // step 3
        mMusicPlayer.setLoopback(mMusicAsset.isLoop());
        mMusicPlayer.start();
    }
    final void handleAssetOneLoop(){
        /**
         * 本次播放到达，做以下动作：
         * 1. 若asset循环不多次，检查进度，必要可停止播放
         * 2. 若asset循环多次，达到指定loop次数，停止播放，并告知回调
         */
        if (null == mMusicAsset){
            TVKLogUtil.w(TAG,"music internal event : music one loop end , but asset null");
            return;
        }
        if (null == mMusicPlayer){
            TVKLogUtil.w(TAG,"music internal event : music one loop end , but player null");
            return;
        }
        // Loop events only count while playing; a loop event left over after stop finds the asset
        // in the loaded state and is ignored.
        if (!mMusicAsset.isPrepared()){
            TVKLogUtil.w(TAG,"music internal event : music one loop end , but asset not prepared state, asset " + mMusicAsset);
            return;
        }
        // step 1
        TVKLogUtil.i(TAG,"music internal event : music one loop end ");
        // Counts one finished loop; with assetLoop 3, the third event makes assetLooped 3 and
        // isLoopEnd becomes true.
        mMusicAsset.played();
        if (mMusicAsset.isLoopEnd()){
            // loop complete , stop it , notify complete
            TVKLogUtil.i(TAG,"music internal event : music loop complete, , stop asset player ");
            // Reuses the normal completion path, so stopping the player, resetting the asset and
            // notifying the listener happen the same way for counted loops and for the player's
            // own completion.
            handleAssetCompletion();
        }else{
            TVKLogUtil.i(TAG,"music internal event : music one loop end , but not loop complete , still remain : " + mMusicAsset.remainLoop());
        }
    }
    final void handleAssetCompletion(){
        /**
         * 当前的音频播放完成，做以下动作：
         * 1. 停止播放
         * 2. 停止asset
         * 3. 通知它人
         */
        if (null == mMusicAsset){
            TVKLogUtil.w(TAG,"music internal event : music play completion , but asset null");
            return;
        }
        if (null == mMusicPlayer){
            TVKLogUtil.w(TAG,"music internal event : music play completion , but player null");
            return;
        }
        // step 1
        TVKLogUtil.i(TAG,"music internal event : music play completion ");
        TVKLogUtil.i(TAG,"music internal event : music play completion , stop player ");
        mMusicPlayer.stop();
        // step 2
        TVKLogUtil.i(TAG,"music internal event : music play completion , stop asset ");
        // stop keeps the asset's name, so the listener below still gets the name of the music that
        // just finished.
        mMusicAsset.stop();
        // step 3
        TVKLogUtil.i(TAG,"music internal event : music play completion , notify listener ");
        // Called on the handler's looper; a null listener only skips the notification, and the
        // player and asset stay stopped.
        if (null != mListener){
            mListener.onWidgetAudioCompletion(mMusicAsset.assetName);
        }
    }
    final void handleAssetPcmData(InternalPcmDataParam param){
        /**
         * PCM回调，做以下动作：
         * 1. 回调通知业务，此时业务的录制器会对此数据进行录制写入等相关操作
         */
        // step 1
        if (null == mListener){
            TVKLogUtil.w(TAG,"music internal event : music pcm data , but listener null");
            return;
        }
        // Empty frames are dropped here; size is passed on as given and is not checked against the
        // array length.
        if (null == param.audioData || 0 == param.audioData.length){
            TVKLogUtil.w(TAG,"music internal event : music pcm data , but audio data null");
            return;
        }
        TVKLogUtil.i(TAG,"music internal event : music pcm data coming , call media record");
        // The listener gets the copy made in onAudioPcmData, in the order the player delivered the
        // frames.
        mListener.onWidgetAudioPCMData(param.audioData,param.size,param.sampleRate,param.channelLayout);
    }

    /**==========================================**/
    /**===============   common   ================**/
    /**==========================================**/
    private static final int MUSIC_API_MSG_ID_INIT = 1;
    /**
     * Values 1 to 6 are public API requests.
     */
    private static final int MUSIC_API_MSG_ID_LOAD = 2;
    private static final int MUSIC_API_MSG_ID_UNLOAD = 3;
    private static final int MUSIC_API_MSG_ID_PLAY = 4;
    private static final int MUSIC_API_MSG_ID_STOP = 5;
    private static final int MUSIC_API_MSG_ID_RELEASE = 6;

    /**
     * Values 7 to 10 come from player callbacks; they share the API handler's queue, so they are
     * ordered with the API calls.
     */
    private static final int MUSIC_INT_MSG_ID_PREPARED = 7;
    private static final int MUSIC_INT_MSG_ID_ONE_LOOP = 8;
    private static final int MUSIC_INT_MSG_ID_COMPLETE = 9;
    private static final int MUSIC_INT_MSG_ID_PCM_DATA = 10;

    /**
     * The handler is created before the player so callbacks from the player always find a handler
     * unless release has run.
     */
    public MediaWidgetMusic(Context context){
        // init context
        mContext = context;
        // init api thread
        createAPIHandler();
        // init player
        mMusicPlayer = new TVKSimpleMediaPlayerMgr(mContext,null);
        // All four listener registrations must happen before the first open, or prepared, loop and
        // PCM events would not reach the handler.
        mMusicPlayerListener = new InternalPlayerListener();
        mMusicPlayer.setOnVideoPreparedListener(mMusicPlayerListener);
        mMusicPlayer.setOnInfoListener(mMusicPlayerListener);
        mMusicPlayer.setOnAudioPcmDataListener(mMusicPlayerListener);
        mMusicPlayer.setOnCompletionListener(mMusicPlayerListener);
        mMusicPlayerConfig = new TVKPlayerVideoInfo();
        // Adds the audio_frame_output entry with the PCM format constant to the video info passed
        // to every open.
        mMusicPlayerConfig.addConfigMap("audio_frame_output",
                Integer.toString(TVKPlayerMsg.PLAYER_AUDIO_FRAME_OUTPUT_FORMAT_PCM));
        // init player config param
        mPlayerConfig = getMusicPlayConfig();

        // init asset
        mMusicAsset = new InternalMusicAsset();
    }

    /**
     * 构建与播放器线程通讯的消息句柄，让播放器线程和API线程通讯和流转
     */
    private void createAPIHandler(){
        // Obtains a thread only when neither field is set, so a second call cannot take another
        // pooled thread.
        if (null == mAPIHandler && null == mAPIThread){
            mAPIThread = TVKHandlerThreadPool.getInstance().obtain("TVK_MRecMusic");
            mAPIHandler = new APIHandler(mAPIThread.getLooper());
        }
    }

    /**
     * 释放handler
     */
    private void releaseAPIHandler(){
        if (null != mAPIThread){
            // The pooled thread is handed back along with the handler before the handler's queue
            // is cleared below.
            TVKHandlerThreadPool.getInstance().recycle(mAPIThread,mAPIHandler);
            mAPIThread = null;
        }
        if (mAPIHandler != null) {
            // Clears every pending message, so API calls or player events queued behind the
            // release are never handled.
            mAPIHandler.removeCallbacksAndMessages(null);
            mAPIHandler = null;
        }
    }

    /**
     * 音频播放配置
     * @return 音频播放配置
     */
    private Map<Integer, Integer> getMusicPlayConfig() {
        // Built once in the constructor and applied with setExtraParameters before each open; the
        // entries are passed through unchanged and cleared on release.
        Map<Integer, Integer> configMap = new HashMap<>();
        configMap.put(509, 32116);
        configMap.put(510, 2);
        configMap.put(511, 3);
        configMap.put(512, 44100);
        return configMap;
    }

    /**
     * 音频播放API专用handler
     */
    class APIHandler extends Handler {
        APIHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Unknown what values are ignored; the casts rely on each sender putting the matching
            // Internal*Param type into msg.obj.
            switch (msg.what) {
                case MUSIC_API_MSG_ID_INIT:{
                    handleInit((InternalInitParam) msg.obj);
                    break;
                }
                case MUSIC_API_MSG_ID_LOAD:{
                    handleLoadMusic((InternalLoadParam) msg.obj);
                    break;
                }
                case MUSIC_API_MSG_ID_UNLOAD:{
                    handleUnLoadMusic();
                    break;
                }
                case MUSIC_API_MSG_ID_PLAY:{
                    handlePlayMusic((InternalPlayParam) msg.obj);
                    break;
                }
                case MUSIC_API_MSG_ID_STOP:{
                    handleStopMusic();
                    break;
                }
                case MUSIC_API_MSG_ID_RELEASE:{
                    handleRelease();
                    break;
                }
                case MUSIC_INT_MSG_ID_PREPARED:{
                    handleAssetPrepared();
                    break;
                }
                case MUSIC_INT_MSG_ID_ONE_LOOP:{
                    handleAssetOneLoop();
                    break;
                }
                case MUSIC_INT_MSG_ID_COMPLETE:{
                    handleAssetCompletion();
                    break;
                }
                case MUSIC_INT_MSG_ID_PCM_DATA:{
                    handleAssetPcmData((InternalPcmDataParam) msg.obj);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * 音乐管理初始化消息参数
     */
    class InternalInitParam {
        /**
         * Filled by init and read once by handleInit.
         */
        String   assetDir;
        WidgetMusicListener listener;
    }

    /**
     * 音乐管理load消息参数
     */
    class InternalLoadParam {
        /**
         * assetDataLen is passed on to the write together with the array, so it can be smaller
         * than assetData.length.
         */
        String   assetName;
        byte[]   assetData;
        int      assetDataLen;
    }

    /**
     * 音频播放实体
     * 进它内部的东西一律不用其他业务线程加锁，外面的事内部自己加锁
     */
    class InternalMusicAsset {

        /**
         * States move from none to loaded on load, from loaded to prepare on prepare, from prepare
         * to prepared on prepared, and back to loaded on stop; reset returns to none. Every method
         * is synchronized, so isMusicLoaded on a caller's thread reads a consistent state while
         * the handler changes it.
         */
        private static final int MUSIC_ASSET_STATUS_NONE = 0;
        private static final int MUSIC_ASSET_STATUS_LOADED = 1;
        private static final int MUSIC_ASSET_STATUS_PREPARE = 2;
        private static final int MUSIC_ASSET_STATUS_PREPARED = 3;

        String assetName;
        private String assetDir;
        /** 音频文件路径 */
        String assetPath;
        /** loop 次数 */
        private int assetLoop;

        /** 已经播放了n 次 */
        private int assetLooped;
        /** 内部状态*/
        private int assetState;

        /**
         * Existing state is cleared first, so if the write fails the asset stays in the none state
         * and nothing from the earlier music is left behind.
         */
        final synchronized void load(String dir,String name,byte[] data,int length){
            // step 1 复位
            reset();
            // step 2 加载
            if (TVKUtils.byte2File(data,length,dir,name)){
                // 加载
                assetDir = dir;
                assetName = name;
                // The loop count starts at 1 until prepare sets the one asked for.
                assetLoop = 1;
                assetLooped = 0;
                // assetPath joins dir and name with the platform separator; for dir "d" and name
                // "a.mp3" it is "d/a.mp3" on Android, and this path is what handlePlayMusic opens.
                assetPath = assetDir + File.separator + assetName;
                assetState = MUSIC_ASSET_STATUS_LOADED;
            }
        }
        /**
         * A name that differs from the loaded one returns without any change, and the state and
         * loop counts keep their earlier values.
         */
        final synchronized void prepare(String name,int loopNum){
            /** 只有加载后的资源可以被准备*/
            if (!name.equals(assetName)){
                return;
            }

            /** 如果不是正整数，按无限循环处理 **/
            if (loopNum <= 0){
                // Any loop count of zero or less is treated as endless by making assetLooped,
                // which only grows by one per loop, unable to reach it in practice.
                loopNum = Integer.MAX_VALUE;
            }

            // Loaded and prepare both become prepare, and prepared stays prepared; all three
            // restart the loop count, and in the none state nothing changes.
            if (isLoaded()){
                assetState = MUSIC_ASSET_STATUS_PREPARE;
                assetLoop = loopNum;
                assetLooped = 0;
            }else if (isPrepare()){
                assetState = MUSIC_ASSET_STATUS_PREPARE;
                assetLoop = loopNum;
                assetLooped = 0;
            }else if (isPrepared()){
                assetState = MUSIC_ASSET_STATUS_PREPARED;
                assetLoop = loopNum;
                assetLooped = 0;
            }
        }
        /**
         * Only the prepare state changes, to prepared; the other branches keep the state they
         * found.
         */
        final synchronized void prepared(){
            if (isLoaded()){
                assetState = MUSIC_ASSET_STATUS_LOADED;
            }else if (isPrepare()){
                assetState = MUSIC_ASSET_STATUS_PREPARED;
            }else if (isPrepared()){
                assetState = MUSIC_ASSET_STATUS_PREPARED;
            }
        }
        /**
         * Loops are counted only while prepared; in any other state the call has no effect.
         */
        final synchronized void played(){
            if (!isPrepared()){
                return;
            }
            assetLooped++;
        }
        /**
         * Any of the three active states goes back to loaded with the loop count cleared, while
         * name, path and the loop target are kept; in the none state nothing changes.
         */
        final synchronized void stop(){
            if (isPrepared()){
                assetState = MUSIC_ASSET_STATUS_LOADED;
                assetLooped = 0;
            }
            if (isPrepare()){
                assetState = MUSIC_ASSET_STATUS_LOADED;
                assetLooped = 0;
            }
            if (isLoaded()){
                assetState = MUSIC_ASSET_STATUS_LOADED;
                assetLooped = 0;
            }
        }
        /**
         * Empty name and directory make all three is* checks false whatever assetState holds.
         */
        final synchronized void reset(){
            // reset == unload
            assetName = "";
            assetDir = "";
            assetPath = "";
            assetLoop = 0;
            assetLooped = 0;
            assetState = MUSIC_ASSET_STATUS_NONE;
        }

        /**
         * Only used to choose player loopback; a target of Integer.MAX_VALUE also counts as
         * looping.
         */
        final synchronized boolean isLoop(){
            return assetLoop > 1;
        }
        /**
         * True only while prepared and once the finished loops reach the target; with target 2,
         * false after one loop and true after two.
         */
        final synchronized boolean isLoopEnd(){
            return isPrepared() && assetLoop <= assetLooped;
        }
        /**
         * Logged only; for an endless target this stays near Integer.MAX_VALUE.
         */
        final synchronized int remainLoop(){
            return assetLoop - assetLooped;
        }

        /**
         * A state counts only with a non-empty name and directory, so a null or empty directory
         * keeps every is* check false.
         */
        final synchronized boolean isLoaded(){
            return !TextUtils.isEmpty(assetName) && !TextUtils.isEmpty(assetDir) && assetState == MUSIC_ASSET_STATUS_LOADED;
        }
        final synchronized boolean isPrepare(){
            return !TextUtils.isEmpty(assetName) && !TextUtils.isEmpty(assetDir) && assetState == MUSIC_ASSET_STATUS_PREPARE;
        }
        final synchronized boolean isPrepared(){
            return !TextUtils.isEmpty(assetName) && !TextUtils.isEmpty(assetDir) && assetState == MUSIC_ASSET_STATUS_PREPARED;
        }

        @Override
        public String toString() {
            // Used in log lines to show the full asset state; the state is printed as its number
            // from 0 to 3.
            String info = "music asset [ name :" + assetName + " , state :" + assetState + " , loop :" + assetLoop + " , looped :" + assetLooped + " , dir :" + assetDir + "]";
            return info;
        }
    }

    /**
     * pcm数据回调的消息参数
     */
    class InternalPcmDataParam {
        /**
         * audioData is a clone of the player's buffer; size, sampleRate and channelLayout are
         * copied as given.
         */
        byte[] audioData;
        int size;
        int sampleRate;
        long channelLayout;
    }

    /**
     * 播放音频消息参数
     */
    class InternalPlayParam {
        /**
         * loopTime is the raw value from playMusic; it is normalized later in prepare.
         */
        String assetName;
        int loopTime;
    }

    /**
     * 音频播放器通知回调
     */
    class InternalPlayerListener implements ITVKMediaPlayer.OnCompletionListener
            ,ITVKMediaPlayer.OnInfoListener
            ,ITVKMediaPlayer.OnVideoPreparedListener
            ,ITVKMediaPlayer.onAudioPcmDataListener {

        /**
         * Runs on whatever thread the player uses for callbacks, so it only posts a message; the
         * checks skip events that arrive after release has nulled the fields.
         */
        @Override
        public void onVideoPrepared(ITVKMediaPlayer itvkMediaPlayer) {
            if (null == mMusicAsset){
                TVKLogUtil.w(TAG,"music internal event : music prepared , but music asset null , may release call.");
                return;
            }
            if (null == mAPIHandler){
                TVKLogUtil.w(TAG,"music internal event : music prepared , but handler null , may release call.");
                return;
            }
            TVKLogUtil.i(TAG,"music internal event : music prepared , send play request msg");
            // Removing a pending prepared message first means at most one is ever queued, so a
            // second prepared event cannot call start twice.
            mAPIHandler.removeMessages(MUSIC_INT_MSG_ID_PREPARED);
            Message msg = mAPIHandler.obtainMessage();
            msg.what = MUSIC_INT_MSG_ID_PREPARED;
            msg.sendToTarget();
        }

        @Override
        public boolean onInfo(ITVKMediaPlayer itvkMediaPlayer, int what, Object extra) {
            // 55 : 单次循环播放完成
            if (what == 55){
                if (null == mMusicAsset){
                    TVKLogUtil.w(TAG,"music internal event : music one loop complete , but music asset null , may release call.");
                    return true;
                }
                if (null == mAPIHandler){
                    TVKLogUtil.w(TAG,"music internal event : music one loop complete , but api handler null , may release call.");
                    return true;
                }
                TVKLogUtil.i(TAG,"music internal event : music one loop complete , send played msg");
                // Pending loop messages are replaced instead of stacked, so two loop events close
                // together can be counted as one.
                mAPIHandler.removeMessages(MUSIC_INT_MSG_ID_ONE_LOOP);
                Message msg = mAPIHandler.obtainMessage();
                msg.what = MUSIC_INT_MSG_ID_ONE_LOOP;
                msg.sendToTarget();
            }
            // True is returned for every what value, including ones that are not handled here.
            return true;
        }

        @Override
        public void onCompletion(ITVKMediaPlayer itvkMediaPlayer) {
            if (null == mMusicAsset){
                TVKLogUtil.w(TAG,"music internal event : music play complete , but music asset null , may release call.");
                return;
            }
            if (null == mAPIHandler){
                TVKLogUtil.w(TAG,"music internal event : music play complete , but api handler null , may release call.");
                return;
            }
            TVKLogUtil.i(TAG,"music internal event : music play complete , send completion msg");
            // Only one completion message is kept queued, so the listener is notified once per
            // burst of completion events.
            mAPIHandler.removeMessages(MUSIC_INT_MSG_ID_COMPLETE);
            Message msg = mAPIHandler.obtainMessage();
            msg.what = MUSIC_INT_MSG_ID_COMPLETE;
            msg.sendToTarget();
        }

        @Override
        public void onAudioPcmData(byte[] bytes, int size, int sampleRate, long channelLayout) {
            // Unlike the other callbacks, this does not check the asset, so PCM frames still go
            // out while the handler exists.
            if (null == mAPIHandler){
                TVKLogUtil.w(TAG,"music internal event : music pcm data , but api handler null , may release call.");
                return;
            }
            TVKLogUtil.i(TAG,"music internal event : music pcm data , send msg ->");
            InternalPcmDataParam param = new InternalPcmDataParam();
            // 数据克隆
            param.audioData = bytes.clone();
            param.size = size;
            param.sampleRate = sampleRate;
            param.channelLayout = channelLayout;
            Message msg = mAPIHandler.obtainMessage();
            msg.what = MUSIC_INT_MSG_ID_PCM_DATA;
            msg.obj = param;
            msg.sendToTarget();
        }
    }

    /**
     * Both methods are called on the API handler's looper; a completion is reported whether the
     * player finished on its own or the loop count was reached.
     */
    public interface WidgetMusicListener {
        /**
         * 音乐播放完成
         * @param name：音频名字
         */
        void onWidgetAudioCompletion(String name);

        /**
         * 音乐PCM数据回调
         * @param audioData ： 音频采样数据
         * @param size : 数据长度
         * @param sampleRate ： 音频采样数据的采样率 hz
         * @param channelLayout ： 声道布局 类似  AV_CH_LAYOUT_STEREO（立体声，有左右声道）、AV_CH_LAYOUT_MONO（单声道）、AV_CH_LAYOUT_QUAD（四声道）
         */
        void onWidgetAudioPCMData(byte[] audioData, int size, int sampleRate, long channelLayout);
    }
}
