/*
 * Event kinds passed to ReportHelper; the constants carry no values, so only their names identify
 * them.
 */
package com.tencent.httpdns.utils;

/**
 * The events ReportHelper reports.
 */
public enum HttpDnsEvent {
    HttpDNS_GAIEXCEPTION_NOT_FOUND,
    HttpDNS_HOOK_FAIL,
    HttpDNS_HOOKFAILREALLY,
    HttpDNS_HOST_NULL,
    HttpDNS_IMPL_EXCEPTION,
    HttpDNS_NOT_INIT,
    HttpDNS_RESOLVE_EXCEPTION,
    HttpDNS_RESOLVE_NO_IP,
    HttpDNS_UPDATE_BGPIP_NULL,
    HttpDNS_WEBVIEWHOOK_FAIL
}
