package com.tencent.qqlive.mediaad.listener;

public interface QAdControllerListener {
}
