/*
 * Response for a give check, holding an error code and message, a remaining count, a data key, a
 * nested ShareItem and ONAPosterTitle, two booleans, a string list and a score at tags 0 to 9.
 * writeTo writes primitives unconditionally and skips null objects, and readFrom marks only
 * errCode as required. The static cache fields tell readFrom which types to build for the nested
 * struct and list tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CheckGiveResponse extends JceStruct {
    /**
     * Static instances shared across all responses; readFrom passes them to the reader as type
     * templates for tags 4 and 5 and casts what comes back.
     */
    static ShareItem cache_shareItem = new ShareItem();
    static ONAPosterTitle cache_tips = new ONAPosterTitle();
    /**
     * Element-type template for tag 7; the static block gives it one String element so the reader
     * knows the list holds strings.
     */
    static ArrayList<String> cache_wishList;
    public boolean canGive;
    public String dataKey;
    public int errCode;
    public String errMsg;
    public boolean hasGive;
    public int leftNum;
    public String score;
    public ShareItem shareItem;
    public ONAPosterTitle tips;
    public ArrayList<String> wishList;

    /**
     * canGive and hasGive default to true, so a fresh object decoded from data lacking tag 6 or 9
     * reports true rather than false.
     */
    public CheckGiveResponse() {
        this.errCode = 0;
        this.errMsg = "";
        this.leftNum = 0;
        this.dataKey = "";
        this.shareItem = null;
        this.tips = null;
        this.canGive = true;
        this.wishList = null;
        this.score = "";
        this.hasGive = true;
    }

    public CheckGiveResponse(int errCode, String errMsg, int leftNum, String dataKey, ShareItem shareItem, ONAPosterTitle tips, boolean canGive, ArrayList<String> wishList, String score, boolean hasGive) {
        this.errCode = 0;
        this.errMsg = "";
        this.leftNum = 0;
        this.dataKey = "";
        this.shareItem = null;
        this.tips = null;
        this.canGive = true;
        this.wishList = null;
        this.score = "";
        this.hasGive = true;
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.leftNum = leftNum;
        this.dataKey = dataKey;
        this.shareItem = shareItem;
        this.tips = tips;
        this.canGive = canGive;
        this.wishList = wishList;
        this.score = score;
        this.hasGive = hasGive;
    }

    static {
        cache_wishList = new ArrayList<>();
        cache_wishList.add("");
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.errMsg != null) {
            jceOutputStream.write(this.errMsg, 1);
        }
        jceOutputStream.write(this.leftNum, 2);
        if (this.dataKey != null) {
            jceOutputStream.write(this.dataKey, 3);
        }
        if (this.shareItem != null) {
            jceOutputStream.write(this.shareItem, 4);
        }
        if (this.tips != null) {
            jceOutputStream.write(this.tips, 5);
        }
        jceOutputStream.write(this.canGive, 6);
        if (this.wishList != null) {
            jceOutputStream.write(this.wishList, 7);
        }
        if (this.score != null) {
            jceOutputStream.write(this.score, 8);
        }
        jceOutputStream.write(this.hasGive, 9);
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.errMsg = jceInputStream.readString(1, false);
        this.leftNum = jceInputStream.read(this.leftNum, 2, false);
        this.dataKey = jceInputStream.readString(3, false);
        this.shareItem = (ShareItem) jceInputStream.read(cache_shareItem, 4, false);
        this.tips = (ONAPosterTitle) jceInputStream.read(cache_tips, 5, false);
        // Because the current value is passed as the default, decoding into a reused object keeps
        // the previous canGive when tag 6 is absent, not the constructor's true.
        this.canGive = jceInputStream.read(this.canGive, 6, false);
        this.wishList = (ArrayList) jceInputStream.read(cache_wishList, 7, false);
        this.score = jceInputStream.readString(8, false);
        this.hasGive = jceInputStream.read(this.hasGive, 9, false);
    }
}
