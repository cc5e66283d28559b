/*
 * Stand-in for the old TVK media SDK's GPU post-processor texture (package not in the tree): the
 * render targets only hold one; the GL renderer that fills it is not rebuilt.
 */
package com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.render.texture;

public class RenderTexture {
}
