/*
 * Request struct whose single field, the data key, is encoded as JCE tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TVShowWeeklyListRequest extends JceStruct {

    /**
     * 数据key,透传给后端
     */
    public String datakey;

    public TVShowWeeklyListRequest() {
        this.datakey = "";
    }

    public TVShowWeeklyListRequest(String datakey) {
        this.datakey = datakey;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        // Written without a null check and read as required, so datakey must be non-null before
        // writeTo.
        os.write(this.datakey, 0);
    }

    @Override
    public void readFrom(JceInputStream is) {
        this.datakey = is.readString(0, true);
    }
}
