/*
 * Decodes a protocol-buffer response for one request, records the outcome on the shared
 * NetContext, and hands outgoing request bytes to PBConfig for transport. onFinish rejects an
 * empty buffer. In QMF_PB channel mode it then reads the frame head, which sets the head and body
 * lengths on the context. Only if the result code is still 0 does onUnpackagePbBussinessPkg read
 * the response head and then the body from the same buffer, in that order, because each read
 * advances the buffer position. A head without an error code whose user status info has a positive
 * timestamp is passed to every registered listener that is still reachable.
 */
package com.tencent.qqlive.route.v3.pb;

import androidx.annotation.NonNull;

import com.tencent.qqlive.protocol.pb.ResponseHead;
import com.tencent.qqlive.protocol.pb.UserStatusInfo;
import com.tencent.qqlive.route.IPbUserStatusInfoListener;
import com.tencent.qqlive.route.Log;
import com.tencent.qqlive.route.NetWorkType;
import com.tencent.qqlive.route.TaskAddress;
import com.tencent.qqlive.route.v3.BaseNetWorkTask;
import com.tencent.qqlive.route.v3.support.IProtocolConfigBundle;
import com.tencent.qqlive.route.v3.support.NetContext;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.Map;

/**
 * The value onFinish returns is whatever netContext.resultCode holds after decoding, so each
 * decoding step reports failure by setting that code rather than by throwing.
 */
public class PBNetworkTask extends BaseNetWorkTask {

    private static final String TAG = "PBNetworkTask";

    public PBNetworkTask(@NonNull NetContext netContext) {
        super(netContext);
    }


    /**
     * Listeners are notified only when the head, its user_status_info and a timestamp greater than
     * zero are all present; a missing or non-positive value returns silently.
     */
    private void onUserStatusInfoObserved(ResponseHead responseHead) {
        if (responseHead == null) {
            return;
        }

        UserStatusInfo userStatusInfo = responseHead.user_status_info;
        if (userStatusInfo == null) {
            return;
        }

        Long timestamp = userStatusInfo.timestamp;
        if (timestamp == null || timestamp <= 0) {
            return;
        }

        // Locks the shared static list so iteration cannot overlap with other code that also
        // synchronizes on it; entries whose referent has been collected are skipped but stay in
        // the list.
        synchronized (PBConfig.sPbUserStatusInfoListeners) {
            for (WeakReference<IPbUserStatusInfoListener> listenerWeakReference : PBConfig.sPbUserStatusInfoListeners) {
                IPbUserStatusInfoListener listener = listenerWeakReference.get();
                if (listener == null) {
                    continue;
                }
                listener.onUserStatusInfoObserved(responseHead.user_status_info);
            }
        }

    }

    @Override
    protected int onFinish(int buffSource, String url, byte[] buff) {
        // A null or zero-length buffer yields -861 before any parsing, leaving netContext
        // untouched.
        if (buff == null || buff.length <= 0) {
            return -861;
        }

        ByteBuffer byteBuffer = ByteBuffer.wrap(buff);

        // Only the QMF channel carries the 16-byte frame head. Reading it moves the buffer past
        // the head and sets the head and body lengths used below, or sets -852 on a magic
        // mismatch.
        if (PBConfig.getChannelMode() == IProtocolConfigBundle.PB_CHANNEL_MODE.QMF_PB) {
            PBProtocolTools.PbProtocolAsQmfBody.unPackagePBFrameHead(byteBuffer, netContext);
            Log.d(TAG, "[unpkg] pb frame head done");
        }

        // A non-zero result code, for example -852 from the frame-head check, skips business
        // decoding entirely, so pbProtocolResult and pbBusinessRspBytes stay unset.
        if (netContext.resultCode == 0) {
            onUnpackagePbBussinessPkg(byteBuffer);
        }

        // The first logged length is whatever is left after the head and body: for a 156-byte
        // buffer with head 40 and body 100 it logs 16.
        Log.d(TAG
                , new StringBuilder()
                        .append("[unpkg] RequestHead + BussinessMessage , pb rsp frame iProtocolConfigBundle len: ")
                        .append(buff.length - netContext.getPbRspHeadLen() - netContext.getPbRspBodyLen())
                        .append(" pb rsp iProtocolConfigBundle len: ")
                        .append(netContext.getPbRspHeadLen())
                        .append(", pb rsp body len: ")
                        .append(netContext.getPbRspBodyLen())
                        .toString()
        );

        return netContext.resultCode;
    }

