package com.tencent.qqlive.mediaad.player;

public interface IQAdPlayerViewCallback {
}
