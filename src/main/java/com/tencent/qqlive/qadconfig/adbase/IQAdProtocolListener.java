package com.tencent.qqlive.qadconfig.adbase;

public interface IQAdProtocolListener {
}
