package com.tencent.qqlive.mediaad.controller;

public class QAdBaseVideoController {
}
