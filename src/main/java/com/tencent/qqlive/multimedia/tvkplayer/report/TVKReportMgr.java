/*
 * Collects playback-quality events from the player, turns each one into a handler message, and
 * applies it on a dedicated HandlerThread that owns all per-session report state. onEvent maps the
 * player's event codes to internal message ids, and postMessage queues them. handleMessage
 * dispatches each id to start, end or report methods that fill the small info objects. Each report
 * method builds a property set through fillCommonParams, attaches a JSON "data" payload and hands
 * it to sendReport. sendReport either sends the event at once or, in cache mode, keeps it in
 * pendingEvents, which saveEvents writes to disk under the flow id. init must run before
 * postMessage, because the handler only exists after init, and message 4103 with a new flow id
 * resets every stage through resetAll.
 */
package com.tencent.qqlive.multimedia.tvkplayer.report;

import android.content.Context;
import android.os.Build;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.util.SparseArray;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKFactoryManager;
import com.tencent.qqlive.multimedia.tvkcommon.baseinfo.TVKCommParams;
import com.tencent.qqlive.multimedia.tvkcommon.baseinfo.TVKVersion;
import com.tencent.qqlive.multimedia.tvkcommon.config.TVKMediaPlayerConfig$PlayerConfig;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKDiskReadWrite;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogReporter;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKMtaOptions;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKProperties;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKThreadUtil;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKUtils;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKVcSystemInfo;
import com.tencent.qqlive.multimedia.tvkcommon.wrapper.AuthWrapper;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKUserInfo$LoginType;
import com.tencent.qqlive.multimedia.tvkplayer.plugin.AdPluginListener;
import com.tencent.qqlive.multimedia.tvkplayer.vodcgi.TVKVideoInfo;
import com.tencent.qqlive.ona.protocol.jce.TVK_FormatNode;
import com.tencent.qqlive.ona.protocol.jce.TVK_GetInfoResponse;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * 播放质量上报管理器
 */
public class TVKReportMgr implements AdPluginListener, ReportEventListener {
	/**
	 * Application context used for network type, cell info, screen size and app version, and
	 * passed to every report call.
	 */
	Context appContext;
	/**
	 * Header fields that fillCommonParams copies into every event; seq is advanced once per event
	 * built, including events that are only cached.
	 */
	private CommonInfo commonInfo=new CommonInfo();;
	private VideoInfo videoInfo=new VideoInfo();
	private PlayInfo playInfo=new PlayInfo();
	private SessionInfo sessionInfo=new SessionInfo();

	private CreatePlayerInfo createPlayerInfo=new CreatePlayerInfo();
	private AdInfo adInfo=new AdInfo();
	private GetVInfoData getVInfoData=new GetVInfoData();
	private FetchInfo fetchInfo=new FetchInfo();
	private SegmentInfo segmentInfo=new SegmentInfo();
	/**
	 * Ad format descriptions keyed by the caller's "adloadingindex", filled by addFormatInfo and
	 * read in key order by reportAdSegments; resetSegments empties it.
	 */
	private SparseArray<FormatSegment> formats = new SparseArray<FormatSegment>();
	
	private LoadingInfo loadingInfo=new LoadingInfo();
	private FirstFrameInfo firstFrameInfo=new FirstFrameInfo();
	private BufferInfo bufferInfo=new BufferInfo();
	private SeekInfo seekInfo=new SeekInfo();

	private EndInfo endInfo=new EndInfo();
	private EnterBackInfo enterBackInfo=new EnterBackInfo();
	private ReturnForeInfo returnForeInfo=new ReturnForeInfo();
    private PrivateInfo privateInfo=new PrivateInfo();

	private SwitchDefInfo switchDefInfo=new SwitchDefInfo();
	private SwitchLoadingInfo switchLoadingInfo=new SwitchLoadingInfo();


	/**
	 * Set by startPhoneListener; when the service is unavailable it stays null, getCellInfo then
	 * returns an empty string and stopPhoneListener does nothing.
	 */
	TelephonyManager telephonyManager = null;

	/** cdnurls */
	private CdnUrl[] cdnUrls = null;

	/**
	 * Position in cdnUrls of the CDN whose host matches currentUrl; -1 means no URL, no list or no
	 * match, and the reports then send vt -1 and urlindex -1.
	 */
	private int cdnIndex = -1;

	private String currentUrl = null;

	/**
	 * Set by startVideoLoading and cleared by resetLoadingInfo; reportVideoLoading sends nothing
	 * while it is false, and repeated starts keep the first start time.
	 */
	private boolean videoLoadingStarted = false;

	/**
	 * Open switch-loading stage; message 5156 closes an open one with the current time before
	 * starting the next.
	 */
	private boolean switchLoadingStarted = false;

	/**
	 * Open definition switch; while true, buffer start and end times are also copied into
	 * switchDefInfo.
	 */
	private boolean switchDefStarted = false;

	/**
	 * True between the first enter-background message and the return-foreground message, so
	 * repeated background messages report only once.
	 */
	private boolean enterBackStarted = false;

	/** First frame timing started */
	private boolean firstFrameWaiting=false;

    /**
     * release on platforms below API 18 waits on lock until this becomes true.
     */
    boolean quitAck = false;
    /**
     * Once release sets it, postMessage drops every further message instead of sending it to a
     * quitting looper.
     */
    private boolean stopped = false;
    /**
     * Monitor used by release for its timed wait on quitAck.
     */
    final Object lock=new Object();
	
	/**
	 * Thread whose looper runs every queued report message in posting order, so the state fields
	 * need no locking among those handlers.
	 */
	private HandlerThread reportThread;
	private ReportHandler reportHandler;

	/**
	 * Play type from the last TVKPlayerVideoInfo; while it is 1, handleMessage ignores every
	 * message except 4102 and 4103.
	 */
	private int playType=0;


	/**
	 * Value of commonInfo.seq taken just before cached events were numbered; restored on return to
	 * foreground once the cache file is removed, so those numbers are used again by the live
	 * events.
	 */
	private int savedSeq=0;

	/**
	 * SystemClock.elapsedRealtime() when the current playing interval began, or 0 when no interval
	 * is open.
	 */
	private long playStartTime=0;
	/**
	 * Milliseconds of playback added up from closed intervals; reportEnd reads it through
	 * getPlayDuration.
	 */
	private long playDuration=0;
 	/**
 	 * Drives the play timer: PREPARING and PREPARED add no playing time, while PLAYING, PAUSE and
 	 * BUFFERING let startPlayTimer open an interval.
 	 */
 	private TVKReportMgr$PLAYER_STATUS playerStatus =TVKReportMgr$PLAYER_STATUS.PREPARING;
 	/**
 	 * Property sets collected in cache mode by sendReport; created on first use, written to disk
 	 * and dropped by saveEvents.
 	 */
 	private ArrayList<Properties> pendingEvents = null ;
 	/**
 	 * Makes message 14116 save the cache file only once per background period; cleared on return
 	 * to foreground.
 	 */
 	private boolean eventsSaved = false;
	/**
	 * Disk store shared by every instance; created once under the class lock in init, with files
	 * named by flow id.
	 */
	private static TVKDiskReadWrite diskReadWrite=null;

    /**
     * Scene value stamped into each buffer segment; set by updateSceneType, reset to 0 by
     * resetAll.
     */
    private int sceneType=0;
    /**
     * Last action value stamped into buffer segments as "levent": 1 after a seek start, 2 after
     * background or foreground messages, or whatever updateActionType accepts.
     */
    private int actionType=0;
	/**
	 * fillCommonParams writes this as "sstrength" after commonInfo.sStrength under the same key,
	 * so this value is the one that stays.
	 */
	int signalStrength = 0;

	/**
	 * Class-wide flag that makes only the first init in the process post message 2147483644.
	 */
	private static boolean initialized=false;
	
	/**
	 * Only stores the context; init must be called before any message is posted, because
	 * reportHandler is null until then.
	 */
	public TVKReportMgr(Context context) {
		this.appContext=context;
	}
	
	void init(){
        // diskReadWrite is static, so its lazy creation is guarded by the class lock to avoid two
        // instances creating it at the same time.
        synchronized (TVKReportMgr.class) {
            if (diskReadWrite == null){
                diskReadWrite=new TVKDiskReadWrite(this.appContext, "TVKReportMgr");
            }
        }
		//create report thread
		reportThread=new HandlerThread("TVK_reportsyncThread");
        reportThread.start();
        // The handler is bound to the report thread's looper, so messages sent to it are processed
        // one at a time on that thread in queue order.
        reportHandler=new ReportHandler(this, reportThread.getLooper());
		startPhoneListener(appContext);
        // Checked and set under the class lock so that concurrent init calls from several
        // instances post the one-time message only once.
        synchronized (TVKReportMgr.class) {
            if (!initialized) {
                initialized = true;
                postMessage(2147483644, null);
            }
        }
	}

    /**
     * Callers on any thread only enqueue; the id and payload reach the report thread as one
     * Message, so ordering follows the order of postMessage calls.
     */
    public void postMessage(int msgid,Object params){
        TVKLogUtil.i("MediaPlayerMgr[TVKReportMgr.java]","TVKReportMgr, id="+msgid+", params:"+(params!=null?params.toString():"null"));
        // Messages posted after release are discarded silently.
        if (stopped)return;
        Message msg=reportHandler.obtainMessage(msgid, params);
        msg.sendToTarget();
    }

    /**
     * Sets stopped first so no new messages are queued, stops the signal listener, drains the
     * report thread and joins it before dropping the reference; calling it again does nothing once
     * reportThread is null.
     */
    public void release() {
        stopped=true;
        stopPhoneListener();
        if(reportThread!=null){
        	// quitSafely lets messages already due run before the looper stops, so pending reports
        	// still go out.
        	if(android.os.Build.VERSION.SDK_INT>=18){//Android 4.3
        		reportThread.quitSafely();
        	}else{
                // Older platforms lack quitSafely: message 2147483645 is queued behind the pending
                // work, and the caller waits until quitAck is set before quitting the looper.
                synchronized(lock){
                    quitAck =false;
                    Message msg = Message.obtain();
                    msg.what = 2147483645;
                    reportHandler.sendMessage(msg);
                    // The 5-second timed wait lets the loop check quitAck again even without a
                    // notify; an interrupt is logged and the wait resumes.
                    while (!quitAck) {
                        try{
                            lock.wait(5000,0);
                        }catch(InterruptedException e){
                        	TVKLogUtil.e("MediaPlayerMgr[TVKReportMgr.java]",e);
                        }
                    }
                }
                reportThread.quit();
        	}
        	// join blocks until the looper has finished, so no handler code runs after release
        	// returns.
        	try {
				reportThread.join();
			} catch (InterruptedException e) {
				TVKLogUtil.e("MediaPlayerMgr[TVKReportMgr.java]",e);
			}
        	reportThread = null;
        }

    }

