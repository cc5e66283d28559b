/*
 * Fetches a contest timeline list for a set of work IDs and one item ID on a background thread,
 * then reports the result to an IContestInfoCallback. doInBackground builds a form body from the
 * IDs plus xitemid, POSTs it with a base64 xqe_data header and reads the JSON reply. When "result"
 * is "0", Gson maps "data" into mContestTimelineListModel. The returned Boolean makes
 * onPostExecute call the finish or error callback with the constructor's request ID.
 */
package com.tencent.qqlivekid.finger.gamework;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.tencent.qqlivekid.config.XQEDataManager;
import com.tencent.qqlivekid.protocol.ServerSwitchManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class ContestTimelineListAsyncTask extends AsyncTask {
    private IContestInfoCallback mCallback;
    /**
     * Package-visible and filled only on a successful reply; it stays null otherwise.
     */
    ContestTimelineListModel mContestTimelineListModel;
    private ArrayList<String> mWorkIDList;
    private String mXItemID;
    private long mRequestID;

    private static final String URL = "https://service.example/app_gamework/contest_timeline_list";
    private static final String URL_TEST = "http://test.service.example/app_gamework/contest_timeline_list";
    /**
     * Picks the test endpoint when the debug server is switched on.
     */
    private String getURL(){
        if(ServerSwitchManager.getInstance().isDebugServer()){
            return URL_TEST;
        }else{
            return URL;
        }
    }

    public ContestTimelineListAsyncTask(ArrayList<String> listWorkID, String xitemid, long requestID) {
        this.mWorkIDList = listWorkID;
        this.mXItemID = xitemid;
        mRequestID = requestID;
    }


    /**
     * Must be set before the task finishes, since only onPostExecute reads it; null means no
     * notification.
     */
    public void setCallback(IContestInfoCallback callback) {
        this.mCallback = callback;
    }



    @Override
    protected Object doInBackground(Object[] objects) {
        HttpURLConnection connection = null;
        String result = "";
        boolean isOk = false;

        // With ["a","b"] and xitemid "x", the body becomes "xworkid_list=a,b&xitemid=x" once the
        // trailing comma is removed.
        String params = "xworkid_list=";
        Iterator iterator = mWorkIDList.iterator();
        while (iterator.hasNext()) {
            String value = (String)iterator.next();
            params += value + ",";
        }
        // An empty ID list sends nothing and returns false, even if an item ID was given.
        if (params.endsWith(",")) {
            params = params.substring(0, params.length()-1);
            // 截取以后加一个xitemid的参数
            params += "&xitemid=" + mXItemID;
            // getBytes uses the platform default charset.
            byte[] buf = params.getBytes();
            OutputStream out = null;
            BufferedReader in = null;
            try {
                connection = (HttpURLConnection) new URL(getURL()).openConnection();
                // NO_WRAP keeps the base64 header value on one line.
                connection.setRequestProperty("xqe_data", Base64.encodeToString(XQEDataManager.getInstance().getRequestXqeData().toString().getBytes(), Base64.NO_WRAP));
                connection.setDoOutput(true);
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(30000);
                out = connection.getOutputStream();
                out.write(buf);
                in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                StringBuilder builder = new StringBuilder();
                String line = null;
                while ((line = in.readLine()) != null) {
                    builder.append(line + "\n");
                }
                result = builder.toString();

                JSONObject res = new JSONObject(result);
                String resCode = res.getString("result");
                // Both keys are required; a missing one throws and is treated as failure.
                String errCode = res.getString("err_code");
                Log.d("", "errCode = " + errCode);
                if (TextUtils.equals(resCode,"0")) {
                    isOk = true;
                    JSONObject data = res.getJSONObject("data");
                    mContestTimelineListModel = new Gson().fromJson(data.toString(), ContestTimelineListModel.class);
                } else {
                    isOk = false;
                    // The early return still runs the finally block, which closes the streams and
                    // disconnects.
                    return isOk;
                }
            } catch (Exception e) {
                e.printStackTrace();
                isOk = false;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return isOk;
    }

    @Override
    protected void onPostExecute(Object o) {
        if (mCallback != null) {
            // A null result is treated as failure.
            boolean isSuc = (o== null?false:(Boolean)o);
            if (isSuc) {
                mCallback.onContestInfoCGIFinish(mRequestID, mContestTimelineListModel);
            } else {
                mCallback.onContestInfoCGIError(mRequestID);
            }
        }
        super.onPostExecute(o);
    }
}
