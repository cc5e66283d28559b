/*
 * Holds the mutable state of one network request as it moves through the protocol layer. That
 * state covers identity and routing (request id, guid, tRPC path, callee/func, server info and its
 * NAC state), the packed request and response bytes with their lengths, the raw business protobuf
 * bodies and the decoded result, the listeners to call back, and the auto-retry fields. Instances
 * are made only through Builder, and newBuilder copies an existing context into a Builder so a
 * derived context can be built with some fields changed. prepareForAutoRetryFlag has to run after
 * extraRequestHead is set and before the flag is read, because it overwrites autoRetryFlag from
 * that map. The static helpers turn a response's platform and business return codes into a retry
 * flag and reason.
 */
package com.tencent.qqlive.route.v3.support;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.protocol.pb.BucketInfo;
import com.tencent.qqlive.route.IRequestListener;
import com.tencent.qqlive.route.Log;
import com.tencent.qqlive.route.NACManager;
import com.tencent.qqlive.route.NetWorkType;
import com.tencent.qqlive.route.v3.BaseProtocolManager;
import com.tencent.qqlive.route.v3.pb.IProtocolBufferSourceListener;
import com.tencent.qqlive.route.v3.pb.PBProtocolResult;

import java.util.Map;

public class NetContext {

    // 无需重试
    public static final int AUTO_RETRY_FLAG_NOT_RETRY = 0;
    // 平台问题需要重试
    public static final int AUTO_RETRY_FLAG_PLATFORM_ERROR = 1;
    // 业务问题需要重试的 ErrorCode 定义
    public static final int AUTO_RETRY_FLAG_BUSSINESS_ERROR = 2;

    /**
     * Public and mutable, so it can be reassigned after building; newBuilder carries it over.
     */
    public int requestId;

    private int cmdId;
    public String trpcUrlPath;
    private String guid;

    public String callee;
    public String func;
    public String pageType; // 页面id

    public int reqPkgHeadLen;
    public int reqPkgBodyLen;
    public byte[] reqPkgBytes;

    public byte[] rspPkgBytes;
    /**
     * These three response lengths have no Builder setter: a fresh Builder leaves them at 0 and
     * only newBuilder copies them in, so otherwise they change through the setters on this class.
     */
    private int rspPkgTotalLen;
    private int pbRspHeadLen;
    private int pbRspBodyLen;

    /**
     * build does not enforce the annotation, so the Builder's public networkTaskStatInfo field has
     * to be assigned before building.
     */
    @NonNull
    public NetworkTaskStatInfo networkTaskStatInfo;

    // 最原始的业务 pb 二进制请求报文体
    public byte[] pbBusinessReqBytes;
    // 最原始的业务 pb 二进制响应报文体
    public byte[] pbBusinessRspBytes;
    // 业务组装好的 pb 返回包
    public PBProtocolResult pbProtocolResult;

    // pb 协议包解码监听器
    public IProtocolBufferSourceListener mProtocolListener;
    // 开发者配置的接入层回调接口
    public IRequestListener iRequestListener;
    public IConfigCallback configCallback;
    public @NonNull
    ServerInfo serverInfo;
    /**
     * Not carried over by newBuilder, so a rebuilt context holds false here unless setIsDualStack
     * is called again.
     */
    public boolean isDualStack;
    /**
     * Derived in the constructor and not copied by newBuilder, so a rebuilt context recomputes it
     * from serverInfo.
     */
    public NACManager.NACState nacState;
    private boolean mIsAuto;
    private BaseProtocolManager.ContentType contentType;
    public NetWorkType mNetWorkType;

    public int resultCode = 0;

    public Map<String, String> pageParams; // 页面参数

    public Map<String, String> extraRequestHead; // 对外暴露的包头自定义字段，供开发者使用

    // 业务传入的唯一标识，用于日志串联
    public String uniqueId;

    /**
     * 平台侧设置的 Bucket
     */
    public int platBucketId;

    /**
     * Compared against the AUTO_RETRY_FLAG_* constants, though prepareForAutoRetryFlag stores any
     * integer the header value parses to, not only 0, 1 or 2.
     */
    public int autoRetryFlag;
    public String autoRetryConfig;
    /**
     * Has no Builder setter: a fresh Builder leaves it false and only newBuilder copies it, so
     * otherwise it is set directly on this public field.
     */
    public boolean needRetryFlag;

