/*
 * Describes one banner item (a display type byte, title texts, a guest list, a text colour and a
 * background image URL) and serialises it with the Jce tagged format. The static cache_guestList
 * gives readFrom a sample element, so the reader knows what type to decode the list's items as.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class LiveBannerItemData extends JceStruct {
    /**
     * Built once in the static block with a single empty ActorInfo and shared by every instance.
     * It serves only as a type template for tag 3, so changing its contents would affect every
     * decode.
     */
    static ArrayList<ActorInfo> cache_guestList;
    public String bgImgUrl;
    public ArrayList<ActorInfo> guestList;
    public byte showType;
    public String subTitle;
    public String textColor;
    public String title;

    public LiveBannerItemData() {
        this.showType = (byte) 0;
        this.title = "";
        this.subTitle = "";
        this.guestList = null;
        this.textColor = "";
        this.bgImgUrl = "";
    }

    public LiveBannerItemData(byte showType, String title, String subTitle, ArrayList<ActorInfo> guestList, String textColor, String bgImgUrl) {
        this.showType = (byte) 0;
        this.title = "";
        this.subTitle = "";
        this.guestList = null;
        this.textColor = "";
        this.bgImgUrl = "";
        this.showType = showType;
        this.title = title;
        this.subTitle = subTitle;
        this.guestList = guestList;
        this.textColor = textColor;
        this.bgImgUrl = bgImgUrl;
    }

    /**
     * showType is always written at tag 0, which matches readFrom requiring that tag. Every other
     * field is skipped when null.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.showType, 0);
        if (this.title != null) {
            _os.write(this.title, 1);
        }
        if (this.subTitle != null) {
            _os.write(this.subTitle, 2);
        }
        if (this.guestList != null) {
            _os.write(this.guestList, 3);
        }
        if (this.textColor != null) {
            _os.write(this.textColor, 4);
        }
        if (this.bgImgUrl != null) {
            _os.write(this.bgImgUrl, 5);
        }
    }

    /**
     * Tag 0 is required, so input without it makes the read fail. Tags 1 to 5 are optional.
     */
    public void readFrom(JceInputStream _is) {
        this.showType = _is.read(this.showType, 0, true);
        this.title = _is.readString(1, false);
        this.subTitle = _is.readString(2, false);
        this.guestList = (ArrayList) _is.read((Object) cache_guestList, 3, false);
        this.textColor = _is.readString(4, false);
        this.bgImgUrl = _is.readString(5, false);
    }

    static {
        cache_guestList = new ArrayList();
        cache_guestList.add(new ActorInfo());
    }
}
