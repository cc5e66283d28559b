/*
 * Adds lists of text to the inherited path lookup. Both overloads fetch the nodes that path
 * matches through getNodeList and map them, in order, to their text content.
 */
package com.tencent.adcore.utility;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

import java.util.ArrayList;

/** The ad core's path reader over xml (see the qadcore XmlParser), with text lists. */
public class XmlParser extends com.tencent.qqlive.qadcore.utility.XmlParser {

    public static ArrayList<String> getNodeTextValueList(Document document, String path) {
        return texts(getNodeList(document, path));
    }

    public static ArrayList<String> getNodeTextValueList(Node node, String path) {
        return texts(getNodeList(node, path));
    }

    /**
     * Gives one string per node, in the list's order; an empty node list yields an empty result.
     */
    private static ArrayList<String> texts(ArrayList<Node> nodes) {
        ArrayList<String> result = new ArrayList<>();
        for (Node node : nodes) {
            result.add(node.getTextContent());
        }
        return result;
    }
}
