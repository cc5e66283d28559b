package com.tencent.qqlive.mediaad.view;

public class QAdBaseVideoView {
}