    /**
     * Central dispatcher for all report messages; each case updates the stage state and, where a
     * stage ends, emits its event.
     */
    void handleMessage(Message msg) {
        // 4103 starts a new session: all stage state is wiped before the new flow id is stored, so
        // events from the previous flow cannot leak into it; a null payload is ignored.
        if (msg.what ==4103) {
            if (msg.obj != null) {
                resetAll();
                videoInfo.flowId = (String) msg.obj;
            }
        } else {
        	TVKLogUtil.i("MediaPlayerMgr[TVKReportMgr.java]","TVKReportMgr, handleMsg In id="+msg.what);
            // Checked after the 4103 branch, so a play type of 1 still lets new sessions and new
            // video info (4102, which sets playType again) through.
            if (msg.what !=4102 && 1==playType)
                return;
        	TVKLogUtil.i("MediaPlayerMgr[TVKReportMgr.java]","TVKReportMgr, handleMsg Out id="+msg.what);
            switch (msg.what) {
                // The response is parsed before version info is filled, so the cdn list and format
                // fields are ready for later loading reports.
                case 4097:
                    parseVideoInfo(msg.obj);
                    fillVersionInfo();
                    break;
                case 4098:
                    setUserInfo((TVKUserInfo) msg.obj);
                    break;
                case 4099:
                	fillDeviceInfo();
                    break;
                case 4101:
                    setCdnInfo((Map<String, Object>) msg.obj);
                    break;
                // Fills device and version fields before the video info, so they are present from
                // the first event of the session.
                case 4102:
                	fillDeviceInfo();
                	fillVersionInfo();
                    setVideoInfo((TVKPlayerVideoInfo) msg.obj);
                    break;
                // Emits the play-start event (step 0) with the start time carried in the payload.
                case 5095:
                    reportPlayStart(this.appContext, (Long) msg.obj);
                    break;
                case 5097:
                    createPlayerInfo.startTime = (Long) msg.obj;
                    break;
                // The player type is stored first so the create-player event already carries the
                // new "playertype".
                case 5098:
                    setPlayerType((Map<String, Object>) msg.obj);
                    reportCreatePlayer(this.appContext, (Map<String, Object>) msg.obj);
                    break;
                case 5106:
                    adInfo.startTime = (Long) msg.obj;
                    break;
                case 5108:
                    reportAd(this.appContext, (Map<String, Object>) msg.obj);
                    break;
                case 5116:
                	updateDownloadKit((Map<String, Object>) msg.obj);
                    break;
                case 5117:
                	reportGetVInfo(this.appContext, (Map<String, Object>) msg.obj);
                    break;
                case 5126:
                    fetchInfo.startTime = System.currentTimeMillis();
                    break;
                case 5127:
                    reportFetch(this.appContext);
                    break;
                case 5136:
                    addFormatInfo(this.appContext, (Map<String, Object>) msg.obj);
                    break;
                // resetSegments also clears formats, so format entries (5136) must arrive after
                // this message to appear in the ad report.
                case 5137:
                    resetSegments();
                	SegmentStart((Long) msg.obj);
                	break;
                case 5138:
                	markSegmentLoadEnd((Long) msg.obj);
                	break;
                case 5139:
                	markSegmentPlayStart((Long) msg.obj);
                	break;
                // Ad loading ends: the segment event is sent live and the segment list and formats
                // are emptied for the next ad.
                case 5140:
                	reportAdSegments(this.appContext, (Map<String, Object>) msg.obj, false);
                    resetSegments();
                    break;
                case 5146:
                	startVideoLoading((Map<String, Object>) msg.obj);
                    break;
                // The same map supplies both the loading values and the network values; afterwards
                // the status becomes PREPARED so the first play message can open the timer.
                case 5147:
                    reportVideoLoading(this.appContext, (Map<String, Object>) msg.obj, (Map<String, Object>) msg.obj, false);
                    playerStatus
            = TVKReportMgr$PLAYER_STATUS.PREPARED;
                    break;
                // A start arriving while a switch loading is still open first closes the old one
                // with a map carrying only the current time as end time.
                case 5156:
                	if (switchLoadingStarted) {//one-off for rate event
    		            HashMap<String, Object> dummy = new HashMap<String, Object>();
    		            dummy.put("switchloadingetime", System.currentTimeMillis());
                        reportSwitchLoading(this.appContext, dummy, false);
                	}
                    startSwitchLoading((Map<String, Object>) msg.obj);
                    break;
                case 5157:
                    reportSwitchLoading(this.appContext, (Map<String, Object>) msg.obj, false);
                    break;
                // Status and play time change only when startSecondBuffer accepted the start; a
                // rejected start (already buffering, near the end, or no payload) leaves the
                // player state as it was.
                case 5166:
                    if (startSecondBuffer((Map<String, Object>) msg.obj) < 0)
                        break;
    			    playerStatus
            = TVKReportMgr$PLAYER_STATUS.BUFFERING;
        		    updatePlayDuration();
                    break;
                // Buffer end reopens the play timer before closing the buffer segment.
                case 5167:
    			    playerStatus
            = TVKReportMgr$PLAYER_STATUS.PLAYING;
        		    startPlayTimer();
        		    endSecondBuffer((Map<String, Object>) msg.obj);
    		        break;
                case 5168:
                	reportBuffers(this.appContext, (Map<String, Object>) msg.obj, false);
                    break;
                // Marks the action as a seek before opening the seek, so buffer segments started
                // afterwards carry levent 1.
                case 5176:
                    actionType= 1;
                    startSeek((Map<String, Object>) msg.obj);
                    break;
                case 5177:
                    endSeek((Map<String, Object>) msg.obj);
                    break;
                case 5178:
                	reportSeeks(this.appContext, (Map<String, Object>) msg.obj, false);
                	break;
                case 5179:
                	setSeekPos((Long)msg.obj);
                    break;
                case 5180:
                	setSeekEndPos((Long)msg.obj);
                	break;
                // As for switch loading, an open definition switch is closed and reported before
                // the new one starts.
                case 5186:
                	if (switchDefStarted) {//one-off for rate event
                		reportSwitchDef(this.appContext, new HashMap<String, Object>(), false);
                	}
                    startSwitchDef((Map<String, Object>) msg.obj);
                    break;
                // Seek and buffer stages are closed with an empty map, so their end times read as
                // 0, and both are reported before the definition-switch event so they precede it
                // in sequence.
                case 5187:
                	HashMap<String, Object> dummy = new HashMap<String, Object>();
             	    endSeek(dummy);
            		reportSeeks(this.appContext, (Map<String, Object>) msg.obj, false);
            		
            		endSecondBuffer(dummy);
                	reportBuffers(this.appContext, (Map<String, Object>) msg.obj, false);
    		        
                	reportSwitchDef(this.appContext, (Map<String, Object>) msg.obj, false);
                    break;
                // At playback end every event is sent live, so any file cached for this flow is
                // deleted first to keep it from being resent later.
                case 5196:
                	removeEventFile(videoInfo.flowId);
                	reportLoadingEvents((Map<String, Object>) msg.obj, false);
                    break;
                case 14097:
                    setCurrentUrl((String) msg.obj);
                    break;
                // Pause closes the current playing interval into playDuration.
                case 14098:
    			    playerStatus= TVKReportMgr$PLAYER_STATUS.PAUSE;
                    updatePlayDuration();
                    break;
                case 14099:
    			    playerStatus= TVKReportMgr$PLAYER_STATUS.PLAYING;
                    startPlayTimer();
                    break;
                case 14100:
    			    playerStatus= TVKReportMgr$PLAYER_STATUS.PLAYING;
                    startPlayTimer();
                    break;
                // Only the first enter-background message sends step 48 and stops the timer;
                // actionType is set to 2 either way.
                case 14106:
                    if (!enterBackStarted) {
                        reportEnterBackground(this.appContext, (Map<String, Object>) msg.obj);
                        updatePlayDuration();
                    }
                	enterBackStarted = true;
                    actionType = 2;
                    break;
                // Return to foreground only acts after a matching enter-background: the cache file
                // is removed because playback continues live, seq goes back to the value saved
                // before caching, step 49 is sent and the timer restarts.
                case 14107:
    				if (enterBackStarted) {
    					removeEventFile(videoInfo.flowId);
                        commonInfo.seq = savedSeq;
                        reportReturnForeground(this.appContext,(Map<String, Object>) msg.obj);
    					startPlayTimer();
    				}
    				eventsSaved = false;
                    enterBackStarted = false;
                    actionType = 2;
                    break;
                // Caches all open stages to disk once per background period; seq is remembered
                // first so it can be rewound if the app comes back.
                case 14116:
                    if (!eventsSaved) {
                        savedSeq = commonInfo.seq;
                        saveEvents((Map<String, Object>) msg.obj, videoInfo.flowId);
                        eventsSaved = true;
                    }
                    break;
                case 14126:
                    updateSceneType((Map<String, Object>) msg.obj);
                    break;
                case 14127:
                    updateActionType((Map<String, Object>) msg.obj);
                    break;
                // Decode modes accumulate as a dot-separated list: starting from "", values 1 then
                // 2 give "1" and then "1.2".
                case 14196:
                    if (!TextUtils.isEmpty(privateInfo.decodeMode))
                        privateInfo.decodeMode+=".";
                    privateInfo.decodeMode+=(Integer)msg.obj;
                    break;
                case 14197:
                    if (!TextUtils.isEmpty(privateInfo.decodeMode))
                        privateInfo.decodeMode+=".";
                    privateInfo.decodeMode+=(Integer)msg.obj;
                    break;
                case 14296:
                    reportSwitchCdn((Map<String, Object>) msg.obj);
                    break;
                case 14396:
                    startFirstFrame((Long) msg.obj);
                    break;
                case 14397:
                    reportFirstFrame(this.appContext, (Map<String, Object>) msg.obj, (Map<String, Object>) msg.obj, false);
                	break;
                // Frame-jump counters only grow here and are sent with the end event, then cleared
                // by resetEndInfo.
                case 14496:
                	endInfo.videoJump++;
                    break;
                case 14597:
                	endInfo.audioJump++;
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Compares only the host part, the text after "://" up to the next "/", ignoring case; for cdn
     * hosts h1, h2 and a current URL with host H2 it returns 1, and it returns -1 when any input
     * is missing or nothing matches.
     */
    private int findCdnIndex(String url,CdnUrl[] cdnUrls){
		if (cdnUrls == null || cdnUrls.length <= 0 || TextUtils.isEmpty(url)) {
			return -1;
		}

		int i;
        try {
	        // Any exception while matching is logged and treated as no match.
	        Pattern pattern = Pattern.compile("://([^\\/]+)");
	        Matcher currentMatcher=pattern.matcher(url);
	        
			if (!currentMatcher.find())
				return -1;
	
			// Entries with an empty URL or no "://" part are skipped instead of aborting the
			// search.
			for (i = 0; i < cdnUrls.length; i++) {
				if (TextUtils.isEmpty(cdnUrls[i].url))
					continue;
	
				Matcher matcher=pattern.matcher(cdnUrls[i].url);
				if (!matcher.find())
					continue;
	
				matcher.group(1);
				currentMatcher.group(1);
				if (matcher.group(1).equalsIgnoreCase(currentMatcher.group(1)))
					break;
			}
        } catch (Exception e) {
            TVKLogUtil.e("MediaPlayerMgr[TVKReportMgr.java]",e);
        	return -1;
        }


		// The loop ran to the end without a break, meaning no cdn host equalled the current one.
		if(i==cdnUrls.length){
			TVKLogUtil.i("MediaPlayerMgr[TVKReportMgr.java]","find not current cdn from getvinfo reponse, current cdn:"+url);
			return -1;
		}
		
		return i;
    }
    
    /**
     * The index is recomputed each time the playing URL changes, so later loading and switch
     * reports point at the CDN actually in use.
     */
    private void setCurrentUrl(String url) {
		this.currentUrl = url;
		cdnIndex = findCdnIndex(url,this.cdnUrls);
	}

    /**
     * Values missing from the map keep the current enterBackInfo fields; the event is step 48, its
     * values are sent as strings and the fields are cleared afterwards, while a null map sends
     * nothing.
     */
    private void reportEnterBackground(Context context, Map<String, Object> parameters) {
        if (parameters == null) return;

        enterBackInfo.reason = TVKUtils.getMapValueInteger(parameters, "enterbackreason", enterBackInfo.reason);
		enterBackInfo.ptime = TVKUtils.getMapValueLong(parameters, "enterbackptime", enterBackInfo.ptime);
		enterBackInfo.optime = TVKUtils.getMapValueLong(parameters, "enterbackoptime", enterBackInfo.optime);

        this.updateNetInfo(parameters);

        TVKProperties properties = new TVKProperties();
        fillCommonParams(properties, 48);

        JSONObject data = new JSONObject();
        try {
            data.put("reason", String.valueOf(enterBackInfo.reason));
            data.put("ptime", String.valueOf(enterBackInfo.ptime));
            data.put("optime", String.valueOf(enterBackInfo.optime));
        } catch (Exception ex) {
        	TVKLogUtil.e("MediaPlayerMgr[TVKReportMgr.java]",ex);
        }

        sendReport(properties, context, data, false);
		resetEnterBackInfo();
    }

    /**
     * Mirror of reportEnterBackground for step 49, reading the "returnfore" keys and clearing
     * returnForeInfo after sending.
     */
    private void reportReturnForeground(Context context, Map<String, Object> parameters) {
        if (parameters == null) return;

		returnForeInfo.reason = TVKUtils.getMapValueInteger(parameters, "returnforereason", returnForeInfo.reason);
		returnForeInfo.ptime = TVKUtils.getMapValueLong(parameters, "returnforeptime", returnForeInfo.ptime);
		returnForeInfo.optime = TVKUtils.getMapValueLong(parameters, "returnforeoptime", returnForeInfo.optime);
		
        this.updateNetInfo(parameters);

        TVKProperties properties = new TVKProperties();
        fillCommonParams(properties, 49);

        JSONObject data = new JSONObject();
        try {
            data.put("reason", String.valueOf(returnForeInfo.reason));
            data.put("ptime", String.valueOf(returnForeInfo.ptime));
            data.put("optime", String.valueOf(returnForeInfo.optime));
        } catch (Exception ex) {
        	TVKLogUtil.e("MediaPlayerMgr[TVKReportMgr.java]",ex);
        }
        sendReport(properties, context, data, false);
		resetReturnForeInfo();
    }
    /**
     * Accepts action 2 or 3 unconditionally, and 1 only with a positive "skip_start_pos"; for
     * example action 1 with skip position 0 leaves actionType unchanged.
     */
    private void updateActionType(Map<String, Object> parameters) {
        if (parameters == null) return;
        int actionType = TVKUtils.getMapValueInteger(parameters, "action_type", 0);
        long skipStartPos = TVKUtils.getMapValueLong(parameters, "skip_start_pos", 0);
        if ((actionType == 1 && skipStartPos > 0 )|| actionType == 2 || actionType == 3) {
            this.actionType=actionType;
        }
    }
    /**
     * Scene values other than 1 or 2 are ignored, and a "speed_ratio" of "1.0" forces scene 0 even
     * when the same map set a scene.
     */
    private void updateSceneType(Map<String, Object> parameters) {
        if (parameters == null) return;
        int sceneType = TVKUtils.getMapValueInteger(parameters, "scene_type", 0);
        String speedRatio = TVKUtils.getMapValueString(parameters, "speed_ratio", "");
        if (sceneType == 1 || sceneType == 2) {
			this.sceneType = sceneType;
        }
        // normal speed resets the scene
        if (!TextUtils.isEmpty(speedRatio) && speedRatio.equalsIgnoreCase("1.0"))
        	this.sceneType = 0;
    }

    /**
     * Needs a flow id because the file is named after it; reportLoadingEvents in cache mode builds
     * every open stage into pendingEvents without resetting it, so live reporting can resume if
     * the app returns.
     */
    private void saveEvents(Map<String, Object> parameters, String flowId) {
        if (TextUtils.isEmpty(flowId)) return;

        reportLoadingEvents(parameters, true);

        // Nothing is written when no stage produced an event; pendingEvents is dropped either way
        // so the next save starts empty.
        if (pendingEvents != null && pendingEvents.size() > 0)
        	diskReadWrite.writeFile(flowId, pendingEvents);
        pendingEvents = null;
    }

    /**
     * Deletion errors are logged and otherwise ignored, because a missing file is a normal case
     * here.
     */
    private void removeEventFile(String flowId) {
		if (TextUtils.isEmpty(flowId))
			return;
		try {
			diskReadWrite.rmFile(flowId);
		} catch (Exception e) {
            TVKLogUtil.e("MediaPlayerMgr[TVKReportMgr.java]",e);
		}
	}

	/**
	 * Resends every saved session under the given event id; an unreadable store ends the method
	 * after logging.
	 */
	void reportCachedEvents(Context context, String prefix) {
    	ArrayList<ArrayList<Properties>> sessions;
        try {
        	sessions = (ArrayList<ArrayList<Properties>>) diskReadWrite.readAllFile();
        } catch (Exception e) {
            TVKLogUtil.e("MediaPlayerMgr[TVKReportMgr.java]", e);
            return;
        }
        
        if (sessions == null) return;
        
        // Each stored file holds the event list of one flow in the order the events were cached.
        for (int x=0;x<sessions.size();x++) {
        	ArrayList<Properties> events = sessions.get(x);
			if (events != null) {
				for (int i = 0; i < events.size(); i++) {
					Properties prop = events.get(i);
					if (prop != null) {
						try {
							// Cached "data" and "ext" were stored as JSON text, so they are parsed
							// back into JSONObjects before sending; an event whose text does not
							// parse is skipped and the rest still go out.
							Object data = prop.remove("data");
							prop.put("data", new JSONObject((String) data));
							Object ext = prop.remove("ext");
							if (!TextUtils.isEmpty((String) ext))
								prop.put("ext", new JSONObject((String) ext));
						} catch (JSONException e) {
							TVKLogUtil.e("MediaPlayerMgr[TVKReportMgr.java]",e);
							continue;
						}
						reportMtaEvent(context, prefix, prop);
					}
				}
			}
        }
    }
    /**
     * Closes and reports every stage that is still open, using one timestamp as end time and one
     * error code for all of them; each report method itself skips stages that never started.
     */
    private void reportLoadingEvents(Map<String, Object> parameters, boolean bCache) {
        String code=null;
        Float playDur=null;
        if(parameters!=null){
	        code=(String)parameters.get("code");
	        // The play duration must be passed as a Float; another boxed type would fail the cast.
	        playDur=(Float)parameters.get("adloadingplayduration");
        }

        // One timestamp shared by all stages keeps their end times consistent within a flush.
        Long currentTime=System.currentTimeMillis();
        Map<String, Object> tempParameters=null;

        // Ad loading
        tempParameters=new HashMap<String, Object>();
        // Ad stage: only keys that have values are put, so reportAdSegments falls back to its
        // defaults for the rest.
        if(playDur!=null)
        	tempParameters.put("adloadingplayduration", playDur);
        if(!TextUtils.isEmpty(code))
        	tempParameters.put("adloadingcode", code);
        tempParameters.put("adloadingpetime", currentTime);
        reportAdSegments(this.appContext, tempParameters, bCache);
        // In cache mode the segments are kept so a later live flush can still send them.
        if (!bCache) resetSegments();

        // Video loading receives the caller's map separately as network info.
        tempParameters=new HashMap<String, Object>();
        if(!TextUtils.isEmpty(code))
        	tempParameters.put("videoloadingcode", code);
        tempParameters.put("videoloadingetime", currentTime);
        reportVideoLoading(this.appContext, tempParameters, parameters, bCache);

        tempParameters=new HashMap<String, Object>();
        if(!TextUtils.isEmpty(code))
        	tempParameters.put("videofirstframecode", code);
        tempParameters.put("videofirstframeetime", currentTime);
        reportFirstFrame(this.appContext, tempParameters, parameters, bCache);

        // The seek map carries only the code, so endSeek reads its end positions as 0.
        tempParameters=new HashMap<String, Object>();
        if(!TextUtils.isEmpty(code))
        	tempParameters.put("seekcode", code);
		endSeek(tempParameters);
		reportSeeks(this.appContext, parameters, bCache);
		
        tempParameters=new HashMap<String, Object>();
        if(!TextUtils.isEmpty(code))
        	tempParameters.put("seconfbuffercode", code);
        tempParameters.put("seconfbufferetime", currentTime);
		endSecondBuffer(tempParameters);
		reportBuffers(this.appContext, parameters, bCache);
		
        // The caller's map is copied first so network keys and any buffer duration reach
        // reportSwitchLoading, then code and end time are overridden.
        tempParameters=new HashMap<String, Object>();
        if(parameters!=null)
        	tempParameters.putAll(parameters);
        if(!TextUtils.isEmpty(code))
        	tempParameters.put("switchloadingcode", code);
        tempParameters.put("switchloadingetime", currentTime);
        reportSwitchLoading(this.appContext, tempParameters, bCache);

        // The end event comes last, so it carries the highest sequence number of the flush.
        reportSwitchDef(this.appContext, parameters, bCache);

        reportEnd(this.appContext, parameters, bCache);
    }

    /**
     * Clears the end stage, including the frame-jump counters, after a live end event or a session
     * reset.
     */
    private void resetEndInfo(){
    	endInfo.reason=0;
    	endInfo.playDuration=0;
    	endInfo.code="";
		endInfo.lastTime=0;
		endInfo.videoJump=0;
		endInfo.audioJump=0;
    }

    /**
     * Clearing switchDefStarted lets the next 5186 open a new definition switch.
     */
    private void resetSwitchDefInfo(){
		switchDefInfo.reason=0;
		switchDefInfo.autoSwitch=0;
		switchDefInfo.format=0;
		switchDefInfo.pstime=0;
		switchDefInfo.petime=0;
		switchDefInfo.code="";
		switchDefInfo.bufferStart=0;
		switchDefInfo.bufferEnd=0;
		switchDefInfo.url="";
		switchDefInfo.vt=0;
		switchDefInfo.urlIndex=0;

        // Without this reset, startSwitchDef would ignore every later switch.
        switchDefStarted = false;
    }

    private void resetSwitchLoadingInfo(){
		switchLoadingInfo.type=0;
		switchLoadingInfo.stime=0;
		switchLoadingInfo.etime=0;
		switchLoadingInfo.bufferDuration=0;
		switchLoadingInfo.url="";
		switchLoadingInfo.code="";
		switchLoadingInfo.vt=0;
		switchLoadingInfo.urlIndex=0;

        switchLoadingStarted = false;
    }

    /**
     * The segment array is dropped; the next startSecondBuffer recreates it and zeroes count and
     * duration.
     */
    private void resetBufferInfo(){
    	if(bufferInfo.segments!=null){
    		bufferInfo.segments.clear();
    		bufferInfo.segments=null;
    	}
    	
    	bufferInfo.count=0;
    	bufferInfo.duration=0;
        bufferInfo.startTime= 0;
        bufferInfo.inBuffering = false;
    }

    /**
     * seekDone is set true so the next startSeek is accepted.
     */
    private void resetSeekInfo(){
		if(seekInfo.segments!=null){
			seekInfo.segments.clear();
			seekInfo.segments=null;
		}
		
		seekInfo.count=0;
		seekInfo.backCount=0;
		seekInfo.backDuration=0;
		// seekDone true means no seek is open.
		seekInfo.seekDone=true;
		seekInfo.lstime=0;
		seekInfo.pstime=0;
		seekInfo.seekStart=0;
		seekInfo.seekEnd=0;
    }

    /**
     * Resets loading timing and allows startVideoLoading to record a new start.
     */
    private void resetLoadingInfo(){
		loadingInfo.startTime=0;
		loadingInfo.endTime=0;
		loadingInfo.bufferDuration=0;
		loadingInfo.code="";
		loadingInfo.reservedStr="";
		loadingInfo.reservedInt=0;
		loadingInfo.urlIndex=0;

        videoLoadingStarted=false;
    }

    /**
     * Clearing firstFrameWaiting makes a later reportFirstFrame without a new start log a warning
     * and send nothing.
     */
    private void resetFirstFrameInfo(){
        firstFrameWaiting=false;
		firstFrameInfo.startTime=0;
		firstFrameInfo.endTime=0;
		firstFrameInfo.code="";
    }
    
    private void resetFetchInfo(){
		fetchInfo.startTime=0;
		fetchInfo.endTime=0;
		fetchInfo.ip="";
		fetchInfo.code="";
    }

    private void resetVInfoData(){
    	getVInfoData.startTime=0;
    	getVInfoData.endTime=0;
    	getVInfoData.ip="";
    	getVInfoData.code="";
    }

    private void resetAdInfo(){
		adInfo.startTime=0;
		adInfo.endTime=0;
		adInfo.ip="";
		adInfo.code="";
    }
    
    private void resetCreatePlayerInfo() {
    	createPlayerInfo.startTime=0;
    	createPlayerInfo.endTime=0;
    	createPlayerInfo.code="";
    }
    
    private void resetSessionInfo(){
		sessionInfo.startTime=0;
		sessionInfo.sessionId="";
    }

    /**
     * Full session reset for a new flow id; device, version and guid fields are left as they are,
     * and only fill when empty.
     */
    private void resetAll() {
    	commonInfo.seq=0;
    	// seq restarts at 0 for the new flow, and cdnId stays -2 until reportVideoLoading sets a
    	// vt or -1.
    	commonInfo.cdnId=-2;
    	sceneType=0;
    	actionType=0;
    	
		resetEndInfo();
		resetSwitchDefInfo();
		resetSwitchLoadingInfo();
		resetBufferInfo();
		resetSeekInfo();
		resetLoadingInfo();
		resetFirstFrameInfo();
    	resetSegments();
		resetFetchInfo();
		resetVInfoData();
		resetAdInfo();
		resetCreatePlayerInfo();
		resetSessionInfo();
    	resetCommonInfo();
        resetPlayerType();
        resetVideoInfo();
        resetUserInfo();
        resetNetInfo();
        resetReturnForeInfo();
        resetEnterBackInfo();
        resetPrivateInfo();
    	resetPlayTimer();
        resetPlayInfo();
    }

    /**
     * Every event shares this header; the step number identifies the stage, and seq is
     * post-incremented, so the first event of a session has seq 0.
     */
    private void fillCommonParams(TVKProperties properties,int event) {
        properties.put("seq", commonInfo.seq++);
        properties.put("step", event);
        properties.put("loginid", commonInfo.loginId);
        properties.put("loginex", commonInfo.loginEx);
        properties.put("logintype", commonInfo.loginType);
        properties.put("guid", commonInfo.guid);
        properties.put("uip",commonInfo.uip);
        properties.put("cdnuip", commonInfo.cdnUip);
        properties.put("cdnip",commonInfo.cdnIp);
        properties.put("longitude",String.valueOf(commonInfo.longitude));
        properties.put("latitude",String.valueOf(commonInfo.latitude));
        properties.put("vip",commonInfo.vip);
        properties.put("downloadkit",commonInfo.downloadKit);
        properties.put("online",commonInfo.online);
        properties.put("p2p",commonInfo.p2p);
        properties.put("freetype", commonInfo.freeType);
        properties.put("sstrength", commonInfo.sStrength);
        // Network type, cell info and signal strength are read at send time, not cached in
        // commonInfo.
        properties.put("network", getNetworkType(appContext));
        properties.put("speed",commonInfo.speed);
        properties.put("device",commonInfo.device);
        properties.put("resolution", commonInfo.resolution);
        properties.put("osver", commonInfo.osVer);
        properties.put("testid", commonInfo.testId);
        properties.put("p2pver",commonInfo.p2pVer);
        properties.put("appver", commonInfo.appVer);
        properties.put("playerver", commonInfo.playerVer);
        properties.put("playertype", commonInfo.playerType);
        properties.put("confid", commonInfo.confId);
        properties.put("cdnid", commonInfo.cdnId);
        properties.put("proto", commonInfo.proto);
        properties.put("protover", commonInfo.protoVer);

        properties.put("flowid", videoInfo.flowId);
        // Platform comes straight from TVKVersion each time rather than from commonInfo.
        properties.put("platform",TVKVersion.getPlatform());
        properties.put("dltype", videoInfo.dlType);
        properties.put("vid", videoInfo.vid);
        properties.put("fmt", videoInfo.format);
        properties.put("rate", videoInfo.rate);
        properties.put("clip", videoInfo.clip);
        properties.put("status", videoInfo.status);
        properties.put("type", videoInfo.type);
        properties.put("duration",String.valueOf(videoInfo.duration));


        properties.put("cid", playInfo.cid);
        properties.put("baseid", this.getCellInfo(this.appContext));
        // Same key as the earlier commonInfo.sStrength put, so this string value replaces it.
        properties.put("sstrength", String.valueOf(this.signalStrength));
    }

    /**
     * Builds the "ext" payload attached only to the end event; a failure while filling it is
     * logged and the partly filled object is still returned.
     */
    private JSONObject buildPrivateData() {
        JSONObject data = new JSONObject();
        try {
            data.put("fastopen", String.valueOf(privateInfo.fastOpen));
            // An empty decode mode is written back as "0", so it stays "0" in privateInfo after
            // this call.
            if (TextUtils.isEmpty(privateInfo.decodeMode))
            	privateInfo.decodeMode = "0";
            data.put("decode_mode", String.valueOf(privateInfo.decodeMode));
            if (privateInfo.reportInfo != null) {
                Object omgId = privateInfo.reportInfo.get("omgid");
                data.put("omgid", omgId);
            }
            data.put("offline", String.valueOf(playInfo.offline));
            TVKLogUtil.i("MediaPlayerMgr[TVKReportMgr.java]","privateDataLoading ==> "+data.toString());
        } catch (Exception ex) {
        	TVKLogUtil.e("MediaPlayerMgr[TVKReportMgr.java]",ex);
        }
        return data;
    }

    /**
     * Hands the property set with the event id and TVKMtaOptions info to the reporting call; an
     * exception there is logged, and the event is logged either way.
     */
    private void reportMtaEvent(Context context, String eventId, Properties properties) {
    	try {
            com.tencent.odk.player.e.a(context, eventId, properties, TVKMtaOptions.getMtaSpecifInfo());
        } catch (Exception ex)	{
        	TVKLogUtil.e("MediaPlayerMgr[TVKReportMgr.java]",ex);
        }

        boolean debug = AuthWrapper.debug;
        TVKLogUtil.i("MediaPlayerMgr[TVKReportMgr.java]","Event Msg ==> (" + properties.toString() + ")");
    }

    /**
     * Cache mode keeps the event only when a flow id exists, because saveEvents names the file by
     * it; the data is stored as text and parsed back by reportCachedEvents.
     */
    private void sendReport(TVKProperties properties, Context context, JSONObject data, boolean bCache) {
        if (bCache) {
            properties.put("data", data.toString());
            if (pendingEvents == null)
            	pendingEvents = new ArrayList<Properties>();
            if (!TextUtils.isEmpty(videoInfo.flowId)) {
				pendingEvents.add(properties.getProperties());
	            TVKLogUtil.i("MediaPlayerMgr[TVKReportMgr.java]","Write Disk Event Msg ==> (" + properties.toString() + ")");
			}
        } else {
            // Live events carry the JSONObject itself and always go out under the quality event
            // id.
            properties.put("data", data);
            reportMtaEvent(appContext, "boss_cmd_player_quality_feitian_sdk", properties.getProperties());
        }
        // CDN address, p2p and speed apply to one event only; later events send blanks unless
        // updateNetInfo supplies them again.
        resetNetInfo();
    }

    /**
     * Prefixes error codes with "10"; for example "1234" becomes "101234".
     */
    private String withCodePrefix(String code) {
        return String.format("%s%s", Integer.valueOf(10), code);
    }

    /**
     * Step 0 has an empty code; resetSessionInfo runs after sending.
     */
    private void reportPlayStart(Context context, long startTime) {
        TVKProperties properties = new TVKProperties();
        fillCommonParams(properties, 0);

        JSONObject data = new JSONObject();
        try {
            data.put("stime", startTime);
            data.put("code", "");
        } catch (Exception ex) {
        	TVKLogUtil.e("MediaPlayerMgr[TVKReportMgr.java]",ex);
        }
        sendReport(properties, context, data, false);
        resetSessionInfo();
    }

    /**
     * Step 5: a non-empty code from the map gets the "10" prefix; missing keys keep the stored
     * values, and the stage is cleared after sending.
     */
    private void reportCreatePlayer(Context context, Map<String, Object> parameters) {
        if (parameters == null) return;

        String errCode;

		createPlayerInfo.endTime = TVKUtils.getMapValueLong(parameters, "createplayeretime", createPlayerInfo.endTime);
		errCode = TVKUtils.getMapValueString(parameters, "createplayercode", createPlayerInfo.code);
		// The prefix is applied only to non-empty codes, so success stays "".
		if (!TextUtils.isEmpty(errCode)) {
			errCode = withCodePrefix(errCode);
		}
		createPlayerInfo.code=errCode;

        TVKProperties properties = new TVKProperties();
        fillCommonParams(properties, 5);

        JSONObject data = new JSONObject();
        try {
            data.put("stime", createPlayerInfo.startTime);
            data.put("etime", createPlayerInfo.endTime);
            if(TextUtils.isEmpty(createPlayerInfo.code))
            	createPlayerInfo.code="";
            data.put("code", createPlayerInfo.code);
        } catch (Exception ex) {
        	TVKLogUtil.e("MediaPlayerMgr[TVKReportMgr.java]",ex);
        }
        sendReport(properties, context, data, false);
        resetCreatePlayerInfo();
    }

    /**
     * Step 10: unlike most stages, the ad error code is sent without the "10" prefix; null ip and
     * code become "".
     */
    private void reportAd(Context context, Map<String, Object> parameters) {
        if (parameters == null) return;

        String errCode, ip;

        ip=TVKUtils.getMapValueString(parameters, "adip", adInfo.ip);
        errCode = TVKUtils.getMapValueString(parameters, "adcode", adInfo.code);
		adInfo.ip = ip;
		adInfo.code = errCode;
		adInfo.endTime = TVKUtils.getMapValueLong(parameters, "adetime", adInfo.endTime);

        TVKProperties properties = new TVKProperties();
        fillCommonParams(properties, 10);

        JSONObject data = new JSONObject();
        try {
            data.put("stime", adInfo.startTime);
            data.put("etime", adInfo.endTime);
            if(TextUtils.isEmpty(ip))
            	ip="";
            data.put("ip", ip);
            if(TextUtils.isEmpty(errCode))
            	errCode="";
            data.put("code", errCode);
        } catch (Exception ex) {
        	TVKLogUtil.e("MediaPlayerMgr[TVKReportMgr.java]",ex);
        }
        sendReport(properties, context, data, false);
        resetAdInfo();
    }
    
    /**
     * Besides the download kit, this stores the getvinfo start time, so 5116 must arrive before
     * 5117 for the event to carry a start time.
     */
    private void updateDownloadKit(Map<String, Object> parameters) {
        if (parameters == null) return;
        
		commonInfo.downloadKit= TVKUtils.getMapValueInteger(parameters, "downloadkit", commonInfo.downloadKit);
		getVInfoData.startTime = TVKUtils.getMapValueLong(parameters, "getvinfostime", getVInfoData.startTime);
    }

    /**
     * Step 15: ip and code default to the stored values, the code gets the "10" prefix, and the
     * stage is cleared after sending.
     */
    private void reportGetVInfo(Context context, Map<String, Object> parameters) {
        if (parameters == null) return;

		String ip, errCode;

		ip=TVKUtils.getMapValueString(parameters, "getvinfoip", getVInfoData.ip);
		errCode=TVKUtils.getMapValueString(parameters, "getvinfocode", getVInfoData.code);
		if (!TextUtils.isEmpty(errCode)) {
			errCode = withCodePrefix(errCode);
		}
		getVInfoData.ip=ip;
		getVInfoData.code=errCode;
		
        getVInfoData.endTime = TVKUtils.getMapValueLong(parameters, "getvinfoetime", getVInfoData.endTime);

        TVKProperties properties = new TVKProperties();
        fillCommonParams(properties, 15);

        JSONObject data = new JSONObject();
        try {
            data.put("stime", getVInfoData.startTime);
            data.put("etime", getVInfoData.endTime);
            if(TextUtils.isEmpty(ip))
            	ip="";
            data.put("ip", ip);
            if(TextUtils.isEmpty(errCode))
        		errCode="";
            data.put("code", errCode);
        } catch (Exception ex) {
        	TVKLogUtil.e("MediaPlayerMgr[TVKReportMgr.java]",ex);
        }
        sendReport(properties, context, data, false);
        resetVInfoData();
    }

    /**
     * Step 20: the start time comes from message 5126 and the end time is the send time; the stage
     * is cleared afterwards.
     */
    private void reportFetch(Context context) {
        TVKProperties properties =new TVKProperties();
        fillCommonParams(properties, 20);

        JSONObject data =new JSONObject();
        try {
            data.put("stime", fetchInfo.startTime);
            data.put("etime", System.currentTimeMillis());
            String ip=fetchInfo.ip;
            if(TextUtils.isEmpty(ip))
        		ip="";
            data.put("ip", ip);
            // fetchInfo.code is sent as stored, with no prefix.
            data.put("code", fetchInfo.code);
        } catch (Exception ex) {
        	TVKLogUtil.e("MediaPlayerMgr[TVKReportMgr.java]",ex);
        }
        sendReport(properties, context, data, false);
        resetFetchInfo();
    }

    /**
     * Describes one ad format; an entry whose index is missing or negative is dropped, and a
     * repeated index replaces the earlier entry.
     */
    private void addFormatInfo(Context context, Map<String, Object> parameters) {
        if (parameters == null) return;

        FormatSegment fs = new FormatSegment();

		fs.format = TVKUtils.getMapValueInteger(parameters, "adloadingformat", fs.format);
		fs.duration = TVKUtils.getMapValueFloat(parameters, "adloadingduration", fs.duration);
		fs.vid = TVKUtils.getMapValueString(parameters, "adloadingvid", fs.vid);
		int fsIndex = TVKUtils.getMapValueInteger(parameters, "adloadingindex", -1);
		if (fsIndex >= 0)
			formats.put(fsIndex, fs);
    }

    /**
     * Appends a new segment keyed by the current size, so keys stay 0, 1, 2 in order, and moves
     * the segment state to loading (3).
     */
    private void SegmentStart(long startTime) {
    	FormatSegment fs = new FormatSegment();
    	
		fs.stime = startTime;
		segmentInfo.lastTime=fs.stime;
        // resetSegments always leaves an empty array, so this put is valid once a reset has run.
        segmentInfo.segments.put(segmentInfo.segments.size(),fs);
        segmentInfo.state= 3;
    }
    
    /**
     * Allows only the 3 to 4 step: the latest segment gets its load-end time; a wrong state, a
     * missing segment or a time earlier than lastTime returns -1 and changes nothing.
     */
    private int markSegmentLoadEnd(long endTime) {
    	if (segmentInfo.segments == null) return -1;
    	
        if (segmentInfo.state != 3)
        	return -1;//tolerate this error
        
        // Example: lastTime 5000 and endTime 4900 return -1 without updating the segment.
        if (endTime < segmentInfo.lastTime) return -1; // tolerate network jump

        FormatSegment fs = segmentInfo.segments.get(segmentInfo.segments.size()-1);
        if (fs == null) return -1;
		fs.letime = endTime;
		segmentInfo.lastTime=endTime;
        segmentInfo.state= 4;
        return 0;
    }
    
    /**
     * Allows only the 4 to 5 step and records when the loaded segment began playing; the same
     * time-order check applies.
     */
    private int markSegmentPlayStart(long startTime) {
    	if (segmentInfo.segments == null) return -1;
    	
    	if (segmentInfo.state != 4)
    		return -1;//tolerate this error
        
        if (startTime < segmentInfo.lastTime) return -1; // tolerate network jump
        
        FormatSegment fs = segmentInfo.segments.get(segmentInfo.segments.size()-1);
        if (fs == null) return -1;

        segmentInfo.state= 5;
        fs.pstime = startTime;
        segmentInfo.lastTime=startTime;
        return 0;
    }
    
    /**
     * Step 25: nothing is sent while the state is 2 (no segment since reset), when no format was
     * described, or when the end time is earlier than lastTime; the latest segment receives end
     * time, code and play duration.
     */
    private int reportAdSegments(Context context, Map<String, Object> parameters, boolean bCache) {
    	if (parameters == null) return -1;
    	// State 2 is the value set by resetSegments, so a report before SegmentStart is refused.
    	if (segmentInfo.state == 2) return -1;
        if (segmentInfo.segments == null) return -1;
        if (formats.size() <= 0) return -1;

		String errCode;
		float playDuration;
		long peTime;

		errCode=TVKUtils.getMapValueString(parameters, "adloadingcode", null);
		if (!TextUtils.isEmpty(errCode)) {
			errCode = withCodePrefix(errCode);
		}
		playDuration = TVKUtils.getMapValueFloat(parameters, "adloadingplayduration", 0);
		
        peTime = TVKUtils.getMapValueLong(parameters, "adloadingpetime", 0);
        if (peTime < segmentInfo.lastTime) return -1; // tolerate network jump

        // Only the most recent segment is updated; earlier segments keep their own timings.
        FormatSegment fs = segmentInfo.segments.get(segmentInfo.segments.size() - 1);
        if (fs == null) return -1;

        fs.petime = peTime;
        fs.code = errCode;
        fs.playDuration = playDuration;

        TVKProperties properties = new TVKProperties();
        fillCommonParams(properties, 25);

        JSONObject data = new JSONObject();
        try {
            JSONArray valArray = new JSONArray();

            // Formats are read by positions 0 to size-1; a position with no entry is skipped.
            for (int i = 0; i < formats.size(); i++){
            	JSONObject valItem = new JSONObject();
            	
                FormatSegment obj = formats.get(i);
                if (obj == null) continue;
                // define
                valItem.put("vid", obj.vid);
                valItem.put("format", obj.format);
                valItem.put("duration", obj.duration);
                // runtime
                if(i==0){
                	// The first format item takes its timings from the latest runtime segment,
                	// while the other items use the timings stored in their own format entry.
                	valItem.put("stime", fs.stime);
                    valItem.put("letime", fs.letime);
                    valItem.put("pstime", fs.pstime);
                    valItem.put("petime", fs.petime);
                    valItem.put("playduration", fs.playDuration);
                    String code=fs.code;
                    if(TextUtils.isEmpty(code))
                    	code="";
                    valItem.put("code", code);
                }else{
                	valItem.put("stime", obj.stime);
                    valItem.put("letime", obj.letime);
                    valItem.put("pstime", obj.pstime);
                    valItem.put("petime", obj.petime);
                    valItem.put("playduration", obj.playDuration);
                    String code=obj.code;
                    if(TextUtils.isEmpty(code))
                    	code="";
                    valItem.put("code", code);
                }
                valArray.put(valItem);
            }
            data.put("val", valArray);
        } catch (Exception ex) {
        	TVKLogUtil.e("MediaPlayerMgr[TVKReportMgr.java]",ex);
        }
        sendReport(properties, context, data, bCache);
        return 0;
    }
    
    /**
     * Puts segments back to state 2 with a new empty array, so the get calls elsewhere never see
     * null after a reset; formats are emptied too.
     */
    private void resetSegments() {
    	if(segmentInfo.segments!=null){
    		segmentInfo.segments.clear();
    		segmentInfo.segments=null;
    	}

    	segmentInfo.state= 2;
    	segmentInfo.lastTime=0;
    	segmentInfo.segmentCount=0;
    	segmentInfo.segments=new SparseArray<FormatSegment>();
        formats.clear();
    }

    /**
     * Ignored while a loading is open, so the first start time wins.
     */
    private void startVideoLoading(Map<String, Object> parameters) {
        if (videoLoadingStarted) return;
        if (parameters == null) return;

        loadingInfo.startTime = TVKUtils.getMapValueLong(parameters, "videoloadingstime", loadingInfo.startTime);
        videoLoadingStarted = true;
    }
    
    /**
     * Step 30, sent only while a loading is open; codes get the prefix and the CDN index found by
     * setCurrentUrl fills urlindex and the vt fields.
     */
    private void reportVideoLoading(Context context, Map<String, Object> params, Map<String, Object> netInfo, boolean bCache) {
    	if(params!=null && videoLoadingStarted){
    		String errCode;
    		
    		loadingInfo.bufferDuration = TVKUtils.getMapValueInteger(params, "videoloadingbufferduration", loadingInfo.bufferDuration);
    		loadingInfo.endTime = TVKUtils.getMapValueLong(params, "videoloadingetime", loadingInfo.endTime);
    		errCode = TVKUtils.getMapValueString(params, "videoloadingcode", loadingInfo.code);
    		if (!TextUtils.isEmpty(errCode)) {
    			errCode = withCodePrefix(errCode);
    		}
    		loadingInfo.code = errCode;

    		this.updateNetInfo(netInfo);

    		TVKProperties properties = new TVKProperties();
    		// urlindex -1 means the playing URL matched no CDN entry.
    		if (this.cdnIndex >= 0)
    			loadingInfo.urlIndex = this.cdnIndex;
            else
            	loadingInfo.urlIndex = -1;
    		
            // cdnId in the header becomes the vt of the matched CDN, or -1.
            if (this.cdnIndex >= 0)
                commonInfo.cdnId = this.cdnUrls[this.cdnIndex].vt;
            else
                commonInfo.cdnId = -1;
    		fillCommonParams(properties, 30);

    		JSONObject data = new JSONObject();
    		try {
    			data.put("stime", loadingInfo.startTime);
    			data.put("etime", loadingInfo.endTime);
    		    data.put("bufferduration", loadingInfo.bufferDuration);
    		    String url="";
                if (!TextUtils.isEmpty(this.currentUrl)) {
                    url = this.currentUrl;
                }
                data.put("url", url);
                data.put("urlindex", loadingInfo.urlIndex);

                // Sends the vt of every CDN up to and including the matched one; for urlIndex 2
                // that is vt0, vt1 and vt2, and with no match only vt0 = -1.
                if (loadingInfo.urlIndex >= 0) {
                    for (int i = 0; i < loadingInfo.urlIndex + 1; i++)
                        data.put("vt" + String.valueOf(i), this.cdnUrls[i].vt);
                } else {
                    data.put("vt" + String.valueOf(0), -1);
                }

                String code=loadingInfo.code;
                if(TextUtils.isEmpty(code))
                	code="";
    			data.put("code", code);
    		} catch (Exception ex) {
    			TVKLogUtil.e("MediaPlayerMgr[TVKReportMgr.java]",ex);
    		}
    		sendReport(properties, context, data, bCache);
    		
    		// The first-buffer time is also passed to TVKLogReporter as end minus start, in
    		// milliseconds.
    		new TVKLogReporter().firstBufferReport(loadingInfo.endTime - loadingInfo.startTime);

    		// In cache mode the stage stays open so a later live flush can still send it.
    		if (!bCache) {
    			resetLoadingInfo();
    		}
    	}
    }

    /**
     * Opens the first-frame stage; reportFirstFrame needs this flag.
     */
    private void startFirstFrame(long startTime) {
        firstFrameInfo.startTime = startTime;
        firstFrameWaiting = true;
    }

    /**
     * Step 32: a first-frame report without a start only logs a warning.
     */
    private void reportFirstFrame(Context context, Map<String, Object> params, Map<String, Object> netInfo, boolean bCache) {
        if (!firstFrameWaiting) {
            TVKLogUtil.w("MediaPlayerMgr[TVKReportMgr.java]", "video first frame state err.");
            return;
        }

        firstFrameInfo.endTime = TVKUtils.getMapValueLong(params, "videofirstframeetime", firstFrameInfo.endTime);
        firstFrameInfo.code = TVKUtils.getMapValueString(params, "videofirstframecode", firstFrameInfo.code);
        // An empty code is sent as "0" here, while the other stages send "".
        if (!TextUtils.isEmpty(firstFrameInfo.code)) {
            firstFrameInfo.code = withCodePrefix(firstFrameInfo.code);
        } else {
            firstFrameInfo.code = "0";
        }
        // The flag is cleared even in cache mode, so a later flush for the same first frame logs
        // the warning and sends nothing.
        firstFrameWaiting = false;

        JSONObject data = new JSONObject();
        try {
            data.put("stime", firstFrameInfo.startTime);
            data.put("etime", firstFrameInfo.endTime);
            data.put("code", firstFrameInfo.code);
        } catch (Exception ex) {
            TVKLogUtil.e("MediaPlayerMgr[TVKReportMgr.java]",ex);
        }

        this.updateNetInfo(netInfo);

        TVKProperties properties = new TVKProperties();
        fillCommonParams(properties, 32);
        sendReport(properties, context, data, bCache);

        if (!bCache) {
            resetFirstFrameInfo();
        }
    }
    
    /**
     * Ignored while a switch loading is open; type and start time keep their current values when
     * keys are missing.
     */
    private void startSwitchLoading(Map<String, Object> parameters) {
    	if (parameters == null) return;
    	if (switchLoadingStarted) return;
    	
    	switchLoadingStarted = true;
	    switchLoadingInfo.type= TVKUtils.getMapValueInteger(parameters, "switchloadingtype", switchLoadingInfo.type);
	    switchLoadingInfo.stime= TVKUtils.getMapValueLong(parameters, "switchloadingstime", switchLoadingInfo.stime);
    }
    
    /**
     * Step 31, sent only while a switch loading is open; vt and urlindex come from the CDN matched
     * to currentUrl, or -1.
     */
    private void reportSwitchLoading(Context context, Map<String, Object> parameters, boolean bCache) {
    	if(parameters!=null && switchLoadingStarted){
			String errCode;

			switchLoadingInfo.bufferDuration = TVKUtils.getMapValueInteger(parameters, "switchloadingbufferduration", switchLoadingInfo.bufferDuration);
			switchLoadingInfo.etime = TVKUtils.getMapValueLong(parameters, "switchloadingetime", switchLoadingInfo.etime);
			errCode=TVKUtils.getMapValueString(parameters, "switchloadingcode", switchLoadingInfo.code);
			if (!TextUtils.isEmpty(errCode)) {
				errCode=withCodePrefix(errCode);
			}
			switchLoadingInfo.code=errCode;

			this.updateNetInfo(parameters);

			TVKProperties properties = new TVKProperties();
			fillCommonParams(properties, 31);
			
    		// Read after fillCommonParams, so the header's cdnid is left as it was.
    		if (this.cdnIndex >= 0){
    			switchLoadingInfo.vt = this.cdnUrls[this.cdnIndex].vt;
    			switchLoadingInfo.urlIndex=this.cdnIndex;
    		}else{
    			switchLoadingInfo.vt = -1;
    			switchLoadingInfo.urlIndex=-1;
    		}
			
    		JSONObject data = new JSONObject();
    		try {
    			data.put("type", switchLoadingInfo.type);
    			data.put("stime", switchLoadingInfo.stime);
    			data.put("etime", switchLoadingInfo.etime);
    		    data.put("bufferduration", switchLoadingInfo.bufferDuration);
    		    String url="";
                if (!TextUtils.isEmpty(this.currentUrl)) {
                    url = this.currentUrl;
                }
                data.put("url", url);
                data.put("vt", switchLoadingInfo.vt);
                data.put("urlindex", switchLoadingInfo.urlIndex);
                String code=switchLoadingInfo.code;
    			if(TextUtils.isEmpty(code))
                	code="";
                data.put("code", code);
    		} catch (Exception ex) {
    			TVKLogUtil.e("MediaPlayerMgr[TVKReportMgr.java]",ex);
    		}
    		sendReport(properties, context, data, bCache);

    		if (!bCache) {
    			resetSwitchLoadingInfo();
    		}
    	}
    }
    
    /**
     * Opens a buffer segment; returns -1 when there is no payload, when the compact config applies
     * to player type 0 near the end of the video, or when a buffer is already open.
     */
    private int startSecondBuffer(Map<String, Object> params) {
        if (params == null)
            return -1;
        long startTime=0;
        long pos= TVKUtils.getMapValueLong(params, "seconfbufferposition", 0);
        long duration = TVKUtils.getMapValueLong(params, "seconfbufferduration", 0);
        // Example: with duration 600 and position 590, the remaining 10 is compared with
        // no_buffering_interval_to_end, and the start is ignored when it is not larger.
        if (TVKMediaPlayerConfig$PlayerConfig.buffer_report_compact_enable.getValue() && 0 == commonInfo.playerType
                && duration - pos <= TVKMediaPlayerConfig$PlayerConfig.no_buffering_interval_to_end.getValue()) {
            return -1;
        }
        // A second start while buffering is ignored so the first start time stays.
        if (bufferInfo.inBuffering)
            return -1;
        bufferInfo.inBuffering = true;
        if (bufferInfo.segments == null) {
            bufferInfo.segments = new SparseArray<BufferSegment>();
            bufferInfo.count = 0;
            bufferInfo.duration = 0;
        }
        int durationReason=0;
        // Keys are matched ignoring case; the reason must be an Integer and the start time a Long,
        // or the cast fails.
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getKey().equalsIgnoreCase("seconfbufferreason")) {
                durationReason = (Integer)entry.getValue();
            } else if (entry.getKey().equalsIgnoreCase("seconfbufferstime")) {
                startTime = (Long)entry.getValue();
            }
        }

        if (switchDefStarted)
            switchDefInfo.bufferStart = startTime;
        bufferInfo.startTime = startTime;

        // At most 20 segments are stored, but the start time and flags still update so count and
        // total duration keep growing beyond the cap.
        if (bufferInfo.count >= 20) {
            return 0;
        }
        BufferSegment bf = new BufferSegment();
        bf.stime = startTime;
        bf.scene = this.sceneType;
        bf.levent = this.actionType;
        bf.reason = durationReason;
        // The position is divided by 1000 with integer division; 95500 becomes 95.
        bf.ptime = pos / 1000;

        bufferInfo.segments.put(bufferInfo.segments.size(), bf);
        return 0;
    }

    /**
     * Closes the open buffer: the duration is added to the total and count goes up; an end time
     * earlier than the start leaves the buffer open.
     */
    private void endSecondBuffer(Map<String, Object> params) {
        if (params == null) return;
        if (bufferInfo.segments == null) return;
        if (!bufferInfo.inBuffering) return;

        long endTime = TVKUtils.getMapValueLong(params, "seconfbufferetime", 0);
        String errCode=TVKUtils.getMapValueString(params, "seconfbuffercode", null);
        if(!TextUtils.isEmpty(errCode)){
        	errCode=withCodePrefix(errCode);
        }
		// Example: startTime 8000 and endTime 7000 return here, leaving inBuffering true.
		if (endTime < bufferInfo.startTime) return; // tolerate network jump

        BufferSegment bf = bufferInfo.segments.get(bufferInfo.segments.size() - 1);
        if (bf == null) return;

        // The total counts every buffer, including those beyond the 20 stored segments.
        bufferInfo.duration += (endTime - bufferInfo.startTime);
        bufferInfo.inBuffering = false;
		
        if (switchDefStarted)
        	switchDefInfo.bufferEnd = endTime;
        // The 21st and later buffers are counted but their segment fields are not filled.
        bufferInfo.count++;
        if (bufferInfo.count > 20) return;
        bf.etime = endTime;
        bf.format = videoInfo.format;
        // The URL recorded with a buffer comes from switchDefInfo, not from currentUrl.
        bf.url = switchDefInfo.url;
        bf.code = errCode;
        new TVKLogReporter().secondBufferTimeReport(endTime - bufferInfo.startTime);
    }
    
    /**
     * Step 35: sent only after at least one completed buffer; totals are sent as strings and each
     * stored segment as an item of "val".
     */
    private void reportBuffers(Context context, Map<String, Object> parameters, boolean bCache) {
    	if (bufferInfo.count == 0) return;
        if (bufferInfo.segments == null) return;

        this.updateNetInfo(parameters);

        TVKProperties properties = new TVKProperties();
        fillCommonParams(properties, 35);

        JSONObject data = new JSONObject();
        try {
            data.put("tcount", String.valueOf(bufferInfo.count));
            data.put("tduration", String.valueOf(bufferInfo.duration));

            JSONArray valArray = new JSONArray();
            for (int i = 0; i < bufferInfo.segments.size(); i++){
            	JSONObject valItem = new JSONObject();
            	
                BufferSegment obj = bufferInfo.segments.get(i);
                if (obj == null) continue;
                valItem.put("reason", obj.reason);
                valItem.put("format", obj.format);
                valItem.put("ptime", obj.ptime);
                valItem.put("stime", obj.stime);
                valItem.put("etime", obj.etime);
                valItem.put("scene", obj.scene);
                valItem.put("levent", obj.levent);
                // The URL is sent only for segments that ended with an error code.
                String code = obj.code;
                if (TextUtils.isEmpty(code)) {
                    valItem.put("url", "");
                    valItem.put("code", "");
                } else {
                	String url=obj.url;
                    if(TextUtils.isEmpty(url))
                    	url="";
                	valItem.put("url", url);
                	valItem.put("code", code);
                }
                valArray.put(valItem);
            }
            data.put("val", valArray);
        } catch (Exception ex) {
        	TVKLogUtil.e("MediaPlayerMgr[TVKReportMgr.java]",ex);
        }
        // The buffer count is passed to TVKLogReporter before the event is sent.
        new TVKLogReporter().secondBufferTimesReport(bufferInfo.count);
        sendReport(properties, context, data, bCache);

        if (!bCache) {
			resetBufferInfo();
        }
    }
    
    /**
     * Stores the time of event 114; endSeek uses it as the start of a backward-seek measurement.
     */
    private void setSeekPos(long seekStart){
    	seekInfo.seekStart=seekStart;
    }
    
    private void setSeekEndPos(long seekEnd){
    	seekInfo.seekEnd=seekEnd;
    }
    
    /**
     * Opens a seek; ignored while another seek is open, and the segment array is created with
     * zeroed counters on first use.
     */
    private void startSeek(Map<String, Object> params) {
        if (params == null) return;
        if (seekInfo.seekDone == false) return;

        long pstime = TVKUtils.getMapValueLong(params, "seekpstime", 0);
        long lstime = TVKUtils.getMapValueLong(params, "seeklstime", 0);

        seekInfo.seekDone = false;

        if (seekInfo.segments == null) {
            seekInfo.segments = new SparseArray<SeekSegment>();
            seekInfo.count = 0;
            seekInfo.backCount = 0;
            seekInfo.backDuration = 0;
        }

        // lstime is recorded even past the cap, because endSeek compares against it.
        seekInfo.lstime = lstime;
        // Past 20 seeks the start position is left at 0.
        if (seekInfo.count >= 20) return;
        seekInfo.pstime = pstime;
    }

    /**
     * Closes the open seek; an end time earlier than lstime closes it without counting it; beyond
     * 20 seeks only the count grows.
     */
    private void endSeek(Map<String, Object> params) {
        if (params == null) return;
        if (seekInfo.segments == null) return;
        if (seekInfo.seekDone == true) return;

		long petime = TVKUtils.getMapValueLong(params, "seekpetime", 0);
        long letime = TVKUtils.getMapValueLong(params, "seekletime", 0);
		String errCode=TVKUtils.getMapValueString(params, "seekcode", null);
        if(!TextUtils.isEmpty(errCode)){
        	errCode=withCodePrefix(errCode);
        }
        seekInfo.seekDone=true;

		// seekDone is already true here, so a rejected end still lets the next seek start.
		if (letime < seekInfo.lstime) return; // tolerate network jump
        seekInfo.count++;
        if (seekInfo.count > 20) {
        	seekInfo.lstime=0;
        	seekInfo.pstime=0;
        	seekInfo.seekStart=0;
        	seekInfo.seekEnd=0;
            return;
        }
        // calculate back seek
        if (seekInfo.seekStart > 0) {
        	// Backward seek example: seekStart 5000, lstime 4000 and letime 7000 give seekEnd
        	// 7000, backDuration grows by 2000 and backCount by 1; a seekStart outside [lstime,
        	// letime) clears both marks.
        	seekInfo.seekEnd = letime;
            if (seekInfo.seekEnd <= seekInfo.seekStart) {//tolerate
            	seekInfo.seekEnd = seekInfo.seekStart = 0;
            } else {
                if (seekInfo.seekStart >= seekInfo.lstime && seekInfo.seekStart < letime) {
                	seekInfo.backDuration += (seekInfo.seekEnd - seekInfo.seekStart);
                	seekInfo.backCount++;
                } else {
                	seekInfo.seekEnd = seekInfo.seekStart = 0;
                }
            }
        }
        // The segment's lstime and letime hold the back-seek marks, and letime is 0 when no
        // back-seek start was kept.
        SeekSegment ss = new SeekSegment();
        ss.format = videoInfo.format;
        ss.code =errCode;
		ss.pstime = seekInfo.pstime;
		ss.petime = petime;
		ss.lstime = seekInfo.seekStart;
		ss.letime = seekInfo.seekEnd;
        if (seekInfo.seekStart == 0)
        	ss.letime = 0;

        seekInfo.segments.put(seekInfo.segments.size(), ss);

        // Per-seek fields are cleared so the next seek starts from zero.
        seekInfo.lstime=0;
	    seekInfo.pstime=0;
	    seekInfo.seekStart=0;
	    seekInfo.seekEnd=0;
    }
    
    /**
     * Step 40: sent only after at least one counted seek, with totals as strings and one "val"
     * item per stored seek.
     */
    private void reportSeeks(Context context, Map<String, Object> parameters, boolean bCache) {
    	if (seekInfo.count == 0) return;
        if (seekInfo.segments == null) return;

        this.updateNetInfo(parameters);

        TVKProperties properties = new TVKProperties();
        fillCommonParams(properties, 40);

        JSONObject data = new JSONObject();
        try {
            data.put("tcount", String.valueOf(seekInfo.count));
            data.put("tbcount", String.valueOf(seekInfo.backCount));
            data.put("tbduration", String.valueOf(seekInfo.backDuration));

            JSONArray valArray = new JSONArray();
            for (int i = 0; i < seekInfo.segments.size(); i++) {
                JSONObject valItem = new JSONObject();
            	
                SeekSegment obj = seekInfo.segments.get(i);
                if (obj == null) continue;
                valItem.put("format", obj.format);
                valItem.put("pstime", obj.pstime);
                valItem.put("petime", obj.petime);
                valItem.put("lstime", obj.lstime);
                valItem.put("letime", obj.letime);
                String code=obj.code;
                if (TextUtils.isEmpty(code)) {
                	code="";
                }
                valItem.put("code", code);
                valArray.put(valItem);
            }
            data.put("val", valArray);
        } catch (Exception ex) {
        	TVKLogUtil.e("MediaPlayerMgr[TVKReportMgr.java]",ex);
        }
        sendReport(properties, context, data, bCache);
        if (!bCache) {
			resetSeekInfo();
        }
    }
    
    /**
     * Opens a definition switch; ignored while one is open, and missing keys keep the stored
     * values.
     */
    private void startSwitchDef(Map<String, Object> parameters) {
    	if (parameters == null) return;
    	if (switchDefStarted) return;
    	
    	switchDefStarted = true;
        int autoSwitch = TVKUtils.getMapValueInteger(parameters, "switchdefauto", switchDefInfo.autoSwitch);
        long pstime = TVKUtils.getMapValueLong(parameters, "switchdefpstime", switchDefInfo.pstime);
        switchDefInfo.autoSwitch=autoSwitch;
        switchDefInfo.pstime=pstime;
    }

    /**
     * Step 45, sent only while a switch is open; the format is the current video format, and
     * lstime and letime are both the send time.
     */
    private void reportSwitchDef(Context context, Map<String, Object> parameters, boolean bCache) {
    	if(parameters!=null && switchDefStarted){
			String errCode;

			switchDefInfo.petime = TVKUtils.getMapValueLong(parameters, "switchdefpetime", switchDefInfo.petime);
			errCode = TVKUtils.getMapValueString(parameters, "switchdefcode", switchDefInfo.code);
			if (!TextUtils.isEmpty(errCode)) {
				errCode=withCodePrefix(errCode);
			}
			switchDefInfo.code=errCode;

			this.updateNetInfo(parameters);

			TVKProperties properties = new TVKProperties();
			fillCommonParams(properties, 45);

    		switchDefInfo.format = videoInfo.format;
    		
    		if (this.cdnIndex >= 0){
    			switchDefInfo.vt = this.cdnUrls[this.cdnIndex].vt;
    			switchDefInfo.urlIndex=this.cdnIndex;
    		}else{
    			switchDefInfo.vt = -1;
    			switchDefInfo.urlIndex=-1;
    		}

    		JSONObject data = new JSONObject();
    		try {
    			data.put("reason", switchDefInfo.reason);
    			data.put("auto", switchDefInfo.autoSwitch);
    			data.put("format", switchDefInfo.format);
    			data.put("pstime", switchDefInfo.pstime);
    			data.put("petime", switchDefInfo.petime);
    			data.put("lstime", System.currentTimeMillis());
    			data.put("letime", System.currentTimeMillis());
    		    String url="";
                if (!TextUtils.isEmpty(this.currentUrl)) {
                    url = this.currentUrl;
                }
                data.put("url", url);
                data.put("vt", switchDefInfo.vt);
                data.put("urlindex", switchDefInfo.urlIndex);
                String code=switchDefInfo.code;
                if(TextUtils.isEmpty(code))
                	code="";
                data.put("code", code);
    		} catch (Exception ex) {
    			TVKLogUtil.e("MediaPlayerMgr[TVKReportMgr.java]",ex);
    		}
    		sendReport(properties, context, data, bCache);
    		if (!bCache) {
    			resetSwitchDefInfo();
    		}
    	}
    }
    
    /**
     * Step 47, always sent live: times are sent as the strings passed in, and vt and urlindex come
     * from matching the given URL, not currentUrl.
     */
    private void reportSwitchCdn(Map<String, Object> parameters) {
    	if (parameters == null) return;

    	String url, code, cdnip, stime, etime;

    	stime=TVKUtils.getMapValueString(parameters, "switchcdnstime", "");
    	etime=TVKUtils.getMapValueString(parameters, "switchcdnetime", "");
    	url = TVKUtils.getMapValueString(parameters, "switchcdnurl", "");
    	cdnip=TVKUtils.getMapValueString(parameters, "switchcdncdnip", "");
    	code=TVKUtils.getMapValueString(parameters, "switchcdncode", "");
    	try{
    	    // Semicolons become dots before the prefix; "a;b" becomes "10a.b". A failure here
    	    // leaves the code as it was.
    	    code=code.replace(";", ".");
    	    if (!TextUtils.isEmpty(code))
    	        code=withCodePrefix(code);
    	}catch(Exception e){
    		
    	}

    	int index = -1;
    	int vt = -1;
    	if (!TextUtils.isEmpty(url)) {
            index = findCdnIndex(url, this.cdnUrls);
            if (index >= 0) vt = this.cdnUrls[index].vt;
        }
    	
    	JSONObject data = new JSONObject();
        try {
        	data.put("stime", stime);
        	data.put("etime", etime);
            data.put("url", url);
            data.put("vt", vt);
            data.put("urlindex", index);
            data.put("cdnip", cdnip);
            data.put("code", code);
        } catch (Exception ex) {
        	TVKLogUtil.e("MediaPlayerMgr[TVKReportMgr.java]",ex);
        }
    	
    	TVKProperties properties = new TVKProperties();
        fillCommonParams(properties, 47);
    	sendReport(properties, this.appContext, data, false);
    }
    
    /**
     * Step 50: the reason and code come from the map, and a null map sends reason 0 with the
     * stored code; the private "ext" data is attached.
     */
    private void reportEnd(Context context, Map<String, Object> parameters, boolean bCache) {
        this.updateNetInfo(parameters);

        TVKProperties properties = new TVKProperties();
        fillCommonParams(properties, 50);

        // Converts milliseconds to seconds; 12345 ms gives 12.345.
        endInfo.playDuration=(getPlayDuration()) / 1000.0f;
    	String errCode;
    	if(parameters!=null){
    		endInfo.reason=TVKUtils.getMapValueInteger(parameters, "reason", endInfo.reason);
    		errCode=TVKUtils.getMapValueString(parameters, "code", endInfo.code);
    		if(!TextUtils.isEmpty(errCode)){
    			errCode=withCodePrefix(errCode);
    		}
    		endInfo.code=errCode;
    	}else{
    		endInfo.reason=0;
    	}

        JSONObject data = new JSONObject();
        try {
            data.put("reason", endInfo.reason);
            data.put("etime", System.currentTimeMillis());
            data.put("playduration", String.valueOf(endInfo.playDuration));
            errCode=endInfo.code;
            if(TextUtils.isEmpty(errCode))
            	errCode="";
            data.put("code", errCode);

            data.put("videojump", String.valueOf(endInfo.videoJump));
            data.put("audiojump", String.valueOf(endInfo.audioJump));
        } catch (Exception ex) {
        	TVKLogUtil.e("MediaPlayerMgr[TVKReportMgr.java]",ex);
        }

        // Cached events store "ext" as text, which reportCachedEvents parses back.
        if (bCache) {
            properties.put("ext", buildPrivateData().toString());
        } else {
        	properties.put("ext", buildPrivateData());
        }

        sendReport(properties, context, data, bCache);

        // Frame-jump counts go to TVKLogReporter even in cache mode, and the counters are kept
        // until a live end event.
        new TVKLogReporter().videoJumpTimesReport(endInfo.videoJump);
        new TVKLogReporter().audioJumpTimesReport(endInfo.audioJump);
        
        if (!bCache) {
			resetEndInfo();
        }
    }

    /**
     * Reads client ip, test id, the selected format, download type, video fields and the CDN list
     * from an XML response; the parse exceptions go to parseVideoInfo.
     */
    private void parseXmlResponse(String xml) throws IOException, ParserConfigurationException, SAXException {
        DocumentBuilderFactory m_factory = DocumentBuilderFactory.newInstance();
        try {
            // External entities are switched off where the parser supports it; an unsupported
            // feature is ignored.
            m_factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            m_factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException e) {
            // parser does not support these features
        }
        DocumentBuilder m_builder = m_factory.newDocumentBuilder();
        Document m_doc = m_builder.parse(new InputSource(new StringReader(xml)));

        NodeList m_list = m_doc.getElementsByTagName("ip");
        if (m_list.getLength() > 0) {
            if (m_list.item(0).getFirstChild() != null) {
            	commonInfo.uip= m_list.item(0).getFirstChild().getTextContent();
            }
        }

        m_list = m_doc.getElementsByTagName("tstid");
        if (m_list.getLength() > 0) {
            if (m_list.item(0).getFirstChild() != null) {
            	commonInfo.testId = TVKUtils.optInt(m_list.item(0).getFirstChild().getTextContent(), 0);
            }
        }

        // Only the first "fi" element with sl equal to 1 is used; its id and br become format and
        // rate.
        m_list = m_doc.getElementsByTagName("fi");
        for (int i = 0; i < m_list.getLength(); i++) {
            NodeList childlist = m_list.item(i).getChildNodes();
            int format = 0;
            int rate = 0;
            int sureFormat = -1;
            for (int j = 0; j < childlist.getLength(); j++) {
                if (childlist.item(j).getNodeName().equalsIgnoreCase("sl")) {
                    if (TVKUtils.optInt(childlist.item(j).getTextContent(), 0) == 1) {
                        sureFormat = i;
                    }
                } else if (childlist.item(j).getNodeName().equalsIgnoreCase("id")) {
                    format = TVKUtils.optInt(childlist.item(j).getTextContent(), 0);
                } else if (childlist.item(j).getNodeName().equalsIgnoreCase("br")) {
                    rate = TVKUtils.optInt(childlist.item(j).getTextContent(), 0);
                }
            }
            if (sureFormat >= 0) {
            	videoInfo.format = format;
            	switchDefInfo.format = format;
            	videoInfo.rate = rate;
                break;
            }
        }
        // The download type comes from the first "dltype" element.
        m_list = m_doc.getElementsByTagName("dltype");
        if (m_list.getLength() > 0) {
        	videoInfo.dlType = TVKUtils.optInt(m_list.item(0).getFirstChild().getNodeValue(), 0);
        }

        // A vid already set by setVideoInfo is kept; only an empty vid is taken from the response.
        m_list = m_doc.getElementsByTagName("vi");
        for (int i = 0; i < m_list.getLength(); i++) {
            NodeList childlist = m_list.item(i).getChildNodes();
            for (int j = 0; j < childlist.getLength(); j++) {
                if (childlist.item(j).getNodeName().equalsIgnoreCase("cl")) {
                    NodeList child = childlist.item(j).getChildNodes();
                    for (int k = 0; child != null && k < child.getLength(); k++) {
                        if (child.item(k).getNodeName().equalsIgnoreCase("fc")) {
                        	videoInfo.clip = TVKUtils.optInt(child.item(k).getTextContent(), 0);
                            break;
                        }
                    }
                } else if (childlist.item(j).getNodeName().equalsIgnoreCase("vst")) {
                	videoInfo.status = TVKUtils.optInt(childlist.item(j).getTextContent(), 0);
                } else if (childlist.item(j).getNodeName().equalsIgnoreCase("type")) {
                	videoInfo.type = TVKUtils.optInt(childlist.item(j).getTextContent(), 0);
                } else if (childlist.item(j).getNodeName().equalsIgnoreCase("td")) {
                	videoInfo.duration = (float) TVKUtils.optDouble(childlist.item(j).getTextContent(), 0);
                } else if ((childlist.item(j).getNodeName().equalsIgnoreCase("vid")) && TextUtils.isEmpty(videoInfo.vid)) {
                	videoInfo.vid = childlist.item(j).getTextContent();
                }
            }
        }

        // Without "ui" elements the previous list stays null, as parseVideoInfo cleared it.
        m_list = m_doc.getElementsByTagName("ui");
        if (m_list.getLength() <= 0)
            return;

        // Each "ui" element becomes one CdnUrl in document order, so the array index equals the
        // urlindex sent in reports.
        cdnUrls = new CdnUrl[m_list.getLength()];

        for (int i = 0; i < m_list.getLength(); i++) {
            cdnUrls[i] = new CdnUrl();
            NodeList childlist = m_list.item(i).getChildNodes();
            for (int j = 0; j < childlist.getLength(); j++) {
                if (childlist.item(j).getNodeName().equalsIgnoreCase("vt")) {
                    cdnUrls[i].vt = TVKUtils.optInt(childlist.item(j).getTextContent(), 0);
                } else if (childlist.item(j).getNodeName().equalsIgnoreCase("url")) {
                    cdnUrls[i].url = childlist.item(j).getTextContent();
                }
            }
        }
    }

    /**
     * Nulls every slot of the given array before parseVideoInfo drops the reference.
     */
    private void clearCdnUrls(CdnUrl[] cdnUrls) {
        if(cdnUrls!=null){
            for (int i = 0; i < cdnUrls.length; i++) {
                cdnUrls[i]=null;
            }
        }
    }

    /**
     * JSON variant of the response parse; any missing required key throws JSONException, which
     * parseVideoInfo logs.
     */
    private void parseJsonResponse(String json) throws JSONException {
        JSONObject obj = new JSONObject(json);

        // A status other than "o" leaves every field unchanged.
        if (!"o".equals(obj.getString("s"))) return;

        // Format info
        JSONArray fi = obj.getJSONObject("fl").getJSONArray("fi");
        // With several entries marked sl equal to 1, the last one wins, unlike the XML path.
        for (int i = 0; i < fi.length(); i++) {
            if (fi.getJSONObject(i).has("sl")
                    && fi.getJSONObject(i).optInt("sl") == 1) {
                if (fi.getJSONObject(i).has("id")) {
                    videoInfo.format = fi.getJSONObject(i).optInt("id");
                    switchDefInfo.format = videoInfo.format;
                }
                if (fi.getJSONObject(i).has("br")) {
                    videoInfo.rate = fi.getJSONObject(i).optInt("br");
                }
            }
        }
        // Video info
        JSONArray vi = obj.getJSONObject("vl").getJSONArray("vi");
        // Only the first video node is read.
        if (vi.length() > 0) {
            JSONObject node = vi.getJSONObject(0);
            if (node.has("td")) {
            	videoInfo.duration = (float) node.optDouble("td");
            }
            if (node.has("type")) {
            	videoInfo.type = node.optInt("type");
            }
            if (node.has("vst")) {
            	videoInfo.status = node.optInt("vst");
            }
            if (node.has("cl")) {
            	videoInfo.clip = node.getJSONObject("cl").optInt("fc");
            }
            if (node.has("vid") && TextUtils.isEmpty(videoInfo.vid)) {
            	videoInfo.vid = node.getString("vid");
            }
        }

        // Download info
        if (obj.has("tstid")) {
        	commonInfo.testId = obj.getInt("tstid");
        }
        // dltype and ip are required; their absence ends parsing before the CDN list is built.
        videoInfo.dlType = obj.getInt("dltype");
        commonInfo.uip = obj.getString("ip");

        // CDN url info
        JSONArray vi = obj.getJSONObject("vl").getJSONArray("vi");
        if (vi.length() <= 0)
            return;

        // The CDN list comes from the first video node's "ul.ui" array.
        JSONArray ui = vi.getJSONObject(0).getJSONObject("ul").getJSONArray("ui");
        if (ui.length() <= 0)
            return;

        // Array order follows the response, so indexes match those used by findCdnIndex.
        cdnUrls = new CdnUrl[ui.length()];

        for (int i = 0; i < ui.length(); i++) {
        	cdnUrls[i] = new CdnUrl();
        	if (ui.getJSONObject(i).has("url")) {
        		cdnUrls[i].url = ui.getJSONObject(i).optString("url");
            }
        	if (ui.getJSONObject(i).has("vt")) {
        		cdnUrls[i].vt = ui.getJSONObject(i).optInt("vt");
            }
        }
    }

    /**
     * Clears the content id and offline mode set by setVideoInfo.
     */
    private void resetPlayInfo() {
		playInfo.cid = "";
		playInfo.offline=0;
    }
    
    /**
     * The report map is cleared in place rather than replaced.
     */
    private void resetPrivateInfo() {
		privateInfo.reportInfo.clear();
		privateInfo.decodeMode="";
		privateInfo.fastOpen = 0;
    }

    /**
     * Clears the response-derived fields, including the format copies kept in the switch infos.
     */
    private void resetCommonInfo() {
        commonInfo.uip = "";
        commonInfo.testId = 0;
        videoInfo.format = 0;
        videoInfo.rate = 0;
        videoInfo.dlType = 0;
        videoInfo.duration = 0.0f;
        videoInfo.type = 0;
        videoInfo.status = 0;
        videoInfo.clip = 0;
        switchDefInfo.format=0;
        switchLoadingInfo.vt=0;
        switchLoadingInfo.urlIndex=0;
        switchDefInfo.vt=0;
        switchDefInfo.urlIndex=0;
        loadingInfo.reservedInt=0;
        loadingInfo.urlIndex=0;
        commonInfo.confId = 0;
        // -1 marks the download kit as unknown until updateDownloadKit sets it.
        commonInfo.downloadKit = -1;
    }
    
    /**
     * Clears the login and free-flow fields set by setUserInfo.
     */
    private void resetUserInfo() {
        commonInfo.loginType = 0;
        commonInfo.loginId = "";
        commonInfo.loginEx = "";
        commonInfo.vip = 0;
        commonInfo.freeType = 0;
    }
    
    /**
     * playType goes back to 0, so a new session no longer filters messages until new video info
     * sets it.
     */
    private void resetVideoInfo() {
		videoInfo.vid = "";
		commonInfo.online=0;
		playType=0;
    }

    /**
     * -1 until message 5098 reports the created player's type.
     */
    private void resetPlayerType() {
        commonInfo.playerType = -1;
    }
    /**
     * Blanks the per-event network fields; sendReport calls it after every event.
     */
    private void resetNetInfo() {
    	commonInfo.cdnUip ="";
    	commonInfo.cdnIp ="";
    	commonInfo.p2p = -1;
    	commonInfo.speed =0;
    }

    /**
     * Parses the video-info response into video and CDN fields; the old CDN list and index are
     * dropped first, so a missing or failed parse leaves no CDN match.
     */
    private void parseVideoInfo(Object info) {
    	clearCdnUrls(this.cdnUrls);
    	cdnIndex=-1;
    	this.cdnUrls=null;
    	//parse xml/json etc
        try {
        	if (info==null)return;
        	if (!(info instanceof TVKVideoInfo))return;
	    	String xml = ((TVKVideoInfo)info).getXml();
	        if (xml!=null) {
		        // A payload containing "<?xml" is parsed as XML and anything else as JSON; a null
		        // text switches to the structured response object.
		        if (xml.contains("<?xml")) {
		            parseXmlResponse(xml);
		        } else {
		            parseJsonResponse(xml);
		        }
	        } else {
	        	// Any exception in this path, including a missing node or an empty list, is caught
	        	// below and logged with the payload.
	        	TVK_GetInfoResponse response=(TVK_GetInfoResponse)((TVKVideoInfo)info).getJceResponse();
	        	if (response == null)return;
	        	// With several selected formats, the last one wins.
	        	for (TVK_FormatNode fi : response.formatList) {
	                if (fi.selected == 1) {
	                	videoInfo.format = fi.formatID;
	                	switchDefInfo.format = videoInfo.format;
	                    if (fi.detail != null)
	                        videoInfo.rate = fi.detail.bitrate;
	                }
	            }
	        	
	            videoInfo.duration = response.vidNode.totalTime;
	            videoInfo.status=response.vidNode.status;
	            videoInfo.type=response.vidNode.mediaType;
	            videoInfo.clip = response.vidNode.clipNum;
	            if (TextUtils.isEmpty(videoInfo.vid))
	            	videoInfo.vid= response.vidNode.vid;
	            commonInfo.testId =(int) response.baseInfo.testID;
	            videoInfo.dlType=response.vidNode.containerType;
	            commonInfo.uip = response.baseInfo.userIp;
	            
	            // Only the first URL list of the response is used.
	            int size=response.urlList.get(0).urlList.size();
	            if (size > 0) {
	                cdnUrls = new CdnUrl[response.urlList.get(0).urlList.size()];
	                for (int i = 0; i < size; i++) {
	                	cdnUrls[i] = new CdnUrl();
	                    cdnUrls[i].url = response.urlList.get(0).urlList.get(i).url;
	                    cdnUrls[i].vt = response.urlList.get(0).urlList.get(i).vt;
	                }
	            }
	        }
        } catch (Exception ex) {
            TVKLogUtil.e("MediaPlayerMgr[TVKReportMgr.java]","getvinfo response ==> (" + info + ")");
            TVKLogUtil.e("MediaPlayerMgr[TVKReportMgr.java]",ex);
        }
    }
    
    /**
     * Stores login identity, VIP flag and free-flow type; a null user leaves the previous values.
     */
    private void setUserInfo(TVKUserInfo userInfo) {
        if (userInfo == null) {
            return;
        }

        // One known login type sends loginType 1 with the uin as loginId; the other sends 3 with
        // the open id; each puts the other id in loginEx.
        if (TVKUserInfo$LoginType.LOGIN_QQ == userInfo.getLoginType()) {
        	commonInfo.loginType = 1;
        	commonInfo.loginId = userInfo.getUin();
        	commonInfo.loginEx = userInfo.getWxOpenID();
        } else if (TVKUserInfo$LoginType.LOGIN_WX == userInfo.getLoginType()) {
        	commonInfo.loginType = 3;
        	commonInfo.loginId = userInfo.getWxOpenID();
        	commonInfo.loginEx = userInfo.getUin();
        } else {
            // Unknown login: loginEx joins the open id and the uin with ";", appending ";"
            // whenever an open id exists, so an open id alone gives "openid;". loginId is kept.
            StringBuffer stringBuffer = new StringBuffer();
            if (!TextUtils.isEmpty(userInfo.getWxOpenID())) {
                stringBuffer.append(userInfo.getWxOpenID());
            }
            if (!TextUtils.isEmpty(stringBuffer)) {
                stringBuffer.append(";");
            }
            if (!TextUtils.isEmpty(userInfo.getUin())) {
                stringBuffer.append(userInfo.getUin());
            }
            //unknown
            commonInfo.loginType = 0;
            commonInfo.loginEx = stringBuffer.toString();
        }

        commonInfo.vip = userInfo.isVip()?1:0;

        int freeType = 0;

        // The first free-flow key maps 0, 1 and 2 to 10, 11 and 12 and other values to 0; when it
        // is empty, a non-empty second key gives 20, and with neither key freeType is left as it
        // was.
        if (TVKCommParams.mFreeNetFlowRequestMap != null) {
            String freeNet = TVKCommParams.mFreeNetFlowRequestMap.get("unicomtype");
            if (freeNet != null && !TextUtils.isEmpty(freeNet)) {
                int val = TVKUtils.optInt(freeNet, -1);
                switch (val) {
                    case 0:
                        freeType = 10;
                        break;
                    case 1:
                        freeType = 11;
                        break;
                    case 2:
                        freeType = 12;
                        break;
                    default:
                        break;
                }
                commonInfo.freeType = freeType;
            } else {
                freeNet = TVKCommParams.mFreeNetFlowRequestMap.get("telcom");
                if (freeNet != null && !TextUtils.isEmpty(freeNet))
                    commonInfo.freeType = 20;
            }
        }
    }

    /**
     * Takes vid, play type, content id and report map from the player's video info, then derives
     * the fast-open, offline and online flags from play type and file_type.
     */
    private void setVideoInfo(TVKPlayerVideoInfo videoInfo) {
    	this.videoInfo.vid = videoInfo.getVid();
    	playType=videoInfo.getPlayType();
    	playInfo.cid=videoInfo.getCid();
    	Map<String, String> map=videoInfo.getReportInfoMap();
    	if (map != null) {
    		privateInfo.reportInfo.clear();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                privateInfo.reportInfo.put(entry.getKey(), entry.getValue());
            }
        }
    	// A non-numeric file_type leaves 0, so no offline mode is derived.
    	int file_type=0;
    	try{
    	    file_type=Integer.parseInt(videoInfo.getConfigMapValue("file_type", "0"));
    	}catch(Exception e){
    		
    	}
    	boolean online=true;
    	int offline=0;
    	
    	// A play type of 2 without a vid is marked as fast open.
    	if(TextUtils.isEmpty(videoInfo.getVid()) && videoInfo.getPlayType()==2)
    		privateInfo.fastOpen=1;
    	
    	// Play types 2 and 8 count as online and every other type as offline; offline is non-zero
    	// only for matching pairs, for example type 3 with file_type 2 gives offline 1 and online
    	// 0.
    	switch (videoInfo.getPlayType()){
    		case 2:
    			if(file_type==1)offline=2;
				break;
    		case 3:
    			if(file_type==2)offline=1;
    			online=false;
    			break;
    		case 4:
    			if(file_type==3)offline=3;
    			online=false;
    			break;
    		case 8:
    			break;
    		default:
    			online=false;
    			break;
    	}
        this.playInfo.offline=offline;
    	this.commonInfo.online=online?1:0;
    }

