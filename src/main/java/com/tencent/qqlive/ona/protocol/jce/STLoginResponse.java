/*
 * Describes the result of a login under JCE tags 0 to 12: an error code, an inner token, QQ and
 * WeChat profile fields, a flag, two display texts and a list of extra accounts. writeTo and
 * readFrom must keep the same tag for each field and the same ascending order, since the input
 * stream scans forward to each tag. Only the error code and inner token are required when
 * decoding. Any string that is absent comes back as null, not the empty string the constructors
 * set.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class STLoginResponse extends JceStruct {
    
    public int errCode;
    public STInnerToken innerToken;
    public long qqUin;
    public String qqNickName;
    public String qqFaceImageUrl;
    public String wxNickName;
    public String wxFaceImageUrl;
    public String strErrMsg;
    public String wxOpenId;
    public int flag;
    public String infomsg;
    public String pagetext;
    public ArrayList<ExtentAccount> extentAccountList;

    public STLoginResponse() {
        this.errCode = 0;
        this.innerToken = null;
        this.qqUin = 0;
        this.qqNickName = "";
        this.qqFaceImageUrl = "";
        this.wxNickName = "";
        this.wxFaceImageUrl = "";
        this.strErrMsg = "";
        this.wxOpenId = "";
        this.flag = 0;
        this.infomsg = "";
        this.pagetext = "";
        this.extentAccountList = null;
    }

    public STLoginResponse(int errCode, STInnerToken innerToken, long qqUin, String qqNickName, String qqFaceImageUrl,
            String wxNickName, String wxFaceImageUrl, String strErrMsg, String wxOpenId, int flag, String infomsg,
            String pagetext, ArrayList<ExtentAccount> extentAccountList) {
        // These defaults are overwritten right after by the arguments, so the object holds the
        // passed values, null included.
        this.errCode = 0;
        this.innerToken = null;
        this.qqUin = 0;
        this.qqNickName = "";
        this.qqFaceImageUrl = "";
        this.wxNickName = "";
        this.wxFaceImageUrl = "";
        this.strErrMsg = "";
        this.wxOpenId = "";
        this.flag = 0;
        this.infomsg = "";
        this.pagetext = "";
        this.extentAccountList = null;
        this.errCode = errCode;
        this.innerToken = innerToken;
        this.qqUin = qqUin;
        this.qqNickName = qqNickName;
        this.qqFaceImageUrl = qqFaceImageUrl;
        this.wxNickName = wxNickName;
        this.wxFaceImageUrl = wxFaceImageUrl;
        this.strErrMsg = strErrMsg;
        this.wxOpenId = wxOpenId;
        this.flag = flag;
        this.infomsg = infomsg;
        this.pagetext = pagetext;
        this.extentAccountList = extentAccountList;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        // The inner token and the two primitives are written without null checks, so tags 0 to 2
        // are always present. readFrom insists only on tags 0 and 1.
        _os.write(this.innerToken, 1);
        _os.write(this.qqUin, 2);
        // Each string is written only when non-null, so a null nickname simply drops tag 3 from
        // the output.
        if (null != this.qqNickName) {
            _os.write(this.qqNickName, 3);
        }
        if (null != this.qqFaceImageUrl) {
            _os.write(this.qqFaceImageUrl, 4);
        }
        if (null != this.wxNickName) {
            _os.write(this.wxNickName, 5);
        }
        if (null != this.wxFaceImageUrl) {
            _os.write(this.wxFaceImageUrl, 6);
        }
        if (null != this.strErrMsg) {
            _os.write(this.strErrMsg, 7);
        }
        if (null != this.wxOpenId) {
            _os.write(this.wxOpenId, 8);
        }
        _os.write(this.flag, 9);
        if (null != this.infomsg) {
            _os.write(this.infomsg, 10);
        }
        if (null != this.pagetext) {
            _os.write(this.pagetext, 11);
        }
        if (null != this.extentAccountList) {
            _os.write(this.extentAccountList, 12);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.errCode = _is.read(this.errCode, 0, true);
        // The cached instance only tells the stream which struct type to decode into for tag 1.
        this.innerToken = (STInnerToken) _is.read(cache_innerToken, 1, true);
        // When tag 2 is absent, the current qqUin is passed as the default and stays unchanged,
        // for example 0 on a freshly built object.
        this.qqUin = _is.read(this.qqUin, 2, false);
        this.qqNickName = _is.readString(3, false);
        this.qqFaceImageUrl = _is.readString(4, false);
        this.wxNickName = _is.readString(5, false);
        this.wxFaceImageUrl = _is.readString(6, false);
        this.strErrMsg = _is.readString(7, false);
        this.wxOpenId = _is.readString(8, false);

        this.flag = _is.read(this.flag, 9, false);

        this.infomsg = _is.readString(10, false);
        this.pagetext = _is.readString(11, false);

        // A missing tag 12 leaves the account list null, so callers must check it before
        // iterating.
        this.extentAccountList = (ArrayList<ExtentAccount>) _is.read(cache_extentAccountList, 12, false);
    }

    static STInnerToken cache_innerToken = new STInnerToken();

    /**
     * Template for the list read. Its one placeholder ExtentAccount supplies the element type the
     * decoder needs.
     */
    static ArrayList<ExtentAccount> cache_extentAccountList = new ArrayList<ExtentAccount>();
    static {
        ExtentAccount _tmp_cache_extent = new ExtentAccount();
        cache_extentAccountList.add(_tmp_cache_extent);
    }
}
