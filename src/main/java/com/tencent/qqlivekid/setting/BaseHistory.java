package com.tencent.qqlivekid.setting;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * What every play record holds: how the record ended (0 while it is still open), when it ended,
 * how many seconds were played and the play mode. Subclasses parcel these fields first.
 */
public class BaseHistory implements Parcelable, Serializable {
    private static final long serialVersionUID = 1L;

    public int end_method;
    public String end_time;
    public int duration;
    public String mode;
    /** Upload sequence number, where the uploader numbers its records. */
    public int client_seq;

    public BaseHistory() {
    }

    protected BaseHistory(Parcel in) {
        end_method = in.readInt();
        end_time = in.readString();
        duration = in.readInt();
        mode = in.readString();
        client_seq = in.readInt();
    }

    public BaseHistory(BaseHistory history) {
        end_method = history.end_method;
        end_time = history.end_time;
        duration = history.duration;
        mode = history.mode;
        client_seq = history.client_seq;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(end_method);
        dest.writeString(end_time);
        dest.writeInt(duration);
        dest.writeString(mode);
        dest.writeInt(client_seq);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
