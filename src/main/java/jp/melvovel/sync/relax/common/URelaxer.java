/*
 * Static helpers convert between Java values and leaf elements that carry text. The readers take
 * an element's whole text content and parse it as int, long or double. The writers format a value
 * with the matching getString overload and append a new named child holding it as a text node.
 * escapeCharData works alone on plain strings, and no state is shared between calls.
 */
package jp.melvovel.sync.relax.common;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads and writes the text of the leaf elements that the generated classes hold as properties.
 */
public class URelaxer {

    public static boolean isTargetElement( Element element, String name) {
        // Exact, case-sensitive match on the qualified tag name, so a prefixed element such as
        // x:name does not match name.
        return name.equals( element.getTagName());
    }

    public static String getElementPropertyAsString( Element element) {
        return element.getTextContent();
    }

    public static int getElementPropertyAsInt( Element element) {
        // The text is parsed with no trimming, so content such as " 12 " throws
        // NumberFormatException.
        return Integer.parseInt( getElementPropertyAsString( element));
    }

    public static long getElementPropertyAsLong( Element element) {
        return Long.parseLong( getElementPropertyAsString( element));
    }

    public static double getElementPropertyAsDouble( Element element) {
        return Double.parseDouble( getElementPropertyAsString( element));
    }

    public static void setElementPropertyByString( Element parent, String name, String value) {
        // The element is created by the parent's own document, so it can be appended directly;
        // repeated calls add sibling elements rather than replacing one.
        Document document = parent.getOwnerDocument();
        Element element = document.createElement( name);
        element.appendChild( document.createTextNode( value));
        parent.appendChild( element);
    }

    public static void setElementPropertyByInt( Element parent, String name, int value) {
        setElementPropertyByString( parent, name, getString( value));
    }

    public static void setElementPropertyByLong( Element parent, String name, long value) {
        setElementPropertyByString( parent, name, getString( value));
    }

    public static void setElementPropertyByDouble( Element parent, String name, double value) {
        setElementPropertyByString( parent, name, getString( value));
    }

    public static String getString( int value) {
        return Integer.toString( value);
    }

    public static String getString( long value) {
        return Long.toString( value);
    }

    public static String getString( double value) {
        // Large values come out in exponent form, for example 10000000.0 becomes "1.0E7", which
        // parseDouble reads back.
        return Double.toString( value);
    }

    public static String getString( String value) {
        return value;
    }

    public static String escapeCharData( String text) {
        StringBuffer buffer = new StringBuffer();
        // Only &, < and > are replaced, so quotes pass through: a<b & "c" becomes a&lt;b &amp;
        // "c".
        for ( int i = 0 ; i < text.length() ; i ++ ) {
            char c = text.charAt( i);
            switch ( c) {
            case '&': buffer.append( "&amp;"); break;
            case '<': buffer.append( "&lt;"); break;
            case '>': buffer.append( "&gt;"); break;
            default: buffer.append( c);
            }
        }
        return new String( buffer);
    }
}
