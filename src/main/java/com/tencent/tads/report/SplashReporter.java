/*
 * Collects splash-ad monitoring records and ad ping events and sends them from background threads.
 * The fill methods turn each event into a JSON record and add it to one of two places: a pending
 * array that is written to SharedPreferences after every append, or a per-selectId list in memory
 * that mergePreBody later moves into the pending array. start schedules a periodic worker, and
 * reportNow runs the same worker once. That worker first replays ping events saved after earlier
 * failures, then wraps the pending array with global fields into one gzip POST and clears it.
 * Exposure, click, MMA, mind and exception pings all go through doPingEventReport, which saves
 * offline or failed sends with a failure count for later replay. A latch, released once the
 * constructor has reloaded the saved array, makes appends and merges wait so that the reload
 * cannot replace records added after it.
 */
package com.tencent.tads.report;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.adcore.mma.api.Countly;
import com.tencent.adcore.network.AdCoreHttpUtils;
import com.tencent.adcore.network.AdCorePersistentCookieStore;
import com.tencent.adcore.report.AdCoreReporter;
import com.tencent.adcore.service.AdCoreConfig;
import com.tencent.adcore.service.AdCoreCookie;
import com.tencent.adcore.service.AppAdCoreConfig;
import com.tencent.adcore.utility.AdCoreSystemUtil;
import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.utility.SLog;
import com.tencent.adcore.utility.WorkThreadManager;
import com.tencent.tads.cache.TadStat;
import com.tencent.tads.data.TadEmptyItem;
import com.tencent.tads.data.TadLocItem;
import com.tencent.tads.data.TadOrder;
import com.tencent.tads.data.TadPojo;
import com.tencent.tads.manager.TadConfig;
import com.tencent.tads.manager.TadManager;
import com.tencent.tads.service.SplashConfig;
import com.tencent.tads.splash.SplashManager;
import com.tencent.tads.utility.TadUtil;

import java.net.CookieManager;
import java.net.CookieStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton. The lock monitor guards body, preLock guards preBodyMap, and the
 * instance monitor serializes sending and persisting ping events.
 */
public class SplashReporter extends AdCoreReporter
{
	private static final String TAG = "SplashReporter";
	
	private static final String KEY_BID = "bid";
	private static final String KEY_PF = "pf";
	private static final String KEY_CONFIGVERSION = "configversion";
	private static final String KEY_ADTYPE = "adtype";
	private static final String KEY_DATA = "data";
	private static final String KEY_BODY = "body";
	private static final String KEY_APPUSER = "appuser";
	private static final String KEY_ERRORCODE = "errorcode";
	private static final String KEY_CUSTOM = "custom";
	public static final String KEY_REQUESTID = "requestid";
	public static final String KEY_DURATION = "duration";
	public static final String KEY_NETWORKTYPE = "networktype";
	public static final String KEY_INDEX = "index";
	public static final String KEY_CHANNEL = "channel";
	private static final String KEY_ERRORTYPE = "errortype";
	public static final String KEY_OID = "oid";
	public static final String KEY_UOID = "uoid";
	public static final String KEY_SOID = "soid";
	public static final String KEY_CID = "cid";
	public static final String KEY_CLICKX = "clickx";
	public static final String KEY_CLICKY = "clicky";
	public static final String KEY_CLICKTIME = "clicktime";
	public static final String KEY_LOADDURATION = "loadduration";
	public static final String KEY_STAYDURATION = "stayduration";
	public static final String KEY_ISFIRST = "isfirst";
	public static final String KEY_ISCPM = "iscpm";
	public static final String KEY_DISPLAYID = "displayid";
	public static final String KEY_SKIPTIME = "skiptime";
	private static final String KEY_APPTYPE = "apptype";
	private static final String KEY_TIMEPERIOD = "timeperiod";
	public static final String KEY_LOSSCODE = "losscode";
	private static final String KEY_PLAYROUND = "playround";
	private static final String KEY_CALLTYPE = "calltype";
	private static final String KEY_CALLFROM = "callfrom";
	private static final String KEY_CALLID = "callid";
	private static final String KEY_THIRDPARTYURL = "thirdpartyurl";

	/**
	 * Compared after failedCount has been incremented for a failed send. The event is saved again
	 * only while the count is below this value, so the send failure that brings it to 5 ends
	 * retries. The offline path in doPingEventReport saves without this check.
	 */
	private static final int PING_EVENT_RETRY_COUNT = 5;//事件上报重试次数

	public static final String PRELOAD_RESOURCE_MD5_ERROR = "1";//开屏预下载物料资源MD5校验错误
	public static final String PRELOAD_RESOURCE_NETWORK_ERROR = "2";//开屏预下载物料资源网络错误

	public static final String APP_TYPE_APP = "0";//打开应用市场、应用详情页、其他系统应用
	public static final String APP_TYPE_MINI_APP = "1";//打开小程序

	/**
	 * SharedPreferences file and key that hold the serialized pending array. It is rewritten after
	 * each append or merge and set to "" once toPostBody has taken the records.
	 */
	private static final String BODY_SP = "BODY_SP";
	private static final String BODY_SP_KEY_CURRENT_BODY = "CURRENT_BODY";
	
	/**
	 * Sent unchanged as the bid field of every batched POST body.
	 */
	private static final String BID = "10041007";

	/**
	 * SharedPreferences file for ping events whose send failed or was skipped while offline. Each
	 * key is the event's persisted string and each value is its failure count.
	 */
	private static final String SPLASH_PING_EVENT_SP = "SPLASH_PING_EVENT_SP";

	/**
	 * pf, configversion and adType are filled once by initGlobalParams and then reused. data is
	 * refreshed each time a POST body is built. appUser is looked up from the cookie store until a
	 * non-empty value is found.
	 */
	private String pf;
	private String configversion;
	private String adType;
	private String data;
	private String appUser;
	
	/**
	 * Zero-length arrays used only as monitors. doMergePreBody takes lock before preLock, so any
	 * new code that needs both must take them in the same order.
	 */
	private byte[] lock = new byte[0];

	private byte[] preLock = new byte[0];

	/**
	 * Records waiting for the next batched POST. The saved array replaces it at startup, and
	 * toPostBody replaces it with a new empty array after building a body.
	 */
	private JSONArray body = new JSONArray();

	/**
	 * Records filled with a selectId, grouped by that id. They exist only in memory and are never
	 * posted until mergePreBody moves them into body.
	 */
	private Map<String, JSONArray> preBodyMap = new HashMap<String, JSONArray>();

	private SharedPreferences mSp;

