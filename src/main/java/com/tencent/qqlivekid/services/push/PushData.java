/*
 * Parcelable holder for one dispatched push: message type, sub-command and push time.
 * writeToParcel writes them as int, int, long in that order, so the creator must read them back in
 * the same order.
 */
package com.tencent.qqlivekid.services.push;

import android.os.Parcel;
import android.os.Parcelable;

public class PushData implements Parcelable {

    /**
     * Set by PushService.handleResponse, either parsed from the message's type string or derived
     * as 0, 1, 2, 4, 5 or 6.
     */
    public int msgType;
    public int subCmd;
    public long pushTime;

    public PushData() {

    }

    public PushData(int msgType, int subCmd, long pushTime){
        this.msgType = msgType;
        this.subCmd = subCmd;
        this.pushTime = pushTime;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.msgType);
        parcel.writeInt(this.subCmd);
        parcel.writeLong(this.pushTime);
    }

    public static final Parcelable.Creator<PushData> CREATOR = new PushDataCreator();

    @Override
    public int describeContents() {
        return 0;
    }
}
