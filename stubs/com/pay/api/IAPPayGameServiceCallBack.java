// Stand-in for the game payment SDK (com.pay), which is not in the tree: a billing stand-in that
// takes no payment and answers every purchase as not paid.
package com.pay.api;

public interface IAPPayGameServiceCallBack {
    /** resultCode 0 means paid; the stand-in always reports -1 (not paid). */
    void PayGameServiceCallBack(int resultCode, String resultMsg);
}
