// Replacement for the JCE runtime's reader, written from how the generated structs and their
// callers use it (the library is the app maker's and is not available). It reads the tagged
// binary form that JceOutputStream writes: each value has a head (tag and type), integers may come
// in any smaller type, and an optional field that is absent leaves the value passed in
// (primitives, strings) or gives null (arrays, lists, maps, structs).
package com.qq.taf.jce;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JceInputStream extends c {
    /** What fieldType gives for a field that the struct does not hold. */
    private static final int ABSENT = -1;

    private ByteBuffer bs;
    /**
     * Strings are decoded in UTF-8 here unless setServerEncoding changes it, while the JCE
     * library's own reader starts from GBK.
     */
    protected String sServerEncoding = "UTF-8";

    /** The head of one value: its tag and its wire type. */
    public static class HeadData {
        public byte type;
        public int tag;

        public void clear() {
            type = 0;
            tag = 0;
        }
    }

    public JceInputStream(byte[] bs) {
        this.bs = ByteBuffer.wrap(bs);
    }

    public int setServerEncoding(String encoding) {
        sServerEncoding = encoding;
        return 0;
    }

    /** Reads one head from bb; returns the number of bytes it took. */
    public static int readHead(HeadData hd, ByteBuffer bb) {
        byte b = bb.get();
        hd.type = (byte) (b & 0x0F);
        hd.tag = (b & 0xF0) >> 4;
        if (hd.tag == 15) {
            hd.tag = bb.get() & 0xFF;
            return 2;
        }
        return 1;
    }

    /** Reads the next head and moves past it. */
    public void readHead(HeadData hd) {
        readHead(hd, bs);
    }

    /** Reads the next head without moving; returns its length. */
    public int peekHead(HeadData hd) {
        return readHead(hd, bs.duplicate());
    }

    private void skip(int len) {
        bs.position(bs.position() + len);
    }

    /** Moves to the field of this tag in the current struct; false if the struct has none. */
    private boolean skipToTag(int tag) {
        try {
            HeadData hd = new HeadData();
            while (true) {
                int len = peekHead(hd);
                if (hd.type == JceStruct.STRUCT_END) {
                    return false;
                }
                if (tag <= hd.tag) {
                    return tag == hd.tag;
                }
                skip(len);
                skipField(hd.type);
            }
        } catch (JceDecodeException | BufferUnderflowException e) {
            return false;
        }
    }

    /** Skips the rest of the current struct, its end mark included. */
    public void skipToStructEnd() {
        HeadData hd = new HeadData();
        do {
            readHead(hd);
            skipField(hd.type);
        } while (hd.type != JceStruct.STRUCT_END);
    }

    private void skipField() {
        HeadData hd = new HeadData();
        readHead(hd);
        skipField(hd.type);
    }

    private void skipField(byte type) {
        switch (type) {
            case JceStruct.BYTE:
                skip(1);
                break;
            case JceStruct.SHORT:
                skip(2);
                break;
            case JceStruct.INT:
            case JceStruct.FLOAT:
                skip(4);
                break;
            case JceStruct.LONG:
            case JceStruct.DOUBLE:
                skip(8);
                break;
            case JceStruct.STRING1:
                skip(bs.get() & 0xFF);
                break;
            case JceStruct.STRING4:
                skip(bs.getInt());
                break;
            case JceStruct.MAP: {
                int size = read(0, 0, true);
                for (int i = 0; i < size * 2; i++) {
                    skipField();
                }
                break;
            }
            case JceStruct.LIST: {
                int size = read(0, 0, true);
                for (int i = 0; i < size; i++) {
                    skipField();
                }
                break;
            }
            case JceStruct.SIMPLE_LIST: {
                HeadData hd = new HeadData();
                readHead(hd);
                if (hd.type != JceStruct.BYTE) {
                    throw new JceDecodeException("skipField with invalid type, type value: " + type + ", " + hd.type);
                }
                skip(read(0, 0, true));
                break;
            }
            case JceStruct.STRUCT_BEGIN:
                skipToStructEnd();
                break;
            case JceStruct.STRUCT_END:
            case JceStruct.ZERO_TAG:
                break;
            default:
                throw new JceDecodeException("invalid type.");
        }
    }

    private static JceDecodeException typeMismatch() {
        return new JceDecodeException("type mismatch.");
    }

    private static JceDecodeException requireMissing() {
        return new JceDecodeException("require field not exist.");
    }

    public boolean read(boolean b, int tag, boolean isRequire) {
        return read((byte) (b ? 1 : 0), tag, isRequire) != 0;
    }

    /** Reads the head of the field of this tag and gives its type; ABSENT if there is none (an error if required). */
    private int fieldType(int tag, boolean isRequire) {
        if (skipToTag(tag)) {
            HeadData hd = new HeadData();
            readHead(hd);
            return hd.type;
        } else if (isRequire) {
            throw requireMissing();
        }
        return ABSENT;
    }

    /** Reads an integer sent in its own type (widest) or a narrower one; n if the field is absent. */
    private long readInteger(long n, int tag, boolean isRequire, byte widest) {
        int type = fieldType(tag, isRequire);
        if (type > widest && type != JceStruct.ZERO_TAG) {
            throw typeMismatch();
        }
        switch (type) {
            case ABSENT:
                return n;
            case JceStruct.ZERO_TAG:
                return 0;
            case JceStruct.BYTE:
                return bs.get();
            case JceStruct.SHORT:
                return bs.getShort();
            case JceStruct.INT:
                return bs.getInt();
            default:
                return bs.getLong();
        }
    }

    public byte read(byte c, int tag, boolean isRequire) {
        return (byte) readInteger(c, tag, isRequire, JceStruct.BYTE);
    }

    public short read(short n, int tag, boolean isRequire) {
        return (short) readInteger(n, tag, isRequire, JceStruct.SHORT);
    }

    public int read(int n, int tag, boolean isRequire) {
        return (int) readInteger(n, tag, isRequire, JceStruct.INT);
    }

    public long read(long n, int tag, boolean isRequire) {
        return readInteger(n, tag, isRequire, JceStruct.LONG);
    }

    public float read(float n, int tag, boolean isRequire) {
        switch (fieldType(tag, isRequire)) {
            case ABSENT:
                return n;
            case JceStruct.ZERO_TAG:
                return 0;
            case JceStruct.FLOAT:
                return bs.getFloat();
            default:
                throw typeMismatch();
        }
    }

    public double read(double n, int tag, boolean isRequire) {
        switch (fieldType(tag, isRequire)) {
            case ABSENT:
                return n;
            case JceStruct.ZERO_TAG:
                return 0;
            case JceStruct.FLOAT:
                return bs.getFloat();
            case JceStruct.DOUBLE:
                return bs.getDouble();
            default:
                throw typeMismatch();
        }
    }

    private String readStringBody(byte type) {
        int len;
        switch (type) {
            case JceStruct.STRING1:
                len = bs.get() & 0xFF;
                break;
            case JceStruct.STRING4:
                len = bs.getInt();
                if (len > JceStruct.JCE_MAX_STRING_LENGTH || len < 0 || len > bs.remaining()) {
                    throw new JceDecodeException("String too long: " + len);
                }
                break;
            default:
                throw typeMismatch();
        }
        byte[] bytes = new byte[len];
        bs.get(bytes);
        try {
            return new String(bytes, sServerEncoding);
        } catch (UnsupportedEncodingException e) {
            return new String(bytes);
        }
    }

    public String read(String s, int tag, boolean isRequire) {
        int type = fieldType(tag, isRequire);
        return type == ABSENT ? s : readStringBody((byte) type);
    }

    public String readString(int tag, boolean isRequire) {
        return read((String) null, tag, isRequire);
    }

    /** Reads the size of a list or map that follows its head. */
    private int readSize() {
        int size = read(0, 0, true);
        if (size < 0) {
            throw new JceDecodeException("size invalid: " + size);
        }
        return size;
    }

    /** Moves past the head of the field of this tag; false if absent (throws if required). */
    private boolean enterList(int tag, boolean isRequire) {
        int type = fieldType(tag, isRequire);
        if (type != ABSENT && type != JceStruct.LIST) {
            throw typeMismatch();
        }
        return type != ABSENT;
    }

    public byte[] read(byte[] l, int tag, boolean isRequire) {
        int type = fieldType(tag, isRequire);
        switch (type) {
            case ABSENT:
                return null;
            case JceStruct.SIMPLE_LIST: {
                HeadData hh = new HeadData();
                readHead(hh);
                if (hh.type != JceStruct.BYTE) {
                    throw new JceDecodeException("type mismatch, tag: " + tag + ", type: " + type + ", " + hh.type);
                }
                int size = read(0, 0, true);
                if (size < 0 || size > bs.remaining()) {
                    throw new JceDecodeException("invalid size, tag: " + tag + ", size: " + size);
                }
                byte[] lr = new byte[size];
                bs.get(lr);
                return lr;
            }
            case JceStruct.LIST: {
                int size = readSize();
                byte[] lr = new byte[size];
                for (int i = 0; i < size; i++) {
                    lr[i] = read(lr[0], 0, true);
                }
                return lr;
            }
            default:
                throw typeMismatch();
        }
    }

    public boolean[] read(boolean[] l, int tag, boolean isRequire) {
        if (!enterList(tag, isRequire)) {
            return null;
        }
        boolean[] lr = new boolean[readSize()];
        for (int i = 0; i < lr.length; i++) {
            lr[i] = read(false, 0, true);
        }
        return lr;
    }

    public short[] read(short[] l, int tag, boolean isRequire) {
        if (!enterList(tag, isRequire)) {
            return null;
        }
        short[] lr = new short[readSize()];
        for (int i = 0; i < lr.length; i++) {
            lr[i] = read((short) 0, 0, true);
        }
        return lr;
    }

    public int[] read(int[] l, int tag, boolean isRequire) {
        if (!enterList(tag, isRequire)) {
            return null;
        }
        int[] lr = new int[readSize()];
        for (int i = 0; i < lr.length; i++) {
            lr[i] = read(0, 0, true);
        }
        return lr;
    }

    public long[] read(long[] l, int tag, boolean isRequire) {
        if (!enterList(tag, isRequire)) {
            return null;
        }
        long[] lr = new long[readSize()];
        for (int i = 0; i < lr.length; i++) {
            lr[i] = read(0L, 0, true);
        }
        return lr;
    }

    public float[] read(float[] l, int tag, boolean isRequire) {
        if (!enterList(tag, isRequire)) {
            return null;
        }
        float[] lr = new float[readSize()];
        for (int i = 0; i < lr.length; i++) {
            lr[i] = read(0f, 0, true);
        }
        return lr;
    }

    public double[] read(double[] l, int tag, boolean isRequire) {
        if (!enterList(tag, isRequire)) {
            return null;
        }
        double[] lr = new double[readSize()];
        for (int i = 0; i < lr.length; i++) {
            lr[i] = read(0d, 0, true);
        }
        return lr;
    }

    /** Reads an array whose element type is that of l[0]. */
    public <T> T[] read(T[] l, int tag, boolean isRequire) {
        if (l == null || l.length == 0) {
            throw new JceDecodeException("unable to get type of key and value.");
        }
        return readArrayImpl(l[0], tag, isRequire);
    }

    @SuppressWarnings("unchecked")
    private <T> T[] readArrayImpl(T mt, int tag, boolean isRequire) {
        if (!enterList(tag, isRequire)) {
            return null;
        }
        int size = readSize();
        T[] lr = (T[]) Array.newInstance(mt.getClass(), size);
        for (int i = 0; i < size; i++) {
            lr[i] = (T) read(mt, 0, true);
        }
        return lr;
    }

    /** Reads a list whose element type is that of l's first element. */
    @SuppressWarnings("unchecked")
    public <T> List<T> readArray(List<T> l, int tag, boolean isRequire) {
        if (l == null || l.isEmpty()) {
            return new ArrayList<>();
        }
        if (!enterList(tag, isRequire)) {
            return null;
        }
        T mt = l.get(0);
        int size = readSize();
        ArrayList<T> lr = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            lr.add((T) read(mt, 0, true));
        }
        return lr;
    }

    /** Reads a list with no template: each element is decoded by its own wire type. */
    public ArrayList<?> readList(int tag, boolean isRequire) {
        if (!enterList(tag, isRequire)) {
            return null;
        }
        int size = readSize();
        ArrayList<Object> lr = new ArrayList<>(size);
        HeadData hd = new HeadData();
        for (int i = 0; i < size; i++) {
            peekHead(hd);
            switch (hd.type) {
                case JceStruct.ZERO_TAG:
                case JceStruct.BYTE:
                case JceStruct.SHORT:
                case JceStruct.INT:
                    lr.add(read(0, 0, true));
                    break;
                case JceStruct.LONG:
                    lr.add(read(0L, 0, true));
                    break;
                case JceStruct.FLOAT:
                    lr.add(read(0f, 0, true));
                    break;
                case JceStruct.DOUBLE:
                    lr.add(read(0d, 0, true));
                    break;
                case JceStruct.STRING1:
                case JceStruct.STRING4:
                    lr.add(readString(0, true));
                    break;
                case JceStruct.SIMPLE_LIST:
                    lr.add(read((byte[]) null, 0, true));
                    break;
                case JceStruct.LIST:
                    lr.add(readList(0, true));
                    break;
                default:
                    throw new JceDecodeException("readList: element type " + hd.type + " needs a template");
            }
        }
        return lr;
    }

    /** Reads a map whose key and value types are those of m's first entry. */
    public <K, V> HashMap<K, V> readMap(Map<K, V> m, int tag, boolean isRequire) {
        return (HashMap<K, V>) readMap(new HashMap<K, V>(), m, tag, isRequire);
    }

    @SuppressWarnings("unchecked")
    private <K, V> Map<K, V> readMap(Map<K, V> mr, Map<K, V> m, int tag, boolean isRequire) {
        if (m == null || m.isEmpty()) {
            return new HashMap<>();
        }
        Map.Entry<K, V> en = m.entrySet().iterator().next();
        K mk = en.getKey();
        V mv = en.getValue();
        int type = fieldType(tag, isRequire);
        if (type == ABSENT) {
            return null;
        }
        if (type != JceStruct.MAP) {
            throw typeMismatch();
        }
        int size = readSize();
        for (int i = 0; i < size; i++) {
            K k = (K) read(mk, 0, true);
            V v = (V) read(mv, 1, true);
            mr.put(k, v);
        }
        return mr;
    }

    /** Reads a struct of o's class (a new instance; o is only the template). */
    public JceStruct read(JceStruct o, int tag, boolean isRequire) {
        JceStruct ref = null;
        if (skipToTag(tag)) {
            try {
                Constructor<? extends JceStruct> ctor = o.getClass().getDeclaredConstructor();
                ctor.setAccessible(true);
                ref = ctor.newInstance();
            } catch (Exception e) {
                throw new JceDecodeException(e.toString());
            }
            HeadData hd = new HeadData();
            readHead(hd);
            if (hd.type != JceStruct.STRUCT_BEGIN) {
                throw typeMismatch();
            }
            ref.readFrom(this);
            skipToStructEnd();
        } else if (isRequire) {
            throw requireMissing();
        }
        return ref;
    }

    /** Reads a value of the template's type (a boxed primitive, String, array, List, Map or struct). */
    @SuppressWarnings("unchecked")
    public <T> Object read(T o, int tag, boolean isRequire) {
        if (o instanceof Byte) {
            return read((byte) (Byte) o, tag, isRequire);
        } else if (o instanceof Boolean) {
            return read((boolean) (Boolean) o, tag, isRequire);
        } else if (o instanceof Short) {
            return read((short) (Short) o, tag, isRequire);
        } else if (o instanceof Integer) {
            return read((int) (Integer) o, tag, isRequire);
        } else if (o instanceof Long) {
            return read((long) (Long) o, tag, isRequire);
        } else if (o instanceof Float) {
            return read((float) (Float) o, tag, isRequire);
        } else if (o instanceof Double) {
            return read((double) (Double) o, tag, isRequire);
        } else if (o instanceof String) {
            return readString(tag, isRequire);
        } else if (o instanceof Map) {
            return readMap((Map<Object, Object>) o, tag, isRequire);
        } else if (o instanceof List) {
            return readArray((List<Object>) o, tag, isRequire);
        } else if (o instanceof JceStruct) {
            return read((JceStruct) o, tag, isRequire);
        } else if (o instanceof byte[]) {
            return read((byte[]) o, tag, isRequire);
        } else if (o instanceof boolean[]) {
            return read((boolean[]) o, tag, isRequire);
        } else if (o instanceof short[]) {
            return read((short[]) o, tag, isRequire);
        } else if (o instanceof int[]) {
            return read((int[]) o, tag, isRequire);
        } else if (o instanceof long[]) {
            return read((long[]) o, tag, isRequire);
        } else if (o instanceof float[]) {
            return read((float[]) o, tag, isRequire);
        } else if (o instanceof double[]) {
            return read((double[]) o, tag, isRequire);
        } else if (o != null && o.getClass().isArray()) {
            return read((Object[]) o, tag, isRequire);
        }
        throw new JceDecodeException("read object error: unsupport type.");
    }
}
