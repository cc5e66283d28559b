/*
 * Keeps HTTP cookies in memory, grouped by domain and then by name, and saves them in
 * SharedPreferences as hex-encoded Java-serialized AdCoreSerializableCookie objects under the key
 * domain+name. The constructor loads each saved cookie whose expiry is still in the future. add
 * and addCookie change only the in-memory map, except that an expired cookie also deletes its
 * saved key. persistentCookies must be called to write the map back. get returns the login cookies
 * from AdCoreStore for ad hosts, followed by every unexpired stored cookie whose domain matches
 * the host.
 */
package com.tencent.qqlive.qadcore.network;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.util.LogStringUtil;

import com.tencent.qqlive.qadcore.service.AdCoreStore;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;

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
import java.util.concurrent.ConcurrentHashMap;

public class QADCorePersistentCookieStore implements CookieStore {
	private static final String L_QQ_DOMAIN = ".l.qq.com";

	private static final String COOKIE_PREFS = "qad.CookiePrefsFile";
    private static final String TAG = "QADCorePersistentCookieStore";
	
	/**
	 * Outer key is the cookie's domain string as stored, and inner key is the cookie name, so one
	 * domain holds at most one cookie per name and a later add replaces the earlier one.
	 */
	private final ConcurrentHashMap<String, ConcurrentHashMap<String, AdCoreCompatibleCookie>> cookies;
	/**
	 * Each key is domain and name joined with no separator, for example ".example.com" plus "sid"
	 * gives ".example.comsid", and each value is an uppercase hex string.
	 */
	private final SharedPreferences cookiePrefs;

	public QADCorePersistentCookieStore() {
		cookiePrefs = AdCoreUtils.CONTEXT.getSharedPreferences(COOKIE_PREFS, 0);
		cookies = new ConcurrentHashMap<>();
        Map<?,?> cookiesMap = cookiePrefs.getAll();
        
        QAdLog.i(TAG, "get, cookie: " + TAG + ", cookiesMap: " + cookiesMap);
        if (cookiesMap != null) {
	        for (Map.Entry<?, ?> entry : cookiesMap.entrySet()) {
	        	Object entryObj = entry.getValue();
	        	// Only String values are decoded, and any other preference type is ignored.
	        	if (entryObj != null && entryObj instanceof String) {
	        		String cookieValue = (String) entryObj;
	        		AdCoreSerializableCookie decodedSerCookie = decodeSerCookie(cookieValue);
	        		if (decodedSerCookie == null) {
	        			continue;
	        		}
	        		HttpCookie decodedCookie = decodedSerCookie.getCookie();
	        		Date expiryDate = decodedSerCookie.getExpiryDate();
	        		int t = expiryDate.compareTo(new Date());
	               	QAdLog.i(TAG, "get, cookie: " + TAG + ", decodedCookie: " + decodedCookie + ", t: " + t + ", decodedSerCookie: " + decodedSerCookie);
	               	// A cookie whose expiry is now or earlier is not loaded, but its preference
	               	// entry is left in the file.
	               	if (decodedCookie != null && t > 0) {
	                    String domain = decodedCookie.getDomain();
	                    if (domain == null) {
	                    	continue;
	                    }
	                    ConcurrentHashMap<String, AdCoreCompatibleCookie> cookieMap = cookies.get(domain);
	                    if (cookieMap == null) {
	                    	cookieMap = new ConcurrentHashMap<>();
	                    	cookies.put(domain, cookieMap);
	                    }
	                    // The saved expiry is kept alongside the cookie, so get and
	                    // persistentCookies compare against it rather than against the cookie's
	                    // own max-age.
	                    cookieMap.put(decodedCookie.getName(), new AdCoreCompatibleCookie(decodedCookie, expiryDate));
	               	}
	        	}
	        }
        }
	}

