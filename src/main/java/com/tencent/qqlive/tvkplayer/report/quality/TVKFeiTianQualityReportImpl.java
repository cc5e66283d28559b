/*
 * Turns player events into quality reports for one playback. onEvent maps each player event id
 * through eventIdMap, wraps it in a PluginEvent stamped with wall-clock time and lastSeekTime, and
 * dispatchEvent queues it on TaskExecutor's serial executor, where dispatchEventHandler runs the
 * EventHandler2 registered for the mapped id. Most handlers record a start time in one of the
 * small info holders and, at the matching end event, build a JSON body with a shared header from
 * addMsgHeader, then send it through OdkReporter. When a handler runs in cache mode, the messages
 * are instead kept in diskEventList and saved to the shared PendingEventStore under the flow id.
 * Mapped id 4104 wipes all per-playback state, and the first instance in the process resends the
 * disk-cached reports once.
 */
package com.tencent.qqlive.tvkplayer.report.quality;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import app.util.LogStringUtil;

import com.tencent.qqlive.tvkplayer.api.TVKError;
import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKProperties;
import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.qqlive.tvkplayer.message.PlayerMessage;
import com.tencent.qqlive.tvkplayer.plugin.ReportPlugin;
import com.tencent.qqlive.tvkplayer.plugin.event.AdResponseEvent;
import com.tencent.qqlive.tvkplayer.plugin.event.AdSegment;
import com.tencent.qqlive.tvkplayer.plugin.event.CdnUpdateInfo;
import com.tencent.qqlive.tvkplayer.plugin.event.NetSpeedEvent;
import com.tencent.qqlive.tvkplayer.plugin.event.PlayTimeEvent;
import com.tencent.qqlive.tvkplayer.plugin.event.PlayerErrorEvent;
import com.tencent.qqlive.tvkplayer.plugin.event.PlayerStartEvent;
import com.tencent.qqlive.tvkplayer.plugin.event.PluginEventInfo;
import com.tencent.qqlive.tvkplayer.plugin.event.PluginVideoEvent;
import com.tencent.qqlive.tvkplayer.plugin.event.PrepareResultEvent;
import com.tencent.qqlive.tvkplayer.plugin.event.ProtocolEvent;
import com.tencent.qqlive.tvkplayer.plugin.event.SegmentCompleteEvent;
import com.tencent.qqlive.tvkplayer.plugin.event.SegmentEventInfo;
import com.tencent.qqlive.tvkplayer.plugin.event.SubtitleResultEvent;
import com.tencent.qqlive.tvkplayer.plugin.event.TestIdEvent;
import com.tencent.qqlive.tvkplayer.report.backend.OdkReporter;
import com.tencent.qqlive.tvkplayer.report.properties.VodInfoUtils;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.BaseInfo2;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.log.Logger2;
import com.tencent.qqlive.tvkplayer.tools.log.LoggerImpl;
import com.tencent.qqlive.tvkplayer.tools.utils.AudioFallbackReporter;
import com.tencent.qqlive.tvkplayer.tools.utils.CpuUtils;
import com.tencent.qqlive.tvkplayer.tools.utils.NetworkUtils2;
import com.tencent.qqlive.tvkplayer.tools.utils.ParseUtils;
import com.tencent.qqlive.tvkplayer.tools.utils.PendingEventStore;
import com.tencent.qqlive.tvkplayer.tools.utils.TaskExecutor;
import com.tencent.qqlive.tvkplayer.tools.utils.error.ErrorModule;
import com.tencent.thumbplayer.api.TPPlayerDetailInfo;
import com.tencent.thumbplayer.api.TPPlayerMgr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves one player and keeps its per-playback state in the fields below. Those
 * fields are changed by the handlers that dispatchEvent queues, and resetAll clears them when a
 * new playback starts.
 */
public class TVKFeiTianQualityReportImpl implements ReportPlugin {
	/**
	 * Set under the class lock by the first constructor in the process, so only that instance
	 * queues the flush of disk-cached reports.
	 */
	private static boolean sInitialized;
	/**
	 * One PendingEventStore shared by every instance and keyed by flow id. initLogger creates it,
	 * cacheFinishReport saves into it, removeCachedEvents deletes from it and reportCachedEvents
	 * reads all of it.
	 */
	private static PendingEventStore sLogger;
	/**
	 * Cleared once the cached reports have been resent, so a later 2147483644 event falls through
	 * to dispatchEventHandler, which has no handler for that id.
	 */
	private static boolean sCmdEnabled = true;
	// maps player event ids to report event ids
	private static Map<Integer, Integer> eventIdMap = new HashMap<Integer, Integer>();

	/**
	 * The reported request type is the enum ordinal, not the raw key. For example, key 2 gives
	 * OfflinePlay with ordinal 1, and key 1 gives Download with ordinal 2.
	 */
	private static Map<Integer, GetVinfoRequestType> vinfoRequestTypeMap = new HashMap<Integer, GetVinfoRequestType>();

	private static Map<Integer, GetVinfoRequestSceneType> requestSceneTypeMap = new HashMap<Integer, GetVinfoRequestSceneType>();

	/**
	 * As with the request types, the ordinal is what gets reported. For example, raw DRM value 6
	 * gives Self with ordinal 1, and raw value 1 gives Common with ordinal 4.
	 */
	private static Map<Integer, TVKFeitianDrmType> drmTypeMap = new HashMap<Integer, TVKFeitianDrmType>();

	/**
	 * Raw download types 4 and 5 both give MultiMp4 (ordinal 1), and 8 gives HLSMulit (ordinal 5).
	 * A download type missing from this map leaves the reported format at -1.
	 */
	private static Map<Integer, TVKFeitianMediaType> mediaTypeMap = new HashMap<Integer, TVKFeitianMediaType>();

	/**
	 * Set by setPlayerVideoInfo when a start event arrives. onStartPlay reads its config map right
	 * afterwards, so a start event without video info falls back on whatever was stored before.
	 */
	private TVKPlayerVideoInfo playerVideoInfo;
	private TVKUserInfo userInfo;
	/**
	 * Filled by parseVinfoResponse. URL resolution, url-switch JSON, buffering type and
	 * audio-track URL all read it and skip their lookups while it is null.
	 */
	private TVKVodVideoInfo vodVideoInfo;
	private final Logger2 logger = new LoggerImpl(null, "");
	/**
	 * Keyed by the mapped report id (the values of eventIdMap), not by the player's own event id.
	 * It is filled once in the constructor.
	 */
	private Map<Integer, EventHandler2> eventHandlers = new HashMap<Integer, EventHandler2>();
	/**
	 * Last position seen in a 4102 event. onEvent copies it into each new PluginEvent as playTime,
	 * and updatePlayPosition compares against it to skip repeated positions.
	 */
	private long lastSeekTime = 0L;
	private CommonParamInfo commonInfo = new CommonParamInfo();
	private VideoParamInfo videoParam = new VideoParamInfo();
	private VideoInfoBase videoBase = new VideoInfoBase();
	private EventTimeInfo eventTimeInfo = new EventTimeInfo();
	private PrepareReportInfo prepareInfo = new PrepareReportInfo();
	private AdReportInfo adInfo = new AdReportInfo();
	private VinfoRequestInfo vinfoRequestInfo = new VinfoRequestInfo();
	private ReportTimeInfo reportTimeInfo = new ReportTimeInfo();
	private SegmentInfo segmentInfo = new SegmentInfo();
	/**
	 * Ad segment descriptions keyed by their segment index, filled from the ad response.
	 * buildSegmentJson walks this list, while the timings come from segmentInfo.items.
	 */
	private SparseArray<SegmentItem> segmentItems = new SparseArray<>();
	private UrlSwitchInfo urlSwitchInfo = new UrlSwitchInfo();
	private FirstFrameInfo firstFrameInfo = new FirstFrameInfo();
	private BufferStatInfo bufferStatInfo = new BufferStatInfo();
	private PlayBufferStatInfo playBufferStatInfo = new PlayBufferStatInfo();
	private PlayDurationInfo playDurationInfo = new PlayDurationInfo();
	private StopInfo stopInfo = new StopInfo();
	private PauseInfo pauseInfo = new PauseInfo();
	private PrivateDataInfo privateDataInfo = new PrivateDataInfo();
	private SwitchDefnInfo switchDefnInfo = new SwitchDefnInfo();
	private BufferingReportInfo bufferingReportInfo = new BufferingReportInfo();
	private LoadSubtitleInfo loadSubtitleInfo = new LoadSubtitleInfo();
	private SwitchAudioInfo switchAudioInfo = new SwitchAudioInfo();
	private CodecInitInfo videoCodecInitInfo = new CodecInitInfo();
	private CodecInitInfo audioCodecInitInfo = new CodecInitInfo();
	/**
	 * Position of currentUrl in the vod info URL list, and the vt of that entry. Both are -1 when
	 * updateUrlIndexAndVt finds no match. Several reports then write -1 or 0 instead.
	 */
	private int urlIndex = -1;
	private int urlVt = -1;
	private String currentUrl = null;
	/**
	 * Set only when updateUrlIndexAndVt sees a URL that differs from currentUrl, and cleared by
	 * each new vinfo response. reportCdnSwitch sends nothing while it is false.
	 */
	private boolean urlUpdated = false;
	/**
	 * Each started flag pairs a begin step with its report. A report whose flag is false returns
	 * early, and a repeated begin while the flag is true is ignored.
	 */
	private boolean urlSwitchStarted = false;
	private boolean bufferingStarted = false;
	private boolean switchDefnStarted = false;
	private boolean prepareStarted = false;
	private boolean firstFrameWaiting = false;
	private boolean subtitleLoading = false;
	private boolean audioSwitching = false;
	private boolean videoCodecInitStarted = false;
	private boolean audioCodecInitStarted = false;
	private boolean pendingFlag = false;
	/**
	 * Set by release. From then on dispatchEvent drops every event, including the cache flush.
	 */
	private boolean disabled = false;

	/**
	 * Play type of the current playback. A value of 1 makes dispatchEventHandler skip every
	 * handler until the next start event changes it.
	 */
	private int playType = -1;
	/**
	 * The seq captured before a finish report is written in cache mode. handleBackgroundEnd
	 * restores it after discarding that cached batch, so the next live messages reuse the same
	 * sequence numbers.
	 */
	private int savedSeq = 0;
	/**
	 * Written by several handlers. reportPlayFinish reads it to cancel a pending subtitle load
	 * only after preparation has passed.
	 */
	private PlayerStatus playerStatus = PlayerStatus.PREPARING;
	/**
	 * Messages built in cache mode, held until cacheFinishReport saves them under the flow id and
	 * drops the list.
	 */
	private ArrayList<Properties> diskEventList = null;
	/**
	 * Keeps handleCacheReport from caching the finish report twice. Only handleBackgroundEnd
	 * clears it.
	 */
	private boolean bufferStarted = false;
	/**
	 * True between a play start (5176) and endPlayBufferRecord. While it is set, buffer start and
	 * end events go to the per-play stall stats instead of bufferStatInfo.
	 */
	private boolean playing = false;
	/**
	 * Makes onPlayEnd send the finish report once per playback. resetAll clears it.
	 */
	private boolean prepareReported = false;

	/**
	 * playMode, playEvent and switchReason describe the context of the next buffering.
	 * beginBufferRecord copies them into each BufferEventItem as scene, lastEvent and reason.
	 */
	private int playMode = 0;
	private int playEvent = 0;
	private int switchReason = 0;

	private TelephonyManager telephonyManager = null;
	private Context context;
	/**
	 * Summary collector fed with buffer durations and counts, decoder and codec type, jump counts,
	 * test id, definition and errors as the reports are built.
	 */
	private AudioFallbackReporter utils;

	static {
		// Player ids missing from this table are dropped by onEvent. Two player ids, 10107 and
		// 10108, both lead to 5196 and so to onPlayEnd.
		eventIdMap.put(10005, 4104);
		eventIdMap.put(10201, 4097);
		eventIdMap.put(10100, 5097);
		eventIdMap.put(10101, 5098);
		eventIdMap.put(10102, 5147);
		eventIdMap.put(10103, 14100);
		eventIdMap.put(10104, 14098);
		eventIdMap.put(10107, 5196);
		eventIdMap.put(10108, 5196);
		eventIdMap.put(10109, 5176);
		eventIdMap.put(10110, 5177);
		eventIdMap.put(14000, 14101);
		eventIdMap.put(10111, 5166);
		eventIdMap.put(10112, 5167);
		eventIdMap.put(10200, 5116);
		eventIdMap.put(10300, 5106);
		eventIdMap.put(10302, 5108);
		eventIdMap.put(10400, 5126);
		eventIdMap.put(10401, 5127);
		eventIdMap.put(10500, 5137);
		eventIdMap.put(10501, 5138);
		eventIdMap.put(10502, 5139);
		eventIdMap.put(10503, 5140);
		eventIdMap.put(10700, 5156);
		eventIdMap.put(10800, 5186);
		eventIdMap.put(10802, 5187);
		eventIdMap.put(10900, 14106);
		eventIdMap.put(10901, 14107);
		eventIdMap.put(10016, 14116);
		eventIdMap.put(16550, 14117);
		eventIdMap.put(15300, 14196);
		eventIdMap.put(15302, 14197);
		eventIdMap.put(15501, 14296);
		eventIdMap.put(15502, 14297);
		eventIdMap.put(15504, 14298);
		eventIdMap.put(15503, 14299);
		eventIdMap.put(16200, 14396);
		eventIdMap.put(16201, 14397);
		eventIdMap.put(16500, 14496);
		eventIdMap.put(16501, 14597);
		eventIdMap.put(16700, 14696);
		eventIdMap.put(16701, 14697);
		eventIdMap.put(15800, 14796);
		eventIdMap.put(15802, 14797);
		eventIdMap.put(15803, 14799);
		eventIdMap.put(15505, 4101);
		eventIdMap.put(16000, 4102);
		eventIdMap.put(13004, 4103);
		eventIdMap.put(15506, 14896);
		eventIdMap.put(16800, 14996);

		// Request-type keys as they come from the vod info. The reported value is the ordinal of
		// the mapped enum.
		vinfoRequestTypeMap.put(0, GetVinfoRequestType.TVKFeitianVinfoRequestOnline);
		vinfoRequestTypeMap.put(2, GetVinfoRequestType.TVKFeitianVinfoRequestOfflinePlay);
		vinfoRequestTypeMap.put(1, GetVinfoRequestType.TVKFeitianVinfoRequestDownload);
		vinfoRequestTypeMap.put(3, GetVinfoRequestType.TVKFeitianVinfoRequestDlna);

		// DRM keys as they come from the vod info, mapped to the enum whose ordinal is reported.
		drmTypeMap.put(0, TVKFeitianDrmType.TVKFeitianDrmTypeNone);
		drmTypeMap.put(6, TVKFeitianDrmType.TVKFeitianDrmTypeSelf);
		drmTypeMap.put(4, TVKFeitianDrmType.TVKFeitianDrmTypeFairPlay);
		drmTypeMap.put(5, TVKFeitianDrmType.TVKFeitianDrmTypeWidevine);
		drmTypeMap.put(1, TVKFeitianDrmType.TVKFeitianDrmTypeCommon);
		drmTypeMap.put(2, TVKFeitianDrmType.TVKFeitianDrmTypeTaiHe);
		drmTypeMap.put(3, TVKFeitianDrmType.TVKFeitianDrmTypeHlsEnc);

		// Download-type keys as they come from the vod info. Two keys share MultiMp4.
		mediaTypeMap.put(0, TVKFeitianMediaType.TVKFeitianMediaAuto);
		mediaTypeMap.put(4, TVKFeitianMediaType.TVKFeitianMediaMultiMp4);
		mediaTypeMap.put(5, TVKFeitianMediaType.TVKFeitianMediaMultiMp4);
		mediaTypeMap.put(1, TVKFeitianMediaType.TVKFeitianMediaWholeMp4);
		mediaTypeMap.put(3, TVKFeitianMediaType.TVKFeitianMediaHLS);
		mediaTypeMap.put(8, TVKFeitianMediaType.TVKFeitianMediaHLSMulit);
	}

	/**
	 * Registers the handlers and then calls initLogger. On the first instance in the process,
	 * initLogger queues the resend of disk-cached reports.
	 */
	public TVKFeiTianQualityReportImpl(Context c) {
		context = c;
		utils = new AudioFallbackReporter();
		initEventHandlers();
		initLogger();
	}

