/*
 * Carries an auth-key reply: an error code and message, a main and a slave server id with two long
 * values each, an expiry value, a key string and a raw key byte array, at tags 0 through 10 in
 * field order. Unlike most sibling structs, every field here is written without a null check and
 * read as required. A stream from a peer must therefore hold all eleven tags, or the reader raises
 * an error.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetApolloAuthKeyResponse extends JceStruct {
    /**
     * Single-element array shared by all instances and used only as a type template when reading
     * tag 10, telling the reader to decode a byte vector.
     */
    static byte[] cache_authKeyData = new byte[1];

    static {
        cache_authKeyData[0] = 0;
    }

    public int errCode = 0;
    public String errMsg = "";
    public long mainSvrId = 0;
    public long mainSvrUrl1 = 0;
    public long mainSvrUrl2 = 0;
    public long slaveSvrId = 0;
    public long slaveSvrUrl1 = 0;
    public long slaveSvrUrl2 = 0;
    public int expireIn = 0;
    public String authKey = "";
    /**
     * Stays null until it is set by the constructor or by readFrom, yet writeTo emits it at tag 10
     * with no null check.
     */
    public byte[] authKeyData = null;

    public GetApolloAuthKeyResponse() {
    }

    public GetApolloAuthKeyResponse(int iErrCode, String strErrMsg, long lMainSvrId, long lMainSvrUrl1, long lMainSvrUrl2, long lSlaveSvrId, long lSlaveSvrUrl1, long lSlaveSvrUrl2, int iExpireIn, String strAuthKey, byte[] vAuthKeyData) {
        this.errCode = iErrCode;
        this.errMsg = strErrMsg;
        this.mainSvrId = lMainSvrId;
        this.mainSvrUrl1 = lMainSvrUrl1;
        this.mainSvrUrl2 = lMainSvrUrl2;
        this.slaveSvrId = lSlaveSvrId;
        this.slaveSvrUrl1 = lSlaveSvrUrl1;
        this.slaveSvrUrl2 = lSlaveSvrUrl2;
        this.expireIn = iExpireIn;
        this.authKey = strAuthKey;
        this.authKeyData = vAuthKeyData;
    }

    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.write(this.errCode, 0);
        jceoutputstream.write(this.errMsg, 1);
        jceoutputstream.write(this.mainSvrId, 2);
        jceoutputstream.write(this.mainSvrUrl1, 3);
        jceoutputstream.write(this.mainSvrUrl2, 4);
        jceoutputstream.write(this.slaveSvrId, 5);
        jceoutputstream.write(this.slaveSvrUrl1, 6);
        jceoutputstream.write(this.slaveSvrUrl2, 7);
        jceoutputstream.write(this.expireIn, 8);
        jceoutputstream.write(this.authKey, 9);
        jceoutputstream.write(this.authKeyData, 10);
    }

    /**
     * Each read names its tag explicitly, so values land in fields by tag number rather than by
     * position; these numbers must stay equal to the ones used in writeTo.
     */
    public void readFrom(JceInputStream jceinputstream) {
        this.errCode = jceinputstream.read(this.errCode, 0, true);
        this.errMsg = jceinputstream.readString(1, true);
        this.mainSvrId = jceinputstream.read(this.mainSvrId, 2, true);
        this.mainSvrUrl1 = jceinputstream.read(this.mainSvrUrl1, 3, true);
        this.mainSvrUrl2 = jceinputstream.read(this.mainSvrUrl2, 4, true);
        this.slaveSvrId = jceinputstream.read(this.slaveSvrId, 5, true);
        this.slaveSvrUrl1 = jceinputstream.read(this.slaveSvrUrl1, 6, true);
        this.slaveSvrUrl2 = jceinputstream.read(this.slaveSvrUrl2, 7, true);
        this.expireIn = jceinputstream.read(this.expireIn, 8, true);
        this.authKey = jceinputstream.readString(9, true);
        this.authKeyData = (byte[]) jceinputstream.read(cache_authKeyData, 10, true);
    }
}
