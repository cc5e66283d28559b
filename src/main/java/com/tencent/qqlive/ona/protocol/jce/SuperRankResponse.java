/*
 * Response struct holding an error code, a list of LiveTabModuleInfo modules, a ShareItem, a list
 * of option flag strings and a unit string, encoded as JCE tags 0 to 4. Tags 0 and 1 are written
 * unconditionally and required on read; tags 2 to 4 are optional and left out when null. The
 * static prototypes give the stream the element and struct types to decode.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 超级的响应
 */
public final class SuperRankResponse extends JceStruct {

    /**
     * 错误码
     */
    public int errCode;

    /**
     * 页面
     */
    public ArrayList<LiveTabModuleInfo> moduleList;

    /**
     * 分享
     */
    public ShareItem shareItem;

    /**
     * 文案遮罩
     */
    public ArrayList<String> optFlags;

    /**
     * 分享单位
     */
    public String unit;

    public SuperRankResponse() {
        this.errCode = 0;
        this.moduleList = null;
        this.shareItem = null;
        this.optFlags = null;
        this.unit = "";
    }

    public SuperRankResponse(int errCode, ArrayList<LiveTabModuleInfo> moduleList, ShareItem shareItem, ArrayList<String> optFlags, String unit) {
        this.errCode = errCode;
        this.moduleList = moduleList;
        this.shareItem = shareItem;
        this.optFlags = optFlags;
        this.unit = unit;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(this.errCode, 0);
        os.write(this.moduleList, 1);
        if (null != this.shareItem) {
            os.write(this.shareItem, 2);
        }
        if (null != this.optFlags) {
            os.write(this.optFlags, 3);
        }
        if (null != this.unit) {
            os.write(this.unit, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        // The current errCode is passed in, but the tag is marked required, so the stream must
        // supply tag 0.
        this.errCode = is.read(this.errCode, 0, true);
        this.moduleList = (ArrayList<LiveTabModuleInfo>) is.read(cache_moduleList, 1, true);
        this.shareItem = (ShareItem) is.read(cache_shareItem, 2, false);
        this.optFlags = (ArrayList<String>) is.read(cache_optFlags, 3, false);
        this.unit = is.readString(4, false);
    }

    /**
     * Each list prototype holds one element so the stream can tell which type to build for every
     * decoded entry; the empty string in cache_optFlags only marks String elements.
     */
    static ArrayList<LiveTabModuleInfo> cache_moduleList;
    static ShareItem cache_shareItem;
    static ArrayList<String> cache_optFlags;
    static {
        cache_moduleList = new ArrayList<LiveTabModuleInfo>();
        LiveTabModuleInfo vTemp = new LiveTabModuleInfo();
        cache_moduleList.add(vTemp);
        cache_shareItem = new ShareItem();

        cache_optFlags = new ArrayList<String>();
        cache_optFlags.add("");
    }
}
