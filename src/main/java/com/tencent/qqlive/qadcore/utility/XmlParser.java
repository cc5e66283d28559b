package com.tencent.qqlive.qadcore.utility;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads values out of xml with simple paths. A path names elements from the root of a document
 * ("/root/vl/vi") or from a node itself ("vi/cl/ci/cs" on a vi node); "name[*]" at the end takes
 * every element of that name.
 */
public class XmlParser {
    public static String getNodeTextValue(Document document, String path) {
        ArrayList<Node> nodes = getNodeList(document, path);
        return nodes.isEmpty() ? null : nodes.get(0).getTextContent();
    }

    public static String getNodeTextValue(Node node, String path) {
        ArrayList<Node> nodes = getNodeList(node, path);
        return nodes.isEmpty() ? null : nodes.get(0).getTextContent();
    }

    public static ArrayList<Node> getNodeList(Document document, String path) {
        ArrayList<Node> result = new ArrayList<>();
        if (document == null || document.getDocumentElement() == null) {
            return result;
        }
        return getNodeList(document.getDocumentElement(), path);
    }

    /**
     * The first name of the path must be the node's own; the rest is looked up below it.
     */
    public static ArrayList<Node> getNodeList(Node node, String path) {
        ArrayList<Node> result = new ArrayList<>();
        if (node == null || path == null) {
            return result;
        }
        List<String> names = new ArrayList<>();
        for (String part : path.split("/")) {
            if (part.length() > 0) {
                names.add(part);
            }
        }
        if (names.isEmpty() || !nameOf(names.get(0)).equals(node.getNodeName())) {
            return result;
        }
        List<Node> current = new ArrayList<>();
        current.add(node);
        for (int i = 1; i < names.size(); i++) {
            String name = nameOf(names.get(i));
            boolean all = names.get(i).endsWith("[*]");
            List<Node> next = new ArrayList<>();
            for (Node parent : current) {
                NodeList children = parent.getChildNodes();
                for (int j = 0; j < children.getLength(); j++) {
                    Node child = children.item(j);
                    if (child instanceof Element && name.equals(child.getNodeName())) {
                        next.add(child);
                        if (!all) {
                            break;
                        }
                    }
                }
            }
            current = next;
            if (current.isEmpty()) {
                break;
            }
        }
        if (names.size() == 1 || !current.isEmpty()) {
            result.addAll(current);
        }
        return result;
    }

    private static String nameOf(String part) {
        int bracket = part.indexOf('[');
        return bracket >= 0 ? part.substring(0, bracket) : part;
    }
}
