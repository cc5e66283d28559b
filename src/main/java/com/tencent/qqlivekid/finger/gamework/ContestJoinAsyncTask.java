/*
 * Posts a contest entry, made of join id, contest id, work id, template id, phone and sign, as a
 * form-style body to a contest join endpoint on a background thread. When the reply's result is
 * "0", it decodes the returned xshareid into the file path WorksManager gives. It then stores the
 * returned join_id, xdevid, xuid and xkid values in WorksManager and reports success.
 * onPostExecute turns the Boolean from doInBackground into the callback's finish or error call
 * with the constructor's request id. Any exception, including a missing JSON key or a failed file
 * write, ends in the error call.
 */
package com.tencent.qqlivekid.finger.gamework;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.tencent.qqlivekid.config.XQEDataManager;
import com.tencent.qqlivekid.finger.work.WorksManager;
import com.tencent.qqlivekid.protocol.ServerSwitchManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class ContestJoinAsyncTask extends AsyncTask {


    private IContestJoinCallback mCallback;
    /**
     * Not sent to the server; it is returned to the callback so the caller can match the reply.
     */
    private long mRequestID;

    private static final String URL = "https://service.example/app_gamework/contest_join";
    private static final String URL_TEST = "http://service-test.example/app_gamework/contest_join";

    /**
     * Form fields for the POST body, sent in the order join_id, contest_id, xworkid,
     * work_template_id, mobile_phone, sign.
     */
    private String mJoinID, mContestID, mWorkID, mWorkTemplateID, mPhone, mSign;

    /**
     * Test endpoint when ServerSwitchManager reports the debug server, otherwise the production
     * one.
     */
    private String getURL() {
        if (ServerSwitchManager.getInstance().isDebugServer()) {
            return URL_TEST;
        }
        return URL;
    }

    public ContestJoinAsyncTask(String joinID, String contestID, String workid, String workTemplateID, String phone, String sign, IContestJoinCallback callback, long requestID) {
        mJoinID = joinID;
        mContestID = contestID;
        mWorkID = workid;
        mWorkTemplateID = workTemplateID;
        mPhone = phone;
        mSign = sign;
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
        // Values are appended as they are with "&" between pairs, so joinID "1" and contestID "2"
        // start the body "join_id=1&contest_id=2", and a null field appears as the text "null".
        String sCondition = "join_id=" + mJoinID;
        sCondition += ("&" + "contest_id=" + mContestID);
        sCondition += ("&" + "xworkid=" + mWorkID);
        sCondition += ("&" + "work_template_id=" + mWorkTemplateID);
        sCondition += ("&" + "mobile_phone=" + mPhone);
        sCondition += ("&" + "sign=" + mSign);
        // getBytes uses the platform default charset.
        byte[] bytes = sCondition.getBytes();

        try {
            URL url = new URL(getURL());
            httpURLConnection = (HttpURLConnection) url.openConnection();
            // Same Base64, no-wrap xqe_data header as the contest info request.
            httpURLConnection.setRequestProperty("xqe_data", Base64.encodeToString(XQEDataManager.getInstance().getXqeData().toString().getBytes(), Base64.NO_WRAP));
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
            String sResult = jsonObject.getString("result");
            String sErrCode = jsonObject.getString("err_code");

            Log.d("", "errCode = " + sErrCode);

            // Data is read only when result is "0"; any other value skips parsing and leaves
            // result false.
            if (TextUtils.equals(sResult, "0")) {
                JSONObject dataJSON = jsonObject.getJSONObject("data");
                //参数解析
                String sShareID = dataJSON.getString("xshareid");
                String sJoinID = dataJSON.getString("join_id");
                dataJSON.getString("xworkid");
                String sXDevID = dataJSON.getString("xdevid");
                String sXUID = dataJSON.getString("xuid");
                String sXKID = dataJSON.getString("xkid");

                // xshareid arrives as Base64 text, and the decoded bytes are what gets written to
                // the file.
                byte[] shareBytes = Base64.decode(sShareID, Base64.DEFAULT);
                String sFile = WorksManager.getInstance().getWorksQRCodeSavePath();
                // An empty path skips the write, but the ids are still stored and the join still
                // counts as success.
                if (!TextUtils.isEmpty(sFile)) {
                    File file = new File(sFile);
                    // Opening the stream this way replaces any earlier file at that path.
                    FileOutputStream fos = new FileOutputStream(file);
                    fos.write(shareBytes);
                    fos.close();
                }

                // The ids are stored only after the file step has succeeded or been skipped, so a
                // write failure leaves them untouched.
                WorksManager.getInstance().setJoinID(sJoinID);
                WorksManager.getInstance().setXDevID(sXDevID);
                WorksManager.getInstance().setXUID(sXUID);
                WorksManager.getInstance().setXKID(sXKID);
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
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

        return result;
    }

    @Override
    protected void onPostExecute(Object o) {
        // With a null callback the outcome is dropped; otherwise the Boolean from doInBackground
        // picks finish or error.
        if (mCallback != null) {
            if ((Boolean) o) {
                mCallback.onContestJoinCGIFinish(mRequestID);
            } else {
                mCallback.onContestJoinCGIError(mRequestID);
            }
        }
        super.onPostExecute(o);
    }

}
