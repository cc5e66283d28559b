/*
 * Extends ViewNode with a cell layout parsed from the same "layout" JSON object the base class
 * reads content insets from. It carries that layout through a Parcel after all base fields.
 */
package com.tencent.qqlivekid.theme.view.virtual;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.qqlivekid.theme.view.list.CellLayout;

import org.json.JSONObject;

public class VirtualNode extends ViewNode{
    public CellLayout cellLayout;

    /**
     * cellLayout stays null when data is null or has no "layout" object.
     */
    public VirtualNode(JSONObject data) {
        super(data);
        if (data == null)
            return;

        JSONObject layoutObj = data.optJSONObject("layout");
        if (layoutObj != null) {
            cellLayout = new CellLayout();
            cellLayout.parseData(layoutObj);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields and children must come first, because the parcel constructor calls super(in)
        // before reading cellLayout.
        super.writeToParcel(dest, flags);

        dest.writeParcelable(cellLayout, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A separate CREATOR lets a parcel rebuild a VirtualNode instead of a plain ViewNode.
     */
    public static final Parcelable.Creator<VirtualNode> CREATOR = new Parcelable.Creator<VirtualNode>() {
        @Override
        public VirtualNode createFromParcel(Parcel in) {
            return new VirtualNode(in);
        }

        @Override
        public VirtualNode[] newArray(int size) {
            return new VirtualNode[size];
        }
    };

    protected VirtualNode(Parcel in) {
        super(in);

        cellLayout = in.readParcelable(CellLayout.class.getClassLoader());
    }

}