    /**
     * Network classes 4, 3 and 2 are reported as is; otherwise type 1 gives 1, type 5 gives 10 and
     * anything else 0.
     */
    private int getNetworkType(Context context) {
    	int netClass = TVKVcSystemInfo.getNetworkClass(context);
    	int type = TVKVcSystemInfo.getNetWorkType(context);
    	int networkType=0;
        if (4 == netClass) {
        	networkType = 4;
        } else if (3 == netClass) {
        	networkType = 3;
        } else if (2 == netClass) {
        	networkType = 2;
        } else if (type == 1) {
        	networkType = 1;
        } else {
        	if (type == 5)
            	networkType = 10;
        	else
            	networkType = 0;
        }

        return networkType;
    }

    /**
     * Device, OS version, resolution and guid are filled only when empty, so they stay for the
     * life of the instance; confId is refreshed on every call.
     */
    private void fillDeviceInfo() {
        if (TextUtils.isEmpty(commonInfo.device))
        	commonInfo.device = android.os.Build.MODEL;
        if (TextUtils.isEmpty(commonInfo.osVer))
        	commonInfo.osVer = String.format("android %s", Build.VERSION.RELEASE);
        // Resolution is written height first, for example 1920*1080.
        if (TextUtils.isEmpty(commonInfo.resolution)) {
            int height = TVKVcSystemInfo.getScreenHeight(appContext);
            int width = TVKVcSystemInfo.getScreenWidth(appContext);
            commonInfo.resolution = String.valueOf(height)+"*"+String.valueOf(width);
        }
        if (TextUtils.isEmpty(commonInfo.guid))
        	commonInfo.guid = TVKCommParams.getStaGuid();
        commonInfo.confId=TVKCommParams.getConfid();
    }

