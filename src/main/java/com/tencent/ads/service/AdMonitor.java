/*
 * Collects the statistics of one ad session and turns them into a JSON report. Setters write
 * string values into a shared Hashtable under fixed keys. Per-item media stats, report points,
 * voice records, selector state and app install state are kept in fields and only folded into that
 * map when toJsonObject runs. init resets timing and per-item state, and getAndSetIsReport lets
 * callers test and set the reported flag in one step. Several paths write the same "errorcode" and
 * "oid" keys (setErrorCode, updateErrorCode, addOid and the report points at serialization), so
 * whichever writes last wins.
 */
package com.tencent.ads.service;

import android.text.TextUtils;

import app.util.LogStringUtil;

import com.tencent.adcore.utility.AdCoreSetting;
import com.tencent.adcore.utility.AdCoreSystemUtil;
import com.tencent.adcore.utility.SLog;
import com.tencent.ads.data.VideoCacheStat;
import com.tencent.ads.utility.AdVideoCache;
import com.tencent.ads.utility.Utils;
import com.tencent.ads.view.ErrorCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One mutable report object per ad session. Only init and getAndSetIsReport are synchronized;
 * other access relies on the Hashtable and copy-on-write lists being safe for single calls.
 */
public class AdMonitor {

	private static final String TAG = "AdMonitor"; 
	private static final String ADTYPE = "adtype";
	private static final String SUFFIX = ",";
	
	/**
	 * A Hashtable throws NullPointerException on a null key or value, which is why most setters
	 * skip empty input before putting.
	 */
	private Map<String, Object> dataMap = new Hashtable<String, Object>();
	/**
	 * Per-ad media stats; only entries at indexes up to currentAdIndex are reported.
	 */
	private AdMediaItemStat[] adItemStats;
	private int adType;
	private long startReqTime;
	private long startFbt;
	private int currentAdIndex;
	/**
	 * User data derived from the request id by setRequestId and emitted under "data".
	 */
	private String dataStr;
	private String requestId;
	/**
	 * offline and live default to "0" and are written on every serialization.
	 */
	private String offline="0";
	private String live="0";
	/**
	 * An empty string means "not set", and the key is then left out of the report.
	 */
	private String fullscreen = "";
	private String muted = "";
	private Map<String, String> extraParam;
	private boolean isReported;
	
	/**
	 * Returns "" for a missing key, so the numeric getters below fail to parse it and fall back to
	 * 0.
	 */
	private String getDataStr(String name){
		Object obj = dataMap.get(name);
		return obj == null ? "" : obj.toString();
	}

	/**
	 * initialization the monitor
	 */
	public synchronized void init() {
		// Does not clear dataMap, report points, voices or selector state, so those values carry
		// over into the next report.
		startReqTime = System.currentTimeMillis();
		adItemStats = null;
		currentAdIndex = 0;
		videoCacheStat = null;
		isReported = false;
	}

	/**
	 * returns the previous reported flag and replaces it with the given one
	 */
	public synchronized boolean getAndSetIsReport(boolean isReported) {
		boolean previous = this.isReported;
		this.isReported = isReported;
		return previous;
	}

	/**
	 * set the ad type
	 * @param adType
	 * @param isInSow
	 */
	public void setAdType(int adType, boolean isInSow) {
		this.adType = adType;
		// Only a non-empty mapped string is stored, so an earlier adtype stays if the mapping
		// gives nothing. The raw adType also drives matching in addReportPoint.
		String adTypeStr = Utils.getAdType(adType, isInSow);
		if (!TextUtils.isEmpty(adTypeStr))
			dataMap.put(ADTYPE, adTypeStr);
	}

	public void setAdQualityArray(AdMediaItemStat[] adItemStats) {
		this.adItemStats = adItemStats;
	}

	public void setCurrentAdIndex(int currentAdIndex) {
		this.currentAdIndex = currentAdIndex;
	}

	public void setStartReqTime(long startReqTime) {
		this.startReqTime = startReqTime;
	}

	public void setStartFbt() {
		this.startFbt = System.currentTimeMillis();
	}

	public void setFbt() {
		// Records the first-frame delay once and only after setStartFbt. For example, startFbt
		// 1000 and now 1350 gives "350"; later calls leave it unchanged.
		if(startFbt > 0 && !dataMap.containsKey("videofbt")){
			dataMap.put("videofbt", String.valueOf(System.currentTimeMillis() - startFbt));
		}
	}

