/*
 * Maps fourteen named item types to the integer codes 0 through 13 in a hand-built enum-like
 * class. The static block builds one instance per code, and each instance registers itself in the
 * __values array at its index. convert looks up an instance by code or by name with a linear scan
 * and returns null when nothing matches.
 */
package com.tencent.qqlivekid.protocol.jce;

import java.io.Serializable;

public final class ModDataItemType implements Serializable {
    public static final ModDataItemType DT_actid;
    /**
     * Each _DT_ constant holds the same code that is passed when its instance is built; for
     * example, _DT_cid and DT_cid.value() are both 2.
     */
    public static final int _DT_actid = 6;
    public static final ModDataItemType DT_cid;
    public static final int _DT_cid = 2;
    public static final ModDataItemType DT_cid_vid;
    public static final int _DT_cid_vid = 7;
    public static final ModDataItemType DT_comm;
    public static final int _DT_comm = 0;
    public static final ModDataItemType DT_guid;
    public static final int _DT_guid = 12;
    public static final ModDataItemType DT_h5url;
    public static final int _DT_h5url = 5;
    public static final ModDataItemType DT_lid;
    public static final int _DT_lid = 3;
    public static final ModDataItemType DT_lid_cid;
    public static final int _DT_lid_cid = 9;
    public static final ModDataItemType DT_ngid;
    public static final int _DT_ngid = 10;
    public static final ModDataItemType DT_ngid_cid;
    public static final int _DT_ngid_cid = 11;
    public static final ModDataItemType DT_pid;
    public static final int _DT_pid = 4;
    public static final ModDataItemType DT_vid;
    public static final int _DT_vid = 1;
    public static final ModDataItemType DT_vid_cid;
    public static final int _DT_vid_cid = 8;
    public static final ModDataItemType DT_xsz_cid;
    public static final int _DT_xsz_cid = 13;
    /**
     * Sized for exactly fourteen instances, so adding a constant means raising this size or its
     * constructor call will index past the end. This initializer must stay above the static block,
     * because Java runs static initializers in textual order and the constructor writes into this
     * array.
     */
    private static ModDataItemType[] __values = new ModDataItemType[14];
    private String __T;
    private int __value;

    static {
        DT_comm = new ModDataItemType(0, 0, "DT_comm");
        DT_vid = new ModDataItemType(1, 1, "DT_vid");
        DT_cid = new ModDataItemType(2, 2, "DT_cid");
        DT_lid = new ModDataItemType(3, 3, "DT_lid");
        DT_pid = new ModDataItemType(4, 4, "DT_pid");
        DT_h5url = new ModDataItemType(5, 5, "DT_h5url");
        DT_actid = new ModDataItemType(6, 6, "DT_actid");
        DT_cid_vid = new ModDataItemType(7, 7, "DT_cid_vid");
        DT_vid_cid = new ModDataItemType(8, 8, "DT_vid_cid");
        DT_lid_cid = new ModDataItemType(9, 9, "DT_lid_cid");
        DT_ngid = new ModDataItemType(10, 10, "DT_ngid");
        DT_ngid_cid = new ModDataItemType(11, 11, "DT_ngid_cid");
        DT_guid = new ModDataItemType(12, 12, "DT_guid");
        DT_xsz_cid = new ModDataItemType(13, 13, "DT_xsz_cid");
    }

    /**
     * index chooses the slot in __values; in every call in the static block it equals value.
     */
    private ModDataItemType(int index, int value, String name) {
        this.__T = new String();
        this.__T = name;
        this.__value = value;
        __values[index] = this;
    }

    /**
     * Returns the first instance whose value matches: convert(8) gives DT_vid_cid and convert(14)
     * gives null. The scan expects every slot to be filled, which the static block does for
     * indices 0 to 13.
     */
    public static ModDataItemType convert(int value) {
        for(int i = 0; i < __values.length; ++i) {
            if(__values[i].value() == value) {
                return __values[i];
            }
        }

        return null;
    }

    /**
     * Matches only the exact name passed to the constructor, so convert("DT_lid") gives DT_lid
     * while convert("dt_lid") gives null.
     */
    public static ModDataItemType convert(String name) {
        for(int i = 0; i < __values.length; ++i) {
            if(__values[i].toString().equals(name)) {
                return __values[i];
            }
        }

        return null;
    }

    public String toString() {
        return this.__T;
    }

    public int value() {
        return this.__value;
    }
}
