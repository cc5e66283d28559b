/*
 * Holds the vertical placement of a cell as raw strings for top, height, bottom and center-y,
 * parsed from theme JSON and passed between components as a Parcelable. It mirrors PositionX, with
 * top and bottom in place of left and right.
 */
package com.tencent.qqlivekid.theme.property;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.util.LogStringUtil;

import org.json.JSONObject;

/**
 *  cell的垂直排列
 */

public class PositionY implements Parcelable {

    public String top, height, bottom, centerY;

    /**
     * When there is no height and no center-y, the missing edge gets "0", top first, which is the
     * reverse of PositionX's right-first rule. So {"bottom":"8"} gives top "0", and {} gives top
     * "0" with bottom still empty. Because some field always ends non-empty here, isNull is true
     * only for the no-arg or Parcel constructor.
     */
    public PositionY(JSONObject object) {
        if (object == null) {
            top = "0";
            bottom = "0";
            return;
        }
        height = object.optString(PropertyKey.KEY_POSITION_HEIGHT);
        top = object.optString(PropertyKey.KEY_POSITION_TOP);
        bottom = object.optString(PropertyKey.KEY_POSITION_BOTTOM);
        centerY = object.optString(PropertyKey.KEY_CENTER_Y);
        if (TextUtils.isEmpty(height) && TextUtils.isEmpty(centerY)) {
            if (TextUtils.isEmpty(top)) {
                top = "0";
            } else if (TextUtils.isEmpty(bottom)) {
                bottom = "0";
            }
        }
    }

    public PositionY() {
    }


    public boolean isNull() {
        return TextUtils.isEmpty(height) && TextUtils.isEmpty(top) && TextUtils.isEmpty(bottom) &&
                TextUtils.isEmpty(centerY);
    }

    //解析的时候height为｜n 的格式需要特别处理
    public void updateValueRate() {
        // An empty height, or one already containing '|', is left as is; only a bare value is
        // rebuilt from itself and "|1".
        if (!TextUtils.isEmpty(height) && !height.contains("|")) {
            height = LogStringUtil.appendTwoStringsToString(new StringBuilder(), height, "|1");
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order height, top, bottom, centerY must match the reads in the Parcel
        // constructor exactly.
        dest.writeString(this.height);
        dest.writeString(this.top);
        dest.writeString(this.bottom);
        dest.writeString(this.centerY);
    }

    protected PositionY(Parcel in) {
        this.height = in.readString();
        this.top = in.readString();
        this.bottom = in.readString();
        this.centerY = in.readString();
    }

    public static final Parcelable.Creator<PositionY> CREATOR = new Parcelable.Creator<PositionY>() {
        @Override
        public PositionY createFromParcel(Parcel source) {
            return new PositionY(source);
        }

        @Override
        public PositionY[] newArray(int size) {
            return new PositionY[size];
        }
    };
}
