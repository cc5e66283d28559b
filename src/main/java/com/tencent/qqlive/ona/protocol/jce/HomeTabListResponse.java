/*
 * Response holding an errCode, a list of HomeTabData tabs and a version, encoded as JCE tags 0, 1
 * and 2. errCode is required on read, while the list and version are optional, and writeTo skips a
 * null list. The list is decoded using a static one-element template list whose HomeTabData
 * element tells the reader the item type.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class HomeTabListResponse extends JceStruct {
    static ArrayList<HomeTabData> cache_homeTabList = new ArrayList<>();
    public int errCode = 0;
    public ArrayList<HomeTabData> homeTabList = null;
    public int version = 0;

    public HomeTabListResponse() {
    }

    public HomeTabListResponse(int errCode, ArrayList<HomeTabData> homeTabList, int version) {
        this.errCode = errCode;
        this.homeTabList = homeTabList;
        this.version = version;
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.homeTabList != null) {
            jceOutputStream.write(this.homeTabList, 1);
        }
        jceOutputStream.write(this.version, 2);
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.homeTabList = (ArrayList) jceInputStream.read(cache_homeTabList, 1, false);
        this.version = jceInputStream.read(this.version, 2, false);
    }

    static {
        // Each decoded HomeTabData item reads its own required tags 0 to 4, so a single tab
        // missing one of them makes the whole response read throw.
        cache_homeTabList.add(new HomeTabData());
    }
}
