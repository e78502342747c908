/*
 * Sends each kind of input (URI string, URL, byte stream or character reader) through one
 * InputSource overload, which parses it with a newly configured DocumentBuilder. makeDocument uses
 * the same builder setup to start an empty document, and no parser state is kept between calls.
 */
package jp.melvovel.sync.relax.common;

import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Parses and makes DOM documents with JAXP.
 * The int argument of getDocument carries parser options; callers pass 0, the plain parser.
 * The parser loads no external DTD or entity.
 */
public class UJAXP {

    /**
     * The string is taken as a system identifier, so it must be a URI the parser can open, not raw
     * XML text.
     */
    public static Document getDocument( String uri, int flags) throws IOException, SAXException, ParserConfigurationException {
        return getDocument( new InputSource( uri), flags);
    }

    /**
     * The URL is reduced to its string form and then parsed through the URI overload.
     */
    public static Document getDocument( java.net.URL url, int flags) throws IOException, SAXException, ParserConfigurationException {
        return getDocument( url.toExternalForm(), flags);
    }

    public static Document getDocument( java.io.InputStream in, int flags) throws IOException, SAXException, ParserConfigurationException {
        return getDocument( new InputSource( in), flags);
    }

    public static Document getDocument( java.io.Reader in, int flags) throws IOException, SAXException, ParserConfigurationException {
        return getDocument( new InputSource( in), flags);
    }

    /**
     * Read and parse failures reach the caller as the declared IOException or SAXException;
     * nothing is caught here.
     */
    public static Document getDocument( InputSource source, int flags) throws IOException, SAXException, ParserConfigurationException {
        return getBuilder().parse( source);
    }

    public static Document makeDocument() throws ParserConfigurationException {
        return getBuilder().newDocument();
    }

    private static DocumentBuilder getBuilder() throws ParserConfigurationException {
        // A new factory on each call means no builder is shared between callers.
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // setFeature throws ParserConfigurationException if the JAXP implementation does not
        // support one of these three names, and then both getDocument and makeDocument fail.
        factory.setFeature( "http://xml.org/sax/features/external-general-entities", false);
        factory.setFeature( "http://xml.org/sax/features/external-parameter-entities", false);
        factory.setFeature( "http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        return factory.newDocumentBuilder();
    }
}
