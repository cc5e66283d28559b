/*
 * Holds the fields of an in-video ad request and converts them to and from the JCE tagged binary
 * format. writeTo emits tags 0 to 12 in ascending order. It always writes the three int fields and
 * the boolean, and skips any null object, list or map, so that tag is simply absent. readFrom
 * reads the same tags in the same order, treating every tag as optional. The static cache_
 * instances are built once in the static block and are never sent; they serve as templates that
 * tell the reader which struct class or element types to decode at tags 1 to 5, 7, 8, 11 and 12.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * JCE struct AdInsideVideoRequest; its fields are those its callers use, tagged in declaration order.
 */
public final class AdInsideVideoRequest extends JceStruct {
    /**
     * Shared by all instances and used only as the template argument in readFrom; writeTo never
     * touches any cache_ field.
     */
    static AdVideoInfo cache_adVideoInfo;
    static AdPageInfo cache_adPageInfo;
    static AdSdkRequestInfo cache_adSdkRequestInfo;
    static AdVideoPlatformInfo cache_adVideoPlatformInfo;
    static AdFreeFlowItem cache_freeFlowItem;
    static AdOfflineInfo cache_adOfflineInfo;
    /**
     * Map and list templates need one sample entry each, because with generic types erased the
     * reader can only learn key and element types from an actual element; the entries added in the
     * static block supply String.
     */
    static Map<String, ArrayList<String>> cache_filterMap;
    static ArrayList<String> cache_watchedVidList;
    static AdCreativeProfileInfo cache_adCreativeProfileInfo;
    /**
     * Primitive fields start at zero or false and are always written, so a peer cannot tell a
     * default value from one that was never set.
     */
    public int requestAdType = 0;
    public AdVideoInfo adVideoInfo = null;
    public AdPageInfo adPageInfo = null;
    public AdSdkRequestInfo adSdkRequestInfo = null;
    public AdVideoPlatformInfo adVideoPlatformInfo = null;
    public AdFreeFlowItem freeFlowItem = null;
    public int adVipState = 0;
    public AdOfflineInfo adOfflineInfo = null;
    public Map<String, ArrayList<String>> filterMap = null;
    public boolean isFirstOrderShowDay = false;
    public int screenMode = 0;
    public ArrayList<String> watchedVidList = null;
    public AdCreativeProfileInfo adCreativeProfileInfo = null;

    public AdInsideVideoRequest() {
    }

    static {
        cache_adVideoInfo = new AdVideoInfo();
        cache_adPageInfo = new AdPageInfo();
        cache_adSdkRequestInfo = new AdSdkRequestInfo();
        cache_adVideoPlatformInfo = new AdVideoPlatformInfo();
        cache_freeFlowItem = new AdFreeFlowItem();
        cache_adOfflineInfo = new AdOfflineInfo();
        // Builds a one-entry map whose value is a one-element list, which gives the reader the
        // full Map<String, ArrayList<String>> shape; an empty map would carry no element types.
        HashMap<String, ArrayList<String>> t_filterMap_m = new HashMap<>();
        ArrayList<String> t_filterMap_mv_e = new ArrayList<>();
        t_filterMap_mv_e.add("");
        t_filterMap_m.put("", t_filterMap_mv_e);
        cache_filterMap = t_filterMap_m;
        ArrayList<String> t_watchedVidList_e = new ArrayList<>();
        t_watchedVidList_e.add("");
        cache_watchedVidList = t_watchedVidList_e;
        cache_adCreativeProfileInfo = new AdCreativeProfileInfo();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Tag numbers must stay in step with readFrom and with the peer's schema; renumbering any
        // field changes the wire format.
        _os.write(this.requestAdType, 0);
        // A null field writes nothing, so after a round trip it holds whatever the reader returns
        // for a missing tag, not this object.
        if (this.adVideoInfo != null) {
            _os.write(this.adVideoInfo, 1);
        }
        if (this.adPageInfo != null) {
            _os.write(this.adPageInfo, 2);
        }
        if (this.adSdkRequestInfo != null) {
            _os.write(this.adSdkRequestInfo, 3);
        }
        if (this.adVideoPlatformInfo != null) {
            _os.write(this.adVideoPlatformInfo, 4);
        }
        if (this.freeFlowItem != null) {
            _os.write(this.freeFlowItem, 5);
        }
        _os.write(this.adVipState, 6);
        if (this.adOfflineInfo != null) {
            _os.write(this.adOfflineInfo, 7);
        }
        if (this.filterMap != null) {
            _os.write(this.filterMap, 8);
        }
        _os.write(this.isFirstOrderShowDay, 9);
        _os.write(this.screenMode, 10);
        if (this.watchedVidList != null) {
            _os.write(this.watchedVidList, 11);
        }
        if (this.adCreativeProfileInfo != null) {
            _os.write(this.adCreativeProfileInfo, 12);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Each numeric read passes the current field value as its fallback, so a missing tag keeps
        // the initializer value (0 for requestAdType); the false argument marks every tag
        // optional.
        this.requestAdType = _is.read(this.requestAdType, 0, false);
        // Struct reads use the JceStruct overload with the cache instance as template, and the
        // result is cast back to the field's declared type.
        this.adVideoInfo = (AdVideoInfo) _is.read((JceStruct) cache_adVideoInfo, 1, false);
        this.adPageInfo = (AdPageInfo) _is.read((JceStruct) cache_adPageInfo, 2, false);
        this.adSdkRequestInfo = (AdSdkRequestInfo) _is.read((JceStruct) cache_adSdkRequestInfo, 3, false);
        this.adVideoPlatformInfo = (AdVideoPlatformInfo) _is.read((JceStruct) cache_adVideoPlatformInfo, 4, false);
        this.freeFlowItem = (AdFreeFlowItem) _is.read((JceStruct) cache_freeFlowItem, 5, false);
        this.adVipState = _is.read(this.adVipState, 6, false);
        this.adOfflineInfo = (AdOfflineInfo) _is.read((JceStruct) cache_adOfflineInfo, 7, false);
        // The (Object) cast selects the generic read overload, which decodes by the template's
        // runtime type: a Map here and an ArrayList at tag 11. The raw casts are unchecked.
        this.filterMap = (Map) _is.read((Object) cache_filterMap, 8, false);
        this.isFirstOrderShowDay = _is.read(this.isFirstOrderShowDay, 9, false);
        this.screenMode = _is.read(this.screenMode, 10, false);
        this.watchedVidList = (ArrayList) _is.read((Object) cache_watchedVidList, 11, false);
        this.adCreativeProfileInfo = (AdCreativeProfileInfo) _is.read((JceStruct) cache_adCreativeProfileInfo, 12, false);
    }
}
