/*
 * Home-page response as a JCE struct. errCode, the uiData template lines, pageContext and
 * hasNextPage map to tags 0 to 3 in both writeTo and readFrom, and only errCode must be present
 * when decoding.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GameHomeResponse extends JceStruct {
    /**
     * This prototype list is shared by all instances. Its single TempletLine tells the reader
     * which element type to build for tag 1.
     */
    static ArrayList<TempletLine> cache_uiData = new ArrayList<>();
    public boolean hasNextPage;
    public int errCode = 0;
    public ArrayList<TempletLine> uiData = null;
    public String pageContext = "";

    static {
        cache_uiData.add(new TempletLine());
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.uiData != null) {
            jceOutputStream.write(this.uiData, 1);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 2);
        }
        jceOutputStream.write(this.hasNextPage, 3);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.uiData = (ArrayList) jceInputStream.read(cache_uiData, 1, false);
        this.pageContext = jceInputStream.readString(2, false);
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, false);
    }

    /**
     * hasNextPage starts true. Because readFrom passes the current value as the default, it stays
     * true when tag 3 is absent.
     */
    public GameHomeResponse() {
        this.hasNextPage = true;
    }

    public GameHomeResponse(int errCode, ArrayList<TempletLine> uiData, String pageContext, boolean hasNextPage) {
        this.hasNextPage = true;
        this.errCode = errCode;
        this.uiData = uiData;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
    }
}
