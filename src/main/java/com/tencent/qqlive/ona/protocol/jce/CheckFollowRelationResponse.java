/*
 * Holds a follow-relation result as a JCE struct: an error code, a map from string keys to integer
 * values, a followed count and a maximum count. writeTo emits the four fields at tags 0 to 3, and
 * readFrom reads them back from the same tags. Tags 0 and 1 are marked required and tags 2 and 3
 * are optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class CheckFollowRelationResponse extends JceStruct {
    /**
     * Shared by every instance and filled once by the static block; readFrom passes it to the map
     * read as the template that gives the key and value types, then casts the result.
     */
    static Map<String, Integer> cache_mapVppFollowed;
    public int errCode;
    public int followedNum;
    public Map<String, Integer> mapVppFollowed;
    public int maxFollowNum;

    public CheckFollowRelationResponse() {
        this.errCode = 0;
        this.mapVppFollowed = null;
        this.followedNum = 0;
        this.maxFollowNum = 0;
    }

    public CheckFollowRelationResponse(int errCode, Map<String, Integer> mapVppFollowed, int followedNum, int maxFollowNum) {
        this.errCode = 0;
        this.mapVppFollowed = null;
        this.followedNum = 0;
        this.maxFollowNum = 0;
        this.errCode = errCode;
        this.mapVppFollowed = mapVppFollowed;
        this.followedNum = followedNum;
        this.maxFollowNum = maxFollowNum;
    }

    static {
        cache_mapVppFollowed = new HashMap<>();
        cache_mapVppFollowed.put("", Integer.valueOf(0));
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.mapVppFollowed, 1);
        jceOutputStream.write(this.followedNum, 2);
        jceOutputStream.write(this.maxFollowNum, 3);
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.mapVppFollowed = (Map) jceInputStream.read(cache_mapVppFollowed, 1, true);
        this.followedNum = jceInputStream.read(this.followedNum, 2, false);
        this.maxFollowNum = jceInputStream.read(this.maxFollowNum, 3, false);
    }
}
