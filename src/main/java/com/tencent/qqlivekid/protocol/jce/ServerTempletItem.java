/*
 * Describes one template entry as a JCE struct with seven tagged fields. These are two TempletLine
 * lists (tags 0 and 5), a route string, an int hideView, a nested ChannelModPluginDataRequest, a
 * nested ServerFilterData and a white-list rule id string. writeTo emits tags 0 through 6 in
 * order, skipping null references. readFrom reads the same tags, all optional, and uses the static
 * cache_ prototypes to learn what type each nested field decodes to. equals compares all seven
 * fields, and display and displaySimple print them in tag order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ServerTempletItem extends JceStruct implements Cloneable {
    /**
     * Prototype list for tag 0: its single TempletLine tells the reader that each element decodes
     * as a TempletLine.
     */
    static ArrayList<TempletLine> cache_defaultData = new ArrayList();
    static ChannelModPluginDataRequest cache_pluginRequest;
    static ServerFilterData cache_filterData;
    static ArrayList<TempletLine> cache_uiData2;
    public ArrayList<TempletLine> defaultData = null;
    public ServerFilterData filterData = null;
    public int hideView = 0;
    public ChannelModPluginDataRequest pluginRequest = null;
    /**
     * Strings default to "" rather than null, so a fresh instance writes tags 1 and 6; only an
     * explicit null drops them from the stream.
     */
    public String route = "";
    public ArrayList<TempletLine> uiData2 = null;
    public String whiteListRuleId = "";

    static {
        TempletLine templetLine = new TempletLine();
        cache_defaultData.add(templetLine);
        // The nested-struct prototypes are plain default instances that readFrom hands to the
        // reader as type templates for tags 3 and 4.
        cache_pluginRequest = new ChannelModPluginDataRequest();
        cache_filterData = new ServerFilterData();
        cache_uiData2 = new ArrayList();
        TempletLine templetLine2 = new TempletLine();
        // Tag 5 gets its own one-element TempletLine template, separate from the one used for tag
        // 0.
        cache_uiData2.add(templetLine2);
    }

    public ServerTempletItem() {
    }

    /**
     * The arguments follow tag order 0 to 6, not the order in which the fields are declared above.
     */
    public ServerTempletItem(ArrayList<TempletLine> defaultData, String route, int hideView, ChannelModPluginDataRequest pluginRequest, ServerFilterData filterData, ArrayList<TempletLine> uiData2, String whiteListRuleId) {
        this.defaultData = defaultData;
        this.route = route;
        this.hideView = hideView;
        this.pluginRequest = pluginRequest;
        this.filterData = filterData;
        this.uiData2 = uiData2;
        this.whiteListRuleId = whiteListRuleId;
    }

    public ArrayList<TempletLine> getDefaultData() {
        return this.defaultData;
    }

    public void setDefaultData(ArrayList<TempletLine> defaultData) {
        this.defaultData = defaultData;
    }

    public String getRoute() {
        return this.route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public int getHideView() {
        return this.hideView;
    }

    public void setHideView(int hideView) {
        this.hideView = hideView;
    }

    public ChannelModPluginDataRequest getPluginRequest() {
        return this.pluginRequest;
    }

    public void setPluginRequest(ChannelModPluginDataRequest pluginRequest) {
        this.pluginRequest = pluginRequest;
    }

    public ServerFilterData getFilterData() {
        return this.filterData;
    }

    public void setFilterData(ServerFilterData filterData) {
        this.filterData = filterData;
    }

    public ArrayList<TempletLine> getUiData2() {
        return this.uiData2;
    }

    public void setUiData2(ArrayList<TempletLine> uiData2) {
        this.uiData2 = uiData2;
    }

    public String getWhiteListRuleId() {
        return this.whiteListRuleId;
    }

    public void setWhiteListRuleId(String whiteListRuleId) {
        this.whiteListRuleId = whiteListRuleId;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        ServerTempletItem item = (ServerTempletItem) o;
        // The comparison follows tag order and stops at the first field that differs; lists and
        // nested structs go through JceUtil.equals like the scalars.
        return JceUtil.equals(this.defaultData, item.defaultData) && JceUtil.equals(this.route, item.route) && JceUtil.equals(this.hideView, item.hideView) && JceUtil.equals(this.pluginRequest, item.pluginRequest) && JceUtil.equals(this.filterData, item.filterData) && JceUtil.equals(this.uiData2, item.uiData2) && JceUtil.equals(this.whiteListRuleId, item.whiteListRuleId);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    public void writeTo(JceOutputStream stream) {
        // Each reference field is written only when non-null, so a missing list or nested struct
        // produces no tag at all. hideView at tag 2 is always written.
        if (this.defaultData != null) {
            stream.write(this.defaultData, 0);
        }
        if (this.route != null) {
            stream.write(this.route, 1);
        }
        stream.write(this.hideView, 2);
        if (this.pluginRequest != null) {
            stream.write(this.pluginRequest, 3);
        }
        if (this.filterData != null) {
            stream.write(this.filterData, 4);
        }
        if (this.uiData2 != null) {
            stream.write(this.uiData2, 5);
        }
        if (this.whiteListRuleId != null) {
            stream.write(this.whiteListRuleId, 6);
        }
    }

    public void readFrom(JceInputStream stream) {
        // All seven tags are read as optional, so a message carrying any subset still decodes.
        // Each cast turns the reader's untyped result back into the field type.
        this.defaultData = (ArrayList) stream.read(cache_defaultData, 0, false);
        // Strings need no template; readString takes just the tag and the required flag.
        this.route = stream.readString(1, false);
        this.hideView = stream.read(this.hideView, 2, false);
        this.pluginRequest = (ChannelModPluginDataRequest) stream.read(cache_pluginRequest, 3, false);
        this.filterData = (ServerFilterData) stream.read(cache_filterData, 4, false);
        this.uiData2 = (ArrayList) stream.read(cache_uiData2, 5, false);
        this.whiteListRuleId = stream.readString(6, false);
    }

    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.defaultData, "defaultData");
        displayer.display(this.route, "route");
        displayer.display(this.hideView, "hideView");
        displayer.display(this.pluginRequest, "pluginRequest");
        displayer.display(this.filterData, "filterData");
        displayer.display(this.uiData2, "uiData2");
        displayer.display(this.whiteListRuleId, "whiteListRuleId");
    }

    public void displaySimple(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        // Every field except the last passes true so a separator follows it; whiteListRuleId
        // closes the line with false.
        displayer.displaySimple(this.defaultData, true);
        displayer.displaySimple(this.route, true);
        displayer.displaySimple(this.hideView, true);
        displayer.displaySimple(this.pluginRequest, true);
        displayer.displaySimple(this.filterData, true);
        displayer.displaySimple(this.uiData2, true);
        displayer.displaySimple(this.whiteListRuleId, false);
    }

    public String className() {
        return "jce.ServerTempletItem";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.ServerTempletItem";
    }
}
