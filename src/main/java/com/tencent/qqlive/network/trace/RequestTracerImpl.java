/*
 * Records timestamps and details for each phase of a network request as the callbacks arrive, then
 * reports the phase durations and builds a one-line summary in toString. Every start and end
 * callback writes a volatile field with the elapsed-realtime clock, and each getter subtracts
 * start from end. The connect and DNS callbacks read mRecordIPTrace at the moment they run and
 * store placeholder strings when it is false, so setRecordDetails must come first. toString reads
 * the stored state and writes "no" for phases whose details never arrived.
 */
package com.tencent.qqlive.network.trace;

import android.os.SystemClock;

import androidx.annotation.Nullable;

import app.util.LogStringUtil;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Proxy.Type;
import java.util.List;

public class RequestTracerImpl implements RequestTracer {
    /**
     * Both onConnectEnd and onConnectFailed write this field, so it holds the address of the last
     * attempt however that attempt ended.
     */
    private volatile String mConnEndIp;

    private volatile String mConnEndProxy;

    /**
     * Only onConnectEnd sets this. After a failed connect it keeps its earlier value, 0 if none,
     * and getConnTime clamps that result to 0.
     */
    private volatile long mConnEndTime;

    private volatile String mConnErrMsg;

    private volatile String mConnStartIp;

    private volatile String mConnStartProxy;

    private volatile long mConnStartTime;
    private volatile long mDnsEndTime;

    private volatile long mDnsStartTime;
    private volatile String mDomain;

    private volatile long mDownStreamBytes;

    private volatile long mDownStreamEndTime;

    private volatile long mDownStreamStartTime;
    private volatile String mIpList;
    private volatile String mProtocol;
    /**
     * Defaults to false, so until setRecordDetails(true) is called the connect and DNS callbacks
     * store placeholder strings instead of addresses.
     */
    private boolean mRecordIPTrace;

    private volatile long mRequestEndTime;

    private volatile String mRequestErrMsg;
    private volatile long mRequestStartTime;

    private volatile long mTlsConnEndTime;

    private volatile long mTlsConnStartTime;

    private volatile String mTlsHandshake;
    private volatile long mUpStreamBytes;

    private volatile long mUpStreamEndTime;

    private volatile long mUpStreamStartTime;
    
    /**
     * elapsedRealtime is a monotonic millisecond count since boot, so changes to the wall clock
     * don't distort the durations.
     */
    private static long currentTime() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * A null address becomes "socket_none". Any other address uses InetSocketAddress.toString,
     * which includes the port.
     */
    private static String getIP(final InetSocketAddress sockAdr) {
        if (sockAdr == null) {
            return "socket_none";
        }
        return sockAdr.toString();
    }

    @Override
    public long getConnTime() {
        // Subtracts start from end and floors negatives at 0. For example, start 12000 with end
        // never set (0) gives 0, not -12000. If only the end is set, start is 0 and the result is
        // the raw end timestamp.
        return Math.max(mConnEndTime - mConnStartTime, 0);
    }

    @Override
    public long getDnsTime() {
        return Math.max(mDnsEndTime - mDnsStartTime, 0);
    }

    @Override
    public long getDownStreamTime() {
        return Math.max(mDownStreamEndTime - mDownStreamStartTime, 0);
    }

    @Override
    public long getRequestTime() {
        return Math.max(mRequestEndTime - mRequestStartTime, 0);
    }

    @Override
    public long getTlsConnTime() {
        return Math.max(mTlsConnEndTime - mTlsConnStartTime, 0);
    }

    @Override
    public long getUpStreamTime() {
        return Math.max(mUpStreamEndTime - mUpStreamStartTime, 0);
    }

