/*
 * Describes a video being played as a JCE struct with tags 0 to 15: ids, total time, offset,
 * clarity, play status, two flags, a rights list, source platform, titles and a string map. Static
 * sample containers, filled once in the static block, tell the stream reader the element types for
 * the list at tag 10 and the map at tag 14. writeTo skips null reference fields and always writes
 * the numeric ones, and readFrom reads all sixteen tags in the same order.
 */
package com.tencent.qqlive.projection.sdk.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

// 上报及下发数据中包含的视频信息
public final class ProVideoInfo extends JceStruct {
    /**
     * Holds one Integer so the reader knows tag 10 is a list of ints; it is shared by all
     * instances.
     */
    static ArrayList<Integer> cache_playright = new ArrayList<>();
    /**
     * Holds one empty-string pair so the reader knows tag 14 maps strings to strings.
     */
    static Map<String, String> cache_videoinfo;
    public String cid = "";
    public String lid = "";
    public String vid = "";
    /**
     * alltime and offset are longs, written at tags 3 and 4 on every call.
     */
    public long alltime = 0;
    public long offset = 0;
    public String clarity = "";
    public int playStatus = 0;
    public int isJumpMovieStart = 0;
    public int isPlayAds = 0;
    public String pid = "";
    /**
     * null by default, so a fresh instance writes no tag 10 until a list is assigned.
     */
    public ArrayList<Integer> playright = null;
    public String fromplatform = "";
    public String vid_title = "";
    public String cid_title = "";
    /**
     * null by default, so tag 14 is written only after a map has been set.
     */
    public Map<String, String> videoinfo = null;
    public String pid_title = "";

    // 反序列化时用于推断元素类型的样例容器
    static {
        // One element is enough for a type sample; its value carries no meaning.
        cache_playright.add(0);
        cache_videoinfo = new HashMap<>();
        cache_videoinfo.put("", "");
    }

    // 构造函数
    public ProVideoInfo() {}

    // 构造函数
    public ProVideoInfo(String cid, String lid, String vid, long alltime, long offset, String clarity, int playStatus, int isJumpMovieStart, int isPlayAds, String pid, ArrayList<Integer> playright, String fromplatform, String vid_title, String cid_title, Map<String, String> videoinfo, String pid_title) {
        this.cid = cid;
        this.lid = lid;
        this.vid = vid;
        this.alltime = alltime;
        this.offset = offset;
        this.clarity = clarity;
        this.playStatus = playStatus;
        this.isJumpMovieStart = isJumpMovieStart;
        this.isPlayAds = isPlayAds;
        this.pid = pid;
        this.playright = playright;
        this.fromplatform = fromplatform;
        this.vid_title = vid_title;
        this.cid_title = cid_title;
        this.videoinfo = videoinfo;
        this.pid_title = pid_title;
    }

    // 序列化
    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.cid != null) {
            jceOutputStream.write(this.cid, 0);
        }
        if (this.lid != null) {
            jceOutputStream.write(this.lid, 1);
        }
        if (this.vid != null) {
            jceOutputStream.write(this.vid, 2);
        }
        // Numeric fields are never skipped, so a zero offset or zero play status still appears in
        // the stream.
        jceOutputStream.write(this.alltime, 3);
        jceOutputStream.write(this.offset, 4);
        if (this.clarity != null) {
            jceOutputStream.write(this.clarity, 5);
        }
        jceOutputStream.write(this.playStatus, 6);
        jceOutputStream.write(this.isJumpMovieStart, 7);
        jceOutputStream.write(this.isPlayAds, 8);
        if (this.pid != null) {
            jceOutputStream.write(this.pid, 9);
        }
        // A null list is skipped, but an empty list is still written under tag 10.
        if (this.playright != null) {
            jceOutputStream.write(this.playright, 10);
        }
        if (this.fromplatform != null) {
            jceOutputStream.write(this.fromplatform, 11);
        }
        if (this.vid_title != null) {
            jceOutputStream.write(this.vid_title, 12);
        }
        if (this.cid_title != null) {
            jceOutputStream.write(this.cid_title, 13);
        }
        if (this.videoinfo != null) {
            jceOutputStream.write(this.videoinfo, 14);
        }
        if (this.pid_title != null) {
            jceOutputStream.write(this.pid_title, 15);
        }
    }

    // 反序列化
    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.cid = jceInputStream.readString(0, false);
        this.lid = jceInputStream.readString(1, false);
        this.vid = jceInputStream.readString(2, false);
        this.alltime = jceInputStream.read(this.alltime, 3, false);
        this.offset = jceInputStream.read(this.offset, 4, false);
        this.clarity = jceInputStream.readString(5, false);
        this.playStatus = jceInputStream.read(this.playStatus, 6, false);
        this.isJumpMovieStart = jceInputStream.read(this.isJumpMovieStart, 7, false);
        this.isPlayAds = jceInputStream.read(this.isPlayAds, 8, false);
        this.pid = jceInputStream.readString(9, false);
        // The raw ArrayList cast accepts whatever list the reader built from the Integer sample,
        // with no element check at compile time.
        this.playright = (ArrayList) jceInputStream.read(cache_playright, 10, false);
        this.fromplatform = jceInputStream.readString(11, false);
        this.vid_title = jceInputStream.readString(12, false);
        this.cid_title = jceInputStream.readString(13, false);
        // The map at tag 14 uses the same unchecked cast, decoded from the String-to-String
        // sample.
        this.videoinfo = (Map) jceInputStream.read(cache_videoinfo, 14, false);
        this.pid_title = jceInputStream.readString(15, false);
    }
}
