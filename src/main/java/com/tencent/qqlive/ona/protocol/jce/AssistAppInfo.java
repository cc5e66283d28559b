/*
 * Describes one assisted app entry as seven JCE string fields. The package name and service
 * component on tags 0 and 1 are required, while the service scheme, activity component, activity
 * scheme, action and category on tags 2 to 6 are optional. writeTo always emits the two required
 * strings and skips any optional one that is null. readFrom reads tags 0 and 1 as required and the
 * rest as optional. Instances also serve as the element template in AssistAppConfig.cache_appList.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AssistAppInfo extends JceStruct {
    public String appPackageName = "";
    public String serviceComponent = "";
    public String serviceScheme = "";
    public String activityComponent = "";
    public String activityScheme = "";
    public String action = "";
    public String category = "";

    public AssistAppInfo() {
    }

    public AssistAppInfo(String appPackageName, String serviceComponent, String serviceScheme, String activityComponent, String activityScheme, String action, String category) {
        this.appPackageName = appPackageName;
        this.serviceComponent = serviceComponent;
        this.serviceScheme = serviceScheme;
        this.activityComponent = activityComponent;
        this.activityScheme = activityScheme;
        this.action = action;
        this.category = category;
    }

    /**
     * appPackageName and serviceComponent are written with no null check, unlike tags 2 to 6, so
     * both must be set before serializing.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.appPackageName, 0);
        jceOutputStream.write(this.serviceComponent, 1);
        // A null optional string is left out of the stream entirely, and the reader then treats
        // that tag as absent.
        if (this.serviceScheme != null) {
            jceOutputStream.write(this.serviceScheme, 2);
        }
        if (this.activityComponent != null) {
            jceOutputStream.write(this.activityComponent, 3);
        }
        if (this.activityScheme != null) {
            jceOutputStream.write(this.activityScheme, 4);
        }
        if (this.action != null) {
            jceOutputStream.write(this.action, 5);
        }
        if (this.category != null) {
            jceOutputStream.write(this.category, 6);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.appPackageName = jceInputStream.readString(0, true);
        this.serviceComponent = jceInputStream.readString(1, true);
        // From here on the reads are optional, so a stream written with null strings skipped still
        // decodes.
        this.serviceScheme = jceInputStream.readString(2, false);
        this.activityComponent = jceInputStream.readString(3, false);
        this.activityScheme = jceInputStream.readString(4, false);
        this.action = jceInputStream.readString(5, false);
        this.category = jceInputStream.readString(6, false);
    }
}
