/*
 * Holds what an action-bar item shows: a title, a subtitle, and colors and images for the normal
 * and selected states. It also carries mark labels, an action, business data and an ad skin, under
 * JCE tags 0 to 12. Only the title is required; every other field is optional and is dropped from
 * the output when null. writeTo and readFrom walk the tags in the same ascending order. The four
 * static cache_ objects give the decoder the nested types for tags 2, 5, 11 and 12.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ActionBarInfo extends JceStruct {
    /**
     * cache_markLabelList and cache_adSkinInfo are filled in the static block below, while
     * cache_action and cache_extBusinessInfo are created right at their declaration.
     */
    static ArrayList<MarkLabel> cache_markLabelList;
    static Action cache_action = new Action();
    static BusinessData cache_extBusinessInfo = new BusinessData();
    static AdSkinInfo cache_adSkinInfo;
    public String bgColor = "";
    public String bgColorForSelected = "";
    public Action action = null;
    public AdSkinInfo adSkinInfo = null;
    public String imgUrl = "";
    public String imgUrlForSelected = "";
    public BusinessData extBusinessInfo = null;
    public ArrayList<MarkLabel> markLabelList = null;
    public String subTitle = "";
    public String textColor = "";
    public String textColorForSelected = "";
    public String title = "";
    public String titleForSelected = "";

    static {
        // The single MarkLabel element marks the element type for the list at tag 5.
        ArrayList<MarkLabel> arrayList = new ArrayList<>();
        cache_markLabelList = arrayList;
        arrayList.add(new MarkLabel());
        // Set in the static block rather than at declaration, so it still exists before any
        // readFrom can run.
        cache_adSkinInfo = new AdSkinInfo();
    }

    public ActionBarInfo() {
    }

    /**
     * Parameters follow tag order 0 to 12, which differs from the field declaration order. For
     * example, bgColor (tag 1) comes before action (tag 2), and adSkinInfo (tag 12) comes last.
     */
    public ActionBarInfo(String title, String bgColor, Action action, String imgUrl, String textColor, ArrayList<MarkLabel> markLabelList, String subTitle, String titleForSelected, String bgColorForSelected, String imgUrlForSelected, String textColorForSelected, BusinessData extBusinessInfo, AdSkinInfo adSkinInfo) {
        this.title = title;
        this.bgColor = bgColor;
        this.action = action;
        this.imgUrl = imgUrl;
        this.textColor = textColor;
        this.markLabelList = markLabelList;
        this.subTitle = subTitle;
        this.titleForSelected = titleForSelected;
        this.bgColorForSelected = bgColorForSelected;
        this.imgUrlForSelected = imgUrlForSelected;
        this.textColorForSelected = textColorForSelected;
        this.extBusinessInfo = extBusinessInfo;
        this.adSkinInfo = adSkinInfo;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // title is written without a null check. It is tag 0, the only field marked required on
        // read.
        jceOutputStream.write(this.title, 0);
        if (this.bgColor != null) {
            jceOutputStream.write(this.bgColor, 1);
        }
        if (this.action != null) {
            jceOutputStream.write(this.action, 2);
        }
        if (this.imgUrl != null) {
            jceOutputStream.write(this.imgUrl, 3);
        }
        if (this.textColor != null) {
            jceOutputStream.write(this.textColor, 4);
        }
        if (this.markLabelList != null) {
            jceOutputStream.write(this.markLabelList, 5);
        }
        if (this.subTitle != null) {
            jceOutputStream.write(this.subTitle, 6);
        }
        // Tags 7 to 10 hold the selected-state variants of the title, background color, image URL
        // and text color.
        if (this.titleForSelected != null) {
            jceOutputStream.write(this.titleForSelected, 7);
        }
        if (this.bgColorForSelected != null) {
            jceOutputStream.write(this.bgColorForSelected, 8);
        }
        if (this.imgUrlForSelected != null) {
            jceOutputStream.write(this.imgUrlForSelected, 9);
        }
        if (this.textColorForSelected != null) {
            jceOutputStream.write(this.textColorForSelected, 10);
        }
        // Tags 11 and 12 are nested structs. They are written only when set, and decoded through
        // cache_extBusinessInfo and cache_adSkinInfo.
        if (this.extBusinessInfo != null) {
            jceOutputStream.write(this.extBusinessInfo, 11);
        }
        if (this.adSkinInfo != null) {
            jceOutputStream.write(this.adSkinInfo, 12);
        }
    }

    /**
     * Each read must use the same tag number as the matching write in writeTo. Moving a field to
     * another tag would stop payloads written under the old number from filling it.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.title = jceInputStream.readString(0, true);
        this.bgColor = jceInputStream.readString(1, false);
        this.action = (Action) jceInputStream.read(cache_action, 2, false);
        this.imgUrl = jceInputStream.readString(3, false);
        this.textColor = jceInputStream.readString(4, false);
        // Raw cast to ArrayList. The element type comes from cache_markLabelList.
        this.markLabelList = (ArrayList) jceInputStream.read(cache_markLabelList, 5, false);
        this.subTitle = jceInputStream.readString(6, false);
        this.titleForSelected = jceInputStream.readString(7, false);
        this.bgColorForSelected = jceInputStream.readString(8, false);
        this.imgUrlForSelected = jceInputStream.readString(9, false);
        this.textColorForSelected = jceInputStream.readString(10, false);
        this.extBusinessInfo = (BusinessData) jceInputStream.read(cache_extBusinessInfo, 11, false);
        this.adSkinInfo = (AdSkinInfo) jceInputStream.read(cache_adSkinInfo, 12, false);
    }
}
