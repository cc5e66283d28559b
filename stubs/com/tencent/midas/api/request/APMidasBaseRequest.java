// Stand-in for the Midas payment SDK (com.tencent.midas), which is not in the tree: a billing
// stand-in that takes no payment and answers every purchase as not paid.
package com.tencent.midas.api.request;

public class APMidasBaseRequest {
    public String offerId = "";
    public String openId = "";
    public String openKey = "";
    public String sessionId = "";
    public String sessionType = "";
    public String zoneId = "";
    public String pf = "";
    public String pfKey = "";
    public String saveValue = "";
    public boolean isCanChange = true;
    public int resId;
    public String remark = "";
}
