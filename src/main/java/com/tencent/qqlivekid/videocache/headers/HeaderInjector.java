/*
 * Returns a map of header names to values for a given URL.
 */
package com.tencent.qqlivekid.videocache.headers;

import java.util.Map;

public interface HeaderInjector {

    Map<String, String> addHeaders(String url);

}
