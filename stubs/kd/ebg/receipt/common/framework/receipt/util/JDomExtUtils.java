// Platform stand-in: receipt JDOM helpers.
package kd.ebg.receipt.common.framework.receipt.util;

import java.io.ByteArrayInputStream;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

public class JDomExtUtils {

    public static Element createRoot(String name) { return new Element(name); }

    public static Element getChildElement(Element parent, String name) { return parent.getChild(name); }

    public static String doc2StrGB18030(Document document) {
        return new XMLOutputter(Format.getCompactFormat().setEncoding("GB18030")).outputString(document);
    }

    public static Document str2DocGBK(String text) {
        try {
            return new SAXBuilder().build(new ByteArrayInputStream(text.getBytes("GBK")));
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }
}
