/*
 * Carries a personalized channel list with its createdTime, tips and seqKey, and converts it to
 * and from the JCE tagged binary format using tags 0 to 3. writeTo and readFrom must give each
 * field the same tag. Every tag is optional on decode, and null reference fields are left out when
 * encoding. The static cache_list is passed to readFrom as an element template so the stream can
 * rebuild a list of ChannelListItem.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ChannelListPersonalizeData extends JceStruct implements Cloneable {

    /**
     * Element template holding one ChannelListItem, built once in the static block; readFrom hands
     * it to the stream so the stream knows the list's element type.
     */
    static ArrayList<ChannelListItem> cache_list;
    public ArrayList<ChannelListItem> list = null;

    public long createdTime = 0;

    public String tips = "";

    public String seqKey = "";

    static {
        cache_list = new ArrayList<ChannelListItem>();
        ChannelListItem item = new ChannelListItem();
        cache_list.add(item);
    }

    public ChannelListPersonalizeData() {

    }

    /**
     * Stores the given references as they are, so the caller's list is shared with this object
     * rather than copied.
     */
    public ChannelListPersonalizeData(ArrayList<ChannelListItem> list, long createdTime, String tips, String seqKey) {
        this.list = list;
        this.createdTime = createdTime;
        this.tips = tips;
        this.seqKey = seqKey;
    }

    public String className() {
        return "jce.ChannelListPersonalizeData";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.ChannelListPersonalizeData";
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null list leaves tag 0 out of the stream entirely; readFrom accepts that because it
        // reads tag 0 as optional.
        if (null != list) {
            _os.write(list, 0);
        }
        // createdTime is a primitive, so tag 1 is always written, including a value of 0.
        _os.write(createdTime, 1);
        if (null != tips) {
            _os.write(tips, 2);
        }
        if (null != seqKey) {
            _os.write(seqKey, 3);
        }
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(list, "list");
        _ds.display(createdTime, "createdTime");
        _ds.display(tips, "tips");
        _ds.display(seqKey, "seqKey");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(list, true);
        _ds.displaySimple(createdTime, true);
        _ds.displaySimple(tips, true);
        // The final field passes false so no separator trails the simple output.
        _ds.displaySimple(seqKey, false);
    }

    @Override
    public boolean equals(Object _o) {
        if (_o == null) {
            return false;
        }
        ChannelListPersonalizeData _ex = (ChannelListPersonalizeData) _o;
        // Compares all four fields pairwise through JceUtil.equals; the first mismatch ends the
        // check.
        return JceUtil.equals(list, _ex.list) && JceUtil.equals(createdTime, _ex.createdTime)
            && JceUtil.equals(tips, _ex.tips) && JceUtil.equals(seqKey, _ex.seqKey);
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
        // Tags are read in ascending order, matching writeTo, and none is required. createdTime
        // passes its current value as the fallback kept when tag 1 is missing.
        list = (ArrayList<ChannelListItem>) _is.read(cache_list, 0, false);
        createdTime = _is.read(createdTime, 1, false);
        tips = _is.readString(2, false);
        seqKey = _is.readString(3, false);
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

    public ArrayList<ChannelListItem> getList() {
        return list;
    }

    public void setList(ArrayList<ChannelListItem> list) {
        this.list = list;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getSeqKey() {
        return seqKey;
    }

    public void setSeqKey(String seqKey) {
        this.seqKey = seqKey;
    }

}