	private void resetVideoBase() {
		videoBase.cid = "";
		videoBase.offline = 0;
		videoBase.selSubtitles = 0;
		videoBase.subtitles = 0;
	}

	private void resetPrivateData() {
		privateDataInfo.decodeMode = "";
		privateDataInfo.fastOpen = 0;
	}

	/**
	 * Clears stream values that the vinfo response, prepare and URL events fill in. downloadKit
	 * and effectType go back to -1, while cdnId is reset in resetAll instead.
	 */
	private void resetPlayParams() {
		commonInfo.cdnUrl = "";
		videoParam.defnId = 0;
		videoParam.defn = "";
		videoParam.rate = 0;
		videoParam.dlType = 0;
		videoParam.duration = 0.0F;
		videoParam.effectType = -1;
		videoParam.type = 0;
		videoParam.status = 0;
		videoParam.clip = 0;
		videoParam.avsSeparate = 0;
		switchDefnInfo.format = 0;
		bufferingReportInfo.vt = 0;
		bufferingReportInfo.urlIndex = 0;
		switchDefnInfo.vt = 0;
		switchDefnInfo.urlIndex = 0;
		urlSwitchInfo.format = 0;
		urlSwitchInfo.urlIndex = 0;
		commonInfo.downloadKit = -1;
		commonInfo.hevcLevel = 0;
		videoParam.multiTrack = 0;
	}

	private void resetLoginInfo() {
		commonInfo.loginType = 0;
		commonInfo.loginId = "";
		commonInfo.loginEx = "";
		commonInfo.vip = 0;
		commonInfo.freeType = 0;
	}

	private void resetVideoParams() {
		videoParam.vid = "";
		videoParam.pureVid = "";
		commonInfo.online = 0;
		commonInfo.proto = "";
		commonInfo.protoVersion = "";
		commonInfo.bizId = 0;
		commonInfo.testId = "";
		playType = -1;
	}

	private void resetPlayerType() {
		commonInfo.playerType = -1;
	}

	private void resetExtraParams() {
		commonInfo.cdnIp = "";
		commonInfo.cdnHost = "";
		commonInfo.p2p = -1;
		commonInfo.speed = 0;
		switchReason = 0;
	}

	/**
	 * Returns the HEVC level from the SDK capability query, or 0 when there is no proxy factory or
	 * capability query.
	 */
	private int getHevcLevel() {
		if( TVKSDKMgr.getProxyFactory( ) != null && TVKSDKMgr.getProxyFactory( ).getCapabilityQuery( ) != null ) {
			return TVKSDKMgr.getProxyFactory( ).getCapabilityQuery( ).getHevcLv( );
		}
		return 0;
	}

	/**
	 * Player and app versions are fetched only while empty, and resetAll does not clear them, so
	 * they last for the instance. The download proxy version is fetched again on every call and
	 * cleared when the lookup throws.
	 */
	private void fillDeviceInfo() {
		if (TextUtils.isEmpty(commonInfo.playerVersion)) {
			commonInfo.playerVersion = BaseInfo2.getPlayerVersion();
			if (!TextUtils.isEmpty(commonInfo.playerVersion)) {
				if (commonInfo.playerVersion.contains("")) {
					commonInfo.playerVersion = commonInfo.playerVersion.replace("", "");
				}
			}
		}
		if (TextUtils.isEmpty(commonInfo.appVersion)) {
			commonInfo.appVersion = CpuUtils.getAppVersionName(context);
			if (!TextUtils.isEmpty(commonInfo.appVersion)) {
				if (commonInfo.appVersion.contains("")) {
					commonInfo.appVersion = commonInfo.appVersion.replace("", "");
				}
			}
		}
		try {
			commonInfo.downloadProxyVersion = TPPlayerMgr.getLibVersion("DownloadProxy");
		} catch (Exception e) {
			commonInfo.downloadProxyVersion = "";
			logger.printException(e);
		}
	}

	/**
	 * Runs release on TaskExecutor's shared executor instead of inline. An OutOfMemoryError while
	 * submitting the task is logged rather than thrown.
	 */
	private void reportRelease() {
		try {
			TaskExecutor.getInstance().getSharedExecutor().execute(new Runnable() {
				@Override
				public void run() {
					release();
				}
			});
		} catch (OutOfMemoryError e) {
			logger.warn("reportRelease:" + e.toString());
		}
	}

	private void resetStopInfo() {
		stopInfo.reason = 0;
		stopInfo.opTime = 0L;
		stopInfo.playTime = 0L;
	}

	private void resetPauseInfo() {
		pauseInfo.reason = 0;
		pauseInfo.opTime = 0L;
		pauseInfo.playTime = 0L;
	}

	private void resetPrepareInfo() {
		prepareInfo.startTime = 0L;
		prepareInfo.endTime = 0L;
		prepareInfo.code = "";
	}

	private void resetEventTime() {
		eventTimeInfo.time = 0L;
		eventTimeInfo.code = "";
	}

	private void resetLoadSubtitleInfo() {
		loadSubtitleInfo.startTime = 0L;
		loadSubtitleInfo.endTime = 0L;
		loadSubtitleInfo.duration = 0L;
		loadSubtitleInfo.url = "";
		loadSubtitleInfo.vt = 0;
		loadSubtitleInfo.urlIndex = 0;
		loadSubtitleInfo.code = "";
		subtitleLoading = false;
	}

	private void resetSwitchAudioInfo() {
		switchAudioInfo.auto = 0;
		switchAudioInfo.format = 0;
		switchAudioInfo.playStartTime = 0L;
		switchAudioInfo.playEndTime = 0L;
		switchAudioInfo.loadStartTime = 0L;
		switchAudioInfo.loadEndTime = 0L;
		switchAudioInfo.url = "";
		switchAudioInfo.vt = 0;
		switchAudioInfo.urlIndex = 0;
		switchAudioInfo.code = "";
		audioSwitching = false;
	}

	/**
	 * Runs for start event 4104 before its handler. seq starts again at 0, so each playback
	 * numbers its messages from 0. cdnId becomes -2, which is negative like the field default, so
	 * updateUrlIndexAndVt will take the first resolved vt. Device, guid and version fields are not
	 * touched and stay filled.
	 */
	private void resetAll() {
		prepareReported = false;
		utils.reset();
		commonInfo.seq = 0;
		commonInfo.cdnId = -2;
		playMode = 0;
		playEvent = 0;
		playing = false;
		resetPlayDurationInfo();
		resetSwitchDefnInfo();
		resetBufferingReportInfo();
		resetBufferStatInfo();
		resetPlayBufferStatInfo();
		resetUrlSwitchInfo();
		resetFirstFrameInfo();
		resetSegments();
		resetReportTime();
		resetVinfoRequest();
		resetLoadSubtitleInfo();
		resetSwitchAudioInfo();
		resetAdInfo();
		resetPrepareInfo();
		resetEventTime();
		resetPlayParams();
		resetPlayerType();
		resetVideoParams();
		resetLoginInfo();
		resetExtraParams();
		resetPauseInfo();
		resetStopInfo();
		resetPrivateData();
		resetVideoCodecInit();
		resetAudioCodecInit();
		lastSeekTime = 0L;
		segmentItems.clear();
		resetVideoBase();
	}

	/**
	 * The fields are written as strings. Any exception is logged and the object built so far is
	 * returned.
	 */
	private JSONObject buildPrivateDataJson() {
		JSONObject object = new JSONObject();
		try {
			object.put("fastopen", String.valueOf(privateDataInfo.fastOpen));
			if (TextUtils.isEmpty(privateDataInfo.decodeMode)) {
				privateDataInfo.decodeMode = "";
			}
			object.put("decode_mode", String.valueOf(privateDataInfo.decodeMode));
			object.put("omgid", commonInfo.omgId);
			object.put("offline", String.valueOf(videoBase.offline));
			logger.info("privateDataLoading ==> " + object.toString());
		} catch (Exception e) {
			logger.printException(e);
		}
		return object;
	}

	/**
	 * Segment timing runs through states 2, 3, 4 and 5: reset, CGI started, download started,
	 * download ended. reportSegment refuses state 2. A fresh empty list replaces the old one, so
	 * segmentCgiBegin can append to it at once.
	 */
	private void resetSegments() {
		if (segmentInfo.items != null) {
			segmentInfo.items.clear();
			segmentInfo.items = null;
		}

		segmentInfo.state = 2;
		segmentInfo.lastTime = 0L;
		segmentInfo.count = 0;
		segmentInfo.items = new SparseArray<SegmentItem>();
	}

	/**
	 * For urlIndex 2, the loop writes the vt of URL entries 0, 1 and 2 under keys that end in the
	 * index. A negative index writes one entry with -1. Any exception while filling is logged and
	 * the object built so far is returned.
	 */
	private JSONObject buildUrlSwitchJson() {
		JSONObject object = new JSONObject();
		try {
			object.put("stime", urlSwitchInfo.startTime);
			object.put("etime", urlSwitchInfo.endTime);
			object.put("bufferduration", urlSwitchInfo.duration);
			object.put("url", TextUtils.isEmpty(currentUrl) ? "" : currentUrl);
			object.put("urlindex", urlSwitchInfo.urlIndex);
			object.put("", commonInfo.cdnId);

			// Entries from 0 up to urlIndex are written only when vodVideoInfo is set. Without it,
			// no per-entry vt is added.
			if (urlSwitchInfo.urlIndex >= 0) {
				if (vodVideoInfo != null) {
					for (int i = 0; i <= urlSwitchInfo.urlIndex; ++i) {
						object.put("" + String.valueOf(i),
								((TVKVodVideoInfo.ReferUrl) vodVideoInfo.getUrlList().get(i)).getVt());
					}
				}
			} else {
				object.put("" + String.valueOf(0), -1);
			}

			object.put("code", (TextUtils.isEmpty(urlSwitchInfo.code)) ? "0" : urlSwitchInfo.code);
		} catch (Exception e) {
			logger.printException(e);
		}

		return object;
	}

	/**
	 * The video holder uses mediaType 0 and the audio holder uses 1. Both are written as mtype
	 * under the same report step.
	 */
	private void resetVideoCodecInit() {
		videoCodecInitInfo.mediaType = 0;
		videoCodecInitInfo.cStartTime = 0L;
		videoCodecInitInfo.cEndTime = 0L;
		videoCodecInitInfo.sStartTime = 0L;
		videoCodecInitInfo.sEndTime = 0L;
		videoCodecInitStarted = false;
	}

	private void resetAudioCodecInit() {
		audioCodecInitInfo.mediaType = 1;
		audioCodecInitInfo.cStartTime = 0L;
		audioCodecInitInfo.cEndTime = 0L;
		audioCodecInitInfo.sStartTime = 0L;
		audioCodecInitInfo.sEndTime = 0L;
		audioCodecInitStarted = false;
	}

	private void resetReportTime() {
		reportTimeInfo.startTime = 0L;
		reportTimeInfo.endTime = 0L;
		reportTimeInfo.info = "";
		reportTimeInfo.code = "";
	}

	private void resetVinfoRequest() {
		vinfoRequestInfo.startTime = 0L;
		vinfoRequestInfo.endTime = 0L;
		vinfoRequestInfo.info = "";
		vinfoRequestInfo.code = "";
		vinfoRequestInfo.vbKeyTime = 0L;
		vinfoRequestInfo.drmCertTime = 0L;
		vinfoRequestInfo.drmType = 0L;
		vinfoRequestInfo.saveTime = 0L;
		vinfoRequestInfo.parseTime = 0L;
		vinfoRequestInfo.readTime = 0L;
		vinfoRequestInfo.cached = false;
		vinfoRequestInfo.format = 0;
		vinfoRequestInfo.requestType = 0;
		vinfoRequestInfo.sceneType = 0;
		vinfoRequestInfo.requestTime = 0L;
		vinfoRequestInfo.totalTime = 0L;
		vinfoRequestInfo.buildTime = 0L;
		vinfoRequestInfo.sendTime = 0L;
	}

	private void resetAdInfo() {
		adInfo.startTime = 0L;
		adInfo.endTime = 0L;
		adInfo.adType = 0;
		adInfo.adDetail = "";
		adInfo.code = "";
	}

	/**
	 * A non-empty error code is prefixed with the audio-track module and a dot. For format 1 with
	 * no URL yet, currentUrl is used.
	 */
	private void fillSwitchAudioInfo() {
		if (!TextUtils.isEmpty(switchAudioInfo.code)) {
			switchAudioInfo.code = ErrorModule.AUDIO_TRACK + "." + switchAudioInfo.code;
		}
		if (TextUtils.isEmpty(switchAudioInfo.url) && switchAudioInfo.format == 1) {
			switchAudioInfo.url = TextUtils.isEmpty(currentUrl) ? "" : currentUrl;
		}
	}

	/**
	 * Reached for 5196. The cached copy of this flow is removed before the live finish report goes
	 * out, so a later flush will not resend the same playback. prepareReported limits this to one
	 * report per playback.
	 */
	private void onPlayEnd(PluginEvent event) {
		if (!prepareReported) {
			prepareReported = true;
			removeCachedEvents(videoParam.flowId);
			reportPlayFinish(event, false);
		}
	}

	/**
	 * A stop report (step 48) goes out only for the first of consecutive 14106 events. reportStop
	 * casts the payload to Integer, so that event must carry an Integer reason.
	 */
	private void handleBackgroundStart(PluginEvent event) {
		if (!prepareStarted) {
			reportStop(context, event);
		}
		prepareStarted = true;
		playEvent = 2;
	}

	/**
	 * After a background start, the disk copy of the cached finish is discarded and seq is rewound
	 * to savedSeq before the pause report (step 49). Clearing bufferStarted lets the next 14116
	 * cache a fresh finish report.
	 */
	private void handleBackgroundEnd(PluginEvent event) {
		if (prepareStarted) {
			removeCachedEvents(videoParam.flowId);
			commonInfo.seq = savedSeq;
			reportPause(context, event);
		}
		bufferStarted = false;
		prepareStarted = false;
		playEvent = 2;
	}

	/**
	 * Builds the whole finish report in cache mode and stores it on disk under the flow id.
	 * bufferStarted stops a second run until handleBackgroundEnd clears it.
	 */
	private void handleCacheReport(PluginEvent event) {
		if (!bufferStarted) {
			savedSeq = commonInfo.seq;
			cacheFinishReport(event, videoParam.flowId);
			bufferStarted = true;
		}
	}

	private void resetPlayBufferStatInfo() {
		if (playBufferStatInfo.items != null) {
			playBufferStatInfo.items.clear();
			playBufferStatInfo.items = null;
		}
		playBufferStatInfo.totalCount = 0;
		playBufferStatInfo.bufferCount = 0;
		playBufferStatInfo.bufferDuration = 0L;
		playBufferStatInfo.idle = true;
		playBufferStatInfo.startTime = 0L;
		playBufferStatInfo.playStartPosition = 0L;
		playBufferStatInfo.loadStartTime = 0L;
		playBufferStatInfo.loadEndTime = 0L;
	}

	private void resetUrlSwitchInfo() {
		urlSwitchInfo.startTime = 0L;
		urlSwitchInfo.endTime = 0L;
		urlSwitchInfo.duration = 0;
		urlSwitchInfo.code = "";
		urlSwitchInfo.url = "";
		urlSwitchInfo.format = 0;
		urlSwitchInfo.urlIndex = 0;
		urlSwitchStarted = false;
	}

	private void resetFirstFrameInfo() {
		firstFrameWaiting = false;
		firstFrameInfo.startTime = 0L;
		firstFrameInfo.endTime = 0L;
		firstFrameInfo.code = "";
	}

	/**
	 * Opens one play segment. Positions arrive in milliseconds and are stored in seconds, so 65400
	 * becomes 65. While a segment is open (idle false), later calls only set playing. The item
	 * list is created on first use together with its counters.
	 */
	private void startPlayBufferRecord(PluginEvent event) {
		playing = true;
		if (!playBufferStatInfo.idle) {
			return;
		}

		playBufferStatInfo.playStartPosition = ((PlayTimeEvent) event.payload).playStartPosition / 1000L;
		playBufferStatInfo.playEndPosition = ((PlayTimeEvent) event.payload).playEndPosition / 1000L;
		playBufferStatInfo.startTime = event.eventTime;
		playBufferStatInfo.idle = false;

		if (playBufferStatInfo.items == null) {
			playBufferStatInfo.items = new SparseArray<PlayBufferItem>();
			playBufferStatInfo.totalCount = 0;
			playBufferStatInfo.bufferCount = 0;
			playBufferStatInfo.bufferDuration = 0L;
		}

		playBufferStatInfo.startTime = event.eventTime;
		if (playBufferStatInfo.totalCount >= 20) {
			return;
		}
	}

