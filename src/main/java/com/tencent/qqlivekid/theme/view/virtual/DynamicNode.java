/*
 * Parses a theme node that carries substitution data and a cell layout, each built only when its
 * JSON sub-object exists. Both are written to a Parcel after the base ViewNode fields. The Parcel
 * constructor reads them back in the same order.
 */
package com.tencent.qqlivekid.theme.view.virtual;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.qqlivekid.theme.view.list.CellLayout;
import com.tencent.qqlivekid.theme.view.modlist.subsdata.SubsData;

import org.json.JSONObject;

public class DynamicNode extends ViewNode {
    public SubsData subsData;
    public CellLayout cellLayout;

    public DynamicNode(JSONObject json) {
        super(json);
        // A null JSON leaves subsData and cellLayout null once the base constructor has run.
        if (json == null) return;
        JSONObject object = json.optJSONObject("subs-data");
        if (object != null) {
            subsData = new SubsData(object);
        }
        object = json.optJSONObject("layout");
        if (object != null) {
            cellLayout = new CellLayout();
            cellLayout.parseData(object);
            // The inherited contentInsets is first taken from the layout object, then replaced by
            // a non-empty top-level "content-insets"; for example, layout "1" and top-level "2"
            // give "2". Both reads sit inside the layout check, so without a "layout" object
            // neither is read here.
            contentInsets = object.optString("content-insets");

            String tmp = json.optString("content-insets");
            if (!TextUtils.isEmpty(tmp)) {
                contentInsets = tmp;
            }
        }
    }

    public static final Parcelable.Creator<DynamicNode> CREATOR = new Parcelable.Creator<DynamicNode>() {
        @Override
        public DynamicNode createFromParcel(Parcel in) {
            return new DynamicNode(in);
        }

        @Override
        public DynamicNode[] newArray(int size) {
            return new DynamicNode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null subsData or cellLayout is written as a null marker and comes back null from
        // readParcelable; this order must match the Parcel constructor.
        dest.writeParcelable(subsData, flags);
        dest.writeParcelable(cellLayout, flags);
    }

    protected DynamicNode(Parcel in) {
        super(in);
        subsData = in.readParcelable(SubsData.class.getClassLoader());
        cellLayout = in.readParcelable(CellLayout.class.getClassLoader());
    }
}
