/*
 * Describes the reply for a navigation operate page: an error code, fan info and a module list
 * that must be present, plus six optional blocks. writeTo emits them under tags 0 to 8 and
 * readFrom decodes the same tags in the same ascending order. The static cache_ objects serve as
 * type templates for the nested structs and the list.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FanTuanNavOperatePageResponse extends JceStruct {
    /**
     * Shared prototypes handed to the decoder so it knows which struct or element type each tag
     * holds; they are built once when the class loads and are shared by every instance.
     */
    static FanInvolveItem cache_fanInfo = new FanInvolveItem();
    static ArrayList<LiveTabModuleInfo> cache_moduleList = new ArrayList<>();
    static DokiHeadExtraInfo cache_dokiHeadExtraInfo;
    static ShareItem cache_shareItem;
    static FanTuanActionBarsInfo cache_actionBars;
    static DegreeLabel cache_degreeLabel;
    static PromotionBannerInfo cache_promotionInfo;
    static Action cache_introAction;
    public FanTuanActionBarsInfo actionBars = null;
    public DegreeLabel degreeLabel = null;
    public DokiHeadExtraInfo dokiHeadExtraInfo = null;
    public int errCode = 0;
    public FanInvolveItem fanInfo = null;
    public Action introAction = null;
    public ArrayList<LiveTabModuleInfo> moduleList = null;
    public PromotionBannerInfo promotionInfo = null;
    public ShareItem shareItem = null;

    public FanTuanNavOperatePageResponse() {
    }

    public FanTuanNavOperatePageResponse(int errCode, FanInvolveItem fanInfo, ArrayList<LiveTabModuleInfo> moduleList,
            DokiHeadExtraInfo dokiHeadExtraInfo, ShareItem shareItem, FanTuanActionBarsInfo actionBars, DegreeLabel degreeLabel,
            PromotionBannerInfo promotionInfo, Action introAction) {
        this.errCode = errCode;
        this.fanInfo = fanInfo;
        this.moduleList = moduleList;
        this.dokiHeadExtraInfo = dokiHeadExtraInfo;
        this.shareItem = shareItem;
        this.actionBars = actionBars;
        this.degreeLabel = degreeLabel;
        this.promotionInfo = promotionInfo;
        this.introAction = introAction;
    }

    static {
        // The list template needs one element because the decoder learns the list's element type
        // from it; the other prototypes are created here because their declarations carry no
        // initializer.
        cache_moduleList.add(new LiveTabModuleInfo());
        cache_dokiHeadExtraInfo = new DokiHeadExtraInfo();
        cache_shareItem = new ShareItem();
        cache_actionBars = new FanTuanActionBarsInfo();
        cache_degreeLabel = new DegreeLabel();
        cache_promotionInfo = new PromotionBannerInfo();
        cache_introAction = new Action();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Tags 0 to 2 are written without a null check, matching readFrom, which requires them.
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.fanInfo, 1);
        jceOutputStream.write(this.moduleList, 2);
        // Tags 3 to 8 are skipped when null, so a response holding only the mandatory fields
        // carries just tags 0, 1 and 2.
        if (this.dokiHeadExtraInfo != null) {
            jceOutputStream.write(this.dokiHeadExtraInfo, 3);
        }
        if (this.shareItem != null) {
            jceOutputStream.write(this.shareItem, 4);
        }
        if (this.actionBars != null) {
            jceOutputStream.write(this.actionBars, 5);
        }
        if (this.degreeLabel != null) {
            jceOutputStream.write(this.degreeLabel, 6);
        }
        if (this.promotionInfo != null) {
            jceOutputStream.write(this.promotionInfo, 7);
        }
        if (this.introAction != null) {
            jceOutputStream.write(this.introAction, 8);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The current errCode is passed as the default for the int read; because tags 0 to 2 are
        // read as required, a stream lacking any of them fails to decode instead of leaving fields
        // unset.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.fanInfo = (FanInvolveItem) jceInputStream.read(cache_fanInfo, 1, true);
        this.moduleList = (ArrayList) jceInputStream.read(cache_moduleList, 2, true);
        // Optional struct reads return null when their tag is absent, so consumers must null-check
        // these six fields.
        this.dokiHeadExtraInfo = (DokiHeadExtraInfo) jceInputStream.read(cache_dokiHeadExtraInfo, 3, false);
        this.shareItem = (ShareItem) jceInputStream.read(cache_shareItem, 4, false);
        this.actionBars = (FanTuanActionBarsInfo) jceInputStream.read(cache_actionBars, 5, false);
        this.degreeLabel = (DegreeLabel) jceInputStream.read(cache_degreeLabel, 6, false);
        this.promotionInfo = (PromotionBannerInfo) jceInputStream.read(cache_promotionInfo, 7, false);
        this.introAction = (Action) jceInputStream.read(cache_introAction, 8, false);
    }
}
