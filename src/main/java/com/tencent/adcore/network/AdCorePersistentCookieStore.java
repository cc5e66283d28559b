/*
 * Keeps HTTP cookies for java.net networking in a two-level in-memory map, and saves them to a
 * private SharedPreferences file as hex-encoded serialized AdCoreSerializableCookie objects. The
 * constructor reloads the saved cookies that decode, carry a domain and have not expired. add and
 * addCookie put cookies into memory. get returns the matching ones together with a login cookie
 * string read from AdCoreStore. persistentCookies writes the memory map back. Memory and file
 * differ between calls: the file changes only through persistentCookies, clear, or an expired
 * cookie passed to addCookie. Expiry is kept as an absolute Date beside each cookie, not read from
 * HttpCookie's own age.
 */
package com.tencent.adcore.network;

import com.tencent.qqlive.qadcore.network.AdCoreCompatibleCookie;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.util.LogStringUtil;

import com.tencent.adcore.service.AdCoreConfig;
import com.tencent.adcore.service.AdCoreStore;
import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.utility.SLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AdCorePersistentCookieStore implements CookieStore {

    /**
     * Name of the SharedPreferences file that holds one entry per cookie, keyed by domain followed
     * by cookie name.
     */
    private static final String COOKIE_PREFS = "ad.CookiePrefsFile";
    private static final String TAG = "AdCorePersistentCookieStore";

    // cookie staff
    private final SharedPreferences cookiePrefs = AdCoreUtils.CONTEXT.getSharedPreferences(COOKIE_PREFS,
            Context.MODE_PRIVATE);
    /**
     * Maps a domain string to a map from cookie name to the cookie plus its absolute expiry, so a
     * second cookie with the same domain and name replaces the first. ConcurrentHashMap accepts no
     * null keys, so every domain and name put here must be non-null. Its iterators tolerate the
     * removals that get, clearExpired and persistentCookies make while looping.
     */
    private final ConcurrentHashMap<String, ConcurrentHashMap<String, AdCoreCompatibleCookie>> cookies = new ConcurrentHashMap<String, ConcurrentHashMap<String, AdCoreCompatibleCookie>>();

    /**
     * The field initializer opens the preferences file through AdCoreUtils.CONTEXT, so that
     * context must be available before any instance is made.
     */
    public AdCorePersistentCookieStore() {
        // load cookies
        Map<String, ?> cookiesMap = cookiePrefs.getAll();
        SLog.d(TAG, "AdCorePersistentCookieStore, cookiesMap: " + (cookiesMap != null ? cookiesMap.keySet() : null));
        if (cookiesMap != null) {
            for (Map.Entry<String, ?> cookieEntry : cookiesMap.entrySet()) {

                Object value = cookieEntry.getValue();
                // Only string values can be decoded; anything else in the file is skipped.
                if (value == null || !(value instanceof String)) {
                    continue;
                }

                // The entry key is ignored here; the domain and name come from the decoded cookie
                // itself.
                AdCoreSerializableCookie decodedSerCookie = decodeSerCookie((String) value);
                if (decodedSerCookie == null) {
                    continue;
                }
                HttpCookie decodedCookie = decodedSerCookie.getCookie();
                Date expiredDate = decodedSerCookie.getExpiryDate();
                // compareTo is positive only when the expiry is later than now, so a cookie
                // expiring exactly now is dropped as well.
                int t = expiredDate.compareTo(new Date());

                SLog.d(TAG, "AdCorePersistentCookieStore, decodedCookie: " + (decodedCookie != null ? decodedCookie.getName() : null) + ", t: " + t + ", expiryDate: " + expiredDate);

                if (decodedCookie != null && t > 0) {
                    String cookieDomain = decodedCookie.getDomain();
                    if (cookieDomain == null) {
                        continue;
                    }
                    ConcurrentHashMap<String, AdCoreCompatibleCookie> cookieSet = cookies.get(cookieDomain);
                    if (cookieSet == null) {
                        cookieSet = new ConcurrentHashMap<String, AdCoreCompatibleCookie>();
                        cookies.put(cookieDomain, cookieSet);
                    }
                    cookieSet.put(decodedCookie.getName(), new AdCoreCompatibleCookie(decodedCookie, expiredDate));
                }
            }
        }
    }

    /**
     * try to get cookie from the app settings
     */
    private List<HttpCookie> getLoginCookie(String host) {
        // Returns null rather than an empty list when the host is null, lies outside the
        // configured login domain, or no login string is stored; get treats null as nothing to
        // add.
        if (host == null) {
            return null;
        }

        // The domain must match the host, exactly or as a dot-separated suffix.
        if (!hostMatchesDomain(host, AdCoreConfig.getlQqDomain())) {
            return null;
        }

        AdCoreStore adStore = AdCoreStore.getInstance();
        String loginCookieStr = adStore.getLoginCookie();

        if (TextUtils.isEmpty(loginCookieStr)) {
            return null;
        }

        List<HttpCookie> list = new ArrayList<HttpCookie>();

        // The stored string is a header-style list: "a=1; b=2" splits into "a=1" and " b=2", and
        // each trimmed piece is parsed on its own.
        String[] cookies = loginCookieStr.split(";");
        for (String cookie : cookies) {
            try {
                cookie = cookie.trim();

                if (TextUtils.isEmpty(cookie)) {
                    continue;
                }

                // HttpCookie.parse throws IllegalArgumentException on a malformed piece; catching
                // it per piece keeps the pieces that did parse.
                List<HttpCookie> parseCookies = HttpCookie.parse(cookie);
                if (parseCookies != null) {
                    list.addAll(parseCookies);
                }
            } catch (Exception e) {
            }
        }

        return list;
    }

    @Override
    public void add(URI uri, HttpCookie cookie) {
        if (uri == null || cookie == null) {
            return;
        }

        String host = uri.getHost();
        SLog.d(TAG, "add, host: " + host);

        if (TextUtils.isEmpty(host)) {
            return;
        }

        String domain = cookie.getDomain();
        SLog.d(TAG, "add, domain: " + domain);
        if (!TextUtils.isEmpty(domain) && !host.endsWith(domain)) {
            return;
        }

        // A cookie without a domain would have no map key, so it is stored under the exact request
        // host.
        if (TextUtils.isEmpty(domain)) {
            cookie.setDomain(host);
        }

        addCookie(cookie);
    }

    /**
     * Stores the cookie in memory only, with an absolute expiry. An already expired cookie instead
     * deletes any same-named entry from memory and from the preferences file. The domain must be
     * non-null, which add guarantees.
     */
    public void addCookie(HttpCookie cookie) {
        String domain = cookie.getDomain();
        String name = cookie.getName();
        ConcurrentHashMap<String, AdCoreCompatibleCookie> cookieSet = cookies.get(domain);
        if (cookieSet == null) {
            cookieSet = new ConcurrentHashMap<String, AdCoreCompatibleCookie>();
            cookies.put(domain, cookieSet);
        }

        // HttpCookie.hasExpired is true for max-age 0, the value servers send to delete a cookie.
        boolean hasExpired = cookie.hasExpired();

        LogStringUtil.logAppendedBoolean(LogStringUtil.newBuilderFiveMixed("addCookie, domain: ", domain, ", name: ", name, ", hasExpired: "), hasExpired, TAG);
        if (!hasExpired) {
            Date expiredTime;
            if (cookie.getMaxAge() == -1) {
                // no max-age: keep it until the largest 32-bit seconds timestamp
                expiredTime = new Date(((long) Integer.MAX_VALUE) * 1000);
            } else {
                long currentTimeMillis = System.currentTimeMillis();
                // Max-age is in seconds: 3600 at current time T gives T + 3,600,000 ms.
                long expiredTimeMillis = cookie.getMaxAge() * 1000 + currentTimeMillis;
                expiredTime = new Date(expiredTimeMillis);
            }
            cookieSet.put(name, new AdCoreCompatibleCookie(cookie, expiredTime));
        } else {
            cookieSet.remove(name);
            // The key domain + name is the same one persistentCookies writes, so this drops the
            // saved copy; apply writes it asynchronously.
            cookiePrefs.edit().remove(domain + name).apply();
        }
    }

    /**
     * Writes two uppercase hex digits per byte, left-padded with 0. Byte 10 gives "0A"; byte -1
     * masks to 255 and gives "FF". The result is always twice the array length, and
     * hexStringToByteArray reverses it.
     */
    protected String byteArrayToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte element : bytes) {
            int v = element & 0xff;
            if (v < 16) {
                sb.append('0');
            }
            sb.append(Integer.toHexString(v));
        }
        return sb.toString().toUpperCase();
    }

    /**
     * Empties the whole preferences file synchronously with commit, then clears memory.
     */
    public void clear() {
        SharedPreferences.Editor prefsWriter = cookiePrefs.edit();
        prefsWriter.clear();
        prefsWriter.commit();
        cookies.clear();
    }

    /**
     * Drops in-memory entries whose expiry is at or before the current time and reports whether
     * any were removed. The file keeps its copies, which the constructor skips on the next load
     * because they are expired.
     */
    public boolean clearExpired(Date date) {
        boolean clearedAny = false;
        Set<String> domains = cookies.keySet();
        for (String domain : domains) {
            Map<String, AdCoreCompatibleCookie> cookieSet = cookies.get(domain);
            Set<Map.Entry<String, AdCoreCompatibleCookie>> entrySet = cookieSet.entrySet();
            for (Map.Entry<String, AdCoreCompatibleCookie> entry : entrySet) {
                if (entry == null) {
                    continue;
                }

                String key = entry.getKey();
                AdCoreCompatibleCookie compatibleCookie = entry.getValue();
                if (compatibleCookie == null) {
                    continue;
                }

                Date expiredTime = compatibleCookie.getExpiredTime();
                int t = expiredTime.compareTo(new Date());
                if (t <= 0) {
                    cookies.get(domain).remove(key);
                    clearedAny = true;
                }
            }
        }

        return clearedAny;
    }

    /*
     * deserialize cookie from a string which change to hex
     */
    protected AdCoreSerializableCookie decodeSerCookie(String cookieString) {
        // Any failure is logged and yields null, which the constructor skips. This covers a null
        // or odd-length string, bytes that are not a serialized stream, or an object of another
        // class.
        LogStringUtil.logSlogConcat("decodeSerCookie, cookieString length: ", String.valueOf(cookieString != null ? cookieString.length() : 0), TAG);
        ByteArrayInputStream byteArrayInputStream = null;
        ObjectInputStream objectInputStream = null;
        AdCoreSerializableCookie cookie = null;
        try {
            byte[] bytes = hexStringToByteArray(cookieString);
            byteArrayInputStream = new ByteArrayInputStream(bytes);
            objectInputStream = new ObjectInputStream(byteArrayInputStream);
            cookie = (AdCoreSerializableCookie) objectInputStream.readObject();
        } catch (Throwable e) {
            SLog.e(TAG, "decodeCookie failed", e);
        } finally {
            // Both streams are closed in finally; close errors are ignored because the result is
            // already settled.
            if (byteArrayInputStream != null) {
                try {
                    byteArrayInputStream.close();
                } catch (Throwable ignore) {
                }
            }
            if (objectInputStream != null) {
                try {
                    objectInputStream.close();
                } catch (Throwable ignore) {
                }
            }
        }
        return cookie;
    }

    /*
     * serialize a cookie to string which it hex, you can easily save the string to sharedpreference
     */
    protected String encodeCookie(AdCoreSerializableCookie cookie) {
        // Returns null for a null cookie or a failed write, and persistentCookies passes that null
        // straight to putString.
        if (cookie == null) {
            return null;
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            ObjectOutputStream outputStream = new ObjectOutputStream(os);
            outputStream.writeObject(cookie);
        } catch (Exception e) {
            return null;
        }
        // The hex text turns back into the same bytes through hexStringToByteArray in
        // decodeSerCookie.
        return byteArrayToHexString(os.toByteArray());
    }

    @SuppressLint("DefaultLocale")
    @Override
    public List<HttpCookie> get(URI uri) {
        SLog.d(TAG, "get, uri: " + uri);
        // Returns a new list, which is empty for a null or hostless URI. Login cookies come first,
        // then stored cookies whose domain matches the host.
        ArrayList<HttpCookie> ret = new ArrayList<HttpCookie>();
        if (uri == null) {
            return ret;
        }

        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) {
            return ret;
        }

        List<HttpCookie> loginCookies = getLoginCookie(host);
        if (loginCookies != null) {
            ret.addAll(loginCookies);
        }

        Set<String> domains = cookies.keySet();
        for (String iDomain : domains) {
            // A leading dot on the stored domain is ignored, so ".example.com" matches host
            // "example.com"; otherwise only dot-separated suffixes match.
            if (host != null && hostMatchesDomain(host, iDomain)) {
                Map<String, AdCoreCompatibleCookie> domainCookies = cookies.get(iDomain);
                if (domainCookies == null) {
                    continue;
                }
                Set<Map.Entry<String, AdCoreCompatibleCookie>> entrySet = domainCookies.entrySet();
                for (Map.Entry<String, AdCoreCompatibleCookie> entry : entrySet) {
                    if (entry == null) {
                        continue;
                    }

                    AdCoreCompatibleCookie compatibleCookie = entry.getValue();
                    if (compatibleCookie == null) {
                        continue;
                    }

                    HttpCookie cookie = compatibleCookie.getCookie();
                    if (cookie == null) {
                        continue;
                    }

                    boolean needRemove = false;
                    String name = entry.getKey();
                    Date expiredTime = compatibleCookie.getExpiredTime();
                    int t = expiredTime.compareTo(new Date());
                    SLog.d(TAG, "get, cookie: " + cookie.getName() + ", t: " + t);
                    // Expired entries are left out and removed from memory, so reading changes the
                    // store; their saved copies in the file stay.
                    if (t <= 0) {
                        needRemove = true;
                    } else {
                        ret.add(cookie);
                    }
                    if (needRemove) {
                        cookies.get(iDomain).remove(name);
                    }
                }
            }
        }

        return ret;
    }

    /**
     * Host "a.b.com" matches domain "b.com", but "xb.com" does not, because the suffix must begin
     * at a dot. Both arguments must be non-null.
     */
    public static boolean hostMatchesDomain(String host, String domain) {
        String bare = domain.startsWith(".") ? domain.substring(1) : domain;
        return host.equals(bare) || host.endsWith("." + bare);
    }

    /**
     * Returns the value of an "appuser" cookie (name compared ignoring case) stored under a domain
     * ending with AdCoreConfig.L_QQ_DOMAIN, or null if there is none. Expiry is not checked. A
     * later match overwrites an earlier one, and ConcurrentHashMap iteration order is unspecified,
     * so with several candidates the one returned is not fixed.
     */
    public String getAppUserFromLQQDomain() {
        String appuser = null;
        Set<String> domains = cookies.keySet();
        for (String domain : domains) {
            Map<String, AdCoreCompatibleCookie> domainCookies = cookies.get(domain);

            Set<java.util.Map.Entry<String, AdCoreCompatibleCookie>> entrySet = domainCookies.entrySet();
            for (java.util.Map.Entry<String, AdCoreCompatibleCookie> entry : entrySet) {
                AdCoreCompatibleCookie compatibleCookie = entry.getValue();
                if (compatibleCookie == null) {
                    continue;
                }
                HttpCookie cookie = compatibleCookie.getCookie();
                if (cookie == null) {
                    continue;
                }
                String name = cookie.getName();

                if ("appuser".equalsIgnoreCase(name)) {

                    if (domain != null) {
                        if (domain.endsWith(AdCoreConfig.L_QQ_DOMAIN)) {
                            appuser = cookie.getValue();
                        }
                    }
                }
            }
        }
        return appuser;
    }

    @Override
    public List<HttpCookie> getCookies() {
        return null;
    }

    @Override
    public List<URI> getURIs() {
        return null;
    }

    /**
     * Reads two hex digits per byte, high nibble first: "0A" gives 0*16+10 = 10, and "FF" gives
     * 255, cast to -1. An odd-length string throws StringIndexOutOfBoundsException at the last
     * charAt, which decodeSerCookie catches.
     */
    protected byte[] hexStringToByteArray(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4) + Character.digit(s.charAt(i + 1), 16));
        }
        return data;
    }

    /**
     * This only adds or overwrites keys; keys are deleted from the file only through clear() or
     * when addCookie() receives an already expired cookie.
     */
    public void persistentCookies() {
        // save cookies
        SharedPreferences.Editor prefsWriter = cookiePrefs.edit();
        // Each surviving cookie is saved under key domain + name, so ".a.com" and "sid" give
        // ".a.comsid". The constructor never parses this key back, so it only has to stay equal to
        // the key addCookie removes.
        Set<String> domains = cookies.keySet();
        for (String domain : domains) {
            Map<String, AdCoreCompatibleCookie> domainCookies = cookies.get(domain);
            Set<Map.Entry<String, AdCoreCompatibleCookie>> entrySet = domainCookies.entrySet();
            for (Map.Entry<String, AdCoreCompatibleCookie> entry : entrySet) {
                if (entry == null) {
                    continue;
                }
                String key = entry.getKey();
                AdCoreCompatibleCookie compatibleCookie = entry.getValue();
                if (compatibleCookie == null) {
                    continue;
                }
                HttpCookie cookie = compatibleCookie.getCookie();
                if (cookie == null) {
                    continue;
                }
                Date expiredTime = compatibleCookie.getExpiredTime();
                int t = expiredTime.compareTo(new Date());
                SLog.d(TAG, "persistentCookies, name: " + key + ", domain: " + domain + ", ExpiredTime: " + expiredTime + ", compare ret: " + t);
                // Expired entries leave memory and are not written; a copy already in the file
                // stays there and is skipped on the next load.
                if (t <= 0) {
                    cookies.get(domain).remove(key);
                    continue;
                }

                try {
                    AdCoreSerializableCookie serializableCookie = new AdCoreSerializableCookie(cookie, expiredTime);
                    // SharedPreferences treats putString with a null value as a remove, so a
                    // cookie that fails to encode loses its saved copy.
                    prefsWriter.putString(domain + key, encodeCookie(serializableCookie));
                } catch (Throwable t1) {
                }
            }
        }

        // apply queues every put of this pass as one asynchronous write.
        prefsWriter.apply();
    }

    @Override
    public boolean remove(URI uri, HttpCookie cookie) {
        // Uses the same plain suffix test as add and removes the cookie's name from every matching
        // domain, in memory only. It returns true whenever a matching domain map exists, even if
        // the name was not in it.
        String host = uri.getHost();
        boolean removedAny = false;
        Set<String> domains = cookies.keySet();
        for (String domain : domains) {
            if (host.endsWith(domain)) {
                if (cookies.get(domain) != null) {
                    cookies.get(domain).remove(cookie.getName());
                    removedAny = true;
                }
            }
        }
        return removedAny;
    }

    @Override
    public boolean removeAll() {
        // Always returns false, even after clearing both memory and the file.
        clear();
        return false;
    }

}
