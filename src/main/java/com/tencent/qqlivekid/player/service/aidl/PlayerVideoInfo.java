/*
 * Lets a TVKPlayerVideoInfo travel through a Parcel. writeToParcel writes, in a fixed order, vid,
 * cid, play type, duration, the charge flag, five string maps, an integer map and bizId. The
 * Parcel constructor, reached through CREATOR, reads them back in that exact order. Each map is
 * written as a count followed by alternating keys and values. Any field added, removed or
 * reordered on one side must be mirrored on the other, or every later read lands on the wrong
 * bytes.
 */
package com.tencent.qqlivekid.player.service.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlivekid.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class PlayerVideoInfo extends TVKPlayerVideoInfo implements Parcelable {
    private static final long serialVersionUID = -4201061909270452124L;

    public static final Creator<PlayerVideoInfo> CREATOR = new Creator<PlayerVideoInfo>() {
        @Override
        public PlayerVideoInfo createFromParcel(Parcel in) {
            return new PlayerVideoInfo(in);
        }

        @Override
        public PlayerVideoInfo[] newArray(int size) {
            return new PlayerVideoInfo[size];
        }
    };

    public PlayerVideoInfo(TVKPlayerVideoInfo other) {

    }

    @Override
    public int describeContents() {
        return 0;
    }


    private void serializableIntMap(Parcel dest, Map<Integer, Integer> map) {
        // When Utils.isEmpty reports the map empty, a zero count is written and no entries follow.
        // writeValue tags each Integer with its type, and readValue relies on that tag on the way
        // back.
        dest.writeInt(Utils.isEmpty(map) ? 0 : map.size());
        if (!Utils.isEmpty(map)) {
            for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
                dest.writeValue(entry.getKey());
                dest.writeValue(entry.getValue());
            }
        }
    }

    private void serializableStringMap(Parcel dest, Map<String, String> map) {
        // For example, {"a":"1","b":"2"} is written as 2, "a", "1", "b", "2", in the map's
        // iteration order.
        dest.writeInt(Utils.isEmpty(map) ? 0 : map.size());
        if (!Utils.isEmpty(map)) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getVid());
        dest.writeString(getCid());
        dest.writeInt(getPlayType());
        dest.writeLong(getVideoDuration());
        // The boolean goes out as byte 1 or 0 and comes back as true for any non-zero byte.
        dest.writeByte(isNeedCharge() ? (byte) 1 : (byte) 0);
        serializableStringMap(dest, getExtraRequestParamsMap());
        serializableStringMap(dest, getAdRequestParamMap());
        serializableStringMap(dest, getAdReportInfoMap());
        serializableStringMap(dest, getConfigMap());
        serializableStringMap(dest, getProxyExtraMap());
        // Passing null always writes a zero count here, so the matching read loop in the
        // constructor runs no times.
        serializableIntMap(dest, null);
        dest.writeInt(getBizId());
    }

    protected PlayerVideoInfo(Parcel in) {
        setVid(in.readString());
        setCid(in.readString());
        setPlayType(in.readInt());
        setVideoDuration(in.readLong());
        setNeedCharge(in.readByte() != 0);
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            // Java evaluates arguments left to right, so the first readString is the key and the
            // second the value, matching the write order.
            addExtraRequestParamsMap(in.readString(), in.readString());
        }
        size = in.readInt();
        for (int i = 0; i < size; i++) {
            addAdRequestParamMap(in.readString(), in.readString());
        }
        size = in.readInt();
        for (int i = 0; i < size; i++) {
            addAdReportInfoMap(in.readString(), in.readString());
        }
        size = in.readInt();
        for (int i = 0; i < size; i++) {
            addConfigMap(in.readString(), in.readString());
        }
        size = in.readInt();
        for (int i = 0; i < size; i++) {
            addProxyExtraMap(in.readString(), in.readString());
        }
        // This count must be consumed even when it is zero; otherwise setBizId would read it in
        // place of the bizId value.
        size = in.readInt();
        Map<Integer, Integer> bandwidthMap = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            bandwidthMap.put((Integer) in.readValue(Integer.class.getClassLoader()),
                    (Integer) in.readValue(Integer.class.getClassLoader()));
        }
        setBizId(in.readInt());
    }
}
