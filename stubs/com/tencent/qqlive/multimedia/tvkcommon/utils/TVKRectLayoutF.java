/*
 * Replacement for the old TVK media SDK's layout rectangle (com.tencent.qqlive.multimedia.tvkcommon,
 * which the tree does not hold): where the video lies relative to the view, in view units, so a new
 * one covers the view exactly (0, 0, 1, 1) and a cropped video reaches past its edges.
 */
package com.tencent.qqlive.multimedia.tvkcommon.utils;

public class TVKRectLayoutF {
    public float left = 0.0f;
    public float top = 0.0f;
    public float right = 1.0f;
    public float bottom = 1.0f;
}
