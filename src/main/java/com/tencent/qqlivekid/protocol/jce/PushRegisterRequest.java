/*
 * Builds a push-registration request encoded with JCE: seven string fields on tags 0 through 6.
 * The first four (guid, qq, netState and bid) are required on decode and always written. appVer,
 * pushOn and omgId are optional and skipped when null. The defaults set appVer and omgId to "0"
 * and pushOn to "1".
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PushRegisterRequest extends JceStruct {
    public String appVer = "0";
    public String bid = "";
    public String guid = "";
    public String netState = "";
    public String omgId = "0";
    public String pushOn = "1";
    public String qq = "";

    public PushRegisterRequest() {
    }

    public PushRegisterRequest(String guid, String qq, String netState, String bid, String appVer, String pushOn, String omgId) {
        this.guid = guid;
        this.qq = qq;
        this.netState = netState;
        this.bid = bid;
        this.appVer = appVer;
        this.pushOn = pushOn;
        this.omgId = omgId;
    }

    /**
     * Tag numbers must match writeTo exactly; if any of tags 0 to 3 is missing, the required read
     * fails.
     */
    public void readFrom(JceInputStream stream) {
        this.guid = stream.readString(0, true);
        this.qq = stream.readString(1, true);
        this.netState = stream.readString(2, true);
        this.bid = stream.readString(3, true);
        this.appVer = stream.readString(4, false);
        this.pushOn = stream.readString(5, false);
        this.omgId = stream.readString(6, false);
    }

    public void writeTo(JceOutputStream stream) {
        stream.write(this.guid, 0);
        stream.write(this.qq, 1);
        stream.write(this.netState, 2);
        stream.write(this.bid, 3);
        if (this.appVer != null) {
            stream.write(this.appVer, 4);
        }

        if (this.pushOn != null) {
            stream.write(this.pushOn, 5);
        }

        if (this.omgId != null) {
            stream.write(this.omgId, 6);
        }

    }
}
