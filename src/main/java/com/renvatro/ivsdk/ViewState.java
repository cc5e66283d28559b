/*
 * String constants naming the loading, IV info and readied view states.
 */
package com.renvatro.ivsdk;

public interface ViewState {
    String STATE_LOADING = "onLoading";
    String STATE_GET_IV_INFO = "onGetIVInfo";
    String STATE_READIED = "onReadied";
}
