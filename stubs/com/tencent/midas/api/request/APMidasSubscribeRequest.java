// Stand-in for the Midas payment SDK (com.tencent.midas), which is not in the tree: a billing
// stand-in that takes no payment and answers every purchase as not paid.
package com.tencent.midas.api.request;

public class APMidasSubscribeRequest extends APMidasBaseRequest {
    public int serviceType;
    public String serviceCode = "";
    public String serviceName = "";
    public String productId = "";
    public boolean autoPay;
}
