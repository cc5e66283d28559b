/*
 * Holds a list of marketing attention posters with a ui type and report parameters, converts it to
 * and from the JCE tagged format, and prints it as text. uiType (tag 0) and attentPoster (tag 1)
 * are required on read and written unconditionally. reportParams (tag 2) is optional and skipped
 * when null. The static one-element cache_attentPoster list gives readFrom the element type to
 * decode.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ONAMarketingAttentPosterList extends JceStruct implements Cloneable {

    public int uiType = 0;
    public ArrayList<MarketingAttentPoster> attentPoster = null;
    public String reportParams = "";

    public ONAMarketingAttentPosterList() {
    }

    /**
     * Stores the list reference as given, so later changes to the caller's list show up here.
     */
    public ONAMarketingAttentPosterList(int uiType, ArrayList<MarketingAttentPoster> attentPoster, String reportParams) {
        this.uiType = uiType;
        this.attentPoster = attentPoster;
        this.reportParams = reportParams;
    }

    public int getUiType() {
        return this.uiType;
    }

    public void setUiType(int uiType) {
        this.uiType = uiType;
    }

    public ArrayList<MarketingAttentPoster> getAttentPoster() {
        return this.attentPoster;
    }

    public void setAttentPoster(ArrayList<MarketingAttentPoster> attentPoster) {
        this.attentPoster = attentPoster;
    }

    public String getReportParams() {
        return this.reportParams;
    }

    public void setReportParams(String reportParams) {
        this.reportParams = reportParams;
    }

    /**
     * Compares the three fields through JceUtil.equals in order; a null argument yields false.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        ONAMarketingAttentPosterList other = (ONAMarketingAttentPosterList) o;
        return JceUtil.equals(this.uiType, other.uiType) && JceUtil.equals(this.attentPoster, other.attentPoster) && JceUtil.equals(this.reportParams, other.reportParams);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Shallow copy: the clone and this instance share the same attentPoster list.
     */
    public Object clone() {
        try {
            return (ONAMarketingAttentPosterList) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Tags 0 and 1 are always written to match their required reads; only tag 2 is skipped, and
     * only when reportParams is null.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.uiType, 0);
        _os.write(this.attentPoster, 1);
        if (this.reportParams != null) {
            _os.write(this.reportParams, 2);
        }
    }

    static ArrayList<MarketingAttentPoster> cache_attentPoster = new ArrayList<>();
    static {
        // The one placeholder element supplies MarketingAttentPoster as the element type for the
        // list decoded at tag 1.
        cache_attentPoster.add(new MarketingAttentPoster());
    }

    public void readFrom(JceInputStream _is) {
        this.uiType = _is.read(this.uiType, 0, true);
        // Required list read; the raw ArrayList cast is needed because the stream returns an
        // untyped list built from the prototype.
        this.attentPoster = (ArrayList) _is.read(cache_attentPoster, 1, true);
        this.reportParams = _is.readString(2, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _jd = new JceDisplayer(_os, _level);
        _jd.display(this.uiType, "uiType");
        _jd.display(this.attentPoster, "attentPoster");
        _jd.display(this.reportParams, "reportParams");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _jd = new JceDisplayer(_os, _level);
        _jd.displaySimple(this.uiType, true);
        _jd.displaySimple(this.attentPoster, true);
        // Only the last value passes false, so no separator follows it.
        _jd.displaySimple(this.reportParams, false);
    }

    public String className() {
        return "jce.ONAMarketingAttentPosterList";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.ONAMarketingAttentPosterList";
    }
}
