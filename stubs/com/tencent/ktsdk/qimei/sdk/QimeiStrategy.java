// Stand-in for the Qimei device-id SDK, which can't be had: the id is made on the device (a random
// UUID kept in the app's preferences) instead of being issued by the Qimei servers.
package com.tencent.ktsdk.qimei.sdk;

/**
 * Which device details may go into the id; kept, as the id is made without them.
 */
public class QimeiStrategy {
    boolean imei = true;
    boolean imsi = true;
    boolean androidId = true;
    boolean mac = true;
    boolean buildModel = true;
    boolean audit = true;

    public QimeiStrategy enableIMEI(boolean enable) {
        imei = enable;
        return this;
    }

    public QimeiStrategy enableIMSI(boolean enable) {
        imsi = enable;
        return this;
    }

    public QimeiStrategy enableAndroidId(boolean enable) {
        androidId = enable;
        return this;
    }

    public QimeiStrategy enableMAC(boolean enable) {
        mac = enable;
        return this;
    }

    public QimeiStrategy enableBuildModel(boolean enable) {
        buildModel = enable;
        return this;
    }

    public QimeiStrategy enableAudit(boolean enable) {
        audit = enable;
        return this;
    }
}
