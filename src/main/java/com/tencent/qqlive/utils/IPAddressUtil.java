/*
 * Checks address text by syntax only. The IPv4 pattern takes four dotted decimal parts from 0 to
 * 255 without leading zeros; the IPv6 check strips brackets and a zone, swaps a trailing IPv4 part
 * for two groups, then counts hex groups of at most four digits.
 */
package com.tencent.qqlive.utils;

import java.util.regex.Pattern;

/**
 * Tells literal IPv4 and IPv6 addresses from host names, without any lookup.
 */
public class IPAddressUtil {
    private static final Pattern IPV4 = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");

    public static boolean isIPv4LiteralAddress(String address) {
        return address != null && IPV4.matcher(address).matches();
    }

    public static boolean isIPv6LiteralAddress(String address) {
        if (address == null || address.indexOf(':') < 0) {
            return false;
        }
        String s = address;
        if (s.startsWith("[") && s.endsWith("]")) {
            s = s.substring(1, s.length() - 1);
        }
        int zone = s.indexOf('%');
        if (zone >= 0) {
            s = s.substring(0, zone);
        }
        int lastColon = s.lastIndexOf(':');
        int groupsWanted = 8;
        String tail = s.substring(lastColon + 1);
        if (tail.indexOf('.') >= 0) {
            if (!isIPv4LiteralAddress(tail)) {
                return false;
            }
            s = s.substring(0, lastColon + 1) + "0:0";
        }
        int doubleColon = s.indexOf("::");
        // A second "::" after the first, including the overlapping one in ":::", is rejected.
        if (doubleColon >= 0 && s.indexOf("::", doubleColon + 1) >= 0) {
            return false;
        }
        String[] parts = s.split(":", -1);
        int groups = 0;
        for (int i = 0; i < parts.length; i++) {
            String p = parts[i];
            if (p.isEmpty()) {
                continue;
            }
            if (p.length() > 4) {
                return false;
            }
            for (int j = 0; j < p.length(); j++) {
                if (Character.digit(p.charAt(j), 16) < 0) {
                    return false;
                }
            }
            groups++;
        }
        if (doubleColon >= 0) {
            // With "::" the empty run fills the rest, so any count below 8 is accepted.
            return groups < groupsWanted;
        }
        // Without "::" there must be 8 non-empty groups; "1:2:3:4:5:6:7:" splits into 8 parts but
        // counts 7 groups and fails.
        return groups == groupsWanted && parts.length == groupsWanted;
    }
}
