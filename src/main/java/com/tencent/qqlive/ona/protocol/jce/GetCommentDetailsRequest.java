/*
 * Requests details for one comment. The comment key and the original comment id are required (tags
 * 0 and 1), while the page context, filter key and page flag (tags 2 to 4) are optional. writeTo
 * skips the two optional strings when null but always writes pageFlag, because an int cannot be
 * null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetCommentDetailsRequest extends JceStruct {

    public String commentKey = "";
    public String originCommentId = "";
    public String pageContext = "";
    public String filterKey = "";
    public int pageFlag = 0;

    public GetCommentDetailsRequest() {
    }

    public GetCommentDetailsRequest(String commentKey, String originCommentId, String pageContext, String filterKey, int pageFlag) {
        this.commentKey = commentKey;
        this.originCommentId = originCommentId;
        this.pageContext = pageContext;
        this.filterKey = filterKey;
        this.pageFlag = pageFlag;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Tags 0 and 1 are written without a null check, matching their required reads.
        jceOutputStream.write(this.commentKey, 0);
        jceOutputStream.write(this.originCommentId, 1);
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 2);
        }
        if (this.filterKey != null) {
            jceOutputStream.write(this.filterKey, 3);
        }
        jceOutputStream.write(this.pageFlag, 4);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.commentKey = jceInputStream.readString(0, true);
        this.originCommentId = jceInputStream.readString(1, true);
        this.pageContext = jceInputStream.readString(2, false);
        this.filterKey = jceInputStream.readString(3, false);
        // If tag 4 is absent, pageFlag keeps its current value, which is 0 on a new object.
        this.pageFlag = jceInputStream.read(this.pageFlag, 4, false);
    }
}