	/**
	 * Used by reportPlayFinish when a subtitle load has run for 3000 ms or more at finish time.
	 */
	private String getSubtitleTimeoutCode() {
		return ErrorModule.SUBTITLE + "." + 115004;
	}

	/**
	 * Closes one stall inside a play segment. With no load start, loadEndTime becomes 0. When the
	 * clock went backwards, or the stall is shorter than the configured minimum, the end is set
	 * equal to the start and nothing is counted. Example: start 1000, event 1800, minimum 500 adds
	 * 1 stall and 800 ms; with a minimum of 1000 it adds nothing.
	 */
	private void calcPlayBufferDuration(PluginEvent event) {
		if (playBufferStatInfo.loadStartTime == 0L) {
			playBufferStatInfo.loadEndTime = 0L;
			return;
		}

		if (playBufferStatInfo.loadStartTime > event.eventTime) {
			playBufferStatInfo.loadEndTime = playBufferStatInfo.loadStartTime;
			return;
		}

		if ((event.eventTime - playBufferStatInfo.loadStartTime) < TVKMediaPlayerConfig.PlayerConfig.report_second_buffer_min_interval_ms) {
			logger.info(
					"return ,coz buffer time: " + (event.eventTime - playBufferStatInfo.loadStartTime) + " less than " + TVKMediaPlayerConfig.PlayerConfig.report_second_buffer_min_interval_ms);
			playBufferStatInfo.loadEndTime = playBufferStatInfo.loadStartTime;
			return;
		}

		playBufferStatInfo.loadEndTime = event.eventTime;
		++playBufferStatInfo.bufferCount;
		playBufferStatInfo.bufferDuration += event.eventTime - playBufferStatInfo.loadStartTime;
	}

	/**
	 * While playing, the stall ends inside the current play segment. Otherwise the startup or
	 * switch buffer record is closed and the status returns to PLAYING.
	 */
	private void onBufferEnd(PluginEvent event) {
		if (playing) {
			calcPlayBufferDuration(event);
		} else {
			playerStatus = PlayerStatus.PLAYING;
			endBufferRecord(event.eventTime, "");
		}
	}

	/**
	 * Handlers are keyed by the mapped report ids. Payload casts inside them assume the payload
	 * type each player event carries.
	 */
	private void initEventHandlers() {
		eventHandlers.put(4104, new EventHandler2() {
			@Override
			public void handle(PluginEvent event) {
				onStartPlay((PlayerStartEvent) event.payload);
			}
		});
		eventHandlers.put(4097, new EventHandler2() {
			@Override
			public void handle(PluginEvent event) {
				// Parsing comes first so vodVideoInfo, currentUrl and the video params are in
				// place before the report header and body read them.
				parseVinfoResponse((PluginEventInfo) event.payload);
				fillDeviceInfo();
				reportVinfoResponse(context, event);
			}
		});
		eventHandlers.put(4099, new EventHandler2() {
			@Override
			public void handle(PluginEvent event) {
				fillCommonInfo(playerVideoInfo);
			}
		});
		eventHandlers.put(4101, new EventHandler2() {
			@Override
			public void handle(PluginEvent event) {
				updateSpeed(event);
			}
		});
		eventHandlers.put(4102, new EventHandler2() {
			@Override
			public void handle(PluginEvent event) {
				updatePlayPosition(event);
			}
		});
		eventHandlers.put(4103, new EventHandler2() {
			@Override
			public void handle(PluginEvent event) {
				setDownloadKit(((Integer) event.payload).intValue());
			}
		});
		eventHandlers.put(5097, new EventHandler2() {
			@Override
			public void handle(PluginEvent event) {
				// Prepare start also opens the url-switch timing. beginUrlSwitch keeps the first
				// start until reportUrlSwitch clears it.
				prepareInfo.startTime = event.eventTime;
				beginUrlSwitch(event);
			}
		});
		eventHandlers.put(5098, new EventHandler2() {
			@Override
			public void handle(PluginEvent event) {
				reportPrepareResponse(context, event);
			}
		});
		eventHandlers.put(5106, new EventHandler2() {
			@Override
			public void handle(PluginEvent event) {
				adInfo.startTime = event.eventTime;
				// Clearing the old ad segments here lets the ad response rebuild the list from
				// scratch.
				segmentItems.clear();
			}
		});
		eventHandlers.put(5108, new EventHandler2() {
			@Override
			public void handle(PluginEvent event) {
				reportAdResponse(context, event);
			}
		});
		eventHandlers.put(5116, new EventHandler2() {
			@Override
			public void handle(PluginEvent event) {
				markVinfoRequestStart(event);
			}
		});
		eventHandlers.put(5126, new EventHandler2() {
			@Override
			public void handle(PluginEvent event) {
				reportTimeInfo.startTime = System.currentTimeMillis();
			}
		});
		eventHandlers.put(5127, new EventHandler2() {
			@Override
			public void handle(PluginEvent event) {
				reportTimeCost(context);
			}
		});
		eventHandlers.put(5137, new EventHandler2() {
			@Override
			public void handle(PluginEvent event) {
				// Resetting first matters because segmentCgiBegin appends a new item and sets
				// state 3 on the list it finds.
				resetSegments();
				segmentCgiBegin(event.eventTime);
			}
		});
		eventHandlers.put(5138, new EventHandler2() {
			@Override
			public void handle(PluginEvent event) {
				segmentDownloadBegin(event.eventTime);
			}
		});
		eventHandlers.put(5139, new EventHandler2() {
			@Override
			public void handle(PluginEvent event) {
				segmentDownloadEnd(event.eventTime);
			}
		});
		eventHandlers.put(5140, new EventHandler2() {
			@Override
			public void handle(PluginEvent event) {
				// The segment report is built from the current items, and the reset afterwards
				// readies state 2 for the next ad.
				reportSegment(context, event, null, false);
				resetSegments();
			}
		});
		eventHandlers.put(5147, new EventHandler2() {
			@Override
			public void handle(PluginEvent event) {
				// Closes the first-load timing and marks the player prepared. Later subtitle
				// timeouts in reportPlayFinish depend on this status change.
				reportUrlSwitch(context, event, null, false);
				playerStatus = PlayerStatus.PREPARED;
			}
		});
		eventHandlers.put(14100, new EventHandler2() {
			@Override
			public void handle(PluginEvent event) {
				playerStatus = PlayerStatus.PLAYING;
			}
		});
		eventHandlers.put(14098, new EventHandler2() {
			@Override
			public void handle(PluginEvent event) {
				playerStatus = PlayerStatus.PAUSE;
			}
		});
		eventHandlers.put(14099, new EventHandler2() {
			@Override
			public void handle(PluginEvent event) {
				playerStatus = PlayerStatus.PLAYING;
			}
		});
		eventHandlers.put(5166, new EventHandler2() {
			@Override
			public void handle(PluginEvent event) {
				onBufferStart(event);
			}
		});
		eventHandlers.put(5167, new EventHandler2() {
			@Override
			public void handle(PluginEvent event) {
				onBufferEnd(event);
			}
		});
		eventHandlers.put(5168, new EventHandler2() {
			@Override
			public void handle(PluginEvent event) {
				reportBufferTotal(context, event, false);
			}
		});
		eventHandlers.put(5176, new EventHandler2() {
			@Override
			public void handle(PluginEvent event) {
				handleBufferPlayStart(event);
			}
		});
		eventHandlers.put(5177, new EventHandler2() {
			@Override
			public void handle(PluginEvent event) {
				endPlayBufferRecord(event, null);
			}
		});
		eventHandlers.put(14101, new EventHandler2() {
			@Override
			public void handle(PluginEvent event) {
				updatePlaySpeedRatio(((Float) event.payload).floatValue());
			}
		});
		eventHandlers.put(5156, new EventHandler2() {
			@Override
			public void handle(PluginEvent event) {
				// A buffering record still open is reported first, because beginBuffering ignores
				// a start while one is open.
				if (bufferingStarted) {
					reportBuffering(context, event, null, false);
				}
				beginBuffering(event);
			}
		});
		eventHandlers.put(5186, new EventHandler2() {
			@Override
			public void handle(PluginEvent event) {
				// Order matters on a definition switch. Pending switch, url-switch and first-frame
				// reports are closed first. Each open buffer record is ended before its total is
				// reported, so the last stall is included. Only then does the new switch begin.
				if (switchDefnStarted) {
					reportSwitchDefn(context, event, null, false);
				}
				reportUrlSwitch(context, event, null, false);
				reportFirstFrame(context, event, null, false);
				endPlayBufferRecord(event, null);
				reportPlayBufferTotal(context, event, false);
				endBufferRecord(event.eventTime, null);
				reportBufferTotal(context, event, false);
				beginSwitchDefn(event);
			}
		});
		eventHandlers.put(5187, new EventHandler2() {
			@Override
			public void handle(PluginEvent event) {
				// Ends the buffering opened by the switch before the switch report, which resets
				// switchDefnStarted.
				reportBuffering(context, event, null, false);
				reportSwitchDefn(context, event, null, false);
			}
		});
		eventHandlers.put(5196, new EventHandler2() {
			@Override
			public void handle(PluginEvent event) {
				onPlayEnd(event);
			}
		});
		eventHandlers.put(14106, new EventHandler2() {
			@Override
			public void handle(PluginEvent event) {
				handleBackgroundStart(event);
			}
		});
		eventHandlers.put(14107, new EventHandler2() {
			@Override
			public void handle(PluginEvent event) {
				handleBackgroundEnd(event);
			}
		});
		eventHandlers.put(14116, new EventHandler2() {
			@Override
			public void handle(PluginEvent event) {
				handleCacheReport(event);
			}
		});
		eventHandlers.put(14117, new EventHandler2() {
			@Override
			public void handle(PluginEvent event) {
				updatePlayScene(event.intArg1, event.payload);
			}
		});
		eventHandlers.put(14196, new EventHandler2() {
			@Override
			public void handle(PluginEvent event) {
				appendVideoDecodeMode(event.payload);
			}
		});
		eventHandlers.put(14197, new EventHandler2() {
			@Override
			public void handle(PluginEvent event) {
				appendAudioDecodeMode(event.payload);
			}
		});
		eventHandlers.put(14296, new EventHandler2() {
			@Override
			public void handle(PluginEvent event) {
				Object payload = event.payload;
				// Only String payloads are accepted as the new playing URL.
				if (payload instanceof String) {
					updateUrlIndexAndVt((String) payload);
				}
			}
		});
		eventHandlers.put(14297, new EventHandler2() {
			@Override
			public void handle(PluginEvent event) {
				// The CDN host and URL are stored first, so the switch report's header already
				// carries the new values.
				updateCdnInfo(event);
				reportCdnSwitch(event, "");
			}
		});
		eventHandlers.put(14298, new EventHandler2() {
			@Override
			public void handle(PluginEvent event) {
				if (event.payload instanceof ProtocolEvent) {
					commonInfo.proto = ((ProtocolEvent) event.payload).protocol;
					commonInfo.protoVersion = ((ProtocolEvent) event.payload).protocolVersion;
				}
			}
		});
		eventHandlers.put(14299, new EventHandler2() {
			@Override
			public void handle(PluginEvent event) {
				// The payload must be an Integer. The value is copied into the next buffer items
				// as their reason.
				switchReason = (Integer) event.payload;
			}
		});
		eventHandlers.put(14396, new EventHandler2() {
			@Override
			public void handle(PluginEvent event) {
				beginFirstFrame(event.eventTime);
			}
		});
		eventHandlers.put(14397, new EventHandler2() {
			@Override
			public void handle(PluginEvent event) {
				reportFirstFrame(context, event, null, false);
			}
		});
		eventHandlers.put(14496, new EventHandler2() {
			@Override
			public void handle(PluginEvent event) {
				playDurationInfo.videoJump++;
			}
		});
		eventHandlers.put(14597, new EventHandler2() {
			@Override
			public void handle(PluginEvent event) {
				playDurationInfo.audioJump++;
			}
		});
		eventHandlers.put(14696, new EventHandler2() {
			@Override
			public void handle(PluginEvent event) {
				beginLoadSubtitle(event);
			}
		});
		eventHandlers.put(14697, new EventHandler2() {
			@Override
			public void handle(PluginEvent event) {
				reportLoadSubtitle(event, "");
			}
		});
		eventHandlers.put(14796, new EventHandler2() {
			@Override
			public void handle(PluginEvent event) {
				// Automatic audio switches record the play position here, before 14797 starts the
				// load timing.
				switchAudioInfo.playStartTime = event.playTime;
				switchAudioInfo.auto = 1;
			}
		});
		eventHandlers.put(14797, new EventHandler2() {
			@Override
			public void handle(PluginEvent event) {
				beginSwitchAudio(event);
			}
		});
		eventHandlers.put(14799, new EventHandler2() {
			@Override
			public void handle(PluginEvent event) {
				reportSwitchAudio(event, "");
			}
		});
		eventHandlers.put(14896, new EventHandler2() {
			@Override
			public void handle(PluginEvent event) {
				// Adds the event's test id to the existing testId through
				// VodInfoUtils.appendTestId, instead of replacing it.
				commonInfo.testId = VodInfoUtils.appendTestId(commonInfo.testId,
						((TestIdEvent) event.payload).testId);
			}
		});
		eventHandlers.put(14996, new EventHandler2() {
			@Override
			public void handle(PluginEvent event) {
				// The payload must be a TPPlayerDetailInfo. It carries the codec init timings.
				handlePlayerDetailInfo((TPPlayerDetailInfo) event.payload);
			}
		});
	}

	/**
	 * Keeps the first start time. Repeated starts are ignored until reportBuffering resets the
	 * flag.
	 */
	private void beginBuffering(PluginEvent event) {
		if (bufferingStarted) {
			return;
		}

		bufferingStarted = true;
		bufferingReportInfo.startTime = event.eventTime;
	}

	/**
	 * The two locked blocks each act once per process: the first creates the shared store, and the
	 * second lets only one instance queue the cached-report flush with a null payload.
	 */
	private void initLogger() {
		synchronized (TVKFeiTianQualityReportImpl.class) {
			if (sLogger == null) {
				sLogger = new PendingEventStore(context, "TVKFeiTianQualityReportImpl");
			}
		}

		synchronized (TVKFeiTianQualityReportImpl.class) {
			if (!sInitialized) {
				sInitialized = true;
				// first instance flushes the reports cached on disk
				dispatchEvent(2147483644, (Object) null);
			}
		}
	}

	/**
	 * Marks the last event as a play start. If startup buffering is still open, it is closed and
	 * its time carries on as the first stall of the play segment that startPlayBufferRecord then
	 * opens.
	 */
	private void handleBufferPlayStart(PluginEvent event) {
		playEvent = 1;
		if (bufferStatInfo.buffering) {
			endBufferRecord(event.eventTime, "");
			markPlayBufferStart(event);
		}
		startPlayBufferRecord(event);
	}

	/**
	 * Ignored unless the audio configure start was seen, so out-of-order detail events cannot fill
	 * a stale record.
	 */
	private void onAudioCodecStartStart(long mediacodecStart) {
		if (!audioCodecInitStarted) {
			logger.warn("audioMediaCodecStartStart state err.");
			return;
		}
		audioCodecInitInfo.sStartTime = mediacodecStart;
	}

	private void resetSwitchDefnInfo() {
		switchDefnInfo.reason = 0;
		switchDefnInfo.auto = 0;
		switchDefnInfo.format = 0;
		switchDefnInfo.playStartTime = 0L;
		switchDefnInfo.playEndTime = 0L;
		switchDefnInfo.code = "";
		switchDefnInfo.bufferStartTime = 0L;
		switchDefnInfo.bufferEndTime = 0L;
		switchDefnInfo.url = "";
		switchDefnInfo.vt = 0;
		switchDefnInfo.urlIndex = 0;
		switchDefnStarted = false;
	}

