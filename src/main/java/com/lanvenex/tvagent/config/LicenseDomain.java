/*
 * Maps a license tag to a top-level domain and builds service host names from it. Most hosts are a
 * fixed prefix placed before play(), which itself is "play." plus the top domain; crash and mid
 * return full https URLs with a path or port. DEFAULT repeats SARFT's values and is what ofLicense
 * returns for any unknown tag.
 */
package com.lanvenex.tvagent.config;

public enum LicenseDomain {

    SNM("snm", "alpha.example"),
    CIBNTV("cibntv", "beta.example"),
    ICNTV("icntv", "gamma.example"),
    SARFT("sarft", "delta.example"),
    CNRTV("cnr", "epsilon.example"),
    DEFAULT("sarft", "delta.example");

    private final String license;
    private final String top;

    LicenseDomain(final String license, final String top) {
        this.license = license;
        this.top = top;

    }

    public static LicenseDomain ofLicense(final String license) {
        // A String switch throws NullPointerException for a null license, so callers must pass a
        // non-null tag.
        switch (license) {
            case "snm":
                return SNM;
            case "cibntv":
                return CIBNTV;
            case "icntv":
                return ICNTV;
            case "sarft":
                return SARFT;
            case "cnr":
                // The tag "cnr" maps to the constant named CNRTV.
                return CNRTV;
            default:
                return DEFAULT;
        }
    }

    public String beaconLog() {

        return "new-otheve." + play();
    }

    public String beaconPolicy() {

        return "new-othstr." + play();
    }

    public String crash() {

        return "https://andrqd." + play() + "/analytics/async";
    }

    public String license() {

        return license;
    }

    public String mid() {

        return "https://pingmid." + play() + ":443/";
    }

    public String odk() {

        return "mtrace." + play();
    }

    public String odkBoss() {

        return "btrace." + play();
    }

    /**
     * Base for most hosts: beaconLog, for instance, yields "new-otheve." + "play." + top.
     */
    public String play() {

        return "play." + top;
    }

    public String top() {

        return top;
    }

    public String video() {

        return "tv." + top;
    }

    public String voice() {

        return "vvoice." + play();
    }
}
