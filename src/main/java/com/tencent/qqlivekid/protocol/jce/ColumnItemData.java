package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 栏目数据实体
 */
public final class ColumnItemData extends JceStruct implements Cloneable {

    /**
     * Prototypes passed to read in readFrom so the stream knows to decode a Poster at tag 1 and a
     * ShareItem at tag 8. Each is created once when the class initializes and is shared by every
     * instance.
     */
    static Poster cache_poster = new Poster();
    static ShareItem cache_shareItem = new ShareItem();

    /**
     * lid
     */
    public String lid = "";
    /**
     * 海报图
     */
    public Poster poster = null;
    /**
     * 发布时间
     */
    public String date = "";
    /**
     * 集数
     */
    public long num = 0L;
    /**
     * 付费状态, 0:非会员视频，1:会员视频, 2:预告片
     */
    public int payStatus = 0;
    /**
     * 播放版权 0: 无授权，完全无法播放 1:正常， 2:带水印
     */
    public int playCopyRight = 0;
    /**
     * 下载版权 0: 无授权，完全无法播放 1:正常， 2:带水印
     */
    public int downloadCopyRight = 0;
    /**
     * 页面标识 (厅的对应值是page, 栏目的对应值是columnId）
     */
    public String cacheDataKey = "";
    /**
     * 分享信息
     */
    public ShareItem shareItem = null;
    /**
     * 视频展示类型:
     * 1（合集排队持续出现）
     * 2（合集做了排队条先出现，然后消失，后续持续出现）
     * 3 (合集做了排队条一直出现)    0代表跟随后台
     */
    public int videoShowFlags = 0;
    /**
     * parent id
     */
    public String parentId = "";

    /**
     * Leaves poster and shareItem null and every other field at its declared default until
     * readFrom or the setters fill them.
     */
    public ColumnItemData() {
    }

    /**
     * Assigns all eleven fields directly. poster and shareItem are stored by reference, so later
     * changes to the passed objects show through this instance.
     */
    public ColumnItemData(String lid, Poster poster, String date, long num, int payStatus, int playCopyRight, int downloadCopyRight, String cacheDataKey, ShareItem shareItem, int videoShowFlags, String parentId) {
        this.lid = lid;
        this.poster = poster;
        this.date = date;
        this.num = num;
        this.payStatus = payStatus;
        this.playCopyRight = playCopyRight;
        this.downloadCopyRight = downloadCopyRight;
        this.cacheDataKey = cacheDataKey;
        this.shareItem = shareItem;
        this.videoShowFlags = videoShowFlags;
        this.parentId = parentId;
    }

    public String className() {
        return "jce.ColumnItemData";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.ColumnItemData";
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        // Labels and order follow the wire tags 0 to 10, and the nested poster and shareItem are
        // rendered through the displayer as structs.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lid, "lid");
        _ds.display(this.poster, "poster");
        _ds.display(this.date, "date");
        _ds.display(this.num, "num");
        _ds.display(this.payStatus, "payStatus");
        _ds.display(this.playCopyRight, "playCopyRight");
        _ds.display(this.downloadCopyRight, "downloadCopyRight");
        _ds.display(this.cacheDataKey, "cacheDataKey");
        _ds.display(this.shareItem, "shareItem");
        _ds.display(this.videoShowFlags, "videoShowFlags");
        _ds.display(this.parentId, "parentId");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        // Same field order as display but values only; the flag is false only for parentId, the
        // last field.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.lid, true);
        _ds.displaySimple(this.poster, true);
        _ds.displaySimple(this.date, true);
        _ds.displaySimple(this.num, true);
        _ds.displaySimple(this.payStatus, true);
        _ds.displaySimple(this.playCopyRight, true);
        _ds.displaySimple(this.downloadCopyRight, true);
        _ds.displaySimple(this.cacheDataKey, true);
        _ds.displaySimple(this.shareItem, true);
        _ds.displaySimple(this.videoShowFlags, true);
        _ds.displaySimple(this.parentId, false);
    }

