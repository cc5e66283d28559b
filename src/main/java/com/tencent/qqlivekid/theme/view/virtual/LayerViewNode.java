/*
 * Reads the border, shadow and corner-radius settings of a layered node from theme JSON as
 * unparsed strings. It round-trips them through a Parcel after the base ViewNode data. Turning
 * these strings into sizes or colours is left to whatever reads the fields.
 */
package com.tencent.qqlivekid.theme.view.virtual;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class LayerViewNode extends ViewNode {
    public String borderWidth;
    public String borderColor;
    public String shadowWidth;
    public String shadowColor;
    public String cornerRadius;

    public LayerViewNode(JSONObject json) {
        super(json);
        // On null JSON the five strings stay null; otherwise optString turns absent keys into
        // empty strings, so readers may see either null or "".
        if(json == null) return;
        borderWidth = json.optString("border-width");
        borderColor = json.optString("border-color");
        shadowWidth = json.optString("shadow-width");
        shadowColor = json.optString("shadow-color");
        cornerRadius = json.optString("corner-radius");
    }

    public static final Parcelable.Creator<LayerViewNode> CREATOR = new Parcelable.Creator<LayerViewNode>() {
        @Override
        public LayerViewNode createFromParcel(Parcel in) {
            return new LayerViewNode(in);
        }

        @Override
        public LayerViewNode[] newArray(int size) {
            return new LayerViewNode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The five strings are written in the same order the Parcel constructor reads them. A new
        // field must go at the same position in both.
        super.writeToParcel(dest, flags);
        dest.writeString(borderWidth);
        dest.writeString(borderColor);
        dest.writeString(shadowWidth);
        dest.writeString(shadowColor);
        dest.writeString(cornerRadius);
    }

    protected LayerViewNode(Parcel in) {
        super(in);
        borderWidth = in.readString();
        borderColor = in.readString();
        shadowWidth = in.readString();
        shadowColor = in.readString();
        cornerRadius = in.readString();
    }
}
