/*
 * Pairs a title with a list of CirclePrimaryFeed entries as a two-tag JCE struct. The static cache
 * list is built once at class load, and readFrom passes it to the stream to give the element type
 * for tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class PrimaryFeedList extends JceStruct {
    static ArrayList<CirclePrimaryFeed> cache_feedList;
    public ArrayList<CirclePrimaryFeed> feedList = null;
    public String feedTitle = "";

    public PrimaryFeedList() {
    }

    public PrimaryFeedList(String feedTitle, ArrayList<CirclePrimaryFeed> feedList) {
        this.feedTitle = feedTitle;
        this.feedList = feedList;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Both fields are written without null checks, matching readFrom, which treats tags 0 and
        // 1 as required; decoding fails if either tag is missing.
        _os.write(this.feedTitle, 0);
        _os.write(this.feedList, 1);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.feedTitle = _is.readString(0, true);
        this.feedList = (ArrayList) _is.read(cache_feedList, 1, true);
    }

    static {
        ArrayList<CirclePrimaryFeed> arrayList = new ArrayList<>();
        cache_feedList = arrayList;
        arrayList.add(new CirclePrimaryFeed());
    }
}
