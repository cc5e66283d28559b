/*
 * Wraps an IBinder as a Parcelable so a binder can travel wherever a Parcelable is expected;
 * writeToParcel and the Parcel constructor move only that one binder.
 */
package com.tencent.qqlive.modules.vbrouter.remote;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public class BinderWrapper implements Parcelable {
    IBinder binder;

    public BinderWrapper(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeStrongBinder(binder);
    }

    public static final Creator<BinderWrapper> CREATOR = new Creator<BinderWrapper>()
    {
        @Override
        public BinderWrapper createFromParcel(Parcel source)
        {
            return new BinderWrapper(source);
        }

        @Override
        public BinderWrapper[] newArray(int size)
        {
            return new BinderWrapper[size];
        }
    };

    protected BinderWrapper(Parcel source)
    {
        // Yields a proxy, or the original local binder object when the sender lives in this
        // process.
        binder = source.readStrongBinder();
    }
}