    @Override
    public void onConnectEnd(final InetSocketAddress sockAdr, final Proxy proxy, @Nullable final String protocol) {
        // The time and protocol are stored whatever the flag says; only the address details depend
        // on mRecordIPTrace.
        mConnEndTime = currentTime();
        mProtocol = protocol;
        if (mRecordIPTrace) {
            mConnEndIp = getIP(sockAdr);
            // A null proxy leaves mConnEndProxy as it was, either null or the value from an
            // earlier attempt.
            if (proxy == null) {
                return;
            }
            // A direct connection is stored as just the type name, "DIRECT".
            if (proxy.type() == Type.DIRECT) {
                mConnEndProxy = proxy.type().name();
                return;
            }
            // A proxy with a socket address is stored as type@address, for example "HTTP@"
            // followed by the address string. Any other proxy address is stored as the type name
            // only.
            if (proxy.address() instanceof InetSocketAddress) {
                mConnEndProxy = proxy.type() + "@" + getIP((InetSocketAddress) proxy.address());
            } else {
                mConnEndProxy = proxy.type().name();
            }
        } else {
            // Placeholders are stored so toString shows that recording was off rather than
            // printing null.
            mConnEndIp = "ip_not_record";
            mConnEndProxy = "proxy_not_record";
        }
    }

    @Override
    public void onConnectFailed(final InetSocketAddress sockAdr, final Proxy proxy, @Nullable final String protocol, final IOException ioe) {
        mProtocol = protocol;
        // Only the exception message is kept, or null if ioe is null. No timestamp is taken here.
        mConnErrMsg = ioe != null ? ioe.getMessage() : null;
        if (mRecordIPTrace) {
            mConnEndIp = getIP(sockAdr);
            if (proxy == null) {
                return;
            }
            if (proxy.type() == Type.DIRECT) {
                mConnEndProxy = proxy.type().name();
                return;
            }
            if (proxy.address() instanceof InetSocketAddress) {
                mConnEndProxy = proxy.type() + "@" + getIP((InetSocketAddress) proxy.address());
            } else {
                mConnEndProxy = proxy.type().name();
            }
        } else {
            mConnEndIp = "ip_not_record";
            mConnEndProxy = "proxy_not_record";
        }
    }

    @Override
    public void onConnectStart(final InetSocketAddress sockAdr, final Proxy proxy) {
        // Same proxy handling as onConnectEnd, written to the start-side fields.
        mConnStartTime = currentTime();
        if (mRecordIPTrace) {
            mConnStartIp = getIP(sockAdr);
            if (proxy == null) {
                return;
            }
            if (proxy.type() == Type.DIRECT) {
                mConnStartProxy = proxy.type().name();
                return;
            }
            if (proxy.address() instanceof InetSocketAddress) {
                mConnStartProxy = proxy.type() + "@" + getIP((InetSocketAddress) proxy.address());
            } else {
                mConnStartProxy = proxy.type().name();
            }
        } else {
            mConnStartIp = "ip_not_record";
            mConnStartProxy = "proxy_not_record";
        }
    }

    @Override
    public void onDnsEnd(final String hostName, final List<InetAddress> ipList) {
        mDnsEndTime = currentTime();
        // mDomain is also set in onDnsStart, so either DNS callback is enough for toString to
        // print the DNS section.
        mDomain = hostName;
        if (mRecordIPTrace) {
            // When recording, builds "[a, b, ...]" from the addresses' toString values and skips
            // null entries. A null ipList leaves the builder empty, so mIpList becomes "" rather
            // than "[]".
            final StringBuilder sb = new StringBuilder();
            if (ipList != null) {
                sb.append("[");
                final int ipCount = ipList.size();
                for (int i = 0; i < ipCount; i++) {
                    final InetAddress address = ipList.get(i);
                    if (address != null) {
                        sb.append(address.toString());
                        if (i != ipCount - 1) {
                            sb.append(", ");
                        }
                    }
                }
                sb.append("]");
            }
            mIpList = sb.toString();
        } else {
            // With recording off, a placeholder replaces the address list.
            mIpList = "iplist_not_record";
        }
    }

    @Override
    public void onDnsStart(final String hostName) {
        mDnsStartTime = currentTime();
        mDomain = hostName;
    }

    @Override
    public void onDownStreamEnd(final long size) {
        mDownStreamEndTime = currentTime();
        // The byte count is stored as given and printed in the downStream section.
        mDownStreamBytes = size;
    }

