/*
 * Tests the shared DNS cache in three ways: its save-and-restore text, its choice of an address
 * not yet tried, and a request tracer's record of a failed direct connect. The cache comes from
 * getInstance, so clear() runs after each test to stop entries leaking into the next one.
 */
package com.tencent.httpdns.httpdns3.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.qqlive.network.trace.RequestTracerImpl;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DnsCacheManagerTest {
    private final DnsCacheManager cache = DnsCacheManager.getInstance();

    @After
    public void clear() {
        cache.clear();
    }

    @Test
    public void savedListRestoresButNeverOverwritesAHostStillCached() {
        cache.update("a.example", Arrays.asList("127.0.0.2", "127.0.0.3"), 60);
        // Saves the cache as text while a.example has its two addresses; the text is restored
        // later under two host names.
        String saved = cache.getIPListContent();
        cache.clear();
        // a.example is cached again with a different list, so the restore meets a host that is
        // already present.
        cache.update("a.example", Collections.singletonList("127.0.0.9"), 60);

        // Renaming the host in the saved text makes the first load add a host that is not cached.
        cache.loadIPListContent(saved.replace("a.example", "b.example") + "");
        // Loading the original text must keep the live entry for a.example, not bring back the
        // saved pair.
        cache.loadIPListContent(saved);

        assertEquals(Arrays.asList("127.0.0.2", "127.0.0.3"), cache.getIpList("b.example"));
        assertEquals(Collections.singletonList("127.0.0.9"), cache.getIpList("a.example"));
    }

    @Test
    public void unusedIpSkipsTheOnesThatFailed() {
        cache.update("a.example", Arrays.asList("127.0.0.2", "127.0.0.3"), 60);
        assertEquals("127.0.0.3", cache.getUnusedIp("a.example", "127.0.0.2"));
        // null means nothing has been tried, so the first address comes back.
        assertEquals("127.0.0.2", cache.getUnusedIp("a.example", null));
        // When every address has been tried, or the host is unknown, the result is an empty
        // string, not null.
        assertEquals("", cache.getUnusedIp("a.example", "127.0.0.2;127.0.0.3"));
        assertEquals("", cache.getUnusedIp("unknown.example", null));
    }

    /** A connect that fails on a direct route (no proxy) keeps its protocol and error in the request's trace. */
    @Test
    public void aFailedDirectConnectIsInTheRequestTrace() {
        RequestTracerImpl tracer = new RequestTracerImpl();
        // Details are switched on before any event, so the trace records the protocol and the
        // error.
        tracer.setRecordDetails(true);
        tracer.onDnsStart("a.example");
        // createUnresolved avoids a real lookup; Proxy.NO_PROXY makes this the direct route.
        tracer.onConnectFailed(InetSocketAddress.createUnresolved("a.example", 443), Proxy.NO_PROXY, "http/1.1",
                new IOException("Connection refused"));
        String trace = tracer.toString();
        // The trace text writes fields as name:value pairs, each ending in a semicolon.
        assertTrue(trace, trace.contains("protocol:http/1.1;") && trace.contains("connErr:Connection refused;"));
    }
}
