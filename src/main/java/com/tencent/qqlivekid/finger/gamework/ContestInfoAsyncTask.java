/*
 * Posts a comma-joined list of work ids to a contest info endpoint on a background thread and
 * reports whether the server replied with result "0". The constructor captures the id list,
 * callback and request id. doInBackground builds the body, sends it with a Base64 xqe_data header,
 * reads the JSON reply and returns a Boolean. onPostExecute then calls the callback's finish or
 * error method with that request id. Only result and err_code are read from the reply, so the
 * finish call passes null data.
 */
package com.tencent.qqlivekid.finger.gamework;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.tencent.qqlivekid.config.XQEDataManager;
import com.tencent.qqlivekid.protocol.ServerSwitchManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONObject;

public class ContestInfoAsyncTask extends AsyncTask {

    private IContestInfoCallback mCallback;
    /**
     * Not sent to the server; it is handed back to whichever callback fires so the caller can
     * match a reply to its request.
     */
    private long mRequestID;

    private static final String URL = "https://service.example/app_gamework/contest_info";
    private static final String URL_TEST = "http://service-test.example/app_gamework/contest_info";
    private ArrayList<String> mWorkIDList;

    /**
     * Picks the test endpoint when ServerSwitchManager reports the debug server, otherwise the
     * production one; it is read again for each request.
     */
    private String getURL() {
        if (ServerSwitchManager.getInstance().isDebugServer()) {
            return URL_TEST;
        }
        return URL;
    }

    public ContestInfoAsyncTask(ArrayList<String> workIDList, IContestInfoCallback callback, long requestID) {
        mWorkIDList = workIDList;
        mCallback = callback;
        mRequestID = requestID;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // post
        HttpURLConnection httpURLConnection = null;
        OutputStream outputStream = null;
        BufferedReader in = null;
        boolean result = false;
        // Builds "xworkid_list=a,b,c": each id gets a trailing comma and the last one is cut
        // below, so ids "7" and "9" give "xworkid_list=7,9".
        String sCondition = "xworkid_list=";
        for (String workID: mWorkIDList) {
            sCondition += (workID + ",");
        }
        // An empty id list leaves no trailing comma, so no request is sent and false is returned,
        // which sends onPostExecute to the error callback.
        if (sCondition.endsWith(",")) {
            sCondition = sCondition.substring(0, sCondition.length() - 1);
            byte[] bytes = sCondition.getBytes();

            try {
                URL url = new URL(getURL());
                httpURLConnection = (HttpURLConnection) url.openConnection();
                // The XQE data's string form is Base64-encoded with NO_WRAP so the header value
                // stays on one line.
                httpURLConnection.setRequestProperty("xqe_data", Base64.encodeToString(XQEDataManager.getInstance().getXqeData().toString().getBytes(), Base64.NO_WRAP));
                // With doOutput set, getOutputStream turns the request into a POST whose body is
                // the bytes written next.
                httpURLConnection.setDoOutput(true);
                outputStream = httpURLConnection.getOutputStream();
                outputStream.write(bytes);

                in = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                String inputLine = null;
                StringBuilder response = new StringBuilder();
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine + "\n");
                }

                String resultStr = response.toString();
                JSONObject jsonObject = new JSONObject(resultStr);
                // getString throws when either key is missing, which lands in the catch and leaves
                // result false.
                String sResult = jsonObject.getString("result");
                String sErrCode = jsonObject.getString("err_code");

                Log.d("", "errCode = " + sErrCode);

                // Only the text "0" counts as success; any other result value, including a numeric
                // err_code path, returns false.
                if (TextUtils.equals(sResult, "0")) {
                    result = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Each close sits in its own try, so one failing close does not skip the others.
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Autoboxed to Boolean; onPostExecute casts it back.
        return result;
    }

    @Override
    protected void onPostExecute(Object o) {
        // With a null callback the outcome is dropped; otherwise true goes to
        // onContestInfoCGIFinish with null data and false to onContestInfoCGIError.
        if (mCallback != null) {
            if ((Boolean) o) {
                mCallback.onContestInfoCGIFinish(mRequestID, null);
            } else {
                mCallback.onContestInfoCGIError(mRequestID);
            }
        }
        super.onPostExecute(o);
    }
}
