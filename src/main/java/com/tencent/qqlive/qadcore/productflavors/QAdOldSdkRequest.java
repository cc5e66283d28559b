package com.tencent.qqlive.qadcore.productflavors;

public class QAdOldSdkRequest {
}