	private void resetBufferStatInfo() {
		if (bufferStatInfo.items != null) {
			bufferStatInfo.items.clear();
			bufferStatInfo.items = null;
		}
		bufferStatInfo.count = 0;
		bufferStatInfo.duration = 0L;
		bufferStatInfo.startTime = 0L;
		bufferStatInfo.buffering = false;
	}

	/**
	 * Only the first start is kept until reportUrlSwitch resets urlSwitchStarted.
	 */
	private void beginUrlSwitch(PluginEvent event) {
		if (urlSwitchStarted) {
			return;
		}

		urlSwitchInfo.startTime = event.eventTime;
		urlSwitchStarted = true;
	}

	private void markPlayBufferStart(PluginEvent event) {
		playBufferStatInfo.loadStartTime = event.eventTime;
	}

	private void onVideoCodecStartStart(long mediacodecStart) {
		if (!videoCodecInitStarted) {
			logger.warn("videoMediaCodecStartStart state err.");
			return;
		}
		videoCodecInitInfo.sStartTime = mediacodecStart;
	}

	/**
	 * Marks an automatic switch as 1 and a user switch as 0. Buffering type is 0 for switch type
	 * 2. Otherwise it is 2 when the vod download type is 8, and 1 in any other case.
	 */
	private void beginSwitchDefn(PluginEvent event) {
		if (switchDefnStarted) {
			return;
		}

		switchDefnStarted = true;
		switchDefnInfo.auto = !((PluginVideoEvent) event.payload).userSwitch ? 1 : 0;
		switchDefnInfo.playStartTime = event.playTime;
		if (((PluginVideoEvent) event.payload).switchType == 2) {
			bufferingReportInfo.type = 0;
		} else {
			if (vodVideoInfo != null && vodVideoInfo.getDownloadType() == 8) {
				bufferingReportInfo.type = 2;
			} else {
				bufferingReportInfo.type = 1;
			}
		}
	}

	private void resetPlayDurationInfo() {
		playDurationInfo.reason = 0;
		playDurationInfo.playDuration = 0.0F;
		playDurationInfo.code = "";
		playDurationInfo.endTime = 0L;
		playDurationInfo.videoJump = 0;
		playDurationInfo.audioJump = 0;
	}

	private void resetBufferingReportInfo() {
		bufferingReportInfo.type = 0;
		bufferingReportInfo.startTime = 0L;
		bufferingReportInfo.endTime = 0L;
		bufferingReportInfo.duration = 0;
		bufferingReportInfo.code = "";
		bufferingReportInfo.url = "";
		bufferingReportInfo.vt = 0;
		bufferingReportInfo.urlIndex = 0;
		bufferingStarted = false;
	}

	/**
	 * Reports step 49. The payload must be an Integer reason, ptime is the play position in
	 * seconds, and optime is wall-clock milliseconds.
	 */
	private void reportPause(Context c, PluginEvent event) {
		pauseInfo.reason = (Integer) event.payload;
		pauseInfo.playTime = event.playTime;
		pauseInfo.opTime = event.eventTime;
		TVKProperties properties = new TVKProperties();
		addMsgHeader(properties, 49);
		JSONObject object = new JSONObject();
		try {
			object.put("reason", String.valueOf(pauseInfo.reason));
			object.put("ptime", String.valueOf((pauseInfo.playTime / 1000L)));
			object.put("optime", String.valueOf(pauseInfo.opTime));
		} catch (Exception e) {
			logger.printException(e);
		}
		addMsgBody(properties, c, object, false);
		resetPauseInfo();
	}

	/**
	 * Pulls the segment details out of any of the three payload kinds that carry them. Any other
	 * payload gives null.
	 */
	private SegmentEventInfo extractEventInfo( PluginEvent event ) {
		Object payload = event.payload;
		if( payload instanceof SegmentCompleteEvent) {
			return ( ( SegmentCompleteEvent) payload ).eventInfo;
		} else if(payload instanceof PlayerErrorEvent) {
			return ( ( PlayerErrorEvent) payload ).getEventInfo(  );
		} else if( payload instanceof SegmentEventInfo ) {
			return (SegmentEventInfo) payload;
		}
		return null;
	}

	/**
	 * A TVKError on the payload replaces any stored code, which is then formatted. Vod info fills
	 * the timing fields before the step 15 header and body are built. Non-PluginEventInfo payloads
	 * are ignored.
	 */
	private void reportVinfoResponse(Context c, PluginEvent event) {
		Object payload = event.payload;
		if (!(payload instanceof PluginEventInfo)) {
			return;
		}
		PluginEventInfo eventInfo = (PluginEventInfo) payload;

		TVKError error = eventInfo.error;
		if (error != null) {
			vinfoRequestInfo.code = error.getFullErrorCode();
		}
		if (!TextUtils.isEmpty(vinfoRequestInfo.code)) {
			vinfoRequestInfo.code = formatErrorCode(vinfoRequestInfo.code);
		}

		vinfoRequestInfo.endTime = event.eventTime;
		TVKProperties properties = new TVKProperties();
		TVKNetVideoInfo netVideoInfo = eventInfo.netVideoInfo;
		if (netVideoInfo instanceof TVKVodVideoInfo) {
			TVKVodVideoInfo info = (TVKVodVideoInfo) netVideoInfo;
			fillVinfoRequestInfo(info);
			properties.put("", info.getIpv6FailureReason());
		}
		addMsgHeader(properties, 15);
		JSONObject object = new JSONObject();
		try {
			object.put("stime", vinfoRequestInfo.startTime);
			object.put("etime", vinfoRequestInfo.endTime);
			object.put("", TextUtils.isEmpty(vinfoRequestInfo.info) ? "" : vinfoRequestInfo.info);
			object.put("code", TextUtils.isEmpty(vinfoRequestInfo.code) ? "0" : vinfoRequestInfo.code);
			object.put("request", vinfoRequestInfo.requestType);
			object.put("scene", vinfoRequestInfo.sceneType);
			object.put("format", vinfoRequestInfo.format);
			object.put("ttime", vinfoRequestInfo.totalTime);
			object.put("rtime", vinfoRequestInfo.requestTime);
			object.put("iscached", vinfoRequestInfo.cached);
			object.put("readtime", vinfoRequestInfo.readTime);
			object.put("parsetime", vinfoRequestInfo.parseTime);
			object.put("savetime", vinfoRequestInfo.saveTime);
			object.put("drmtype", vinfoRequestInfo.drmType);
			object.put("drmcerttime", vinfoRequestInfo.drmCertTime);
			object.put("vbkeytime", vinfoRequestInfo.vbKeyTime);
			object.put("buildtime", vinfoRequestInfo.buildTime);
			object.put("sendtime", vinfoRequestInfo.sendTime);
		} catch (Exception e) {
			logger.printException(e);
		}
		addMsgBody(properties, c, object, false);
		resetVinfoRequest();
	}

	private void onAudioCodecConfigureEnd(long mediacodecInitEnd) {
		if (!audioCodecInitStarted) {
			logger.warn("audioMediaCodecConfigureEnd state err.");
			return;
		}
		audioCodecInitInfo.cEndTime = mediacodecInitEnd;
	}

	private void updateSpeed(PluginEvent event) {
		Object payload = event.payload;
		if (payload instanceof NetSpeedEvent) {
			commonInfo.speed = ((NetSpeedEvent) payload).speed;
		}
	}

	/**
	 * Valid only in state 4 and only if the time is not earlier than the last recorded step. It
	 * then stamps the newest item and moves to state 5. Otherwise it returns -1 and changes
	 * nothing.
	 */
	private int segmentDownloadEnd(long downloadEnd) {
		if (segmentInfo.items == null || segmentInfo.state != 4) {
			return -1;
		}

		if (downloadEnd < segmentInfo.lastTime) {
			return -1;
		}

		SegmentItem item = segmentInfo.items.get(segmentInfo.items.size() - 1);
		if (item == null) {
			return -1;
		}

		segmentInfo.state = 5;
		item.downloadEndTime = downloadEnd;
		segmentInfo.lastTime = downloadEnd;
		return 0;
	}

	private void markVinfoRequestStart(PluginEvent event) {
		vinfoRequestInfo.startTime = event.eventTime;
	}

	/**
	 * Each ad segment becomes an item stored under its own index. A negative index is skipped, a
	 * repeated index replaces the earlier item, and a format that does not parse becomes 0.
	 */
	private void parseAdSegments(Context c, PluginEvent event) {
		Object payload = event.payload;
		if (payload instanceof AdResponseEvent) {
			ArrayList<AdSegment> list = ((AdResponseEvent) payload).segments;
			if (list == null) {
				return;
			}
			for (AdSegment segment : list) {
				SegmentItem segmentItem = new SegmentItem();
				segmentItem.format = ParseUtils.optInt(segment.format, 0);
				segmentItem.duration = segment.duration;
				segmentItem.id = segment.id;
				int pos = segment.index;
				if (pos >= 0) {
					segmentItems.put(pos, segmentItem);
				}
			}
		}
	}

	/**
	 * Null host or URL are stored as empty, so the report header does not carry nulls.
	 */
	private void updateCdnInfo(PluginEvent event) {
		Object payload = event.payload;
		if (payload instanceof CdnUpdateInfo) {
			CdnUpdateInfo updateInfo = (CdnUpdateInfo) payload;
			logger.info("" + updateInfo);
			commonInfo.cdnHost = (updateInfo.host == null) ? "" : updateInfo.host;
			commonInfo.cdnUrl = (updateInfo.url == null) ? "" : updateInfo.url;
		}
	}

	/**
	 * Appends a new item under key size() and moves to state 3. It relies on resetSegments having
	 * created the list just before.
	 */
	private void segmentCgiBegin(long segCgiBegin) {
		SegmentItem item = new SegmentItem();
		item.cgiStartTime = segCgiBegin;
		segmentInfo.lastTime = item.cgiStartTime;
		segmentInfo.items.put(segmentInfo.items.size(), item);
		segmentInfo.state = 3;
	}

	/**
	 * Valid only in state 3 with a time not earlier than the CGI start. It then moves to state 4.
	 * Otherwise it returns -1.
	 */
	private int segmentDownloadBegin(long downloadBegin) {
		if (segmentInfo.items == null || segmentInfo.state != 3) {
			return -1;
		}

		if (downloadBegin < segmentInfo.lastTime) {
			return -1;
		}

		SegmentItem item = segmentInfo.items.get(segmentInfo.items.size() - 1);
		if (item == null) {
			return -1;
		}

		item.downloadStartTime = downloadBegin;
		segmentInfo.lastTime = downloadBegin;
		segmentInfo.state = 4;
		return 0;
	}

	/**
	 * Returns -1 for a null event or an open record. Start times keep updating after 20 stalls,
	 * but only the first 20 get an item. The play position is stored in seconds.
	 */
	private int beginBufferRecord(PluginEvent event) {
		if (event == null) {
			return -1;
		}

		if (bufferStatInfo.buffering) {
			return -1;
		}

		bufferStatInfo.buffering = true;
		if (bufferStatInfo.items == null) {
			bufferStatInfo.items = new SparseArray<BufferEventItem>();
			bufferStatInfo.count = 0;
			bufferStatInfo.duration = 0L;
		}

		if (switchDefnStarted) {
			switchDefnInfo.bufferStartTime = event.eventTime;
		}

		bufferStatInfo.startTime = event.eventTime;
		if (bufferStatInfo.count >= 20) {
			return 0;
		}

		BufferEventItem item = new BufferEventItem();
		item.startTime = event.eventTime;
		item.scene = playMode;
		item.lastEvent = playEvent;
		item.reason = switchReason;
		item.playTime = event.playTime / 1000L;
		bufferStatInfo.items.put(bufferStatInfo.items.size(), item);

		return 0;
	}

	/**
	 * Sends nothing unless the URL actually changed. Start and end are the same instant. An error
	 * code in the payload wins over the argument, and semicolons become dots before formatting.
	 * Reports step 47.
	 */
	private void reportCdnSwitch(PluginEvent event, String errCode) {
		if (!urlUpdated) {
			return;
		}
		String beginTime = String.valueOf(event.eventTime);
		String endTime = String.valueOf(event.eventTime);
		if (event.payload instanceof CdnUpdateInfo) {
			CdnUpdateInfo updateInfo = (CdnUpdateInfo) event.payload;
			if (!TextUtils.isEmpty(updateInfo.errorCode)) {
				errCode = updateInfo.errorCode;
			}
		}
		if (errCode != null) {
			try {
				errCode = formatErrorCode(errCode.replace(";", "."));
			} catch (Exception e) {
				logger.warn(LogStringUtil.appendExceptionString(e, new StringBuilder("switchCdnReport:")));
			}
		}

		JSONObject object = new JSONObject();
		try {
			object.put("stime", beginTime);
			object.put("etime", endTime);
			object.put("url", currentUrl);
			object.put("", urlVt);
			object.put("urlindex", urlIndex);
			object.put("", commonInfo.cdnHost);
			object.put("code", errCode);
		} catch (Exception e) {
			logger.printException(e);
		}

		TVKProperties properties = new TVKProperties();
		addMsgHeader(properties, 47);
		addMsgBody(properties, context, object, false);
	}

	@Override
	public void updatePlayerMessage(@NonNull PlayerMessage message) {
		logger.updatePlayerMessage(message);
	}

	/**
	 * URLs are compared ignoring case. The loop scans the whole list, so with duplicate URLs the
	 * last match sets the index and vt. cdnId takes the new vt only while it is still negative, as
	 * after resetAll.
	 */
	private void updateUrlIndexAndVt(String url) {
		if (TextUtils.isEmpty(url)) {
			logger.warn("updateUrlIndexAndVt, url is null ,return");
			return;
		}
		if (!url.equalsIgnoreCase(currentUrl)) {
			urlUpdated = true;
			currentUrl = url;
			urlIndex = -1;
			urlVt = -1;
			if (vodVideoInfo != null && vodVideoInfo.getUrlList() != null) {
				for (int i = 0; i < vodVideoInfo.getUrlList().size(); i++) {
					TVKVodVideoInfo.ReferUrl referUrl = (TVKVodVideoInfo.ReferUrl) vodVideoInfo.getUrlList().get(i);
					if (url.equalsIgnoreCase(referUrl.getUrl())) {
						urlIndex = i;
						urlVt = referUrl.getVt();
					}
				}
			}
			if (commonInfo.cdnId < 0) {
				commonInfo.cdnId = urlVt;
			}
		}
	}

	/**
	 * The URL of the current audio track sets format 0. Without a track the URL is left as it was.
	 */
	private void beginSwitchAudio(PluginEvent event) {
		switchAudioInfo.loadStartTime = event.eventTime;
		if (vodVideoInfo != null && vodVideoInfo.getCurAudioTrack() != null) {
			switchAudioInfo.url = vodVideoInfo.getCurAudioTrack().getAudioPlayUrl();
			switchAudioInfo.format = 0;
		}
		audioSwitching = true;
	}

	/**
	 * multiTrack becomes 1 only for a format other than 1 that finished without an error code. The
	 * URL index is kept for format 1 and is otherwise 0, and vt is sent only when the URL is
	 * known. Reports step 46 and then resets the holder.
	 */
	private void reportSwitchAudio(PluginEvent event, String errCode) {
		if (!audioSwitching) {
			logger.warn("switchAudioReport state err.");
			return;
		}
		switchAudioInfo.playEndTime = event.playTime;
		switchAudioInfo.loadEndTime = event.eventTime;
		switchAudioInfo.code = errCode;
		if (switchAudioInfo.format != 1 && TextUtils.isEmpty(switchAudioInfo.code)) {
			videoParam.multiTrack = 1;
		} else {
			videoParam.multiTrack = 0;
		}
		fillSwitchAudioInfo();
		if (switchAudioInfo.format == 1) {
			switchAudioInfo.urlIndex = urlIndex;
		} else {
			switchAudioInfo.urlIndex = 0;
		}
		if (urlIndex >= 0) {
			switchAudioInfo.vt = urlVt;
		} else {
			switchAudioInfo.vt = 0;
		}
		audioSwitching = false;
		JSONObject object = new JSONObject();
		try {
			object.put("auto", switchAudioInfo.auto);
			object.put("format", switchAudioInfo.format);
			object.put("pstime", switchAudioInfo.playStartTime);
			object.put("petime", switchAudioInfo.playEndTime);
			object.put("lstime", switchAudioInfo.loadStartTime);
			object.put("letime", switchAudioInfo.loadEndTime);
			object.put("url", switchAudioInfo.url);
			object.put("", switchAudioInfo.vt);
			object.put("urlindex", switchAudioInfo.urlIndex);
			object.put("code", TextUtils.isEmpty(switchAudioInfo.code) ? "0" : switchAudioInfo.code);
		} catch (Exception e) {
			logger.printException(e);
		}
		logger.info("switchAudioReport, resultJson:" + object.toString());
		TVKProperties properties = new TVKProperties();
		addMsgHeader(properties, 46);
		addMsgBody(properties, context, object, false);
		resetSwitchAudioInfo();
	}

