/*
 * HeaderInjector that adds no headers, returning a new empty mutable map for every URL.
 */
package com.tencent.qqlivekid.videocache.headers;

import java.util.HashMap;
import java.util.Map;

public class EmptyHeadersInjector implements HeaderInjector {

    @Override
    public Map<String, String> addHeaders(String url) {
        return new HashMap<>();
    }

}
