/*
 * Holds a user's id, sex, nickname, head image URL, city, country and a boolean flag as a JCE
 * struct at tags 0 to 6. Only the id is required when decoding. The other strings are optional
 * both when written and when read, and bHas100 falls back to its current value.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UserBasicInfo extends JceStruct {
    public boolean bHas100;
    public String strCity;
    public String strCountry;
    public String strHeadUrl;
    public String strNick;
    public String strSex;
    public String strUserId;

    public UserBasicInfo() {
        this.strUserId = "";
        this.strSex = "";
        this.strNick = "";
        this.strHeadUrl = "";
        this.strCity = "";
        this.strCountry = "";
        // bHas100 defaults to true, and a message decoded into a fresh instance keeps true when
        // tag 6 is absent.
        this.bHas100 = true;
    }

    public UserBasicInfo(String strUserId, String strSex, String strNick, String strHeadUrl, String strCity, String strCountry, boolean bHas100) {
        this.strUserId = "";
        this.strSex = "";
        this.strNick = "";
        this.strHeadUrl = "";
        this.strCity = "";
        this.strCountry = "";
        this.bHas100 = true;
        this.strUserId = strUserId;
        this.strSex = strSex;
        this.strNick = strNick;
        this.strHeadUrl = strHeadUrl;
        this.strCity = strCity;
        this.strCountry = strCountry;
        this.bHas100 = bHas100;
    }

    public void writeTo(JceOutputStream _os) {
        // strUserId is written without a null check and is required on read, so it must be
        // non-null before writeTo is called.
        _os.write(this.strUserId, 0);
        // Each of the remaining strings is skipped when null, and readFrom treats tags 1 to 5 as
        // optional.
        if (this.strSex != null) {
            _os.write(this.strSex, 1);
        }
        if (this.strNick != null) {
            _os.write(this.strNick, 2);
        }
        if (this.strHeadUrl != null) {
            _os.write(this.strHeadUrl, 3);
        }
        if (this.strCity != null) {
            _os.write(this.strCity, 4);
        }
        if (this.strCountry != null) {
            _os.write(this.strCountry, 5);
        }
        _os.write(this.bHas100, 6);
    }

    public void readFrom(JceInputStream _is) {
        // Each read must use the same tag number as writeTo and the peer, or the value is not
        // found and the field keeps its fallback.
        this.strUserId = _is.readString(0, true);
        this.strSex = _is.readString(1, false);
        this.strNick = _is.readString(2, false);
        this.strHeadUrl = _is.readString(3, false);
        this.strCity = _is.readString(4, false);
        this.strCountry = _is.readString(5, false);
        this.bHas100 = _is.read(this.bHas100, 6, false);
    }
}
