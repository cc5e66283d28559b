/*
 * Carries eCode, eMsg and a list of IdPraise entries as a Jce response. writeTo encodes them under
 * tags 0, 1 and 2, and readFrom decodes the same tags, all required. The list is built against the
 * static cache_vIdps template, which is seeded with one IdPraise when the class loads.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class InteractPraiseGetResponse extends JceStruct implements Cloneable {
    /**
     * Shared template: the list decoder creates each vIdps entry from the type of this list's
     * first element, so the static block's single IdPraise must stay in it.
     */
    static ArrayList<IdPraise> cache_vIdps = new ArrayList<IdPraise>();
    public long eCode = 0L;
    public String eMsg = "";
    /**
     * Null until a constructor, setVIdps or readFrom assigns it.
     */
    public ArrayList<IdPraise> vIdps = null;

    static {
        IdPraise praise = new IdPraise();
        cache_vIdps.add(praise);
    }

    public InteractPraiseGetResponse() {
    }

    public InteractPraiseGetResponse(long _eCode, String _eMsg, ArrayList<IdPraise> _vIdps) {
        this.eCode = _eCode;
        this.eMsg = _eMsg;
        this.vIdps = _vIdps;
    }

    public long getECode() {
        return this.eCode;
    }

    public void setECode(long _eCode) {
        this.eCode = _eCode;
    }

    public String getEMsg() {
        return this.eMsg;
    }

    public void setEMsg(String _eMsg) {
        this.eMsg = _eMsg;
    }

    public ArrayList<IdPraise> getVIdps() {
        return this.vIdps;
    }

    public void setVIdps(ArrayList<IdPraise> _vIdps) {
        this.vIdps = _vIdps;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else {
            InteractPraiseGetResponse t = (InteractPraiseGetResponse)o;
            // Compares eCode, eMsg and vIdps with JceUtil.equals; a null argument gives false.
            return JceUtil.equals(this.eCode, t.eCode) && JceUtil.equals(this.eMsg, t.eMsg) && JceUtil.equals(this.vIdps, t.vIdps);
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
        _os.write(this.eCode, 0);
        _os.write(this.eMsg, 1);
        _os.write(this.vIdps, 2);
    }

    public void readFrom(JceInputStream _is) {
        this.eCode = _is.read(this.eCode, 0, true);
        this.eMsg = _is.readString(1, true);
        // Each list entry is an IdPraise decoded through IdPraise.readFrom, so its own tags 0 to 4
        // must all be present too.
        this.vIdps = (ArrayList)_is.read(cache_vIdps, 2, true);
    }

    /**
     * Labels each field with its name, the list shown entry by entry.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.eCode, "eCode");
        _ds.display(this.eMsg, "eMsg");
        _ds.display(this.vIdps, "vIdps");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Values only; separators follow eCode and eMsg but not the list.
        _ds.displaySimple(this.eCode, true);
        _ds.displaySimple(this.eMsg, true);
        _ds.displaySimple(this.vIdps, false);
    }

    public String className() {
        return "jce.InteractPraiseGetResponse";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.InteractPraiseGetResponse";
    }
}
