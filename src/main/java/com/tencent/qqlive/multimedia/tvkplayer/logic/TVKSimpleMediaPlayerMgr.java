/*
 * Manages one playback session around an ITVKPlayerBase built by PlayerFactory, turning caller
 * calls into player calls and player events into listener callbacks. openMediaPlayerByUrl checks
 * authorization, state and url, stores the session settings, then createPlayer configures a new
 * player and openPlayer opens it. Player events go through playerEventListener to eventHandler on
 * a pooled thread, where they move the state field from PREPARING to PREPARED, RUNNING and back to
 * IDLE and reach TVKListenerManager. When the render view's surface is destroyed the player is
 * stopped and the manager waits in STOPPED_CAN_CONTINUE; when a surface comes back,
 * continueLastPlay builds a new player at the saved position. Loop, mute, gain and speed settings
 * live in fields so that every new player gets them again.
 */
package com.tencent.qqlive.multimedia.tvkplayer.logic;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.qqlive.multimedia.tvkcommon.baseinfo.TVKVersion;
import com.tencent.qqlive.multimedia.tvkcommon.config.TVKMediaPlayerConfig$PlayerConfig;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKHandlerThreadPool;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKHttpUtils;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKThreadUtil;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKUtils;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKVcSystemInfo;
import com.tencent.qqlive.multimedia.tvkcommon.wrapper.AuthWrapper;
import com.tencent.qqlive.multimedia.tvkmonet.process.EffectProcessor;
import com.tencent.qqlive.multimedia.tvkmonet.process.MonetPlayerFactory;
import com.tencent.qqlive.multimedia.tvkmonet.api.ITVKPlayerProcess;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKMediaPlayer$OnCompletionListener;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKMediaPlayer$OnErrorListener;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKMediaPlayer$OnInfoListener;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKMediaPlayer$OnLoopBackChangedListener;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKMediaPlayer$OnNetVideoInfoListener;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKMediaPlayer$OnSeekCompleteListener;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKMediaPlayer$OnVideoOutputFrameListener;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKMediaPlayer$OnVideoPreparedListener;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKMediaPlayer$OnVideoPreparingListener;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKMediaPlayer$onAudioPcmDataListener;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKVideoViewBase;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKVideoViewBase$IVideoViewCallBack;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerMsg;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.multimedia.tvkplayer.player.ITVKPlayerBase;
import com.tencent.qqlive.multimedia.tvkplayer.player.ITVKPlayerBase$PLAYER_AVFRAME_TYPE;
import com.tencent.qqlive.multimedia.tvkplayer.player.PlayerEventListener;
import com.tencent.qqlive.multimedia.tvkplayer.player.PlayerFactory;
import com.tencent.qqlive.multimedia.tvkplayer.player.PlayerFrameListener;
import com.tencent.qqlive.multimedia.tvkplayer.renderview.PlayerRenderView;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Simple MediaPlayer 管理器，管理MediaPlayer的各种状态，联结Caller和MediaPlayer的操作
 */
public class TVKSimpleMediaPlayerMgr extends TVKSimpleMediaPlayer
{

    /**
     * Session descriptors set by openMediaPlayerByUrl, which puts fresh empty objects in place of
     * null arguments. createPlayer reads the config map and play type of videoInfo, and reset does
     * not clear it, so reset can still read its keep_last_frame entry during teardown.
     */
    private TVKPlayerVideoInfo videoInfo = null;
    private TVKUserInfo userInfo = null;
    
    /**
     * Settings a caller may change before or during a session. Each setter stores the value and
     * passes it to the current player if there is one. createPlayer applies the stored values to
     * every new player, so they survive the rebuild after a surface loss.
     */
    private boolean loopBack = false;
    private boolean outputMute = false;

    /**
     * Neutral values mean "not set": createPlayer passes the gain on only when it differs from 1.0
     * and the speed only when it is above 0. reset puts the speed back to -1 but leaves the gain
     * alone, so a gain set in one session carries into the next.
     */
    private float audioGainRatio = 1.0f;
    private float playSpeedRatio = -1.0f;


    private long startPosition = 0;     // seek before start, if the seek position > 0 ,then this is the position to start
    /**
     * End position passed to player.open together with the start position; setLoopback also uses
     * it as the loop end. reset does not clear it, but every open overwrites it.
     */
    private long stopPosition = 0;

    private long loopStartTime = 0;   // loop range start
    private long loopEndTime = 0;     // loop range end

    private long cachedPosition = 0;  // returned when the player reports a negative position, also used as error position
    private long savedPosition = 0;   // cache the player position before release the mMediaplayer
    private long cachedDuration = 0;  // cache for duration
    
    /**
     * createPlayer sets this to 2 each time and nothing else in this class changes it, so the 2 ==
     * playerStage test in handlePrepared holds for every player created here.
     */
    private int playerStage = 2;
    private String url = null;
    /**
     * Target of a seek that arrived while the player was still preparing; -1 means none.
     * handlePrepared repeats that seek once with mode 2 and then sets this back to -1.
     */
    private int seekWhenPrepared = -1;
    
    /**
     * Last known frame size, -1 until known. startVideo and handlePrepared fill it from the
     * player, and size-change messages fill it from their arguments. The getters return these
     * values when they are positive and ask the player only otherwise.
     */
    int videoHeight = -1;
    int videoWidth = -1;

    /**
     * continuePending is true from the moment continueLastPlay reopens the player until startVideo
     * runs, and while it is set getCurrentPosition reports savedPosition. continuingLastPlay is
     * set at the start of continueLastPlay, is cleared in handlePrepared, and is reported by
     * isContinuePlaying.
     */
    private boolean continuePending = false;
    private boolean continuingLastPlay = false;

    /**
     * Values of the state field. The normal path is IDLE, then PREPARING after open, PREPARED when
     * the player reports ready, and RUNNING after startVideo. COMPLETE is set in handleComplete
     * and is at once replaced by IDLE through reset. STOPPED_CAN_CONTINUE is entered when the
     * surface is destroyed and left when continueLastPlay reopens the player.
     */
    public static int STATE_IDLE = 100001;
    public static int STATE_PREPARING = 100004;
    public static int STATE_PREPARED = 100005;
    public static int STATE_RUNNING = 100006;
    public static int STATE_COMPLETE = 100007;
    public static int STATE_STOPPED_CAN_CONTINUE = 100012;
    
    int state = STATE_IDLE;
    /**
     * Latch that lets handleSelfPlayerError act on a single error per session. It is written on
     * the event thread and cleared by reset, which stop can also run on a caller thread; volatile
     * makes each write visible to the other thread.
     */
    private volatile boolean errorHandling = false;
    /**
     * Set by handlePrepared when the player is ready but the render view's surface is not.
     * onSurfaceAvailable clears it and then sends the deferred prepared callback.
     */
    private boolean waitingSurface = false;

    /**
     * Handler on a pooled thread that receives every player event and all posted surface work, so
     * the state changes driven by the player run on that one thread. initEventHandler creates it
     * at open; reset and release recycle it together with handlerThread.
     */
    TVKSimpleMediaPlayerMgr.EventHandler eventHandler;
    private HandlerThread handlerThread = null;

    Context context;

    /**
     * Current player. It is null before open, after stop, reset or an error, and while the manager
     * waits in STOPPED_CAN_CONTINUE. A new one is created for every open and for every
     * continueLastPlay.
     */
    ITVKPlayerBase player;

    /**
     * Only a PlayerRenderView is accepted here; any other view is stored as null, and the player
     * then gets no view. surfaceCallBack is registered on this view and drives the
     * stop-and-continue cycle around surface loss.
     */
    PlayerRenderView renderView;

    TVKListenerManager listenerManager;
    TVKPlayerEnumUtil enumUtil;

    /**
     * Caller option map applied by createPlayer. It is held by reference, not copied, and reset
     * calls clear on it before dropping it, which also empties the caller's own map.
     */
    private Map<Integer, Integer> extraParameters = null;

    /**
     * Last value passed to updateDataProperty. continueLastPlay sends it to the rebuilt player
     * when it is not empty.
     */
    private String dataProperty = null;
    
    /**
     * Effect processor created lazily by getProcess. createPlayer attaches and prepares it only
     * when it holds at least one effect; release frees it.
     */
    private EffectProcessor process = null;
    
    /**
     * Receives connectivity, audio-becoming-noisy and headset-plug broadcasts. It holds the
     * manager through a WeakReference, so its registration with the application context does not
     * keep the manager reachable, and each branch that needs the manager returns once the manager
     * has been collected.
     */
    private static class PlayerBroadcastReceiver extends BroadcastReceiver {
        private WeakReference<TVKSimpleMediaPlayerMgr> managerRef;
        
        public PlayerBroadcastReceiver(TVKSimpleMediaPlayerMgr manager) {
            managerRef = new WeakReference<>(manager);
        }
        