	// Parses the stored login cookie string into cookies for requests to the ad domain.
	private List<HttpCookie> getLoginCookie(String host) {
        if (host == null) {
            return null;
        }
        
        // The domain must match the host, exactly or as a dot-separated suffix.
        if (!hostMatchesDomain(host, L_QQ_DOMAIN)) {
            return null;
        }
        
        String mCookie = AdCoreStore.getInstance().getLoginCookie();
        if (TextUtils.isEmpty(mCookie)) {
            return null;
        }
        
        List<HttpCookie> ret = new ArrayList<HttpCookie>();
        
        // For example, "uin=1; skey=ab" splits into "uin=1" and " skey=ab", and each piece is
        // trimmed and parsed on its own.
        String[] split = mCookie.split(";");
        for (String piece : split) {
            try {
                String trim = piece.trim();
                
                if (TextUtils.isEmpty(trim))
                    continue;
                // HttpCookie.parse throws on malformed text, and the catch below skips just that
                // piece, so the other pieces are still returned.
                List<HttpCookie> cookies = HttpCookie.parse(trim);
                if (cookies != null)
                    ret.addAll(cookies);
            } catch (Exception e) {
            }
        }
        return ret;
    }
	
	@Override
	public void add(URI uri, HttpCookie cookie) {
		if (uri == null || cookie == null) {
			return;
		}

		String host = uri.getHost();
		QAdLog.i(TAG, "add, host: " + host);
		if (TextUtils.isEmpty(host)) {
			return;
		}

		String domain = cookie.getDomain();
		QAdLog.i(TAG, "add, domain: " + domain);
		// The check is a plain string suffix: host "ad.example.com" with domain "example.com" is
		// accepted.
		if (!TextUtils.isEmpty(domain) && !host.endsWith(domain)) {
			return;
		}

		if (TextUtils.isEmpty(domain)) {
			// A cookie without a domain is filed under the exact request host, so get matches it
			// only for that host or its subdomains.
			cookie.setDomain(host);
		}

		// Nothing is written to SharedPreferences here, so the cookie survives a restart only
		// after persistentCookies runs.
		addCookie(cookie);
	}

	public synchronized void addCookie(HttpCookie cookie) {
		String domain = cookie.getDomain();
		String name = cookie.getName();
		
		if (domain == null) {
			return;
		}

		ConcurrentHashMap<String, AdCoreCompatibleCookie> cookieMap = cookies.get(domain);

		if (cookieMap == null) {
			cookieMap = new ConcurrentHashMap<>();
			cookies.put(domain, cookieMap);
		}

		// An expired cookie, such as one sent with max-age 0, removes both the in-memory entry and
		// its saved key immediately.
		boolean expired = cookie.hasExpired();
		QAdLog.i(TAG, "addCookie, domain: " + domain + ", name: " + name + ", hasExpired: " + expired);
		if (!expired) {
			Date ExpiredTime; 
			// A max-age of -1 is HttpCookie's value for a cookie that carries no max-age.
			if (cookie.getMaxAge() == -1) {
				// Session cookies are kept until the largest 32-bit epoch second.
				ExpiredTime = new Date(Integer.MAX_VALUE * 1000l);
			} else {
				long now = System.currentTimeMillis();
				// For example, a max-age of 3600 gives an expiry of now plus 3,600,000 ms, and the
				// multiplication is done in long.
				ExpiredTime = new Date(now + cookie.getMaxAge() * 1000l);
			}
			cookieMap.put(name, new AdCoreCompatibleCookie(cookie, ExpiredTime));
		} else {
			cookieMap.remove(name);
			cookiePrefs.edit().remove(domain + name).apply();
		}
	}

	// A stored domain matches the host itself or, at a dot boundary, the host's parent domains.
	private static boolean hostMatchesDomain(String host, String domain) {
		// With domain "l.qq.com", host "a.l.qq.com" matches through ".l.qq.com", while host
		// "xl.qq.com" does not.
		return host != null && (host.equals(domain) || host.endsWith(domain.startsWith(".") ? domain : "." + domain));
	}

	/**
	 * Each byte becomes two hex digits: byte -1 masks to 255 and gives "FF", and byte 10 gives
	 * "a", which is padded and uppercased to "0A".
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
	 * commit writes synchronously, so the preference file is empty before the in-memory map is
	 * cleared.
	 */
	public synchronized void clear() {
		SharedPreferences.Editor editor = cookiePrefs.edit();
		editor.clear();
		editor.commit();
		cookies.clear();
	}

