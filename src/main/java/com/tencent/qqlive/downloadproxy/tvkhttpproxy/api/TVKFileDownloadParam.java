package com.tencent.qqlive.downloadproxy.tvkhttpproxy.api;

/**
 * A plain file to download (file downloads are not offered by this proxy).
 */
public class TVKFileDownloadParam {
}
