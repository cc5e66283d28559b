/*
 * Checks AdCorePersistentCookieStore's domain matching and persistence. Cookies added under one
 * host are saved with persistentCookies and must be returned by a newly created store only for
 * matching hosts. A cookie with max age 0 must remove the stored cookie of the same name.
 */
package com.tencent.adcore.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.adcore.utility.AdCoreUtils;

import java.net.HttpCookie;
import java.net.URI;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdCorePersistentCookieStoreTest {
    @Before
    public void init() {
        // This runs before each test, because the store depends on AdCoreUtils having the
        // application context.
        AdCoreUtils.initParams(RuntimeEnvironment.getApplication());
    }

    private static HttpCookie cookie(String name, String value, String domain, long maxAge) {
        HttpCookie cookie = new HttpCookie(name, value);
        cookie.setDomain(domain);
        cookie.setMaxAge(maxAge);
        return cookie;
    }

    @Test
    public void cookiesGoOnlyToHostsOfTheirDomainAndSurviveARestart() throws Exception {
        AdCorePersistentCookieStore store = new AdCorePersistentCookieStore();
        URI ads = new URI("http://ads.example.com/path");
        store.add(ads, cookie("uid", "42", ".example.com", 3600));
        store.add(ads, cookie("stray", "1", "other.com", 3600));
        store.add(ads, cookie("hostonly", "2", null, 3600));
        // Writes the cookies out; the next store reads them back, which stands in for an app
        // restart.
        store.persistentCookies();

        AdCorePersistentCookieStore reloaded = new AdCorePersistentCookieStore();
        List<HttpCookie> sent = reloaded.get(new URI("http://ads.example.com/x"));
        // Two are expected for the ads host: uid, whose domain covers it, and hostonly, which was
        // set by that host. stray, whose domain is other.com, must not come back.
        assertEquals(2, sent.size());
        assertTrue(reloaded.get(new URI("http://other.com/")).isEmpty());
        assertEquals(1, reloaded.get(new URI("http://www.example.com/")).size());
    }

    @Test
    public void anExpiredCookieDeletesTheStoredOneOfItsName() throws Exception {
        AdCorePersistentCookieStore store = new AdCorePersistentCookieStore();
        URI ads = new URI("http://ads.example.com/");
        store.add(ads, cookie("uid", "42", "example.com", 3600));
        // The same name and domain with max age 0 must delete the stored uid rather than sit
        // beside it.
        store.add(ads, cookie("uid", "", "example.com", 0));
        assertTrue(store.get(ads).isEmpty());
    }
}