        @Override
        public void onReceive(Context context, Intent intent) 
        {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()))
            {
            }
            else if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction()))
            {
                // A becoming-noisy broadcast passes false to setPlayerMute, which hands it to
                // setHeadsetPlugged on the current player, if there is one.
                TVKLogUtil.i("MediaPlayermgr", "耳机拔出");
                TVKSimpleMediaPlayerMgr manager = managerRef.get();
                if (manager == null) {
                    return;
                }
                manager.setPlayerMute(false);
            }
            else if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction()))
            {
                // For a headset-plug broadcast the "state" extra is read with a default of 0; only
                // the value 1 reaches the manager, and it passes true to setPlayerMute.
                if (intent.hasExtra("state"))
                {
                    if (intent.getIntExtra("state", 0) == 0)
                    {
                        TVKLogUtil.i("MediaPlayermgr", "耳机拔出");

                    }
                    else if (intent.getIntExtra("state", 0) == 1)
                    {
                        TVKLogUtil.i("Mediaplayermgr", "耳机连接");
                        TVKSimpleMediaPlayerMgr manager = managerRef.get();
                        if (manager == null) {
                            return;
                        }
                        manager.setPlayerMute(true);
                    }                    
                }
            }
        }
    }
    
    /**
     * Non-null while registered. registerNetworkReceiver does nothing when it is set, and
     * unregisterNetworkReceiver sets it to null only after a successful unregister.
     */
    private PlayerBroadcastReceiver networkReceiver = null;
    
    /**
     * 构造函数
     * @param context
     */
    public TVKSimpleMediaPlayerMgr(Context context, ITVKVideoViewBase videoView)
    {
        // Sets up listener handling and the view binding only; no player is created until
        // openMediaPlayerByUrl. The application context is stored rather than the given one, and
        // the broadcast receiver is registered on it.
        TVKLogUtil.i("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "Create TVKMediaPlayerManager, version: " + TVKVersion.getPlayerVersion());
        state = STATE_IDLE;
        this.context = context.getApplicationContext();
        this.userInfo = new TVKUserInfo();
        listenerManager = new TVKListenerManager();
        enumUtil = new TVKPlayerEnumUtil();

        if (null != videoView && videoView instanceof PlayerRenderView)
        {
            this.renderView = (PlayerRenderView) videoView;
        }
        else
        {
            this.renderView = null;
        }

        if (this.renderView != null)
        {
            ((PlayerRenderView)this.renderView).addViewCallBack(this.surfaceCallBack);
        }

        // A registration failure is only logged, so construction still succeeds; the manager then
        // gets no headset or noisy-audio broadcasts.
        try
        {
            registerNetworkReceiver();
        }
        catch (Throwable e)
        {
            TVKLogUtil.i("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "registerNetworkStateListener Exception, " + e.toString());
        }
        
        // The first network check runs on a pool thread instead of the thread that builds the
        // manager.
        TVKThreadUtil.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            
            @Override
            public void run() {
                //使用子线程触发第一次网络检查
                TVKVcSystemInfo.onNetworkChange(TVKSimpleMediaPlayerMgr.this.context);
            }
        });
    }

    /**
     * 打开Player播放url视频
     *
     * @param url
     */
    @Override
    public void openMediaPlayerByUrl(Context context, String url, long startPositionMs, long stopPositionMs)
    {
        // Short form with no user or video info; the full overload then puts empty TVKUserInfo and
        // TVKPlayerVideoInfo objects in their place.
        openMediaPlayerByUrl(context, url, startPositionMs, stopPositionMs, null, null);
    }

    /**
     * 打开Player播放url视频
     *
     * @param url
     * @param userInfo
     * @param videoInfo
     */
    @Override
    public synchronized void openMediaPlayerByUrl(final Context context,
            String url, long startPositionMs, long stopPositionMs, TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo)
    {

        // Preconditions are checked in this order: authorization, idle state, non-empty url. Each
        // failure goes to notifyError with nWhat 200 and its own code (111005, 111003 or 111002),
        // so listeners receive value 10200. When the manager is idle, the reset inside notifyError
        // returns at once; for the state error it is not idle, so that reset stops the current
        // player and returns the manager to IDLE.
        if (!AuthWrapper.isAuthorized())
        {
            TVKLogUtil.e("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "OpenMediaPlayerByUrl fail, because unAuthorized or authorized failed!");
            this.notifyError(200, 111005,
                    0, 0, "", null);
            return;
        }


        if (state != STATE_IDLE)
        {
            TVKLogUtil.e("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "OpenMediaPlayerByUrl, state error: " + state );
            this.notifyError(200, 111003, 0, 0, "", null);
            return;
        }

        if (TextUtils.isEmpty(url))
        {
            TVKLogUtil.e("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "OpenMediaPlayerByUrl fail, because param is invalid!");
            this.notifyError(200, 111002, 0, 0, "", null);
            return;
        }

        // The event handler must exist before the player is created, because the player's events
        // are passed to it from the start.
        this.initEventHandler();

        this.context = context.getApplicationContext();
        
        // reset removes surfaceCallBack from the view, so it is added again here for each new
        // session.
        if (null != this.renderView)
        {
            this.renderView.addViewCallBack(this.surfaceCallBack);
        }

        this.userInfo = userInfo;
        if (null == this.userInfo)
        {
            this.userInfo = new TVKUserInfo();
        }

        this.videoInfo = videoInfo;
        if (null == this.videoInfo)
        {
            this.videoInfo = new TVKPlayerVideoInfo();
        }

        // Play type 1 is kept as given. Any other value is replaced by 5 when TVKHttpUtils.isUrl
        // accepts the url and by 4 when it does not. createPlayer sets the "offline" property for
        // type 4 and picks live buffer options for type 1; for example, a url string that isUrl
        // rejects, with default video info, becomes type 4.
        if (this.videoInfo.getPlayType() != 1)
        {
            if (TVKHttpUtils.isUrl(url))
            {
                this.videoInfo.setPlayType(5); 
            }
            else
            {
                this.videoInfo.setPlayType(4);
            }
        }
        
        // The state becomes PREPARING before the player opens, because handlePrepared accepts the
        // prepared message only in PREPARING.
        this.state = STATE_PREPARING;
        this.url = url;
        this.startPosition = startPositionMs;
        this.stopPosition = stopPositionMs;

        TVKLogUtil.i("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "OpenMediaPlayerByUrl, url: " + url
            + " startpos: " + startPositionMs);

        // The preparing callback runs on the calling thread, before the player exists.
        if (null != this.listenerManager)
        {
            this.listenerManager.onVideoPreparing(this);
        }

        openPlayer();
        
        return;
    }

    /**
     * Creates and opens a player for the stored url and range. A TVKInternException keeps its own
     * error code; createPlayer throws one with 111006 when the factory or setVideoView fails. Any
     * other exception is reported as 111003, and in both cases notifyError resets the session to
     * IDLE.
     */
    private void openPlayer()
    {
        try
        {
            this.createPlayer();

            this.player.open(this.url, null, this.startPosition, this.stopPosition);
        }
        catch(TVKInternException e)
        {
            TVKLogUtil.e("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", e);
            TVKLogUtil.e("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "OpenMediaPlayerByUrl,open error: " + e.toString());
            
            this.notifyError(200,
                    e.getErrCode(), 0, 0, "", null);
        }
        catch(Exception e)
        {
            TVKLogUtil.e("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", e);
            TVKLogUtil.e("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "OpenMediaPlayerByUrl,open error: " + e.toString());
            this.notifyError(200,
                    111003, 0, 0, "", null);
        }        
    }
    
    /**
     * Builds a player and configures it before open, in this order: event listener, decoding mode,
     * frame output formats, frame listener, the stored playback settings, buffer and retry options
     * from TVKMediaPlayerConfig, the per-video and caller option maps, and last the effect
     * processor. Only the factory and setVideoView calls are wrapped into a TVKInternException; an
     * exception from a later call reaches the caller's generic handler.
     */
    private void createPlayer()
    {
        this.playerStage = 2;

        if (null != listenerManager)
        {
            // Sends info 31 with the value 2 (the playerStage just set) before the player is
            // built.
            this.listenerManager.onInfo(this, 31, 2);
        }

        try
        {
			this.player = PlayerFactory.createPlayer(context);
            this.player.setVideoView(this.renderView);
        }
        catch (Exception e)
        {
            throw new TVKInternException(111006, e.toString());
        }

        this.player.setEventListener(playerEventListener);

        // Hardware decoding is turned off here when TVKPlayerStrategy does not allow it. It is
        // also turned off, independently, by an RGB or YUV video_frame_output config and by
        // software_play in composition mode.
        if (!TVKPlayerStrategy.isEnabledHWDec(context))
        {
            this.player.disableHardwareDecode();
        }

        // The "video_frame_output" config value is compared, ignoring case, with the decimal
        // string of each TVKPlayerMsg format constant. RGB is tested first; a match on either
        // format disables hardware decoding and sets the matching frame type on the player.
        if (videoInfo != null
                && Integer.toString(TVKPlayerMsg.PLAYER_VIDEO_FRAME_OUTPUT_FORMAT_RGB).equalsIgnoreCase(videoInfo.getConfigMapValue("video_frame_output", "")))
        {
            this.player.disableHardwareDecode();
            this.player.setVideoFrameOutputFormat(ITVKPlayerBase$PLAYER_AVFRAME_TYPE.PLAYER_AVFRAME_OUTPUT_FORMAT_V_RGB565);
        }
        else if (videoInfo != null
                && Integer.toString(TVKPlayerMsg.PLAYER_VIDEO_FRAME_OUTPUT_FORMAT_YUV).equalsIgnoreCase(videoInfo.getConfigMapValue("video_frame_output", "")))
        {
            this.player.disableHardwareDecode();
            this.player.setVideoFrameOutputFormat(ITVKPlayerBase$PLAYER_AVFRAME_TYPE.PLAYER_AVFRAME_OUTPUT_FORMAT_V_YUV);
        }

        this.player.setFrameListener(playerFrameListener);

        // Stored settings are applied only when they differ from their defaults, so a player
        // rebuilt by continueLastPlay keeps the caller's loop range, mute, gain and speed. The
        // loop is applied through setLoopback even when it was set with
        // setSeekToStartTimeAndLoopBack.
        if (this.loopBack)
        {
            this.player.setLoopback(this.loopBack, this.loopStartTime, this.loopEndTime);
        }
        
        if (this.outputMute)
        {
            this.player.setOutputMute(this.outputMute);
        }
        
        if (this.audioGainRatio != 1.0f)
        {
            this.player.setAudioGainRatio(this.audioGainRatio);
        }

        if (this.playSpeedRatio > 0)
        {
            this.player.setPlaySpeedRatio(this.playSpeedRatio);
        }
        
        if (null != videoInfo && 4 == videoInfo.getPlayType()) 
        {
            this.player.setProperty("offline", "true");
        }
        
        // Option 45 gets the configured max_play_timeout multiplied by 1000, and the retry count.
        this.player.setPlayerOptionLong(45,
                TVKMediaPlayerConfig$PlayerConfig.max_play_timeout.getValue() * 1000, TVKMediaPlayerConfig$PlayerConfig.max_retry_times.getValue(), 0);
        
         if (null != videoInfo 
                 && Integer.toString(TVKPlayerMsg.PLAYER_AUDIO_FRAME_OUTPUT_FORMAT_PCM).equals(videoInfo.getConfigMapValue("audio_frame_output", "")))
         {
             this.player.setAudioFrameOutputFormat(ITVKPlayerBase$PLAYER_AVFRAME_TYPE.PLAYER_AVFRAME_OUTPUT_FORMAT_A_PCM);
         }   
        
        // Options 13 and 71 get the same values on both branches; only option 14 differs. When
        // min_buffer_mode parses to 1 it gets player_buffer_min_size. Otherwise play type 1 picks
        // a live-streaming pool, with a separate value when live_type is "QAGame", and every other
        // type gets buffer_pool_avgSize; the default passed to optInt is 0.
        if (videoInfo != null && TVKUtils.optInt(videoInfo.getConfigMapValue("min_buffer_mode", ""), 0) == 1)
        {
            this.player.setPlayerOption(13, TVKMediaPlayerConfig$PlayerConfig.preload_buffer_size_vod.getValue());
            this.player.setPlayerOption(71, 0); 
            this.player.setPlayerOption(14, TVKMediaPlayerConfig$PlayerConfig.player_buffer_min_size.getValue());
        }
        else 
        {
            this.player.setPlayerOption(13, TVKMediaPlayerConfig$PlayerConfig.preload_buffer_size_vod.getValue());
            this.player.setPlayerOption(71, 0);
            
            if (videoInfo != null && videoInfo.getPlayType() == 1)
            {
                if (videoInfo != null && "QAGame".equals(videoInfo.getConfigMapValue("live_type", "")))
                {
                    this.player.setPlayerOption(14,
                            TVKMediaPlayerConfig$PlayerConfig.buffer_pool_livestreaming_dati.getValue()); 
                }
                else 
                {
                    this.player.setPlayerOption(14,
                            TVKMediaPlayerConfig$PlayerConfig.buffer_pool_liveStreaming.getValue()); 
                }

            }
            else
            {
                this.player.setPlayerOption(14,
                    TVKMediaPlayerConfig$PlayerConfig.buffer_pool_avgSize.getValue());  
            }
        }
        
        // The minimum and maximum buffering times go in the middle argument of
        // setPlayerOptionLong, each multiplied by 1000.
        this.player.setPlayerOptionLong(1,
                0, 
                TVKMediaPlayerConfig$PlayerConfig.min_buffering_time.getValue() * 1000, 0);
            
        this.player.setPlayerOptionLong(2, 0,
                TVKMediaPlayerConfig$PlayerConfig.max_buffering_time.getValue() * 1000, 0);

        // Options 6, 7 and 8 take the primary_url_retry_times, bak_url_retry_times and
        // max_retry_times_once values from the "_dati" config entries when live_type is "QAGame",
        // and from the regular entries otherwise.
        if (videoInfo != null && "QAGame".equals(videoInfo.getConfigMapValue("live_type", "")))
        {
            this.player.setPlayerOption(6, TVKMediaPlayerConfig$PlayerConfig.primary_url_retry_times_dati.getValue()); 
            this.player.setPlayerOption(7, TVKMediaPlayerConfig$PlayerConfig.bak_url_retry_times_dati.getValue()); 
            this.player.setPlayerOption(8, TVKMediaPlayerConfig$PlayerConfig.max_retry_times_once_dati.getValue()); 
        }
        else 
        {
            this.player.setPlayerOption(6, TVKMediaPlayerConfig$PlayerConfig.primary_url_retry_times.getValue()); 
            this.player.setPlayerOption(7, TVKMediaPlayerConfig$PlayerConfig.bak_url_retry_times.getValue()); 
            this.player.setPlayerOption(8, TVKMediaPlayerConfig$PlayerConfig.max_retry_times_once.getValue()); 
        }
        
        // Options 21, 31 and 40 are sent only when their config entries enable them; a
        // least_buffer_size_for_seeking of 0 or less leaves option 21 at the player's default.
        if (TVKMediaPlayerConfig$PlayerConfig.least_buffer_size_for_seeking.getValue() > 0)
        {
            this.player.setPlayerOption(21,
                    TVKMediaPlayerConfig$PlayerConfig.least_buffer_size_for_seeking.getValue());
        }
        
        //这里选择支持keep alive
        if(TVKMediaPlayerConfig$PlayerConfig.hls_keep_alive.getValue())
        {
            this.player.setPlayerOption(31,1);
        }
        if (TVKMediaPlayerConfig$PlayerConfig.is_calculate_sample_diff.getValue())
        {
            this.player.setPlayerOption(40,1);
        }
        
        
        // In "video_composition" play mode, option 3 is set to 9 and each entry of the video's
        // edit-parameter map is sent to the player. Key 511 goes through setPlayerOptionLong with
        // its value as the middle argument; every other key goes through setPlayerOption.
        // software_play defaults to "true", and Boolean.valueOf reads any other string except a
        // case-insensitive "true" as false.
        if (videoInfo != null &&
       		"video_composition".equals( videoInfo.getConfigMapValue("playmode",""))){
       		this.player.setPlayerOption(3, 9);
       		Map<Integer, Integer> map = videoInfo.getVideoEditParametersMap();
       		if (map!=null){
           		  Iterator<Entry<Integer, Integer>> it = map.entrySet().iterator();
                  while (it.hasNext())
                  {
                      Entry<Integer, Integer> entry = (Entry<Integer, Integer>) it.next();
                      if (entry.getKey() == 511)
                      {//键511 特殊处理
                          this.player.setPlayerOptionLong(entry.getKey(), 0, entry.getValue(), 0);
                      }
                      else
                      {
                          this.player.setPlayerOption(entry.getKey(), entry.getValue());
                      }                  
                      TVKLogUtil.i("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "moka player config : "
                              +  entry.getKey() +" - "+ entry.getValue() );
                  }   
       		}       		
       	    if (Boolean.valueOf(videoInfo.getConfigMapValue("software_play", "true"))){
       		this.player.disableHardwareDecode(); // 设置为软解
       	    }
       	}

        // Caller options from setExtraParameters are sent after the composition map and follow the
        // same 511 rule, so for a key in both maps the caller's value is the last one the player
        // receives.
        if (null != this.extraParameters && !this.extraParameters.isEmpty()) 
        {
            Iterator<Entry<Integer, Integer>> it = this.extraParameters.entrySet().iterator();
            while (it.hasNext()) 
            {
                Entry<Integer, Integer> entry = (Entry<Integer, Integer>) it.next();
                if (entry.getKey() == 511)
                {//键511 特殊处理
                    this.player.setPlayerOptionLong(entry.getKey(), 0, entry.getValue(), 0);
                }
                else
                {
                    this.player.setPlayerOption(entry.getKey(), entry.getValue());
                }
                TVKLogUtil.i("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "moka player config : "
                        +  entry.getKey() +" - "+ entry.getValue() );
            }
        }
        
        // A processor from getProcess is attached only when it has at least one effect; with zero
        // effects the player runs without it.
        if (null != this.process && this.process.getEffectCount() > 0)
        {
            TVKLogUtil.i("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "setPlayerParams, current effect size > 0, now prepare monet process ");
            this.player.setPlayerProcess(this.process);
            this.process.prepare();
        }

        TVKLogUtil.i("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "To create: " + this.enumUtil.enumKey2Value(3, this.playerStage) );
    }


    /**
     * 更新view，设计上应该可以在任何时候执行
     *
     * @param videoView
     */
    @Override
    public void updatePlayerVideoView(ITVKVideoViewBase videoView)
    {
        // Swaps the view in any state: detaches surfaceCallBack from the old view, binds the new
        // one if it is a PlayerRenderView, gives it to the current player, and then resets the old
        // view. Passing the view already held does nothing.
        if (videoView == this.renderView)
        {
            TVKLogUtil.e("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "updatePlayerVideoView, the same");
            return;
        }
        
        TVKLogUtil.i("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "updatePlayerVideoView, is null: " + (null == videoView));

        ITVKVideoViewBase oldView = this.renderView;
        
        if (this.renderView != null)
        {
            ((PlayerRenderView)this.renderView).removeViewCallBack(this.surfaceCallBack);
        }
        
        if (null != videoView && videoView instanceof PlayerRenderView)
        {
            this.renderView = (PlayerRenderView) videoView;
        }
        else
        {
            this.renderView = null;
        }

        if (null != this.renderView)
        {
            ((PlayerRenderView)this.renderView).addViewCallBack(this.surfaceCallBack);
            TVKLogUtil.i("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "updatePlayerVideoView, ready:" + ((PlayerRenderView)this.renderView).isSurfaceReady() + ", NO: " + this.renderView.getSerialNO());

            // A view with no parent or no root view is dropped, so the player is given null
            // instead.
            if (renderView.getParent() == null || renderView.getRootView() == null) {
                TVKLogUtil.e("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "updatePlayerVideoView, parent is null:");
                this.renderView = null;
            }
            
            // If the manager is waiting after a surface loss and the new view's surface is already
            // ready, playback resumes right away instead of waiting for surfaceCallBack.
            if (TVKSimpleMediaPlayerMgr.STATE_STOPPED_CAN_CONTINUE == state
                    && this.renderView != null && ((PlayerRenderView)this.renderView).isSurfaceReady())
            {
                this.onSurfaceAvailable();
            }
        }
        
        if (this.player != null)
        {
            this.player.setVideoView(this.renderView);
        }
        
        // The old view is reset with false when the view was removed and with true when it was
        // replaced.
        if (oldView != null)
        {
            if (null == videoView) 
            {
                oldView.resetView(false); 
            }
            else 
            {
                oldView.resetView(true); 
            }
        }
    }

    @Override
    public void start()
    {
        TVKLogUtil.i("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "start, state: " + this.state);
        // Playback begins only from PREPARED; in any other state the call falls through to
        // resumeVideo, which acts only in RUNNING, so a start before the prepared callback only
        // logs.
        if (TVKSimpleMediaPlayerMgr.STATE_PREPARED == this.state)
        {
            startVideo();
        }
        else
        {
            resumeVideo();
        }
    }

    /**
     * 开始播放视频
     */
    public void startVideo()
    {
        try
        {
            if (null == this.player)
            {
                TVKLogUtil.e("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "StartVideo, mMediaPlayer is null");
                return;
            }
            TVKLogUtil.i("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "StartVideo");
            
            // The state is set to RUNNING before player.start is called; if start throws
            // IllegalStateException, notifyError below returns the manager to IDLE.
            this.state = TVKSimpleMediaPlayerMgr.STATE_RUNNING;
            this.player.start();
            
            // The size is cached only when both dimensions are positive, so a player that does not
            // know its size yet leaves the earlier values in place.
            int videoWidthNew = player.getVideoWidth();
            int videoHeightNew = player.getVideoHeight();
            
            if (videoHeightNew > 0 && videoWidthNew > 0)
            {
                videoWidth = videoWidthNew;
                videoHeight = videoHeightNew; 
            }

            // Starting ends the continue phase: from here on getCurrentPosition asks the player
            // instead of reporting savedPosition.
            if (true == continuePending)
            {
                continuePending = false;
            }
        }
        catch (IllegalStateException e)
        {
            TVKLogUtil.w("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "StartVideo, IllegalStateException happened: "
                    + e.toString());

            // On IllegalStateException the player is paused and then stopped, each step guarded on
            // its own, before 111001 is reported. Any other exception is only logged and leaves
            // the state RUNNING.
            try 
            {
                if (null != this.player) {
                    this.player.pause();
                }
            }
            catch (Exception e1) 
            {
            }
            
            try 
            {
                if (null != this.player) {
                    this.player.stop();
                }
            }
            catch (Exception e1) 
            {
                TVKLogUtil.e("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", e1);
            }

            this.notifyError(200,
                    111001, 0, 0, "", null);
        }
        catch (Exception e)
        {
            TVKLogUtil.w("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "StartVideo, Exception happened: "
                    + e.toString());
            TVKLogUtil.e("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", e);
        }
    }

    public void resumeVideo()
    {
        try 
        {
            // Resuming needs an existing player and the RUNNING state; player.start serves both
            // for the first start and for resuming.
            if (null == this.player || TVKSimpleMediaPlayerMgr.STATE_RUNNING != state)
            {
                TVKLogUtil.w("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "ResumeVideo, mMediaPlayer is null or state error: " + state);
                return;
            }
            TVKLogUtil.i("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "ResumeVideo");
            this.player.start();
        } 
        catch (Exception e)
        {
            TVKLogUtil.e("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", e);
        }
    }

    /**
     * 暂停播放视频
     */
    @Override
    public void pause()
    {
        TVKLogUtil.i("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "Pause");

        try
        {
            // pause does not change the state field; isPausing asks the player to tell whether
            // playback is paused.
            if (null != this.player)
            {
                this.player.pause();
            }
            else
            {
                TVKLogUtil.w("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "Pause, mMediaPlayer is null " );
            }
        }
        catch (Exception e)
        {
            TVKLogUtil.w("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "Pause, Exception happened: " + e.toString());
        }
    }

    /**
     * 停止播放视频
     */
    @Override
    public void stop()
    {

        TVKLogUtil.i("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "Stop, "
                + " curpos: " + this.savedPosition);


        // Stopping an idle manager does nothing. Otherwise the player is stopped and set to null
        // before reset, so reset does not stop it a second time; reset also runs when stop throws.
        if (state == STATE_IDLE)
        {
            TVKLogUtil.e("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "Stop, state error: " + state);
            return;
        }
        
        try
        {  
            if (null != this.player)
            {
                TVKLogUtil.i("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "Stop, position: "
                        + this.player.getCurrentPosition());
                this.player.stop();
                this.player = null;
            }
            reset();
        }
        catch (Exception e)
        {
            TVKLogUtil.w("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "Stop, Exception happened: "
                    + e.toString());
            TVKLogUtil.e("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", e);
            reset();
        }
    }

    /**
     * 释放播放资源
     */
    @Override
    public void release()
    {
        TVKLogUtil.i("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "release!" );


        // Frees what lasts across sessions: the broadcast receiver, the effect processor, the
        // listener manager, the handler thread and the view callback. It does not stop the player
        // or change the state, so stop belongs before it, and the listener setters need
        // listenerManager, which is gone afterwards.
        unregisterNetworkReceiver();

        if (null != this.process)
        {
            this.process.release();
            this.process = null;
        }
        
        if (this.listenerManager != null)
        {
            this.listenerManager.release();
            this.listenerManager = null;
        }
        
        if (this.handlerThread != null)
        {
            TVKHandlerThreadPool.getInstance().recycle(handlerThread, this.eventHandler);
            this.handlerThread = null;
        }

        this.eventHandler = null;

        if (this.renderView != null)  
        {
            this.renderView.removeViewCallBack(this.surfaceCallBack);
            this.renderView = null;
        }

        this.context = null;

    }

    /**
     * Resets the session first and then reports to listeners. The listener value is nWhat plus
     * 10000, so the 200 used throughout this class arrives as 10200. errCode, lastPlayPosition,
     * errMsg and extraInfo are passed on, while dwErrorCode is only logged; when a session was
     * active, onError therefore fires with the state already IDLE.
     */
    private void notifyError(int nWhat, int errCode, int dwErrorCode, int lastPlayPosition,
            String errMsg, Object extraInfo)
    {
        TVKLogUtil.e("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "callOnErrorCB = " + nWhat
                + ",errcode = " + errCode + ",dwErrorCode= " + dwErrorCode + ", position: " + lastPlayPosition + ", detail: " + errMsg);

        reset();

        this.player = null;
        int value = nWhat
                + 10000;
        if (this.listenerManager != null)
        {
            this.listenerManager.onError(this, value, errCode,
                    lastPlayPosition, errMsg, extraInfo);
        }

        return;
    }

    /**
     * reset state
     */
    private void reset()
    {
        // Returns to IDLE from any other state: stops and drops the player, clears the per-session
        // fields, resets the view unless keep_last_frame is "true", detaches surfaceCallBack,
        // recycles the handler thread and unregisters the broadcast receiver. It leaves url,
        // stopPosition, savedPosition, the gain, the cached size, dataProperty and videoInfo as
        // they are.
        TVKLogUtil.i("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "reset, game over");

        // An idle manager has nothing to tear down, so a second reset, or one caused by an error
        // before open, returns here without clearing anything.
        if (state == STATE_IDLE)
        {
            TVKLogUtil.e("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "reset, state error");
            return;
        }
        
        if (null != this.player)
        {
            try 
            {
                this.player.stop();
            }
            catch (Throwable e)
            {
                TVKLogUtil.w("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "reset," + e.toString());
            }
            this.player = null;
        }

        this.state = STATE_IDLE;

        this.startPosition = 0;
        this.loopStartTime = 0;
        this.loopEndTime = 0;
        this.cachedDuration = 0;
        this.continuePending = false;
        this.continuingLastPlay = false;
        this.loopBack = false;
        this.outputMute = false;
        this.seekWhenPrepared = -1;
        this.playSpeedRatio = -1.0f;
        this.waitingSurface = false;
        this.errorHandling = false;

        if (this.extraParameters != null)
        {
            this.extraParameters.clear();
            this.extraParameters = null;
        }

        
        if (null != this.renderView) 
        {
            try {
                
                // A keep_last_frame value of "true", in any case, skips resetView; the callback is
                // removed either way.
                if (null == videoInfo || !"true".equalsIgnoreCase(videoInfo.getConfigMapValue("keep_last_frame", "")))
                {
                    this.renderView.resetView(true);
                }
                this.renderView.removeViewCallBack(this.surfaceCallBack);
            }
            catch (Exception e)
            {
                TVKLogUtil.e("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", e);
            }
        }
        
        // eventHandler becomes null here. The next open gets a new thread and handler through
        // initEventHandler, and until then surfaceCallBack posts nothing because it checks for
        // null.
        if (this.handlerThread != null)
        {
            TVKHandlerThreadPool.getInstance().recycle(handlerThread, this.eventHandler);
            this.handlerThread = null;
        }
        
        this.eventHandler = null;

        unregisterNetworkReceiver();
    }

    /**
     * Seek to a specified time (in milliseconds).
     *
     * @param msec
     */
    @Override
    public void seekTo(int msec)
    {
        seekInternal(false, false, msec);
    }
    
    
    /**
     * Seek to a specified time (in milliseconds).
     *
     * @param msec
     *            position to seek to
     */
    @Override
    public void seekToAccuratePos(int msec)
    {
        seekInternal(true, false, msec);
    }    
   
    /**
     * Seek to a specified time (in milliseconds).
     *
     * @param msec
     *            position to seek to
     */
    @Override
    public void seekToAccuratePosFast(int msec)
    {
        seekInternal(true, true, msec);
    }
    
    /**
     * Seek to a specified time (in milliseconds).
     *
     * @param msec
     *            position to seek to
     */
    private void seekInternal(boolean accurateSeek, boolean fast, int msec)
    {
        // Picks a seek mode for player.seekTo: 18 by default, 2 when the seek is not accurate, and
        // 50 when it is accurate and fast with a prepared or running player; before prepare the
        // fast flag is ignored. With no player yet only startPosition changes, and
        // getCurrentPosition reports it while idle or preparing. In PREPARING the seek is sent at
        // once and also stored in seekWhenPrepared, so handlePrepared sends it again with mode 2;
        // for example, seekToAccuratePosFast(5000) while RUNNING calls player.seekTo(5000, 50).
        TVKLogUtil.i("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "SeekTo, state: " + state
                + ", postion = " + msec + ", isAccurate: " + accurateSeek);

        int seekType = 18;
        if (STATE_IDLE == state || STATE_PREPARING == state)
        {
            // if mediaplayer is not prepared
            if (null == this.player)
            {
                this.startPosition = msec;
                return;
            }

            if (!accurateSeek)
            {
                seekType = 2;
            }
            try 
            {
                this.player.seekTo(msec, seekType);
            }
            catch (Exception e)
            {
                TVKLogUtil.w("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "SeekTo, Exception happened: " + e.toString());
                TVKLogUtil.e("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", e);
            }

            this.seekWhenPrepared = msec;
            return;
        }
        else if (STATE_RUNNING != state && STATE_PREPARED != state)
        {
            // Seeks in COMPLETE or STOPPED_CAN_CONTINUE are rejected here.
            TVKLogUtil.e("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "SeekTo, state error: " + state);
            return;
        }

        if (accurateSeek && fast)
        {
            seekType = 50;
        }
        else if (!accurateSeek)
        {
            seekType = 2;
        }
        try 
        {
            this.player.seekTo(msec, seekType);
        }
        catch (Exception e)
        {
            TVKLogUtil.w("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "SeekTo, Exception happened: " + e.toString());
        }
    }
    
    /**
     * The request is stored first so createPlayer can apply it again. The method returns the
     * player's result, or false when there is no player or the call throws.
     */
    @Override
    public boolean setOutputMute(boolean mute)
    {
      //　mute为true　静音；mute=false 正常输出音频。
        this.outputMute = mute;
        
        try 
        {
            if (null != this.player)
            {
                return this.player.setOutputMute(mute);
            }
        }
        catch (Exception e)
        {
            return false;
        }
        
        return false;
    }
    
    @Override
    public boolean getOutputMute()
    {
        // With a player the live value is returned; without one, the stored request.
        if(null != this.player)
        {
          return player.getOutputMute();
        }
        
        return this.outputMute;

    }

    /**
     * 是否为循环播放模式
     *
     * @return
     */
    @Override
    public boolean isLoopBack()
    {
        return this.loopBack;
    }

    /**
     * 循环播放
     *
     * @param isLoopback
     *            true：循环播放 false：结束播放
     */
    @Override
    public void setLoopback(boolean isLoopback)
    {
        // The loop range is taken from the session's current startPosition and stopPosition, and
        // the player receives the same range directly.
        TVKLogUtil.i("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "setLoopback, isLoopback: " + isLoopback);
        this.loopBack = isLoopback;
        this.loopStartTime = this.startPosition;
        this.loopEndTime = this.stopPosition;
        if (null != this.player)
        {
            this.player.setLoopback(this.loopBack, this.startPosition, this.stopPosition);
        }
    }
    
    /**
     * AB loop 
     * @param isLoopback true：循环播放，false：结束播放
     * @param startTime 播放起始点时刻
     * @param endTime 播放终止点时刻
     */
    public void setSeekToStartTimeAndLoopBack(boolean isLoopback,long startTime,long endTime)
    {
    	TVKLogUtil.i("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "setSeekToStartTimeAndLoopBack, isLoopback: " + isLoopback+", start:" + startTime+" - endTime :"+endTime);
        // The explicit range is stored so createPlayer can apply it to a rebuilt player.
        this.loopBack = isLoopback;
        this.loopStartTime = startTime;
        this.loopEndTime = endTime;
        
        if (null != this.player)
        {
            this.player.setSeekToStartTimeAndLoopBack(isLoopback, startTime, endTime);
        }
    }

    /**
     * 获取视频总时长
     *
     * @return
     */
    @Override
    public long getDuration()
    {
        // Caches the first positive duration. A zero, negative or failed read leaves the cache at
        // 0 or below, so the next call asks the player again; reset clears the cache for the next
        // session.
        if (this.cachedDuration <= 0)
        {
            try 
            {
                this.cachedDuration = (null == this.player) ? 0 : this.player.getDuration();
            }
            catch (Exception e) 
            {
                this.cachedDuration = 0;
            }
        }
        return this.cachedDuration;
    }

    /**
     * 获取当前播放时间戳
     *
     * @return
     */
    @Override
    public long getCurrentPosition()
    {
        // The source depends on the state: savedPosition during a surface loss and until
        // startVideo after a continue, with negatives shown as 0; startPosition while idle or
        // preparing; otherwise the player. A negative player position gives cachedPosition
        // instead, and a failed read gives 0. For example, a surface destroyed at 42000 ms reports
        // 42000 both while stopped and while the rebuilt player prepares.
        if (continuePending || state == STATE_STOPPED_CAN_CONTINUE)
        {
            return (savedPosition >= 0) ? savedPosition : 0;
        }
        else if (state == STATE_IDLE || state == STATE_PREPARING)
        {
            return startPosition;
        }
        if (this.player == null)
        {
            TVKLogUtil.e("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "getCurrentPositionMs, mMediaPlayer == null");
            return 0;
        }
        long currentPlaytime = 0;
        try
        {
            currentPlaytime = this.player.getCurrentPosition();
        } 
        catch (Exception e) 
        {
            currentPlaytime = 0;
        }
        return ((currentPlaytime < 0) ? cachedPosition : currentPlaytime);
    }

    /**
     * 获取当前视频宽度
     * 可能为0，调用方的逻辑上要注意
     * @return
     */
    @Override
    public int getVideoWidth()
    {
        // A cached positive width wins; otherwise the player is asked, and 0 is returned when
        // there is none. reset does not clear the cache, so after a session the last video's width
        // is still reported.
        if (videoWidth > 0)
        {
            return videoWidth;
        }
        if (player == null)
        {
            return 0;
        }
        return player.getVideoWidth();
    }

    /**
     * 获取当前视频高度
     * 可能为0，调用方的逻辑上要注意
     * @return
     */
    @Override
    public int getVideoHeight()
    {
        if (videoHeight > 0)
        {
            return videoHeight;
        }
        if (player == null)
        {
            return 0;
        }
        return player.getVideoHeight();
    }

    /**
     * 是否为播放中
     *
     * @return
     */
    @Override
    public boolean isPlaying()
    {
        
        // Only RUNNING can count as playing; after that the player decides, and any exception,
        // including one from a missing player, gives false.
        if (this.state != STATE_RUNNING)
        {
            return false;
        }
        boolean isPlayer = false;
        try
        {
			isPlayer =  this.player.isPlaying();
        }
        catch(Exception e)
        {
            isPlayer = false;
        }

        return isPlayer;
    }

    /**
     * 是否为暂停中
     *
     */
    @Override
    public boolean isPausing()
    {
        
        // As with isPlaying, only RUNNING with an existing player is asked; every other case gives
        // false.
        if (this.state != STATE_RUNNING)
        {
            return false;
        }
        if (this.player == null)
        {
            return false;
        }
        
        return this.player.isPausing();
    }

    /**
     * Player是否在支持可缓冲可贴片的场景下
     *
     * @return
     */
    @Override
    public boolean isContinuePlaying()
    {
        // True while the manager waits for a surface, and from the start of continueLastPlay until
        // its prepared message.
        return (state == STATE_STOPPED_CAN_CONTINUE || continuingLastPlay);
    }

    /**
     * set onVideoPreparingListener
     *
     * @param videoPreparingListener
     */
    @Override
    public void setOnVideoPreparingListener(
            ITVKMediaPlayer$OnVideoPreparingListener videoPreparingListener)
    {
        // These setters go through listenerManager, which exists from construction until release.
        listenerManager.setOnVideoPreparingListener(videoPreparingListener);
    }

    /**
     * set onVideoPreparedListener
     *
     * @param videoPreparedListener
     */
    @Override
    public void setOnVideoPreparedListener(
            ITVKMediaPlayer$OnVideoPreparedListener videoPreparedListener)
    {
        listenerManager.setOnVideoPreparedListener(videoPreparedListener);
    }

    /**
     * set onCompletionListener
     *
     * @param completionListener
     */
    @Override
    public void setOnCompletionListener(
            ITVKMediaPlayer$OnCompletionListener completionListener)
    {
        listenerManager.setOnCompletionListener(completionListener);
    }

    /**
     * when Ab loop seek back to start time, or if accurate seek back to target
     * time, then loopbackChanged listener will notify instead of OnSeekComplete
     * .
     *
     * @param loopbackChangedListener
     */
    @Override
    public void setOnLoopbackChangedListener(
            ITVKMediaPlayer$OnLoopBackChangedListener loopbackChangedListener)
    {
        listenerManager.setOnLoopbackChangedListener(loopbackChangedListener);
    }

    /**
     * if ABLoop, BackToStart, or seektoAbs Accurate triggering, the result
     * should be kown by interface.
     *
     * @param seekCompleteListener
     */
    @Override
    public void setOnSeekCompleteListener(
            ITVKMediaPlayer$OnSeekCompleteListener seekCompleteListener)
    {
        listenerManager.setOnSeekCompleteListener(seekCompleteListener);
    }

    /**
     * set onErrorListener
     *
     * @param errorListener
     */
    @Override
    public void setOnErrorListener(
            ITVKMediaPlayer$OnErrorListener errorListener)
    {
        listenerManager.setOnErrorListener(errorListener);
    }

    /**
     * set onInfoListener
     *
     * @param infoListener
     */
    @Override
    public void setOnInfoListener(
            ITVKMediaPlayer$OnInfoListener infoListener)
    {
        listenerManager.setOnInfoListener(infoListener);
    }

    /**
     * set OnNetVideoInfoListener
     *
     * @param netVideoInfoListener
     */
    @Override
    public void setOnNetVideoInfoListener(
            ITVKMediaPlayer$OnNetVideoInfoListener netVideoInfoListener)
    {
        listenerManager.setOnNetVideoInfoListener(netVideoInfoListener);
    }

    /**
     *
     * @param outputFrameListener
     */
    @Override
    public void setOnVideoOutputFrameListener(
            ITVKMediaPlayer$OnVideoOutputFrameListener outputFrameListener)
    {
        // The frame and PCM listeners are kept here, not in listenerManager; playerFrameListener
        // reads them on every delivered frame, so they can be replaced during playback.
        this.videoOutputFrameListener = outputFrameListener;
    }
    ITVKMediaPlayer$OnVideoOutputFrameListener videoOutputFrameListener;
    
    /**
     *
     * @param audioPcmDataListener
     */    
    @Override
    public void setOnAudioPcmDataListener(ITVKMediaPlayer$onAudioPcmDataListener audioPcmDataListener)
    {
        this.audioPcmDataListener = audioPcmDataListener;
    }
    ITVKMediaPlayer$onAudioPcmDataListener audioPcmDataListener;
    
    /**
     *
     * @param ratio
     */    
    @Override
    public void setAudioGainRatio(float ratio)
    {
        // The value is stored for createPlayer; errors from the player are ignored.
        this.audioGainRatio = ratio;
        
        try 
        {
            if (this.player != null)
            {
                this.player.setAudioGainRatio(audioGainRatio);
            }
        }
        catch (Exception e)
        {
        }
    }

    @Override
    public void setPlaySpeedRatio(float ratio)
    {
        // Unlike the gain setter, an exception from the player is not caught here. A ratio of 0 or
        // below is stored but is not applied to the next player.
        this.playSpeedRatio = ratio;
        if (this.player != null)
        {
            this.player.setPlaySpeedRatio(ratio);
        }
    }


    
    /**
     * Runs player events on the handler thread and maps each message code to a manager method or a
     * listener call. Some codes are passed on under another info number: 7 as info 28 with arg1,
     * 38 as info 53 with msg.obj, and 11 and 12 as 55 and 56 through the loop handlers; 23 and 24
     * keep their numbers. Codes 20 to 22 are dropped, 34 and 35 are only logged, and any other
     * code is logged as unhandled.
     */
    @SuppressLint("HandlerLeak")
	class  EventHandler extends Handler
    {
        public EventHandler(Looper looper)
        {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg)
        {
            // Message 27 is the only one not logged when it arrives.
            if(msg.what != 27)
            {
                TVKLogUtil.i("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "PlayerCore msg arrives: "
                        + enumUtil.enumKey2Value(1, msg.what) + ", value: " + msg.what + ", arg1: " + msg.arg1 + ", arg2: " + msg.arg2);
            }

            switch (msg.what)
            {
            case 2:
            {
                handlePrepared(msg);
                break;
            }
            case 1:
            {
                if (listenerManager != null)
                {
                    listenerManager.onSeekComplete(TVKSimpleMediaPlayerMgr.this);
                }
                break;
            }
            case 3:
            {
                if (listenerManager != null)
                {
                    listenerManager.onVideoSizeChanged(TVKSimpleMediaPlayerMgr.this,
                            msg.arg1, msg.arg2);
                }

                // The cache is updated after the listeners are told, so a listener that calls
                // getVideoWidth during the callback still sees the previous positive size.
                videoWidth = msg.arg1;
                videoHeight = msg.arg2;
                break;
            }
            case 7:
            {
                if (listenerManager != null)
                {
                    listenerManager.onInfo(TVKSimpleMediaPlayerMgr.this,
                            28,
                            msg.arg1);
                }
                break;
            }
            case 0:
            {
                /*
                 * 播放完成
                 */
                handleComplete(msg);
                break;
            }

            case 10:
            {
                handleABLoopChanged();
                break;
            }

            case 11:
            {
                /*
                 * 某一段循环播放完成
                 */
                handleOneLoopComplete();
                break;
            }

            case 12:
            {
                /*
                 * 某一段循环播放开始
                 */
                handleOneLoopStart();
                break;
            }
            // All these player error codes go to handleSelfPlayerError; an exception thrown there
            // is caught so the handler keeps processing messages.
            case 112100:
            case 112101:
            case 112105:
            case 112106:
            case 112107:
            case 112111:
            case 112112:
            case 112113:
            case 112141:
            case 112142:
            case 112160:
            case 112161:
            case 112162:
            {
                try
                {
                    handleSelfPlayerError(msg);
                } catch (Exception e)
                {
                    TVKLogUtil.e("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", e);
                }
                break;
            }

            case 23:
            {
                if (listenerManager != null)
                {
                    listenerManager.onInfo(TVKSimpleMediaPlayerMgr.this,
                            23, null);
                }
                break;
            }

            case 24:
            {
                if (listenerManager != null)
                {
                    listenerManager.onInfo(TVKSimpleMediaPlayerMgr.this,
                            24, msg.arg1);
                }
                break;
            }
            case 34:
            {
                TVKLogUtil.i("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "player get sw decode slow fps " + msg.arg1);
                break;
            }
            case 35:
            {
                TVKLogUtil.i("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "player get hw decode slow fps " + msg.arg1);
                break;
            }
            case 38:
            {
                if (listenerManager != null)
                {
                    listenerManager.onInfo(TVKSimpleMediaPlayerMgr.this,
                            53, msg.obj);
                }
                break;
            }
            case 20:
            case 21:
            case 22:
            {
                break;
            }

            default:
                TVKLogUtil.w("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "TVKMediaPlayerManager.handleMessage() doesn't handle this msg!!");
                break;
            }
        }
    }

    /**
     * Only when no thread is held, gets a thread named "TVK_SimpleMP" from TVKHandlerThreadPool
     * and builds the handler on its looper. If that fails it falls back to a looper on the current
     * thread and then to the main looper; handlerThread then stays null, so reset and release skip
     * recycling.
     */
    private void initEventHandler()
    {
        if (null == this.handlerThread)
        {
            try
            {
                this.handlerThread = TVKHandlerThreadPool.getInstance().obtain("TVK_SimpleMP");
                this.eventHandler = new EventHandler(handlerThread.getLooper());
            }
            catch (Throwable e)
            {
                TVKLogUtil.e("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", e);
                
                try {
                    Looper looper = Looper.myLooper();
                    Looper.prepare();
                    this.eventHandler = new EventHandler(looper);
                    Looper.loop();
                }
                catch (Throwable t) 
                {
                    TVKLogUtil.e("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", t);
                    this.eventHandler = new EventHandler(Looper.getMainLooper());
                }
            }
        }
    }

    /**
     * Called on the event thread when onSurfaceCreated posts it, and called directly by
     * updatePlayerVideoView. In STOPPED_CAN_CONTINUE it rebuilds playback; otherwise, if
     * handlePrepared deferred the prepared callback because the surface was missing, it sends that
     * callback now. It shares the instance lock with open, handlePrepared, onSurfaceDestroy and
     * handleSelfPlayerError.
     */
    final synchronized void onSurfaceAvailable()
    {
        try
        {
            if (state == TVKSimpleMediaPlayerMgr.STATE_STOPPED_CAN_CONTINUE)
            {
                continueLastPlay();
            }
            else if (waitingSurface)
            {
                TVKLogUtil.i("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "onSurfaceCreated, open MediaPlayer really, url:" + url + ", mStartPosition:" + startPosition );
                waitingSurface = false;
                
                // The callback is posted so it runs on the event thread even when this method is
                // reached from updatePlayerVideoView on the caller's thread.
                this.eventHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        if (null != listenerManager)
                        {
                            listenerManager.onVideoPrepared(TVKSimpleMediaPlayerMgr.this);
                        }                    
                    }
                    
                });
            }
        }
        catch (Exception e)
        {
            TVKLogUtil.e("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", e);
        }
    }

    /**
     * Stops the player when its surface goes away and records where to continue. In PREPARING or
     * PREPARED the requested startPosition is kept; otherwise the live position is read and cast
     * to int. The state becomes STOPPED_CAN_CONTINUE before the stop, so getCurrentPosition
     * already reports savedPosition; for example, a destroy while RUNNING at 63500 ms stores
     * 63500, and continueLastPlay later reopens there.
     */
    final synchronized void onSurfaceDestroy()
    {
        try 
        {
            if (null == this.player) {
                TVKLogUtil.w("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "OnSurfaceDestroy,Pointer 'mMediaPlayer' is NullPointer!!");
                return;
            }
            
            if ( state == TVKSimpleMediaPlayerMgr.STATE_PREPARING)
            {
                savedPosition = startPosition;
            }
            else if (state == TVKSimpleMediaPlayerMgr.STATE_PREPARED)
            {
                savedPosition = startPosition;
            }
            else
            {
                savedPosition = (int) this.player.getCurrentPosition();    
            }

            state = TVKSimpleMediaPlayerMgr.STATE_STOPPED_CAN_CONTINUE;
            

            TVKLogUtil.i("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "OnSurfaceDestroy, stop player, lastPosition: "
                    + savedPosition + " isPaused: " + this.player.isPausing());
            
            // A pause failure is ignored so that stop is still attempted.
            try 
            {
                this.player.pause();
            }
            catch(Exception e)
            {
                // 忽略pause异常，继续执行stop
            }
            this.player.stop();
            this.player = null;
        } 
        catch (Exception e)
        {
            TVKLogUtil.w("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "OnSurfaceDestroy,stop mediaplayer, Exception happened: "
                    + e.toString());
            
            TVKLogUtil.e("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", e);
        }
    }

    /**
     * continue last video play.
     */
    private void continueLastPlay()
    {
        // Reopens the url at savedPosition with a new player and moves from STOPPED_CAN_CONTINUE
        // to PREPARING, so the usual prepared path follows and listeners get onVideoPrepared
        // again; the caller then has to call start, which acts only from PREPARED.
        // continuingLastPlay is set before the url check, so with an empty url the manager stays
        // stopped while isContinuePlaying reports true.
        if (state != STATE_STOPPED_CAN_CONTINUE)
        {
            TVKLogUtil.w("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "ContinueLastPlay, state error: " + state);
            return;
        }

        continuingLastPlay = true;

        if (TextUtils.isEmpty(url))
        {
            TVKLogUtil.w("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "ContinueLastPlay, url is null");
            return;
        }

        try
        {
            continuePending = true;

            state = STATE_PREPARING;
            TVKLogUtil.i("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "ContinueLastPlay, startpos: " + savedPosition + ", url: " + url);


            this.createPlayer();

            this.player.open(this.url, null, this.savedPosition, this.stopPosition);

            // startPosition follows savedPosition, so setLoopback, the idle or preparing branch of
            // getCurrentPosition and the error-position fallback all use the point playback
            // continued from.
            this.startPosition = this.savedPosition;
            
            if (!TextUtils.isEmpty(dataProperty)) {
                this.player.updateDataProperty(dataProperty);
            }
            
        }
        catch (TVKInternException e) {
            TVKLogUtil.e("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", e);
            TVKLogUtil.e("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "ContinueLastPlay error: " + e.getErrDetail());
            // Failures here report savedPosition as the last play position.
            this.notifyError(200,
                    e.getErrCode(), 0, (int) this.savedPosition, "", null);
        }
        catch (Exception e) {
            TVKLogUtil.e("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", e);
            TVKLogUtil.e("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "ContinueLastPlay error: " + e.toString());
            this.notifyError(200,
                    111003, 0, (int) this.savedPosition, "", null);
        }
    }

    /**
     * Accepts the prepared message only in PREPARING, so a late one after stop or an error is
     * ignored. It records size and duration and sends a pending early seek again. It then sends
     * onVideoPrepared, or, when a view exists but its surface is not ready, sets waitingSurface so
     * onSurfaceAvailable sends it later; with no view at all the callback is sent at once.
     */
    private synchronized void handlePrepared(Message msg)
    {
        if (state != STATE_PREPARING)
        {
            TVKLogUtil.e("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "onPrepared, state error: " + state);
            return;
        }
 
        continuingLastPlay = false;
        state = STATE_PREPARED;
        
        if (null != player)
        {
            videoWidth = player.getVideoWidth();
            videoHeight = player.getVideoHeight();
        }
        
        if (cachedDuration == 0 && null != player)
        {
            //如果还没有缓存媒体总时长，在onprepare时再调一次getduration
            getDuration();            
        }
      
        if (null != player && seekWhenPrepared >= 0
                && 2 == playerStage)
        {
            TVKLogUtil.i("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "onPrepared, seekWhenPrepared = " + seekWhenPrepared);
            try 
            {
                player.seekTo(seekWhenPrepared, 2);
            }
            catch (Exception e)
            {
                TVKLogUtil.w("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "onPrepared, seekTo : " + e.toString());
            }
            seekWhenPrepared = -1;
        }

        TVKLogUtil.i("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "onPrepared, start ");

        if (null != listenerManager)
        {
            if (null != renderView && !renderView.isSurfaceReady())
            {
                waitingSurface = true;
                TVKLogUtil.w("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "PLAYER_PREPARED, surface have not create, wait surface create");
            }
            else
            {
                listenerManager.onVideoPrepared(this);
            }
        }
    }

    /**
     * The state is COMPLETE only briefly, because reset makes it IDLE, so onCompletion runs with
     * the manager already idle and the player gone. A second completion message is then rejected,
     * since the state is IDLE.
     */
    final void handleComplete(Message msg)
    {
        if (state == STATE_IDLE || state == STATE_STOPPED_CAN_CONTINUE
                || state == STATE_COMPLETE)
        {
            TVKLogUtil.e("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "handleComplete, state error: "
                    + state);
            return;
        }

        state = STATE_COMPLETE;
        reset();

        if (null != listenerManager)
        {
            listenerManager.onCompletion(this);
        }
    }

    /**
     * This and the two loop handlers below drop their notification when no session is active, when
     * the manager waits for a surface, or after completion.
     */
    final void handleABLoopChanged()
    {
        if (state == STATE_IDLE || state == STATE_STOPPED_CAN_CONTINUE
                || state == STATE_COMPLETE)
        {
            TVKLogUtil.e("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "handleABLoopChanged, state error: "
                            + state);
            return;
        }

        if (null != listenerManager)
        {
            TVKLogUtil.i("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "handleABLoopChanged");
            listenerManager.onLoopBackChanged(this);
        }
    }

    final void handleOneLoopComplete()
    {
        if (state == STATE_IDLE || state == STATE_STOPPED_CAN_CONTINUE
                || state == STATE_COMPLETE)
        {
            TVKLogUtil.e("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "handleOneLoopComplete, state error: "
                            + state);
            return;
        }

        if (null != listenerManager)
        {
            listenerManager.onInfo(this, 55, null);
        }
    }

    final void handleOneLoopStart()
    {
        if (state == STATE_IDLE || state == STATE_STOPPED_CAN_CONTINUE
                || state == STATE_COMPLETE)
        {
            TVKLogUtil.e("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "handleOneLoopStart, state error: "
                            + state);
            return;
        }

        if (null != listenerManager)
        {
            listenerManager.onInfo(this, 56, null);
        }
    }

    /**
     * Turns a player error message into one notifyError call, with arg2 as the error code and arg1
     * as the position. It is rejected when idle, when waiting for a surface, when there is no
     * player, or when an error is already being handled.
     */
    final synchronized void handleSelfPlayerError(Message msg)
    {
        if (state == STATE_IDLE || state == STATE_STOPPED_CAN_CONTINUE
                || state == STATE_COMPLETE)
        {
            TVKLogUtil.e("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "handleSelfPlayerError, state error: "
                            + state);
            return;
        }

        TVKLogUtil.i("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "Current mMgrState: " + state);
        if (null == player)
        {
            TVKLogUtil.e("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]",
                    "handleSelfPlayerError, mediaplayer is null,: " + state);
            return;
        }

        if (errorHandling)
        {
            TVKLogUtil.w("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]",
                    "handleSelfPlayerError, mIsProcessPlayError = "
                            + errorHandling + ", ignore it");
            return;
        }

        if (msg == null)
        {
            TVKLogUtil.e("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]",
                    "handleSelfPlayerError, msg is null,: " + state);
            return;
        }

        // Once this is set, every later error message of the session is dropped at the check
        // above, so only its first player error reaches notifyError. reset clears it.
        errorHandling = true;

        // A position of 0 or less falls back to cachedPosition when that is positive, otherwise to
        // startPosition. For example, arg1 of 0 after a continue from 30000 ms reports 30000.
        long position = msg.arg1;
        if (position <= 0)
        {
            if (cachedPosition > 0)
            {
                position = cachedPosition;
            }
            else
            {
                position = this.startPosition;
            }
        }

        this.notifyError(200, msg.arg2, 0,
                (int) position, "", null);
        
    }

    /**
     * Passes the flag to setHeadsetPlugged on the current player; with no player the broadcast has
     * no effect, and nothing is stored for a later player.
     */
    private void setPlayerMute(boolean mute) 
    {
        if (this.player != null)
        {
            this.player.setHeadsetPlugged(mute);
        }
    }

    /**
     * Registers once on the stored application context; the constructor is the only caller here,
     * while reset and release unregister it.
     */
    private void registerNetworkReceiver()
    {
        if (null == this.networkReceiver)
        {
            this.networkReceiver = new PlayerBroadcastReceiver(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            intentFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
            intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
            // registering network state receiver
            this.context.registerReceiver(this.networkReceiver, intentFilter);
        }  
    }

    /**
     * Errors while unregistering are ignored, and the field is set to null only when unregistering
     * succeeds.
     */
    private void unregisterNetworkReceiver()
    {
        if (null != this.networkReceiver)
        {
            try 
            {
                this.context.unregisterReceiver(networkReceiver);
                this.networkReceiver = null;
            }
            catch (Exception e)
            {
            }
        }
    }

    /**
     * Link from the player to the event thread: each event is sent again as a Message with the
     * same code, arguments and object, so the state changes it causes run on eventHandler's thread
     * whatever thread the player calls from.
     */
    private PlayerEventListener playerEventListener = new PlayerEventListener()
    {

        @Override
        public void onEvent(int msg, int arg1, int arg2, Object o)
        {
            TVKThreadUtil.sendMessage(eventHandler, msg, arg1, arg2, o);
        }
    };

    private PlayerFrameListener playerFrameListener = new PlayerFrameListener()
    {

        @Override
        public void onVideoFrameOut_YUV(byte[] y,byte[] u,byte[] v, int nWidth, int nHeight,
                int nFormat, long nPTS) {
        }
        // RGB frames are passed on with 0 as the fifth argument, on the thread the player delivers
        // them from, not on the event thread.
        @Override
        public void onVideoFrameOut_RGB(byte[] data, int nWidth, int nHeight,
                int nFormat, long nPTS) {
            if(null != videoOutputFrameListener)
            {                           
                videoOutputFrameListener.OnVideoOutputFrame(data, nWidth, nHeight, nFormat, 0, nPTS);
            }
        }

        // PCM data is passed straight to the listener on the player's delivery thread.
        @Override
        public void onAudioFrameOut_PCM(byte[] data, final int nSize,
                final int sampleRate,final long nPTS) {
            if(null != audioPcmDataListener)
            {                           
                audioPcmDataListener.onAudioPcmData(data, nSize, sampleRate, nPTS);
            }
        }


    };
    
    /**
     * View callbacks only read the state on the view's thread and post the real work to
     * eventHandler, so surface handling is ordered with player events.
     */
    private ITVKVideoViewBase$IVideoViewCallBack surfaceCallBack = new ITVKVideoViewBase$IVideoViewCallBack() {
        
        @Override
        public void onSurfaceCreated(Object holder) {
            TVKLogUtil.i("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "onSurfaceCreated, mMgrState:" + state);
            
            //是否在每次surfaceCreated时重新设置view由配置开关控制
            if (TVKMediaPlayerConfig$PlayerConfig.set_display_mul_times_surfaceCreate.getValue())
            {
                // With set_display_mul_times_surfaceCreate enabled, the view is given to the
                // player again on every surface creation.
                try 
                {
                    if (null != player) {
                        player.setVideoView(renderView);
                    }
                }
                catch (Throwable e)
                {
                    TVKLogUtil.w("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "onSurfaceCreated : " + e.toString());
                }                
            }
            // Without an eventHandler, before open or after reset, a new surface triggers nothing.
            if (null != eventHandler)
            {
                eventHandler.post(new Runnable() {
                    
                    @Override
                    public void run() {
                        onSurfaceAvailable();
                    }
                });
            }
        }
        
        @Override
        public void onSurfaceDestroy(Object holder) {
            // Destruction is ignored when idle or already waiting for a surface; otherwise
            // onSurfaceDestroy runs on the event thread.
            if (state == TVKSimpleMediaPlayerMgr.STATE_IDLE
                    || state == TVKSimpleMediaPlayerMgr.STATE_STOPPED_CAN_CONTINUE)
            {
                TVKLogUtil.i("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "OnSurfaceDestory, return,state error: " + state);
                return;
            }
            TVKLogUtil.i("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "OnSurfaceDestory, State: " + state);
            if (null != eventHandler)
            {
                eventHandler.post(new Runnable() {
                    
                    @Override
                    public void run() {
                        TVKSimpleMediaPlayerMgr.this.onSurfaceDestroy();
                    }
                });        
            }
         }

        @Override
        public void onSurfaceChanged(Object holder) {
            
            // A surface change only sets the view on the player again, and only when
            // set_display_mul_times_surfacechange is enabled.
            if (state == TVKSimpleMediaPlayerMgr.STATE_IDLE
                    || state == TVKSimpleMediaPlayerMgr.STATE_STOPPED_CAN_CONTINUE)
            {
                TVKLogUtil.i("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "onSurfaceChanged, return,state error: " + state);
                return;
            }
 
            if (TVKMediaPlayerConfig$PlayerConfig.set_display_mul_times_surfacechange.getValue())
            {
                try 
                {
                    if (null != player) {
                        player.setVideoView(renderView);
                    }
                }
                catch (Throwable e)
                {
                    TVKLogUtil.w("MediaPlayerMgr[TVKSimpleMediaPlayerMgr.java]", "onSurfaceChanged : " + e.toString());
                }                
            }
        }
    }; 

    /**
     * Sends the value to the current player as option 78, with 1 as the first argument, and
     * returns false when there is no player. The value is not stored, so a player rebuilt later
     * does not receive it.
     */
    public boolean setRenderProcessMgr(long renderProcessMgr)
    {
        if (this.player != null)
        {
        	this.player.setPlayerOptionLong(78, 1, renderProcessMgr, 0);
                return true;
        }
        
        return false;

    }
    
    /**
     * Takes effect at the next createPlayer, including the rebuild in continueLastPlay.
     */
    public void setExtraParameters(final Map<Integer, Integer> extraParameters) 
    {
        this.extraParameters = extraParameters;
    }

    /**
     * Stores the data for continueLastPlay even when there is no player. Returns the player's
     * result, or 0 when the data is empty or there is no player.
     */
    public int updateDataProperty(String data) 
    {
        this.dataProperty = data;
        if (!TextUtils.isEmpty(data) && this.player != null)
        {
            return this.player.updateDataProperty(data);
        }        
        return 0;
    }

    @Override
    public void switchSubtitle(String idx) {
        
    }

    @Override
    public void switchAudioTrack(final TVKUserInfo userInfo, final TVKPlayerVideoInfo videoInfo) {
        
    } 

    @Override
    public ITVKPlayerProcess getProcess() {
        // Creates the processor on the first call and attaches it to the current player at once,
        // without the effect-count check that createPlayer applies; later players receive it
        // through createPlayer only once it holds effects. Returns null when the factory does.
        if (this.process == null) 
        {   
        	this.process = MonetPlayerFactory.createProcess(context);
        	if(null != this.process && null != this.player)
        	{
        		this.player.setPlayerProcess(this.process);
        	}
        }
        
        return this.process;
    }

    
}
