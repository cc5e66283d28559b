/*
 * Describes a themed player card: a main video item, background image, colors, a style number,
 * three button images each paired with an action, a background-image action and a list of looping
 * video items, serialized as a JCE struct under tags 0 to 14. The static cache_ fields are type
 * templates the decoder uses to build the nested Action, VideoItemData and list values. writeTo
 * and readFrom walk the tags in the same order. Only the video item at tag 0 and the background
 * image URL at tag 1 are read as required; nullable fields are omitted on write when null and read
 * as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAThemePlayer extends JceStruct {
    public String bgColor;
    public Action bgImageAction;
    public String bgImageUrl;
    public String priorityBtnImageUrl;
    public Action priorityAction;
    public int styleID;
    public VideoItemData videoItemData;
    public String vipBtnImageUrl;
    public Action vipAction;
    /**
     * These are templates for each struct-typed tag. readFrom passes one per tag, and the four
     * Action templates serve tags 8, 10, 12 and 13.
     */
    static VideoItemData cache_videoItemData = new VideoItemData();
    static Action cache_vipAction = new Action();
    static Action cache_priorityAction = new Action();
    static Action cache_isvipAction = new Action();
    static Action cache_bgImageAction = new Action();
    public int topMarginRatio;
    public int heightToWidthRatio;
    public ArrayList<VideoItemData> loopVideoItemDataList;
    public String isvipBtnImageUrl;
    /**
     * List template for tag 14; the static block puts one VideoItemData into it so the decoder
     * knows the element type.
     */
    static ArrayList<VideoItemData> cache_loopVideoItemDataList;
    public Action isvipAction;
    public String textColor;

    static {
        cache_loopVideoItemDataList = new ArrayList<>();
        cache_loopVideoItemDataList.add(new VideoItemData());
    }

    /**
     * Action and list fields default to null and are written only once set. Strings default to
     * empty and ints to 0, except heightToWidthRatio, which starts at 100.
     */
    public ONAThemePlayer() {
        this.videoItemData = null;
        this.bgImageUrl = "";
        this.topMarginRatio = 0;
        this.heightToWidthRatio = 100;
        this.textColor = "";
        this.bgColor = "";
        this.styleID = 0;
        this.vipBtnImageUrl = "";
        this.vipAction = null;
        this.priorityBtnImageUrl = "";
        this.priorityAction = null;
        this.isvipBtnImageUrl = "";
        this.isvipAction = null;
        this.bgImageAction = null;
        this.loopVideoItemDataList = null;
    }

    /**
     * Starts from the same defaults as the no-arg constructor, then overwrites every field with
     * the arguments, so a null argument leaves that field null.
     */
    public ONAThemePlayer(VideoItemData videoItemData, String bgImageUrl, int topMarginRatio, int heightToWidthRatio, String textColor, String bgColor, int styleID, String vipBtnImageUrl, Action vipAction, String priorityBtnImageUrl, Action priorityAction, String isvipBtnImageUrl, Action isvipAction, Action bgImageAction, ArrayList<VideoItemData> loopVideoItemDataList) {
        this.videoItemData = null;
        this.bgImageUrl = "";
        this.topMarginRatio = 0;
        this.heightToWidthRatio = 100;
        this.textColor = "";
        this.bgColor = "";
        this.styleID = 0;
        this.vipBtnImageUrl = "";
        this.vipAction = null;
        this.priorityBtnImageUrl = "";
        this.priorityAction = null;
        this.isvipBtnImageUrl = "";
        this.isvipAction = null;
        this.bgImageAction = null;
        this.loopVideoItemDataList = null;
        this.videoItemData = videoItemData;
        this.bgImageUrl = bgImageUrl;
        this.topMarginRatio = topMarginRatio;
        this.heightToWidthRatio = heightToWidthRatio;
        this.textColor = textColor;
        this.bgColor = bgColor;
        this.styleID = styleID;
        this.vipBtnImageUrl = vipBtnImageUrl;
        this.vipAction = vipAction;
        this.priorityBtnImageUrl = priorityBtnImageUrl;
        this.priorityAction = priorityAction;
        this.isvipBtnImageUrl = isvipBtnImageUrl;
        this.isvipAction = isvipAction;
        this.bgImageAction = bgImageAction;
        this.loopVideoItemDataList = loopVideoItemDataList;
    }

    @Override
    public final void writeTo(JceOutputStream _os) {
        // Tags 0 and 1 are written with no null check and are the two tags readFrom requires.
        _os.write(this.videoItemData, 0);
        _os.write(this.bgImageUrl, 1);
        _os.write(this.topMarginRatio, 2);
        _os.write(this.heightToWidthRatio, 3);
        if (this.textColor != null) {
            _os.write(this.textColor, 4);
        }
        if (this.bgColor != null) {
            _os.write(this.bgColor, 5);
        }
        // styleID, like the two ratios, is a primitive and so is always written, even when it is
        // 0.
        _os.write(this.styleID, 6);
        if (this.vipBtnImageUrl != null) {
            _os.write(this.vipBtnImageUrl, 7);
        }
        // Each button image URL and its action sit on adjacent tags: vip at 7 and 8, priority at 9
        // and 10, isvip at 11 and 12.
        if (this.vipAction != null) {
            _os.write(this.vipAction, 8);
        }
        if (this.priorityBtnImageUrl != null) {
            _os.write(this.priorityBtnImageUrl, 9);
        }
        if (this.priorityAction != null) {
            _os.write(this.priorityAction, 10);
        }
        if (this.isvipBtnImageUrl != null) {
            _os.write(this.isvipBtnImageUrl, 11);
        }
        if (this.isvipAction != null) {
            _os.write(this.isvipAction, 12);
        }
        if (this.bgImageAction != null) {
            _os.write(this.bgImageAction, 13);
        }
        // Omitted when null; the matching read of tag 14 is optional, so a message without it
        // still decodes.
        if (this.loopVideoItemDataList != null) {
            _os.write(this.loopVideoItemDataList, 14);
        }
    }

    @Override
    public final void readFrom(JceInputStream _is) {
        // A stream missing tag 0 or tag 1 fails to decode, since both are read as required.
        this.videoItemData = (VideoItemData) _is.read(cache_videoItemData, 0, true);
        this.bgImageUrl = _is.readString(1, true);
        this.topMarginRatio = _is.read(this.topMarginRatio, 2, false);
        // Passing heightToWidthRatio as the default keeps 100 when tag 3 is absent and the object
        // came from the no-arg constructor.
        this.heightToWidthRatio = _is.read(this.heightToWidthRatio, 3, false);
        this.textColor = _is.readString(4, false);
        this.bgColor = _is.readString(5, false);
        this.styleID = _is.read(this.styleID, 6, false);
        this.vipBtnImageUrl = _is.readString(7, false);
        this.vipAction = (Action) _is.read(cache_vipAction, 8, false);
        this.priorityBtnImageUrl = _is.readString(9, false);
        this.priorityAction = (Action) _is.read(cache_priorityAction, 10, false);
        this.isvipBtnImageUrl = _is.readString(11, false);
        this.isvipAction = (Action) _is.read(cache_isvipAction, 12, false);
        this.bgImageAction = (Action) _is.read(cache_bgImageAction, 13, false);
        // The single element inside cache_loopVideoItemDataList tells the decoder to build
        // VideoItemData entries.
        this.loopVideoItemDataList = (ArrayList) _is.read(cache_loopVideoItemDataList, 14, false);
    }
}
