/*
 * Wraps one simple media player so that a single background-music file can be written to disk,
 * played a chosen number of times, and have its PCM audio and its completion reported to a
 * listener. Every public call only posts a message to a pooled handler thread, and the player
 * callbacks post messages too, so all state changes run in order on that one thread.
 * InternalMusicAsset tracks the file through none, loaded, prepare and prepared states, and the
 * handlers check those states before acting on player events. The expected order is init,
 * loadMusic, playMusic, then stopMusic or unLoadMusic, and finally release; after that, each
 * public call only logs a warning or returns false.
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

public class TVKMediaWidgetMusic {
    private static final String TAG = "MediaPlayerMgr[TVKMediaWidgetMusic.java]";
    // 播放器引擎
    private TVKSimpleMediaPlayerMgr mMusicPlayer;
    // 播放器监听器
    private InternalPlayerListener mMusicPlayerListener;
    // 播放器配置
    private TVKPlayerVideoInfo mMusicPlayerConfig;
    /**
     * Extra player parameters built once by getMusicPlayConfig and passed to setExtraParameters
     * before every open; cleared and set to null on release.
     */
    private Map<Integer, Integer> mPlayerConfig;
    // api回调
    private WidgetMusicListener mListener;
    // api msg handler
    private HandlerThread mAPIThread;
    /**
     * Handler on the pooled thread. It is null after release, and every entry point and player
     * callback checks for that null before posting.
     */
    APIHandler mAPIHandler;
    // context
    private Context mContext;
    // 素材属性
    InternalMusicAsset mMusicAsset;
    // 素材目录
    private String mMusicDir;
    /**
     * 素材状态类型 Asset state type
     */
    private static final int MUSIC_ASSET_STATUS_NONE = 0;
    /**
     * The state moves forward from loaded (file written) to prepare (open requested) to prepared
     * (player started). stop returns any of these to loaded, and reset returns to none.
     */
    private static final int MUSIC_ASSET_STATUS_LOADED = 1;
    private static final int MUSIC_ASSET_STATUS_PREPARE = 2;
    private static final int MUSIC_ASSET_STATUS_PREPARED = 3;
    /**
     * api msg id
     */
    private static final int MUSIC_API_MSG_ID_INIT = 1;
    /**
     * API ids come from the public methods and the internal ids below come from player callbacks.
     * Both share one switch in APIHandler, so every id must stay distinct.
     */
    private static final int MUSIC_API_MSG_ID_LOAD = 2;
    private static final int MUSIC_API_MSG_ID_UNLOAD = 3;
    private static final int MUSIC_API_MSG_ID_PLAY = 4;
    private static final int MUSIC_API_MSG_ID_STOP = 5;
    private static final int MUSIC_API_MSG_ID_RELEASE = 6;

    /**
     * internal msg frame
     */
    private static final int MUSIC_INT_MSG_ID_PREPARED = 7;
    private static final int MUSIC_INT_MSG_ID_ONE_LOOP = 8;
    private static final int MUSIC_INT_MSG_ID_COMPLETE = 9;
    private static final int MUSIC_INT_MSG_ID_PCM_DATA = 10;

    /**
     * Both callbacks run on the handler thread, not on the caller's thread. Completion follows the
     * last requested loop or a player completion, and PCM data follows each non-empty buffer the
     * player delivers.
     */
    public interface WidgetMusicListener {
        void onWidgetAudioCompletion(String assetName);
        void onWidgetAudioPCMData(byte[] data, int size, int sampleRate, long channelLayout);
    }

    /**
     * The handler is created before the player so it exists when a player callback posts to it.
     * The single InternalPlayerListener is registered for the prepared, info, PCM and completion
     * events.
     */
    public TVKMediaWidgetMusic(Context context) {
        mContext = context;
        createAPIHandler();
        mMusicPlayer = new TVKSimpleMediaPlayerMgr(mContext, null);
        mMusicPlayerListener = new InternalPlayerListener();
        mMusicPlayer.setOnVideoPreparedListener(mMusicPlayerListener);
        mMusicPlayer.setOnInfoListener(mMusicPlayerListener);
        mMusicPlayer.setOnAudioPcmDataListener(mMusicPlayerListener);
        mMusicPlayer.setOnCompletionListener(mMusicPlayerListener);
        mMusicPlayerConfig = new TVKPlayerVideoInfo();
        // The PCM frame output setting is carried on this config object, which handlePlayMusic
        // passes to every open.
        mMusicPlayerConfig.addConfigMap("audio_frame_output",
                Integer.toString(TVKPlayerMsg.PLAYER_AUDIO_FRAME_OUTPUT_FORMAT_PCM));
        mPlayerConfig = getMusicPlayConfig();
        mMusicAsset = new InternalMusicAsset();
    }

    /**
     * 初始化背景音乐
     * @param musicDir 背景音乐存放路径
     * @param listener 回调监听
     */
    public void init(@NonNull String musicDir, @NonNull WidgetMusicListener listener) {
        // Queues the directory and listener. handleInit ignores an empty directory, and once a
        // non-empty directory and a non-null listener are both stored, any later init is logged
        // and ignored.
        if (mAPIHandler != null) {
            TVKLogUtil.i(TAG, "music api call : init music");
            InternalInitParam param = new InternalInitParam();
            param.assetDir = musicDir;
            param.listener = listener;
            Message message = mAPIHandler.obtainMessage();
            message.what = MUSIC_API_MSG_ID_INIT;
            message.obj = param;
            message.sendToTarget();
        } else {
            TVKLogUtil.w(TAG, "music api call error : init music , api handler null");
        }
    }

    /**
     * 加载背景音乐文件
     * @param name 音乐文件名
     * @param stream 音乐文件流
     * @param length 流的长度
     */
    public void loadMusic(@NonNull String name, @NonNull byte[] stream, int length) {
        // The byte array goes into the message as is, not copied, so the bytes written are
        // whatever it holds when the handler thread runs the load.
        if (mAPIHandler != null) {
            TVKLogUtil.i(TAG, "music api call : load music");
            InternalLoadParam param = new InternalLoadParam();
            param.assetName = name;
            param.assetData = stream;
            param.assetDataLen = length;
            Message message = mAPIHandler.obtainMessage();
            message.what = MUSIC_API_MSG_ID_LOAD;
            message.obj = param;
            message.sendToTarget();
        } else {
            TVKLogUtil.w(TAG, "music api call error : load music , api handler null");
        }
    }

    /**
     * 取消加载背景音乐
     */
    public void unLoadMusic() {
        // Runs handleUnLoadMusic later on the handler thread, after any calls that are already
        // queued.
        if (mAPIHandler != null) {
            TVKLogUtil.i(TAG, "music api call : unload music");
            Message message = mAPIHandler.obtainMessage();
            message.what = MUSIC_API_MSG_ID_UNLOAD;
            message.sendToTarget();
        } else {
            TVKLogUtil.w(TAG, "music api call error : unload music , api handler null");
        }
    }

    /**
     * 检查当前有没有加载背景音乐
     * @return true当前加载了背景音乐，false表示当前未加载背景音乐
     */
    public boolean isMusicLoaded() {
        // Answered on the caller's thread without queuing, so a loadMusic or unLoadMusic still
        // waiting in the queue is not reflected yet. The asset's synchronized getters keep this
        // read consistent with writes from the handler thread.
        if (mAPIHandler == null) {
            TVKLogUtil.i(TAG, "music api call : is music loaded , but api handler null");
            return false;
        } else if (mMusicAsset == null) {
            TVKLogUtil.i(TAG, "music api call : is music loaded , but music asset null");
            return false;
        } else {
            // Any of the three non-none states counts as loaded, including an asset that is
            // currently playing.
            boolean isLoaded = mMusicAsset.isLoaded() || mMusicAsset.isPrepare() || mMusicAsset.isPrepared();
            TVKLogUtil.i(TAG, "music api call : is music loaded ? " + isLoaded + " , asset is :" + mMusicAsset);
            return isLoaded;
        }
    }

    /**
     * 播放背景音乐
     * @param name 音乐名称
     * @param loop 音乐循环几次
     */
    public void playMusic(@NonNull String name, int loop) {
        // loop is the number of plays, and prepare turns zero or a negative value into
        // Integer.MAX_VALUE. The name must match the loaded asset for playback to start.
        if (mAPIHandler != null) {
            TVKLogUtil.i(TAG, "music api call : play music");
            InternalPlayParam param = new InternalPlayParam();
            param.assetName = name;
            param.loopTime = loop;
            Message message = mAPIHandler.obtainMessage();
            message.what = MUSIC_API_MSG_ID_PLAY;
            message.obj = param;
            message.sendToTarget();
        } else {
            TVKLogUtil.w(TAG, "music api call error : play music , api handler null");
        }
    }

    /**
     * 停止播放背景音乐
     */
    public void stopMusic() {
        if (mAPIHandler != null) {
            TVKLogUtil.i(TAG, "music api call : stop music");
            Message message = mAPIHandler.obtainMessage();
            message.what = MUSIC_API_MSG_ID_STOP;
            message.sendToTarget();
        } else {
            TVKLogUtil.w(TAG, "music api call error : stop music , api handler null");
        }
    }

    /**
     * 清空Widget
     */
    public void release() {
        // Once handleRelease has run, mAPIHandler is null, so this call and every other public
        // call only log a warning.
        if (mAPIHandler != null) {
            TVKLogUtil.i(TAG, "music api call : release music");
            Message message = mAPIHandler.obtainMessage();
            message.what = MUSIC_API_MSG_ID_RELEASE;
            message.sendToTarget();
        } else {
            TVKLogUtil.w(TAG, "music api call error : stop music , api handler null");
        }
    }

    /**
     * API响应与消息处理管理(Sub handle method)
     */
    final void handleInit(InternalInitParam param) {
        TVKLogUtil.i(TAG, "music api handle : init music");
        if (param == null || TextUtils.isEmpty(param.assetDir)) {
            TVKLogUtil.w(TAG, "music api handle warning : init music , param error");
            return;
        }
        // Once a directory and a listener are both stored, later init calls return here without
        // changing either.
        if (!TextUtils.isEmpty(mMusicDir) && mListener != null) {
            TVKLogUtil.w(TAG, "music api handle warning : init music , param error");
            return;
        }
        TVKLogUtil.i(TAG, "music internal event : init done , dir :" + param.assetDir);
        mMusicDir = param.assetDir;
        mListener = param.listener;
    }

    final void handleLoadMusic(InternalLoadParam param) {
        TVKLogUtil.i(TAG, "music api handle : load music");
        TVKLogUtil.i(TAG, "music internal event : load music , step 1 : stop last play");
        // Playback is stopped first, since the reset below clears the path and state that later
        // player events are checked against.
        mMusicPlayer.stop();
        TVKLogUtil.i(TAG, "music internal event : load music , step 2 : reset last asset");
        mMusicAsset.reset();
        TVKLogUtil.i(TAG, "music internal event : load music , step 3 : real load");
        // Writes the bytes to mMusicDir/name through byte2File. If the write fails, the asset
        // stays in the none state. A load before init also never counts as loaded, because the
        // state getters need a non-empty dir.
        mMusicAsset.load(mMusicDir, param.assetName, param.assetData, param.assetDataLen);
        TVKLogUtil.i(TAG, "music internal event : load music , step 4 : load done , new asset :" + mMusicAsset);
    }

    final void handleUnLoadMusic() {
        TVKLogUtil.i(TAG, "music api handle : unload music");
        TVKLogUtil.i(TAG, "music internal event : unload music , step 1 : stop last plat");
        mMusicPlayer.stop();
        TVKLogUtil.i(TAG, "music internal event : unload music , step 2 : reset last asset");
        mMusicAsset.reset();
    }

    final void handlePlayMusic(InternalPlayParam param) {
        TVKLogUtil.i(TAG, "music api handle : play music");
        TVKLogUtil.i(TAG, "music internal event : play music , step 1 : stop last play");
        // The player and the asset are both stopped first, so an asset in the prepare or prepared
        // state falls back to loaded and passes the isLoaded check below.
        mMusicPlayer.stop();
        mMusicAsset.stop();
        if (!mMusicAsset.isLoaded()) {
            TVKLogUtil.w(TAG, "music internal event : play music , step 2 : asset not loaded , play failed , " + mMusicAsset);
        } else {
            // If param.assetName differs from the loaded name, prepare leaves the state at loaded.
            // The player still opens the file, but handleAssetPrepared then finds no prepare state
            // and never starts it.
            mMusicAsset.prepare(param.assetName, param.loopTime);
            TVKLogUtil.i(TAG, "music internal event : play music , step 2 : prepare asset " + mMusicAsset);
            TVKLogUtil.i(TAG, "music internal event : play music , step 3 : open asset " + mMusicAsset);
            mMusicPlayer.setExtraParameters(mPlayerConfig);
            // Playback does not start here. start is called only in handleAssetPrepared, after
            // onVideoPrepared posts MUSIC_INT_MSG_ID_PREPARED.
            mMusicPlayer.openMediaPlayerByUrl(mContext, mMusicAsset.assetPath,
                    0L, 0L, null, mMusicPlayerConfig);
        }
    }

    final void handleStopMusic() {
        TVKLogUtil.i(TAG, "music api handle : stop music");
        mMusicPlayer.stop();
        mMusicAsset.stop();
    }

    final void handleRelease() {
        TVKLogUtil.i(TAG, "music api handle : release music");
        // The handler is released first. Its queue is cleared and mAPIHandler becomes null, so
        // queued calls are dropped and later player callbacks return early on their null checks.
        releaseAPIHandler();
        mMusicPlayer.stop();
        mMusicPlayer.release();
        mMusicAsset.reset();
        mMusicAsset = null;
        mMusicPlayer = null;
        mContext = null;
        mMusicPlayerListener = null;
        if (mPlayerConfig != null) {
            mPlayerConfig.clear();
            mPlayerConfig = null;
        }
        mMusicPlayerConfig = null;
    }

    final void handleAssetPrepared() {
        if (mMusicAsset == null) {
            TVKLogUtil.w(TAG, "music internal event : music prepared ," +
                    " but asset null");
            return;
        }
        if (mMusicPlayer == null) {
            TVKLogUtil.w(TAG, "music internal event : music prepared ," +
                    " but player null");
            return;
        }
        // Only an asset left in the prepare state by handlePlayMusic is started. A prepared event
        // after stop, unload or a name mismatch finds the state loaded or none and is ignored.
        if (!mMusicAsset.isPrepare()) {
            TVKLogUtil.w(TAG, "music internal event : music prepared ," +
                    " but asset not prepare state, asset " + mMusicAsset);
            return;
        }
        TVKLogUtil.i(TAG, "music internal event : music prepared ," +
                " start asset " + mMusicAsset);
        mMusicAsset.prepared();
        // Loopback is on only when more than one play was requested (assetLoop > 1). For loop 1 it
        // stays off, and the end of playback is left to the player's completion event.
        mMusicPlayer.setLoopback(mMusicAsset.isLoop());
        mMusicPlayer.start();
    }

    final void handleAssetOneLoop() {
        if (mMusicAsset == null) {
            TVKLogUtil.w(TAG, "music internal event : music one loop end ," +
                    " but asset null");
            return;
        }
        if (mMusicPlayer == null) {
            TVKLogUtil.w(TAG, "music internal event : music one loop end ," +
                    " but player null");
            return;
        }
        // Counts plays only while the asset is prepared, so a loop event that arrives after stop
        // changes nothing.
        if (!mMusicAsset.isPrepared()) {
            TVKLogUtil.w(TAG, "music internal event : music one loop end ," +
                    " but asset not prepared state, asset " + mMusicAsset);
            return;
        }
        TVKLogUtil.i(TAG, "music internal event : music one loop end ");
        mMusicAsset.played();
        // Example: loop 3 gives assetLoop 3. The third loop event makes assetLooped 3, so
        // isLoopEnd is true and handleAssetCompletion stops playback and notifies the listener.
        // With loop 0, assetLoop is Integer.MAX_VALUE, and completion by this path would need that
        // many events.
        if (mMusicAsset.isLoopEnd()) {
            TVKLogUtil.i(TAG, "music internal event : music loop complete, " +
                    ", stop asset player ");
            handleAssetCompletion();
        } else {
            TVKLogUtil.i(TAG, "music internal event : music one loop end , " +
                    "but not loop complete , still remain : " + mMusicAsset.remainLoop());
        }
    }

    final void handleAssetCompletion() {
        if (mMusicAsset == null) {
            TVKLogUtil.w(TAG, "music internal event : music play completion ," +
                    " but asset null");
            return;
        }
        if (mMusicPlayer == null) {
            TVKLogUtil.w(TAG, "music internal event : music play completion ," +
                    " but player null");
            return;
        }
        TVKLogUtil.i(TAG, "music internal event : music play completion ");
        TVKLogUtil.i(TAG, "music internal event : music play completion , stop player ");
        // Stopping both returns the asset to loaded with its count cleared, so the same file can
        // be played again with playMusic without reloading.
        mMusicPlayer.stop();
        TVKLogUtil.i(TAG, "music internal event : music play completion , stop asset ");
        mMusicAsset.stop();
        TVKLogUtil.i(TAG, "music internal event : music play completion , notify listener ");
        if (mListener != null) {
            // The listener receives the asset's name. If no listener was stored by init, nothing
            // is reported.
            mListener.onWidgetAudioCompletion(mMusicAsset.assetName);
        }
    }

    final void handleAssetPcmData(InternalPcmDataParam param) {
        if (mListener == null) {
            TVKLogUtil.w(TAG, "music internal event : music pcm data , " +
                    "but listener null");
            return;
        }
        // Empty buffers are dropped. The array here is the clone made in onAudioPcmData, so the
        // listener gets its own copy.
        if (param.audioData == null || param.audioData.length == 0) {
            TVKLogUtil.w(TAG, "music internal event : music pcm data , " +
                    "but audio data null");
            return;
        }
        TVKLogUtil.i(TAG, "music internal event : music pcm data coming , call media record");
        mListener.onWidgetAudioPCMData(param.audioData, param.size,
                param.sampleRate, param.channelLayout);
    }

    /**
     * API相关参数
     */
    class InternalInitParam {
        /**
         * Message.obj payload. Each holder is filled on the posting thread before sendToTarget and
         * read only by the matching handler method.
         */
        String assetDir;
        WidgetMusicListener listener;
    }

    class InternalLoadParam {
        String assetName;
        byte[] assetData;
        int assetDataLen;
    }

    class InternalPlayParam {
        String assetName;
        int loopTime;
    }

    class InternalPcmDataParam {
        byte[] audioData;
        int size;
        int sampleRate;
        long channelLayout;
    }

    /**
     * InternalMusicAsset 音乐素材类
     */
    class InternalMusicAsset {
        /**
         * Every method synchronizes on the asset, because isMusicLoaded reads it from the caller's
         * thread while the handler thread writes it.
         */
        private String assetDir;
        String assetName;
        String assetPath;
        /**
         * assetLoop is the number of plays requested and assetLooped is the number finished. load
         * sets them to 1 and 0.
         */
        private int assetLoop;
        private int assetLooped;
        private int assetState;
        final synchronized void load(String dir, String name, byte[] data, int size) {
            // Resetting first means a failed write leaves the asset empty instead of keeping the
            // previous file's fields.
            reset();
            if (!TVKUtils.byte2File(data, size, dir, name)) {
                return;
            }
            assetDir = dir;
            assetName = name;
            assetLoop = 1;
            assetLooped = 0;
            assetPath = dir + File.separator + name;
            assetState = MUSIC_ASSET_STATUS_LOADED;
        }
        final synchronized void prepare(String name, int loop) {
            if (!name.equals(assetName)) {
                return;
            }
            // Example: prepare("a.mp3", 0) on a loaded "a.mp3" sets the state to prepare,
            // assetLoop to Integer.MAX_VALUE and assetLooped to 0. prepare("b.mp3", 2) on the same
            // asset returns with nothing changed.
            if (loop <= 0) {
                loop = Integer.MAX_VALUE;
            }
            if (isLoaded()) {
                assetState = MUSIC_ASSET_STATUS_PREPARE;
                assetLoop = loop;
                assetLooped = 0;
                return;
            }
            if (isPrepare()) {
                assetState = MUSIC_ASSET_STATUS_PREPARE;
                assetLoop = loop;
                assetLooped = 0;
                return;
            }
            // An asset that is already prepared keeps its state and only gets the new counts. In
            // the none state nothing changes at all.
            if (isPrepared()) {
                assetState = MUSIC_ASSET_STATUS_PREPARED;
                assetLoop = loop;
                assetLooped = 0;
                return;
            }
        }
        /**
         * Only prepare moves forward, to prepared. The loaded and prepared states are left as they
         * are.
         */
        final synchronized void prepared() {
            if (isLoaded()) {
                assetState = MUSIC_ASSET_STATUS_LOADED;
                return;
            }
            if (isPrepare()) {
                assetState = MUSIC_ASSET_STATUS_PREPARED;
                return;
            }
            if (isPrepared()) {
                assetState = MUSIC_ASSET_STATUS_PREPARED;
                return;
            }
        }
        final synchronized void played() {
            if (!isPrepared()) {
                return;
            }
            assetLooped += 1;
        }
        /**
         * Each loaded-family state drops to loaded with the count cleared. The none state stays
         * none, because each check also needs a non-empty name and dir.
         */
        final synchronized void stop() {
            if (isPrepared()) {
                assetState = MUSIC_ASSET_STATUS_LOADED;
                assetLooped = 0;
            }
            if (isPrepare()) {
                assetState = MUSIC_ASSET_STATUS_LOADED;
                assetLooped = 0;
            }
            if (isLoaded()) {
                assetState = MUSIC_ASSET_STATUS_LOADED;
                assetLooped = 0;
            }
        }
        /**
         * Clears every field and leaves the state at none. load, unload and release all go through
         * here.
         */
        final synchronized void reset() {
            assetName = "";
            assetDir = "";
            assetPath = "";
            assetLoop = 0;
            assetLooped = 0;
            assetState = MUSIC_ASSET_STATUS_NONE;
        }
        final synchronized boolean isLoop() {
            return assetLoop > 1;
        }
        /**
         * Example: assetLoop 2, assetLooped 2 and state prepared give true. After stop the state
         * is loaded, so the result is false whatever the counts are.
         */
        final synchronized boolean isLoopEnd() {
            return (isPrepared() && assetLoop <= assetLooped);
        }
        /**
         * Example: 3 requested minus 1 finished gives 2. The value is only logged.
         */
        final synchronized int remainLoop() {
            return (assetLoop - assetLooped);
        }
        /**
         * Each state getter also requires a non-empty name and dir, so a matching state value
         * alone is not enough.
         */
        final synchronized boolean isLoaded() {
            return (!TextUtils.isEmpty(assetName) && !TextUtils.isEmpty(assetDir) && assetState == MUSIC_ASSET_STATUS_LOADED);
        }
        final synchronized boolean isPrepare() {
            return (!TextUtils.isEmpty(assetName) && !TextUtils.isEmpty(assetDir) && assetState == MUSIC_ASSET_STATUS_PREPARE);
        }
        final synchronized boolean isPrepared() {
            return (!TextUtils.isEmpty(assetName) && !TextUtils.isEmpty(assetDir) && assetState == MUSIC_ASSET_STATUS_PREPARED);
        }
        @Override
        public String toString() {
            return "music asset [ name :" + assetName + " , state :" + assetState + " , loop :" + assetLoop +
                    " , looped :" + assetLooped + " , dir :" + assetDir + "]";
        }
    }

    /**
     * Music key method api handler
     */
    class APIHandler extends Handler {
        /**
         * The looper comes from the pooled thread, so every handle method runs on that single
         * thread in queue order.
         */
        APIHandler(Looper looper) { super(looper); }
        @Override
        public void handleMessage(Message message) {
            // Unknown ids fall through the switch and are ignored.
            switch (message.what) {
                case MUSIC_API_MSG_ID_INIT:
                    handleInit((InternalInitParam)message.obj);
                    break;
                case MUSIC_API_MSG_ID_LOAD:
                    handleLoadMusic((InternalLoadParam)message.obj);
                    break;
                case MUSIC_API_MSG_ID_UNLOAD:
                    handleUnLoadMusic();
                    break;
                case MUSIC_API_MSG_ID_PLAY:
                    handlePlayMusic((InternalPlayParam)message.obj);
                    break;
                case MUSIC_API_MSG_ID_STOP:
                    handleStopMusic();
                    break;
                case MUSIC_API_MSG_ID_RELEASE:
                    handleRelease();
                    break;
                case MUSIC_INT_MSG_ID_PREPARED:
                    handleAssetPrepared();
                    break;
                case MUSIC_INT_MSG_ID_ONE_LOOP:
                    handleAssetOneLoop();
                    break;
                case MUSIC_INT_MSG_ID_COMPLETE:
                    handleAssetCompletion();
                    break;
                case MUSIC_INT_MSG_ID_PCM_DATA:
                    handleAssetPcmData((InternalPcmDataParam)message.obj);
                    break;
            }
        }
    }

    /**
     * Music player listener
     */
    private class InternalPlayerListener implements
            ITVKMediaPlayer.OnCompletionListener,
            ITVKMediaPlayer.OnInfoListener,
            ITVKMediaPlayer.OnVideoPreparedListener,
            ITVKMediaPlayer.onAudioPcmDataListener
    {
        /**
         * Each callback only posts a message to the handler thread. removeMessages first drops an
         * identical pending message, so repeated events collapse into one.
         */
        @Override
        public void onVideoPrepared(ITVKMediaPlayer itvkMediaPlayer) {
            if (mMusicAsset == null) {
                TVKLogUtil.w(TAG, "music internal event : music prepared , but music asset null" +
                        " , may release call.");
                return;
            }
            if (mAPIHandler == null) {
                TVKLogUtil.w(TAG, "music internal event : music prepared , but handler null" +
                        " , may release call.");
                return;
            }
            TVKLogUtil.i(TAG, "music internal event : music prepared , send play request msg");
            mAPIHandler.removeMessages(MUSIC_INT_MSG_ID_PREPARED);
            Message msg = mAPIHandler.obtainMessage();
            msg.what = MUSIC_INT_MSG_ID_PREPARED;
            msg.sendToTarget();
        }

        @Override
        public boolean onInfo(ITVKMediaPlayer itvkMediaPlayer,
                              int someId, Object internalInfo)
        {
            // Every info id returns true, and only id 55 leads to a posted message.
            switch (someId) {
                case 55: // video play loop complete callback
                    if (mMusicAsset == null) {
                        TVKLogUtil.w(TAG, "music internal event : music one loop complete ," +
                                " but music asset null" + " , may release call.");
                        return true;
                    }
                    if (mAPIHandler == null) {
                        TVKLogUtil.w(TAG, "music internal event : music one loop complete ," +
                                " but api handler null" + " , may release call.");
                        return true;
                    }
                    TVKLogUtil.i(TAG, "music internal event : music one loop complete , send played msg");
                    mAPIHandler.removeMessages(MUSIC_INT_MSG_ID_ONE_LOOP);
                    Message msg_prepare = mAPIHandler.obtainMessage();
                    msg_prepare.what = MUSIC_INT_MSG_ID_ONE_LOOP;
                    msg_prepare.sendToTarget();
                    return true;
                default:
                    return true;
            }
        }

        @Override
        public void onCompletion(ITVKMediaPlayer itvkMediaPlayer) {
            if (mMusicAsset == null) {
                TVKLogUtil.w(TAG, "music internal event : music play complete ," +
                        " but music asset null" + " , may release call.");
                return;
            }
            if (mAPIHandler == null) {
                TVKLogUtil.w(TAG, "music internal event : music play complete ," +
                        " but api handler null" + " , may release call.");
                return;
            }
            TVKLogUtil.i(TAG, "music internal event : music play complete , send completion msg");
            mAPIHandler.removeMessages(MUSIC_INT_MSG_ID_COMPLETE);
            Message msg = mAPIHandler.obtainMessage();
            msg.what = MUSIC_INT_MSG_ID_COMPLETE;
            msg.sendToTarget();
        }

        @Override
        public void onAudioPcmData(byte[] audioData, int size,
                                   int sampleRate, long channelLayout)
        {
            if (mAPIHandler == null) {
                TVKLogUtil.w(TAG, "music internal event : music pcm data ," +
                        " but api handler null" + " , may release call.");
                return;
            }
            TVKLogUtil.i(TAG, "music internal event : music pcm data , send msg ->");
            InternalPcmDataParam param = new InternalPcmDataParam();
            // The clone gives the queued message its own copy, so later writes to the player's
            // array cannot change it before the handler runs. Unlike the other callbacks, there is
            // no removeMessages here, so each buffer is delivered.
            param.audioData = audioData.clone();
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
     * Assist internal method
     */
    private void createAPIHandler() {
        // Returns if either one already exists, so the handler and thread are made at most once
        // per instance.
        if (mAPIHandler != null || mAPIThread != null) {
            return;
        }
        mAPIThread = TVKHandlerThreadPool.getInstance().obtain("TVK_MRecMusic");
        mAPIHandler = new APIHandler(mAPIThread.getLooper());
    }

    /**
     * Assist internal method
     */
    private void releaseAPIHandler() {
        if (mAPIThread != null) {
            // The thread is handed back to the pool together with its handler. The handler's queue
            // is then cleared so that nothing still pending runs.
            TVKHandlerThreadPool.getInstance().recycle(mAPIThread, mAPIHandler);
            mAPIThread = null;
        }
        if (mAPIHandler != null) {
            mAPIHandler.removeCallbacksAndMessages(null);
            mAPIHandler = null;
        }
    }

    /**
     * Assist internal method
     */
    private Map<Integer, Integer> getMusicPlayConfig() {
        // Keys and values are passed as is to setExtraParameters before each open in
        // handlePlayMusic.
        Map<Integer, Integer> playerConfig = new HashMap<>();
        playerConfig.put(509, 0x7D74);
        playerConfig.put(510, 2);
        playerConfig.put(511, 3);
        playerConfig.put(512, 44100);
        return playerConfig;
    }
}
