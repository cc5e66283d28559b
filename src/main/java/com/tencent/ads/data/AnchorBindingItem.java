/*
 * Holds one anchor binding of an ad: the creative id, the anchor rule and anchor it is placed on,
 * the click link and the report url. These come either straight from the constructor or from the
 * children of an XML node. The fields are set only during construction and read back through the
 * getters.
 */
package com.tencent.ads.data;

import com.tencent.adcore.utility.XmlParser;

import org.w3c.dom.Node;

import java.io.Serializable;

/**
 * Binds an ad creative (cid) to an anchor of an anchor rule, with the click link and the report
 * url of that placement.
 */
public class AnchorBindingItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private String cid;
    private String ruleId;
    private String anchorId;
    private String link;
    private String reportUrl;

    public AnchorBindingItem(String cid, String ruleId, String anchorId, String link, String reportUrl) {
        this.cid = cid;
        this.ruleId = ruleId;
        this.anchorId = anchorId;
        this.link = link;
        this.reportUrl = reportUrl;
    }

    /** Reads an "anchor_binding" node. */
    public AnchorBindingItem(Node node) {
        // Each path is relative to the given node and starts with anchor_binding; the children
        // cid, anchor_rule_id, anchor_id, link and report_url are read in the same order as the
        // constructor's arguments.
        this(XmlParser.getNodeTextValue(node, "anchor_binding/cid"),
                XmlParser.getNodeTextValue(node, "anchor_binding/anchor_rule_id"),
                XmlParser.getNodeTextValue(node, "anchor_binding/anchor_id"),
                XmlParser.getNodeTextValue(node, "anchor_binding/link"),
                XmlParser.getNodeTextValue(node, "anchor_binding/report_url"));
    }

    public String getCid() {
        return cid;
    }

    public String getRuleId() {
        return ruleId;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getLink() {
        return link;
    }

    public String getReportUrl() {
        return reportUrl;
    }
}
