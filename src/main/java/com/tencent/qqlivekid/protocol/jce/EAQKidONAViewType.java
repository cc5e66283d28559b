/*
 * Models an enum of four view types. Each constant pairs a slot in the private values array with
 * an integer code and a label. The two convert methods map a code or a label back to its constant
 * by a linear scan, returning null when nothing matches.
 */
package com.tencent.qqlivekid.protocol.jce;

import java.io.Serializable;

public final class EAQKidONAViewType implements Serializable {
    public static final int _EnumAQKidONAMultPoster = 0;
    public static final int _EnumAQKidONANewsItem = 5;
    public static final int _EnumAQKidONAPosterTitle = 2;
    public static final int _EnumAQKidONAStarList = 4;
    // Must be initialized before the instances below, which register themselves here.
    private static EAQKidONAViewType[] values = new EAQKidONAViewType[4];
    public static final EAQKidONAViewType EnumAQKidONAMultPoster = new EAQKidONAViewType(0, 0, "EnumAQKidONAMultPoster");
    public static final EAQKidONAViewType EnumAQKidONANewsItem = new EAQKidONAViewType(3, 5, "EnumAQKidONANewsItem");
    public static final EAQKidONAViewType EnumAQKidONAPosterTitle = new EAQKidONAViewType(1, 2, "EnumAQKidONAPosterTitle");
    public static final EAQKidONAViewType EnumAQKidONAStarList = new EAQKidONAViewType(2, 4, "EnumAQKidONAStarList");
    private int intValue;
    private String label = new String();

    /**
     * index picks the array slot, while value is the code returned by value(); the two differ, for
     * example NewsItem sits in slot 3 with code 5.
     */
    private EAQKidONAViewType(int index, int value, String name) {
        this.label = name;
        this.intValue = value;
        values[index] = this;
    }

    /**
     * Scans slots in order and returns the first constant whose code matches. For example,
     * convert(5) reaches slot 3 and returns EnumAQKidONANewsItem, while codes such as 1 or 3
     * return null.
     */
    public static EAQKidONAViewType convert(int value) {
        int index = 0;
        while (true) {
            EAQKidONAViewType[] types = values;
            if (index >= types.length) {
                return null;
            }
            if (types[index].value() == value) {
                return values[index];
            }
            index++;
        }
    }

    public String toString() {
        return this.label;
    }

    public int value() {
        return this.intValue;
    }

    /**
     * Matches labels exactly and case-sensitively; a null name equals no label, so it returns
     * null.
     */
    public static EAQKidONAViewType convert(String name) {
        int i = 0;
        while (true) {
            EAQKidONAViewType[] types = values;
            if (i >= types.length) {
                return null;
            }
            if (types[i].toString().equals(name)) {
                return values[i];
            }
            i++;
        }
    }
}
