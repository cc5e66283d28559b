package com.tencent.qqlive.mediaad.player;

public class QAdTextureView {
}
