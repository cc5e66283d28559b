package com.tencent.tads.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.tads.service.SplashConfig;

import java.io.Serializable;

/**
 * What a splash order and an empty (no ad) record share: the order's ids and the load it came from.
 * Kept both as Parcelable and as Serializable, as the splash cache keeps it.
 */
public abstract class TadPojo implements Parcelable, Serializable {
    private static final long serialVersionUID = 1L;

    public String oid;
    public String uoid;
    public String cid;
    public String channel;
    public String loc;
    public int loid;
    public String serverData;
    public int seq = 1;
    public int index = 1;
    public String loadId;
    public String requestId;
    public transient boolean isExposured;
    /** Whether this order's exposure was pinged in this run. */
    public transient boolean isPv;
    public int pvType = SplashConfig.getInstance().getPvType();

    public TadPojo() {
    }

    protected TadPojo(Parcel in) {
        oid = in.readString();
        uoid = in.readString();
        cid = in.readString();
        channel = in.readString();
        loc = in.readString();
        loid = in.readInt();
        serverData = in.readString();
        seq = in.readInt();
        index = in.readInt();
        loadId = in.readString();
        requestId = in.readString();
        pvType = in.readInt();
    }

    public int getPvType() {
        return pvType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(oid);
        dest.writeString(uoid);
        dest.writeString(cid);
        dest.writeString(channel);
        dest.writeString(loc);
        dest.writeInt(loid);
        dest.writeString(serverData);
        dest.writeInt(seq);
        dest.writeInt(index);
        dest.writeString(loadId);
        dest.writeString(requestId);
        dest.writeInt(pvType);
    }
}
