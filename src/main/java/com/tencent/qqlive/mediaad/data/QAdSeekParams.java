package com.tencent.qqlive.mediaad.data;

public class QAdSeekParams {
}
