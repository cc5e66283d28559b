/*
 * Singleton that wraps each send into a RequestJob with a time-based id, queues it on
 * QAdThreadManager and returns the id at once. The HTTP work and every callback then happen on the
 * pool thread, through RequestRunnable calling execute.
 */
package com.tencent.qqlive.qadcore.tad.core.network;

import com.tencent.qqlive.qadcore.tad.core.IJob;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;

import java.util.Hashtable;

public class CommManager {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static CommManager commManager = new CommManager();

    private CommManager() {
    }

    public static CommManager getInstance() {
        return commManager;
    }


    public String sendData(String actionId, Host host, ICommCallback.MODE mode,
                           byte[] data, int retryTime, int timeout, Hashtable globalHeaders,
                           Hashtable globalParameters, ICommCallback commCallback,
                           ICommStreamHandler streamHandler) {

        String requestId;

        // For example, action "dsr" at 1000 ms gives "dsr_1000", and a null or empty action gives
        // "comm_1000". Two sends with the same action in the same millisecond get equal ids.
        if (actionId != null && actionId.length() != 0) {
            requestId = actionId + "_" + System.currentTimeMillis();
        } else {
            requestId = "comm_" + System.currentTimeMillis();
        }

        RequestJob job = new RequestJob(requestId,
                host,
                mode,
                data,
                globalHeaders,
                null,
                retryTime,
                timeout, commCallback, streamHandler);

        addJob(job);
        // Returns before the job runs, so callbacks arrive later on another thread.
        return job.requestId;
    }

    private void addJob(RequestJob job) {
        QAdThreadManager.INSTANCE.execTask(new RequestRunnable(job));
    }

    /**
     * Adapts an IJob to a Runnable for the thread manager, always running it at priority 1.
     */
    static class RequestRunnable implements Runnable {
        private IJob job;

        RequestRunnable(IJob job) {
            this.job = job;
        }

        @Override
        public void run() {
            job.execute(1);
        }
    }
}
