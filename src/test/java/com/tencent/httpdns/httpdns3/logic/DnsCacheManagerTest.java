package com.tencent.httpdns.httpdns3.logic;

import static org.junit.Assert.assertEquals;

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
        String saved = cache.getIPListContent();
        cache.clear();
        cache.update("a.example", Collections.singletonList("127.0.0.9"), 60);

        cache.loadIPListContent(saved.replace("a.example", "b.example") + "");
        cache.loadIPListContent(saved);

        assertEquals(Arrays.asList("127.0.0.2", "127.0.0.3"), cache.getIpList("b.example"));
        assertEquals(Collections.singletonList("127.0.0.9"), cache.getIpList("a.example"));
    }

    @Test
    public void unusedIpSkipsTheOnesThatFailed() {
        cache.update("a.example", Arrays.asList("127.0.0.2", "127.0.0.3"), 60);
        assertEquals("127.0.0.3", cache.getUnusedIp("a.example", "127.0.0.2"));
        assertEquals("127.0.0.2", cache.getUnusedIp("a.example", null));
        assertEquals("", cache.getUnusedIp("a.example", "127.0.0.2;127.0.0.3"));
        assertEquals("", cache.getUnusedIp("unknown.example", null));
    }
}