    /**
     * Version fields are filled once and cleaned: every "V" is removed from player and app
     * versions, so "V1.2" becomes "1.2".
     */
    private void fillVersionInfo() {
        if (TextUtils.isEmpty(commonInfo.playerVer)) {
        	commonInfo.playerVer = TVKVersion.getPlayerVersion();
            if (!TextUtils.isEmpty(commonInfo.playerVer) && commonInfo.playerVer.contains("V"))
            	commonInfo.playerVer = commonInfo.playerVer.replace("V", "");
        }
        if (TextUtils.isEmpty(commonInfo.appVer)) {
        	commonInfo.appVer = TVKVcSystemInfo.getAppVersionName(appContext);
            if (!TextUtils.isEmpty(commonInfo.appVer) && commonInfo.appVer.contains("V"))
            	commonInfo.appVer = commonInfo.appVer.replace("V", "");
        }
        // The p2p version is read only when the play manager exists, and "P2P." is stripped from
        // it.
        if (TextUtils.isEmpty(commonInfo.p2pVer) && TVKFactoryManager.getPlayManager() != null) {
            commonInfo.p2pVer = TVKFactoryManager.getPlayManager().getCurrentVersion();
            if (!TextUtils.isEmpty(commonInfo.p2pVer) && commonInfo.p2pVer.contains("P2P."))
                commonInfo.p2pVer = commonInfo.p2pVer.replace("P2P.", "");
        }
    }
    /**
     * Keeps the previous type when the key is missing.
     */
    private void setPlayerType(Map<String, Object> parameters) {
        if (parameters == null) return;
        commonInfo.playerType= TVKUtils.getMapValueInteger(parameters, "createplayertype", commonInfo.playerType);
    }

