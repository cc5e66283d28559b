/*
 * Describes a list node: an optional cell layout parsed from the "layout" sub-object, plus an
 * animation flag. The layout is passed through a Parcel after the base ViewNode fields, and the
 * Parcel constructor reads it back in that order.
 */
package com.tencent.qqlivekid.theme.view.virtual;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.qqlivekid.theme.view.list.CellLayout;

import org.json.JSONObject;

/**
 * 列表节点
 */
public class ListNode extends ViewNode {
    public CellLayout cellLayout;
    /**
     * Set to true only when the JSON "animation" value is exactly the string "1"; "true", "2" or a
     * missing key leave it false.
     */
    public boolean mAnimation = false;

    public ListNode(JSONObject json) {
        super(json);

        if (json == null) {
            return;
        }

        // cellLayout stays null when there is no "layout" object; writeParcelable and
        // readParcelable carry that null through a Parcel.
        JSONObject object = json.optJSONObject("layout");
        if (object != null) {
            cellLayout = new CellLayout();
            cellLayout.parseData(object);
        }
        String animation = json.optString("animation");
        if(TextUtils.equals(animation,"1")){
            mAnimation = true;
        }

    }


    public static final Parcelable.Creator<ListNode> CREATOR = new Parcelable.Creator<ListNode>() {
        @Override
        public ListNode createFromParcel(Parcel in) {
            return new ListNode(in);
        }

        @Override
        public ListNode[] newArray(int size) {
            return new ListNode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(cellLayout, flags);
    }

    protected ListNode(Parcel in) {
        super(in);
        cellLayout = in.readParcelable(CellLayout.class.getClassLoader());
    }
}
