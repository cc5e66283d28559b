/*
 * Collects per-request network statistics: server address, adapter state, millisecond timestamps
 * for connection, send, receive, start and end, payload sizes, the called service and command,
 * result and business error codes, prefixed page parameters, bucket id and auto-retry data. An
 * instance comes either from the three-argument constructor, which stamps connStartTime from the
 * clock, or from a Builder got by newBuilder(), which may be seeded from an existing instance so a
 * copy can be changed. The static record methods let call sites stamp times and sizes on an info
 * that may be null, doing nothing in that case. All fields are public and mutable, so the timeline
 * is filled in step by step as the request runs.
 */
package com.tencent.qqlive.route.v3.support;

import app.util.LogStringUtil;

import java.util.HashMap;
import java.util.Map;

public class NetworkTaskStatInfo {
    /**
     * Passed first, ahead of each original key, to LogStringUtil.concatStrings when
     * Builder.pageParams renames page-parameter keys.
     */
    private static final String PAGE_PARAMS_SUFFIX = "cst_";
    /**-----------------    连接建立相关的信息    -----------------**/
    /**
     * 服务器的ip
     */
    public String serverIp;

    /**
     * client networkadapter type
     */
    public int iNACState;

    /**
     * NetworkTask开始执行的时间戳（网络请求开始时间戳）
     */
    public long connStartTime;

    /**-----------------    数据传输相关的信息    -----------------**/
    /**
     * 发送数据包的时间戳
     */
    public long sendDataStartTime;

    /**
     * 接收数据包的时间戳
     */
    public long recvDataStartTime;

    /**-----------------    其他时间相关的信息    -----------------**/
    /**
     * 开始时间戳
     */
    public long startTime;

    /**
     * NetworkTask执行完毕的时间戳
     */
    public long endTime;

    /**-----------------    数据包大小相关信息    -----------------**/
    /**
     * 发送数据包的大小
     */
    public long sendDataSize;

    /**
     * 接收数据包的大小
     */
    public long recvDataSize;

    /**-----------------    网络请求结果相关的信息    -----------------**/
    public long netWorkRequestTime;
    /**
     * callee, func and srvCmdId are set by the three-argument constructor; through the Builder
     * they can only arrive copied from a source by newBuilder(source), since it has no setters for
     * them.
     */
    public String callee;
    public String func;
    public int srvCmdId;
    public int resultCode;
    public int bussinessErrCode;
    /**
     * When set through the Builder, every key carries the PAGE_PARAMS_SUFFIX value in front, and a
     * null or empty input leaves this null rather than an empty map.
     */
    public Map<String, String> pageParams;
    public String uniqueId;

    /**-----------------    单测分桶状态信息   ----------------**/
    /**
     * 单测分桶号
     */
    public int platBucketId;

    /**-----------------    自动容灾相关信息 ---------------**/
    /**
     * 自动容灾标识
     */
    public int autoRetryFlag;

    /**
     * 自动容灾配置
     */
    public String autoRetryConfig;

    /**
     * Starts from an empty builder, so every field not set before build() stays 0 or null,
     * including connStartTime.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Copies each builder field as is; the pageParams map is assigned by reference, so instances
     * built from one builder share the same map.
     */
    private NetworkTaskStatInfo(Builder builder) {
        this.serverIp = builder.serverIp;
        this.iNACState = builder.iNACState;

        this.connStartTime = builder.connStartTime;

        this.sendDataStartTime = builder.sendDataStartTime;
        this.recvDataStartTime = builder.recvDataStartTime;

        this.startTime = builder.startTime;
        this.endTime = builder.endTime;

        this.sendDataSize = builder.sendDataSize;
        this.recvDataSize = builder.recvDataSize;
        this.netWorkRequestTime = builder.netWorkRequestTime;

        this.callee = builder.callee;
        this.func = builder.func;
        this.srvCmdId = builder.srvCmdId;
        this.resultCode = builder.resultCode;
        this.bussinessErrCode = builder.bussinessErrCode;

        this.pageParams = builder.pageParams;
        this.uniqueId = builder.uniqueId;
        this.platBucketId = builder.platBucketId;
        this.autoRetryFlag = builder.autoRetryFlag;
        this.autoRetryConfig = builder.autoRetryConfig;
    }

    /**
     * Copies every field, including those the Builder has no setters for, so it is the only way to
     * carry callee, func, srvCmdId, timestamps and sizes into a built instance; source must not be
     * null because it is read without a check. pageParams is copied as the already-prefixed map
     * and is not prefixed again.
     */
    public static Builder newBuilder(NetworkTaskStatInfo source) {
        Builder builder = new Builder();
        builder.serverIp = source.serverIp;
        builder.iNACState = source.iNACState;

        builder.connStartTime = source.connStartTime;

        builder.sendDataStartTime = source.sendDataStartTime;
        builder.recvDataStartTime = source.recvDataStartTime;

        builder.startTime = source.startTime;
        builder.endTime = source.endTime;

        builder.sendDataSize = source.sendDataSize;
        builder.recvDataSize = source.recvDataSize;
        builder.netWorkRequestTime = source.netWorkRequestTime;

        builder.callee = source.callee;
        builder.func = source.func;
        builder.srvCmdId = source.srvCmdId;
        builder.resultCode = source.resultCode;
        builder.bussinessErrCode = source.bussinessErrCode;

        builder.pageParams = source.pageParams;
        builder.uniqueId = source.uniqueId;
        builder.platBucketId = source.platBucketId;
        builder.autoRetryFlag = source.autoRetryFlag;
        builder.autoRetryConfig = source.autoRetryConfig;
        return builder;
    }

