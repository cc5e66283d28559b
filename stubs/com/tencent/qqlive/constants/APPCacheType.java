/*
 * Stand-in for the QQLive constants library's cache types (outside SDK): which cache folder a
 * request's data goes to.
 */
package com.tencent.qqlive.constants;

public enum APPCacheType {
    CGI,
    IMAGES,
    SPLASH,
    PLAY_HISTORY,
    SEARCH
}