	/**
	 * Counted down exactly once by the constructor's loader task, whether or not a saved array was
	 * found.
	 */
	private CountDownLatch latch = new CountDownLatch(1);


	/**
	 * The load runs on the cached thread pool, so getInstance returns before the saved array has
	 * been read. Code that touches body waits on latch for this reason.
	 */
	private SplashReporter()
	{
		WorkThreadManager.getInstance().getCachedThreadPool().execute(new Runnable() {
			@Override
			public void run()
			{
				JSONArray currentBody = getBody();

				if (currentBody != null) {
					synchronized (lock) {
						// This assigns the saved array rather than merging it. Records appended
						// before this point would be dropped, which is why fillIntoBody and
						// doMergePreBody await the latch first.
						body = currentBody;
						SLog.d(TAG, "last body init finished, body: " + body);
					}
				}

				// Placed outside the if, so waiters are released even when nothing was stored, no
				// context was available, or the stored text did not parse.
				latch.countDown();
			}
		});
	}
	
	/**
	 * Holder-class idiom: the JVM builds INSTANCE on the first getInstance call, and it guarantees
	 * a single, thread-safe construction.
	 */
	private static class SplashReporterHolder
	{  
        private static SplashReporter INSTANCE = new SplashReporter();  
    }  

	public static SplashReporter getInstance()
	{
		return SplashReporterHolder.INSTANCE;
	}

	/**
	 * Relies on the inherited scheduledThreadPool being usable after super.start(). The first dp3
	 * run comes 1 second later, then one run every interval seconds.
	 */
	@Override
	public void start()
	{
		super.start();

		long dp3ReportInterval = SplashConfig.getInstance().getSplashDp3ReportInterval();


		SLog.d(TAG, "start, dp3ReportInterval: " + dp3ReportInterval);

		try {
			// The interval must be positive, because scheduleAtFixedRate rejects a zero or
			// negative period with IllegalArgumentException. A rejected schedule is only logged,
			// so no periodic reporting happens until reportNow is called.
			scheduledThreadPool.scheduleAtFixedRate(new Dp3ReportWorker(), 1, dp3ReportInterval, TimeUnit.SECONDS);
		} catch (RejectedExecutionException e) {
			SLog.e(TAG, "scheduledThreadPool error.", e);
		}
	}

	@Override
	public void stop()
	{
		SLog.d(TAG, "stop");
		super.stop();
	}
	
	/**
	 * pf, configversion and adType are computed only while they are empty. data is recomputed on
	 * every call, so each POST carries a fresh value.
	 */
	private void initGlobalParams()
	{
		if (TextUtils.isEmpty(pf)) {
			pf = AdCoreSystemUtil.getPf();
		}
		
		if (TextUtils.isEmpty(configversion)) {
			configversion = AdCoreConfig.getInstance().getVersion();
		}

		if (TextUtils.isEmpty(adType)) {
			adType = "splash";
		}
		data = TadUtil.getEncryptDataStr();
	}

	/**
	 * Returns null in four cases: no context yet, no stored value, the "" written by toPostBody,
	 * or malformed JSON. For example, a stored "" returns null, so the constructor keeps its new
	 * empty array.
	 */
	private JSONArray getBody()
	{
		JSONArray jsonArray = null;
		String body = "";
		SharedPreferences sp = getBodySp();
		if (sp != null) {
			body = sp.getString(BODY_SP_KEY_CURRENT_BODY, body);
		} else {
			return null;
		}

		SLog.d(TAG, "getBody, bodyStr: " + body);

		if (TextUtils.isEmpty(body)) {
			return null;
		}

		try {
			jsonArray = new JSONArray(body);
		} catch (JSONException e) {
			SLog.e(TAG, "getBody error.", e);
		}

		return jsonArray;
	}

	/**
	 * null is ignored, while "" is stored and means nothing is pending. apply() writes
	 * asynchronously.
	 */
	private void putCurrentBody(String bodyStr)
	{
		if (bodyStr == null) {
			return;
		}

		SharedPreferences sp = getBodySp();
		if (sp != null) {
			sp.edit().putString(BODY_SP_KEY_CURRENT_BODY, bodyStr).apply();
		}
	}

	/**
	 * Created lazily because AdCoreUtils.CONTEXT can still be null early on. Until it is set,
	 * getBody and putCurrentBody silently do nothing.
	 */
	private SharedPreferences getBodySp()
	{
		if (mSp == null && AdCoreUtils.CONTEXT != null) {
			mSp = AdCoreUtils.CONTEXT.getSharedPreferences(BODY_SP, Context.MODE_PRIVATE);
		}
		return mSp;
	}


	/**
	 * Stamps the call context that is current when the record is filled onto the given object and
	 * returns that same object. calltype is 1 for a host start and 0 otherwise. If put throws, the
	 * partly stamped object is still returned.
	 */
	private JSONObject processGlobalKey(JSONObject jsonObject)
	{
		if (jsonObject == null) {
			return null;
		}

		int callType = SplashManager.getIsHostStart() ? 1 : 0;
		int callFrom = SplashManager.getStartFrom();
		String callId = SplashManager.getCallId();
		try {
			jsonObject.put(KEY_CALLTYPE, callType);
			jsonObject.put(KEY_CALLFROM, callFrom);
			jsonObject.put(KEY_CALLID, callId);
		} catch (JSONException e) {
			SLog.e(TAG, "processGlobalKey error.", e);
		}

		return jsonObject;
	}

	/**
	 * priceMode 0 maps to "1" and any other value maps to "0". For example, priceMode 2 gives "0".
	 */
	private String isCpm(int priceMode)
	{
		return priceMode == 0 ? "1" : "0";
	}

	public void fill(int errorCode)
	{
		fill(errorCode, null);
	}
	
	/**
	 * Empty key and value arrays give a record holding only errorcode plus the call-context keys.
	 */
	public void fill(int errorCode, String selectId)
	{
		SLog.d(TAG, "splash dp3 fill, errorCode: " + errorCode + ", selectId: " + selectId);
		fill(errorCode, new String[] {}, new String[] {}, selectId);
	}
	
	public void fillCustom(int errorCode, String customMsg)
	{
		fillCustom(errorCode, customMsg, null);
	}
	
	public void fillCustom(int errorCode, String customMsg, String selectId)
	{
		SLog.d(TAG, "fillCustom, errorCode: " + errorCode + ", customMsg: " + customMsg + ", selectId" + selectId);
		
		// The message is stored under "custom".
		fill(errorCode, new String[] {KEY_CUSTOM}, new String[] {customMsg}, selectId);
	}
	
	public void fillNetwork(int errorCode, String requestId, long duration, String networkType)
	{
		fillNetwork(errorCode, requestId, duration, networkType, null);
	}
	
