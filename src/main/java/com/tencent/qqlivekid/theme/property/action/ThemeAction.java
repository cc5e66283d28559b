/*
 * Collects a view's actions as a list of ActionList groups, built from a JSON object whose keys
 * are event ids and whose values are objects, or arrays of objects, that map type strings to
 * targets. setData and addAction append groups, while getEventById and hasPressedAction scan every
 * item across all groups. The whole group list parcels as a typed list of ActionList.
 */
package com.tencent.qqlivekid.theme.property.action;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class ThemeAction implements Parcelable {
    private ArrayList<ActionList> mActionList;

    public ThemeAction() {
        mActionList = new ArrayList<>();
    }

    protected ThemeAction(Parcel in) {
        mActionList = in.createTypedArrayList(ActionList.CREATOR);
    }

    public static final Creator<ThemeAction> CREATOR = new Creator<ThemeAction>() {
        @Override
        public ThemeAction createFromParcel(Parcel in) {
            return new ThemeAction(in);
        }

        @Override
        public ThemeAction[] newArray(int size) {
            return new ThemeAction[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mActionList);
    }

    /**
     * Wraps the single item in its own new group; a null item is ignored and a missing group list
     * is created on demand.
     */
    public void addAction(ActionItem actionItem) {
        if (actionItem == null) {
            return;
        }
        if (mActionList == null) {
            mActionList = new ArrayList<>();
        }
        ActionList actionList = new ActionList();
        actionList.add(actionItem);
        mActionList.add(actionList);
    }

    public ArrayList<ActionList> getEvent() {
        return mActionList;
    }

    /**
     * Returns null when there are no groups, and otherwise a new list, possibly empty, with one
     * single-item group per matching item, so items that shared a group come back split apart.
     */
    public ArrayList<ActionList> getEventById(String id) {
        if (mActionList == null || mActionList.size() == 0) {
            return null;
        }
        ArrayList<ActionList> actionLists = new ArrayList<>();
        for (ActionList actionList : mActionList) {
            if ((actionList != null) && (actionList.mActionItems != null)) {
                for (ActionItem actionItem : actionList.mActionItems) {
                    if (actionItem.getID().equals(id)) {
                        ActionList actionListOne = new ActionList();
                        actionListOne.add(actionItem);
                        actionLists.add(actionListOne);
                    }
                }
            }
        }
        return actionLists;
    }

    /**
     * True as soon as any item in any group has the on-pressed id; null groups and null item lists
     * are skipped.
     */
    public boolean hasPressedAction() {
        if (mActionList == null || mActionList.size() == 0) {
            return false;
        }
        for (ActionList actionList : mActionList) {
            if ((actionList != null) && (actionList.mActionItems != null)) {
                for (ActionItem actionItem : actionList.mActionItems) {
                    if (actionItem.isPressed()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Appends without clearing, so a second call keeps the earlier groups. An object value becomes
     * one group; an array becomes one group per element, and an element that is not an object
     * still adds an empty group because parseActionItem returns early on null. Example:
     * {on-pressed: {#app:app.jump: url}} yields one group holding an item with id on-pressed, type
     * jump and target url.
     */
    public void setData(JSONObject actionObj) {
        if (actionObj == null) {
            return;
        }
        Iterator<String> keys = actionObj.keys();
        while (keys.hasNext()) {
            String onevent = keys.next();
            Object next = actionObj.opt(onevent);
            if (next instanceof JSONObject) {
                JSONObject object = (JSONObject) next;
                ActionList actionList = new ActionList();
                parseActionItem(actionList, onevent, object);
                mActionList.add(actionList);
            } else if (next instanceof JSONArray) {
                JSONArray array = (JSONArray) next;
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.optJSONObject(i);
                        ActionList actionList = new ActionList();
                        parseActionItem(actionList, onevent, object);
                        mActionList.add(actionList);
                    }
                }
            }
        }
    }

    /**
     * Each key becomes one item whose type is the key with every # removed and whose target is the
     * value read as text through optString.
     */
    private void parseActionItem(ActionList actionList, String onevent, JSONObject object) {
        if (object == null || actionList == null) {
            return;
        }
        Iterator<String> objkeys = object.keys();
        while (objkeys.hasNext()) {
            String key = objkeys.next();
            String value = object.optString(key);
            key = key.replace("#", "");
            actionList.add(new ActionItem(onevent, key, value));
        }
    }
}
