package com.tencent.qqlive.qadconfig.adbase;

public class AdCommonModel {
}
