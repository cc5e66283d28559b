/*
 * Parses one entry from JSON into an optional ModID, action and title strings, and a list of
 * ModData built from the "mod-data" array. getModData then pulls the ViewData out of each parsed
 * entry, skipping entries that have none. The whole object, list included, can be sent through a
 * Parcel, and the Parcel constructor reads the fields in the order writeToParcel writes them.
 */
package com.tencent.qqlivekid.theme.view.modlist.subsdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.tencent.qqlivekid.theme.viewdata.ViewData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Mods implements Parcelable {
    public ModID modId;
    public String modAction;
    public String modTitle;
    @SerializedName("mod-data")
    public List<ModData> modData;

    public Mods(JSONObject object) {
        if (object == null) {
            return;
        }
        JSONObject obj = object.optJSONObject("modId");
        if (obj != null) {
            modId = new ModID(obj);
        }
        // The null fallback keeps a missing action or title null, unlike ModID and ModData fields,
        // which become empty strings.
        modAction = object.optString("modAction", null);
        modTitle = object.optString("modTitle", null);

        JSONArray array = object.optJSONArray("mod-data");
        if (array != null) {
            modData = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                // A non-object element yields null here, and ModData(null) produces an entry with
                // null requires that getModData later drops.
                obj = array.optJSONObject(i);
                ModData d = new ModData(obj);
                modData.add(d);
            }
        }
    }

    public List<ViewData> getModData() {
        // Returns null for a missing or empty list, but an empty list when every entry lacks
        // requires.
        if (modData == null || modData.size() == 0) {
            return null;
        }

        List<ViewData> list = new ArrayList<>();
        for (ModData d : modData) {
            if (d != null && d.requires != null) {
                list.add(d.requires);
            }
        }

        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.modId, flags);
        dest.writeString(this.modAction);
        dest.writeString(this.modTitle);
        dest.writeTypedList(this.modData);
    }

    protected Mods(Parcel in) {
        this.modId = in.readParcelable(ModID.class.getClassLoader());
        this.modAction = in.readString();
        this.modTitle = in.readString();
        this.modData = in.createTypedArrayList(ModData.CREATOR);
    }

    public static final Parcelable.Creator<Mods> CREATOR = new Parcelable.Creator<Mods>() {
        @Override
        public Mods createFromParcel(Parcel source) {
            return new Mods(source);
        }

        @Override
        public Mods[] newArray(int size) {
            return new Mods[size];
        }
    };
}
