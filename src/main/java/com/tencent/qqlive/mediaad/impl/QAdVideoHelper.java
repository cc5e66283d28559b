package com.tencent.qqlive.mediaad.impl;

public class QAdVideoHelper {
}
