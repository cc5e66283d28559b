/*
 * Builds and parses the two requests behind voice recognition: a credential exchange that returns
 * an access token, and a recognition request that carries an audio payload. sendDsrAuthorization
 * and sendDsr store their inputs in fields. addHostParams then writes those fields into the host
 * parameters for the matching action. handleResponse decodes the JSON reply into token, expiry,
 * ret and the result list, which the manager reads through the getters after a finished
 * transaction.
 */
package com.tencent.qqlive.qadcore.tad.serverproxy;

import android.text.TextUtils;

import com.tencent.qqlive.qadcore.tad.core.network.AbstractServerProxy;
import com.tencent.qqlive.qadcore.tad.core.network.CommManager;
import com.tencent.qqlive.qadcore.tad.core.network.Host;
import com.tencent.qqlive.qadcore.tad.core.network.ICommCallback;
import com.tencent.qqlive.qadcore.tad.core.network.IServerProxyListener;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DsrServerProxy extends AbstractServerProxy {

	/**
	 * Query parameter names used by addHostParams.
	 */
	private static String SERVER_PARAMS_TOKEN = "access_token";
	private static String SERVER_PARAMS_GRANT_TYPE = "grant_type";
	private static String SERVER_PARAMS_APPID = "appid";
	private static String SERVER_PARAMS_APP_SECRET = "secret";

	private String appId;
	private String appSecret;
	private String token;

	/**
	 * Seconds from the auth reply's expires_in, or -1 when the reply omits it.
	 */
	private long expiredTime;
	private int ret;

	/**
	 * Filled by handleResponse and returned by reference from getDsrResults, so anyone holding it
	 * sees it cleared by the next sendDsr or dsr reply.
	 */
	private ArrayList<DsrResult> dsrResults = new ArrayList<DsrResult>();

	public static class DsrResult {
		public String text;
		public float confidence;
		public float similarity;
		public String comment;

		/**
		 * Missing fields come back as empty strings for text and comment, and as NaN for
		 * confidence and similarity, following org.json's opt defaults.
		 */
		public static DsrResult from(JSONObject jsonObject) {
			DsrResult ret = new DsrResult();
			ret.text = jsonObject.optString("text");
			ret.confidence = (float) jsonObject.optDouble("confidence");
			ret.similarity = (float) jsonObject.optDouble("similarity");
			ret.comment = jsonObject.optString("comment");
			return ret;
		}

		@Override
		public String toString() {
			StringBuffer buffer = new StringBuffer();
			buffer.append("[")
				.append(this.text)
				.append(";")
				.append(String.format("%2f", confidence))
				.append(";")
				.append(String.format("%2f", similarity))
				.append(";")
				.append(this.comment)
				.append("]");
			return buffer.toString();
		}
	}

	public DsrServerProxy(CommManager manager, IServerProxyListener listener) {
		super(manager, listener);
	}

	/**
	 * The auth request carries appid and secret only when the host has a URL. The recognition
	 * request always carries the token stored by sendDsr.
	 */
	@Override
	protected void addHostParams(String action, Host host) {
		if ("dsrAuth".equals(action)) {
			if (!TextUtils.isEmpty(host.url)) {
				host.params.put(SERVER_PARAMS_GRANT_TYPE, "client_credential");
				host.params.put(SERVER_PARAMS_APPID, appId);
				host.params.put(SERVER_PARAMS_APP_SECRET, appSecret);
			}
		} else if ("dsr".equals(action)) {
			host.params.put(SERVER_PARAMS_TOKEN, token);
		}
	}

	public ArrayList<DsrResult> getDsrResults() {
		return dsrResults;
	}

	public Long getExpired() {
		return expiredTime;
	}

	public int getRet() {
		return ret;
	}

	public String getToken() {
		return token;
	}

	/**
	 * A body that is not valid UTF-8 JSON sets isSuccess to false and stops before any
	 * action-specific field is touched. Otherwise the reply is routed on the action name.
	 */
	@Override
	protected void handleResponse(String action, byte[] data) {
		JSONObject jsonObject = null;

		try {
			String response = new String(data, "utf-8");
			QAdLog.i(this.getClass().getName(), "received response:" + response);
			jsonObject = new JSONObject(response);
		} catch (JSONException e) {
			isSuccess = false;
			errMsg = "parse response error";
		} catch (UnsupportedEncodingException e) {
			isSuccess = false;
			errMsg = "parse response error";
		}

		if (jsonObject == null) {
			return;
		}

		try {
			if ("dsrAuth".equals(action)) {
				// Auth succeeds only when the reply has neither errcode nor errmsg and
				// access_token is non-empty, so {"access_token":""} still counts as a failure.
				if (!jsonObject.has("errcode") && !jsonObject.has("errmsg")) {
					this.token = jsonObject.optString("access_token", "");
					this.isSuccess = !TextUtils.isEmpty(this.token);
					this.expiredTime = jsonObject.optLong("expires_in", -1);
				} else {
					this.isSuccess = false;
					this.errCode = jsonObject.optString("errcode");
					this.errMsg = jsonObject.optString("errmsg");
				}
				return;
			}

			if ("dsr".equals(action)) {
				// Cleared before parsing so results from an earlier reply never mix with this one.
				dsrResults.clear();

				// A missing ret reads as -1, which takes the failure branch.
				this.ret = jsonObject.optInt("ret", -1);
				if (0 == ret) {
					this.isSuccess = true;

					// If res exists but has no sentences array, getJSONArray throws after
					// isSuccess is already true, leaving the list empty or partly filled.
					if (jsonObject.has("res")) {
						JSONObject res = jsonObject.getJSONObject("res");
						JSONArray jsonArray = res.getJSONArray("sentences");
						for (int i = 0; i < jsonArray.length(); i++) {
							DsrResult result = DsrResult.from(jsonArray.getJSONObject(i));
							dsrResults.add(result);
						}
					}
				} else {
					this.isSuccess = false;
					this.errCode = jsonObject.optString("errcode");
					this.errMsg = jsonObject.optString("errmsg");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stores the token that addHostParams attaches to this dsr request, and clears old results
	 * before sending.
	 */
	public void sendDsr(String token, byte[] data) {
		dsrResults.clear();
		this.token = token;
		sendData(ICommCallback.MODE.READ_WRITE, data, "dsr", 1, 5000);
	}

	/**
	 * The auth request is sent in READ mode with no body. The credentials travel only as host
	 * parameters.
	 */
	public void sendDsrAuthorization(String appId, String appKey) {
		this.appId = appId;
		this.appSecret = appKey;
		sendData(ICommCallback.MODE.READ, null, "dsrAuth", 1, 5000);
	}

}
