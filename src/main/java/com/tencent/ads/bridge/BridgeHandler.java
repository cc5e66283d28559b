package com.tencent.ads.bridge;

public class BridgeHandler {
}
