/*
 * Feeds a SAX parse into one XmlElementHandler tree. The constructor builds a namespace-aware
 * reader with this object as its content handler. Each SAX callback then forwards to the root
 * handler, which routes start, end and text events to its active child. setHandler must be called
 * before parse, since every callback uses the handler.
 */
package game;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class XmlParser extends DefaultHandler {
    private SAXParser parser = null;
    private XMLReader reader = null;
    private XmlElementHandler handler = null;
    public XmlParser() throws ParserConfigurationException, SAXException {
        super();
        // Create a SAX parser
        // Namespace-aware, so that SAX fills in the local names the handlers and attributes match on.
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true);
        this.parser = factory.newSAXParser();
        // Create the reader (scanner)
        this.reader = parser.getXMLReader();
        // Registering this object as content handler is what routes SAX events to the overrides
        // below.
        this.reader.setContentHandler(this);
    }

    public void parse(InputSource source) throws IOException, SAXException {
        // Runs synchronously; the handler's start and end hooks both run inside this call.
        this.reader.parse(source);
    }

    
    public void setHandler(XmlElementHandler handler) {
        this.handler = handler;
    }
    
    @Override
    public void startDocument() {
        this.handler.start();
    }
    
    @Override
    public void endDocument() {
        this.handler.end();
    }
    
    @Override
    public void startElement(String uri, String localName, String name, Attributes attribs) {
    	// The returned boolean is dropped here; at the root it only reports whether the root's tag
    	// matched.
    	this.handler.handleStart(uri, localName, name, attribs);
    }
    @Override
    public void endElement(String uri, String localName, String name) {
    	this.handler.handleEnd(uri, localName, name);
    }
    
    @Override
    public void characters(char[] chars, int iStart, int iLength) {
        // SAX may split one text node across several calls. handleChars appends each piece, so
        // onText gets the whole text when the element ends.
        this.handler.handleChars(chars, iStart, iLength);
    }
}
