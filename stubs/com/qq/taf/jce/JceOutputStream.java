// Replacement for the JCE runtime's writer, written from how the generated structs and their
// callers use it (the library is the app maker's and is not available). Each value is written
// with a head (tag << 4 | type, or 0xF0 | type and a tag byte for tags from 15 on); integers in
// the smallest type that holds them, zero as the zero type.
package com.qq.taf.jce;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.Map;

public class JceOutputStream extends e {
    private ByteBuffer bs;
    protected String sServerEncoding = "UTF-8";

    public JceOutputStream() {
        this.bs = ByteBuffer.allocate(128);
    }

    public int setServerEncoding(String encoding) {
        sServerEncoding = encoding;
        return 0;
    }

    public ByteBuffer getByteBuffer() {
        return bs;
    }

    public byte[] toByteArray() {
        byte[] out = new byte[bs.position()];
        System.arraycopy(bs.array(), 0, out, 0, bs.position());
        return out;
    }

    private void reserveSize(int len) {
        if (bs.remaining() < len) {
            ByteBuffer grown = ByteBuffer.allocate((bs.capacity() + len) * 2);
            grown.put(bs.array(), 0, bs.position());
            bs = grown;
        }
    }

    public void writeHead(byte type, int tag) {
        if (tag < 15) {
            bs.put((byte) ((tag << 4) | type));
        } else if (tag < 256) {
            bs.put((byte) (0xF0 | type));
            bs.put((byte) tag);
        } else {
            throw new JceEncodeException("tag is too large: " + tag);
        }
    }

    public void write(boolean b, int tag) {
        write((byte) (b ? 1 : 0), tag);
    }

    public void write(byte b, int tag) {
        reserveSize(3);
        if (b == 0) {
            writeHead(JceStruct.ZERO_TAG, tag);
        } else {
            writeHead(JceStruct.BYTE, tag);
            bs.put(b);
        }
    }

    public void write(short n, int tag) {
        if (n >= Byte.MIN_VALUE && n <= Byte.MAX_VALUE) {
            write((byte) n, tag);
        } else {
            reserveSize(4);
            writeHead(JceStruct.SHORT, tag);
            bs.putShort(n);
        }
    }

    public void write(int n, int tag) {
        if (n >= Short.MIN_VALUE && n <= Short.MAX_VALUE) {
            write((short) n, tag);
        } else {
            reserveSize(6);
            writeHead(JceStruct.INT, tag);
            bs.putInt(n);
        }
    }

    public void write(long n, int tag) {
        if (n >= Integer.MIN_VALUE && n <= Integer.MAX_VALUE) {
            write((int) n, tag);
        } else {
            reserveSize(10);
            writeHead(JceStruct.LONG, tag);
            bs.putLong(n);
        }
    }

    public void write(float n, int tag) {
        reserveSize(6);
        writeHead(JceStruct.FLOAT, tag);
        bs.putFloat(n);
    }

    public void write(double n, int tag) {
        reserveSize(10);
        writeHead(JceStruct.DOUBLE, tag);
        bs.putDouble(n);
    }

    public void write(String s, int tag) {
        byte[] by;
        try {
            by = s.getBytes(sServerEncoding);
        } catch (UnsupportedEncodingException e) {
            by = s.getBytes();
        }
        reserveSize(10 + by.length);
        if (by.length > 255) {
            writeHead(JceStruct.STRING4, tag);
            bs.putInt(by.length);
        } else {
            writeHead(JceStruct.STRING1, tag);
            bs.put((byte) by.length);
        }
        bs.put(by);
    }

    public void write(byte[] l, int tag) {
        reserveSize(8 + l.length);
        writeHead(JceStruct.SIMPLE_LIST, tag);
        writeHead(JceStruct.BYTE, 0);
        write(l.length, 0);
        bs.put(l);
    }

    private void writeListHead(int size, int tag) {
        reserveSize(8);
        writeHead(JceStruct.LIST, tag);
        write(size, 0);
    }

    public void write(boolean[] l, int tag) {
        writeListHead(l.length, tag);
        for (boolean v : l) {
            write(v, 0);
        }
    }

    public void write(short[] l, int tag) {
        writeListHead(l.length, tag);
        for (short v : l) {
            write(v, 0);
        }
    }

    public void write(int[] l, int tag) {
        writeListHead(l.length, tag);
        for (int v : l) {
            write(v, 0);
        }
    }

    public void write(long[] l, int tag) {
        writeListHead(l.length, tag);
        for (long v : l) {
            write(v, 0);
        }
    }

    public void write(float[] l, int tag) {
        writeListHead(l.length, tag);
        for (float v : l) {
            write(v, 0);
        }
    }

    public void write(double[] l, int tag) {
        writeListHead(l.length, tag);
        for (double v : l) {
            write(v, 0);
        }
    }

    public <T> void write(T[] l, int tag) {
        writeListHead(l.length, tag);
        for (T v : l) {
            write(v, 0);
        }
    }

    public <T> void write(Collection<T> l, int tag) {
        writeListHead(l == null ? 0 : l.size(), tag);
        if (l != null) {
            for (T v : l) {
                write(v, 0);
            }
        }
    }

    public <K, V> void write(Map<K, V> m, int tag) {
        reserveSize(8);
        writeHead(JceStruct.MAP, tag);
        write(m == null ? 0 : m.size(), 0);
        if (m != null) {
            for (Map.Entry<K, V> en : m.entrySet()) {
                write(en.getKey(), 0);
                write(en.getValue(), 1);
            }
        }
    }

    public void write(JceStruct o, int tag) {
        reserveSize(2);
        writeHead(JceStruct.STRUCT_BEGIN, tag);
        o.writeTo(this);
        reserveSize(2);
        writeHead(JceStruct.STRUCT_END, 0);
    }

    /** Writes a value by its runtime type (boxed primitive, String, array, Collection, Map or struct). */
    @SuppressWarnings("unchecked")
    public void write(Object o, int tag) {
        if (o instanceof Byte) {
            write((byte) (Byte) o, tag);
        } else if (o instanceof Boolean) {
            write((boolean) (Boolean) o, tag);
        } else if (o instanceof Short) {
            write((short) (Short) o, tag);
        } else if (o instanceof Integer) {
            write((int) (Integer) o, tag);
        } else if (o instanceof Long) {
            write((long) (Long) o, tag);
        } else if (o instanceof Float) {
            write((float) (Float) o, tag);
        } else if (o instanceof Double) {
            write((double) (Double) o, tag);
        } else if (o instanceof String) {
            write((String) o, tag);
        } else if (o instanceof Map) {
            write((Map<Object, Object>) o, tag);
        } else if (o instanceof Collection) {
            write((Collection<Object>) o, tag);
        } else if (o instanceof JceStruct) {
            write((JceStruct) o, tag);
        } else if (o instanceof byte[]) {
            write((byte[]) o, tag);
        } else if (o instanceof boolean[]) {
            write((boolean[]) o, tag);
        } else if (o instanceof short[]) {
            write((short[]) o, tag);
        } else if (o instanceof int[]) {
            write((int[]) o, tag);
        } else if (o instanceof long[]) {
            write((long[]) o, tag);
        } else if (o instanceof float[]) {
            write((float[]) o, tag);
        } else if (o instanceof double[]) {
            write((double[]) o, tag);
        } else if (o != null && o.getClass().isArray()) {
            write((Object[]) o, tag);
        } else {
            throw new JceEncodeException("write object error: unsupport type. " + (o == null ? "null" : o.getClass()));
        }
    }
}
