package com.tencent.qqlive.mediaad.controller;

public class QAdBaseController {
}
