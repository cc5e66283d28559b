/*
 * Groups anchors under one rule id and type. The rule is built either from given values or from an
 * XML node, where the anchor_rule children supply the id, the type and one Anchor for each matched
 * anchor element.
 */
package com.tencent.ads.data;

import com.tencent.adcore.utility.XmlParser;

import java.io.Serializable;
import java.util.ArrayList;

import org.w3c.dom.Node;

/**
 * 长视频锚点规则
 * 
 *
 */
public class AnchorRuleItem implements Serializable {
    private static final long serialVersionUID = 4839701351075464425L;
    private String id;
    private String type;
    private Anchor[] anchors;

    public AnchorRuleItem(String id, String type, Anchor[] anchors) {
        super();
        this.id = id;
        this.type = type;
        this.anchors = anchors;
    }

    public Anchor[] getAnchors() {
        // Returns the internal array itself, so changes a caller makes to it alter this rule.
        return anchors;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public AnchorRuleItem(Node node) {
        id = XmlParser.getNodeTextValue(node, "anchor_rule/id");
        type = XmlParser.getNodeTextValue(node, "anchor_rule/type");
        ArrayList<Anchor> list = new ArrayList<Anchor>();
        // Each node that matches is parsed by Anchor(Node) in the order getNodeList returns it;
        // with no matches, anchors becomes an empty array, not null.
        for (Node anchorNode : XmlParser.getNodeList(node,
                "anchor_rule/anchor[*]")) {
            list.add(new Anchor(anchorNode));
        }
        anchors = list.toArray(new Anchor[0]);
    }
}
