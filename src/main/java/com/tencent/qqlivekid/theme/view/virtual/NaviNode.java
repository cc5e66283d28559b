/*
 * Holds navigation extension settings (radius, cell size, size ratio and size difference), read
 * from theme JSON as raw strings. They are carried through a Parcel after the base ViewNode
 * fields, in one fixed order.
 */
package com.tencent.qqlivekid.theme.view.virtual;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * 导航拓展节点
 */
public class NaviNode extends ViewNode {
    public String radius;
    public String cellSize;
    public String sizeRatio;
    public String sizeDiffer;

    public NaviNode(JSONObject json) {
        super(json);
        // optString turns absent keys into empty strings; the "size-difference" key is stored in
        // sizeDiffer.
        radius = json.optString("radius");
        cellSize = json.optString("cell-size");
        sizeRatio = json.optString("size-ratio");
        sizeDiffer = json.optString("size-difference");
    }


    public static final Parcelable.Creator<NaviNode> CREATOR = new Parcelable.Creator<NaviNode>() {
        @Override
        public NaviNode createFromParcel(Parcel in) {
            return new NaviNode(in);
        }

        @Override
        public NaviNode[] newArray(int size) {
            return new NaviNode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These writes must match the reads in the Parcel constructor in order, with the base
        // fields first.
        super.writeToParcel(dest, flags);
        dest.writeString(this.radius);
        dest.writeString(this.cellSize);
        dest.writeString(this.sizeRatio);
        dest.writeString(this.sizeDiffer);
    }

    protected NaviNode(Parcel in) {
        super(in);
        this.radius = in.readString();
        this.cellSize = in.readString();
        this.sizeRatio = in.readString();
        this.sizeDiffer = in.readString();
    }
}
