/*
 * Describes a pause ad as a nested order item, a blur-background flag, an md5 string and a button
 * action, exchanged as optional JCE tags 0 to 3. The nested structs are read through static
 * template instances, and writeTo drops each null reference or string.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdPauseOrderItem extends JceStruct {
    /**
     * These template instances are passed to readFrom to give the struct type for tags 0 and 3.
     */
    static AdOrderItem s_orderItem = new AdOrderItem();
    static AdAction s_buttonAction = new AdAction();
    public AdOrderItem orderItem;
    public boolean isBlurbackground;
    public String md5;
    public AdAction buttonAction;

    public AdPauseOrderItem() {
        this.orderItem = null;
        this.isBlurbackground = false;
        this.md5 = "";
        this.buttonAction = null;
    }

    public void readFrom(JceInputStream input) {
        this.orderItem = (AdOrderItem)input.read(s_orderItem, 0, false);
        this.isBlurbackground = input.read(this.isBlurbackground, 1, false);
        this.md5 = input.readString(2, false);
        this.buttonAction = (AdAction)input.read(s_buttonAction, 3, false);
    }

    public void writeTo(JceOutputStream output) {
        if(this.orderItem != null) {
            output.write(this.orderItem, 0);
        }

        // The boolean has no null state and is always written. A default instance emits tag 1 plus
        // tag 2 for its empty md5, since only the two struct references start null.
        output.write(this.isBlurbackground, 1);
        if(this.md5 != null) {
            output.write(this.md5, 2);
        }

        if(this.buttonAction != null) {
            output.write(this.buttonAction, 3);
        }

    }

    public AdPauseOrderItem(AdOrderItem orderItem, boolean isBlurbackground, String md5, AdAction buttonAction) {
        this.orderItem = null;
        this.isBlurbackground = false;
        this.md5 = "";
        this.buttonAction = null;
        this.orderItem = orderItem;
        this.isBlurbackground = isBlurbackground;
        this.md5 = md5;
        this.buttonAction = buttonAction;
    }
}
