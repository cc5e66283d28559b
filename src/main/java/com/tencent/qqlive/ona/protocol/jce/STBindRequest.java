/*
 * Builds a bind request from a login type, a list of current login tokens, a source code and a
 * page text, as a JCE struct with tags 0 to 3. Only BindLoginType is required when read; the list
 * and string are skipped on write when null, and the int at tag 2 is always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class STBindRequest extends JceStruct {
    static ArrayList<CurLoginToken> cache_curLoginTokenList = new ArrayList<>();
    public int BindLoginType = 0;
    public ArrayList<CurLoginToken> curLoginTokenList = null;
    public int from = 0;
    public String pagetext = "";

    public STBindRequest() {
    }

    public STBindRequest(int bindLoginType, ArrayList<CurLoginToken> curLoginTokenList, int from, String pagetext) {
        this.BindLoginType = bindLoginType;
        this.curLoginTokenList = curLoginTokenList;
        this.from = from;
        this.pagetext = pagetext;
    }

    static {
        // One sample token in the shared list tells the reader the element type for tag 1.
        cache_curLoginTokenList.add(new CurLoginToken());
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.BindLoginType, 0);
        if (this.curLoginTokenList != null) {
            jceOutputStream.write(this.curLoginTokenList, 1);
        }
        jceOutputStream.write(this.from, 2);
        if (this.pagetext != null) {
            jceOutputStream.write(this.pagetext, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.BindLoginType = jceInputStream.read(this.BindLoginType, 0, true);
        this.curLoginTokenList = (ArrayList) jceInputStream.read(cache_curLoginTokenList, 1, false);
        // An absent tag 2 leaves from at its current value.
        this.from = jceInputStream.read(this.from, 2, false);
        this.pagetext = jceInputStream.readString(3, false);
    }
}
