package com.tencent.qqlive.qadskin;

public interface IQAdSkinChangedListener {
}
