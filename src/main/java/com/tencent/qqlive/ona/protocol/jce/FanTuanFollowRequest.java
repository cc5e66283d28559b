/*
 * Request carrying a fan group id, a list of ids, a type, a check flag and a data key, serialized
 * as Jce tags 0 to 4. Every tag is optional on read. The id, the id list and the data key are
 * written only when non-null, while type and needCheck are always written. Absent int tags leave
 * those fields at their current values.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FanTuanFollowRequest extends JceStruct {
    /**
     * Holds a single empty string so the decoder knows the list elements are strings; the value
     * itself acts only as a type marker.
     */
    static ArrayList<String> cache_fanTuanIdList;
    public String fanTuanId = "";
    public ArrayList<String> fanTuanIdList = null;
    public String followDataKey = "";
    public int needCheck = 0;
    public int type = 0;

    static {
        cache_fanTuanIdList = new ArrayList<>();
        cache_fanTuanIdList.add("");
    }

    public FanTuanFollowRequest() {
    }

    public FanTuanFollowRequest(String fanTuanId, int type, int needCheck, ArrayList<String> fanTuanIdList, String followDataKey) {
        this.fanTuanId = fanTuanId;
        this.type = type;
        this.needCheck = needCheck;
        this.fanTuanIdList = fanTuanIdList;
        this.followDataKey = followDataKey;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.fanTuanId = jceInputStream.readString(0, false);
        this.type = jceInputStream.read(this.type, 1, false);
        this.needCheck = jceInputStream.read(this.needCheck, 2, false);
        // Unchecked raw cast; a list decoded at tag 3 is typed by the template's single String
        // element.
        this.fanTuanIdList = (ArrayList) jceInputStream.read(cache_fanTuanIdList, 3, false);
        this.followDataKey = jceInputStream.readString(4, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.fanTuanId != null) {
            jceOutputStream.write(this.fanTuanId, 0);
        }
        jceOutputStream.write(this.type, 1);
        jceOutputStream.write(this.needCheck, 2);
        if (this.fanTuanIdList != null) {
            jceOutputStream.write(this.fanTuanIdList, 3);
        }
        if (this.followDataKey != null) {
            jceOutputStream.write(this.followDataKey, 4);
        }
    }
}
