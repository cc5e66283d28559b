// Replacement for the JCE runtime's struct printer, written from how the generated structs call it
// (the library is the app maker's and is not available). display(...) prints one field per line,
// "name: value", indented one tab per nesting level; displaySimple(...) prints the values alone,
// separated by "|" (hasNext tells whether one follows).
package com.qq.taf.jce;

import java.util.Collection;
import java.util.Map;

public final class JceDisplayer {
    private final StringBuilder sb;
    private final int level;

    public JceDisplayer(StringBuilder sb, int level) {
        this.sb = sb;
        this.level = level;
    }

    private void ps(String fieldName) {
        for (int i = 0; i < level; i++) {
            sb.append('\t');
        }
        if (fieldName != null) {
            sb.append(fieldName).append(": ");
        }
    }

    private JceDisplayer line(String fieldName, Object value) {
        ps(fieldName);
        sb.append(value).append('\n');
        return this;
    }

    private JceDisplayer simple(Object value, boolean hasNext) {
        sb.append(value);
        if (hasNext) {
            sb.append('|');
        }
        return this;
    }

    public JceDisplayer display(boolean b, String fieldName) {
        return line(fieldName, b ? 'T' : 'F');
    }

    public JceDisplayer display(byte n, String fieldName) {
        return line(fieldName, n);
    }

    public JceDisplayer display(char n, String fieldName) {
        return line(fieldName, n);
    }

    public JceDisplayer display(short n, String fieldName) {
        return line(fieldName, n);
    }

    public JceDisplayer display(int n, String fieldName) {
        return line(fieldName, n);
    }

    public JceDisplayer display(long n, String fieldName) {
        return line(fieldName, n);
    }

    public JceDisplayer display(float n, String fieldName) {
        return line(fieldName, n);
    }

    public JceDisplayer display(double n, String fieldName) {
        return line(fieldName, n);
    }

    public JceDisplayer display(String s, String fieldName) {
        return line(fieldName, s);
    }

    public JceDisplayer display(byte[] v, String fieldName) {
        ps(fieldName);
        if (v == null) {
            sb.append("null\n");
        } else {
            sb.append(v.length).append(", ").append(hex(v)).append('\n');
        }
        return this;
    }

    public <T> JceDisplayer display(T[] v, String fieldName) {
        ps(fieldName);
        if (v == null) {
            sb.append("null\n");
            return this;
        }
        sb.append(v.length).append(", [\n");
        JceDisplayer inner = new JceDisplayer(sb, level + 1);
        for (T o : v) {
            inner.display(o, null);
        }
        ps(null);
        sb.append("]\n");
        return this;
    }

    public <T> JceDisplayer display(Collection<T> v, String fieldName) {
        ps(fieldName);
        if (v == null) {
            sb.append("null\n");
            return this;
        }
        sb.append(v.size()).append(", [\n");
        JceDisplayer inner = new JceDisplayer(sb, level + 1);
        for (T o : v) {
            inner.display(o, null);
        }
        ps(null);
        sb.append("]\n");
        return this;
    }

    public <K, V> JceDisplayer display(Map<K, V> m, String fieldName) {
        ps(fieldName);
        if (m == null) {
            sb.append("null\n");
            return this;
        }
        sb.append(m.size()).append(", {\n");
        JceDisplayer entry = new JceDisplayer(sb, level + 1);
        JceDisplayer inner = new JceDisplayer(sb, level + 2);
        for (Map.Entry<K, V> en : m.entrySet()) {
            entry.ps(null);
            sb.append("(\n");
            inner.display(en.getKey(), null);
            inner.display(en.getValue(), null);
            entry.ps(null);
            sb.append(")\n");
        }
        ps(null);
        sb.append("}\n");
        return this;
    }

    public JceDisplayer display(JceStruct v, String fieldName) {
        ps(fieldName);
        sb.append("{\n");
        if (v == null) {
            ps(null);
            sb.append("\tnull\n");
        } else {
            v.display(sb, level + 1);
        }
        ps(null);
        sb.append("}\n");
        return this;
    }

