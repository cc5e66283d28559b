/*
 * Holds the ad lineup for one location, parsed from comma-separated strings into arrays: order
 * ids, play sequence numbers, server pass-through data, uoids, indexes and per-ad effect time
 * groups. The item travels between components as a Parcelable or as a Serializable. The
 * constructors fill orderArray before serverDataArray, because the server data array is sized to
 * the order array. Uoids, indexes, location and request id arrive later through public setters.
 * isValidStream, isValidUoid and isValidIndex let callers check that the parsed arrays line up in
 * length before using them together.
 */
package com.tencent.tads.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.utility.SLog;
import com.tencent.tads.service.AppTadConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TadLocItem implements Parcelable, Serializable {

    /**
     * Fixed serialization id; changing it makes instances serialized earlier unreadable.
     */
    private static final long serialVersionUID = -3722108114002442434L;

    private static final String TAG = "TadLocItem";

    private String[] orderArray; // oid数组

    // uoid数组
    private String[] uoidArray;

    private int[] seqArray; // 播放次序

    private String loc; // 位置

    private String reqId;

    private int[] indexArray;

    // 透传字段数组
    private String[] serverDataArray;

    // 首帧的uoid
    private String firstPlayUoid;

    // 首帧透传字段
    private String firstPlayServerData;

    // 该幕每个广告生效时间
    private List<List<String>> effectTimeArrayList;

    /**
     * Parcelable factory; createFromParcel delegates to the protected Parcel constructor, which
     * reads fields in the order writeToParcel writes them.
     */
    public static final Creator<TadLocItem> CREATOR = new Creator<TadLocItem>() {

        @Override
        public TadLocItem createFromParcel(Parcel in) {
            return new TadLocItem(in);
        }

        @Override
        public TadLocItem[] newArray(int size) {
            return new TadLocItem[size];
        }
    };

    /**
     * setOids must run before setServerData, since setServerData reads orderArray to size its
     * result; with empty oids orderArray stays null.
     */
    public TadLocItem(String oids, String seq, String serverData) {
        setOids(oids);
        setSeq(seq);
        setServerData(serverData);
    }

    /**
     * Splits on ';' with limit -1 so empty and trailing groups survive as empty lists, keeping
     * group positions aligned with ads; e.g. "10,20;;30;" becomes [[10, 20], [], [30], []]. Inside
     * a group, empty entries between commas are dropped. Empty input leaves effectTimeArrayList
     * null.
     */
    private void setEffectTimes(String effectTimes) {
        SLog.d("TadLocItem", "setEffectTimes, effectTimes: " + effectTimes);
        if (TextUtils.isEmpty(effectTimes)) {
            return;
        }
        ArrayList timeList = new ArrayList();
        String[] groups = effectTimes.split(";", -1);
        if (!AdCoreUtils.isEmpty(groups)) {
            for (String group : groups) {
                ArrayList times = new ArrayList();
                if (!TextUtils.isEmpty(group)) {
                    String[] items = group.split(",");
                    if (!AdCoreUtils.isEmpty(items)) {
                        for (String time : items) {
                            if (!TextUtils.isEmpty(time)) {
                                times.add(time);
                            }
                        }
                    }
                }
                timeList.add(times);
            }
        }
        this.effectTimeArrayList = timeList;
    }

    /**
     * Empty entries are removed, e.g. "11,,22" gives [11, 22], and String.split already drops
     * trailing empty strings. A new array is built only when something was removed. Empty input
     * leaves orderArray unchanged.
     */
    private void setOids(String oids) {
        if (TextUtils.isEmpty(oids)) {
            return;
        }
        String[] split = oids.split(",");
        if (!AdCoreUtils.isEmpty(split)) {
            ArrayList list = new ArrayList(split.length);
            for (String oid : split) {
                if (!TextUtils.isEmpty(oid)) {
                    list.add(oid);
                }
            }
            if (list.size() < split.length) {
                split = (String[]) list.toArray(new String[0]);
            }
        }
        this.orderArray = split;
    }

    /**
     * Worked example: "1,2,2,5,3" gives [2, 5], since 1 is not above the starting floor of 1, and
     * the second 2 and the 3 do not exceed the last kept value. Items AdCoreUtils.isNumeric
     * rejects are skipped. If nothing survives, seqArray keeps its previous value.
     */
    private void setSeq(String seq) {
        if (TextUtils.isEmpty(seq)) {
            return;
        }
        String[] split = seq.split(",");
        int[] result;
        if (split == null || split.length == 0) {
            return;
        }
        int[] values = new int[split.length];
        int count = 0;
        // 仅保留大于1且严格递增的序号
        int lastValue = 1;
        for (String item : split) {
            String trim = item != null ? item.trim() : null;
            if (AdCoreUtils.isNumeric(trim)) {
                int parseInt = Integer.parseInt(trim);
                if (parseInt > lastValue) {
                    values[count] = parseInt;
                    lastValue = parseInt;
                    count++;
                }
            }
        }
        if (count == 0) {
            return;
        }
        // When every item was kept, the working array is used as is; otherwise it is cut to count
        // entries so its length equals the number of kept values.
        if (count == split.length) {
            result = values;
        } else {
            int[] trimmed = new int[count];
            System.arraycopy(values, 0, trimmed, 0, count);
            result = trimmed;
        }
        this.seqArray = result;
    }

    /**
     * The stored array has orderArray's length: with 3 orders, "a,b" gives [a, b, null] and
     * "a,b,c,d" gives [a, b, c]. Empty serverData sets nothing.
     */
    private void setServerData(String serverData) {
        String[] orders = this.orderArray;
        if (!AdCoreUtils.isEmpty(orders) && !TextUtils.isEmpty(serverData)) {
            String[] data = new String[orders.length];
            String[] split = serverData.split(",");
            if (split.length < orders.length) {
                System.arraycopy(split, 0, data, 0, split.length);
            } else if (split.length > orders.length) {
                System.arraycopy(split, 0, data, 0, orders.length);
            } else {
                data = split;
            }
            this.serverDataArray = data;
        }
    }

    /**
     * Same text as toString plus effectTimeArrayList, which toString leaves out.
     */
    public String describe() {
        return this.loc + "," + this.reqId + ",rot:" + Arrays.toString(this.orderArray) + ",seq:" + Arrays.toString(this.seqArray) + ",ser:" + Arrays.toString(this.serverDataArray) + ",firstPlayUoid:" + this.firstPlayUoid + ",firstPlayServerData:" + this.firstPlayServerData + ",effectTimeArrayList:" + this.effectTimeArrayList;
    }

    public List<List<String>> getEffectTimeArrayList() {
        return this.effectTimeArrayList;
    }

    public String getFirstPlayServerData() {
        return this.firstPlayServerData;
    }

    public String getFirstPlayUoid() {
        return this.firstPlayUoid;
    }

    public int[] getIndexArray() {
        return this.indexArray;
    }

    public String getLoc() {
        return this.loc;
    }

    public String[] getOrderArray() {
        return this.orderArray;
    }

    public String getReqId() {
        return this.reqId;
    }

    public int[] getSeqArray() {
        return this.seqArray;
    }

    /**
     * Returns "" instead of null when no server data was parsed, when index is past the end, or
     * when that slot was left null by setServerData's padding.
     */
    public String getServerData(int index) {
        String value;
        String result;
        String[] dataArray = this.serverDataArray;
        if (dataArray == null || index >= dataArray.length || (value = dataArray[index]) == null) {
            result = "";
        } else {
            result = value;
        }
        return result;
    }

    public String[] getUoidArray() {
        return this.uoidArray;
    }

    /**
     * isValidStream runs first and guarantees seqArray is non-null before its length is read, so
     * true means orders, sequence and index arrays share one length.
     */
    public boolean isValidIndex() {
        if (!isValidStream() || this.indexArray == null || this.indexArray.length != this.seqArray.length) {
            return false;
        }
        return true;
    }

    public boolean isValidStream() {
        String[] orders = this.orderArray;
        return orders != null && this.seqArray != null && orders.length == this.seqArray.length;
    }

    public boolean isValidUoid() {
        String[] orders = this.orderArray;
        return orders != null && this.uoidArray != null && orders.length == this.uoidArray.length;
    }

    public void setFirstPlayServerData(String firstPlayServerData) {
        this.firstPlayServerData = firstPlayServerData;
    }

    public void setFirstPlayUoid(String firstPlayUoid) {
        this.firstPlayUoid = firstPlayUoid;
    }

    /**
     * Keeps positive values that strictly increase, e.g. "3,1,4,4" gives [3, 4]; unlike setSeq the
     * floor is 0, so 1 is accepted. Empty items and items isNumeric rejects are skipped. If
     * entries exist but none survives, indexArray becomes a zero-length array; empty input leaves
     * the old value.
     */
    public void setIndex(String index) {
        if (!TextUtils.isEmpty(index)) {
            String[] split = index.split(",");
            if (!AdCoreUtils.isEmpty(split)) {
                ArrayList list = new ArrayList();
                int lastValue = 0;
                for (String item : split) {
                    if (!TextUtils.isEmpty(item)) {
                        String trim = item.trim();
                        if (AdCoreUtils.isNumeric(trim)) {
                            int parseInt = Integer.parseInt(trim);
                            if (parseInt > lastValue) {
                                list.add(Integer.valueOf(parseInt));
                                lastValue = parseInt;
                            }
                        }
                    }
                }
                this.indexArray = new int[list.size()];
                for (int position = 0; position < this.indexArray.length; position++) {
                    this.indexArray[position] = ((Integer) list.get(position)).intValue();
                }
            }
        }
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    /**
     * Empty input leaves uoidArray unchanged; otherwise it is rebuilt with empty entries removed,
     * as in setOids, and isValidUoid then compares its length with orderArray.
     */
    public void setUoidArray(String uoids) {
        if (!TextUtils.isEmpty(uoids)) {
            this.uoidArray = null;
            String[] split = uoids.split(",");
            if (!AdCoreUtils.isEmpty(split)) {
                ArrayList list = new ArrayList(split.length);
                for (String uoid : split) {
                    if (!TextUtils.isEmpty(uoid)) {
                        list.add(uoid);
                    }
                }
                if (list.size() < split.length) {
                    split = (String[]) list.toArray(new String[0]);
                }
            }
            this.uoidArray = split;
        }
    }

    @Override
    public String toString() {
        return this.loc + "," + this.reqId + ",rot:" + Arrays.toString(this.orderArray) + ",seq:" + Arrays.toString(this.seqArray) + ",ser:" + Arrays.toString(this.serverDataArray) + ",firstPlayUoid:" + this.firstPlayUoid + ",firstPlayServerData:" + this.firstPlayServerData;
    }

    /**
     * Write order must match the read order in the Parcel constructor exactly; changing one side
     * only shifts every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(this.orderArray);
        dest.writeStringArray(this.uoidArray);
        dest.writeIntArray(this.seqArray);
        dest.writeIntArray(this.indexArray);
        dest.writeStringArray(this.serverDataArray);
        dest.writeString(this.loc);
        dest.writeString(this.reqId);
        dest.writeString(this.firstPlayUoid);
        dest.writeString(this.firstPlayServerData);
        dest.writeList(this.effectTimeArrayList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Delegates to the three-argument constructor first, so orders, sequence and server data are
     * parsed before first-play values and effect time groups are stored.
     */
    public TadLocItem(String oids, String seq, String serverData, String firstPlayUoid, String firstPlayServerData, String effectTimes) {
        this(oids, seq, serverData);
        setFirstPlayUoid(firstPlayUoid);
        setFirstPlayServerData(firstPlayServerData);
        setEffectTimes(effectTimes);
    }

    protected TadLocItem(Parcel in) {
        this.orderArray = in.createStringArray();
        this.uoidArray = in.createStringArray();
        this.seqArray = in.createIntArray();
        this.indexArray = in.createIntArray();
        this.serverDataArray = in.createStringArray();
        this.loc = in.readString();
        this.reqId = in.readString();
        this.firstPlayUoid = in.readString();
        this.firstPlayServerData = in.readString();
        // The list is read with the class loader supplied by AppTadConfig, so its elements are
        // resolved through that loader.
        this.effectTimeArrayList = in.readArrayList(AppTadConfig.getInstance().getCurrentClassLoader());
    }
}
