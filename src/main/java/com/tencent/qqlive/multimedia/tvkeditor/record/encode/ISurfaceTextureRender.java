package com.tencent.qqlive.multimedia.tvkeditor.record.encode;

import android.view.Surface;

/**
 * Draws recorded textures onto an encoder's input surface, with the presentation time of each frame.
 */
public interface ISurfaceTextureRender {
    void init(long eglContext, Surface inputSurface);

    void release();

    boolean swapBuffers();

    void setPresentationTime(long presentationTimeNs);

    void draw(int textureId, int width, int height);
}
