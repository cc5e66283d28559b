package com.tencent.image;

/**
 * The drawable that a download loads an image for.
 */
public interface URLDrawableHandler {
}
