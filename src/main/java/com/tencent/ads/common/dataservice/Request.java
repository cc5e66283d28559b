package com.tencent.ads.common.dataservice;

/** A request of a data service; its url also keys its cached answer. */
public interface Request {
    String url();
}
