package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CheckDownloadCopyrightResponse extends JceStruct {

    public int errCode;
    public String lid;
    public String cid;
    public String vid;
    public int downloadState;
    public int detailCode;
    public String detailTips;
    public boolean cacheCheckVip;
    public CoverPrice priceInfo;
    public Action payAction;

    public CheckDownloadCopyrightResponse() {
        this.errCode = 0;
        this.lid = "";
        this.cid = "";
        this.vid = "";
        this.downloadState = 0;
        this.detailCode = 0;
        this.detailTips = "";
        // cacheCheckVip starts true and the nested priceInfo and payAction start null, so a
        // default instance writes tags 0 to 7 but not 8 or 9.
        this.cacheCheckVip = true;
        this.priceInfo = null;
        this.payAction = null;
    }

    public CheckDownloadCopyrightResponse(int errCode, String lid, String cid, String vid, int downloadState, int detailCode, String detailTips, boolean cacheCheckVip, CoverPrice priceInfo, Action payAction) {
        this.errCode = errCode;
        this.lid = lid;
        this.cid = cid;
        this.vid = vid;
        this.downloadState = downloadState;
        this.detailCode = detailCode;
        this.detailTips = detailTips;
        this.cacheCheckVip = cacheCheckVip;
        this.priceInfo = priceInfo;
        this.payAction = payAction;
    }

    public void readFrom(JceInputStream _is) {
        this.errCode = _is.read(this.errCode, 0, true);
        this.lid = _is.readString(1, false);
        this.cid = _is.readString(2, false);
        this.vid = _is.readString(3, false);
        this.downloadState = _is.read(this.downloadState, 4, false);
        this.detailCode = _is.read(this.detailCode, 5, false);
        this.detailTips = _is.readString(6, false);
        this.cacheCheckVip = _is.read(this.cacheCheckVip, 7, false);
        // The static templates are declared below this method but are initialized when the class
        // loads, before any instance method can run.
        this.priceInfo = (CoverPrice) _is.read(cache_priceInfo, 8, false);
        this.payAction = (Action) _is.read(cache_payAction, 9, false);
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        if (this.lid != null) {
            _os.write(this.lid, 1);
        }
        if (this.cid != null) {
            _os.write(this.cid, 2);
        }
        if (this.vid != null) {
            _os.write(this.vid, 3);
        }
        _os.write(this.downloadState, 4);
        _os.write(this.detailCode, 5);
        if (this.detailTips != null) {
            _os.write(this.detailTips, 6);
        }
        // Like the ints, the flag is always written; a value of false still produces tag 7.
        _os.write(this.cacheCheckVip, 7);
        if (this.priceInfo != null) {
            _os.write(this.priceInfo, 8);
        }
        if (this.payAction != null) {
            _os.write(this.payAction, 9);
        }
    }

    /**
     * Shared by all instances and used only to tell the reader which type to build for tags 8 and
     * 9.
     */
    static CoverPrice cache_priceInfo = new CoverPrice();
    static Action cache_payAction = new Action();
}
