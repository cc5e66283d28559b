/*
 * Handles the reply to one merge-result poll, and runs only while both bridge request IDs are not
 * -1 and the request reported error code 0. The JSON body's "result" decides what happens next. A
 * value of 1 passes data.download_url to the bridge's downloadMergePhoto. A value of 0 asks the
 * bridge to check again with the same task fields. Any other result, a parse error or a nonzero
 * error code ends the chain with no further call.
 */
package org.cocos2dx.javascript.old;

import com.tencent.qqlivekid.protocol.http.RequestCallback;

import java.util.HashMap;

import org.json.JSONObject;

class MergePhotoPostCallback implements RequestCallback {
    final MergePhotoPostTask postTask;

    MergePhotoPostCallback(MergePhotoPostTask postTask) {
        this.postTask = postTask;
    }

    @Override
    public void onFinish(int requestID, int errorCode, HashMap<String, String> responseHeader, byte[] body) {
        boolean needCheckTask = false;
        // Either ID being -1 means the reply is dropped, even if it arrived successfully.
        if (this.postTask.task.bridge.uploadFacePhotoHttpRequestId != -1) {
            if (this.postTask.task.bridge.checkFacePhotoHttpRequestId != -1) {
                if (errorCode == 0) {
                    try {
                        String data = new String(body);
                        JSONObject jsonObject = new JSONObject(data);
                        // getInt throws when "result" is missing or not numeric, so the catch
                        // below handles it.
                        int result = jsonObject.getInt("result");
                        if (result == 1) {
                            String down_url = jsonObject.getJSONObject("data").getString("download_url");
                            String str = "人脸融合 获取人脸融合结果 成功 download_url = " + down_url;
                            this.postTask.task.bridge.downloadMergePhoto(this.postTask.task.moduleName, this.postTask.task.callbackID, down_url, this.postTask.task.downloadPath);
                            // Returning here skips the re-poll below, so a finished merge never
                            // triggers another check.
                            return;
                        } else if (result == 0) {
                            needCheckTask = true;
                        }
                    } catch (Exception e) {
                        // A parse failure leaves needCheckTask false, so a malformed body stops
                        // polling instead of retrying.
                        e.printStackTrace();
                    }
                }
                // The merge is still in progress: poll again
                if (needCheckTask) {
                    this.postTask.task.bridge.checkMergePhoto(this.postTask.task.moduleName, this.postTask.task.callbackID, this.postTask.task.url, this.postTask.task.downloadPath, this.postTask.task.face_merged_id);
                }
            }
        }
    }
}
