/*
 * Handles the server's answer to one EventSendJob post. Each outcome claims sendState with
 * compareAndSet, so the success and failure paths never both act on the event record. A failure
 * stores or restores the event, and a success deletes any stored copy. Every successful response
 * also applies a newer server config and pushes stored events, batch counts and pending
 * statistics.
 */
package com.tencent.odk.player.client.service.sender;

import android.text.TextUtils;

import com.tencent.odk.player.StatConfig;
import com.tencent.odk.player.client.stats.StatisticsManager;
import com.tencent.odk.player.client.util.CodecUtil;
import com.tencent.odk.player.client.util.LogUtil2;
import com.tencent.odk.player.client.repository.SystemConfigRepository;
import com.tencent.odk.player.client.store.BatchCountManager;
import com.tencent.odk.player.client.store.EventDatabase;

import org.json.JSONObject;

class NormalSendCallback extends ReportCallback {

    final EventSendJob owner;

    public NormalSendCallback(EventSendJob owner) {
        // The "normal send" tag and report type 1 label every log line and error report that
        // ReportCallback makes for this callback.
        super(ServiceStore.getContext(), "normal send", 1);
        this.owner = owner;
    }

    @Override
    public void onFailure() {
        // In state 2 the event has a stored copy; when eventRecord is still null the insert has
        // not finished, so the restore is queued behind it on the job queue.
        if (owner.sendState.compareAndSet(2, 4)) {
            if (owner.eventRecord == null) {
                LogUtil2.debug("send failed , event already insert but not completed , need recovery after");
                RecoverEventStatusJob recoverJob = new RecoverEventStatusJob(owner);
                owner.jobQueue.enqueue(recoverJob);
            } else {
                owner.eventDatabase.restoreStatus(owner.eventRecord);
            }

        } else if (owner.sendState.compareAndSet(1, 4)) {
            // 记录尚未插入数据库，但是发送失败，需要插入
            owner.eventDatabase.insert(owner.payload, false);
        }
    }

    @Override
    public void onSuccess(JSONObject result) {
        applyServerConfig(result);

        // 检查服务器回传的错误码，记录收到的事件数
        if (result.has("e")) {
            // A server "e" field counts the event as rejected; otherwise it counts as uploaded in
            // real time.
            StatisticsManager.onRejectByServer(context, CodecUtil.eventTypeOf(owner.payload), 1);
        } else {
            StatisticsManager.onRealTimeUpload(context, CodecUtil.eventTypeOf(owner.payload), 1);
        }

        // From state 1 the event was never stored, so there is nothing to delete; the same flush
        // as below runs, and the method returns.
        if (owner.sendState.compareAndSet(1, 3)) {
            LogUtil2.debug("send " + CodecUtil.encode(owner.payload, 0) + " ok");
            // 成功,并且记录尚未插入数据库
            EventDatabase.getInstance(context).sendStoredEvents();
            BatchCountManager.getInstance(context).sendBatch(StatConfig.getMaxBatchReportCount());
            StatisticsManager.getInstance(context).uploadPendingStatistics();
            return;
        }

        if (owner.sendState.compareAndSet(2, 3)) {
            // A set eventRecord means the insert has finished, so the record can be deleted on
            // this thread.
            if (owner.eventRecord != null) {
                LogUtil2.debug("send  " + owner.payload + " ok, event alread insert , need  delete");
                owner.eventDatabase.delete(owner.eventRecord);
            } else {
                // 如果成功，而且记录已经插入，但是记录尚未在插入线程执行完，需要在插入线程排队删除
                LogUtil2.debug("send  " + owner.payload + " ok, event alread insert , but insert not completed, need  delete after");
                DeleteEventJob deleteJob = new DeleteEventJob(owner);
                owner.jobQueue.enqueue(deleteJob);
            }
        }

        // Reached from state 2, or when the state was already claimed elsewhere; the flush runs
        // for every successful response.
        EventDatabase.getInstance(context).sendStoredEvents();
        BatchCountManager.getInstance(context).sendBatch(StatConfig.getMaxBatchReportCount());
        StatisticsManager.getInstance(context).uploadPendingStatistics();
    }

    private void applyServerConfig(JSONObject result) {
        String md5 = result.optString("md5");

        if (!TextUtils.isEmpty(md5)) {
            // The send time lets SystemConfigRepository work out the server time offset; configs
            // without an md5 are skipped before any parsing.
            SystemConfigRepository.applyConfig(context, result, owner.sendTimeSec);
        }
    }
}
