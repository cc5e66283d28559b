/*
 * Fetches contest summaries for a list of work IDs on a background thread and hands the result to
 * a callback. doInBackground joins the IDs into a form body, POSTs it with a base64 xqe_data
 * header and parses the JSON reply. A "result" of "0" means success, and its "data" object is
 * mapped by Gson into mContestSummaryModel. The Boolean it returns lets onPostExecute choose
 * between the finish and error callbacks, each carrying the constructor's request ID.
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

public class ContestSummaryAsyncTask extends AsyncTask {
    private IContestSummaryCallback mCallback;
    private ArrayList<String> mWorkIDList;
    private long mRequestID;

    private static final String URL = "https://service.example/app_gamework/contest_summary";
    private static final String URL_TEST = "http://test.service.example/app_gamework/contest_summary";
    /**
     * Uses the test endpoint whenever the server switch is set to the debug server.
     */
    private String getURL(){
        if(ServerSwitchManager.getInstance().isDebugServer()){
            return URL_TEST;
        }else{
            return URL;
        }
    }
    /**
     * Written on the background thread and read in onPostExecute; it stays null when the request
     * fails.
     */
    private ContestSummaryModel mContestSummaryModel;

    public ContestSummaryAsyncTask(ArrayList<String> listWorkID, long requestID) {
        this.mWorkIDList = listWorkID;
        mRequestID = requestID;
    }


    /**
     * Read only in onPostExecute, so it must be set before the task finishes; a null callback
     * drops the result.
     */
    public void setCallback(IContestSummaryCallback callback) {
        this.mCallback = callback;
    }



    @Override
    protected Object doInBackground(Object[] objects) {
        HttpURLConnection connection = null;
        String result = "";
        boolean isOk = false;

        // For ["a","b"] the loop gives "xworkid_list=a,b," and the trailing comma is cut, leaving
        // "xworkid_list=a,b".
        String params = "xworkid_list=";
        Iterator iterator = mWorkIDList.iterator();
        while (iterator.hasNext()) {
            String value = (String)iterator.next();
            params += value + ",";
        }
        // An empty list leaves no trailing comma, so no request is sent and false is returned,
        // giving the error callback.
        if (params.endsWith("," )) {
            params = params.substring(0, params.length()-1);
            byte[] buf = params.getBytes();
            OutputStream out = null;
            BufferedReader in = null;
            try {
                connection = (HttpURLConnection) new URL(getURL()).openConnection();
                // The request data is base64-encoded with NO_WRAP so the header value has no line
                // breaks.
                connection.setRequestProperty("xqe_data", Base64.encodeToString(XQEDataManager.getInstance().getRequestXqeData().toString().getBytes(), Base64.NO_WRAP));
                connection.setDoOutput(true);
                // Allows 10 s to connect and 30 s to read.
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
                // getString throws if either key is missing, so a reply without "err_code" fails
                // even when "result" is "0".
                String resCode = res.getString("result");
                String errCode = res.getString("err_code");
                Log.d("", "errCode = " + errCode);
                if (TextUtils.equals(resCode,"0")) {
                    isOk = true;
                    JSONObject data = res.getJSONObject("data");
                    mContestSummaryModel = new Gson().fromJson(data.toString(), ContestSummaryModel.class);
                } else {
                    isOk = false;
                    // Returning from inside try still runs the finally cleanup.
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
            // A null result counts as failure.
            boolean isSuc = (o== null?false:(Boolean)o);
            if (isSuc) {
                mCallback.onContestSummaryCGIFinish(mRequestID, mContestSummaryModel);
            } else {
                mCallback.onContestSummaryCGIError(mRequestID);
            }
        }
        super.onPostExecute(o);
    }
}
