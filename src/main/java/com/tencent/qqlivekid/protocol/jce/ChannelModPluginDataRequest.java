/*
 * Asks for a module's plugin data, carrying scence and modId as required ints at JCE tags 0 and 1,
 * plus eleven optional fields at tags 2 to 12: ten strings and the cids list. writeTo emits each
 * tag in ascending order and skips any string or list set to null. readFrom reads the same tags in
 * the same order and demands only tags 0 and 1. The strings start empty, so they are written
 * unless a caller sets them to null, and cids is decoded with the static cache_cids template.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ChannelModPluginDataRequest extends JceStruct implements Cloneable {

    /**
     * Tag 0; required on decode together with modId at tag 1.
     */
    public int scence = 0;

    public int modId = 0;

    /**
     * Tags 2 to 9 hold channelItemId through pid in declaration order. Each defaults to an empty
     * string, so it is still written unless set to null.
     */
    public String channelItemId = "";

    public String lid = "";

    public String cid = "";

    public String vid = "";

    public String historyVid = "";

    public String expansion = "";

    public String outWebId = "";

    public String pid = "";

    /**
     * Template list with one empty string, giving readFrom the element type String for tag 10.
     */
    static ArrayList<String> cache_cids;
    public ArrayList<String> cids = null;

    /**
     * position and rawdata take tags 11 and 12, the last two after cids.
     */
    public String position = "";

    public String rawdata = "";

    static {
        cache_cids = new ArrayList<String>();
        cache_cids.add("");
    }

    public ChannelModPluginDataRequest() {

    }

    /**
     * All thirteen arguments are stored as given, with cids kept by reference rather than copied.
     */
    public ChannelModPluginDataRequest(int scence, int modId, String channelItemId, String lid, String cid, String vid,
        String historyVid, String expansion, String outWebId, String pid, ArrayList<String> cids, String position,
        String rawdata) {
        this.scence = scence;
        this.modId = modId;
        this.channelItemId = channelItemId;
        this.lid = lid;
        this.cid = cid;
        this.vid = vid;
        this.historyVid = historyVid;
        this.expansion = expansion;
        this.outWebId = outWebId;
        this.pid = pid;
        this.cids = cids;
        this.position = position;
        this.rawdata = rawdata;
    }

    public String className() {
        return "jce.ChannelModPluginDataRequest";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.ChannelModPluginDataRequest";
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // scence and modId are primitives, so tags 0 and 1 are always present, which readFrom
        // needs because it requires both.
        _os.write(scence, 0);
        _os.write(modId, 1);
        if (null != channelItemId) {
            _os.write(channelItemId, 2);
        }
        if (null != lid) {
            _os.write(lid, 3);
        }
        if (null != cid) {
            _os.write(cid, 4);
        }
        if (null != vid) {
            _os.write(vid, 5);
        }
        if (null != historyVid) {
            _os.write(historyVid, 6);
        }
        if (null != expansion) {
            _os.write(expansion, 7);
        }
        if (null != outWebId) {
            _os.write(outWebId, 8);
        }
        if (null != pid) {
            _os.write(pid, 9);
        }
        // A null cids omits tag 10; an empty list is still written.
        if (null != cids) {
            _os.write(cids, 10);
        }
        if (null != position) {
            _os.write(position, 11);
        }
        // rawdata is the last tag. A new field would take an unused tag and appear in both writeTo
        // and readFrom in ascending tag order.
        if (null != rawdata) {
            _os.write(rawdata, 12);
        }
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(scence, "scence");
        _ds.display(modId, "modId");
        _ds.display(channelItemId, "channelItemId");
        _ds.display(lid, "lid");
        _ds.display(cid, "cid");
        _ds.display(vid, "vid");
        _ds.display(historyVid, "historyVid");
        _ds.display(expansion, "expansion");
        _ds.display(outWebId, "outWebId");
        _ds.display(pid, "pid");
        _ds.display(cids, "cids");
        _ds.display(position, "position");
        _ds.display(rawdata, "rawdata");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(scence, true);
        _ds.displaySimple(modId, true);
        _ds.displaySimple(channelItemId, true);
        _ds.displaySimple(lid, true);
        _ds.displaySimple(cid, true);
        _ds.displaySimple(vid, true);
        _ds.displaySimple(historyVid, true);
        _ds.displaySimple(expansion, true);
        _ds.displaySimple(outWebId, true);
        _ds.displaySimple(pid, true);
        _ds.displaySimple(cids, true);
        _ds.displaySimple(position, true);
        // rawdata is last, so it passes false and no separator follows.
        _ds.displaySimple(rawdata, false);
    }

    @Override
    public boolean equals(Object _o) {
        if (_o == null) {
            return false;
        }
        ChannelModPluginDataRequest _ex = (ChannelModPluginDataRequest) _o;
        // Equality checks all thirteen fields in tag order through JceUtil.equals; the first
        // mismatch stops the chain.
        return JceUtil.equals(scence, _ex.scence) && JceUtil.equals(modId, _ex.modId)
            && JceUtil.equals(channelItemId, _ex.channelItemId) && JceUtil.equals(lid, _ex.lid)
            && JceUtil.equals(cid, _ex.cid) && JceUtil.equals(vid, _ex.vid)
            && JceUtil.equals(historyVid, _ex.historyVid) && JceUtil.equals(expansion, _ex.expansion)
            && JceUtil.equals(outWebId, _ex.outWebId) && JceUtil.equals(pid, _ex.pid)
            && JceUtil.equals(cids, _ex.cids) && JceUtil.equals(position, _ex.position)
            && JceUtil.equals(rawdata, _ex.rawdata);
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Both ints pass true, so a stream missing tag 0 or 1 fails to decode.
        scence = _is.read(scence, 0, true);
        modId = _is.read(modId, 1, true);
        // Tags 2 to 12 are all optional and are read in ascending order, matching writeTo.
        channelItemId = _is.readString(2, false);
        lid = _is.readString(3, false);
        cid = _is.readString(4, false);
        vid = _is.readString(5, false);
        historyVid = _is.readString(6, false);
        expansion = _is.readString(7, false);
        outWebId = _is.readString(8, false);
        pid = _is.readString(9, false);
        // cache_cids tells the stream to build an ArrayList of String for tag 10.
        cids = (ArrayList<String>) _is.read(cache_cids, 10, false);
        position = _is.readString(11, false);
        rawdata = _is.readString(12, false);
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    public int getScence() {
        return scence;
    }

    /**
     * 场景值
     *
     * @param scence
     */
    public void setScence(int scence) {
        this.scence = scence;
    }

    public int getModId() {
        return modId;
    }

    /**
     * 模块id
     *
     * @param modId
     */
    public void setModId(int modId) {
        this.modId = modId;
    }

    public String getChannelItemId() {
        return channelItemId;
    }

    /**
     * item id
     *
     * @param channelItemId
     */
    public void setChannelItemId(String channelItemId) {
        this.channelItemId = channelItemId;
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

    public String getHistoryVid() {
        return historyVid;
    }

    public void setHistoryVid(String historyVid) {
        this.historyVid = historyVid;
    }

    public String getExpansion() {
        return expansion;
    }

    public void setExpansion(String expansion) {
        this.expansion = expansion;
    }

    public String getOutWebId() {
        return outWebId;
    }

    public void setOutWebId(String outWebId) {
        this.outWebId = outWebId;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public ArrayList<String> getCids() {
        return cids;
    }

    /**
     * Stores the list by reference; passing null drops tag 10 from the next writeTo.
     */
    public void setCids(ArrayList<String> cids) {
        this.cids = cids;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getRawdata() {
        return rawdata;
    }

    /**
     * Setting null here drops tag 12 from the next writeTo; an empty string is still sent.
     */
    public void setRawdata(String rawdata) {
        this.rawdata = rawdata;
    }

}