	public void setStartTime(long startTime) {
		dataMap.put("startTime", String.valueOf(startTime));
	}

	public void setEndTime(long endTime) {
		dataMap.put("endTime", String.valueOf(endTime));
	}
	
	/**
	 * When positive, replaces the computed total ad time in setFinishPlayTime.
	 */
	private long stayTime;
	public void setStayTime(long st){
		stayTime = st;
	}

	/**
	 * total ad time: the stay time if set, else the time since the request started
	 */
	public void setFinishPlayTime(long finishTime){
		// Example: with stayTime 0, startReqTime 10000 and finishTime 25000, adtt is "15000"; with
		// stayTime 8000 it is "8000" whatever finishTime is.
		long totalTime = stayTime <= 0 ? finishTime - startReqTime : stayTime;
		dataMap.put("adtt", String.valueOf(totalTime));
	}

	public void setFullscreen(boolean b){
		fullscreen=b?"1":"0";
	}

	public void setMuted(boolean b){
		muted = b?"1":"0";
	}
	
	public static class TrueView{
		public boolean isExist = false;
		public long adDuration;
		public long playDuration;
		public String oid;
		public boolean isUserClose;
		
	}
	
	/**
	 * One voice interaction, serialized into the "voice" array. Each recognition attempt is a
	 * VoicePerformance.
	 */
	public static class Voice{
		public int action;
		public long oid;
		public int sucCount = 0;
		public int tryCount = 0;
		public int defaultConf = 70;
		public long tokenCost = 0;
		public ArrayList<VoicePerformance> performences = new ArrayList<VoicePerformance>();
		public VoicePerformance curPerform = null;
		
		/**
		 * Appends a new attempt and makes it curPerform, so callers fill in its costs and result
		 * through curPerform afterwards.
		 */
		public void addPerform(long startTime){
			VoicePerformance perform = new VoicePerformance();
			curPerform = perform;
			curPerform.startTIme = startTime;
			performences.add(perform);
		}
		
		public JSONObject toJson(){
			JSONObject jo = new JSONObject();
			try {
				jo.put("oid", oid);
				jo.put("action", action);
				jo.put("tokenCost", tokenCost);
				jo.put("tryCount", tryCount);
				jo.put("sucCount", sucCount);
				jo.put("defaultConf", defaultConf);
				// The "perform" array is left out when no attempt was recorded.
				if(performences.size() > 0){
					JSONArray jsonList = new JSONArray();
					for (int i = 0; i < performences.size(); i++) {
						jsonList.put(performences.get(i).toJson());
					}
					jo.put("perform", jsonList);
				}
			} catch (JSONException e) {
			}
			// A JSONException is swallowed, so the object may be only partly filled.
			return jo;
		}
	}

	public static class VoicePerformance{
		public long startTIme;
		public long timeCost;
		public long recogCost;
		public int confidence;
		public int ret;
		
		public JSONObject toJson(){
			JSONObject jo = new JSONObject();
			try {
				jo.put("startTime", startTIme);
				jo.put("timeCost", timeCost);
				jo.put("recogCost", recogCost);
				jo.put("confidence", confidence);
				jo.put("ret", ret);
			} catch (JSONException e) {
			}
			return jo;
		}
	}
		
	/**
	 * Serialized under extra.adSelector only when isExist is true.
	 */
	public static class AdSelector{
		public boolean isExist = false;
		public boolean isUserSelect;
		public boolean isWeekSelect;
		public ArrayList<String> oidList = new ArrayList<String>();
		public String playOid = "";
	}
	
	public static class ApkState{
		public static final String STATE_NEW = "1";
		public static final String STATE_INSTALL = "-1";
		public static final String STATE_UPDATE = "0";
		
		public String oid;
		public String pkg;
		public String version;
		public String state;
		
		/**
		 * Appends other's fields to this one's, comma-joined, and does nothing when this state is
		 * null. Example: oid "a" merged with "b" gives "a,b"; a null field in other becomes the
		 * text "null".
		 */
		public void merge(ApkState other){
			if(state == null) return;
			oid = oid + "," + other.oid;
			pkg = pkg + "," + other.pkg;
			version = version + "," + other.version;
			state = state + "," + other.state;
		}
		public JSONObject toJson(){
			JSONObject jo = new JSONObject();
			try {
				jo.put("oid", oid);
				jo.put("pkg", pkg);
				jo.put("version", version);
				jo.put("state", state);
			} catch (JSONException e) {
				// Returning null makes toJsonObject leave out apk_state.
				return null;
			}
			return jo;
		}
	}

