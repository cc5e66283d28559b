/*
 * Groups up to five optional cell descriptions parsed from a JSON object's "item", "big-item",
 * "create-cell", "join-cell" and "award-cell" entries, and turns the big item's span strings into
 * integers for layout. Cells absent from the JSON stay null. The span getters parse lazily and
 * fall back to 1 when the big item or its value is missing or unusable. They keep a successful
 * result in private fields that are not written to the Parcel, so a restored copy parses again on
 * its first call.
 */
package com.tencent.qqlivekid.theme.view.modlist.subclasses;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONObject;

public class SubClasses implements Parcelable {
    public SubClassCell item;
    public SubClassCell bigItem;
    public SubClassCell createCell;
    public SubClassCell joinCell;
    public SubClassCell awardCell;

    /**
     * -1 marks "not parsed yet"; any successful parse, including 0, replaces it and is returned on
     * later calls without re-reading bigItem.
     */
    private int mBigItemColSpan = -1;
    private int mBigItemRowSpan = -1;

    public SubClasses(JSONObject object) {
        if (object == null) {
            return;
        }
        JSONObject o = object.optJSONObject("item");
        if (o !=null) {
            item = new SubClassCell(o);
        }

        o = object.optJSONObject("big-item");
        if (o != null) {
            bigItem = new SubClassCell(o);
        }

        o = object.optJSONObject("create-cell");
        if (o != null) {
            createCell = new SubClassCell(o);
        }

        o = object.optJSONObject("join-cell");
        if (o != null) {
            joinCell = new SubClassCell(o);
        }

        o = object.optJSONObject("award-cell");
        if (o != null) {
            awardCell = new SubClassCell(o);
        }
    }

    /**
     * Example: colSpan "2" gives 2 and is cached. "", "-2", "2.5" or a digit string too long for
     * an int each give 1 without caching, so those cases are rechecked on every call.
     */
    public int getBigItemColSpan() {
        if (mBigItemColSpan != -1) {
            return mBigItemColSpan;
        }
        if (bigItem == null) {
            return 1;
        }
        String s = bigItem.colSpan;
        if (!TextUtils.isEmpty(s) && TextUtils.isDigitsOnly(s)) {
            try {
                mBigItemColSpan = Integer.parseInt(s);
                return mBigItemColSpan;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return 1;
    }

    public int getBigItemRowSpan() {
        if (mBigItemRowSpan != -1) {
            return mBigItemRowSpan;
        }
        if (bigItem == null) {
            return 1;
        }
        String s = bigItem.rowSpan;
        if (!TextUtils.isEmpty(s) && TextUtils.isDigitsOnly(s)) {
            try {
                mBigItemRowSpan = Integer.parseInt(s);
                return mBigItemRowSpan;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each cell goes through writeParcelable, and the Parcel constructor must read them back
        // in this same order.
        dest.writeParcelable(this.item, flags);
        dest.writeParcelable(this.bigItem, flags);
        dest.writeParcelable(this.createCell, flags);
        dest.writeParcelable(this.joinCell, flags);
        dest.writeParcelable(this.awardCell, flags);
    }

    protected SubClasses(Parcel in) {
        this.item = in.readParcelable(SubClassCell.class.getClassLoader());
        this.bigItem = in.readParcelable(SubClassCell.class.getClassLoader());
        this.createCell = in.readParcelable(SubClassCell.class.getClassLoader());
        this.joinCell = in.readParcelable(SubClassCell.class.getClassLoader());
        this.awardCell = in.readParcelable(SubClassCell.class.getClassLoader());
    }

    public static final Creator<SubClasses> CREATOR = new Creator<SubClasses>() {
        @Override
        public SubClasses createFromParcel(Parcel source) {
            return new SubClasses(source);
        }

        @Override
        public SubClasses[] newArray(int size) {
            return new SubClasses[size];
        }
    };
}