    /**
     * Copies references, not contents, so byte arrays, maps, listeners and networkTaskStatInfo are
     * shared with the Builder and with any other context built from it.
     */
    private NetContext(Builder builder) {
        requestId = builder.requestId;
        cmdId = builder.cmdId;
        guid = builder.guid;
        this.serverInfo = builder.serverInfo;
        isDualStack = builder.isDualStack;
        mIsAuto = builder.mIsAuto;
        contentType = builder.contentType;
        configCallback = builder.configCallback;
        trpcUrlPath = builder.trpcUrlPath;
        callee = builder.callee;
        func = builder.func;
        pageType = builder.pageType;
        // A null serverInfo gives the DOMAIN state; otherwise netMode is mapped through
        // NACState.fromValue.
        nacState = serverInfo != null? NACManager.NACState.fromValue(serverInfo.netMode) : NACManager.NACState.DOMAIN;
        mNetWorkType = builder.mNetWorkType;

        reqPkgHeadLen = builder.reqPkgHeadLen;
        reqPkgBodyLen = builder.reqPkgBodyLen;
        reqPkgBytes = builder.reqPkgBytes;
        rspPkgBytes = builder.rspPkgBytes;
        rspPkgTotalLen = builder.rspPkgTotalLen;
        pbRspHeadLen = builder.pbRspHeadLen;
        pbRspBodyLen = builder.pbRspBodyLen;

        networkTaskStatInfo = builder.networkTaskStatInfo;
        pbBusinessReqBytes = builder.pbBusinessReqBytes;
        pbBusinessRspBytes = builder.pbBusinessRspBytes;
        pbProtocolResult = builder.pbProtocolResult;
        mProtocolListener = builder.mProtocolListener;
        iRequestListener = builder.iRequestListener;
        resultCode = builder.resultCode;
        pageParams = builder.pageParams;
        extraRequestHead = builder.extraRequestHead;
        uniqueId = builder.uniqueId;

        platBucketId = builder.platBucketId;

        autoRetryFlag = builder.autoRetryFlag;
        autoRetryConfig = builder.autoRetryConfig;
        needRetryFlag = builder.needRetryFlag;
    }

    /**
     * 以已有 NetContext 的字段创建 Builder（不复制 isDualStack 与 mNetWorkType）。
     */
    public static Builder newBuilder(NetContext other) {
        // Shallow copy: the new Builder points at the same arrays, maps, listeners and stat object
        // as other, so changing their contents through either context affects both.
        Builder builder = new Builder();
        builder.requestId = other.requestId;
        builder.cmdId = other.cmdId;
        builder.guid = other.guid;
        builder.serverInfo = other.serverInfo;
        builder.mIsAuto = other.mIsAuto;
        builder.contentType = other.contentType;
        builder.configCallback = other.configCallback;

        builder.trpcUrlPath = other.trpcUrlPath;
        builder.callee = other.callee;
        builder.func = other.func;
        builder.pageType = other.pageType;

        builder.reqPkgHeadLen = other.reqPkgHeadLen;
        builder.reqPkgBodyLen = other.reqPkgBodyLen;
        builder.reqPkgBytes = other.reqPkgBytes;

        builder.rspPkgBytes = other.rspPkgBytes;
        builder.rspPkgTotalLen = other.rspPkgTotalLen;
        builder.pbRspHeadLen = other.pbRspHeadLen;
        builder.pbRspBodyLen = other.pbRspBodyLen;

        builder.networkTaskStatInfo = other.networkTaskStatInfo;
        builder.pbBusinessReqBytes = other.pbBusinessReqBytes;
        builder.pbBusinessRspBytes = other.pbBusinessRspBytes;
        builder.pbProtocolResult = other.pbProtocolResult;
        builder.mProtocolListener = other.mProtocolListener;
        builder.iRequestListener = other.iRequestListener;
        builder.resultCode = other.resultCode;

        builder.pageParams = other.pageParams;
        builder.extraRequestHead = other.extraRequestHead;
        builder.uniqueId = other.uniqueId;

        builder.platBucketId = other.platBucketId;

        builder.autoRetryFlag = other.autoRetryFlag;
        builder.autoRetryConfig = other.autoRetryConfig;
        builder.needRetryFlag = other.needRetryFlag;
        return builder;
    }

