/*
 * Wraps one ping target string and classifies it once, at construction, as IPv4, IPv6, domain or
 * unknown. The type is fixed in a final field, so getTargetType never parses again and toString
 * shows both.
 */
package com.tencent.netprobersdk.common;

import com.tencent.netprobersdk.utils.BaseUtil;

import java.util.regex.Pattern;

/**
 * A host the channel is pinged at: an IPv4 or IPv6 address or a domain name.
 */
public class IcmpTarget {
    public enum IcmpTargetType {
        ICMP_TARGET_TYPE_UNKNOWN,
        ICMP_TARGET_TYPE_IPV4,
        ICMP_TARGET_TYPE_IPV6,
        ICMP_TARGET_TYPE_DOMAIN
    }

    private static final Pattern IPV4 = Pattern.compile("^(\\d{1,3})(\\.\\d{1,3}){3}$");
    /**
     * Needs at least two dot-separated labels of letters, digits and inner hyphens, so a bare name
     * such as localhost is unknown.
     */
    private static final Pattern DOMAIN = Pattern.compile("^[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?(\\.[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?)+$");

    private final String target;
    private final IcmpTargetType targetType;

    public IcmpTarget(String target) {
        // Null becomes an empty string and surrounding whitespace is dropped before any check, so
        // the stored target is never null.
        this.target = target == null ? "" : target.trim();
        if (BaseUtil.isEmpty(this.target)) {
            targetType = IcmpTargetType.ICMP_TARGET_TYPE_UNKNOWN;
        } else if (IPV4.matcher(this.target).matches()) {
            targetType = IcmpTargetType.ICMP_TARGET_TYPE_IPV4;
        } else if (this.target.contains(":")) {
            targetType = IcmpTargetType.ICMP_TARGET_TYPE_IPV6;
        } else if (DOMAIN.matcher(this.target).matches()) {
            targetType = IcmpTargetType.ICMP_TARGET_TYPE_DOMAIN;
        } else {
            targetType = IcmpTargetType.ICMP_TARGET_TYPE_UNKNOWN;
        }
    }

    public String getTarget() {
        return target;
    }

    public IcmpTargetType getTargetType() {
        return targetType;
    }

    @Override
    public String toString() {
        return target + "(" + targetType + ")";
    }
}
