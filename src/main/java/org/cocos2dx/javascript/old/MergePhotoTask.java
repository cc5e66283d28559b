/*
 * Holds the inputs of one merge-result check and, when run, builds a POST form holding only
 * face_merged_id. It hands that form to a MergePhotoPostTask on the ThreadManager pool. The
 * callback reads these same fields back to download the result or poll again.
 */
package org.cocos2dx.javascript.old;

import com.tencent.qqlivekid.utils.ThreadManager;

import java.util.HashMap;

class MergePhotoTask implements Runnable {
    final JSBridge2 bridge;
    final String callbackID;
    final String downloadPath;
    final String face_merged_id;
    final String moduleName;
    final String url;

    MergePhotoTask(JSBridge2 bridge, String faceMergedId, String url, String moduleName, String callbackID, String downloadPath) {
        this.bridge = bridge;
        this.face_merged_id = faceMergedId;
        this.url = url;
        this.moduleName = moduleName;
        this.callbackID = callbackID;
        this.downloadPath = downloadPath;
    }

    @Override
    public void run() {
        // An upload ID of -1 stops the poll before any request is built.
        if (this.bridge.uploadFacePhotoHttpRequestId == -1) {
            return;
        }
        String str = "人脸融合 获取人脸融合结果 第 " + JSBridge2.CHECK_MERGE_PHOTO_COUNT + " 次尝试";
        HashMap postParams = new HashMap();
        postParams.put("face_merged_id", this.face_merged_id);
        ThreadManager.getInstance().execute(new MergePhotoPostTask(this, postParams));
    }
}
