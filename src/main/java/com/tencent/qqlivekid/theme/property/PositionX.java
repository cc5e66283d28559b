/*
 * Holds the horizontal placement of a cell as raw strings for left, width, right and center-x,
 * read from theme JSON and passed between components as a Parcelable. The strings are kept
 * unparsed.
 */
package com.tencent.qqlivekid.theme.property;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.util.LogStringUtil;

import org.json.JSONObject;

/**
 * cell的水平排列
 */

public class PositionX implements Parcelable {

    public String left, width, right, centerX;

    /**
     * When there is no width and no center-x, the missing edge gets "0", right first. So
     * {"left":"10"} gives right "0", and {} gives right "0" with left still empty. A null object
     * yields left and right "0". Either way at least one field ends up non-empty, so isNull can
     * only be true for objects from the no-arg or Parcel constructor.
     */
    public PositionX(JSONObject object) {
        if (object == null) {
            left = "0";
            right = "0";
            return;
        }
        width = object.optString(PropertyKey.KEY_POSITION_WIDTH);
        left = object.optString(PropertyKey.KEY_POSITION_LEFT);
        right = object.optString(PropertyKey.KEY_POSITION_RIGHT);
        centerX = object.optString(PropertyKey.KEY_CENTER_X);
        if (TextUtils.isEmpty(width) && TextUtils.isEmpty(centerX)) {
            if (TextUtils.isEmpty(right)) {
                right = "0";
            } else if (TextUtils.isEmpty(left)) {
                left = "0";
            }
        }
    }

    public PositionX() {
    }


    public boolean isNull() {
        return TextUtils.isEmpty(width) && TextUtils.isEmpty(left) && TextUtils.isEmpty(right) &&
                TextUtils.isEmpty(centerX);
    }

    //解析的时候width为｜n 的格式需要特别处理
    public void updateValueRate() {
        if (!TextUtils.isEmpty(width) && !width.contains("|")) {
            width = LogStringUtil.appendTwoStringsToString(new StringBuilder(), width, "|1");
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order width, left, right, centerX must match the reads in the Parcel
        // constructor exactly.
        dest.writeString(this.width);
        dest.writeString(this.left);
        dest.writeString(this.right);
        dest.writeString(this.centerX);
    }

    protected PositionX(Parcel in) {
        this.width = in.readString();
        this.left = in.readString();
        this.right = in.readString();
        this.centerX = in.readString();
    }

    public static final Parcelable.Creator<PositionX> CREATOR = new Parcelable.Creator<PositionX>() {
        @Override
        public PositionX createFromParcel(Parcel source) {
            return new PositionX(source);
        }

        @Override
        public PositionX[] newArray(int size) {
            return new PositionX[size];
        }
    };
}
