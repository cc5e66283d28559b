/*
 * Holds a server template item: lists of TempletLine rows, a nested list of such lists, a route
 * string, a hide flag, a plugin request, filter data and a white-list rule id, all encoded as JCE
 * tags 0 to 7. Every tag is optional on read, and writeTo skips any null reference field. A
 * default-constructed instance with route and whiteListRuleId set to null therefore serializes as
 * just the hideView integer under tag 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ServerTempletItem extends JceStruct {
    /**
     * Templates for readFrom; cache_filterData is a ServerFilterData, so decoding tag 4 runs that
     * class's own readFrom, including its seeded map templates.
     */
    static ArrayList<TempletLine> cache_defaultData = new ArrayList();
    static ServerFilterData cache_filterData = new ServerFilterData();
    static ArrayList<ArrayList<TempletLine>> cache_mulData = new ArrayList();
    static ChannelModPluginDataRequest cache_pluginRequest = new ChannelModPluginDataRequest();
    static ArrayList<TempletLine> cache_uiData2 = new ArrayList();
    public ArrayList<TempletLine> defaultData = null;
    public ServerFilterData filterData = null;
    public int hideView = 0;
    public ArrayList<ArrayList<TempletLine>> mulData = null;
    public ChannelModPluginDataRequest pluginRequest = null;
    public String route = "";
    public ArrayList<TempletLine> uiData2 = null;
    public String whiteListRuleId = "";

    public ServerTempletItem(ArrayList<TempletLine> defaultData, String route, int hideView, ChannelModPluginDataRequest pluginRequest, ServerFilterData filterData, ArrayList<TempletLine> uiData2, String whiteListRuleId, ArrayList<ArrayList<TempletLine>> mulData) {
        this.defaultData = defaultData;
        this.route = route;
        this.hideView = hideView;
        this.pluginRequest = pluginRequest;
        this.filterData = filterData;
        this.uiData2 = uiData2;
        this.whiteListRuleId = whiteListRuleId;
        this.mulData = mulData;
    }

    public ServerTempletItem() {
    }

    static {
        // Each list template needs one sample element for the reader to learn its element type;
        // mulData nests a one-element list inside a one-element list to describe a list of lists
        // of TempletLine.
        cache_defaultData.add(new TempletLine());
        cache_uiData2.add(new TempletLine());
        ArrayList arrayList = new ArrayList();
        arrayList.add(new TempletLine());
        cache_mulData.add(arrayList);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.defaultData != null) {
            jceOutputStream.write(this.defaultData, 0);
        }
        if (this.route != null) {
            jceOutputStream.write(this.route, 1);
        }
        // hideView is a primitive and is always written, as 0 when it was never set.
        jceOutputStream.write(this.hideView, 2);
        if (this.pluginRequest != null) {
            jceOutputStream.write(this.pluginRequest, 3);
        }
        if (this.filterData != null) {
            jceOutputStream.write(this.filterData, 4);
        }
        if (this.uiData2 != null) {
            jceOutputStream.write(this.uiData2, 5);
        }
        if (this.whiteListRuleId != null) {
            jceOutputStream.write(this.whiteListRuleId, 6);
        }
        if (this.mulData != null) {
            jceOutputStream.write(this.mulData, 7);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // The list fields start as null on a fresh instance, so consumers must null-check
        // defaultData, uiData2 and mulData when these tags may be absent.
        this.defaultData = (ArrayList) jceInputStream.read(cache_defaultData, 0, false);
        this.route = jceInputStream.readString(1, false);
        this.hideView = jceInputStream.read(this.hideView, 2, false);
        this.pluginRequest = (ChannelModPluginDataRequest) jceInputStream.read(cache_pluginRequest, 3, false);
        this.filterData = (ServerFilterData) jceInputStream.read(cache_filterData, 4, false);
        this.uiData2 = (ArrayList) jceInputStream.read(cache_uiData2, 5, false);
        this.whiteListRuleId = jceInputStream.readString(6, false);
        this.mulData = (ArrayList) jceInputStream.read(cache_mulData, 7, false);
    }
}
