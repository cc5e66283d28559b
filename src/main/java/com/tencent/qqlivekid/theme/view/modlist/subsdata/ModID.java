/*
 * Holds an id and a modType string read from the "id" and "modType" JSON keys. Missing keys give
 * empty strings and a null object gives nulls, and both fields round-trip through a Parcel in the
 * order id, then modType.
 */
package com.tencent.qqlivekid.theme.view.modlist.subsdata;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class ModID implements Parcelable {
    public String id;
    public String modType;

    public ModID(JSONObject object) {
        if (object == null) {
            return;
        }
        id = object.optString("id");
        modType = object.optString("modType");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.modType);
    }

    /**
     * Reads follow the order used in writeToParcel.
     */
    protected ModID(Parcel in) {
        this.id = in.readString();
        this.modType = in.readString();
    }

    public static final Creator<ModID> CREATOR = new Creator<ModID>() {
        @Override
        public ModID createFromParcel(Parcel source) {
            return new ModID(source);
        }

        @Override
        public ModID[] newArray(int size) {
            return new ModID[size];
        }
    };
}
