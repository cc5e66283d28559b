/*
 * Packages a list of IdData entries and the bGetRelation flag as a Jce request. writeTo puts vIds
 * at tag 0 and the flag at tag 1, and readFrom reads both back as required. The list is decoded
 * against the shared cache_vIds template, which the static block fills when the class loads.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class InteractPraiseGetRequest extends JceStruct implements Cloneable {
    /**
     * Jce decodes a list by building each element after the type of the template list's first
     * entry, so this shared list must hold one IdData before readFrom runs.
     */
    static ArrayList<IdData> cache_vIds = new ArrayList<IdData>();
    /**
     * Null until set by the constructor, setVIds or readFrom.
     */
    public ArrayList<IdData> vIds = null;
    /**
     * Defaults to true, but readFrom replaces it with the decoded tag 1 value.
     */
    public boolean bGetRelation = true;

    static {
        IdData data = new IdData();
        cache_vIds.add(data);
    }

    public InteractPraiseGetRequest() {
    }

    public InteractPraiseGetRequest(ArrayList<IdData> _vIds, boolean _bGetRelation) {
        this.vIds = _vIds;
        this.bGetRelation = _bGetRelation;
    }

    public ArrayList<IdData> getVIds() {
        return this.vIds;
    }

    public void setVIds(ArrayList<IdData> _vIds) {
        this.vIds = _vIds;
    }

    public boolean getBGetRelation() {
        return this.bGetRelation;
    }

    public void setBGetRelation(boolean _bGetRelation) {
        this.bGetRelation = _bGetRelation;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else {
            InteractPraiseGetRequest t = (InteractPraiseGetRequest)o;
            return JceUtil.equals(this.vIds, t.vIds) && JceUtil.equals(this.bGetRelation, t.bGetRelation);
        }
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        Object o = null;

        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            ;
        }

        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.vIds, 0);
        _os.write(this.bGetRelation, 1);
    }

    public void readFrom(JceInputStream _is) {
        // The raw ArrayList cast is unchecked; its entries are IdData because that is the type of
        // the template's only element.
        this.vIds = (ArrayList)_is.read(cache_vIds, 0, true);
        this.bGetRelation = _is.read(this.bGetRelation, 1, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.vIds, "vIds");
        _ds.display(this.bGetRelation, "bGetRelation");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // vIds is printed first with a trailing separator, and the flag last without one.
        _ds.displaySimple(this.vIds, true);
        _ds.displaySimple(this.bGetRelation, false);
    }

    public String className() {
        return "jce.InteractPraiseGetRequest";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.InteractPraiseGetRequest";
    }
}
