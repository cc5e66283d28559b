// Replacement for the JCE runtime's struct base, written from how the generated structs and their
// callers use it (the library is the app maker's and is not available). A struct writes its fields
// as tagged values in writeTo and reads them back in readFrom.
package com.qq.taf.jce;

import java.io.Serializable;

public abstract class JceStruct implements Serializable {
    public static final byte BYTE = 0;
    public static final byte SHORT = 1;
    public static final byte INT = 2;
    public static final byte LONG = 3;
    public static final byte FLOAT = 4;
    public static final byte DOUBLE = 5;
    public static final byte STRING1 = 6;
    public static final byte STRING4 = 7;
    public static final byte MAP = 8;
    public static final byte LIST = 9;
    public static final byte STRUCT_BEGIN = 10;
    public static final byte STRUCT_END = 11;
    public static final byte ZERO_TAG = 12;
    public static final byte SIMPLE_LIST = 13;
    public static final int JCE_MAX_STRING_LENGTH = 100 * 1024 * 1024;

    // Each struct overrides one form of writeTo and of readFrom: most use the JceOutputStream /
    // JceInputStream form, a few use the obfuscated e / c form; each default hands on to the other.
    public void writeTo(JceOutputStream os) {
        writeTo((e) os);
    }

    public void writeTo(e os) {
        writeTo((JceOutputStream) os);
    }

    public void readFrom(JceInputStream is) {
        readFrom((c) is);
    }

    public void readFrom(c is) {
        readFrom((JceInputStream) is);
    }

    public void display(StringBuilder sb, int level) {
    }

    public void displaySimple(StringBuilder sb, int level) {
    }

    public byte[] toByteArray() {
        JceOutputStream os = new JceOutputStream();
        writeTo(os);
        return os.toByteArray();
    }

    public byte[] toByteArray(String encoding) {
        JceOutputStream os = new JceOutputStream();
        os.setServerEncoding(encoding);
        writeTo(os);
        return os.toByteArray();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        display(sb, 0);
        return sb.toString();
    }
}
