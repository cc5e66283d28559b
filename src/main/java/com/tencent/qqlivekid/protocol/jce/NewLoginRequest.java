/*
 * Builds a login request on Jce tags 0 to 3 from a list of CurLoginToken entries, a from code, an
 * STDevInfo device record and an app type. Every tag is optional on decode, so a stream with none
 * of them yields an instance holding its defaults. readFrom relies on the static prototypes from
 * the static block to know which element and struct types to decode. writeTo omits the list and
 * the device record when null, but always writes the two numbers.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class NewLoginRequest extends JceStruct implements Cloneable {
    /**
     * Decode prototype for tag 0. It holds one blank CurLoginToken so the reader learns the
     * element type.
     */
    static ArrayList<CurLoginToken> cache_curLoginTokenList;
    /**
     * Decode prototype for tag 2, telling the reader which struct type to build.
     */
    static STDevInfo cache_stDevInfo;
    public long dwAppType;
    public ArrayList<CurLoginToken> curLoginTokenList;
    public int from;
    public STDevInfo stDevInfo;

    public NewLoginRequest() {
        this.curLoginTokenList = null;
        this.from = 0;
        this.stDevInfo = null;
        this.dwAppType = 0L;
    }

    /**
     * Defaults first, then arguments. A null list or stDevInfo stays null, and writeTo then leaves
     * tag 0 or tag 2 out.
     */
    public NewLoginRequest(ArrayList<CurLoginToken> curLoginTokenList, int from, STDevInfo stDevInfo, long dwAppType) {
        this.curLoginTokenList = null;
        this.from = 0;
        this.stDevInfo = null;
        this.dwAppType = 0L;
        this.curLoginTokenList = curLoginTokenList;
        this.from = from;
        this.stDevInfo = stDevInfo;
        this.dwAppType = dwAppType;
    }

    /**
     * A shallow copy: the clone shares the same token list and STDevInfo, so changes made through
     * one instance show through the other.
     */
    public Object clone() {
        try {
            return (NewLoginRequest)super.clone();
        }
        catch(CloneNotSupportedException e) {
            return null;
        }
    }

    public String className() {
        return "jce.NewLoginRequest";
    }

    @Override
    public void display(StringBuilder stringBuilder, int level) {
        JceDisplayer displayer = new JceDisplayer(stringBuilder, level);
        displayer.display(this.curLoginTokenList, "curLoginTokenList");
        displayer.display(this.from, "from");
        displayer.display(this.stDevInfo, "stDevInfo");
        displayer.display(this.dwAppType, "dwAppType");
    }

    @Override
    public void displaySimple(StringBuilder stringBuilder, int level) {
        JceDisplayer displayer = new JceDisplayer(stringBuilder, level);
        // Order follows the tags; a separator follows each value except dwAppType, the last.
        displayer.displaySimple(this.curLoginTokenList, true);
        displayer.displaySimple(this.from, true);
        displayer.displaySimple(this.stDevInfo, true);
        displayer.displaySimple(this.dwAppType, false);
    }

    @Override
    public boolean equals(Object object) {
        if(object == null) {
            return false;
        }
        NewLoginRequest other = (NewLoginRequest)object;
        // The list and the device record are compared through JceUtil together with the two
        // numbers.
        return JceUtil.equals(this.curLoginTokenList, other.curLoginTokenList) && JceUtil.equals(this.from, other.from) && JceUtil.equals(this.stDevInfo, other.stDevInfo) && JceUtil.equals(this.dwAppType, other.dwAppType);
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.NewLoginRequest";
    }

    public ArrayList<CurLoginToken> getCurLoginTokenList() {
        return this.curLoginTokenList;
    }

    public long getDwAppType() {
        return this.dwAppType;
    }

    public int getFrom() {
        return this.from;
    }

    public STDevInfo getStDevInfo() {
        return this.stDevInfo;
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        }
        catch(Exception exception) {
            exception.printStackTrace();
            return 0;
        }
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        // The list is optional; the static prototype supplies its element type.
        this.curLoginTokenList = (ArrayList<CurLoginToken>)inputStream.read(NewLoginRequest.cache_curLoginTokenList, 0, false);
        // The current value is the default, so an absent tag 1 leaves from unchanged, 0 on a new
        // instance; dwAppType on tag 3 works the same way.
        this.from = inputStream.read(this.from, 1, false);
        // The device record is optional and decoded as the prototype's type.
        this.stDevInfo = (STDevInfo)inputStream.read(NewLoginRequest.cache_stDevInfo, 2, false);
        this.dwAppType = inputStream.read(this.dwAppType, 3, false);
    }

    public void setCurLoginTokenList(ArrayList<CurLoginToken> curLoginTokenList) {
        this.curLoginTokenList = curLoginTokenList;
    }

    public void setDwAppType(long dwAppType) {
        this.dwAppType = dwAppType;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setStDevInfo(STDevInfo stDevInfo) {
        this.stDevInfo = stDevInfo;
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        // The list is written only when non-null, since tag 0 is optional on read.
        ArrayList<CurLoginToken> curLoginTokenList = this.curLoginTokenList;
        if(curLoginTokenList != null) {
            outputStream.write(curLoginTokenList, 0);
        }
        // from and dwAppType are primitives and are always written, even when 0.
        outputStream.write(this.from, 1);
        STDevInfo stDevInfo = this.stDevInfo;
        if(stDevInfo != null) {
            outputStream.write(stDevInfo, 2);
        }
        outputStream.write(this.dwAppType, 3);
    }

    static {
        // The list prototype holds exactly one element, the shape the reader uses for the element
        // type.
        ArrayList<CurLoginToken> list = new ArrayList<CurLoginToken>();
        NewLoginRequest.cache_curLoginTokenList = list;
        list.add(new CurLoginToken());
        NewLoginRequest.cache_stDevInfo = new STDevInfo();
    }
}
