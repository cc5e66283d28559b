package com.tencent.qqlive.qadcore.network;

public class AdCoreInternetService {
}
