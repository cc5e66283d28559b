package com.tencent.qqlive.mediaad.view.anchor.opengl;

public class SuperCornerAdTextureRenderer {
}