	/**
	 * The play duration grows by intArg1 only when the position changed. Two events with the same
	 * position add the amount once.
	 */
	private void updatePlayPosition(PluginEvent event) {
		Object payload = event.payload;
		if (payload instanceof Long) {
			long position = (Long) payload;
			if (position != lastSeekTime) {
				playDurationInfo.playDuration = playDurationInfo.playDuration + event.intArg1;
			}
			lastSeekTime = position;
		}
	}

	/**
	 * Reports step 48. The payload must be an Integer reason, and the play time is sent in
	 * seconds.
	 */
	private void reportStop(Context c, PluginEvent event) {
		stopInfo.reason = (Integer) event.payload;
		stopInfo.playTime = event.playTime;
		stopInfo.opTime = event.eventTime;
		TVKProperties properties = new TVKProperties();
		addMsgHeader(properties, 48);
		JSONObject object = new JSONObject();
		try {
			object.put("reason", String.valueOf(stopInfo.reason));
			object.put("ptime", String.valueOf((stopInfo.playTime / 1000L)));
			object.put("optime", String.valueOf(stopInfo.opTime));
		} catch (Exception e) {
			logger.printException(e);
		}
		addMsgBody(properties, c, object, false);
		resetStopInfo();
	}

	/**
	 * A previous audio init that never finished is reported first, with this start time as its
	 * end, before the new one starts.
	 */
	private void onAudioCodecConfigureStart(long openMediacodecBegin) {
		if (audioCodecInitStarted) {
			reportAudioCodecInit(openMediacodecBegin, false);
		}
		audioCodecInitInfo.mediaType = 1;
		audioCodecInitInfo.cStartTime = openMediacodecBegin;
		audioCodecInitStarted = true;
	}

	/**
	 * At finish, a codec init still open for 2000 ms or more is reported with the finish time as
	 * its end.
	 */
	private void checkCodecInitTimeout(long eventTime, boolean cache) {
		if (videoCodecInitStarted && (eventTime - videoCodecInitInfo.cStartTime) >= 2000L) {
			logger.info("playVideoFinish , cancel mediacodec init and report");
			reportVideoCodecInit(eventTime, cache);
		}
		if (audioCodecInitStarted && (eventTime - audioCodecInitInfo.cStartTime) >= 2000L) {
			logger.info("playVideoFinish , cancel mediacodec init and report");
			reportAudioCodecInit(eventTime, cache);
		}
	}

	/**
	 * Clears playing even when no segment is open. At most 20 items are kept, but totalCount keeps
	 * counting, so a 21st call only clears the timing fields. An open stall (loadEndTime 0) is
	 * closed at the event time first.
	 */
	private void endPlayBufferRecord(PluginEvent event, String errCode) {
		playing = false;
		if (playBufferStatInfo.items == null || playBufferStatInfo.idle) {
			return;
		}

		if (!TextUtils.isEmpty(errCode)) {
			errCode = formatErrorCode(errCode);
		}

		playBufferStatInfo.idle = true;
		if (playBufferStatInfo.loadEndTime == 0L) {
			calcPlayBufferDuration(event);
		}

		++playBufferStatInfo.totalCount;
		if (playBufferStatInfo.totalCount > 20) {
			playBufferStatInfo.startTime = 0L;
			playBufferStatInfo.playStartPosition = 0L;
			playBufferStatInfo.loadStartTime = 0L;
			playBufferStatInfo.loadEndTime = 0L;
			return;
		}

		PlayBufferItem item = new PlayBufferItem();
		item.format = videoParam.defnId;
		item.code = (TextUtils.isEmpty(errCode)) ? "0" : errCode;
		item.playStartTime = playBufferStatInfo.playStartPosition;
		item.playEndTime = playBufferStatInfo.playEndPosition;
		item.loadStartTime = playBufferStatInfo.loadStartTime;
		item.loadEndTime = playBufferStatInfo.loadEndTime;

		// With no stall in this segment, the load end is sent as 0 as well.
		if (playBufferStatInfo.loadStartTime == 0L) {
			item.loadEndTime = 0L;
		}
		playBufferStatInfo.items.put(playBufferStatInfo.items.size(), item);

		playBufferStatInfo.startTime = 0L;
		playBufferStatInfo.playStartPosition = 0L;
		playBufferStatInfo.loadStartTime = 0L;
		playBufferStatInfo.loadEndTime = 0L;
	}

	/**
	 * A start event wipes the previous playback before any handler reads state. Play type 1 then
	 * skips every handler, including onStartPlay for that start event.
	 */
	private void dispatchEventHandler( int eventId, PluginEvent event ) {
		if( eventId == 4104 ) {
			resetAll();
			TVKPlayerVideoInfo videoInfo = ((PlayerStartEvent) event.payload).videoInfo;
			if( videoInfo != null ) {
				playType = videoInfo.getPlayType( );
			}
		}

		if( playType == 1 ) {
			return;
		}
		EventHandler2 eventHandler2 = eventHandlers.get(eventId);
		if (eventHandler2 != null) {
			eventHandler2.handle(event);
		}
	}

	/**
	 * A code whose first dot sits at index 3 is passed through String.format with the format
	 * shown. Any other code, including null or empty, is returned unchanged.
	 */
	private String formatErrorCode(String s) {
		if (!TextUtils.isEmpty(s)) {
			if ((s.indexOf(".")) == 3) {
				return String.format("", 10, s);
			}
		}
		return s;
	}

	/**
	 * firstFrameWaiting gates reportFirstFrame, and a later begin overwrites the start time.
	 */
	private void beginFirstFrame(long startTime) {
		firstFrameInfo.startTime = startTime;
		firstFrameWaiting = true;
	}

	/**
	 * While playing, only the stall start inside the play segment is marked. Otherwise a startup
	 * buffer record opens, and the status moves to BUFFERING only if the record was accepted.
	 */
	private void onBufferStart(PluginEvent event) {
		if (playing) {
			markPlayBufferStart(event);
		} else {
			if (beginBufferRecord(event) < 0) {
				return;
			}
			playerStatus = PlayerStatus.BUFFERING;
		}
	}

	/**
	 * Player type 1 is reported as 0 and also sets decoder type 1, player type 2 is reported as 1,
	 * and any other value leaves playerType as it was. Reports step 5 and then clears the prepare
	 * timing.
	 */
	private void reportPrepareResponse(Context c, PluginEvent event) {
		prepareInfo.endTime = event.eventTime;
		Object payload = event.payload;
		if (payload instanceof PrepareResultEvent) {
			PrepareResultEvent result = (PrepareResultEvent) payload;
			prepareInfo.code = result.errorCode;
			if (!TextUtils.isEmpty(prepareInfo.code)) {
				prepareInfo.code = formatErrorCode(prepareInfo.code);
			}
			int resultPlayerType = result.playerType;
			if (resultPlayerType == 1) {
				commonInfo.playerType = 0;
				utils.setDecoderType(1);
			} else if (resultPlayerType == 2) {
				commonInfo.playerType = 1;
			}
		}

		TVKProperties properties = new TVKProperties();
		addMsgHeader(properties, 5);
		JSONObject object = new JSONObject();
		try {
			object.put("stime", prepareInfo.startTime);
			object.put("etime", prepareInfo.endTime);
			object.put("code", (TextUtils.isEmpty(prepareInfo.code)) ? "0" : prepareInfo.code);
		} catch (Exception e) {
			logger.printException(e);
		}
		addMsgBody(properties, c, object, false);
		resetPrepareInfo();
	}

	/**
	 * A null or empty error code is sent as "0". The waiting flag is cleared in both modes, but in
	 * cache mode the times and code stay stored. Reports step 32.
	 */
	private void reportFirstFrame(Context c, PluginEvent event, String errCode, boolean cache) {
		if (!firstFrameWaiting) {
			logger.warn("video first frame state err.");
			return;
		}

		firstFrameInfo.endTime = event.eventTime;
		firstFrameInfo.code = errCode;
		if (!TextUtils.isEmpty(firstFrameInfo.code)) {
			firstFrameInfo.code = formatErrorCode(firstFrameInfo.code);
		} else {
			firstFrameInfo.code = "0";
		}
		firstFrameWaiting = false;

		JSONObject object = new JSONObject();
		try {
			object.put("stime", firstFrameInfo.startTime);
			object.put("etime", firstFrameInfo.endTime);
			object.put("code", (!TextUtils.isEmpty(firstFrameInfo.code)) ? firstFrameInfo.code : "0");
		} catch (Exception e) {
			logger.printException(e);
		}

		TVKProperties properties = new TVKProperties();
		addMsgHeader(properties, 32);
		addMsgBody(properties, c, object, cache);
		if (!cache) {
			resetFirstFrameInfo();
		}
	}

	private void onVideoCodecConfigureEnd(long openMediacodecEnd) {
		if (!videoCodecInitStarted) {
			logger.warn("videoMediaCodecConfigureEnd state err.");
			return;
		}
		videoCodecInitInfo.cEndTime = openMediacodecEnd;
	}

	/**
	 * Only scene type 2 with an Integer payload counts. A value of 1 sets playMode 1, and values 2
	 * and 3 set playEvent 3.
	 */
	private void updatePlayScene(int type, Object payload) {
		if (type == 2 && payload != null && payload instanceof Integer) {
			int value = (Integer) payload;
			if (value == 1) {
				playMode = 1;
			} else if (value == 2 || value == 3) {
				playEvent = 3;
			}
		}
	}

	/**
	 * Does nothing without a flow id. Otherwise it runs the full finish report in cache mode and
	 * saves the collected list under the flow id. The list is dropped even when it was empty.
	 */
	private void cacheFinishReport(PluginEvent event, String flowId) {
		if (TextUtils.isEmpty(flowId)) {
			return;
		}

		reportPlayFinish(event, true);
		if (diskEventList != null && diskEventList.size() > 0) {
			sLogger.save(flowId, diskEventList);
		}

		diskEventList = null;
	}

	/**
	 * Joins decode modes with dots. For example, existing "101" plus audio mode 3 gives "101.3".
	 * The payload must be an Integer.
	 */
	private void appendAudioDecodeMode(Object payload) {
		String mVideoDecoderMode = privateDataInfo.decodeMode;
		if (!TextUtils.isEmpty(mVideoDecoderMode)) {
			mVideoDecoderMode += ".";
		}
		mVideoDecoderMode += (Integer) payload;
		privateDataInfo.decodeMode = mVideoDecoderMode;
	}

	/**
	 * The payload must be an AdResponseEvent. Its segments are stored for the segment report, then
	 * step 10 is sent and the ad timing is cleared.
	 */
	private void reportAdResponse(Context c, PluginEvent event) {
		adInfo.adDetail = ((AdResponseEvent) event.payload).adDetail;
		adInfo.code = ((AdResponseEvent) event.payload).errorCode;
		adInfo.adType = ((AdResponseEvent) event.payload).adType;
		adInfo.endTime = event.eventTime;
		parseAdSegments(c, event);
		TVKProperties properties = new TVKProperties();
		addMsgHeader(properties, 10);
		JSONObject object = new JSONObject();
		try {
			object.put("stime", adInfo.startTime);
			object.put("etime", adInfo.endTime);
			object.put("adtype", adInfo.adType);
			object.put("", TextUtils.isEmpty(adInfo.adDetail) ? "" : adInfo.adDetail);
			object.put("code", (TextUtils.isEmpty(adInfo.code)) ? "0" : adInfo.code);
		} catch (Exception e) {
			logger.printException(e);
		}
		addMsgBody(properties, c, object, false);
		resetAdInfo();
	}

	/**
	 * A previous video init that never finished is reported first, using this start time as its
	 * end.
	 */
	private void onVideoCodecConfigureStart(long openMediacodecBegin) {
		if (videoCodecInitStarted) {
			reportVideoCodecInit(openMediacodecBegin, false);
		}

		videoCodecInitInfo.mediaType = 0;
		videoCodecInitInfo.cStartTime = openMediacodecBegin;
		videoCodecInitStarted = true;
	}

	/**
	 * The flag is cleared before sending in both modes, so only a live report also resets the
	 * times. Audio and video both use step 34 and differ by mtype.
	 */
	private void reportAudioCodecInit(long openMediacodecEnd, boolean cache) {
		if (!audioCodecInitStarted) {
			logger.warn("audioMediaCodecInitReport state err.");
			return;
		}

		audioCodecInitInfo.sEndTime = openMediacodecEnd;
		audioCodecInitStarted = false;

		JSONObject object = new JSONObject();
		try {
			object.put("cstime", audioCodecInitInfo.cStartTime);
			object.put("cetime", audioCodecInitInfo.cEndTime);
			object.put("sstime", audioCodecInitInfo.sStartTime);
			object.put("setime", audioCodecInitInfo.sEndTime);
			object.put("mtype", audioCodecInitInfo.mediaType);
		} catch (Exception e) {
			logger.printException(e);
		}

		TVKProperties properties = new TVKProperties();
		addMsgHeader(properties, 34);
		addMsgBody(properties, context, object, cache);
		if (!cache) {
			resetAudioCodecInit();
		}
	}

	/**
	 * Does nothing unless a switch started. Play positions are sent in seconds, and vt and index
	 * are -1 when the URL is unknown. Both load times carry the current wall-clock time. Reports
	 * step 45.
	 */
	private void reportSwitchDefn(Context c, PluginEvent event, String errCode, boolean cache) {
		if (!switchDefnStarted) {
			return;
		}

		switchDefnInfo.playEndTime = event.playTime;
		switchDefnInfo.code = errCode;
		if (!TextUtils.isEmpty(switchDefnInfo.code)) {
			switchDefnInfo.code = formatErrorCode(switchDefnInfo.code);
		}
		TVKProperties properties = new TVKProperties();
		addMsgHeader(properties, 45);

		switchDefnInfo.format = videoParam.defnId;
		if (urlIndex >= 0) {
			switchDefnInfo.vt = urlVt;
			switchDefnInfo.urlIndex = urlIndex;
		} else {
			switchDefnInfo.vt = -1;
			switchDefnInfo.urlIndex = -1;
		}
		JSONObject object = new JSONObject();
		try {
			object.put("reason", switchDefnInfo.reason);
			object.put("auto", switchDefnInfo.auto);
			object.put("format", switchDefnInfo.format);
			object.put("pstime", switchDefnInfo.playStartTime / 1000L);
			object.put("petime", switchDefnInfo.playEndTime / 1000L);
			object.put("lstime", System.currentTimeMillis());
			object.put("letime", System.currentTimeMillis());
			object.put("url", TextUtils.isEmpty(currentUrl) ? "" : currentUrl);
			object.put("", switchDefnInfo.vt);
			object.put("urlindex", switchDefnInfo.urlIndex);
			object.put("code", (TextUtils.isEmpty(switchDefnInfo.code)) ? "0" : switchDefnInfo.code);
		} catch (Exception e) {
			logger.printException(e);
		}
		addMsgBody(properties, c, object, cache);
		if (!cache) {
			resetSwitchDefnInfo();
		}
	}

	/**
	 * Keeps the first URL of the subtitle, if any, and opens the load timing that
	 * reportLoadSubtitle closes.
	 */
	private void beginLoadSubtitle(PluginEvent event) {
		loadSubtitleInfo.startTime = event.eventTime;
		loadSubtitleInfo.vt = 0;
		Object payload = event.payload;
		if (payload instanceof TVKNetVideoInfo.SubTitle) {
			TVKNetVideoInfo.SubTitle subTitle = (TVKNetVideoInfo.SubTitle) payload;
			if (subTitle.getUrlList() != null && subTitle.getUrlList().size() > 0) {
				loadSubtitleInfo.url = (String) subTitle.getUrlList().get(0);
			}
		}

		subtitleLoading = true;
	}

