package com.tencent.qqlive.mediaad.ui;

public interface IPlayerAdUI {
}