    @Override
    public boolean equals(Object o) {
        // Returns false for null and otherwise casts and compares all eleven fields, including the
        // nested poster and shareItem, through JceUtil.equals; the && chain stops at the first
        // field that differs.
        if (o == null) return false;
        ColumnItemData t = (ColumnItemData) o;
        return (JceUtil.equals(this.lid, t.lid)
                && JceUtil.equals(this.poster, t.poster)
                && JceUtil.equals(this.date, t.date)
                && JceUtil.equals(this.num, t.num)
                && JceUtil.equals(this.payStatus, t.payStatus)
                && JceUtil.equals(this.playCopyRight, t.playCopyRight)
                && JceUtil.equals(this.downloadCopyRight, t.downloadCopyRight)
                && JceUtil.equals(this.cacheDataKey, t.cacheDataKey)
                && JceUtil.equals(this.shareItem, t.shareItem)
                && JceUtil.equals(this.videoShowFlags, t.videoShowFlags)
                && JceUtil.equals(this.parentId, t.parentId)
        );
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
    public Object clone() {
        // Delegates to super.clone() and returns null if CloneNotSupportedException is thrown,
        // since the catch block is empty.
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    /**
     * lid
     */
    public void setLid(String lid) {
        this.lid = lid;
    }

    /**
     * lid
     */
    public String getLid() {
        return this.lid;
    }

    /**
     * 海报图
     */
    public void setPoster(Poster poster) {
        this.poster = poster;
    }

    /**
     * 海报图
     */
    public Poster getPoster() {
        return this.poster;
    }

    /**
     * 发布时间
     */
    public void setDate(String date) {
        this.date = date;
    }

    /**
     * 发布时间
     */
    public String getDate() {
        return this.date;
    }

    /**
     * 集数
     */
    public void setNum(long num) {
        this.num = num;
    }

    /**
     * 集数
     */
    public long getNum() {
        return this.num;
    }

    /**
     * 付费状态, 0:非会员视频，1:会员视频, 2:预告片
     */
    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    /**
     * 付费状态, 0:非会员视频，1:会员视频, 2:预告片
     */
    public int getPayStatus() {
        return this.payStatus;
    }

    /**
     * 播放版权 0: 无授权，完全无法播放 1:正常， 2:带水印
     */
    public void setPlayCopyRight(int playCopyRight) {
        this.playCopyRight = playCopyRight;
    }

    /**
     * 播放版权 0: 无授权，完全无法播放 1:正常， 2:带水印
     */
    public int getPlayCopyRight() {
        return this.playCopyRight;
    }

    /**
     * 下载版权 0: 无授权，完全无法播放 1:正常， 2:带水印
     */
    public void setDownloadCopyRight(int downloadCopyRight) {
        this.downloadCopyRight = downloadCopyRight;
    }

    /**
     * 下载版权 0: 无授权，完全无法播放 1:正常， 2:带水印
     */
    public int getDownloadCopyRight() {
        return this.downloadCopyRight;
    }

    /**
     * 页面标识 (厅的对应值是page, 栏目的对应值是columnId）
     */
    public void setCacheDataKey(String cacheDataKey) {
        this.cacheDataKey = cacheDataKey;
    }

    /**
     * 页面标识 (厅的对应值是page, 栏目的对应值是columnId）
     */
    public String getCacheDataKey() {
        return this.cacheDataKey;
    }

    /**
     * 分享信息
     */
    public void setShareItem(ShareItem shareItem) {
        this.shareItem = shareItem;
    }

    /**
     * 分享信息
     */
    public ShareItem getShareItem() {
        return this.shareItem;
    }

    /**
     * 视频展示类型:
     * 1（合集排队持续出现）
     * 2（合集做了排队条先出现，然后消失，后续持续出现）
     * 3 (合集做了排队条一直出现)    0代表跟随后台
     */
    public void setVideoShowFlags(int videoShowFlags) {
        this.videoShowFlags = videoShowFlags;
    }

    /**
     * 视频展示类型:
     * 1（合集排队持续出现）
     * 2（合集做了排队条先出现，然后消失，后续持续出现）
     * 3 (合集做了排队条一直出现)    0代表跟随后台
     */
    public int getVideoShowFlags() {
        return this.videoShowFlags;
    }

    /**
     * parent id
     */
    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     * parent id
     */
    public String getParentId() {
        return this.parentId;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // lid goes to tag 0 with no null check, matching readFrom, where tag 0 is the single
        // required field.
        _os.write(this.lid, 0);
        // The nullable reference fields poster, date, cacheDataKey, shareItem and parentId are
        // written only when set, so tags 1, 2, 7, 8 and 10 may be missing. The primitives at tags
        // 3 to 6 and 9 are written on every call. For example, an instance from the no-argument
        // constructor writes every tag from 0 to 10 except 1 and 8, because only poster and
        // shareItem default to null.
        if (null != this.poster) {
            _os.write(this.poster, 1);
        }
        if (null != this.date) {
            _os.write(this.date, 2);
        }
        _os.write(this.num, 3);
        _os.write(this.payStatus, 4);
        _os.write(this.playCopyRight, 5);
        _os.write(this.downloadCopyRight, 6);
        if (null != this.cacheDataKey) {
            _os.write(this.cacheDataKey, 7);
        }
        if (null != this.shareItem) {
            _os.write(this.shareItem, 8);
        }
        _os.write(this.videoShowFlags, 9);
        if (null != this.parentId) {
            _os.write(this.parentId, 10);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Tag 0 is read as required; every later tag is read with the flag false and may be absent
        // from the input.
        this.lid = _is.readString(0, true);
        // The prototype argument fixes which struct type is decoded, and the returned Object is
        // cast back to Poster; tag 8 uses the same approach for ShareItem.
        this.poster = (Poster) _is.read(cache_poster, 1, false);
        this.date = _is.readString(2, false);
        this.num = _is.read(this.num, 3, false);
        this.payStatus = _is.read(this.payStatus, 4, false);
        this.playCopyRight = _is.read(this.playCopyRight, 5, false);
        this.downloadCopyRight = _is.read(this.downloadCopyRight, 6, false);
        this.cacheDataKey = _is.readString(7, false);
        this.shareItem = (ShareItem) _is.read(cache_shareItem, 8, false);
        this.videoShowFlags = _is.read(this.videoShowFlags, 9, false);
        this.parentId = _is.readString(10, false);
    }
}
