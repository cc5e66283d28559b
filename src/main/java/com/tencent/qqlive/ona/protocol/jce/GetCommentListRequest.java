/*
 * Requests a page of comments for one comment key, with paging, filtering and selection fields
 * under JCE tags 0 to 7. Only commentKey (tag 0) is required, and every other tag is optional on
 * read. writeTo skips each optional string that is null and always writes the three ints, so the
 * tags go out in the same order readFrom reads them.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetCommentListRequest extends JceStruct {

    public String commentKey = "";
    public String pageContext = "";
    public String filterKey = "";
    public String vid = "";
    public int pageFlag = 0;
    public String lastId = "";
    public int scene = 0;
    public int mode = 0;

    public GetCommentListRequest() {
    }

    public GetCommentListRequest(String commentKey, String pageContext, String filterKey, String vid, int pageFlag, String lastId, int scene, int mode) {
        this.commentKey = commentKey;
        this.pageContext = pageContext;
        this.filterKey = filterKey;
        this.vid = vid;
        this.pageFlag = pageFlag;
        this.lastId = lastId;
        this.scene = scene;
        this.mode = mode;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Written without a null check, matching the required read of tag 0.
        jceOutputStream.write(this.commentKey, 0);
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 1);
        }
        if (this.filterKey != null) {
            jceOutputStream.write(this.filterKey, 2);
        }
        if (this.vid != null) {
            jceOutputStream.write(this.vid, 3);
        }
        // pageFlag, scene and mode are ints and always appear in the output, even at their default
        // of 0.
        jceOutputStream.write(this.pageFlag, 4);
        if (this.lastId != null) {
            jceOutputStream.write(this.lastId, 5);
        }
        jceOutputStream.write(this.scene, 6);
        jceOutputStream.write(this.mode, 7);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.commentKey = jceInputStream.readString(0, true);
        this.pageContext = jceInputStream.readString(1, false);
        this.filterKey = jceInputStream.readString(2, false);
        this.vid = jceInputStream.readString(3, false);
        this.pageFlag = jceInputStream.read(this.pageFlag, 4, false);
        this.lastId = jceInputStream.readString(5, false);
        this.scene = jceInputStream.read(this.scene, 6, false);
        // Example: a stream carrying only tags 0 and 3 decodes with commentKey and vid set, while
        // pageFlag, scene and mode keep their current values, which are 0 on a new object.
        this.mode = jceInputStream.read(this.mode, 7, false);
    }
}
