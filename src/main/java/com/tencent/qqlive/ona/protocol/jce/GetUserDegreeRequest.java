/*
 * Holds a request made of a user id and a paging string, which are encoded as JCE tags 0 and 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetUserDegreeRequest extends JceStruct {
    public String userId = "";
    public String pageContext = "";

    public GetUserDegreeRequest() {
    }

    public GetUserDegreeRequest(String userId, String pageContext) {
        this.userId = userId;
        this.pageContext = pageContext;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // userId is written with no null check and is read back as required.
        jceOutputStream.write(this.userId, 0);
        // pageContext can be left out of the stream when it is null, which is why readFrom treats
        // tag 1 as optional.
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 1);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.userId = jceInputStream.readString(0, true);
        this.pageContext = jceInputStream.readString(1, false);
    }
}
