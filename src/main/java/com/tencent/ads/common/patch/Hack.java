package com.tencent.ads.common.patch;

public class Hack {
}
