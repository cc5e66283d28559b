// Stand-in for the Midas payment SDK (com.tencent.midas), which is not in the tree: a billing
// stand-in that takes no payment and answers every purchase as not paid.
package com.tencent.midas.api;

public class APMidasResponse {
    public static final int PAYRESULT_SUCC = 0;
    public static final int PAYRESULT_ERROR = -1;
    public static final int PAYSTATE_PAYSUCC = 0;
    public static final int PAYSTATE_UNPAID = 1;

    public int resultCode = PAYRESULT_ERROR;
    public int payState = PAYSTATE_UNPAID;
    public String resultMsg = "";
}
