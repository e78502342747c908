/*
 * Holds one group record, an integer id and a name, read from and written to an XML element named
 * GroupInfo whose children are Id then GroupName. Every setup overload reduces its input to a DOM
 * element, which init reads by position. The static isMatch checks test the shape, including child
 * names, before a parent reads the element. Output is produced as DOM through makeElement or as
 * markup through the makeTextElement overloads, with Id always before GroupName.
 */
package jp.melvovel.sync.relax.response;

import jp.melvovel.sync.relax.common.RStack;
import jp.melvovel.sync.relax.common.UJAXP;
import jp.melvovel.sync.relax.common.URelaxer;

public class GroupInfo implements java.io.Serializable, Cloneable {

    /**
     * Zero until it is set or read from XML.
     */
    private int                   id_;
    /**
     * The no-argument constructor starts this as an empty string; the other constructors take it
     * from their source.
     */
    private String                groupName_;

    public GroupInfo() {
        groupName_ = "";
    }
    /**
     * Copies both fields; the name string is shared, and strings cannot change.
     */
    public GroupInfo( GroupInfo value) {
        setup( value);
    }
    public GroupInfo( RStack value) {
        setup( value);
    }
    public GroupInfo( org.w3c.dom.Document value) {
        setup( value);
    }
    public GroupInfo( org.w3c.dom.Element value) {
        setup( value);
    }
    public GroupInfo( java.io.File value) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup( value);
    }
    public GroupInfo( String value) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup( value);
    }
    public GroupInfo( java.net.URL value) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup( value);
    }
    public GroupInfo( java.io.InputStream value) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup( value);
    }
    public GroupInfo( org.xml.sax.InputSource value) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup( value);
    }
    public GroupInfo( java.io.Reader value) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup( value);
    }

    public void setup( GroupInfo value) {
        id_ = value.id_;
        groupName_ = value.groupName_;
    }

    public void setup( org.w3c.dom.Document document) {
        setup( document.getDocumentElement());
    }

    public void setup( org.w3c.dom.Element element) {
        init( element);
    }
    /**
     * Pops one element from the caller's stack, so a parent loop that builds GroupInfo objects
     * from its stack advances by one record each time.
     */
    public void setup( RStack rs) {
        init( rs.popElement());
    }

    /**
     * Reads the first child as the id and the second as the name, purely by position. Child names
     * are not checked here, only in isMatch.
     */
    private void init( org.w3c.dom.Element element) {
        RStack rs = new RStack( element);

        id_ = URelaxer.getElementPropertyAsInt( rs.popElement());
        groupName_ = URelaxer.getElementPropertyAsString( rs.popElement());
    }

    public Object clone() {
        return new GroupInfo( this);
    }

    /**
     * Resolves the document the same way as Data.makeElement. The Id and GroupName children are
     * added in that order before the element is appended.
     */
    public void makeElement( org.w3c.dom.Node parent) {
        org.w3c.dom.Document document;
        if ( parent instanceof org.w3c.dom.Document) {
            document = ( org.w3c.dom.Document)parent;
        } else {
            document = parent.getOwnerDocument();
        }

        org.w3c.dom.Element element = document.createElement( "GroupInfo");

        URelaxer.setElementPropertyByInt( element, "Id", id_);
        URelaxer.setElementPropertyByString( element, "GroupName", groupName_);
        parent.appendChild( element);
    }

    public void setup( java.io.File file) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup( file.toURL());
    }

    public void setup( String uri) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup( UJAXP.getDocument( uri, 0));
    }

    public void setup( java.net.URL url) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup( UJAXP.getDocument( url, 0));
    }

    public void setup( java.io.InputStream in) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup( UJAXP.getDocument( in, 0));
    }

    public void setup( org.xml.sax.InputSource source) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup( UJAXP.getDocument( source, 0));
    }

    public void setup( java.io.Reader in) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup( UJAXP.getDocument( in, 0));
    }

    public org.w3c.dom.Document makeDocument() throws javax.xml.parsers.ParserConfigurationException {
        org.w3c.dom.Document doc = UJAXP.makeDocument();
        makeElement( doc);
        return doc;
    }
    public int getId() {
        return id_;
    }
    public void setId( int v) {
        id_ = v;
    }
    /**
     * Wraps the int in a new Integer on each call.
     */
    public Integer getIdAsInteger() {
        return new Integer( id_);
    }
    /**
     * A null value throws NullPointerException from intValue, and the old id is kept.
     */
    public void setId( Integer value) {
        id_ = value.intValue();
    }
    public String getGroupName() {
        return groupName_;
    }
    public void setGroupName( String v) {
        groupName_ = v;
    }
    public String makeTextDocument() {
        StringBuffer buffer = new StringBuffer();

        makeTextElement( buffer);

        return new String( buffer);
    }
    /**
     * Writes Id then GroupName, the order that isMatch and init expect. Only the name passes
     * through escapeCharData, since free text may hold markup characters.
     */
    public void makeTextElement( StringBuffer buffer) {
        buffer.append( "<GroupInfo");
        buffer.append( ">");
        buffer.append( "<Id>");
        buffer.append( URelaxer.getString( getId()));
        buffer.append( "</Id>");
        buffer.append( "<GroupName>");
        buffer.append( URelaxer.escapeCharData( URelaxer.getString( getGroupName())));
        buffer.append( "</GroupName>");
        buffer.append( "</GroupInfo>");
    }
    public void makeTextAttribute( StringBuffer buffer) {
    }
    /**
     * Same markup written to a stream. An IOException from the writer propagates midway and leaves
     * partial markup written.
     */
    public void makeTextElement( java.io.Writer out) throws java.io.IOException {
        out.write( "<GroupInfo");
        out.write( ">");
        out.write( "<Id>");
        out.write( URelaxer.getString( getId()));
        out.write( "</Id>");
        out.write( "<GroupName>");
        out.write( URelaxer.escapeCharData( URelaxer.getString( getGroupName())));
        out.write( "</GroupName>");
        out.write( "</GroupInfo>");
    }
    public void makeTextAttribute( java.io.Writer out) throws java.io.IOException {
    }
    public void makeTextElement( java.io.PrintWriter ps) {
        ps.print( "<GroupInfo");
        ps.print( ">");
        ps.print( "<Id>");
        ps.print( URelaxer.getString( getId()));
        ps.print( "</Id>");
        ps.print( "<GroupName>");
        ps.print( URelaxer.escapeCharData( URelaxer.getString( getGroupName())));
        ps.print( "</GroupName>");
        ps.print( "</GroupInfo>");
    }
    public void makeTextAttribute( java.io.PrintWriter ps) {
    }
    /**
     * Gives the field as text through the same URelaxer.getString used by the text output.
     */
    public String getIdAsString() {
        return URelaxer.getString( getId());
    }
    public String getGroupNameAsString() {
        return URelaxer.getString( getGroupName());
    }
    /**
     * Integer.parseInt throws NumberFormatException for null, empty or non-digit input such as
     * "12a", and the old id is kept then.
     */
    public void setIdByString( String value) {
        setId( Integer.parseInt( value));
    }
    public void setGroupNameByString( String value) {
        setGroupName( value);
    }
    /**
     * Falls back to Object's identity text if building the markup throws.
     */
    public String toString() {
        try {
            return makeTextDocument();
        } catch ( Exception e) {
            return super.toString();
        }
    }

    /**
     * Requires exactly two children, Id then GroupName. A missing child gives a null pop and
     * false, a child with another name gives false, and a third child fails the final emptiness
     * check. A new stack is built over the element, so nothing is consumed from any caller's
     * stack.
     */
    public static boolean isMatch( org.w3c.dom.Element element) {
        if ( ! URelaxer.isTargetElement( element, "GroupInfo")) { return false;}
        RStack rs = new RStack( element);

        {
            org.w3c.dom.Element e = rs.popElement();

            if ( e == null) { return false;}
            if ( ! URelaxer.isTargetElement( e, "Id")) { return false;}
        }

        {
            org.w3c.dom.Element e = rs.popElement();

            if ( e == null) { return false;}
            if ( ! URelaxer.isTargetElement( e, "GroupName")) { return false;}
        }


        if ( ! rs.isEmptyElement()) return false;


        return true;
    }

    public static boolean isMatch( RStack rs) {
        org.w3c.dom.Element element = rs.peekElement();
        if ( element == null) { return false;}
        return isMatch( element);
    }

    /**
     * Pops the element only on a match. Data.isMatch calls this in a loop to step over all
     * adjacent GroupInfo children.
     */
    public static boolean isMatchHungry( RStack rs) {
        org.w3c.dom.Element element = rs.peekElement();

        if ( element == null) { return false;}

        if ( isMatch( element)) {
            rs.popElement();
            return true;
        }
        return false;
    }
}
