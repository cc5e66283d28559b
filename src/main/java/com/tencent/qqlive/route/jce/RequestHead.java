/*
 * Serializes the request head. requestId, cmdId and contentType are ints written every time, while
 * qua, guid and safeInfo are left out when null. readFrom reads all six tags as optional, using
 * templates for the two nested structs.
 */
package com.tencent.qqlive.route.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * JCE struct RequestHead; its fields are those its callers use, tagged in declaration order.
 */
public final class RequestHead extends JceStruct {
    static QUA cache_qua;
    static SafeInfo cache_safeInfo;
    public int requestId = 0;
    public int cmdId = 0;
    public QUA qua = null;
    /**
     * guid starts empty, not null, so tag 3 is written even when it is unset.
     */
    public String guid = "";
    public SafeInfo safeInfo = null;
    public int contentType = 0;

    public RequestHead() {
    }

    static {
        cache_qua = new QUA();
        cache_safeInfo = new SafeInfo();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.requestId, 0);
        _os.write(this.cmdId, 1);
        if (this.qua != null) {
            _os.write(this.qua, 2);
        }
        if (this.guid != null) {
            _os.write(this.guid, 3);
        }
        if (this.safeInfo != null) {
            _os.write(this.safeInfo, 4);
        }
        _os.write(this.contentType, 5);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Current values serve as the defaults for absent int tags, so a new object reads 0 for
        // them.
        this.requestId = _is.read(this.requestId, 0, false);
        this.cmdId = _is.read(this.cmdId, 1, false);
        this.qua = (QUA) _is.read((JceStruct) cache_qua, 2, false);
        this.guid = _is.readString(3, false);
        this.safeInfo = (SafeInfo) _is.read((JceStruct) cache_safeInfo, 4, false);
        this.contentType = _is.read(this.contentType, 5, false);
    }
}
