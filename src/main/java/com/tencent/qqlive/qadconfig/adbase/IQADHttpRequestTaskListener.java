package com.tencent.qqlive.qadconfig.adbase;

public interface IQADHttpRequestTaskListener {
}
