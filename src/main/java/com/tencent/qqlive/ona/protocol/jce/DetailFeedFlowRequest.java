/*
 * Requests a detail feed page as a JCE struct of eight tags: dataKey and pageContext at tags 0 and
 * 1 are required, followed by optional refresh and report contexts, a filter int, a vid, a list of
 * ad context strings and an AdRequestInfo. readFrom and writeTo use the same 0 to 7 order; writeTo
 * skips optional references that are null and always writes filtertype.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DetailFeedFlowRequest extends JceStruct {
    /**
     * Prototypes for tags 6 and 7; the string added in the static block marks the list elements as
     * strings for the reader.
     */
    static ArrayList<String> cache_adContextList = new ArrayList<>();
    static AdRequestInfo cache_adRequestInfo = new AdRequestInfo();
    public String dataKey = "";
    public String pageContext = "";
    public String refreshContext = "";
    public int filtertype = 0;
    public String reportContext = "";
    public String vid = "";
    public ArrayList<String> adContextList = null;
    public AdRequestInfo adRequestInfo = null;

    public DetailFeedFlowRequest() {
    }

    public DetailFeedFlowRequest(String dataKey, String pageContext, String refreshContext, int filtertype, String reportContext, String vid, ArrayList<String> adContextList, AdRequestInfo adRequestInfo) {
        this.dataKey = dataKey;
        this.pageContext = pageContext;
        this.refreshContext = refreshContext;
        this.filtertype = filtertype;
        this.reportContext = reportContext;
        this.vid = vid;
        this.adContextList = adContextList;
        this.adRequestInfo = adRequestInfo;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Tags 0 and 1 are required, so decoding fails without them; filtertype falls back to its
        // current value when tag 3 is absent.
        this.dataKey = jceInputStream.readString(0, true);
        this.pageContext = jceInputStream.readString(1, true);
        this.refreshContext = jceInputStream.readString(2, false);
        this.filtertype = jceInputStream.read(this.filtertype, 3, false);
        this.reportContext = jceInputStream.readString(4, false);
        this.vid = jceInputStream.readString(5, false);
        this.adContextList = (ArrayList) jceInputStream.read(cache_adContextList, 6, false);
        this.adRequestInfo = (AdRequestInfo) jceInputStream.read(cache_adRequestInfo, 7, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Both required strings are written without null checks and must be non-null before
        // serializing.
        jceOutputStream.write(this.dataKey, 0);
        jceOutputStream.write(this.pageContext, 1);
        if (this.refreshContext != null) {
            jceOutputStream.write(this.refreshContext, 2);
        }
        jceOutputStream.write(this.filtertype, 3);
        if (this.reportContext != null) {
            jceOutputStream.write(this.reportContext, 4);
        }
        if (this.vid != null) {
            jceOutputStream.write(this.vid, 5);
        }
        if (this.adContextList != null) {
            jceOutputStream.write(this.adContextList, 6);
        }
        if (this.adRequestInfo != null) {
            jceOutputStream.write(this.adRequestInfo, 7);
        }
    }

    static {
        cache_adContextList.add("");
    }
}
