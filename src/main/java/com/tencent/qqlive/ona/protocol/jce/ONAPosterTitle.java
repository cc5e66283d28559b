/*
 * Describes a poster title block: title and subtitle texts with colours, a click Action, two
 * MarkLabel lists, an image, styling and CSS data, an insert item, right-side action bar info,
 * promotion app details and several int type codes. writeTo and readFrom map these to JCE tags 0
 * to 20 in the same order, which is the constructor's argument order. Only the title at tag 0 is
 * required on read and written unconditionally. Every other reference field is skipped on write
 * when null and read as optional, and the primitives (style and four ints) are always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAPosterTitle extends JceStruct {
    /**
     * cache_action is created inline and the other single-struct templates are created in the
     * static block below. Each is passed to readFrom as the type template for its tag.
     */
    static Action cache_action = new Action();
    static ChannelInsertItem cache_channelInsertItem;
    static VideoImage cache_imag;
    /**
     * Two separate MarkLabel template lists back tags 3 and 5. The static block gives each list
     * one element, so the stream has an element type to decode with.
     */
    static ArrayList<MarkLabel> cache_markLabelList = new ArrayList<>();
    static ONAViewCSS cache_onaCSS;
    static PromotionAppDetail cache_promotionAppInfo;
    static ActionBarInfo cache_rightChainInfo;
    static ArrayList<MarkLabel> cache_subMarkLabelList = new ArrayList<>();
    public String bgColor = "";
    public Action action = null;
    public ChannelInsertItem channelInsertItem = null;
    public int extraInfoType = 0;
    public VideoImage imag = null;
    public int imagUIType = 0;
    public ArrayList<MarkLabel> markLabelList = null;
    public ONAViewCSS onaCSS = null;
    public PromotionAppDetail promotionAppInfo = null;
    public String reportKey = "";
    public String reportParams = "";
    public ActionBarInfo rightChainInfo = null;
    public int rightChainType = 0;
    /**
     * style is a single byte on the wire at tag 4.
     */
    public byte style = 0;
    public ArrayList<MarkLabel> subMarkLabelList = null;
    public String subTitle = "";
    public String subTitleColor = "";
    public String subhead = "";
    public String title = "";
    public String titleColor = "";
    public int uiType = 0;

    static {
        cache_markLabelList.add(new MarkLabel());
        cache_subMarkLabelList.add(new MarkLabel());
        cache_imag = new VideoImage();
        cache_onaCSS = new ONAViewCSS();
        cache_channelInsertItem = new ChannelInsertItem();
        cache_rightChainInfo = new ActionBarInfo();
        cache_promotionAppInfo = new PromotionAppDetail();
    }

    public ONAPosterTitle() {
    }

    /**
     * Arguments follow tag order 0 to 20, while the fields above are declared in a different
     * order. Match a field to its tag through this parameter list or writeTo, not the
     * declarations.
     */
    public ONAPosterTitle(String title, String subhead, Action action, ArrayList<MarkLabel> markLabelList, byte style, ArrayList<MarkLabel> subMarkLabelList, String reportParams, String subTitle, VideoImage imag, String reportKey, String titleColor, String bgColor, int uiType, ONAViewCSS onaCSS, ChannelInsertItem channelInsertItem, ActionBarInfo rightChainInfo, int rightChainType, int imagUIType, int extraInfoType, PromotionAppDetail promotionAppInfo, String subTitleColor) {
        this.title = title;
        this.subhead = subhead;
        this.action = action;
        this.markLabelList = markLabelList;
        this.style = style;
        this.subMarkLabelList = subMarkLabelList;
        this.reportParams = reportParams;
        this.subTitle = subTitle;
        this.imag = imag;
        this.reportKey = reportKey;
        this.titleColor = titleColor;
        this.bgColor = bgColor;
        this.uiType = uiType;
        this.onaCSS = onaCSS;
        this.channelInsertItem = channelInsertItem;
        this.rightChainInfo = rightChainInfo;
        this.rightChainType = rightChainType;
        this.imagUIType = imagUIType;
        this.extraInfoType = extraInfoType;
        this.promotionAppInfo = promotionAppInfo;
        this.subTitleColor = subTitleColor;
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        // title is written without a null check because readFrom treats tag 0 as required.
        jceOutputStream.write(this.title, 0);
        if (this.subhead != null) {
            jceOutputStream.write(this.subhead, 1);
        }
        if (this.action != null) {
            jceOutputStream.write(this.action, 2);
        }
        if (this.markLabelList != null) {
            jceOutputStream.write(this.markLabelList, 3);
        }
        // style and, further down, uiType are primitives, so they always appear in the output,
        // even when they hold 0.
        jceOutputStream.write(this.style, 4);
        if (this.subMarkLabelList != null) {
            jceOutputStream.write(this.subMarkLabelList, 5);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 6);
        }
        if (this.subTitle != null) {
            jceOutputStream.write(this.subTitle, 7);
        }
        if (this.imag != null) {
            jceOutputStream.write(this.imag, 8);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 9);
        }
        if (this.titleColor != null) {
            jceOutputStream.write(this.titleColor, 10);
        }
        if (this.bgColor != null) {
            jceOutputStream.write(this.bgColor, 11);
        }
        jceOutputStream.write(this.uiType, 12);
        if (this.onaCSS != null) {
            jceOutputStream.write(this.onaCSS, 13);
        }
        if (this.channelInsertItem != null) {
            jceOutputStream.write(this.channelInsertItem, 14);
        }
        if (this.rightChainInfo != null) {
            jceOutputStream.write(this.rightChainInfo, 15);
        }
        // Tags 16 to 18 are the three int type codes, all written unconditionally.
        jceOutputStream.write(this.rightChainType, 16);
        jceOutputStream.write(this.imagUIType, 17);
        jceOutputStream.write(this.extraInfoType, 18);
        if (this.promotionAppInfo != null) {
            jceOutputStream.write(this.promotionAppInfo, 19);
        }
        if (this.subTitleColor != null) {
            jceOutputStream.write(this.subTitleColor, 20);
        }
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is read with the required flag, while tags 1 to 20 are all read as optional.
        this.title = jceInputStream.readString(0, true);
        this.subhead = jceInputStream.readString(1, false);
        this.action = (Action) jceInputStream.read(cache_action, 2, false);
        this.markLabelList = (ArrayList) jceInputStream.read(cache_markLabelList, 3, false);
        // Primitive reads pass the current value as the default, so a missing tag 4, 12, 16, 17 or
        // 18 leaves that field as it was.
        this.style = jceInputStream.read(this.style, 4, false);
        this.subMarkLabelList = (ArrayList) jceInputStream.read(cache_subMarkLabelList, 5, false);
        this.reportParams = jceInputStream.readString(6, false);
        this.subTitle = jceInputStream.readString(7, false);
        this.imag = (VideoImage) jceInputStream.read(cache_imag, 8, false);
        this.reportKey = jceInputStream.readString(9, false);
        this.titleColor = jceInputStream.readString(10, false);
        this.bgColor = jceInputStream.readString(11, false);
        this.uiType = jceInputStream.read(this.uiType, 12, false);
        this.onaCSS = (ONAViewCSS) jceInputStream.read(cache_onaCSS, 13, false);
        this.channelInsertItem = (ChannelInsertItem) jceInputStream.read(cache_channelInsertItem, 14, false);
        this.rightChainInfo = (ActionBarInfo) jceInputStream.read(cache_rightChainInfo, 15, false);
        this.rightChainType = jceInputStream.read(this.rightChainType, 16, false);
        this.imagUIType = jceInputStream.read(this.imagUIType, 17, false);
        this.extraInfoType = jceInputStream.read(this.extraInfoType, 18, false);
        this.promotionAppInfo = (PromotionAppDetail) jceInputStream.read(cache_promotionAppInfo, 19, false);
        this.subTitleColor = jceInputStream.readString(20, false);
    }
}
