/*
 * Declares an empty package-private class in the subtitle package with no members.
 */
package com.tencent.qqlive.mediaplayer.tvsubtitlenative;

class TVSubtitleNative$1 {
}
