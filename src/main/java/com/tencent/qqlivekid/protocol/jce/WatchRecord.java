/*
 * Holds one watch record and converts it between three forms. The JCE wire form goes through
 * readFrom and writeTo using tags 0 to 17, a readable dump goes through display and displaySimple,
 * and an Android Parcel goes through writeToParcel and the Parcel constructor. The JCE form
 * carries only the fields from recordId to payState. The fields isQiaohuVIP, study_mode, channel,
 * delete, studyInProgress, jumpChannelType, play_mode and ab_pid travel only in the Parcel. Two
 * records are equal when their cid and recordId match, and getStudyRecordId builds a string key
 * from those same two fields.
 */
package com.tencent.qqlivekid.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.qqlivekid.videodetail.manager.DetailDataManager;

/**
 * Fields are public and mutable, so callers can change them directly as well as through the
 * accessors.
 */
public final class WatchRecord extends JceStruct implements Cloneable, Parcelable {
    public String recordId = "";
    public String lid = "";
    public String cid = "";
    public String vid = "";
    public Poster poster = null;
    public int strTime = 0;
    public int uiDate = 0;
    public int iHD = 0;
    public int playFrom = 0;
    public String seriesText = "";
    public String pid = "";
    public String reportParam = "";
    public boolean isAutoPlay = true;
    public int recordType = 0;
    public String fromCtx = "";
    public int totalTime = 0;
    public String xItemId = "";
    /**
     * Starts at 8 rather than 0, and writeTo always sends it. readFrom passes this current value
     * in, so the value is kept when tag 17 is absent.
     */
    public int payState = 8;
    /**
     * This field and every field down to ab_pid have no JCE tag. Their values are lost in a
     * writeTo/readFrom round trip and survive only through the Parcel form.
     */
    public boolean isQiaohuVIP;
    public int study_mode;
    /**
     * Private, unlike the other fields, so it is reached only through the two setChannel overloads
     * and getChannel.
     */
    private String channel;
    public boolean delete;
    public boolean studyInProgress;
    public int jumpChannelType;
    public int play_mode = 0;

    public String ab_pid;

    public WatchRecord() {
    }

    /**
     * Sets every JCE field except xItemId, which keeps its empty-string default. The Parcel-only
     * fields keep their Java defaults.
     */
    public WatchRecord(String recordId, String lid, String cid, String vid, Poster poster, int strTime, int uiDate, int iHD, int playFrom, String seriesText, String pid, String reportParam, boolean isAutoPlay, int recordType, String fromCtx, int totalTime, int payState) {
        this.recordId = recordId;
        this.lid = lid;
        this.cid = cid;
        this.vid = vid;
        this.poster = poster;
        this.strTime = strTime;
        this.uiDate = uiDate;
        this.iHD = iHD;
        this.playFrom = playFrom;
        this.seriesText = seriesText;
        this.pid = pid;
        this.reportParam = reportParam;
        this.isAutoPlay = isAutoPlay;
        this.recordType = recordType;
        this.fromCtx = fromCtx;
        this.totalTime = totalTime;
        this.payState = payState;
    }