	/**
	 * The cdnId comes from the resolved URL's vt. When the URL was not resolved, it comes from the
	 * vt of the first URL list entry. The first-load duration (end minus start) is passed to
	 * utils. Reports step 30.
	 */
	private void reportUrlSwitch(Context c, PluginEvent event, String errCode, boolean cache) {
		if (!urlSwitchStarted) {
			return;
		}

		urlSwitchInfo.duration = 800;
		urlSwitchInfo.endTime = event.eventTime;
		urlSwitchInfo.code = errCode;
		if (!TextUtils.isEmpty(urlSwitchInfo.code)) {
			urlSwitchInfo.code = formatErrorCode(urlSwitchInfo.code);
		}

		if (urlIndex >= 0) {
			urlSwitchInfo.urlIndex = urlIndex;
			commonInfo.cdnId = urlVt;
		} else {
			urlSwitchInfo.urlIndex = 0;
			if (vodVideoInfo != null && vodVideoInfo.getUrlList() != null) {
				commonInfo.cdnId = ((TVKVodVideoInfo.ReferUrl) vodVideoInfo.getUrlList().get(0)).getVt();
			}
		}

		TVKProperties properties = new TVKProperties();
		addMsgHeader(properties, 30);
		addMsgBody(properties, c, buildUrlSwitchJson(), cache);
		utils.setFirstLoadDuration(urlSwitchInfo.endTime - urlSwitchInfo.startTime);

		if (!cache) {
			resetUrlSwitchInfo();
		}
	}

	/**
	 * Reported duration is 0. A new error code is stored only when one is given, so an earlier
	 * code can remain. vt and index are -1 when the URL is unknown. Reports step 31.
	 */
	private void reportBuffering(Context c, PluginEvent event, String errCode, boolean cache) {
		if (!bufferingStarted) {
			return;
		}

		bufferingReportInfo.duration = 0;
		bufferingReportInfo.endTime = event.eventTime;
		if (!TextUtils.isEmpty(errCode)) {
			bufferingReportInfo.code = errCode;
		}
		if (!TextUtils.isEmpty(bufferingReportInfo.code)) {
			bufferingReportInfo.code = formatErrorCode(bufferingReportInfo.code);
		}

		TVKProperties properties = new TVKProperties();
		addMsgHeader(properties, 31);
		if (urlIndex >= 0) {
			bufferingReportInfo.vt = urlVt;
			bufferingReportInfo.urlIndex = urlIndex;
		} else {
			bufferingReportInfo.vt = -1;
			bufferingReportInfo.urlIndex = -1;
		}

		JSONObject object = new JSONObject();
		try {
			object.put("type", bufferingReportInfo.type);
			object.put("stime", bufferingReportInfo.startTime);
			object.put("etime", bufferingReportInfo.endTime);
			object.put("bufferduration", bufferingReportInfo.duration);
			object.put("url", TextUtils.isEmpty(currentUrl) ? "" : currentUrl);
			object.put("", bufferingReportInfo.vt);
			object.put("urlindex", bufferingReportInfo.urlIndex);
			object.put("code", (TextUtils.isEmpty(bufferingReportInfo.code)) ? "0" : bufferingReportInfo.code);
		} catch (Exception e) {
			logger.printException(e);
		}
		addMsgBody(properties, c, object, cache);
		if (!cache) {
			resetBufferingReportInfo();
		}
	}

	/**
	 * Duration is end minus start, for example 4200 minus 1000 gives 3200 ms. A
	 * SubtitleResultEvent payload supplies the code instead of the argument. Reports step 33.
	 */
	private void reportLoadSubtitle(PluginEvent event, String errCode) {
		if (!subtitleLoading) {
			logger.warn("loadSubtitleReport state err.");
			return;
		}

		loadSubtitleInfo.endTime = event.eventTime;
		loadSubtitleInfo.duration = loadSubtitleInfo.endTime - loadSubtitleInfo.startTime;

		Object payload = event.payload;
		if (payload != null && payload instanceof SubtitleResultEvent) {
			loadSubtitleInfo.code = ((SubtitleResultEvent) payload).errorCode;
		} else {
			loadSubtitleInfo.code = errCode;
		}
		loadSubtitleInfo.urlIndex = 1;
		subtitleLoading = false;

		JSONObject object = new JSONObject();
		try {
			object.put("stime", loadSubtitleInfo.startTime);
			object.put("etime", loadSubtitleInfo.endTime);
			object.put("bufferduration", loadSubtitleInfo.duration);
			object.put("url", loadSubtitleInfo.url);
			object.put("", loadSubtitleInfo.vt);
			object.put("urlindex", loadSubtitleInfo.urlIndex);
			object.put("code", (TextUtils.isEmpty(loadSubtitleInfo.code)) ? "0" : loadSubtitleInfo.code);
		} catch (Exception e) {
			logger.printException(e);
		}

		TVKProperties properties = new TVKProperties();
		addMsgHeader(properties, 33);
		addMsgBody(properties, context, object, false);
		resetLoadSubtitleInfo();
	}

	/**
	 * Any failure in the store is logged, not thrown.
	 */
	private void removeCachedEvents(String flowId) {
		if (TextUtils.isEmpty(flowId)) {
			return;
		}

		try {
			sLogger.remove(flowId);
		} catch (Exception e) {
			logger.printException(e);
		}
	}

	/**
	 * Needs a segment state other than 2 and at least one ad segment. The play duration and error
	 * code come from the payload when it carries segment info, replacing the argument. Times
	 * earlier than the last recorded step are refused. Reports step 25.
	 */
	private int reportSegment(Context c, PluginEvent event, String errCode, boolean cache) {
		if (segmentInfo.items == null || segmentInfo.state == 2) {
			return -1;
		}
		if (segmentItems.size() <= 0) {
			return -1;
		}

		float playDuration = 0.0F;
		SegmentEventInfo eventInfo = extractEventInfo(event);
		if (eventInfo != null) {
			playDuration = eventInfo.playDuration;
			errCode = eventInfo.errorCode;
		}
		if (!TextUtils.isEmpty(errCode)) {
			errCode = formatErrorCode(errCode);
		}

		long downloadEnd = event.eventTime;
		if (downloadEnd < segmentInfo.lastTime) {
			return -1;
		}
		SegmentItem item = segmentInfo.items.get(segmentInfo.items.size() - 1);
		if (item == null) {
			return -1;
		}
		item.endTime = downloadEnd;
		item.code = errCode;
		item.playDuration = playDuration;
		TVKProperties properties = new TVKProperties();
		addMsgHeader(properties, 25);
		addMsgBody(properties, c, buildSegmentJson(item), cache);
		return 0;
	}

	/**
	 * Reason is 2 when cached and 1 when live. An error payload sets the code as module dot main
	 * code, then formats it. Duration is sent in seconds, so 65400 ms becomes "65.4". Reports step
	 * 50.
	 */
	private void reportPlayDuration(Context c, PluginEvent event, boolean cache) {
		TVKProperties properties = new TVKProperties();
		addMsgHeader(properties, 50);

		if (cache) {
			playDurationInfo.reason = 2;
		} else {
			playDurationInfo.reason = 1;
		}
		PlayerErrorEvent errEvent = null;
		Object payload = event.payload;
		if (payload != null && payload instanceof PlayerErrorEvent) {
			errEvent = (PlayerErrorEvent) payload;
			playDurationInfo.code = errEvent.getError().getErrorModule() + "." + errEvent.getError().getMainErrorCode();
			if (!TextUtils.isEmpty(playDurationInfo.code)) {
				playDurationInfo.code = formatErrorCode(playDurationInfo.code);
			}
		}
		JSONObject object = new JSONObject();
		try {
			object.put("reason", playDurationInfo.reason);
			object.put("etime", System.currentTimeMillis());
			object.put("playduration", String.valueOf((playDurationInfo.playDuration / 1000.0F)));
			object.put("code", (TextUtils.isEmpty(playDurationInfo.code)) ? "0" : playDurationInfo.code);
			object.put("videojump", String.valueOf(playDurationInfo.videoJump));
			object.put("audiojump", String.valueOf(playDurationInfo.audioJump));
		} catch (Exception e) {
			logger.printException(e);
		}
		// When caching, the private data is stored as JSON text, matching how addMsgBody stores
		// the cached body as text.
		if (cache) {
			properties.put("", buildPrivateDataJson().toString());
		} else {
			properties.put("", buildPrivateDataJson());
		}
		addMsgBody(properties, c, object, cache);
		updateQualityStats(errEvent);
		if (!cache) {
			resetPlayDurationInfo();
		}
	}

	/**
	 * Any speed more than 0.0001 away from 1.0 sets playMode 2. Returning to normal speed does not
	 * set it back.
	 */
	private void updatePlaySpeedRatio(float playbackSpeed) {
		if (Math.abs(playbackSpeed - 1.0F) > 0.0001F) {
			playMode = 2;
		}
	}

	/**
	 * Joins decode modes with dots as the audio variant does. Modes 101 and 2 also set decoder
	 * type 2 in utils.
	 */
	private void appendVideoDecodeMode(Object payload) {
		String mVideoDecoderMode = privateDataInfo.decodeMode;
		if (!TextUtils.isEmpty(mVideoDecoderMode)) {
			mVideoDecoderMode += ".";
		}
		int mode = (Integer) payload;
		mVideoDecoderMode += mode;
		privateDataInfo.decodeMode = mVideoDecoderMode;
		if (mode == 101) {
			utils.setDecoderType( 2 );
		} else if (mode == 2) {
			utils.setDecoderType(2);
		}
	}

	/**
	 * Skipped when no play segment was counted. Counts and total stall time are sent as strings,
	 * and null items are left out. Reports step 40.
	 */
	private void reportPlayBufferTotal(Context c, PluginEvent event, boolean cache) {
		if (playBufferStatInfo.totalCount == 0 || playBufferStatInfo.items == null) {
			return;
		}

		TVKProperties properties = new TVKProperties();
		addMsgHeader(properties, 40);
		JSONObject object = new JSONObject();
		try {
			object.put("tcount", String.valueOf(playBufferStatInfo.totalCount));
			object.put("tbcount", String.valueOf(playBufferStatInfo.bufferCount));
			object.put("tbduration", String.valueOf(playBufferStatInfo.bufferDuration));
			JSONArray array = new JSONArray();

			for (int i = 0; i < playBufferStatInfo.items.size(); ++i) {
				JSONObject bufferObj = new JSONObject();
				PlayBufferItem item = playBufferStatInfo.items.get(i);
				if (item == null) {
					continue;
				}
				bufferObj.put("format", item.format);
				bufferObj.put("pstime", item.playStartTime);
				bufferObj.put("petime", item.playEndTime);
				bufferObj.put("lstime", item.loadStartTime);
				bufferObj.put("letime", item.loadEndTime);
				bufferObj.put("code", TextUtils.isEmpty(item.code) ? "0" : item.code);

				array.put(bufferObj);
			}

			object.put("val", array);
		} catch (Exception e) {
			logger.printException(e);
		}

		addMsgBody(properties, c, object, cache);
		if (!cache) {
			resetPlayBufferStatInfo();
		}
	}

	/**
	 * Detail types 11 to 14 are video and 15 to 18 are audio. Each group covers configure start,
	 * configure end, start begin and init done, all in epoch milliseconds.
	 */
	private void handlePlayerDetailInfo(TPPlayerDetailInfo detailInfo) {
		switch (detailInfo.type) {
		case 11:
			onVideoCodecConfigureStart(detailInfo.timeSince1970Ms);
			break;
		case 12:
			onVideoCodecConfigureEnd(detailInfo.timeSince1970Ms);
			break;
		case 13:
			onVideoCodecStartStart(detailInfo.timeSince1970Ms);
			break;
		case 14:
			reportVideoCodecInit(detailInfo.timeSince1970Ms, false);
			break;
		case 15:
			onAudioCodecConfigureStart(detailInfo.timeSince1970Ms);
			break;
		case 16:
			onAudioCodecConfigureEnd(detailInfo.timeSince1970Ms);
			break;
		case 17:
			onAudioCodecStartStart(detailInfo.timeSince1970Ms);
			break;
		case 18:
			reportAudioCodecInit(detailInfo.timeSince1970Ms, false);
			break;
		default:
			break;
		}
	}

	/**
	 * Unlike the audio path, a record with no configure start time is refused and stays open.
	 * Otherwise it reports step 34 with mtype 0.
	 */
	private void reportVideoCodecInit(long openMediacodecEnd, boolean cache) {
		if (!videoCodecInitStarted) {
			logger.warn("videoMediaCodecInitReport state err.");
			return;
		}

		if (videoCodecInitInfo.cStartTime == 0L) {
			logger.warn("videoMediaCodecInitReport invalid data.");
			return;
		}
		videoCodecInitInfo.sEndTime = openMediacodecEnd;
		videoCodecInitStarted = false;

		JSONObject object = new JSONObject();
		try {
			object.put("cstime", videoCodecInitInfo.cStartTime);
			object.put("cetime", videoCodecInitInfo.cEndTime);
			object.put("sstime", videoCodecInitInfo.sStartTime);
			object.put("setime", videoCodecInitInfo.sEndTime);
			object.put("mtype", videoCodecInitInfo.mediaType);
		} catch (Exception e) {
			logger.printException(e);
		}
		TVKProperties properties = new TVKProperties();
		addMsgHeader(properties, 34);
		addMsgBody(properties, context, object, cache);
		if (!cache) {
			resetVideoCodecInit();
		}
	}

	/**
	 * Free and unknown VIP types give 0, general gives 1, and platinum gives 2.
	 */
	private int getVipType(TVKUserInfo info) {
		switch (info.getVipType()) {
		case VIPTYPE_FREE:
			return 0;
		case VIPTYPE_GENERAL_VIP:
			return 1;
		case VIPTYPE_PLATINUM_VIP:
			return 2;
		case VIPTYPE_UNKNOWN:
			return 0;
		default:
			return 0;
		}
	}

	/**
	 * A null user info leaves login, VIP and free-type fields as resetAll left them.
	 */
	private void setUserInfo(TVKUserInfo info) {
		if (info == null) {
			return;
		}
		this.userInfo = info;

		fillLoginInfo(info);
		commonInfo.vip = getVipType(info);
		commonInfo.freeType = VodInfoUtils.getFreeType();
	}

	/**
	 * Network classes 2 to 5 pass through unchanged and class 1 gives 1. Any other class gives 0,
	 * so 7 becomes 0.
	 */
	private int getNetworkType(Context c) {
		int netType = NetworkUtils2.getNetworkClass(c);
		int res = 1;
		if (5 == netType) {
			res = 5;
		} else if (4 == netType) {
			res = 4;
		} else if (3 == netType) {
			res = 3;
		} else if (2 == netType) {
			res = 2;
		} else if (1 != netType) {
			res = 0;
		}
		return res;
	}

	/**
	 * Device, OS, resolution, guid, omg id and AB user id are fetched only while empty. HEVC level
	 * is refreshed on every call. Resolution reads as width*height, for example "1080*2340".
	 */
	private void fillCommonInfo(TVKPlayerVideoInfo videoInfo) {
		if (TextUtils.isEmpty(commonInfo.device)) {
			commonInfo.device = CpuUtils.getDeviceName();
		}

		if (TextUtils.isEmpty(commonInfo.osVersion)) {
			commonInfo.osVersion = String.format("android %s", CpuUtils.getOsVersion());
		}

		if (TextUtils.isEmpty(commonInfo.resolution)) {
			commonInfo.resolution = CpuUtils.getScreenWidth(context) + "*"
					+ CpuUtils.getScreenHeight(context);
		}

		if (TextUtils.isEmpty(commonInfo.guid)) {
			commonInfo.guid = TVKCommParams.getStaGuid();
		}

		if (TextUtils.isEmpty(commonInfo.omgId)) {
			commonInfo.omgId = VodInfoUtils.getOmgId(videoInfo);
		}

		if (TextUtils.isEmpty(commonInfo.abUserId)) {
			commonInfo.abUserId = TVKCommParams.getAbUserId();
		}

		commonInfo.hevcLevel = getHevcLevel();
	}

