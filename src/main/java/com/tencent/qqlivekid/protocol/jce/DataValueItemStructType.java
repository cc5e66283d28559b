/*
 * Defines eight struct-type codes as a constant class. Each int code _ST_x has a matching
 * singleton instance that carries the code and its name. The private constructor registers each
 * instance in __values at its slot index. The two convert methods look up an instance by code or
 * by name and return null when nothing matches.
 */
package com.tencent.qqlivekid.protocol.jce;

import java.io.Serializable;

public final class DataValueItemStructType implements Serializable {
    public static final int _ST_CommDataValueItem = 1;

    public static final int _ST_Image = 2;

    public static final int _ST_MarkLabel = 3;

    public static final int _ST_Action = 4;

    public static final int _ST_VideoAttentItem = 5;

    public static final int _ST_UserCartoonImages = 6;

    public static final int _ST_VideoHistoryItem = 7;

    public static final int _ST_VideoDownloadItem = 8;

    // must be initialised before the instances below register themselves
    private static DataValueItemStructType[] __values = new DataValueItemStructType[8];

    /**
     * The first argument is the array slot (0 to 7), while the second is the code (1 to 8). For
     * example, ST_Image sits in slot 1 but value() returns 2.
     */
    public static final DataValueItemStructType ST_CommDataValueItem = new DataValueItemStructType(0, _ST_CommDataValueItem, "ST_CommDataValueItem");
    public static final DataValueItemStructType ST_Image = new DataValueItemStructType(1, _ST_Image, "ST_Image");
    public static final DataValueItemStructType ST_MarkLabel = new DataValueItemStructType(2, _ST_MarkLabel, "ST_MarkLabel");
    public static final DataValueItemStructType ST_Action = new DataValueItemStructType(3, _ST_Action, "ST_Action");
    public static final DataValueItemStructType ST_VideoAttentItem = new DataValueItemStructType(4, _ST_VideoAttentItem, "ST_VideoAttentItem");
    public static final DataValueItemStructType ST_UserCartoonImages = new DataValueItemStructType(5, _ST_UserCartoonImages, "ST_UserCartoonImages");
    public static final DataValueItemStructType ST_VideoHistoryItem = new DataValueItemStructType(6, _ST_VideoHistoryItem, "ST_VideoHistoryItem");
    public static final DataValueItemStructType ST_VideoDownloadItem = new DataValueItemStructType(7, _ST_VideoDownloadItem, "ST_VideoDownloadItem");

    public int value() {
        return __value;
    }

    /**
     * Scans all eight slots in order and returns the first instance whose code matches. For
     * example, convert(3) returns ST_MarkLabel, while convert(0) or convert(9) returns null.
     */
    public static DataValueItemStructType convert(int value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == value)
                return __values[i];
        }
        return null;
    }

    /**
     * Matches the exact, case-sensitive name that toString returns. String.equals(null) is false,
     * so a null name also yields null.
     */
    public static DataValueItemStructType convert(String name) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].toString().equals(name))
                return __values[i];
        }
        return null;
    }

    public String toString() {
        return __T;
    }

    /**
     * Each index must be unique and lie in 0 to 7. A repeated index overwrites an earlier slot and
     * hides that instance from convert. An index of 8 or more throws during class initialisation.
     */
    private DataValueItemStructType(int index, int value, String name) {
        __T = name;
        __value = value;
        __values[index] = this;
    }

    private String __T = new String();
    private int __value;
}
