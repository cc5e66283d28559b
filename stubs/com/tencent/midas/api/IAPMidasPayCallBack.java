// Stand-in for the Midas payment SDK (com.tencent.midas), which is not in the tree: a billing
// stand-in that takes no payment and answers every purchase as not paid.
package com.tencent.midas.api;

public interface IAPMidasPayCallBack {
    void MidasPayCallBack(APMidasResponse response);

    void MidasPayNeedLogin();
}