	/**
	 * Each stored Properties has its data text parsed back into a JSONObject. Entries whose JSON
	 * does not parse are skipped, and the rest are sent under the given command id. A failure
	 * while loading stops the whole resend.
	 */
	private void reportCachedEvents(Context c, String cmdId) {
		ArrayList tmpAllPendingEventList;
		try {
			tmpAllPendingEventList = (ArrayList) sLogger.loadAll();
		} catch (Exception e) {
			logger.printException(e);
			return;
		}
		if (tmpAllPendingEventList == null) {
			return;
		}

		for (int i = 0; i < tmpAllPendingEventList.size(); ++i) {
			ArrayList tmpPendingEventList = (ArrayList) tmpAllPendingEventList.get(i);
			if (tmpPendingEventList == null) {
				continue;
			}

			for (int j = 0; j < tmpPendingEventList.size(); ++j) {
				Properties property = (Properties) tmpPendingEventList.get(j);
				if (property == null) {
					continue;
				}
				try {
					String dataEvent = (String) property.remove("data");
					property.put("data", new JSONObject(dataEvent));
					String version = (String) property.remove("");
					if (!TextUtils.isEmpty(version)) {
						property.put("", new JSONObject(version));
					}
				} catch (JSONException e) {
					logger.printException(e);
					continue;
				}

				sendReport(c, cmdId, new TVKProperties(property));
			}
		}
	}

	/**
	 * Order matters. Segments, first load and first frame are closed first, then a stalled
	 * subtitle load and codec inits are ended. Each buffer record is ended before its total is
	 * sent, and the play duration goes last. Only a PlayerErrorEvent supplies an error code. Live
	 * mode resets the segments.
	 */
	private void reportPlayFinish(PluginEvent event, boolean cache) {
		String errCode = null;
		if (event.payload instanceof PlayerErrorEvent) {
			errCode = String.valueOf(((PlayerErrorEvent) event.payload).getError().getMainErrorCode());
		}
		reportSegment(context, event, errCode, cache);
		if (!cache) {
			resetSegments();
		}
		reportUrlSwitch(context, event, errCode, cache);
		reportFirstFrame(context, event, errCode, cache);

		Long eventTime = event.eventTime;
		// A subtitle load is cancelled only after preparation and only after 3000 ms or more.
		if ((playerStatus != PlayerStatus.PREPARING && playerStatus != PlayerStatus.PREPARED) && subtitleLoading
				&& (eventTime - loadSubtitleInfo.startTime) >= 3000L) {
			logger.info("playVideoFinish , cancel load subtitle and report");
			reportLoadSubtitle(event, getSubtitleTimeoutCode());
		}
		checkCodecInitTimeout(eventTime, cache);
		endPlayBufferRecord(event, errCode);
		reportPlayBufferTotal(context, event, cache);
		endBufferRecord(eventTime, errCode);
		reportBufferTotal(context, event, cache);
		reportBuffering(context, event, errCode, cache);
		reportSwitchDefn(context, event, errCode, cache);
		reportPlayDuration(context, event, cache);
	}

	/**
	 * Events are dropped after release. The flush id is handled inside the queued task, using the
	 * SDK or host-app command id, and it runs only while sCmdEnabled is set. Other ids go to
	 * dispatchEventHandler.
	 */
	public void dispatchEvent(final int eventId, Object payload) {
		if( disabled ) {
			return;
		}

		final PluginEvent event = payload == null ? null : (PluginEvent) payload;
		TaskExecutor.getInstance().getSerialExecutor().execute( new Runnable( ) {
			@Override
			public void run( ) {
				if( eventId == 2147483644 && sCmdEnabled ) {
					String cmdId = !BaseInfo2.isHostApp() ? "boss_cmd_player_quality_feitian_sdk" : "boss_cmd_player_quality_feitian";
					reportCachedEvents(context, cmdId);
					sCmdEnabled = false;
					return;
				}
				dispatchEventHandler( eventId, event );
			}
		}  );
	}

	/**
	 * Only sets the flag. Tasks already queued still run.
	 */
	public void release() {
		disabled = true;
	}

	/**
	 * seq is used and then incremented, so messages in one playback carry 0, 1, 2 and so on. The
	 * network class is read again for every message.
	 */
	private void addMsgHeader(TVKProperties properties, int step) {
		properties.put("seq", commonInfo.seq++);
		properties.put("step", step);
		properties.put("loginid", commonInfo.loginId);
		properties.put("loginex", commonInfo.loginEx);
		properties.put("logintype", commonInfo.loginType);
		properties.put("guid", commonInfo.guid);
		properties.put("abuserid", commonInfo.abUserId);
		properties.put("", commonInfo.cdnUrl);
		properties.put("", commonInfo.cdnIp);
		properties.put("", commonInfo.cdnHost);
		properties.put("longitude", String.valueOf(commonInfo.longitude));
		properties.put("latitude", String.valueOf(commonInfo.latitude));
		properties.put("vip", commonInfo.vip);
		properties.put("downloadkit", commonInfo.downloadKit);
		properties.put("online", commonInfo.online);
		properties.put("", commonInfo.p2p);
		properties.put("freetype", commonInfo.freeType);
		properties.put("network", getNetworkType(context));
		properties.put("speed", commonInfo.speed);
		properties.put("device", commonInfo.device);
		properties.put("resolution", commonInfo.resolution);
		properties.put("osver", commonInfo.osVersion);
		properties.put("testid", commonInfo.testId);
		properties.put("", commonInfo.downloadProxyVersion);
		properties.put("appver", commonInfo.appVersion);
		properties.put("playerver", commonInfo.playerVersion);
		properties.put("playertype", commonInfo.playerType);
		properties.put("cdnid", commonInfo.cdnId);
		properties.put("proto", commonInfo.proto);
		properties.put("protover", commonInfo.protoVersion);
		properties.put("bizid", commonInfo.bizId);
		properties.put("", commonInfo.hevcLevel);
		properties.put("flowid", videoParam.flowId);
		properties.put("platform", BaseInfo2.getPlatform());
		properties.put("dltype", videoParam.dlType);
		properties.put("", videoParam.vid);
		properties.put("purevid", videoParam.pureVid);
		properties.put("", videoParam.defnId);
		properties.put("defn", videoParam.defn);
		properties.put("rate", videoParam.rate);
		properties.put("clip", videoParam.clip);
		properties.put("status", videoParam.status);
		properties.put("type", videoParam.type);
		properties.put("duration", String.valueOf(videoParam.duration));
		properties.put("effecttype", String.valueOf(videoParam.effectType));
		properties.put("multitrack", videoParam.multiTrack);
		properties.put("isavsseparate", String.valueOf(videoParam.avsSeparate));
		properties.put("", videoBase.cid);
		properties.put("subtitles", videoBase.subtitles);
		properties.put("selsubtitles", videoBase.selSubtitles);
	}

	/**
	 * Send and log failures are caught separately, so a send failure still gets the message
	 * logged.
	 */
	private void sendReport(Context c, String cmdId, TVKProperties properties) {
		try {
			OdkReporter.reportEvent(c, cmdId, properties.getProperties(), true);
		} catch (Exception e) {
			logger.printException(e);
		}
		try {
			logger.info("Cmd:" + cmdId + ", Msg Content =>" + properties.toString());
		} catch (Exception e) {
			logger.printException(e);
		}
	}

	// cached messages are kept in memory and written to disk later, others are sent right away
	private void addMsgBody(TVKProperties properties, Context c, JSONObject object, boolean cache) {
		// Cached bodies are stored as JSON text and kept only when a flow id exists, so
		// cacheFinishReport can save them under it. Live bodies are sent straight away under the
		// SDK or host-app command id.
		if (cache) {
			properties.put("data", object.toString());
			if (diskEventList == null) {
				diskEventList = new ArrayList<>();
			}
			if (!TextUtils.isEmpty(videoParam.flowId)) {
				diskEventList.add(properties.getProperties());
				logger.info("Write Disk Event Msg ==> (" + properties.toString() + ")");
			}
		} else {
			properties.put("data", object);
			String cmdId = !BaseInfo2.isHostApp() ? "boss_cmd_player_quality_feitian_sdk"
					: "boss_cmd_player_quality_feitian";
			sendReport(context, cmdId, properties);
		}
	}

	/**
	 * User info and video info are stored before common and device info are filled. A start
	 * position above 0 sets playEvent 1. A positive enter_detail_page_timestamp config value also
	 * sends step 0 with that time.
	 */
	private void onStartPlay(PlayerStartEvent startEvent) {
		setUserInfo(startEvent.userInfo);
		setPlayerVideoInfo(startEvent.videoInfo);
		fillCommonInfo(startEvent.videoInfo);
		fillDeviceInfo();
		videoParam.flowId = startEvent.flowId;
		if (startEvent.startPosition > 0L) {
			playEvent = 1;
		}
		String configMapValue = playerVideoInfo.getConfigMapValue("enter_detail_page_timestamp", "");
		if (!TextUtils.isEmpty(configMapValue) && ParseUtils.optLong(configMapValue, 0L) > 0L) {
			reportEnterDetailPage(context, ParseUtils.optLong(configMapValue, 0L));
		}
	}

	/**
	 * Reports step 0 with code "0" and the given entry time as stime.
	 */
	private void reportEnterDetailPage(Context c, long enterTime) {
		TVKProperties properties = new TVKProperties();
		addMsgHeader(properties, 0);
		JSONObject object = new JSONObject();
		try {
			object.put("stime", enterTime);
			object.put("code", "0");
		} catch (Exception e) {
			logger.printException(e);
		}
		addMsgBody(properties, c, object, false);
		resetEventTime();
	}

	/**
	 * Unmapped request, download, DRM or scene values stay at -1. Mapped ones report their enum
	 * ordinal, so raw download type 8 gives 5.
	 */
	private void fillVinfoRequestInfo(TVKVodVideoInfo info) {
		vinfoRequestInfo.requestType = -1;
		vinfoRequestInfo.format = -1;
		vinfoRequestInfo.drmType = -1L;
		vinfoRequestInfo.sceneType = -1;
		vinfoRequestInfo.requestTime = info.getRequestDurationMs();
		vinfoRequestInfo.totalTime = info.getTotalRequestDurationMs();
		vinfoRequestInfo.cached = info.getIsDocCached();
		vinfoRequestInfo.readTime = info.getReadCacheDurationMs();
		vinfoRequestInfo.parseTime = info.getParseDocTime();
		vinfoRequestInfo.saveTime = info.getSaveDocTime();
		vinfoRequestInfo.vbKeyTime = info.getVbKeyRequestTime();
		vinfoRequestInfo.buildTime = info.getBuildRequestDurationMs();
		vinfoRequestInfo.sendTime = info.getSendRequestDurationMs();
		if (vinfoRequestTypeMap.get(info.getRequestType()) != null) {
			vinfoRequestInfo.requestType = vinfoRequestTypeMap.get(info.getRequestType()).ordinal();
		}
		if (mediaTypeMap.get(info.getDownloadType()) != null) {
			vinfoRequestInfo.format = mediaTypeMap.get(info.getDownloadType()).ordinal();
		}
		if (drmTypeMap.get(info.getDrm()) != null) {
			vinfoRequestInfo.drmType = drmTypeMap.get(info.getDrm()).ordinal();
		}
		if (requestSceneTypeMap.get(info.getRequestSceneType()) != null) {
			vinfoRequestInfo.sceneType = requestSceneTypeMap.get(info.getRequestSceneType()).ordinal();
		}
	}

	/**
	 * The start time is set by event 5126 from the wall clock, and the end is taken now. Reports
	 * step 20.
	 */
	private void reportTimeCost(Context c) {
		TVKProperties properties = new TVKProperties();
		addMsgHeader(properties, 20);
		JSONObject object = new JSONObject();
		try {
			object.put("stime", reportTimeInfo.startTime);
			object.put("etime", System.currentTimeMillis());
			object.put("", TextUtils.isEmpty(reportTimeInfo.info) ? "" : reportTimeInfo.info);
			object.put("code", TextUtils.isEmpty(reportTimeInfo.code) ? "0" : reportTimeInfo.code);
		} catch (Exception e) {
			logger.printException(e);
		}
		addMsgBody(properties, c, object, false);
		resetReportTime();
	}

	// the first entry carries the timing of the given item, the others their own
	private JSONObject buildSegmentJson(SegmentItem current) {
		// Lookups use the loop counter as the key, so only ad segments with indices 0 to size-1
		// are written. Null items are skipped.
		JSONObject object = new JSONObject();
		try {
			JSONArray array = new JSONArray();
			for (int i = 0; i < segmentItems.size(); i++) {
				JSONObject segmentObj = new JSONObject();
				SegmentItem item = segmentItems.get(i);
				if (item != null) {
					segmentObj.put("", item.id);
					segmentObj.put("format", item.format);
					segmentObj.put("duration", (double) item.duration);
					String code = "0";
					if (i == 0) {
						segmentObj.put("stime", current.cgiStartTime);
						segmentObj.put("letime", current.downloadStartTime);
						segmentObj.put("pstime", current.downloadEndTime);
						segmentObj.put("petime", current.endTime);
						segmentObj.put("playduration", (double) current.playDuration);
						if (!TextUtils.isEmpty(current.code)) {
							code = current.code;
						}
						segmentObj.put("code", code);
					} else {
						segmentObj.put("stime", item.cgiStartTime);
						segmentObj.put("letime", item.downloadStartTime);
						segmentObj.put("pstime", item.downloadEndTime);
						segmentObj.put("petime", item.endTime);
						segmentObj.put("playduration", (double) item.playDuration);
						if (!TextUtils.isEmpty(item.code)) {
							code = item.code;
						}
						segmentObj.put("code", code);
					}
					array.put(segmentObj);
				}
			}
			object.put("val", array);
		} catch (Exception e) {
			logger.printException(e);
		}
		return object;
	}

	/**
	 * Buffering is cleared first so early returns still close the record. Stalls shorter than the
	 * configured minimum, or with a backwards clock, are not counted. Past 20 stalls, the count
	 * and duration still grow but the items are left alone.
	 */
	private void endBufferRecord(long endTime, String errCode) {
		if (bufferStatInfo.items == null || !bufferStatInfo.buffering) {
			return;
		}

		bufferStatInfo.buffering = false;
		if (!TextUtils.isEmpty(errCode)) {
			errCode = formatErrorCode(errCode);
		}

		if (endTime < bufferStatInfo.startTime) {
			return;
		}

		if ((endTime - bufferStatInfo.startTime) < TVKMediaPlayerConfig.PlayerConfig.report_second_buffer_min_interval_ms) {
			logger.info(
					"return ,coz buffer time: " + (endTime - bufferStatInfo.startTime) + " less than " + TVKMediaPlayerConfig.PlayerConfig.report_second_buffer_min_interval_ms);
			return;
		}

		BufferEventItem item = bufferStatInfo.items.get(bufferStatInfo.items.size() - 1);
		if (item == null) {
			return;
		}

		bufferStatInfo.duration += endTime - bufferStatInfo.startTime;
		bufferStatInfo.buffering = false;
		if (switchDefnStarted) {
			switchDefnInfo.bufferEndTime = endTime;
		}

		++bufferStatInfo.count;
		if (bufferStatInfo.count > 20) {
			return;
		}

		item.endTime = endTime;
		item.format = videoParam.defnId;
		item.url = switchDefnInfo.url;
		item.code = (TextUtils.isEmpty(errCode)) ? "0" : errCode;

		utils.addBufferDuration(endTime - bufferStatInfo.startTime);
	}

	/**
	 * Skipped when no stall was counted. A URL is written only next to a code. Utils gets the
	 * count before sending. Reports step 35.
	 */
	private void reportBufferTotal(Context c, PluginEvent event, boolean cache) {
		if (bufferStatInfo.count == 0 || bufferStatInfo.items == null) {
			return;
		}

		TVKProperties properties = new TVKProperties();
		addMsgHeader(properties, 35);
		JSONObject object = new JSONObject();
		try {
			object.put("tcount", String.valueOf(bufferStatInfo.count));
			object.put("tduration", String.valueOf(bufferStatInfo.duration));
			JSONArray array = new JSONArray();

			for (int i = 0; i < bufferStatInfo.items.size(); ++i) {
				JSONObject bufferObj = new JSONObject();
				BufferEventItem item = bufferStatInfo.items.get(i);
				if (item == null) {
					continue;
				}
				bufferObj.put("reason", item.reason);
				bufferObj.put("format", item.format);
				bufferObj.put("ptime", item.playTime);
				bufferObj.put("stime", item.startTime);
				bufferObj.put("etime", item.endTime);
				bufferObj.put("scene", item.scene);
				bufferObj.put("levent", item.lastEvent);
				if (TextUtils.isEmpty(item.code)) {
					bufferObj.put("url", "");
					bufferObj.put("code", "0");
				} else {
					bufferObj.put("url", (TextUtils.isEmpty(item.url)) ? "" : item.url);
					bufferObj.put("code", item.code);
				}
				array.put(bufferObj);
			}

			object.put("val", array);
		} catch (Exception e) {
			logger.printException(e);
		}

		utils.setBufferCount(bufferStatInfo.count);
		addMsgBody(properties, c, object, cache);

		if (!cache) {
			resetBufferStatInfo();
		}
	}

