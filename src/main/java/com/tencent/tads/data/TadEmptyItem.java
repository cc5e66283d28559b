/*
 * Carries an oid, channel, loc and loid and is parcelled entirely through TadPojo. isSame treats
 * two nulls as equal and one null as different, and otherwise compares only oid, ignoring case.
 * toString joins the inherited fields with commas for logging.
 */
package com.tencent.tads.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.tads.utility.TadUtil;

public class TadEmptyItem extends TadPojo {
    public static final Parcelable.Creator<TadEmptyItem> CREATOR
            = new Parcelable.Creator<TadEmptyItem>() {

        public TadEmptyItem createFromParcel(Parcel in) {
            return new TadEmptyItem(in);
        }

        public TadEmptyItem[] newArray(int size) {
            return new TadEmptyItem[size];
        }
    };

    public TadEmptyItem() {
    }

    protected TadEmptyItem(Parcel in) {
        super(in);
    }

    public TadEmptyItem(String oid, String channel, String loc, int loid) {
        this.oid = oid;
        this.channel = channel;
        this.loc = loc;
        this.loid = loid;
    }

    public static boolean isSame(TadEmptyItem item1, TadEmptyItem item2) {
        if ((item1 == null) && (item2 == null))
            return true;

        if ((item1 == null) || (item2 == null))
            return false;

        return TadUtil.isSameIgnoreCase(item1.oid, item2.oid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(oid).append(",");
        builder.append(channel).append(",");
        builder.append(loc).append(",");
        builder.append(loid).append(",");
        builder.append(serverData).append(",");
        builder.append(seq).append(",");
        builder.append(index).append(",");
        builder.append(loadId).append(",");
        builder.append(requestId);
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adds no fields beyond TadPojo, so the Parcel constructor's super call reads everything
        // back.
        super.writeToParcel(dest, flags);
    }
}
