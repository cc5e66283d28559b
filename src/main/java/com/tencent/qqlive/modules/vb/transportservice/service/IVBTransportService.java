package com.tencent.qqlive.modules.vb.transportservice.service;

import com.tencent.qqlive.modules.vb.transportservice.export.listener.IVBTransportBytesListener;
import com.tencent.qqlive.modules.vb.transportservice.export.listener.IVBTransportJsonListener;
import com.tencent.qqlive.modules.vb.transportservice.export.listener.IVBTransportProtoListener;
import com.tencent.qqlive.modules.vb.transportservice.export.listener.IVBTransportTextListener;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportBytesRequest;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportFormRequest;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportJsonRequest;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportProtoRequest;
import com.tencent.qqlive.modules.vb.transportservice.impl.VBTransportQuicReachabilityProber;
import com.tencent.raft.raftannotation.RService;

/**
 * RAFT binds this to VBTransportService, whose constructor calls
 * VBTransportServiceInitTask.ensureInit. Obtaining the service therefore initializes the module
 * with the RAFT-provided config if nothing called init first.
 */
@RService(process = "ALL", scope = "Singleton")
public interface IVBTransportService {

        /**
         *  发送一个 json 请求
         * @param request 请求对象
         * @param listener 请求结果回调
         * @return 请求编号，用于取消请求
         */
        public long sendRequestWithJson(VBTransportJsonRequest request, IVBTransportJsonListener listener);

        /**
         *  发送一个 json 请求
         * @param request 请求对象
         * @param listener 请求结果回调 （IVBTransportTextListener）
         * @return 请求编号，用于取消请求
         */
        public long sendRequestWithJson(VBTransportJsonRequest request, IVBTransportTextListener listener);

        /**
         *  发送一个 form 请求
         * @param request 请求对象
         * @param listener 请求结果回调
         * @return 请求编号，用于取消请求
         */
        public long sendRequestWithForm(VBTransportFormRequest request, IVBTransportJsonListener listener);

        /**
         *  发送一个 form 请求
         * @param request 请求对象
         * @param listener 请求结果回调
         * @return 请求编号，用于取消请求
         */
        public long sendRequestWithForm(VBTransportFormRequest request, IVBTransportTextListener listener);

        /**
         *  发送一个 protobuf 请求
         * @param request 请求对象
         * @param listener 请求结果回调
         * @return 请求编号，用于取消请求
         */
        public long sendRequestWithProto(VBTransportProtoRequest request, IVBTransportProtoListener listener);

        /**
         *  发送一个原始二进制数据的请求
         * @param request 请求对象
         * @param listener 请求结果回调
         * @return 请求编号，用于取消请求
         */
        public long sendRequestWithBytes(VBTransportBytesRequest request, IVBTransportBytesListener listener);

        /**
         *  取消请求
         * @param requestId 请求 id
         */
        public void cancel(long requestId);

        /**
         *  为指定主机注册 QUIC 可访问探测器
         * @param host 主机
         * @param prober 可访问探测器
         */
        public boolean registerQUICReachabilityProber(String host, VBTransportQuicReachabilityProber prober);

        /**
         * 注销指定主机的QUIC探测器
         * @param host 主机
         */
        public boolean unregisterQUICReachabilityProber(String host);

        /**
         * 获取该次请求的自增id
         */
        public int getTransportAutoIncrementId();

        /**
         * @return 是否还有正在运行和未来得及运行的请求
         */
        public boolean isRunning(int transportSendTaskType);

        /**
         * 重置网络传输框架的状态
         */
        public void reset();
}