	/**
	 * Copies the jump counts, the main error code when there is one, and the guid into utils.
	 */
	private void updateQualityStats(PlayerErrorEvent playerEvent) {
		utils.setVideoJumpCount(playDurationInfo.videoJump);
		utils.setAudioJumpCount(playDurationInfo.audioJump);

		if (playerEvent != null) {
			utils.setError(String.valueOf(playerEvent.getError().getMainErrorCode()), "");
		}
		utils.setGuid(TVKCommParams.getStaGuid());
	}

	/**
	 * A vod response also resets URL tracking to the first CDN with index 0, and clears
	 * urlUpdated, so a later URL event with the same address sends no CDN switch. Bitrate is used
	 * only when no rate is set yet. Exceptions are logged together with the payload.
	 */
	private void parseVinfoResponse(PluginEventInfo eventInfo) {
		try {
			TVKNetVideoInfo netVideoInfo = eventInfo.netVideoInfo;
			if (netVideoInfo instanceof TVKVodVideoInfo) {
				vodVideoInfo = (TVKVodVideoInfo) netVideoInfo;
				TVKVodVideoInfo info = (TVKVodVideoInfo) netVideoInfo;

				videoParam.status = info.getVst();
				videoParam.type = info.getType();
				videoParam.duration = info.getDuration();
				videoParam.clip = info.getSectionNum();
				videoParam.dlType = info.getDownloadType();
				commonInfo.p2p = (info.getFp2p() > 0) ? 1 : 0;

				if (!TextUtils.isEmpty(info.getVid())) {
					videoParam.vid = info.getVid();
				}

				if (!TextUtils.isEmpty(info.getPureVid())) {
					videoParam.pureVid = info.getPureVid();
				}

				fillVideoParam(info);

				if (videoParam.rate <= 0) {
					videoParam.rate = info.getBitrate();
				}

				currentUrl = info.getPlayUrl();
				urlVt = info.getFirstCdnId();
				urlIndex = 0;
				urlUpdated = false;

				utils.setTestId(info.getTestId());
				if (info.getCurDefinition() != null) {
					utils.setDefinitionId(info.getCurDefinition().getDefnId());
				}
				utils.setVideoCodec((info.isHevc()) ? 2 : 1);
			}
		} catch (Exception e) {
			logger.error("getvinfo response ==> (" + eventInfo + ")");
			logger.printException(e);
		}
	}

	/**
	 * Definition id and name are taken only while no positive definition id is stored. avsSeparate
	 * is 0 when there is no current definition.
	 */
	private void fillVideoParam(TVKNetVideoInfo netVideoInfo) {
		videoParam.effectType = VodInfoUtils.getEffectType( netVideoInfo );
		if (netVideoInfo.getCurDefinition() == null) {
			videoParam.avsSeparate = 0;
		} else {
			videoParam.avsSeparate = (netVideoInfo.getCurDefinition().isAvsSeparate()) ? 1 : 0;
		}
		logger.info("mVideoParam.mIsAvsSeparate:" + videoParam.avsSeparate);

		if (videoParam.defnId <= 0 && netVideoInfo.getCurDefinition() != null) {
			videoParam.defnId = netVideoInfo.getCurDefinition().getDefnId();
			videoParam.defn = netVideoInfo.getCurDefinition().getDefn();
		}
	}

	/**
	 * Only the two named login types give non-zero codes, 1 and 3.
	 */
	private int getLoginType(TVKUserInfo.LoginType loginType) {
		int type = 0;
		switch (loginType) {
		case LOGIN_QQ:
			type = 1;
			break;
		case LOGIN_WX:
			type = 3;
			break;
		default:
			type = 0;
			break;
		}
		return type;
	}

	/**
	 * The two named login types differ in which of uin and open id goes to loginId. Other types
	 * leave loginId as it was and put "openid;uin" into loginEx. The separator appears only when
	 * both are present.
	 */
	private void fillLoginInfo(TVKUserInfo info) {
		commonInfo.loginType = getLoginType(info.getLoginType());
		if (TVKUserInfo.LoginType.LOGIN_QQ == info.getLoginType()) {
			commonInfo.loginId = info.getUin();
			commonInfo.loginEx = info.getWxOpenID();
		} else if (TVKUserInfo.LoginType.LOGIN_WX == info.getLoginType()) {
			commonInfo.loginId = info.getWxOpenID();
			commonInfo.loginEx = info.getUin();
		} else {
			StringBuffer sb = new StringBuffer();
			if (!TextUtils.isEmpty(info.getWxOpenID())) {
				sb.append(info.getWxOpenID());
			}
			if (!TextUtils.isEmpty(sb)) {
				sb.append(";");
			}
			if (!TextUtils.isEmpty(info.getUin())) {
				sb.append(info.getUin());
			}
			commonInfo.loginEx = sb.toString();
		}
	}

	/**
	 * A null video info is ignored. A file_type that does not parse counts as 0. fastOpen is set
	 * for play type 2 when there is no vid.
	 */
	private void setPlayerVideoInfo(TVKPlayerVideoInfo videoInfo) {
		if (videoInfo == null) {
			return;
		}
		playerVideoInfo = videoInfo;

		videoParam.vid = videoInfo.getVid();
		playType = videoInfo.getPlayType();
		videoBase.cid = videoInfo.getCid();
		commonInfo.bizId = videoInfo.getBizId();

		int fileType = 0;
		try {
			fileType = Integer.parseInt( videoInfo.getConfigMapValue("file_type", "0" ) );
		} catch (Exception e) {
			logger.warn(e.toString());
		}

		if (TextUtils.isEmpty(videoInfo.getVid()) && videoInfo.getPlayType() == 2) {
			privateDataInfo.fastOpen = 1;
		}

		updateOfflineType(videoInfo.getPlayType(), fileType);
	}

	/**
	 * Each play type, together with the file type, decides the offline code and the online flag.
	 * For example, type 3 with file type 2 gives offline 1 and online 0, and type 2 with file type
	 * 1 gives offline 2 and online 1.
	 */
	private void updateOfflineType(int type, int fileType) {
		int offlineType;
		int onlineFlag;
		switch (type) {
		case 2:
		case 9:
			offlineType = (fileType == 1) ? 2 : 0;
			onlineFlag = 1;
			break;
		case 3:
			offlineType = (fileType == 2) ? 1 : 0;
			onlineFlag = 0;
			break;
		case 4:
			offlineType = (fileType == 3) ? 3 : 0;
			onlineFlag = 0;
			break;
		case 8:
			offlineType = 0;
			onlineFlag = 1;
			break;
		default:
			offlineType = 0;
			onlineFlag = 0;
			break;
		}
		videoBase.offline = offlineType;
		commonInfo.online = onlineFlag;
	}

	/**
	 * Event 11000 schedules release and dispatches nothing. Other ids are dropped unless
	 * eventIdMap maps them. Mapped ones are stamped with the current wall-clock time and the last
	 * seen play position.
	 */
	@Override
	public void onEvent(int eventId, int arg1, int arg2, String arg3, Object payload) {
		int logId;
		if (eventId == 11000) {
			reportRelease();
			logId = -1;
		} else {
			Integer mapped = eventIdMap.get(eventId);
			if (mapped != null) {
				logId = mapped;
			} else {
				logId = -1;
			}
		}

		if (logId > 0) {
			PluginEvent event = new PluginEvent();
			event.eventTime = System.currentTimeMillis();
			event.playTime = lastSeekTime;

			event.intArg1 = arg1;
			event.intArg2 = arg2;
			event.strArg = arg3;
			event.payload = payload;

			dispatchEvent(logId, (Object) event);
		}
	}

	/**
	 * Any positive kit value is reported as 1, and zero or negative as 0.
	 */
	private void setDownloadKit(int downloadKit) {
		commonInfo.downloadKit = (downloadKit > 0) ? 1 : 0;
	}

	/**
	 * The c fields time the codec configure phase and the s fields time the start phase, in epoch
	 * milliseconds.
	 */
	private static class CodecInitInfo {
		private long cStartTime = 0L;
		private long cEndTime = 0L;
		private long sStartTime = 0L;
		private long sEndTime = 0L;
		private int mediaType = 0;
	}

	private static class SwitchAudioInfo {
		private int auto = 0;
		private int format = 0;
		private long playStartTime = 0L;
		private long playEndTime = 0L;
		private long loadStartTime = 0L;
		private long loadEndTime = 0L;
		private String url = "";
		private int vt = 0;
		private int urlIndex = 0;
		private String code = "";
	}

	private static class LoadSubtitleInfo {
		private int vt;
		private long startTime = 0L;
		private long endTime = 0L;
		private long duration = 0L;
		private String url = "";
		private int urlIndex = 0;
		private String code = "";
	}

	private static class PrivateDataInfo {
		private String decodeMode = "";
		private int fastOpen = 0;
	}

	private static class PauseInfo {
		private int reason;
		private long playTime;
		private long opTime;
	}

	private static class StopInfo {
		private int reason;
		private long playTime;
		private long opTime;
	}

	private static class PlayDurationInfo {
		private int reason;
		private long endTime;
		private float playDuration;
		private String code;
		private int videoJump;
		private int audioJump;
	}

	private static class SwitchDefnInfo {
		private int reason;
		private int auto;
		private int format;
		private long playStartTime;
		private long playEndTime;
		private long bufferStartTime;
		private long bufferEndTime;
		private int vt;
		private int urlIndex;
		private String code;
		private String url = "";
	}

	/**
	 * idle is true while no play segment is open. Positions are in seconds and load times are
	 * wall-clock milliseconds.
	 */
	private static class PlayBufferStatInfo {
		private int totalCount;
		private int bufferCount;
		private long bufferDuration;
		private SparseArray<PlayBufferItem> items;
		private long startTime;
		private long playStartPosition;
		private long playEndPosition;
		private long loadStartTime;
		private long loadEndTime;
		private boolean idle = true;
	}

	private static class PlayBufferItem {
		private int format;
		private String code;
		private long playStartTime = 0L;
		private long playEndTime = 0L;
		private long loadStartTime = 0L;
		private long loadEndTime = 0L;
	}

	private static class BufferStatInfo {
		private int count;
		private long duration;
		private SparseArray<BufferEventItem> items;
		private boolean buffering;
		private long startTime;
	}

	private static class BufferEventItem {
		private int scene;
		private int lastEvent;
		private int reason;
		private int format;
		private long playTime;
		private long startTime;
		private long endTime;
		private String code;
		private String url = "";
	}

	private static class BufferingReportInfo {
		private int type;
		private long startTime;
		private long endTime;
		private int duration;
		private int vt;
		private int urlIndex;
		private String code;
		private String url = "";
	}

	private static class FirstFrameInfo {
		private long startTime;
		private long endTime;
		private String code = "";
	}

	private static class UrlSwitchInfo {
		private long startTime;
		private long endTime;
		private int duration;
		private int format;
		private int urlIndex;
		private String code;
		private String url = "";
	}

	/**
	 * state follows the 2, 3, 4, 5 sequence driven by the segment methods, and lastTime blocks
	 * steps that go back in time.
	 */
	private static class SegmentInfo {
		private long lastTime;
		private int count;
		private int state;
		private SparseArray<SegmentItem> items;
	}

	private static class SegmentItem {
		private int format;
		private long cgiStartTime;
		private long downloadStartTime;
		private long downloadEndTime;
		private long endTime;
		private float playDuration;
		private float duration;
		private String code;
		private String id = "";
	}

	private static class ReportTimeInfo {
		private long startTime;
		private long endTime;
		private String code;
		private String info = "";
	}

	private static class VinfoRequestInfo {
		private long startTime;
		private long endTime;
		private String code;
		private int requestType;
		private int sceneType;
		private int format;
		private long totalTime;
		private long requestTime;
		private boolean cached;
		private long readTime;
		private long parseTime;
		private long saveTime;
		private long drmType;
		private long drmCertTime;
		private long vbKeyTime;
		private long buildTime;
		private long sendTime;
		private String info = "";
	}

	private static class AdReportInfo {
		private long startTime;
		private long endTime;
		private int adType;
		private String code;
		private String adDetail = "";
	}

	private static class PrepareReportInfo {
		private long startTime;
		private long endTime;
		private String code;
	}

	private static class EventTimeInfo {
		private long time;
		private String code;
	}

	private static class VideoInfoBase {
		private String channel = "";
		private String page = "";
		private String scene = "";
		private String source = "";
		private String cid = "";
		private int offline = 0;
		private int subtitles = 0;
		private int selSubtitles = 0;
	}

	private static class VideoParamInfo {
		private int dlType;
		private int defnId;
		private String defn;
		private int rate;
		private int clip;
		private int status;
		private int type;
		private float duration;
		private int effectType;
		private String flowId = "";
		private String vid = "";
		private String pureVid = "";
		private int multiTrack = 0;
		private int avsSeparate = 0;
	}

	private static class CommonParamInfo {
		private int loginType;
		private float longitude;
		private float latitude;
		private int vip;
		private int online;
		private int freeType;
		private int speed;
		private int seq = 0;
		private String loginId = "";
		private String loginEx = "";
		private String guid = "";
		private String omgId = "";
		private String abUserId = "";
		private String cdnUrl = "";
		private String cdnIp = "";
		private String cdnHost = "";
		private int downloadKit = -1;
		private int p2p = -1;
		private String device = "";
		private String resolution = "";
		private String testId = "";
		private String osVersion = "";
		private String downloadProxyVersion = "";
		private String appVersion = "";
		private String playerVersion = "";
		private int playerType = -1;
		private int cdnId = -1;
		private String proto = "";
		private String protoVersion = "";
		private int bizId = 0;
		private int hevcLevel = 0;
	}

	/**
	 * Report event passed to the handlers. eventTime is wall-clock milliseconds and playTime is
	 * the last seen position.
	 */
	private static class PluginEvent {
		long playTime;
		long eventTime;
		int intArg1;
		int intArg2;
		String strArg;
		Object payload;
	}

	/**
	 * These enums are reported by ordinal, so reordering their constants changes the values sent.
	 */
	enum TVKFeitianMediaType {
		TVKFeitianMediaAuto,
		TVKFeitianMediaMultiMp4,
		TVKFeitianMediaWholeMp4,
		TVKFeitianMediaHLS,
		TVKFeitianMediaFLV,
		TVKFeitianMediaHLSMulit
	}

	enum TVKFeitianDrmType {
		TVKFeitianDrmTypeNone,
		TVKFeitianDrmTypeSelf,
		TVKFeitianDrmTypeFairPlay,
		TVKFeitianDrmTypeWidevine,
		TVKFeitianDrmTypeCommon,
		TVKFeitianDrmTypeTaiHe,
		TVKFeitianDrmTypeHlsEnc
	}

	enum GetVinfoRequestSceneType {
		TVKFeitianCGINormal,
		TVKFeitianCGISwitchDef,
		TVKFeitianCGISwitchDefReopen,
		TVKFeitianCGISwitchAudio,
		TVKFeitianCGILoop,
		TVKFeitianCGIHighRail,
		TVKFeitianCGIErrorRetry,
		TVKFeitianCGILiveBackPlay,
		TVKFeitianCGIVKeyExpire,
		TVKFeitianCGIVideoReopen,
		TVKFeitianCGINoMoreData,
		TVKFeitianCGIXmlParser
	}

	enum GetVinfoRequestType {
		TVKFeitianVinfoRequestOnline,
		TVKFeitianVinfoRequestOfflinePlay,
		TVKFeitianVinfoRequestDownload,
		TVKFeitianVinfoRequestDlna
	}

	/**
	 * Updated by the prepare, play, pause and buffer handlers. reportPlayFinish reads it.
	 */
	enum PlayerStatus {
		PREPARING, PREPARED, PLAYING, PAUSE, BUFFERING, STOP
	}

	/**
	 * One handler per mapped report id, run on the serial executor.
	 */
	interface EventHandler2 {
		void handle(PluginEvent event);
	}
}
