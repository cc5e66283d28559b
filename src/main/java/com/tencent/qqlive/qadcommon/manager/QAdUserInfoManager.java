package com.tencent.qqlive.qadcommon.manager;

public class QAdUserInfoManager {
}
