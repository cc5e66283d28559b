/*
 * Tells an address resolved over HTTP DNS from one resolved locally.
 */
package com.tencent.odk.client.service.impl;

enum DnsManager$IpType {
    HTTP_DNS,
    LOCAL_DNS
}
