/*
 * Builds a circle-style node from a theme JSON object on top of the base ViewNode fields. It keeps
 * the start angle, percent and two colours as raw strings and carries them across a Parcel.
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.tencent.qqlivekid.theme.view.virtual;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class CircleNode extends ViewNode {
    public String angle;
    public String percent;
    public String notCompleteColor;
    public String completeColor;

    public CircleNode(JSONObject json) {
        super(json);

        // optString returns an empty string for an absent key, so after JSON parsing these fields
        // hold "" rather than null; the field angle comes from the "begin-angle" key.
        angle = json.optString("begin-angle");
        percent = json.optString("percent");
        notCompleteColor = json.optString("not-complete-color");
        completeColor = json.optString("complete-color");
    }

    public static final Parcelable.Creator<CircleNode> CREATOR = new Parcelable.Creator<CircleNode>() {
        @Override
        public CircleNode createFromParcel(Parcel in) {
            return new CircleNode(in);
        }

        @Override
        public CircleNode[] newArray(int size) {
            return new CircleNode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first because the Parcel constructor calls super(in) before it reads
        // these four strings in this same order.
        super.writeToParcel(dest, flags);
        dest.writeString(angle);
        dest.writeString(percent);
        dest.writeString(notCompleteColor);
        dest.writeString(completeColor);
    }

    protected CircleNode(Parcel in) {
        super(in);
        angle = in.readString();
        percent = in.readString();
        notCompleteColor = in.readString();
        completeColor = in.readString();
    }
}