    /**
     * 记录连接开始的时间戳
     * @param info 保存网络统计数据的控制器
     */
    public static void recordConnStartTime(NetworkTaskStatInfo info) {
        if (null != info) {
            info.connStartTime = System.currentTimeMillis();
        }
    }

    /**
     * 记录开始时间戳
     * @param info 保存网络统计数据的控制器
     * @param timestamp  开始时间戳
     */
    public static void recordStartTime(NetworkTaskStatInfo info, long timestamp) {
        // Unlike the other record helpers, takes the time from the caller instead of reading the
        // clock, so the caller picks the time base.
        if (null != info) {
            info.startTime = timestamp;
        }
    }

    /**
     * 记录结束时间戳
     * @param info 保存网络统计数据的控制器
     */
    public static void recordEndTime(NetworkTaskStatInfo info) {
        if (null != info) {
            info.endTime = System.currentTimeMillis();
        }
    }

    /**
     * 记录开始发送数据时的时间戳
     * @param info 保存网络统计数据的控制器
     */
    public static void recordSendDataStartTime(NetworkTaskStatInfo info) {
        if (null != info) {
            info.sendDataStartTime = System.currentTimeMillis();
        }
    }

    /**
     * 记录接收数据时的时间戳
     * @param info 保存网络统计数据的控制器
     */
    public static void recordRecvDataStartTime(NetworkTaskStatInfo info) {
        if (null != info) {
            info.recvDataStartTime = System.currentTimeMillis();
        }
    }

    /**
     * 记录发送数据包的大小
     * @param info 保存网络统计数据的控制器
     * @param sendDataSize 数据包大小
     */
    public static void recordSendDataSize(NetworkTaskStatInfo info, long sendDataSize) {
        if (null != info) {
            info.sendDataSize = sendDataSize;
        }
    }

    /**
     * 记录接收数据的大小
     * @param info 保存网络统计数据的控制器
     * @param recvDataSize 接收数据包大小
     */
    public static void recordRecvDataSize(NetworkTaskStatInfo info, long recvDataSize) {
        if (null != info) {
            info.recvDataSize = recvDataSize;
        }
    }

    /**
     * 记录网络请求的时间戳
     * @param info 保存网络统计数据的控制器
     */
    public static void recordNetWorkRequestTime(NetworkTaskStatInfo info) {
        // Stores the wall-clock time at the call, not a duration, even though the field sits with
        // the result information.
        if (null != info) {
            info.netWorkRequestTime = System.currentTimeMillis();
        }
    }

    /**
     * recordConnStartTime(this) always writes, because this is never null, so connStartTime is the
     * construction time; every other field keeps its default.
     */
    public NetworkTaskStatInfo(String callee, String func, int srvCmdId) {
        recordConnStartTime(this);
        this.callee = callee;
        this.func = func;
        this.srvCmdId = srvCmdId;
    }

    /**
     * Only platBucketId, serverIp, iNACState, resultCode, bussinessErrCode, pageParams, uniqueId,
     * autoRetryFlag and autoRetryConfig have setters; autoRetryConfig, pageParams, uniqueId,
     * platBucketId and autoRetryFlag are also public and can be assigned directly, which bypasses
     * the key prefixing for pageParams.
     */
    public final static class Builder {
        public String autoRetryConfig;
        private String callee;
        private String func;
        private long connStartTime;
        private long recvDataSize;
        private String serverIp;
        private long sendDataSize;
        private long netWorkRequestTime;
        private long startTime;
        private long endTime;
        private int iNACState;
        private int resultCode;
        private int srvCmdId;
        private int bussinessErrCode;
        private long sendDataStartTime;
        private long recvDataStartTime;
        public Map<String, String> pageParams;
        public String uniqueId;
        public int platBucketId;
        public int autoRetryFlag;

        private Builder() {
        }

        /**
         * Builds a fresh HashMap and leaves the input untouched, for example {"page" -> "home"}
         * becomes one entry keyed by concatStrings("cst_", "page") with value "home"; a null or
         * empty input returns null.
         */
        private Map<String, String> addSuffixToPageParams(Map<String, String> pageParams) {
            Map<String, String> newPageParams = null;
            if (pageParams != null && !pageParams.isEmpty()) {
                newPageParams = new HashMap<>();
                for (String pageKey : pageParams.keySet()) {
                    newPageParams.put(LogStringUtil.concatStrings(PAGE_PARAMS_SUFFIX, pageKey),
                            pageParams.get(pageKey));
                }
            }
            return newPageParams;
        }

        public Builder platBucketId(int platBucketId) {
            this.platBucketId = platBucketId;
            return this;
        }

        public Builder serverIp(String serverIp) {
            this.serverIp = serverIp;
            return this;
        }

        public Builder iNACState(int iNACState) {
            this.iNACState = iNACState;
            return this;
        }

        public Builder resultCode(int resultCode) {
            this.resultCode = resultCode;
            return this;
        }

        public Builder bussinessErrCode(int bussinessErrCode) {
            this.bussinessErrCode = bussinessErrCode;
            return this;
        }

        public Builder pageParams(Map<String, String> pageParams) {
            // Each call replaces the whole map, and passing a map whose keys already carry the
            // prefix adds it a second time.
            this.pageParams = addSuffixToPageParams(pageParams);
            return this;
        }

        public Builder uniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public Builder autoRetryFlag(int autoRetryFlag) {
            this.autoRetryFlag = autoRetryFlag;
            return this;
        }

        public Builder autoRetryConfig(String autoRetryConfig) {
            this.autoRetryConfig = autoRetryConfig;
            return this;
        }

        /**
         * The builder stays usable after build(), so repeated calls give separate instances that
         * share the same pageParams map.
         */
        public NetworkTaskStatInfo build() {
            return new NetworkTaskStatInfo(this);
        }
    }
}
