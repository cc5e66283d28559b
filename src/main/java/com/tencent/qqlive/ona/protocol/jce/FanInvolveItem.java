/*
 * Holds one fan community entry and converts it to and from the JCE tagged binary format, with
 * each field under a fixed numeric tag from 0 to 13. writeTo emits the fields in ascending tag
 * order and readFrom reads them back under the same tags, so the two methods must stay in step,
 * and renumbering a tag breaks any peer that shares the format. Only fanId is required on read,
 * and every other field is optional. The static cache_ objects are shared type templates that
 * readFrom hands to the stream so it knows what to build for list and struct fields.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FanInvolveItem extends JceStruct {
    /**
     * Decoding templates: each list holds one sample element so the reader can tell the element
     * type, because Java generics carry none at runtime. The lists are filled once in the static
     * block.
     */
    static ArrayList<KVItem> cache_detailInfo;
    static ArrayList<PortraitInfo> cache_relateFans;
    static ActionBarInfo cache_moreAction;
    static ActionBarInfo cache_signMoreAction;
    static Action cache_signedAction;
    /**
     * The empty-string default lets a freshly constructed item go through writeTo, which sends
     * fanId at tag 0 without a null check.
     */
    public String fanId = "";
    public String fanAttendKey = "";
    public ArrayList<KVItem> detailInfo = null;
    public ArrayList<PortraitInfo> relateFans = null;
    public int fansFlag = 0;
    public int fanType = 0;
    public String fanTitle = "";
    public String faceImageUrl = "";
    public String backgroundUrl = "";
    public ActionBarInfo moreAction = null;
    public int signCount = 0;
    public ActionBarInfo signMoreAction = null;
    public Action signedAction = null;
    public String artImageUrl = "";

    public FanInvolveItem() {
    }

    /**
     * Stores every argument by reference as given, so the lists and action objects are shared with
     * the caller rather than copied.
     */
    public FanInvolveItem(String fanId, String fanAttendKey, ArrayList<KVItem> detailInfo, ArrayList<PortraitInfo> relateFans, int fansFlag, int fanType, String fanTitle, String faceImageUrl, String backgroundUrl, ActionBarInfo moreAction, int signCount, ActionBarInfo signMoreAction, Action signedAction, String artImageUrl) {
        this.fanId = fanId;
        this.fanAttendKey = fanAttendKey;
        this.detailInfo = detailInfo;
        this.relateFans = relateFans;
        this.fansFlag = fansFlag;
        this.fanType = fanType;
        this.fanTitle = fanTitle;
        this.faceImageUrl = faceImageUrl;
        this.backgroundUrl = backgroundUrl;
        this.moreAction = moreAction;
        this.signCount = signCount;
        this.signMoreAction = signMoreAction;
        this.signedAction = signedAction;
        this.artImageUrl = artImageUrl;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Written without a null check because readFrom reads tag 0 as required.
        jceOutputStream.write(this.fanId, 0);
        // Reference fields are skipped when null, which leaves that tag absent from the stream;
        // readFrom's optional read for the tag accepts the gap.
        if (this.fanAttendKey != null) {
            jceOutputStream.write(this.fanAttendKey, 1);
        }
        if (this.detailInfo != null) {
            jceOutputStream.write(this.detailInfo, 2);
        }
        if (this.relateFans != null) {
            jceOutputStream.write(this.relateFans, 3);
        }
        // Primitive ints have no null state and are always written, so a zero value still appears
        // under tag 4, 5 or 10.
        jceOutputStream.write(this.fansFlag, 4);
        jceOutputStream.write(this.fanType, 5);
        if (this.fanTitle != null) {
            jceOutputStream.write(this.fanTitle, 6);
        }
        if (this.faceImageUrl != null) {
            jceOutputStream.write(this.faceImageUrl, 7);
        }
        if (this.backgroundUrl != null) {
            jceOutputStream.write(this.backgroundUrl, 8);
        }
        if (this.moreAction != null) {
            jceOutputStream.write(this.moreAction, 9);
        }
        jceOutputStream.write(this.signCount, 10);
        if (this.signMoreAction != null) {
            jceOutputStream.write(this.signMoreAction, 11);
        }
        if (this.signedAction != null) {
            jceOutputStream.write(this.signedAction, 12);
        }
        if (this.artImageUrl != null) {
            jceOutputStream.write(this.artImageUrl, 13);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is read as required, and every later read passes false, so a stream lacking those
        // tags still decodes.
        this.fanId = jceInputStream.readString(0, true);
        this.fanAttendKey = jceInputStream.readString(1, false);
        this.detailInfo = (ArrayList) jceInputStream.read(cache_detailInfo, 2, false);
        this.relateFans = (ArrayList) jceInputStream.read(cache_relateFans, 3, false);
        // Passing the current field value as the fallback means a missing tag leaves fansFlag
        // unchanged, for example 0 on a new item.
        this.fansFlag = jceInputStream.read(this.fansFlag, 4, false);
        this.fanType = jceInputStream.read(this.fanType, 5, false);
        this.fanTitle = jceInputStream.readString(6, false);
        this.faceImageUrl = jceInputStream.readString(7, false);
        this.backgroundUrl = jceInputStream.readString(8, false);
        this.moreAction = (ActionBarInfo) jceInputStream.read(cache_moreAction, 9, false);
        this.signCount = jceInputStream.read(this.signCount, 10, false);
        this.signMoreAction = (ActionBarInfo) jceInputStream.read(cache_signMoreAction, 11, false);
        this.signedAction = (Action) jceInputStream.read(cache_signedAction, 12, false);
        this.artImageUrl = jceInputStream.readString(13, false);
    }

    static {
        cache_detailInfo = new ArrayList<>();
        cache_detailInfo.add(new KVItem());
        cache_relateFans = new ArrayList<>();
        cache_relateFans.add(new PortraitInfo());
        cache_moreAction = new ActionBarInfo();
        cache_signMoreAction = new ActionBarInfo();
        cache_signedAction = new Action();
    }
}
