/*
 * Serializes a request made of four string identifiers (lid, cid, vid, aid) and an int type at
 * tags 0 to 4. Every field is optional on read. On write, the int is always emitted and each
 * string only when it is non-null.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CheckDownloadCopyrightRequest extends JceStruct {

    public String lid;
    public String cid;
    public String vid;
    public int type;
    public String aid;

    /**
     * The defaults are empty strings and type 0, so writeTo on a fresh instance emits all five
     * tags.
     */
    public CheckDownloadCopyrightRequest() {
        this.lid = "";
        this.cid = "";
        this.vid = "";
        this.type = 0;
        this.aid = "";
    }

    public CheckDownloadCopyrightRequest(String lid, String cid, String vid, int type, String aid) {
        this.lid = lid;
        this.cid = cid;
        this.vid = vid;
        this.type = type;
        this.aid = aid;
    }

    public void readFrom(JceInputStream _is) {
        this.lid = _is.readString(0, false);
        this.cid = _is.readString(1, false);
        this.vid = _is.readString(2, false);
        // type is the only non-string field; aid follows it at tag 4, so the tags follow
        // declaration order.
        this.type = _is.read(this.type, 3, false);
        this.aid = _is.readString(4, false);
    }


    public void writeTo(JceOutputStream _os) {
        if (this.lid != null) {
            _os.write(this.lid, 0);
        }
        if (this.cid != null) {
            _os.write(this.cid, 1);
        }
        if (this.vid != null) {
            _os.write(this.vid, 2);
        }
        // The int is written even when it is 0, so tag 3 is always present in the output.
        _os.write(this.type, 3);
        if (this.aid != null) {
            _os.write(this.aid, 4);
        }
    }

}
