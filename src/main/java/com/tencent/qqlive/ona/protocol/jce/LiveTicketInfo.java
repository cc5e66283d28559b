/*
 * Holds a ticket entry's image, title, time, order count, address, button text and action,
 * attention key and two flags, serialized as JCE tags 0 to 9. Tags 0 to 3, 7 and 8 are always
 * written and required on read. Address, button title and button action are written only when
 * non-null. The lottery flag at tag 9 is always written but optional on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LiveTicketInfo extends JceStruct {
    /**
     * Template for decoding tag 6; it is created in the static block at class load rather than at
     * its declaration.
     */
    static Action cache_btnAction;
    public String imageUrl;
    public String title;
    public String time;
    public long orderCount;
    public String address;
    public String btnTitle;
    public Action btnAction;
    public String attentKey;
    public boolean isAttent;
    public boolean isHasLottery;

    public LiveTicketInfo() {
        this.imageUrl = "";
        this.title = "";
        this.time = "";
        this.orderCount = 0;
        this.address = "";
        this.btnTitle = "";
        this.btnAction = null;
        this.attentKey = "";
        // isAttent defaults to true and isHasLottery to false. Because tag 8 is required on read,
        // a decoded ticket always takes isAttent from the stream.
        this.isAttent = true;
        this.isHasLottery = false;
    }

    public LiveTicketInfo(String imageUrl, String title, String time, long orderCount, String address, String btnTitle, Action btnAction, String attentKey, boolean isAttent, boolean isHasLottery) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.time = time;
        this.orderCount = orderCount;
        this.address = address;
        this.btnTitle = btnTitle;
        this.btnAction = btnAction;
        this.attentKey = attentKey;
        this.isAttent = isAttent;
        this.isHasLottery = isHasLottery;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.imageUrl, 0);
        _os.write(this.title, 1);
        _os.write(this.time, 2);
        _os.write(this.orderCount, 3);
        if (this.address != null) {
            _os.write(this.address, 4);
        }
        if (this.btnTitle != null) {
            _os.write(this.btnTitle, 5);
        }
        if (this.btnAction != null) {
            _os.write(this.btnAction, 6);
        }
        // attentKey comes after the optional fields yet is written with no null check, so it must
        // be non-null like the first three strings.
        _os.write(this.attentKey, 7);
        _os.write(this.isAttent, 8);
        _os.write(this.isHasLottery, 9);
    }

    public void readFrom(JceInputStream _is) {
        this.imageUrl = _is.readString(0, true);
        this.title = _is.readString(1, true);
        this.time = _is.readString(2, true);
        this.orderCount = _is.read(this.orderCount, 3, true);
        this.address = _is.readString(4, false);
        this.btnTitle = _is.readString(5, false);
        this.btnAction = (Action) _is.read(cache_btnAction, 6, false);
        this.attentKey = _is.readString(7, true);
        this.isAttent = _is.read(this.isAttent, 8, true);
        // If tag 9 is missing, the flag keeps its prior value, which is false for a new object.
        this.isHasLottery = _is.read(this.isHasLottery, 9, false);
    }

    static {
        cache_btnAction = new Action();
    }
}
