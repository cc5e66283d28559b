package com.tencent.qqlive.downloadproxy.tvkhttpproxy.api;

/**
 * Listener of plain file downloads (file downloads are not offered by this proxy).
 */
public interface ITVKFileDownloadListener {
}
