package com.tencent.qqlive.mediaad.impl;

public class QAdNormalVideoImpl {
}
