/*
 * Fetches the contest timeline for one work and reports it through IContestInfoCallback. The owner
 * sets a callback, then calls loadData with a request id; that id comes back unchanged in either
 * callback so the owner can match replies. The request goes as a GET to a production or test
 * endpoint chosen on each call, with the work and item ids as query parameters. The data object of
 * a successful reply is mapped onto ContestTimelineListModel with Gson.
 */
package com.tencent.qqlivekid.finger.work;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.qqlivekid.finger.gamework.ContestTimelineListModel;
import com.tencent.qqlivekid.finger.gamework.IContestInfoCallback;
import com.tencent.qqlivekid.protocol.ServerSwitchManager;
import com.tencent.qqlivekid.protocol.okhttp.IHttpRequestTaskListener;
import com.tencent.qqlivekid.protocol.okhttp.HttpRequestManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeLineDataModel {
    private IContestInfoCallback mCallback;
    private String mWorkID;
    private String mXitemID;

    private static final String URL = "https://api.service.example/app_gamework/contest_timeline_list";

    private static final String URL_TEST = "https://api-test.service.example/app_gamework/contest_timeline_list";

    public TimeLineDataModel(String workID, String xitemid) {
        mWorkID = workID;
        mXitemID = xitemid;
    }

    /**
     * Empty or null ids are left out rather than sent as empty values, so a model with neither id
     * sends no parameters.
     */
    private HashMap<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(mWorkID)) {
            params.put("xworkid_list",mWorkID);
        }
        if (!TextUtils.isEmpty(mXitemID)) {
            params.put("xitemid",mXitemID);
        }
        return params;
    }

    /**
     * The server switch is checked on each request, so flipping it takes effect on the next load.
     */
    private String getURL() {
        if (ServerSwitchManager.getInstance().isDebugServer()) {
            return URL_TEST;
        }
        return URL;
    }

    /**
     * mCallback is read when the reply arrives, so setCallback(null) silences pending requests. A
     * null body reports an error, as does a JSON error, including a missing "result" or
     * "err_code", which getString rejects. A result other than "0" also reports an error.
     */
    public void loadData(final long requestID) {
        HttpRequestManager.getInstance().sendGetRequest(getURL(), getParams(), null, new IHttpRequestTaskListener() {
            @Override
            public void onFinish(int responseCode, int apiCode, HashMap<String, String> headers, byte[] data) {
                if (data != null) {
                    String result = new String(data);
                    try {
                        JSONObject jsonRoot = new JSONObject(result);
                        String ret = jsonRoot.getString("result");

                        String errorCode = jsonRoot.getString("err_code");

                        // Only a result of "0" counts as success. Its "data" object is turned back
                        // into a string and mapped by Gson.
                        if (TextUtils.equals(ret, "0")) {
                            JSONObject jsonData = jsonRoot.getJSONObject("data");
                            Gson gson = new Gson();
                            ContestTimelineListModel model = gson.fromJson(jsonData.toString(), ContestTimelineListModel.class);

                            if (mCallback != null) {
                                mCallback.onContestInfoCGIFinish(requestID, model);
                            }
                        } else if (mCallback != null) {
                            mCallback.onContestInfoCGIError(requestID);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (mCallback != null) {
                            mCallback.onContestInfoCGIError(requestID);
                        }
                    }
                }
                else {
                    if (mCallback != null) {
                        mCallback.onContestInfoCGIError(requestID);
                    }
                }
            }
        });
    }

    /**
     * Passing null detaches the owner; ThemeWorkDetailActivity does this in onDestroy.
     */
    public void setCallback(IContestInfoCallback callback) {
        mCallback = callback;
    }
}
