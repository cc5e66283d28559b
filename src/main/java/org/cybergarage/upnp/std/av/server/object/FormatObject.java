package org.cybergarage.upnp.std.av.server.object;

import org.cybergarage.xml.AttributeList;

/**
 * What a media server tells about one file of a format.
 */
public interface FormatObject {
    String getTitle();

    String getCreator();

    AttributeList getAttributeList();
}
