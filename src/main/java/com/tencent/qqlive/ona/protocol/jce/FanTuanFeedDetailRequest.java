/*
 * Request for a page of a feed's detail, serialized as four Jce tags: feedId 0, pageContext 1,
 * type 2 and direction 3. Every tag is required on read and always written, so feedId and
 * pageContext must be non-null before writeTo. An empty pageContext is still a value and is
 * written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanFeedDetailRequest extends JceStruct {
    public int direction = 0;
    public String feedId = "";
    public String pageContext = "";
    public int type = 0;

    public FanTuanFeedDetailRequest() {
    }

    public FanTuanFeedDetailRequest(String feedId, String pageContext, int type, int direction) {
        this.feedId = feedId;
        this.pageContext = pageContext;
        this.type = type;
        this.direction = direction;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.feedId = jceInputStream.readString(0, true);
        this.pageContext = jceInputStream.readString(1, true);
        this.type = jceInputStream.read(this.type, 2, true);
        this.direction = jceInputStream.read(this.direction, 3, true);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.feedId, 0);
        jceOutputStream.write(this.pageContext, 1);
        jceOutputStream.write(this.type, 2);
        jceOutputStream.write(this.direction, 3);
    }
}