    /**
     * Returns null instead of throwing when super.clone raises CloneNotSupportedException, so
     * callers must cast the result and check it for null.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    /**
     * Returns 0 for every record after printing a stack trace. This stays consistent with equals,
     * because equal records always share that hash.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Compares only cid and recordId, using TextUtils.equals, so two nulls count as a match and
     * every other field is ignored. For example, any two records with cid "a" and recordId "1" are
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (o instanceof WatchRecord) {
            WatchRecord cur = (WatchRecord) o;
            return (TextUtils.equals(cid, cur.cid) && TextUtils.equals(recordId, cur.recordId));
        }
        return false;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getLid() {
        return lid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public Poster getPoster() {
        return poster;
    }

    public void setPoster(Poster poster) {
        this.poster = poster;
    }

    public int getStrTime() {
        return strTime;
    }

    public void setStrTime(int strTime) {
        this.strTime = strTime;
    }

    public int getUiDate() {
        return uiDate;
    }

    public void setUiDate(int uiDate) {
        this.uiDate = uiDate;
    }

    public int getIHD() {
        return iHD;
    }

    public void setIHD(int iHD) {
        this.iHD = iHD;
    }

    public int getPlayFrom() {
        return playFrom;
    }

    public void setPlayFrom(int playFrom) {
        this.playFrom = playFrom;
    }

    public String getSeriesText() {
        return seriesText;
    }

    public void setSeriesText(String seriesText) {
        this.seriesText = seriesText;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getReportParam() {
        return reportParam;
    }

    public void setReportParam(String reportParam) {
        this.reportParam = reportParam;
    }

    public boolean getIsAutoPlay() {
        return isAutoPlay;
    }

    public void setIsAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public String getFromCtx() {
        return fromCtx;
    }

    public void setFromCtx(String fromCtx) {
        this.fromCtx = fromCtx;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public String getXItemId() {
        return xItemId;
    }

    public void setXItemId(String xItemId) {
        this.xItemId = xItemId;
    }

    /**
     * Decodes the fields in tag order. Only tag 0 (recordId) is required, so a stream without it
     * makes the read throw. For numeric and boolean tags, the current field value is passed in and
     * handed back when the tag is absent. That is why defaults such as isAutoPlay true and
     * payState 8 survive a sparse stream.
     */
    public void readFrom(JceInputStream _is) {
        recordId = _is.readString(0, true);
        lid = _is.readString(1, false);
        cid = _is.readString(2, false);
        vid = _is.readString(3, false);
        // cache_poster is only a type template telling the stream which struct to decode for tag
        // 4.
        poster = (Poster) _is.read(cache_poster, 4, false);
        strTime = _is.read(strTime, 5, false);
        uiDate = _is.read(uiDate, 6, false);
        iHD = _is.read(iHD, 7, false);
        playFrom = _is.read(playFrom, 8, false);
        seriesText = _is.readString(9, false);
        pid = _is.readString(10, false);
        reportParam = _is.readString(11, false);
        isAutoPlay = _is.read(isAutoPlay, 12, false);
        recordType = _is.read(recordType, 13, false);
        fromCtx = _is.readString(14, false);
        totalTime = _is.read(totalTime, 15, false);
        xItemId = _is.readString(16, false);
        payState = _is.read(payState, 17, false);
    }

    /**
     * Created once and shared by every readFrom call on any WatchRecord.
     */
    static Poster cache_poster = new Poster();

    /**
     * recordId is written without a null check because tag 0 is required when reading. Null
     * strings and a null poster are skipped, so the reader sees those tags as absent. Primitive
     * fields are always written.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(recordId, 0);
        if (null != lid) {
            _os.write(lid, 1);
        }
        if (null != cid) {
            _os.write(cid, 2);
        }
        if (null != vid) {
            _os.write(vid, 3);
        }
        if (null != poster) {
            _os.write(poster, 4);
        }
        _os.write(strTime, 5);
        _os.write(uiDate, 6);
        _os.write(iHD, 7);
        _os.write(playFrom, 8);
        if (null != seriesText) {
            _os.write(seriesText, 9);
        }
        if (null != pid) {
            _os.write(pid, 10);
        }
        if (null != reportParam) {
            _os.write(reportParam, 11);
        }
        _os.write(isAutoPlay, 12);
        _os.write(recordType, 13);
        if (null != fromCtx) {
            _os.write(fromCtx, 14);
        }
        _os.write(totalTime, 15);
        if (null != xItemId) {
            _os.write(xItemId, 16);
        }
        _os.write(payState, 17);
    }

    /**
     * Appends each JCE field with its name at the given indent level. The Parcel-only fields are
     * not shown.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(recordId, "recordId");
        _ds.display(lid, "lid");
        _ds.display(cid, "cid");
        _ds.display(vid, "vid");
        _ds.display(poster, "poster");
        _ds.display(strTime, "strTime");
        _ds.display(uiDate, "uiDate");
        _ds.display(iHD, "iHD");
        _ds.display(playFrom, "playFrom");
        _ds.display(seriesText, "seriesText");
        _ds.display(pid, "pid");
        _ds.display(reportParam, "reportParam");
        _ds.display(isAutoPlay, "isAutoPlay");
        _ds.display(recordType, "recordType");
        _ds.display(fromCtx, "fromCtx");
        _ds.display(totalTime, "totalTime");
        _ds.display(xItemId, "xItemId");
        _ds.display(payState, "payState");
    }

    /**
     * Same fields and order as display, but without names.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(recordId, true);
        _ds.displaySimple(lid, true);
        _ds.displaySimple(cid, true);
        _ds.displaySimple(vid, true);
        _ds.displaySimple(poster, true);
        _ds.displaySimple(strTime, true);
        _ds.displaySimple(uiDate, true);
        _ds.displaySimple(iHD, true);
        _ds.displaySimple(playFrom, true);
        _ds.displaySimple(seriesText, true);
        _ds.displaySimple(pid, true);
        _ds.displaySimple(reportParam, true);
        _ds.displaySimple(isAutoPlay, true);
        _ds.displaySimple(recordType, true);
        _ds.displaySimple(fromCtx, true);
        _ds.displaySimple(totalTime, false);
        _ds.displaySimple(xItemId, true);
        _ds.displaySimple(payState, false);
    }

    public String className() {
        return "jce.WatchRecord";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.WatchRecord";
    }

    /**
     * Copies the channel currently held by the DetailDataManager singleton, so the result depends
     * on that manager's state at call time.
     */
    public void setChannel() {

        this.channel = DetailDataManager.getInstance().getChannel();

    }

