/*
 * Describes one actor's hot-rank card: the actor, key/value detail rows, portraits of related
 * fans, a detail action, a more-action bar, report strings, a type int, gift parameters and a UI
 * type byte. writeTo and readFrom use the same Jce tags, 0 to 2 and 4 to 10, in ascending order,
 * and neither method uses tag 3. Any new field needs a tag that both methods agree on. Every tag
 * is optional on read, so a stream missing a tag never fails here; type and uiType keep their
 * prior values when absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAStarHotRankInfo extends JceStruct {
    public ActorInfo actor;
    public ArrayList<KVItem> detailInfo;
    public ArrayList<PortraitInfo> relateFans;
    public Action detailAction;
    public ActionBarInfo moreAction;
    public String reportKey;
    public String reportParams;
    public int type;
    public PresentGiftParam giftParam;
    public byte uiType;

    public ONAStarHotRankInfo() {
        this.actor = null;
        this.detailInfo = null;
        this.relateFans = null;
        this.detailAction = null;
        this.moreAction = null;
        this.reportKey = "";
        this.reportParams = "";
        this.type = 0;
        this.giftParam = null;
        this.uiType = 0;
    }

    /**
     * Defaults are set and then overwritten, so a null argument is kept as null and writeTo skips
     * that tag instead of writing an empty value.
     */
    public ONAStarHotRankInfo(ActorInfo actor, ArrayList<KVItem> detailInfo, ArrayList<PortraitInfo> relateFans, Action detailAction, ActionBarInfo moreAction, String reportKey, String reportParams, int type, PresentGiftParam giftParam, byte uiType) {
        this.actor = null;
        this.detailInfo = null;
        this.relateFans = null;
        this.detailAction = null;
        this.moreAction = null;
        this.reportKey = "";
        this.reportParams = "";
        this.type = 0;
        this.giftParam = null;
        this.uiType = 0;
        this.actor = actor;
        this.detailInfo = detailInfo;
        this.relateFans = relateFans;
        this.detailAction = detailAction;
        this.moreAction = moreAction;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.type = type;
        this.giftParam = giftParam;
        this.uiType = uiType;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.actor != null) {
            jceOutputStream.write(this.actor, 0);
        }
        if (this.detailInfo != null) {
            jceOutputStream.write(this.detailInfo, 1);
        }
        if (this.relateFans != null) {
            jceOutputStream.write(this.relateFans, 2);
        }
        if (this.detailAction != null) {
            jceOutputStream.write(this.detailAction, 4);
        }
        if (this.moreAction != null) {
            jceOutputStream.write(this.moreAction, 5);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 6);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 7);
        }
        // type and uiType are primitives, so tags 8 and 10 are always written, even as 0.
        jceOutputStream.write(this.type, 8);
        if (this.giftParam != null) {
            jceOutputStream.write(this.giftParam, 9);
        }
        jceOutputStream.write(this.uiType, 10);
    }

    static ActorInfo cache_actor = new ActorInfo();
    /**
     * This list and cache_relateFans below each get one blank element in the static block that
     * follows. That element tells the stream which type to build for tag 1 (KVItem) or tag 2
     * (PortraitInfo).
     */
    static ArrayList<KVItem> cache_detailInfo = new ArrayList<KVItem>();

    static {
        KVItem tmp = new KVItem();
        cache_detailInfo.add(tmp);
    }

    static ArrayList<PortraitInfo> cache_relateFans = new ArrayList<PortraitInfo>();

    static {
        PortraitInfo tmp = new PortraitInfo();
        cache_relateFans.add(tmp);
    }

    static Action cache_detailAction = new Action();
    static ActionBarInfo cache_moreAction = new ActionBarInfo();
    static PresentGiftParam cache_giftParam = new PresentGiftParam();

    public void readFrom(JceInputStream jceInputStream) {
        // All reads pass false for the required flag, so no missing tag raises an error during
        // decoding.
        this.actor = (ActorInfo) jceInputStream.read(cache_actor, 0, false);
        this.detailInfo = (ArrayList) jceInputStream.read(cache_detailInfo, 1, false);
        this.relateFans = (ArrayList) jceInputStream.read(cache_relateFans, 2, false);
        this.detailAction = (Action) jceInputStream.read(cache_detailAction, 4, false);
        this.moreAction = (ActionBarInfo) jceInputStream.read(cache_moreAction, 5, false);
        this.reportKey = jceInputStream.readString(6, false);
        this.reportParams = jceInputStream.readString(7, false);
        this.type = jceInputStream.read(this.type, 8, false);
        this.giftParam = (PresentGiftParam) jceInputStream.read(cache_giftParam, 9, false);
        // Because uiType is a byte, the byte overload of read is chosen, with the current uiType
        // as the fallback when tag 10 is absent.
        this.uiType = jceInputStream.read(this.uiType, 10, false);
    }
}
