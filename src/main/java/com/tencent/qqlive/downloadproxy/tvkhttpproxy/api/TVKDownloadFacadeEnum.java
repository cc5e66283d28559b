package com.tencent.qqlive.downloadproxy.tvkhttpproxy.api;

/**
 * Constants of the download facade.
 */
public class TVKDownloadFacadeEnum {
    /** Platform id of the Android phone app. */
    public static final int platForm_AndroidPhoneApp = 10303;
}
