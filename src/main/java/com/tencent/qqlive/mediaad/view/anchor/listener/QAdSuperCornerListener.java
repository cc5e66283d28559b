package com.tencent.qqlive.mediaad.view.anchor.listener;

public interface QAdSuperCornerListener {
}
