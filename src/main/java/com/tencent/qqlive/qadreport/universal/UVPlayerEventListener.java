package com.tencent.qqlive.qadreport.universal;

public interface UVPlayerEventListener {
}
