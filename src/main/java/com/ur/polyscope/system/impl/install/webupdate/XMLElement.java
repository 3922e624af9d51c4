package com.ur.polyscope.system.impl.install.webupdate;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads one element of an update description document.
 */
public class XMLElement {

    private final Element element;

    public XMLElement(Element element) {
        this.element = element;
    }

    public boolean has(String name) {
        return get(name) != null;
    }

    /**
     * The first child element with that name, or null when there is none.
     */
    public XMLElement get(String name) {
        for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && name.equals(((Element) node).getTagName())) {
                return new XMLElement((Element) node);
            }
        }
        return null;
    }

    public String getText() {
        return element.getTextContent();
    }

    /**
     * null when the element has no such attribute.
     */
    public String getAttrib(String name) {
        return element.hasAttribute(name) ? element.getAttribute(name) : null;
    }

    public int getAttribAsInt(String name) {
        return Integer.parseInt(getAttrib(name));
    }
}
