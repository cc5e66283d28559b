package com.tencent.netprobersdk.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stateless text checks for IPv4, IPv6 and domain names, plus IPv4 formatting from an int.
 */
public class IpAddrUtil {
    /**
     * Maximum value for an Internet Protocol IPv6 address component.
     */
    private static final int MAX_UNSIGNED_SHORT = 0xffff;

    /**
     * Number of octets in an IPv6 address.
     */
    private static final int IPV6_MAX_HEX_GROUPS = 8;

    /**
     * Maximum number of hex digits in an IPv6 address octet.
     */
    private static final int IPV6_MAX_HEX_DIGITS_PER_GROUP = 4;

    /**
     * The radix to use for integer parsing.
     *
     * @see Integer#parseInt(String, int)
     */
    private static final int BASE_16 = 16;

    /**
     * Convert an IPv4 address from an integer to an address constant found in
     * headers.
     *
     * @param hostAddress A host-order integer containing IPv4 address
     * @return A string containing textual IPv4 address
     */
    public static final String formatIpv4(int hostAddress) {
        return (hostAddress & 0xff) + "." +
                (hostAddress >> 8 & 0xff) + "." +
                (hostAddress >> 16 & 0xff) + "." +
                (hostAddress >> 24 & 0xff);
    }


    /**
     * Check the groups of an IPv6 address split by ':'
     *
     * @param octets the string tokens representing the octets in the hex string
     * @param doubleColonFound a flag indicating if double colon '::' notation was found
     * @return a flag indicating if the octet string passes the octet value check
     */
    private static boolean innerCheckOctet(String[] octets, boolean doubleColonFound) {
        // Each empty token stands for the single "::", and two in a row are rejected. An empty
        // token counts as one group, and a trailing dotted IPv4 part counts as two.
        int octetCount = 0;
        int consecutiveEmptyOctets = 0;

        for (int i = 0; i < octets.length; i++) {
            String octet = octets[i];

            final int octetLength = octet.length();
            if (octetLength == 0) {
                consecutiveEmptyOctets++;
                if (consecutiveEmptyOctets > 1) {
                    return false;
                }

                octetCount++;
                continue;
            }

            consecutiveEmptyOctets = 0;

            // Check for a '.' in the last octet to determine if it is an embedded IPv4 address
            if (i == octets.length - 1 && octet.contains(".")) {
                if (!isValidIpv4(octet)) {
                    return false;
                }

                // If this is the last octets, consider IPv4 section, which adds 2 IPv6 octets
                octetCount += 2;
                continue;
            }

            if (octetLength > IPV6_MAX_HEX_DIGITS_PER_GROUP) {
                return false;
            }

            try {
                // Negative input such as "-1" parses, so the range check below rejects it.
                final int value = Integer.parseInt(octet, BASE_16);

                if (value < 0 || value > MAX_UNSIGNED_SHORT) {
                    return false;
                }
            } catch (NumberFormatException ex) {
                return false;
            }
            octetCount++;
        }

        // If there is no double colon, all possible octets must be present when split
        if (octetCount > IPV6_MAX_HEX_GROUPS || (octetCount < IPV6_MAX_HEX_GROUPS && !doubleColonFound)) {
            return false;
        }

        return true;
    }

    /**
     * 校验域名合法性
     */
    public static boolean isValidDomain(String domain){
        if(BaseUtil.isEmpty(domain)){
            return false;
        }

        if (domain.contains("/")) {
            return false;
        }
        if (domain.contains(" ")) {
            return false;
        }
        // split drops trailing empty strings, so a trailing dot as in "a.com." still passes. A
        // leading or doubled dot does not.
        String[] domainSeg = domain.split("\\.");
        if (domainSeg.length <= 1) {
            // 单节点域名按照不合法处理
            return false;
        }
        for (String domainSegStr : domainSeg) {
            if (BaseUtil.isEmpty(domainSegStr)) {
                // 这里为处理分割后出现的空白内容, 说明存在重复"."或者域名开头存在"."
                return false;
            }
        }
        return true;
    }

    /**
     * Check describe an IPv4 address. Valid address must be x.x.x.x,
     * xxx must be in (0-255)
     *
     * @param inet String describe an IPv4 address.
     * @return Boolean true if valid address.
     */
    public static boolean isValidIpv4(String inet) {
        // Requires exactly four dot-separated parts, each parsing to 0..255.
        if (BaseUtil.isEmpty(inet)) {
            return false;
        }

        String[] ipStr = inet.split("\\.");

        if (ipStr.length != 4) {
            return false;
        }

        for (String intStr : ipStr) {
            try {
                int ipInt = Integer.parseInt(intStr);
                if (ipInt < 0 || ipInt > 255) {
                    return false;
                }
            } catch (NumberFormatException ex) {
                return false;
            }
        }

        return true;
    }

    /**
     * ipAddress must not be null, since there is no null or empty check here. "" fails later in
     * innerCheckOctet.
     */
    public static boolean isValidIpv6(String ipAddress) {
        // Validate the string to ensure it contains a maximum of one "::" compression
        boolean doubleColonFound = ipAddress.contains("::");

        if (doubleColonFound && ipAddress.indexOf("::") != ipAddress.lastIndexOf("::")) {
            return false;
        }

        // Validate the string does not begin or end with a single ':'
        if ((ipAddress.startsWith(":") && !ipAddress.startsWith("::"))
                || (ipAddress.endsWith(":") && !ipAddress.endsWith("::"))) {
            return false;
        }

        String[] octets = ipAddress.split(":");

        if (doubleColonFound) {
            // split drops trailing empty strings, so the "::" has to be represented explicitly
            List<String> octetList = new ArrayList<String>(Arrays.asList(octets));

            // "1::" splits to ["1"], so an empty token is appended to stand for the "::".
            if (ipAddress.endsWith("::")) {
                octetList.add("");
            } else if (ipAddress.startsWith("::") && !octetList.isEmpty()) {
                // "::1" splits to ["", "", "1"]. Dropping one leaves a single empty token for the
                // "::".
                octetList.remove(0);
            }
            octets = octetList.toArray(new String[octetList.size()]);
        }

        // More than 8 groups is never valid
        if (octets.length > IPV6_MAX_HEX_GROUPS) {
            return false;
        }

        return innerCheckOctet(octets, doubleColonFound);
    }


}
