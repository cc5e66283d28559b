// Stand-in for the ThumbPlayer download proxy SDK (outside native SDK, not in the tree): log listener.
package com.tencent.thumbplayer.core.downloadproxy.api;

public interface ITPDLProxyLogListener {
    int d(String fileName, int line, String funcName, String logInfo);

    int i(String fileName, int line, String funcName, String logInfo);

    int w(String fileName, int line, String funcName, String logInfo);

    int e(String fileName, int line, String funcName, String logInfo);
}
