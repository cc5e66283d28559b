/*
 * Holds a page of channel data returned to the client as a JCE struct: error code, next-page flag
 * and page context are required (tags 0 to 2), and 17 optional fields follow at tags 3 to 19.
 * writeTo emits tags in ascending order, writing an optional object only when non-null, and
 * readFrom reads the same tags back, keeping each field's default when a tag is absent. The static
 * cache_ fields act as shared type prototypes for the lists and nested structs.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ChannelDataResponse extends JceStruct {
    static ChannelEventInfo cache_eventItem = null;
    static SearchHotWordInfo cache_hotWordInfo = null;
    /**
     * The placeholder TempletLine added below tells the list reader that tag 3 decodes into
     * TempletLine elements.
     */
    static ArrayList<TempletLine> cache_data = new ArrayList<>();
    static ArrayList<String> cache_adContext = null;
    static ChannelInsertItem cache_channelInsertItem = null;
    static ChannnelExtraInfo cache_channnelExtraInfo = null;
    static PromotionEventInfo cache_promotionInfo = null;
    public ArrayList<TempletLine> data = null;
    public int dataType = 0;
    /**
     * Starts true, but tag 1 is required when reading, so a decoded response always carries the
     * sender's value.
     */
    public boolean hasNextPage = true;
    public int timeOut = 0;
    public SearchHotWordInfo hotWordInfo = null;
    public String reportContext = "";
    public String refreshWording = "";
    /**
     * Defaults to -1 rather than 0; since tag 13 is read with its current value as fallback, a
     * message without that tag leaves autoPlayIndex at -1.
     */
    public int autoPlayIndex = -1;
    public int showLastReadPositionFlag = 0;
    public int errCode = 0;
    public byte flowLayoutType = 0;
    public String pageContext = "";
    public ChannelEventInfo eventItem = null;
    public ArrayList<String> adContext = null;
    public PromotionEventInfo promotionInfo = null;
    public ChannnelExtraInfo channnelExtraInfo = null;
    public ChannelInsertItem channelInsertItem = null;
    public int refreshType = 0;
    public String refreshContext = "";
    public byte optType = 0;

    static {
        cache_data.add(new TempletLine());
        cache_hotWordInfo = new SearchHotWordInfo();
        cache_eventItem = new ChannelEventInfo();
        cache_adContext = new ArrayList<>();
        cache_adContext.add("");
        cache_promotionInfo = new PromotionEventInfo();
        cache_channnelExtraInfo = new ChannnelExtraInfo();
        cache_channelInsertItem = new ChannelInsertItem();
    }

    public ChannelDataResponse() {
    }

    /**
     * Parameters follow tag order 0 to 19, for example flowLayoutType is the last argument and the
     * last tag, not the declaration order of the fields.
     */
    public ChannelDataResponse(int errCode, boolean hasNextPage, String pageContext, ArrayList<TempletLine> data, String refreshContext, String refreshWording, byte optType, int refreshType, SearchHotWordInfo hotWordInfo, int dataType, int showLastReadPositionFlag, String reportContext, int timeOut, int autoPlayIndex, ChannelEventInfo eventItem, ArrayList<String> adContext, PromotionEventInfo promotionInfo, ChannnelExtraInfo channnelExtraInfo, ChannelInsertItem channelInsertItem, byte flowLayoutType) {
        this.errCode = errCode;
        this.hasNextPage = hasNextPage;
        this.pageContext = pageContext;
        this.data = data;
        this.refreshContext = refreshContext;
        this.refreshWording = refreshWording;
        this.optType = optType;
        this.refreshType = refreshType;
        this.hotWordInfo = hotWordInfo;
        this.dataType = dataType;
        this.showLastReadPositionFlag = showLastReadPositionFlag;
        this.reportContext = reportContext;
        this.timeOut = timeOut;
        this.autoPlayIndex = autoPlayIndex;
        this.eventItem = eventItem;
        this.adContext = adContext;
        this.promotionInfo = promotionInfo;
        this.channnelExtraInfo = channnelExtraInfo;
        this.channelInsertItem = channelInsertItem;
        this.flowLayoutType = flowLayoutType;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        _os.write(this.hasNextPage, 1);
        // pageContext is written without a null check, unlike the optional strings after it,
        // because tag 2 is required on reading.
        _os.write(this.pageContext, 2);
        if (this.data != null) {
            _os.write(this.data, 3);
        }
        if (this.refreshContext != null) {
            _os.write(this.refreshContext, 4);
        }
        if (this.refreshWording != null) {
            _os.write(this.refreshWording, 5);
        }
        // Byte and int fields such as optType and refreshType are always written, so they appear
        // even when they still hold 0.
        _os.write(this.optType, 6);
        _os.write(this.refreshType, 7);
        if (this.hotWordInfo != null) {
            _os.write(this.hotWordInfo, 8);
        }
        _os.write(this.dataType, 9);
        _os.write(this.showLastReadPositionFlag, 10);
        if (this.reportContext != null) {
            _os.write(this.reportContext, 11);
        }
        _os.write(this.timeOut, 12);
        _os.write(this.autoPlayIndex, 13);
        if (this.eventItem != null) {
            _os.write(this.eventItem, 14);
        }
        if (this.adContext != null) {
            _os.write(this.adContext, 15);
        }
        if (this.promotionInfo != null) {
            _os.write(this.promotionInfo, 16);
        }
        if (this.channnelExtraInfo != null) {
            _os.write(this.channnelExtraInfo, 17);
        }
        if (this.channelInsertItem != null) {
            _os.write(this.channelInsertItem, 18);
        }
        _os.write(this.flowLayoutType, 19);
    }

    public void readFrom(JceInputStream _is) {
        // Tags 0 to 2 are required, so a message missing any of them makes readFrom fail before
        // the optional fields are reached.
        this.errCode = _is.read(this.errCode, 0, true);
        this.hasNextPage = _is.read(this.hasNextPage, 1, true);
        this.pageContext = _is.readString(2, true);
        // Reading with the shared prototype returns a newly decoded list of TempletLine, so the
        // result can be kept without touching cache_data.
        this.data = (ArrayList) _is.read(cache_data, 3, false);
        this.refreshContext = _is.readString(4, false);
        this.refreshWording = _is.readString(5, false);
        this.optType = _is.read(this.optType, 6, false);
        this.refreshType = _is.read(this.refreshType, 7, false);
        this.hotWordInfo = (SearchHotWordInfo) _is.read(cache_hotWordInfo, 8, false);
        this.dataType = _is.read(this.dataType, 9, false);
        this.showLastReadPositionFlag = _is.read(this.showLastReadPositionFlag, 10, false);
        this.reportContext = _is.readString(11, false);
        this.timeOut = _is.read(this.timeOut, 12, false);
        // A missing tag 13 returns the passed-in value, so on a freshly built object autoPlayIndex
        // stays -1.
        this.autoPlayIndex = _is.read(this.autoPlayIndex, 13, false);
        this.eventItem = (ChannelEventInfo) _is.read(cache_eventItem, 14, false);
        this.adContext = (ArrayList) _is.read(cache_adContext, 15, false);
        this.promotionInfo = (PromotionEventInfo) _is.read(cache_promotionInfo, 16, false);
        this.channnelExtraInfo = (ChannnelExtraInfo) _is.read(cache_channnelExtraInfo, 17, false);
        this.channelInsertItem = (ChannelInsertItem) _is.read(cache_channelInsertItem, 18, false);
        // flowLayoutType at tag 19 is the last field; a new field would take tag 20 and be
        // appended after it here and in writeTo.
        this.flowLayoutType = _is.read(this.flowLayoutType, 19, false);
    }
}
