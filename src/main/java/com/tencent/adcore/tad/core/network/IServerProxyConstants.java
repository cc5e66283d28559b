package com.tencent.adcore.tad.core.network;

/**
 * Interface defines constant action IDs.
 *
 */
public interface IServerProxyConstants {

    // Action ID for dsr auth request
    final static String ACT_DSR_AUTH = "dsrAuth";

    // Action ID for dsr request
    final static String ACT_DSR = "dsr";

}