	/**
	 * Returns null on any failure, including bad hex or an object of another class, and the
	 * constructor skips such entries.
	 */
	protected AdCoreSerializableCookie decodeSerCookie(String cookieString) {
		LogStringUtil.logQAdInfoConcat("decodeSerCookie, cookieString: ", cookieString, TAG);
		ByteArrayInputStream bis = null; 
		ObjectInputStream ois = null;
		AdCoreSerializableCookie adSCookie = null;
		
		try {
			byte[] bytes = hexStringToByteArray(cookieString);
			bis = new ByteArrayInputStream(bytes);
			ois = new ObjectInputStream(bis);
			adSCookie = (AdCoreSerializableCookie) ois.readObject();
		} catch (Throwable t) {
			QAdLog.e(TAG, "decodeCookie failed" + t);
		} finally {
			if (bis != null) {
				try {
					bis.close();
				} catch (Throwable t) {
				}
			}

			if (ois != null) {
				try {
					ois.close();
				} catch (Throwable t) {
				}
			}
		}
		return adSCookie;
	}

	/**
	 * Returns null if serialization throws, and otherwise the uppercase hex text that
	 * decodeSerCookie reverses.
	 */
	protected String encodeCookie(AdCoreSerializableCookie adSCookie) {
		if (adSCookie == null) {
			return null;
		}

		ByteArrayOutputStream os = new ByteArrayOutputStream();
		try {
			ObjectOutputStream outputStream = new ObjectOutputStream(os);
			outputStream.writeObject(adSCookie);
		} catch (Exception e) {
			return null;
		}
		return byteArrayToHexString(os.toByteArray());
	}

	@SuppressLint("DefaultLocale")
	@Override
	public synchronized List<HttpCookie> get(URI uri) {
		QAdLog.i(TAG, "get, cookie: get, uri: " + uri);
		ArrayList<HttpCookie> ret = new ArrayList<>();
		if (uri == null) {
			return ret;
		}
		
		String host = uri.getHost();
		
		if (TextUtils.isEmpty(host)) {
			return ret;
		}
		String url = uri.toString();
		
		// The login cookies come first, and only for hosts under ".l.qq.com". Stored cookies
		// with the same names may also be returned.
		List<HttpCookie> loginCookie = getLoginCookie(host);
        if (loginCookie != null) {
            ret.addAll(loginCookie);
        }
		
		QAdLog.i(TAG, "get, cookie: cookies size = " + cookies.size());
		QAdLog.i(TAG, "get, cookie: cookies = " + cookies);
		// A stored domain matches the host or ends it at a dot boundary. Expired entries
		// are dropped here while reading, which the ConcurrentHashMap iterator tolerates.
		for (String storeDomain : cookies.keySet()) {
			if (hostMatchesDomain(host, storeDomain)) {
				for (Map.Entry<String, AdCoreCompatibleCookie> entry : cookies.get(storeDomain).entrySet()) {
					if (entry == null) {
						QAdLog.i(TAG, "get, cookie: entry null");
						continue;
					}
					AdCoreCompatibleCookie comCookie = entry.getValue();
					if (comCookie == null) {
						QAdLog.i(TAG, "get, cookie: comCookie = entry.getValue null");
						continue; 
					}
					HttpCookie decodedCookie = comCookie.getCookie();
					if (decodedCookie == null) {
						QAdLog.i(TAG, "get, cookie: comCookie.getCookie null");
						continue; 
					}
					
		            final String CookieName = entry.getKey();
					int t = comCookie.getExpiredTime().compareTo(new Date());
					QAdLog.i(TAG, "get, cookie: " + decodedCookie + ", t: " + t + " url = " + url);
					// An expired cookie is removed only from memory, and its saved key stays until
					// clear runs or it is overwritten.
					if (t <= 0) {
						cookies.get(storeDomain).remove(CookieName);
					} else {
						ret.add(decodedCookie);
					}
				}
			}
		}
		QAdLog.i(TAG, "get, cookie: listsz = " + ret.size());
		return ret;
	}
	
