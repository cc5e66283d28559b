/*
 * Response struct for a page of posters under tags 0 to 6: an error code, a UI type, the poster
 * list, an optional filter and filter list, a page cursor string and a next-page flag. readFrom
 * requires tags 0, 1 and 2 and treats the rest as optional. writeTo always emits tags 0, 1, 2 and
 * 5 and skips a null filter, pageContext or filterList. The static cache_ fields are built once in
 * the static block and are shared by every instance.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class VideoListResponse extends JceStruct {
    /**
     * One-element template list passed to the stream for tag 2 so it has a Poster element type to
     * decode into; it is shared by all instances.
     */
    static ArrayList<Poster> cache_posterList;
    static VideoFilter cache_filter;
    static ArrayList<VideoFilter> cache_filterList;
    public int errCode;
    public int uiType;
    public ArrayList<Poster> posterList;
    public VideoFilter filter;
    public String pageContext;
    public boolean hasNextPage;
    public ArrayList<VideoFilter> filterList;
    
    public VideoListResponse() {
        this.errCode = 0;
        this.uiType = 0;
        this.posterList = null;
        this.filter = null;
        this.pageContext = "";
        // hasNextPage starts true, so a fresh response reports another page until a value is set
        // or read.
        this.hasNextPage = true;
        this.filterList = null;
    }
    
    public VideoListResponse(final int errCode, final int uiType, final ArrayList<Poster> posterList, final VideoFilter filter, final String pageContext, final boolean hasNextPage, final ArrayList<VideoFilter> filterList) {
        this.errCode = 0;
        this.uiType = 0;
        this.posterList = null;
        this.filter = null;
        this.pageContext = "";
        this.hasNextPage = true;
        this.filterList = null;
        this.errCode = errCode;
        this.uiType = uiType;
        this.posterList = posterList;
        this.filter = filter;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
        this.filterList = filterList;
    }
    
    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.uiType, 1);
        // posterList has no null guard, which matches readFrom requiring tag 2.
        jceOutputStream.write(this.posterList, 2);
        if (this.filter != null) {
            jceOutputStream.write(this.filter, 3);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 4);
        }
        // The boolean is written every time, even though readFrom reads tag 5 as optional.
        jceOutputStream.write(this.hasNextPage, 5);
        if (this.filterList != null) {
            jceOutputStream.write(this.filterList, 6);
        }
    }
    
    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.uiType = jceInputStream.read(this.uiType, 1, true);
        // The cached list supplies the type to decode into, and the cast result replaces
        // posterList.
        this.posterList = (ArrayList<Poster>) jceInputStream.read(VideoListResponse.cache_posterList, 2, true);
        this.filter = (VideoFilter) jceInputStream.read(VideoListResponse.cache_filter, 3, false);
        this.pageContext = jceInputStream.readString(4, false);
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 5, false);
        this.filterList = (ArrayList<VideoFilter>) jceInputStream.read(VideoListResponse.cache_filterList, 6, false);
    }
    
    static {
        VideoListResponse.cache_posterList = new ArrayList<Poster>();
        VideoListResponse.cache_posterList.add(new Poster());
        VideoListResponse.cache_filter = new VideoFilter();
        VideoListResponse.cache_filterList = new ArrayList<VideoFilter>();
        VideoListResponse.cache_filterList.add(new VideoFilter());
    }
}
