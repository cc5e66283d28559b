/*
 * Response carrying one page of video items for a feed detail page, with an error code, a
 * next-page context and flag, two int settings and a module title. Only errCode at tag 0 is
 * required; tags 1 to 6 are optional and mirror writeTo. A static one-element list tells the
 * decoder that tag 2 holds VideoItemData entries.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FeedDetailVideoListResponse extends JceStruct
{

    public FeedDetailVideoListResponse()
    {
        errCode = 0;
        pageContext = "";
        videoList = null;
        // hasNextPage starts true, and readFrom passes the current value as the default, so a
        // reply without tag 3 decodes as having another page.
        hasNextPage = true;
        extraInfoFlag = 0;
        uiType = 0;
        moduleTitle = "";
    }

    public FeedDetailVideoListResponse(int errCode, String pageContext, ArrayList<VideoItemData> videoList, boolean hasNextPage, int extraInfoFlag, int uiType, 
            String moduleTitle)
    {
        this.errCode = 0;
        this.pageContext = "";
        this.videoList = null;
        this.hasNextPage = true;
        this.extraInfoFlag = 0;
        this.uiType = 0;
        this.moduleTitle = "";
        this.errCode = errCode;
        this.pageContext = pageContext;
        this.videoList = videoList;
        this.hasNextPage = hasNextPage;
        this.extraInfoFlag = extraInfoFlag;
        this.uiType = uiType;
        this.moduleTitle = moduleTitle;
    }

    @Override
    public void writeTo(JceOutputStream stream)
    {
        stream.write(errCode, 0);
        if(pageContext != null)
            stream.write(pageContext, 1);
        // A null videoList omits tag 2 instead of writing an empty list.
        if(videoList != null)
            stream.write(videoList, 2);
        stream.write(hasNextPage, 3);
        // extraInfoFlag and uiType are primitives, so they are always written, even when 0.
        stream.write(extraInfoFlag, 4);
        stream.write(uiType, 5);
        if(moduleTitle != null)
            stream.write(moduleTitle, 6);
    }

    @Override
    public void readFrom(JceInputStream stream)
    {
        errCode = stream.read(errCode, 0, true);
        pageContext = stream.readString(1, false);
        videoList = (ArrayList)stream.read(cache_videoList, 2, false);
        hasNextPage = stream.read(hasNextPage, 3, false);
        extraInfoFlag = stream.read(extraInfoFlag, 4, false);
        // Missing optional int tags keep their current values, which are 0 for a
        // default-constructed response.
        uiType = stream.read(uiType, 5, false);
        moduleTitle = stream.readString(6, false);
    }

    public int errCode;
    public String pageContext;
    public ArrayList<VideoItemData> videoList;
    public boolean hasNextPage;
    public int extraInfoFlag;
    public int uiType;
    public String moduleTitle;
    static ArrayList<VideoItemData> cache_videoList;

    static 
    {
        cache_videoList = new ArrayList<>();
        VideoItemData data = new VideoItemData();
        cache_videoList.add(data);
    }
}
