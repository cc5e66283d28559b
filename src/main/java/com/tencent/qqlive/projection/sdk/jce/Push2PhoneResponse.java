/*
 * Answers the phone's poll with an error code, a message and four lists at tags 2 to 5: video data
 * items, clarity entries, volume entries and TV-to-phone notifications. writeTo omits null fields,
 * and readFrom reads tags 0 to 5 in order. For each list, readFrom first builds a one-element
 * static sample list if none exists yet, so the reader can decode the element type. Each sample is
 * shared by every instance and built once.
 */
package com.tencent.qqlive.projection.sdk.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

// 手机拉取数据响应
public final class Push2PhoneResponse extends JceStruct {
    /**
     * Each cache list holds one default element of its list's type and is filled on the first
     * readFrom.
     */
    static ArrayList<Push2PhoneData> cache_vecPush2PhoneData;
    static ArrayList<PushClarityData> cache_vecPushClarityData;
    static ArrayList<VolumeData> cache_vecVolumeData;
    static ArrayList<Tv2PhoneNotify> cache_vecTv2PhoneNotify;
    // 错误码
    public int errCode = 0;
    // 错误信息
    public String msg = "";
    // 拉到视频相关的数据
    public ArrayList<Push2PhoneData> vecPush2PhoneData = null;
    // 清晰度列表
    public ArrayList<PushClarityData> vecPushClarityData = null;
    // 音量数据
    public ArrayList<VolumeData> vecVolumeData = null;
    // 电视发往手机的通知
    public ArrayList<Tv2PhoneNotify> vecTv2PhoneNotify = null;

    // 构造函数
    public Push2PhoneResponse() {}

    // 构造函数
    public Push2PhoneResponse(int errCode, String msg, ArrayList<Push2PhoneData> vecPush2PhoneData, ArrayList<PushClarityData> vecPushClarityData, ArrayList<VolumeData> vecVolumeData, ArrayList<Tv2PhoneNotify> vecTv2PhoneNotify) {
        this.errCode = errCode;
        this.msg = msg;
        this.vecPush2PhoneData = vecPush2PhoneData;
        this.vecPushClarityData = vecPushClarityData;
        this.vecVolumeData = vecVolumeData;
        this.vecTv2PhoneNotify = vecTv2PhoneNotify;
    }

    // 序列化
    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.msg != null) {
            jceOutputStream.write(this.msg, 1);
        }
        // A null list produces no tag, while an empty list still writes its tag.
        if (this.vecPush2PhoneData != null) {
            jceOutputStream.write(this.vecPush2PhoneData, 2);
        }
        if (this.vecPushClarityData != null) {
            jceOutputStream.write(this.vecPushClarityData, 3);
        }
        if (this.vecVolumeData != null) {
            jceOutputStream.write(this.vecVolumeData, 4);
        }
        if (this.vecTv2PhoneNotify != null) {
            jceOutputStream.write(this.vecTv2PhoneNotify, 5);
        }
    }

    // 反序列化
    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, false);
        this.msg = jceInputStream.readString(1, false);
        // The sample is created once for the class, and later reads reuse it.
        if (cache_vecPush2PhoneData == null) {
            cache_vecPush2PhoneData = new ArrayList<>();
            cache_vecPush2PhoneData.add(new Push2PhoneData());
        }
        // The reader's list is cast to a raw ArrayList and assigned without an element check; its
        // element type comes from the sample.
        this.vecPush2PhoneData = (ArrayList) jceInputStream.read(cache_vecPush2PhoneData, 2, false);
        if (cache_vecPushClarityData == null) {
            cache_vecPushClarityData = new ArrayList<>();
            cache_vecPushClarityData.add(new PushClarityData());
        }
        // The clarity list at tag 3 follows the same pattern with a PushClarityData sample.
        this.vecPushClarityData = (ArrayList) jceInputStream.read(cache_vecPushClarityData, 3, false);
        if (cache_vecVolumeData == null) {
            cache_vecVolumeData = new ArrayList<>();
            cache_vecVolumeData.add(new VolumeData());
        }
        // The volume list at tag 4 uses a VolumeData sample.
        this.vecVolumeData = (ArrayList) jceInputStream.read(cache_vecVolumeData, 4, false);
        if (cache_vecTv2PhoneNotify == null) {
            cache_vecTv2PhoneNotify = new ArrayList<>();
            cache_vecTv2PhoneNotify.add(new Tv2PhoneNotify());
        }
        // The notification list at tag 5 uses a Tv2PhoneNotify sample.
        this.vecTv2PhoneNotify = (ArrayList) jceInputStream.read(cache_vecTv2PhoneNotify, 5, false);
    }
}
