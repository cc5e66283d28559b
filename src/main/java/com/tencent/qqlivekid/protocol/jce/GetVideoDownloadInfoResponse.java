/*
 * Models the reply to a video download info request and converts it to and from the JCE tagged
 * format. The nine fields run from errCode at tag 0, the only required tag on read, through the
 * identifiers, downloadState, tips, a nested Action and two button labels under tags 1 to 8.
 * writeTo and readFrom must keep the same tag numbers. The nested Action is decoded through a
 * static template instance shared by all responses, and the display methods list the fields in tag
 * order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetVideoDownloadInfoResponse extends JceStruct implements Cloneable {
    /**
     * Static template shared by every instance and passed to the reader so that tag 6 is decoded
     * as an Action.
     */
    static Action cache_action = new Action();
    public Action action;
    public String cid;
    public int downloadState;
    public int errCode;
    public String lid;
    public String negativeBtn;
    public String positiveBtn;
    public String tips;
    public String vid;

    /**
     * Strings default to non-null values and action to null, so a default response writes every
     * tag except 6.
     */
    public GetVideoDownloadInfoResponse() {
        this.errCode = 0;
        this.lid = "";
        this.cid = "";
        this.vid = "";
        this.downloadState = 0;
        this.tips = "";
        this.action = null;
        this.negativeBtn = "";
        this.positiveBtn = "";
    }

    /**
     * The defaults are assigned first and then overwritten by all nine arguments, so null
     * arguments are stored as null.
     */
    public GetVideoDownloadInfoResponse(int errCode, String lid, String cid, String vid, int downloadState, String tips, Action action, String negativeBtn, String positiveBtn) {
        this.errCode = 0;
        this.lid = "";
        this.cid = "";
        this.vid = "";
        this.downloadState = 0;
        this.tips = "";
        this.action = null;
        this.negativeBtn = "";
        this.positiveBtn = "";
        this.errCode = errCode;
        this.lid = lid;
        this.cid = cid;
        this.vid = vid;
        this.downloadState = downloadState;
        this.tips = tips;
        this.action = action;
        this.negativeBtn = negativeBtn;
        this.positiveBtn = positiveBtn;
    }

    public int getErrCode() {
        return this.errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getLid() {
        return this.lid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public String getCid() {
        return this.cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getVid() {
        return this.vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public int getDownloadState() {
        return this.downloadState;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public String getTips() {
        return this.tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public Action getAction() {
        return this.action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public String getNegativeBtn() {
        return this.negativeBtn;
    }

    public void setNegativeBtn(String negativeBtn) {
        this.negativeBtn = negativeBtn;
    }

    public String getPositiveBtn() {
        return this.positiveBtn;
    }

    public void setPositiveBtn(String positiveBtn) {
        this.positiveBtn = positiveBtn;
    }

    /**
     * Compares the nine fields in tag order through JceUtil.equals, including the nested Action.
     * The cast is unchecked, so the argument must be null or of this type.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        GetVideoDownloadInfoResponse t = (GetVideoDownloadInfoResponse) o;
        if (!JceUtil.equals(this.errCode, t.errCode) || !JceUtil.equals(this.lid, t.lid) || !JceUtil.equals(this.cid, t.cid) || !JceUtil.equals(this.vid, t.vid) || !JceUtil.equals(this.downloadState, t.downloadState) || !JceUtil.equals(this.tips, t.tips) || !JceUtil.equals(this.action, t.action) || !JceUtil.equals(this.negativeBtn, t.negativeBtn) || !JceUtil.equals(this.positiveBtn, t.positiveBtn)) {
            return false;
        }
        return true;
    }

    /**
     * Returns 0 for every instance after printing a stack trace.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * Shallow copy: the clone shares the same Action object as the original.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * The int fields errCode and downloadState are always written. Each string and the action are
     * written only when non-null, so the encoded tag set can have gaps.
     */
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
        if (this.tips != null) {
            _os.write(this.tips, 5);
        }
        if (this.action != null) {
            _os.write(this.action, 6);
        }
        if (this.negativeBtn != null) {
            _os.write(this.negativeBtn, 7);
        }
        if (this.positiveBtn != null) {
            _os.write(this.positiveBtn, 8);
        }
    }

    /**
     * errCode at tag 0 is required. The optional int tags keep their current value when absent,
     * and tag 6 is read through cache_action and cast back to Action.
     */
    public void readFrom(JceInputStream _is) {
        this.errCode = _is.read(this.errCode, 0, true);
        this.lid = _is.readString(1, false);
        this.cid = _is.readString(2, false);
        this.vid = _is.readString(3, false);
        this.downloadState = _is.read(this.downloadState, 4, false);
        this.tips = _is.readString(5, false);
        this.action = (Action) _is.read(cache_action, 6, false);
        this.negativeBtn = _is.readString(7, false);
        this.positiveBtn = _is.readString(8, false);
    }

    /**
     * Writes each field with its label at the given indent level.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.errCode, "errCode");
        _ds.display(this.lid, "lid");
        _ds.display(this.cid, "cid");
        _ds.display(this.vid, "vid");
        _ds.display(this.downloadState, "downloadState");
        _ds.display(this.tips, "tips");
        _ds.display(this.action, "action");
        _ds.display(this.negativeBtn, "negativeBtn");
        _ds.display(this.positiveBtn, "positiveBtn");
    }

    /**
     * Every value but positiveBtn is written with the flag set to true, so separators fall between
     * the nine values.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.errCode, true);
        _ds.displaySimple(this.lid, true);
        _ds.displaySimple(this.cid, true);
        _ds.displaySimple(this.vid, true);
        _ds.displaySimple(this.downloadState, true);
        _ds.displaySimple(this.tips, true);
        _ds.displaySimple(this.action, true);
        _ds.displaySimple(this.negativeBtn, true);
        _ds.displaySimple(this.positiveBtn, false);
    }

    /**
     * Short name under the jce prefix; fullClassName returns the package-qualified name.
     */
    public String className() {
        return "jce.GetVideoDownloadInfoResponse";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.GetVideoDownloadInfoResponse";
    }
}
