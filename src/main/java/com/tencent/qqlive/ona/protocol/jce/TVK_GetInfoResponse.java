/*
 * Holds a base info struct, a vid node, four typed lists and a pictureList string as a JCE struct
 * under tags 0 to 6. The four lists hold format, URL, watermark and soft nodes. The static block
 * builds one prototype per nested struct, and for each list a one-element sample list. readFrom
 * passes these prototypes to the stream and casts the results back. Every member except
 * pictureList starts null, and writeTo skips whichever members are null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.ArrayList;

/**
 * JCE struct TVK_GetInfoResponse; its fields are those its callers use, tagged in declaration order.
 */
public final class TVK_GetInfoResponse extends JceStruct {
    /**
     * These six caches are static, shared by all instances and assigned once in the static block.
     * They exist for readFrom to pass as type templates.
     */
    static TVK_BaseInfo cache_baseInfo;
    static TVK_VIDNode cache_vidNode;
    static ArrayList<TVK_FormatNode> cache_formatList;
    static ArrayList<TVK_URLNode> cache_urlList;
    static ArrayList<TVK_WatermarkNode> cache_watermarkList;
    static ArrayList<TVK_SoftNode> cache_softList;
    public TVK_BaseInfo baseInfo = null;
    public TVK_VIDNode vidNode = null;
    public ArrayList<TVK_FormatNode> formatList = null;
    public ArrayList<TVK_URLNode> urlList = null;
    public ArrayList<TVK_WatermarkNode> watermarkList = null;
    public ArrayList<TVK_SoftNode> softList = null;
    public String pictureList = "";

    public TVK_GetInfoResponse() {
    }

    static {
        cache_baseInfo = new TVK_BaseInfo();
        cache_vidNode = new TVK_VIDNode();
        // The single default element is what gives each sample list its element type for readFrom.
        // The URL, watermark and soft lists below follow the same pattern.
        ArrayList<TVK_FormatNode> t_formatList_e = new ArrayList<>();
        t_formatList_e.add(new TVK_FormatNode());
        cache_formatList = t_formatList_e;
        ArrayList<TVK_URLNode> t_urlList_e = new ArrayList<>();
        t_urlList_e.add(new TVK_URLNode());
        cache_urlList = t_urlList_e;
        ArrayList<TVK_WatermarkNode> t_watermarkList_e = new ArrayList<>();
        t_watermarkList_e.add(new TVK_WatermarkNode());
        cache_watermarkList = t_watermarkList_e;
        ArrayList<TVK_SoftNode> t_softList_e = new ArrayList<>();
        t_softList_e.add(new TVK_SoftNode());
        cache_softList = t_softList_e;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.baseInfo != null) {
            _os.write(this.baseInfo, 0);
        }
        if (this.vidNode != null) {
            _os.write(this.vidNode, 1);
        }
        // A null list omits its tag entirely. A list that is set is written even when it is empty.
        if (this.formatList != null) {
            _os.write(this.formatList, 2);
        }
        if (this.urlList != null) {
            _os.write(this.urlList, 3);
        }
        if (this.watermarkList != null) {
            _os.write(this.watermarkList, 4);
        }
        if (this.softList != null) {
            _os.write(this.softList, 5);
        }
        if (this.pictureList != null) {
            _os.write(this.pictureList, 6);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.baseInfo = (TVK_BaseInfo) _is.read((JceStruct) cache_baseInfo, 0, false);
        this.vidNode = (TVK_VIDNode) _is.read((JceStruct) cache_vidNode, 1, false);
        // These raw ArrayList casts are unchecked. The element type comes only from the sample
        // element in the matching cache, so pairing the wrong cache with a tag would not be caught
        // at compile time.
        this.formatList = (ArrayList) _is.read((Object) cache_formatList, 2, false);
        this.urlList = (ArrayList) _is.read((Object) cache_urlList, 3, false);
        this.watermarkList = (ArrayList) _is.read((Object) cache_watermarkList, 4, false);
        this.softList = (ArrayList) _is.read((Object) cache_softList, 5, false);
        this.pictureList = _is.readString(6, false);
    }
}
