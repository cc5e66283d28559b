/*
 * Extends ViewNode with four string settings read from JSON, a url and three mode keys. It appends
 * them to the parcel after the base fields and reads them back in the same order.
 */
package com.tencent.qqlivekid.theme.view.virtual;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class WebNode extends ViewNode{
    public String url;
    public String xqeDataMode;
    public String vipMode;
    public String loginMode;

    /**
     * Missing keys become empty strings through optString.
     */
    public WebNode(JSONObject data) {
        super(data);
        url = data.optString("url");
        xqeDataMode = data.optString("xqe-data-mode");
        vipMode = data.optString("vip-mode");
        loginMode = data.optString("login-mode");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Appended after all base data, children included. The parcel constructor reads them after
        // super(in) in the order url, xqeDataMode, vipMode, loginMode, so both sides must change
        // together.
        super.writeToParcel(dest, flags);

        dest.writeString(url);
        dest.writeString(xqeDataMode);
        dest.writeString(vipMode);
        dest.writeString(loginMode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Its own CREATOR lets reading a parcel produce a WebNode.
     */
    public static final Parcelable.Creator<WebNode> CREATOR = new Parcelable.Creator<WebNode>() {
        @Override
        public WebNode createFromParcel(Parcel in) {
            return new WebNode(in);
        }

        @Override
        public WebNode[] newArray(int size) {
            return new WebNode[size];
        }
    };

    protected WebNode(Parcel in) {
        super(in);

        url = in.readString();
        xqeDataMode = in.readString();
        vipMode = in.readString();
        loginMode = in.readString();
    }

}
