/*
 * Holds one cover entry with its title, image, play progress and game fields, and moves it in two
 * ways: as a JCE struct through tags 0 to 13 in readFrom and writeTo, and as an Android Parcel
 * through writeToParcel and the Parcel constructor. The two formats carry different fields:
 * pay_status travels only in the Parcel, and xitemPlayMap only in the JCE stream. The no-argument
 * constructor gives every string field a non-null default, with contest_id "0" standing for no
 * contest, which hasContest relies on.
 */
package com.tencent.qqlivekid.finger.game;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public class CurrentItemModel extends JceStruct implements Parcelable {
    private static final long serialVersionUID = 7104821042335421306L;
    public String xcid = "";
    public String title = "";
    public String cover = "";
    public String cid = "";
    public int number;
    public int pay_status;
    public Map<String, Integer> xitemPlayMap;
    public long lastPlayTime;
    public String has_works;
    public String game_finished;
    public String game_total;
    public String contest_id;
    public String category;
    public String actions;
    public int xcid_type;

    public CurrentItemModel() {
        xitemPlayMap = new HashMap<>();
        lastPlayTime = 0;
        has_works = "";
        game_finished = "";
        game_total = "";
        contest_id = "0";
        category = "3";
        actions = "";
    }

    /**
     * True only for a non-empty id other than "0": "0", "" and null all give false, while "12"
     * gives true.
     */
    public boolean hasContest() {
        return !TextUtils.isEmpty(contest_id) && !TextUtils.equals(contest_id, "0");
    }

    /**
     * Tags must match writeTo one for one, from 0 for xcid to 13 for actions; each read passes
     * false for the required flag.
     */
    @Override
    public void readFrom(JceInputStream jceInputStream) {
        xcid = jceInputStream.readString(0, false);
        xcid_type = jceInputStream.read(xcid_type, 1, false);
        title = jceInputStream.readString(2, false);
        cover = jceInputStream.readString(3, false);
        cid = jceInputStream.readString(4, false);
        number = jceInputStream.read(number, 5, false);
        // The static cache_map is passed as the template for the map read at tag 6.
        xitemPlayMap = (Map<String, Integer>) jceInputStream.read(cache_map, 6, false);
        lastPlayTime = jceInputStream.read(lastPlayTime, 7, false);
        has_works = jceInputStream.read(has_works, 8, false);
        game_finished = jceInputStream.read(game_finished, 9, false);
        game_total = jceInputStream.read(game_total, 10, false);
        contest_id = jceInputStream.read(contest_id, 11, false);
        category = jceInputStream.read(category, 12, false);
        actions = jceInputStream.read(actions, 13, false);
    }

    /**
     * For xcid, title, cover and cid a null or empty value is written as "", while the other
     * strings are written as they stand.
     */
    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(TextUtils.isEmpty(xcid) ? "" : xcid, 0);
        jceOutputStream.write(xcid_type, 1);
        jceOutputStream.write(TextUtils.isEmpty(title) ? "" : title, 2);
        jceOutputStream.write(TextUtils.isEmpty(cover) ? "" : cover, 3);
        jceOutputStream.write(TextUtils.isEmpty(cid) ? "" : cid, 4);
        jceOutputStream.write(number, 5);
        jceOutputStream.write(xitemPlayMap, 6);
        jceOutputStream.write(lastPlayTime, 7);
        jceOutputStream.write(has_works, 8);
        jceOutputStream.write(game_finished, 9);
        jceOutputStream.write(game_total, 10);
        jceOutputStream.write(contest_id, 11);
        jceOutputStream.write(category, 12);
        jceOutputStream.write(actions, 13);
    }

    /**
     * Template map used by readFrom for tag 6; its single String-to-Integer entry supplies the key
     * and value types of the map being read.
     */
    static Map<String, Integer> cache_map;

    static {
        cache_map = new HashMap<>();
        cache_map.put("", 1);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order in the Parcel constructor exactly, because a
     * Parcel is read back by position. xitemPlayMap is left out, and pay_status is written last.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(xcid);
        dest.writeInt(xcid_type);
        dest.writeString(title);
        dest.writeString(cover);
        dest.writeString(cid);
        dest.writeInt(number);
        dest.writeLong(lastPlayTime);
        dest.writeString(has_works);
        dest.writeString(game_finished);
        dest.writeString(game_total);
        dest.writeString(contest_id);
        dest.writeString(category);
        dest.writeString(actions);
        dest.writeInt(pay_status);
    }

    protected CurrentItemModel(Parcel in) {
        // the play map is not parcelled, start with an empty one
        xitemPlayMap = new HashMap<>();
        xcid = in.readString();
        xcid_type = in.readInt();
        title = in.readString();
        cover = in.readString();
        cid = in.readString();
        number = in.readInt();
        lastPlayTime = in.readLong();
        has_works = in.readString();
        game_finished = in.readString();
        game_total = in.readString();
        contest_id = in.readString();
        category = in.readString();
        actions = in.readString();
        pay_status = in.readInt();
    }

    public static final Creator<CurrentItemModel> CREATOR = new Creator<CurrentItemModel>() {
        @Override
        public CurrentItemModel createFromParcel(Parcel source) {
            return new CurrentItemModel(source);
        }

        @Override
        public CurrentItemModel[] newArray(int size) {
            return new CurrentItemModel[size];
        }
    };
}
