/*
 * Builds the PidOptions XML string for a biometric capture request. formCaptureRequestXML creates
 * a DOM document with a PidOptions root and one Opts child. It fills Opts with the environment
 * from input[1], an optional wadh from input[2] and fixed capture settings. It then serializes the
 * document to text without an XML declaration. Any failure while building or serializing yields
 * null instead of an exception.
 */
package com.example.ekycsdkdemo.secuzen;

import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class FormXMLSecuzen {

    public String formCaptureRequestXML(String[] input) {
        // input must hold at least three elements. These two reads sit outside the try, so a
        // shorter array throws ArrayIndexOutOfBoundsException to the caller rather than returning
        // null.
        String wadh = input[2];
        String env = input[1];
        String output = null;
        try {
            StringWriter writer = new StringWriter();
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = dbf.newDocumentBuilder();
            Document document = builder.newDocument();
            document.setXmlStandalone(true);
            Element eleme = document.createElement("PidOptions");
            document.appendChild(eleme);
            Attr attr = document.createAttribute("ver");
            attr.setValue("1.0");
            eleme.setAttributeNode(attr);
            Element elem = document.createElement("Opts");
            eleme.appendChild(elem);
            elem.setAttribute("env", env);
            elem.setAttribute("fCount", "1");
            elem.setAttribute("fType", "0");
            elem.setAttribute("format", "0");
            elem.setAttribute("pidVer", "2.0");
            elem.setAttribute("timeout", "20000");
            try {
                // wadh is added only when non-null and non-empty, so an empty input[2] produces an
                // Opts element with no wadh attribute at all.
                if (wadh != null && !wadh.isEmpty())
                    elem.setAttribute("wadh", wadh);
            } catch (DOMException e) {
                e.printStackTrace();
            }
            elem.setAttribute("posh", "UNKNOWN");
            TransformerFactory tfFactory = TransformerFactory.newInstance();
            Transformer tfmr = tfFactory.newTransformer();
            tfmr.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");

            DOMSource domSource = new DOMSource(document);
            StreamResult streamResult = new StreamResult(writer);
            tfmr.transform(domSource, streamResult);
            output = writer.toString();
            System.out.println("Capture XML:" + output);
        } catch (Exception exc) {
            output = null;
        }
        return output;
    }
}
