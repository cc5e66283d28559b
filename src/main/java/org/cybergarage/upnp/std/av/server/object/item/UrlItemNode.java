/*
 * Builds the complete DIDL-Lite document for a single item that a renderer is asked to play.
 * Setters fill plain fields, and toDIDL writes them into one string in fixed order: title,
 * optional creator and date, class, optional res element, then any extra nodes. toDIDL writes its
 * own item element from these fields, and the extra nodes are rendered with ItemNode.toXml.
 */
package org.cybergarage.upnp.std.av.server.object.item;

import org.cybergarage.xml.Attribute;
import org.cybergarage.xml.AttributeList;

/**
 * A DIDL-Lite item whose content is at a URL: what a renderer is asked to play.
 */
public class UrlItemNode extends ItemNode {

    /**
     * Written as upnp:class unless setUPnPClass replaces it.
     */
    private String upnpClass = "object.item";
    private String title;
    private String creator;
    private String date;
    /**
     * id, parentID and restricted stay 0 until set, and toDIDL writes them as numbers, e.g. id 3,
     * parentID 0, restricted 1 gives <item id="3" parentID="0" restricted="1">.
     */
    private int id;
    private int parentID;
    private int restricted;
    private String url;
    private String resourceUrl;
    private String protocolInfo;
    private AttributeList resourceAttributes = new AttributeList();

    public UrlItemNode() {
        setName("item");
    }

    public void setUPnPClass(String upnpClass) {
        this.upnpClass = upnpClass;
    }

    public String getUPnPClass() {
        return upnpClass;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setID(int id) {
        this.id = id;
    }

    public void setParentID(int parentID) {
        this.parentID = parentID;
    }

    public void setRestricted(int restricted) {
        this.restricted = restricted;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The res element: the URL as given (the caller escapes it), its protocolInfo and further
     * attributes.
     */
    public void setResource(String url, String protocolInfo, AttributeList attributes) {
        this.resourceUrl = url;
        this.protocolInfo = protocolInfo;
        // A null list is swapped for an empty one so the attribute loop in toDIDL can always
        // iterate.
        this.resourceAttributes = attributes == null ? new AttributeList() : attributes;
    }

    /**
     * The item as DIDL-Lite XML, with the extra nodes inside it.
     */
    public String toDIDL(java.util.List<ItemNode> extraList) {
        StringBuilder sb = new StringBuilder();
        sb.append("<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\"")
                .append(" xmlns:dc=\"http://purl.org/dc/elements/1.1/\"")
                .append(" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\">");
        sb.append("<item id=\"").append(id).append("\" parentID=\"").append(parentID)
                .append("\" restricted=\"").append(restricted).append("\">");
        // The title element is always written; escape turns a null title into an empty dc:title.
        sb.append("<dc:title>").append(escape(title)).append("</dc:title>");
        if (creator != null) {
            sb.append("<dc:creator>").append(escape(creator)).append("</dc:creator>");
        }
        if (date != null) {
            sb.append("<dc:date>").append(escape(date)).append("</dc:date>");
        }
        sb.append("<upnp:class>").append(escape(upnpClass)).append("</upnp:class>");
        // The res element appears only after setResource was called with a non-null URL.
        if (resourceUrl != null) {
            // protocolInfo and each attribute value are escaped, but the URL text on the next
            // lines goes in as stored.
            sb.append("<res protocolInfo=\"").append(escape(protocolInfo)).append('"');
            for (Attribute attribute : resourceAttributes) {
                sb.append(' ').append(attribute.getName()).append("=\"").append(escape(attribute.getValue())).append('"');
            }
            sb.append('>').append(resourceUrl).append("</res>");
        }
        // Extra nodes go after res and inside the item element, so they become children of the
        // item; null means none.
        if (extraList != null) {
            for (ItemNode node : extraList) {
                sb.append(node.toXml());
            }
        }
        sb.append("</item></DIDL-Lite>");
        return sb.toString();
    }
}
