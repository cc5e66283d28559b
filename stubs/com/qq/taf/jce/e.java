// Replacement written from its callers: the obfuscated name under which some structs
// (WebApp*) write the JCE stream. Every a(...) is the JceOutputStream write of the same arguments.
package com.qq.taf.jce;

import java.util.Collection;

public abstract class e {
    public abstract void write(String value, int tag);

    public abstract void write(boolean value, int tag);

    public abstract void write(int value, int tag);

    public abstract void write(long value, int tag);

    public abstract <T> void write(Collection<T> value, int tag);

    public void a(String value, int tag) {
        write(value, tag);
    }

    public void a(boolean value, int tag) {
        write(value, tag);
    }

    public void a(int value, int tag) {
        write(value, tag);
    }

    public void a(long value, int tag) {
        write(value, tag);
    }

    public <T> void a(Collection<T> value, int tag) {
        write(value, tag);
    }
}
