/*
 * Holds a coin list reply with an error code, a total line count and a list of CoinConsumeItem,
 * and converts it to and from JCE tagged binary. All three tags are required on read and are
 * written with no condition. The static list prototype tells the decoder the element type for tag
 * 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CoinListResponse extends JceStruct {
    public int errCode;
    public int totLine;
    public ArrayList<CoinConsumeItem> coinList;

    public CoinListResponse() {
        this.errCode = 0;
        this.totLine = 0;
        this.coinList = null;
    }

    public CoinListResponse(int errCode, int totLine, ArrayList<CoinConsumeItem> coinList) {
        this.errCode = 0;
        this.totLine = 0;
        this.coinList = null;
        this.errCode = errCode;
        this.totLine = totLine;
        this.coinList = coinList;
    }

    public void writeTo(JceOutputStream ajce) {
        ajce.write(this.errCode, 0);
        ajce.write(this.totLine, 1);
        // coinList is written with no null check, to match the required read of tag 2. A fresh
        // instance starts with coinList set to null, so callers set the list before writing.
        ajce.write(this.coinList, 2);
    }

    static ArrayList<CoinConsumeItem> cache_coinList;

    static {
        // One sample CoinConsumeItem in the prototype lets the decoder build tag 2 as a list of
        // that type.
        cache_coinList = new ArrayList<CoinConsumeItem>();
        final CoinConsumeItem item = new CoinConsumeItem();
        cache_coinList.add(item);
    }

    public void readFrom(JceInputStream jce) {
        this.errCode = jce.read(this.errCode, 0, true);
        this.totLine = jce.read(this.totLine, 1, true);
        // The list tag is read as required here, unlike the optional list tags in the circle
        // message types.
        this.coinList = (ArrayList<CoinConsumeItem>) jce.read((Object) CoinListResponse.cache_coinList, 2, true);
    }
}
