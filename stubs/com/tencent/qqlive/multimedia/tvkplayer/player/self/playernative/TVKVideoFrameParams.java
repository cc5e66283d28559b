/*
 * Replacement for the old TVK media SDK's decoded-frame holder (package not in the tree): one
 * frame's Y, U and V planes, its source and target size, rotation and track.
 */
package com.tencent.qqlive.multimedia.tvkplayer.player.self.playernative;

public class TVKVideoFrameParams {
    public byte[] yData;
    public byte[] uData;
    public byte[] vData;
    public int srcWidth;
    public int srcHeight;
    public int dstWidth;
    public int dstHeight;
    public int rotation;
    public int trackID;
}
