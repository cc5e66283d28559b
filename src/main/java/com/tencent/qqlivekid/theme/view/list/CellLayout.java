/*
 * Holds a theme list's cell layout settings as raw strings parsed from JSON, fills in grid size
 * and spacing from fallback keys, and turns counts and heights into numbers on demand. parseData
 * must run before the getters mean anything. getGroupItemCount and getLineCount cache their parsed
 * result in private fields. The object is Parcelable, and equals compares only the layout strings.
 */
package com.tencent.qqlivekid.theme.view.list;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.qqlivekid.theme.property.LayoutProperty;
import com.tencent.qqlivekid.theme.view.modlist.subclasses.SubClasses;

import org.json.JSONObject;

public class CellLayout implements Parcelable {
    public String type;
    public String contentinsets;

    public String needalign;
    public String rowspace;
    public String direction;
    public String colspace;
    public String groupitemcount;
    public String gridwidth;
    public String gridheight;
    public String linecount;
    public SubClasses subclasses;
    public String itemspace;
    public String linespace;

    /**
     * Parsed caches, where -1 means not parsed yet. They are not parcelled, so a copy read from a
     * Parcel starts at -1 again.
     */
    private int lineCount = -1;
    private int itemCount = -1;

    public CellLayout(){}

    public void parseData(JSONObject obj) {
        if(obj == null) {
            return;
        }
        // optString yields an empty string for a missing key, and the isEmpty fallbacks below test
        // for exactly that.
        this.type = obj.optString("type");
        this.contentinsets = obj.optString("content-insets");
        this.needalign = obj.optString("need-align");
        this.rowspace = obj.optString("row-space");
        this.direction = obj.optString("direction");
        this.colspace = obj.optString("col-space");
        this.groupitemcount = obj.optString("group-item-count");
        this.linecount = obj.optString("line-count");
        this.gridwidth = obj.optString("grid-width");
        this.gridheight = obj.optString("grid-height");

        // grid-width and grid-height win. item-width and item-height are the first fallback, and
        // the sub-class item size is the second, so parseSubclasses must run after these checks.
        if (TextUtils.isEmpty(gridwidth)) {
            gridwidth = obj.optString("item-width");
        }

        if (TextUtils.isEmpty(gridheight)) {
            gridheight = obj.optString("item-height");
        }

        parseSubclasses(obj);

        itemspace = obj.optString("item-space");
        linespace = obj.optString("line-space");

        // For flow layouts one spacing key stands in for another: a vertical flow uses item-space
        // as its row space, and a horizontal flow uses line-space as its column space. Either one
        // overwrites whatever row-space or col-space gave.
        if (TextUtils.equals(type, "flow")) {
            if (TextUtils.equals(direction, "ver")) {
                rowspace = itemspace;
            }
            if (TextUtils.equals(direction, "hor")) {
                colspace = linespace;
            }
        }

    }

    private void parseSubclasses(JSONObject obj) {
        // subclasses is only replaced when the key is present, so a second parseData call without
        // sub-classes keeps the earlier object.
        JSONObject subclassesObj = obj.optJSONObject("sub-classes");
        if(subclassesObj != null) {
            subclasses = new SubClasses(subclassesObj);
        }
        if (subclasses != null && subclasses.item != null) {
            if (TextUtils.isEmpty(gridheight)) {
                gridheight = subclasses.item.itemHeight;
            }
            if (TextUtils.isEmpty(gridwidth)) {
                gridwidth = subclasses.item.itemWidth;
            }
        }
    }

    /**
     * Without sub-classes a big item spans one row, and likewise one column in getBigItemColSpan.
     */
    public int getBigItemRowSpan() {
        if(this.subclasses != null) {
            return subclasses.getBigItemRowSpan();
        }
        return 1;
    }

    public int getBigItemColSpan() {
        if(this.subclasses != null) {
            return subclasses.getBigItemColSpan();
        }
        return 1;
    }

