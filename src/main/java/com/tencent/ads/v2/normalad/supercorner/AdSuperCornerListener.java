package com.tencent.ads.v2.normalad.supercorner;

public class AdSuperCornerListener {
}
