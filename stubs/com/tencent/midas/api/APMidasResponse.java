// Stand-in for the Midas payment SDK (com.tencent.midas), which can't be had: a billing stand-in that
// answers unpaid. No payment is ever made, and pay pages are left to show their own alerts.
package com.tencent.midas.api;

public class APMidasResponse {
    public static final int PAYRESULT_SUCC = 0;
    public static final int PAYRESULT_ERROR = -1;
    public static final int PAYRESULT_CANCEL = 2;
    public static final int PAYSTATE_PAYUNKOWN = -1;
    public static final int PAYSTATE_PAYSUCC = 0;
    public static final int PAYSTATE_PAYCANCEL = 1;
    public static final int PAYSTATE_PAYERROR = 2;

    public int resultCode = PAYRESULT_ERROR;
    public int payState = PAYSTATE_PAYUNKOWN;
    public String resultMsg = "";
    public int realSaveNum;
}
