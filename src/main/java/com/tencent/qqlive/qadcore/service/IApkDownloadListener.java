package com.tencent.qqlive.qadcore.service;

public interface IApkDownloadListener {
}