    @Override
    public void onDownStreamStart() {
        mDownStreamStartTime = currentTime();
    }

    @Override
    public void onRequestEnd() {
        mRequestEndTime = currentTime();
    }

    @Override
    public void onRequestFailed(final IOException ioe) {
        // Only the message is kept. The request end time comes only from onRequestEnd, so a
        // failure without that call leaves getRequestTime at its clamped value.
        mRequestErrMsg = ioe != null ? ioe.getMessage() : null;
    }

    @Override
    public void onRequestStart() {
        mRequestStartTime = currentTime();
    }

    @Override
    public void onTlsConnectEnd(final String handshake) {
        mTlsConnEndTime = currentTime();
        mTlsHandshake = handshake;
    }

    @Override
    public void onTlsConnectStart() {
        mTlsConnStartTime = currentTime();
    }

    @Override
    public void onUpStreamEnd(final long size) {
        mUpStreamEndTime = currentTime();
        mUpStreamBytes = size;
    }

    @Override
    public void onUpStreamStart() {
        mUpStreamStartTime = currentTime();
    }

    @Override
    public void setRecordDetails(final boolean bRecordIpTrace) {
        // Existing stored values are not cleared. Only the connect and DNS callbacks that follow
        // use the new flag.
        mRecordIPTrace = bRecordIpTrace;
    }

    @Override
    public String toString() {
        final StringBuilder msg = LogStringUtil.newBuilderWithString("RequestTrace{");
        // A null domain means no DNS callback arrived, and the summary reports this as "hit pool,
        // dns:no;".
        if (mDomain != null) {
            msg.append("domain:");
            msg.append(mDomain);
            msg.append(", protocol:");
            msg.append(mProtocol);
            msg.append(";");

            msg.append(" dns:");
            msg.append(getDnsTime());
            msg.append("ms");
            msg.append(", ipList:");
            msg.append(mIpList);
            msg.append(";");
        } else {
            msg.append("hit pool, dns:no;");
        }

        // The TLS section depends on the handshake string, not on timestamps. If onTlsConnectEnd
        // receives null, the summary prints "tls:no" even though the times were recorded.
        if (mTlsHandshake != null) {
            msg.append(" tls:");
            msg.append(getTlsConnTime());
            msg.append("ms");
            msg.append(", handshake:");
            msg.append(mTlsHandshake);
            msg.append(";");
        } else {
            msg.append(" tls:no;");
        }

        // getIP never returns null and the placeholders are non-null, so any onConnectStart call
        // makes this section print, with recording on or off.
        if (mConnStartIp != null || mConnStartProxy != null) {
            msg.append(" conn:");
            msg.append(getConnTime());
            msg.append("ms");
            msg.append(", [connStart:");
            msg.append(mConnStartIp);
            msg.append(", ");
            LogStringUtil.appendThreeStrings(msg,mConnStartProxy,"], ","[connEnd:");
            msg.append(mConnEndIp);
            msg.append(", ");
            msg.append(mConnEndProxy);
            msg.append("];");
        } else {
            msg.append(" conn:no;");
        }

        // The upload and download sections are always printed and show 0 ms and 0 bytes for phases
        // that never ran.
        msg.append(" upStream:");
        msg.append(getUpStreamTime());
        msg.append("ms");
        msg.append(", bytes:");
        LogStringUtil.appendLongAndStrings(msg,mUpStreamBytes, ";", " downStream:");
        msg.append(getDownStreamTime());
        msg.append("ms");
        msg.append(", bytes:");
        msg.append(mDownStreamBytes);
        msg.append(";");

        // The error lines appear only when a failure callback stored a non-null message.
        if (mConnErrMsg != null) {
            msg.append(" connErr:");
            msg.append(mConnErrMsg);
            msg.append(";");
        }

        if (mRequestErrMsg != null) {
            msg.append(" requestErr:");
            msg.append(mRequestErrMsg);
            msg.append(";");
        }

        // The total is getRequestTime, so a request without onRequestEnd shows 0 ms.
        msg.append(" total:").append(getRequestTime()).append("ms").append(";").append("}");
        return msg.toString();
    }
}
