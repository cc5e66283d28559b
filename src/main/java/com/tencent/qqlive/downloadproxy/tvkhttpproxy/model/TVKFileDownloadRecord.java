package com.tencent.qqlive.downloadproxy.tvkhttpproxy.model;

/**
 * The record of a plain file download (file downloads are not offered by this proxy).
 */
public class TVKFileDownloadRecord {
}
