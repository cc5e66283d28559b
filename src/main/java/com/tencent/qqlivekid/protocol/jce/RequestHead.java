/*
 * Describes one request: the ints requestId and cmdId at JCE tags 0 and 1, the strings appId and
 * guid at tags 2 and 3, a QUA struct at tag 4 and a list of LoginToken at tag 5. The two ints are
 * always written, while the four object fields are written only when they are non-null.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.route.jce.QUA;
import java.util.ArrayList;

/**
 * JCE struct RequestHead; its fields are those its callers use, tagged in declaration order.
 */
public final class RequestHead extends JceStruct {
    static QUA cache_qua;
    static ArrayList<LoginToken> cache_token;
    public int requestId = 0;
    public int cmdId = 0;
    public String appId = "";
    public String guid = "";
    public QUA qua = null;
    public ArrayList<LoginToken> token = null;

    public RequestHead() {
    }

    static {
        cache_qua = new QUA();
        // The list prototype holds one LoginToken so that readFrom can learn the element type of
        // tag 5; an empty list would have no element to take that type from.
        ArrayList<LoginToken> t_token_e = new ArrayList<>();
        t_token_e.add(new LoginToken());
        cache_token = t_token_e;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.requestId, 0);
        _os.write(this.cmdId, 1);
        if (this.appId != null) {
            _os.write(this.appId, 2);
        }
        if (this.guid != null) {
            _os.write(this.guid, 3);
        }
        if (this.qua != null) {
            _os.write(this.qua, 4);
        }
        if (this.token != null) {
            _os.write(this.token, 5);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.requestId = _is.read(this.requestId, 0, false);
        this.cmdId = _is.read(this.cmdId, 1, false);
        this.appId = _is.readString(2, false);
        this.guid = _is.readString(3, false);
        this.qua = (QUA) _is.read((JceStruct) cache_qua, 4, false);
        this.token = (ArrayList) _is.read((Object) cache_token, 5, false);
    }
}