    /**
     * 发送请求报文前需要解析自动重试标记，供回包中关联使用
     */
    public void prepareForAutoRetryFlag() {
        // Overwrites any autoRetryFlag given to the Builder. Example: extraRequestHead
        // {"auto_retry_flag": "1"} sets 1 (AUTO_RETRY_FLAG_PLATFORM_ERROR), while a null map or a
        // missing key sets 0.
        autoRetryFlag = AutoRetryFlagProtocolStatParser.parse(extraRequestHead);
    }

    public IConfigCallback getConfigCallback() {
        return configCallback;
    }

    public void setConfigCallback(IConfigCallback configCallback) {
        this.configCallback = configCallback;
    }


    public String getGuid() {
        return guid;
    }

    public String getHost(){
        return ServerInfo.getHost(serverInfo);
    }

    public String getIp(){
        return ServerInfo.getIp(serverInfo);
    }

    /**
     * Reads the net mode of the ServerInfo passed in, not of this context's serverInfo field.
     */
    public int getNetMode(ServerInfo serverInfo) {
        return ServerInfo.getNetMode(serverInfo);
    }


    /**
     * A missing body is returned as an empty array, so the packed request gets a body of length 0.
     * The field itself stays null.
     */
    public byte[] getPbBusinessReqBytes() {
        return pbBusinessReqBytes != null ? pbBusinessReqBytes : new byte[0];
    }

    public int getPbRspBodyLen() {
        return pbRspBodyLen;
    }

    public void setPbRspBodyLen(int pbRspBodyLen) {
        this.pbRspBodyLen = pbRspBodyLen;
    }

    public int getPbRspHeadLen() {
        return pbRspHeadLen;
    }

    public void setPbRspHeadLen(int pbRspHeadLen) {
        this.pbRspHeadLen = pbRspHeadLen;
    }

    public int getRequestId() {
        return requestId;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getRspPkgTotalLen() {
        return rspPkgTotalLen;
    }

    public void setRspPkgTotalLen(int rspPkgTotalLen) {
        this.rspPkgTotalLen = rspPkgTotalLen;
    }

    /**
     * The platform code wins: (5, 3) gives 1 (platform error), (0, 3) gives 2 (business error),
     * and (0, 0) gives 0 (no retry).
     */
    public static int getAutoRetryFlag(int retCode, int businessRetCode) {
        int reyFlag = NetContext.AUTO_RETRY_FLAG_NOT_RETRY;
        if (retCode != 0) {
            reyFlag = NetContext.AUTO_RETRY_FLAG_PLATFORM_ERROR;
        } else {
            if (businessRetCode != 0) {
                reyFlag = NetContext.AUTO_RETRY_FLAG_BUSSINESS_ERROR;
            }
        }

        return reyFlag;
    }

    public static int getAutoRetryReason(int retCode, int businessRetCode) {
        // Returns the code of the layer that getAutoRetryFlag picks: (5, 3) gives 5, (0, 3) gives
        // 3 and (0, 0) gives 0. The starting value retCode is already the answer unless it is 0
        // and the business code is not.
        int reyReason = retCode;
        if (retCode != 0) {
            reyReason = retCode;
        } else {
            if (businessRetCode != 0) {
                reyReason = businessRetCode;
            }
        }

        return reyReason;
    }

    public boolean getmIsAuto() {
        return mIsAuto;
    }

    /**
     * Logs callee, func, uniqueId and request id at info level under the tag [route_core_field],
     * with msg on its own line first when it is non-empty. It does nothing for a null context or
     * when no logger is installed.
     */
    public static void printCoreFieldLog(NetContext netContext, String msg) {
        if (netContext == null) {
            return;
        }
        if (Log.sLogger != null) {
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(msg)) {
                sb.append(msg).append("\n");
            }
            sb.append("callee: ")
                    .append(netContext.callee)
                    .append(", func: ")
                    .append(netContext.func)
                    .append(", uniqueId: ")
                    .append(netContext.uniqueId)
                    .append(", reqId: ")
                    .append(netContext.getRequestId());

            Log.sLogger.i("[route_core_field]", sb.toString());
        }
    }


    public void setPlatBucketId(BucketInfo bucketInfo) {
        // A null bucketInfo or a null bucket_id leaves the current platBucketId untouched, so a
        // response without a bucket keeps an earlier value; bucket_id is a boxed integer unboxed
        // on assignment.
        if (bucketInfo != null && bucketInfo.bucket_id != null) {
            platBucketId = bucketInfo.bucket_id;
        }
    }

