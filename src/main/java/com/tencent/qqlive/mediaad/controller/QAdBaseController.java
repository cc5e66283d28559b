package com.tencent.qqlive.mediaad.controller;

/**
 * The controllers of the ads that are not video rolls (anchors, pause, widget).
 */
public abstract class QAdBaseController {
}
