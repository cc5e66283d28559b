/*
 * Defines the callbacks for timing the phases of one network request (DNS lookup, connect, TLS
 * handshake, upload, download and the whole request), along with getters that report how long each
 * phase took. A caller fires each onXxxStart/onXxxEnd pair as that phase happens and reads the
 * getXxxTime values afterwards. setRecordDetails passes a flag that decides how much address
 * detail an implementation keeps. DEFAULT is a do-nothing tracer for callers that want no tracing.
 */
package com.tencent.qqlive.network.trace;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

public interface RequestTracer {
    /**
     * Ignores every event, and every getter returns -1. RequestTracerImpl clamps its durations at
     * 0, so -1 can only come from this no-op tracer and never from real timing.
     */
    RequestTracer DEFAULT = new RequestTracer() {

        @Override
        public long getConnTime() {
            return -1;
        }

        @Override
        public long getDnsTime() {
            return -1;
        }

        @Override
        public long getDownStreamTime() {
            return -1;
        }

        @Override
        public long getRequestTime() {
            return -1;
        }

        @Override
        public long getTlsConnTime() {
            return -1;
        }

        @Override
        public long getUpStreamTime() {
            return -1;
        }

        @Override
        public void onConnectEnd(final InetSocketAddress sockAdr, final Proxy proxy, @Nullable final String protocol) {
        }

        @Override
        public void onConnectFailed(final InetSocketAddress sockAdr, final Proxy proxy, @Nullable final String protocol, final IOException ioe) {
        }

        @Override
        public void onConnectStart(final InetSocketAddress sockAdr, final Proxy proxy) {
        }

        @Override
        public void onDnsEnd(final String hostName, final List<InetAddress> ipList) {
        }

        @Override
        public void onDnsStart(final String hostName) {
        }

        @Override
        public void onDownStreamEnd(final long size) {
        }

        @Override
        public void onDownStreamStart() {
        }

        @Override
        public void onRequestEnd() {
        }

        @Override
        public void onRequestFailed(final IOException ioe) {
        }

        @Override
        public void onRequestStart() {
        }

        @Override
        public void onTlsConnectEnd(final String handshake) {
        }

        @Override
        public void onTlsConnectStart() {
        }

        @Override
        public void onUpStreamEnd(final long size) {
        }

        @Override
        public void onUpStreamStart() {
        }

        @Override
        public void setRecordDetails(final boolean recordIPTrace) {
        }
    };

    /**
     * Each getter reports the gap between its phase's start and end callbacks. In
     * RequestTracerImpl the gap is in milliseconds.
     */
    long getConnTime();

    long getDnsTime();

    long getDownStreamTime();

    long getRequestTime();

    long getTlsConnTime();

    long getUpStreamTime();

    /**
     * Signals a successful connect. protocol may be null, and implementations store it as given.
     */
    void onConnectEnd(final InetSocketAddress sockAdr, final Proxy proxy, @Nullable final String protocol);

    /**
     * Signals a failed connect attempt. ioe carries the failure, and RequestTracerImpl keeps only
     * its message.
     */
    void onConnectFailed(final InetSocketAddress sockAdr, final Proxy proxy, @Nullable final String protocol, final IOException ioe);

    void onConnectStart(final InetSocketAddress sockAdr, final Proxy proxy);

    /**
     * ipList holds the addresses resolved for hostName, and it or its entries may be null.
     */
    void onDnsEnd(final String hostName, final List<InetAddress> ipList);

    void onDnsStart(final String hostName);

    /**
     * size is the number of bytes transferred in the phase that just ended. It is stored without
     * any check.
     */
    void onDownStreamEnd(final long size);

    void onDownStreamStart();

    void onRequestEnd();

    void onRequestFailed(final IOException ioe);

    void onRequestStart();

    void onTlsConnectEnd(final String handshake);

    void onTlsConnectStart();

    void onUpStreamEnd(final long size);

    void onUpStreamStart();

    /**
     * The flag affects only callbacks that arrive after this call, so it has to be set before the
     * request starts.
     */
    void setRecordDetails(final boolean bRecordIpTrace);
}
