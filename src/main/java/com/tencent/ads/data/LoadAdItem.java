package com.tencent.ads.data;

public class LoadAdItem {
}
