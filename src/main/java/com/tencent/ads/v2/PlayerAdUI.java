package com.tencent.ads.v2;

public interface PlayerAdUI {
}