	/**
	 * Returns the value of an "appuser" cookie, compared without case, from a domain ending in
	 * ".l.qq.com", or null if there is none. Expiry is not checked, and with several matches the
	 * last one in map iteration order wins.
	 */
	public synchronized String getAppUserFromLQQDomain() {
		String ret = null;
		for (String domain : cookies.keySet()) {
			if (domain == null) {
				continue;
			}
			for (Map.Entry<String, AdCoreCompatibleCookie> entry : cookies.get(domain).entrySet()) {
				AdCoreCompatibleCookie comCookie = entry.getValue();
				if (comCookie == null) {
					continue;
				}
				HttpCookie cookie = comCookie.getCookie();
				if (cookie == null) {
					continue;
				}
				String name = cookie.getName();
				if ("appuser".equalsIgnoreCase(name) && domain.endsWith(L_QQ_DOMAIN)) {
					ret = cookie.getValue();
				}
			}
		}
		return ret;
	}

	/**
	 * Returns null rather than a list, so callers of this CookieStore method must handle null.
	 */
	@Override
	public List<HttpCookie> getCookies() {
		return null;
	}

	/**
	 * Reverses byteArrayToHexString, so "0A" gives 0 << 4 plus 10, which is 10. An odd-length
	 * string makes charAt(i + 1) throw, and decodeSerCookie catches that.
	 */
	protected byte[] hexStringToByteArray(String hexString) {
		int len = hexString.length();
		byte[] data = new byte[len / 2];
		for (int i = 0; i < len; i += 2) {
			data[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4) + Character.digit(hexString.charAt(i + 1), 16));
		}
		return data;
	}

	/**
	 * Returns null rather than a list of URIs.
	 */
	@Override
	public List<URI> getURIs() {
		return null;
	}

	/**
	 * Writes every unexpired in-memory cookie with one editor and applies it asynchronously.
	 * Expired cookies are dropped from memory and not written. Keys already in the file for
	 * cookies no longer in memory are left untouched.
	 */
	public synchronized void persistentCookies() {
		SharedPreferences.Editor editor = cookiePrefs.edit();
		for (String domain : cookies.keySet()) {
			for (Map.Entry<String, AdCoreCompatibleCookie> entry : cookies.get(domain).entrySet()) {
				if (entry == null) {
					continue;
				}
				
				String name = entry.getKey();
				AdCoreCompatibleCookie comCookie = entry.getValue();
				if (comCookie == null) {
					continue; 
				}
				HttpCookie cookie = comCookie.getCookie();
				if (cookie == null) {
					continue; 
				}
				Date ExpiredTime = comCookie.getExpiredTime();
				
				int t = ExpiredTime.compareTo(new Date());
				QAdLog.i(TAG, "persistentCookies, name: " + name + ", cookie: " + cookie + ", ExpiredTime: " + ExpiredTime + ", compare ret: " + t);
				if (t <= 0) {
					cookies.get(domain).remove(name);
					continue; 
				}
				
				try {
					AdCoreSerializableCookie adSCookie = new AdCoreSerializableCookie(cookie, ExpiredTime);
					// The key uses the same domain+name form that addCookie removes, so the two
					// stay consistent.
					String storeName = domain + name;
					editor.putString(storeName, encodeCookie(adSCookie));
				} catch (Throwable t1) {
				}
					
			}
		}
		editor.apply();
	}

	@Override
	public synchronized boolean remove(URI uri, HttpCookie cookie) {
		boolean ret = false;
		String host = uri.getHost();

		for (Map.Entry<String, ConcurrentHashMap<String, AdCoreCompatibleCookie>> entry : cookies.entrySet()) {
			String storeDomain = entry.getKey();
			ConcurrentHashMap<String, AdCoreCompatibleCookie> cookieMap = entry.getValue();
			if (host.endsWith(storeDomain) && cookieMap != null) {
				cookieMap.remove(cookie.getName());
				ret = true;
			}
		}
		return ret;
	}

	@Override
	public boolean removeAll() {
		clear();
		return false;
	}

}
