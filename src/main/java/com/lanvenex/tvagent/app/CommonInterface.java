/*
 * Contract through which the host supplies device and identity values: identifiers, keys, device
 * name, video mode and location as JSON.
 */
package com.lanvenex.tvagent.app;

import org.json.JSONObject;

public abstract interface CommonInterface {

    public abstract String getGUID();
    public abstract String getTVProjectionUUID();
    public abstract String getTVSKey();

    public abstract String getDE();

    public abstract String getDeviceName();

    public abstract int getVideoMode();

    public abstract JSONObject getLocation();

}
