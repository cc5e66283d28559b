/*
 * Carries a routed event request across processes: the postcard constructor copies the event name,
 * process name, class loader index, converted parameters, the route name and group, and the
 * timeout, and the Parcel constructor restores them on the receiving side. RemoteInterface.call
 * rebuilds a postcard from these fields.
 */
package com.tencent.qqlive.modules.vbrouter.remote;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.qqlive.modules.vbrouter.facade.RouteEventPostcard;
import com.tencent.qqlive.modules.vbrouter.model.RouteEventMeta;

import java.util.Map;

public class RemoteEntity implements Parcelable {
    final public String eventName;
    final public String processName;
    final public String classLoaderIndex;
    final public Map<String, Object> params;

    final public String name;
    final public String group;
    final public long timeOut;

    public RemoteEntity(RouteEventPostcard postcard) {
        eventName = postcard.getEventName();
        processName = postcard.getProcessName();
        classLoaderIndex = postcard.getClassLoaderIndex();
        // Parameters are converted with the class loader index before parceling;
        // RemoteInterface.call converts them back with toLocalParams.
        params = RemoteParamUtils.toRemoteParams(classLoaderIndex, postcard.getParams());

        RouteEventMeta meta = postcard.getMeta();
        name = meta.getName();
        group = meta.getGroup();

        timeOut = postcard.getTimeOut();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(eventName);
        dest.writeString(processName);
        dest.writeString(classLoaderIndex);
        // Field order here must match the Parcel constructor exactly; any reordering makes every
        // later read take the wrong value.
        dest.writeMap(params);
        dest.writeString(name);
        dest.writeString(group);
        dest.writeLong(timeOut);
    }

    public static final Creator<RemoteEntity> CREATOR = new Creator<RemoteEntity>()
    {
        @Override
        public RemoteEntity createFromParcel(Parcel source)
        {
            return new RemoteEntity(source);
        }

        @Override
        public RemoteEntity[] newArray(int size)
        {
            return new RemoteEntity[size];
        }
    };

    protected RemoteEntity(Parcel source)
    {
        eventName = source.readString();
        processName = source.readString();
        classLoaderIndex = source.readString();
        // Map values are read with the class loader that loaded RemoteParamUtils.
        params = source.readHashMap(RemoteParamUtils.class.getClassLoader());
        name = source.readString();
        group = source.readString();
        timeOut = source.readLong();
    }
}
