/*
 * A name and value pair; both may be null.
 */
package org.cybergarage.xml;

/**
 * A name/value attribute of an XML element.
 */
public class Attribute {
    private String name;
    private String value;

    /**
     * Leaves name and value null; AttributeList.getAttribute(String) skips entries with a null
     * name.
     */
    public Attribute() {
    }

    public Attribute(String name, String value) {
        this.name = name;
        this.value = value;
    }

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
}
