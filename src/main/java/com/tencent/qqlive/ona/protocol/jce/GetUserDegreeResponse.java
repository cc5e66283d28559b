/*
 * Holds a page of grouped degree items, with an error code, a paging string and a more-pages flag,
 * encoded as JCE tags 0 to 3. Only the error code is required when decoding.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetUserDegreeResponse extends JceStruct {
    /**
     * This is a static, one-element template list shared by every instance. It is passed to the
     * reader so that tag 1 can be decoded into DegreeItemList elements.
     */
    static ArrayList<DegreeItemList> cache_degreeGroup = null;
    public int errCode = 0;
    public ArrayList<DegreeItemList> degreeGroup;
    public String pageContext;
    public boolean hasNextPage;

    /**
     * hasNextPage starts as true. A decoded reply that omits tag 3 therefore keeps reporting
     * another page.
     */
    public GetUserDegreeResponse() {
        this.degreeGroup = null;
        this.pageContext = "";
        this.hasNextPage = true;
    }

    /**
     * The fields are set to their defaults first and then overwritten by the arguments, so the end
     * state matches the arguments.
     */
    public GetUserDegreeResponse(int errCode, ArrayList<DegreeItemList> degreeGroup, String pageContext, boolean hasNextPage) {
        this.degreeGroup = null;
        this.pageContext = "";
        this.hasNextPage = true;
        this.errCode = errCode;
        this.degreeGroup = degreeGroup;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.degreeGroup != null) {
            jceOutputStream.write(this.degreeGroup, 1);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 2);
        }
        jceOutputStream.write(this.hasNextPage, 3);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.degreeGroup = (ArrayList) jceInputStream.read((Object) cache_degreeGroup, 1, false);
        this.pageContext = jceInputStream.readString(2, false);
        // The current value is passed as the fallback. With a fresh instance and no tag 3,
        // hasNextPage stays true, while a reused instance keeps whatever it held before.
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, false);
    }

    static {
        cache_degreeGroup = new ArrayList();
        cache_degreeGroup.add(new DegreeItemList());
    }
}