    public void setChannel(String channel) {

        this.channel = channel;

    }

    public String getChannel() {

        return channel;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the Parcel constructor exactly, because Parcel reads are
     * positional. A new field has to be added at the same position in both places. xItemId goes
     * first here, unlike its tag 16 position in the JCE form.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.xItemId);
        dest.writeString(this.recordId);
        dest.writeString(this.lid);
        dest.writeString(this.cid);
        dest.writeString(this.vid);
        // Poster goes through Java serialization rather than its JCE form, which requires Poster
        // to be Serializable.
        dest.writeSerializable(this.poster);
        dest.writeInt(this.strTime);
        dest.writeInt(this.uiDate);
        dest.writeInt(this.iHD);
        dest.writeInt(this.playFrom);
        dest.writeString(this.seriesText);
        dest.writeString(this.pid);
        dest.writeString(this.reportParam);
        // Booleans are stored as one byte, 1 for true and 0 for false. On reading, any nonzero
        // byte becomes true.
        dest.writeByte(this.isAutoPlay ? (byte) 1 : (byte) 0);
        dest.writeInt(this.recordType);
        dest.writeString(this.fromCtx);
        dest.writeInt(this.totalTime);
        dest.writeInt(this.payState);
        dest.writeByte(this.isQiaohuVIP ? (byte) 1 : (byte) 0);
        dest.writeInt(this.study_mode);
        dest.writeString(this.channel);
        dest.writeByte(this.delete ? (byte) 1 : (byte) 0);
        dest.writeByte(this.studyInProgress ? (byte) 1 : (byte) 0);
        dest.writeInt(this.jumpChannelType);
        dest.writeInt(this.play_mode);
        dest.writeString(this.ab_pid);

    }

    /**
     * Reads the values back in the same order writeToParcel wrote them. CREATOR is the only caller
     * shown.
     */
    protected WatchRecord(Parcel in) {
        this.xItemId = in.readString();
        this.recordId = in.readString();
        this.lid = in.readString();
        this.cid = in.readString();
        this.vid = in.readString();
        this.poster = (Poster) in.readSerializable();
        this.strTime = in.readInt();
        this.uiDate = in.readInt();
        this.iHD = in.readInt();
        this.playFrom = in.readInt();
        this.seriesText = in.readString();
        this.pid = in.readString();
        this.reportParam = in.readString();
        this.isAutoPlay = in.readByte() != 0;
        this.recordType = in.readInt();
        this.fromCtx = in.readString();
        this.totalTime = in.readInt();
        this.payState = in.readInt();
        this.isQiaohuVIP = in.readByte() != 0;
        this.study_mode = in.readInt();
        this.channel = in.readString();
        this.delete = in.readByte() != 0;
        this.studyInProgress = in.readByte() != 0;
        this.jumpChannelType = in.readInt();
        this.play_mode = in.readInt();
        this.ab_pid = in.readString();

    }

    /**
     * Android looks up this static field to rebuild single records and arrays of records from a
     * Parcel.
     */
    public static final Parcelable.Creator<WatchRecord> CREATOR = new Parcelable.Creator<WatchRecord>() {
        @Override
        public WatchRecord createFromParcel(Parcel source) {
            return new WatchRecord(source);
        }

        @Override
        public WatchRecord[] newArray(int size) {
            return new WatchRecord[size];
        }
    };

    /**
     * Formats cid and recordId into a query-style key. For cid "c1" and recordId "r9" it returns
     * "cid=c1&recordId=r9", and a null field prints as "null".
     */
    public String getStudyRecordId() {
        return String.format("cid=%s&recordId=%s", cid, recordId);
    }

}
