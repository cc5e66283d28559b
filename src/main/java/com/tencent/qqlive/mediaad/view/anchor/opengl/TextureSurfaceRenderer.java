package com.tencent.qqlive.mediaad.view.anchor.opengl;

public abstract class TextureSurfaceRenderer {
}
