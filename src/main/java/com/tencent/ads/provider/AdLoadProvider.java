package com.tencent.ads.provider;

public class AdLoadProvider {
}
