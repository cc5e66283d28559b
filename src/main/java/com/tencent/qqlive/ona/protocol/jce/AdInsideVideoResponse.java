/*
 * Holds an in-video ad response and moves it to and from JCE tagged binary. The response is an
 * error code, a list of templated ad items, a cookie string, and several maps and nested structs.
 * writeTo sends tags 0 to 7 in ascending order, always writing the two ints and writing the other
 * fields only when non-null. readFrom reads the same tags back, all optional, using the static
 * cache_ objects as templates for the list, map and struct tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * JCE struct AdInsideVideoResponse; its fields are those its callers use, tagged in declaration order.
 */
public final class AdInsideVideoResponse extends JceStruct {
    /**
     * Templates for readFrom only. Each collection holds one sample so the reader learns its
     * element types: AdTempletItem for the list, and String keys and values for the maps.
     */
    static ArrayList<AdTempletItem> cache_videoAdItemList;
    static Map<String, ArrayList<String>> cache_filterMap;
    static AdGetVInfoItem cache_getVInfoItem;
    static AdInsideVideoExtraInfo cache_extraInfo;
    static Map<String, String> cache_extraDp3ReportMap;
    public int errCode = 0;
    public ArrayList<AdTempletItem> videoAdItemList = null;
    public String adCookie = "";
    public int emptyAdReason = 0;
    public Map<String, ArrayList<String>> filterMap = null;
    public AdGetVInfoItem getVInfoItem = null;
    public AdInsideVideoExtraInfo extraInfo = null;
    public Map<String, String> extraDp3ReportMap = null;

    public AdInsideVideoResponse() {
    }

    static {
        // The sample list element is a real AdTempletItem, which is what makes list decoding build
        // AdTempletItem entries.
        ArrayList<AdTempletItem> t_videoAdItemList_e = new ArrayList<>();
        t_videoAdItemList_e.add(new AdTempletItem());
        cache_videoAdItemList = t_videoAdItemList_e;
        HashMap<String, ArrayList<String>> t_filterMap_m = new HashMap<>();
        ArrayList<String> t_filterMap_mv_e = new ArrayList<>();
        t_filterMap_mv_e.add("");
        t_filterMap_m.put("", t_filterMap_mv_e);
        cache_filterMap = t_filterMap_m;
        cache_getVInfoItem = new AdGetVInfoItem();
        cache_extraInfo = new AdInsideVideoExtraInfo();
        HashMap<String, String> t_extraDp3ReportMap_m = new HashMap<>();
        t_extraDp3ReportMap_m.put("", "");
        cache_extraDp3ReportMap = t_extraDp3ReportMap_m;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        if (this.videoAdItemList != null) {
            _os.write(this.videoAdItemList, 1);
        }
        // adCookie starts as an empty string but is public; if a caller sets it to null, tag 2 is
        // left out of the stream.
        if (this.adCookie != null) {
            _os.write(this.adCookie, 2);
        }
        _os.write(this.emptyAdReason, 3);
        if (this.filterMap != null) {
            _os.write(this.filterMap, 4);
        }
        if (this.getVInfoItem != null) {
            _os.write(this.getVInfoItem, 5);
        }
        if (this.extraInfo != null) {
            _os.write(this.extraInfo, 6);
        }
        if (this.extraDp3ReportMap != null) {
            _os.write(this.extraDp3ReportMap, 7);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Reads run in the same ascending tag order as writeTo; errCode and emptyAdReason keep
        // their current values when their tags are missing.
        this.errCode = _is.read(this.errCode, 0, false);
        this.videoAdItemList = (ArrayList) _is.read((Object) cache_videoAdItemList, 1, false);
        // Unlike the int reads, readString takes no fallback argument, so adCookie's value comes
        // only from what the stream returns for tag 2.
        this.adCookie = _is.readString(2, false);
        this.emptyAdReason = _is.read(this.emptyAdReason, 3, false);
        this.filterMap = (Map) _is.read((Object) cache_filterMap, 4, false);
        this.getVInfoItem = (AdGetVInfoItem) _is.read((JceStruct) cache_getVInfoItem, 5, false);
        this.extraInfo = (AdInsideVideoExtraInfo) _is.read((JceStruct) cache_extraInfo, 6, false);
        this.extraDp3ReportMap = (Map) _is.read((Object) cache_extraDp3ReportMap, 7, false);
    }
}
