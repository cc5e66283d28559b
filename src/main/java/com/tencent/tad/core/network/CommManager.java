/*
 * Keeps one shared instance that hands HTTP requests to a thread pool obtained from ThreadManger.
 * sendData names the request, wraps it in a RequestJob and queues it, then returns the job id at
 * once. The exchange and all of its callbacks run later, on a pool thread.
 */
package com.tencent.tad.core.network;

import com.tencent.adcore.tad.core.IJob;
import com.tencent.adcore.tad.core.ThreadManger;
import com.tencent.adcore.tad.core.network.ICommCallback;
import com.tencent.adcore.tad.core.network.ICommStreamHandler;
import com.tencent.qqlive.qadcore.tad.core.network.Host;

import java.util.Hashtable;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Network communication manger class
 *
 */
public class CommManager {

    // Single instance
    private static CommManager commManager = new CommManager();

    ThreadPoolExecutor threadPool = null;

    /**
     * Private constructor
     */
    private CommManager() {
        threadPool = ThreadManger.getPool(0);
    }

    /**
     * Get singleton instance
     */
    public static CommManager getInstance() {
        return commManager;
    }

    /**
     * 网络请求
     *
     */
    public String sendData(String requestId, Host host, ICommCallback.MODE mode, byte[] data, int retry, int timout, Hashtable headers, Hashtable params, ICommCallback callback, ICommStreamHandler streamHandler) {

        // A null or empty request id falls back to the prefix comm, and the current millisecond
        // count is appended after an underscore. The callbacks get this same string back as the
        // job id.
        String jobId = (requestId != null && requestId.length() != 0) ? requestId + "_" + System.currentTimeMillis() : "comm_" + System.currentTimeMillis();

        // The headers table becomes the job's request properties, which are sent as HTTP headers.
        RequestJob requestJob = new RequestJob(jobId, host, mode, data, headers, null, retry, timout, callback, streamHandler);

        addJob(requestJob);

        return requestJob.requestId;
    }

    /**
     * 添加新消息
     *
     * @param requestJob
     */
    private void addJob(RequestJob requestJob) {
        threadPool.execute(new RequestRunnable(requestJob));
    }

    /**
     * 消息执行线程
     *
     */
    static class RequestRunnable implements Runnable {

        private IJob job;

        RequestRunnable(IJob job) {
            this.job = job;
        }

        /**
         * Runs the whole exchange on the pool thread; RequestJob.execute does not read the
         * priority passed here.
         */
        public void run() {

            job.execute(1);
        }
    }
}
