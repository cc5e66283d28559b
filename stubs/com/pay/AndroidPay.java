// Stand-in for the game payment SDK (com.pay), which is not in the tree: a billing stand-in that
// takes no payment and answers every purchase as not paid.
package com.pay;

public final class AndroidPay {
    private static boolean sLogEnable;
    private static String sOfferId = "";

    private AndroidPay() {
    }

    public static void setLogEnable(boolean enable) {
        sLogEnable = enable;
    }

    public static void setOfferId(String offerId) {
        sOfferId = offerId;
    }

    public static String getOfferId() {
        return sOfferId;
    }
}
