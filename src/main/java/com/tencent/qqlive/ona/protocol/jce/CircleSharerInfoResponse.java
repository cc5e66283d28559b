/*
 * Holds a sharer information reply with a share count, wording, a list of users and the last
 * shared feed, and converts it to and from JCE tagged binary. errCode and shareCount are both
 * required on read and are always written. strWording, userList and lastSharedFeed are optional
 * and are written only when non-null. Static prototypes give the decoder the element type for
 * userList and the struct type for lastSharedFeed.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CircleSharerInfoResponse extends JceStruct {
    public int errCode;
    public int shareCount;
    public String strWording;
    public ArrayList<ActorInfo> userList;
    public CirclePrimaryFeed lastSharedFeed;

    public CircleSharerInfoResponse() {
        this.errCode = 0;
        this.shareCount = 0;
        this.strWording = "";
        this.userList = null;
        this.lastSharedFeed = null;
    }

    public CircleSharerInfoResponse(int errCode, int shareCount, String strWording, ArrayList<ActorInfo> userList, CirclePrimaryFeed lastSharedFeed) {
        this.errCode = 0;
        this.shareCount = 0;
        this.strWording = "";
        this.userList = null;
        this.lastSharedFeed = null;
        this.errCode = errCode;
        this.shareCount = shareCount;
        this.strWording = strWording;
        this.userList = userList;
        this.lastSharedFeed = lastSharedFeed;
    }

    public void writeTo(JceOutputStream ajce) {
        ajce.write(this.errCode, 0);
        // shareCount is written every time because readFrom requires tag 1. For example, a count
        // of 0 is still sent.
        ajce.write(this.shareCount, 1);
        if (this.strWording != null) {
            ajce.write(this.strWording, 2);
        }
        if (this.userList != null) {
            ajce.write(this.userList, 3);
        }
        if (this.lastSharedFeed != null) {
            ajce.write(this.lastSharedFeed, 4);
        }
    }

    static ArrayList<ActorInfo> cache_userList;
    static CirclePrimaryFeed cache_lastSharedFeed;

    static {
        // The single sample ActorInfo in this list is what lets the decoder know that tag 3 holds
        // a list of ActorInfo.
        cache_userList = new ArrayList<ActorInfo>();
        final ActorInfo item = new ActorInfo();
        cache_userList.add(item);

        cache_lastSharedFeed = new CirclePrimaryFeed();
    }

    public void readFrom(JceInputStream jce) {
        this.errCode = jce.read(this.errCode, 0, true);
        // Tags 0 and 1 are both read as required. The other three tags fall back to the decoder's
        // result for an absent optional tag.
        this.shareCount = jce.read(this.shareCount, 1, true);
        this.strWording = jce.readString(2, false);
        this.userList = (ArrayList<ActorInfo>) jce.read((Object) CircleSharerInfoResponse.cache_userList, 3, false);
        this.lastSharedFeed = (CirclePrimaryFeed) jce.read((JceStruct) CircleSharerInfoResponse.cache_lastSharedFeed, 4, false);
    }
}
