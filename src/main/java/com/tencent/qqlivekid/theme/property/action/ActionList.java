/*
 * Holds an ordered group of ActionItem objects for one event and parcels them as a typed list
 * through ActionItem.CREATOR; ThemeAction builds these groups and reads mActionItems directly.
 */
package com.tencent.qqlivekid.theme.property.action;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ActionList implements Parcelable {
    public ArrayList<ActionItem> mActionItems;

    public ActionList() {
        mActionItems = new ArrayList<>();
    }

    public void add(ActionItem item) {
        mActionItems.add(item);
    }

    /**
     * Mirrors writeToParcel: createTypedArrayList pairs with writeTypedList using the same
     * CREATOR.
     */
    protected ActionList(Parcel in) {
        mActionItems = in.createTypedArrayList(ActionItem.CREATOR);
    }

    public static final Creator<ActionList> CREATOR = new Creator<ActionList>() {
        @Override
        public ActionList createFromParcel(Parcel in) {
            return new ActionList(in);
        }

        @Override
        public ActionList[] newArray(int size) {
            return new ActionList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mActionItems);
    }

}
