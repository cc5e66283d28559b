// Stand-in for the Qimei device-id SDK, which can't be had: the id is made on the device (a random
// UUID kept in the app's preferences) instead of being issued by the Qimei servers.
package com.tencent.beacon.qimei;

/**
 * The device id in its old (16) and new (36) forms.
 */
public class Qimei {
    private final String qimei16;
    private final String qimei36;

    public Qimei(String qimei16, String qimei36) {
        this.qimei16 = qimei16;
        this.qimei36 = qimei36;
    }

    public String getQimei16() {
        return qimei16;
    }

    public String getQimeiOld() {
        return qimei16;
    }

    public String getQimei36() {
        return qimei36;
    }

    public String getQimeiNew() {
        return qimei36;
    }

    @Override
    public String toString() {
        return "Qimei{" + qimei16 + ", " + qimei36 + "}";
    }
}
