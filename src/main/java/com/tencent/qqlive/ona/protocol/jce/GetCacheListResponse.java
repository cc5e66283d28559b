/*
 * Carries one page of a cache list: an error code, paging state in both directions, a CacheItem
 * list, a Definition list with the chosen definition, display strings, several flags and a
 * VipDownloadRightConfig, encoded as JCE tags 0 to 15. Ints and booleans are always written.
 * Strings, lists and the config struct are written only when non-null. On read only tag 0 is
 * required. Static prototypes filled in the static block give the decoder the list element types
 * and the config struct type.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetCacheListResponse extends JceStruct {
    static ArrayList<CacheItem> cache_cacheList = new ArrayList<>();
    static ArrayList<Definition> cache_definitionList;
    /**
     * Prototype instance for tag 14, created in the static block and shared by all instances; it
     * only tells the reader which struct type to decode.
     */
    static VipDownloadRightConfig cache_vipDownloadRightConfig;
    public int errCode = 0;
    /**
     * Starts true, and readFrom passes the current value as the fallback, so on a fresh instance a
     * message without tag 1 reads as having a next page.
     */
    public boolean hasNextPage = true;
    public String pageContext = "";
    public int uiType = 0;
    public ArrayList<CacheItem> cacheList = null;
    public String name = "";
    public String downloadRightName = "";
    public ArrayList<Definition> definitionList = null;
    public String definition = "";
    public String preText = "";
    public String previousPageContext = "";
    /**
     * Same fallback rule as hasNextPage: if tag 11 is missing, a new instance reports a previous
     * page.
     */
    public boolean hasPreviousPage = true;
    public boolean needMultipleChoice = false;
    /**
     * Also defaults to true, so an absent tag 13 on a fresh instance keeps the pre-check on rather
     * than off.
     */
    public boolean needPreCheckDownloadCopyRight = true;
    public VipDownloadRightConfig vipDownloadRightConfig = null;
    public boolean needLoginFirst = false;
    public GetCacheListResponse() {
    }
    public GetCacheListResponse(int errCode, boolean hasNextPage, String pageContext, int uiType, ArrayList<CacheItem> cacheList, String name, String downloadRightName, ArrayList<Definition> definitionList, String definition, String preText, String previousPageContext, boolean hasPreviousPage, boolean needMultipleChoice, boolean needPreCheckDownloadCopyRight, VipDownloadRightConfig vipDownloadRightConfig, boolean needLoginFirst) {
        this.errCode = errCode;
        this.hasNextPage = hasNextPage;
        this.pageContext = pageContext;
        this.uiType = uiType;
        this.cacheList = cacheList;
        this.name = name;
        this.downloadRightName = downloadRightName;
        this.definitionList = definitionList;
        this.definition = definition;
        this.preText = preText;
        this.previousPageContext = previousPageContext;
        this.hasPreviousPage = hasPreviousPage;
        this.needMultipleChoice = needMultipleChoice;
        this.needPreCheckDownloadCopyRight = needPreCheckDownloadCopyRight;
        this.vipDownloadRightConfig = vipDownloadRightConfig;
        this.needLoginFirst = needLoginFirst;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // errCode, hasNextPage, uiType and the booleans at tags 11, 12, 13 and 15 are always
        // emitted. Each object-typed field is guarded, so a null one is simply absent on the wire.
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.hasNextPage, 1);
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 2);
        }
        jceOutputStream.write(this.uiType, 3);
        if (this.cacheList != null) {
            jceOutputStream.write(this.cacheList, 4);
        }
        if (this.name != null) {
            jceOutputStream.write(this.name, 5);
        }
        if (this.downloadRightName != null) {
            jceOutputStream.write(this.downloadRightName, 6);
        }
        if (this.definitionList != null) {
            jceOutputStream.write(this.definitionList, 7);
        }
        if (this.definition != null) {
            jceOutputStream.write(this.definition, 8);
        }
        if (this.preText != null) {
            jceOutputStream.write(this.preText, 9);
        }
        if (this.previousPageContext != null) {
            jceOutputStream.write(this.previousPageContext, 10);
        }
        jceOutputStream.write(this.hasPreviousPage, 11);
        jceOutputStream.write(this.needMultipleChoice, 12);
        jceOutputStream.write(this.needPreCheckDownloadCopyRight, 13);
        if (this.vipDownloadRightConfig != null) {
            jceOutputStream.write(this.vipDownloadRightConfig, 14);
        }
        jceOutputStream.write(this.needLoginFirst, 15);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Only tag 0 is required. Every other read is optional, with the current field value as
        // the fallback for primitives.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 1, false);
        this.pageContext = jceInputStream.readString(2, false);
        this.uiType = jceInputStream.read(this.uiType, 3, false);
        // The cast is needed because read returns the prototype's type. The prototype list itself
        // is not filled; a new list is returned and stored.
        this.cacheList = (ArrayList) jceInputStream.read(cache_cacheList, 4, false);
        this.name = jceInputStream.readString(5, false);
        this.downloadRightName = jceInputStream.readString(6, false);
        this.definitionList = (ArrayList) jceInputStream.read(cache_definitionList, 7, false);
        this.definition = jceInputStream.readString(8, false);
        this.preText = jceInputStream.readString(9, false);
        this.previousPageContext = jceInputStream.readString(10, false);
        this.hasPreviousPage = jceInputStream.read(this.hasPreviousPage, 11, false);
        this.needMultipleChoice = jceInputStream.read(this.needMultipleChoice, 12, false);
        this.needPreCheckDownloadCopyRight = jceInputStream.read(this.needPreCheckDownloadCopyRight, 13, false);
        // Decoded against the shared prototype, so the result is cast back to
        // VipDownloadRightConfig. A missing tag 14 keeps no fallback of its own here beyond what
        // the reader returns.
        this.vipDownloadRightConfig = (VipDownloadRightConfig) jceInputStream.read(cache_vipDownloadRightConfig, 14, false);
        this.needLoginFirst = jceInputStream.read(this.needLoginFirst, 15, false);
    }

    static {
        // Each prototype list gets exactly one element so the reader can infer element types.
        // These objects live for the class's lifetime and are shared across all instances.
        cache_cacheList.add(new CacheItem());
        cache_definitionList = new ArrayList<>();
        cache_definitionList.add(new Definition());
        cache_vipDownloadRightConfig = new VipDownloadRightConfig();
    }
}