    /**
     * Stores CDN address, p2p and protocol fields; the address and p2p fields last only until the
     * next sendReport.
     */
    private void setCdnInfo(Map<String, Object> parameters) {
        if (parameters == null) return;
        this.commonInfo.cdnUip= TVKUtils.getMapValueString(parameters, "cdnuip", commonInfo.cdnUip);
        this.commonInfo.cdnIp=TVKUtils.getMapValueString(parameters, "cdnip", commonInfo.cdnIp);
        this.commonInfo.p2p= TVKUtils.getMapValueInteger(parameters, "p2p", commonInfo.p2p);
        commonInfo.proto= TVKUtils.getMapValueString(parameters, "cdnproto", commonInfo.proto);
        commonInfo.protoVer= TVKUtils.getMapValueString(parameters, "cdnprotover", commonInfo.protoVer);
    }

    /**
     * Translates player event codes into report message ids and posts them; unknown codes are
     * dropped, and a few codes replace the payload before posting.
     */
    @Override
    public void onEvent(int what, int arg1, int arg2, String info, Object obj) {
        // Codes 102 and 601 keep this default and end the video loading stage.
        int msgid = 5147;
        switch (what) {
            case 0:
                msgid = 4097;
                break;
            case 10:
                msgid = 5095;
                break;
            case 11:
                msgid = 4098;
                break;
            case 12:
                msgid = 4102;
                break;
            case 13:
                msgid = 5136;
                break;
            case 14:
                msgid = 14097;
                break;
            case 15:
                msgid = 4103;
                break;
            case 16:
                msgid = 14116;
                break;
            case 100:
                // Start and end marks use the event's own time, not the time the report thread
                // handles the message.
                obj = System.currentTimeMillis();
                msgid = 5097;
                break;
            case 101:
                msgid = 5098;
                break;
            case 102:
            case 601:
                break;
            case 103:
                msgid = 14100;
                break;
            case 104:
                msgid = 14098;
                break;
            case 105:
                msgid = 14099;
                break;
            // A stop that comes from a definition switch is dropped; any other 107 falls through
            // and ends playback like 108 and 113.
            case 107:
            		if (obj != null) {
            			Map<String, Object> m = (Map<String, Object>) obj;
                    String switchDefn= (String) m.get("switchDefn");
            			if (!TextUtils.isEmpty(switchDefn) && switchDefn.equalsIgnoreCase("true"))
            				return;
            		}
            case 108:
            case 113:
		        msgid = 5196;
		        break;
            case 109:
                msgid = 5176;
                break;
            case 110:
                msgid = 5177;
                break;
            case 111:
                msgid = 5166;
                break;
            case 112:
                msgid = 5167;
                break;
            case 114:
                obj = System.currentTimeMillis();
                msgid = 5179;
                break;
            case 115:
                obj = System.currentTimeMillis();
                msgid = 5180;
                break;
            case 200:
                msgid = 5116;
                break;
            case 201:
                msgid = 5117;
                break;
            case 300:
                obj = System.currentTimeMillis();
                msgid = 5106;
                break;
            case 301:
                msgid = 5108;
                break;
            case 400:
                msgid = 5126;
                break;
            case 401:
                msgid = 5127;
                break;
            case 500:
                obj = System.currentTimeMillis();
                msgid = 5137;
                break;
            case 501:
                obj = System.currentTimeMillis();
                msgid = 5138;
                break;
            case 502:
                obj = System.currentTimeMillis();
                msgid = 5139;
                break;
            case 503:
                msgid = 5140;
                break;
            case 600:
                msgid = 5146;
                break;
            case 700:
                msgid = 5156;
                break;
            case 701:
                msgid = 5157;
                break;
            case 800:
                msgid = 5186;
                break;
            case 801:
                msgid = 5187;
                break;
            case 900:
                msgid = 14106;
                break;
            case 901:
                msgid = 14107;
                break;
            // Runs a ReportTask on the thread pool and posts nothing, since msgid is set to -1.
            case 1000:
                submitTask();
                msgid = -1;
                break;
            case 4000:
                msgid = 14126;
                break;
            case 4001:
                msgid = 14127;
                break;
            case 5300:
                msgid = 14196;
                break;
            case 5302:
                // The integer argument becomes the payload, since 14197 appends an Integer to the
                // decode mode.
                obj = arg1;
                msgid = 14197;
                break;
            case 5501:
                msgid = 14296;
                break;
            case 6200:
                obj = System.currentTimeMillis();
                msgid = 14396;
                break;
            case 6201:
                msgid = 14397;
                break;
            case 6400:
                msgid = 14496;
                break;
            case 6401:
                msgid = 14597;
                break;
            default:
                return;
        }

        if (msgid > 0) {
            postMessage(msgid, obj);
        }
    }

