// Replacement written from its callers: the obfuscated name under which some structs
// (WebApp*) read the JCE stream. Every a(...) is the JceInputStream read of the same arguments.
package com.qq.taf.jce;

public abstract class c {
    public abstract String readString(int tag, boolean isRequire);

    public abstract boolean read(boolean value, int tag, boolean isRequire);

    public abstract int read(int value, int tag, boolean isRequire);

    public abstract long read(long value, int tag, boolean isRequire);

    public abstract <T> Object read(T template, int tag, boolean isRequire);

    public String a(int tag, boolean isRequire) {
        return readString(tag, isRequire);
    }

    public boolean a(boolean value, int tag, boolean isRequire) {
        return read(value, tag, isRequire);
    }

    public int a(int value, int tag, boolean isRequire) {
        return read(value, tag, isRequire);
    }

    public long a(long value, int tag, boolean isRequire) {
        return read(value, tag, isRequire);
    }

    public <T> Object a(T template, int tag, boolean isRequire) {
        return read(template, tag, isRequire);
    }
}
