package com.tencent.qqlive.qadconfig.adInfo;

public class QAdSpeechReConfig {
}