    /**
     * An OutOfMemoryError while starting the task is swallowed, so that report is skipped without
     * logging.
     */
    private void submitTask() {
    	try {
            TVKThreadUtil.THREAD_POOL_EXECUTOR.execute(new ReportTask(this));
        } catch (OutOfMemoryError e) {

        }
    }

    private void updateNetInfo(Map<String, Object> netInfo) {
        if(netInfo==null)return;

        for (Map.Entry<String, Object> item : netInfo.entrySet()) {
            if (TextUtils.isEmpty(item.getKey())) continue;

                // These values hold only until sendReport clears them after the next event.
                if (item.getKey().equalsIgnoreCase("cdnuip")) {
                    String cdnUip = (String)item.getValue();
                    if(!TextUtils.isEmpty(cdnUip) && !cdnUip.equalsIgnoreCase("0.0.0.0"))
                    	this.commonInfo.cdnUip = cdnUip;
                } else if (item.getKey().equalsIgnoreCase("cdnip")) {
                    String cdnIp = (String)item.getValue();
                    if(!TextUtils.isEmpty(cdnIp) && !cdnIp.equalsIgnoreCase("0.0.0.0"))
                    	this.commonInfo.cdnIp = cdnIp;
                } else if (item.getKey().equalsIgnoreCase("p2p")) {
                	this.commonInfo.p2p = (Integer)item.getValue();
                } else if (item.getKey().equalsIgnoreCase("speed")) {
                	this.commonInfo.speed = (Integer)item.getValue();
                } else if (item.getKey().equalsIgnoreCase("cdnproto")) {
                	commonInfo.proto = (String)item.getValue();
                } else if (item.getKey().equalsIgnoreCase("cdnprotover")) {
                	commonInfo.protoVer = (String)item.getValue();
                }
        }
    }
    /**
     * Clears the background values after step 48 is sent.
     */
    private void resetEnterBackInfo() {
    	enterBackInfo.reason = 0;
    	enterBackInfo.optime = 0;
    	enterBackInfo.ptime = 0;
    }
    private void resetReturnForeInfo() {
    	returnForeInfo.reason = 0;
    	returnForeInfo.optime = 0;
    	returnForeInfo.ptime = 0;
    }
    
