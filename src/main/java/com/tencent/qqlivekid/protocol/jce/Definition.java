/*
 * Carries three strings, value, sName and lName, as a JCE struct tagged 0, 1 and 2. writeTo and
 * readFrom mirror each other, so an object written by one is restored by the other. display and
 * displaySimple render the same fields for debugging, equals compares them field by field, and the
 * accessors give plain access to the public fields.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class Definition extends JceStruct implements Cloneable {
    public String lName = "";
    public String sName = "";
    public String value = "";

    public Definition() {
    }

    public Definition(String value, String sName, String lName) {
        this.value = value;
        this.sName = sName;
        this.lName = lName;
    }

    /**
     * Shallow copy via Object.clone; the three fields hold immutable strings, so the copy can be
     * reassigned freely without affecting the source.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public String className() {
        return "jce.Definition";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.Definition";
    }

    /**
     * All three tags are written without a null check, matching readFrom, which marks every tag
     * required; tag numbers here and in readFrom must stay in step with the peer's schema.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.value, 0);
        jceOutputStream.write(this.sName, 1);
        jceOutputStream.write(this.lName, 2);
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.value, "value");
        jceDisplayer.display(this.sName, "sName");
        jceDisplayer.display(this.lName, "lName");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.value, true);
        jceDisplayer.displaySimple(this.sName, true);
        jceDisplayer.displaySimple(this.lName, false);
    }

    /**
     * Compares every field through JceUtil.equals; a non-null argument of another class raises
     * ClassCastException from the cast rather than returning false.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        Definition definition = (Definition) o;
        if (!JceUtil.equals(this.value, definition.value) || !JceUtil.equals(this.sName, definition.sName) || !JceUtil.equals(this.lName, definition.lName)) {
            return false;
        }
        return true;
    }

    /**
     * Prints a stack trace of a locally thrown exception and returns 0 for every instance, so
     * equal objects always share a hash code.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.value = jceInputStream.readString(0, true);
        this.sName = jceInputStream.readString(1, true);
        this.lName = jceInputStream.readString(2, true);
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getSName() {
        return this.sName;
    }

    public void setSName(String sName) {
        this.sName = sName;
    }

    public String getLName() {
        return this.lName;
    }

    public void setLName(String lName) {
        this.lName = lName;
    }
}
