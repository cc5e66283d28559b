/*
 * Base for ad requests. sendRequest builds a JSON body around the subclass slot array and posts it
 * through TadHttpService with this object as listener. The reply is parsed by TadParser, with this
 * object passed in, before the subclass dispatchResponse runs. Tags from addTag and runnables from
 * addRunnable are kept until a reply is dispatched, and on failure every tag is removed from
 * TadManager. Orders and channel ads merged in by setOrderMap and setChannelMap are not cleared
 * between replies.
 */
package com.tencent.tad.lview;

import android.text.TextUtils;

import com.tencent.tad.data.ChannelAdItem;
import com.tencent.tad.data.TadOrder;
import com.tencent.tad.http.TadHttpRequest;
import com.tencent.tad.http.TadHttpService;
import com.tencent.tad.http.TadRequestListener;
import com.tencent.tad.manager.TadConfig;
import com.tencent.tad.manager.TadManager;
import com.tencent.tad.utils.TLog;
import com.tencent.tad.utils.TadParam;
import com.tencent.tad.utils.TadUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class LviewTransfer extends TadRequestListener {

	public static final int PLAY_ROUND_LVIEW = 0;
	public static final int PLAY_ROUND_SDK = 1;
	public static final int PLAY_ROUND_SDK_PRE_LOAD = 2;
	public static final int PLAY_ROUND_LVIEW_PRE_LOAD = 3;

	/**
	 * Uses the runtime class name, so subclasses log under their own name.
	 */
	protected final String TAG = getClass().getSimpleName();

	protected ArrayList<String> tags = new ArrayList<String>();
	protected HashMap<String,ChannelAdItem> channelMap = new HashMap<String,ChannelAdItem>(4);
	protected HashMap<String, TadOrder> orderMap = new HashMap<String, TadOrder>();

	protected final String requestId;
	/**
	 * Sent as the request's adtype; subclasses set it to one of the constants above.
	 */
	protected int playRountType = PLAY_ROUND_LVIEW;

	protected ArrayList<Runnable> postList;

	public LviewTransfer(String requestId){
		this.requestId = requestId;

	}

	@Override
	public void onReceived(String result) {
		super.onReceived(result);

		TadParser.parseAdJson(result,this);
		// With no channel ads the reply counts as empty: the no-op hook runs, and tags and
		// runnables are kept.
		if(orderMap == null || TadUtil.isEmpty(channelMap)){
			onEmptyResponse();
			return;
		}
		TLog.d("dispatchResponse");
		dispatchResponse();

		tags.clear();
		if(postList != null){
			postList.clear();
		}
	}

	public void onEmptyResponse(){

	}

	@Override
	public void onFailed() {
		super.onFailed();
		for(String tag:tags){
			TadManager.removeReqTag(tag);
		}
	}

	public void addTag(String tag){
		if(!TextUtils.isEmpty(tag)){
			tags.add(tag);
		}
	}

	public void addRunnable(Runnable runnable){
		// The list is created on the first call even if the runnable is null.
		if(postList == null){
			postList = new ArrayList<Runnable>(4);
		}
		if(runnable != null){
			postList.add(runnable);
		}
	}
	public abstract void dispatchResponse();

	public String getRequestId(){
		return requestId;
	}

	public abstract JSONArray createSlotJsonArray();

	public void sendRequest(){

		// Each early return leaves no request queued with TadHttpService.
		if(!TadUtil.isNetworkAvaiable()){
			return;
		}

		JSONObject object = createRequestJson();
		if(object == null){
			return;
		}
		String url = TadConfig.getInstance().getLviewUrl();
		if(!TadUtil.isHttpUrl(url)){
			return;
		}
		TadHttpRequest request = new TadHttpRequest(requestId);
		request.setUrl(url);
		request.setPostJson(object.toString());
		request.setListener(this);
		TadHttpService.getInstance().addRequestTask(request);

	}

	public JSONObject createRequestJson(){
		JSONObject object = null;
		JSONArray slot = createSlotJsonArray();
		if(slot == null){
			return null;
		}
		try{
			JSONObject request = new JSONObject();
			request.put("adtype",playRountType);
			request.put("pf", "aphone");
			JSONObject ext = new JSONObject();
			JSONObject mob = new JSONObject();
			mob.put("mobstr", TadUtil.getEncryptDataStr(requestId));
			ext.put("mob", mob);
			request.put("ext", ext);
			request.put("appversion", "160802");
			request.put("chid", TadParam.CHID_VALUE);
			request.put("slot", slot);
			String qq = TadUtil.getQq();
			// The uin field is added only for a non-empty QQ value.
			if (qq != null && !"".equals(qq)) {
				request.put("uin", qq);
			}
			object = request;
		}catch (JSONException e) {
		}
		// A JSONException leaves object null, which sendRequest treats as nothing to send.
		return object;
	}

	public void setOrderMap(HashMap<String, TadOrder> orders) {
		// Merges rather than replaces, so entries from earlier parses stay and equal keys are
		// overwritten.
		orderMap.putAll(orders);
	}

	public void setChannelMap(HashMap<String, ChannelAdItem> map) {

		channelMap.putAll(map);
	}
}
