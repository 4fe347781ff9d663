// Platform stand-in: JDOM helpers.
package kd.ebg.egf.common.utils.xml;

import org.jdom2.Element;

public class JDomUtils {

    public static Element addChild(Element parent, String name) {
        Element child = new Element(name);
        parent.addContent(child);
        return child;
    }

    public static Element addChild(Element parent, String name, String text) { return addChild(parent, name).setText(text); }

    public static Element getChildElement(Element parent, String name) { return parent.getChild(name); }
}
