/*
 * Turns a JSON object of events into a flat list of ActionItem entries and answers lookups on that
 * list. setData walks each top-level key. An object value, or each object in an array value,
 * yields one item per inner entry, and getEvent, getEventById and hasPressedAction all read the
 * resulting list. apply does nothing to the view.
 */
package com.tencent.qqlivekid.theme.property.action;

import android.view.View;

import com.tencent.qqlivekid.theme.property.IProperty;
import com.tencent.qqlivekid.theme.property.data.IDataCallback;

import java.util.Iterator;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActionProperty implements IProperty {

    private JSONObject mData;

    private LinkedList<ActionItem> mActionList = new LinkedList<ActionItem>();

    /**
     * Input that is not a JSONObject is ignored. Repeated calls append to the existing list;
     * nothing is cleared.
     */
    public void setData(Object obj) {
        if (null == obj || !(obj instanceof JSONObject)) {
            return;
        }
        mData = (JSONObject) obj;
        parseAction();
    }

    private void parseAction() {
        Iterator<String> iterator =  mData.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = mData.opt(key);
            if (value instanceof JSONObject) {
                parseActionItem(key, (JSONObject) value);
            }
            else if (value instanceof JSONArray) {
                JSONArray jArr = (JSONArray) value;
                if (jArr != null) {
                    for (int j = 0; j < jArr.length(); ++j) {
                        // optJSONObject returns null for entries that are not objects, and
                        // parseActionItem skips them.
                        JSONObject jObj = jArr.optJSONObject(j);
                        parseActionItem(key, jObj);
                    }
                }
            }
        }
    }

    /**
     * The outer key becomes the item id and each inner key, with every '#' removed, becomes its
     * name: {"btn":{"#click":"open"}} yields ActionItem("btn", "click", "open").
     */
    private void parseActionItem(String id, JSONObject jObj) {
        if (jObj == null) {
            return;
        }
        Iterator<String> iterator =  jObj.keys();
        while (iterator.hasNext()) {
            String k = iterator.next();
            String v = jObj.optString(k);
            k = k.replace("#", "");
            ActionItem item = new ActionItem(id, k, v);
            mActionList.add(item);
        }
    }

    @Override
    public void apply(View v) {
    }

    /**
     * Only items already in the list receive the context. Items added later through setData or
     * addAction do not, so this must run after loading.
     */
    @Override
    public void setDataContext(IDataCallback context) {
        if (null != mActionList) {
            for (ActionItem item : mActionList) {
                item.setDataContext(context);
            }
        }
    }

    public LinkedList<ActionItem> getEvent() {
        return mActionList;
    }

    /**
     * An empty list gives null, but a non-empty list with no match gives an empty list, so callers
     * must handle both results.
     */
    public LinkedList<ActionItem> getEventById(String id) {
        if (mActionList == null || mActionList.size() == 0) {
            return null;
        }
        LinkedList<ActionItem> list = new LinkedList<ActionItem>();
        for (ActionItem item : mActionList) {
            if (item.getID().equals(id)) {
                list.add(item);
            }
        }
        return list;
    }

    public void addAction(ActionItem item) {
        if (item == null) {
            return;
        }
        if (mActionList == null) {
            mActionList = new LinkedList<ActionItem>();
        }
        mActionList.add(item);
    }

    public boolean hasPressedAction() {
        if (mActionList == null || mActionList.size() == 0) {
            return false;
        }
        for (ActionItem item : mActionList) {
            if (item.isPressed()) {
                return true;
            }
        }
        return false;
    }
}
