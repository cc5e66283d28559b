// Stand-in for the Midas payment SDK (com.tencent.midas), which can't be had: a billing stand-in that
// answers unpaid. No payment is ever made, and pay pages are left to show their own alerts.
package com.tencent.midas.api.request;

public abstract class APMidasBaseRequest {
    public String offerId;
    public String openId;
    public String openKey;
    public String sessionId;
    public String sessionType;
    public String pf;
    public String pfKey;
    public String zoneId = "1";
    public String saveValue;
    public boolean isCanChange = true;
    public int resId;
    public String remark;
}