    /** Prints a value by its runtime type. */
    @SuppressWarnings("unchecked")
    public <T> JceDisplayer display(T o, String fieldName) {
        if (o instanceof JceStruct) {
            return display((JceStruct) o, fieldName);
        } else if (o instanceof Map) {
            return display((Map<Object, Object>) o, fieldName);
        } else if (o instanceof Collection) {
            return display((Collection<Object>) o, fieldName);
        } else if (o instanceof byte[]) {
            return display((byte[]) o, fieldName);
        } else if (o instanceof Object[]) {
            return display((Object[]) o, fieldName);
        } else if (o instanceof Boolean) {
            return display((boolean) (Boolean) o, fieldName);
        }
        return line(fieldName, o);
    }

    public JceDisplayer displaySimple(boolean b, boolean hasNext) {
        return simple(b ? 'T' : 'F', hasNext);
    }

    public JceDisplayer displaySimple(byte n, boolean hasNext) {
        return simple(n, hasNext);
    }

    public JceDisplayer displaySimple(char n, boolean hasNext) {
        return simple(n, hasNext);
    }

    public JceDisplayer displaySimple(short n, boolean hasNext) {
        return simple(n, hasNext);
    }

    public JceDisplayer displaySimple(int n, boolean hasNext) {
        return simple(n, hasNext);
    }

    public JceDisplayer displaySimple(long n, boolean hasNext) {
        return simple(n, hasNext);
    }

    public JceDisplayer displaySimple(float n, boolean hasNext) {
        return simple(n, hasNext);
    }

    public JceDisplayer displaySimple(double n, boolean hasNext) {
        return simple(n, hasNext);
    }

    public JceDisplayer displaySimple(String s, boolean hasNext) {
        return simple(s == null ? "null" : s, hasNext);
    }

    public JceDisplayer displaySimple(byte[] v, boolean hasNext) {
        return simple(v == null ? "" : hex(v), hasNext);
    }

    public <T> JceDisplayer displaySimple(T[] v, boolean hasNext) {
        if (v == null || v.length == 0) {
            return simple("[]", hasNext);
        }
        sb.append('[');
        for (int i = 0; i < v.length; i++) {
            displaySimple(v[i], i < v.length - 1);
        }
        return simple("]", hasNext);
    }

    public <T> JceDisplayer displaySimple(Collection<T> v, boolean hasNext) {
        if (v == null || v.isEmpty()) {
            return simple("[]", hasNext);
        }
        sb.append('[');
        int i = 0;
        for (T o : v) {
            displaySimple(o, ++i < v.size());
        }
        return simple("]", hasNext);
    }

    public <K, V> JceDisplayer displaySimple(Map<K, V> m, boolean hasNext) {
        if (m == null || m.isEmpty()) {
            return simple("{}", hasNext);
        }
        sb.append('{');
        int i = 0;
        for (Map.Entry<K, V> en : m.entrySet()) {
            displaySimple(en.getKey(), true);
            displaySimple(en.getValue(), ++i < m.size());
        }
        return simple("}", hasNext);
    }

    public JceDisplayer displaySimple(JceStruct v, boolean hasNext) {
        sb.append('{');
        if (v == null) {
            sb.append("null");
        } else {
            v.displaySimple(sb, level + 1);
        }
        return simple("}", hasNext);
    }

    /** Prints a value by its runtime type, without its name. */
    @SuppressWarnings("unchecked")
    public <T> JceDisplayer displaySimple(T o, boolean hasNext) {
        if (o instanceof JceStruct) {
            return displaySimple((JceStruct) o, hasNext);
        } else if (o instanceof Map) {
            return displaySimple((Map<Object, Object>) o, hasNext);
        } else if (o instanceof Collection) {
            return displaySimple((Collection<Object>) o, hasNext);
        } else if (o instanceof byte[]) {
            return displaySimple((byte[]) o, hasNext);
        } else if (o instanceof Object[]) {
            return displaySimple((Object[]) o, hasNext);
        } else if (o instanceof Boolean) {
            return displaySimple((boolean) (Boolean) o, hasNext);
        }
        return simple(o, hasNext);
    }

    private static String hex(byte[] v) {
        StringBuilder h = new StringBuilder(v.length * 2);
        for (byte b : v) {
            h.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return h.toString();
    }
}