    /**
     * 获取视频真实播放的累积时间
     * @return　累积播放时间　ms
     */
    private long getPlayDuration() {
    	// No playing time is counted before playback starts; otherwise the open interval is closed
    	// into the total. Example: total 10000, start 50000 and now 53000 return 13000 and close
    	// the timer.
    	if(playerStatus == TVKReportMgr$PLAYER_STATUS.PREPARING || playerStatus == TVKReportMgr$PLAYER_STATUS.PREPARED) return 0;
    	long curTime = SystemClock.elapsedRealtime();
    	long prdelta = curTime - playStartTime;
    	// playStartTime 0 means no open interval, so nothing is added.
    	if(prdelta > 0 && playStartTime > 0) {
    		playDuration += prdelta;
    	}
    	playStartTime = 0;
    	return playDuration;
    }
    
    /**
     * 更新时间，用于状态切换时
     */
    private void updatePlayDuration() {
    	// Closes the open interval on pause, buffering or background; nothing happens while
    	// preparing or when no interval is open.
    	if(playerStatus == TVKReportMgr$PLAYER_STATUS.PREPARING || playerStatus == TVKReportMgr$PLAYER_STATUS.PREPARED ||
    			playStartTime <= 0) {
    		return;
    	}
    	
    	long curTime = SystemClock.elapsedRealtime();
    	long prdelta = curTime - playStartTime;
    	if(prdelta > 0)
    		playDuration += prdelta;
    	playStartTime = 0;
    }
    
