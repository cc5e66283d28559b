package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * The type Video list response.
 */
public final class VideoListResponse
        extends JceStruct
        implements Cloneable {
    /**
     * Decoding templates. The list holds one sample Poster so stream.read can learn the element
     * type, which Java generics do not keep at runtime. Without that sample element the element
     * type of posterList is unknown.
     */
    static ArrayList<Poster> cache_posterList = new ArrayList();
    static VideoFilter cache_filter;

    static {
        cache_posterList.add(new Poster());
        // cache_filter is created in the same static block, so both templates exist before any
        // readFrom runs.
        cache_filter = new VideoFilter();
    }

    /**
     * The Err code.
     */
    public int errCode = 0;
    /**
     * The Ui type.
     */
    public int uiType = 0;
    /**
     * The Poster list.
     */
    public ArrayList<Poster> posterList = null;
    /**
     * The Filter.
     */
    public VideoFilter filter = null;
    /**
     * The Page context.
     */
    public String pageContext = "";
    /**
     * The Has next page.
     */
    public boolean hasNextPage = true;

    /**
     * Instantiates a new Video list response.
     */
    public VideoListResponse() {
    }

    /**
     * Instantiates a new Video list response.
     *
     * @param errCode the err code
     * @param uiType the ui type
     * @param posterList the poster list
     * @param filter the filter
     * @param pageContext the page context
     * @param hasNextPage the has next page
     */
    public VideoListResponse(int errCode, int uiType, ArrayList<Poster> posterList, VideoFilter filter, String pageContext, boolean hasNextPage) {
        // Stores the given list and filter references. The response shares them with the caller
        // rather than holding its own.
        this.errCode = errCode;
        this.uiType = uiType;
        this.posterList = posterList;
        this.filter = filter;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
    }

    /**
     * Get err code int.
     *
     * @return the int
     */
    public int getErrCode() {
        return this.errCode;
    }

    /**
     * Sets err code.
     *
     * @param errCode the err code
     */
    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    /**
     * Get ui type int.
     *
     * @return the int
     */
    public int getUiType() {
        return this.uiType;
    }

    /**
     * Sets ui type.
     *
     * @param uiType the ui type
     */
    public void setUiType(int uiType) {
        this.uiType = uiType;
    }

    /**
     * Get poster list array list.
     *
     * @return the array list
     */
    public ArrayList<Poster> getPosterList() {
        return this.posterList;
    }

    /**
     * Sets poster list.
     *
     * @param posterList the poster list
     */
    public void setPosterList(ArrayList<Poster> posterList) {
        this.posterList = posterList;
    }

    /**
     * Get filter video filter.
     *
     * @return the video filter
     */
    public VideoFilter getFilter() {
        return this.filter;
    }

    /**
     * Sets filter.
     *
     * @param filter the filter
     */
    public void setFilter(VideoFilter filter) {
        this.filter = filter;
    }

    /**
     * Get page context string.
     *
     * @return the string
     */
    public String getPageContext() {
        return this.pageContext;
    }

    /**
     * Sets page context.
     *
     * @param pageContext the page context
     */
    public void setPageContext(String pageContext) {
        this.pageContext = pageContext;
    }

    /**
     * Get has next page boolean.
     *
     * @return the boolean
     */
    public boolean getHasNextPage() {
        return this.hasNextPage;
    }

    /**
     * Sets has next page.
     *
     * @param hasNextPage the has next page
     */
    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    /**
     * Equals boolean.
     *
     * @param o the object
     * @return the boolean
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        VideoListResponse response = (VideoListResponse) o;
        return (JceUtil.equals(this.errCode, response.errCode)) && (JceUtil.equals(this.uiType, response.uiType)) && (JceUtil.equals(this.posterList, response.posterList)) && (JceUtil.equals(this.filter, response.filter)) && (JceUtil.equals(this.pageContext, response.pageContext)) && (JceUtil.equals(this.hasNextPage, response.hasNextPage));
    }

    /**
     * Hash code int.
     *
     * @return the int
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Clone object.
     *
     * @return the object
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return null;
    }

    /**
     * Write to.
     *
     * @param stream the jce output stream
     */
    public void writeTo(JceOutputStream stream) {
        // errCode, uiType, posterList and hasNextPage are always written. filter and pageContext
        // are written only when non-null.
        stream.write(this.errCode, 0);
        stream.write(this.uiType, 1);
        stream.write(this.posterList, 2);
        if (this.filter != null) {
            stream.write(this.filter, 3);
        }
        if (this.pageContext != null) {
            stream.write(this.pageContext, 4);
        }
        stream.write(this.hasNextPage, 5);
    }

    /**
     * Read from.
     *
     * @param stream the jce input stream
     */
    public void readFrom(JceInputStream stream) {
        // Tags 0, 1 and 2 are read as required. Tags 3, 4 and 5 may be absent. Every tag number
        // here must match writeTo.
        this.errCode = stream.read(this.errCode, 0, true);
        this.uiType = stream.read(this.uiType, 1, true);
        // The decoded list comes from the stream. cache_posterList only supplies the element type.
        // The cast is unchecked, so the element type rests on that template holding a Poster.
        this.posterList = ((ArrayList) stream.read(cache_posterList, 2, true));
        this.filter = ((VideoFilter) stream.read(cache_filter, 3, false));
        this.pageContext = stream.readString(4, false);
        // The current value is passed as the fallback. A missing tag 5 therefore leaves
        // hasNextPage true on a freshly built response, because true is the field default.
        this.hasNextPage = stream.read(this.hasNextPage, 5, false);
    }

    /**
     * Display.
     *
     * @param builder the string builder
     * @param level the level
     */
    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.errCode, "errCode");
        displayer.display(this.uiType, "uiType");
        displayer.display(this.posterList, "posterList");
        displayer.display(this.filter, "filter");
        displayer.display(this.pageContext, "pageContext");
        displayer.display(this.hasNextPage, "hasNextPage");
    }

    /**
     * Display simple.
     *
     * @param builder the string builder
     * @param level the level
     */
    public void displaySimple(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.displaySimple(this.errCode, true);
        displayer.displaySimple(this.uiType, true);
        displayer.displaySimple(this.posterList, true);
        displayer.displaySimple(this.filter, true);
        displayer.displaySimple(this.pageContext, true);
        // Only the last field, hasNextPage, passes false for the separator flag.
        displayer.displaySimple(this.hasNextPage, false);
    }

    /**
     * Class name string.
     *
     * @return the string
     */
    public String className() {
        return "jce.VideoListResponse";
    }

    /**
     * Full class name string.
     *
     * @return the string
     */
    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.VideoListResponse";
    }
}
