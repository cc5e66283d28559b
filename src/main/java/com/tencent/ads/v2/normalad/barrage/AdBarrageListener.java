package com.tencent.ads.v2.normalad.barrage;

public class AdBarrageListener {
}