	/**
	 * The duration is stored as a decimal string. For example, 350 becomes "350".
	 */
	public void fillNetwork(int errorCode, String requestId, long duration, String networkType, String selectId)
	{
		StringBuilder sb = new StringBuilder();
		sb.append("fillNetwork, ")
				.append("errorCode: ")
				.append(errorCode)
				.append(", requestId: ")
				.append(requestId)
				.append(", timeCost: ")
				.append(duration)
				.append(", networkType: ")
				.append(networkType)
				.append(", selectId: ")
				.append(selectId);
		SLog.d(TAG, sb.toString());

		fill(errorCode, new String[] {KEY_REQUESTID, KEY_DURATION, KEY_NETWORKTYPE},
				new String[] {requestId, String.valueOf(duration), networkType}, selectId);
	}

	/**
	 * Same as the overload above, plus playround stored as a string.
	 */
	public void fillNetwork(int errorCode, String requestId, long duration, String networkType, int playRound, String selectId)
	{
		final StringBuilder sb = new StringBuilder();
		sb.append("fillNetwork, ")
				.append("errorCode: ")
				.append(errorCode)
				.append(", requestId: ")
				.append(requestId)
				.append(", timeCost: ")
				.append(duration)
				.append(", networkType: ")
				.append(networkType)
				.append(", selectId: ")
				.append(selectId);
		SLog.d(TAG, sb.toString());

		fill(errorCode, new String[] { KEY_REQUESTID, KEY_DURATION, KEY_NETWORKTYPE, KEY_PLAYROUND },
				new String[] { requestId, String.valueOf(duration), networkType, String.valueOf(playRound) }, selectId);
	}

	public void fill(int errorCode, String[] keys, String[] values)
	{
		fill(errorCode, keys, values, null);
	}
	
