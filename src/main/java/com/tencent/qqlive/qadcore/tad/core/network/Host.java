package com.tencent.qqlive.qadcore.tad.core.network;

public class Host {
}