    /**
     * Reads the response head first and the body second from the buffer's current position. Each
     * read happens only if its declared length is positive and fits in the bytes that remain.
     */
    protected void onUnpackagePbBussinessPkg(ByteBuffer byteBuffer) {
        //unpackage ReponseHead
        int pbHeadLen = netContext.getPbRspHeadLen();
        if (pbHeadLen > 0) {
            byte[] headBuf = null;
            int remainingLen = byteBuffer.remaining();
            // If the head is longer than the bytes left, headBuf stays null and -870 is set below.
            // The position does not move, so the body read then starts where the head would have
            // started.
            if (pbHeadLen <= remainingLen) {
                headBuf = new byte[pbHeadLen];
                byteBuffer.get(headBuf, 0, pbHeadLen);
            } else {
                Log.i(TAG, "[unpkg] business data length mismatch. pbRspHeadLen = " + pbHeadLen + " , remainingLen = " + remainingLen);
            }

            if (headBuf != null) {
                ResponseHead responseHead;
                // In QMF mode the head bytes are a raw ResponseHead; otherwise they are a tRPC
                // response protocol that carries the head inside trans_info. A decode failure
                // yields null, which skips the rest without changing the result code.
                if (PBConfig.getChannelMode() == IProtocolConfigBundle.PB_CHANNEL_MODE.QMF_PB) {
                    responseHead = PBProtocolTools.unPackageResponseHead(headBuf);
                    Log.d(TAG, "[unpkg] pb response head done");
                } else {
                    responseHead = PBProtocolTools.PbProtocolAsTrpcBody.unPackageRequest(headBuf);
                }
                if (responseHead != null) {
                    PBProtocolResult pbProtocolResult = new PBProtocolResult(responseHead);

                    netContext.pbProtocolResult = pbProtocolResult;

                    // A non-zero err_code is stored shifted away from zero by 3000000, so 5
                    // becomes 3000005 and -5 becomes -3000005. The result code itself is not
                    // changed here.
                    if (responseHead.err_code != null && responseHead.err_code != 0) {
                        netContext.networkTaskStatInfo.bussinessErrCode = responseHead.err_code;
                        if (netContext.networkTaskStatInfo.bussinessErrCode > 0) {
                            netContext.networkTaskStatInfo.bussinessErrCode += 3000000;
                        } else {
                            netContext.networkTaskStatInfo.bussinessErrCode -= 3000000;
                        }

                        // 盒子自动重试
                        if (responseHead.flag_info != null && responseHead.flag_info.need_retry_flag != null) {
                            // The retry flag is read from the server only on an error head: value
                            // 1 sets it; any other value, or a missing flag_info, clears it.
                            netContext.needRetryFlag = responseHead.flag_info.need_retry_flag == 1;

                            Log.i("auto_retry_debug"
                                    , new StringBuilder()
                                            .append("[onUnpackagePbBussinessPkg] server return needRetryFlag: ")
                                            .append(netContext.needRetryFlag)
                                            .toString()
                            );
                        } else {
                            netContext.needRetryFlag = false;
                        }

                        Log.d(TAG
                                , new StringBuilder()
                                        .append("[unpkg] [onUnpackagePbBussinessPkg] responseHead unpackage error: ")
                                        .append(netContext.networkTaskStatInfo.bussinessErrCode)
                                        .toString()
                        );
                    } else {
                        Log.d(TAG, "[unpkg] [onUnpackagePbBussinessPkg] responseHead unpackage sunc responseHead: not Empty");

                        // User status is reported only for heads that carry no error code.
                        onUserStatusInfoObserved(responseHead);
                    }
                }
            } else {
                // -870 is set only when the declared head length was positive but larger than the
                // bytes remaining.
                netContext.setResultCode(-870);
            }
        }

        //unpackage body pb
        int pbBodyLen = netContext.getPbRspBodyLen();
        // The body read runs even when the head failed. A body length larger than what remains
        // sets -862 and leaves pbBusinessRspBytes unset; a zero or negative length stores nothing
        // and sets no error.
        if (pbBodyLen > 0) {
            int remainingLen = byteBuffer.remaining();
            if (pbBodyLen <= remainingLen) {
                byte[] bodyBuf = new byte[pbBodyLen];
                byteBuffer.get(bodyBuf, 0, pbBodyLen);
                netContext.pbBusinessRspBytes = bodyBuf;
            } else {
                Log.i(TAG, "[unpkg] business data length mismatch. pbRspBodyLen = " + pbBodyLen + " , remainingLen = " + remainingLen);
                netContext.setResultCode(-862);
            }
        }

        Log.d(TAG, "[unpkg] business data done");
    }

    @Override
    protected void sendRequest(TaskAddress taskAddress, Map<String, String> headers, byte[] requestBuf) {
        // Both overloads pass the request id and this task to PBConfig.sendRequest, which performs
        // the transmission; the second overload also passes the network type.
        PBConfig.sendRequest(netContext.getRequestId(), taskAddress, headers, requestBuf, this);
    }

    @Override
    protected void sendRequest(TaskAddress taskAddress, NetWorkType netWorkType, Map<String, String> headers, byte[] requestBuf) {
        PBConfig.sendRequest(netContext.getRequestId(), taskAddress, netWorkType, headers, requestBuf, this);

    }
}