	/**
	 * Central builder that every fill helper ends in. Keys and values are paired by index. A later
	 * duplicate key, including "errorcode" inside keys, overwrites the earlier value. A null value
	 * leaves its key out, because org.json's put removes the mapping for null.
	 */
	public void fill(int errorCode, String[] keys, String[] values, String selectId)
	{
		StringBuilder sb = new StringBuilder();
		sb.append("splash dp3 fill, ")
				.append("errorCode: ")
				.append(errorCode)
				.append(", keys: ")
				.append(keys)
				.append(", values: ")
				.append(values)
				.append(", selectId: ")
				.append(selectId);

		SLog.d(TAG, sb.toString());
		
		// Empty arrays pass this check. Only null arrays or arrays of different lengths drop the
		// record.
		if (keys == null || values == null || keys.length != values.length) {
			SLog.e(TAG, "fill, keys or values is illegal.");
			return;
		}
		
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put(KEY_ERRORCODE, errorCode);
			
			for (int i = 0; i < keys.length; i++) {
				jsonObject.put(keys[i], values[i]);
			}

			jsonObject = processGlobalKey(jsonObject);

			// Routing rule: a non-empty selectId holds the record back until mergePreBody,
			// otherwise it joins the next batch.
			if (!TextUtils.isEmpty(selectId)) {
				fillIntoPreBody(jsonObject, selectId);
			} else {
				fillIntoBody(jsonObject);
			}
		} catch (JSONException e) {
			SLog.e(TAG, "Splash dp3 fill error.", e);
		}
	}
	
	/**
	 * A non-null order takes precedence over emptyItem. If both are null, nothing is recorded.
	 */
	public void fillSelectOrderComplete(TadManager.TadOrderHolder orderHolder, String selectId)
	{
		SLog.d(TAG, "fillSelectOrderComplete, orderHolder: " + orderHolder + ", selectId: " + selectId);
		if (orderHolder == null) {
			return;
		}

		TadOrder order = orderHolder.order;
		if (order != null) {
			fillSelectOrderComplete(order, selectId);
		} else {
			TadEmptyItem emptyItem = orderHolder.emptyItem;
			if (emptyItem != null) {
				fillSelectOrderComplete(emptyItem, selectId);
			}
		}
	}
	
	/**
	 * Records errorcode 1155. A TadOrder supplies every field. A TadEmptyItem sends soid as "" and
	 * keeps isfirst and iscpm at "0". Any other TadPojo type, or an order whose oid is null,
	 * leaves oid null, so nothing is recorded.
	 */
	public void fillSelectOrderComplete(TadPojo order, String selectId)
	{
		SLog.d(TAG, "fillSelectOrderComplete, order: " + order + ", selectId: " + selectId);
		if (order == null) {
			return;
		}

		String oid = null;
		String uoid = null;
		String soid = null;
		String cid = null;
		String isFirst = "0";
		String isCpm = "0";
		if (order instanceof TadOrder) {
			TadOrder o = (TadOrder) order;
			oid = o.oid;
			uoid = o.uoid;
			soid = o.soid;
			cid = o.cid;
			isFirst = String.valueOf(o.isFirstPlaySplash ? 1 : 0);
			isCpm = isCpm(o.priceMode);
		} else if (order instanceof TadEmptyItem) {
			TadEmptyItem tadEmptyItem = (TadEmptyItem) order;
			oid = tadEmptyItem.oid;
			uoid = tadEmptyItem.uoid;
			cid = tadEmptyItem.cid;
			soid = "";
		}

		if (oid != null) {
			fill(1155, new String[] { KEY_OID, KEY_UOID, KEY_SOID, KEY_CID, KEY_ISFIRST, KEY_ISCPM },
					new String[] { oid, uoid, soid, cid, isFirst, isCpm }, selectId);
		}
	}
	
	public void fillResourceCheck(int errorCode, TadOrder order)
	{
		fillResourceCheck(errorCode, order, null);
	}
	
	/**
	 * Unlike 1155, this record has no uoid field.
	 */
	public void fillResourceCheck(int errorCode, TadOrder order, String selectId)
	{
		SLog.d(TAG, "fillResourceCheck, errorCode: " + errorCode + ", order: " + order + ", selectId: " + selectId);
		if (order == null) {
			return;
		}

		fill(errorCode, new String[] { KEY_OID, KEY_SOID, KEY_CID, KEY_ISFIRST, KEY_ISCPM },
				new String[] { order.oid,  order.soid, order.cid,
						String.valueOf(order.isFirstPlaySplash ? 1 : 0), isCpm(order.priceMode)}, selectId);
	}
	
	/**
	 * Has no selectId parameter, so the record always goes straight to the pending body. displayid
	 * comes from realPlayType.
	 */
	public void fillAdlandingPageClose(TadOrder order, long loadDuration, long stayDuration)
	{
		SLog.d(TAG, "fillAdlandingPageClose, order: " + order + ", loadDuration: "
				+ loadDuration + ", stayDuration: " + stayDuration);
		if (order == null) {
			return;
		}

		fill(1354, new String[] { KEY_OID, KEY_SOID, KEY_CID, KEY_ISFIRST, KEY_ISCPM,
				KEY_DISPLAYID, KEY_LOADDURATION, KEY_STAYDURATION },
				new String[] { order.oid, order.soid, order.cid,
				String.valueOf(order.isFirstPlaySplash ? 1 : 0), isCpm(order.priceMode),
				String.valueOf(order.realPlayType),
				String.valueOf(loadDuration), String.valueOf(stayDuration) } );
	}
	
	/**
	 * errorType is stored as given, for example PRELOAD_RESOURCE_MD5_ERROR "1" or
	 * PRELOAD_RESOURCE_NETWORK_ERROR "2".
	 */
	public void fillDownloadResourceError(int errorCode, TadOrder order, String errorType)
	{
		SLog.d(TAG, "fillPreloadResourceError, errorCode: " + errorCode + ", errorType: " + errorType + ", order: " + order);
		if (order == null) {
			return;
		}
		
		fill(errorCode, new String[] { KEY_OID, KEY_SOID, KEY_CID, KEY_ISFIRST, KEY_ISCPM, KEY_ERRORTYPE },
				new String[] { order.oid, order.soid, order.cid,
				String.valueOf(order.isFirstPlaySplash ? 1 : 0), isCpm(order.priceMode), errorType } );
	}
	
	/**
	 * The skip offset from the splash start is stored as a decimal string, for example 1200
	 * becomes "1200".
	 */
	public void fillSkip(int errorCode, TadOrder order, long skipTimeFromSplashStart)
	{
		SLog.d(TAG, "fillResourceCheck, errorCode: " + errorCode + ", order: "
				+ order + ", skipTimeFromSplashStart: " + skipTimeFromSplashStart);
		if (order == null) {
			return;
		}
		fill(errorCode, new String[] { KEY_OID, KEY_SOID, KEY_CID, KEY_ISFIRST, KEY_ISCPM,
				KEY_DISPLAYID, KEY_SKIPTIME },
				new String[] { order.oid, order.soid, order.cid,
				String.valueOf(order.isFirstPlaySplash ? 1 : 0), isCpm(order.priceMode),
				String.valueOf(order.realPlayType), String.valueOf(skipTimeFromSplashStart) } );
	}
	
	/**
	 * Coordinates are converted with String.valueOf(float), so 12.5f becomes "12.5".
	 */
	public void fillSplashAdClicked(TadOrder order, float clickX, float clickY, long clickTimeFromSplashStart)
	{
		SLog.d(TAG, "fillSplashAdClicked, order: " + order
				+ ", clickX: " + clickX + ", clickY: "+ clickY
				+ ", clickTimeFromSplashStart: " + clickTimeFromSplashStart);
		if (order == null) {
			return;
		}
		fill(1351, new String[] { KEY_OID, KEY_SOID, KEY_CID, KEY_ISFIRST, KEY_ISCPM, KEY_DISPLAYID, KEY_CLICKX, KEY_CLICKY, KEY_CLICKTIME },
				new String[] { order.oid, order.soid, order.cid, String.valueOf(order.isFirstPlaySplash ? 1 : 0),
				isCpm(order.priceMode), String.valueOf(order.realPlayType), String.valueOf(clickX), String.valueOf(clickY),
				String.valueOf(clickTimeFromSplashStart)});
	}
	
	/**
	 * appType is stored as given, for example APP_TYPE_APP "0" or APP_TYPE_MINI_APP "1".
	 */
	public void fillOpenApp(int errorCode, TadOrder order, String appType)
	{
		SLog.d(TAG, "fillOpenApp, errorCode: " + errorCode + ", order: " + order + ", appType: " + appType);
		if (order == null) {
			return;
		}
		fill(errorCode, new String[] { KEY_OID, KEY_SOID, KEY_CID, KEY_ISFIRST, KEY_ISCPM, KEY_DISPLAYID, KEY_APPTYPE },
				new String[] { order.oid, order.soid, order.cid, String.valueOf(order.isFirstPlaySplash ? 1 : 0),
				isCpm(order.priceMode), String.valueOf(order.realPlayType), appType });
	}
	
	/**
	 * Unlike the other order-based helpers, a null order is accepted here and its oid, cid and
	 * soid become "". networkType is stored as given.
	 */
	public void fillCreativeDownloadSuccess(TadOrder order, int creativeId, long costTime, String networkType)
	{
		SLog.d(TAG, "fillCreativeDownloadSuccess, order: " + order);
		// "channel" carries today's date, "displayid" the creative id
		String curTime = TadUtil.getTodayDate();
		String oid = order == null ? "" : order.oid;
		String cid = order == null ? "" : order.cid;
		String soid = order == null ? "" : order.soid;
		String creativeid = String.valueOf(creativeId);
		getInstance().fill(1054, new String[]{"channel", "oid", "cid", "displayid", "duration", "networktype", "soid"},
				new String[]{curTime, oid, cid, creativeid, String.valueOf(costTime), networkType, soid});
	}
	
	/**
	 * For a TadOrder, displayid is its realPlayType and soid is its own value. For any other pojo,
	 * both are sent as empty strings, so the keys are present.
	 */
	public void fillPing(TadPojo order)
	{
		SLog.d(TAG, "fillPing, pojo: " + order);
		if (order == null) {
			return;
		}

		if (order instanceof TadOrder) {
			TadOrder tadOrder = (TadOrder) order;
			fill(1350, new String[] { KEY_OID, KEY_CID, KEY_DISPLAYID, KEY_SOID },
					new String[] { tadOrder.oid, tadOrder.cid, String.valueOf(tadOrder.realPlayType), tadOrder.soid });
		} else {
			fill(1350, new String[] { KEY_OID, KEY_CID, KEY_DISPLAYID, KEY_SOID },
					new String[] { order.oid, order.cid, "", "" });
		}
	}

	/**
	 * For a non-TadOrder pojo, the displayid key is left out entirely rather than sent empty.
	 */
	public void fillCustomPing(TadPojo order)
	{
		SLog.d(TAG, "fillPing, pojo: " + order);
		if (order == null) {
			return;
		}

		if (order instanceof TadOrder) {
			TadOrder tadOrder = (TadOrder) order;
			fill(24, new String[] { KEY_OID, KEY_CID, KEY_DISPLAYID },
					new String[] { tadOrder.oid, tadOrder.cid, String.valueOf(tadOrder.realPlayType) });
		} else {
			fill(24, new String[] { KEY_OID, KEY_CID },
					new String[] { order.oid, order.cid });
		}
	}
	
	public void fillStart(long timePeriod)
	{
		SLog.d(TAG, "fillStart, timePeriod: " + timePeriod);
		// timePeriod is stored as a decimal string under timeperiod.
		fill(1450, new String[] { KEY_TIMEPERIOD }, new String[] { String.valueOf(timePeriod) } );
	}
	
	/**
	 * The index value is a JSON array with one object per map entry, for example
	 * [{"channel":"c1","splash":{"rot":"a,b","uoid":"u1,u2"}}]. firstplayuoid is added only when
	 * it is non-empty. An empty map gives "".
	 */
	public void fillPreloadIndexSuccess(String requestId, long costTime, String networkType, HashMap<String, TadLocItem> splashMap)
	{
		SLog.d(TAG, "fillPreloadIndexSuccess, requestId: " + requestId + ", timeCost: "
				+ costTime + ", networkType: " + networkType + ", splashMap: " + splashMap);
		
		String index = "";
		if (!AdCoreUtils.isEmpty(splashMap)) {
			JSONArray jSONArray = new JSONArray();
			JSONObject jsonObject;
			for (Map.Entry<String, TadLocItem> entry : splashMap.entrySet()) {
				jsonObject = null;
				try {
					jsonObject = new JSONObject();
					jsonObject.put(KEY_CHANNEL, entry.getKey());
					JSONObject splashObject = new JSONObject();
					TadLocItem tadLocItem = entry.getValue();

					String[] rot = tadLocItem.getOrderArray();
					String[] uoid = tadLocItem.getUoidArray();
					String firstPlayUoid = tadLocItem.getFirstPlayUoid();
					splashObject.put("rot", TadUtil.convertStringArrayToString(rot, ","));
					splashObject.put("uoid", TadUtil.convertStringArrayToString(uoid, ","));
					if (!TextUtils.isEmpty(firstPlayUoid)) {
						splashObject.put("firstplayuoid", firstPlayUoid);
					}
					jsonObject.put("splash", splashObject);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (jsonObject != null) {
					jSONArray.put(jsonObject);
				}
			}
			if (jSONArray.length() > 0) {
				index = jSONArray.toString();
			}
		}
		
		SLog.d(TAG, "fillPreloadIndexSuccess, index: " + index);
		
		fill(1050, new String[] { KEY_REQUESTID, KEY_DURATION, KEY_NETWORKTYPE, KEY_INDEX },
				new String[] { requestId, String.valueOf(costTime), networkType, index });
	}

	/**
	 * Returns at once and appends on a worker thread. The whole array is serialized and persisted
	 * after each append, so the cost grows with the number of pending records.
	 */
	private void fillIntoBody(final JSONObject jsonObject)
	{
		if (jsonObject.length() <= 0 || body == null) {
			return;
		}

		WorkThreadManager.getInstance().getCachedThreadPool().execute(new Runnable() {
			@Override
			public void run()
			{
				try {
					// Waits at most 10 seconds. After a timeout or an interrupt, the append goes
					// ahead anyway.
					latch.await(10, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
					SLog.e(TAG, "fillIntoBody wait error.", e);
				}
				synchronized (lock) {
					body.put(jsonObject);
					putCurrentBody(body.toString());
				}
			}
		});
	}

	/**
	 * No latch wait is needed because preBodyMap is never loaded from storage. Records held here
	 * are lost if the process ends before they are merged.
	 */
	private void fillIntoPreBody(final JSONObject jsonObject, final String selectId)
	{
		if (jsonObject.length() <= 0 || preBodyMap == null || TextUtils.isEmpty(selectId)) {
			return;
		}

		WorkThreadManager.getInstance().getCachedThreadPool().execute(new Runnable() {
			@Override
			public void run()
			{
				synchronized (preLock) {
					JSONArray preBody = preBodyMap.get(selectId);
					if (preBody == null) {
						preBody = new JSONArray();
						preBodyMap.put(selectId, preBody);
					}
					preBody.put(jsonObject);
				}
			}
		});
	}

	/**
	 * Waits on the latch so merged records land in the restored array, not one about to be
	 * replaced. The records are added after those already pending, keeping their fill order.
	 */
	private void doMergePreBody(final String selectId)
	{
		SLog.d(TAG, "doMergePreBody, preBodyMap: " +  preBodyMap + ", selectId: " + selectId);
		if (!AdCoreUtils.isEmpty(preBodyMap) && !TextUtils.isEmpty(selectId)) {
			try {
				latch.await(10, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				SLog.e(TAG, "mergePreBody wait error.", e);
			}
			synchronized (lock) {
				synchronized (preLock) {
					JSONArray preBody = preBodyMap.get(selectId);
					SLog.d(TAG, "mergePreBody, prebody: " + preBody);
					if (preBody != null) {
						for (int i = 0; i < preBody.length(); i++) {
							try {
								body.put(preBody.getJSONObject(i));
							} catch (JSONException e) {
								SLog.e(TAG, "mergePreBody getJSONObject error.", e);
							}
						}
					}
					// The entry is removed even when no list existed, so a repeated merge for the
					// same id adds nothing.
					preBodyMap.remove(selectId);
				}
				putCurrentBody(body.toString());
			}
		}
	}

	/**
	 * Returns null when nothing is pending. Otherwise it wraps body with the global fields, then
	 * clears both the in-memory and persisted copies under lock. From then on, the records survive
	 * only inside the returned text.
	 */
	private String toPostBody()
	{
		initGlobalParams();
		
		String postBody = null;
		
		if (body == null || body.length() <= 0) {
			SLog.d(TAG, "toPostBody, body is null or body length <= 0.");
			return postBody;
		}
		
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put(KEY_BID, BID);
			jsonObject.put(KEY_PF, pf);
			jsonObject.put(KEY_CONFIGVERSION, configversion);
			jsonObject.put(KEY_ADTYPE, adType);
			jsonObject.put(KEY_DATA, data);
			jsonObject.put(KEY_BODY, body);

			// Looked up only while empty and cached afterwards. An empty result means the lookup
			// is tried again on the next batch.
			if (TextUtils.isEmpty(appUser)) {
				AdCoreCookie.getInstance().initCookie();
				CookieManager cookieManager = AdCoreCookie.getInstance().getCookieManager();
				if (cookieManager != null) {
					CookieStore cookieStore = cookieManager.getCookieStore();
					if (cookieStore instanceof AdCorePersistentCookieStore) {
						AdCorePersistentCookieStore persistentCookieStore = ((AdCorePersistentCookieStore) cookieStore);
						appUser = persistentCookieStore.getAppUserFromLQQDomain();
					}
				}
				SLog.d(TAG, "toPostBody, appUser: " + appUser);
			}

			jsonObject.put(KEY_APPUSER, appUser);

		} catch (JSONException e) {
			SLog.e(TAG, "Splash dp3 toPostBody error.", e);
		}
		
		// True as soon as the first put succeeded, so the pending records are cleared even if a
		// later put failed.
		if (jsonObject.length() > 0) {
			synchronized (lock) {
				postBody = jsonObject.toString();
				putCurrentBody("");
				body = new JSONArray();
			}
		}

		return postBody;
	}

	/**
	 * Synchronized on the instance, so sends from all workers and the replay loop happen one at a
	 * time. A null event, such as toPingEvent's result when nothing is pending, is ignored.
	 */
	private synchronized void doPingEventReport(final PingEvent pingEvent)
	{
		SLog.d(TAG, "doPingEventReport, pingEvent: " + pingEvent);
		if (pingEvent == null) {
			return;
		}

		// Offline events are counted as a failure and saved without the retry limit check, so they
		// keep being retried.
		if (!TadUtil.isNetworkAvaiable()) {
			//网络不可用，存入sharedPreferences
			pingEvent.failedCount++;
			addEventToPingEventSp(pingEvent, SPLASH_PING_EVENT_SP);
			return;
		}
		long start = System.currentTimeMillis();
		AdCoreCookie.getInstance().initCookie();
		SLog.d(TAG, "sendRequest, initCookie cost: " + (System.currentTimeMillis() - start));
		boolean isSuc;
		if (!TextUtils.isEmpty(pingEvent.body)) {
			String body = pingEvent.body;
			// Inner events that have failed before get a retry marker, for example "&rt=2" after
			// two failures. Only a local copy is changed, so a re-saved event keeps its original
			// url and body.
			if (pingEvent.isInner && pingEvent.failedCount > 0) {
				body += "&rt=" + pingEvent.failedCount;
			}
			isSuc = AdCoreHttpUtils.ping(pingEvent.url, "POST", body, pingEvent.useGzip);
		} else {
			String url = pingEvent.url;
			if (pingEvent.isInner && pingEvent.failedCount > 0) {
				url += "&rt=" + pingEvent.failedCount;
			}
			isSuc = AdCoreHttpUtils.ping(url);
		}
		SLog.d(TAG, "doPingEventReport, isSuc: " + isSuc + ", oid: " + pingEvent.oid);
		// For example, a replayed event stored with count 4 fails again, reaches 5 and is not
		// saved. If it was an MMA ping, a 1355 record is filled instead.
		if (!isSuc) {
			pingEvent.failedCount++;
			SLog.d(TAG, "doPingEventReport, pingEvent.failedCount: " + pingEvent.failedCount + ", pingEvent.eventType: " + pingEvent.eventType  + ", url: " + pingEvent.url);
			if (pingEvent.failedCount < PING_EVENT_RETRY_COUNT) {
				//上报失败，存入sharedPreferences，下次继续上报
				addEventToPingEventSp(pingEvent, SPLASH_PING_EVENT_SP);
			} else {
				// MMA 事件（api = 1, sdk = 2）重试用尽后，记录上报失败
				if (pingEvent.eventType == 1 || pingEvent.eventType == 2) {
					fillPingMMAError(pingEvent.url);
				}
			}
		} else if (!TextUtils.isEmpty(pingEvent.oid) && pingEvent.url != null && pingEvent.url.contains("&exp=0")) {
			TadStat.getInstance().setAdPingTimes(pingEvent.oid);
		}
	}

	/**
	 * The failure goes into the pending body, so it is reported with the next dp3 batch.
	 */
	private void fillPingMMAError(String thirdPartyUrl)
	{
		SLog.d(TAG, "fillPingMMAError, thirdPartyUrl: " + thirdPartyUrl);
		fill(1355, new String[]{KEY_THIRDPARTYURL}, new String[]{thirdPartyUrl});
	}

	/**
	 * Runs synchronously on the calling worker. Api URLs are always pinged. Sdk URLs are pinged
	 * only when both configs enable MMA, and each one is first rewritten by the MMA helper, which
	 * is initialized again for every URL.
	 */
	private void pingMMA(ArrayList<String> apiList, ArrayList<String> sdkList)
	{
		SLog.d(TAG, "pingMMA, apiList: " + apiList + ", sdkList: " + sdkList);
		if (!AdCoreUtils.isEmpty(apiList)) {
			for (String url : apiList) {
				SLog.d(TAG, "pingMMA, api url: " + url);
				PingEvent pingEvent = new PingEvent(url);
				pingEvent.eventType = 1;
				doPingEventReport(pingEvent);
			}
		}

		boolean useMMA = SplashConfig.getInstance().isUseMma() && AppAdCoreConfig.getInstance().isUseMma();
		SLog.d(TAG, "pingMMA, useMMA: " + useMMA);
		if (useMMA && !AdCoreUtils.isEmpty(sdkList)) {
			for (String url : sdkList) {
				Countly.sharedInstance().init(AdCoreUtils.CONTEXT, AdCoreConfig.getInstance().getMmaConfig());
				String mmaReportUrl = Countly.sharedInstance().getReportUrl(url);
				SLog.d(TAG, "pingMMA, mma sdk url: " + mmaReportUrl);
				PingEvent pingEvent = new PingEvent(mmaReportUrl);
				pingEvent.eventType = 2;
				doPingEventReport(pingEvent);
			}
		}
	}

	/**
	 * This method and the ping and report methods below it queue work through schedule with zero
	 * delay, so callers never block on the network.
	 */
	public void pingClick(TadOrder order, boolean checkOpenApp)
	{
		SLog.d(TAG, "pingClick, order: " + order + ", checkOpenApp: " + checkOpenApp);
		schedule(new ClickReportWorker(order, checkOpenApp), 0);
	}

	public void pingExp(TadPojo order, boolean isExp)
	{
		SLog.d(TAG, "pingExp, order: " + order + ", isExp: " + isExp);
		schedule(new PingWorker(order, isExp), 0);
	}

	public void pingMind(TadOrder order, String type)
	{
		SLog.d(TAG, "pingMind, order: " + order + ", mindType: " + type);
		if (order == null) {
			return;
		}

		// No event is scheduled if the order cannot produce a mind-click event.
		PingEvent pingEvent = PingEvent.fromOrderMindClk(order, type);
		if (pingEvent != null) {
			SLog.d(TAG, "pingMind, event: " + pingEvent);
			schedule(new EventReportWorker(pingEvent), 0);
		}
	}

	/**
	 * Runs the same worker as the periodic task, so it both replays saved events and sends the
	 * pending batch.
	 */
	public void reportNow()
	{
		SLog.d(TAG, "reportNow.");
		schedule(new Dp3ReportWorker(), 0);
	}

	public void reportPingEventNow(PingEvent pingEvent)
	{
		SLog.d(TAG, "reportPingEvent, event: " + pingEvent);
		if (pingEvent != null) {
			schedule(new EventReportWorker(pingEvent), 0);
		}
	}

	public void reportMMA(final ArrayList<String> apiList, final ArrayList<String> sdkList)
	{
		SLog.d(TAG, "reportMMA, apiList: " + apiList + ", sdkList: " + sdkList);
		// Scheduling is skipped only when both lists are empty. One non-empty list is enough.
		if (AdCoreUtils.isEmpty(apiList) && AdCoreUtils.isEmpty(sdkList)) {
			return;
		}

		schedule(new Runnable() {
			@Override
			public void run()
			{
				pingMMA(apiList, sdkList);
			}
		}, 0);
	}

	@Override
	public void reportException(Throwable e, String exceptionMsg)
	{
		SLog.d(TAG, "reportException, e: " + e + ", extra: " + exceptionMsg);
		schedule(new ExceptionReportWorker(e, exceptionMsg), 0);
	}

	/**
	 * Until this is called for a selectId, its records stay in memory and are never posted.
	 */
	public void mergePreBody(String selectId)
	{
		SLog.d(TAG, "mergePreBody, selectId: " + selectId);
		schedule(new PreBodyMergeWorker(selectId), 0);
	}

	/**
	 * Builds a JSON report from the exception and the extra text and sends it as a POST body to
	 * the exception URL.
	 */
	private class ExceptionReportWorker implements Runnable
	{
		private Throwable e;
		private String extra;

		private ExceptionReportWorker(Throwable e, String extra)
		{
			this.e = e;
			this.extra = extra;
		}

		@Override
		public void run()
		{
			if (e == null && TextUtils.isEmpty(extra)) {
				return;
			}

			JSONObject environment = new JSONObject();
			try {
				environment.put(KEY_PF, AdCoreSystemUtil.getPf());
				environment.put(KEY_DATA, TadUtil.getEncryptDataStr());
				environment.put("appname", TadUtil.getApkName());
			} catch (Throwable e) {
				return;
			}

			// The prefix is applied unconditionally, including when extra is null.
			extra = "OMG_SPLASH_SDK: " + extra;
			try {
				if (e == null) {
					environment.put("ex_msg", extra);
				} else {
					Class<? extends Throwable> exceptionClass = e.getClass();
					if (exceptionClass != null) {
						environment.put("ex_name", exceptionClass.getName());
					}
					String message;
					if (TextUtils.isEmpty(extra)) {
						message = e.getMessage();
					} else {
						message = e.getMessage() + ", " + extra;
					}
					if (!TextUtils.isEmpty(message)) {
						environment.put("ex_msg", message);
					}

					Throwable cause = e.getCause();
					if (cause != null) {
						environment.put("ex_reason", cause.toString());
					}

					if (e.getStackTrace() != null) {
						StackTraceElement[] stackTrace = e.getStackTrace();
						if (stackTrace != null && stackTrace.length > 0) {
							JSONArray jSONArray = new JSONArray();
							// Counts only non-null frames, so the stack array has no gaps.
							int index = 0;
							for (StackTraceElement stackTraceElement : stackTrace) {
								if (stackTraceElement != null) {
									jSONArray.put(index, stackTraceElement.toString());
									index++;
								}
							}
							environment.put("ex_callStackSymbols", jSONArray);
						}
					}
				}

				PingEvent pingEvent = new PingEvent(TadConfig.getInstance().getExceptionUrl());
				pingEvent.body = environment.toString();
				// Marked not inner, so retries never get the rt marker. Failed sends are still
				// saved and replayed like any other event.
				pingEvent.isInner = false;
				doPingEventReport(pingEvent);
			} catch (Throwable ignore) {
			}
		}
	}

	/**
	 * Replays saved events before sending the new batch, so older events go out first.
	 */
	private class Dp3ReportWorker implements Runnable
	{
		@Override
		public void run()
		{
			SLog.d(TAG, "dp3ReportWorker run.");

			try {
				doPingEventReportFromSp();

				PingEvent dp3PingEvent = toPingEvent();
				doPingEventReport(dp3PingEvent);
			} catch (Throwable e) {
				SLog.e(TAG, "Dp3ReportWorker run error.", e);
			}
		}
	}

	/**
	 * With isExp true, sends the exposure ping at most once per pojo, guarded by isExposured. With
	 * isExp false, it only sets isPv and makes no request.
	 */
	private class PingWorker implements Runnable
	{
		private TadPojo order;
		private boolean isExp;

		private PingWorker(TadPojo order, boolean isExp)
		{
			this.order = order;
			this.isExp = isExp;
		}

		@Override
		public void run()
		{
			SLog.d(TAG, "getPingWorker run.");
			if (order == null) {
				return;
			}
			if (isExp && order.isExposured) {
				return;
			}
			if (!isExp && order.isPv) {
				return;
			}

			if (isExp) {
				SLog.d(TAG, "PingWorker, ping order EXP: " + order);
				PingEvent pingEvent = null;
				if (order instanceof TadOrder) {
					SLog.d("PingWorker", "do TadOrder ping.");
					pingEvent = PingEvent.fromOrderExp((TadOrder) order, isExp);
					// Attaching the oid lets a successful "&exp=0" send update the ping count in
					// doPingEventReport.
					pingEvent.oid = order.oid;
				} else if (order instanceof TadEmptyItem) {
					SLog.d("PingWorker", "do TadEmptyItem ping.");
					pingEvent = PingEvent.fromEmptyExp((TadEmptyItem) order, isExp);
				}
				if (pingEvent == null) {
					return;
				}
				// The flag is set before sending, so a failed send is retried only through the
				// saved event store, never by a second exposure run. Other pojo types return above
				// without being marked.
				order.isExposured = true;
				doPingEventReport(pingEvent);
				if (order instanceof TadOrder) {
					SLog.d(TAG, "PingWorker, do TadOrder mma ping.");
					TadOrder orderd = (TadOrder) order;
					// MMA exposure pings and the show-count stat apply only to TadOrder, not to
					// empty items.
					pingMMA(orderd.mmaExpApiList, orderd.mmaExpSdkList);
					TadStat.getInstance().setAdShowTimes(orderd.oid);
				}
			} else {
				SLog.d(TAG, "PingWorker, ping order PV: " + order);
				order.isPv = true;
			}
		}
	}

	private class PreBodyMergeWorker implements Runnable
	{
		private String mSelectId;

		private PreBodyMergeWorker(String mSelectId)
		{
			this.mSelectId = mSelectId;
		}

		@Override
		public void run()
		{
			SLog.d(TAG, "PreBodyMergeWorker run, mSelectId: " + mSelectId);
			doMergePreBody(mSelectId);
		}
	}

	private class EventReportWorker implements Runnable
	{
		private PingEvent pingEvent;

		private EventReportWorker(PingEvent pingEvent)
		{
			this.pingEvent = pingEvent;
		}

		@Override
		public void run()
		{
			SLog.d(TAG, "EventReportWorker run.");
			doPingEventReport(pingEvent);
		}
	}

	private class ClickReportWorker implements Runnable
	{
		private TadOrder order;
		private boolean checkOpenApp;

		private ClickReportWorker(TadOrder order, boolean checkOpenApp)
		{
			this.order = order;
			this.checkOpenApp = checkOpenApp;
		}

		@Override
		public void run()
		{
			SLog.d(TAG, "ClickReportWorker run.");
			if (order == null) {
				return;
			}

			// This check runs only when the caller asks for it and the order has a non-zero loid.
			// Otherwise, the click is always reported here.
			if (checkOpenApp && order.loid != 0) {
				//可唤起应用时由落地页上报点击；
				//应用未安装，openAppStatus 记为 1；
				//url在黑名单中，记为 3
				if (TadUtil.isOpenAppEnable(order)) {
					SLog.d(TAG, "ClickReportWorker, report click in landing page, return.");
					return;
				}

				if (TadUtil.isOpenAppEnableButNotInstall(order)) {
					order.openAppStatus = 1;
				} else if (TadUtil.isOpenAppEnableButUrlInBlackList(order)) {
					order.openAppStatus = 3;
				}
			}

			// openAppStatus is set before the click event is built from the order. MMA click pings
			// follow only if a click event was produced.
			PingEvent clkPingEvent = PingEvent.fromOrderClk(order);
			if (clkPingEvent != null) {
				doPingEventReport(clkPingEvent);
				pingMMA(order.mmaClkApiList, order.mmaClkSdkList);
			}
		}
	}

	/**
	 * The delay is in seconds. If the inherited scheduler is missing, shut down, terminated or
	 * rejects the task, the task runs immediately on the cached thread pool, so it is never
	 * dropped.
	 */
	private void schedule(Runnable runnable, int delay)
	{
		if (scheduledThreadPool == null ||
				scheduledThreadPool.isShutdown() ||
				scheduledThreadPool.isTerminated()) {
			SLog.d(TAG, "scheduledThreadPool is not available, run on WorkThreadManager.");
			WorkThreadManager.getInstance().getCachedThreadPool().execute(runnable);
			return;
		}
		SLog.d(TAG, "schedule, runnable: " + runnable + ", delayInSeconds: " + delay);
		try {
			scheduledThreadPool.schedule(runnable, delay, TimeUnit.SECONDS);
		} catch (RejectedExecutionException e) {
			SLog.e(TAG, "schedule error.", e);
			WorkThreadManager.getInstance().getCachedThreadPool().execute(runnable);
		}
	}

	/**
	 * Each call consumes the pending batch through toPostBody. It returns null when nothing is
	 * pending, which doPingEventReport then ignores.
	 */
	private PingEvent toPingEvent()
	{
		String body = toPostBody();
		PingEvent pingEvent = null;
		if (!TextUtils.isEmpty(body)) {
			String url = TadConfig.getInstance().getSplashMonitorUrl();
			SLog.d(TAG, "toPingEvent, body: " + body + ", url: " + url);
			pingEvent = new PingEvent(url);
			pingEvent.useGzip = true;
			pingEvent.body = body;
		}
		return pingEvent;
	}

	/**
	 * Does nothing while offline. Each stored event is rebuilt with its stored failure count and
	 * sent again. A failure goes back through addEventToPingEventSp with the count incremented.
	 */
	private synchronized void doPingEventReportFromSp()
	{
		boolean isNetWorkAvailable = AdCoreSystemUtil.isNetworkAvailable();
		SLog.d(TAG, "doPingEventReportFromSp, isNetworkAvaiable: " + isNetWorkAvailable);
		if (!isNetWorkAvailable) return;
		Map<String, Integer> allEventsStrFromSp = getAllEventsStrFromSp(SPLASH_PING_EVENT_SP);
		if (allEventsStrFromSp == null) {
			return;
		}

		for (Map.Entry<String, Integer> entry : allEventsStrFromSp.entrySet()) {
			String pingEventStr = entry.getKey();
			int failedCount = entry.getValue();
			SLog.d(TAG, "doPingEventReportFromSp: " + pingEventStr + ", failedCount: " + failedCount);
			PingEvent pingEvent = PingEvent.fromString(pingEventStr);
			if (pingEvent != null) {
				pingEvent.failedCount = failedCount;
				doPingEventReport(pingEvent);
			}
		}
	}

	/**
	 * Overridden only to add synchronized, so reading the store shares the instance monitor with
	 * the replay loop and with addEventToPingEventSp.
	 */
	@Override
	protected synchronized Map<String, Integer> getAllEventsStrFromSp(String spName)
	{
		return super.getAllEventsStrFromSp(spName);
	}

	/**
	 * The event's persisted string is the key and its failure count is the value. If that key is
	 * already present, nothing is written, so the count stored first is kept.
	 */
	private synchronized void addEventToPingEventSp(PingEvent pingEvent, String spName) //Ping时要上报的事件
	{
		SLog.d(TAG, "addEventToPingEventSp, pingEvent: " + pingEvent);
		if (pingEvent == null) {
			return;
		}

		final SharedPreferences sp = getPingEventSp(spName);
		if (sp == null) {
			return;
		} else {
			String eventStr = pingEvent.toPersistence();
			if (!sp.contains(eventStr)) {
				SharedPreferences.Editor editor = sp.edit();
				if (editor != null) {
					editor.putInt(eventStr, pingEvent.failedCount).apply();
				}
				SLog.d(TAG, "addEventToPingEventSp, success, spName: " + spName + ", content: " + eventStr + ", failedCount: " + pingEvent.failedCount);
			} else {
				SLog.d(TAG, "addEventToPingEventSp, failed, already contains.");
			}
		}
	}
}
