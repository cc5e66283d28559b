/*
 * Resolves host names with the system resolver and gives up after a set number of milliseconds. A
 * zero or negative timeout resolves on the calling thread with no bound.
 */
package com.tencent.qqlive.modules.vb.tquic.impl;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import okhttp3.Dns;

/**
 * The system name lookup for QUIC requests, bounded by a timeout in ms (0: no bound).
 */
class VBQUICDnsStrategy implements Dns {
    private final long mTimeoutMillis;

    VBQUICDnsStrategy(long timeoutMillis) {
        mTimeoutMillis = timeoutMillis;
    }

    @Override
    public List<InetAddress> lookup(final String hostname) throws UnknownHostException {
        if (mTimeoutMillis <= 0) {
            return Dns.SYSTEM.lookup(hostname);
        }
        FutureTask<List<InetAddress>> task = new FutureTask<>(() -> Dns.SYSTEM.lookup(hostname));
        // Each bounded lookup gets its own daemon thread, so a stuck lookup cannot keep the
        // process alive. Example: with 3000 ms the caller waits at most three seconds, then the
        // task is cancelled with an interrupt.
        Thread thread = new Thread(task, "VBQUIC-Dns");
        thread.setDaemon(true);
        thread.start();
        try {
            return task.get(mTimeoutMillis, TimeUnit.MILLISECONDS);
        } catch (TimeoutException e) {
            task.cancel(true);
            throw new UnknownHostException("dns lookup timeout: " + hostname);
        } catch (InterruptedException | ExecutionException e) {
            // A failed lookup is wrapped, so the resolver's own error stays in the cause chain.
            UnknownHostException unknown = new UnknownHostException(hostname);
            unknown.initCause(e);
            throw unknown;
        }
    }
}