	private ApkState apkState;
	
	public void setApkState(ApkState apkState) {
		this.apkState = apkState;
	}
	
	/**
	 * Public fields read directly during serialization. userClose and isTrueview reach dataMap
	 * only through setIsskip.
	 */
	public AdSelector adSelector = new AdSelector();
	public int userClose = 0;
	public int isTrueview = 0;
	public Voice curVoice;
	public ArrayList<Voice> voices = new ArrayList<Voice>();

	/**
	 * to json object
	 */
	public JSONObject toJsonObject() {
		// Any exception is printed and the method returns null instead of a partial report.
		try {
			JSONObject joAdStat = new JSONObject();
			// 2_收集数据，填充数据模型
			JSONArray jsonList = null;
			if (adItemStats != null && adItemStats.length > 0) {
				jsonList = new JSONArray();
				StringBuilder sbVideoTT = new StringBuilder();
				StringBuilder sbVideoPT = new StringBuilder();
				StringBuilder sbPageViewCost = new StringBuilder();
				StringBuilder sbPageloadcost = new StringBuilder();
				StringBuilder sbVid = new StringBuilder();
				StringBuilder sbCDNIP = new StringBuilder();

				int index = 0;
				for (AdMediaItemStat adItemStat : adItemStats) {
					// Skips null entries and entries past currentAdIndex, but the index still
					// advances. Example: three items with currentAdIndex 1 gives values from items
					// 0 and 1 only.
					if (adItemStat != null && index <= currentAdIndex) {
						sbVideoTT.append(adItemStat.getVideott());
						sbVideoTT.append(SUFFIX);
						sbVideoPT.append(adItemStat.getVideopt());
						sbVideoPT.append(SUFFIX);
						sbPageViewCost.append(adItemStat.getPageViewCost());
						sbPageViewCost.append(SUFFIX);
						// pageloadcost gets a 0 per included item, keeping it aligned with the
						// other lists.
						sbPageloadcost.append(0);
						sbPageloadcost.append(SUFFIX);
						sbVid.append(adItemStat.getVid());
						sbVid.append(SUFFIX);
						sbCDNIP.append(adItemStat.getCdnip());
						sbCDNIP.append(SUFFIX);

						JSONObject jsonObject = adItemStat.toJsonObject();
						if (jsonObject != null) {
							jsonList.put(jsonObject);
						}
					}
					index++;
				}
				// Strips the trailing separator, e.g. "12,30," becomes "12,30". If no item
				// qualified, empty strings are stored.
				if (sbVideoTT.length() > 0) {
					sbVideoTT.deleteCharAt(sbVideoTT.length() - 1);
				}
				if (sbVideoPT.length() > 0) {
					sbVideoPT.deleteCharAt(sbVideoPT.length() - 1);
				}
				if (sbPageViewCost.length() > 0) {
					sbPageViewCost.deleteCharAt(sbPageViewCost.length() - 1);
				}
				if (sbPageloadcost.length() > 0) {
					sbPageloadcost.deleteCharAt(sbPageloadcost.length() - 1);
				}
				if (sbVid.length() > 0) {
					sbVid.deleteCharAt(sbVid.length() - 1);
				}
				if (sbCDNIP.length() > 0) {
					sbCDNIP.deleteCharAt(sbCDNIP.length() - 1);
				}
				dataMap.put("videopt", sbVideoPT.toString());
				dataMap.put("videott", sbVideoTT.toString());
				dataMap.put("pageviewcost", sbPageViewCost.toString());
				dataMap.put("pageloadcost", sbPageloadcost.toString());
				dataMap.put("vid", sbVid.toString());
				dataMap.put("cdnip", sbCDNIP.toString());
			}
			
			dataMap.put("offline", offline);

			if(!TextUtils.isEmpty(fullscreen)){
			    dataMap.put("fullscreen", fullscreen);
			}
			if(!TextUtils.isEmpty(muted)){
			    dataMap.put("muted", muted);
			}

		    dataMap.put("live", live);
			
		    // Read from AdConfig at serialization time rather than stored by a setter.
		    dataMap.put("adaptor", AdConfig.getInstance().getAdaptor());
			
			//ReportPoint 覆盖
			if (reportPoints.size() > 0) {
				StringBuilder sbOid = null;
				StringBuilder sbErrorCode = null;
				StringBuilder sbOid2img = null;
				StringBuilder sbAnchorid = null;
				
				// oid and errorcode get one slot per point, with an empty slot for a null code,
				// but oid2img skips zeros and sceneid skips nulls. Example: (a,"1",0) and
				// (b,null,5) give oid "a,b", errorcode "1," and oid2img "5".
				for(ReportPoint rp : reportPoints){
					if(sbOid == null){
						sbOid = new StringBuilder();
					}else{
						//分隔符
						sbOid.append(SUFFIX);
					}
					sbOid.append(rp.oid);
					
					if(sbErrorCode == null){
						sbErrorCode = new StringBuilder();
					}else{
						//分隔符
						sbErrorCode.append(SUFFIX);
					}
					if(rp.errorCode != null){
						sbErrorCode.append(rp.errorCode);
					}else{
						sbErrorCode.append("");
					}
					
					if(rp.oid2img != 0){
						if(sbOid2img == null){
							sbOid2img = new StringBuilder();
						}else{
							//分隔符
							sbOid2img.append(SUFFIX);
						}
						sbOid2img.append(rp.oid2img);
					}
					if(rp.anchorid != null){
						if(sbAnchorid == null){
							sbAnchorid = new StringBuilder();
						}else{
							//分隔符
							sbAnchorid.append(SUFFIX);
						}
						sbAnchorid.append(rp.anchorid);
					}
				}
				if(sbOid != null){
					dataMap.put("oid", sbOid.toString());
				}
				if(sbErrorCode != null){
					dataMap.put("errorcode", sbErrorCode.toString());
				}
				if(sbOid2img != null){
					dataMap.put("oid2img", sbOid2img.toString());
				}
				if(sbAnchorid != null){
					dataMap.put("sceneid", sbAnchorid.toString());
				}
			}
			
			JSONObject json = null;
			// compatible with json object
			synchronized (dataMap) {
				// Hashtable methods lock on the table itself, so holding that lock gives a
				// consistent snapshot to copy.
				json = new JSONObject(new HashMap<String, Object>(dataMap));
			}
			JSONObject joExtra = new JSONObject();
			if(adSelector.isExist){
				JSONObject adSelectorJson = new JSONObject();
				String isUserSelect="N";
				String isWeekSelect="N";
				if(adSelector.isUserSelect){
					isUserSelect="Y";
				}
				if(adSelector.isWeekSelect){
					isWeekSelect="Y";
				}
				adSelectorJson.put("user_select", isUserSelect);
				adSelectorJson.put("week_select", isWeekSelect);
				String oids = TextUtils.join(",", adSelector.oidList);
				adSelectorJson.put("oids", oids);
				adSelectorJson.put("play_oid",adSelector.playOid);
				joExtra.put("adSelector", adSelectorJson);
			}
			// "extra" is always present, even as an empty object.
			json.put("extra", joExtra);
			
			//app安装状态
			if(apkState != null){
				JSONObject joApkState = apkState.toJson();
				if(joApkState != null){
					json.put("apk_state", joApkState);
				}
			}
			
			// mediaItemsStat appears only if at least one item produced a JSON object.
			if (jsonList != null && jsonList.length() > 0) {
				joAdStat.put("mediaItemsStat", jsonList);
			}
			joAdStat.put("adStat", json);

			// With org.json, putting a null value removes the key, so "data" is absent until
			// setRequestId has produced user data.
			joAdStat.put("data", dataStr);

			joAdStat.put("configversion", AdConfig.getInstance().getVersion());
			joAdStat.put("pf", AdCoreSystemUtil.getPf());
			joAdStat.put("appversion", AdCoreSystemUtil.getAppVersionCode());

			joAdStat.put("chid", AdCoreSetting.getChid());

			if(voices.size() > 0){
				JSONArray voiceJsonList = new JSONArray();
				for (int i = 0; i < voices.size(); i++) {
					voiceJsonList.put(voices.get(i).toJson());
				}
				joAdStat.put("voice", voiceJsonList);
			}
			
			// Cache totals are refreshed from AdVideoCache at the moment of serialization.
			if(videoCacheStat != null){
				videoCacheStat.setTotalNumber(AdVideoCache.getTotalNumber());
				videoCacheStat.setOldestCacheTimestamp(AdVideoCache.getOldestCacheTimestamp());
				joAdStat.put("videoCache", videoCacheStat.toJson());
			}
			
			if(extraParam != null){
				HashMap<String, String> aep = new HashMap<String, String>(extraParam);
				// JSONObject built from a map rejects a null key, so it is dropped from a copy;
				// the caller's map is left untouched.
				if(aep.containsKey(null)){
					aep.remove(null);
				}
				if(aep.size() > 0){
					JSONObject joEp = new JSONObject(aep);
					joAdStat.put("appExtParam", joEp);
				}
			}
			
			return joAdStat;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public String toString() {
		// Depends on toJsonObject, which returns null when serialization fails.
		JSONObject joAdStat = toJsonObject();
		return joAdStat.toString();
	}

	/**
	 * The outcome of one ad; the points are joined into comma lists by toJsonObject.
	 */
	public static class ReportPoint{
		public String oid;
		public String errorCode;
		public String anchorid;
		public long oid2img;
		
		public ReportPoint(String oid, String errorCode, long oid2img){
			this(oid, errorCode, oid2img, null);
		}
		public ReportPoint(String oid, String errorCode, long oid2img, String anchorid){
			this.oid = oid;
			this.errorCode = errorCode;
			this.oid2img = oid2img;
			this.anchorid = anchorid;
		}
		/**
		 * Overwrites in place, so the point keeps its position in the report list.
		 */
		public void copy(ReportPoint rp){
			oid = rp.oid;
			errorCode = rp.errorCode;
			oid2img = rp.oid2img;
			anchorid = rp.anchorid;
		}
		
		@Override
		public String toString(){
			return LogStringUtil.newBuilderWithString("oid:").append(oid)
					.append(", errorCode:").append(errorCode)
					.append(", oid2img:").append(oid2img)
					.append(", anchorid:").append(anchorid)
					.toString();
		}
	}
	
	/**
	 * Order of oids here decides the slot order of the errorcode string built by updateErrorCode.
	 */
	private List<String> oidList = new CopyOnWriteArrayList<String>();
	private Map<String, ErrorCode> errorCodeMap = new HashMap<String, ErrorCode>();
	/**
	 * Copy-on-write, so toJsonObject can iterate while other threads add points.
	 */
	private List<ReportPoint> reportPoints = new CopyOnWriteArrayList<AdMonitor.ReportPoint>();

	/**
	 * Returns the live list, not a copy; changes by callers affect the next report.
	 */
	public List<ReportPoint> getReportPoints() {
		return reportPoints;
	}
	
	/**
	 * Points with a null oid are dropped. An oid of "1" is always appended without de-duplication.
	 * Otherwise a point with the same key replaces the existing one in place: the key is anchorid
	 * when adType is 9, else oid.
	 */
	public void addReportPoint(ReportPoint rp){
		if(rp.oid == null){
			SLog.w(TAG, "addReportPoint failed because oid is null");
			return ;
		}
		
		if(rp.oid.equals("1")){
			reportPoints.add(rp);
			return;
		}
		
		for (ReportPoint mrb : reportPoints) {
			if(adType == 9){
				if (mrb.anchorid != null && mrb.anchorid.equals(rp.anchorid)) {
					mrb.copy(rp);
					return;
				}
			}else{
				if (mrb.oid != null && mrb.oid.equals(rp.oid)) {
					mrb.copy(rp);
					return;
				}
			}
		}
		reportPoints.add(rp);
	}
	
	/**
	 * Replaces every earlier point with this single one.
	 */
	public void setReportPoint(ReportPoint rp){
		reportPoints.clear();
		reportPoints.add(rp);
	}

	/**
	 * A later code for the same oid replaces the earlier one before the string is rebuilt.
	 */
	public void addErrorCode(String oid, ErrorCode ec) {
		errorCodeMap.put(oid, ec);
		updateErrorCode();
	}

	/**
	 * set the ad errorcode
	 * @param errorCode errorcode
	 */
	public void setErrorCode(String errorCode){
		if (!TextUtils.isEmpty(errorCode)) {
			dataMap.put("errorcode", errorCode);
		}
	}
	
	/**
	 * set the ad errorcode
	 * @param errorCode
	 */
	public void setErrorCode(ErrorCode errorCode) {
		if (errorCode != null) {
			String code = String.valueOf(errorCode.getCode());
			dataMap.put("errorcode", code);
		}
	}

	/**
	 * add new oid
	 * @param oid 
	 */
	public void addOid(String oid) {
		// Duplicates are kept in both the list and the string, e.g. adding "a" then "a" gives
		// "a,a".
		oidList.add(oid);
		Object origin = dataMap.get("oid");
		if ( origin != null) {
			dataMap.put("oid", origin + SUFFIX + oid);
		} else {
			dataMap.put("oid", oid);
		}
	}

	/**
	 * get the ad id
	 * @return
	 */
	public String getAid() {
		return getDataStr("adid");
	}

	/**
	 * get the tpid
	 * @return
	 */
	public String getTpid() {
		return getDataStr("tpid");
	}

	/**
	 * get the merge
	 * @return
	 */
	public String getMerge() {
		return getDataStr("merged");
	}

	/**
	 * Returns 0 when the duration is missing or not a number.
	 */
	public long getVideoDuration() {
		String durationStr = getDataStr("videoDuration");
		try {
			return Long.valueOf(durationStr);
		} catch (Throwable e) {
			return 0;
		}
	}

	public void setVideoDuration(long videoDuration) {
		dataMap.put("videoDuration", String.valueOf(videoDuration));
	}
	
	/**
	 * Returns null when no error code has been stored.
	 */
	public String getErrorCode() {
		Object errorCode = dataMap.get("errorcode");
		if ((errorCode instanceof String)) {
			return (String) errorCode;
		}
		return null;
	}

	/**
	 * set the url
	 * @param url
	 */
	public void setUrl(String url) {
		if (!TextUtils.isEmpty(url)) {
			dataMap.put("url", url);
		}
	}

	/**
	 * set the ad tpid
	 * @param tpid
	 */
	public void setTpid(String tpid) {
		if (!TextUtils.isEmpty(tpid)) {
			dataMap.put("tpid", tpid);
		}
	}

	/**
	 * set the merged
	 * @param merged
	 */
	public void setMerge(String merged) {
		if (!TextUtils.isEmpty(merged)) {
			dataMap.put("merged", merged);
		}
	}

	public void setBid(String bid) {
		if (!TextUtils.isEmpty(bid)) {
			dataMap.put("bid", bid);
		}
	}

	public void setStep(String step) {
		if (!TextUtils.isEmpty(step)) {
			dataMap.put("step", step);
		}
	}

	public void setCoverid(String coverid) {
		if (!TextUtils.isEmpty(coverid)) {
			dataMap.put("coverid", coverid);
		}
	}

	public void setSoid(String soid) {
		if (!TextUtils.isEmpty(soid)) {
			dataMap.put("soid", soid);
		}
	}

	/**
	 * Returns null when soid was never set.
	 */
	public String getSoid() {
		return (String)dataMap.get("soid");
	}

	public void setPu(int pu) {
		dataMap.put("pu", String.valueOf(pu));
	}

	public void setDrag(int drag) {
		dataMap.put("drag", String.valueOf(drag));
	}

	public void setOid2img(long oid2img) {
		dataMap.put("oid2img", String.valueOf(oid2img));
	}
	/*
	 * 多个oid2img使用逗号隔开
	 */
	public void addOid2img(long oid2img) {
		// Example: an existing "5" followed by addOid2img(7) gives "5,7".
		Object origin = dataMap.get("oid2img");
		if ( origin != null) {
			dataMap.put("oid2img", origin + SUFFIX + String.valueOf(oid2img));
		} else {
			dataMap.put("oid2img", String.valueOf(oid2img));
		}
	}

	public long getOid2url() {
		String oid2urlStr = getDataStr("oid2url");
		try {
			return Long.valueOf(oid2urlStr);
		} catch (Throwable e) {
			return 0;
		}
	}

	public void setOid2url(long oid2url) {
		dataMap.put("oid2url", String.valueOf(oid2url));
	}

	public long getVid2aid() {
		String vid2aidStr = getDataStr("vid2aid");
		try {
			return Long.valueOf(vid2aidStr);
		} catch (Throwable e) {
			return 0;
		}
	}

	public void setVid2aid(long vid2aid) {
		dataMap.put("vid2aid", String.valueOf(vid2aid));
	}

	public long getAid2oid() {
		String aid2oidStr = getDataStr("aid2oid");
		try {
			return Long.valueOf(aid2oidStr);
		} catch (Throwable e) {
			return 0;
		}
	}

	public void setAid2oid(long aid2oid) {
		dataMap.put("aid2oid", String.valueOf(aid2oid));
	}

	public void setAid(String adid) {
		if (!TextUtils.isEmpty(adid)) {
			dataMap.put("adid", adid);
		}
	}

	/**
	 * Unlike the other setters, the value is put without an empty check. Failures from getUserData
	 * are ignored, leaving the previous dataStr.
	 */
	public void setRequestId(String reportId) {
		this.requestId = reportId;
		dataMap.put("requestid", reportId);
		try {
			dataStr = Utils.getUserData(reportId);
		} catch (Throwable e) {

		}
	}

	public String getRequestId() {
		return this.requestId;
	}

	public void setOffline(String offline) {
		this.offline = offline;
	}

	public void setLive(int live) {
		this.live = String.valueOf(live);
	}

	public void setCreativeId(String creativeId) {
		if (!TextUtils.isEmpty(creativeId)) {
			dataMap.put("creative_id", creativeId);
		}
	}

	public void setPreLoad(boolean isPreload){
		if (isPreload) {
			dataMap.put("preload", "1");
		} else {
			dataMap.put("preload", "0");
		}
	}

	public void setIsskip(boolean isSkip) {
		if (isSkip) {
			dataMap.put("isskip", "1");
		} else {
			dataMap.put("isskip", "0");
		}
		
		// Copies the current userClose and isTrueview values; later changes to those fields show
		// up only if this is called again.
		dataMap.put("userClose", userClose);
		dataMap.put("isTrueview", isTrueview);
	}

	private VideoCacheStat videoCacheStat;

	/**
	 * Created lazily; init discards it, so a new one is made after each reset.
	 */
	public VideoCacheStat getVideoCacheStat() {
		if (videoCacheStat == null) {
			videoCacheStat = new VideoCacheStat();
		}
		return videoCacheStat;
	}

	/**
	 * Skips empty values; any key, including ones owned by other setters, may be overwritten.
	 * Exceptions are logged rather than thrown.
	 */
	public void setOtherInfo(Map<String,String> param){
		if(param != null){
			try {
				for (String key:param.keySet()) {
					String val = param.get(key);
					if(!TextUtils.isEmpty(val))
						dataMap.put(key, val);
				}
			} catch (Throwable e) {
				SLog.e(TAG, e);
			}
		}
	}

	public void setSceneid(String sceneid){
		if(!TextUtils.isEmpty(sceneid)){
			dataMap.put("sceneid", sceneid);
		}
	}

	public void setMovieId(String mvid){
		if(!TextUtils.isEmpty(mvid)){
			dataMap.put("mvid", mvid);
		}
	}

	/**
	 * The new record also becomes curVoice, so later voice updates go to it.
	 */
	public void addVoiceItem(long oid){
		curVoice = new Voice();
		curVoice.oid = oid;
		voices.add(curVoice);
	}

	public void setExtraParam(Map<String, String> extraParam) {
		this.extraParam = extraParam;
	}
	
	/**
	 * Builds one slot per oid in oidList order, left empty when the oid has no code. Example: oids
	 * a, b and c with only b mapped to 101 give ",101,". With a single uncoded oid, an empty
	 * string is stored.
	 */
	public void updateErrorCode() {
		try {
			StringBuilder sb = null;
			for (String oid : oidList) {
				if (sb == null) {
					sb = new StringBuilder();
				} else {
					// 分隔符
					sb.append(SUFFIX);
				}
				ErrorCode ec = errorCodeMap.get(oid);
				if (ec != null) {
					sb.append(ec.getCode());
				} else {
					sb.append("");
				}
			}
			// Skips storing only the exact string ",", which is produced by two oids with no
			// codes.
			if (sb != null && !SUFFIX.equals(sb.toString())) {
				dataMap.put("errorcode", sb.toString());
			}
		} catch (Throwable e) {
			// Failures are reported through AdPing instead of propagating.
			AdPing.doExcptionPing(e,"updateErrorCode fail");
		}
	}
}
