/*
 * Holds shared string constants: five DOMAIN_*_TOP host names, two app-key values and five
 * LICENSE_* tags, with the host and license groups using the same five suffixes. Nothing in this
 * class reads or checks them, and LICENSE_CNRTV's value is cnr rather than its suffix.
 */
package com.lanvenex.tvagent.config;

public class ConfigConstants {
    public static final String DOMAIN_ICNTV_TOP = "tv-config-a.example";
    public static final String DOMAIN_SNM_TOP = "tv-config-b.example";
    public static final String DOMAIN_CIBNTV_TOP = "tv-config-c.example";
    public static final String DOMAIN_SARFT_TOP = "tv-config-d.example";
    public static final String DOMAIN_CNRTV_TOP = "tv-config-e.example";

    public static final String BEACON_APP_KEY = "YOUR_BEACON_APP_KEY";
    public static final String ODK_APP_KEY = "YOUR_ODK_APP_KEY";

    public static final String LICENSE_ICNTV = "icntv";
    public static final String LICENSE_SNM = "snm";
    public static final String LICENSE_CIBNTV = "cibntv";
    public static final String LICENSE_SARFT = "sarft";
    public static final String LICENSE_CNRTV = "cnr";

}