    /**
     * 启动播放时间计时，用于状态切换时
     */
    private void startPlayTimer() {
    	// In PREPARED the timer starts only if it is not already running; in the playing, paused
    	// and buffering states it restarts at the current time; PREPARING never starts it.
    	if( (playerStatus == TVKReportMgr$PLAYER_STATUS.PREPARED && playStartTime <= 0)
    			||playerStatus == TVKReportMgr$PLAYER_STATUS.PLAYING 
    			|| playerStatus == TVKReportMgr$PLAYER_STATUS.PAUSE
    			|| playerStatus == TVKReportMgr$PLAYER_STATUS.BUFFERING
    			) {
    		playStartTime = SystemClock.elapsedRealtime();
       	 }
    }
    
    /**
     * 重置播放相关时间
     */
    private void resetPlayTimer() {
    	// Puts the timer back to PREPARING, so getPlayDuration returns 0 until playback starts
    	// again.
    	playStartTime = 0;
    	playDuration = 0;
    	playerStatus = TVKReportMgr$PLAYER_STATUS.PREPARING;
    }
    
    /**
     * Registers for signal-strength updates; a missing telephony service is logged and the
     * listener is not registered.
     */
    private void startPhoneListener(Context context){
    	telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    	
    	if(telephonyManager==null){
    		TVKLogUtil.e("MediaPlayerMgr[TVKReportMgr.java]", "getSystemService TELEPHONY_SERVICE err.");
    		return;
    	}
    	
    	//signal strength
    	telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
    }
    
    /**
     * LISTEN_NONE unregisters the listener added by startPhoneListener.
     */
    private void stopPhoneListener(){
        if (telephonyManager == null) return;
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
    }
    
    /**
     * Created with this instance at construction, so start and stop use the same listener object.
     */
    private PhoneStateListener phoneStateListener = new PhoneListener(this);
    
    /**
     * Builds the "baseid" value: operator code split into its first three characters and the rest
     * (for example "12345" gives "123" and "45"), then GSM or CDMA cell numbers joined with dots.
     */
    private String getCellInfo(Context context){
    	String mcc="";
    	String mnc="";
    	
    	try{
        	if(telephonyManager==null){
        		return "";
        	}
            
            String operator = telephonyManager.getNetworkOperator();
            if (!TextUtils.isEmpty(operator)) {
                mcc = operator.substring(0, 3);
                mnc = operator.substring(3);
            }

            CellLocation location = telephonyManager.getCellLocation();
            // GSM cells give "mcc.mnc.lac.cid".
            if (location instanceof GsmCellLocation) {
                int lac = ((GsmCellLocation) location).getLac();
                int cellId = ((GsmCellLocation) location).getCid();
                return String.format("%s.%s.%d.%d", mcc,mnc,lac,cellId);
            } else if (location instanceof CdmaCellLocation) {
                int bsid = ((CdmaCellLocation) location).getBaseStationId();
                int sid=((CdmaCellLocation) location).getSystemId();
                int nid=((CdmaCellLocation) location).getNetworkId();
                return String.format("%s.%s.%d.%d.%d", mcc,mnc,bsid,sid,nid);
            }

            TVKLogUtil.e("MediaPlayerMgr[TVKReportMgr.java]", "getPhoneInfo, unknown celllocation.");
            // Any other location type, or none, reports 0 for both cell numbers.
            return String.format("%s.%s.%d.%d", mcc,mnc,0,0);
        } catch (Exception e) {
            return "0.0.0.0";
        }
    }
}
