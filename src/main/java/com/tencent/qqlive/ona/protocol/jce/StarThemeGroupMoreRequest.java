/*
 * Request for more themes in one group, carrying a group id, a filter value, a page context and an
 * int type under JCE tags 0 to 3. The group id is written without a null check and read as
 * required. The two optional strings are skipped on write when null, and the int is always
 * written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StarThemeGroupMoreRequest extends JceStruct {
    public String filterValue;
    public String groupId;
    public String pageContext;
    public int payedGroupType;

    public StarThemeGroupMoreRequest() {
        this.groupId = "";
        this.filterValue = "";
        this.pageContext = "";
        this.payedGroupType = 0;
    }

    public StarThemeGroupMoreRequest(String groupId, String filterValue, String pageContext, int payedGroupType) {
        this.groupId = "";
        this.filterValue = "";
        this.pageContext = "";
        this.payedGroupType = 0;
        this.groupId = groupId;
        this.filterValue = filterValue;
        this.pageContext = pageContext;
        this.payedGroupType = payedGroupType;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.groupId, 0);
        if (this.filterValue != null) {
            jceOutputStream.write(this.filterValue, 1);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 2);
        }
        jceOutputStream.write(this.payedGroupType, 3);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.groupId = jceInputStream.readString(0, true);
        this.filterValue = jceInputStream.readString(1, false);
        this.pageContext = jceInputStream.readString(2, false);
        // When tag 3 is absent the current value is kept, so a fresh instance reads back 0.
        this.payedGroupType = jceInputStream.read(this.payedGroupType, 3, false);
    }
}
