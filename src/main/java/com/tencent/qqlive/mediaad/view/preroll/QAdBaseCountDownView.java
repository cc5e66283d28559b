package com.tencent.qqlive.mediaad.view.preroll;

public class QAdBaseCountDownView {
}
