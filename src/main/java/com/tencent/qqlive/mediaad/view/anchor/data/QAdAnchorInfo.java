package com.tencent.qqlive.mediaad.view.anchor.data;

public class QAdAnchorInfo {
}
