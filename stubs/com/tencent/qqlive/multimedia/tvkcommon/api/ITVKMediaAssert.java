/*
 * Replacement for the old TVK media SDK's media asset interface (com.tencent.qqlive.multimedia.tvkcommon,
 * which the tree does not hold): every clip names its media type and URL.
 */
package com.tencent.qqlive.multimedia.tvkcommon.api;

public interface ITVKMediaAssert {
    int getMediaType();

    String getUrl();
}
