/*
 * Contract for one TV sync item: its key, and turning its JSON array update into T.
 */
package com.lanvenex.projection.synctv;

import org.json.JSONArray;

public interface ISyncTvEvent<T> {
    String getItem();

    T onUpdate(JSONArray jsonArray);
}
