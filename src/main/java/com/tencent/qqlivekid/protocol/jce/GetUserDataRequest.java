/*
 * Request carrying a list of field-name strings under Jce tag 1; no other tag is read or written.
 * The list is optional in both directions, because writeTo omits it when null and readFrom does
 * not require it. Decoding uses a static one-element list as the type template. Display, equals
 * and clone all work on that single list.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetUserDataRequest extends JceStruct implements Cloneable {
    /**
     * Template shared by all instances. It holds one empty string so the reader knows to build a
     * list of strings.
     */
    static ArrayList<String> cache_fields;
    public ArrayList<String> fields;

    static {
        (GetUserDataRequest.cache_fields = new ArrayList<String>()).add("");
    }

    /**
     * fields starts null, so a request that is never filled in writes no tags at all.
     */
    public GetUserDataRequest() {
        this.fields = null;
    }

    public GetUserDataRequest(final ArrayList<String> fields) {
        this.fields = null;
        this.fields = fields;
    }

    /**
     * Shallow copy, so the fields list is shared between original and clone.
     */
    public Object clone() {
        Object clone = null;
        try {
            clone = super.clone();
            return clone;
        } catch (CloneNotSupportedException ex) {
        }
        return clone;
    }

    @Override
    public void display(final StringBuilder sb, final int level) {
        new JceDisplayer(sb, level).display(this.fields, "fields");
    }

    @Override
    public void displaySimple(final StringBuilder sb, final int level) {
        new JceDisplayer(sb, level).displaySimple(this.fields, false);
    }

    /**
     * null gives false. Otherwise it compares the two lists with JceUtil.equals.
     */
    @Override
    public boolean equals(final Object o) {
        return o != null && JceUtil.equals(this.fields, ((GetUserDataRequest) o).fields);
    }

    public ArrayList<String> getFields() {
        return this.fields;
    }

    /**
     * Always returns 0, printing a stack trace from an exception thrown and caught inside.
     */
    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * Reads tag 1 as optional, the same tag that writeTo uses.
     */
    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.fields = (ArrayList<String>) jceInputStream.read((Object) GetUserDataRequest.cache_fields, 1, false);
    }

    public void setFields(final ArrayList<String> fields) {
        this.fields = fields;
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        if (this.fields != null) {
            jceOutputStream.write(this.fields, 1);
        }
    }

    public String className() {
        return "jce.GetUserDataRequest";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.GetUserDataRequest";
    }
}
