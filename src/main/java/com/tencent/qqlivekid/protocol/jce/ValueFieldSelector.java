/*
 * Wraps a single list of strings as a JCE struct, sent under tag 2 rather than 0. writeTo omits
 * the tag when the list is null and readFrom treats it as optional, so a null list goes out as an
 * absent field. The static list, seeded with one empty string, is the element-type template handed
 * to the stream.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ValueFieldSelector extends JceStruct implements Cloneable {
    static ArrayList<String> cache_fields = new ArrayList();
    public ArrayList<String> fields = null;

    public ValueFieldSelector() {
    }

    public ValueFieldSelector(ArrayList<String> fields) {
        this.fields = fields;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ignore) {
        }

        return o;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.fields, "fields");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.fields, false);
    }

    @Override
    public boolean equals(Object o) {
        if(o == null) {
            return false;
        } else {
            ValueFieldSelector t = (ValueFieldSelector)o;
            // The result depends on JceUtil.equals over the two lists alone, since the struct has
            // no other field.
            return !JceUtil.equals(this.fields, t.fields)?false:true;
        }
    }

    public String className() {
        return "jce.ValueFieldSelector";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.ValueFieldSelector";
    }

    public ArrayList<String> getFields() {
        return this.fields;
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Tag 2 must stay equal to the tag writeTo uses; the list is read with required false, so
        // a stream without it does not fail.
        this.fields = (ArrayList)_is.read(cache_fields, 2, false);
    }

    public void setFields(ArrayList<String> fields) {
        this.fields = fields;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if(this.fields != null) {
            _os.write(this.fields, 2);
        }

    }

    static {
        // The empty-string sample gives the template a String element type, which the stream needs
        // an element to infer.
        cache_fields.add("");
    }
}
