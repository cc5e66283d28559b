/*
 * Reads the stored omgid from shared preferences. The preference key is decrypted from a constant
 * on first use and cached. The device-specific "pre_omgid_" file is tried before the default
 * preferences. The stored value is then decrypted and parsed as JSON, and its "id" field is
 * returned. Any empty step or parse failure yields an empty string.
 */
package com.tencent.odk.player.client.service.sender;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.tencent.odk.player.client.util.LogUtil2;
import com.tencent.odk.player.client.repository.DeviceInfo2;
import com.tencent.odk.player.client.store.EventDatabase;

import org.json.JSONObject;

public class OmgIdStore {
    private static String omgidPrefKey = null;

    public static String getOmgid(Context ctx) {
        if (omgidPrefKey == null) {
            omgidPrefKey = EventDatabase.decrypt("4kU5z1V96TJUomD1vOU9lgj9Tw==");
        }

        String omgidPrefsName = "pre_omgid_" + DeviceInfo2.getPrefsSuffix(ctx);
        SharedPreferences prefs = ctx.getSharedPreferences(omgidPrefsName, ctx.MODE_PRIVATE);
        String omgid = prefs.getString(omgidPrefKey, "");

        if (TextUtils.isEmpty(omgid)) {
            // try to fetch from default shared preference
            prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
            omgid = prefs.getString(omgidPrefKey, "");
        }

        if (TextUtils.isEmpty(omgid)) {
            return "";
        }

        // The stored value is encrypted JSON; a decryption that yields nothing ends the lookup.
        omgid = EventDatabase.decrypt(omgid);

        if (TextUtils.isEmpty(omgid)) {
            return "";
        }

        try {
            JSONObject json = new JSONObject(omgid);
            return json.optString("id");
        } catch (Exception e) {
            LogUtil2.error("getOmgid", e);
        }

        return "";
    }
}
