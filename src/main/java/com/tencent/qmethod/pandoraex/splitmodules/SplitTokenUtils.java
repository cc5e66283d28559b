/*
 * Builds and parses configuration tokens of the form <32-character MD5 hex>_<encoded version>. The
 * version is encoded as three lowercase hex digits per dot-separated number and decoded back the
 * same way. The digest covers a canonical string built from a snapshot's API names, permission
 * names, default-open flags and per-module modes. These are sorted so that registration or map
 * order does not change the token.
 */
package com.tencent.qmethod.pandoraex.splitmodules;

import com.tencent.qmethod.pandoraex.core.PLog;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class SplitTokenUtils {
    /**
     * Reads fixed three-character chunks as hex numbers and joins them with dots; a dot is added
     * only when another chunk follows. For example, "001002003" becomes "1.2.3". The input length
     * is expected to be a multiple of three.
     */
    public static String convertHexToVersion(String hexVersion) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < hexVersion.length(); i += 3) {
            String part = hexVersion.substring(i, i + 3);
            int versionPart = Integer.parseInt(part, 16);
            sb.append(versionPart);
            if (i < hexVersion.length() - 3) {
                sb.append(".");
            }
        }
        return sb.toString();
    }


    /**
     * Each dot-separated decimal number becomes three zero-padded hex digits, so "1.2.10" becomes
     * "00100200a".
     */
    public static String convertVersionToHex(String version) {
        String[] parts = version.split("\\.");
        StringBuilder hexVersion = new StringBuilder();
        for (String part : parts) {
            int intPart = Integer.parseInt(part);
            String hexPart = String.format("%03x", intPart);
            hexVersion.append(hexPart);
        }
        return hexVersion.toString();
    }


    public static String genTokenFormConfig(SplitConfigSnapshot table) {
        String key = "";
        try {
            List<ConfigItem> items = table.getConfig();
            List<String> allApis = new ArrayList<>();
            for (ConfigItem item : items) {
                allApis.addAll(item.getApiNames());
            }
            // Sorting the API names, the items by permission name, and the module states below
            // makes the digest input independent of collection order. The list returned by
            // getConfig is sorted in place.
            Collections.sort(allApis);
            Collections.sort(items, new Comparator<ConfigItem>() {
                @Override
                public int compare(ConfigItem o1, ConfigItem o2) {
                    return o1.getPermName().compareTo(o2.getPermName());
                }
            });


            StringBuilder beforeMd5 = new StringBuilder();
            for (String api : allApis) {
                beforeMd5.append(api);
            }
            for (ConfigItem temp : items) {
                beforeMd5.append(temp.getPermName());
                // A permission P that is open by default, with module M at mode 2, contributes
                // "P1M2" after the API names.
                beforeMd5.append(temp.isPermDefaultOpen() ? 1 : 0);
                List<String> states = new ArrayList<>();
                for (Map.Entry<String, Integer> item : temp.getModuleStates().entrySet()) {
                    states.add(item.getKey() + item.getValue());
                }
                Collections.sort(states);
                for (String state : states) {
                    beforeMd5.append(state);
                }
            }
            String before = beforeMd5.toString();
            byte[] after = null;
            try {
                MessageDigest md = MessageDigest.getInstance("MD5");
                md.update(before.getBytes());
                after = md.digest();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                return "";
            }
            StringBuilder afterHex = new StringBuilder();
            // Each byte becomes two hex digits, giving the 32 characters for the 16-byte MD5
            // digest that getVersionFromToken requires.
            for (byte b : after) {
                afterHex.append(String.format("%02x", b));
            }
            afterHex.append("_").append(convertVersionToHex(table.getVersion()));
            key = afterHex.toString();
        } catch (Exception e) {
            // Any failure, including a version that cannot be converted, is logged, and the key
            // keeps its initial empty value.
            PLog.e(SplitModuleGranter.TAG, "genToken", e);
        }

        return key;
    }

    public static String getVersionFromToken(String token) {
        // The token must split into exactly two underscore-separated parts, and the first must be
        // 32 characters long. Otherwise an empty version is returned; if both hold, the second
        // part is decoded with convertHexToVersion.
        String[] parts = token.split("_");
        if (parts.length != 2) {
            return "";
        }
        String md5Part = parts[0];
        String versionPart = parts[1];
        if (md5Part.length() != 32) {
            return "";
        }
        return convertHexToVersion(versionPart);
    }
}
