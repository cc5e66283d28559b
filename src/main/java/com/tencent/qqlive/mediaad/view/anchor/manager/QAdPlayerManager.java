package com.tencent.qqlive.mediaad.view.anchor.manager;

public class QAdPlayerManager {
}
