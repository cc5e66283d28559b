/*
 * Parcelable carrier for common response header fields: ids, type and flag strings, result and
 * error values, and paging values. It only moves the fields into and out of a Parcel, with no
 * checks.
 */
package com.tencent.qqlivekid.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CommonResponse implements Parcelable {
    public String xdevid;
    public String xuid;
    public String xkid;
    public String user_type;
    public String wx_followed;
    public String has_messages;
    public int result;
    public int err_code;
    public String err_title;
    public String err_msg;
    public String err_detail;
    public int hasmore;
    public int refreshed;
    public String pagecontext;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here is the wire format: the Parcel constructor reads strings and ints in
     * exactly this sequence. Adding or reordering a field must be done in both places, or every
     * later field is misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.xdevid);
        dest.writeString(this.xuid);
        dest.writeString(this.xkid);
        dest.writeString(this.user_type);
        dest.writeString(this.wx_followed);
        dest.writeString(this.has_messages);
        dest.writeInt(this.result);
        dest.writeInt(this.err_code);
        dest.writeString(this.err_title);
        dest.writeString(this.err_msg);
        dest.writeString(this.err_detail);
        dest.writeInt(this.hasmore);
        dest.writeInt(this.refreshed);
        dest.writeString(this.pagecontext);
    }

    public CommonResponse() {
    }

    /**
     * Null strings survive the round trip, since Parcel.writeString and readString carry null.
     */
    protected CommonResponse(Parcel in) {
        this.xdevid = in.readString();
        this.xuid = in.readString();
        this.xkid = in.readString();
        this.user_type = in.readString();
        this.wx_followed = in.readString();
        this.has_messages = in.readString();
        this.result = in.readInt();
        this.err_code = in.readInt();
        this.err_title = in.readString();
        this.err_msg = in.readString();
        this.err_detail = in.readString();
        this.hasmore = in.readInt();
        this.refreshed = in.readInt();
        this.pagecontext = in.readString();
    }

    /**
     * Required by Parcelable so the platform can rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<CommonResponse> CREATOR = new Creator<CommonResponse>() {
        @Override
        public CommonResponse createFromParcel(Parcel source) {
            return new CommonResponse(source);
        }

        @Override
        public CommonResponse[] newArray(int size) {
            return new CommonResponse[size];
        }
    };
}
