/*
 * Answers a channel list request with an errCode, a version, an optional list of ChannelListItem
 * and an optional nested ChannelListPersonalizeData, as JCE tags 0 to 3. errCode and version are
 * always written and are required on decode. list and personalizeData are left out of the stream
 * when null. Decoding uses the static cache_list and cache_personalizeData as templates so the
 * stream knows which types to build at tags 2 and 3.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ChannelListResponse extends JceStruct implements Cloneable {

    public int errCode = 0;

    public int version = 0;

    /**
     * List template with one ChannelListItem, letting readFrom decode tag 2 as a list of that
     * type.
     */
    static ArrayList<ChannelListItem> cache_list;
    public ArrayList<ChannelListItem> list = null;

    /**
     * Empty struct template from the static block, used by readFrom to decode tag 3 as
     * ChannelListPersonalizeData.
     */
    static ChannelListPersonalizeData cache_personalizeData;
    public ChannelListPersonalizeData personalizeData = null;

    static {
        cache_list = new ArrayList<ChannelListItem>();
        ChannelListItem item = new ChannelListItem();
        cache_list.add(item);
        cache_personalizeData = new ChannelListPersonalizeData();
    }

    public ChannelListResponse() {

    }

    /**
     * Stores list and personalizeData by reference, so later changes to them by the caller show up
     * here.
     */
    public ChannelListResponse(int errCode, int version, ArrayList<ChannelListItem> list,
        ChannelListPersonalizeData personalizeData) {
        this.errCode = errCode;
        this.version = version;
        this.list = list;
        this.personalizeData = personalizeData;
    }

    public String className() {
        return "jce.ChannelListResponse";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.ChannelListResponse";
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(errCode, 0);
        _os.write(version, 1);
        // A null list or personalizeData just omits its tag, which readFrom tolerates because tags
        // 2 and 3 are optional.
        if (null != list) {
            _os.write(list, 2);
        }
        if (null != personalizeData) {
            // The nested struct writes its own fields through its writeTo. Its tags 0 to 3 are
            // counted inside tag 3 and do not clash with this struct's tags.
            _os.write(personalizeData, 3);
        }
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(errCode, "errCode");
        _ds.display(version, "version");
        _ds.display(list, "list");
        _ds.display(personalizeData, "personalizeData");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(errCode, true);
        _ds.displaySimple(version, true);
        _ds.displaySimple(list, true);
        // Only the final field passes false, so no separator trails it.
        _ds.displaySimple(personalizeData, false);
    }

    @Override
    public boolean equals(Object _o) {
        if (_o == null) {
            return false;
        }
        ChannelListResponse _ex = (ChannelListResponse) _o;
        // Equality includes the nested personalizeData, so it also depends on
        // ChannelListPersonalizeData.equals.
        return JceUtil.equals(errCode, _ex.errCode) && JceUtil.equals(version, _ex.version)
                && JceUtil.equals(list, _ex.list) && JceUtil.equals(personalizeData, _ex.personalizeData);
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
        // Both errCode and version are required; a response missing tag 0 or 1 fails to decode
        // instead of reporting 0.
        errCode = _is.read(errCode, 0, true);
        version = _is.read(version, 1, true);
        list = (ArrayList<ChannelListItem>) _is.read(cache_list, 2, false);
        personalizeData = (ChannelListPersonalizeData) _is.read(cache_personalizeData, 3, false);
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

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public ArrayList<ChannelListItem> getList() {
        return list;
    }

    public void setList(ArrayList<ChannelListItem> list) {
        this.list = list;
    }

    public ChannelListPersonalizeData getPersonalizeData() {
        return personalizeData;
    }

    public void setPersonalizeData(ChannelListPersonalizeData personalizeData) {
        this.personalizeData = personalizeData;
    }
}
