/*
 * Holds the reply to a module-data request: an error code at tag 0, which the header comment says
 * is 0 on success, and an optional list of module data at tag 1. readFrom treats the code as
 * required and the list as optional. writeTo mirrors that by always writing the int and omitting
 * the list when it is null. The static cache list, seeded with one ModData, serves only as the
 * type template the reader is given for tag 1.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 获取mod数据接口
 * @param errCode 0成功，其余为错误码
 * @param dataList mod数据列表
 */
public final class ChannelModDataResponse extends JceStruct implements Cloneable {

    public int errCode;
    public ArrayList<ModData> dataList;

    public ChannelModDataResponse() {
        // The defaults are errCode 0 and no list, so writeTo on a default instance emits only tag
        // 0.
        this.errCode = 0;
        this.dataList = null;
    }

    public ChannelModDataResponse(int errCode, ArrayList<ModData> dataList) {
        this.errCode = errCode;
        this.dataList = dataList;
    }

    public String className() {
        return "jce.ChannelModDataResponse";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.ChannelModDataResponse";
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

    public boolean equals(Object o) {
        if (null == o) {
            return false;
        }

        ChannelModDataResponse other = (ChannelModDataResponse) o;
        return (JceUtil.equals(this.errCode, other.errCode)
                && JceUtil.equals(this.dataList, other.dataList));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer _out = new JceDisplayer(sb, level);
        _out.display(this.errCode, "errCode");
        _out.display(this.dataList, "dataList");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer _out = new JceDisplayer(sb, level);
        _out.displaySimple(this.errCode, true);
        _out.displaySimple(this.dataList, false);
    }

    static ArrayList<ModData> cache_dataList = new ArrayList<ModData>();

    // the sample element tells the reader the list's element type
    static {
        ModData data = new ModData();
        cache_dataList.add(data);
    }

    public void readFrom(JceInputStream _is) {
        // The int is read as required, so tag 0 must be present in every reply; the list at tag 1
        // is optional.
        this.errCode = _is.read(this.errCode, 0, true);
        this.dataList = (ArrayList<ModData>) _is.read(cache_dataList, 1, false);
    }


    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        // A null list is left out rather than written, so null and an empty list differ on the
        // wire: an empty ArrayList still emits tag 1, while null emits nothing.
        if (this.dataList != null) {
            _os.write(this.dataList, 1);
        }
    }

    public int getErrCode() {
        return this.errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public ArrayList<ModData> getDataList() {
        return this.dataList;
    }

    public void setDataList(ArrayList<ModData> dataList) {
        this.dataList = dataList;
    }

}
