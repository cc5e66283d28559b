/*
 * Holds a string, an int and two string lists at tags 0 to 3 and converts them to and from JCE
 * tagged binary. A null string or list is omitted and reportTime is always written. readFrom uses
 * two static one-element lists as templates for the list tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.ArrayList;

/**
 * JCE struct AdReport; its fields are those its callers use, tagged in declaration order.
 */
public final class AdReport extends JceStruct {
    static ArrayList<String> cache_apiReportUrl;
    static ArrayList<String> cache_sdkReportUrl;
    public String url = "";
    public int reportTime = 0;
    public ArrayList<String> apiReportUrl = null;
    public ArrayList<String> sdkReportUrl = null;

    public AdReport() {
    }

    static {
        // Each template list gets one String so the reader knows the element type; the two lists
        // are separate objects even though they have the same shape.
        ArrayList<String> t_apiReportUrl_e = new ArrayList<>();
        t_apiReportUrl_e.add("");
        cache_apiReportUrl = t_apiReportUrl_e;
        ArrayList<String> t_sdkReportUrl_e = new ArrayList<>();
        t_sdkReportUrl_e.add("");
        cache_sdkReportUrl = t_sdkReportUrl_e;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.url != null) {
            _os.write(this.url, 0);
        }
        _os.write(this.reportTime, 1);
        if (this.apiReportUrl != null) {
            _os.write(this.apiReportUrl, 2);
        }
        if (this.sdkReportUrl != null) {
            _os.write(this.sdkReportUrl, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.url = _is.readString(0, false);
        this.reportTime = _is.read(this.reportTime, 1, false);
        // Tags 2 and 3 are read through the generic overload and cast to a raw ArrayList, matching
        // the template's runtime type.
        this.apiReportUrl = (ArrayList) _is.read((Object) cache_apiReportUrl, 2, false);
        this.sdkReportUrl = (ArrayList) _is.read((Object) cache_sdkReportUrl, 3, false);
    }
}
