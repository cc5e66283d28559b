package com.tencent.qqlive.qadcore.service;

public class AdSwitchInterface {
}
