package com.tencent.ads.offline;

public class OfflineAdIndex {
}
