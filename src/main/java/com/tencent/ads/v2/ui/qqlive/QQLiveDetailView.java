package com.tencent.ads.v2.ui.qqlive;

public class QQLiveDetailView {
}
