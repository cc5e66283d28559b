/*
 * Turns intents whose data URI has the scheme txaiagent and the authority openintent into OpenData
 * and offers it to the registered handlers. dispatch parses the URI and its query parameters.
 * Unless the configured allowAll flag is set, it then requires the intent's token extra to match
 * SecurityUtils.hmacSha1 of the full URI string keyed by the configured API key. Finally it walks
 * a snapshot of the handler list in registration order until one handler returns true. dispatch,
 * register and the unregister methods share one list that is synchronized on itself, and the
 * lifecycle callbacks run outside that lock.
 */
package com.lanvenex.tvagent.open;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.security.SecurityUtils;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OpenIntentDispatcher {

    public static final String TAG = "OpenIntentDispatcher";
    
    public static final String OPEN_URI_SCHEME = "txaiagent";
    public static final String OPEN_URI_AUTHORITY = "openintent";

    public static final String KEY_TOKEN = "token";
    public static final String KEY_ACTION = "action";

    public static final boolean ENABLE_SECURITY_CHECK = true;

    private final List<IOpenDataHandler> sOpenDataHandlers = new ArrayList<>();

    private static class Holder {
        private static final OpenIntentDispatcher INSTANCE = new OpenIntentDispatcher();
    }

    public static OpenIntentDispatcher getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Returns true only when a handler claimed the data; a null intent or null data, a parse
     * failure or a failed check each yields false.
     */
    public boolean dispatch(Intent intent) {
        if (intent == null || intent.getData() == null) {
            return false;
        }

        OpenData openData = null;        
        // Exceptions thrown while parsing, such as URLDecoder rejecting a malformed percent
        // escape, are swallowed and treated like an unparseable URI.
        try {
            openData = parseOpenData(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (openData == null) {
            ALog.i(TAG, "parse OpenData return null");
            return false;
        }

        if (ENABLE_SECURITY_CHECK) {
            if (!checkOpenDataValid(openData)) {
                ALog.i(TAG, "checkOpenDataValid: failure");
                return false;
            }
        }

        ArrayList<IOpenDataHandler> handlers;
        // Copying under the lock lets handlers register or unregister during dispatch without
        // disturbing this loop, and keeps every handle() call outside the lock.
        synchronized (sOpenDataHandlers) {
            handlers = new ArrayList<>(sOpenDataHandlers);
        }
        
        for (IOpenDataHandler handler : handlers) {
            if (handler == null) continue;
            
            ALog.i(TAG, new StringBuilder()
                    .append("dispatch handler=").append(handler.getTag())
                    .toString());
            
            boolean hasResult = false;
            // A handler that throws counts as having no result, so the next handler still gets its
            // turn.
            try {
                hasResult = handler.handle(openData);
            } catch (Exception e) {
                e.printStackTrace();
                ALog.e(TAG, "dispatch error: ", e);
            }
            
            if (hasResult) {
                ALog.i(TAG, "dispatch has result");
                return true;
            } else {
                ALog.i(TAG, "dispatch no result, go on!");
            }
        }

        return false;
    }

    /**
     * Duplicates (by equals) are ignored, and onRegistered fires only for a new entry and outside
     * the lock.
     */
    public void register(IOpenDataHandler handler) {
        if (handler == null) return;
        
        boolean added = false;
        synchronized (sOpenDataHandlers) {
            if (!sOpenDataHandlers.contains(handler)) {
                sOpenDataHandlers.add(handler);
                added = true;
            }
        }
        
        if (added) {
            handler.onRegistered();
        }
    }

    public void unregister(IOpenDataHandler handler) {
        if (handler == null) return;
        
        boolean removed = false;
        synchronized (sOpenDataHandlers) {
            removed = sOpenDataHandlers.remove(handler);
        }
        
        if (removed) {
            handler.onUnregistered();
        }
    }

    /**
     * Clears the list under the lock, then calls onUnregistered on each handler in the snapshot.
     */
    public void unregisterAll() {
        ArrayList<IOpenDataHandler> handlers;
        synchronized (sOpenDataHandlers) {
            handlers = new ArrayList<>(sOpenDataHandlers);
            sOpenDataHandlers.clear();
        }

        for (IOpenDataHandler handler : handlers) {
            handler.onUnregistered();
        }
    }
    
    /**
     * Returns true when allowAll is configured or the token matches; a missing URI, an empty token
     * or an empty API key fails the check.
     */
    private boolean checkOpenDataValid(OpenData openData) {
        if (openData == null || openData.originUri == null) {
            ALog.i(TAG, "openData is invalid: " + openData);
            return false;
        }
        
        if (ApiKeyConfig.isAllowAll()) {
            return true;
        }

        if (TextUtils.isEmpty(openData.token)) {
            ALog.i(TAG, "openData.token is empty");
            return false;
        }

        String url = openData.originUri.toString();
        String apiKey = ApiKeyConfig.getApiKey();
        
        if (TextUtils.isEmpty(apiKey)) {
            ALog.i(TAG, "openData is invalid, the apiKey from config is empty!");
            return false;
        }

        String targetCode = SecurityUtils.hmacSha1(url.getBytes(), apiKey.getBytes());

        return openData.token.equalsIgnoreCase(targetCode);
    }

    /**
     * Scheme and authority must equal txaiagent and openintent exactly; the action is read from
     * the decoded query, so it also stays in params.
     */
    private OpenData parseOpenData(Intent intent) {
        if (intent == null || intent.getData() == null) {
            ALog.i(TAG, "intent is invalid: " + intent);
            return null;
        }
        
        Uri uri = intent.getData();
        if (!OPEN_URI_SCHEME.equals(uri.getScheme())) {
            ALog.i(TAG, new StringBuilder()
                    .append("scheme is invalid: ").append(uri.getScheme())
                    .toString());
            return null;
        }
        
        if (!OPEN_URI_AUTHORITY.equals(uri.getAuthority())) {
            ALog.i(TAG, new StringBuilder()
                    .append("authority is invalid: ").append(uri.getAuthority())
                    .toString());
            return null;
        }
        
        OpenData openData = new OpenData();
        openData.originUri = uri;
        // The token comes from the intent extra, not from the URI, so it is not part of the string
        // being checked.
        openData.token = intent.getStringExtra(KEY_TOKEN);
        Map<String, String> params = parseQuery(uri.getEncodedQuery(), true);
        openData.action = params.get(KEY_ACTION);
        openData.params = params;
        return openData;
    }

    /**
     * Splits on & and keeps the text after the first = as the value (a=b=c maps a to b=c). Pairs
     * with no = or with an empty key are skipped. Only values are decoded, so + becomes a space
     * while keys stay encoded. A repeated key keeps its first position but takes the last value.
     */
    private Map<String, String> parseQuery(String query, boolean urlDecode) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        if (query == null || query.length() == 0) {
            return params;
        }
        
        String[] paramPairs = query.split("&");
        for (String pair : paramPairs) {
            int eq = pair.indexOf("=");
            if (eq != -1) {
                String key = pair.substring(0, eq);
                if (!TextUtils.isEmpty(key)) {
                    String value = pair.substring(eq + 1);
                    if (value == null) {
                        value = "";
                    }
                    
                    if (urlDecode) {
                        value = URLDecoder.decode(value);
                    }
                    params.put(key, value);
                }
            }
        }
        return params;
    }
    

}
