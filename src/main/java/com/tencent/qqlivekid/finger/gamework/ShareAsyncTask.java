/*
 * Runs a share request off the UI thread. doInBackground posts the work id, template id and sign
 * as a form body to the test or live endpoint that ServerSwitchManager picks, with the xqe data
 * Base64-encoded in a header. Only a "result" of "0" lets it decode data.xshareid and write those
 * bytes to the QR code path from WorksManager. Any other result, and any exception, yields false.
 * onPostExecute then passes the request id to the callback's finish or error method on the UI
 * thread, and readAll is also used by UploadAsyncTask to read its response.
 */
package com.tencent.qqlivekid.finger.gamework;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Base64;

import com.tencent.qqlivekid.config.XQEDataManager;
import com.tencent.qqlivekid.finger.work.WorksManager;
import com.tencent.qqlivekid.protocol.ServerSwitchManager;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the server to share an uploaded work with a template. On success the returned share image
 * (xshareid, Base64) is saved to the works QR code path.
 */
public class ShareAsyncTask extends AsyncTask<Object, Void, Boolean> {
    private static final String URL = "https://service.example/app_gamework/work_share";
    private static final String URL_TEST = "http://service-test.example/app_gamework/work_share";

    private final String mWorkID, mWorkTemplateID, mSign;
    private final IShareCallback mCallback;
    private final long mRequestID;

    public ShareAsyncTask(String workID, String workTemplateID, String sign, IShareCallback callback, long requestID) {
        mWorkID = workID;
        mWorkTemplateID = workTemplateID;
        mSign = sign;
        mCallback = callback;
        mRequestID = requestID;
    }

    @Override
    protected Boolean doInBackground(Object... params) {
        // The values are joined as given, so a null id, template id or sign is sent as the text
        // "null".
        String body = "xworkid=" + mWorkID + "&work_template_id=" + mWorkTemplateID + "&sign=" + mSign;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(ServerSwitchManager.getInstance().isDebugServer() ? URL_TEST : URL);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestProperty("xqe_data", Base64.encodeToString(
                    XQEDataManager.getInstance().getXqeData().toString().getBytes(), Base64.NO_WRAP));
            // Turning on output makes the request a POST carrying the body written next; it has to
            // be set before getOutputStream is called.
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes());
            out.close();
            // Reading the response completes the request; an error status makes getInputStream
            // throw, which lands in the catch and returns false.
            JSONObject json = new JSONObject(readAll(connection));
            // getString throws when "result" is missing, which also ends in false;
            // TextUtils.equals compares the text content.
            if (!TextUtils.equals(json.getString("result"), "0")) {
                return false;
            }
            byte[] shareBytes = Base64.decode(json.getJSONObject("data").getString("xshareid"), Base64.DEFAULT);
            String path = WorksManager.getInstance().getWorksQRCodeSavePath();
            // With no save path the decoded bytes are dropped, yet the share still counts as a
            // success.
            if (!TextUtils.isEmpty(path)) {
                FileOutputStream fos = new FileOutputStream(path);
                fos.write(shareBytes);
                fos.close();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Each line read gets a trailing '\n', so a body of lines "a" and "b" comes back as "a\nb\n".
     */
    static String readAll(HttpURLConnection connection) throws java.io.IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
        StringBuilder response = new StringBuilder();
        String line;
        while ((line = in.readLine()) != null) {
            response.append(line).append('\n');
        }
        in.close();
        return response.toString();
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        // A null callback means the outcome is silently dropped; ok is always the true or false
        // returned above.
        if (mCallback != null) {
            if (ok) {
                mCallback.onShareCGIFinish(mRequestID);
            } else {
                mCallback.onShareCGIError(mRequestID);
            }
        }
    }
}
