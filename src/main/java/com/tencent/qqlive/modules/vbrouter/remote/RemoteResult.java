/*
 * Carries the outcome of a remote call between processes: two integer codes, a message and a
 * result value. The result is converted with convertParams in the constructor, so the field holds
 * the parcel-ready form and a receiver gets the original value back by passing it to
 * restoreParams.
 */
package com.tencent.qqlive.modules.vbrouter.remote;

import android.os.Parcel;
import android.os.Parcelable;

public class RemoteResult implements Parcelable {
    public final int resultCode;
    public final int msgCode;
    public final String msg;

    public final Object result;

    public RemoteResult(int resultCode, int msgCode, String msg, String classLoaderIndex, Object result) {
        this.resultCode = resultCode;
        this.msgCode = msgCode;
        this.msg = msg;

        this.result = RemoteParamUtils.convertParams(classLoaderIndex, result);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.resultCode);
        dest.writeInt(this.msgCode);
        dest.writeString(this.msg);

        dest.writeValue(this.result);
    }

    protected RemoteResult(Parcel in) {
        this.resultCode = in.readInt();
        this.msgCode = in.readInt();
        this.msg = in.readString();

        // Fields are read in the order writeToParcel wrote them; the result uses this module's
        // class loader, and nested BaseParam contents then resolve their own loaders.
        this.result = in.readValue(RemoteParamUtils.class.getClassLoader());
    }

    public static final Creator<RemoteResult> CREATOR = new Creator<RemoteResult>() {
        @Override
        public RemoteResult createFromParcel(Parcel source) {
            return new RemoteResult(source);
        }

        @Override
        public RemoteResult[] newArray(int size) {
            return new RemoteResult[size];
        }
    };
}
