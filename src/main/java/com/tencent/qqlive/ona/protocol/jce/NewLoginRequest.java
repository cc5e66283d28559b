/*
 * Login request made of a list of current login tokens, a source code, device info and an app
 * type, encoded as JCE tags 0 to 3. Every tag is optional on read. writeTo skips the token list
 * and device info when null but always writes the two numbers. Token entries and the device info
 * are decoded through the static CurLoginToken and STDevInfo templates.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class NewLoginRequest extends JceStruct {
    static ArrayList<CurLoginToken> cache_curLoginTokenList;
    static STDevInfo cache_stDevInfo;
    public ArrayList<CurLoginToken> curLoginTokenList;
    public STDevInfo stDevInfo;
    public int from;
    public long dwAppType;

    public NewLoginRequest() {
        this.curLoginTokenList = null;
        this.from = 0;
        this.stDevInfo = null;
        this.dwAppType = 0L;
    }

    /**
     * Takes the fields in tag order; the list and device info are kept by reference.
     */
    public NewLoginRequest(final ArrayList<CurLoginToken> curLoginTokenList, final int from, final STDevInfo stDevInfo, final long dwAppType) {
        this.curLoginTokenList = null;
        this.from = 0;
        this.stDevInfo = null;
        this.dwAppType = 0L;
        this.curLoginTokenList = curLoginTokenList;
        this.from = from;
        this.stDevInfo = stDevInfo;
        this.dwAppType = dwAppType;
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        if (this.curLoginTokenList != null) {
            jceOutputStream.write(this.curLoginTokenList, 0);
        }
        jceOutputStream.write(this.from, 1);
        if (this.stDevInfo != null) {
            jceOutputStream.write(this.stDevInfo, 2);
        }
        jceOutputStream.write(this.dwAppType, 3);
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.curLoginTokenList = (ArrayList<CurLoginToken>)jceInputStream.read(NewLoginRequest.cache_curLoginTokenList, 0, false);
        this.from = jceInputStream.read(this.from, 1, false);
        this.stDevInfo = (STDevInfo)jceInputStream.read(NewLoginRequest.cache_stDevInfo, 2, false);
        this.dwAppType = jceInputStream.read(this.dwAppType, 3, false);
    }

    static {
        (NewLoginRequest.cache_curLoginTokenList = new ArrayList<CurLoginToken>()).add(new CurLoginToken());
        // The templates are built once per class load and shared by all instances. The list holds
        // one CurLoginToken so the stream knows the entry type.
        NewLoginRequest.cache_stDevInfo = new STDevInfo();
    }
}
