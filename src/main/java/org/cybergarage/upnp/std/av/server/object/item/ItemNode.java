/*
 * A DIDL-Lite element that can hold a tree of nested elements: it has a name, optional text,
 * attributes and child nodes. toXml walks that tree depth-first and writes each node's start tag
 * with its attributes, then its escaped text, then each child's XML in list order, then the end
 * tag. The attribute and child collections are created once, and the getters hand out those live
 * collections, so callers fill them in place.
 */
package org.cybergarage.upnp.std.av.server.object.item;

import org.cybergarage.xml.AttributeList;

import java.util.ArrayList;
import java.util.List;

/**
 * An element of a DIDL-Lite item: its name, value, attributes and child properties.
 */
public class ItemNode {

    private String name;
    private String value;
    private final AttributeList attributeList = new AttributeList();
    /**
     * Child elements, written after this node's text in insertion order; each child is rendered by
     * its own toXml, so nesting can go to any depth.
     */
    private final List<ItemNode> propertyList = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public AttributeList getAttributeList() {
        return attributeList;
    }

    public void clearAttributeList() {
        attributeList.clear();
    }

    public List<ItemNode> getPropertyList() {
        return propertyList;
    }

    public void clearPropertyList() {
        propertyList.clear();
    }

    /**
     * The node as XML; the value is escaped, the children follow it.
     */
    public String toXml() {
        StringBuilder sb = new StringBuilder();
        sb.append('<').append(name);
        for (org.cybergarage.xml.Attribute attribute : attributeList) {
            sb.append(' ').append(attribute.getName()).append("=\"").append(escape(attribute.getValue())).append('"');
        }
        sb.append('>');
        // A null value leaves the element empty, e.g. name "dc:title" with no value and no
        // children gives "<dc:title></dc:title>".
        if (value != null) {
            sb.append(escape(value));
        }
        for (ItemNode child : propertyList) {
            sb.append(child.toXml());
        }
        sb.append("</").append(name).append('>');
        return sb.toString();
    }

    public static String escape(String text) {
        if (text == null) {
            return "";
        }
        // "&" is replaced first so the ampersands brought in by the later entities are not escaped
        // again; e.g. "a<b & c" becomes "a&lt;b &amp; c".
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }
}
