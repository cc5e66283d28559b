package com.tencent.qqlive.h5;

public class ShareInfo {
}
