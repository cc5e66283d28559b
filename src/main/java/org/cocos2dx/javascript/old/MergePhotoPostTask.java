/*
 * Sends the merge-result query as a POST on a worker thread. The returned request ID goes into the
 * bridge's checkFacePhotoHttpRequestId, which the callback requires to be other than -1.
 */
package org.cocos2dx.javascript.old;

import com.tencent.qqlivekid.protocol.http.RequestManager;

import java.util.HashMap;

class MergePhotoPostTask implements Runnable {
    final MergePhotoTask task;
    final HashMap postParams;

    MergePhotoPostTask(MergePhotoTask task, HashMap map) {
        this.task = task;
        this.postParams = map;
    }

    @Override
    public void run() {
        if (this.task.bridge.uploadFacePhotoHttpRequestId == -1) {
            return;
        }
        this.task.bridge.checkFacePhotoHttpRequestId = RequestManager.getInstance().post(this.task.url, this.postParams, new MergePhotoPostCallback(this));
    }
}
