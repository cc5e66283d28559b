/*
 * Builds, from a JSON object of named statuses, a map from each status name to a list of
 * StatusItem entries, plus a synthetic default status holding one copy of every item key seen in
 * any status. setData fills the default list first, then merges it into each named status so that
 * every status carries every key, and sorts each merged list. It also gathers the dynamic keys
 * that StatusItem reports into one shared set. Parceling writes the dynamic-key set, a list of
 * names, then one item list per name in that order.
 */
package com.tencent.qqlivekid.theme.property.status;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

import org.json.JSONObject;

public class StatusProperty implements Parcelable {

    private static final String STATUS_DEFAULT = "default";
    private HashMap<String, ArrayList<StatusItem>> mStatusMap;
    private HashSet<String> mDynamicKeys;

    public StatusProperty() {
        this.mStatusMap = new HashMap<>();
        mDynamicKeys = new HashSet<>();
    }

    public HashSet<String> getDynamicKeys() {
        return mDynamicKeys;
    }


    /**
     * Reads the serialized dynamic-key set, then the name list, then one item list per name, in
     * the order writeToParcel emits them.
     */
    protected StatusProperty(Parcel in) {
        mDynamicKeys = (HashSet<String>) in.readSerializable();
        ArrayList<String> stringArrayList = new ArrayList<>();
        in.readList(stringArrayList, null);
        mStatusMap = new HashMap<>();
        if (stringArrayList.size() > 0) {
            for (String s : stringArrayList) {
                ArrayList<StatusItem> statusItemList = new ArrayList<>();
                in.readList(statusItemList, StatusItem.class.getClassLoader());
                mStatusMap.put(s, statusItemList);
            }
        }
    }

    public static final Creator<StatusProperty> CREATOR = new Creator<StatusProperty>() {
        @Override
        public StatusProperty createFromParcel(Parcel in) {
            return new StatusProperty(in);
        }

        @Override
        public StatusProperty[] newArray(int size) {
            return new StatusProperty[size];
        }
    };

    public ArrayList<StatusItem> getStatusByName(String name) {
        return mStatusMap.get(name);
    }

    /**
     * Only values that are JSON objects become statuses. Example: {a: {x: 1}, b: {y: 2}} gives
     * default copies of x and y; after merging, a holds x plus the default y, and b holds y plus
     * the default x.
     */
    public void setData(JSONObject statusObj) {
        if (statusObj == null) {
            return;
        }
        Iterator<String> statusKey = statusObj.keys();
        HashMap<String, StatusItem> allStatusMap = new HashMap<>();
        ArrayList<StatusItem> allStatus = new ArrayList<>();
        ArrayList<String> statusList = new ArrayList<>();
        while (statusKey.hasNext()) {
            String status = statusKey.next();
            JSONObject object = statusObj.optJSONObject(status);
            if (object != null) {
                statusList.add(status);
                ArrayList<StatusItem> statusItems = new ArrayList<>();
                Iterator<String> objkeys = object.keys();
                while (objkeys.hasNext()) {
                    String key = objkeys.next();
                    String value = object.optString(key);
                    StatusItem statusItem = new StatusItem(key, value);
                    statusItems.add(statusItem);
                    LinkedList<String> pathList = statusItem.getDynamicKeys();
                    if (pathList != null) {
                        mDynamicKeys.addAll(pathList);
                    }
                    // Only the first status that declares a key supplies its default copy; later
                    // values for the same key leave the default unchanged.
                    if (!allStatusMap.containsKey(key)) {
                        copyStatus(allStatusMap, allStatus, key, statusItem);
                    }
                }
                mStatusMap.put(status, statusItems);
            }
        }
        // Put after the loop, so it replaces any status the JSON itself named default.
        mStatusMap.put(STATUS_DEFAULT, allStatus);

        // Merging waits until every status is read so the default list is complete; the default
        // items added here are the same objects in every status that receives them.
        for (String status : statusList) {
            if (!TextUtils.isEmpty(status)) {
                ArrayList<StatusItem> itemList = mStatusMap.get(status);
                mergeStatus(itemList, allStatus);
            }
        }
    }

    /**
     * Copies the item by writing it to a parcel and reading it back, so setDefaultStatus changes
     * only the copy and never the item in its own status list. If copying throws, the trace is
     * printed and the key stays out of allStatusMap, so a later status with the same key tries
     * again.
     */
    private void copyStatus(HashMap<String, StatusItem> allStatusMap, ArrayList<StatusItem> allStatus, String key, StatusItem statusItem) {
        Parcel tempParcel = null;
        try {
            tempParcel = Parcel.obtain();
            tempParcel.writeValue(statusItem);
            tempParcel.setDataPosition(0);
            StatusItem dstStatusItem = (StatusItem) tempParcel.readValue(StatusItem.class.getClassLoader());
            dstStatusItem.setDefaultStatus();
            allStatus.add(dstStatusItem);
            allStatusMap.put(key, dstStatusItem);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs in finally so the parcel is passed to OaidMonitor.parcelRecycle even when
            // reading it back fails.
            if (tempParcel != null) {
                OaidMonitor.parcelRecycle(tempParcel);
            }
        }
    }

    /**
     * Appends to status1, in place, each default item whose key it lacks, keeping the status's own
     * items for keys it already has, then sorts by StatusItem.compare with null entries placed
     * first.
     */
    private void mergeStatus(ArrayList<StatusItem> status1, ArrayList<StatusItem> allStatus) {
        HashMap<String, String> hashMap = new HashMap<>();
        for (StatusItem statusItem : status1) {
            String itemkey = statusItem.getItemKey();
            hashMap.put(itemkey, "1");
        }
        for (StatusItem defaultItem : allStatus) {
            String itemkey = defaultItem.getItemKey();
            //default 中应该不会又重复的key
            if (!hashMap.containsKey(itemkey)) {
                hashMap.put(itemkey, "1");
                status1.add(defaultItem);
            }
        }
        Collections.sort(status1, new Comparator<StatusItem>() {
            @Override
            public int compare(StatusItem o1, StatusItem o2) {
                if (o1 != null) {
                    if (o2 != null) {
                        return o1.compare(o2);
                    } else {
                        return 1;
                    }
                } else {
                    return -1;
                }
            }
        });
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(mDynamicKeys);
        // Iterates the same unchanged keySet twice, so the names and their lists stay in matching
        // order. An empty map writes an empty name list, which the reader still reads.
        Set<String> keySet = mStatusMap.keySet();
        if (keySet != null && keySet.size() > 0) {
            ArrayList<String> list = new ArrayList<>();
            for (String s : keySet) {
                list.add(s);
            }
            dest.writeList(list);
            for (String s : keySet) {
                Object obj = mStatusMap.get(s);
                if (obj != null && obj instanceof ArrayList) {
                    dest.writeList((ArrayList) obj);
                }
            }
        } else {
            dest.writeList(new ArrayList<>());
        }
    }

}
