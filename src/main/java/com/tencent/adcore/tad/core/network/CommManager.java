/*
 * Runs HTTP requests on a shared thread pool. The single instance turns each sendData call into a
 * RequestJob and hands it to the pool inside a RequestRunnable, whose run calls the job's execute
 * on a pool thread. sendData returns the request id at once, and the outcome reaches the caller
 * only through the ICommCallback it was given.
 */
package com.tencent.adcore.tad.core.network;

import com.tencent.qqlive.qadcore.tad.core.network.Host;

import com.tencent.adcore.tad.core.IJob;
import com.tencent.adcore.tad.core.ThreadManger;

import java.util.Hashtable;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * 公共接口管理类，用于管理http请求的发送
 */
public class CommManager {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static CommManager commManager = new CommManager();

    ThreadPoolExecutor threadPool;

    private CommManager() {
        threadPool = ThreadManger.getPool(0);
    }

    /**
     * 添加任务到线程池中
     *
     * @param job 任务
     */
    private void addJob(RequestJob job) {
        RequestRunnable runnable = new RequestRunnable(job);
        threadPool.execute(runnable);
    }

    /**
     * 获取 CommManager 实例
     *
     * @return CommManager 实例
     */
    public static CommManager getInstance() {
        return commManager;
    }

    /**
     * 发送网络数据
     *
     * @param tag      请求标签，用于生成请求id
     * @param host     请求的host地址
     * @param mode     请求模式
     * @param data     请求发送的数据
     * @param receiver 响应数据的接受者
     * @return 任务的请求id
     */
    public String sendData(String tag, Host host, ICommCallback.MODE mode, byte[] data, int group, int order,
                           Hashtable context, Hashtable params, ICommCallback receiver, ICommStreamHandler streamHandler) {
        String requestId;
        if (tag == null || tag.length() == 0) {
            // Example: a null or empty tag at millisecond 12345 gives "comm_12345", and the tag
            // "dsr" gives "dsr_12345". Two calls with the same tag in the same millisecond get the
            // same id.
            requestId = "comm_" + System.currentTimeMillis();
        } else {
            requestId = tag + "_" + System.currentTimeMillis();
        }
        // context becomes the request headers, group fills maxTryTime, and order becomes the job's
        // timeout in milliseconds, where zero or less means one minute.
        RequestJob job = new RequestJob(requestId, host, mode, data, context, null, group, order, receiver, streamHandler);
        addJob(job);
        return job.requestId;
    }

    static class RequestRunnable implements Runnable {
        private IJob job;

        RequestRunnable(IJob job) {
            this.job = job;
        }

        @Override
        public void run() {
            // RequestJob.execute does not read its argument.
            job.execute(1);
        }
    }
}
