/*
 * An ordered ArrayList of attributes with lookup by index or by name.
 */
package org.cybergarage.xml;

import java.util.ArrayList;

/**
 * The attributes of an XML element, in order.
 */
public class AttributeList extends ArrayList<Attribute> {

    /**
     * An index outside 0..size()-1 throws IndexOutOfBoundsException, as ArrayList.get does.
     */
    public Attribute getAttribute(int n) {
        return get(n);
    }

    /**
     * Returns the first entry whose name equals the argument and null when none matches, so with
     * duplicate names the earlier one wins.
     */
    public Attribute getAttribute(String name) {
        for (Attribute attribute : this) {
            if (attribute.getName() != null && attribute.getName().equals(name)) {
                return attribute;
            }
        }
        return null;
    }
}
