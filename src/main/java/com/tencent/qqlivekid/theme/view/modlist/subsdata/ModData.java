/*
 * Turns one "mod-data" JSON entry into a category string plus a ViewData named requires, copying
 * selected fields of the nested "modDataItemLocal", "modDataItem" and "modDataItemExtra" objects
 * under fixed group and key names. Nested objects that are absent are skipped, so requires only
 * carries the groups present in the JSON. Both fields travel through a Parcel in the order
 * category, then requires.
 */
package com.tencent.qqlivekid.theme.view.modlist.subsdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.qqlivekid.theme.viewdata.ViewData;

import org.json.JSONObject;

public class ModData implements Parcelable {
    public String category;
    public ViewData requires;

    public ModData(JSONObject object) {
        if (object == null) {
            return;
        }
        // A null object returns before this, leaving requires and category null, and
        // Mods.getModData skips entries whose requires is null.
        requires = new ViewData();
        category = object.optString("category");
        requires.addData("category", category);
        JSONObject obj = object.optJSONObject("modDataItemLocal");
        if (obj != null) {
            String value = obj.optString("template-id");
            // Keys are renamed on copy: "template-id" becomes "template_id" here, and "banner-id"
            // becomes "bannerid" below.
            requires.setItemValue("modDataItemLocal", "template_id", value);
        }
        obj = object.optJSONObject("modDataItem");
        if (obj != null) {
            String value = obj.optString("cover_hor_img");
            String action = obj.optString("action");
            requires.setItemValue("modDataItem", "cover_hor_img", value);
            requires.setItemValue("modDataItem", "action", action);
        }
        obj = object.optJSONObject("modDataItemExtra");
        if (obj != null) {
            String value = obj.optString("banner-id");
            requires.setItemValue("modDataItemExtra", "bannerid", value);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.category);
        dest.writeParcelable(this.requires, flags);
    }

    protected ModData(Parcel in) {
        this.category = in.readString();
        this.requires = in.readParcelable(ViewData.class.getClassLoader());
    }

    public static final Creator<ModData> CREATOR = new Creator<ModData>() {
        @Override
        public ModData createFromParcel(Parcel source) {
            return new ModData(source);
        }

        @Override
        public ModData[] newArray(int size) {
            return new ModData[size];
        }
    };
}
