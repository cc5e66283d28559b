package com.tencent.qqlive.mediaad.controller;

public interface IQAdViewFactory {
}
