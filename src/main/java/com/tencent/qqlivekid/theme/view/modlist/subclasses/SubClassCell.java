/*
 * Holds one cell's width, height, row-span and column-span as raw strings, filled either from a
 * theme JSON object or from a Parcel. The Parcel constructor reads the fields in the same order
 * writeToParcel writes them.
 */
package com.tencent.qqlivekid.theme.view.modlist.subclasses;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class SubClassCell implements Parcelable {
    public String itemWidth;
    public String itemHeight;
    public String rowSpan; //跨行
    public String colSpan; //跨列

    public SubClassCell(JSONObject object) {
        if (object == null) {
            return;
        }

        // Missing keys leave empty strings here, not null; only a null object leaves all four
        // fields null.
        itemWidth = object.optString("item-width");
        itemHeight = object.optString("item-height");
        rowSpan = object.optString("row-span");
        colSpan = object.optString("col-span");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemWidth);
        dest.writeString(itemHeight);
        dest.writeString(rowSpan);
        dest.writeString(colSpan);
    }

    /**
     * Reads must follow the write order in writeToParcel exactly, or values land in the wrong
     * fields.
     */
    protected SubClassCell(Parcel in) {
        itemWidth = in.readString();
        itemHeight = in.readString();
        rowSpan = in.readString();
        colSpan = in.readString();
    }

    public static final Creator<SubClassCell> CREATOR = new Creator<SubClassCell>() {
        @Override
        public SubClassCell createFromParcel(Parcel source) {
            return new SubClassCell(source);
        }

        @Override
        public SubClassCell[] newArray(int size) {
            return new SubClassCell[size];
        }
    };
}
