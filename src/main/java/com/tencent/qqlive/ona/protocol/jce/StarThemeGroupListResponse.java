/*
 * One page of star theme groups, read and written with JCE: a result code, banner images, the
 * groups, a next-page flag and a page context. The result code at tag 0 is the only required
 * field. The two lists are decoded against one-element prototype lists built in the static block,
 * which set the element types.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class StarThemeGroupListResponse extends JceStruct {
    static ArrayList<VideoImage> cache_bannerImageList = new ArrayList<>();
    /**
     * This prototype is created in the static block rather than at declaration, unlike the banner
     * prototype. Either way, it holds one StarThemeGroupItem before any readFrom call.
     */
    static ArrayList<StarThemeGroupItem> cache_groupList;
    public ArrayList<VideoImage> bannerImageList;
    public int errCode;
    public ArrayList<StarThemeGroupItem> groupList;
    public boolean hasNextPage;
    public String pageContext;

    static {
        cache_bannerImageList.add(new VideoImage());
        cache_groupList = new ArrayList<>();
        cache_groupList.add(new StarThemeGroupItem());
    }

    public StarThemeGroupListResponse() {
        this.errCode = 0;
        this.bannerImageList = null;
        this.groupList = null;
        this.hasNextPage = true;
        this.pageContext = "";
    }

    public StarThemeGroupListResponse(int errCode, ArrayList<VideoImage> bannerImageList, ArrayList<StarThemeGroupItem> groupList, boolean hasNextPage, String pageContext) {
        this.errCode = 0;
        this.bannerImageList = null;
        this.groupList = null;
        this.hasNextPage = true;
        this.pageContext = "";
        this.errCode = errCode;
        this.bannerImageList = bannerImageList;
        this.groupList = groupList;
        this.hasNextPage = hasNextPage;
        this.pageContext = pageContext;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.bannerImageList != null) {
            jceOutputStream.write(this.bannerImageList, 1);
        }
        if (this.groupList != null) {
            jceOutputStream.write(this.groupList, 2);
        }
        // The flag and the page context use tags 4 and 5, and readFrom reads those same tags. Tag
        // 3 is used by neither method, so any change to these numbers must be made on both sides
        // together.
        jceOutputStream.write(this.hasNextPage, 4);
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 5);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.bannerImageList = (ArrayList) jceInputStream.read(cache_bannerImageList, 1, false);
        this.groupList = (ArrayList) jceInputStream.read(cache_groupList, 2, false);
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 4, false);
        this.pageContext = jceInputStream.readString(5, false);
    }
}