    /**
     * Fluent builder whose setters return this. Some fields go through setters, others are public
     * and assigned directly, and build does no validation.
     */
    public static final class Builder {
        private int requestId;
        private int cmdId;
        private String guid;
        private ServerInfo serverInfo;
        private boolean isDualStack;
        private boolean mIsAuto;
        private BaseProtocolManager.ContentType contentType;
        public NetWorkType mNetWorkType;

        public IConfigCallback configCallback;
        private String trpcUrlPath;
        private String callee;
        private String func;
        public String pageType; // 页面id

        private int pbRspHeadLen;
        private int pbRspBodyLen;
        @NonNull
        public NetworkTaskStatInfo networkTaskStatInfo;

        // 通用网络包请求包头二进制长度
        public int reqPkgHeadLen;
        // 通用 pb 网络包请求包体二进制长度
        public int reqPkgBodyLen;
        // 通用 pb 网络包请求二进制数据报文
        public byte[] reqPkgBytes;
        // 通用 pb 网络包响应二进制数据报文
        public byte[] rspPkgBytes;
        // 通用 pb 网络包响应中的 totalLen
        private int rspPkgTotalLen;

        // 最原始的业务 pb 二进制请求报文体
        public byte[] pbBusinessReqBytes;
        // 最原始的业务 pb 二进制响应报文体
        public byte[] pbBusinessRspBytes;
        // 业务组装好的 pb 返回包
        public PBProtocolResult pbProtocolResult;

        // pb 协议包解码监听器
        public IProtocolBufferSourceListener mProtocolListener;
        // 开发者配置的接入层回调接口
        public IRequestListener iRequestListener;

        public int resultCode = 0;

        public Map<String, String> pageParams;
        // 对外暴露的包头自定义字段，供开发者使用
        public Map<String, String> extraRequestHead;

        // 业务传入的唯一标识，用于日志串联
        public String uniqueId;

        /**
         * 平台侧设置的 Bucket
         */
        public int platBucketId;

        /**
         * An autoRetryFlag set here is replaced if prepareForAutoRetryFlag is later called on the
         * built context.
         */
        public int autoRetryFlag;
        public String autoRetryConfig;
        public boolean needRetryFlag;

        /**
         * Same effect as setRequestId; both write the same field.
         */
        public Builder requestId(int requestId) {
            this.requestId = requestId;
            return this;
        }

        public Builder setRequestId(int requestId) {
            this.requestId = requestId;
            return this;
        }

        public Builder setCmdId(int cmdId) {
            this.cmdId = cmdId;
            return this;
        }

        public Builder setGuid(String guid) {
            this.guid = guid;
            return this;
        }

        public Builder setServerInfo(ServerInfo serverInfo) {
            this.serverInfo = serverInfo;
            return this;
        }

        public Builder setIsDualStack(boolean isDualStack) {
            this.isDualStack = isDualStack;
            return this;
        }

        public Builder setMIsAuto(boolean mIsAuto) {
            this.mIsAuto = mIsAuto;
            return this;
        }

        public Builder setContentType(BaseProtocolManager.ContentType contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setTrpcUrlPath(String trpcPath) {
            this.trpcUrlPath = trpcPath;
            return this;
        }

        public Builder setCallee(String pgk) {
            this.callee = pgk;
            return this;
        }

        public Builder setFunc(String servicename) {
            this.func = servicename;
            return this;
        }

        public Builder pageType(String pageType) {
            this.pageType = pageType;
            return this;
        }

        /**
         * newBuilder does not copy mNetWorkType, so a context rebuilt from another needs this call
         * again to keep its network type.
         */
        public Builder setNetWorkType(NetWorkType netWorkType) {
            this.mNetWorkType = netWorkType;
            return this;
        }

        public Builder setConfigCallback(IConfigCallback configCallback) {
            this.configCallback = configCallback;
            return this;
        }

        public Builder setPageParams(Map<String, String> pageParams) {
            this.pageParams = pageParams;
            return this;
        }

        public Builder setExtraRequestHead(Map<String, String> head) {
            this.extraRequestHead = head;
            return this;
        }

        public Builder uniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public Builder platBucketId(int bucketId) {
            this.platBucketId = bucketId;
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
         * Each call creates a new NetContext from the Builder's current values, so one Builder can
         * produce several contexts that share the same reference-typed fields.
         */
        public NetContext build() {
            return new NetContext(this);
        }
    }

}