    public int getGroupItemCount() {
        // Only a positive value is cached. An empty, zero, negative or unparsable group-item-count
        // is parsed again on each call. It returns -1 when the value is empty or unparsable, and
        // the parsed number otherwise.
        if (itemCount > 0) {
            return itemCount;
        }
        if (!TextUtils.isEmpty(groupitemcount)) {
            try {
                itemCount = Integer.parseInt(groupitemcount);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return itemCount;
    }

    public int getLineCount() {
        if (lineCount > 0) {
            return lineCount;
        }
        if (!TextUtils.isEmpty(linecount)) {
            try {
                lineCount = Integer.parseInt(linecount);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Zero, an empty string and a failed parse (which leaves -1) all fall back to one line,
        // e.g. "0" → 1, "abc" → 1, "3" → 3. Other negative numbers such as "-2" pass through.
        if (lineCount == 0) {
            lineCount = 1;
        }

        if (lineCount == -1) {
            lineCount = 1;
        }
        return lineCount;
    }

    public int getCellHeight(LayoutProperty layoutProperty) {
        if (layoutProperty == null) {
            return 0;
        }
        int cellHeight = 0;
        // One cell row is the row spacing plus the grid height, each resolved by getVerticalValue,
        // e.g. 10 and 120 give 130.
        cellHeight += layoutProperty.getVerticalValue(rowspace);
        cellHeight += layoutProperty.getVerticalValue(gridheight);
        return cellHeight;
    }

    @Override
    public boolean equals(Object obj) {
        boolean f = false;
        if (obj == null) {
            return f;
        }
        if (obj instanceof CellLayout) {
            CellLayout cellLayout = (CellLayout) obj;
            // Only these ten strings take part; subclasses, item-space and line-space are ignored.
            f = (TextUtils.equals(cellLayout.type, type))
                    && (TextUtils.equals(cellLayout.contentinsets, contentinsets))
                    && (TextUtils.equals(cellLayout.needalign, needalign))
                    && (TextUtils.equals(cellLayout.rowspace, rowspace))
                    && (TextUtils.equals(cellLayout.direction, direction))
                    && (TextUtils.equals(cellLayout.colspace, colspace))
                    && (TextUtils.equals(cellLayout.groupitemcount, groupitemcount))
                    && (TextUtils.equals(cellLayout.gridwidth, gridwidth))
                    && (TextUtils.equals(cellLayout.gridheight, gridheight))
                    && (TextUtils.equals(cellLayout.linecount, linecount));
        }
        return f;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in CellLayout(Parcel) field by field, or
        // values shift into the wrong fields.
        dest.writeString(this.type);
        dest.writeString(this.contentinsets);
        dest.writeString(this.needalign);
        dest.writeString(this.rowspace);
        dest.writeString(this.direction);
        dest.writeString(this.colspace);
        dest.writeString(this.groupitemcount);
        dest.writeString(this.gridwidth);
        dest.writeString(this.gridheight);
        dest.writeString(this.linecount);
        dest.writeParcelable(this.subclasses, flags);
        dest.writeString(this.itemspace);
        dest.writeString(this.linespace);
    }

    protected CellLayout(Parcel in) {
        this.type = in.readString();
        this.contentinsets = in.readString();
        this.needalign = in.readString();
        this.rowspace = in.readString();
        this.direction = in.readString();
        this.colspace = in.readString();
        this.groupitemcount = in.readString();
        this.gridwidth = in.readString();
        this.gridheight = in.readString();
        this.linecount = in.readString();
        this.subclasses = in.readParcelable(SubClasses.class.getClassLoader());
        this.itemspace = in.readString();
        this.linespace = in.readString();
    }

    public static final Parcelable.Creator<CellLayout> CREATOR = new Parcelable.Creator<CellLayout>() {
        @Override
        public CellLayout createFromParcel(Parcel source) {
            return new CellLayout(source);
        }

        @Override
        public CellLayout[] newArray(int size) {
            return new CellLayout[size];
        }
    };
}
