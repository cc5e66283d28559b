package com.tencent.qqlive.qadcore.data;

public class AdShareInfo {
}
