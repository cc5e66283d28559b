/*
 * Uploads one work off the UI thread as a multipart/form-data POST to the test or live endpoint
 * chosen by ServerSwitchManager. doInBackground reads the picture file first, then writes the id
 * fields, an "au" signature and the picture, and adds the audio when its file can be read, ending
 * with the closing boundary. A "result" of "0" stores the returned work id, sign and author ids in
 * WorksManager; anything else, or any exception, yields false. field and file write single parts,
 * and onPostExecute reports the request id to the callback on the UI thread.
 */
package com.tencent.qqlivekid.finger.gamework;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Base64;

import com.tencent.qqlivekid.config.XQEDataManager;
import com.tencent.qqlivekid.finger.work.WorksManager;
import com.tencent.qqlivekid.jsgame.GameUtil;
import com.tencent.qqlivekid.protocol.ServerSwitchManager;

import org.json.JSONObject;

import java.io.DataOutputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Uploads a work (its picture and, when present, its audio) as multipart form data. The request is
 * signed with GameUtil.getAU over the item id and the picture's bytes. On success the server's work
 * id and sign, and the author ids, are kept in WorksManager.
 */
public class UploadAsyncTask extends AsyncTask<Object, Void, Boolean> {
    private static final String URL = "https://service.example/app_gamework/work_upload";
    private static final String URL_TEST = "http://service-test.example/app_gamework/work_upload";
    private static final String BOUNDARY = "----kidgamework";

    private final String mCid, mListId, mItemId, mVid, mAuthorXKID, mPicPath, mAudioPath;
    private final IUploadCallback mCallback;
    private final long mRequestID;

    public UploadAsyncTask(String cid, String listId, String itemId, String vid, String authorXKID,
                           String picPath, String audioPath, IUploadCallback callback, long requestID) {
        mCid = cid;
        mListId = listId;
        mItemId = itemId;
        mVid = vid;
        mAuthorXKID = authorXKID;
        mPicPath = picPath;
        mAudioPath = audioPath;
        mCallback = callback;
        mRequestID = requestID;
    }

    @Override
    protected Boolean doInBackground(Object... params) {
        // When the picture bytes come back null the task fails before any connection is opened.
        byte[] pic = GameUtil.readBytesFromFilePath(mPicPath);
        if (pic == null) {
            return false;
        }
        HttpURLConnection connection = null;
        try {
            URL url = new URL(ServerSwitchManager.getInstance().isDebugServer() ? URL_TEST : URL);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestProperty("xqe_data", Base64.encodeToString(
                    XQEDataManager.getInstance().getXqeData().toString().getBytes(), Base64.NO_WRAP));
            // This boundary has to match the one that field, file and the closing line write, or
            // the server cannot split the parts.
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            connection.setDoOutput(true);
            DataOutputStream out = new DataOutputStream(connection.getOutputStream());
            // Each text field goes through String.valueOf, so a null id is sent as "null" rather
            // than failing.
            field(out, "cid", mCid);
            field(out, "xlistid", mListId);
            field(out, "xitemid", mItemId);
            field(out, "xvid", mVid);
            field(out, "author_xkid", mAuthorXKID);
            // The signature is computed over the same picture bytes that are sent below, so it
            // covers exactly the uploaded image.
            field(out, "au", GameUtil.getAU(mItemId, pic));
            // The picture always goes under the fixed name work.png, while the audio part keeps
            // its own file's name.
            file(out, "pic", "work.png", pic);
            // Audio is optional: when its bytes come back null the part is left out and the upload
            // goes on without it.
            byte[] audio = GameUtil.readBytesFromFilePath(mAudioPath);
            if (audio != null) {
                file(out, "audio", new File(mAudioPath).getName(), audio);
            }
            // The closing delimiter is the boundary with "--" on both sides; it marks the end of
            // the last part.
            out.writeBytes("--" + BOUNDARY + "--\r\n");
            out.close();
            JSONObject json = new JSONObject(ShareAsyncTask.readAll(connection));
            if (!TextUtils.equals(json.getString("result"), "0")) {
                return false;
            }
            JSONObject data = json.getJSONObject("data");
            WorksManager manager = WorksManager.getInstance();
            // getString throws when xworkid or sign is missing, so nothing is stored and the task
            // fails; optString gives "" for a missing author id.
            manager.setWorksId(data.getString("xworkid"), data.getString("sign"));
            manager.setXDevID(data.optString("xdevid"));
            manager.setXUID(data.optString("xuid"));
            manager.setXKID(data.optString("xkid"));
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
     * For name "cid" and value "12" this writes "------kidgamework", a Content-Disposition line
     * naming cid, a blank line, then "12" and CRLF. The headers go through writeBytes, which keeps
     * only the low byte of each char, while the value is UTF-8.
     */
    private static void field(DataOutputStream out, String name, String value) throws java.io.IOException {
        out.writeBytes("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + name + "\"\r\n\r\n");
        out.write(String.valueOf(value).getBytes("UTF-8"));
        out.writeBytes("\r\n");
    }

    /**
     * Same layout as field, plus a filename and an octet-stream type, with the bytes written raw.
     */
    private static void file(DataOutputStream out, String name, String fileName, byte[] data) throws java.io.IOException {
        out.writeBytes("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + name
                + "\"; filename=\"" + fileName + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
        out.write(data);
        out.writeBytes("\r\n");
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        // Runs on the UI thread; with no callback the result goes nowhere.
        if (mCallback != null) {
            if (ok) {
                mCallback.onUploadCGIFinish(mRequestID);
            } else {
                mCallback.onUploadCGIError(mRequestID);
            }
        }
    }
}
