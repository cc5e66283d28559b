/*
 * Carries an optional list of RankBroadcastItem entries, an int maxNum and an optional Action as a
 * JCE struct under tags 0 to 2. Null objects are left out on write and every tag is optional on
 * read, so a partial payload decodes without error. The static caches serve as type templates for
 * the list elements and for the Action.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class PrimaryFeedSpecialContent extends JceStruct {
    static Action cache_moreAction;
    static ArrayList<RankBroadcastItem> cache_rankBroadcastList;
    public Action moreAction = null;
    public int maxNum = 0;
    public ArrayList<RankBroadcastItem> rankBroadcastList = null;

    public PrimaryFeedSpecialContent() {
    }

    public PrimaryFeedSpecialContent(ArrayList<RankBroadcastItem> rankBroadcastList, int maxNum, Action moreAction) {
        this.rankBroadcastList = rankBroadcastList;
        this.maxNum = maxNum;
        this.moreAction = moreAction;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.rankBroadcastList != null) {
            _os.write(this.rankBroadcastList, 0);
        }
        // maxNum is always written. On read, the current value is passed as the fallback, so a
        // fresh instance keeps 0 when tag 1 is missing.
        _os.write(this.maxNum, 1);
        if (this.moreAction != null) {
            _os.write(this.moreAction, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.rankBroadcastList = (ArrayList) _is.read(cache_rankBroadcastList, 0, false);
        this.maxNum = _is.read(this.maxNum, 1, false);
        this.moreAction = (Action) _is.read(cache_moreAction, 2, false);
    }

    static {
        ArrayList<RankBroadcastItem> arrayList = new ArrayList<>();
        cache_rankBroadcastList = arrayList;
        arrayList.add(new RankBroadcastItem());
        cache_moreAction = new Action();
    }
}
