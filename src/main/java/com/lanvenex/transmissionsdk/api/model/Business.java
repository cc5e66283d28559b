/*
 * Value of a business (type string plus version) that can cross process boundaries as a Parcelable
 * and be shown as JSON.
 */
package com.lanvenex.transmissionsdk.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A business (service kind, such as "cast" or "voice") and its version that a device offers.
 */
public class Business implements Parcelable {

    public static final Parcelable.Creator<Business> CREATOR = new Parcelable.Creator<Business>() {
        @Override
        public Business createFromParcel(Parcel source) {
            // Reads in the same order writeToParcel writes: type, then version. The result is
            // always a plain Business, even when a subclass was written.
            Business business = new Business();
            business.type = source.readString();
            business.version = source.readInt();
            return business;
        }

        @Override
        public Business[] newArray(int size) {
            return new Business[size];
        }
    };

    public String type;
    public int version;

    public String getType() {
        return type;
    }

    public int getVersion() {
        return version;
    }

    public JSONObject toJSONObject() {
        JSONObject object = new JSONObject();
        try {
            // Android's JSONObject drops the key when the value is null, so a null type leaves
            // only "version".
            object.put("type", getType());
            object.put("version", getVersion());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Uses the getters, so a subclass that overrides them writes its own values rather than
        // the fields.
        dest.writeString(getType());
        dest.writeInt(getVersion());
    }

    @Override
    public String toString() {
        // For type "cast" and version 2 this gives {"type":"cast","version":2}.
        return toJSONObject().toString();
    }
}
