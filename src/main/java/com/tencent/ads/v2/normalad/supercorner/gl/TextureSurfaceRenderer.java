package com.tencent.ads.v2.normalad.supercorner.gl;

public interface TextureSurfaceRenderer {
}
