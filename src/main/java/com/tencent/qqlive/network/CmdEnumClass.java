/*
 * Keeps a flat, reflection-built table of command constants so they can be converted between
 * integer value and name. init reads a static array field named __values from each given class;
 * each element carries an int __value and a String __T. It cuts the matching prefix length off
 * each name and stores one list per class in the shared static table. Both convert methods search
 * those lists in class order and return the first match, or null before init.
 */
package com.tencent.qqlive.network;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 指令枚举基础类
 */
public class CmdEnumClass {
    private int __value;
    private String __T;

    /**
     * One inner list per class passed to init, in the same order; null until init has run.
     */
    private static ArrayList<ArrayList<CmdEnumClass>> __valuesList;

    private CmdEnumClass(int value, String T) {
        __T = T;
        __value = value;
    }

    public String toString() {
        return __T;
    }

    public int value() {
        return __value;
    }

    /**
     * Linear scan; when two classes yield the same name, the class listed first in init wins.
     */
    public static CmdEnumClass convert(String k) {
        if (__valuesList == null) {
            return null;
        }
        int indexList = 0, indexValues = 0;
        for (indexList = 0; indexList < __valuesList.size(); indexList++) {
            ArrayList<CmdEnumClass> values = __valuesList.get(indexList);
            for (indexValues = 0; indexValues < values.size(); indexValues++) {
                if (values.get(indexValues).toString().equals(k)) {
                    return values.get(indexValues);
                }
            }
        }
        return null;
    }

    public static CmdEnumClass convert(int v) {
        if (__valuesList == null) {
            return null;
        }
        for (int indexList = 0; indexList < __valuesList.size(); indexList++) {
            ArrayList<CmdEnumClass> values = __valuesList.get(indexList);
            for (int indexValues = 0; indexValues < values.size(); indexValues++) {
                if (values.get(indexValues).value() == v) {
                    return values.get(indexValues);
                }
            }
        }
        return null;
    }

    public static void init(Class c) {
        init(new Class[]{c}, new String[]{""});
    }

    /**
     * prefix needs one entry per class; a shorter array throws inside the try and leaves the table
     * only partly filled.
     */
    public static void init(Class[] classes, String[] prefix) {
        try {
            // The table is replaced on every call, so a second init discards the classes loaded
            // earlier.
            __valuesList = new ArrayList<ArrayList<CmdEnumClass>>();
            for (int index = 0; index < classes.length; index ++) {
                Class<?> c = classes[index];
                // Only the length is used: the first nSkip characters are cut without checking
                // that they equal the prefix, e.g. prefix "CMD_" turns "CMD_LOGIN" into "LOGIN".
                int nSkip = prefix[index].length();

                ArrayList<CmdEnumClass> values = new ArrayList<CmdEnumClass>();
                __valuesList.add(values);

                Field __values = c.getDeclaredField("__values");
                __values.setAccessible(true);
                Field __value = c.getDeclaredField("__value");
                __value.setAccessible(true);
                Field __T = c.getDeclaredField("__T");
                __T.setAccessible(true);

                Object __valuesArray = __values.get(null);
                int __valuesSize = Array.getLength(__valuesArray);
                for (int indexValues = 0; indexValues < __valuesSize; indexValues ++) {
                    Object value = Array.get(__valuesArray, indexValues);
                    int v = __value.getInt(value);
                    String k = (String) __T.get(value);
                    if (nSkip > 0) {
                        //去除前缀
                        k = k.substring(nSkip);
                    }
                    values.add(new CmdEnumClass(v, k));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
