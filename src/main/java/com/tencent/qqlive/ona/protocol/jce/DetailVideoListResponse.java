/*
 * Decodes and encodes a video-list page response in JCE tagged form, tags 0 to 10. A list of
 * VideoItemData, a map of VideoIntroduction values, and several nested structs (details, title,
 * load-more action, page description) are tagged with paging state and two integer display flags.
 * errCode at tag 0 is the only required tag on read. writeTo skips each object field that is null
 * but always emits the primitive tags 0, 3, 8 and 9. The static cache_ fields are type templates
 * that readFrom passes to the decoder, one per object-typed tag.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class DetailVideoListResponse extends JceStruct {
    static VideoMoreDetails cache_detailMoreInfo;
    static TextAction cache_pageDesc;
    static ArrayList<VideoItemData> cache_videoList;
    static ONALoadMoreAction cache_moreAction;
    /**
     * Map template: its single placeholder entry tells the decoder to build String keys with
     * VideoIntroduction values for tag 6.
     */
    static Map<String, VideoIntroduction> cache_introductionMap;
    static ONAPosterTitle cache_title;
    public int errCode = 0;
    public String pageContext = "";
    public ArrayList<VideoItemData> videoList = null;
    public boolean hasNextPage = true;
    public VideoMoreDetails detailMoreInfo = null;
    public ONAPosterTitle title = null;
    public Map<String, VideoIntroduction> introductionMap = null;
    public ONALoadMoreAction moreAction = null;
    public int uiType = 0;
    public int fetchDataType = 0;
    public TextAction pageDesc = null;

    static {
        // One placeholder element per template collection is enough for the decoder to learn the
        // element type. The struct templates are plain default instances.
        cache_videoList = new ArrayList<>();
        cache_videoList.add(new VideoItemData());
        cache_detailMoreInfo = new VideoMoreDetails();
        cache_title = new ONAPosterTitle();
        cache_introductionMap = new HashMap<>();
        cache_introductionMap.put("", new VideoIntroduction());
        cache_moreAction = new ONALoadMoreAction();
        cache_pageDesc = new TextAction();
    }

    public final void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        if (this.pageContext != null) {
            _os.write(this.pageContext, 1);
        }
        if (this.videoList != null) {
            _os.write(this.videoList, 2);
        }
        // hasNextPage, uiType and fetchDataType are primitives, so they have no null guard and are
        // written every time.
        _os.write(this.hasNextPage, 3);
        if (this.detailMoreInfo != null) {
            _os.write(this.detailMoreInfo, 4);
        }
        if (this.title != null) {
            _os.write(this.title, 5);
        }
        if (this.introductionMap != null) {
            _os.write(this.introductionMap, 6);
        }
        if (this.moreAction != null) {
            _os.write(this.moreAction, 7);
        }
        _os.write(this.uiType, 8);
        _os.write(this.fetchDataType, 9);
        if (this.pageDesc != null) {
            _os.write(this.pageDesc, 10);
        }
    }

    public final void readFrom(JceInputStream _is) {
        // Tag 0 is required. For tags 3, 8 and 9, the current field value is the fallback when the
        // tag is absent, so a new instance keeps true, 0 and 0.
        this.errCode = _is.read(this.errCode, 0, true);
        this.pageContext = _is.readString(1, false);
        this.videoList = (ArrayList) _is.read(cache_videoList, 2, false);
        this.hasNextPage = _is.read(this.hasNextPage, 3, false);
        this.detailMoreInfo = (VideoMoreDetails) _is.read(cache_detailMoreInfo, 4, false);
        this.title = (ONAPosterTitle) _is.read(cache_title, 5, false);
        // The decoded map at tag 6 is cast to the raw Map type and assigned. cache_introductionMap
        // only guides key and value types.
        this.introductionMap = (Map) _is.read(cache_introductionMap, 6, false);
        this.moreAction = (ONALoadMoreAction) _is.read(cache_moreAction, 7, false);
        this.uiType = _is.read(this.uiType, 8, false);
        this.fetchDataType = _is.read(this.fetchDataType, 9, false);
        this.pageDesc = (TextAction) _is.read(cache_pageDesc, 10, false);
    }

    public DetailVideoListResponse() {
    }

    public DetailVideoListResponse(int errCode, String pageContext, ArrayList<VideoItemData> videoList, boolean hasNextPage, VideoMoreDetails detailMoreInfo, ONAPosterTitle title, Map<String, VideoIntroduction> introductionMap, ONALoadMoreAction moreAction, int uiType, int fetchDataType, TextAction pageDesc) {
        this.errCode = errCode;
        this.pageContext = pageContext;
        this.videoList = videoList;
        this.hasNextPage = hasNextPage;
        this.detailMoreInfo = detailMoreInfo;
        this.title = title;
        this.introductionMap = introductionMap;
        this.moreAction = moreAction;
        this.uiType = uiType;
        this.fetchDataType = fetchDataType;
        this.pageDesc = pageDesc;
    }
}
