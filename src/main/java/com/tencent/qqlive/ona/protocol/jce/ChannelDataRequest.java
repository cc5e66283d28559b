/*
 * Builds the JCE request for a page of channel data: two required strings (tags 0 and 1) plus 21
 * optional fields at tags 2 to 22. writeTo walks the tags in ascending order and readFrom reads
 * them back in that same order. Each optional field is written only when non-null, and a tag
 * absent on reading leaves the field with its default. To add a field, give it the next unused tag
 * and add it at the same position in writeTo, readFrom and the constructor.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ChannelDataRequest extends JceStruct {
    /**
     * Each cache_ field is a prototype that readFrom passes to the stream so it knows what element
     * or struct type to decode; all instances share them and they are never returned to callers as
     * data.
     */
    static ArrayList<String> cache_adContextList = null;
    static AdRequestInfo cache_adRequestInfo = null;
    static ArrayList<String> cache_dataKeyList = new ArrayList<>();
    static AdSdkRequestInfo cache_sdkRequestInfo = null;
    public ArrayList<String> adContextList = null;
    public AdRequestInfo adRequestInfo = null;
    /**
     * Field declaration order is unrelated to the wire layout; only the tag numbers in writeTo and
     * readFrom fix it.
     */
    public int channelMode = 0;
    public String channelItemId = "";
    public String channelSubKey = "";
    public String dataKey = "";
    public ArrayList<String> dataKeyList = null;
    public int displayScene = 0;
    public int filtertype = 0;
    public int hasCache = 0;
    public String hotWordTimeStamp = "";
    public String insertPosterKey = "";
    public int isPageVisible = 0;
    public String lastGroupId = "";
    public int loadTypeForRec = 0;
    public String pageContext = "";
    public String refreshContext = "";
    public String reportContext = "";
    public int refreshType = 0;
    public AdSdkRequestInfo sdkRequestInfo = null;
    public String searchDataKey = "";
    public String subDataKey = "";
    public int userSortType = 0;

    static {
        // One empty-string element is enough to mark both lists as lists of strings; the ad
        // structs are filled in here too, so every prototype exists before any readFrom runs.
        cache_dataKeyList.add("");
        cache_adContextList = new ArrayList<>();
        cache_adContextList.add("");
        cache_adRequestInfo = new AdRequestInfo();
        cache_sdkRequestInfo = new AdSdkRequestInfo();
    }

    public ChannelDataRequest() {
    }

    /**
     * Parameters are in tag order 0 to 22, so the position of each argument matches its tag
     * number, for example dataKeyList is the thirteenth argument and tag 12.
     */
    public ChannelDataRequest(String channelItemId, String pageContext, String refreshContext, int filtertype, int hasCache, String lastGroupId, String hotWordTimeStamp, String reportContext, String dataKey, int refreshType, String channelSubKey, String insertPosterKey, ArrayList<String> dataKeyList, int loadTypeForRec, int userSortType, ArrayList<String> adContextList, int channelMode, String searchDataKey, int displayScene, AdRequestInfo adRequestInfo, AdSdkRequestInfo sdkRequestInfo, String subDataKey, int isPageVisible) {
        this.channelItemId = channelItemId;
        this.pageContext = pageContext;
        this.refreshContext = refreshContext;
        this.filtertype = filtertype;
        this.hasCache = hasCache;
        this.lastGroupId = lastGroupId;
        this.hotWordTimeStamp = hotWordTimeStamp;
        this.reportContext = reportContext;
        this.dataKey = dataKey;
        this.refreshType = refreshType;
        this.channelSubKey = channelSubKey;
        this.insertPosterKey = insertPosterKey;
        this.dataKeyList = dataKeyList;
        this.loadTypeForRec = loadTypeForRec;
        this.userSortType = userSortType;
        this.adContextList = adContextList;
        this.channelMode = channelMode;
        this.searchDataKey = searchDataKey;
        this.displayScene = displayScene;
        this.adRequestInfo = adRequestInfo;
        this.sdkRequestInfo = sdkRequestInfo;
        this.subDataKey = subDataKey;
        this.isPageVisible = isPageVisible;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.channelItemId, 0);
        _os.write(this.pageContext, 1);
        // Null optional strings, lists and structs are skipped here rather than written; int
        // fields such as filtertype at tag 3 are always written, even when zero.
        if (this.refreshContext != null) {
            _os.write(this.refreshContext, 2);
        }
        _os.write(this.filtertype, 3);
        _os.write(this.hasCache, 4);
        if (this.lastGroupId != null) {
            _os.write(this.lastGroupId, 5);
        }
        if (this.hotWordTimeStamp != null) {
            _os.write(this.hotWordTimeStamp, 6);
        }
        if (this.reportContext != null) {
            _os.write(this.reportContext, 7);
        }
        if (this.dataKey != null) {
            _os.write(this.dataKey, 8);
        }
        _os.write(this.refreshType, 9);
        if (this.channelSubKey != null) {
            _os.write(this.channelSubKey, 10);
        }
        if (this.insertPosterKey != null) {
            _os.write(this.insertPosterKey, 11);
        }
        if (this.dataKeyList != null) {
            _os.write(this.dataKeyList, 12);
        }
        _os.write(this.loadTypeForRec, 13);
        _os.write(this.userSortType, 14);
        if (this.adContextList != null) {
            _os.write(this.adContextList, 15);
        }
        _os.write(this.channelMode, 16);
        if (this.searchDataKey != null) {
            _os.write(this.searchDataKey, 17);
        }
        _os.write(this.displayScene, 18);
        if (this.adRequestInfo != null) {
            _os.write(this.adRequestInfo, 19);
        }
        if (this.sdkRequestInfo != null) {
            _os.write(this.sdkRequestInfo, 20);
        }
        if (this.subDataKey != null) {
            _os.write(this.subDataKey, 21);
        }
        _os.write(this.isPageVisible, 22);
    }

    public void readFrom(JceInputStream _is) {
        // Only tags 0 and 1 are required, so an input holding just those two strings still
        // decodes, with every int left at 0 and the optional strings read back as absent.
        this.channelItemId = _is.readString(0, true);
        this.pageContext = _is.readString(1, true);
        this.refreshContext = _is.readString(2, false);
        // Passing the current value means a missing tag keeps it: a request built by the
        // no-argument constructor and lacking tag 3 ends with filtertype 0.
        this.filtertype = _is.read(this.filtertype, 3, false);
        this.hasCache = _is.read(this.hasCache, 4, false);
        this.lastGroupId = _is.readString(5, false);
        this.hotWordTimeStamp = _is.readString(6, false);
        this.reportContext = _is.readString(7, false);
        this.dataKey = _is.readString(8, false);
        this.refreshType = _is.read(this.refreshType, 9, false);
        this.channelSubKey = _is.readString(10, false);
        this.insertPosterKey = _is.readString(11, false);
        // The list comes back decoded with the prototype's element type, strings here, not as the
        // cache list itself.
        this.dataKeyList = (ArrayList) _is.read(cache_dataKeyList, 12, false);
        this.loadTypeForRec = _is.read(this.loadTypeForRec, 13, false);
        this.userSortType = _is.read(this.userSortType, 14, false);
        this.adContextList = (ArrayList) _is.read(cache_adContextList, 15, false);
        this.channelMode = _is.read(this.channelMode, 16, false);
        this.searchDataKey = _is.readString(17, false);
        this.displayScene = _is.read(this.displayScene, 18, false);
        // The cast relies on the prototype being an AdRequestInfo, so the cache field type and the
        // cast must change together.
        this.adRequestInfo = (AdRequestInfo) _is.read(cache_adRequestInfo, 19, false);
        this.sdkRequestInfo = (AdSdkRequestInfo) _is.read(cache_sdkRequestInfo, 20, false);
        this.subDataKey = _is.readString(21, false);
        this.isPageVisible = _is.read(this.isPageVisible, 22, false);
    }
}
