package com.tencent.qqlive.mediaad.view.preroll.download_guide;

public class SimpleAnimationListener {
}
